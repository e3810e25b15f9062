package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.SignupFragment;

import android.content.DialogInterface;

import app.export.excel.PrefsHelper;

/**
 * Confirm action of the beta agreement dialog on the signup screen.
 */
public final class BetaAgreementConfirmListener implements DialogInterface.OnClickListener {
  public final SignupFragment fragment;

  public BetaAgreementConfirmListener(SignupFragment fragment) {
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
    SignupFragment this_ = fragment;
    // Stores the agreement in prefs and ticks the checkbox, so the saved flag and the screen show
    // the same state.
    PrefsHelper.putBoolean2(this_.getContext(), "beta_portal_agreed", true);
    this_.binding.betaCheckBox.setChecked(true);
  }
}
