/*
 * Handles the result of a registration. When response.a_4.y equals 200, it stores the id from
 * response.b (read as a LoginRequestResponse) and the value found under "X-Auth-Token", saves the
 * patient details, then navigates through signup_to_ftu_viewpager. Any other value only shows the
 * signup error text and does not navigate.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.startup_fragments.SignupFragment;

import android.content.SharedPreferences;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

import g.a.r.Consumer;

import p.z;

public class RegisterResultConsumer implements Consumer {
  public final SignupFragment fragment;


  /**
   * Consume the given value.
   *
   * @param o the value
   */
  @Override
  public void accept(Object o) {
    z response = (z) o;
    if (response.a_4.y == 200) {
      // Id and token go through one editor and are applied together; apply writes to disk
      // asynchronously, so the setPatientDetails call and navigation below do not wait for it.
      SharedPreferences.Editor editor = PrefsHelper.getPrefs(fragment.getContext()).edit();
      editor.putString("patient_uuid_key", ((LoginRequestResponse) response.b).getId());
      // The token is stored under http_token_key, the same key LogoutOnConfirmListener later
      // clears with an empty string.
      String httpToken = response.a_4.y1.a("X-Auth-Token");
      editor.putString("http_token_key", httpToken);
      editor.apply();
      PrefsHelper.setPatientDetails(fragment.getContext(), (LoginRequestResponse) response.b);
      NavHostFragment.findNavController(fragment).navigate(R.id.signup_to_ftu_viewpager, null, null);
    } else {
      fragment.binding.errorText.setVisibility(View.VISIBLE);
    }

  }


  public RegisterResultConsumer(SignupFragment fragment) {
    this.fragment = fragment;
  }
}
