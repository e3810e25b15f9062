/*
 * Subclass that only holds its owning BleCallbacks and adds no behaviour.
 */
package app.ble.cgm;

public class CgmCallbackB extends k.a.a.a.u0.a.c.c_2 {

    public final BleCallbacks owner;

    public CgmCallbackB(final BleCallbacks owner) {
        this.owner = owner;
    }
}
