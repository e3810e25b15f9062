/*
 * Handles the lot-code coefficient lookup on the sensor id screen. It stores the model on the
 * fragment, derives a new factory code from it and writes that code through the CGM service. The
 * write runs on the IO scheduler and reports back on the main thread, to FactoryCodeResultConsumer
 * on success or to StartupErrorConsumer on error.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class LotCodeConsumer implements Consumer {
    public final SensorIdFragment fragment;
    public final String sensorLot;
    public final String factoryCode;

    public LotCodeConsumer(SensorIdFragment fragment, String sensorLot, String factoryCode) {
        this.fragment = fragment;
        this.sensorLot = sensorLot;
        this.factoryCode = factoryCode;
    }

    @Override
    public void accept(Object o) {
        // The model must be stored first, because FactoryCodeResultConsumer later reads the
        // coefficient, the original code and the lot code id from fragment.coefficientModel.
        fragment.coefficientModel = (SensorLotCodeCoefficientModel)o;
        int newFactoryCode = this.fragment.coefficientModel.getSensorFactoryCodeWithCoefficientValue();
        Log.i("SensorIdFragment", String.format("requestSensorLotCodeCoefficient sLot=%s, fCode=%s, fCodeNew=%s", sensorLot, this.factoryCode, newFactoryCode));
        SensorIdFragment idFragment = this.fragment;
        String lot = idFragment.coefficientModel.getSensorLot();
        // With cgmService null nothing is written and neither callback runs. Otherwise the
        // subscription is kept in the fragment's disposables.
        if (idFragment.cgmService != null) {
            idFragment.disposables.add(idFragment.cgmService.writeFactoryCalibrationCode(newFactoryCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FactoryCodeResultConsumer(idFragment, newFactoryCode, lot), new StartupErrorConsumer(idFragment), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }
}
