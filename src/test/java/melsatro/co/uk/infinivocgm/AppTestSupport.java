package melsatro.co.uk.infinivocgm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;


/** Shared steps of the account and settings tests: waiting on real background work, fresh prefs singletons. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Drops the prefs singletons that a previous test's application left behind. */
    public static void resetSingletons() {
        // The old main screen is destroyed and the database closed first, then the singletons are
        // dropped.
        closeDatabase();
        standin.app.FreshProcess.reset(); // the view models' factory holds an earlier test's Application
        try { // the double-tap guard's last tap, left from a test whose clock ran further
            Field f = app.export.excel.GlucoseUnits.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // If the guard subtracts this value from now, the difference stays positive: now -
            // Long.MIN_VALUE / 2 is about 4.6e18, while now - Long.MIN_VALUE would wrap negative.
            f.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One main screen per process; launching again without closeDatabase drops the earlier one
     * without destroying it.
     */
    private static org.robolectric.android.controller.ActivityController<melsatro.co.uk.infinivocgm._refactor.SingleActivity> main;

    /** Starts the main screen (SingleActivity) as the launcher would. */
    public static melsatro.co.uk.infinivocgm._refactor.SingleActivity launchMain() {
        main = org.robolectric.Robolectric.buildActivity(melsatro.co.uk.infinivocgm._refactor.SingleActivity.class).setup();
        return main.get();
    }

    /** Destroys the main screen of the test (it leaves the process-wide EventBus) and closes the app's Room database
     *  singleton, so that the next test opens its own. */
    public static void closeDatabase() {
        if (main != null) {
            // The lifecycle order Android uses when the activity goes away.
            main.pause().stop().destroy();
            main = null;
        }
        standin.app.FreshProcess.closeDatabase();
    }

    /**
     * Sets a static field to null; a missing field fails the test with AssertionError.
     */
    private static void clear(Class<?> holder, String field) {
        try {
            Field f = holder.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (real network / Rx threads post back to it), at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        // 5 s of real time; unlike AppRun.waitFor this never moves the looper clock.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // idle runs only posts already due; delayed posts stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and check, so work that arrived during the last sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Measures and lays out a view tree so that lists bind their rows. */
    public static void layout(View root) {
        // An exact 1080 × 1920 size, so lists with no window still measure and bind rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Creates an account on the stand-in server through its plain sign-up endpoint (POST api/users). */
    public static void createAccount(String email, String password) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:8080/api/users").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Concatenated without escaping: quotes in email or password break the JSON.
            c.getOutputStream().write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Only 200 passes; any other status fails the test.
            assertTrue(c.getResponseCode() == 200);
            c.disconnect();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the real sign-in screen; returns it once it has answered (finished when signed in). */
    public static melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity signIn(String email, String password) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity activity = org.robolectric.Robolectric
                .buildActivity(melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity.class, intent).setup().get();
        ((android.widget.CheckBox) activity.findViewById(com.infinovo.androidmixp3share.R.id.policy_checkbox)).setChecked(true);
        // The toast from before the click; if the answer repeats the very same text, the wait only
        // ends at its 5 s timeout and fails.
        String before = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        activity.findViewById(com.infinovo.androidmixp3share.R.id.btn_login).performClick();
        // Done when the screen finishes (signed in) or a new toast appears (refused).
        waitFor(() -> activity.isFinishing()
                || !java.util.Objects.equals(before, org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    /** What Android does before SingleActivity runs: permissions granted, WorkManager started (workers only queued),
     *  CGMService created and bound. */
    public static void prepareMainScreen() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a WorkManager left from an earlier test's application is dropped: this application starts its own
        clear(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        // Both instances are cleared, or initialize would find one still set.
        clear(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        // Dropped commands: workers are queued but never run.
        androidx.work.WorkManager.initialize(app,
                new androidx.work.Configuration.Builder().setExecutor(command -> { }).build());
        android.content.Intent intent = new android.content.Intent(app,
                melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService.class);
        melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService service = org.robolectric.Robolectric
                .buildService(melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService.class), service.onBind(intent));
    }

    /** The first view of the class in the tree. */
    public static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, checking the view itself before its children; null when none matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a screen as the user does: the "Settings" tab of the bottom navigation, then the entry with that text. */
    public static void openFromSettings(melsatro.co.uk.infinivocgm._refactor.SingleActivity activity, int entry) {
        View tab = activity.findViewById(com.infinovo.androidmixp3share.R.id.navbar_settings);
        if (!tab.isShown()) { // still on the splash: the permission dialogs are answered, the app goes on to its home
            melsatro.co.uk.infinivocgm.testing.AppHarness.answerPermissionRequests(activity);
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = activity.getSupportFragmentManager()
                .findFragmentById(com.infinovo.androidmixp3share.R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        View settings = shown.getChildFragmentManager().findFragmentById(com.infinovo.androidmixp3share.R.id.settings_fragment_wrapper).getView();
        // entry is a string resource, matched by its text.
        melsatro.co.uk.infinivocgm.statistics.StatsFixture.clickText(settings, activity.getString(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
