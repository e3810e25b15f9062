/*
 * Pairing screen for a glucose transmitter: the user types a seven-character ID and a
 * four-character PIN into one field, shown as "XXXXXXX-XXXX", and starts a Bluetooth scan or a
 * simulated demo pairing. onCreateView builds the WizardViewHolder, onViewCreated wires the field
 * formatter and the buttons, and onActivityCreated waits for the CGMService from MainViewModel
 * before subscribing to its Bluetooth and status streams. Those streams, the button handlers and a
 * one-minute timeout subscription all share the binding, the CGMService reference, the notifier
 * and connectionSubscription. Sensor status changes drive the title text and back-button state,
 * and store the transmitter ID once a connected status arrives.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.WizardViewHolder;
import app.alarm.AlarmNotifier;
import app.export.excel.PrefsHelper;
import app.export.excel.DeviceInfo;
import app.sensor.setup.ScanCancelHandler;
import app.sensor.setup.TransmitterPairingHandler;
import app.sensor.setup.ShowKeyboardClickListener;
import app.sensor.setup.CgmIdHelperClickListener;
import app.sensor.setup.AddSensorNextClickListener;
import app.sensor.setup.DismissOnlyListener;
import app.sensor.setup.RetryDialogListener;

import com.infinovo.androidmixp3share.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import g.a.s.b.Functions;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.concurrent.TimeUnit;

public class AddSensorFragment extends Fragment {
  public MainViewModel viewModel;
  public CGMService cgmService;
  public AlarmNotifier notifier;

  /**
   * Holds only the pending timeout started by the next button; it is disposed on back, on status
   * cases 9 and 11, on demo success and on teardown, and it is also added to disposables.
   */
  public Disposable connectionSubscription;
  public CompositeDisposable disposables = new CompositeDisposable();

  public WizardViewHolder binding;
  /**
   * Set true when pairing starts and false on back or timeout; no shown code reads it.
   */
  public boolean isPairing = false;
  public boolean isFromQr;
  /**
   * Computed in onTextChanged and applied in afterTextChanged once the dash has been re-inserted.
   */
  public int cursorPosition;
  /**
   * The last text produced by afterTextChanged, compared in onTextChanged to detect a deletion
   * that removed only the dash.
   */
  public String formattedId;
  /**
   * Kept so the retry and dismiss listeners can reach the dialog shown on timeout.
   */
  public AlertDialog pairFailedDialog;

  public static final int DEFAULT_FLAGS = 0;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup parent,
      Bundle savedInstanceState) {

    // Inflates with the startup theme, whatever theme the host activity uses.
    LayoutInflater themedInflater = inflater.cloneInContext(
        new ContextThemeWrapper(getActivity(), R.style.StartupStyle));

    // No parent is passed, so the root is not attached; the root must be a ScrollView because it
    // is cast to one below.
    View view = themedInflater.inflate(R.layout.add_sensor_fragment_layout_new, null, false);
    // id is reassigned before each lookup, so on the first missing view it still holds that view's
    // ID and the exception below can name it.
    int id = R.id.cancel_pairing_button;
    Button cancelPairingButton = view.findViewById(id);
    if (cancelPairingButton != null) {
      id = R.id.cgm_id_group;
      ConstraintLayout cgmIdGroup = view.findViewById(id);
      if (cgmIdGroup != null) {
        id = R.id.cgm_id_label;
        EditText cgmIdLabel = view.findViewById(id);
        if (cgmIdLabel != null) {
          id = R.id.cgm_id_prefix;
          TextView cgmIdPrefix = view.findViewById(id);
          if (cgmIdPrefix != null) {
            id = R.id.cgm_pin_edit;
            EditText cgmPinEdit = view.findViewById(id);
            if (cgmPinEdit != null) {
              id = R.id.cgm_pin_label;
              TextView cgmPinLabel = view.findViewById(id);
              if (cgmPinLabel != null) {
                id = R.id.connection_status;
                TextView connectionStatus = view.findViewById(id);
                if (connectionStatus != null) {
                  id = R.id.iv_back;
                  ImageView ivBack = view.findViewById(id);
                  if (ivBack != null) {
                    id = R.id.logo_image;
                    ImageView logoImage = view.findViewById(id);
                    if (logoImage != null) {
                      id = R.id.need_help;
                      TextView needHelp = view.findViewById(id);
                      if (needHelp != null) {
                        id = R.id.start_pairing_button;
                        Button startPairingButton = view.findViewById(id);
                        if (startPairingButton != null) {
                          id = R.id.transmitter_id_label;
                          TextView transmitterIdLabel = view.findViewById(id);
                          if (transmitterIdLabel != null) {
                            id = R.id.transmitter_id_title;
                            TextView transmitterIdTitle = view.findViewById(id);
                            if (transmitterIdTitle != null) {
                              id = R.id.transmitter_pin_help;
                              TextView transmitterPinHelp = view.findViewById(id);
                              if (transmitterPinHelp != null) {
                                // Built only after all fourteen lookups succeed; any null jumps
                                // straight to the exception after the nested ifs.
                                binding = new WizardViewHolder(
                                    (ScrollView) view,
                                    cancelPairingButton,
                                    cgmIdGroup,
                                    cgmIdLabel,
                                    cgmIdPrefix,
                                    cgmPinEdit,
                                    cgmPinLabel,
                                    connectionStatus,
                                    ivBack,
                                    logoImage,
                                    needHelp,
                                    startPairingButton,
                                    transmitterIdLabel,
                                    transmitterIdTitle,
                                    transmitterPinHelp);

                                notifier = new AlarmNotifier(getContext(), false);

                                // Only the next button is shown at first; the back button appears
                                // while pairing and acts as cancel.
                                binding.backButton.setVisibility(View.GONE);
                                binding.nextButton.setVisibility(View.VISIBLE);

                                // The icon and its listener are enabled only when the "isFromQR1"
                                // argument is true; with no arguments isFromQr stays false.
                                if (getArguments() != null) {
                                  isFromQr = getArguments().getBoolean("isFromQR1");
                                  if (isFromQr) {
                                    binding.iconView.setVisibility(View.VISIBLE);
                                    binding.iconView.setOnClickListener(new AddSensorNextClickListener(this));
                                  }
                                }
                                return binding.scrollView;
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
        }
      }
    }
    // Reached only when a lookup returned null, so id names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // viewModel is assigned here, so onDestroyView relies on this method having run.
    viewModel = d.h.b.h_2.L(getActivity()).a(MainViewModel.class);
    viewModel.setNeedIgnoreFlash(true);
    // The function runs for each value from serviceReadySubject; it stores the service, subscribes
    // to its streams, and returns getSensorStatus(), whose values reach the consumer below as
    // SensorStatus.
    disposables.add(viewModel.serviceReadySubject
        .w(new Function() {

          @Override
          public Object apply(Object o) throws Exception {
            // Stored in the field so the button handlers and onDestroyView can reach the service;
            // until then the next button returns without doing anything.
            CGMService s = (CGMService) o;
            cgmService = s;
            // Both service subscriptions go into disposables, so onDestroyView and onDestroy end
            // them with the rest.
            disposables.add(cgmService.observeBluetoothEnabled()
                .o(AndroidSchedulers.mainThread())
                .subscribe(new ScanCancelHandler(AddSensorFragment.this), Functions.e, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER));
            disposables.add(
                cgmService.cgmStatusSubject.o(AndroidSchedulers.mainThread())
                    .subscribe(new TransmitterPairingHandler(AddSensorFragment.this), Functions.e, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER));
            Log.i("AddSensorFragment", "getSensorStatus AddSensorFragment");
            return cgmService.getSensorStatus();
          }
        })
        .o(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<CGMService.SensorStatus>() {

          // Runs on the main thread, so it may touch the views directly; cases 8 and 9 return
          // early and log nothing further.
          @Override
          public void accept(CGMService.SensorStatus sensorStatus) throws Exception {
            String status;
            // Cases are the SensorStatus ordinals
            switch (sensorStatus.ordinal()) {
              case 8:
                binding.backButton.setEnabled(true);
                Log.d("appdev", "DISCONNECTED");
                binding.titleText.setText(R.string.startup_connection_failed);
                return;

              // Besides showing failure, this cancels the pending one-minute timeout so the
              // failure dialog does not also appear.
              case 9:
                binding.backButton.setEnabled(true);
                binding.titleText.setText(R.string.startup_connection_failed);
                if (connectionSubscription != null) {
                  connectionSubscription.dispose();
                }
                return;

              // Only the title changes; the back button keeps its current enabled state.
              case 10:
                binding.titleText.setText(R.string.startup_connecting);
                status = "CONNECTING";
                break;

              // Back is disabled while connected, and the timeout is disposed because pairing has
              // succeeded.
              case 11:
                binding.titleText.setText(R.string.startup_connecting);
                binding.backButton.setEnabled(false);
                // Device type 1, 2 or 3 picks the "GN-", "JN-" or "KN-" prefix before the first
                // seven ID characters; for example, type 2 with "ABCDEFG-1234" stores
                // "JN-ABCDEFG". Any other type stores an empty string.
                int deviceType = PrefsHelper.getInt2(getContext(), "i3_device_yes", 0);
                String mmValue = "";
                if (deviceType == 1) {
                  mmValue = "GN-" + binding.inputField.getText().toString().substring(0, 7);
                } else if (deviceType == 2) {
                  mmValue = "JN-" + binding.inputField.getText().toString().substring(0, 7);
                } else if (deviceType == 3) {
                  mmValue = "KN-" + binding.inputField.getText().toString().substring(0, 7);
                }
                PrefsHelper.putString2(getContext(), "transmitter_id_key", mmValue);
                if (connectionSubscription != null) {
                  connectionSubscription.dispose();
                }
                status = "CONNECTED";
                break;

              case 13:
                binding.titleText.setText(R.string.startup_connecting);
                status = "SCANNING";
                break;

              // performClick runs the back handler, which resets the buttons, clears the title,
              // stops the scan and disposes the timeout.
              case 14:
                binding.backButton.setEnabled(true);
                binding.titleText.setText(R.string.startup_scanning_failed);
                binding.backButton.performClick();
                notifier.showNotification(getString(R.string.system_ready), "");
                status = "SCANNING_FAILED";
                break;

              default:
                status = "Unhandled CGM status in AddFragment: " + sensorStatus;
                break;
            }
            Log.d("appdev", status);
          }
        }, Functions.e, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER));

    // Input and next start disabled here; onResume, which runs after this method, enables the
    // field and sets next by length.
    binding.nextButton.setEnabled(false);
    binding.nextButton.setEnabled(false);
    binding.nextButton.setBackgroundColor(
        getResources().getColor(R.color.pair_screen_gn_text));
    binding.inputField.setEnabled(false);

    // Prefills the field from a stored ID and PIN joined by a dash, only when both are non-empty;
    // the watcher added in onViewCreated reformats the text.
    String userId = PrefsHelper.getString2(getContext(), "cgm_copy_id", "");
    String pin = PrefsHelper.getString2(getContext(), "cgm_copy_pin", "");
    if (!userId.equals("") && !pin.equals("")) {
      binding.inputField.setText(userId + "-" + pin);
    }
  }

  /**
   * Tears down everything this view started: all subscriptions, the timeout, any running scan, and
   * the ignore-flash flag set in onActivityCreated.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    disposables.clear();
    if (connectionSubscription != null) {
      connectionSubscription.dispose();
    }
    if (cgmService != null) {
      // Uses the same broadcast string as the back button, so leaving the screen is treated like
      // cancelling.
      cgmService.stopScanAndBroadcast("appdev.scanning_canceled");
    }
    if (notifier != null) {
      notifier.showNotification(getString(R.string.system_ready), "");
    }
    viewModel.setNeedIgnoreFlash(false);
  }

  @Override
  public void onDestroy() {
    // clear() ends any subscriptions still held while keeping the CompositeDisposable usable, so a
    // second clear after onDestroyView is harmless.
    super.onDestroy();
    disposables.clear();
    if (connectionSubscription != null) {
      connectionSubscription.dispose();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    PrefsHelper.getBoolean2(getContext(), "location_permission_requested", false);
    boolean isInputFull;
    // Twelve characters is the full "XXXXXXX-XXXX" form, so next is enabled only for a complete ID
    // and PIN.
    if (binding.inputField.getText().length() == 12) {
      isInputFull = true;
    } else {
      isInputFull = false;
    }
    binding.nextButton.setBackgroundColor(getResources().getColor(
        isInputFull ? R.color.colorAccent : R.color.pair_screen_gn_text));
    binding.nextButton.setEnabled(isInputFull);
    binding.inputField.setEnabled(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Tapping anywhere in the container goes to ShowKeyboardClickListener.
    binding.container.setOnClickListener(new ShowKeyboardClickListener(this));
    binding.inputField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Tracks where the cursor belongs after the "XXXXXXX-XXXX" formatting is applied
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change at position 0 of at most one character, with the cursor at 0, is skipped and
        // leaves cursorPosition unchanged.
        if (start != 0 || count <= 1 || binding.inputField.getSelectionStart() != 0) {
          String text = s.toString().replaceAll("-", "");
          if (text != null && text.replaceAll(" ", "").length() != 0) {
            // Insertions and replacements move the cursor past the new text, one step further when
            // it would land on the dash slot; deletions fall to the else branch.
            if (before <= 0 || count != 0) {
              // Example: typing the seventh character gives start 7 and count 1, and 8 % 8 is 0,
              // so the cursor goes to 9, past the dash that afterTextChanged will add.
              if ((start + count) % 8 == 0) {
                cursorPosition = start + count + 1;
              } else {
                cursorPosition = start + count;
              }
            } else {
              // Deletion: the cursor stays where the removed text began.
              cursorPosition = start;

              if (formattedId != null && formattedId.length() != 0) {
                // Only the separator was deleted: remove the character before it instead
                if (text.equals(formattedId.replaceAll("-", ""))) {
                  StringBuilder sb = new StringBuilder(formattedId);
                  sb.deleteCharAt(start - 1);
                  cursorPosition = start - 1;
                  binding.inputField.setText(sb.toString());
                }
              }
            }
          }
        }
      }

      // Strips every dash and rebuilds the text with one dash after the seventh character when
      // more characters follow, then updates the next button.
      @Override
      public void afterTextChanged(Editable s) {
        String text = binding.inputField.getText().toString();
        String formattedText = "";
        if (text != null && text.length() != 0) {
          if (!TextUtils.isEmpty(text)) {
            String input = text.replaceAll("-", "");
            if (!TextUtils.isEmpty(input)) {
              StringBuilder sb = new StringBuilder();

              // Example: "ABCDEFG1234" becomes "ABCDEFG-1234"; with exactly seven characters no
              // trailing dash is added, because i equals the length.
              for(int i = 1; i <= input.length(); ++i) {
                if (i % 7 == 0 && i != input.length()) {
                  sb.append(input.charAt(i - 1) + "-");
                } else {
                  sb.append(input.charAt(i - 1));
                }
              }

              formattedText = sb.toString();
            }
          }

          // Saved before setText, so the nested watcher call that setText causes sees the new
          // formatted value.
          formattedId = formattedText;
          // setText only when formatting changed something, so the nested call finds the text
          // already formatted and goes no further.
          if (!formattedText.equals(text)) {
            binding.inputField.setText(formattedText);
            // The cursor is clamped to the text length, since cursorPosition can point past the
            // end after a deletion.
            binding.inputField.setSelection(cursorPosition > formattedText.length() ? formattedText.length() : cursorPosition);
          }

          boolean isCompleteInputValid = false;
          // Checks the Editable passed in after any reformatting above; twelve characters means
          // the ID and PIN are complete.
          if (s.length() == 12) {
            isCompleteInputValid = true;
          }

          binding.nextButton.setBackgroundColor(getResources().getColor(
              isCompleteInputValid ? R.color.colorAccent : R.color.pair_screen_gn_text));
          binding.nextButton.setEnabled(isCompleteInputValid);
        }
      }
    });
    // AllCaps uppercases typed letters and LengthFilter caps the field at twelve characters, the
    // full formatted size.
    binding.inputField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
    binding.descriptionText.setOnClickListener(new CgmIdHelperClickListener(this));
    binding.nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Pairing needs Bluetooth on, a ready service and location enabled; each failing check
        // shows a toast or returns without changing state.
        if (viewModel.getBleStatue()) {
          if (cgmService == null) {
            return;
          }
          if (!DeviceInfo.isLocationEnabled(getContext())) {
            Toast.makeText(getContext(), "Turn On Your Location", Toast.LENGTH_SHORT).show();
          } else {

            isPairing = true;
            // Characters 8 to 11 are the PIN after the dash; the ID part is characters 0 to 6.
            String pin = binding.inputField.getText().toString().substring(8, 12);
            PrefsHelper.putString2(getContext(), "cgm_pin", pin);
            binding.titleText.setText(R.string.startup_connecting);
            binding.nextButton.setEnabled(false);
            binding.inputField.setEnabled(false);
            // Demo transmitter: simulate a successful pairing without scanning
            if (binding.inputField.getText().toString().substring(0, 7).equals("ABC0000") && binding.inputField.getText().toString().substring(8, 12).equals("1234")) {
              (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                  // First of three 400 ms steps, so the demo pairing walks through found,
                  // connecting and connected in about 1200 ms.
                  binding.titleText.setText(R.string.startup_device_found);
                  (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      binding.titleText.setText(R.string.startup_connecting);
                      (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          // Finishes the demo path as a real connection would: it cancels the
                          // timeout, stores a "GN-" ID and an empty MAC, and navigates home.
                          binding.titleText.setText(R.string.startup_connected);
                          notifier.showNotification(getString(R.string.notification_transmitter_connected), "");
                          if (connectionSubscription != null) {
                            connectionSubscription.dispose();
                          }
                          String transmitterId = "GN-" + binding.inputField.getText().toString().substring(0, 7);
                          PrefsHelper.putString2(getContext(), "transmitter_id_key", transmitterId);
                          PrefsHelper.putString2(getContext(), "transmitter_mac_key", "");
                          NavHostFragment.findNavController(AddSensorFragment.this).navigate(R.id.add_sensor_to_home, null, null);
                        }
                      }, 400);
                    }
                  }, 400);
                }
              }, 400);
            } else {
              // Scans for the real transmitter using the seven-character ID; the results arrive
              // through the status subscriptions set up in onActivityCreated.
              cgmService.startScan2(binding.inputField.getText().toString().substring(0, 7), 1);
            }
            // Swaps next for back, which now serves as cancel for the running attempt.
            binding.backButton.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.INVISIBLE);
            // Pairing times out after one minute
            final Object object = new Object();
            g.a.g_2<Object> observable = new g.a.s.e.c.x<>(object);
            // connectionSubscription is set again on each tap, so only the latest attempt can be
            // disposed through it.
            connectionSubscription = observable.h(1, TimeUnit.MINUTES)
                .o(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object o) {
                    // When the timer fires, the back handler resets the UI and stops the scan
                    // before the failure dialog is built.
                    binding.backButton.performClick();
                    notifier.showNotification(getString(R.string.system_ready), "");
                    isPairing = false;

                    // Restart maps to RetryDialogListener and cancel to DismissOnlyListener; both
                    // get this fragment.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
                    builder.setTitle(R.string.pair_failed_title);
                    builder.setMessage(R.string.transmitter_pair_failed_cause);
                    builder.setPositiveButton(R.string.startup_restart_pairing_button, new RetryDialogListener(AddSensorFragment.this));
                    builder.setNegativeButton(getResources().getString(R.string.startup_pairing_cancel), new DismissOnlyListener(AddSensorFragment.this));
                    pairFailedDialog = builder.create();
                    pairFailedDialog.show();
                  }
                }, Functions.e, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER);
            // Also added to disposables so teardown ends the timer even if it has been replaced in
            // the field.
            disposables.add(connectionSubscription);
          }
        } else {
          Toast.makeText(getContext(), getResources().getString(R.string.snackbar_ble_off), Toast.LENGTH_SHORT).show();
        }

      }
    });
    binding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag and the enabled states reset even with no service; the rest needs cgmService
        // because it talks to the service.
        isPairing = false;
        binding.nextButton.setEnabled(true);
        binding.inputField.setEnabled(true);
        if (cgmService != null) {
          // Emits NO_SENSOR into the service's status subject before stopping the scan.
          cgmService.sensorStatusSubject.onNext(CGMService.SensorStatus.NO_SENSOR);
          cgmService.stopScanAndBroadcast("appdev.scanning_canceled");
          binding.backButton.setVisibility(View.GONE);
          binding.nextButton.setVisibility(View.VISIBLE);
          // Clears the status title that the pairing steps set.
          binding.titleText.setText("");
          if (connectionSubscription != null) {
            connectionSubscription.dispose();
          }
          notifier.showNotification(getString(R.string.system_ready), "");
        }
      }
    });

    // The superclass call comes after all listeners are attached.
    super.onViewCreated(view, savedInstanceState);
  }
}
