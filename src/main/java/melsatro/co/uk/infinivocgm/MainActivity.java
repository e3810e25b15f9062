/*
 * Launch activity that places one startup fragment at a time into fragment_container and decides
 * where the user goes next. An intent extra start_from of 4 or 5 jumps straight to
 * AddSensorFragment or SensorIdFragment. Without it a splash fragment shows and, one second later,
 * stored preferences pick IrisCgmSetupFragment, SignupFragment or routeToStartScreen, which either
 * asks for a sensor or replaces this activity with HomeScreenActivity. While resumed,
 * serviceSubject emissions go to CgmServiceConsumer.
 */
package melsatro.co.uk.infinivocgm;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.startup_fragments.IrisCgmSetupFragment;
import melsatro.co.uk.infinivocgm.startup_fragments.SignupFragment;
import melsatro.co.uk.infinivocgm.startup_fragments.SplashScreenFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.pairing.CgmServiceConsumer;
import app.ui.handlers.CgmServiceViewModel;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.google.android.material.snackbar.Snackbar;
import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;
import d.h.b.h_2;
import d.o.b.i0;
import androidx.fragment.app.FragmentManager;

import g.a.p.b_2;

public class MainActivity extends i_2 {

    public CgmServiceViewModel viewModel;
    public Snackbar snackbar;
    // the "Bluetooth is off" bar, made and shown by the BLE state consumer
    public Snackbar bleSnackbar;

    public b_2 disposables = new b_2();

    /**
     * A missing transmitter_id_key reads as the "" default and counts as no sensor, so
     * AddSensorFragment is shown; any stored id finishes this activity and opens
     * HomeScreenActivity.
     */
    public void routeToStartScreen() {
        String sensorId = AppPrefs.getString2(this, "transmitter_id_key", "");
        if(sensorId.isEmpty()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            i0 fragmentTransactioni0 = new d.o.b.a(supportFragmentManager);

            fragmentTransactioni0.i(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            AddSensorFragment fragment = new AddSensorFragment();
            fragmentTransactioni0.h(R.id.fragment_container, fragment);
            fragmentTransactioni0.d();
        }
        else {
            // finish plus NEW_TASK|CLEAR_TASK leaves HomeScreenActivity as the only activity in
            // its task, so back cannot return here.
            this.finish();
            startActivity(
                    new Intent(this, HomeScreenActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = h_2.L(this).a(CgmServiceViewModel.class);
        setContentView(R.layout.main_viewpager);

        // 0 stands for a normal launch, both when extras are absent and when start_from is not
        // among them; e.g. start_from=5 shows SensorIdFragment with no splash, while a value such
        // as 3 places no fragment at all.
        int startFrom = 0;
        if (getIntent().getExtras() != null) {
            startFrom = getIntent().getExtras().getInt("start_from",0);
        }

        if (startFrom != 0) {
            i0 fragmentTransactioni0;
            switch (startFrom) {
                case 4:
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    fragmentTransactioni0 = new d.o.b.a(supportFragmentManager);
                    AddSensorFragment add_sensor_fragment = new AddSensorFragment();
                    fragmentTransactioni0.h(R.id.fragment_container, add_sensor_fragment);
                    fragmentTransactioni0.d();
                    break;
                case 5:
                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                    fragmentTransactioni0 = new d.o.b.a(supportFragmentManager2);
                    SensorIdFragment sensor_id_fragment = new SensorIdFragment();
                    fragmentTransactioni0.h(R.id.fragment_container, sensor_id_fragment);
                    fragmentTransactioni0.d();
                    break;
                default:
                    break;
            }
        }
        else {
            SplashScreenFragment splashScreenFragment = new SplashScreenFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            i0 fragmentTransactioni0 = new d.o.b.a(supportFragmentManager);
            fragmentTransactioni0.h(R.id.fragment_container, splashScreenFragment);
            fragmentTransactioni0.d();

            // The Handler is made on the thread running onCreate, so run executes there about 1000
            // ms after the splash is committed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The default true treats a missing iris_setup_done as done; only a stored
                    // false leads to IrisCgmSetupFragment.
                    boolean irisSetupDone = AppPrefs.getBoolean2(MainActivity.this, "iris_setup_done", true);
                    if (irisSetupDone) {
                        LoginRequestResponse patientInfo = AppPrefs.getPatientDetails(MainActivity.this);
                        // No stored patient details send the user to SignupFragment; otherwise
                        // routeToStartScreen chooses between sensor entry and the home screen.
                        if (patientInfo == null) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            d.o.b.a fragmentTransactioni0 = new d.o.b.a(supportFragmentManager);

                            fragmentTransactioni0.i(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            SignupFragment signup_fragment = new SignupFragment();
                            fragmentTransactioni0.g(R.id.fragment_container, signup_fragment, "", 2);
                            fragmentTransactioni0.d();
                        } else {
                            routeToStartScreen();
                        }
                    } else {
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        i0 fragmentTransactioni0 = new d.o.b.a(supportFragmentManager);
                        IrisCgmSetupFragment iris_cgm_setup_fragment = new IrisCgmSetupFragment();
                        fragmentTransactioni0.h(R.id.fragment_container, iris_cgm_setup_fragment);
                        fragmentTransactioni0.d();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Empty and without a super call, so the back key does nothing on this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("fragDebug", getSupportFragmentManager().getFragments().size() + " fragment on backstack in MainActivity");

        // CgmServiceConsumer receives each service the view model emits, together with this
        // activity; the subscription goes into disposables for onPause.
        disposables.c(
                viewModel.serviceSubject.t(
                        new CgmServiceConsumer(this),
                        g.a.s.b.a.e_4,
                        g.a.s.b.a.c,
                        g.a.s.b.a.d
                )
        );
    }

    @Override
    public Resources getResources() {
        // Every resource lookup through this activity passes through GlucoseUnits.updateResources
        // first, as in the other activities.
        Resources resources = super.getResources();
        GlucoseUnits.updateResources(resources);
        return resources;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the c() call in onResume, so the subscription is made again on each resume.
        disposables.d();
    }

}
