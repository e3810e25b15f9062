/*
 * Data binding class for a login layout: it maps the layout's view IDs to slots, gathers the views
 * into an array, and hands them to LoginBindingBase by slot. It keeps a dirty-flag word that the
 * constructor sets to 1 and b() clears, and d() reports whether it is still nonzero; every access
 * to it holds the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.infinovo.androidmixp3share.R;

public class LoginBinding extends LoginBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is left for the root view, so IDs start at 1; the slot numbers here are the indexes
    // the constructor reads.
    sViewsWithIds.put(R.id.login_top_view, 1);
    sViewsWithIds.put(R.id.login_app_name, 2);
    sViewsWithIds.put(R.id.login_lab, 3);
    sViewsWithIds.put(R.id.edt_layout_email_address, 4);
    sViewsWithIds.put(R.id.edt_email_address, 5);
    sViewsWithIds.put(R.id.edt_layout_password, 6);
    sViewsWithIds.put(R.id.edt_password_password, 7);
    sViewsWithIds.put(R.id.pwd_eye_image, 8);
    sViewsWithIds.put(R.id.appCompatTextView2, 9);
    sViewsWithIds.put(R.id.btn_login, 10);
    sViewsWithIds.put(R.id.policy_checkbox, 11);
    sViewsWithIds.put(R.id.policy_content, 12);
    sViewsWithIds.put(R.id.txt_registration, 13);
  }

  public final ConstraintLayout root;

  public long mDirtyFlags = -1;

  public LoginBinding(d.k.e_2 bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }

  private LoginBinding(d.k.e_2 bindingComponent, View root, Object[] bindings) {
    // Slot-to-parameter order is not numeric: slot 9 (appCompatTextView2) becomes appNameText and
    // slot 2 (login_app_name) the appName parameter.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[9], (AppCompatButton) bindings[10],
        (TextInputEditText) bindings[5], (ConstraintLayout) bindings[4],
        (ConstraintLayout) bindings[6], (TextInputEditText) bindings[7],
        (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (View) bindings[1],
        (CheckBox) bindings[11], (TextView) bindings[12], (AppCompatImageView) bindings[8],
        (MaterialTextView) bindings[13]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Tags the passed-in root with this binding under R.id.dataBinding so the binding can be found
    // from its view.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    h();
  }

  // Collects the layout's views into an array indexed as in sViewsWithIds.
  private static Object[] mapBindings(d.k.e_2 bindingComponent, View root) {
    // Fourteen entries: slot 0 plus the thirteen mapped IDs, 1 to 13.
    Object[] bindings = new Object[14];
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
        return true;
      }
    }
    return false;
  }
}
