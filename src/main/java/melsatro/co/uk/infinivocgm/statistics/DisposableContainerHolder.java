package melsatro.co.uk.infinivocgm.statistics;

// Holds the subscriptions of a statistics page, to be cleared together.
public class DisposableContainerHolder {
    public final g.a.p.b_2 disposables = new g.a.p.b_2();
}
