/*
 * Lets the user enter a sensor code on a startup screen, starts the CGM sensor with it, and then
 * moves to the warm-up screen. onActivityCreated fetches the shared MainViewModel. onResume adapts
 * the form to the stored "i3_device_yes" value and subscribes a SensorIdServiceConsumer to the
 * view model's serviceReadySubject, and onPause calls disposables.d() as its counterpart. Tapping
 * the footer text reads the typed code and asks for confirmation in a SensorCodeConfirmDialog. On
 * confirm it calls startSensor, which stores the code, starts the CGM through cgmService and
 * navigates on success.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.network.DataSyncService;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.export.excel.PrefsHelper;
import app.sensor.setup.SensorIdBackClickListener;
import app.sensor.setup.SensorIdHelpClickListener;
import app.sensor.setup.SensorIdNavClickListener;
import app.sensor.setup.SensorIdServiceConsumer;
import app.sensor.setup.SensorIdSubmitClickListener;
import app.ui.binding.InputFormHolder;
import app.ui.handlers.SensorCodeConfirmDialog;

import com.infinovo.androidmixp3share.R;

import androidx.appcompat.app.AlertDialog;
import d.b.f.c_2;

import g.a.p.b_2;

public class SensorIdFragment extends Fragment {
    public static final int CODE = 0;

    public InputFormHolder binding;
    public MainViewModel viewModel;
    /**
     * Holds what onResume subscribes, and onPause calls d() on it, so every resume starts from a
     * fresh registration.
     */
    public b_2 disposables = new b_2();
    /**
     * Set by the footer click handler and released in onDestroyView.
     */
    public SensorCodeConfirmDialog progressDialog = null;
    public AlertDialog alertDialog = null;
    public SensorLotCodeCoefficientModel coefficientModel = null;
    /**
     * Stays false unless the arguments carry "isFromQR2" as true; onCreateView sets it.
     */
    public boolean fromQr2;
    /**
     * Not assigned in this class; while it is null, startSensor shows the progress bar but does
     * not start the sensor.
     */
    public CGMService cgmService;

    /**
     * Checks the Bluetooth state again at the time of the call, because the user may turn it off
     * between tapping the footer and confirming the dialog.
     */
    public final void startSensor(String factoryId) {
        if (viewModel.getBleStatue()) {
            if (!factoryId.isEmpty()) {
                // The code is saved under "sensor_id__key" before the start is attempted, so it
                // stays stored even if the start fails.
                PrefsHelper.putString2(getContext(), "sensor_id__key", factoryId);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.titleText.setVisibility(View.GONE);
                if (cgmService != null) {
                    // The simulation flag is always false here; the success handler runs with the
                    // emitted value and the error handler runs with the failure.
                    cgmService.startCgm(false)
                            .v(g.a.v.a.c)
                            .o(g.a.o.a.a.a())
                            .t(x -> {
                                        StartCgmCommand command = (StartCgmCommand) x;
                                        Log.d("jdoe!", "Sensor started: " + command.getResult());
                                        // stop progress bar
                                        binding.progressBar.setVisibility(View.GONE);
                                        // Emits the pair (0, 0) on the service's signalSubject
                                        // before leaving this screen.
                                        cgmService.signalSubject.onNext(new Pair<>(0, 0));
                                        NavHostFragment.findNavController(SensorIdFragment.this).navigate(R.id.sensor_id_start_to_sensor_warmup);
                                        // Sync is scheduled only after a successful start, never
                                        // on the error path.
                                        DataSyncService.scheduleSync(getContext());
                                    },
                                    e -> {
                                        // On failure the title comes back so the user can try
                                        // again; no message is shown.
                                        binding.progressBar.setVisibility(View.GONE);
                                        binding.titleText.setVisibility(View.VISIBLE);
                                    }, g.a.s.b.a.c, g.a.s.b.a.d);
                }
            } else {
                Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.startup_enter_sensor_id), Toast.LENGTH_SHORT);
                toast.show();
                binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.snackbar_ble_off), Toast.LENGTH_SHORT);
            toast.show();
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the activity in the StartupStyle theme so the layout is inflated with that style
        // instead of the activity's own theme.
        LayoutInflater localInflater = inflater.cloneInContext(new c_2(getActivity(), R.style.StartupStyle));

        binding = InputFormHolder.inflate(localInflater, null, false);
        // The assignment inside the condition only runs when arguments exist, and the back button
        // is shown only when the flag is true.
        if (getArguments() != null && (fromQr2 = getArguments().getBoolean("isFromQR2"))) {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setOnClickListener(new SensorIdBackClickListener(this));
        }
        return binding.root;
    }


    /*
	Subscribe to the view model's serviceReadySubject so that
	this fragment is notified when the service is ready.
	 */
    public void onResume() {
        super.onResume();

        //初始i3  样式
        if (PrefsHelper.getInt2(getContext(), "i3_device_yes", 0) == 1) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.inputField.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.submitButton.getLayoutParams();
            layoutParams.topMargin = 260; //设置margin
            binding.submitButton.setLayoutParams(layoutParams);
        } else if (PrefsHelper.getInt2(getContext(), "i3_device_yes", 0) == 2 || PrefsHelper.getInt2(getContext(), "i3_device_yes", 0) == 3) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.inputField.setVisibility(View.VISIBLE);
            binding.footerText.setVisibility(View.VISIBLE);
        }

        // Needs viewModel, which onActivityCreated sets before the first resume.
        disposables.c(viewModel.serviceReadySubject
                .t(new SensorIdServiceConsumer(this), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = d.h.b.h_2.L(getActivity()).a(MainViewModel.class);
        // Resets "need_judge_page" to 0 each time the activity is created for this fragment.
        PrefsHelper.putInt2(getActivity(), "need_judge_page", 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any dialog still on screen and drops both references, so neither outlives the
        // view that created it.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        disposables.d();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Input is forced to upper case and capped at 11 characters, so typing "ab12" yields
        // "AB12".
        binding.secondInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});
        binding.labelText.setOnClickListener(new SensorIdHelpClickListener(this));
        view.findViewById(R.id.scan_sensor_code).setOnClickListener(new SensorIdNavClickListener(this));

        binding.submitButton.setOnClickListener(new SensorIdSubmitClickListener(this));

        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.getBleStatue()) {
                    final String factoryId = binding.secondInput.getText().toString();
                    // The four factory_id entries are removed before the emptiness check, so they
                    // are cleared even when no code was typed.
                    PrefsHelper.remove2(getContext(), "factory_id");
                    PrefsHelper.remove2(getContext(), "factory_id_original");
                    PrefsHelper.remove2(getContext(), "factory_id_coefficient");
                    PrefsHelper.remove2(getContext(), "factory_id_coefficient_id");
                    if (TextUtils.isEmpty(factoryId) || "".equals(factoryId)) {
                        Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.startup_enter_sensor_id), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        // A confirmation step sits before startSensor, and it cannot be cancelled,
                        // so the user must confirm in the dialog.
                        progressDialog = new SensorCodeConfirmDialog(getContext(), new SensorCodeConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startSensor(factoryId);
                            }
                        });
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                } else {
                    Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.ble_off_link_lost), Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });
        // Rebuilds each hint as a SpannableString with an 18 dip size span over the whole text, so
        // hint size stays fixed whatever the field's text size is.
        SpannableString str = new SpannableString(binding.secondInput.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        str.setSpan(ass, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.secondInput.setHint(str);

        SpannableString str1 = new SpannableString(binding.inputField.getHint());
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(18, true);
        str1.setSpan(ass1, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.inputField.setHint(str1);

    }
}
