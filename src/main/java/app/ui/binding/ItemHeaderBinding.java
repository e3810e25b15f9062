/*
 * Holds final references to a header row's title text and icon under a RelativeLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemHeaderBinding {
  public final RelativeLayout root;

  public final ImageView icon;

  public final TextView title;

  public ItemHeaderBinding(RelativeLayout root, TextView title, ImageView icon,
      LinearLayout container) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

}
