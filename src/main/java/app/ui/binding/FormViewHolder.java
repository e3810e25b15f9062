/*
 * Holds the views of a form with email and password inputs: title, email label, progress bar,
 * error text, a submit button and a cancel button.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormViewHolder {
  public final ScrollView scrollView;

  public final TextView titleText;

  public final AppCompatButton submitButton;

  public final EditText emailInput;

  public final TextView emailLabel;

  public final EditText passwordInput;

  public final ProgressBar progressBar;

  public final TextView errorText;

  public final Button cancelButton;

  /**
   * submitButton is the loginButton argument; the other fields take the arguments of the same
   * name, in the order the constructor lists them.
   */
  public FormViewHolder(final ScrollView scrollView, final TextView title,
      final AppCompatButton loginButton, final EditText emailInput,
      final TextView emailLabel, final ConstraintLayout emailLayout,
      final EditText passwordInput, final ProgressBar progressBar,
      final AppCompatImageView passwordToggle, final TextView errorText,
      final Button cancelButton, final AppCompatImageView registrationButton) {
    // Fields are final and set only here, so a holder refers to one inflated layout for its whole
    // life.
    this.scrollView = scrollView;
    this.titleText = title;
    this.submitButton = loginButton;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
  }
}
