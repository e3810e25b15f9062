/*
 * Maps a Long to the medication events after that value, limited to the stored transmitter ID and
 * session start in milliseconds, by calling getEventsAfter on the database's medication event DAO.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import androidx.fragment.app.Fragment;

import app.db.dao.MedicationEventDao;
import app.db.dao.MedicationEventDaoImpl;
import app.export.excel.PrefsHelper;

public final class ReadingsQueryMapper implements g.a.r.j_2 {
    public final CgmFragment fragment;

    public ReadingsQueryMapper(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        Fragment fragment = this.fragment;
        Long v = (Long) obj;
        MedicationEventDao transmitterExceptionDao = InfinovoDb.getDatabase(fragment.getContext()).medicationEventDao();
        long longValue = v.longValue();
        String transmitterId = PrefsHelper.getTransmitterId(fragment.getContext());
        long sessionStartTimeMillis = PrefsHelper.getSessionStartTimeMillis(fragment.getContext());
        // The DAO is cast to MedicationEventDaoImpl to reach getEventsAfter; the transmitter ID
        // and session start are read again from preferences for each emitted value.
        return ((MedicationEventDaoImpl) transmitterExceptionDao).getEventsAfter(longValue, transmitterId, sessionStartTimeMillis);
    }
}
