// Stands for com.permissionx.guolindev.request.ForwardScope (PermissionX 1.6.4)
package e.m.a.f;

import com.permissionx.guolindev.request.ForwardScope;
import java.util.List;

public class q_2 {
    public final ForwardScope scope;

    public q_2(ForwardScope scope) {
        this.scope = scope;
    }

    /** showForwardToSettingsDialog(List, String, String) */
    public void a(List<String> permissions, String message, String positiveText) {
        scope.showForwardToSettingsDialog(permissions, message, positiveText);
    }

    /** showForwardToSettingsDialog(List, String, String, String) */
    public void b(List<String> permissions, String message, String positiveText, String negativeText) {
        scope.showForwardToSettingsDialog(permissions, message, positiveText, negativeText);
    }
}
