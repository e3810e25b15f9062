package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import g.a.r.Predicate;

/**
 * Accepts only PatientInsulinEvent objects whose synced flag is false, so events already uploaded
 * are dropped from the insulin sync chain before any request.
 */
public final class UnsyncedInsulinFilter implements Predicate {
	public static final UnsyncedInsulinFilter instance = new UnsyncedInsulinFilter();

	@Override
	public final boolean test(Object obj) {
		PatientInsulinEvent it = (PatientInsulinEvent)obj;
		return !it.synced;
	}
}
