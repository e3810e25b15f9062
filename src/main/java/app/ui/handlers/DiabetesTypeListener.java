package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import com.infinovo.androidmixp3share.R;

import d.b.c.h_2;

public final class DiabetesTypeListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse body;
    public final AppCompatSpinner spinner;
    public final h_2 dialog;

    public DiabetesTypeListener(MyDetailsFragment fragment, LoginRequestResponse loginRequestResponse, AppCompatSpinner spinner, h_2 dialog) {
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
        h_2 dialog = this.dialog;
        body.diabetesType = ((String) spinner.getSelectedItem()).equalsIgnoreCase(fragment.getResources().getStringArray(R.array.diabetes_type)[0]) ? 1 : 2;
        fragment.saveDetails(body);
        dialog.dismiss();
    }
}
