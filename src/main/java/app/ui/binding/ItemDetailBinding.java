/*
 * Holds final references to a detail row's image, title and subtitle under a RelativeLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemDetailBinding {
  public final RelativeLayout root;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  /**
   * title precedes subtitle and both are TextView, so the caller's order alone decides which is
   * which.
   */
  public ItemDetailBinding(RelativeLayout root, TextView title, TextView subtitle,
      ImageView image, LinearLayout container) {
    this.root = root;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

}
