package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;

import androidx.core.util.Pair;
import g.a.r.Function;
import p.z;

/**
 * Keeps the uploaded event so CarbsSyncResultHandler can mark that same object as synced.
 */
public final class CarbsEventPairer implements Function {
	public final PatientCarbsEvent event;

	public CarbsEventPairer(PatientCarbsEvent event) {
		this.event = event;
	}

	@Override
	public final Object apply(Object obj) {
		PatientCarbsEvent event = this.event;
		z response = (z)obj;
		// pairs the event with the HTTP status code of the upload
		return new Pair<>(event, response.a_4.y);
	}
}
