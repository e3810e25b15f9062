/*
 * Checks that tapping the policy text on the sign-in screen starts PrivacyPolicyActivity, and that
 * the screen it opens shows the start of the privacy policy and the end of the terms.
 */
package melsatro.co.uk.infinivocgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;

import com.infinovo.androidmixp3share.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Before
    public void freshPrefs() {
        // Singletons are reset before each test so that no state from an earlier test in the same
        // JVM reaches LoginActivity.
        AppTestSupport.resetSingletons();
    }

    @Test
    public void theSignInLinkOpensThePrivacyPolicyAndTerms() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.policy_content).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), opened.getComponent().getClassName());

        // The intent the login screen started is passed on, so the policy screen is built exactly
        // as that tap would open it.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();
        // The resource strings hold HTML, and Html.fromHtml turns them into the plain text the
        // views show. The non-empty check stops contains() from passing on empty text, since every
        // string contains "".
        String privacyStart = Html.fromHtml(policy.getString(R.string.privacy_policy_part_1)).toString().trim();
        String termsEnd = Html.fromHtml(policy.getString(R.string.terms_and_conditions_part_5)).toString().trim();
        assertTrue(privacyStart.length() > 0 && termsEnd.length() > 0);
        assertTrue(policy.privacyContainer.getText().toString().contains(privacyStart));
        assertTrue(policy.userTreatyContainer.getText().toString().contains(termsEnd));
    }
}
