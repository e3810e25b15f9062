// Stands for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView): sets up the picker's custom layout
package e.c.a.d;

import android.view.View;

public interface a {
    /** customLayout(View) */
    void a(View v);
}
