/*
 * Receives the bound CGM service, stores it on the settings fragment, logs, and returns the
 * service's sensor status as the mapped value. Other handlers, such as the Bluetooth click
 * listener, later read the stored reference.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import android.util.Log;

import io.reactivex.functions.Function;

public final class SensorStatusMapper implements Function {
    public final SettingsFragment fragment;

    public SensorStatusMapper(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        // This assignment is what gives the fragment its service reference, and it happens before
        // the status call.
        fragment.cgmService = (CGMService) o;

        Log.i("SettingsFragment", "getSensorStatus SettingsFragment");

        return fragment.cgmService.getSensorStatus();
    }
}
