// Replacement for androidx.databinding.DataBindingUtil (databinding runtime, not served): inflates a layout and binds it
// with the binding class the app has for it (what the generated DataBinderMapperImpl does)
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.infinovo.androidmixp3share.R;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        Object existing = root.getTag(R.id.dataBinding);
        if (existing instanceof ViewDataBinding) {
            return (T) existing;
        }
        if (layoutId == R.layout.activity_login) {
            return (T) new app.ui.binding.LoginBinding(null, root);
        }
        if (layoutId == R.layout.fragment_regist_accout) {
            return (T) new app.ui.binding.RegistrationBinding(null, root);
        }
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the last child, so a layout that adds several root views binds just one; the
        // library binds every view the inflate added.
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }
}
