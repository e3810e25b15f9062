/*
 * Dialog button handler that closes its dialog and does nothing else, whichever button was
 * pressed.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import android.content.DialogInterface;

public class DismissOnlyListener implements DialogInterface.OnClickListener {
    public DismissOnlyListener(AddSensorFragment addSensorFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
