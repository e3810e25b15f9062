package app.ui.handlers;

public final class NoOpHandler implements g.a.r.i_2 {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}
