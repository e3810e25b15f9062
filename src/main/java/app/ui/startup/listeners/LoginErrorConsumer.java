/*
 * Handles an error from the login stream by showing the fixed text "Login failed" and hiding the
 * progress bar that LoginClickListener made visible. The throwable's message is not shown to the
 * user.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.view.View;

import g.a.r.Consumer;

public final class LoginErrorConsumer implements Consumer {
  public final LoginFragment fragment;

  public LoginErrorConsumer(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object object) {
    LoginFragment this_ = fragment;
    Throwable error   = (Throwable)object;
    this_.binding.errorText.setVisibility(View.VISIBLE);
    this_.binding.errorText.setText("Login failed");
    this_.binding.progressBar.setVisibility(View.GONE);
  }
}
