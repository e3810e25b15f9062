package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSummaryBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public ItemSummaryBinding(ConstraintLayout root, TextView title, TextView middleText,
      TextView subtitle, ImageView icon) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

}
