/*
 * Starts a login from the email and password fields by showing the progress bar, hiding any
 * earlier error and subscribing to viewModel.loginUser. Results go to LoginResultConsumer and
 * errors to LoginErrorConsumer. The subscription is added to the fragment's disposables so it can
 * be cleared along with the fragment.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
  public final LoginFragment fragment;

  public LoginClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    LoginFragment this_ = fragment;
    this_.binding.progressBar.setVisibility(View.VISIBLE);
    this_.binding.errorText.setVisibility(View.GONE);
    this_.disposables.add(this_.viewModel.loginUser(new LoginRequestModel(this_.binding.emailInput.getText().toString(), this_.binding.passwordInput.getText().toString()))
            .v(g.a.v.a.c)
            .o(g.a.o.a.a.a())
            .t(new LoginResultConsumer(this_), new LoginErrorConsumer(this_), g.a.s.b.a.c, g.a.s.b.a.d));
  }
}
