/*
 * Maps a time in milliseconds to the insulin-event DAO's events after that time. They are filtered
 * by the transmitter id and session start time taken from preferences.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import io.reactivex.functions.Function;

import app.export.excel.AppPrefs;

public final class CarbsLatestMapper implements Function {
    public final CgmFragment fragment;

    public CarbsLatestMapper(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        // Preferences are read on every call, so a change of transmitter or session applies from
        // the next time value.
        return InfinovoDb.getDatabase(fragment.getContext()).insulinEventDao()
                .getInsulinEventsAfter(
                        (Long) o,
                        AppPrefs.getTransmitterId(fragment.getContext()),
                        AppPrefs.getSessionStartTimeMillis(fragment.getContext()));
    }
}
