/*
 * Holds final references to the main activity's views under a DrawerLayout root. These include
 * bottom and side navigation, a second DrawerLayout, a toolbar with a progress bar, a frame and
 * two images. The static inflate builds main_activity unattached and feeds every child lookup
 * straight into the constructor; getRoot hands back the drawer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.infinovo.androidmixp3share.R;

public final class MainActivityBinding {
  public final DrawerLayout drawer;

  public final BottomNavigationView bottomNavigation;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final NavigationView navigationView;

  public final ConstraintLayout container;

  public final DrawerLayout rightDrawer;

  public final FrameLayout frame;

  public final Toolbar toolbar;

  // the history download progress in the toolbar
  public final ProgressBar historyProgress;

  public MainActivityBinding(DrawerLayout drawer, TextView titleText,
      BottomNavigationView bottomNavigation, ConstraintLayout container,
      CoordinatorLayout coordinatorLayout, NavigationView navigationView, DrawerLayout rightDrawer,
      ProgressBar progressBar, Toolbar toolbar, TextView toolbarTitle, FrameLayout frame,
      ImageView imageLeft, ImageView imageRight) {
    this.drawer = drawer;
    this.bottomNavigation = bottomNavigation;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.navigationView = navigationView;
    this.container = container;
    this.rightDrawer = rightDrawer;
    this.frame = frame;
    this.toolbar = toolbar;
    // historyProgress is the progressBar argument under another name; no field is called
    // progressBar.
    this.historyProgress = progressBar;
  }

  /**
   * Returns the same DrawerLayout that inflate cast from the layout root.
   */
  public DrawerLayout getRoot() {
    return drawer;
  }

  // main_activity
  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // Null parent: the tree is built unattached, so getRoot() must be added to a window or
    // container before anything shows.
    View view = inflater.inflate(R.layout.main_activity, null, false);
    // Each findViewById result is typed by its constructor slot. Lookups are not null-checked, so
    // a view absent from main_activity arrives as null and its field stays null. The cast of view
    // to DrawerLayout throws ClassCastException if the layout root is another type.
    return new MainActivityBinding((DrawerLayout) view, view.findViewById(R.id.title_text),
        view.findViewById(R.id.bottom_navigation), view.findViewById(R.id.container),
        view.findViewById(R.id.coordinator_layout), view.findViewById(R.id.navigation_view),
        view.findViewById(R.id.right_drawer), view.findViewById(R.id.history_progress), view.findViewById(R.id.toolbar),
        view.findViewById(R.id.toolbar_title), view.findViewById(R.id.frame), view.findViewById(R.id.image_left),
        view.findViewById(R.id.image_right));
  }
}
