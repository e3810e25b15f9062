// Stands for com.hjq.toast.ToastStrategy (Toaster library): keeps the application the toasts are shown from
package e.i.a;

import android.app.Application;

public class n_2 {
    /** mApplication */
    public Application a;
}
