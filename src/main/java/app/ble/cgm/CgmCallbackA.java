package app.ble.cgm;

public class CgmCallbackA extends k.a.a.a.u0.a.c.a {

    public final CgmBleClient.BleCallbacks owner;

    public CgmCallbackA(final CgmBleClient.BleCallbacks owner) {
        this.owner = owner;
    }
}
