/*
 * Sets tvContent for the highlighted entry, then calls the superclass a. l_2 and j_2 entries get
 * the same texts as in BgReadingMarkerView. Any other entry is described from the ChartShowModel
 * in its d field. That model's getCaliOrReadFlg sets the text colour and whether a() or getValue
 * appears under getCurDate.
 */
package app.chart;

import melsatro.co.uk.infinivocgm.models.ChartShowModel;

import android.content.Context;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import e.g.a.a.d.f_2;
import e.g.a.a.e.g_2;
import e.g.a.a.e.j_2;
import e.g.a.a.e.l_2;
import e.g.a.a.e.o_2;

public class ChartMarkerView extends f_2 {
    public TextView contentView = ((TextView) findViewById(R.id.tvContent));

    public ChartMarkerView(Context context, int i) {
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
            // Only the caption and unit vary with the event kind; the amount is always printed as
            // 0.0, and an unmatched d keeps the bare 0.0.
            if ("carb".equals(eventEntry.d)) {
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
            // d is cast straight to ChartShowModel, so any other non-null type stored there throws
            // ClassCastException.
            Object obj = entry.d;
            if (obj != null) {
                ChartShowModel chartShowModel = (ChartShowModel) obj;
                // Flag 1 is the only case coloured light_blue_A400; flag 2 and every other flag
                // use chart_bg_indicator.
                if (chartShowModel.getCaliOrReadFlg() == 1) {
                    this.contentView.setTextColor(getResources().getColor(R.color.light_blue_A400));
                    TextView textView2 = this.contentView;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(chartShowModel.getCurDate());
                    sb5.append("\n");
                    sb5.append(entry.a());
                    textView2.setText(sb5.toString());
                } else if (chartShowModel.getCaliOrReadFlg() == 2) {
                    this.contentView.setTextColor(getResources().getColor(R.color.chart_bg_indicator));
                    TextView textView3 = this.contentView;
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(chartShowModel.getCurDate());
                    sb6.append("\n");
                    sb6.append((float) chartShowModel.getValue());
                    textView3.setText(sb6.toString());
                } else {
                    this.contentView.setTextColor(getResources().getColor(R.color.chart_bg_indicator));
                    TextView textView4 = this.contentView;
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(chartShowModel.getCurDate());
                    sb7.append("\n");
                    sb7.append(entry.a());
                    textView4.setText(sb7.toString());
                }
            } else {
                // No colour is set on this path, so the view keeps the colour from the last entry
                // that had a model.
                TextView textView5 = this.contentView;
                StringBuilder sb8 = new StringBuilder();
                sb8.append(entry.a());
                sb8.append("");
                textView5.setText(sb8.toString());
            }
        }
        super.a(entry, highlight);
    }

    @Override
    public e.g.a.a.m.e_2 getOffset() {
        // The offset is minus half the width and minus the full height, so a 300 by 90 view gets
        // (-150, -90).
        return new e.g.a.a.m.e_2((float) (-(getWidth() / 2)), (float) (-getHeight()));
    }
}
