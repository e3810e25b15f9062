/*
 * Robolectric tests drive the account registration page against a test cloud server started for
 * each test, with a reset run both before the server starts and after it stops. Each test fills in
 * the fields, clicks a button and waits for a toast. It then checks the toast text, the server's
 * records, the navigation destination and, after success, the session stored in UserPrefs.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.server.TestCloud.waitFor;

import android.content.Context;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.infinovo.androidmixp3share.R;

import app.export.excel.UserPrefs;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class RegistAccoutFragmentTest {
    private static final String EMAIL = "new.user@example.org";

    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;
    private RegistMainActivity activity;

    @Before
    public void openTheAccountPage() {
        standin.app.FreshProcess.reset();
        server = TestCloud.start();
        activity = Robolectric.buildActivity(RegistMainActivity.class).setup().get();
        // The activity opens on another destination, so the test navigates to the account page and
        // waits until its register button can be found before typing.
        activity.navController.navigate(R.id.regist_account_fragment);
        waitFor(() -> activity.findViewById(R.id.btn_regist) != null);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        standin.app.FreshProcess.reset();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void askForCode(String email) {
        // Clearing the last toast first means the wait below ends only on a toast raised by this
        // click, not one left from an earlier step.
        ShadowToast.reset();
        type(R.id.edt_email_address, email);
        activity.findViewById(R.id.regist_send_verification_code_lable).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void register(String code) {
        // The code field is filled with whatever is passed, while both password fields get the
        // same value, so only the code decides the outcome.
        ShadowToast.reset();
        type(R.id.edt_msg_code, code);
        type(R.id.edt_password_password, "Secret123");
        type(R.id.sure_password_password, "Secret123");
        activity.findViewById(R.id.btn_regist).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void anAccountIsRegisteredWithTheEmailedCode() {
        askForCode(EMAIL);
        assertEquals(context.getString(R.string.check_email_timely), ShadowToast.getTextOfLatestToast());
        String code = server.lastCodeFor(EMAIL);
        assertNotNull(code);

        register(code);

        assertEquals(context.getString(R.string.regist_success_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(server.hasAccount(EMAIL));
        assertEquals(R.id.regist_user_info_fragment, activity.navController.getCurrentDestination().getId());
        UserPrefs session = UserPrefs.getInstance(context);
        assertEquals(EMAIL, session.getUserEmail());
        assertFalse(session.getAccessToken().isEmpty());
        // The patient id handed back on registration is expected to be exactly 32 characters long.
        assertEquals(32, session.getPatientId().length());
    }

    @Test
    public void theCodeSentAfterTheUserLeftChangesNothingOnScreen() {
        type(R.id.edt_email_address, EMAIL);
        activity.findViewById(R.id.regist_send_verification_code_lable).performClick();
        // Backing out of the progress dialog and then the activity takes the user off the account
        // page while the code request is still in flight.
        ShadowDialog.getLatestDialog().onBackPressed(); // the progress dialog, then the page
        activity.onBackPressed();
        // Running pending transactions makes the back navigation finish now, so the page is gone
        // before the server's reply arrives.
        activity.getSupportFragmentManager().findFragmentById(R.id.registNavHostFragment)
                .getChildFragmentManager().executePendingTransactions(); // the page is gone before the reply
        waitFor(() -> server.lastCodeFor(EMAIL) != null);
        // After the server records the code, one more second of wall-clock time lets a late reply
        // be handled before the destination is checked.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNotEquals(R.id.regist_account_fragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aWrongCodeOrAnEmailAlreadyRegisteredIsRefused() {
        askForCode(EMAIL);
        String code = server.lastCodeFor(EMAIL);
        // This picks a six-digit code that cannot match the real one: if the server sent "000000"
        // the test types "111111", otherwise "000000".
        register(code.equals("000000") ? "111111" : "000000");
        assertEquals(context.getString(R.string.verification_code_error_expired), ShadowToast.getTextOfLatestToast());
        assertFalse(server.hasAccount(EMAIL));
        assertEquals(R.id.regist_account_fragment, activity.navController.getCurrentDestination().getId());

        register(code);
        assertTrue(server.hasAccount(EMAIL));
        // Success moved the app to the user-info page, so popping back returns to the account
        // page, where the already-registered email is requested again.
        activity.navController.popBackStack();
        waitFor(() -> activity.findViewById(R.id.btn_regist) != null);
        askForCode(EMAIL);
        assertEquals(context.getString(R.string.account_existed), ShadowToast.getTextOfLatestToast());
    }
}
