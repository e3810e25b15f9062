/*
 * Holds the views of a step screen with back and next buttons, an input, a title, an image and a
 * description. A second set of fields gives other names to the same views, so each is reachable
 * under two or three names.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WizardViewHolder {
  public final ScrollView scrollView;

  public final Button backButton;

  public final ConstraintLayout container;

  public final EditText inputField;

  public final TextView titleText;

  public final ImageView iconView;

  public final TextView descriptionText;

  public final Button nextButton;
  // the pairing helpers' names for the same views
  public final EditText factoryIdTextView;
  public final EditText sensorIdInput;
  public final Button sensorIdTextView;
  public final ImageView addSensorConstraint;
  public final TextView macTextView;

  /**
   * formEntry fills inputField, factoryIdTextView and sensorIdInput; rightButton fills nextButton
   * and sensorIdTextView; titleText also fills macTextView, and centerImage is
   * addSensorConstraint.
   */
  public WizardViewHolder(final ScrollView scrollView, final Button leftButton,
      final ConstraintLayout bottomFrame, final EditText formEntry,
      final TextView guideLabel, final EditText secondField,
      final TextView headerLabel, final TextView titleText,
      final ImageView previewImage, final ImageView centerImage,
      final TextView bodyText, final Button rightButton,
      final TextView heartRateLabel, final TextView spo2Label,
      final TextView bloodPressureText) {
    this.scrollView = scrollView;
    this.backButton = leftButton;
    this.container = bottomFrame;
    this.inputField = formEntry;
    this.titleText = titleText;
    this.iconView = previewImage;
    this.descriptionText = bodyText;
    this.nextButton = rightButton;
    this.factoryIdTextView = formEntry;
    this.sensorIdInput = formEntry;
    this.sensorIdTextView = rightButton;
    this.addSensorConstraint = centerImage;
    this.macTextView = titleText;
  }
}
