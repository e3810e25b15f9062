package melsatro.co.uk.infinivocgm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.infinovo.androidmixp3share.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import app.export.excel.AppPrefs;
import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;

/** Test helpers: start the app from its launcher intent, follow the activities it starts, read the screen. */
public final class AppRun {
    private AppRun() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity the launcher opens: the app's MAIN/LAUNCHER entry, as a home screen would resolve it. */
    public static Activity launch() {
        // Null when the manifest declares no MAIN/LAUNCHER activity; start then fails on it.
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The intent must name its component: an implicit intent has none and fails here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, resume and visible, as a launch
            // would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the activity has started another one (or the time is up); that intent, or null. */
    public static Intent nextStarted(Activity from, long timeoutMillis) {
        // The returned intent is removed from the activity's queue, so a second call waits for the
        // next one.
        return waitFor(() -> shadowOf(from).getNextStartedActivity(), timeoutMillis);
    }

    /** Polls (running the main looper and its clock) until the value is non-null, at most timeoutMillis. */
    public static <T> T waitFor(Callable<T> value, long timeoutMillis) {
        // The deadline is in real time, while each round also moves Robolectric's clock by 100 ms.
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (true) {
                // idleFor advances the looper clock, so delayed posts come due; idle alone would
                // run only what is due now.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                T v = value.call();
                // Checked once more past the deadline; on timeout it returns the last value, null,
                // without failing.
                if (v != null || System.currentTimeMillis() > end) {
                    return v;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the user sees: every shown, non-empty TextView text under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are left out and kept ones are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static List<String> screen(Activity activity) {
        // The decor view also holds the window's title and action bar texts.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Forgets the app's cached singletons so each test starts from a fresh install. */
    public static void freshInstall() {
        standin.app.FreshProcess.reset();
    }

    /** A stored sign-in, as LoginCallback leaves it. */
    public static void storeLogin(String token, String patientId) {
        UserPrefs prefs = UserPrefs.getInstance(context());
        prefs.setAccessToken(token);
        prefs.setPatientId(patientId);
    }

    /** The user grants what SingleActivity asks for; Bluetooth is on. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The shadow adapter reports Bluetooth as on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** WorkManager as its startup provider would have started it (queued work is kept, not run). */
    public static void startWorkManager() {
        try {
            // getInstance throws IllegalStateException when WorkManager was not initialized yet.
            WorkManager.getInstance(context());
        } catch (IllegalStateException notStarted) {
            // The executor drops every command, so enqueued work is kept but never runs.
            WorkManager.initialize(context(), new Configuration.Builder().setExecutor(command -> { }).build());
        }
    }

    /** Plays the system's part for CGMService: creates it and hands its binder to whoever binds it. */
    public static CGMService hostCgmService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CGMService.class);
        ServiceController<CGMService> controller = Robolectric.buildService(CGMService.class, intent).create();
        // A later bindService for this component is handed this binder; without it Robolectric has
        // no service to connect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CGMService.class),
                controller.get().onBind(intent));
        return controller.get();
    }

    /** The destination SingleActivity's navigation shows. */
    public static int destination(Activity single) {
        NavDestination d = Navigation.findNavController(single, R.id.navHostFragment).getCurrentDestination();
        // 0 when nothing is shown; no resource id is 0.
        return d == null ? 0 : d.getId();
    }

    /** A transmitter paired earlier (serial and PIN from its QR code) whose session has run for the given minutes,
     *  with the readings it stored meanwhile; the app holds the same session. */
    public static StandInCgmSensor pairedSensorWithSession(int minutesRunning, double... storedReadings) {
        StandInCgmSensor sensor = new StandInCgmSensor("KN12345AB", "00:11:22:33:44:55", "1234", 3);
        runningFor(sensor, minutesRunning);
        for (double value : storedReadings) {
            sensor.records.add(new double[]{value, 12.0});
        }
        sensor.install();
        // commit writes synchronously, so the prefs hold the pairing before this returns.
        AppPrefs.getPrefs(context()).edit().putBoolean("ftu_completed", true).putInt("paired_statue", 1)
                .putString("transmitter_id_key", sensor.serial).putString("transmitter_mac_key", sensor.address)
                .putString("cgm_pin", sensor.pin)
                .putInt("i3_device_yes", sensor.deviceType)
                .putLong("session_start_time", TimeUnit.MILLISECONDS.toSeconds(sensor.sessionStartMillis)).commit();
        return sensor;
    }

    /** The sensor's session started the given minutes ago (UTC fields, time zone 0, as the app writes them). */
    public static void runningFor(StandInCgmSensor sensor, int minutesRunning) {
        sensor.sessionStarted = true;
        sensor.sessionStartMillis = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesRunning);
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.setTimeInMillis(sensor.sessionStartMillis);
        int year = start.get(Calendar.YEAR);
        // Year low byte first, then high, e.g. 2024 = 0x07E8 gives 0xE8, 0x07; Calendar's month
        // counts from 0, hence +1; the last byte is the time zone 0.
        sensor.sessionStartFields = new byte[]{(byte) year, (byte) (year >> 8), (byte) (start.get(Calendar.MONTH) + 1),
                (byte) start.get(Calendar.DAY_OF_MONTH), (byte) start.get(Calendar.HOUR_OF_DAY),
                (byte) start.get(Calendar.MINUTE), (byte) start.get(Calendar.SECOND), 0};
    }

    /** Opens an account on the stand-in server the way the registration screens do: e-mailed code, then register. */
    public static void register(InfinovoCloudServer server, String email, String password) {
        // Email and password go into the JSON as they are, unescaped, so they must not hold quotes
        // or backslashes.
        post(server, "api/sendEmailForRegister", "{\"email\":\"" + email + "\"}");
        // The code is read only after the first request has been answered, so the server has
        // already made it.
        post(server, "api/register", "{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"emailCode\":\"" + server.lastCodeFor(email) + "\"}");
    }

    private static void post(InfinovoCloudServer server, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("from", "18");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request and blocks until the answer; the status itself is
            // not looked at.
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
