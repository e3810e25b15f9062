package app.ble.cgm;

public class CgmCallbackB extends k.a.a.a.u0.a.c.c_2 {

    public final CgmBleClient.BleCallbacks owner;

    public CgmCallbackB(final CgmBleClient.BleCallbacks owner) {
        this.owner = owner;
    }
}
