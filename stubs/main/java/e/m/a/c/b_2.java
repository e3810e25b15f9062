// Stands for com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam (PermissionX 1.6.4)
package e.m.a.c;

import java.util.List;

public interface b_2 {
    void onExplainReason(e.m.a.f.p_2 scope, List<String> deniedList, boolean beforeRequest);
}
