/*
 * Single shared consumer whose accept ignores its argument entirely.
 */
package app.pairing;

public final class NoopAlarmConsumer implements g.a.r.e_2 {
    public static final NoopAlarmConsumer INSTANCE = new NoopAlarmConsumer();

    @Override
    public final void accept(Object obj) {
        // Intentionally does nothing.
    }
}
