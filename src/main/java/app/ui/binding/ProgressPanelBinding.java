/*
 * Holds final references to a panel's title text and progress bar under a ScrollView root. The
 * static inflate builds one from sensor_start_fragment_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.infinovo.androidmixp3share.R;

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

  // sensor_start_fragment_layout
  public static ProgressPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent goes straight to the inflater; with false, the returned view is the layout
    // root, which the next line casts to ScrollView.
    View view = inflater.inflate(R.layout.sensor_start_fragment_layout, parent, attachToParent);
    // Each lookup is typed by its slot: progress_bar fills progress and title fills title. The
    // checkbox, images, button and label fill the slots between them.
    return new ProgressPanelBinding((ScrollView) view, view.findViewById(R.id.enable_simulation_mode),
        view.findViewById(R.id.title), view.findViewById(R.id.logo_image), view.findViewById(R.id.progress_bar),
        view.findViewById(R.id.iv_1), view.findViewById(R.id.start_cgm_button), view.findViewById(R.id.label));
  }
}
