package app.ui.handlers;

// A new sensor status: the name CgmFragment gives SensorStatusConsumer2, which keeps it, sets the alert flags and
// feeds the home chart.
public final class StatusConsumer implements g.a.r.e_2 {
    public final SensorStatusConsumer2 consumer;

    public StatusConsumer(CgmFragment fragment) {
        this.consumer = new SensorStatusConsumer2(fragment);
    }

    @Override
    public void accept(Object o) {
        consumer.accept(o);
    }
}
