/*
 * Checks the splash screen on a fresh install: it shows the version label, then, with no stored
 * token, starts the sign-in screen and finishes itself. freshInstall runs before and after the
 * test so no saved session changes where the splash screen leads.
 */
package melsatro.co.uk.infinivocgm.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melsatro.co.uk.infinivocgm.AppRun;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    @Before
    @After
    public void fresh() {
        AppRun.freshInstall();
    }

    @Test
    public void splashShowsTheVersionThenOpensSignInWhenNoTokenIsStored() {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof FlashActivity);
        assertEquals("Version 1.0.22 (40)", ((TextView) splash.findViewById(R.id.app_version_lable)).getText().toString());

        // The intent the splash screen starts next shows where it leads.
        Intent next = AppRun.nextStarted(splash, 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
