/*
 * Opens a dialog for choosing a gender: on click it inflates a spinner layout, builds and shows an
 * AlertDialog with it, fills the spinner from the genders array and gives the save button a
 * GenderSaveClickListener holding the fragment, profile body, spinner and dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.infinovo.androidmixp3share.R;

import androidx.appcompat.app.AlertDialog;

import d.b.c.h_2;

public final class GenderPickerListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse body;

    public GenderPickerListener(MyDetailsFragment fragment, LoginRequestResponse loginRequestResponse) {
        this.fragment = fragment;
        this.body = loginRequestResponse;
    }

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse body = this.body;
        View inflate = fragment.getLayoutInflater().inflate(R.layout.dialog_spinner_layout, null);
        h_2.a builder = new h_2.a(fragment.getContext(), R.style.InfinovoDialog);
        builder.h(inflate);
        AlertDialog create = builder.a();
        // The views are looked up in the inflated layout after show, and the same dialog instance
        // is passed to the save listener.
        create.show();
        AppCompatSpinner spinner = (AppCompatSpinner) inflate.findViewById(R.id.event_type);
        // Entries use the platform's simple spinner item layout, one per string in the genders
        // array.
        spinner.setAdapter(new ArrayAdapter(fragment.getContext(), android.R.layout.simple_spinner_item, fragment.getResources().getStringArray(R.array.genders)));
        inflate.findViewById(R.id.save_button).setOnClickListener(new GenderSaveClickListener(fragment, body, spinner, create));
    }
}
