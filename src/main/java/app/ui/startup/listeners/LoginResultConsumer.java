/*
 * Receives the Boolean outcome of a login started by LoginClickListener. True navigates through
 * the login_to_ftu_viewpager action; false shows the same "Login failed" text as
 * LoginErrorConsumer and hides the progress bar, so both failure paths leave the screen looking
 * the same.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.infinovo.androidmixp3share.R;

import g.a.r.Consumer;

public final class LoginResultConsumer implements Consumer {
  public final LoginFragment fragment;

  public LoginResultConsumer(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object object) {
    LoginFragment this_ = fragment;
    Boolean loginResult   = (Boolean)object;
    if (loginResult) {
      NavController navHostController = NavHostFragment.findNavController(this_);
      final int resId = R.id.login_to_ftu_viewpager;
      navHostController.navigate(resId, null, null);
    } else {
      // The progress bar is hidden only on failure, which leaves the form ready for another
      // attempt.
      this_.binding.errorText.setVisibility(View.VISIBLE);
      this_.binding.errorText.setText("Login failed");
      this_.binding.progressBar.setVisibility(View.GONE);
    }
  }
}
