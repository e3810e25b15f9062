/*
 * Wraps a single RelativeLayout root with no child references.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

public final class RootOnlyBinding {
  public final RelativeLayout root;

  public RootOnlyBinding(RelativeLayout root) {
    this.root = root;
  }

}
