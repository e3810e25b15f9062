package app.ble.cgm;

import app.ble.battery.BatteryBleManager;

public class BleCallbacks extends BatteryBleManager<CgmBleCallbacks>.BatteryReadCallback {
  public final CgmBleClient owner;

  public BleCallbacks(final CgmBleClient owner) {
    owner.super();
    this.owner = owner;
  }

}
