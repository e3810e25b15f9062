/*
 * Opens a weight entry dialog: on click it inflates the weight layout, builds and shows an
 * AlertDialog with it, and gives the save button a WeightInputClickListener holding the fragment,
 * the text field, the profile body and the dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.EditText;

import com.infinovo.androidmixp3share.R;

import androidx.appcompat.app.AlertDialog;

import d.b.c.h_2;

public final class WeightInputListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse body;

    public WeightInputListener(MyDetailsFragment fragment, LoginRequestResponse loginRequestResponse) {
        this.fragment = fragment;
        this.body = loginRequestResponse;
    }

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse body = this.body;
        View inflate = fragment.getLayoutInflater().inflate(R.layout.dialog_weight_layout, null);
        h_2.a builder = new h_2.a(fragment.getContext(), R.style.InfinovoDialog);
        builder.h(inflate);
        AlertDialog create = builder.a();
        create.show();
        // Views are found in the inflated dialog layout, not the fragment's, after the dialog is
        // shown.
        EditText editText = (EditText) inflate.findViewById(R.id.dialog_weight_value);
        View saveButton = inflate.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new WeightInputClickListener(fragment, editText, body, create));
    }
}
