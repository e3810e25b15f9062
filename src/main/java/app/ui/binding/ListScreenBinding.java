/*
 * Holds final references to a RelativeLayout screen root and the RecyclerView that lists its
 * items.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
  public final RelativeLayout root;

  public final RecyclerView list;

  /**
   * Views are passed by position; the RecyclerView is the seventh of eight arguments.
   */
  public ListScreenBinding(RelativeLayout root, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, ProgressBar progressBar, RecyclerView list,
      TextView fifthText) {
    this.root = root;
    this.list = list;
  }

}
