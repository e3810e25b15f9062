/*
 * Holds the root ConstraintLayout of a layout and its one AppCompatButton, both set once in the
 * constructor and never reassigned.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionHolder {
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public ActionHolder(final ConstraintLayout root,
      final AppCompatButton actionButton) {
    this.root = root;
    this.actionButton = actionButton;
  }
}
