/*
 * Holds final references to a scrolling view's title and subtitle texts under a ScrollView root.
 */
package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ScrollContentBinding {
  public final ScrollView root;

  public final TextView title;

  public final TextView subtitle;

  /**
   * title and subtitle are the fourth and fifth arguments.
   */
  public ScrollContentBinding(ScrollView root, TextView firstText, SwitchCompat compatSwitch,
      TextView title, TextView subtitle) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
  }

}
