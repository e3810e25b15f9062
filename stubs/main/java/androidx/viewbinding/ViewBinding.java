// Stand-in for androidx.viewbinding.ViewBinding (viewbinding is not served), which PermissionX's default dialogs implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
