/*
 * Base for the registration binding: passes the binding component, root and local field count to
 * ViewDataBinding and keeps nine of its view arguments in final fields, covering the register
 * button, email, code, password and confirm-password inputs, the two password toggles, the
 * send-code label and the relogin text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class RegistrationBindingBase extends ViewDataBinding {
  public static final int UNSET_FLAGS = 0;

  public final AppCompatButton registButton;

  public final TextInputEditText emailInput;

  public final TextInputEditText msgCodeInput;

  public final TextInputEditText passwordInput;

  public final AppCompatImageView passwordToggle;

  public final AppCompatImageView confirmPasswordToggle;

  public final TextView sendCodeLabel;

  public final TextInputEditText confirmPasswordInput;

  public final MaterialTextView reloginText;

  /**
   * Arguments are positional and several share a type, so swapping two TextInputEditText or
   * AppCompatImageView arguments compiles but binds the wrong view; sendCodeLabel takes
   * registSendVerificationCodeLab, and confirmPasswordInput the next-to-last argument.
   */
  public RegistrationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton registButton, TextInputEditText emailInput, ConstraintLayout emailLayout,
      ConstraintLayout msgCodeLayout, ConstraintLayout passwordLayout,
      TextInputEditText msgCodeInput, TextInputEditText passwordInput, TextView topView,
      AppCompatImageView passwordToggle, AppCompatImageView confirmPasswordToggle,
      MaterialTextView registAppName, ConstraintLayout contentLayout,
      MaterialTextView registLab, MaterialTextView registPwdAlert,
      TextView registSendVerificationCodeLab, ConstraintLayout topLayout, LinearLayout signInLayout,
      ConstraintLayout confirmPasswordLayout, TextInputEditText confirmPasswordInput,
      MaterialTextView reloginText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registButton = registButton;
    this.emailInput = emailInput;
    this.msgCodeInput = msgCodeInput;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.sendCodeLabel = registSendVerificationCodeLab;
    this.confirmPasswordInput = confirmPasswordInput;
    this.reloginText = reloginText;
  }
}
