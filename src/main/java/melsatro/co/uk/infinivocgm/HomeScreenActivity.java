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
import d.v.j_2;
import d.v.v.e_2;
import d.v.v.f_2;
import d.v.v.g_2;

import g.a.p.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeScreenActivity extends i_2 implements NavController.b_2 {

    public DrawerLayout drawerLayout;
    public BottomNavigationView bottomNavigationView;
    public NavigationView navigationView;
    public NavController navController;
    public ImageView toolbarDownArrow;
    public CgmServiceViewModel viewModel;
    public Snackbar snackbar;
    public Button topLeftButton;
    public Button topRightButton;
    public Button bottomLeftButton;
    public Button bottomRightButton;
    public d.b.c.c_2 drawerToggle;
    public Toolbar toolbar;

    public CGMService cgmService;
    public b_2 disposables = new b_2();

    @Override
    public void onBackPressed() {
        if (drawerLayout.r(findViewById(R.id.nv))) {
            drawerLayout.e(false);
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
        getSupportActionBar().m(true);
        getSupportActionBar().n(true);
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
            if(!d.h.b.b_2.c_2.c(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                d.h.b.b_2.b(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 23546);
            }
        }

        // Navigation init
        drawerLayout = findViewById(R.id.activity_main);
        bottomNavigationView = findViewById(R.id.bottom_navogation_view);
        navigationView = findViewById(R.id.nv);
        navigationView.setItemIconTintList(null);
        navController = d.q.i0.a.i(this, R.id.nav_host_fragment);

        TextView nav_patient_name;
        TextView nav_patient_email;
        View logoView;

        View navHeader = navigationView.y1.d_4.getChildAt(0);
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

        bottomNavigationView.setOnNavigationItemReselectedListener(new BottomNavigationView.a() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                //nothing to do on reselection
            }
        });

        //setup drawer toggle
        drawerToggle = new d.b.c.c_2(this, drawerLayout, 0, 0);
        if (drawerLayout.L1 == null) {
            drawerLayout.L1 = new ArrayList<>();
        }
        drawerLayout.L1.add(drawerToggle);
        if(!drawerToggle.e) {
            drawerToggle.e(drawerToggle.c,
                    drawerToggle.b.o(Gravity.START)
                            ? drawerToggle.g : drawerToggle.f);
            drawerToggle.e = true;
        }
        //set toggle color
        d.b.d.a.b_2 arrowDrawable = drawerToggle.c;
        int color = Color.parseColor("#FFFFFF");
        if(color != arrowDrawable.a_4.getColor()) {
            arrowDrawable.a_4.setColor(color);
            arrowDrawable.invalidateSelf();
        }
        drawerToggle.f(
                drawerToggle.b.o(Gravity.START) ? 1.0F : 0.0F);
        if(drawerToggle.e) {
            drawerToggle.e(drawerToggle.c,
                    drawerToggle.b.o(Gravity.START)
                            ? drawerToggle.g : drawerToggle.f);
        }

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
        navigationMenu.findItem(R.id.nav_menu_logout).setVisible(false);
        navigationMenu.findItem(R.id.nav_menu_help).setVisible(false);
        navigationMenu.findItem(R.id.nav_menu_my_details).setVisible(patientInfo != null ? true : false);

        //navigation view event handling
        NavigationView navigationView1 = navigationView;
        NavController navController1 = navController;
        navigationView1.setNavigationItemSelectedListener(new e_2(navController1, navigationView1));
        WeakReference<NavigationView> weakReference3 = new WeakReference<NavigationView>(navigationView1);
        navController1.a(
                new f_2(
                        weakReference3,
                        navController1
                )
        );

        //bottom navigation view event handling
        BottomNavigationView bottomNav1 = bottomNavigationView;
        NavController nav_controller2 = navController;
        bottomNav1.setOnNavigationItemSelectedListener(new g_2(nav_controller2));
        WeakReference<BottomNavigationView> weak_bottom_ref = new WeakReference<BottomNavigationView>(bottomNav1);
        nav_controller2.a(
                new d.v.v.h_2(
                        weak_bottom_ref,
                        nav_controller2
                )
        );

        //toolbar nav icon handling
        d.v.v.c_2.b_2 top_level_destinations = new d.v.v.c_2.b_2(
                R.id.navbar_home,
                R.id.sensor_warmup,
                R.id.navbar_calibrate,
                R.id.navbar_reports,
                R.id.navbar_logbook,
                R.id.navbar_settings);
        top_level_destinations.b = drawerLayout;
        d.v.v.c_2 appBarConfiguration = top_level_destinations.a();

        navController1 = navController;
        d.v.v.c_2 configuration = appBarConfiguration;
        navController1.a(
                new d.v.v.i_2(
                        toolbar,
                        configuration
                )
        );
        toolbar.setNavigationOnClickListener(new d.v.v.d_2(navController1, configuration));

        nav_controller2 = navController;
        nav_controller2.a(
                new d.v.v.b_2(this, appBarConfiguration)
        );
        nav_controller2.l.remove(this);
        nav_controller2.a(this);

        //set version number
        TextView appVersionNumber = findViewById(R.id.app_version_number);
        appVersionNumber.setText(getString(R.string.app_version_number, "1.0.22", String.valueOf(40)));
    }

    @Override
    public void onDestinationChanged(NavController controller, j_2 destination, Bundle arguments) {
        switch (destination.q) {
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
        disposables.c(
                viewModel.serviceSubject.t(cgmService1 -> {
                    this.cgmService = (CGMService) cgmService1;

                    if (cgmService != null) {
                        Log.d("appdebug", "subscribe for HomeScreen updates");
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
        Resources resources = super.getResources();
        GlucoseUnits.updateResources(resources);
        return resources;
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.d();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 23546:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    mBluetoothAdapter.enable();
                }
        }
    }
}
