package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

// Writing the factory code failed: the same handling as Qr2ErrorConsumer (hide the progress, show the error).
public class FactoryCodeErrorConsumer extends Qr2ErrorConsumer {
    public FactoryCodeErrorConsumer(QR2Activity activity) {
        super(activity);
    }
}
