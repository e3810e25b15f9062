/*
 * Holds final references to a signup form's text input, submit button, label and icon under a
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class SignupFormBinding {
  public final ConstraintLayout root;

  public final TextView label;

  public final TextInputEditText input;

  public final AppCompatButton submitButton;

  public final ImageView icon;

  /**
   * label is the seventh argument, after two other TextViews, and icon the ninth; swapping
   * TextView slots compiles but binds the wrong text.
   */
  public SignupFormBinding(ConstraintLayout root, AppCompatButton submitButton,
      ConstraintLayout innerLayout, TextInputEditText input, TextView firstText,
      TextView secondText, TextView label, TextView thirdText, ImageView icon,
      ConstraintLayout outerLayout) {
    this.root = root;
    this.label = label;
    this.input = input;
    this.submitButton = submitButton;
    this.icon = icon;
  }

}
