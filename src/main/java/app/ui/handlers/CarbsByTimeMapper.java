/*
 * Maps a time in milliseconds to the carbs-event DAO's observed events after that time. The
 * results are filtered by the transmitter id and session start time, both read from preferences on
 * each call.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import io.reactivex.functions.Function;

import app.db.dao.CarbsEventDaoImpl;
import app.export.excel.AppPrefs;

public final class CarbsByTimeMapper implements Function {
    public final CgmFragment fragment;

    public CarbsByTimeMapper(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a Long, or the cast throws a ClassCastException.
        return ((CarbsEventDaoImpl) InfinovoDb.getDatabase(fragment.getContext()).carbsEventDao())
                .observeAfter(
                        (Long) o,
                        AppPrefs.getTransmitterId(fragment.getContext()),
                        AppPrefs.getSessionStartTimeMillis(fragment.getContext()));
    }
}
