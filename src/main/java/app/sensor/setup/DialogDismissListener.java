/*
 * Shared, stateless OK-button handler for the sensor ID help dialog; it only dismisses whichever
 * dialog it is clicked in.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    public DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int code = SensorIdFragment.CODE;
        dialogInterface.dismiss();
    }
}
