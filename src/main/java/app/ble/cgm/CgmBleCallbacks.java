/*
 * Events a CGM connection reports to its listener, on top of the battery interface: connection and
 * bond changes, live and history readings, readiness, and four outcomes of an operation
 * (completed, aborted, not supported, failed).
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.bluetooth.BluetoothDevice;

import app.ble.battery.BatteryDeviceInterface;

public interface CgmBleCallbacks extends BatteryDeviceInterface {
    void onConnected(BluetoothDevice device);

    void onDisconnected(BluetoothDevice device);

    void onBondingChanged(BluetoothDevice device);

    void onReading(BluetoothDevice device, BgReading reading);

    void onHistoryReading(BluetoothDevice device, BgReading reading);

    void onReady(BluetoothDevice device);

    void onOperationCompleted(BluetoothDevice device);

    void onOperationAborted(BluetoothDevice device);

    void onOperationNotSupported(BluetoothDevice device);

    void onOperationFailed(BluetoothDevice device);
}
