/*
 * Declares a call keyed by transmitter id and start time, plus a PatientNoCalibrationBg update.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;

public interface TransmitterSyncMarker {
    void assignTransmitterCodeAfterPairing(String transmitterId, long startTime);

    void updateBg(PatientNoCalibrationBg bg);
}
