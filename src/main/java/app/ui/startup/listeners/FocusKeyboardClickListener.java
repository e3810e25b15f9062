/*
 * On click, moves focus to the setup fragment's edit text and asks the input method manager to
 * show the soft keyboard for it. The keyboard is requested only when requestFocus returns true, so
 * a field that cannot take focus leaves the keyboard hidden.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.IrisCgmSetupFragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusKeyboardClickListener implements View.OnClickListener {
  public final IrisCgmSetupFragment fragment;

  public FocusKeyboardClickListener(IrisCgmSetupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    IrisCgmSetupFragment irisCgmSetupFragment = fragment;
    if (irisCgmSetupFragment.binding.editText.requestFocus()) {
      ((InputMethodManager)irisCgmSetupFragment.getContext().getSystemService("input_method")).showSoftInput(irisCgmSetupFragment.binding.editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
