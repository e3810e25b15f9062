/*
 * A manual walkthrough rather than a check. It registers an account, signs in through the login
 * form and receives one new reading. It then relaunches with the stored login and prints the
 * screen after each step. Its only assertion, at the end, is that the relaunch lands in
 * SingleActivity.
 */
package melsatro.co.uk.infinivocgm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.infinovo.androidmixp3share.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;

/**
 * Starts the app the way its users do: the launcher activity under Robolectric, with the stand-in cloud server and a
 * stand-in transmitter (paired, session running) started first, and prints the visible texts of the screen after each
 * step. Run: {@code mvn -q test -Dtest=RunApp -DrunApp=true}; without -DrunApp it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Prints a header with the step name and the activity's simple class name, then each visible
     * text indented beneath it.
     */
    private static void show(String step, Activity activity) {
        System.out.println("== " + step + " [" + activity.getClass().getSimpleName() + "]");
        for (String text : AppRun.screen(activity)) {
            System.out.println("   " + text);
        }
    }

    @Test
    public void run() {
        // Without the system property the test returns at once and counts as passed, so normal
        // test runs skip the walkthrough.
        if (System.getProperty("runApp") == null) {
            return;
        }
        AppRun.freshInstall();
        // The server listens on port 8080, and the finally block stops it even when a step throws.
        InfinovoCloudServer server = InfinovoCloudServer.start(8080);
        try {
            AppRun.register(server, "demo@example.com", "demo1234");
            StandInCgmSensor sensor = AppRun.pairedSensorWithSession(11, 5.8, 6.1, 6.3);
            AppRun.grantPermissions();
            AppRun.startWorkManager();
            AppRun.hostCgmService();

            Activity splash = AppRun.launch();
            show("launcher: splash", splash);
            // nextStarted waits up to the given milliseconds for the activity that the splash
            // starts, and AppRun.start brings it up.
            Activity login = AppRun.start(AppRun.nextStarted(splash, 5000));
            show("no stored login: sign-in screen", login);

            ((EditText) login.findViewById(R.id.edt_email_address)).setText("demo@example.com");
            ((EditText) login.findViewById(R.id.edt_password_password)).setText("demo1234");
            ((CheckBox) login.findViewById(R.id.policy_checkbox)).setChecked(true);
            login.findViewById(R.id.btn_login).performClick();
            Activity main = AppRun.start(AppRun.nextStarted(login, 10000));
            // The home counts as ready once its texts include 6.3, the last value handed to
            // pairedSensorWithSession. The supplier returns "" to end the wait and null to keep
            // waiting.
            AppRun.waitFor(() -> AppRun.screen(main).contains("6.3") ? "" : null, 10000);
            show("signed in as demo@example.com: home", main);

            sensor.measure(7.4, 13.0);
            AppRun.waitFor(() -> AppRun.screen(main).contains("7.4") ? "" : null, 10000);
            show("the sensor sends 7.4 mmol/L", main);

            // Finishing the main screen and launching again covers the stored-login path. The
            // second splash must lead to SingleActivity, which must show the 7.4 received earlier.
            main.finish();
            Activity again = AppRun.launch();
            show("started again from the launcher", again);
            Activity next = AppRun.start(AppRun.nextStarted(again, 5000));
            AppRun.waitFor(() -> AppRun.screen(next).contains("7.4") ? "" : null, 10000);
            show("stored login: straight to the main screen", next);
            assertTrue(next instanceof SingleActivity);
        } finally {
            server.stop();
            // Wiping the install again keeps this run's login and data out of later tests.
            AppRun.freshInstall();
        }
    }
}
