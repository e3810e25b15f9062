/*
 * Receives the lot code coefficient for a sensor on the second QR screen, keeps it on the activity
 * and sends the factory code derived from it to CGMService. The write runs on g.a.v.a.c and is
 * observed through g.a.o.a.a.a(). Success goes to FactoryCodeUpdateConsumer with the new code and
 * lot, and errors go to FactoryCodeErrorConsumer. The subscription is added to the activity's
 * disposables.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;

import android.util.Log;

public class SensorLotCoefficientConsumer implements g.a.r.e_2 {
    public final QR2Activity activity;
    /**
     * sensorLot and factoryCode are the values the request was made with, and they are used only
     * in the log line.
     */
    public final String sensorLot;
    public final String factoryCode;

    public SensorLotCoefficientConsumer(QR2Activity qR2Activity, String str, String str2) {
        this.activity = qR2Activity;
        this.sensorLot = str;
        this.factoryCode = str2;
    }

    @Override
    public void accept(Object obj) {
        SensorLotCodeCoefficientModel sensorLotCodeCoefficientModel = (SensorLotCodeCoefficientModel) obj;
        this.activity.sensorLotCoefficient = sensorLotCodeCoefficientModel;
        int sensorFactoryCodeWithCoefficientValue = sensorLotCodeCoefficientModel.getSensorFactoryCodeWithCoefficientValue();
        String str = QR2Activity.LOG_TAG;
        Log.i(str, String.format("requestSensorLotCodeCoefficient sLot=%s, fCode=%s, fCodeNew=%s", this.sensorLot, this.factoryCode, Integer.valueOf(sensorFactoryCodeWithCoefficientValue)));
        QR2Activity qR2Activity = this.activity;
        String lot = sensorLotCodeCoefficientModel.getSensorLot();
        CGMService cGMService = qR2Activity.cgmService;
        // With no bound service, the coefficient is still stored but no factory code is sent.
        if (cGMService != null) {
            qR2Activity.disposables.c(cGMService.setFactoryCode(sensorFactoryCodeWithCoefficientValue).v(g.a.v.a.c).o(g.a.o.a.a.a())
                    .t(new FactoryCodeUpdateConsumer(qR2Activity, sensorFactoryCodeWithCoefficientValue, lot),
                            new FactoryCodeErrorConsumer(qR2Activity), g.a.s.b.a.c, g.a.s.b.a.d));
        }
    }
}
