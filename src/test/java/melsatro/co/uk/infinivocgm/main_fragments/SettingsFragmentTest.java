/*
 * Checks the settings screen of the main activity under Robolectric: switching the glucose unit,
 * opening alarm settings, and opening the followers screen. Setup signs in a patient, marks
 * first-time use as done, stores mmol as the unit, prepares the main screen and starts the test
 * cloud server. Each test launches the main activity and reaches its target either through the
 * NavController or through AppTestSupport.openFromSettings. Stored results are then read back from
 * AppPrefs and the Room database.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.export.excel.AppPrefs;
import app.export.excel.LoginSession;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in setup and stopped after each test; the home screen contacts it while the activity
     * runs.
     */
    private InfinovoCloudServer server;

    @Before
    public void signedInInMmol() {
        AppTestSupport.resetSingletons();
        LoginSession.getInstance(context).setAccessToken("token-1");
        LoginSession.getInstance(context).setPatientId("7");
        AppPrefs.putBoolean2(context, "ftu_completed", true);
        // Only the unit is overwritten on the stored settings, so the later mg/dL click is a real
        // change from the stored unit.
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        settings.unitsOfMeasure = SettingsFragment.MMOL_UNIT_CODE;
        AppPrefs.setPatientSettings(context, settings);
        AppTestSupport.prepareMainScreen();
        server = TestCloud.start(); // the home screen asks the cloud for the latest version
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    /**
     * Runs both before and after each test, so closing happens on both sides of the test body
     * whatever other test ran before.
     */
    @Before
    @After
    public void closeDatabase() {
        AppTestSupport.closeDatabase();
    }

    @Test
    public void changingTheUnitStoresItWithTheThresholds() {
        SingleActivity activity = AppTestSupport.launchMain();
        // Lets the launch work queued on the main looper finish before the NavController is asked
        // to navigate.
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.navHostFragment);
        nav.navigate(R.id.navbar_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings page is nested: the nav host's primary navigation fragment holds it in its
        // own child manager under settings_fragment_wrapper.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        SettingsFragment settingsPage = (SettingsFragment) host.getChildFragmentManager()
                .findFragmentById(R.id.settings_fragment_wrapper);

        // The label is checked before clicking, so a reordered radio group fails here instead of
        // storing the wrong unit.
        RadioButton mgdl = (RadioButton) settingsPage.binding.radioGroup.getChildAt(1);
        assertEquals(activity.getString(R.string.mg_dL), mgdl.getText().toString());
        mgdl.performClick();

        // The preference is asserted right after the click without waiting, while the database row
        // is polled, because the row appears later.
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        assertEquals(SettingsFragment.MGDL_UNIT_CODE, settings.unitsOfMeasure);
        waitFor(() -> {
            BgreadingHiLoUnitModel row = InfinovoDb.getDatabase(context).getBgHiLoUnitDao().getSingle();
            return row != null && row.unitsOfMeasure == SettingsFragment.MGDL_UNIT_CODE;
        });
        BgreadingHiLoUnitModel row = InfinovoDb.getDatabase(context).getBgHiLoUnitDao().getSingle();
        // The row must carry the same high and low thresholds as the stored settings, within
        // 0.001.
        assertEquals(settings.highThreshold, row.highThreshold, 0.001);
        assertEquals(settings.lowThreshold, row.lowThreshold, 0.001);
    }

    @Test
    public void theAlarmsEntryOpensTheAlarmSettingsWhereAChangedHighAlarmIsStored() {
        SingleActivity activity = AppTestSupport.launchMain();
        AppTestSupport.openFromSettings(activity, R.string.settings_alarms);
        AlarmsAndAlertSettingFragment alarms = (AlarmsAndAlertSettingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The range title is taken as the first child of the range view's parent.
        TextView rangeTitle = (TextView) ((ViewGroup) alarms.binding.rangeView.getParent()).getChildAt(0);
        assertEquals(activity.getString(R.string.target_range_title), rangeTitle.getText().toString());
        // nothing stored yet: the snooze times the alarm screen takes
        assertEquals("30", alarms.binding.lowSnoozeView.getText().toString());
        assertEquals("60", alarms.binding.highSnoozeView.getText().toString());

        ((View) alarms.binding.highAlarmView.getParent()).performClick();
        app.alarm.fragments.HighAlarmFragmentTest.pickInLimitDialog("11.0");

        // The picked value reaches both the stored settings and the on-screen label.
        assertEquals(11.0f, AppPrefs.getPatientSettings(context).highThresholdAlarm, 0.001f);
        assertEquals("11.0", alarms.binding.highAlarmView.getText().toString());
    }

    @Test
    public void theFollowersEntryOpensTheFollowersScreen() {
        SingleActivity activity = AppTestSupport.launchMain();
        AppHarness.answerPermissionRequests(activity); // home first: what it starts meanwhile is not the entry's
        // Activities the home screen started are cleared, so the next started activity can only
        // come from the settings entry.
        shadowOf(activity).clearNextStartedActivities();
        AppTestSupport.openFromSettings(activity, R.string.settings_followers);
        assertEquals(FollowersManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
