/*
 * Holds a single DrawerLayout as the root of a layout.
 */
package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

public final class MainDrawerHolder {
  public final DrawerLayout drawer;

  public MainDrawerHolder(final DrawerLayout drawer) {
    this.drawer = drawer;
  }
}
