/*
 * Holds final references to a search bar's text input, icon and label, and to a swipe-menu
 * RecyclerView, under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class SearchBarBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView label;

  public final AppCompatEditText input;

  public final SwipeMenuRecyclerView list;

  /**
   * input is second and list fourth, while icon and label come fifth and sixth; label and the
   * compat text differ in type, so only same-typed slots can be swapped unnoticed.
   */
  public SearchBarBinding(ConstraintLayout root, AppCompatEditText input,
      AppCompatTextView compatText, SwipeMenuRecyclerView list, ImageView icon, TextView label,
      ConstraintLayout innerLayout) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.input = input;
    this.list = list;
  }

}
