/*
 * Subclass that only holds its owning BleCallbacks and adds no behaviour.
 */
package app.ble.cgm;

public class CgmCallbackA extends k.a.a.a.u0.a.c.a {

    public final BleCallbacks owner;

    public CgmCallbackA(final BleCallbacks owner) {
        this.owner = owner;
    }
}
