/*
 * Runs a periodic background sync through the platform JobScheduler. scheduleSync registers this
 * service under JOB_ID, and each run passes a SyncJobCompletion wrapping an OfflineApiGateway to
 * i_2.c.t, with a handler that prints errors.
 */
package melsatro.co.uk.infinivocgm.network;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import app.sync.OfflineApiGateway;
import app.sync.SyncJobCompletion;

import com.infinovo.androidmixp3share.R;

import g.a.s.e.c.i_2;

import java.util.concurrent.TimeUnit;

public class DataSyncService extends JobService {

    /**
     * Scheduling again with the same id replaces the pending job instead of adding a second one.
     */
    public static final int JOB_ID = 0;

    @SuppressLint("CheckResult")
    @Override
    public boolean onStartJob(JobParameters params) {
        final Context applContext = getApplicationContext();
        OfflineApiGateway offlineApi = new OfflineApiGateway(applContext);

        i_2.c.t(new SyncJobCompletion(this, params, offlineApi), Throwable::printStackTrace,
                g.a.s.b.a.c, g.a.s.b.a.d);

        // True tells the system the work goes on after this returns, so the job stays active until
        // jobFinished is called for these params.
        return true;

    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public static void scheduleSync(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName jobService = new ComponentName(context.getPackageName(), DataSyncService.class.getName());
        JobInfo.Builder periodicSync = new JobInfo.Builder(JOB_ID, jobService);
        periodicSync.setPersisted(true);
        // The resource gives minutes, so 15 becomes 900000 ms, and the platform raises shorter
        // periods to its own minimum.
        long period = TimeUnit.MINUTES.toMillis(context.getResources().getInteger(R.integer.sync_min_interval));
        periodicSync.setPeriodic(period);
        periodicSync.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        periodicSync.setPersisted(true);
        jobScheduler.schedule(periodicSync.build());
    }
}
