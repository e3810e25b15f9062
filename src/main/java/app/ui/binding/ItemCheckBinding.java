/*
 * Holds final references to a LinearLayout row's CheckBox and its two TextViews.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemCheckBinding {
  public final LinearLayout root;

  public final CheckBox checkBox;

  public final TextView text1;

  public final TextView text2;

  /**
   * text1 and text2 share a type, so swapping them at the call site compiles but shows the texts
   * reversed.
   */
  public ItemCheckBinding(LinearLayout root, ImageView image, CheckBox checkBox, TextView text1,
      TextView text2) {
    this.root = root;
    this.checkBox = checkBox;
    this.text1 = text1;
    this.text2 = text2;
  }

}
