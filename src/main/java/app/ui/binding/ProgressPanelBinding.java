package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ProgressPanelBinding {
  public final ScrollView root;

  public final TextView title;

  public final ProgressBar progress;

  public ProgressPanelBinding(ScrollView root, CheckBox checkBox, TextView title,
      ImageView firstImage, ProgressBar progress, ImageView secondImage, Button button,
      TextView extraText) {
    this.root = root;
    this.title = title;
    this.progress = progress;
  }

}
