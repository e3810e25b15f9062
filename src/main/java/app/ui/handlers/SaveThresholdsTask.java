/*
 * Runnable that copies threshold, alarm and unit fields from PatientSettings into a new
 * BgreadingHiLoUnitModel and saves it. If a row already exists, it reuses that row's id and
 * updates it; otherwise it inserts. The database and DAO calls run on whatever thread runs this
 * task. The fragment argument is not kept.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;

import app.db.dao.BgHiLoUnitDaoImpl;

public class SaveThresholdsTask implements Runnable {

    public final Context appContext;
    public final PatientSettings patientSettings;


    public SaveThresholdsTask(
            AlarmsAndAlertSettingFragment fragment,
            Context appContext,
            PatientSettings patientSettings) {
        super();
        this.appContext = appContext;
        this.patientSettings = patientSettings;
    }

    @Override
    public void run() {

        // getSingle yields the existing stored row, or null when there is none.
        BgreadingHiLoUnitModel setting = ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(appContext).getBgHiLoUnitDao()).getSingle();
        BgreadingHiLoUnitModel model = new BgreadingHiLoUnitModel();
        model.highThreshold = patientSettings.highThreshold;
        model.lowThreshold = patientSettings.lowThreshold;
        model.unitsOfMeasure = patientSettings.unitsOfMeasure;
        // synced is reset to 0 on every save, for updates as well as inserts.
        model.synced = 0;
        model.highAlarmValue = patientSettings.highThresholdAlarm;
        model.lowThresholdAlarm = patientSettings.lowThresholdAlarm;

        if (setting != null) {
            // Copying dbId makes the update target the existing row instead of leaving the new
            // model without an id.
            model.dbId = setting.dbId;
            ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(appContext).getBgHiLoUnitDao()).update(model);
        } else {
            ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(appContext).getBgHiLoUnitDao()).insert(model);
        }
    }
}
