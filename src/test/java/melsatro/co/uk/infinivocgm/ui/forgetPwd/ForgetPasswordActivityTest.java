package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.server.TestCloud.waitFor;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.infinovo.androidmixp3share.R;

import app.export.excel.UserPrefs;
import app.sync.RemoteApiGateway;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private static final String EMAIL = "forgetful@example.org";

    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;
    private RemoteApiGateway gateway;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        TestCloud.forgetSessions();
        server = TestCloud.start();
        gateway = new RemoteApiGateway(context);
        RegisterUserRequestModel account = new RegisterUserRequestModel();
        account.email = EMAIL;
        account.password = "OldSecret1";
        gateway.register(account).blockingFirst();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        TestCloud.forgetSessions();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private int page() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void sendCodeTo(String email) {
        ShadowToast.reset();
        type(R.id.edt_forget_email, email);
        activity.findViewById(R.id.btn_forget_send_code).performClick();
        waitFor(() -> page() != R.id.forgetPwd_navbar_home || ShadowToast.getTextOfLatestToast() != null);
    }

    private void enterCode(String code) {
        ShadowToast.reset();
        type(R.id.edt_msg_code, code);
        activity.findViewById(R.id.btn_forget_submit).performClick();
        waitFor(() -> page() != R.id.verification_code_fragment || ShadowToast.getTextOfLatestToast() != null);
    }

    private int logInWith(String password) {
        return gateway.login(new LoginRequestModel(EMAIL, password)).blockingFirst().response.code();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheEmailedCode() {
        sendCodeTo(EMAIL);
        assertEquals(R.id.verification_code_fragment, page());
        String code = server.lastCodeFor(EMAIL);
        assertNotNull(code);

        enterCode(code);
        assertEquals(R.id.set_new_pwd_fragment, page());

        type(R.id.edt_new_pwd, "NewSecret2");
        type(R.id.edt_confirm_pwd, "NewSecret2");
        activity.findViewById(R.id.btn_forget_reset_pwd).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(context.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, logInWith("NewSecret2"));
        assertEquals(401, logInWith("OldSecret1"));
    }

    @Test
    public void anUnknownAccountOrAWrongCodeStopsTheReset() {
        sendCodeTo("stranger@example.org");
        assertEquals(context.getString(R.string.user_account_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.forgetPwd_navbar_home, page());

        sendCodeTo(EMAIL);
        String code = server.lastCodeFor(EMAIL);
        enterCode(code.equals("000000") ? "111111" : "000000");
        assertEquals(context.getString(R.string.verification_code_error_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.verification_code_fragment, page());
        assertEquals(200, logInWith("OldSecret1"));
    }
}
