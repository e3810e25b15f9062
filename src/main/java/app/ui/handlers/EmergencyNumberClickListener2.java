package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.EditText;

import d.b.c.h_2;

public final class EmergencyNumberClickListener2 implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse request;
    public final EditText numberField;
    public final h_2 dialog;

    public EmergencyNumberClickListener2(MyDetailsFragment fragment, LoginRequestResponse request, EditText numberField, h_2 myDialog) {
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
        h_2 dialog = this.dialog;
        String newEmergencyNumber = numberField.getText().toString();

        request.emergencyNumber = newEmergencyNumber;

        fragment.saveEmergencyNumber(request);

        dialog.dismiss();
    }
}
