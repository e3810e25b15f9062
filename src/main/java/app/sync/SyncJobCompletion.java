/*
 * Once accept receives any value, which it ignores, it tells DataSyncService that the job for
 * these JobParameters is finished without rescheduling. It then logs and calls clear on the
 * gateway that the job used. For a RemoteApiGateway, that clear disposes its event-sync chains.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.network.DataSyncService;

import android.app.job.JobParameters;
import android.util.Log;

import g.a.r.Consumer;

public final class SyncJobCompletion implements Consumer {
	public final DataSyncService service;
	public final JobParameters params;
	public final ApiGateway gateway;

	public SyncJobCompletion(DataSyncService service, JobParameters params, ApiGateway gateway) {
		this.service = service;
		this.params = params;
		this.gateway = gateway;
	}

	@Override
	public final void accept(Object obj) {
		DataSyncService service = this.service;
		JobParameters params = this.params;
		ApiGateway gateway = this.gateway;
		service.jobFinished(params, false);
		Log.d("devlog", "records synced and updated");
		gateway.clear();
	}
}
