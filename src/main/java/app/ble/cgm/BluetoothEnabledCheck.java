/*
 * Reports whether the default Bluetooth adapter is enabled, returning a Boolean through a Callable
 * that is shared as INSTANCE.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothAdapter;

import java.util.concurrent.Callable;

public final class BluetoothEnabledCheck implements Callable {
    public static final BluetoothEnabledCheck INSTANCE = new BluetoothEnabledCheck();

    @Override
    public final Object call() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }
}
