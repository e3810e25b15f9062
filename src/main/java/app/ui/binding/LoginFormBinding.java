/*
 * Holds final references to a login form under a ConstraintLayout root. The form has email and
 * password inputs, a login button, close and eye icons, and a logo.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class LoginFormBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView closeIcon;

  public final AppCompatImageView eyeIcon;

  public final AppCompatButton loginButton;

  public final ImageView logo;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  /**
   * Thirteen positional arguments, many sharing a type: emailInput is third and passwordInput
   * sixth (both TextInputEditText), and closeIcon and eyeIcon are tenth and eleventh. A misplaced
   * argument compiles and binds the wrong field.
   */
  public LoginFormBinding(ConstraintLayout root, AppCompatButton loginButton,
      TextInputEditText emailInput, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
      TextInputEditText passwordInput, TextView firstText, TextView secondText,
      MaterialTextView materialText, AppCompatImageView closeIcon, AppCompatImageView eyeIcon,
      ImageView logo, ConstraintLayout thirdLayout) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.eyeIcon = eyeIcon;
    this.loginButton = loginButton;
    this.logo = logo;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
  }

}
