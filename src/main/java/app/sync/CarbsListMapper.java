/*
 * Casts its input to a List and returns that same object, unchanged, for RemoteApiGateway's carbs
 * sync chain.
 */
package app.sync;

import java.util.List;

import g.a.r.Function;

public final class CarbsListMapper implements Function {
	public static final CarbsListMapper instance = new CarbsListMapper();

	@Override
	public final Object apply(Object obj) {
		List it = (List)obj;
		return (List)it;
	}
}
