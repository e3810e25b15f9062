// Stands for com.permissionx.guolindev.request.PermissionBuilder (PermissionX 1.6.4): the options the code sets as
// fields are handed to the real builder when the request starts
package e.m.a.f;

import com.permissionx.guolindev.request.PermissionBuilder;

public class f0 {
    public final PermissionBuilder builder;
    /** explainReasonBeforeRequest */
    public boolean i_4;
    /** explainReasonCallbackWithBeforeParam */
    public e.m.a.c.b_2 r;
    /** forwardToSettingsCallback */
    public e.m.a.c.c_2 s;

    public f0(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** request(RequestCallback) */
    public void e(e.m.a.c.d_2 callback) {
        if (i_4) {
            builder.explainReasonBeforeRequest();
        }
        final e.m.a.c.b_2 explain = r;
        if (explain != null) {
            builder.onExplainRequestReason((scope, list, before) -> explain.onExplainReason(new p_2(scope), list, before));
        }
        final e.m.a.c.c_2 forward = s;
        if (forward != null) {
            builder.onForwardToSettings((scope, list) -> forward.onForwardToSettings(new q_2(scope), list));
        }
        builder.request((allGranted, granted, denied) -> callback.a(allGranted, granted, denied));
    }
}
