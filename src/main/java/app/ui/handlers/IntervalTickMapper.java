package app.ui.handlers;

// Turns the interval's tick number (0, 1, 2, ...) into the seconds elapsed (1, 2, 3, ...).
public final class IntervalTickMapper implements g.a.r.j_2 {
    public static final IntervalTickMapper INSTANCE = new IntervalTickMapper();

    @Override
    public Object apply(Object o) {
        return (Long) o + 1;
    }
}
