/*
 * On confirming the skip-login dialog, stores an empty string under http_token_key, then asks
 * MainActivity to route to its start screen. The cast requires the fragment to be hosted by
 * MainActivity, or a ClassCastException is thrown.
 */
package app.ui.startup.listeners;

import melsatro.co.uk.infinivocgm.MainActivity;
import melsatro.co.uk.infinivocgm.startup_fragments.LoginFragment;

import android.content.DialogInterface;

import app.export.excel.PrefsHelper;

public final class LogoutOnConfirmListener implements DialogInterface.OnClickListener {
  public final LoginFragment fragment;

  public LogoutOnConfirmListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    LoginFragment fragment = this.fragment;
    PrefsHelper.putString2(fragment.getContext(),"http_token_key", "");
    ((MainActivity)fragment.getActivity()).routeToStartScreen();
  }
}
