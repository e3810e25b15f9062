/*
 * Writes the patient's thresholds, alarm values and units into the single stored threshold row,
 * updating that row when one exists and inserting a new one otherwise.
 * FinishFirstTimeClickListener runs it off the main thread.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.viewpager_fragments.FirstTimeUseFragments;

public class SaveSettingsTask implements Runnable {
    public final FirstTimeUseFragments fragments;
    public final PatientSettings settings;

    public SaveSettingsTask(FirstTimeUseFragments fragments, PatientSettings settings) {
        this.fragments = fragments;
        this.settings = settings;
    }
    @Override
    public void run()
    {
        // The existing row is read only to reuse its dbId; none of its other fields are kept.
        BgreadingHiLoUnitModel existingSetting = InfinovoDb.getDatabase(fragments.getContext()).getBgHiLoUnitDao().getSingle();
        BgreadingHiLoUnitModel bgReadingHiLoUnitModel = new BgreadingHiLoUnitModel();

        bgReadingHiLoUnitModel.highThreshold = settings.highThreshold;
        bgReadingHiLoUnitModel.lowThreshold = settings.lowThreshold;
        bgReadingHiLoUnitModel.unitsOfMeasure = settings.unitsOfMeasure;
        // synced is reset to 0 on every save, whether the row is updated or inserted.
        bgReadingHiLoUnitModel.synced = 0;

        // The alarm values land on fields named differently from their sources, for example
        // highThresholdAlarm goes into highAlarmValue.
        bgReadingHiLoUnitModel.highAlarmValue = settings.highThresholdAlarm;
        bgReadingHiLoUnitModel.lowThresholdAlarm = settings.lowThresholdAlarm;

        if (existingSetting != null) {
            // Copying dbId makes update target the stored row instead of creating a second one.
            bgReadingHiLoUnitModel.dbId = existingSetting.dbId;

            InfinovoDb.getDatabase(fragments.getContext()).getBgHiLoUnitDao().update(bgReadingHiLoUnitModel);
        } else {
            InfinovoDb.getDatabase(fragments.getContext()).getBgHiLoUnitDao().insert(bgReadingHiLoUnitModel);
        }

    }
}
