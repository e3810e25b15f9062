/*
 * Holds final references to the home screen's list, add button, caption, label, footer and a
 * content Group, all under a ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeScreenBinding {
  public final ConstraintLayout root;

  public final TextView caption;

  public final FloatingActionButton addButton;

  public final TextView footer;

  /**
   * Setting this Group's visibility sets it on every view the Group references in the layout.
   */
  public final Group groupContent;

  public final TextView label;

  public final RecyclerView list;

  /**
   * Parameters are positional and most are TextView; caption is fourth, label seventh and footer
   * ninth, so a shifted argument compiles silently and binds the wrong text.
   */
  public HomeScreenBinding(ConstraintLayout root, Barrier barrier,
      FloatingActionButton addButton, TextView caption, RecyclerView list, TextView firstText,
      TextView label, TextView secondText, TextView footer, TextView thirdText,
      TextView fourthText, Group groupContent, ConstraintLayout innerLayout) {
    this.root = root;
    this.caption = caption;
    this.addButton = addButton;
    this.footer = footer;
    this.groupContent = groupContent;
    this.label = label;
    this.list = list;
  }

}
