/*
 * Maps each Long in the stream to the calibration query from bgReadingDao, passing the Long as the
 * first argument. The transmitter id and session start are read from preferences on every call,
 * through the host fragment's context. A non-Long input throws ClassCastException.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import androidx.fragment.app.Fragment;

import app.export.excel.AppPrefs;

public final class RecordQueryFunction implements g.a.r.j_2 {
    public final CgmFragment host;

    @Override
    public final Object apply(Object obj) {
        Fragment fragment = this.host;
        return InfinovoDb.getDatabase(fragment.getContext()).bgReadingDao().getCalibrationsObservable(((Long) obj).longValue(), AppPrefs.getTransmitterId(fragment.getContext()), AppPrefs.getSessionStartTimeMillis(fragment.getContext()));
    }

    public RecordQueryFunction(CgmFragment host) {
        this.host = host;
    }
}
