package shared.util.text.helper;

import android.widget.TextView;

/**
 * Small text helpers of the forms.
 */
public class AppUtils {

    public static boolean isTextEqual(TextView view, String text) {
        return view.getText().toString().equals(text);
    }
}
