/*
 * Runs the sign-in screen against a local test cloud server. Before each test, app state is reset,
 * the server is started, and one account is registered through RemoteApiGateway, all before
 * LoginActivity is built. signIn fills the email and password fields, ticks the policy checkbox,
 * clicks login and returns without waiting, so each test then waits for the result it expects. The
 * success test checks the session preferences, the next activity and the push token the server
 * received. The failure test checks the toast text, that the screen stays open and that no access
 * token was stored.
 */
package app.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import com.google.android.material.textfield.TextInputEditText;
import com.infinovo.androidmixp3share.R;

import android.widget.CheckBox;

import app.export.excel.AppPrefs;
import app.export.excel.UserPrefs;
import app.sync.RemoteApiGateway;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

import static standin.server.TestCloud.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LoginClickListenerTest {
    private static final String EMAIL = "anna@example.org";
    private static final String PASSWORD = "Secret123";

    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;

    @Before
    public void startServer() {
        // Reset runs both before and after each test, around the server's lifetime.
        standin.app.FreshProcess.reset();
        server = TestCloud.start();
        // an account made through the app's older client (RemoteApiGateway.register -> POST api/users)
        RegisterUserRequestModel account = new RegisterUserRequestModel();
        account.email = EMAIL;
        account.password = PASSWORD;
        account.firstName = "Anna";
        account.lastName = "Berg";
        // blockingFirst waits for the registration response, and any code other than 200 stops the
        // test before signing in.
        assertEquals(200, new RemoteApiGateway(context).register(account).blockingFirst().response.code());
    }

    @After
    public void stopServer() {
        // server stays null if startServer failed before assigning it.
        if (server != null) server.stop();
        standin.app.FreshProcess.reset();
    }

    private static LoginActivity signIn(String email, String password) {
        // setup() takes the activity through create, start and resume, so its views and click
        // handler exist before the fields are filled.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((TextInputEditText) activity.findViewById(R.id.edt_email_address)).setText(email);
        ((TextInputEditText) activity.findViewById(R.id.edt_password_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.policy_checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signingInStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity activity = signIn(EMAIL, PASSWORD);
        // Login completes asynchronously, so the test waits until the activity is finishing before
        // reading any results.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), next.getComponent().getClassName());
        UserPrefs session = UserPrefs.getInstance(context);
        assertNotNull(session.getAccessToken());
        assertFalse(session.getAccessToken().isEmpty());
        // The patient id returned by the server is expected to be 32 characters long.
        assertEquals(32, session.getPatientId().length());
        assertEquals(EMAIL, session.getUserEmail());
        assertEquals("Anna", session.prefs.getString("USER_FIRST_NAME", null));
        // The email is also kept under login_email in AppPrefs, separately from the UserPrefs
        // session.
        assertEquals(EMAIL, AppPrefs.getString2(context, "login_email", ""));
        // the install's push token, fetched by the sign-in screen, is uploaded for the signed-in account
        String pushToken = AppPrefs.getString2(context, "push_device_token", "");
        assertFalse(pushToken.isEmpty());
        // The token upload can arrive after the screen has closed, so the test waits for it on the
        // server side.
        waitFor(() -> server.pushIdOf(EMAIL) != null);
        assertEquals(pushToken, server.pushIdOf(EMAIL));
    }

    @Test
    public void aWrongPasswordOrAnUnknownAccountIsToldAndKeepsTheLoginScreen() {
        LoginActivity wrongPassword = signIn(EMAIL, "Wrong9999");
        // The toast is shown after the server's reply, so the test waits for it before comparing
        // the text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.account_or_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(wrongPassword.isFinishing());

        ShadowToast.reset();
        LoginActivity unknown = signIn("nobody@example.org", PASSWORD);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.account_not_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
        // After two failed sign-ins, no access token is stored.
        assertEquals(null, UserPrefs.getInstance(context).getAccessToken());
    }
}
