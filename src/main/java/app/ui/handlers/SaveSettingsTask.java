/*
 * Writes the thresholds, alarm values and units from the given patient settings into the single
 * high/low/unit record in the database. It updates the record if one is already stored and inserts
 * one otherwise. After the write, it enqueues a one-time work request for WorkerUpdateRecord.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.db.dao.BgHiLoUnitDaoImpl;

public class SaveSettingsTask implements Runnable {
    public final Context context;
    public final PatientSettings settings;

    public SaveSettingsTask(SettingsFragment fragment, Context context, PatientSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void run() {
        // Update the stored record, or insert one if none exists
        BgreadingHiLoUnitModel existingRecord = ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(context).getBgHiLoUnitDao()).getSingle();
        // A fresh object is built each run, and only dbId is taken from the stored record, so
        // every other field comes from settings.
        BgreadingHiLoUnitModel bgrading = new BgreadingHiLoUnitModel();
        bgrading.highThreshold = settings.highThreshold;
        bgrading.lowThreshold = settings.lowThreshold;
        bgrading.unitsOfMeasure = settings.unitsOfMeasure;
        // Every save writes synced as 0, whatever the stored record held before.
        bgrading.synced = 0;
        bgrading.highAlarmValue = settings.highThresholdAlarm;
        bgrading.lowThresholdAlarm = settings.lowThresholdAlarm;
        if (existingRecord != null) {
            // Carrying over the stored dbId is what ties this update to the existing record.
            bgrading.dbId = existingRecord.dbId;
            ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(context).getBgHiLoUnitDao()).update(bgrading);
        } else
            ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(context).getBgHiLoUnitDao()).insert(bgrading);

        // Enqueue WorkerUpdateRecord
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WorkerUpdateRecord.class).build();
        // The work request is enqueued on every run, after the write, whether it updated or
        // inserted.
        WorkManager workManager = WorkManager.getInstance();
        workManager.enqueue(workRequest);
    }
}
