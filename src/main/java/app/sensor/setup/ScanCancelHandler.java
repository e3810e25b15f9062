/*
 * Handles a boolean from a stream. On false it re-enables the ID fields and, if the service is
 * bound, stops scanning and resets the add-sensor screen to idle; true is ignored.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import com.infinovo.androidmixp3share.R;

import io.reactivex.disposables.Disposable;
import g.a.r.Consumer;

public class ScanCancelHandler implements Consumer {
    public final AddSensorFragment fragment;

    public ScanCancelHandler(AddSensorFragment addSensorFragment) {
        this.fragment = addSensorFragment;
    }

    @Override
    public void accept(Object o) {
        // The value is cast and unboxed, so a null or non-Boolean value throws here.
        if (!(Boolean) o) {
            // Both fields are re-enabled before the service check, so input works again even when
            // no service is bound.
            this.fragment.binding.sensorIdTextView.setEnabled(true);
            this.fragment.binding.factoryIdTextView.setEnabled(true);
            CGMService cgmService = this.fragment.cgmService;
            if (cgmService != null) {
                cgmService.stopScanAndBroadcast("acme.scanning_canceled");
                // Visibility 8 hides the progress layout and 0 shows the sensor ID field again.
                this.fragment.binding.addSensorConstraint.setVisibility(8);
                this.fragment.binding.sensorIdTextView.setVisibility(0);
                this.fragment.binding.macTextView.setText("");
                // An open connection subscription is disposed so no connection result arrives
                // after the cancel.
                Disposable disposable = this.fragment.connectionSubscription;
                if (disposable != null) {
                    disposable.dispose();
                }
                AddSensorFragment addSensorFragment = this.fragment;
                addSensorFragment.notifier.update(addSensorFragment.getString(R.string.system_ready), "");
            }
        }
    }
}
