/*
 * Holds a header layout's root and its title TextView; titleText is the fourth argument, text, not
 * the subtitle.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderHolder {
  public final ConstraintLayout root;

  public final TextView titleText;

  public HeaderHolder(final ConstraintLayout root, final ImageView iconView,
      final TextView subtitle, final TextView text,
      final TextView footerText) {
    this.root = root;
    this.titleText = text;
  }
}
