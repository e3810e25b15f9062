/*
 * Holds the CGM status dialog's views as final fields, each set once by the constructor; the class
 * has no behaviour, so callers fill in the texts and wire the close button themselves. Eight of
 * the arguments are TextViews, so swapping two of them still compiles and only shows up as wrong
 * text.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import android.widget.LinearLayout;
import android.widget.TextView;

// Views of the CGM status dialog, in layout order.
public final class CgmStatusBinding {
    public final LinearLayout root;
    public final TextView appVersion;
    public final TextView statusText;
    public final TextView daysRemaining;
    public final TextView lastCalibration;
    public final TextView sensorCurrent;
    public final TextView sensorId;
    public final TextView sensorStarted;
    public final TextView transmitterId;
    /**
     * This is the one button among the fields; its click handling is set by the caller.
     */
    public final AppCompatButton closeDialogButton;

    public CgmStatusBinding(LinearLayout root, TextView appVersion, TextView statusText, TextView daysRemaining, TextView lastCalibration, TextView sensorCurrent, TextView sensorId, TextView sensorStarted, TextView transmitterId, AppCompatButton closeDialogButton) {
        this.root = root;
        this.appVersion = appVersion;
        this.statusText = statusText;
        this.daysRemaining = daysRemaining;
        this.lastCalibration = lastCalibration;
        this.sensorCurrent = sensorCurrent;
        this.sensorId = sensorId;
        this.sensorStarted = sensorStarted;
        this.transmitterId = transmitterId;
        this.closeDialogButton = closeDialogButton;
    }
}
