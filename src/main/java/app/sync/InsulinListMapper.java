/*
 * Casts its input to a List and returns that same object, unchanged, for RemoteApiGateway's
 * insulin sync chain.
 */
package app.sync;

import java.util.List;

import g.a.r.Function;

public final class InsulinListMapper implements Function {
	public static final InsulinListMapper instance = new InsulinListMapper();

	@Override
	public final Object apply(Object obj) {
		List it = (List)obj;
		return (List)it;
	}
}
