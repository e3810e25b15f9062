package melsatro.co.uk.infinivocgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import standin.app.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeAll() {
        FreshProcess.reset();
    }

    @Before
    public void signedInWithATransmitter() {
        FreshProcess.reset();
        AppPrefs.setPatientDetails(app, new LoginRequestResponse("en", "patient", "p1", "pat@example.com", "Pat", "Patient",
                1, 70.0, 175, "male", "1990-01-01", 22.9, "0123", "0999"));
        AppPrefs.putString2(app, "transmitter_id_key", "TX1");
        // the screens' view model binds the CGM service, as on a phone
        CGMService cgm = Robolectric.setupService(CGMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CGMService.class), cgm.onBind(new Intent()));
    }

    @Test
    public void storedTransmitterOpensHomeWhoseDrawerReachesMyDetailsAndLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash stays a second
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        assertEquals("Pat Patient", ((TextView) home.navigationView.getHeaderView(0).findViewById(R.id.nav_patient_name)).getText().toString());
        assertTrue(home.navigationView.getMenu().findItem(R.id.nav_menu_my_details).isVisible());
        // the drawer offers no log out item (the app hides it); the screen stays in the graph
        assertFalse(home.navigationView.getMenu().findItem(R.id.nav_menu_logout).isVisible());

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_menu_my_details, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_menu_my_details, home.navController.getCurrentDestination().getId());
        assertEquals("pat@example.com", ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertEquals("70.0kg", ((TextView) home.findViewById(R.id.weight_value)).getText().toString());

        home.navController.navigate(R.id.nav_menu_logout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pat Patient", ((TextView) home.findViewById(R.id.patient_name)).getText().toString());
        home.findViewById(R.id.logout_button).performClick();
        assertEquals("", AppPrefs.getString2(app, "http_token_key", ""));
        assertEquals("", AppPrefs.getPatientDetails(app).email);
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
