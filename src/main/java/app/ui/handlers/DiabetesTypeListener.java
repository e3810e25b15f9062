/*
 * Saves the diabetes type chosen in a spinner dialog: on click it turns the selection into a code,
 * stores it on the profile body, asks the fragment to save it and closes the dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.infinovo.androidmixp3share.R;

import androidx.appcompat.app.AlertDialog;

public final class DiabetesTypeListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse body;
    public final AppCompatSpinner spinner;
    public final AlertDialog dialog;

    public DiabetesTypeListener(MyDetailsFragment fragment, LoginRequestResponse loginRequestResponse, AppCompatSpinner spinner, AlertDialog dialog) {
        this.fragment = fragment;
        this.body = loginRequestResponse;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse body = this.body;
        AppCompatSpinner spinner = this.spinner;
        AlertDialog dialog = this.dialog;
        // Only the first entry of the diabetes_type array, compared ignoring case, gives 1; every
        // other choice gives 2, so a third entry would also be saved as 2.
        body.diabetesType = ((String) spinner.getSelectedItem()).equalsIgnoreCase(fragment.getResources().getStringArray(R.array.diabetes_type)[0]) ? 1 : 2;
        fragment.saveDetails(body);
        dialog.dismiss();
    }
}
