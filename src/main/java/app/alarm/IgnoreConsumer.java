/*
 * Shared no-op consumer that discards every value it receives.
 */
package app.alarm;

public final class IgnoreConsumer implements g.a.r.e_2 {

    public static final IgnoreConsumer INSTANCE = new IgnoreConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
