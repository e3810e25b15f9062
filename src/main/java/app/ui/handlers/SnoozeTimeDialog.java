/*
 * Lets the user pick an alarm snooze length in hours and half-hour steps: the low alarm in mode 1,
 * the high alarm in any other mode. The constructor records the mode, builds five option lists
 * with buildColumnOptions, reads the saved minutes from AppPrefs and picks each picker's starting
 * list so hour and minute stay within the allowed span. It then adds listeners that receive those
 * lists, styles the views for the alarm type and wires two action views. secondPicker holds hours
 * and firstPicker holds minutes.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.export.excel.AppPrefs;
import app.ui.binding.NumberPickerPanelBinding;

import com.infinovo.androidmixp3share.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class SnoozeTimeDialog extends Dialog {
    public NumberPickerPanelBinding binding;
    /**
     * Full hour choices, from "0" up to the maximum hour.
     */
    public String[] hoursOptions = new String[0];
    public int hourIndex;
    /**
     * The saved snooze split into whole hours and leftover minutes, kept as text so it can be
     * matched against the option lists.
     */
    public String hourText;
    /**
     * Set in the constructor before the option lists are built, because buildColumnOptions reads
     * it to choose the maximum hour.
     */
    public int mode;
    /**
     * Minute choices "0" and "30".
     */
    public String[] minutesOptions = new String[0];
    /**
     * Hours without the maximum; used while 30 minutes is selected, so the total cannot pass the
     * maximum hour.
     */
    public String[] hoursOptionsShort = new String[0];
    /**
     * Only "0"; offered when the maximum hour is selected.
     */
    public String[] minutesOptionsZero = new String[0];
    /**
     * Only "30"; offered when hour 0 is selected, so a zero-length snooze cannot be picked.
     */
    public String[] minutesOptionsLow = new String[0];
    public int minuteIndex;
    public String minuteText;
    /**
     * Read again from the same preference keys and defaults as the initial value; nothing in this
     * class updates it from the pickers.
     */
    public int savedMinutes;

    /**
     * Given to AlarmTimeConfirmListener; this class never calls it itself.
     */
    public interface OnSnoozeListener {
        void onSnoozed();
    }

    public SnoozeTimeDialog(Context context, int mode, final OnSnoozeListener onSnoozeListener) {
        super(context, R.style.InfinovoDialog2);
        LayoutInflater layoutInflater = getLayoutInflater();
        int i = R.layout.infinovo_select_time_dialog_layout;
        View inflate = layoutInflater.inflate(i, null, false);
        // i2 holds the id currently being looked up, so the first lookup that returns null falls
        // through to the exception below, which names that id.
        int i2 = R.id.alert_change_button;
        TextView textView = (TextView) inflate.findViewById(R.id.alert_change_button);
        if (textView != null) {
            i2 = R.id.alert_sure_button;
            TextView textView2 = (TextView) inflate.findViewById(R.id.alert_sure_button);
            if (textView2 != null) {
                i2 = R.id.hint;
                TextView textView3 = (TextView) inflate.findViewById(R.id.hint);
                if (textView3 != null) {
                    i2 = R.id.iv_close;
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
                    if (imageView != null) {
                        i2 = R.id.iv_notify;
                        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_notify);
                        if (imageView2 != null) {
                            i2 = R.id.iv_type;
                            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.iv_type);
                            if (imageView3 != null) {
                                i2 = R.id.limit_value_picker_high;
                                NumberPicker numberPicker = (NumberPicker) inflate.findViewById(R.id.limit_value_picker_high);
                                if (numberPicker != null) {
                                    i2 = R.id.limit_value_picker_low;
                                    NumberPicker numberPicker2 = (NumberPicker) inflate.findViewById(R.id.limit_value_picker_low);
                                    if (numberPicker2 != null) {
                                        i2 = R.id.ll_1;
                                        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_1);
                                        if (linearLayout != null) {
                                            i2 = R.id.tv_alarm_title;
                                            TextView textView4 = (TextView) inflate.findViewById(R.id.tv_alarm_title);
                                            if (textView4 != null) {
                                                i2 = R.id.tv_hint;
                                                TextView textView5 = (TextView) inflate.findViewById(R.id.tv_hint);
                                                if (textView5 != null) {
                                                    i2 = R.id.tv_notify;
                                                    TextView textView6 = (TextView) inflate.findViewById(R.id.tv_notify);
                                                    if (textView6 != null) {
                                                        i2 = R.id.tv_unit;
                                                        TextView textView7 = (TextView) inflate.findViewById(R.id.tv_unit);
                                                        if (textView7 != null) {
                                                            this.binding = new NumberPickerPanelBinding((RelativeLayout) inflate, textView, textView2, textView3, imageView, imageView2, imageView3, numberPicker, numberPicker2, linearLayout, textView4, textView5, textView6, textView7);
                                                            setContentView(inflate);
                                                            // Must be assigned before the buildColumnOptions
                                                            // calls below, which read this.mode.
                                                            this.mode = mode;
                                                            // Each result is kept as a list as well as an array,
                                                            // because the index lookups and the listeners below
                                                            // use the lists.
                                                            List<String> hoursOptionsList = buildColumnOptions(0);
                                                            ArrayList arrayList = (ArrayList) hoursOptionsList;
                                                            this.hoursOptions = (String[]) arrayList.toArray(new String[arrayList.size()]);
                                                            List<String> minutesOptionsList = buildColumnOptions(1);
                                                            ArrayList arrayList2 = (ArrayList) minutesOptionsList;
                                                            this.minutesOptions = (String[]) arrayList2.toArray(new String[arrayList2.size()]);
                                                            List<String> hoursOptionsShortList = buildColumnOptions(3);
                                                            ArrayList arrayList3 = (ArrayList) hoursOptionsShortList;
                                                            this.hoursOptionsShort = (String[]) arrayList3.toArray(new String[arrayList3.size()]);
                                                            List<String> minutesOptionsZeroList = buildColumnOptions(4);
                                                            ArrayList arrayList4 = (ArrayList) minutesOptionsZeroList;
                                                            this.minutesOptionsZero = (String[]) arrayList4.toArray(new String[arrayList4.size()]);
                                                            List<String> minutesOptionsLowList = buildColumnOptions(5);
                                                            ArrayList arrayList5 = (ArrayList) minutesOptionsLowList;
                                                            this.minutesOptionsLow = (String[]) arrayList5.toArray(new String[arrayList5.size()]);
                                                            // Saved snooze in minutes, defaulting to 30 for mode
                                                            // 1 and 60 for mode 2; any other mode starts at 0.
                                                            int i3 = 0;
                                                            if (mode == 1) {
                                                                i3 = AppPrefs.getInt2(context, "low_alarm_minute", 30);
                                                            } else if (mode == 2) {
                                                                i3 = AppPrefs.getInt2(context, "high_alarm_minute", 60);
                                                            }
                                                            // For example 90 minutes gives hour "1" and minute
                                                            // "30", and the low default of 30 gives "0" and
                                                            // "30".
                                                            this.hourText = (i3 / 60) + "";
                                                            this.minuteText = (i3 % 60) + "";
                                                            this.binding.secondPicker.setMinValue(0);
                                                            this.binding.firstPicker.setMinValue(0);
                                                            // A saved minute equal to the last minute option
                                                            // ("30") limits the hour picker to the short list,
                                                            // so for the low alarm 4h30 cannot be shown;
                                                            // otherwise the full hour list is used.
                                                            if (this.minuteText.equals(arrayList2.get(arrayList2.size() - 1))) {
                                                                this.hourIndex = arrayList3.indexOf(this.hourText);
                                                                this.binding.secondPicker.setMaxValue(this.hoursOptionsShort.length - 1);
                                                                this.binding.secondPicker.setDisplayedValues(this.hoursOptionsShort);
                                                            } else {
                                                                this.hourIndex = arrayList.indexOf(this.hourText);
                                                                this.binding.secondPicker.setMaxValue(this.hoursOptions.length - 1);
                                                                this.binding.secondPicker.setDisplayedValues(this.hoursOptions);
                                                            }
                                                            // The minute list depends on the hour. The maximum
                                                            // hour offers only "0" and hour 0 only "30", so the
                                                            // span runs from 0h30 to exactly the maximum hour.
                                                            // The low default 0h30 gets the "30"-only list at
                                                            // index 0. indexOf returns -1 when the saved text is
                                                            // missing from the chosen list, e.g. a minute count
                                                            // that is not a multiple of 30.
                                                            if (this.hourText.equals(arrayList.get(arrayList.size() - 1))) {
                                                                this.minuteIndex = arrayList4.indexOf(this.minuteText);
                                                                this.binding.firstPicker.setMaxValue(this.minutesOptionsZero.length - 1);
                                                                this.binding.firstPicker.setDisplayedValues(this.minutesOptionsZero);
                                                            } else if (this.hourText.equals(arrayList.get(0))) {
                                                                this.minuteIndex = arrayList5.indexOf(this.minuteText);
                                                                this.binding.firstPicker.setMaxValue(this.minutesOptionsLow.length - 1);
                                                                this.binding.firstPicker.setDisplayedValues(this.minutesOptionsLow);
                                                            } else {
                                                                this.minuteIndex = arrayList2.indexOf(this.minuteText);
                                                                this.binding.firstPicker.setMaxValue(this.minutesOptions.length - 1);
                                                                this.binding.firstPicker.setDisplayedValues(this.minutesOptions);
                                                            }
                                                            // Picker values are indices into the displayed
                                                            // arrays, not hours or minutes.
                                                            this.binding.secondPicker.setValue(this.hourIndex);
                                                            this.binding.firstPicker.setValue(this.minuteIndex);
                                                            // The hour listener gets the full hour list and all
                                                            // three minute lists; the minute listener gets the
                                                            // full minute list and both hour lists.
                                                            this.binding.secondPicker.setOnValueChangedListener(new UnitPickerListener(this, hoursOptionsList, minutesOptionsZeroList, minutesOptionsLowList, minutesOptionsList));
                                                            this.binding.firstPicker.setOnValueChangedListener(new PickerValueListener(this, minutesOptionsList, hoursOptionsShortList, hoursOptionsList));
                                                            // Mode 1 gets the low-alarm color and resources;
                                                            // every other mode, including 2, gets the high-alarm
                                                            // look.
                                                            if (mode == 1) {
                                                                int color = context.getResources().getColor(R.color.color_low_alarm);
                                                                this.binding.secondImage.setImageResource(R.mipmap.low_alarm_snooze);
                                                                this.binding.labelOne.setText(R.string.string_low_snooze_title);
                                                                this.binding.labelOne.setTextColor(color);
                                                                // The middle part of the hint is wrapped in a font
                                                                // tag with non-breaking spaces on each side and
                                                                // rendered through Html.fromHtml.
                                                                String string = context.getResources().getString(R.string.string_snooze_hint1) + "<font color='#F04A00'>&nbsp;" + context.getResources().getString(R.string.string_snooze_hint2) + "&nbsp;</font>" + context.getResources().getString(R.string.string_snooze_hint3);
                                                                this.binding.labelTwo.setText(Html.fromHtml(string));
                                                                this.binding.firstImage.setImageResource(R.mipmap.snooze_low_con);
                                                                this.binding.labelThree.setTextColor(color);
                                                                this.binding.subtitleText.setTextColor(color);
                                                                // subtitleText gets the alarm color on its button
                                                                // drawable. On the next line titleText's background
                                                                // is cast to GradientDrawable, which it must be, and
                                                                // filled with the same color.
                                                                this.binding.subtitleText.setBackground(context.getResources().getDrawable(R.drawable.dialog_button6));
                                                                ((GradientDrawable) this.binding.titleText.getBackground()).setColor(color);
                                                                this.savedMinutes = AppPrefs.getInt2(context, "low_alarm_minute", 30);
                                                            } else {
                                                                int color2 = context.getResources().getColor(R.color.color_high_alarm);
                                                                this.binding.secondImage.setImageResource(R.mipmap.high_alarm_snooze);
                                                                this.binding.labelOne.setText(R.string.string_high_snooze_title);
                                                                this.binding.labelOne.setTextColor(color2);
                                                                String string2 = context.getResources().getString(R.string.string_snooze_hint5) + "<font color='#F08200'>&nbsp;" + context.getResources().getString(R.string.string_snooze_hint4) + "&nbsp;</font>" + context.getResources().getString(R.string.string_snooze_hint3);
                                                                this.binding.labelTwo.setText(Html.fromHtml(string2));
                                                                this.binding.firstImage.setImageResource(R.mipmap.snooze_high_con);
                                                                this.binding.labelThree.setTextColor(color2);
                                                                this.binding.subtitleText.setTextColor(color2);
                                                                this.binding.subtitleText.setBackground(context.getResources().getDrawable(R.drawable.dialog_button7));
                                                                ((GradientDrawable) this.binding.titleText.getBackground()).setColor(color2);
                                                                this.savedMinutes = AppPrefs.getInt2(context, "high_alarm_minute", 60);
                                                            }
                                                            // titleText's click handler receives the mode,
                                                            // context and callback; subtitleText's handler holds
                                                            // only this dialog.
                                                            this.binding.titleText.setOnClickListener(new AlarmTimeConfirmListener(this, mode, context, onSnoozeListener));
                                                            this.binding.subtitleText.setOnClickListener(new DismissDialogListener(this));
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the failing id into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Builds the option strings for one picker column: the argument picks the column and this.mode
     * sets the maximum hour. Low alarm: 0 gives "0" to "4" and 3 gives "0" to "3". High alarm: 0
     * gives "0" to "6" and 3 gives "0" to "5". 1 gives "0" and "30", 4 only "0", 5 only "30", and
     * 2 or any other value an empty list.
     */
    public final List<String> buildColumnOptions(int mode) {
        // highest selectable hour: 4 for the low alarm, 6 otherwise
        int step = 6;
        if (this.mode == 1) {
            step = 4;
        }
        ArrayList arrayList = new ArrayList();
        if (mode == 0) {
            for (int i = 0; i <= step; i++) {
                arrayList.add(i + "");
            }
        } else if (mode == 1) {
            arrayList.add("0");
            arrayList.add("30");
        } else if (mode == 3) {
            // One entry shorter than the full hour list, dropping the maximum hour.
            for (int i2 = 0; i2 <= step - 1; i2++) {
                arrayList.add(i2 + "");
            }
        } else if (mode == 4) {
            arrayList.add("0");
        } else if (mode == 5) {
            arrayList.add("30");
        }
        return arrayList;
    }
}
