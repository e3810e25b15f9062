package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

public final class SideDrawerHolder {
  public final DrawerLayout drawer;

  public SideDrawerHolder(final DrawerLayout drawer) {
    this.drawer = drawer;
  }
}
