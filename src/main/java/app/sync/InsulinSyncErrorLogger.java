/*
 * Logs each Throwable it receives at error level under the devlog tag; RemoteApiGateway passes it
 * to the insulin sync chain.
 */
package app.sync;

import android.util.Log;

import g.a.r.Consumer;

public final class InsulinSyncErrorLogger implements Consumer {
	public final static InsulinSyncErrorLogger instance = new InsulinSyncErrorLogger();

	@Override
	public final void accept(Object obj) {
		Throwable it = (Throwable)obj;
		Log.e("devlog", "Failed to sync event ", it);
	}
}
