package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import androidx.core.util.Pair;
import g.a.r.Function;
import p.z;

/**
 * Keeps the uploaded event so InsulinSyncResultHandler can mark that same object as synced.
 */
public final class InsulinEventPairer implements Function {
	public final PatientInsulinEvent event;

	public InsulinEventPairer(PatientInsulinEvent event) {
		this.event = event;
	}

	@Override
	public final Object apply(Object obj) {
		PatientInsulinEvent event = this.event;
		z response = (z)obj;
		// pairs the event with the HTTP status code of the upload
		return new Pair<>(event, response.a_4.y);
	}
}
