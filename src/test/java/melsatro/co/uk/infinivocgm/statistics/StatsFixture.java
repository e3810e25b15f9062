package melsatro.co.uk.infinivocgm.statistics;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.infinovo.androidmixp3share.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test setup shared by the statistics and export tests: the stored session, its readings, a host for a screen. */
public final class StatsFixture {
    public static final String TRANSMITTER = "TX1";
    /** the session start as the prefs keep it (seconds); readings keep it in milliseconds */
    public static final long SESSION_START_SECONDS = 1_700_000_000L;

    private static standin.server.InfinovoCloudServer cloud;

    private StatsFixture() {
    }

    public static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** the current session, as pairing and the session start leave it in the prefs */
    public static void currentSession() {
        standin.app.FreshProcess.reset(); // no singleton of an earlier test (its user, its database) is kept
        cloud = standin.server.TestCloud.start(); // the home screen asks the cloud for the app's version
        AppPrefs.putString(context(), "transmitter_id_key", TRANSMITTER);
        AppPrefs.putLong(context(), "session_start_time", SESSION_START_SECONDS);
    }

    public static BgReading store(long time, double value) {
        BgReading reading = new BgReading(time, value);
        reading.transmitterId = TRANSMITTER;
        reading.startTime = TimeUnit.SECONDS.toMillis(SESSION_START_SECONDS);
        reading.idWithinSession = (int) ((time / 1000) % 1_000_000);
        InfinovoDb.getDatabase(context()).bgReadingDao().insertReading(reading);
        return reading;
    }

    /** shows the screen the way the navigation host does: added to a running activity */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Room and Rx queries run on their own threads: idle the main looper until the condition holds (at most 5 s). */
    public static void await(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > deadline) break;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met within 5 s");
    }

    /**
     * The app's main activity with the CGM service bound (the real service, no sensor in reach), on the given destination:
     * the Bluetooth permission step waits for the user under Robolectric, so the test goes on as the routing would.
     */
    public static SingleActivity startApp(int destination) {
        AppPrefs.putBoolean(context(), "ftu_completed", true);
        shadowOf(context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        CGMService service = Robolectric.setupService(CGMService.class);
        shadowOf(context()).setComponentNameAndServiceForBindService(new ComponentName(context(), CGMService.class), service.onBind(new Intent()));
        SingleActivity activity = Robolectric.buildActivity(SingleActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** the screen the navigation host shows now, once it is resumed */
    public static <F extends Fragment> F shown(SingleActivity activity, Class<F> type) {
        Object[] found = new Object[1];
        await(() -> {
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
            Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
            found[0] = type.isInstance(current) && current.isResumed() ? current : null;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** a screen reached through its entry on the settings screen (bottom navigation "Settings") */
    public static <F extends Fragment> F openFromSettings(int entry, Class<F> type) {
        SingleActivity activity = startApp(R.id.navbar_settings);
        Fragment wrapper = shown(activity, Fragment.class);
        Fragment settings = wrapper.getChildFragmentManager().findFragmentById(R.id.settings_fragment_wrapper);
        clickText(settings.getView(), settings.getString(entry));
        return shown(activity, type);
    }

    public static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** closes the database once the app's own background queue (AsyncTask.execute, used by SingleActivity) has run */
    public static void closeDatabase() {
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.execute(drained::countDown);
        try {
            drained.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        standin.app.FreshProcess.closeDatabase();
        if (cloud != null) {
            cloud.stop();
            cloud = null;
        }
    }
}
