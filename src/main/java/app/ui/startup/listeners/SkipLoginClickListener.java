/*
 * Asks for confirmation before skipping login by showing an AlertDialog styled with
 * AlertDialogTheme. The positive button runs LogoutOnConfirmListener, which empties the stored
 * token and routes to the start screen. The negative button uses the shared DismissDialogListener,
 * which only closes the dialog.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.app.AlertDialog;
import android.view.View;

import com.infinovo.androidmixp3share.R;

public final class SkipLoginClickListener implements View.OnClickListener {
  public final LoginFragment fragment;

  public SkipLoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    LoginFragment fragment = this.fragment;
    AlertDialog.Builder dialogStyle = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme);

    // A new confirm listener is built on each click because it holds this fragment, while the
    // cancel listener holds nothing and is shared.
    LogoutOnConfirmListener okButtonListener = new LogoutOnConfirmListener(fragment);
    DismissDialogListener cancelListener = DismissDialogListener.INSTANCE;
    dialogStyle.setTitle(R.string.login_skip_dialog_title)
            .setMessage(R.string.login_skip_login_dialog_message)
            .setPositiveButton(R.string.login_ok, okButtonListener)
            .setNegativeButton(R.string.startup_pairing_cancel, cancelListener)
            .show();
  }
}
