/*
 * Logs each Throwable it receives at error level under the devlog tag; RemoteApiGateway passes it
 * to the carbs sync chain.
 */
package app.sync;

import android.util.Log;

import g.a.r.Consumer;

public final class CarbsSyncErrorLogger implements Consumer {
	public final static CarbsSyncErrorLogger instance = new CarbsSyncErrorLogger();

	@Override
	public final void accept(Object obj) {
		Throwable it = (Throwable)obj;
		Log.e("devlog", "Failed to sync event ", it);
	}
}
