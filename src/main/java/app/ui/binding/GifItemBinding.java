/*
 * Holds final references to a list item's RelativeLayout root, animated GIF view, title text and
 * icon.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public final class GifItemBinding {
  public final RelativeLayout root;

  public final GifImageView gifView;

  public final TextView title;

  public final ImageView icon;

  // the connecting dialog's name for the title text, which is its button
  public final TextView button;

  public GifItemBinding(RelativeLayout root, TextView title, ImageView icon,
      GifImageView gifView, LinearLayout container) {
    this.root = root;
    this.gifView = gifView;
    this.title = title;
    this.icon = icon;
    // button is the title TextView itself, so text or clicks set through button act on title.
    this.button = title;
  }

}
