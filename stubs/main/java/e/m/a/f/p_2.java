// Stands for com.permissionx.guolindev.request.ExplainScope (PermissionX 1.6.4)
package e.m.a.f;

import com.permissionx.guolindev.request.ExplainScope;
import java.util.List;

public class p_2 {
    public final ExplainScope scope;

    public p_2(ExplainScope scope) {
        this.scope = scope;
    }

    /** showRequestReasonDialog(List, String, String) */
    public void a(List<String> permissions, String message, String positiveText) {
        scope.showRequestReasonDialog(permissions, message, positiveText);
    }

    /** showRequestReasonDialog(List, String, String, String) */
    public void b(List<String> permissions, String message, String positiveText, String negativeText) {
        scope.showRequestReasonDialog(permissions, message, positiveText, negativeText);
    }
}
