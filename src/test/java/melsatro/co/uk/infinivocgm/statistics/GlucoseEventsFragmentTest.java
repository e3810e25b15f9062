/*
 * Checks that GlucoseEventsFragment counts high and low glucose events per 3-hour slot of the day
 * and draws one data set per limit. Consecutive readings above the high limit form a single event,
 * and a reading equal to the limit is no event. slots() picks a data set by its label text and
 * copies out its counts.
 */
package melsatro.co.uk.infinivocgm.statistics;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.infinovo.androidmixp3share.R;

import e.g.a.a.h.b.a;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlucoseEventsFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    /** the events per 3-hour slot of the day in the data set with this label */
    private static float[] slots(GlucoseEventsFragment fragment, int label) {
        // Data sets are matched on the label resource's text; each entry's y becomes one slot
        // count, and a missing label fails the test.
        for (Object o : fragment.chart.getData().getDataSets()) {
            a set = (a) o;
            if (set.getLabel().equals(fragment.getString(label))) {
                float[] counts = new float[set.m0()];
                for (int i = 0; i < counts.length; i++) counts[i] = set.u0(i).y;
                return counts;
            }
        }
        throw new AssertionError("no data set " + fragment.getString(label));
    }

    @Test
    public void countsHighAndLowEventsPerThreeHoursOfTheDay() {
        // All readings fall on yesterday, so only one day has data.
        DateTime day = DateTime.now().minusDays(1).withTimeAtStartOfDay();
        // one high event from 08:00 to 08:10 (readings 5 minutes apart), another at 14:00 after a pause
        store(day.withTime(8, 0, 0, 0).getMillis(), 11.0);
        store(day.withTime(8, 5, 0, 0).getMillis(), 12.0);
        store(day.withTime(8, 10, 0, 0).getMillis(), 11.5);
        // After a gap of over five hours, 14:00 starts a second high event.
        store(day.withTime(14, 0, 0, 0).getMillis(), 10.5);
        // a low event at 02:00; 10.0 (the high limit itself) and in-range readings are no event
        store(day.withTime(2, 0, 0, 0).getMillis(), 3.2);
        store(day.withTime(20, 0, 0, 0).getMillis(), 10.0);
        store(day.withTime(21, 0, 0, 0).getMillis(), 6.0);

        GlucoseEventsFragment fragment = StatsFixture.show(new GlucoseEventsFragment());
        await(() -> fragment.chart.getData() != null);
        // The slot is the hour / 3: the 08:00 event falls in slot 2 and the 14:00 event in slot 4,
        // and the three readings from 08:00 to 08:10 count once.
        assertArrayEquals(new float[]{0, 0, 1, 0, 1, 0, 0, 0}, slots(fragment, R.string.high_limit_line_name), 0f);
        // The 02:00 low falls in slot 0.
        assertArrayEquals(new float[]{1, 0, 0, 0, 0, 0, 0, 0}, slots(fragment, R.string.low_limit_line_name), 0f);
        // One day has data, so the warning is formatted with 1 and 7.
        assertEquals(fragment.getString(R.string.data_available_for, 1, 7), fragment.binding.warning.getText().toString());
    }
}
