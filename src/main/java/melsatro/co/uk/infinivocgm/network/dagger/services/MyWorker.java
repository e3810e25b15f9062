/*
 * Defines a WorkManager worker whose run only writes a log line and reports success, so
 * WorkManager marks any scheduled run as finished and does not retry it.
 */
package melsatro.co.uk.infinivocgm.network.dagger.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(
            @NonNull Context appContext,
            @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.d("InfinovoWorker", "Performing long running task in scheduled job");

        return ListenableWorker.Result.success();
    }
}
