/*
 * Data binding class for a registration layout with a ScrollView root: twenty view IDs are mapped
 * to slots 1 to 20, the views are gathered into an array, and each slot is handed to
 * RegistrationBindingBase in that constructor's parameter order. A dirty-flag word guarded by the
 * binding's lock is set to 1 on construction, cleared by b() and tested by d().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.infinovo.androidmixp3share.R;

public class RegistrationBinding extends RegistrationBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 holds the root, so these IDs start at 1; each number here is the array index the
    // private constructor casts.
    sViewsWithIds.put(R.id.regist_top_view, 1);
    sViewsWithIds.put(R.id.regist_app_name, 2);
    sViewsWithIds.put(R.id.regist_lab, 3);
    sViewsWithIds.put(R.id.regist_content_layout, 4);
    sViewsWithIds.put(R.id.edt_layout_email_address, 5);
    sViewsWithIds.put(R.id.edt_email_address, 6);
    sViewsWithIds.put(R.id.edt_layout_msg_code, 7);
    sViewsWithIds.put(R.id.edt_msg_code, 8);
    sViewsWithIds.put(R.id.line_height_image1, 9);
    sViewsWithIds.put(R.id.regist_send_verification_code_lable, 10);
    sViewsWithIds.put(R.id.edt_layout_password, 11);
    sViewsWithIds.put(R.id.edt_password_password, 12);
    sViewsWithIds.put(R.id.pwd_eye_image1, 13);
    sViewsWithIds.put(R.id.sure_layout_password, 14);
    sViewsWithIds.put(R.id.sure_password_password, 15);
    sViewsWithIds.put(R.id.pwd_eye_image2, 16);
    sViewsWithIds.put(R.id.regist_pwd_alert, 17);
    sViewsWithIds.put(R.id.btn_regist, 18);
    sViewsWithIds.put(R.id.sign_in_layout, 19);
    sViewsWithIds.put(R.id.txt_relogin, 20);
  }

  public final ScrollView root;

  public long mDirtyFlags = -1;

  public RegistrationBinding(d.k.e_2 bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  private RegistrationBinding(d.k.e_2 bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the base parameters, for example 18 (btn_regist) first
    // as registButton, 9 (line_height_image1) as the TextView topView and 1 (regist_top_view) as
    // topLayout; a wrong index gives a ClassCastException when the types differ.
    super(bindingComponent, root, 0, (AppCompatButton) bindings[18], (TextInputEditText) bindings[6],
        (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[7],
        (ConstraintLayout) bindings[11], (TextInputEditText) bindings[8],
        (TextInputEditText) bindings[12], (TextView) bindings[9],
        (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[16],
        (MaterialTextView) bindings[2], (ConstraintLayout) bindings[4],
        (MaterialTextView) bindings[3], (MaterialTextView) bindings[17],
        (TextView) bindings[10], (ConstraintLayout) bindings[1], (LinearLayout) bindings[19],
        (ConstraintLayout) bindings[14], (TextInputEditText) bindings[15],
        (MaterialTextView) bindings[20]);
    this.root = (ScrollView) bindings[0];
    this.root.setTag(null);
    // Registers this binding on the passed-in root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    h();
  }

  // Collects the layout's views into an array indexed as in sViewsWithIds.
  private static Object[] mapBindings(d.k.e_2 bindingComponent, View root) {
    // Twenty-one entries: index 0 for the root plus the twenty IDs mapped above.
    Object[] bindings = new Object[21];
    ViewDataBinding.f(bindingComponent, root, bindings, sViewsWithIds, true);
    return bindings;
  }

  @Override
  public void b() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean d() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Nonzero from construction until b() runs, since the constructor leaves the flags at 1.
        return true;
      }
    }
    return false;
  }
}
