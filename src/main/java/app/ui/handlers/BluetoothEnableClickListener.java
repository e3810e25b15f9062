/*
 * Handles a dialog button press on the settings screen. If Bluetooth is off, it publishes false to
 * the service's Bluetooth-enabled subject. Otherwise it wraps a stop command for the CGM device
 * client and runs it asynchronously, sending the result to a sensor-stop handler or an error
 * consumer.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

import app.ble.cgm.CgmBleClient;
import app.ble.cgm.ErrorConsumer;
import app.ble.cgm.SensorStopHandler;
import app.ble.cgm.StopCgmCommandCallable;

import g.a.s.b.a;

import java.util.Objects;

public final class BluetoothEnableClickListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;

    public BluetoothEnableClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CGMService.CgmBinder binder = fragment.cgmService.binder;

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            binder.owner.bluetoothEnabledSubject.onNext(false);
        } else {
            CgmBleClient client = binder.owner.cgmDeviceClient;
            // Throws NullPointerException if the service holds no device client, so no stop
            // command is built.
            Objects.requireNonNull(client);
            StopCgmCommandCallable callable = new StopCgmCommandCallable(client);

            (new g.a.s.e.c.p_2<>(callable))
                    .v(g.a.v.a.c)
                    .o(g.a.o.a.a.a())
                    .t(new SensorStopHandler(binder, fragment.requireActivity()), new ErrorConsumer(binder), a.c, a.d);
        }
    }
}
