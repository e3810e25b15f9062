/*
 * Shows a start button that starts the CGM sensor, optionally in simulation mode, and moves to the
 * warm-up screen once the start succeeds. onActivityCreated fetches the shared MainViewModel.
 * onResume subscribes a SensorStartServiceConsumer to its serviceReadySubject, and onPause calls
 * disposables.d() as the counterpart. The click handler uses cgmService, and it does nothing
 * beyond showing progress while that field is null.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;
import melsatro.co.uk.infinivocgm.network.DataSyncService;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.sensor.setup.SensorStartServiceConsumer;
import app.ui.binding.ProgressPanelBinding;

import com.infinovo.androidmixp3share.R;

import d.b.f.c_2;
import d.h.b.h_2;
import androidx.fragment.app.FragmentActivity;

import g.a.p.b_2;
import g.a.s.b.a;

public class SensorStartFragment extends Fragment {
    public MainViewModel viewModel;
    /**
     * Not assigned in this class; the start button only starts the sensor once it is non-null.
     */
    public CGMService cgmService;
    public b_2 disposables = new b_2();
    public ProgressPanelBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        // Inflates with a StartupStyle-themed context so this panel matches the sensor ID screen.
        LayoutInflater localInflater = inflater.cloneInContext(new c_2(context, R.style.StartupStyle));
        binding = ProgressPanelBinding.inflate(localInflater, null, false);
        return binding.root;
    }

    /*
    Subscribe to the view model's serviceReadySubject so that
    this fragment is notified when the service is ready.
     */
    public void onResume() {
        super.onResume();

        // Relies on viewModel from onActivityCreated, which runs before the first onResume.
        disposables.c(viewModel.serviceReadySubject
                .t(new SensorStartServiceConsumer(this), a.e_4, a.c, a.d));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = h_2.L(getActivity()).a(MainViewModel.class);
    }

    public void onPause() {
        super.onPause();

        disposables.d();
    }

    /*
    Register to be notified when the user touches the start button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The checkbox is read at click time, so its state when the button is pressed decides
        // simulation mode.
        final CheckBox simulationModeCheckBox = view.findViewById(R.id.enable_simulation_mode);

        view.findViewById(R.id.start_cgm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress replaces the title at once, before the start command has finished.
                binding.progress.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.GONE);
                if (cgmService != null) {
                    cgmService.startCgm(simulationModeCheckBox.isChecked())
                            .v(g.a.v.a.c)
                            .o(g.a.o.a.a.a())
                            .t(x -> {
                                        StartCgmCommand command = (StartCgmCommand) x;
                                        Log.d("jdoe!", "Sensor started: " + command.getResult());
                                        // stop progress bar
                                        binding.progress.setVisibility(View.GONE);
                                        // Emits (0, 0) on signalSubject, then navigates to warm-up
                                        // and schedules a data sync, the same steps as the sensor
                                        // ID screen.
                                        cgmService.signalSubject.onNext(new Pair<>(0, 0));
                                        NavHostFragment.findNavController(SensorStartFragment.this).navigate(R.id.sensor_start_to_sensor_warmup);
                                        DataSyncService.scheduleSync(getContext());
                                    },
                                    e -> {
                                        // On error the progress is hidden and the title returns so
                                        // the button can be used again.
                                        binding.progress.setVisibility(View.GONE);
                                        binding.title.setVisibility(View.VISIBLE);
                                    }, a.c, a.d);
                }
            }
        });
    }
}
