/*
 * Drives the sign-in screen end to end against a local test cloud server that holds one registered
 * account. Each test reaches the screen the way a user does, through the splash screen, fills the
 * form with signIn, then checks which screen opens next and what session data UserPrefs holds.
 * AppRun.freshInstall runs in both setup and teardown, so no token or account from one test
 * carries into the next.
 */
package melsatro.co.uk.infinivocgm.ui.loginscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.AppRun;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private InfinovoCloudServer server;

    @Before
    public void setUp() {
        AppRun.freshInstall();
        server = InfinovoCloudServer.start(8080);
        AppRun.register(server, "ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
        AppRun.freshInstall();
    }

    private static Activity signInScreen() {
        Activity splash = AppRun.launch();
        // The sign-in screen is reached by starting the intent the splash screen fires next, not
        // by building the activity directly.
        return AppRun.start(AppRun.nextStarted(splash, 5000));
    }

    /**
     * The policy checkbox is ticked on every call, so the tests exercise only the email and
     * password checks.
     */
    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edt_email_address)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.policy_checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signingInStoresTheSessionAndOpensTheMainScreen() {
        Activity login = signInScreen();
        assertTrue(login instanceof LoginActivity);

        signIn(login, "ann@example.com", "secret1");

        Intent next = AppRun.nextStarted(login, 5000);
        assertEquals(SingleActivity.class.getName(), next.getComponent().getClassName());
        UserPrefs prefs = UserPrefs.getInstance(login);
        assertFalse(prefs.getAccessToken().isEmpty());
        assertEquals("ann@example.com", prefs.getUserEmail());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyEmailOrAWrongPasswordIsRefused() {
        Activity login = signInScreen();

        signIn(login, "", "secret1");
        // This is asserted straight after the click with no wait, so the empty-email toast is
        // raised synchronously.
        assertEquals(login.getString(R.string.username_pwd_no_empty), ShadowToast.getTextOfLatestToast());

        signIn(login, "ann@example.com", "wrong");
        String error = login.getString(R.string.account_or_password_incorrect);
        // The supplier yields the message only once the latest toast equals it, and null before
        // that, so the assertion holds once the refusal toast has appeared.
        assertEquals(error, AppRun.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()) ? error : null, 5000));
        assertNull(AppRun.nextStarted(login, 0));
        // After a refusal the token reads null, where a successful sign-in leaves a non-empty one.
        assertNull(UserPrefs.getInstance(login).getAccessToken());
    }
}
