// Stands for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView, not served): options of a time picker
package e.c.a.c;

import android.content.Context;
import java.util.Calendar;

public class a {
    /** the picker type (2 = time picker) */
    public final int type;
    /** timeSelectListener */
    public e.c.a.d.c_2 a;
    /** customListener */
    public e.c.a.d.a b;
    /** type: year, month, day, hours, minutes, seconds shown */
    public boolean[] c = {true, true, true, false, false, false};
    /** date shown first */
    public Calendar d;
    /** labels: year, month, day, hours, minutes, seconds */
    public String e, f, g, h, i, j;
    /** layoutRes of the custom layout */
    public int k;
    /** context */
    public Context m;
    /** isCenterLabel */
    public boolean n;
    /** cancelable outside */
    public boolean o = true;
    /** isDialog */
    public boolean r;

    public a(int type) {
        this.type = type;
    }
}
