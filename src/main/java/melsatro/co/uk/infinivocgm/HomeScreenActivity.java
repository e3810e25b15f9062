/*
 * Main screen after setup: it hosts a navigation graph in nav_host_fragment and ties the drawer,
 * the bottom navigation bar and the toolbar to one NavController. It fills the drawer header from
 * stored patient details and asks for coarse location if that permission is missing. While resumed
 * it listens to the view model's serviceSubject; each non-null CGMService it yields brings three
 * more subscriptions, for history signals, sensor status and Bluetooth state, whose consumers are
 * handed this activity and work on its public fields. Subscriptions go into disposables, and
 * onPause calls disposables.d() on them so onResume starts afresh.
 */
package melsatro.co.uk.infinivocgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.pairing.BleStateConsumer;
import app.pairing.HistoryErrorConsumer;
import app.pairing.HistoryProgressConsumer;
import app.pairing.SensorStatusConsumer;
import app.pairing.ToolbarMenuClickListener;
import app.ui.handlers.CgmServiceViewModel;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;
import d.h.b.h_2;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import g.a.p.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeScreenActivity extends i_2 implements NavController.OnDestinationChangedListener {

    public DrawerLayout drawerLayout;
    public BottomNavigationView bottomNavigationView;
    public NavigationView navigationView;
    /**
     * Public because MenuItemClickListener reads it to navigate; it is set in onCreate, so nothing
     * may use it before then.
     */
    public NavController navController;
    /**
     * Shown only on report destinations by onDestinationChanged; its clicks go to the
     * ToolbarMenuClickListener built with this activity.
     */
    public ImageView toolbarDownArrow;
    public CgmServiceViewModel viewModel;
    public Snackbar snackbar;
    // the "Bluetooth is off" bar, made and shown by the BLE state consumer
    public Snackbar bleSnackbar;
    /**
     * The four corner buttons start GONE in onCreate, and the drawer logo click sets them GONE
     * again.
     */
    public Button topLeftButton;
    public Button topRightButton;
    public Button bottomLeftButton;
    public Button bottomRightButton;
    public d.b.c.c_2 drawerToggle;
    public Toolbar toolbar;

    /**
     * Last value emitted by viewModel.serviceSubject; null until the first emission, and a later
     * null emission sets it back to null.
     */
    public CGMService cgmService;
    /**
     * Collects every subscription made in onResume, the nested ones included; onPause calls d() on
     * it.
     */
    public b_2 disposables = new b_2();

    @Override
    public void onBackPressed() {
        // Back first closes the drawer when the NavigationView (R.id.nv) is open, and only
        // otherwise falls through to the default handling.
        if (drawerLayout.isDrawerOpen(findViewById(R.id.nv))) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen_layout);

        viewModel = h_2.L(this).a(CgmServiceViewModel.class);

        toolbar = findViewById(R.id.infinovo_toolbar);
        setSupportActionBar(toolbar);
        // Enabling home-as-up gives the toolbar its navigation icon, which is fetched and tinted
        // white just below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable toolbarIcon = toolbar.getNavigationIcon();
        toolbarIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        toolbarDownArrow = findViewById(R.id.toolbar_down_arrow);
        toolbarDownArrow.setOnClickListener(new ToolbarMenuClickListener(HomeScreenActivity.this));

        topLeftButton = findViewById(R.id.top_left);
        topRightButton = findViewById(R.id.top_right);
        bottomLeftButton = findViewById(R.id.bottom_left);
        bottomRightButton = findViewById(R.id.bottom_right);
        topLeftButton.setVisibility(View.GONE);
        topRightButton.setVisibility(View.GONE);
        bottomLeftButton.setVisibility(View.GONE);
        bottomRightButton.setVisibility(View.GONE);

        //ask for location permission
        if(d.h.c.a.a(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            int compatValue = d.h.b.b_2.c;
            // The request with code 23546 runs only when the check above is not PERMISSION_GRANTED
            // and c_2.c returns false; its answer arrives in onRequestPermissionsResult.
            if(!d.h.b.b_2.c_2.c(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                d.h.b.b_2.b(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 23546);
            }
        }

        // Navigation init
        drawerLayout = findViewById(R.id.activity_main);
        bottomNavigationView = findViewById(R.id.bottom_navogation_view);
        navigationView = findViewById(R.id.nv);
        // A null tint list shows the drawer item icons in their own colors instead of a shared
        // tint.
        navigationView.setItemIconTintList(null);
        // The one controller for nav_host_fragment; the drawer, the bottom bar, the toolbar, the
        // action bar and MenuItemClickListener all drive it.
        navController = d.q.i0.a.i(this, R.id.nav_host_fragment);

        TextView nav_patient_name;
        TextView nav_patient_email;
        View logoView;

        // Header view 0 holds the logo, name and email views filled below.
        View navHeader = navigationView.getHeaderView(0);
        logoView = navHeader.findViewById(R.id.nav_infinovo_logo);

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(topLeftButton.getVisibility() == View.VISIBLE) {
                    topLeftButton.setVisibility(View.GONE);
                    topRightButton.setVisibility(View.GONE);
                    bottomLeftButton.setVisibility(View.GONE);
                    bottomRightButton.setVisibility(View.GONE);
                }
                else {
                    topLeftButton.setVisibility(View.GONE);
                    topRightButton.setVisibility(View.GONE);
                    bottomLeftButton.setVisibility(View.GONE);
                    bottomRightButton.setVisibility(View.GONE);
                }
            }
        });

        // An empty reselection listener makes a tap on the already-selected bottom tab do nothing.
        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                //nothing to do on reselection
            }
        });

        //setup drawer toggle
        drawerToggle = new d.b.c.c_2(this, drawerLayout, 0, 0);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        //set toggle color
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        int color = Color.parseColor("#FFFFFF");
        arrowDrawable.setColor(color);
        drawerToggle.syncState();

        //update patient info
        LoginRequestResponse patientInfo = AppPrefs.getPatientDetails(this);

        nav_patient_name = navHeader.findViewById(R.id.nav_patient_name);
        String patientName = patientInfo != null
                ? patientInfo.firstName + " " + patientInfo.lastName
                : "";
        nav_patient_name.setText(patientName);

        nav_patient_email = navHeader.findViewById(R.id.nav_patient_email);
        String patientEmail = patientInfo != null ? patientInfo.email : getString(R.string.home_not_logged_in);
        nav_patient_email.setText(patientEmail);

        //hide menu items
        Menu navigationMenu = navigationView.getMenu();
        // Logout and help are hidden whatever the login state.
        navigationMenu.findItem(R.id.nav_menu_logout).setVisible(false);
        navigationMenu.findItem(R.id.nav_menu_help).setVisible(false);
        navigationMenu.findItem(R.id.nav_menu_my_details).setVisible(patientInfo != null ? true : false);

        //navigation view event handling
        NavigationView navigationView1 = navigationView;
        NavController navController1 = navController;
        // NavigationUI navigates to the destination whose id matches the tapped menu item, so
        // drawer and bottom menu item ids must equal destination ids in the graph.
        NavigationUI.setupWithNavController(navigationView1, navController1);

        //bottom navigation view event handling
        BottomNavigationView bottomNav1 = bottomNavigationView;
        NavController nav_controller2 = navController;
        NavigationUI.setupWithNavController(bottomNav1, nav_controller2);

        //toolbar nav icon handling
        AppBarConfiguration.Builder top_level_destinations = new AppBarConfiguration.Builder(
                R.id.navbar_home,
                R.id.sensor_warmup,
                R.id.navbar_calibrate,
                R.id.navbar_reports,
                R.id.navbar_logbook,
                R.id.navbar_settings);
        top_level_destinations.setOpenableLayout(drawerLayout);
        AppBarConfiguration appBarConfiguration = top_level_destinations.build();

        navController1 = navController;
        AppBarConfiguration configuration = appBarConfiguration;
        // Toolbar and action bar get the same configuration, so both treat the same six
        // destinations as top level.
        NavigationUI.setupWithNavController(toolbar, navController1, configuration);

        nav_controller2 = navController;
        NavigationUI.setupActionBarWithNavController(this, nav_controller2, appBarConfiguration);
        // Removing before adding keeps this activity registered at most once as a destination
        // listener.
        nav_controller2.removeOnDestinationChangedListener(this);
        nav_controller2.addOnDestinationChangedListener(this);

        //set version number
        TextView appVersionNumber = findViewById(R.id.app_version_number);
        appVersionNumber.setText(getString(R.string.app_version_number, "1.0.22", String.valueOf(40)));
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The down arrow is VISIBLE for the reports tab and the five report screens and GONE for
        // any other destination; e.g. moving to navbar_logbook hides it, moving to
        // nav_menu_time_in_target shows it.
        switch (destination.getId()) {
            case R.id.nav_menu_average_glucose:
            case R.id.nav_menu_daily_patterns:
            case R.id.nav_menu_glucose_events:
            case R.id.nav_menu_historical_readings:
            case R.id.nav_menu_time_in_target:
            case R.id.navbar_reports:
                toolbarDownArrow.setVisibility(View.VISIBLE);
                break;
            default:
                toolbarDownArrow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each service emission replaces cgmService; a non-null one adds three subscriptions to
        // disposables, so each further non-null emission while resumed adds another set of three.
        disposables.c(
                viewModel.serviceSubject.t(cgmService1 -> {
                    this.cgmService = (CGMService) cgmService1;

                    // A null service subscribes to nothing more and leaves cgmService null.
                    if (cgmService != null) {
                        Log.d("appdebug", "subscribe for HomeScreen updates");
                        // History signals: HistoryProgressConsumer takes each item and
                        // HistoryErrorConsumer takes the error.
                        disposables.c(
                                cgmService.signalSubject
                                        .v(g.a.v.a.c)
                                        .o(g.a.o.a.a.a())
                                        .t(
                                                new HistoryProgressConsumer(this),
                                                new HistoryErrorConsumer(this),
                                                g.a.s.b.a.c,
                                                g.a.s.b.a.d
                                        )
                        );
                        // Sensor status updates go to SensorStatusConsumer, which is given this
                        // activity.
                        disposables.c(
                                cgmService.observeSensorStatus().v(g.a.v.a.c)
                                        .o(g.a.o.a.a.a())
                                        .t(
                                                new SensorStatusConsumer(this),
                                                g.a.s.b.a.e_4,
                                                g.a.s.b.a.c,
                                                g.a.s.b.a.d
                                        )
                        );
                        // Bluetooth on/off changes go to BleStateConsumer, which works on this
                        // activity.
                        disposables.c(
                                cgmService.observeBluetoothEnabled()
                                        .v(g.a.v.a.c)
                                        .o(g.a.o.a.a.a())
                                        .t(
                                                new BleStateConsumer(this),
                                                g.a.s.b.a.e_4,
                                                g.a.s.b.a.c,
                                                g.a.s.b.a.d
                                        )
                        );
                    }
                }, g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d)
        );
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through this activity, including the getString calls in onCreate,
        // passes the Resources through GlucoseUnits.updateResources before use.
        Resources resources = super.getResources();
        GlucoseUnits.updateResources(resources);
        return resources;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on the subscriptions collected since the last resume, pairing with the c() calls in
        // onResume.
        disposables.d();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 23546, sent from onCreate, is handled; an empty grantResults, as from a
        // cancelled request, or a denial leaves Bluetooth alone, while a grant asks the default
        // adapter to enable.
        switch (requestCode) {
            case 23546:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    mBluetoothAdapter.enable();
                }
        }
    }
}
