/*
 * Checks the daily patterns screen, which draws one day's readings on a line chart. It opens on
 * today, which has no readings, with firstButton hidden. The previous and next day buttons move
 * through the days and the title shows the date. StatsFixture supplies the session, stores
 * readings and hosts the fragment, and await polls for the chart to update.
 */
package melsatro.co.uk.infinivocgm.statistics;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.github.mikephil.charting.data.LineDataSet;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyPatternsFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    private static LineDataSet line(DailyPatternsFragment fragment) {
        return (LineDataSet) fragment.chart.getData().getDataSetByIndex(0);
    }

    @Test
    public void showsOneDayAndMovesToThePreviousAndNextDay() {
        // the day "previous" shows (the screen takes the day of the time one hour on)
        DateTime previousDay = DateTime.now().minusDays(1).plusHours(1).withTimeAtStartOfDay();
        // Two readings on the day shown as previous, plus one the day before, which must stay off
        // the chart so only two entries appear.
        store(previousDay.withTime(8, 0, 0, 0).getMillis(), 5.0);
        store(previousDay.withTime(9, 0, 0, 0).getMillis(), 7.5);
        store(previousDay.minusDays(1).withTime(8, 0, 0, 0).getMillis(), 9.0);

        DailyPatternsFragment fragment = StatsFixture.show(new DailyPatternsFragment());
        await(() -> fragment.chart.getData() != null);
        // No reading is stored today, so the opening day's line is empty.
        assertEquals(0, line(fragment).m0()); // nothing today
        assertEquals(View.GONE, fragment.binding.firstButton.getVisibility());

        fragment.binding.lastDayButton.performClick();
        await(() -> line(fragment).m0() == 2);
        assertEquals(5.0f, line(fragment).u0(0).y, 0.001);
        assertEquals(7.5f, line(fragment).u0(1).y, 0.001);
        // 08:00 is 28,800 s into the day, which gives 288 on the x axis.
        assertEquals(8 * 3600 / 100f, line(fragment).u0(0).x, 0.001); // x: units of 100 s into the day
        // The title shows the displayed day in the dd MMM YYYY pattern.
        assertEquals(previousDay.toString("dd MMM YYYY"), fragment.binding.title.getText().toString());

        fragment.binding.nextDayButton.performClick();
        // Moving on a day returns to today, which is empty again.
        await(() -> line(fragment).m0() == 0);
    }
}
