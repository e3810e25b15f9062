/*
 * Connects the CgmBleClient to a discovered peripheral. isRequiredServiceSupported looks up the
 * CGM, device information, vendor key and battery services and stores their characteristics on the
 * owning client. initialize then queues callbacks, subscriptions and first reads against those
 * fields. The ready and disconnect hooks flip connectionReady and null every stored
 * characteristic. The owner's fields are the state shared with the rest of the package, which
 * builds its requests from them, so they hold handles only between discovery and disconnect.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import app.ble.battery.BatteryBleManager;
import app.ble.battery.BatteryNotFoundAction;
import app.ble.battery.BatteryNotFoundHandler;
import app.ble.battery.BatteryNotifyEnabledListener;
import app.export.excel.AppPrefs;

public class BleCallbacks extends BatteryBleManager<CgmBleCallbacks>.BatteryReadCallback {
  /**
   * owner and client refer to the same CgmBleClient.
   */
  public final CgmBleClient owner;
  public final CgmBleClient client;

  public BleCallbacks(final CgmBleClient owner) {
    // BatteryReadCallback is an inner class of BatteryBleManager, so the enclosing manager must be
    // bound with qualified super syntax; the owner serves as that instance.
    owner.super();
    this.owner = owner;
    this.client = owner;
  }

  // finds the CGM, device information, key and battery characteristics
  @Override
  protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
    // getService yields null for a service the peripheral lacks. Its block is then skipped and
    // those fields keep their current value, which is null before the first discovery and after
    // any disconnect.
    BluetoothGattService cgm = gatt.getService(CgmBleClient.CGM_SERVICE_UUID);
    if (cgm != null) {
      owner.measurementCharacteristic = cgm.getCharacteristic(CgmBleClient.MEASUREMENT_UUID);
      owner.featureCharacteristic = cgm.getCharacteristic(CgmBleClient.FEATURE_UUID);
      owner.statusCharacteristic = cgm.getCharacteristic(CgmBleClient.STATUS_UUID);
      owner.sessionStartTimeCharacteristic = cgm.getCharacteristic(CgmBleClient.SESSION_START_TIME_UUID);
      owner.recordAccessCharacteristic = cgm.getCharacteristic(CgmBleClient.RECORD_ACCESS_UUID);
      owner.controlPointCharacteristic = cgm.getCharacteristic(CgmBleClient.CONTROL_POINT_UUID);
      // stored records come back as CGM measurements
      owner.recordDataCharacteristic = owner.measurementCharacteristic;
      // These two are aliases for the control point and session start time handles, so code using
      // either name reaches the same characteristic.
      owner.cgmCharacteristic = owner.controlPointCharacteristic;
      owner.sessionStartCharacteristic = owner.sessionStartTimeCharacteristic;
    }
    BluetoothGattService info = gatt.getService(CgmBleClient.DEVICE_INFO_SERVICE_UUID);
    if (info != null) {
      owner.modelNumberCharacteristic = info.getCharacteristic(CgmBleClient.MODEL_NUMBER_UUID);
      owner.firmwareCharacteristic = info.getCharacteristic(CgmBleClient.FIRMWARE_REVISION_UUID);
    }
    BluetoothGattService key = gatt.getService(CgmBleClient.KEY_SERVICE_UUID);
    if (key != null) {
      owner.characteristic = key.getCharacteristic(CgmBleClient.KEY_UUID);
    }
    BluetoothGattService battery = gatt.getService(CgmBleClient.BATTERY_SERVICE_UUID);
    if (battery != null) {
      owner.batteryLevelCharacteristic = battery.getCharacteristic(CgmBleClient.BATTERY_LEVEL_UUID);
    }
    // True only when measurement, control point, record access and status were all found. Feature,
    // key, device information and battery may be missing, which is why initialize null-checks
    // those but not these four.
    return owner.measurementCharacteristic != null && owner.controlPointCharacteristic != null
            && owner.recordAccessCharacteristic != null && owner.statusCharacteristic != null;
  }

  // device type 2 answers with indications, types 1 and 3 with notifications
  @Override
  protected void initialize() {
    // Read from preferences with default 0, so an unset or unknown type takes the indication
    // branch, the same as type 2.
    int type = AppPrefs.getInt2(owner.b_4, "i3_device_yes", 0);
    boolean notify = type == 1 || type == 3;
    // Each value callback is registered before its subscription is enqueued; BgReadingReceiver is
    // handed the device type along with these callbacks.
    owner.setNotificationCallback(owner.measurementCharacteristic).with(new BgReadingReceiver(this, type));
    owner.enableNotifications(owner.measurementCharacteristic).fail(new CgmEnableFailureCallback(this)).enqueue();
    owner.setIndicationCallback(owner.controlPointCharacteristic).with(new CgmBleCallback(this));
    (notify ? owner.enableNotifications(owner.controlPointCharacteristic) : owner.enableIndications(owner.controlPointCharacteristic))
            .fail(new OpsControlFailureCallback(this)).enqueue();
    owner.setIndicationCallback(owner.recordAccessCharacteristic).with(new RecordAccessBleCallback(this));
    (notify ? owner.enableNotifications(owner.recordAccessCharacteristic) : owner.enableIndications(owner.recordAccessCharacteristic))
            .fail(new RecordAccessErrorLogger(this)).enqueue();
    // The vendor key characteristic is optional, so it is subscribed only when discovery found it;
    // its failure goes to DeviceStatusCallback, which only logs.
    if (owner.characteristic != null) {
      (notify ? owner.enableNotifications(owner.characteristic) : owner.enableIndications(owner.characteristic))
              .fail(new DeviceStatusCallback(this)).enqueue();
    }
    if (owner.featureCharacteristic != null) {
      owner.readCharacteristic(owner.featureCharacteristic).with(new CgmCallbackA(this)).fail(new OpenErrorLogger(this)).enqueue();
    }
    // Status is one of the four required handles, so this read needs no null check.
    owner.readCharacteristic(owner.statusCharacteristic).with(new CgmCallbackB(this)).fail(new CgmStatusReadFailureCallback(this)).enqueue();
    if (owner.batteryLevelCharacteristic != null) {
      // Battery level is read once and then subscribed, with the same batteryCallback handling the
      // read and each later notification.
      owner.readCharacteristic(owner.batteryLevelCharacteristic).with(owner.batteryCallback).fail(new BatteryNotFoundAction(owner)).enqueue();
      owner.setNotificationCallback(owner.batteryLevelCharacteristic).with(owner.batteryCallback);
      owner.enableNotifications(owner.batteryLevelCharacteristic).done(new BatteryNotifyEnabledListener(owner))
              .fail(new BatteryNotFoundHandler(owner)).enqueue();
    }
  }

  @Override
  protected void onDeviceReady() {
    // connectionReady stays true until onDeviceDisconnected clears it.
    owner.connectionReady = true;
  }

  @Override
  protected void onDeviceDisconnected() {
    // Every handle set during discovery is cleared, so requests built after a disconnect see null
    // rather than a characteristic from the old connection.
    owner.connectionReady = false;
    owner.measurementCharacteristic = null;
    owner.featureCharacteristic = null;
    owner.statusCharacteristic = null;
    owner.sessionStartTimeCharacteristic = null;
    owner.recordAccessCharacteristic = null;
    owner.controlPointCharacteristic = null;
    owner.recordDataCharacteristic = null;
    owner.cgmCharacteristic = null;
    owner.sessionStartCharacteristic = null;
    owner.modelNumberCharacteristic = null;
    owner.firmwareCharacteristic = null;
    owner.characteristic = null;
    owner.batteryLevelCharacteristic = null;
  }
}
