package app.ui.handlers;

// Shows the latest reading in its range colour on the home screen.
public final class ChartTextConsumer implements g.a.r.e_2 {
    public final CgmFragment fragment;

    public ChartTextConsumer(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        if (fragment.binding != null) {
            fragment.binding.toolbarLatestReading.setTextColor((Integer) o);
        }
    }
}
