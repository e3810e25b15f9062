/*
 * Receives the (event, status) pairs built by CarbsEventPairer. On status 200 it flags the
 * PatientCarbsEvent as synced and writes it back through the carbs DAO. Otherwise it logs the
 * event's dbId and leaves the event unsynced, so later runs can upload it again.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.util.Log;

import app.db.dao.CarbsEventDaoImpl;

import androidx.core.util.Pair;

import g.a.r.Consumer;

public final class CarbsSyncResultHandler implements Consumer {
	public final Context context;

	public CarbsSyncResultHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void accept(Object obj) {
		Context context = this.context;
		Pair pair = (Pair)obj;
		// Only exactly 200 counts as success; any other code, including another 2xx code such as
		// 201, takes the warning branch.
		if (((Integer) pair.second).intValue() == 200) {
			((PatientCarbsEvent)pair.first).synced = true;
			InfinovoDb database = InfinovoDb.getDatabase(context);
			CarbsEventDaoImpl carbsEventDao = (CarbsEventDaoImpl)database.carbsEventDao();
			PatientCarbsEvent event = (PatientCarbsEvent)pair.first;
			carbsEventDao.updateEvent(event);
			return;
		} else {
			Log.w("devlog", "Failed to sync event " + ((PatientCarbsEvent)pair.first).dbId);
		}
	}
}
