/*
 * Shared consumer instance that discards every value it is given.
 */
package app.pairing;

public final class NoopAlarm2Consumer implements g.a.r.e_2 {
    public static final NoopAlarm2Consumer INSTANCE = new NoopAlarm2Consumer();

    @Override
    public final void accept(Object obj) {
        // Intentionally does nothing.
    }
}
