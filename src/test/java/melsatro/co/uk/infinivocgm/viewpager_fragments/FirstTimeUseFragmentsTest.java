/*
 * Walks the first-time setup pager for a signed-in user whose country is France and checks what it
 * stores. Setup saves a token, a patient id and the FR country code, then prepares the main
 * screen; the database is closed before and after each test. The test navigates to the pager,
 * steps through its pages, presses Start, and compares the unit and thresholds saved in
 * preferences with the row written to the database.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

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
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

@RunWith(RobolectricTestRunner.class)
public class FirstTimeUseFragmentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedInFromFrance() {
        AppTestSupport.resetSingletons();
        LoginSession session = LoginSession.getInstance(context);
        session.setAccessToken("token-1");
        session.setPatientId("7");
        // The country code is written directly through the session's preference editor.
        session.editor.putString("COUNTRY_LOCALE", "FR").apply();
        AppTestSupport.prepareMainScreen();
    }

    @Before
    @After
    public void closeDatabase() {
        AppTestSupport.closeDatabase();
    }

    @Test
    public void walkTheSetupPagesStoreEveryChoiceAndLandOnAddSensor() {
        SingleActivity activity = AppTestSupport.launchMain();
        // Idling lets the main screen settle before navigating to the pager.
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.navHostFragment);
        nav.navigate(R.id.ftu_viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        FirstTimeUseFragments ftu = (FirstTimeUseFragments) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // page 1: the unit of the user's country (France: mg/dL) is taken
        assertEquals(1, AppPrefs.getPatientSettings(context).unitsOfMeasure);
        assertEquals(View.GONE, ftu.views.startSessionButton.getVisibility()); // "Start" only on the last page
        // Moves one item at a time from 1 to 12, idling after each so page-change callbacks run;
        // the Start button is expected to show once item 12 is reached.
        for (int page = 1; page <= 12; page++) {
            ftu.views.viewPager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, ftu.views.startSessionButton.getVisibility());
        ftu.views.startSessionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.add_sensor_fragment, nav.getCurrentDestination().getId());
        assertTrue(AppPrefs.getBoolean2(context, "ftu_completed", false));
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        // The test waits for the row because it may appear only after the click has returned.
        waitFor(() -> InfinovoDb.getDatabase(context).getBgHiLoUnitDao().getSingle() != null);
        BgreadingHiLoUnitModel stored = InfinovoDb.getDatabase(context).getBgHiLoUnitDao().getSingle();
        assertEquals(1, stored.unitsOfMeasure);
        // Each stored threshold must match the one in preferences to within 0.001; on the row the
        // high alarm is held in highAlarmValue.
        assertEquals(settings.highThreshold, stored.highThreshold, 0.001);
        assertEquals(settings.lowThreshold, stored.lowThreshold, 0.001);
        assertEquals(settings.highThresholdAlarm, stored.highAlarmValue, 0.001);
        assertEquals(settings.lowThresholdAlarm, stored.lowThresholdAlarm, 0.001);
        // The saved defaults must keep the low threshold below the high one.
        assertTrue(settings.lowThreshold < settings.highThreshold);
    }
}
