/*
 * Holds final references to a LinearLayout row with a label, an action button and a footer text,
 * each stored as passed.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class ItemActionBinding {
  public final LinearLayout root;

  public final TextView label;

  public final AppCompatButton button;

  public final TextView footer;

  public ItemActionBinding(LinearLayout root, TextView label, AppCompatButton button,
      TextView footer) {
    this.root = root;
    this.label = label;
    this.button = button;
    this.footer = footer;
  }

}
