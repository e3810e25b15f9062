/*
 * Holds only the root ConstraintLayout of a layout whose title, icon and action button are passed
 * to the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootHolder {
  public final ConstraintLayout root;

  public RootHolder(final ConstraintLayout root, final TextView titleText,
      final ImageView iconView, final Button actionButton) {
    this.root = root;
  }
}
