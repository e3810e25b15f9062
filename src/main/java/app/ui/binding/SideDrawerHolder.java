/*
 * Wraps the root DrawerLayout of a layout, returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.drawerlayout.widget.DrawerLayout;
import com.infinovo.androidmixp3share.R;

public final class SideDrawerHolder {
  public final DrawerLayout drawer;

  public SideDrawerHolder(final DrawerLayout drawer) {
    this.drawer = drawer;
  }

  public DrawerLayout getRoot() {
    return drawer;
  }

  // activity_regist_main
  public static SideDrawerHolder inflate(LayoutInflater inflater) {
    // Inflates activity_regist_main with no parent, so the root gets no container layout params;
    // the cast needs a DrawerLayout root.
    return new SideDrawerHolder((DrawerLayout) inflater.inflate(R.layout.activity_regist_main, null, false));
  }
}
