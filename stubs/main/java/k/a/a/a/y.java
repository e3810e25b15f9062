// Stands for no.nordicsemi.android.ble.BleManager<E> of Nordic BLE 2.1.x (shrunk k.a.a.a.y): bridges to 2.6.1's BleManager.
// b_4 = mContext, g_3 = mCallbacks, t = log, v = readCharacteristic, x = waitForNotification, y = waitForIndication,
// z = writeCharacteristic; d_2 = BleManagerGattCallback, whose methods the 2.6.1 manager hands on to.
package k.a.a.a;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public abstract class y<T extends z> extends BleManager {
    public final Context b_4;
    public final Context context;
    public T g_3;
    private d_2 gattCallback;

    public y(Context context) {
        super(context);
        this.b_4 = context;
        this.context = context;
    }

    public abstract class d_2 {
        public d_2() {
            // The manager takes its gatt callback from whichever d_2 is constructed, whereas
            // Nordic BLE 2.1.x asks the subclass through its abstract getGattCallback(). Until a
            // d_2 exists, the overrides below report no required service and skip the initialize,
            // ready and disconnect hooks.
            y.this.gattCallback = this;
        }

        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected void initialize() {
        }

        protected void onDeviceReady() {
        }

        protected abstract void onDeviceDisconnected();
    }

    // a read request whose response is awaited as a typed object
    public static final class ReadCall {
        public final ReadRequest request;

        ReadCall(ReadRequest request) {
            this.request = request;
        }

        public <E extends DataReceivedCallback> E m(Class<E> type) throws RequestFailedException,
                DeviceDisconnectedException, BluetoothDisabledException, InvalidRequestException {
            return request.await(type);
        }
    }

    @SuppressWarnings("deprecation")
    public void setGattCallbacks(T callbacks) {
        this.g_3 = callbacks;
        super.setGattCallbacks(callbacks);
    }

    @Override
    public void log(int priority, String message) {
        t(priority, message);
    }

    public void t(int priority, String message) {
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        return gattCallback != null && gattCallback.isRequiredServiceSupported(gatt);
    }

    @Override
    protected void initialize() {
        if (gattCallback != null) gattCallback.initialize();
    }

    @Override
    protected void onDeviceReady() {
        if (gattCallback != null) gattCallback.onDeviceReady();
    }

    @Override
    protected void onServicesInvalidated() {
        if (gattCallback != null) gattCallback.onDeviceDisconnected();
    }

    public ReadCall v(BluetoothGattCharacteristic characteristic) {
        return new ReadCall(readCharacteristic(characteristic));
    }

    public r0 x(BluetoothGattCharacteristic characteristic) {
        return new r0(waitForNotification(characteristic));
    }

    public r0 y(BluetoothGattCharacteristic characteristic) {
        return new r0(waitForIndication(characteristic));
    }

    public s0 z(BluetoothGattCharacteristic characteristic, Data data) {
        return new s0(writeCharacteristic(characteristic, data));
    }

    // a command built as MutableData is handed back as the shrunk write request
    public s0 writeCharacteristic(BluetoothGattCharacteristic characteristic, k.a.a.a.v0.d_2 data) {
        return z(characteristic, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WriteRequest writeCharacteristic(BluetoothGattCharacteristic characteristic, Data data) {
        return super.writeCharacteristic(characteristic, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WriteRequest writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return super.writeCharacteristic(characteristic, data);
    }

    @Override
    public ReadRequest readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return super.readCharacteristic(characteristic);
    }

    @Override
    public ValueChangedCallback setNotificationCallback(BluetoothGattCharacteristic characteristic) {
        return super.setNotificationCallback(characteristic);
    }

    @Override
    public ValueChangedCallback setIndicationCallback(BluetoothGattCharacteristic characteristic) {
        return super.setIndicationCallback(characteristic);
    }

    @Override
    public WriteRequest enableNotifications(BluetoothGattCharacteristic characteristic) {
        return super.enableNotifications(characteristic);
    }

    @Override
    public WriteRequest enableIndications(BluetoothGattCharacteristic characteristic) {
        return super.enableIndications(characteristic);
    }

    @Override
    public WaitForValueChangedRequest waitForNotification(BluetoothGattCharacteristic characteristic) {
        return super.waitForNotification(characteristic);
    }

    @Override
    public WaitForValueChangedRequest waitForIndication(BluetoothGattCharacteristic characteristic) {
        return super.waitForIndication(characteristic);
    }
}
