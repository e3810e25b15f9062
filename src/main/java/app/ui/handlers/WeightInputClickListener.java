/*
 * Saves the weight typed into a dialog: on click it parses the text into the request's weight,
 * passes the request to fragment.a and dismisses the dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class WeightInputClickListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final EditText weightInput;
    public final LoginRequestResponse request;
    public final AlertDialog dialog;

    public WeightInputClickListener(MyDetailsFragment copyCode, EditText addMedicationEventPresenter, LoginRequestResponse toUpperCase, AlertDialog format) {
        this.fragment = copyCode;
        this.weightInput = addMedicationEventPresenter;
        this.request = toUpperCase;
        this.dialog = format;
    }

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        EditText weightInput = this.weightInput;
        LoginRequestResponse request = this.request;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(fragment);
        // Empty text or a lone "." leaves the dialog open with nothing changed, since neither
        // parses as a number.
        if (weightInput.getText().toString().isEmpty() || weightInput.getText().toString().equals(".")) {
            return;
        }
        // "72.5" sets 72.5; other text that parseDouble rejects, such as "-", throws
        // NumberFormatException.
        request.weight = Double.parseDouble(weightInput.getText().toString());
        fragment.a(request);
        // The dialog closes only after a successful parse and the call to fragment.a.
        dialog.dismiss();
    }
}
