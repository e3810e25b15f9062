// Stand-in for androidx.lifecycle.AndroidViewModel (half-restored R8 name d.q.AndroidViewModel).
package d.q;

import android.app.Application;

public class AndroidViewModel extends androidx.lifecycle.AndroidViewModel {
    public AndroidViewModel(Application application) {
        super(application);
    }
}
