/*
 * Turns one PatientInsulinEvent into an upload request. It posts the event through the gateway's
 * InfinovoApi with the token fixed at construction and the patient id read from prefs. It then
 * passes an InsulinEventPairer to n, so the result handler gets the event together with its
 * status.
 */
package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import android.content.Context;

import app.export.excel.AppPrefs;

import g.a.r.Function;

public final class InsulinUploadMapper implements Function {
	public final RemoteApiGateway gateway;
	public final Context context;
	public final String token;

	public InsulinUploadMapper(RemoteApiGateway gateway, Context context, String token) {
		this.gateway = gateway;
		this.context = context;
		this.token = token;
	}

	@Override
	public final Object apply(Object obj) {
		RemoteApiGateway gateway = this.gateway;
		Context context = this.context;
		String token = this.token;
		PatientInsulinEvent event = (PatientInsulinEvent)obj;
		InfinovoApi infinovoApi = gateway.api;
		// A missing patient_uuid_key gives an empty userId in the request path.
		String userId = AppPrefs.getString2(context, "patient_uuid_key", "");
		return infinovoApi.postInsulin(token, userId, event).n(new InsulinEventPairer(event));
	}
}
