// Stands for no.nordicsemi.android.ble.WaitForValueChangedRequest (shrunk k.a.a.a.r0), wrapping the real request:
// o = trigger, m = await, l = enqueue; the fields q (with), r (merge), p (timeout) and n (timeout handler, unset until
// enqueued) are applied when it is enqueued.
package k.a.a.a;

import no.nordicsemi.android.ble.Operation;
import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.DataMerger;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class r0 {
    public final WaitForValueChangedRequest request;
    public DataReceivedCallback q;
    public DataMerger r;
    public Object n;
    public long p;

    public r0(WaitForValueChangedRequest request) {
        this.request = request;
    }

    public r0 o(s0 operation) {
        request.trigger(operation.request());
        return this;
    }

    public r0 trigger(Operation operation) {
        request.trigger(operation);
        return this;
    }

    /**
     * Awaits without applying q, r or p, which only l() passes to the request.
     */
    public <E extends DataReceivedCallback> E m(Class<E> type) throws InterruptedException, RequestFailedException,
            DeviceDisconnectedException, BluetoothDisabledException, InvalidRequestException {
        return request.await(type);
    }

    public void l() {
        if (q != null) request.with(q);
        if (r != null) request.merge(r);
        if (p > 0) request.timeout(p);
        request.enqueue();
    }
}
