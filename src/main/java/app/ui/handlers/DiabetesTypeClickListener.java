/*
 * Opens a dialog for choosing the patient's diabetes type. On click it inflates a spinner layout,
 * builds and shows the dialog with it, and sets the title. It then fills the spinner from the
 * diabetes_type string array and hands the save button to DiabetesTypeListener with the fragment,
 * request, spinner and dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.infinovo.androidmixp3share.R;

import d.b.c.AlertDialog;

public final class DiabetesTypeClickListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse request;

    public DiabetesTypeClickListener(MyDetailsFragment onTouchEvent, LoginRequestResponse scrollTo) {
        this.fragment = onTouchEvent;
        this.request = scrollTo;
    }

    @Override public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse request = this.request;
        View v = fragment.getLayoutInflater().inflate(R.layout.dialog_spinner_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.InfinovoDialog);
        builder.h(v);
        final androidx.appcompat.app.AlertDialog dialog = builder.a();
        dialog.show();
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.set_your_diabetes_type);

        AppCompatSpinner spinner = v.findViewById(R.id.event_type);
        // Spinner positions match the indices of the diabetes_type array.
        spinner.setAdapter(new ArrayAdapter<String>(fragment.getContext(), android.R.layout.simple_spinner_item, fragment.getResources().getStringArray(R.array.diabetes_type)));

        v.findViewById(R.id.save_button).setOnClickListener(new DiabetesTypeListener(fragment,request,spinner,dialog));
    }

}
