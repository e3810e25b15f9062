/*
 * Keeps PatientNoCalibrationBg records for upload: getUnsyncedBgs lists unsent ones, and each is
 * then written back through updateBg.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;

import java.util.List;

public interface NoCalibrationBgDao extends TransmitterSyncMarker {
    List<PatientNoCalibrationBg> getUnsyncedBgs();

    void updateBg(PatientNoCalibrationBg bg);

    long insertBg(PatientNoCalibrationBg bg);
}
