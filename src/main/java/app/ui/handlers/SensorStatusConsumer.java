/*
 * Stores each emitted sensor status in the fragment's sensorStatus field, so the field holds only
 * the latest value. Any input that is not a SensorStatus throws ClassCastException.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.TransmitterInfoFragment;

public final class SensorStatusConsumer implements g.a.r.e_2 {
    public final TransmitterInfoFragment fragment;

    public SensorStatusConsumer(TransmitterInfoFragment transmitterInfoFragment) {
        this.fragment = transmitterInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.sensorStatus = (CGMService.SensorStatus) obj;
    }
}
