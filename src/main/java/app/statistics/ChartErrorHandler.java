/*
 * Maps a pair of reading and calibration lists to a HomeChartUiModel by plotting both against one
 * shared origin: the earliest of now and each list's first entry. That origin is also stored on
 * the fragment as lastRefreshTime.
 */
package app.statistics;

import android.util.Pair;
import app.export.excel.GlucoseUnits;
import com.github.mikephil.charting.data.LineDataSet;
import e.g.a.a.e.n_2;
import e.g.a.a.e.o_2;
import e.g.a.a.e.p_2;
import java.util.ArrayList;
import java.util.List;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.uiModels.HomeChartUiModel;
import melsatro.co.uk.infinivocgm.statistics.HistoricalReadingsFragment;

// Builds the historical readings chart from (readings, calibrations): one line of the readings and the calibration
// points, x in units of 100 seconds after the first value (HistoricalReadingsAxisFormatter turns it back into a time).
public final class ChartErrorHandler implements g.a.r.j_2 {
    public final HistoricalReadingsFragment fragment;

    public ChartErrorHandler(HistoricalReadingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object o) {
        Pair pair = (Pair) o;
        List<BgReading> readings = (List<BgReading>) pair.first;
        List<BgReading> calibrations = (List<BgReading>) pair.second;
        // Starting from now gives an empty pair an origin too; get(0) is taken as each list's
        // earliest entry, so both lists must be in ascending time order.
        long first = System.currentTimeMillis();
        if (!readings.isEmpty()) {
            first = Math.min(first, readings.get(0).time);
        }
        if (!calibrations.isEmpty()) {
            first = Math.min(first, calibrations.get(0).time);
        }
        fragment.lastRefreshTime = first;
        // unitsOfMeasure 1 passes true to convertForDisplay; any other value passes false.
        boolean mgdl = fragment.settings.unitsOfMeasure == 1;
        p_2 lineData = new p_2();
        // Readings are added first and calibrations second, so the data set's index tells the two
        // apart.
        lineData.a(buildSet(readings, first, mgdl));
        lineData.a(buildSet(calibrations, first, mgdl));
        lineData.l(false);
        n_2 chartData = new n_2();
        chartData.j = lineData;
        chartData.k();
        // With no readings, the latest value is a placeholder of 0.0 at the current time rather
        // than null.
        BgReading latest = readings.isEmpty() ? new BgReading(System.currentTimeMillis(), 0.0d) : readings.get(readings.size() - 1);
        return new HomeChartUiModel(chartData, latest, 0, readings);
    }

    public LineDataSet buildSet(List<BgReading> values, long first, boolean mgdl) {
        ArrayList<o_2> entries = new ArrayList<>();
        for (BgReading reading : values) {
            // Milliseconds are cut to whole seconds before the division: a reading 250,999 ms
            // after the origin gives 250 s and x = 2.5.
            float x = ((reading.time - first) / 1000L) / 100.0f;
            entries.add(new o_2(x, (float) GlucoseUnits.convertForDisplay(reading.value, mgdl)));
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.p = entries;
        set.H0();
        return set;
    }
}
