/*
 * Robolectric tests of the home screen's CgmFragment. Each test starts a session through
 * StatsFixture, opens the home tab of the launched app and waits for the chart fragment to resume,
 * then checks either its chart data or its status views. The first test seeds readings at fixed
 * offsets from now and counts the entries in each chart data set under two time filters. The
 * second feeds orientation changes straight to the fragment and checks which status views are
 * visible. The fixture's database is closed after each test.
 */
package app.ui.handlers;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.LineDataSet;
import com.infinovo.androidmixp3share.R;

import e.g.a.a.e.n_2;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;
import melsatro.co.uk.infinivocgm.statistics.StatsFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgmFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    /** the app with a session under way: SingleActivity's home screen, which shows the chart for the service's status */
    private static CgmFragment openHome() {
        MainHomeFragment home = StatsFixture.shown(StatsFixture.startApp(R.id.navbar_home), MainHomeFragment.class);
        // The one-element array lets the lambda passed to await hand back the fragment it finds,
        // since a lambda can only capture effectively final locals.
        Fragment[] chart = new Fragment[1];
        await(() -> {
            for (Fragment child : home.getChildFragmentManager().getFragments()) {
                // Only a resumed CgmFragment counts, so the test waits until the child has reached
                // that state; the loop runs again on every poll until one is found.
                if (child instanceof CgmFragment && child.isResumed()) chart[0] = child;
            }
            return chart[0] != null;
        });
        return (CgmFragment) chart[0];
    }

    private static int count(CgmFragment fragment, int set) {
        n_2 data = (n_2) fragment.binding.homeScreenChart.getData();
        // Gives m0 of the data set at the given index, or -1 while the chart has fewer sets, which
        // lets callers poll until the third set, index 2, exists.
        return data.j.getDataSetCount() > set ? ((LineDataSet) data.j.getDataSetByIndex(set)).m0() : -1;
    }

    @Test
    public void theHomeChartShowsTheLastHoursByTargetRangeWithTheThresholds() {
        long now = System.currentTimeMillis();
        store(now - 50 * 60_000L, 5.0);
        store(now - 40 * 60_000L, 3.9);   // at the low limit: in range
        store(now - 30 * 60_000L, 10.0);  // at the high limit: in range
        store(now - 20 * 60_000L, 3.0);   // low
        store(now - 10 * 60_000L, 12.0);  // high
        store(now - 6 * 3_600_000L, 6.0); // older than 4 hours

        CgmFragment fragment = openHome();
        // The wait needs both data and a third set before anything is counted. With the seeds
        // above, the 4-hour window holds five readings: 5.0, 3.9 and 10.0 in range, 3.0 low and
        // 12.0 high, while the 6-hour-old 6.0 is left out.
        await(() -> fragment.binding.homeScreenChart.getData() != null && count(fragment, 2) >= 0);
        assertEquals(3, count(fragment, 0)); // in range
        assertEquals(1, count(fragment, 1)); // low
        assertEquals(1, count(fragment, 2)); // high
        // Expects the high limit, 10.0, first and the low limit, 3.9, second.
        assertEquals(10.0f, fragment.binding.homeScreenChart.getAxisLeft().v.get(0).g, 0.001);
        assertEquals(3.9f, fragment.binding.homeScreenChart.getAxisLeft().v.get(1).g, 0.001);

        fragment.binding.timeFilter4.performClick(); // 24 hours
        // Under the 24-hour filter the 6-hour-old 6.0 reading joins the in-range set, taking it
        // from 3 to 4, while the low set stays at 1.
        await(() -> count(fragment, 0) == 4);
        assertEquals(1, count(fragment, 1));
    }

    @Test
    public void backInPortraitTheAlertOfTheStatusShowsAgain() {
        CgmFragment fragment = openHome(); // Bluetooth is off: the status asks to turn it on
        assertEquals(View.VISIBLE, fragment.binding.linkLostTitle.getVisibility());
        // The copy keeps every setting but the orientation, and the same object is reused for the
        // return to portrait.
        Configuration turned = new Configuration(fragment.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        fragment.onConfigurationChanged(turned); // the full-screen chart hides the status
        assertEquals(View.GONE, fragment.binding.linkLostTitle.getVisibility());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        fragment.onConfigurationChanged(turned);
        assertEquals(View.VISIBLE, fragment.binding.linkLostTitle.getVisibility());
        // Both the title and the back layout must come back after landscape hid the status.
        assertEquals(View.VISIBLE, fragment.binding.cgmBackLayout.getVisibility());
    }
}
