/*
 * Shows the stored transmitter and sensor details and offers three actions: pairing a transmitter,
 * changing the sensor and adding a new device. onCreateView builds a TransmitterInfoBinding from
 * the inflated layout, and onActivityCreated fetches the MainViewModel shared with the activity.
 * onResume fills the text views from preferences, subscribes to the service-ready stream and to
 * the open CGM sessions, and sets the click listeners. The pair and change-sensor buttons decide
 * what to do from the sensorStatus field. onPause resets that field to UNKNOWN and calls d() on
 * disposables, which receives every subscription and removal made from onResume.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.TransmitterInfoBinding;
import app.ui.handlers.SessionRemainingTextUpdater;
import app.ui.handlers.SensorStatusConsumer;
import app.ui.handlers.TransmitterStatusFunction;
import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

import d.b.c.h_2;

import g.a.o.a.a;
import g.a.p.b_2;

import java.util.concurrent.atomic.AtomicReference;

public class TransmitterInfoFragment extends Fragment {
    /**
     * Null until onCreateView runs; onResume and every listener read the views through it, so they
     * assume the view exists.
     */
    public TransmitterInfoBinding binding;
    /**
     * Set in onActivityCreated, which the fragment lifecycle runs before onResume, so the
     * subscriptions and listeners created there can use it.
     */
    public MainViewModel viewModel;

    public TransmitterInfoFragment() {
        // the reference is created but not kept
        new AtomicReference<>(g.a.w.b_2.x);
    }

    /**
     * Receives each subscription made in onResume and each removeSensor call made by a button, so
     * one d() call in onPause reaches all of them.
     */
    public b_2 disposables = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflater passed in is not used, and no parent is given. The layout's root must be a
        // ScrollView, because the cast below throws ClassCastException for any other root type.
        View view = getLayoutInflater().inflate(R.layout.transmitter_info_fragment_layout, null, false);
        Button addNewDeviceButton = findRequiredView(view, R.id.add_new_device_button);
        TextView appVersionLable = findRequiredView(view, R.id.app_version_lable);
        TextView changeSensor = findRequiredView(view, R.id.change_sensor);
        TextView firmwareLabel = findRequiredView(view, R.id.firmware_label);
        TextView firmwareValue = findRequiredView(view, R.id.firmware_value);
        TextView pairTransmitter = findRequiredView(view, R.id.pair_transmitter);
        TextView remainingUsage = findRequiredView(view, R.id.remaining_usage);
        TextView sensorFactoryIdCoefficientIdLabel = findRequiredView(view, R.id.sensor_factory_id_coefficient_id_label);
        TextView sensorFactoryIdCoefficientIdValue = findRequiredView(view, R.id.sensor_factory_id_coefficient_id_value);
        TextView sensorFactoryIdCoefficientLabel = findRequiredView(view, R.id.sensor_factory_id_coefficient_label);
        TextView sensorFactoryIdCoefficientValue = findRequiredView(view, R.id.sensor_factory_id_coefficient_value);
        TextView sensorFactoryIdLabel = findRequiredView(view, R.id.sensor_factory_id_label);
        TextView sensorFactoryIdOriginalLabel = findRequiredView(view, R.id.sensor_factory_id_original_label);
        TextView sensorFactoryIdOriginalValue = findRequiredView(view, R.id.sensor_factory_id_original_value);
        TextView sensorFactoryIdValue = findRequiredView(view, R.id.sensor_factory_id_value);
        TextView sensorIdLabel = findRequiredView(view, R.id.sensor_id_label);
        TextView sensorIdValue = findRequiredView(view, R.id.sensor_id_value);
        TextView sensorStartedLabel = findRequiredView(view, R.id.sensor_started_label);
        TextView sensorStartedValue = findRequiredView(view, R.id.sensor_started_value);
        TextView sensorTitle = findRequiredView(view, R.id.sensor_title);
        TextView serialNumberLabel = findRequiredView(view, R.id.serial_number_label);
        TextView serialNumberValue = findRequiredView(view, R.id.serial_number_value);
        TextView startDate = findRequiredView(view, R.id.start_date);
        TextView testAppVersionLable = findRequiredView(view, R.id.test_app_version_lable);
        TextView transmitterTitle = findRequiredView(view, R.id.transmitter_title);
        ScrollView root = (ScrollView) view;
        // Every view looked up above goes into the binding, so a layout without one of these ids
        // fails here with its resource name rather than later.
        binding = new TransmitterInfoBinding(root, addNewDeviceButton, appVersionLable, changeSensor,
                firmwareLabel, firmwareValue, pairTransmitter, remainingUsage, sensorFactoryIdCoefficientIdLabel,
                sensorFactoryIdCoefficientIdValue, sensorFactoryIdCoefficientLabel, sensorFactoryIdCoefficientValue,
                sensorFactoryIdLabel, sensorFactoryIdOriginalLabel, sensorFactoryIdOriginalValue, sensorFactoryIdValue,
                sensorIdLabel, sensorIdValue, sensorStartedLabel, sensorStartedValue, sensorTitle,
                serialNumberLabel, serialNumberValue, startDate, testAppVersionLable, transmitterTitle);
        return root;
    }

    // Looks up a view the layout must contain, failing with its resource name otherwise.
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequiredView(View root, int id) {
        // The cast is unchecked because of erasure, so a view of the wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        T found = (T) root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * Starts as UNKNOWN. Only STOPPED and SENSOR_DUE_TO let the pair and change-sensor buttons go
     * ahead. It is public, so code outside this class can set it.
     */
    public CGMService.SensorStatus sensorStatus = CGMService.SensorStatus.UNKNOWN;

    @Override
    public void onResume() {
        super.onResume();
        // The version name "1.0.22" and the number 40 are fixed literals formatted into
        // R.string.app_version_number; they are not read from the package.
        binding.appVersionLable.setText(getString(R.string.app_version_number, "1.0.22", String.valueOf(40)));
        // "-" is shown when no transmitter id is stored.
        binding.serialNumberValue.setText(PrefsHelper.getString2(getContext(), "transmitter_id_key", "-"));
        String software = PrefsHelper.getString2(getContext(), "transmitter_software", "-");
        // A stored firmware value of "1.0.9" is displayed as "1.0.0"; every other value, including
        // the "-" default, is shown unchanged.
        if (software.equals("1.0.9")) {
            software = "1.0.0";
        }
        binding.firmwareValue.setText(software);
        binding.sensorIdValue.setText(PrefsHelper.getString2(getContext(), "sensor_id__key", "-"));
        binding.sensorFactoryIdValue.setText(PrefsHelper.getString2(getContext(), "factory_id", "-"));
        binding.sensorFactoryIdOriginalValue.setText(PrefsHelper.getString2(getContext(), "factory_id_original", "-"));
        binding.sensorFactoryIdCoefficientValue.setText(PrefsHelper.getString2(getContext(), "factory_id_coefficient", "-"));
        binding.sensorFactoryIdCoefficientIdValue.setText(PrefsHelper.getString2(getContext(), "factory_id_coefficient_id", "-"));
        // The service-ready stream is passed through TransmitterStatusFunction, and its results go
        // to SensorStatusConsumer. The subscription is added to disposables, so the d() call in
        // onPause reaches it and each onResume adds a fresh one.
        disposables.c(viewModel.serviceReadySubject.w(new TransmitterStatusFunction(this))
                .o(a.a())
                .t(new SensorStatusConsumer(this), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
        // The query uses the transmitter id and session start time stored at resume time. If
        // either changes while the screen is open, the remaining-usage text keeps following the
        // old pair until the next onResume.
        disposables.c(InfinovoDb.getInstance(getContext()).cgmSessionDao()
                .observeOpenSessions(PrefsHelper.getTransmitterId(getContext()), PrefsHelper.getSessionStartTime(getContext()))
                .v(g.a.v.a.c)
                .o(a.a())
                .t(new SessionRemainingTextUpdater(this), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));

        binding.pairTransmitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty transmitter id means nothing is paired, so the sensor is removed
                // without checking its status. Otherwise removal needs a stopped or due sensor.
                // Because onPause resets sensorStatus to UNKNOWN, a tap right after resuming shows
                // the still-running warning until the status is set again.
                if (PrefsHelper.getString2(getContext(), "transmitter_id_key", "").isEmpty() || sensorStatus == CGMService.SensorStatus.STOPPED || sensorStatus == CGMService.SensorStatus.SENSOR_DUE_TO) {
                    TransmitterInfoFragment.this.disposables.c(TransmitterInfoFragment.this.viewModel.removeSensor(new MainViewModel.IRemoveSensorCallback() {
                        @Override
                        public void onRemoveSensorSuccess() {
                            // After a successful removal the current activity is finished and
                            // SingleActivity is started with no extras. The add-device flow below
                            // passes targetFlag 1 to tell the two apart.
                            requireActivity().finish();
                            requireActivity().startActivity(new Intent(getContext(), SingleActivity.class));
                        }
                    }));
                } else {
                    h_2.a builder = new h_2.a(getContext());
                    builder.f(R.string.info_warning_title);
                    builder.b(R.string.info_warning_still_running);
                    builder.i();
                }
            }
        });

        binding.changeSensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: first a missing transmitter, then whether the sensor is
                // stopped or due, and only then the still-running warning.
                if (PrefsHelper.getString2(getContext(), "transmitter_id_key", "").isEmpty()) {
                    h_2.a builder = new h_2.a(getContext());
                    builder.f(R.string.info_warning_title);
                    builder.b(R.string.info_warning_no_transmitter);
                    builder.i();
                } else if (sensorStatus == CGMService.SensorStatus.STOPPED || sensorStatus == CGMService.SensorStatus.SENSOR_DUE_TO) {
                    // The stored sensor id is dropped before navigating, so the sensor-id screen
                    // starts without the old value.
                    PrefsHelper.remove2(getContext(), "sensor_id__key");
                    NavHostFragment.findNavController(TransmitterInfoFragment.this).navigate(R.id.info_to_sensor_id2, null, null);
                } else {
                    h_2.a builder = new h_2.a(getContext());
                    builder.f(R.string.info_warning_title);
                    builder.b(R.string.info_warning_still_running);
                    builder.i();
                }
            }
        });

        binding.addNewDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the get_history_data_ing flag is true, adding a device is refused with a
                // toast.
                if (!PrefsHelper.getBoolean2(getContext(), "get_history_data_ing", false)) {
                    // The ignore-flash flag is raised for as long as the dialog is up. Cancel
                    // resets it straight away; confirm resets it only after removeSensor reports
                    // success.
                    viewModel.setNeedIgnoreFlash(true);
                    h_2.a builder = new h_2.a(getContext(), R.style.AlertDialogTheme);
                    builder.b(R.string.add_new_device_alert);
                    builder.setCancelable(false);
                    builder.e(R.string.dialog_event_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            TransmitterInfoFragment.this.disposables.c(TransmitterInfoFragment.this.viewModel.removeSensor(new MainViewModel.IRemoveSensorCallback() {
                                @Override
                                public void onRemoveSensorSuccess() {
                                    viewModel.setNeedIgnoreFlash(false);
                                    dialog.dismiss();
                                    requireActivity().finish();
                                    // The targetFlag extra with value 1 is passed to
                                    // SingleActivity so it can tell this restart from the one the
                                    // pair button makes.
                                    requireActivity().startActivity(new Intent(getContext(), SingleActivity.class).putExtra("targetFlag", 1));
                                }
                            }));
                        }
                    });
                    builder.d(getResources().getString(R.string.startup_pairing_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            viewModel.setNeedIgnoreFlash(false);
                            dialog.dismiss();
                        }
                    });
                    builder.i();

                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.reading_history_later), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = d.h.b.h_2.L(getActivity()).a(MainViewModel.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This ends what onResume added, so repeated resume and pause cycles do not pile up
        // subscriptions.
        disposables.d();
        // Resetting the status forces the buttons back to the still-running path until a new
        // status is set after the next resume.
        sensorStatus = CGMService.SensorStatus.UNKNOWN;
    }

}
