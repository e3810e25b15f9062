/*
 * Declares five operations over PatientInsulinEvent data, taking strings, a timestamp, a
 * transmitter id and a start time, returning nothing, a Flowable stream or a raw Cursor.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import io.reactivex.Flowable;

import java.util.List;

public interface ReadingRowSource {
    void markSynced(List<String> list);

    Flowable<List<PatientInsulinEvent>> getEventsAfter(long timestamp, String transmitterId, long startTime);

    void update(PatientInsulinEvent data);

    void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime);

    Cursor getInsulins();
}
