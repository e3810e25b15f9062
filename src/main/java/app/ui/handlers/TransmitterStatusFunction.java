/*
 * Maps each CGMService it receives to the object that getSensorStatusObservable returns. An input
 * of any other type throws ClassCastException.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.TransmitterInfoFragment;

public final class TransmitterStatusFunction implements g.a.r.j_2 {
    public final TransmitterInfoFragment fragment;

    public TransmitterStatusFunction(TransmitterInfoFragment transmitterInfoFragment) {
        this.fragment = transmitterInfoFragment;
    }

    @Override
    public final Object apply(Object obj) {
        CGMService service = (CGMService) obj;
        return service.getSensorStatusObservable();
    }
}
