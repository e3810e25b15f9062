/*
 * Cancel-button handler that closes the dialog it is attached to. It keeps no per-dialog state, so
 * SkipLoginClickListener reuses the single INSTANCE for every dialog it builds.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Reads LoginFragment's static state before dismissing
    int loginFragmentValue = LoginFragment.staticValue;
    dialog.dismiss();
  }
}
