package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.SignupFragment;

import android.content.DialogInterface;

public final class ExitAppDialogListener implements DialogInterface.OnClickListener {
  public final SignupFragment fragment;

  public ExitAppDialogListener(SignupFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * This method will be invoked when a button in the dialog is clicked.
   *
   * @param dialog the dialog that received the click
   * @param which the button that was clicked (ex.
   *              {@link DialogInterface#BUTTON_POSITIVE}) or the position
   *              of the item clicked
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Closes the host activity. The fragment must still be attached, since getActivity() is used
    // without a check.
    fragment.getActivity().finish();
    dialog.dismiss();
  }
}
