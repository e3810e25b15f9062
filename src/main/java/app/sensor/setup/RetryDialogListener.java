/*
 * Dialog button handler that retries by clicking the fragment's sensor ID field from code. This
 * runs whatever click listener that view has, and then the dialog is closed.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import android.content.DialogInterface;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final AddSensorFragment fragment;

    public RetryDialogListener(AddSensorFragment addSensorFragment) {
        this.fragment = addSensorFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.binding.sensorIdTextView.performClick();
        dialogInterface.dismiss();
    }
}
