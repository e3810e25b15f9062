// Stands for com.hjq.toast.Toaster (Toaster library, not served): static holder that shows an android.widget.Toast
package e.i.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class o_2 {
    /** sApplication */
    public static Application a;
    /** sToastStrategy */
    public static n_2 b;
    /** sToastStyle */
    public static e.i.a.r.a c;

    private o_2() {
    }

    /** show(int): shows the string resource */
    public static void b(int id) {
        if (a == null) {
            return;
        }
        m_2 params = new m_2();
        params.a = a.getString(id);
        c(params);
    }

    /** show(ToastParams) */
    public static void c(m_2 params) {
        // With no application set, this stub returns silently, and it shows empty text. The
        // Toaster library throws IllegalStateException before init and skips empty text.
        if (a == null || params == null || params.a == null) {
            return;
        }
        e.i.a.r.a style = params.c != null ? params.c : c;
        Runnable show = () -> {
            Toast toast = Toast.makeText(a, params.a, Toast.LENGTH_SHORT);
            if (style != null && style.gravity != 0) {
                toast.setGravity(style.gravity, style.xOffset, style.yOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
