// Stands for com.permissionx.guolindev.callback.RequestCallback (PermissionX 1.6.4)
package e.m.a.c;

import java.util.List;

public interface d_2 {
    /** onResult(allGranted, grantedList, deniedList) */
    void a(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
