/*
 * Focuses the sensor id input on tap and asks the input method manager to show the soft keyboard
 * for it.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardClickListener implements View.OnClickListener {
    public final AddSensorFragment fragment;

    public ShowKeyboardClickListener(AddSensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // requestFocus returns false when the field cannot take focus, and then no keyboard is
        // requested. SHOW_IMPLICIT marks the request as implicit rather than one the user asked
        // for directly.
        if (fragment.binding.sensorIdInput.requestFocus()) {
            ((InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(fragment.binding.sensorIdInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
