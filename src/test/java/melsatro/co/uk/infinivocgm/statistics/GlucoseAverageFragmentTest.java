/*
 * Checks that GlucoseAverageFragment averages the readings of the chosen days for each 3-minute
 * interval of the day. It uses 480 points with 0 where there is no data, and its warning states
 * how many days have data. Readings are stored before the fragment is shown, and the chart is
 * awaited because it fills in asynchronously.
 */
package melsatro.co.uk.infinivocgm.statistics;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.LineDataSet;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlucoseAverageFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    @Test
    public void averagesTheReadingsOfTheChosenDaysPerThreeMinutesOfTheDay() {
        DateTime yesterday = DateTime.now().minusDays(1).withTimeAtStartOfDay();
        DateTime twoDaysAgo = yesterday.minusDays(1);
        // 08:00-08:02 of two days: one 3-minute interval (the 160th of the day)
        store(yesterday.withTime(8, 0, 0, 0).getMillis(), 6.0);
        // 08:01 still falls in the 08:00 interval; the 10.0 at 08:02 from the other day joins it
        // too.
        store(yesterday.withTime(8, 1, 0, 0).getMillis(), 8.0);
        store(twoDaysAgo.withTime(8, 2, 0, 0).getMillis(), 10.0);
        store(twoDaysAgo.withTime(12, 0, 0, 0).getMillis(), 5.5); // interval 240

        // Shown only after every reading is stored, so the first load already sees them.
        GlucoseAverageFragment fragment = StatsFixture.show(new GlucoseAverageFragment());
        await(() -> fragment.chart.getData() != null);
        LineDataSet set = (LineDataSet) fragment.chart.getData().getDataSetByIndex(0);
        // Twenty 3-minute intervals an hour times 24 hours give 480 points.
        assertEquals(480, set.m0());
        // Interval 160 is 480 minutes / 3; readings 6.0, 8.0 and 10.0 from two days average to
        // 8.0.
        assertEquals(8.0f, set.u0(160).y, 0.001);
        assertEquals(5.5f, set.u0(240).y, 0.001);
        // An interval with no readings holds exactly 0.
        assertEquals(0f, set.u0(161).y, 0f);
        // Readings fall on two days, so the warning is formatted with 2 and 7.
        assertEquals(fragment.getString(com.infinovo.androidmixp3share.R.string.data_available_for, 2, 7),
                fragment.binding.warning.getText().toString());
    }
}
