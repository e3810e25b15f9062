/*
 * Shows a calibration screen where the user enters a blood glucose value and sends it to the
 * connected CGM service, enabling or disabling that input as sensor, transmitter and
 * history-loading state change. onCreateView builds the view holder, onActivityCreated fetches the
 * shared view model, and onResume starts subscriptions that store the service, watch sensor and
 * Bluetooth state, and derive whether the transmitter is active from recent readings.
 * updateCalibrationStatus reads the flags those subscriptions set and picks the alert text.
 * submitCalibration checks and scales the input, then runs a database-backed chain that ends in
 * resetCalibrationUi; subscriptions live in `disposables` until onPause.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.sensor.setup.BleOffConsumer;
import app.sensor.setup.CalibrationErrorHandler;
import app.sensor.setup.CalibrationLoader;
import app.sensor.setup.CalibrationRefreshConsumer;
import app.sensor.setup.CalibrationStatusConsumer;
import app.sensor.setup.HistoryDataObserver;
import app.sensor.setup.LastCalibrationReadingFunction;
import app.sensor.setup.ReadingValidityCallable;
import app.sensor.setup.TrendSubscribeFunction;
import app.ui.binding.DetailFormHolder;
import app.ui.handlers.LifecycleLogFragment;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

import e.i.a.o_2;

import g.a.o.a.a;
import g.a.p.b_2;
import g.a.r.e_2;
import g.a.s.e.c.p_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Its fields hold state shared between the lifecycle callbacks, the static helpers that take the
 * fragment as a parameter, and the consumers that are given `CalibrationFragment.this`.
 */
public class CalibrationFragment extends LifecycleLogFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onActivityCreated; onResume and submitCalibration dereference it, so they rely
     * on that callback having run first.
     */
    public MainViewModel viewModel4;
    /**
     * Stays null until serviceReadySubject emits in onResume; submitCalibration returns silently
     * while it is null, after the input has already been checked.
     */
    public CGMService cgmService;
    /**
     * Built in onCreateView; every UI change in this class goes through it.
     */
    public DetailFormHolder binding;

    /**
     * Collects the subscriptions started in onResume and submitCalibration; onPause hands it to d.
     */
    public b_2 disposables = new b_2();

    //record the retry count
    public int retryCount = 0;

    /**
     * Starts true and is overwritten by the recent-readings stream in onResume; when false,
     * calibration input is disabled and the alert texts switch to the update or quick-change
     * variants.
     */
    public boolean transmitterActive = true;
    /**
     * Starts true; updateCalibrationStatus disables calibration whenever it is false.
     */
    public boolean sensorOk = true;

    /**
     * These two flags only pick which alert text is shown when the transmitter is inactive or a
     * reminder is due.
     */
    public boolean updateChecked = true;
    public boolean quickChangeDone = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, and the root is later cast to ScrollView, so the layout's
        // top-level element must be a ScrollView.
        View root = getLayoutInflater().inflate(R.layout.calibration_fragment_layout, null, false);
        // remembers the id that is looked up, for the error message below
        int id = R.id.calibration_hint;
        // Each lookup below runs only if the previous one succeeded, so the first missing view
        // stops the chain and its id is reported in the exception after the nested blocks.
        TextView calibrationHint = (TextView) root.findViewById(R.id.calibration_hint);
        if (calibrationHint != null) {
            id = R.id.calibration_label;
            EditText calibrationLabel = (EditText) root.findViewById(R.id.calibration_label);
            if (calibrationLabel != null) {
                id = R.id.calibration_label_group;
                ConstraintLayout calibrationLabelGroup = (ConstraintLayout) root.findViewById(R.id.calibration_label_group);
                if (calibrationLabelGroup != null) {
                    id = R.id.calibration_label_units;
                    TextView calibrationLabelUnits = (TextView) root.findViewById(R.id.calibration_label_units);
                    if (calibrationLabelUnits != null) {
                        id = R.id.calibration_process_alert;
                        TextView calibrationProcessAlert = (TextView) root.findViewById(R.id.calibration_process_alert);
                        if (calibrationProcessAlert != null) {
                            id = R.id.calibration_time_hint;
                            TextView calibrationTimeHint = (TextView) root.findViewById(R.id.calibration_time_hint);
                            if (calibrationTimeHint != null) {
                                id = R.id.logo_image;
                                ImageView logoImage = (ImageView) root.findViewById(R.id.logo_image);
                                if (logoImage != null) {
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
                                    if (progressBar != null) {
                                        id = R.id.send_calibration_button;
                                        Button sendCalibrationButton = (Button) root.findViewById(R.id.send_calibration_button);
                                        if (sendCalibrationButton != null) {
                                            id = R.id.transmitter_id_label;
                                            TextView transmitterIdLabel = (TextView) root.findViewById(R.id.transmitter_id_label);
                                            if (transmitterIdLabel != null) {
                                                id = R.id.transmitter_id_title;
                                                TextView transmitterIdTitle = (TextView) root.findViewById(R.id.transmitter_id_title);
                                                if (transmitterIdTitle != null) {
                                                    ScrollView rootView = (ScrollView) root;
                                                    binding = new DetailFormHolder(rootView, calibrationHint, calibrationLabel,
                                                            calibrationLabelGroup, calibrationLabelUnits, calibrationProcessAlert,
                                                            calibrationTimeHint, logoImage, progressBar, sendCalibrationButton,
                                                            transmitterIdLabel, transmitterIdTitle);
                                                    return rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view was null; the message names the resource that
        // failed, using the id set just before that lookup.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before onResume in the fragment lifecycle, so viewModel4 is set before the
        // subscriptions there use it.
        viewModel4 = h_2.L(getActivity()).a(MainViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every emission of serviceReadySubject stores the service and starts two more
        // subscriptions, both added to the same `disposables`, so repeated emissions add further
        // subscriptions until onPause.
        disposables.c(viewModel4.serviceReadySubject
                .t(cGMService -> {
                    // should only proceed once we have a working service
                    cgmService = (CGMService) cGMService;
                    Log.i("CalibrationFragment", "getSensorStatus CalibrationFragment");
                    // Sensor status updates are handed to CalibrationStatusConsumer, which
                    // receives this fragment and can reach its fields and the static status
                    // helpers.
                    disposables.c(cgmService.observeSensorStatus().v(g.a.v.a.c).o(a.a())
                            .t(new CalibrationStatusConsumer(CalibrationFragment.this), g.a.s.b.a.e_4,
                                    g.a.s.b.a.c, g.a.s.b.a.d));
                    // Maps each service to its Bluetooth-enabled stream; Boolean.TRUE is passed to
                    // r before BleOffConsumer gets the values.
                    disposables.c(viewModel4.serviceReadySubject
                            .w(CGMService::observeBluetoothEnabled)
                            .r(Boolean.TRUE)
                            .o(a.a())
                            .t(new BleOffConsumer(CalibrationFragment.this), g.a.s.b.a.e_4,
                                    g.a.s.b.a.c, g.a.s.b.a.d));
                }, g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
        // Queries readings from four hours before now (now minus 14,400,000 ms) up to
        // Long.MAX_VALUE for the stored transmitter id and session start time.
        disposables.c(InfinovoDb.getInstance(getContext()).bgReadingDao()
                .last6Valid(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4), Long.MAX_VALUE,
                        AppPrefs.getTransmitterId(getContext()), AppPrefs.getSessionStartTimeMillis(getContext()))
                .j(new g.a.r.j_2() {
                    @Override
                    public Object apply(Object o) {
                        // The query result is taken as a raw List and wrapped with
                        // ReadingValidityCallable before TrendSubscribeFunction turns it into the
                        // Boolean received below.
                        List bgReadings = (List) o;
                        return new p_2<>(new ReadingValidityCallable(bgReadings));
                    }
                })
                .j(new TrendSubscribeFunction(this))
                .v(g.a.v.a.c)
                .o(a.a())
                .t(new e_2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // An inactive transmitter immediately refreshes the UI with
                        // STATUS_REMINDER, which disables the input and shows the update or
                        // quick-change alert; true does not refresh here.
                        transmitterActive = aBoolean;
                        if (!transmitterActive)
                            updateCalibrationStatus(CalibrationFragment.this, STATUS_REMINDER);
                    }
                }, g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions added in onResume, and any in-flight calibration chain, are handed to d
        // when the fragment pauses.
        disposables.d();
    }

    public static void showSnackMessage(CalibrationFragment fragment, String message) {
        // The message goes into field a, and a layout built from o_2.c, Gravity.CENTER and the
        // values 0, 50, 0 and 0 is set before o_2.c receives the object.
        e.i.a.m_2 snackbar = new e.i.a.m_2();
        snackbar.a = message;
        snackbar.c = new e.i.a.r.b_2(o_2.c, Gravity.CENTER, 0, 50, 0.0F, 0.0F);

        o_2.c(snackbar);
    }

    /**
     * Status codes read by updateCalibrationStatus; a value outside 0 to 4 matches no case, so
     * only the enable or disable step runs.
     */
    public static final int STATUS_UNKNOWN = 0x00;
    public static final int STATUS_WARM_UP = 0x01;
    public static final int STATUS_CALIBRATION_DUE = 0x02;
    public static final int STATUS_BG_MISMATCH = 0x03;
    public static final int STATUS_REMINDER = 0x04;

    /**
     * Applies a status code to the input controls and the alert text, in this order: session
     * fault, history loading, then the status switch.
     */
    public static void updateCalibrationStatus(CalibrationFragment fragment, int status) {

        // Runs the session lookup on the calling thread, keyed by the stored transmitter id and
        // session start time.
        CgmSessionModel lastSession = InfinovoDb.getInstance(fragment.getActivity()).cgmSessionDao().getCgmSession(AppPrefs.getTransmitterId(fragment.getActivity()), AppPrefs.getSessionStartTime(fragment.getActivity()));

        // A faulted session disables calibration and returns before the alert text is touched, so
        // any status passed in is ignored.
        if (lastSession != null && lastSession.isFault()) {

            fragment.binding.calibrationLabel.setEnabled(false);
            fragment.binding.sendCalibrationButton.setEnabled(false);
            fragment.binding.sendCalibrationButton.setBackgroundColor(fragment.getResources().getColor(R.color.pair_screen_gn_text));
            fragment.binding.llCalibration.setBackground(fragment.getResources().getDrawable(R.drawable.button_border_disable));
            return;
        }
        // While history loading is flagged in preferences, input stays disabled and the alert
        // always shows the history-loading text, whatever status was passed.
        boolean historyLoading = AppPrefs.getBoolean2(fragment.getContext(), "get_history_data_ing", false);
        // All three conditions must pass to enable input; for example, an active transmitter with
        // sensorOk false still disables it.
        if (historyLoading || !fragment.transmitterActive || !fragment.sensorOk) {

            fragment.binding.calibrationLabel.setEnabled(false);
            fragment.binding.sendCalibrationButton.setEnabled(false);
            fragment.binding.sendCalibrationButton.setBackgroundColor(fragment.getResources().getColor(R.color.pair_screen_gn_text));
            fragment.binding.llCalibration.setBackground(fragment.getResources().getDrawable(R.drawable.button_border_disable));
        } else {
            fragment.binding.calibrationLabel.setEnabled(true);
            fragment.binding.sendCalibrationButton.setEnabled(true);
            fragment.binding.sendCalibrationButton.setBackgroundColor(fragment.getResources().getColor(R.color.colorAccent));
            fragment.binding.llCalibration.setBackground(fragment.getResources().getDrawable(R.drawable.button_border));
        }
        if (historyLoading){
            fragment.binding.calibrationProcessAlert.setVisibility(View.VISIBLE);
            fragment.binding.calibrationProcessAlert.setText(R.string.get_history_data_statue);
            return;
        }
        switch (status) {
            case STATUS_UNKNOWN:
                // With an inactive transmitter the alert is made visible, but if updateChecked and
                // quickChangeDone are both true its previous text is left as it was.
                if (fragment.transmitterActive) {
                    fragment.binding.calibrationProcessAlert.setVisibility(View.GONE);
                    fragment.binding.calibrationTimeHint.setVisibility(View.GONE);
                } else {
                    fragment.binding.calibrationProcessAlert.setVisibility(View.VISIBLE);
                    if (!fragment.updateChecked) {
                        fragment.binding.calibrationProcessAlert.setText(R.string.system_update_check_cali);
                    } else if (!fragment.quickChangeDone) {
                        fragment.binding.calibrationProcessAlert.setText(R.string.bg_quick_change_cali_alert);
                    }
                }
                break;
            case STATUS_CALIBRATION_DUE:
            case STATUS_WARM_UP:
                // Both statuses share one text choice: an empty or missing factory_id gives the
                // calibration-during-warm-up text, and any other value gives the warming-up text.
                String factoryId = AppPrefs.getString2(fragment.getContext(),"factory_id", "");
                fragment.binding.calibrationProcessAlert.setVisibility(View.VISIBLE);
                if(factoryId == null || factoryId.length() == 0 || factoryId.equals("")){

                    fragment.binding.calibrationProcessAlert.setText(R.string.calibration_during_warmup_text);
                }else{
                    fragment.binding.calibrationProcessAlert.setText(R.string.sensor_warming_up);
                }
                break;
            case STATUS_BG_MISMATCH:
                fragment.binding.calibrationProcessAlert.setVisibility(View.VISIBLE);
                // Only an active transmitter gets the reminder text; otherwise the same update or
                // quick-change choice as STATUS_UNKNOWN applies.
                if (fragment.transmitterActive)
                    fragment.binding.calibrationProcessAlert.setText(R.string.calibration_rmeinder_text);
                else {
                    if (!fragment.updateChecked) {
                        fragment.binding.calibrationProcessAlert.setText(R.string.system_update_check_cali);
                    } else if (!fragment.quickChangeDone) {
                        fragment.binding.calibrationProcessAlert.setText(R.string.bg_quick_change_cali_alert);
                    }
                }
                break;
            case STATUS_REMINDER:
                fragment.binding.calibrationProcessAlert.setVisibility(View.VISIBLE);
                // The update-check text wins over quick change; when the update is checked and
                // quick change is done, the alert is shown with its existing text.
                if (!fragment.updateChecked) {
                    fragment.binding.calibrationProcessAlert.setText(R.string.system_update_check_cali);
                    return;
                } else if (fragment.quickChangeDone) {
                    return;
                } else {
                    fragment.binding.calibrationProcessAlert.setText(R.string.bg_quick_change_cali_alert);
                }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unit 1 accepts whole numbers only, and any other unit also allows a decimal point; the
        // same value picks the units label at the end of this method.
        int currentUnit = AppPrefs.getPatientSettings(getContext()).unitsOfMeasure;

        if (currentUnit == 1) {

            binding.calibrationLabel.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {

            binding.calibrationLabel.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        binding.sendCalibrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCalibration(CalibrationFragment.this);
            }
        });

        binding.calibrationLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most one digit after the point: "5.55" gives 4 - 1 - 1 = 2 digits, so
                // it is cut to "5.5" and the caret moves to the end.
                if (s.toString().contains(".")) {

                    int count1 = s.length() - 1 - s.toString().indexOf(".");
                    if (count1 > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                        // setText here fires this watcher again; after the cut none of these
                        // conditions holds, so the second pass changes nothing.
                        binding.calibrationLabel.setText(s);
                        binding.calibrationLabel.setSelection(s.length());
                    }
                }
                // A lone "." (after trimming) becomes "0." with the caret after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    binding.calibrationLabel.setText(s);
                    binding.calibrationLabel.setSelection(2);
                }
                // A leading zero may only be followed by a point: "05" is reduced to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        binding.calibrationLabel.setText(s.subSequence(0, 1));
                        binding.calibrationLabel.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.llCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is requested only when the label actually takes focus.
                if (binding.calibrationLabel.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.calibrationLabel, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Unit 0 shows mmol/L and every other value shows mg/dL.
        binding.calibrationLabelUnits.setText(getString(currentUnit == 0 ? R.string.mmol_L : R.string.mg_dL));

    }

    public static void submitCalibration(final CalibrationFragment input) {
        //reset the retry count
        input.retryCount = 0;
        // Reads the unit again so a setting changed since onViewCreated is used for scaling.
        int currentUnit = AppPrefs.getPatientSettings(input.getContext()).unitsOfMeasure;
        double calNumber, bgNumber;
        String title = input.binding.calibrationLabel.getText().toString();
        // An empty field or a bare point is rejected with an inline error before any parsing.
        if (title.isEmpty() || title.equals(".")) {
            input.binding.calibrationLabel.requestFocus();
            input.binding.calibrationLabel.setError(input.getString(R.string.calibration_empty_alert));
            return;
        }

        // The stored i3_device_yes value selects the scaling: 1 or 3 use the branch below this
        // one, 2 uses the x100 path, and any other value sends zeros with no range check.
        if (AppPrefs.getInt2(input.getContext(), "i3_device_yes", 0) != 1 && AppPrefs.getInt2(input.getContext(), "i3_device_yes", 0) != 3) {

            if (AppPrefs.getInt2(input.getContext(), "i3_device_yes", 0) == 2) {

                // For example, "5.5" in unit 0 gives 550; "100" in unit 1 gives 10000 / 18, about
                // 555.6. Accepted values run from just above 220 up to 2220.
                bgNumber = Double.parseDouble(input.binding.calibrationLabel.getText().toString()) * 100;
                if (currentUnit == 1) {
                    bgNumber = bgNumber / 18.0f;
                }
                if (bgNumber < 220.00000000000003 || bgNumber > 2220) {
                    // The error text shows the limits 2.2 and 22.2 through ThresholdFormatter,
                    // with false for the lower bound and true for the upper.
                    String min = new GlucoseUnits.ThresholdFormatter(input.getContext(), 220.0 / 100).format(false);
                    String max = new GlucoseUnits.ThresholdFormatter(input.getContext(), 2220.0 / 100).format(true);

                    input.binding.calibrationLabel.setError(input.getString(R.string.calibration_range_alert, min, max));
                    return;
                }
                calNumber = bgNumber;
            } else {
                bgNumber = calNumber = 0;
            }
        } else {

            // is5Packs is true only when transmitter_software is non-empty and is neither "-" nor
            // "1.0.9".
            boolean is5Packs = false;
            String version = AppPrefs.getString2(input.getContext(), "transmitter_software", "");
            if (version != null && !version.equals("")) {
                if (!version.equals("-") && !version.equals("1.0.9")) {
                    is5Packs = true;
                }
            }
            // calNumber always ends up as input x 100, while bgNumber is input x 100 with is5Packs
            // and input x 10 without; "5.5" without it gives bgNumber 55 and calNumber 550.
            bgNumber = Double.parseDouble(input.binding.calibrationLabel.getText().toString()) * 10 * (is5Packs ? 10 : 1);
            calNumber = bgNumber * (is5Packs ? 1 : 10);

            if (currentUnit == 1) {
                bgNumber = bgNumber / 18f;
                calNumber = calNumber / 18f;
            }
            // The range is 22 to 222 on the normalized bgNumber, or ten times that with is5Packs;
            // an entry of exactly 400 in unit 1 skips this check.
            if ((Double.parseDouble(input.binding.calibrationLabel.getText().toString()) != 400.0 || currentUnit != 1) && (GlucoseUnits.normalizeValue(bgNumber) < 22 * (is5Packs ? 10 : 1) || GlucoseUnits.normalizeValue(bgNumber) > 222 * (is5Packs ? 10 : 1))) {
                String min = new GlucoseUnits.ThresholdFormatter(input.getContext(), 220.0 / 100).format(false);
                String max = new GlucoseUnits.ThresholdFormatter(input.getContext(), 2220.0 / 100).format(true);
                input.binding.calibrationLabel.setError(input.getString(R.string.calibration_range_alert, min, max));
                return;
            }
        }
        // Bluetooth state and history loading are checked only after the value is valid, so a bad
        // value shows its field error first.
        if (!input.viewModel4.getBleStatue()) {
            Toast.makeText(input.getContext(), R.string.snackbar_ble_off, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppPrefs.getBoolean2(input.getContext(), "get_history_data_ing", false)) {
        } else {
            Toast.makeText(input.getContext(), R.string.get_history_data_statue, Toast.LENGTH_SHORT).show();
            return;
        }

        // The casts drop the fraction: 555.6 becomes 555. finalCalNumber comes from bgNumber and
        // cellNumber from calNumber, and CalibrationLoader receives cellNumber first.
        final int finalCalNumber = (int) bgNumber;
        final int cellNumber = (int) calNumber;

        if (input.cgmService == null) return;
        // From here the input stays locked until resetCalibrationUi runs.
        input.binding.progressBar.setVisibility(View.VISIBLE);
        input.binding.logoImage.setVisibility(View.VISIBLE);

        input.binding.calibrationLabel.setEnabled(false);
        input.binding.sendCalibrationButton.setEnabled(false);
        String transmitterId = AppPrefs.getPrefs(input.getContext()).getString("transmitter_id_key", "");
        // The session start time stored in preferences is passed on as calibrationTime, with 0
        // when none is stored.
        final long calibrationTime = AppPrefs.getLong2(input.getContext(), "session_start_time", 0L);

        // refreshes the screen after two minutes
        input.fetchDisposable = new g.a.s.e.c.x<>(new Object())
                .h(2L, TimeUnit.MINUTES)
                .o(a.a())
                .t(new CalibrationRefreshConsumer(input), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d);
        // Kept in fetchDisposable so resetCalibrationUi can dispose the pending refresh, and added
        // to `disposables` so onPause handles it too.
        input.disposables.c(input.fetchDisposable);

        // The session Maybe is converted below, using its a() when it is a g.a.s.c.a and wrapping
        // it in f_2 otherwise.
        g.a.m_2 sessionMaybe = InfinovoDb.getInstance(input.getContext()).cgmSessionDao()
                .getCgmSessionMaybe(AppPrefs.getTransmitterId(input.getContext()), AppPrefs.getSessionStartTime(input.getContext()));
        // The session feeds LastCalibrationReadingFunction, then CalibrationLoader with the two
        // integer values; resetCalibrationUi is passed to i, and results go to HistoryDataObserver
        // or errors to CalibrationErrorHandler.
        input.disposables.c((sessionMaybe instanceof g.a.s.c.a ? ((g.a.s.c.a) sessionMaybe).a() : new g.a.s.e.d.f_2<>(sessionMaybe))
                .n(new LastCalibrationReadingFunction(input, transmitterId, calibrationTime))
                .j(new CalibrationLoader(input, cellNumber, finalCalNumber))
                .v(g.a.v.a.c)
                .o(a.a())
                .i(g.a.s.b.a.d, g.a.s.b.a.d, () -> input.resetCalibrationUi(), g.a.s.b.a.c)
                .t(new HistoryDataObserver(input, calibrationTime), new CalibrationErrorHandler(input), g.a.s.b.a.c, g.a.s.b.a.d));
    }

    /**
     * Undoes the progress display and input lock set by submitCalibration and disposes the
     * two-minute refresh if one was scheduled.
     */
    public final void resetCalibrationUi() {
        binding.progressBar.setVisibility(View.GONE);
        binding.logoImage.setVisibility(View.GONE);
        binding.calibrationLabel.setEnabled(true);
        binding.sendCalibrationButton.setEnabled(true);
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
    }

    /**
     * Set only by submitCalibration; null until the first submission, which is why
     * resetCalibrationUi checks it.
     */
    public g.a.p.c_2 fetchDisposable;
}
