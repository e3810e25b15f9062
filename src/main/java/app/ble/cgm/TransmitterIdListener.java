/*
 * Preference listener that publishes NO_SENSOR on the service's status subject whenever any
 * preference changes while transmitter_id_key is empty or missing. The key argument is not
 * checked, so repeated changes can publish NO_SENSOR repeatedly.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.content.SharedPreferences;

public final class TransmitterIdListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final CGMService service;

    public TransmitterIdListener(final CGMService service) {
        this.service = service;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences preferences,
                                                final String key) {
        // no transmitter configured any more
        if (preferences.getString("transmitter_id_key", "").isEmpty()) {
            // A missing key counts as empty through the empty default passed to getString.
            service.sensorStatusSubject.onNext(CGMService.SensorStatus.NO_SENSOR);
        }
    }
}
