/*
 * Issues the record request for fetchRecords once its source runs. The range bytes from g.a.u.a.I0
 * go into a command for record access, and the request is built on recordDataCharacteristic. Two
 * handlers are attached before it starts: RecordsResponseHandler parses frames and emits history
 * readings, and DataReceivedHandler completes the emitter.
 */
package app.ble.cgm;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class RecordsRequestAction implements g.a.i_2 {
  public final CgmBleClient client;
  public final int start;
  public final int end;
  public final int mode;

  @Override
  public final void a(g.a.h_2 emitter) throws InterruptedException, BluetoothDisabledException,
          DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
    CgmBleClient client = this.client;
    int start = this.start;
    int end = this.end;
    int mode = this.mode;
    k.a.a.a.s0 command = client.z(client.recordAccessCharacteristic, g.a.u.a.I0(start, end));
    k.a.a.a.r0 request = client.y(client.recordDataCharacteristic);
    request.o(command);
    // Both handlers share the emitter; end is handed over as the id at which a type 1 or 3
    // transfer ends.
    request.q = new DataReceivedHandler(client, emitter);
    request.r = new RecordsResponseHandler(client, mode, emitter, end);
    // timeout grows with the number of requested records
    long timeout = (end - start) * 500 + 5000;
    // The check runs before p is set, so a request whose n is already set throws instead of having
    // its timeout changed.
    if (request.n != null) {
      throw new IllegalStateException("Request already started");
    }
    request.p = timeout;
    request.l();
  }

  public RecordsRequestAction(CgmBleClient cgmBleClient, int start, int end, int mode) {
    this.client = cgmBleClient;
    this.start = start;
    this.end = end;
    this.mode = mode;
  }
}
