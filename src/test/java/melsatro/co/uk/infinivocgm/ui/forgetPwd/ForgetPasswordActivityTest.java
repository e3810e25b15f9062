/*
 * Robolectric tests of the forgotten-password flow, which moves through three screens in one
 * activity's navigation host: asking for a code by email, entering the code and setting a new
 * password. Before each test a local cloud server starts on port 8080 with an account, and the
 * tests read the emailed code back from that server. They check which screen is shown, which
 * toasts appear and which password signs in afterwards. The second test backs out while requests
 * are under way and checks that late replies leave the screen where the user left it.
 */
package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import static melsatro.co.uk.infinivocgm.AppTestSupport.createAccount;
import static melsatro.co.uk.infinivocgm.AppTestSupport.signIn;
import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private static final String EMAIL = "forgetful@example.com";
    private InfinovoCloudServer server;

    @Before
    public void startServer() {
        AppTestSupport.resetSingletons();
        server = InfinovoCloudServer.start(8080);
        createAccount(EMAIL, "OldPass123");
    }

    @After
    public void stopServer() {
        server.stop();
        AppTestSupport.closeDatabase();
    }

    /**
     * Returns the destination shown in the forget-password navigation host.
     */
    private static Fragment current(ForgetPasswordActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.forgetNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void resetAForgottenPasswordWithTheEmailedCodeThenSignIn() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ForgetPwdFragment ask = (ForgetPwdFragment) current(activity);
        ask.binding.inputField.setText(EMAIL);
        ask.binding.submitButton.performClick();
        waitFor(() -> current(activity) instanceof VertificationCodeFragment);
        // lastCodeFor gives the code the server issued for this email.
        String code = server.lastCodeFor(EMAIL);

        VertificationCodeFragment verify = (VertificationCodeFragment) current(activity);
        // Picks a code that cannot equal the issued one: 000000, or 111111 when the issued code is
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        verify.binding.input.setText(wrong);
        verify.binding.submitButton.performClick();
        // A wrong code must show the invalid-or-expired toast and keep the code screen.
        String refused = activity.getString(R.string.verification_code_error_expired);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current(activity) instanceof VertificationCodeFragment);

        verify.binding.input.setText(code);
        verify.binding.submitButton.performClick();
        waitFor(() -> current(activity) instanceof SetNewPwdFragment);

        SetNewPwdFragment set = (SetNewPwdFragment) current(activity);
        // Both inputs take the same new password before submitting.
        set.binding.passwordInput.setText("NewPass456");
        set.binding.emailInput.setText("NewPass456");
        set.binding.loginButton.performClick();
        // The flow ends by starting LoginActivity, polled because the reply arrives
        // asynchronously.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The old password is refused with the incorrect-credentials toast, and only the new one
        // signs in.
        assertFalse(signIn(EMAIL, "OldPass123").isFinishing());
        assertEquals(activity.getString(R.string.account_or_password_incorrect), ShadowToast.getTextOfLatestToast());
        assertTrue(signIn(EMAIL, "NewPass456").isFinishing());
    }

    /** the user backs out of the progress dialog and the screen while its request is under way */
    private static void leave(ForgetPasswordActivity activity) {
        // Dismisses the latest dialog with back, then backs out of the screen itself.
        ShadowDialog.getLatestDialog().onBackPressed();
        activity.onBackPressed();
        current(activity).getParentFragmentManager().executePendingTransactions(); // the screen is gone before any reply
    }

    /** the replies that come after that find the screen gone */
    private static void repliesArrive() {
        // Waits one second of real time while waitFor keeps the main looper running, so the
        // pending replies get delivered.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    /** asks for a code by email and submits it on the code screen */
    private void submitTheEmailedCode(ForgetPasswordActivity activity) {
        ForgetPwdFragment ask = (ForgetPwdFragment) current(activity);
        ask.binding.inputField.setText(EMAIL);
        ask.binding.submitButton.performClick();
        waitFor(() -> current(activity) instanceof VertificationCodeFragment);
        VertificationCodeFragment verify = (VertificationCodeFragment) current(activity);
        verify.binding.input.setText(server.lastCodeFor(EMAIL));
        verify.binding.submitButton.performClick();
    }

    @Test
    public void repliesToScreensTheUserHasLeftChangeNothingOnScreen() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        submitTheEmailedCode(activity);
        // Leaving the code screen after submitting must leave the ask screen shown once the reply
        // arrives, not the new-password screen.
        leave(activity);
        repliesArrive();
        assertTrue(current(activity) instanceof ForgetPwdFragment);

        submitTheEmailedCode(activity);
        waitFor(() -> current(activity) instanceof SetNewPwdFragment);
        SetNewPwdFragment set = (SetNewPwdFragment) current(activity);
        set.binding.passwordInput.setText("NewPass456");
        set.binding.emailInput.setText("NewPass456");
        set.binding.loginButton.performClick();
        // Leaving the new-password screen returns to the code screen and the late reply must not
        // move it, yet the password is still changed on the server.
        leave(activity);
        repliesArrive();
        assertTrue(current(activity) instanceof VertificationCodeFragment);
        assertTrue(signIn(EMAIL, "NewPass456").isFinishing());
    }
}
