/*
 * Ends the open CGM session in the app database. It finds the session matching the stored
 * transmitter ID and session start time, sets its end time and writes it back. With no matching
 * session nothing is written. The call always returns a new Object, so callers learn nothing from
 * the result.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import androidx.fragment.app.Fragment;

import app.export.excel.AppPrefs;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class EndSessionTask implements Callable {
    public final SettingsFragment fragment;

    public EndSessionTask(SettingsFragment intent) {
        this.fragment = intent;
    }


    @Override public final Object call() {
        Fragment fragment = this.fragment;
        // Closes the current session by setting its end time to now.
        CgmSessionModel session = InfinovoDb.getDatabase(fragment.getContext()).cgmSessionDao().getOpenSession(AppPrefs.getTransmitterId(fragment.getContext()), AppPrefs.getSessionStartTime(fragment.getContext()));
        if (session != null) {
            // End time is in whole seconds, truncated: 1,234,567 ms becomes 1,234.
            session.setEndTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            InfinovoDb.getDatabase(fragment.getContext()).cgmSessionDao().update(session);
        }
        return new Object();
    }
}
