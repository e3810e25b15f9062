/*
 * Shows a scrolling picker for one glucose limit or for the display unit, chosen by mode: 0 low
 * limit, 1 high limit, 2 high alarm, 4 low alarm, 100 unit. The constructor fills pickerValues for
 * the current unit, preselects the stored value and attaches a change listener. Each change writes
 * the new value, in mmol/L, into the shared PatientSettings and saves them. It also logs the
 * change through AlarmLogSaveTask and refreshes the caller's TextView.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.GNumberPicker;
import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.h.c.a;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//阈值
public class BgLimitPickerDialog extends Dialog {
    /**
     * Display strings in picker order; the picker's value is an index into this array, and the
     * listener parses the entry back into a number.
     */
    public String[] pickerValues = new String[]{};
    /**
     * Loaded once here and changed in place by the listener, so each change builds on the same
     * object before it is saved.
     */
    public PatientSettings settings;


    public BgLimitPickerDialog(Context context, TextView textview, int mode, boolean isUnit) {
        super(context, R.style.InfinovoDialog);
        setContentView(R.layout.select_bgreading_limit_dialog_layout);

        GNumberPicker picker = findViewById(R.id.limit_value_picker);
        TextView title = findViewById(R.id.alert_title_lable);
        TextView unit_title = findViewById(R.id.limit_unit_lable);

        String unit = "";
        settings = AppPrefs.getPatientSettings(getContext());
        // Unit 0 is mmol/L; every non-zero value takes the mg/dL branches below.
        if (settings.unitsOfMeasure == 0) {
            unit = context.getResources().getString(R.string.mmol_L);
        } else {
            unit = context.getResources().getString(R.string.mg_dL);
        }
        unit_title.setText(unit);
        PatientSettings settings_local = settings;

        int selectedValue = 0;

        List<String> list = new ArrayList<>();
        if (mode == 0) {
            if (settings_local.unitsOfMeasure == 0) {
                // mmol/L entries are tenths built from integers, so 33..56 become "3.3" to "5.6";
                // this text must match the preselection strings built later.
                for (int i = 33; i <= 56; i++)
                    list.add(i / 10.0f + "");
            } else {
                for (int i = 60; i <= 101; i++)
                    list.add(i + "");
            }

        } else if (mode == 1) {
            if (settings_local.unitsOfMeasure == 0) {
                // The high-limit list stops at the current high alarm: a highThresholdAlarm of
                // 10.0 gives a bound of (int) 100.0 = 100, so the entries run from 6.7 to 10.0.
                for (int i = 67; i <= (int) (settings_local.highThresholdAlarm * 10); i++)
                    list.add(i / 10.0f + "");
            } else {
                // The mg/dL bound is the high alarm times 18, rounded up and passed through
                // GlucoseUnits.toMgDl; 10.0 mmol/L gives ceil(180.0) before that call.
                for (int i = 121;
                     i <= GlucoseUnits.toMgDl(Math.ceil(settings_local.highThresholdAlarm * 18)); i++)
                    list.add(i + "");
            }

        } else if (mode == 2) {
            if (settings_local.unitsOfMeasure == 0) {
                for (int i = 79; i <= 222; i++)
                    list.add(i / 10.0f + "");
            } else {
                for (int i = 143; i <= 400; i++)
                    list.add(i + "");
            }

        } else if (mode == 4) {
            if (settings_local.unitsOfMeasure == 0) {
                for (int i = 31; i <= 56; i++)
                    list.add(i / 10.0f + "");
            } else {
                for (int i = 56; i <= 101; i++)
                    list.add(i + "");
            }
        } else if (mode == 100) {
            // Order matters: index 0 is mmol/L and index 1 is mg/dL, matching the unitsOfMeasure
            // values 0 and 1 that the listener writes.
            list.add(MyApplication.instance.getResources().getString(R.string.mmol_L));
            list.add(MyApplication.instance.getResources().getString(R.string.mg_dL));

        }


        pickerValues = list.toArray(new String[list.size()]);

        if (mode == 0) {
            title.setText(context.getResources().getString(R.string.settings_low_limit));
            // Preselection looks up the stored value rendered the same way as the list, e.g. 3.9
            // mmol/L as "3.9" at index 6 (39 − 33); a value not in the list gives -1.
            selectedValue = list.indexOf((settings_local.unitsOfMeasure == 0 ?
                    "" + settings_local.lowThreshold
                    : "" + GlucoseUnits.toMgDl(Math.ceil(settings_local.lowThreshold * 18))) + "");
        } else if (mode == 1) {
            title.setText(context.getResources().getString(R.string.settings_high_limit));
            selectedValue = list.indexOf((settings_local.unitsOfMeasure == 0 ?
                    "" + settings_local.highThreshold
                    : "" + GlucoseUnits.toMgDl(Math.ceil(settings_local.highThreshold * 18))) + "");
        } else if (mode == 2) {
            title.setText(context.getResources().getString(R.string.high_alarm_set_title));
            selectedValue = list.indexOf((settings_local.unitsOfMeasure == 0 ?
                    "" + settings_local.highThresholdAlarm
                    : "" + GlucoseUnits.toMgDl(Math.ceil(settings_local.highThresholdAlarm * 18))) + "");
        } else if (mode == 4) {
            title.setText(context.getResources().getString(R.string.low_alarm_set_title));
            selectedValue = list.indexOf((settings_local.unitsOfMeasure == 0 ?
                    "" + settings_local.lowThresholdAlarm
                    : "" + GlucoseUnits.toMgDl(Math.ceil(settings_local.lowThresholdAlarm * 18))) + "");
        } else if (mode == 100) {
            title.setText(context.getResources().getString(R.string.unit_set_title));
            unit_title.setVisibility(View.GONE);
            // Unit mode preselects by the label already shown in unit_title, which gives index 0
            // or 1.
            selectedValue = list.indexOf(unit);
        }

        // Max is set before the labels so that the array covers exactly the max − min + 1 slots
        // that setDisplayedValues checks.
        int maxValue = pickerValues.length - 1;
        int minValue = 0;
        picker.setMaxValue(maxValue);
        picker.setDisplayedValues(pickerValues);
        picker.setMinValue(minValue);
        picker.setValue(selectedValue);
        // Keeps the picker's inner text field from taking focus, so the value changes only by
        // scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        // tint the picker's selection divider through its private field
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        // If no field has this name, the loop ends and the default divider stays; an exception
        // while setting it is printed and ignored.
        for (Field pickerField : pickerFields) {
            if (pickerField.getName().equals("mSelectionDivider")) {
                pickerField.setAccessible(true);
                try {
                    Drawable colorDrawable = new ColorDrawable(a.d_2.a(getContext(), R.color.colorPrimary));
                    pickerField.set(picker, colorDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        picker.setWrapSelectorWheel(true);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A unit change saves the settings at once and sets the unit_setting_statue flag,
                // but it creates no log row and leaves the TextView unchanged.
                if (mode == 100) {
                    if (newVal == 0) {
                        settings.unitsOfMeasure = 0;
                    } else {
                        settings.unitsOfMeasure = 1;
                    }
                    AppPrefs.setPatientSettings(getContext(), settings);
                    AppPrefs.putBoolean2(getContext(), "unit_setting_statue", true);

                } else {
                    // Outside unit mode every label is numeric, so parsing the selected string
                    // gives the value in the current unit.
                    float value = Float.valueOf(pickerValues[newVal]);
                    // mg/dL values are stored as mmol/L
                    if (settings.unitsOfMeasure == 1) {
                        // Worked case: 70 mg/dL gives 70 × 100 / 18 ≈ 388.9 before
                        // GlucoseUnits.roundToHundredths, and dividing by 100 brings it near 3.89
                        // mmol/L.
                        value = (float) (GlucoseUnits.roundToHundredths(value * 100 / 18) / 100.0);
                    }

                    AlarmOpterateLogModel bg = new AlarmOpterateLogModel();
                    bg.timestamp = System.currentTimeMillis();
                    bg.opDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(System.currentTimeMillis());

                    double downTimes = value;
                    // These defaults match mode 0; a mode outside 0, 1, 2 and 4 logs with them and
                    // changes no threshold.
                    String alertType1 = "2";
                    String alertType2 = "21";

                    if (mode == 0) {
                        settings.lowThreshold = value;
                        alertType1 = "2";
                        alertType2 = "21";
                    } else if (mode == 1) {
                        settings.highThreshold = value;
                        alertType1 = "3";
                        alertType2 = "31";
                    } else if (mode == 2) {
                        settings.highThresholdAlarm = value;
                        alertType1 = "3";
                        alertType2 = "32";
                    } else if (mode == 4) {
                        settings.lowThresholdAlarm = value;
                        alertType1 = "2";
                        alertType2 = "22";
                    }

                    bg.operate_type = alertType1; // 2低  3高
                    bg.operate_second_type = alertType2; // 21初始低 31初始高 22低值报警 32高值报警
                    bg.operate_value = downTimes;
                    bg.synced = 0;

                    // The task receives the row only after every field is set, because it inserts
                    // the model as it stands.
                    new g.a.s.e.c.p_2<>(new AlarmLogSaveTask(BgLimitPickerDialog.this, bg)).v(g.a.v.a.c).s();

                    // The label is formatted from the mmol/L value, and isUnit is passed straight
                    // to the formatter.
                    textview.setText(new GlucoseUnits.ThresholdFormatter(getContext(), downTimes)
                            .format(isUnit));


                    // Saved last, after this mode's field has changed, so the whole settings
                    // object is written on every scroll step.
                    AppPrefs.setPatientSettings(context, settings);

                }
            }
        });


    }


}
