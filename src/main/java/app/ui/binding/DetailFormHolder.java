/*
 * Holds the views of a form screen that shows a title, one EditText, labels, a progress bar and a
 * button. Its two sets of fields cover the same views, the first under generic names and the
 * second under the calibration screen's names; logoImage is the only view found in the second set
 * alone.
 */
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
  // the calibration screen's names for the same views
  public final EditText calibrationLabel;
  public final TextView calibrationLabelUnits;
  public final TextView calibrationProcessAlert;
  public final TextView calibrationTimeHint;
  public final ConstraintLayout llCalibration;
  public final ImageView logoImage;
  public final Button sendCalibrationButton;
  public final EditText startButton;
  public final Button calibrateButton;
  public final TextView statusMessage;
  public final TextView timeText;

  /**
   * Each argument may land in several fields: edtSetDeviceId becomes inputField, calibrationLabel
   * and startButton; btnPair becomes submitButton, sendCalibrationButton and calibrateButton;
   * havePickMac becomes valueText, calibrationProcessAlert and statusMessage; txtError becomes
   * hintText, calibrationTimeHint and timeText. Writing through any alias changes the one shared
   * view.
   */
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
    this.calibrationLabel = edtSetDeviceId;
    this.calibrationLabelUnits = labLock;
    this.calibrationProcessAlert = havePickMac;
    this.calibrationTimeHint = txtError;
    this.llCalibration = bottom;
    this.logoImage = imgDeviceIcon;
    this.sendCalibrationButton = btnPair;
    this.startButton = edtSetDeviceId;
    this.calibrateButton = btnPair;
    this.statusMessage = havePickMac;
    this.timeText = txtError;
  }
}
