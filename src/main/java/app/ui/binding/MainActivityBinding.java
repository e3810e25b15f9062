package app.ui.binding;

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
  }

}
