/*
 * Application subclass whose onCreate runs once per process, before any screen starts. It
 * publishes itself and the application context through static fields, builds one
 * ApiServiceProvider shared under several field names, and installs AppExecutors.INSTANCE as the
 * default uncaught-exception handler. It then starts a thread that stamps database records with
 * the saved transmitter id and session start time. The exit, restart and back methods work from a
 * list that addActivity fills. Every one of them except exitApp ends in exitForce when it acts,
 * which relaunches SingleActivity and kills the process.
 */
package melsatro.co.uk.infinivocgm.util;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import app.net.logging.ContextHolder;
import app.net.logging.LogHelper;
import app.net.logging.LoggingInterceptors;
import app.network.module.ApiComponent;
import app.network.module.ApiServiceProvider;
import app.export.excel.AppExecutors;
import app.export.excel.AppPrefs;

import e.i.a.n_2;
import e.i.a.o_2;
import e.i.a.r.a;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();
    public static final String SINGLE_ACTIVITY_TAG = SingleActivity.class.getSimpleName();

    /**
     * Holds activities in the order addActivity received them. ArrayList.add keeps duplicates and
     * remove drops only the first match, so an activity added twice must be removed twice.
     */
    public ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Null until onCreate runs, and set once there.
     */
    public static MyApplication instance;
    public ApiComponent repository;

    public Activity currentActivity;

    // the application and its API provider under the names the screens read them by
    public static MyApplication application, apiComponent, x1;
    public static android.content.Context appContext, context;
    public ApiComponent appComponent, component, apiProvider, apiServiceProvider;

    @Override
    public void onCreate() {
        super.onCreate();

        // The statics are set before anything else because the AppPrefs calls and the background
        // thread below read MyApplication.instance.
        instance = this;
        application = apiComponent = x1 = this;
        appContext = context = getApplicationContext();

        // o_2.a is assigned first because the next lines copy it into the new component and read
        // it again for the null check before registering the callbacks.
        o_2.a = this;
        n_2 component = new n_2();
        o_2.b = component;
        component.a = o_2.a;
        e.i.a.b_2 lifecycleCallbacks = e.i.a.b_2.a();
        if (o_2.a != null) {
            o_2.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // An existing o_2.c is kept and wrapped; only when it is null does a new a() take its
        // place.
        o_2.c =
                new e.i.a.r.b_2(null == o_2.c ? new a() : o_2.c, 80, 0, 0, 0, 0);

        // Only one provider is built per process, with a null last argument. The assignment below
        // shares this same object under four more field names.
        repository = new ApiServiceProvider(
                new LogHelper(),
                new LoggingInterceptors(),
                new ContextHolder(getApplicationContext()),
                null
        );
        appComponent = this.component = apiProvider = apiServiceProvider = repository;
        // Reset to false on each process start, before any screen can read it.
        AppPrefs.putBoolean2(instance, "alarm_medio_played", false);

        bindAppExecutors();

        // The database updates run on a new thread, so onCreate returns without waiting for them.
        // bindAppExecutors has already run, so an uncaught exception on this thread reaches
        // AppExecutors.INSTANCE.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored start time is in seconds, as the conversions below show, and falls
                // back to 0 when unset. A value of 90 becomes 90,000 ms.
                final long startTime = AppPrefs.getLong2(MyApplication.instance, "session_start_time", 0l);

                // Each DAO call fetches the database again and rereads the transmitter id from
                // AppPrefs. All calls receive the same id and start time.
                InfinovoDb.getDatabase(getApplicationContext())
                        .bgReadingDao()
                        .assignStartTimeToBgRecord(TimeUnit.SECONDS.toMillis(startTime),
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""));

                // Unlike the other calls, this one passes startTime unconverted, in seconds rather
                // than milliseconds.
                InfinovoDb.getDatabase(getApplicationContext())
                        .cgmSessionDao().assignTransmitterCodeAfterScan(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""), startTime);

                InfinovoDb.getDatabase(getApplicationContext())
                        .carbsEventDao()
                        .assignTransmitterCodeAndTimeStarted(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""),
                                TimeUnit.SECONDS.toMillis(startTime));

                InfinovoDb.getDatabase(getApplicationContext())
                        .insulinEventDao()
                        .updateTransmitterCodeAndTimeStartedAfterPairing(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""),
                                TimeUnit.SECONDS.toMillis(startTime));

                InfinovoDb.getDatabase(getApplicationContext()).alarmEventDao()
                        .updateTransmitterCodeAndTimeStartedAfterPairing(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""),
                                TimeUnit.SECONDS.toMillis(startTime));

                InfinovoDb.getDatabase(getApplicationContext()).medicationEventDao()
                        .updateTransmitterCodeAndTimeStartedAfterPairing(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""),
                                TimeUnit.SECONDS.toMillis(startTime));

                InfinovoDb.getDatabase(getApplicationContext()).sportsEventDao()
                        .updateTransmitterCodeAndTimeStartedAfterPairing(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""),
                                TimeUnit.SECONDS.toMillis(startTime));

                InfinovoDb.getDatabase(getApplicationContext()).noCalibrationBgDao()
                        .assignTransmitterCodeAfterPairing(
                                AppPrefs.getString2(MyApplication.instance, "transmitter_id_key", ""),
                                TimeUnit.SECONDS.toMillis(startTime));

            }
        }).start();

    }

    /**
     * The current default handler is read before being replaced. In the other order,
     * AppExecutors.INSTANCE would be handed itself as the handler to keep.
     */
    private void bindAppExecutors() {
        AppExecutors.INSTANCE.setContext(getApplicationContext());
        AppExecutors.INSTANCE.setDefaultHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(AppExecutors.INSTANCE);
    }

    /**
     * An activity is finished by the exit methods, and seen by isMainActivityExists, only after it
     * passes through here.
     */
    public void addActivity(Activity activity) {
        Log.i(TAG, "addActivity=" + activity);
        activities.add(activity);
    }

    /**
     * Finishes every tracked activity, then System.exit(0) ends the process without clearing the
     * list or starting anything again.
     */
    public void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }

    public void exitForce() {
        Log.w(TAG, "exitForce activity=" + activities);
        // Each finish is wrapped so that an exception from one activity does not stop the rest
        // from being finished.
        for (Activity activity : activities) {
            try {
                activity.finish();
            } catch (Exception e) {
                Log.w(TAG, "exitForce error=" + e.getMessage());
                e.printStackTrace();
            }
        }

        activities.clear();

        // makeRestartActivityTask builds an intent that starts SingleActivity as the root of a
        // fresh, cleared task. It is sent before killProcess because nothing runs after the
        // process is killed.
        Intent intent = Intent.makeRestartActivityTask(new ComponentName(this, SingleActivity.class));
        startActivity(intent);

        Process.killProcess(Process.myPid());
    }

    /**
     * Scans the whole list without stopping early, comparing simple class names while ignoring
     * case. An empty list gives false.
     */
    public boolean isMainActivityExists() {
        boolean isMainActivityExists = false;

        for (Activity activity : activities) {
            String className = activity.getClass().getSimpleName();
            if(SINGLE_ACTIVITY_TAG.equalsIgnoreCase(className))
                isMainActivityExists = true;
        }

        Log.w(TAG, "isMainActivityExists=" + isMainActivityExists + ", activity=" + activities);

        return isMainActivityExists;
    }

    /** The QR page was opened while the main screen is gone: start the app again. */
    public void onMainActivityMissing() {
        exitForce();
    }

    /**
     * Same effect as onMainActivityMissing: tracked screens are finished, SingleActivity is
     * relaunched and the process is killed.
     */
    public void restartApp() {
        exitForce();
    }

    /** Back from the QR page: return to the main screen, starting it again when it is gone. */
    public void backHome() {
        // When SingleActivity is still tracked, this method does nothing itself.
        if (!isMainActivityExists()) {
            exitForce();
        }
    }

    /**
     * Only delegates to backHome.
     */
    public void onQrPageBack() {
        backHome();
    }

    /**
     * Removes the first matching entry; an activity that was never added leaves the list
     * unchanged.
     */
    public void removeActivity(Activity activity) {
        Log.i(TAG, "removeActivity=" + activity);
        activities.remove(activity);
    }
}
