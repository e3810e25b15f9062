// Stands for com.permissionx.guolindev.callback.ForwardToSettingsCallback (PermissionX 1.6.4)
package e.m.a.c;

import java.util.List;

public interface c_2 {
    void onForwardToSettings(e.m.a.f.q_2 scope, List<String> deniedList);
}
