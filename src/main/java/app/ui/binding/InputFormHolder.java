/*
 * Inflates the sensor-ID fragment layout and holds its views in final fields, once under generic
 * names and again under the sensor-ID screen's names. The static inflate method finds each view by
 * ID and passes them to the constructor in the order it declares, so the two lists must stay
 * aligned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.infinovo.androidmixp3share.R;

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
  // the sensor id screen's names for the same views
  public final ImageView backButton;
  public final EditText sensorIdTextView;
  public final EditText factoryIdTextView;
  public final ProgressBar loadingLayout;
  public final TextView statusView;

  /**
   * Aliases share views: backButton is iconView, sensorIdTextView is inputField, factoryIdTextView
   * is secondInput, loadingLayout is progressBar, and statusView is the txtError view.
   */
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
    this.backButton = observe;
    this.sensorIdTextView = deviceId;
    this.factoryIdTextView = state;
    this.loadingLayout = progress;
    this.statusView = txtError;
  }

  // sensor_id_fragment_layout
  public static InputFormHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is cast to
    // RelativeLayout below; passing true would return the parent instead. The parent still
    // supplies layout params, and when attachToParent is true it must be non-null for addView.
    View view = inflater.inflate(R.layout.sensor_id_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return new InputFormHolder((RelativeLayout) view, view.findViewById(R.id.transmitter_id_title),
        view.findViewById(R.id.transmitter_id_label), view.findViewById(R.id.sensor_id_value),
        view.findViewById(R.id.iv_back), view.findViewById(R.id.need_help), view.findViewById(R.id.progress_bar),
        view.findViewById(R.id.sensor_factory_id_value), view.findViewById(R.id.start_sensor_button),
        view.findViewById(R.id.tv_skip), view.findViewById(R.id.error_message), view.findViewById(R.id.hint));
  }
}
