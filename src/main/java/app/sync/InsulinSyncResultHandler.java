/*
 * Receives the (event, status) pairs built by InsulinEventPairer. On status 200 it flags the
 * PatientInsulinEvent as synced and saves it with the insulin DAO's update. Otherwise it logs the
 * event's dbId and leaves the event unsynced, so later runs can upload it again.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.util.Log;

import app.db.dao.InsulinEventDaoImpl;

import androidx.core.util.Pair;

import g.a.r.Consumer;

public final class InsulinSyncResultHandler implements Consumer {
	public final Context context;

	public InsulinSyncResultHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void accept(Object obj) {
		Context context = this.context;
		Pair pair = (Pair)obj;
		// Only exactly 200 counts as success; any other code, including another 2xx code such as
		// 201, takes the warning branch.
		if (((Integer) pair.second).intValue() == 200) {
			((PatientInsulinEvent)pair.first).synced = true;
			InfinovoDb database = InfinovoDb.getDatabase(context);
			InsulinEventDaoImpl insulinEventDao = database.insulinEventDao();
			PatientInsulinEvent event = (PatientInsulinEvent)pair.first;
			insulinEventDao.update(event);
			return;
		} else {
			Log.w("devlog", "Failed to sync event " + ((PatientInsulinEvent)pair.first).dbId);
		}
	}
}
