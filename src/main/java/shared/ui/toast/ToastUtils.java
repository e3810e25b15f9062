package shared.ui.toast;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.widget.Toast;

/**
 * Shows a short message from anywhere in the app.
 */
public class ToastUtils {

    public static void show(int messageRes) {
        Toast.makeText(MyApplication.instance, messageRes, Toast.LENGTH_SHORT).show();
    }
}
