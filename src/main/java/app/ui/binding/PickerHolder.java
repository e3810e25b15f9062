/*
 * Holds the views of a picker layout: a title, a subtitle, two NumberPickers and a label.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

public final class PickerHolder {
  public final LinearLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public final NumberPicker firstPicker;

  public final NumberPicker secondPicker;

  public final TextView unitLabel;

  /**
   * firstPicker is numberPicker_hour_one and secondPicker numberPicker_minute_one; subtitleText is
   * popupGlucoseConfirm and unitLabel is txtDateTitle2, so argument order decides which view each
   * field gets.
   */
  public PickerHolder(final LinearLayout root, final TextView txtDateTitle,
      final TextView popupGlucoseConfirm, final TextView appCompatTextView,
      final TextView timeTitle, final NumberPicker numberPicker_hour_one,
      final NumberPicker numberPicker_minute_one,
      final RelativeLayout timePicker, final TextView txtDateTitle2) {
    this.root = root;
    this.titleText = txtDateTitle;
    this.subtitleText = popupGlucoseConfirm;
    this.firstPicker = numberPicker_hour_one;
    this.secondPicker = numberPicker_minute_one;
    this.unitLabel = txtDateTitle2;
  }
}
