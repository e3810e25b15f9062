/*
 * Receives the CGMService and subscribes a SensorStatusHandler to its sensor status stream through
 * v, o and t. The object that t returns is added to the fragment's disposables. The handler
 * compares statuses against the fragment's stored sensorStatus, so both share that fragment.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;

import android.util.Log;

import g.a.r.e_2;
import g.a.s.b.a;

public final class ServiceSubscriber implements e_2 {

    public final MainHomeFragment fragment;

    public ServiceSubscriber(MainHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object service) {
        MainHomeFragment homeFragment = this.fragment;
        CGMService cgmService = (CGMService) service;

        Log.i(MainHomeFragment.TAG, "getSensorStatus MainHomeFragment service="+cgmService);
        homeFragment.disposables.add(cgmService.getSensorStatus().v(g.a.v.a.c)
                .o(g.a.o.a.a.a())
                .t(new SensorStatusHandler(homeFragment), a.e_4,
        a.c,
        a.d));
    }

}
