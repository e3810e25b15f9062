/*
 * Shows a dialog with two number pickers for the low and high glucose alarm thresholds, in the
 * patient's chosen unit. The constructor inflates and checks the layout, loads PatientSettings
 * from AppPrefs, builds both option lists with buildValueList and points each picker at the entry
 * matching the stored threshold. saveThreshold reads one picker back, converts a mg/dL choice to
 * mmol/L, writes it into the shared settings object, queues an alarm operation log entry and
 * persists the settings. Pickers hold indices, so lowValues and highValues must match what each
 * picker displays.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.ui.binding.PickerHolder;

import com.infinovo.androidmixp3share.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BgRangeDialog extends Dialog {
    public PickerHolder binding;
    /**
     * The high-threshold choices as display strings; highValues holds the same entries as an array
     * for the picker, and highIndex is where the stored threshold sits in it.
     */
    public List<String> highOptions;
    public String[] highValues = new String[0];
    public int highIndex;
    public List<String> lowOptions;
    public String[] lowValues = new String[0];
    public int lowIndex;
    /**
     * Loaded once in the constructor and changed by saveThreshold before it is written back.
     */
    public PatientSettings settings;

    /**
     * Passed on to the titleText click handler; this class never calls it itself.
     */
    public interface OnRangeSavedListener {
        void onSaved();
    }

    public BgRangeDialog(Context context, final OnRangeSavedListener onRangeSavedListener) {
        super(context, R.style.InfinovoDialog2);
        LayoutInflater layoutInflater = getLayoutInflater();
        int i = R.layout.select_bgreading_range_dialog_layout;
        View inflate = layoutInflater.inflate(i, null, false);
        // i2 holds the id currently being looked up, so when a lookup returns null the nested
        // checks fall through to the exception below, which names that id.
        int i2 = R.id.alert_change_button;
        TextView textView = (TextView) inflate.findViewById(R.id.alert_change_button);
        if (textView != null) {
            i2 = R.id.alert_sure_button;
            TextView textView2 = (TextView) inflate.findViewById(R.id.alert_sure_button);
            if (textView2 != null) {
                i2 = R.id.alert_title_lable;
                TextView textView3 = (TextView) inflate.findViewById(R.id.alert_title_lable);
                if (textView3 != null) {
                    i2 = R.id.hint;
                    TextView textView4 = (TextView) inflate.findViewById(R.id.hint);
                    if (textView4 != null) {
                        i2 = R.id.limit_value_picker_high;
                        NumberPicker numberPicker = (NumberPicker) inflate.findViewById(R.id.limit_value_picker_high);
                        if (numberPicker != null) {
                            i2 = R.id.limit_value_picker_low;
                            NumberPicker numberPicker2 = (NumberPicker) inflate.findViewById(R.id.limit_value_picker_low);
                            if (numberPicker2 != null) {
                                i2 = R.id.rl_1;
                                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_1);
                                if (relativeLayout != null) {
                                    i2 = R.id.tv_unit;
                                    TextView textView5 = (TextView) inflate.findViewById(R.id.tv_unit);
                                    if (textView5 != null) {
                                        this.binding = new PickerHolder((LinearLayout) inflate, textView, textView2, textView3, textView4, numberPicker, numberPicker2, relativeLayout, textView5);
                                        setContentView(inflate);
                                        PatientSettings patientSettings = AppPrefs.getPatientSettings(getContext());
                                        this.settings = patientSettings;
                                        // Both lists are built from the settings just loaded, so
                                        // their entries are in the unit that unitsOfMeasure
                                        // selects.
                                        this.lowOptions = buildValueList(0, patientSettings);
                                        this.lowValues = (String[]) ((ArrayList) this.lowOptions).toArray(new String[this.lowOptions.size()]);
                                        this.highOptions = buildValueList(1, this.settings);
                                        this.highValues = (String[]) ((ArrayList) this.highOptions).toArray(new String[this.highOptions.size()]);
                                        double d2 = GlucoseUnits.roundThreshold(this.settings.lowThreshold);
                                        double d3 = GlucoseUnits.roundThreshold(this.settings.highThreshold);
                                        // The stored threshold is in mmol/L. For unit 0 its
                                        // rounded Double text is matched, e.g. 3.9 prints as
                                        // "3.9", the same text buildValueList makes from 39 /
                                        // 10.0f. For unit 1 it is multiplied by 18.0 and rounded,
                                        // e.g. rint(70.2) = 70 matches "70". indexOf returns -1
                                        // when the text is not among the options.
                                        this.lowIndex = this.lowOptions.indexOf((this.settings.unitsOfMeasure == 0 ? Double.valueOf(d2) : String.valueOf(GlucoseUnits.toInt(Math.rint(this.settings.lowThreshold * 18.0)))) + "");
                                        this.highIndex = this.highOptions.indexOf((this.settings.unitsOfMeasure == 0 ? Double.valueOf(d3) : String.valueOf(GlucoseUnits.toInt(Math.rint(this.settings.highThreshold * 18.0)))) + "");
                                        this.binding.unitLabel.setText(this.settings.unitsOfMeasure == 0 ? context.getResources().getString(R.string.mmol_L) : context.getResources().getString(R.string.mg_dL));
                                        // secondPicker carries the low threshold and firstPicker
                                        // the high one. Each ranges over indices 0 to length - 1
                                        // of its array and shows the strings instead of the
                                        // numbers.
                                        this.binding.secondPicker.setMinValue(0);
                                        this.binding.firstPicker.setMinValue(0);
                                        this.binding.secondPicker.setMaxValue(this.lowValues.length - 1);
                                        this.binding.secondPicker.setDisplayedValues(this.lowValues);
                                        this.binding.secondPicker.setValue(this.lowIndex);
                                        this.binding.firstPicker.setMaxValue(this.highValues.length - 1);
                                        this.binding.firstPicker.setDisplayedValues(this.highValues);
                                        this.binding.firstPicker.setValue(this.highIndex);
                                        // Only the low picker gets a change listener here.
                                        this.binding.secondPicker.setOnValueChangedListener(new NumberPickerListener(this));
                                        this.binding.titleText.setOnClickListener(new DialogActionClickListener(this, onRangeSavedListener));
                                        this.binding.subtitleText.setOnClickListener(new DismissClickListener3(this));
                                        return;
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
     * Mode 0 saves the low picker and mode 1 the high picker. Any other mode reads no picker, so 0
     * is logged under codes "2"/"21", no threshold field changes, and the settings are still
     * written back.
     */
    public final void saveThreshold(int mode) {
        String[] strArr;
        NumberPicker numberPicker;
        float parseFloat = 0.0f;
        if (mode == 0) {
            strArr = this.lowValues;
            numberPicker = this.binding.secondPicker;
        } else if (mode != 1) {
            numberPicker = null;
            strArr = null;
        } else {
            strArr = this.highValues;
            numberPicker = this.binding.firstPicker;
        }
        if (numberPicker != null) {
            // The picker value is an index into the string array, and the chosen text is parsed
            // back to a float, e.g. index 0 of the mmol/L low list is "3.1".
            parseFloat = Float.valueOf(strArr[numberPicker.getValue()]);
        }
        // mg/dL values are stored as mmol/L rounded to two decimals
        if (this.settings.unitsOfMeasure == 1) {
            // For example a picked "70" gives 7000 / 18 ≈ 388.9 before the rounding call, and that
            // result is divided by 100.
            parseFloat = (float) (GlucoseUnits.roundToHundredths((parseFloat * 100.0f) / 18.0f) / 100.0d);
        }
        // Log operation codes: "2"/"21" by default, replaced by "3"/"31" for the high threshold.
        String operateType = "2";
        String operateSecondType = "21";
        if (mode == 0) {
            this.settings.lowThreshold = parseFloat;
        } else if (mode == 1) {
            this.settings.highThreshold = parseFloat;
            operateType = "3";
            operateSecondType = "31";
        }
        double finalParseFloat = parseFloat;
        AlarmOpterateLogModel alarmOpterateLogModel = new AlarmOpterateLogModel();
        alarmOpterateLogModel.timestamp = System.currentTimeMillis();
        // Uses the device's default time zone and locale. It comes from a second currentTimeMillis
        // call, so it can differ slightly from timestamp.
        alarmOpterateLogModel.opDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Long.valueOf(System.currentTimeMillis()));
        alarmOpterateLogModel.operate_type = operateType;
        alarmOpterateLogModel.operate_second_type = operateSecondType;
        // The logged value is already in mmol/L because the unit conversion above has run.
        alarmOpterateLogModel.operate_value = finalParseFloat;
        alarmOpterateLogModel.synced = 0;
        // The log model is handed to AlarmLogInsertTask together with this dialog.
        new g.a.s.e.c.p_2<>(new AlarmLogInsertTask(this, alarmOpterateLogModel)).v(g.a.v.a.c).s();
        // Writes the updated settings through MyApplication.instance rather than the dialog's
        // context.
        AppPrefs.setPatientSettings(MyApplication.instance, this.settings);
    }

    /**
     * Builds option strings from two nested digit loops over value × 10 and keeps one range. Low:
     * 3.1 to 5.9 mmol/L (29 entries) or 56 to 107 mg/dL (52). High: 6.0 to 13.9 mmol/L (80) or 108
     * to 251 mg/dL (144). The low list ends just below where the high list starts, so the two
     * never overlap. Any other mode returns an empty list.
     */
    public final List<String> buildValueList(int mode, PatientSettings patientSettings) {
        ArrayList arrayList = new ArrayList();
        if (mode == 0) {
            if (patientSettings.unitsOfMeasure == 0) {
                for (int i = 3; i <= 5; i++) {
                    for (int i2 = 0; i2 <= 9; i2++) {
                        if ((i * 10) + i2 >= 31 && (i * 10) + i2 <= 59) {
                            // Dividing by 10.0f gives one-decimal text, e.g. 31 gives "3.1" and 60
                            // gives "6.0".
                            arrayList.add(((i * 10) + i2) / 10.0f + "");
                        }
                    }
                }
            } else {
                for (int i3 = 5; i3 <= 10; i3++) {
                    for (int i4 = 0; i4 <= 9; i4++) {
                        if ((i3 * 10) + i4 >= 56 && (i3 * 10) + i4 <= 107) {
                            arrayList.add(((i3 * 10) + i4) + "");
                        }
                    }
                }
            }
        } else if (mode == 1) {
            if (patientSettings.unitsOfMeasure == 0) {
                for (int i5 = 6; i5 <= 13; i5++) {
                    for (int i6 = 0; i6 <= 9; i6++) {
                        if ((i5 * 10) + i6 >= 60 && (i5 * 10) + i6 <= 139) {
                            arrayList.add(((i5 * 10) + i6) / 10.0f + "");
                        }
                    }
                }
            } else {
                for (int i7 = 10; i7 <= 25; i7++) {
                    for (int i8 = 0; i8 <= 9; i8++) {
                        if ((i7 * 10) + i8 >= 108 && (i7 * 10) + i8 <= 251) {
                            arrayList.add(((i7 * 10) + i8) + "");
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
