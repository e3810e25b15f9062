package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

// A new sensor status: it feeds the home chart and the status shown on the home screen.
public final class StatusConsumer implements g.a.r.e_2 {
    public final CgmFragment fragment;

    public StatusConsumer(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        fragment.sensorStatusSubject.onNext((CGMService.SensorStatus) o);
        CgmFragment.updateSensorStatus(fragment);
    }
}
