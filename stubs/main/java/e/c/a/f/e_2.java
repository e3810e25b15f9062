// Stands for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served): a dialog with the options'
// custom layout above a DatePicker (and a TimePicker when hours are asked for)
package e.c.a.f;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import java.util.Calendar;

public class e_2 {
    public final e.c.a.c.a options;
    /** the dialog (mDialog) */
    public Dialog B1;
    public final View rootView;
    public final DatePicker datePicker;
    public TimePicker timePicker;

    public e_2(e.c.a.c.a options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.m);
        root.setOrientation(LinearLayout.VERTICAL);
        if (options.k != 0) {
            View custom = LayoutInflater.from(options.m).inflate(options.k, root, false);
            root.addView(custom);
            if (options.b != null) {
                options.b.a(custom);
            }
        }
        Calendar date = options.d != null ? options.d : Calendar.getInstance();
        datePicker = new DatePicker(options.m);
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        if (options.c != null && options.c.length > 4 && (options.c[3] || options.c[4])) {
            timePicker = new TimePicker(options.m);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        rootView = root;
        B1 = new Dialog(options.m);
        B1.setContentView(root);
        B1.setCanceledOnTouchOutside(options.o);
    }

    /** dismiss() */
    public void a() {
        B1.dismiss();
    }

    /** show() */
    public void d() {
        B1.show();
    }

    /** returnData(): hands the picked date to the OnTimeSelectListener */
    public void e() {
        if (options.a == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        int hour = timePicker != null ? timePicker.getHour() : 0;
        int minute = timePicker != null ? timePicker.getMinute() : 0;
        // Seconds are always 0 in this stub, while the library's picker reads them from its own
        // wheels when they are shown.
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour, minute, 0);
        options.a.a(picked.getTime(), rootView);
    }
}
