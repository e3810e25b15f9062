package vision.barcode.parcel;

import e.h.a.b.h.h.t3;

public final class BarcodeBuffer extends e.h.a.b.m.b_2<Barcode> {
    public final t3 delegate;

    // the second parameter is not used
    public BarcodeBuffer(t3 delegate, Constants constants) {
        // Stored as given; nothing here checks delegate for null.
        this.delegate = delegate;
    }

}
