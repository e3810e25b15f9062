/*
 * Holds a ScrollView and one SwitchCompat; switchView is the fourth constructor argument,
 * switchView, not the third, switch_.
 */
package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ScrollSwitchHolder {
  public final ScrollView scrollView;

  public final SwitchCompat switchView;

  public ScrollSwitchHolder(final ScrollView scrollView, final TextView text,
      final SwitchCompat switch_, final SwitchCompat switchView,
      final TextView text2) {
    this.scrollView = scrollView;
    this.switchView = switchView;
  }
}
