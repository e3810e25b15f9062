package app.ui.handlers;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.context;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.export.excel.AppPrefs;

import com.github.mikephil.charting.data.LineDataSet;
import com.infinovo.androidmixp3share.R;

import e.g.a.a.e.n_2;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;
import melsatro.co.uk.infinivocgm.statistics.StatsFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgmFragmentTest {
    @Before
    public void sessionAndService() {
        StatsFixture.currentSession();
        CGMService service = Robolectric.setupService(CGMService.class);
        shadowOf(context()).setComponentNameAndServiceForBindService(new ComponentName(context(), CGMService.class), service.onBind(new Intent()));
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    /** the app with a session under way: SingleActivity's home screen, which shows the chart for the service's status */
    private static CgmFragment openHome() {
        AppPrefs.putBoolean(context(), "ftu_completed", true);
        shadowOf(context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SingleActivity activity = Robolectric.buildActivity(SingleActivity.class).setup().get();
        // the Bluetooth permission step waits for the user under Robolectric: go on to home as the routing would
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(R.id.navbar_home);
        Fragment[] home = new Fragment[1];
        await(() -> {
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
            Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (current instanceof MainHomeFragment) {
                for (Fragment child : current.getChildFragmentManager().getFragments()) {
                    if (child instanceof CgmFragment && child.isResumed()) home[0] = child;
                }
            }
            return home[0] != null;
        });
        return (CgmFragment) home[0];
    }

    private static int count(CgmFragment fragment, int set) {
        n_2 data = (n_2) fragment.binding.homeScreenChart.getData();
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
        await(() -> fragment.binding.homeScreenChart.getData() != null && count(fragment, 2) >= 0);
        assertEquals(3, count(fragment, 0)); // in range
        assertEquals(1, count(fragment, 1)); // low
        assertEquals(1, count(fragment, 2)); // high
        assertEquals(10.0f, fragment.binding.homeScreenChart.getAxisLeft().v.get(0).g, 0.001);
        assertEquals(3.9f, fragment.binding.homeScreenChart.getAxisLeft().v.get(1).g, 0.001);

        fragment.binding.timeFilter4.performClick(); // 24 hours
        await(() -> count(fragment, 0) == 4);
        assertEquals(1, count(fragment, 1));
    }
}
