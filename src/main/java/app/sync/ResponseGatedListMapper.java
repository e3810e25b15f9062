package app.sync;

import java.util.ArrayList;
import java.util.List;

import g.a.r.Function;
import p.z;

/**
 * Decides which readings get marked synced after an upload. On success it passes on the same list
 * instance, not a copy.
 */
public final class ResponseGatedListMapper implements Function {
	public final List list;

	public ResponseGatedListMapper(List list) {
		this.list = list;
	}

	@Override
	public final Object apply(Object obj) {
		List list = this.list;
		z response = (z)obj;
		// an unsuccessful upload yields an empty list, so nothing gets marked as synced
		return (!response.a() ? new ArrayList<>() : list);
	}
}
