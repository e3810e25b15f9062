/*
 * Chains a login after registration. The value from the registration stage is ignored, and the
 * email and password of the original registration request are sent to viewModel.loginUser, whose
 * stream becomes the next stage. The request is kept in a field because apply receives only the
 * previous stage's value.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.startup_fragments.SignupFragment;

import g.a.r.Function;

import p.z;

public class RegisterThenLoginFunction implements Function {
  public final SignupFragment signupFragment;
  public final RegisterUserRequestModel registerRequest;


  /**
   * Apply this function to the given argument.
   *
   * @param o the function argument
   * @return the function result
   */
  @Override
  public Object apply(Object o) {
    z response = (z) o;
    return signupFragment.viewModel.loginUser(new LoginRequestModel(registerRequest.getEmail(), registerRequest.getPassword()));
  }


  public RegisterThenLoginFunction(SignupFragment signupFragment, RegisterUserRequestModel registerRequest) {
    this.signupFragment = signupFragment;
    this.registerRequest = registerRequest;
  }
}
