/*
 * Reads the session start time characteristic and converts the reply into a SessionStartTime, for
 * CgmBleClient.fetchSessionStartTime to wrap in a reactive source. The Bluetooth exceptions it
 * declares are not caught here.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.SessionStartTime;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class SessionStartTimeCallable implements Callable {
  public final CgmBleClient client;

  @Override public final Object call() throws BluetoothDisabledException, DeviceDisconnectedException,
          InvalidRequestException, RequestFailedException {
    CgmBleClient cgmBleClient = this.client;
    // The handle is read at call time and passed as is; after onDeviceDisconnected it is null.
    return (SessionStartTime) cgmBleClient.v(cgmBleClient.sessionStartTimeCharacteristic)
            .m(SessionStartTime.class);
  }

  public SessionStartTimeCallable(CgmBleClient cgmBleClient) {
    this.client = cgmBleClient;
  }
}
