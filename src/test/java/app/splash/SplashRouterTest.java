/*
 * Checks where the splash screen sends the user at launch: to the login screen unless a non-empty
 * access token and a patient id are both stored, and to SingleActivity when they are. restart()
 * acts like a process restart, so each read after it comes from the preference files rather than
 * from memory. The first test stores a session, settings and a session start, restarts, and reads
 * them back through other preference classes. It then signs out and restarts again. The second
 * test covers half-stored sessions and the defaults returned when nothing was ever saved.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import app.export.excel.AppPrefs;
import app.export.excel.LoginSession;
import app.export.excel.UserPrefs;
import app.utils.UserPreferences;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.ui.splashscreen.FlashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashRouterTest {
    /**
     * The application context that every preference class in both tests is given.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after each test, and again inside restart(), so no in-memory preference
     * instance from an earlier test or step is reused.
     */
    @Before
    @After
    public void forgetSingletons() {
        standin.app.FreshProcess.reset();
    }

    /** Like a process restart: pending writes reach the files, then every in-memory copy of the preferences is dropped. */
    private void restart() throws Exception {
        // QueuedWork.waitToFinish blocks until pending apply() writes are on disk; without it,
        // dropping the cache below could lose values not yet written. It is a hidden class, so it
        // is reached by reflection.
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        // Emptying ContextImpl's static cache makes the next getSharedPreferences call parse the
        // XML file again instead of returning the live in-memory map.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        forgetSingletons();
    }

    private String screenAfterSplash() {
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Advances the main looper's clock by one second so that any delayed navigation the splash
        // posts has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // The class name of the activity the splash started is what each test compares against
        // LoginActivity or SingleActivity.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSessionAndSettingsSurviveARestartUntilTheUserSignsOut() throws Exception {
        // Fresh install with nothing stored, so the splash routes to login.
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());

        // what LoginCallback and the settings pages store
        UserPrefs session = UserPrefs.getInstance(context);
        session.setAccessToken("token-1");
        session.setPatientId("patient-1");
        session.editor.putString("USER_EMAIL", "anna@example.org").apply();
        // Read, change, write back, so the fields not set here keep their stored or default
        // values.
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        settings.unitsOfMeasure = 1;
        settings.highThreshold = 12.5F;
        AppPrefs.setPatientSettings(context, settings);
        AppPrefs.putLong2(context, "session_start_time", 1_700_000_000L);
        restart();

        // The file on disk shows the values went through the restart via storage, not via memory.
        assertTrue(new File(context.getDataDir(), "shared_prefs/myPref.xml").exists());
        // Values written through UserPrefs are read back through LoginSession and UserPreferences,
        // so these classes must use the same stored keys.
        assertEquals("token-1", LoginSession.getInstance(context).getAccessToken());
        assertEquals("patient-1", UserPreferences.getInstance(context).getUserId());
        assertEquals(1, AppPrefs.getPatientSettings(context).unitsOfMeasure);
        assertEquals(12.5F, AppPrefs.getPatientSettings(context).highThreshold, 0.0001F);
        assertEquals(1_700_000_000_000L, AppPrefs.getSessionStartTimeMillis(context));
        assertEquals(SingleActivity.class.getName(), screenAfterSplash());

        // signing out (LogoutTask) clears the session but keeps the e-mail for the login page and the settings
        UserPreferences.getInstance(context).clearUser();
        restart();
        assertNull(UserPrefs.getInstance(context).getAccessToken());
        // The e-mail was written straight through the editor under USER_EMAIL, and clearUser
        // leaves it in place.
        assertEquals("anna@example.org", LoginSession.getInstance(context).getUserEmail());
        assertEquals(1, AppPrefs.getPatientSettings(context).unitsOfMeasure);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void aSessionWithoutPatientIdOrWithEmptyValuesIsNoSession() throws Exception {
        // A token with no patient id still routes to login.
        UserPrefs.getInstance(context).setAccessToken("token-1");
        restart();
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());

        // An empty token counts as no token even when a patient id is stored.
        UserPrefs.getInstance(context).setAccessToken("");
        UserPrefs.getInstance(context).setPatientId("patient-1");
        restart();
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());

        // settings never stored: the defaults the screens start from (mmol/L, 3.9-10.0, alarms 3.9 / 13.0 / 3.0)
        PatientSettings defaults = AppPrefs.getPatientSettings(context);
        assertEquals(0, defaults.unitsOfMeasure);
        assertEquals(3.9F, defaults.lowThreshold, 0.0001F);
        assertEquals(10.0F, defaults.highThreshold, 0.0001F);
        assertEquals(13.0F, defaults.highThresholdAlarm, 0.0001F);
        assertEquals(3.0F, defaults.urgentLowThreshold, 0.0001F);
        // A session start that was never stored reads as 0, and the transmitter id reads as an
        // empty string, not null.
        assertEquals(0L, AppPrefs.getSessionStartTimeMillis(context));
        assertEquals("", AppPrefs.getTransmitterId(context));
    }
}
