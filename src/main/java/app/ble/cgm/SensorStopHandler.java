/*
 * Handles a sensor stop. It publishes the STOPPED status and closes the open session row for the
 * current transmitter and start time. It then replaces pending background jobs with one
 * network-bound sync job, clears two sensor flags and writes the session to an .xls file. The
 * export result is shown as a dialog on the screen given at construction, so that context must
 * still be able to host a window when accept runs. All steps run synchronously inside accept, in
 * this order.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.network.DataSyncService;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.export.excel.AppPrefs;
import app.export.excel.ExcelExporter;
import app.util.AppUtils;
import com.infinovo.androidmixp3share.R;
import g.a.r.e_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class SensorStopHandler implements e_2 {

    public final CGMService.CgmBinder owner;
    // the screen that asked for the stop: its window carries the export result dialogs
    public final Context screen;

    public SensorStopHandler(final CGMService.CgmBinder owner, final Context screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public final void accept(final Object o) {
        // Status is published before the database and job work, so observers see STOPPED even if a
        // later step throws.
        owner.service.sensorStatusSubject.onNext(CGMService.SensorStatus.STOPPED);
        CgmSessionModel session = AppUtils.getSessionDao(owner.service).getOpenSession(
                AppPrefs.getTransmitterId(owner.service.getApplicationContext()),
                AppPrefs.getSessionStartTime(owner.service.getApplicationContext()));

        if (session != null) {
            // End time is stored in seconds, matching the seconds scale that the session start
            // time is read in below.
            session.setEndTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            AppUtils.getSessionDao(owner.service).update(session);
        } else {
            Log.w(CGMService.class.getSimpleName(),
                    "No active session found in the DB - while stopping the sensor!");
        }
        Context context = owner.service.getApplicationContext();
        JobScheduler tm = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // cancelAll drops every job this app has scheduled, so the sync job built below is the
        // only one left pending.
        tm.cancelAll();
        ComponentName serviceName = new ComponentName(context.getPackageName(),
                DataSyncService.class.getName());
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobInfo b = builder.build();
        tm.schedule(b);
        AppPrefs.putBoolean2(owner.service, "get_sensor_statues", false);
        AppPrefs.putBoolean2(owner.service, "sensor_started_statue", false);
        // export the finished session to an .xls file
        Context mContext = owner.service.getApplicationContext();
        // The stored start is in seconds, so 1000 becomes 1000000 ms, and a missing value gives 0.
        long mStartTime = AppPrefs.getLong2(mContext, "session_start_time", 0) * 1000;
        // The session's own start, converted from seconds, is used unless no session was found or
        // its start is not positive.
        long startTime = session != null && session.getStartTime() > 0
                ? TimeUnit.SECONDS.toMillis(session.getStartTime()) : mStartTime;
        String mDStartTime = ExcelExporter.formatFileTimestamp(startTime);
        String mDStopTime = ExcelExporter.formatFileTimestamp(System.currentTimeMillis());
        String fileName = ExcelExporter.buildExportFileName(mContext, mDStartTime, mDStopTime);
        File file = new File(mContext.getExternalFilesDir("GlunovoExports"), "");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The template is built from the same directory and file name that exportData receives,
        // and an exception here is outside the try below, so it propagates out of accept.
        ExcelExporter.createWorkbookTemplate(file.getPath() + "/", fileName, mContext, session);

        try {
            String exportPath = file.getAbsolutePath() + "/" + fileName + ".xls";
            ExcelExporter.exportData(exportPath, mContext,
                    AppPrefs.getTransmitterId(mContext),
                    AppPrefs.getSessionStartTimeMillis(mContext));
            // The path is saved only after exportData returns without throwing.
            AppPrefs.putString2(mContext, "last_export_path", exportPath);

            d.b.c.h_2.a builder2 = new d.b.c.h_2.a(
                    screen,
                    R.style.AlertDialogTheme);
            builder2.e(R.string.ok, ExportSuccessClickListener.INSTANCE);
            // The message is the success text followed directly by the full path and an
            // exclamation mark.
            String msg2 = owner.service.getResources().getString(R.string.success_export_alert) + exportPath + "!";
            builder2.setMessage(msg2);
            builder2.i();
        } catch (Exception e) {
            d.b.c.h_2.a builder2 = new d.b.c.h_2.a(
                    screen,
                    R.style.AlertDialogTheme);
            builder2.e(R.string.ok, ExportErrorClickListener.INSTANCE);
            String msg2 = owner.service.getResources().getString(R.string.export_file_error);
            builder2.setMessage(msg2);
            builder2.i();
            e.printStackTrace();
        }
    }
}
