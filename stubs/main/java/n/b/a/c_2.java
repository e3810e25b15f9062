// Stands for org.greenrobot.eventbus.EventBus (EventBus 3.2.0): getDefault() and post()
package n.b.a;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {
    private static c_2 instance;
    public final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** getDefault() */
    public static synchronized c_2 b() {
        if (instance == null) {
            instance = new c_2(EventBus.getDefault());
        }
        return instance;
    }

    /** post(Object) */
    public void f(Object event) {
        bus.post(event);
    }
}
