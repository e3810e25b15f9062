/*
 * Builds the whole settings screen in code and wires each control to its handler. Picking a unit
 * writes PatientSettings to AppPrefs at once and then hands them to SaveSettingsTask on an io
 * thread. The invitation label depends on a server count that is requested in onViewCreated, and
 * only once a token and the application repository exist. The force-disconnect button has two
 * phases, chosen by transmitterResetPending: unset, it starts a one-second ticker; set, it asks
 * for confirmation and ends the session. The countdown, restart and end-session subscriptions go
 * into disposables, which onDestroyView clears.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import app.export.excel.AppPrefs;
import app.export.excel.UserPrefs;
import app.network.module.ApiServiceProvider;
import app.ui.handlers.BluetoothEnableClickListener;
import app.ui.handlers.CgmServiceViewModel;
import app.ui.handlers.CommsRestartConsumer;
import app.ui.handlers.DisconnectProgressConsumer;
import app.ui.handlers.EndSessionTask;
import app.ui.handlers.ForceDisconnectPredicate;
import app.ui.handlers.NoOpDialogClickListener;
import app.ui.handlers.RegistrationCallback;
import app.ui.handlers.SaveSettingsTask;
import app.ui.handlers.SensorGroupToggle;
import app.ui.handlers.VisibilityToggleListener;
import com.infinovo.androidmixp3share.R;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.util.MyApplication;

// Sensor settings: glucose unit, pending follower invitations, and the advanced section
// (force disconnect of the transmitter after a 10 s countdown, restart of the BLE communication).
public class SettingsFragment extends Fragment {
    /**
     * Values stored in PatientSettings.unitsOfMeasure; onCreateView treats any stored value other
     * than 0 as mg/dL, so an unknown code shows the mg/dL button checked.
     */
    public static final int MMOL_UNIT_CODE = 0;
    public static final int MGDL_UNIT_CODE = 1;

    /**
     * Holds the views that code outside onCreateView changes later: the label, the collapsible
     * advanced section, and the countdown bar and button.
     */
    public static final class Binding {
        public TextView statusLabel;
        public RadioGroup radioGroup;
        public LinearLayout expandableSection;
        public ProgressBar forceDisconnectProgress;
        public Button forceDisconnectButton;
    }

    public Binding binding;
    public CGMService cgmService;
    public CgmServiceViewModel commsViewModel;
    /**
     * Nothing in this class sets it to true; it picks the phase that onForceDisconnectClicked runs
     * and is cleared once the disconnect is confirmed.
     */
    public boolean transmitterResetPending;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        binding = new Binding();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView unitTitle = new TextView(context);
        unitTitle.setText(R.string.unit_set_title);
        unitTitle.setOnClickListener(new SensorGroupToggle(this));
        root.addView(unitTitle);
        binding.radioGroup = new RadioGroup(context);
        RadioButton mmol = new RadioButton(context);
        // Generated ids let the group check a button and let the listener tell the two buttons
        // apart by checkedId.
        mmol.setId(View.generateViewId());
        mmol.setText(R.string.mmol_L);
        RadioButton mgdl = new RadioButton(context);
        mgdl.setId(View.generateViewId());
        mgdl.setText(R.string.mg_dL);
        binding.radioGroup.addView(mmol);
        binding.radioGroup.addView(mgdl);
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        // The starting check is made before the listener is attached, so opening the screen does
        // not call saveUnit.
        binding.radioGroup.check(settings.unitsOfMeasure == MMOL_UNIT_CODE ? mmol.getId() : mgdl.getId());
        // Any checked id other than the mmol button's maps to MGDL_UNIT_CODE.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> saveUnit(checkedId == mmol.getId() ? MMOL_UNIT_CODE : MGDL_UNIT_CODE));
        root.addView(binding.radioGroup);
        binding.statusLabel = new TextView(context);
        binding.statusLabel.setText(R.string.invitation_notice);
        binding.statusLabel.setVisibility(View.GONE);
        root.addView(binding.statusLabel);
        TextView advancedTitle = new TextView(context);
        advancedTitle.setText(R.string.info_warning_title);
        advancedTitle.setOnClickListener(new VisibilityToggleListener(this));
        root.addView(advancedTitle);
        binding.expandableSection = new LinearLayout(context);
        binding.expandableSection.setOrientation(LinearLayout.VERTICAL);
        binding.expandableSection.setVisibility(View.GONE);
        binding.forceDisconnectProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Ten steps, one for each second of the countdown.
        binding.forceDisconnectProgress.setMax(10);
        binding.forceDisconnectProgress.setVisibility(View.GONE);
        binding.expandableSection.addView(binding.forceDisconnectProgress);
        binding.forceDisconnectButton = new Button(context);
        binding.forceDisconnectButton.setText(R.string.info_force_disconnect);
        binding.forceDisconnectButton.setOnClickListener(v -> onForceDisconnectClicked());
        binding.expandableSection.addView(binding.forceDisconnectButton);
        Button restartButton = new Button(context);
        restartButton.setText(R.string.startup_restart_pairing_button);
        // Observable.just emits once, so each press hands a single item to CommsRestartConsumer;
        // keeping the subscription in disposables ties it to the view.
        restartButton.setOnClickListener(v -> disposables.add(Observable.just(new Object()).subscribe(new CommsRestartConsumer(this))));
        binding.expandableSection.addView(restartButton);
        root.addView(binding.expandableSection);
        // the screens nothing else leads to: wear history (sessions, each exported to Excel), exported files, profile,
        // transmitter info, alarms and alerts, followers (an activity), About and the bolus calculator
        root.addView(navigationEntry(context, R.string.wear_history, R.id.wear_his_record_fragment));
        root.addView(navigationEntry(context, R.string.exported_files, R.id.export_details_fragment));
        root.addView(navigationEntry(context, R.string.settings_profile, R.id.person_info_fragment));
        root.addView(navigationEntry(context, R.string.settings_transmitter_info, R.id.transmitter_info_fragment));
        root.addView(navigationEntry(context, R.string.settings_alarms, R.id.alarms_and_alert_setting_fragment));
        root.addView(navigationEntry(context, R.string.settings_followers, R.id.followers_manage_activity));
        root.addView(navigationEntry(context, R.string.settings_about, R.id.nav_menu_help));
        root.addView(navigationEntry(context, R.string.settings_bolus_calculator, R.id.iris_calculate_fragment));
        return root;
    }

    /**
     * Each entry navigates with this fragment's NavController; the destination must be reachable
     * in the navigation graph, or navigate throws IllegalArgumentException.
     */
    private TextView navigationEntry(Context context, int title, int destination) {
        TextView entry = new TextView(context);
        entry.setText(title);
        entry.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(destination));
        return entry;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this fragment shares one CgmServiceViewModel instance with
        // the activity's other fragments; its cgmService is read only on the second disconnect
        // press.
        commsViewModel = new ViewModelProvider(requireActivity()).get(CgmServiceViewModel.class);
        loadInvitationCount();
    }

    // pending invitations from followers: the label shows when there are some
    public void loadInvitationCount() {
        UserPrefs prefs = UserPrefs.getInstance(requireContext());
        // Without a token, or before the application and its repository exist, no request is sent
        // and the label stays GONE.
        if (prefs.getAccessToken() == null || MyApplication.instance == null || MyApplication.instance.repository == null) {
            return;
        }
        ((ApiServiceProvider) MyApplication.instance.repository).createApiService()
                .getUninvitationCount(prefs.getAccessToken(), "18", "1.0.22", prefs.getUserId())
                .enqueue(new RegistrationCallback(this));
    }

    /**
     * AppPrefs is written synchronously first, so later reads see the new unit before the
     * background task runs. The Disposable from scheduleDirect is not kept, so leaving the screen
     * does not cancel SaveSettingsTask.
     */
    public void saveUnit(int unitCode) {
        Context context = requireContext();
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        settings.unitsOfMeasure = unitCode;
        AppPrefs.setPatientSettings(context, settings);
        Schedulers.io().scheduleDirect(new SaveSettingsTask(this, context.getApplicationContext(), settings));
    }

    // first press starts a 10 s countdown; once it has run out, a second press (confirmed) stops the sensor and ends the session
    public void onForceDisconnectClicked() {
        // In phase one the button is disabled, so a second ticker cannot start. interval emits 0,
        // 1, 2 and map shifts these to 1, 2, 3, so after three seconds DisconnectProgressConsumer
        // receives 3. ForceDisconnectPredicate decides when the ticking stops, and observeOn moves
        // delivery to the main thread, so the consumer may touch views.
        if (!transmitterResetPending) {
            binding.forceDisconnectButton.setEnabled(false);
            disposables.add(Observable.interval(1, TimeUnit.SECONDS).map(tick -> tick + 1)
                    .takeUntil(ForceDisconnectPredicate.instance)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisconnectProgressConsumer(this)));
            return;
        }
        // The service is taken from the shared view model at press time; when it is null, the
        // press does nothing and the flag stays set.
        cgmService = commsViewModel.cgmService;
        if (cgmService == null) {
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.info_force_disconnect)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    new BluetoothEnableClickListener(this).onClick(dialog, which);
                    // Clearing the flag makes the next press start a fresh countdown. When
                    // Bluetooth is off, EndSessionTask runs on an io thread instead, and its
                    // result and any error are both discarded.
                    transmitterResetPending = false;
                    // with Bluetooth on, SensorStopHandler ends (and exports) the open session once the sensor stopped
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) disposables.add(Single.fromCallable(new EndSessionTask(this)).subscribeOn(Schedulers.io()).subscribe(o -> { }, e -> { }));
                })
                .setNegativeButton(R.string.cancel_txt, NoOpDialogClickListener.instance)
                .show();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose stops any pending countdown, restart or end-session
        // subscription from touching the old binding. It also keeps the container usable for
        // subscriptions added after the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
