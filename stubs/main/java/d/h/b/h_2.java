// Stand-in for an R8-merged holder of androidx static helpers (shrunk name d.h.b.h_2):
// L = ViewModelProviders.of(FragmentActivity), K = ViewModelProviders.of(Fragment); the provider's a = get.
package d.h.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class h_2 {
    public static Provider L(FragmentActivity activity) {
        return new Provider(activity);
    }

    public static Provider K(Fragment fragment) {
        return new Provider(fragment);
    }

    public static class Provider extends ViewModelProvider {
        public Provider(ViewModelStoreOwner owner) {
            super(owner);
        }

        public <T extends ViewModel> T a(Class<T> modelClass) {
            return get(modelClass);
        }
    }
}
