// Stands for com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView): receives the picked date
package e.c.a.d;

import android.view.View;
import java.util.Date;

public interface c_2 {
    /** onTimeSelect(Date, View) */
    void a(Date date, View v);
}
