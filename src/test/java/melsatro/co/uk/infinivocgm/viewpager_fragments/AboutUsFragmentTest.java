/*
 * Opens the About page from the settings tab of the main screen and follows its link to the user
 * agreement page. Setup stores a signed-in session with a token and patient id, marks first-time
 * setup as completed and prepares the main screen before starting the test cloud; teardown stops
 * the server and closes the database. The test checks that the agreement page shows the opening
 * text of both the terms and the privacy policy.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.infinovo.androidmixp3share.R;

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
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;

    @Before
    public void signedIn() {
        AppTestSupport.resetSingletons();
        LoginSession.getInstance(context).setAccessToken("token-1");
        LoginSession.getInstance(context).setPatientId("7");
        AppPrefs.putBoolean2(context, "ftu_completed", true);
        AppTestSupport.prepareMainScreen();
        server = TestCloud.start(); // the home screen asks the cloud for the latest version
    }

    @org.junit.After
    public void closeDatabase() {
        server.stop();
        AppTestSupport.closeDatabase();
    }

    @Test
    public void aboutLeadsToTheUserAgreementAndPrivacyPolicy() {
        SingleActivity activity = AppTestSupport.launchMain();
        // Idling lets the main screen finish its startup work before the settings tab is used.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.openFromSettings(activity, R.string.settings_about);
        // The controller is taken before the click so the destination it reports afterwards can be
        // checked.
        NavController nav = Navigation.findNavController(activity, R.id.navHostFragment);
        AboutUsFragment about = (AboutUsFragment) current(activity);
        about.binding.content.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.user_agreement_fragment, nav.getCurrentDestination().getId());
        UserAgreementAndPrivacyPolicyFragment agreement = (UserAgreementAndPrivacyPolicyFragment) current(activity);
        // Html.fromHtml strips the markup from the string resources and trim drops surrounding
        // whitespace, so contains compares only the visible opening text.
        String terms = Html.fromHtml(activity.getString(R.string.terms_and_conditions_part_1)).toString().trim();
        String privacy = Html.fromHtml(activity.getString(R.string.privacy_policy_part_1)).toString().trim();
        assertTrue(agreement.binding.termOfUse.getText().toString().contains(terms));
        assertTrue(agreement.binding.privacyContainer.getText().toString().contains(privacy));
    }

    /**
     * Returns the fragment shown in the main nav host; it is read after the looper is idled.
     */
    private static Fragment current(SingleActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
