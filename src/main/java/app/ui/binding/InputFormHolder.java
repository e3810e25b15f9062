package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class InputFormHolder {
  public final RelativeLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public final EditText inputField;

  public final ImageView iconView;

  public final TextView labelText;

  public final ProgressBar progressBar;

  public final EditText secondInput;

  public final Button submitButton;

  public final TextView footerText;

  public InputFormHolder(final RelativeLayout root, final TextView tducText,
      final TextView subLabel, final EditText deviceId,
      final ImageView observe, final TextView textView,
      final ProgressBar progress, final EditText state,
      final Button button, final TextView textView2,
      final TextView txtError, final TextView userHint) {
    this.root = root;
    this.titleText = tducText;
    this.subtitleText = subLabel;
    this.inputField = deviceId;
    this.iconView = observe;
    this.labelText = textView;
    this.progressBar = progress;
    this.secondInput = state;
    this.submitButton = button;
    this.footerText = textView2;
  }
}
