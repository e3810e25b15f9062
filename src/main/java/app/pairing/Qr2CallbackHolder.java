package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

// The sensor code dialog's listener for QR2Activity: the same holder as Qr2SensorCodeListener.
public class Qr2CallbackHolder extends Qr2SensorCodeListener {
    public Qr2CallbackHolder(QR2Activity activity) {
        super(activity);
    }
}
