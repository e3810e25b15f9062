package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

// Writes the factory calibration code result: the same consumer as FactoryCodeResultConsumer.
public class FactoryCodeUpdateConsumer extends FactoryCodeResultConsumer {
    public FactoryCodeUpdateConsumer(QR2Activity activity, int factoryId, String factoryCode) {
        super(activity, factoryId, factoryCode);
    }
}
