/*
 * Consumer that accepts any Throwable without acting; the constructor argument is not kept.
 */
package app.ui.handlers;

import g.a.r.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    public ErrorConsumer(CgmServiceViewModel binder) {

    }

    @Override
    public void accept(Throwable throwable) {
        // The error is ignored.
    }
}
