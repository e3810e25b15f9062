/*
 * Holds a loading screen's root RelativeLayout and its GifImageView, both set once in the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pl.droidsonroids.gif.GifImageView;

public final class LoadingHolder {
  public final RelativeLayout root;

  public final GifImageView loadingGif;

  public LoadingHolder(final RelativeLayout root, final GifImageView loadingGif,
      final LinearLayout loadingView) {
    this.root = root;
    this.loadingGif = loadingGif;
  }
}
