/*
 * Provides two static executors, one thread for short jobs and a pool of three for I/O, plus a
 * singleton handler for uncaught exceptions. setContext and setDefaultHandler must run before a
 * crash for it to be recorded and passed on. With a context set, the stack trace is inserted on a
 * new thread that the crashing thread waits on for up to two seconds, and then the previous
 * handler receives the exception.
 */
package app.export.excel;

import melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.util.Log;


import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The app's background executors and its handler of uncaught exceptions, which records a crash as a software
 * exception (software_exception_table, synced to the server later) and then hands it on to the previous handler.
 */
public class AppExecutors implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppExecutors";
    public static final AppExecutors INSTANCE = new AppExecutors();
    /** Short jobs started from the screens. */
    public static final Executor executor = Executors.newSingleThreadExecutor();
    /** Database and file work. */
    public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(3);

    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDefaultHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        if (context != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            // The insert runs on its own thread so the crashing thread can bound its wait with
            // join instead of blocking on the database.
            Thread recorder = new Thread(() -> {
                try {
                    SoftwareExceptionModel model = new SoftwareExceptionModel();
                    model.setErrorMsg(trace.toString());
                    InfinovoDb.getDatabase(context).softwareExceptionDao()
                            .__insertAdapterOfSoftwareExceptionModel.insert(model);
                } catch (Throwable e) {
                    // A failure while recording is only logged, so it never replaces the original
                    // crash that is still handed on below.
                    Log.w(TAG, "crash not recorded: " + e);
                }
            });
            recorder.start();
            try {
                // A slow or hung insert delays the hand-off by at most two seconds, after which
                // the exception moves on whether or not the row was written.
                recorder.join(TimeUnit.SECONDS.toMillis(2));
            } catch (InterruptedException ignored) {
                // Restores the interrupted status that the caught exception cleared.
                Thread.currentThread().interrupt();
            }
        }
        // Comparing with this stops endless recursion when this instance was also stored as its
        // own previous handler.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
