package melsatro.co.uk.infinivocgm.statistics;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.infinovo.androidmixp3share.R;

import e.g.a.a.h.b.a;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class TimeInTargetFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    /** the five bars, in percent: urgent low, low, in range, high, very high */
    private static float[] percents(TimeInTargetFragment fragment) {
        a set = (a) fragment.chart.getData().getDataSetByIndex(0);
        float[] values = new float[set.m0()];
        for (int i = 0; i < values.length; i++) values[i] = set.u0(i).y;
        return values;
    }

    @Test
    public void showsThePercentBelowInAndAboveTheTargetForTheChosenRange() {
        long now = System.currentTimeMillis();
        // default settings: urgent low 3.0, low 3.9, high 10.0, very high 13.0 mmol/L
        double[] values = {2.5, 3.5, 6.0, 7.0, 11.0, 14.0};
        for (int i = 0; i < values.length; i++) store(now - (i + 1) * 300_000L, values[i]);
        store(DateTime.now().minusDays(10).getMillis(), 6.5); // only in the 14-day range

        TimeInTargetFragment fragment = StatsFixture.show(new TimeInTargetFragment());
        await(() -> fragment.chart.getData() != null);
        float third = 100f / 6, sixth = 100f / 6;
        float[] week = percents(fragment);
        assertEquals(5, week.length);
        assertEquals(sixth, week[0], 0.01);
        assertEquals(sixth, week[1], 0.01);
        assertEquals(2 * third, week[2], 0.01);
        assertEquals(sixth, week[3], 0.01);
        assertEquals(sixth, week[4], 0.01);
        assertEquals("Target range 3.9 – 10.0 mmol/L", fragment.binding.description.getText().toString());

        fragment.binding.secondButton.performClick(); // 14 days
        await(() -> Math.abs(percents(fragment)[2] - 300f / 7) < 0.01);
        assertEquals(100f / 7, percents(fragment)[0], 0.01);
    }

    @Test
    public void aReadingExactlyAtAThresholdCountsInTheRangeAboveIt() {
        long now = System.currentTimeMillis();
        double[] atThresholds = {3.0, 3.9, 10.0, 13.0};
        for (int i = 0; i < atThresholds.length; i++) store(now - (i + 1) * 300_000L, atThresholds[i]);

        TimeInTargetFragment fragment = StatsFixture.show(new TimeInTargetFragment());
        await(() -> fragment.chart.getData() != null);
        float[] bars = percents(fragment);
        assertEquals(0f, bars[0], 0.01);   // 3.0 is not below the urgent low
        assertEquals(25f, bars[1], 0.01);  // 3.0 is low
        assertEquals(25f, bars[2], 0.01);  // 3.9 is in range
        assertEquals(25f, bars[3], 0.01);  // 10.0 is high
        assertEquals(25f, bars[4], 0.01);  // 13.0 is very high
    }

    @Test
    public void anEmptyRangeShowsNoPercentsAndTheDaysWithoutData() {
        TimeInTargetFragment fragment = StatsFixture.show(new TimeInTargetFragment());
        await(() -> fragment.chart.getData() != null);
        for (float bar : percents(fragment)) assertEquals(0f, bar, 0f);
        assertEquals(View.VISIBLE, fragment.binding.warning.getVisibility());
        assertEquals(fragment.getString(R.string.data_available_for, 0, 7), fragment.binding.warning.getText().toString());
    }

    @Test
    public void theStatisticsTabsMenuLeadsToTimeInTarget() {
        InfinovoCloudServer server = TestCloud.start(); // the home screen asks the cloud for the latest version
        AppHarness.prepare();
        ActivityController<SingleActivity> app = AppHarness.launch();
        SingleActivity activity = app.get();
        activity.findViewById(R.id.navbar_reports).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StatsFixture.shown(activity, ReportChartFragment.class);

        Menu toolbarMenu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Statistics", toolbarMenu.getItem(0).getTitle().toString());
        toolbarMenu.performIdentifierAction(toolbarMenu.getItem(0).getItemId(), 0);
        ListView popup = AppTestSupport.find(shadowOf(AppHarness.app()).getLatestPopupWindow().getContentView(), ListView.class);
        assertEquals("Time in target", ((MenuItem) popup.getItemAtPosition(5)).getTitle().toString());
        popup.performItemClick(null, 5, 0);
        shadowOf(Looper.getMainLooper()).idle();
        StatsFixture.shown(activity, TimeInTargetFragment.class);
        app.pause().stop().destroy();
        server.stop();
    }
}
