/*
 * Moves from the login screen to the signup screen through the fragment's NavController, using the
 * login_to_signup action with no arguments or options. It works the same way as
 * ForgotPasswordClickListener, differing only in the action ID.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.infinovo.androidmixp3share.R;

public final class SignupClickListener implements View.OnClickListener {
  public final LoginFragment fragment;

  public SignupClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    LoginFragment this_ = fragment;
    NavController navHostController = NavHostFragment.findNavController(this_);
    final int resId = R.id.login_to_signup;
    navHostController.navigate(resId, null, null);
  }
}
