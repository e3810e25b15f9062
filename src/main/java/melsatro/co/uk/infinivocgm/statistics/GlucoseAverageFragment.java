/*
 * Draws a line chart with zoom and scaling turned off. loadRange works out the day boundaries of
 * the chosen range, then observes the stored readings between start and end for the current
 * transmitter and session. GlucoseAverageObserver receives each list of readings, together with
 * the day count and the boundaries. The two interval fields hold the fragment's state for those
 * averages.
 */
package melsatro.co.uk.infinivocgm.statistics;

import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import app.db.dao.BgReadingDaoImpl;
import app.export.excel.AppPrefs;
import app.statistics.BaseRangeFragment;
import app.statistics.GlucoseAverageObserver;
import com.github.mikephil.charting.charts.LineChart;
import e.g.a.a.c.c_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import org.joda.time.DateTime;
import org.joda.time.Duration;

// Average glucose over the day: the readings of the chosen days, averaged per 3-minute interval of the day (480 intervals).
public class GlucoseAverageFragment extends BaseRangeFragment {
    public LiveData<List<BgReading>> shownReadings; // the range shown: its observer goes when another range is loaded
    // per interval: [number of readings, sum of values]
    public double[][] intervalAverages = new double[480][2];
    public ArrayList<ArrayList<BgReading>> intervalReadings = new ArrayList<>();

    @Override
    public c_2 createChart() {
        return new LineChart(getContext());
    }

    @Override
    public void configureChart(c_2 chart) {
        LineChart lineChart = (LineChart) chart;
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDrawGridBackground(false);
    }

    @Override
    public void loadRange(DateTime start, DateTime end) {
        // getStandardDays drops any part of a day, so a range of 6 days and 23 hours counts as 6.
        // abs keeps the count positive if end comes before start.
        int numberOfDays = (int) Math.abs(new Duration(start, end).getStandardDays());
        // There is one more boundary than days. For 7 days the array holds the midnights of start
        // plus 0 through 7, so every day is bounded at both ends.
        long[] dayBoundaries = new long[numberOfDays + 1];
        for (int i = 0; i < dayBoundaries.length; i++) {
            dayBoundaries[i] = start.withTimeAtStartOfDay().plusDays(i).getMillis();
        }
        String transmitterId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");
        // The session start is stored in seconds and converted to milliseconds in the query below.
        long sessionStartTime = AppPrefs.getLong(getContext(), "session_start_time", 0L);
        BgReadingDaoImpl dao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
        if (shownReadings != null) shownReadings.removeObservers(getViewLifecycleOwner());
        (shownReadings = dao.getLiveReadingsInRange(start.getMillis(), end.getMillis(), transmitterId, TimeUnit.SECONDS.toMillis(sessionStartTime)))
                .observe(getViewLifecycleOwner(), new GlucoseAverageObserver(this, numberOfDays, dayBoundaries));
    }

    @Override
    public void styleFirstLabel(TextView first) {
        first.setVisibility(View.GONE);
    }

    @Override
    public void styleSecondLabel(TextView second) {
        second.setVisibility(View.GONE);
    }
}
