/*
 * Holds final references to a profile card screen's ScrollView root and the RelativeLayout that
 * holds its content.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public final class ProfileCardBinding {
  public final ScrollView root;

  public final RelativeLayout content;

  /**
   * content is the fifth and last argument, after the image, card-top image and card.
   */
  public ProfileCardBinding(ScrollView root, ImageView image, AppCompatImageView cardTopImage,
      CardView card, RelativeLayout content) {
    this.root = root;
    this.content = content;
  }

}
