package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailFormHolder {
  public final ScrollView scrollView;

  public final TextView titleText;

  public final EditText inputField;

  public final ConstraintLayout container;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView hintText;

  public final ProgressBar progressBar;

  public final Button submitButton;

  public DetailFormHolder(final ScrollView scrollView,
      final TextView tvChangePwdTitle, final EditText edtSetDeviceId,
      final ConstraintLayout bottom, final TextView labLock,
      final TextView havePickMac, final TextView txtError,
      final ImageView imgDeviceIcon, final ProgressBar progress,
      final Button btnPair, final TextView noDeviceHint,
      final TextView txtHelp) {
    this.scrollView = scrollView;
    this.titleText = tvChangePwdTitle;
    this.inputField = edtSetDeviceId;
    this.container = bottom;
    this.labelText = labLock;
    this.valueText = havePickMac;
    this.hintText = txtError;
    this.progressBar = progress;
    this.submitButton = btnPair;
  }
}
