// Stands for com.permissionx.guolindev.PermissionMediator (PermissionX 1.6.4): starts a permission request
package e.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.permissionx.guolindev.PermissionMediator;

public class a {
    public final PermissionMediator mediator;

    public a(FragmentActivity activity) {
        this.mediator = new PermissionMediator(activity);
    }

    public a(Fragment fragment) {
        this.mediator = new PermissionMediator(fragment);
    }

    /** permissions(String...) */
    public e.m.a.f.f0 a(String... permissions) {
        return new e.m.a.f.f0(mediator.permissions(permissions));
    }
}
