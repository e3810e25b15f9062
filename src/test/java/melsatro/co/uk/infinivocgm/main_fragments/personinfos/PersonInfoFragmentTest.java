/*
 * Robolectric tests of the profile screen opened from Settings. Before each test a local cloud
 * server starts on port 8080, an account is created and signed in, and the main activity is
 * launched with the profile open. The tests change the first name and the password, upload an
 * avatar, log out and delete the account, checking the result in UserPrefs, toasts, the server or
 * the next started activity. current() gives the screen now shown in the navigation host, and
 * tests poll it after clicks because replies arrive asynchronously. After each test the server is
 * stopped and the database closed.
 */
package melsatro.co.uk.infinivocgm.main_fragments.personinfos;

import static melsatro.co.uk.infinivocgm.AppTestSupport.createAccount;
import static melsatro.co.uk.infinivocgm.AppTestSupport.signIn;
import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.export.excel.AppPrefs;
import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoFragmentTest {
    private static final String EMAIL = "profile@example.com";
    private InfinovoCloudServer server;
    private SingleActivity activity;

    @Before
    public void signedInOnTheProfile() {
        AppTestSupport.resetSingletons();
        server = InfinovoCloudServer.start(8080);
        createAccount(EMAIL, "Profile123");
        // A sign-in finishes the login activity only when it succeeds, which is the check used
        // here and again after the password change.
        assertTrue(signIn(EMAIL, "Profile123").isFinishing());
        // First-time setup is marked done before the main screen is prepared and launched.
        AppPrefs.putBoolean2(org.robolectric.RuntimeEnvironment.getApplication(), "ftu_completed", true); // set up before
        AppTestSupport.prepareMainScreen();
        activity = AppTestSupport.launchMain();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.openFromSettings(activity, R.string.settings_profile);
    }

    @After
    public void stopServer() {
        server.stop();
        AppTestSupport.closeDatabase();
    }

    /**
     * Returns the first SureCancelDialog still showing, and fails the test when there is none.
     */
    private static app.personinfo.listeners.SureCancelDialog shownConfirmation() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof app.personinfo.listeners.SureCancelDialog && d.isShowing()) {
                return (app.personinfo.listeners.SureCancelDialog) d;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    private Fragment current() {
        // The nav host's primary navigation fragment is the destination on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void changeTheFirstName() {
        PersonInfoFragment profile = (PersonInfoFragment) current();
        profile.binding.arrowRightOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditeNameFragment edit = (EditeNameFragment) current();
        edit.binding.inputField.setText("Grace");
        // The click on errorText submits the name, after which the test waits to be back on the
        // profile.
        edit.binding.errorText.performClick();
        waitFor(() -> current() instanceof PersonInfoFragment);
        // The new name must reach both the stored prefs and the profile's label.
        assertEquals("Grace", UserPrefs.getInstance(activity).prefs.getString("USER_FIRST_NAME", null));
        assertEquals("Grace", ((PersonInfoFragment) current()).binding.secondLabel.getText().toString());
    }

    @Test
    public void changeThePasswordOnlyWithTheRightOldOne() {
        ((PersonInfoFragment) current()).binding.resetArrowRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // thirdInput takes the old password, and secondInput and firstInput take the new one
        // twice.
        ResetPasswordFragment reset = (ResetPasswordFragment) current();
        reset.binding.thirdInput.setText("NotMine123");
        reset.binding.secondInput.setText("Changed456");
        reset.binding.firstInput.setText("Changed456");
        reset.binding.actionButton.performClick();
        // A wrong old password must produce the old-password toast; the second try with the right
        // one must show success, after which only the new password signs in.
        String oldWrong = activity.getString(R.string.old_password_error);
        waitFor(() -> oldWrong.equals(ShadowToast.getTextOfLatestToast()));

        reset.binding.thirdInput.setText("Profile123");
        reset.binding.actionButton.performClick();
        String done = activity.getString(R.string.set_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn(EMAIL, "Profile123").isFinishing());
        assertTrue(signIn(EMAIL, "Changed456").isFinishing());
    }

    @Test
    public void thePasswordChangedAfterTheUserLeftKeepsTheNewToken() {
        // The token from before the change, which the server's reply must replace.
        String token = UserPrefs.getInstance(activity).getAccessToken();
        ((PersonInfoFragment) current()).binding.resetArrowRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResetPasswordFragment reset = (ResetPasswordFragment) current();
        reset.binding.thirdInput.setText("Profile123");
        reset.binding.secondInput.setText("Changed456");
        reset.binding.firstInput.setText("Changed456");
        reset.binding.actionButton.performClick();
        activity.onBackPressed();
        reset.getParentFragmentManager().executePendingTransactions(); // the screen is gone before the reply
        // The wait ends once the stored token differs from the one read at the start, and the
        // profile must then be on screen.
        waitFor(() -> !token.equals(UserPrefs.getInstance(activity).getAccessToken()));
        assertTrue(current() instanceof PersonInfoFragment);
    }

    @Test
    public void uploadAPickedAndCroppedAvatar() throws Exception {
        // A 40 by 30 PNG is written to the cache to serve as the picked image.
        java.io.File picked = new java.io.File(activity.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ((PersonInfoFragment) current()).binding.thirdItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the avatar row starts a chooser for a result; answering it with the file's URI
        // plays the user's pick.
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        // The wait ends once the stored avatar is a path under /api/avatar/.
        waitFor(() -> UserPrefs.getInstance(activity).getUserAvatar() != null
                && UserPrefs.getInstance(activity).getUserAvatar().startsWith("/api/avatar/"));
    }

    @Test
    public void logOutBackToTheLoginScreen() {
        ((PersonInfoFragment) current()).binding.rightButton.performClick();
        shownConfirmation().sureButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the logout waits 3 s for the upload
        // A null access token marks the logout as done, and the next activity started must be the
        // login screen.
        waitFor(() -> UserPrefs.getInstance(activity).getAccessToken() == null);
        assertEquals(melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteTheAccount() {
        ((PersonInfoFragment) current()).binding.leftButton.performClick();
        shownConfirmation().sureButton.performClick();
        // The deletion waits for the server to lose the account, then for the local token to be
        // cleared.
        waitFor(() -> !server.hasAccount(EMAIL));
        waitFor(() -> UserPrefs.getInstance(activity).getAccessToken() == null);
        assertEquals(melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
