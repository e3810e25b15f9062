/*
 * Handles each sensor status update on the warm-up screen. It records the status in the fragment
 * and sets the status indicator. Then, by status group, it either advances the startup flow
 * through the next button or posts a message number to the fragment's handler.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;

import android.os.Handler;
import android.util.Log;

import com.infinovo.androidmixp3share.R;

import g.a.r.Consumer;

public final class SensorStatusHandler implements Consumer {
    public final SensorWarmupFragment fragment;

    public SensorStatusHandler(SensorWarmupFragment sensorWarmupFragment) {
        this.fragment = sensorWarmupFragment;
    }

    @Override
    public final void accept(Object o) {
        SensorWarmupFragment fragment = this.fragment;
        CGMService.SensorStatus status = (CGMService.SensorStatus) o;
        Handler handler;
        int what;
        Log.i(SensorWarmupFragment.TAG,
                String.format("status=%s, lastStatus=%s, isStartUp=%s", status, fragment.sensorStatus,
                Boolean.valueOf(fragment.startDestinationId == R.id.sensor_warmup_startup)));
        // The previous status is logged just above, before this field is overwritten with the new
        // one.
        fragment.sensorStatus = status;
        // statuses with these ordinals are shown as normal
        int ordinal = status.ordinal();
        fragment.updateCgmStatusIndicator(ordinal != 3 && ordinal != 4 && ordinal != 12 && ordinal != 17
                ? SensorWarmupFragment.CgmStatus2.CgmStatusNone
                : SensorWarmupFragment.CgmStatus2.CgmStatusNormal);
        // Connection-phase statuses (CONNECTING, CONNECTED, READY, SCANNING) post message 1001.
        if (status != CGMService.SensorStatus.CONNECTING && status != CGMService.SensorStatus.CONNECTED
                && status != CGMService.SensorStatus.READY && status != CGMService.SensorStatus.SCANNING) {
            // LINK_LOST, DISCONNECTED and SENSOR_UPDATE post message 1002.
            if (status != CGMService.SensorStatus.LINK_LOST && status != CGMService.SensorStatus.DISCONNECTED
                    && status != CGMService.SensorStatus.SENSOR_UPDATE) {
                // When the screen was opened as the startup destination, any remaining status
                // except WARMING_UP clicks the next button and posts nothing. All other cases,
                // WARMING_UP at startup included, post message 100.
                if (fragment.startDestinationId == R.id.sensor_warmup_startup && status != CGMService.SensorStatus.WARMING_UP) {
                    fragment.binding.nextButton.performClick();
                    return;
                }
                handler = fragment.handler;
                what = 100;
            } else {
                handler = fragment.handler;
                what = 1002;
            }
        } else {
            handler = fragment.handler;
            what = 1001;
        }
        handler.sendEmptyMessage(what);
    }
}
