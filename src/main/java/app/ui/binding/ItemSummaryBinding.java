/*
 * Holds final references to a summary row's icon, title and subtitle. The static inflate builds
 * one from the export_details_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.infinovo.androidmixp3share.R;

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

  public ConstraintLayout getRoot() {
    return root;
  }

  // export_details_item: date, file name and the share icon
  public static ItemSummaryBinding inflate(LayoutInflater inflater) {
    // With a null parent the view is created unattached, and the root's XML layout attributes are
    // not applied as LayoutParams until it is added to a container.
    View view = inflater.inflate(R.layout.export_details_item, null, false);
    // findViewById is generic, so each result takes the type of the slot it fills: the label view
    // becomes middleText and tv_report_dowload becomes icon.
    return new ItemSummaryBinding((ConstraintLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.label),
        view.findViewById(R.id.hint), view.findViewById(R.id.tv_report_dowload));
  }
}
