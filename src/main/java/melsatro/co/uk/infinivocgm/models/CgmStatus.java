/*
 * Decodes a received Bluetooth packet into CGM status fields, with the layout chosen by the stored
 * "i3_device_yes" preference; value 2 also fills factoryStatue and factoryID. The getters return
 * what the last matching packet wrote.
 */
package melsatro.co.uk.infinivocgm.models;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.bluetooth.BluetoothDevice;

import app.export.excel.AppPrefs;

import java.util.Arrays;

import k.a.a.a.w0.a;

public class CgmStatus extends a {
    public boolean batteryLow;
    private boolean cgmRunning = false;
    public String deviceMac;
    private int factoryID;
    private int factoryStatue;
    private boolean sensorNoDuTo;
    private byte[] sensorStatus;
    private int timeOffset;

    @Override
    public void onDataReceived(BluetoothDevice bluetoothDevice, k.a.a.a.v0.a data) {
        boolean sensorFlag = false;
        super.onDataReceived(bluetoothDevice, data);
        if (AppPrefs.getInt2(MyApplication.x1, "i3_device_yes", 0) == 1 || AppPrefs.getInt2(MyApplication.x1, "i3_device_yes", 0) == 3) {
            this.timeOffset = data.c((int) 18, 0).intValue();
            data.a((int) 2);
            // A clear bit counts as true: bit 0 clear sets cgmRunning, and bit 1 clear sets
            // batteryLow.
            this.cgmRunning = getBit(data.a((int) 2).byteValue(), 0) == 0;
            this.batteryLow = getBit(data.a((int) 2).byteValue(), 1) == 0;
            // Copies indices 2 to 4 of data.c, so copyOfRange[2] is data.c[4].
            byte[] copyOfRange = Arrays.copyOfRange(data.c, 2, 5);
            this.sensorStatus = copyOfRange;
            if (copyOfRange[2] == 0) {
                sensorFlag = true;
            }
            this.sensorNoDuTo = sensorFlag;
        } else if (AppPrefs.getInt2(MyApplication.x1, "i3_device_yes", 0) == 2) {
            this.timeOffset = data.c((int) 18, 0).intValue();
            this.factoryStatue = data.c((int) 18, 1).intValue();
            this.batteryLow = getBit(data.a((int) 2).byteValue(), 1) == 0;
            this.sensorStatus = Arrays.copyOfRange(data.c, 2, 5);
            // sensorNoDuTo is true whenever this value is not 128.
            if (data.c((int) 17, 2).intValue() != 128) {
                sensorFlag = true;
            }
            this.sensorNoDuTo = sensorFlag;
            this.factoryID = data.c((int) 18, 3).intValue();
            int id = this.factoryID;
            if (id != 0) {
                // %04d pads to at least four digits, so 7 is saved as "0007"; a zero id saves
                // nothing.
                AppPrefs.putString2(MyApplication.x1, "factory_id", String.format("%04d", new Object[]{Integer.valueOf(id)}));
            }
            // cgmRunning is false only when bit 0 or bit 1 is set and sensorNoDuTo holds; bits
            // 0b00 give true whatever sensorNoDuTo is.
            if ((getBit(data.a((int) 2).byteValue(), 0) != 0 || getBit(data.a((int) 2).byteValue(), 1) != 0) && this.sensorNoDuTo) {
                this.cgmRunning = false;
            } else {
                this.cgmRunning = true;
            }
        } else {
            // Other preference values leave every field, deviceMac included, as the last packet
            // set it.
            return;
        }
        this.deviceMac = bluetoothDevice.getAddress();
    }

    /**
     * The result is 0 or 1: for b = 0b0110, i = 1 gives 1 and i = 0 gives 0.
     */
    private int getBit(byte b, int i) {
        return (b >> i) & 1;
    }

    public int getFactoryStatue() {
        return this.factoryStatue;
    }

    public byte[] getSensorStatus() {
        return this.sensorStatus;
    }

    public int getTimeOffset() {
        return this.timeOffset;
    }

    public boolean isCgmRunning() {
        return this.cgmRunning;
    }

    public boolean isSensorNoDuTo() {
        return this.sensorNoDuTo;
    }
}
