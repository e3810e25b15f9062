/*
 * Holds the views of a form with a login button, a title, two text inputs and footer text, all set
 * once.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignInFormHolder {
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public final TextView titleText;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final TextView footerText;

  /**
   * Fields are filled by position: actionButton is loginButton, titleText is loginTitle,
   * firstInput is emailInput, secondInput is passwordInput and footerText is smallViewTxt, so
   * reordering parameters changes which view each field holds.
   */
  public SignInFormHolder(final ConstraintLayout root, final AppCompatButton loginButton,
      final TextView registrationText, final TextView forgotText,
      final TextView loginTitle, final TextInputLayout emailLayout,
      final TextInputEditText emailInput, final TextInputEditText passwordInput,
      final TextInputLayout passwordLayout, final TextInputLayout deviceVerificationLayout,
      final ConstraintLayout badgeLayout, final ImageView appIcon,
      final TextView smallViewTxt, final ConstraintLayout bottomView) {
    this.root = root;
    this.actionButton = loginButton;
    this.titleText = loginTitle;
    this.firstInput = emailInput;
    this.secondInput = passwordInput;
    this.footerText = smallViewTxt;
  }
}
