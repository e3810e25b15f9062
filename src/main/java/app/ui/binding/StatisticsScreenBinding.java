/*
 * Holds final references to a statistics screen: a chart container, four numbered buttons,
 * previous- and next-day buttons, a title, a description, a warning and two axis labels. The
 * static inflate builds statistics_screen unattached and looks up fourteen required views in a
 * fixed order. If one is missing, it throws with that view's resource name. Otherwise it returns a
 * binding in which nine of the views can also be reached under a second field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.infinovo.androidmixp3share.R;

public final class StatisticsScreenBinding {
  public final LinearLayout root;

  public final FrameLayout chartContainer;

  /**
   * b1 through b4 are the second to fifth constructor arguments and later get the aliases
   * firstButton through fourthButton.
   */
  public final MaterialButton b1;

  public final MaterialButton b2;

  public final MaterialButton b3;

  public final MaterialButton b4;

  public final MaterialButton lastDay;

  public final MaterialButton nextDay;

  public final TextView statisticsDescription;

  public final TextView statisticsTitle;

  public final TextView statisticsWarning;

  public final TextView xAxisLabel;

  public final TextView yAxisLabel;

  // the statistics pages' names for the same views
  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final MaterialButton fourthButton;
  public final MaterialButton lastDayButton;
  public final MaterialButton nextDayButton;
  public final TextView description;
  public final TextView title;
  public final TextView warning;

  public StatisticsScreenBinding(LinearLayout root, MaterialButton b1, MaterialButton b2,
      MaterialButton b3, MaterialButton b4, MaterialButton lastDay, MaterialButton nextDay,
      FrameLayout chartContainer, TextView statisticsDescription, ImageView statisticsImageLeft,
      ImageView statisticsImageRight, TextView statisticsTitle, TextView statisticsWarning,
      TextView xAxisLabel, TextView yAxisLabel) {
    this.root = root;
    this.chartContainer = chartContainer;
    this.b1 = b1;
    this.b2 = b2;
    this.b3 = b3;
    this.b4 = b4;
    this.lastDay = lastDay;
    this.nextDay = nextDay;
    this.statisticsDescription = statisticsDescription;
    this.statisticsTitle = statisticsTitle;
    this.statisticsWarning = statisticsWarning;
    this.xAxisLabel = xAxisLabel;
    this.yAxisLabel = yAxisLabel;
    // From here each alias gets the same object as its original field, so firstButton == b1 and
    // title == statisticsTitle; each pair is one view, not a copy.
    this.firstButton = b1;
    this.secondButton = b2;
    this.thirdButton = b3;
    this.fourthButton = b4;
    this.lastDayButton = lastDay;
    this.nextDayButton = nextDay;
    this.description = statisticsDescription;
    this.title = statisticsTitle;
    this.warning = statisticsWarning;
  }

  /**
   * Returns a binding over a new, unattached statistics_screen tree, or throws instead of
   * returning a binding with null fields.
   */
  public static StatisticsScreenBinding inflate(LayoutInflater inflater) {
    // Null parent: nothing is attached, and the root's XML layout attributes are not turned into
    // LayoutParams until the caller adds the view to a container.
    View root = inflater.inflate(R.layout.statistics_screen, null, false);
    int id;
    // Each step stores the ID in id before its lookup, so when a break leaves the block, id names
    // exactly the view that was not found and the later lookups never run.
    missingId: {
      id = R.id.b1;
      MaterialButton b1 = (MaterialButton) root.findViewById(id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      MaterialButton b2 = (MaterialButton) root.findViewById(id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.b3;
      MaterialButton b3 = (MaterialButton) root.findViewById(id);
      if (b3 == null) {
        break missingId;
      }

      id = R.id.b4;
      MaterialButton b4 = (MaterialButton) root.findViewById(id);
      if (b4 == null) {
        break missingId;
      }

      id = R.id.last_day;
      MaterialButton lastDay = (MaterialButton) root.findViewById(id);
      if (lastDay == null) {
        break missingId;
      }

      id = R.id.next_day;
      MaterialButton nextDay = (MaterialButton) root.findViewById(id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.statistics_chart_container;
      FrameLayout chartContainer = (FrameLayout) root.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.statistics_description;
      TextView statisticsDescription = (TextView) root.findViewById(id);
      if (statisticsDescription == null) {
        break missingId;
      }

      // Both images are required here like every other view: if either is absent, inflate throws,
      // even though the binding keeps no field for them.
      id = R.id.statistics_image_left;
      ImageView statisticsImageLeft = (ImageView) root.findViewById(id);
      if (statisticsImageLeft == null) {
        break missingId;
      }

      id = R.id.statistics_image_right;
      ImageView statisticsImageRight = (ImageView) root.findViewById(id);
      if (statisticsImageRight == null) {
        break missingId;
      }

      id = R.id.statistics_title;
      TextView statisticsTitle = (TextView) root.findViewById(id);
      if (statisticsTitle == null) {
        break missingId;
      }

      id = R.id.statistics_warning;
      TextView statisticsWarning = (TextView) root.findViewById(id);
      if (statisticsWarning == null) {
        break missingId;
      }

      id = R.id.x_axis_label;
      TextView xAxisLabel = (TextView) root.findViewById(id);
      if (xAxisLabel == null) {
        break missingId;
      }

      id = R.id.y_axis_label;
      TextView yAxisLabel = (TextView) root.findViewById(id);
      if (yAxisLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new StatisticsScreenBinding((LinearLayout) root, b1, b2, b3, b4, lastDay, nextDay,
          chartContainer, statisticsDescription, statisticsImageLeft, statisticsImageRight,
          statisticsTitle, statisticsWarning, xAxisLabel, yAxisLabel);
    }
    // Worked case: if next_day is missing, b1 through lastDay were found and id equals
    // R.id.next_day, so the message is the fixed prefix followed by that ID's full resource name
    // from getResourceName.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
