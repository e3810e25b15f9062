/*
 * Holds final references to a registration form's submit button, email and name inputs, and icon
 * under a LinearLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterFormBinding {
  public final LinearLayout root;

  public final AppCompatButton submitButton;

  public final TextInputEditText emailInput;

  public final ImageView icon;

  public final TextInputEditText nameInput;

  /**
   * emailInput is third and nameInput sixth, with the two TextInputLayout wrappers between; both
   * inputs share a type, so the order alone decides which field gets which.
   */
  public RegisterFormBinding(LinearLayout root, AppCompatButton submitButton,
      TextInputEditText emailInput, TextInputLayout emailLayout, TextInputLayout nameLayout,
      TextInputEditText nameInput, ImageView icon, RelativeLayout header) {
    this.root = root;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.icon = icon;
    this.nameInput = nameInput;
  }

}
