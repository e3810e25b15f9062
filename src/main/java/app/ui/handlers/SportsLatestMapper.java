/*
 * Maps a time in milliseconds to the sports-event DAO's observeMaisFlexDataAfter result for that
 * time. It also passes the transmitter id and session start time read from preferences.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import io.reactivex.functions.Function;

import app.db.dao.SportsEventDaoImpl;
import app.export.excel.AppPrefs;

public final class SportsLatestMapper implements Function {
    public final CgmFragment fragment;

    public SportsLatestMapper(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a Long, and preferences are read again on every call, so a changed
        // session applies from the next value.
        return ((SportsEventDaoImpl) InfinovoDb.getDatabase(fragment.getContext()).sportsEventDao())
                .observeMaisFlexDataAfter(
                        (Long) o,
                        AppPrefs.getTransmitterId(fragment.getContext()),
                        AppPrefs.getSessionStartTimeMillis(fragment.getContext()));
    }
}
