/*
 * Fills the marker's tvContent text for the highlighted entry, then calls the superclass a. An l_2
 * entry shows 0.0 and a j_2 entry shows an event label chosen by its d string. Any other entry
 * shows a clock time from b(), one dated line per BgReading in its d list, and an average line
 * from a().
 */
package app.chart;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.content.Context;
import android.widget.TextView;

import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import common.util.AppUtils;

import e.g.a.a.d.f_2;
import e.g.a.a.e.g_2;
import e.g.a.a.e.j_2;
import e.g.a.a.e.l_2;
import e.g.a.a.e.o_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BgReadingMarkerView extends f_2 {
    public TextView contentView = ((TextView) findViewById(R.id.tvContent));

    public BgReadingMarkerView(Context context, int i) {
        super(context, i);
    }

    @Override
    public void a(o_2 entry, e.g.a.a.g.d_2 highlight) {
        if (entry instanceof l_2) {
            this.contentView.setText("0.0");
        } else if (entry instanceof j_2) {
            g_2 eventEntry = (j_2) entry;
            TextView textView = this.contentView;
            String str = "0.0";
            if ("carb".equals(eventEntry.d)) {
                // Each known event kind shows its caption, then on a second line the literal
                // amount 0.0 and its unit; any other d value leaves plain 0.0.
                str = getResources().getString(R.string.add_event_carbs) + "\n" + 0.0f + "" + getResources().getString(R.string.carbs_unit_name);
            } else if ("insulin".equals(eventEntry.d)) {
                str = getResources().getString(R.string.add_event_insulin) + "\n" + 0.0f + "" + getResources().getString(R.string.insulin_unit_name);
            } else if ("medication".equals(eventEntry.d)) {
                str = getResources().getString(R.string.add_event_medication) + "\n" + 0.0f + "" + getResources().getString(R.string.medic_unit_name);
            } else if ("sport".equals(eventEntry.d)) {
                str = getResources().getString(R.string.add_event_sports) + "\n" + 0.0f + "" + getResources().getString(R.string.time_unit_name);
            }
            textView.setText(str);
        } else {
            // x index is in steps of three minutes
            int totalMinutes = (int) (entry.b() * 3.0f);
            // Example: a b() of 250 gives 750 minutes, or 12 hours and 30 minutes, shown as 12:30.
            // A b() of 45 gives 135 minutes, shown as 02:15. Hours do not wrap, so 500 shows
            // 25:00.
            int hours = totalMinutes / 60;
            String hourText = "" + hours;
            int minutes = totalMinutes % 60;
            String minuteText = "" + minutes;
            if (hours < 10) {
                hourText = AppUtils.concatNumber("0", hours);
            }
            if (minutes < 10) {
                minuteText = AppUtils.concatNumber("0", minutes);
            }
            String text = AppUtils.concatThree(hourText, ":", minuteText);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Object obj = entry.d;
            // d must be null or a List of BgReading. Each reading appends its yyyy/MM/dd date, a
            // full-width colon and its value, passed through convertUnits and then roundValue.
            // Whether unitsOfMeasure equals mg is the flag for convertUnits.
            if (obj != null && ((List) obj).size() > 0) {
                for (int i3 = 0; i3 < ((List) entry.d).size(); i3++) {
                    StringBuilder builder = AppUtils.newBuilder(text, "\n");
                    builder.append(simpleDateFormat.format(new Date(((BgReading) ((List) entry.d).get(i3)).time)));
                    builder.append("：");
                    builder.append((float) GlucoseUnits.roundValue(GlucoseUnits.convertUnits(((BgReading) ((List) entry.d).get(i3)).getValue(), ((BgReading) ((List) entry.d).get(i3)).unitsOfMeasure.equals("mg"))));
                    text = builder.toString();
                }
            }
            // The average line is added even when d is null or empty, so the text never ends at
            // the time alone.
            StringBuilder summary = AppUtils.newBuilder(text, "\n");
            summary.append(getResources().getString(R.string.ave_bgreading_value));
            summary.append("：");
            summary.append(entry.a());
            this.contentView.setText(summary.toString());
        }
        super.a(entry, highlight);
    }

    @Override
    public e.g.a.a.m.e_2 getOffset() {
        // The offset is minus half the width, using integer division, and minus the full height,
        // so a 201 by 80 view gets (-100, -80).
        return new e.g.a.a.m.e_2((float) (-(getWidth() / 2)), (float) (-getHeight()));
    }
}
