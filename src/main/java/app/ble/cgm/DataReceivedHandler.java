/*
 * Ends a record stream on the data callback. Unless the emitter's a() check is true, it calls
 * onComplete on the emitter's observer field c, and the finally block disposes the emitter even if
 * onComplete throws. The received bytes are not inspected.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;

import io.reactivex.internal.disposables.DisposableHelper;

public class DataReceivedHandler implements k.a.a.a.t0.b_2 {
  public final g.a.h_2 emitter;

  public DataReceivedHandler(CgmBleClient client, g.a.h_2 emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onDataReceived(BluetoothDevice bluetoothDevice, k.a.a.a.v0.a data) {
    g.a.s.e.c.d_2.a createEmitter = (g.a.s.e.c.d_2.a) this.emitter;
    if (createEmitter.a()) {
      return;
    }
    try {
      createEmitter.c.onComplete();
    } finally {
      DisposableHelper.dispose(createEmitter);
    }
  }
}
