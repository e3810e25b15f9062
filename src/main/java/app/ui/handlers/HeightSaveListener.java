/*
 * Save-button handler for a height dialog. With non-empty text, it parses the text as an integer,
 * writes it to the profile's height, asks the details fragment to save the profile, and closes the
 * dialog. With empty text, nothing changes and the dialog stays open.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class HeightSaveListener implements View.OnClickListener {


    public final EditText heightInput;
    public final LoginRequestResponse profile;
    public final AlertDialog dialog;


    public HeightSaveListener(MyDetailsFragment myDetailsFragment, EditText etHeight, LoginRequestResponse profile, AlertDialog dialog) {
        super();
        this.fragment = myDetailsFragment;
        this.heightInput = etHeight;
        this.profile = profile;
        this.dialog = dialog;
    }

    public final MyDetailsFragment fragment;


    @Override
    public final void onClick(View view) {
        MyDetailsFragment detailsFragment = this.fragment;
        EditText input = this.heightInput;
        LoginRequestResponse userProfile = this.profile;
        AlertDialog alertDialog = this.dialog;


        if (!input.getText().toString().isEmpty()) {
            // parseInt throws NumberFormatException for text that is not a whole number, e.g.
            // "170.5" or " 170". When that happens the profile is not changed and the dialog is
            // not dismissed.
            userProfile.height = Integer.parseInt(input.getText().toString());
            detailsFragment.saveProfile(userProfile);
            alertDialog.dismiss();
        }

    }


}
