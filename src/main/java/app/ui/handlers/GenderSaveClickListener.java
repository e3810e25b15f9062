/*
 * Save handler for the gender dialog. It copies the spinner's selected item into the profile, asks
 * the fragment to save the profile, then closes the dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

public final class GenderSaveClickListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse profile;
    public final AppCompatSpinner genderSpinner;
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse profile = this.profile;
        Spinner genderSpinner = this.genderSpinner;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        // The cast assumes the spinner's items are strings, and a null selection stores null. The
        // profile is changed in place, so the new gender is visible to every holder of that object
        // even if saving fails.
        profile.gender = (String) genderSpinner.getSelectedItem();
        fragment.saveUserDetails(profile);
        // Dismissal happens after saveUserDetails returns, so an exception from that call leaves
        // the dialog open.
        dialog.dismiss();
    }

    public GenderSaveClickListener(MyDetailsFragment fragment, LoginRequestResponse profile, AppCompatSpinner genderSpinner, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.profile = profile;
        this.genderSpinner = genderSpinner;
        this.dialog = dialog;
    }
}
