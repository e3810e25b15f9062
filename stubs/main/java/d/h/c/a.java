// Stand-in for androidx.core.content.ContextCompat (R8 name d.h.c.a): a = checkSelfPermission,
// d_2.a = getColor (R8 name of the nested Api23Impl).
package d.h.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    // R8 leftover: the code reads this static field once and never uses it (ContextCompat's private lock object).
    public static final Object a_4 = new Object();

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static class d_2 {
        public static int a(Context context, int colorResId) {
            return ContextCompat.getColor(context, colorResId);
        }
    }
}
