// Stand-in for androidx.core.app.ActivityCompat (R8 name d.h.b.b_2): b = requestPermissions,
// c_2.c = shouldShowRequestPermissionRationale (R8 name of the nested Api23Impl).
package d.h.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 {
    // R8 leftover: the code reads this static int once and never uses it; ActivityCompat has no such field.
    public static int c;

    public static void b(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static class c_2 {
        public static boolean c(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }
}
