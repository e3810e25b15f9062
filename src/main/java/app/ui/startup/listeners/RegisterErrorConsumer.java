/*
 * Handles an error from the registration stream: it logs a fixed tag and message, prints the stack
 * trace and makes the signup error text visible. The error text's content and any progress
 * indicator are left unchanged.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.SignupFragment;

import android.util.Log;
import android.view.View;

import g.a.r.Consumer;

public class RegisterErrorConsumer implements Consumer {
  public final SignupFragment fragment;


  /**
   * Consume the given value.
   *
   * @param o the value
   */
  @Override
  public void accept(Object o) {
    Throwable throwable = (Throwable) o;
    Log.e("cgmdev", "errorRegisteringPatient: ");
    throwable.printStackTrace();
    fragment.binding.errorText.setVisibility(View.VISIBLE);

  }


  public RegisterErrorConsumer(SignupFragment fragment) {
    this.fragment = fragment;
  }
}
