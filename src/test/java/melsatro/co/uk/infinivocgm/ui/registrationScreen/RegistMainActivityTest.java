/*
 * Walks the full registration flow through its nav graph with a local test cloud: country list,
 * terms page with its agreement dialog, account page and user details, then signs in with the new
 * account on LoginActivity. A second test checks the account form's own checks for email format,
 * password match and password strength. Fragments are read through current, and the main looper is
 * idled after each navigation click so the next fragment is in place before it is read.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static melsatro.co.uk.infinivocgm.AppTestSupport.find;
import static melsatro.co.uk.infinivocgm.AppTestSupport.layout;
import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;

import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class RegistMainActivityTest {
    private InfinovoCloudServer server;

    @Before
    public void startServer() {
        AppTestSupport.resetSingletons();
        server = InfinovoCloudServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
        AppTestSupport.closeDatabase();
    }

    /**
     * Returns the fragment the registration nav host is showing; callers idle the main looper
     * first so a pending navigation has taken effect.
     */
    private static Fragment current(RegistMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.registNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RegistAccoutFragment openAccountPage(RegistMainActivity activity) {
        SelectCountrysFragment countries = (SelectCountrysFragment) current(activity);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list's view is laid out before position 0 is clicked.
        layout(countries.getView());
        RecyclerView list = countries.binding.list;
        // At least eight countries must be listed; the first is chosen and the label click moves
        // on to the terms page.
        assertTrue(list.getAdapter().getItemCount() >= 8);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        countries.binding.label.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AcceptUserTermFragment terms = (AcceptUserTermFragment) current(activity);
        assertTrue(terms.termsBinding.termOfUse.getText().length() > 0);
        terms.termsBinding.acceptButton.performClick();
        // Accepting opens a dialog whose agree button must also be clicked before the account page
        // is shown.
        terms.dialog.agreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (RegistAccoutFragment) current(activity);
    }

    @Test
    public void registerAnAccountThenSignInWithIt() {
        RegistMainActivity activity = Robolectric.buildActivity(RegistMainActivity.class).setup().get();
        RegistAccoutFragment account = openAccountPage(activity);

        String email = "new.user@example.com";
        account.binding.emailInput.setText(email);
        account.binding.sendCodeLabel.performClick();
        // Waits until the server has recorded a code for this email, then types that code in.
        waitFor(() -> server.lastCodeFor(email) != null);
        account.binding.msgCodeInput.setText(server.lastCodeFor(email));
        account.binding.passwordInput.setText("Secret123");
        account.binding.confirmPasswordInput.setText("Secret123");
        account.binding.registButton.performClick();
        waitFor(() -> current(activity) instanceof RegistUserInfoFragment);
        assertTrue(server.hasAccount(email));

        RegistUserInfoFragment info = (RegistUserInfoFragment) current(activity);
        info.binding.firstInput.setText("Ada");
        info.binding.secondInput.setText("Lovelace");
        info.binding.titleText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 selects May: the birth date becomes 17 May 1990.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 17);
        picker.findViewById(R.id.alert_sure_lable).performClick();
        info.binding.actionButton.performClick();
        // Saving the details finishes the registration activity and starts SingleActivity, with
        // the first name saved under USER_FIRST_NAME.
        waitFor(() -> activity.isFinishing());
        assertEquals(SingleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ada", UserPrefs.getInstance(activity).prefs.getString("USER_FIRST_NAME", null));

        // The new credentials travel as intent extras and nothing is typed into the form, so the
        // test relies on LoginActivity filling its fields from them.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        login.putExtra("email", email);
        login.putExtra("password", "Secret123");
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((android.widget.CheckBox) loginActivity.findViewById(R.id.policy_checkbox)).setChecked(true);
        // Success finishes the sign-in screen, starts SingleActivity and stores a non-empty token.
        loginActivity.findViewById(R.id.btn_login).performClick();
        waitFor(loginActivity::isFinishing);
        assertEquals(SingleActivity.class.getName(),
                shadowOf(loginActivity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserPrefs.getInstance(loginActivity).getAccessToken().isEmpty());
    }

    @Test
    public void theAccountFormChecksEmailPasswordRulesAndConfirmation() {
        RegistMainActivity activity = Robolectric.buildActivity(RegistMainActivity.class).setup().get();
        RegistAccoutFragment account = openAccountPage(activity);

        account.binding.emailInput.setText("not-an-email");
        account.binding.sendCodeLabel.performClick();
        // An invalid email shows its error on the field itself, and no code reaches the server for
        // it.
        assertEquals(activity.getString(R.string.invalid_email_address), account.binding.emailInput.getError().toString());
        assertEquals(null, server.lastCodeFor("not-an-email"));

        account.binding.emailInput.setText("rules@example.com");
        // Any six digits serve as the code here: the mismatch toast is read straight after the
        // click with no wait.
        account.binding.msgCodeInput.setText("123456");
        account.binding.passwordInput.setText("Secret123");
        account.binding.confirmPasswordInput.setText("Secret124");
        account.binding.registButton.performClick();
        assertEquals(activity.getString(R.string.error_password_match), ShadowToast.getTextOfLatestToast());

        // The samples are six mixed characters, letters only, digits only and twenty-one mixed
        // characters; each must be refused with the same password message.
        for (String weak : new String[] {"Short1", "lettersonly", "1234567890", "Abcdefghij1234567890x"}) {
            // Clearing the toast each round keeps the previous sample's message from passing this
            // round's check.
            ShadowToast.reset();
            account.binding.passwordInput.setText(weak);
            account.binding.confirmPasswordInput.setText(weak);
            account.binding.registButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The sample is the assertion message, so a failure names the password that was not
            // refused.
            assertEquals(weak, activity.getString(R.string.error_password), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts created the account.
        assertFalse(server.hasAccount("rules@example.com"));
    }
}
