package melsatro.co.uk.infinivocgm.statistics;

import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import app.db.dao.BgReadingDaoImpl;
import app.export.excel.AppPrefs;
import app.statistics.BaseRangeFragment;
import app.statistics.GlucoseEventsAxisFormatter;
import app.statistics.GlucoseEventsObserver;
import com.github.mikephil.charting.charts.BarChart;
import e.g.a.a.c.c_2;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import org.joda.time.DateTime;
import org.joda.time.Duration;

// High and low glucose events by time of day: an event is a run of readings above the high (or below the low) limit;
// events are counted in eight 3-hour slots of the day by the time they start.
public class GlucoseEventsFragment extends BaseRangeFragment {
    public LiveData<List<BgReading>> shownReadings; // the range shown: its observer goes when another range is loaded
    // readings further apart than this start a new event
    public static final long EVENT_GAP_MILLIS = TimeUnit.MINUTES.toMillis(15);

    public List<BgReading> primaryReadings = new ArrayList<>();
    public List<BgReading> secondaryReadings = new ArrayList<>();
    public int[] hourlyCountsPrimary = new int[8];
    public int[] hourlyCountsSecondary = new int[8];

    // oldest reading first
    public static final class ReadingTimeComparator implements Comparator<BgReading> {
        public ReadingTimeComparator(GlucoseEventsFragment fragment) {
        }

        @Override
        public int compare(BgReading a, BgReading b) {
            return Long.compare(a.time, b.time);
        }
    }

    // oldest reading first
    public static final class ReadingTimeOrderComparator implements Comparator<BgReading> {
        public ReadingTimeOrderComparator(GlucoseEventsFragment fragment) {
        }

        @Override
        public int compare(BgReading a, BgReading b) {
            return Long.compare(a.time, b.time);
        }
    }

    // counts the events of the (time-sorted) readings: high ones (1) into the secondary slots, which the observer
    // charts as the high-limit set, low ones (0) into the primary slots, charted as the low-limit set
    public void countReadingsByHour(List<BgReading> readings, int primary) {
        int[] counts = primary == 1 ? hourlyCountsSecondary : hourlyCountsPrimary;
        long previousTime = Long.MIN_VALUE;
        for (BgReading reading : readings) {
            if (previousTime == Long.MIN_VALUE || reading.time - previousTime > EVENT_GAP_MILLIS) {
                counts[new DateTime(reading.time).getHourOfDay() / 3]++;
            }
            previousTime = reading.time;
        }
    }

    @Override
    public c_2 createChart() {
        return new BarChart(getContext());
    }

    @Override
    public void configureChart(c_2 chart) {
        BarChart barChart = (BarChart) chart;
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.getAxisLeft().g = new GlucoseEventsAxisFormatter(this);
    }

    @Override
    public void loadRange(DateTime start, DateTime end) {
        int numberOfDays = (int) Math.abs(new Duration(start, end).getStandardDays());
        long[] dayBoundaries = new long[numberOfDays + 1];
        for (int i = 0; i < dayBoundaries.length; i++) {
            dayBoundaries[i] = start.withTimeAtStartOfDay().plusDays(i).getMillis();
        }
        String transmitterId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");
        long sessionStartTime = AppPrefs.getLong(getContext(), "session_start_time", 0L);
        BgReadingDaoImpl dao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
        if (shownReadings != null) shownReadings.removeObservers(getViewLifecycleOwner());
        (shownReadings = dao.getLiveReadingsInRange(start.getMillis(), end.getMillis(), transmitterId, TimeUnit.SECONDS.toMillis(sessionStartTime)))
                .observe(getViewLifecycleOwner(), new GlucoseEventsObserver(this, numberOfDays, dayBoundaries));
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
