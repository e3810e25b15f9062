/*
 * Shows each emitted CGMService.SensorStatus as text in a CgmStatusDialog's status label, picking
 * a string resource by the constant's position in the enum.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.content.Context;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

public final class SensorStatusTextConsumer implements g.a.r.e_2 {
    public final CgmStatusDialog dialog;

    public SensorStatusTextConsumer(CgmStatusDialog cgmStatusDialog) {
        this.dialog = cgmStatusDialog;
    }

    @Override
    public final void accept(Object obj) {
        CgmStatusDialog dialog = this.dialog;
        // The input must be a SensorStatus, or this cast throws ClassCastException.
        Enum status = (CGMService.SensorStatus) obj;
        TextView statusText = dialog.binding.statusText;
        Context context = dialog.getContext();
        String string;
        int resId;
        // map the sensor status to its display text
        switch (status.ordinal()) {
            case 0:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                resId = R.string.statues_link_lost;
                // Texts are resolved through the dialog's Context on every emission, so they
                // follow that Context's current resources.
                string = context.getString(resId);
                break;
            case 1:
                string = "-";
                break;
            case 2:
                resId = R.string.statues_stopped;
                string = context.getString(resId);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 16:
            case 17:
                resId = R.string.statues_running;
                string = context.getString(resId);
                break;
            case 15:
                resId = R.string.statues_sensor_du_to;
                string = context.getString(resId);
                break;
            default:
                string = status.toString();
                break;
        }
        statusText.setText(string);
    }
}
