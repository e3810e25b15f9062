package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

// The sensor lot confirm dialog's listener: the same as SensorLotConfirmListener.
public class QrSensorLotCallback extends SensorLotConfirmListener {
    public QrSensorLotCallback(QR2Activity activity) {
        super(activity);
    }
}
