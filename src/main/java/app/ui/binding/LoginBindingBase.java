/*
 * Base for the login binding: passes the binding component, root and local field count to
 * ViewDataBinding and keeps eight of the views it is given in final fields, such as the email and
 * password inputs, the login button, the policy checkbox and text, and the registration text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class LoginBindingBase extends ViewDataBinding {
  public final MaterialTextView appNameText;

  public final AppCompatButton loginButton;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final CheckBox policyCheckBox;

  public final TextView policyContent;

  public final AppCompatImageView passwordToggle;

  public final MaterialTextView registrationText;

  /**
   * Arguments are positional: the first view parameter fills appNameText and the second
   * loginButton, whatever slot the subclass reads them from; keep this order when changing the
   * signature.
   */
  public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView appNameText, AppCompatButton loginButton, TextInputEditText emailInput,
      ConstraintLayout emailLayout, ConstraintLayout passwordLayout,
      TextInputEditText passwordInput, MaterialTextView appName, MaterialTextView loginButton2,
      View topView, CheckBox policyCheckBox, TextView policyContent,
      AppCompatImageView passwordToggle, MaterialTextView registrationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameText = appNameText;
    this.loginButton = loginButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.policyCheckBox = policyCheckBox;
    this.policyContent = policyContent;
    this.passwordToggle = passwordToggle;
    this.registrationText = registrationText;
  }
}
