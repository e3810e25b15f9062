/*
 * Closes the dialog, then pops the top entry of the back stack owned by the fragment reached
 * through host.outerHolder.fragment. Dismissing first removes the dialog before the fragment
 * behind it changes; the which argument is ignored, so every button acts the same.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.ForgotPasswordFragment;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

public class ForgotPasswordDialogListener implements DialogInterface.OnClickListener {
  public final ForgotPasswordFragment.ResetCallback.DialogAction host;

  public ForgotPasswordDialogListener(ForgotPasswordFragment.ResetCallback.DialogAction host) {
    this.host = host;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    FragmentManager fragmentManager = host.outerHolder.fragment.getFragmentManager();
    // Pops the fragment back stack
    fragmentManager.popBackStack();
  }
}
