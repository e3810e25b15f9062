/*
 * Shared consumer whose accept ignores its input and changes no state.
 */
package app.ui.handlers;

public final class NoOpConsumer implements g.a.r.Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object o) {
        String tag = CgmFragment.TAG;
    }
}
