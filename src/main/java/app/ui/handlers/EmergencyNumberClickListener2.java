/*
 * Saves a new emergency number from a dialog: the typed text replaces the request's
 * emergencyNumber, the request goes to MyDetailsFragment.saveEmergencyNumber, and the dialog then
 * closes.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class EmergencyNumberClickListener2 implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse request;
    public final EditText numberField;
    public final AlertDialog dialog;

    public EmergencyNumberClickListener2(MyDetailsFragment fragment, LoginRequestResponse request, EditText numberField, AlertDialog myDialog) {
        this.fragment = fragment;
        this.request = request;
        this.numberField = numberField;
        this.dialog = myDialog;
    }

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse request = this.request;
        EditText numberField = this.numberField;
        AlertDialog dialog = this.dialog;
        // Taken exactly as typed, with no trimming or checks, so an empty field stores an empty
        // string.
        String newEmergencyNumber = numberField.getText().toString();

        request.emergencyNumber = newEmergencyNumber;

        fragment.saveEmergencyNumber(request);

        // Dismissed only after saveEmergencyNumber returns, so an exception there leaves the
        // dialog open.
        dialog.dismiss();
    }
}
