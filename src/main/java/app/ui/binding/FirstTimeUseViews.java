/*
 * Keeps the first-time-use screen's views as final fields, each assigned once in the constructor;
 * the class only stores them, and callers drive the pager, the start button and the alert text.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

// Views of the first-time-use pager screen, in layout order.
public final class FirstTimeUseViews {
    public final LinearLayout rootView;
    public final FrameLayout frameLayout;
    public final TextView selectCheckAlertTxt;
    public final Button startSessionButton;
    public final ViewPager viewPager;
    /**
     * The thirteen indicator views are declared in text order (1, 10, 11, 12, 13, 2 through 9),
     * not numeric order. The constructor takes them in that same order, so a caller passing them
     * as 1 to 13 would put the second indicator's view into indicator10.
     */
    public final View indicator1;
    public final View indicator10;
    public final View indicator11;
    public final View indicator12;
    public final View indicator13;
    public final View indicator2;
    public final View indicator3;
    public final View indicator4;
    public final View indicator5;
    public final View indicator6;
    public final View indicator7;
    public final View indicator8;
    public final View indicator9;

    public FirstTimeUseViews(LinearLayout rootView, FrameLayout frameLayout, TextView selectCheckAlertTxt, Button startSessionButton, ViewPager viewPager, View indicator1, View indicator10, View indicator11, View indicator12, View indicator13, View indicator2, View indicator3, View indicator4, View indicator5, View indicator6, View indicator7, View indicator8, View indicator9) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.selectCheckAlertTxt = selectCheckAlertTxt;
        this.startSessionButton = startSessionButton;
        this.viewPager = viewPager;
        // Each parameter goes to the field of the same name, so the text order matters only in the
        // argument list.
        this.indicator1 = indicator1;
        this.indicator10 = indicator10;
        this.indicator11 = indicator11;
        this.indicator12 = indicator12;
        this.indicator13 = indicator13;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.indicator5 = indicator5;
        this.indicator6 = indicator6;
        this.indicator7 = indicator7;
        this.indicator8 = indicator8;
        this.indicator9 = indicator9;
    }
}
