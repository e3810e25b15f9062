/*
 * RecyclerView adapter that shows JournalEvent entries as logbook rows with a time, icon,
 * description and value. Every row uses one layout and one view holder type. onBindViewHolder
 * chooses the icon, text and value format from the event's runtime class through a chain of
 * separate instanceof checks. Glucose readings are compared with the high and low thresholds from
 * the stored patient settings, using a different rounding rule for each unit setting. The public
 * events list is the only data source for both count and binding, so callers must notify the
 * adapter after changing it.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.LogBgReading;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.infinovo.androidmixp3share.R;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LogbookAdapter extends RecyclerView.Adapter {

    public List<JournalEvent> events = new ArrayList<>();
    /**
     * SimpleDateFormat is not thread-safe. This instance is shared by every bind, which works only
     * because binding happens on the UI thread.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");


    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Caches the four row views so binding does not repeat findViewById for every recycled row.
     */
    public class LogbookViewHolder extends RecyclerView.ViewHolder{
        public TextView timeView;
        public TextView descriptionView;
        public TextView valueView;
        public ImageView iconView;

        public LogbookViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.logbook_item_time);
            valueView = (TextView) itemView.findViewById(R.id.logbook_item_value);
            descriptionView = (TextView) itemView.findViewById(R.id.logbook_item_description);
            iconView = (ImageView) itemView.findViewById(R.id.logbook_item_image);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still applies its layout params.
        View contactView = inflater.inflate(R.layout.logbook_recycler_item, parent, false);
        LogbookViewHolder viewHolder = new LogbookViewHolder(contactView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LogbookViewHolder.
        LogbookViewHolder viewHolder = (LogbookViewHolder) holder;
        JournalEvent event = events.get(position);

        // Only the 24-hour time is shown; the row carries no date.
        viewHolder.timeView.setText(timeFormat.format(event.getTimestamp()));
        PatientSettings patient_settings = AppPrefs.getPatientSettings(viewHolder.valueView.getContext());
        float bgthreshold_hi;        float bgthreshold_lo;
        if(AppPrefs.getPatientSettings(viewHolder.valueView.getContext()).unitsOfMeasure != 0)
        {
            bgthreshold_hi = (float)(patient_settings.highThreshold * 18.0);
            bgthreshold_lo = (float)(patient_settings.lowThreshold * 18.0);
        }else
        {
            bgthreshold_hi = (float)(patient_settings.highThreshold);
            bgthreshold_lo = (float)(patient_settings.lowThreshold);
        }
        // Rows are recycled, so both branches set clickable. Readings and alarms are never
        // clickable; every other event type is.
        if (event instanceof LogBgReading || event instanceof BgReading || event instanceof PatientAlarmEvent )
        {
            viewHolder.itemView.setClickable(false);

        }else {
            viewHolder.itemView.setClickable(true);
        }
        // bg calibration
        if (event instanceof BgReading)
        {
            if (((BgReading) event).isCalibration)
            {
                viewHolder.iconView.setImageResource(R.mipmap.ic_bg_new_logbook);
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                viewHolder.descriptionView.setText(R.string.logbook_calibration);
                viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                        .format( true));

            }
        }
        // A LogBgReading takes one of three paths. Calibration readings show the calibration text.
        // Abnormal readings show "--" and the invalid-reading text. Any other reading is graded
        // against the thresholds.
        if (event instanceof LogBgReading )
        {
            LogBgReading _eLogBgReading = (LogBgReading) event;
            if (_eLogBgReading.isCalibration) {
                viewHolder.iconView.setImageResource(R.mipmap.ic_bg_new_logbook);
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                viewHolder.descriptionView.setText(R.string.logbook_calibration);
                viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                        .format( true));

            }else if(_eLogBgReading.isAbnormal)
            {
                // Colour 0 is fully transparent, which clears any background left from the row's
                // previous use.
                viewHolder.iconView.setBackgroundColor(0);
                viewHolder.iconView.setImageResource(R.mipmap.icon_new_invailad);
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                viewHolder.descriptionView.setText(R.string.invalid_reading);
                viewHolder.valueView.setText("--");
            }
            else {
                // With unit 0, the inner check sees unit 0 as well, so the raw value goes through
                // roundForDisplay unscaled. It is then compared strictly, so a value equal to a
                // threshold counts as in range.
                if(patient_settings.unitsOfMeasure == 0) {
                    if(((float) GlucoseUnits.roundForDisplay(
                            AppPrefs.getPatientSettings(viewHolder.valueView.getContext()).unitsOfMeasure != 0
                                    ? _eLogBgReading.getValue() * 18.0
                                    : _eLogBgReading.getValue()))>
                            bgthreshold_hi )
                    {
                        viewHolder.iconView.setBackgroundColor(0);

                        // High icon only when the rounded value is strictly above the high
                        // threshold. The description is hidden but its text is still cleared, so
                        // recycled rows do not keep old text.
                        viewHolder.iconView.setImageResource(R.drawable.ic_bg_high_24dp);
                        viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                        viewHolder.descriptionView.setText("");
                        viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                                .format( true));
                    }else if(((float) GlucoseUnits.roundForDisplay(
                            AppPrefs.getPatientSettings(viewHolder.valueView.getContext()).unitsOfMeasure != 0
                                    ? _eLogBgReading.getValue() * 18.0
                                    : _eLogBgReading.getValue()))<
                            bgthreshold_lo )
                    {
                        viewHolder.iconView.setBackgroundColor(0);

                        // Low icon only when the rounded value is strictly below the low
                        // threshold.
                        viewHolder.iconView.setImageResource(R.drawable.ic_bg_low_24dp);
                        viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                        viewHolder.descriptionView.setText("");
                        viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                                .format( true));
                    }else
                    {
                        viewHolder.iconView.setBackgroundColor(0);

                        viewHolder.iconView.setImageResource(R.drawable.ic_bg_24dp);
                        viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                        viewHolder.descriptionView.setText("");
                        viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                                .format( true));
                    }
                }else
                {
                    // For other units, the value is scaled by 18 and rounded up, and the threshold
                    // is passed through roundUpForCompare. For example, 7.23 becomes 130.14, which
                    // ceil turns into 131. Ceil means a fractional excess always counts against
                    // the high threshold.
                    if((int) Math.ceil(
                            AppPrefs.getPatientSettings(viewHolder.valueView.getContext()).unitsOfMeasure != 0
                                    ? _eLogBgReading.getValue() * 18.0
                                    : _eLogBgReading.getValue())>
                            GlucoseUnits.roundUpForCompare(bgthreshold_hi) )
                    {
                        viewHolder.iconView.setBackgroundColor(0);

                        viewHolder.iconView.setImageResource(R.drawable.ic_bg_high_24dp);
                        viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                        viewHolder.descriptionView.setText("");
                        viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                                .format( true));
                    }else if(
                            (int) Math.ceil(
                                    AppPrefs.getPatientSettings(viewHolder.valueView.getContext()).unitsOfMeasure != 0
                                            ? _eLogBgReading.getValue() * 18.0
                                            : _eLogBgReading.getValue())<
                                    GlucoseUnits.roundUpForCompare(bgthreshold_lo) )
                    {
                        viewHolder.iconView.setBackgroundColor(0);

                        viewHolder.iconView.setImageResource(R.drawable.ic_bg_low_24dp);
                        viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                        viewHolder.descriptionView.setText("");
                        viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                                .format( true));
                    }else
                    {
                        viewHolder.iconView.setBackgroundColor(0);

                        viewHolder.iconView.setImageResource(R.drawable.ic_bg_24dp);
                        viewHolder.descriptionView.setVisibility(View.INVISIBLE);
                        viewHolder.descriptionView.setText("");
                        viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                                .format( true));
                    }
                }

                viewHolder.iconView.setImageResource(R.mipmap.bgreading_logbook);
            }
        }
        if (event instanceof PatientCarbsEvent)
        {
            viewHolder.iconView.setImageResource(R.mipmap.carbs_logbook);
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(R.string.diet);
            viewHolder.valueView.setText(viewHolder.itemView.getContext().getString(R.string.journal_carbs_grams, event.getValue()));
            // Returning true consumes the long-press on carb rows, so no default long-click
            // handling follows.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        if (event instanceof PatientInsulinEvent)
        {
            viewHolder.iconView.setImageResource(R.mipmap.insulin_logbook);
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(R.string.insulin);
            viewHolder.valueView.setText(viewHolder.itemView.getContext().getString(R.string.journal_insulin_units, event.getValue()));
        }
        if (event instanceof PatientAlarmEvent)
        {
            viewHolder.iconView.setImageResource(R.mipmap.warning_logbook);
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            // android.R.string.untitled is the fallback for any alarmType outside 0 to 3.
            int desc = android.R.string.untitled;
            // 0 maps to urgent low, 1 to low, 2 to high, and 3 to sensor fault.
            switch (((PatientAlarmEvent) event).alarmType) {
                case 2:
                    desc = R.string.high_event;
                    break;
                case 1:
                    desc = R.string.low_event;
                    break;
                case 0:
                    desc = R.string.urgent_low_event;
                    break;
                case 3:
                    desc = R.string.sensor_fault_notification;
                    break;
            }
            String durationstr = "";
            // The pause note is appended on a second line only when the snooze duration is
            // non-zero.
            if (event.getSnoozeDuration() != 0) {
                durationstr = "\n" + viewHolder.itemView.getContext().getString(
                        R.string.alram_alert_pause,
                        event.getSnoozeDuration());
            }

            viewHolder.descriptionView.setText(viewHolder.itemView.getContext().getString(desc) + durationstr);
            // Alarm values use the same ThresholdFormatter as readings, so they follow the unit
            // setting.
            viewHolder.valueView.setText(new GlucoseUnits.ThresholdFormatter(viewHolder.valueView.getContext(), event.getValue())
                    .format( true));
        }
        if (event instanceof PatientMedicationEvent)
        {
            viewHolder.iconView.setImageResource(R.mipmap.medication_logbook);
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(R.string.medication);
            viewHolder.valueView.setText(viewHolder.itemView.getContext().getString(R.string.journal_medication_mg, event.getValue()));
        }
        if (event instanceof PatientSportsEvent)
        {
            viewHolder.iconView.setImageResource(R.mipmap.sports_logbook);
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(R.string.movement);
            viewHolder.valueView.setText(viewHolder.itemView.getContext().getString(R.string.journal_sports_steps, event.getValue()));
        }
        if (event instanceof PatientNoCalibrationBg)
        {
            viewHolder.iconView.setImageResource(R.mipmap.icon_new_calibration_bg);
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(R.string.add_event_bg_records);
            // Unit 0 prints one decimal with the mmol/L label. Other units print the value times
            // 18, rounded up, with mg/dL. For example, 5.5 becomes "5.5 mmol/L" or "99 mg/dL".
            // String.format uses the default locale, so the decimal separator may be a comma.
            viewHolder.valueView.setText(AppPrefs.getPatientSettings(viewHolder.valueView.getContext()).unitsOfMeasure == 0 ?
            String.format("%.1f %s",
                    event.getValue(),
                    viewHolder.valueView.getContext().getString(R.string.mmol_L))
                    : String.format("%d %s", (int)Math.ceil(event.getValue()*18), viewHolder.valueView.getContext().getString(R.string.mg_dL)));

        }
    }

}
