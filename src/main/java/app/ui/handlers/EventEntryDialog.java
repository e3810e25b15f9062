/*
 * Builds the dialog used to add or edit one journal entry: carbs, insulin, medication, activity or
 * a blood-glucose reading. The constructor wires every view. A type spinner swaps the unit label,
 * the input type and the subtype list. A date/time field opens a nested picker dialog that limits
 * which day can be chosen, and a text watcher trims the typed number. When an existing event is
 * passed in, its value, time and subtype are loaded and the type spinner is locked. Save checks
 * the value, parses the shown date/time and hands everything to the save task for the selected
 * type before closing.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.infinovo.androidmixp3share.R;

import androidx.appcompat.app.AlertDialog;

import d.b.c.h_2;
import d.g0.n_2;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import g.a.s.e.c.p_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EventEntryDialog extends Dialog {

    /**
     * Captured when the dialog is built. The nested time picker opens at this hour and minute, not
     * at the time currently shown in the field.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Set only once the date/time field has been clicked. The nested dialog's dismiss listener
     * reads it, so it must be assigned before that dialog can close.
     */
    public TextView timeView;
    /**
     * Zero-padded yyyy/MM/dd date, kept in step with the date picker and joined with timeView's
     * text when the nested dialog closes.
     */
    public String selectedDate;

    /**
     * Subtype index of the edited event, or -1 for a new entry. The type spinner's listener puts
     * it back into the subtype spinner after swapping that spinner's adapter.
     */
    public int selectedSubtype = -1;

    /**
     * Read once in the constructor. unitsOfMeasure 1 selects mg/dL labels and the divide-by-18
     * conversion on save; any other value means mmol/L.
     */
    public PatientSettings settings;

    /**
     * Database id of the event being edited, or -1 when adding a new one.
     */
    public int eventDbId = -1;
    public TextView dateTimeView;

    public EventEntryDialog(final Context context, final JournalEvent journalEvent) {
        super(context, R.style.InfinovoDialog);

        DateFormat format = DateFormat.getDateTimeInstance();

        this.setContentView(R.layout.infinovo_dialog_layout);
        // These are only the starting adapters. The type listener below replaces the subtype
        // adapter each time a type is selected.
        ArrayAdapter<String> strartAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, getContext().getResources().getStringArray(R.array.chart_items));
        strartAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ArrayAdapter<String> strartAdapter1 = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, getContext().getResources().getStringArray(R.array.food_type));
        strartAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        final Spinner spinner = (Spinner) this.findViewById(R.id.event_type);
        final EditText editText = (EditText) this.findViewById(R.id.event_dialog_value);
        TextView unitView = findViewById(R.id.unit_textView);

        TextView nowTimeView = findViewById(R.id.event_dialog_nowtime_value);


        final Spinner foodTypeSpinner = (Spinner) findViewById(R.id.food_event_type);
        dateTimeView = (TextView) findViewById(R.id.event_time_value);
        TextView timeValue = (TextView) findViewById(R.id.event_timemillions_value);

        settings = AppPrefs.getPatientSettings(getContext());


        // dateTimeView text is always written in this pattern, and that text is later handed to
        // GlucoseUnits.parseDate when the picker opens and on save.
        final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        final SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");


        // Keeps the value field to a plain number with at most one digit after the point. Calling
        // setText from here runs the watcher again on the corrected text, which then passes every
        // check unchanged.
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.toString().contains(".")) {
                    // More than one digit after the point is cut to one. Typing "1.25" leaves
                    // "1.2", with the cursor moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 1 + 1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // A lone point becomes "0.", with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0", while
                // "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }
        });


        // A new entry defaults to the current time, shown in the yyyy/MM/dd HH:mm pattern.
        long now2 = System.currentTimeMillis();
        String nowText = formatDate.format(new Date(now2));
        dateTimeView.setText(nowText);
        dateTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click gets a fresh AlertDialog from this builder, given the
                // custom_date_time_dialog layout id. Its picker and time views are looked up from
                // that dialog below.
                h_2.a alertDialogBuilder = new h_2.a(getContext());
                alertDialogBuilder.g(R.layout.custom_date_time_dialog);
                AlertDialog dialog = alertDialogBuilder.i();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // Joins the last accepted date with the time text, giving the same
                        // yyyy/MM/dd HH:mm form the field started with.
                        String datetime = selectedDate + " " + timeView.getText();
                        dateTimeView.setText(datetime);

                    }
                });

                // The picker starts from whatever the field shows now, so reopening it keeps an
                // earlier choice.
                String date = dateTimeView.getText().toString();
                Date selectedD = GlucoseUnits.parseDate(date);
                Calendar temp = Calendar.getInstance();
                temp.setTime(selectedD);


                DatePicker dp = (DatePicker) dialog.findViewById(R.id.calendar_layout2);
                dp.setMaxDate(System.currentTimeMillis());
                // Only the last 48 hours can be chosen: 1000 * 60 * 60 * 48 = 172,800,000 ms
                // before now. This int product stays below Integer.MAX_VALUE.
                dp.setMinDate(System.currentTimeMillis() - 1000 * 60 * 60 * 48);


                // Calendar months are zero-based, so 1 is added. Month indexes below 9 and days
                // below 10 get a leading zero: month index 2 and day 7 give 03 and 07.
                String month = String.valueOf(temp.get(Calendar.MONTH) + 1);
                String day = String.valueOf(temp.get(Calendar.DAY_OF_MONTH));

                if (temp.get(Calendar.MONTH) < 9) {
                    month = "0" + (temp.get(Calendar.MONTH) + 1);
                }
                if (temp.get(Calendar.DAY_OF_MONTH) < 10) {
                    day = "0" + temp.get(Calendar.DAY_OF_MONTH);
                }
                //YYYY/MM/DD
                selectedDate = temp.get(Calendar.YEAR) + "/" + month + "/" + day;

                dp.init(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH),
                        temp.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                            @SuppressWarnings("Duplicates")
                            @Override
                            public void onDateChanged(DatePicker view,
                                                      int year, int monthOfYear, int dayOfMonth) {
                                String yearStr = String.valueOf(year);
                                String month = String.valueOf(monthOfYear + 1);
                                String day = String.valueOf(dayOfMonth);

                                Calendar temp2 = Calendar.getInstance();
                                Calendar pickedDate = Calendar.getInstance();
                                // This is midnight of the picked day, compared with the present
                                // moment. Any later day is reset to today.
                                pickedDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
                                //if pickedDate is greater than current date set current date to avoid
                                // choosing greater dates
                                if (pickedDate.after(temp2)) {
                                    temp2 = Calendar.getInstance();
                                    // Calling init again with this same listener moves the picker
                                    // to today and keeps date callbacks coming.
                                    view.init(temp2.get(Calendar.YEAR), temp2.get(Calendar.MONTH),
                                            temp2.get(Calendar.DAY_OF_MONTH), this);

                                    yearStr = String.valueOf(temp2.get(Calendar.YEAR));
                                    month = String.valueOf((temp2.get(Calendar.MONTH) + 1));
                                    day = String.valueOf(temp2.get(Calendar.DAY_OF_MONTH));

                                    if (temp2.get(Calendar.MONTH) < 9) {
                                        month = "0" + (temp2.get(Calendar.MONTH) + 1);
                                    }
                                    if (temp2.get(Calendar.DAY_OF_MONTH) < 10) {
                                        day = "0" + temp2.get(Calendar.DAY_OF_MONTH);
                                    }
                                } else {
                                    //if pickedDate is more than 3 days back set current date
                                    Calendar twodayremove = Calendar.getInstance();
                                    // The cutoff is three days before now, at the current time of
                                    // day, and it is compared with midnight of the picked day. A
                                    // day before it is also reset to today.
                                    twodayremove.add(Calendar.DATE, -3);
                                    Calendar temp4 = Calendar.getInstance();
                                    temp4.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);

                                    if (temp4.before(twodayremove)) {
                                        temp2 = Calendar.getInstance();
                                        view.init(temp2.get(Calendar.YEAR), temp2.get(Calendar.MONTH),
                                                temp2.get(Calendar.DAY_OF_MONTH), this);
                                        yearStr = String.valueOf(temp2.get(Calendar.YEAR));
                                        month = String.valueOf((temp2.get(Calendar.MONTH) + 1));
                                        day = String.valueOf(temp2.get(Calendar.DAY_OF_MONTH));

                                        if (temp2.get(Calendar.MONTH) < 9) {
                                            month = "0" + (temp2.get(Calendar.MONTH) + 1);
                                        }
                                        if (temp2.get(Calendar.DAY_OF_MONTH) < 10) {
                                            day = "0" + temp2.get(Calendar.DAY_OF_MONTH);
                                        }
                                    } else {
                                        // A day within range is kept as picked, padded the same
                                        // way as above.
                                        if (monthOfYear < 9) {
                                            month = "0" + (monthOfYear + 1);
                                        }
                                        if (dayOfMonth < 10) {
                                            day = "0" + dayOfMonth;
                                        }
                                    }
                                }

                                // Only selectedDate changes here. dateTimeView is updated when the
                                // nested dialog is dismissed.
                                selectedDate = yearStr + "/" + month + "/" + day;

                            }
                        });
                timeView = (TextView) dialog.findViewById(R.id.event_time_picker_txt);
                // The time text starts from the shown value, zero-padded to HH:mm, so hour 9 and
                // minute 5 give 09:05.
                String Hour = "" + temp.get(Calendar.HOUR_OF_DAY);
                String Minute = "" + temp.get(Calendar.MINUTE);

                if (temp.get(Calendar.HOUR_OF_DAY) < 10) {
                    Hour = "0" + temp.get(Calendar.HOUR_OF_DAY);
                }
                if (temp.get(Calendar.MINUTE) < 10) {
                    Minute = "0" + temp.get(Calendar.MINUTE);
                }

                timeView.setText(Hour + ":" + Minute);
                timeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a 24-hour picker. TimeSetTextListener writes the chosen time into
                        // timeView.
                        new TimePickerDialog(getContext(), R.style.FragmentPickerPopup, new TimeSetTextListener(timeView),
                                calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE),
                                true).show();
                    }
                });


            }
        });


        spinner.setAdapter(strartAdapter);
        foodTypeSpinner.setAdapter(strartAdapter1);


        // Positions index the chart_items array: 0 carbs, 1 insulin, 2 medication, 3 activity and
        // any other position blood glucose, matching the save switch below.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each of the first four types swaps in its own subtype list and unit label. Only
                // insulin, and glucose in mmol/L, accept decimal input.
                if (position == 0) {
                    unitView.setVisibility(View.VISIBLE);
                    foodTypeSpinner.setVisibility(View.VISIBLE);

                    unitView.setText(R.string.carbs_unit_name);

                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ArrayAdapter<String> strartAdapter1 = new ArrayAdapter<String>(getContext(),
                            R.layout.spinner_item, getContext().getResources().getStringArray(R.array.food_type));
                    strartAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    foodTypeSpinner.setAdapter(strartAdapter1);
                    if (selectedSubtype != -1) { // we have edit event
                        foodTypeSpinner.setSelection(selectedSubtype);
                    }
                } else if (position == 1) {
                    unitView.setVisibility(View.VISIBLE);
                    foodTypeSpinner.setVisibility(View.VISIBLE);

                    unitView.setText(R.string.insulin_unit_name);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    ArrayAdapter<String> strartAdapter1 = new ArrayAdapter<String>(getContext(),
                            R.layout.spinner_item, getContext().getResources().getStringArray(R.array.yid_type));
                    strartAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    foodTypeSpinner.setAdapter(strartAdapter1);
                    if (selectedSubtype != -1) { // we have edit event
                        foodTypeSpinner.setSelection(selectedSubtype);
                    }
                } else if (position == 2) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    foodTypeSpinner.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setText(R.string.medic_unit_name);
                    ArrayAdapter<String> strartAdapter1 = new ArrayAdapter<String>(getContext(),
                            R.layout.spinner_item, getContext().getResources().getStringArray(R.array.medic_type));
                    strartAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    foodTypeSpinner.setAdapter(strartAdapter1);
                    if (selectedSubtype != -1) { // we have edit event
                        foodTypeSpinner.setSelection(selectedSubtype);
                    }
                } else if (position == 3) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    foodTypeSpinner.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setText(R.string.time_unit_name);
                    ArrayAdapter<String> strartAdapter1 = new ArrayAdapter<String>(getContext(),
                            R.layout.spinner_item, getContext().getResources().getStringArray(R.array.sport_type));
                    strartAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    foodTypeSpinner.setAdapter(strartAdapter1);
                    if (selectedSubtype != -1) { // we have edit event
                        foodTypeSpinner.setSelection(selectedSubtype);
                    }

                } else {
                    unitView.setVisibility(View.VISIBLE);
                    // Glucose has no subtype, so the subtype spinner is hidden. Its position is
                    // still read on save, but it is not passed to SaveBgRecordTask.
                    if (settings.unitsOfMeasure == 1) {
                        unitView.setText(R.string.mg_dL);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        unitView.setText(R.string.mmol_L);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                    foodTypeSpinner.setVisibility(View.GONE);
                }

                // For a new entry, changing the type clears the value and any error. When editing,
                // the loaded value stays.
                if (journalEvent == null) {
                    editText.setText("");
                    editText.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        foodTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Editing: the event's class picks the type position, and the value, time and subtype are
        // loaded. The type spinner is then locked so the type cannot change.
        if (journalEvent != null) {
            if (journalEvent instanceof PatientCarbsEvent) {
                ((Spinner) this.findViewById(R.id.event_type)).setSelection(0);
                PatientCarbsEvent ev = (PatientCarbsEvent) journalEvent;
                editText.setText("" + GlucoseUnits.formatValue(ev.getValue()));

                String dateT = formatDate.format(new Date(ev.timestamp));
                dateTimeView.setText(dateT);
                // The subtype spinner gets this index later, when the type listener runs and reads
                // selectedSubtype.
                selectedSubtype = (int) ev.mealType;
                eventDbId = ev.dbId;
            }
            if (journalEvent instanceof PatientInsulinEvent) {
                ((Spinner) this.findViewById(R.id.event_type)).setSelection(1);
                PatientInsulinEvent ev = (PatientInsulinEvent) journalEvent;
                editText.setText("" + ev.getValue());

                String dateT = formatDate.format(new Date(ev.timestamp));
                dateTimeView.setText(dateT);

                selectedSubtype = Integer.valueOf(ev.insulinType);
                eventDbId = ev.dbId;
            }
            if (journalEvent instanceof PatientMedicationEvent) {
                ((Spinner) this.findViewById(R.id.event_type)).setSelection(2);
                PatientMedicationEvent ev = (PatientMedicationEvent) journalEvent;
                editText.setText("" + GlucoseUnits.formatValue(ev.getValue()));

                String dateT = formatDate.format(new Date(ev.timestamp));
                dateTimeView.setText(dateT);

                selectedSubtype = Integer.valueOf(ev.medicationType);
                eventDbId = ev.dbId;
            }
            if (journalEvent instanceof PatientSportsEvent) {
                ((Spinner) this.findViewById(R.id.event_type)).setSelection(3);
                PatientSportsEvent ev = (PatientSportsEvent) journalEvent;
                editText.setText("" + GlucoseUnits.formatValue(ev.getValue()));

                String dateT = formatDate.format(new Date(ev.timestamp));
                dateTimeView.setText(dateT);

                selectedSubtype = Integer.valueOf(ev.sportType);
                eventDbId = ev.dbId;
            }
            if (journalEvent instanceof PatientNoCalibrationBg) {
                ((Spinner) this.findViewById(R.id.event_type)).setSelection(4);

                PatientNoCalibrationBg ev = (PatientNoCalibrationBg) journalEvent;
                double amountMgDl = ev.amount;

                int displayUnits = AppPrefs.getPatientSettings(context).unitsOfMeasure;
                // Units 0 shows the stored amount with one decimal in US format. Otherwise the
                // amount is multiplied by 18 and rounded up, so 5.5 becomes 99.0 and shows as 99.
                if (displayUnits != 0) {
                    amountMgDl = (ev.amount * 18.0);
                }

                String formattedAmount = displayUnits == 0
                        ? String.format(Locale.US, "%.1f %s", amountMgDl, "")
                        : String.format("%d %s", (int) Math.ceil(amountMgDl), "");
                editText.setText("" + formattedAmount);

                String dateT = formatDate.format(new Date(ev.timestamp));
                dateTimeView.setText(dateT);
                eventDbId = ev.dbId;
            }

            spinner.setEnabled(false);
            spinner.setClickable(false);
        }

        this.findViewById(R.id.save_event_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String stringDosage = editText.getText().toString();

                // Session start time and transmitter id are read from preferences on each save and
                // passed to every save task.
                long sensorStartTime = AppPrefs.getLong2(getContext(), "session_start_time", 0L);
                long ts = GlucoseUnits.getWarmupEndSeconds(getContext());
                String TransmitterId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");

                long minutesFromStart = TimeUnit.SECONDS.toMinutes(ts) - TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());

                // An empty value, or one equal to zero, shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(stringDosage) || (Double.parseDouble(stringDosage) == 0)) {
                    Toast.makeText(EventEntryDialog.this.getContext(), R.string.invalid_value,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The type comes from the spinner position, and the switch below uses the same
                    // cases.
                    int eventType = ((Spinner) EventEntryDialog.this.findViewById(R.id.event_type)).getSelectedItemPosition();

                    int entrySubType = foodTypeSpinner.getSelectedItemPosition();
                    // The shown date/time is parsed twice: once into a string with milliseconds
                    // and a numeric zone offset, and once into epoch milliseconds.
                    String itemValue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(GlucoseUnits.parseDate(dateTimeView.getText().toString()));

                    Calendar temp = Calendar.getInstance();
                    temp.setTime(GlucoseUnits.parseDate(dateTimeView.getText().toString()));

                    long time = temp.getTimeInMillis();

                    switch (eventType) {
                        case 0: { //carbs
                            // Each type gets its own save task with the same arguments. The
                            // original journalEvent is passed along, and it is null for a new
                            // entry.
                            new p_2<>(new CarbsEventSaveTask(new JournalEditor(EventEntryDialog.this), stringDosage, itemValue, time, TransmitterId, sensorStartTime, entrySubType, context, journalEvent))
                                    .v(g.a.v.a.c).s();
                            break;
                        }
                        case 1: { //insulin
                            new p_2<>(new InsulinSaveTask(new JournalEditor(EventEntryDialog.this), stringDosage, itemValue, time, TransmitterId, sensorStartTime, entrySubType, context, journalEvent))
                                    .v(g.a.v.a.c).s();
                            break;
                        }
                        case 2: { //drug
                            new p_2<>(new MedicationEventSaveTask(new JournalEditor(EventEntryDialog.this), stringDosage, itemValue, time, TransmitterId, sensorStartTime, entrySubType, context, journalEvent))
                                    .v(g.a.v.a.c).s();
                            break;
                        }
                        case 3: { //activity
                            new p_2<>(new SaveSportsEventTask(new JournalEditor(EventEntryDialog.this), stringDosage, itemValue, time, TransmitterId, sensorStartTime, entrySubType, context, journalEvent))
                                    .v(g.a.v.a.c).s();

                            break;
                        }
                        case 4: { //Calibration

                            // value in mmol/L scaled by 100
                            double amountMgDl = Double.parseDouble(stringDosage) * 100.0;
                            if (settings.unitsOfMeasure == 1) {
                                amountMgDl = amountMgDl / 18.0;
                            }

                            // The accepted range is 10 to 3000 in these scaled units, which is 0.1
                            // to 30.0 mmol/L or 1.8 to 540 mg/dL. The message shows the limits in
                            // the user's units, and mg/dL limits are rounded up, so 1.8 shows as
                            // 2.
                            if (amountMgDl < 10.0 || amountMgDl > 3000.0) {
                                int minUnits = AppPrefs.getPatientSettings(getContext()).unitsOfMeasure;
                                double minValue = minUnits != 0 ? 1.8 : 0.1;
                                String minText = minUnits == 0
                                        ? String.format("%.1f %s", minValue, "")
                                        : String.format("%d %s", (int) Math.ceil(minValue), "");
                                int maxUnits = AppPrefs.getPatientSettings(getContext()).unitsOfMeasure;
                                double maxValue = maxUnits != 0 ? 540.0 : 30.0;
                                String maxText = maxUnits == 0
                                        ? String.format("%.1f %s", maxValue, getContext().getString(R.string.mmol_L))
                                        : String.format("%d %s", (int) Math.ceil(maxValue), getContext().getString(R.string.mg_dL));
                                String outOfRangeMessage = EventEntryDialog.this.getContext().getString(
                                        R.string.calibration_range_alert, minText, maxText);

                                // An out-of-range value sets an error on the field and returns
                                // before any save task is created or the dialog closes.
                                editText.setError(outOfRangeMessage);
                                return;
                            }

                            new p_2<>(new SaveBgRecordTask(new JournalEditor(EventEntryDialog.this), (int) amountMgDl, itemValue, time, TransmitterId, sensorStartTime, journalEvent))
                                    .v(g.a.v.a.c).s();
                            break;
                        }
                    }


                    final n_2 myWork =
                            new n_2.a(WorkerUpdateRecord.class)
                                    .a();

                    ((d.g0.r) null).b().a(myWork);


                    // The dialog closes once a valid value has been handed to a save task.
                    dismiss();

                }
            }
        });


    }





}
