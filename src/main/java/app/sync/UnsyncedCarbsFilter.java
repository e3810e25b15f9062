package app.sync;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;

import g.a.r.Predicate;

/**
 * Accepts only PatientCarbsEvent objects whose synced flag is false, so events already uploaded
 * are dropped from the carbs sync chain.
 */
public final class UnsyncedCarbsFilter implements Predicate {
	public static final UnsyncedCarbsFilter instance = new UnsyncedCarbsFilter();

	@Override
	public final boolean test(Object obj) {
		PatientCarbsEvent it = (PatientCarbsEvent)obj;
		return !it.synced;
	}
}
