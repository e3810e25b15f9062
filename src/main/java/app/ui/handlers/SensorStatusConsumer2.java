/*
 * Reacts to each new sensor status for CgmFragment: it logs the change, stores and republishes the
 * status, sets the fragment's alertFlags for link loss, stop and sensor-due states, and refreshes
 * the status display. It also restarts the one-second polling timer for scanning, connecting or
 * ready states, and hides the reading views while history is being loaded.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Log;

import app.export.excel.PrefsHelper;

import java.util.Timer;

public final class SensorStatusConsumer2 implements g.a.r.e_2 {
    public final CgmFragment fragment;

    public SensorStatusConsumer2(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        CgmFragment fragment = this.fragment;
        CGMService.SensorStatus sensorStatusNew = (CGMService.SensorStatus) obj;
        String tag = CgmFragment.TAG;
        Object[] arrayOfObjects = {fragment.sensorStatus, sensorStatusNew};
        Log.i(tag, String.format("curSensorStatue=%s, sensorStatus=%s updated", arrayOfObjects));
        // The status is stored before it is pushed to sensorStatusSubject, so subscribers that
        // read fragment.sensorStatus see the new value.
        fragment.sensorStatus = sensorStatusNew;
        fragment.sensorStatusSubject.onNext(sensorStatusNew);
        // Link loss or disconnection sets flag 2 only when isNoRecentReading is true, then shows
        // the flagged status with code 100.
        if (sensorStatusNew == CGMService.SensorStatus.LINK_LOST || sensorStatusNew == CGMService.SensorStatus.DISCONNECTED) {
            if (fragment.isNoRecentReading()) {
                fragment.alertFlags[2] = 1;
                fragment.showFlaggedStatus(100);
            }
        } else if (sensorStatusNew == CGMService.SensorStatus.STOPPED) {
            fragment.alertFlags[2] = 0;
            fragment.alertFlags[4] = 1;
            fragment.showFlaggedStatus(0);
        } else if (sensorStatusNew == CGMService.SensorStatus.SENSOR_DUE_TO) {
            fragment.alertFlags[2] = 0;
            fragment.alertFlags[4] = 0;
            fragment.alertFlags[5] = 1;
            if (!fragment.historyReady) {
                fragment.showFlaggedStatus(0);
            }
        } else {
            fragment.alertFlags[2] = 0;
            fragment.alertFlags[4] = 0;
            fragment.alertFlags[5] = 0;
            // The link-lost dialog is left alone while the get_history_data_ing preference is
            // true; otherwise it is closed if showing and the reference is cleared.
            if (!PrefsHelper.getBoolean2(fragment.getContext(), "get_history_data_ing", false) && fragment.linkLostDialog != null) {
                if (fragment.linkLostDialog.isShowing()) {
                    fragment.linkLostDialog.dismiss();
                }
                fragment.linkLostDialog = null;
            }
            if (fragment.statusMode == 1) {
                fragment.statusMode = 0;
            }
            boolean isInvalidAll = true;
            for (long alertFlag : fragment.alertFlags) {
                if (alertFlag == 1) {
                    isInvalidAll = false;
                }
            }
            if (isInvalidAll && sensorStatusNew != CGMService.SensorStatus.SCANNING && sensorStatusNew != CGMService.SensorStatus.CONNECTING) {
                CGMService.SensorStatus readyStatus = CGMService.SensorStatus.READY;
            }
        }
        // For these three states flag 2 is set again if there is no recent reading, and any
        // earlier task and timer are cancelled before a new PollingTimerTask is scheduled every
        // 1000 ms after a 1000 ms delay, so only one timer runs.
        if (sensorStatusNew == CGMService.SensorStatus.SCANNING || sensorStatusNew == CGMService.SensorStatus.CONNECTING || sensorStatusNew == CGMService.SensorStatus.READY) {
            if (fragment.isNoRecentReading()) {
                fragment.alertFlags[2] = 1;
                fragment.showFlaggedStatus(50);
            }
            fragment.elapsedMinutes = fragment.elapsedMinutes;
            if (fragment.refreshTask != null) {
                fragment.refreshTask.cancel();
                fragment.refreshTask = null;
            }
            if (fragment.refreshTimer != null) {
                fragment.refreshTimer.cancel();
                fragment.refreshTimer = null;
            }
            fragment.refreshTask = new PollingTimerTask(fragment);
            fragment.refreshTimer = new Timer();
            fragment.refreshTimer.schedule(fragment.refreshTask, 1000L, 1000L);
        } else {
            // Other states send message code 100 to timerHandler once instead of starting a timer.
            fragment.timerHandler.sendEmptyMessage(100);
        }
        if (sensorStatusNew == CGMService.SensorStatus.SENSOR_GET_HISTORY) {
            fragment.showHistoryLoading();
            if (fragment.landscape) {
                fragment.applyChartVisibility(0);
            } else {
                // Visibility 4 is View.INVISIBLE, so in portrait the reading views vanish but keep
                // their place in the layout.
                fragment.binding.currentReadingText.setVisibility(4);
                fragment.binding.readingUnitText.setVisibility(4);
                fragment.binding.trendArrow.setVisibility(4);
                fragment.binding.lastReadingTimeText.setVisibility(4);
                fragment.binding.readingStatusText.setVisibility(4);
            }
        }
    }
}
