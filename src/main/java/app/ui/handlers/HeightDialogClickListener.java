/*
 * On click, builds and shows a new InfinovoDialog-styled dialog from the height layout. It then
 * gives the dialog's save button a HeightSaveListener holding the fragment, the height field, the
 * profile and the dialog, which handles the save from there.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;
import android.widget.EditText;

import com.infinovo.androidmixp3share.R;

public final class HeightDialogClickListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse profile;

    @Override
    public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse profile = this.profile;
        // Inflating with a null parent leaves the view unattached until the builder places it in
        // the dialog.
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_height_layout, null);
        d.b.c.h_2.a builder = new d.b.c.h_2.a(fragment.getContext(), R.style.InfinovoDialog);
        builder.h(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.a();
        dialog.show();
        EditText heightValue = (EditText) dialogView.findViewById(R.id.dialog_height_value);
        // The argument order differs from EmergencyNumberClickListener2: here the input field
        // comes before the profile.
        dialogView.findViewById(R.id.save_button).setOnClickListener(new HeightSaveListener(fragment, heightValue, profile, dialog));
    }

    public HeightDialogClickListener(MyDetailsFragment fragment, LoginRequestResponse profile) {
        this.fragment = fragment;
        this.profile = profile;
    }
}
