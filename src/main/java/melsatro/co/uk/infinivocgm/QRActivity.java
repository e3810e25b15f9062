/*
 * Runs the screen that pairs a CGM transmitter, either by scanning its QR label with the camera or
 * by picking and cropping a gallery photo that PairingCheckTask then checks. A valid scan saves
 * the label's trailing 12-character serial and its lot to preferences, pauses capture and starts
 * the Bluetooth permission request, whose outcome is handled by callback objects that receive this
 * activity. onCreate joins location state from a broadcast receiver with Bluetooth state from
 * CGMService to show or hide a snackbar warning. Once the service is ready, it also subscribes to
 * the service's Bluetooth, pairing-status and sensor-status streams. initCapture must run before
 * decoding starts, and onDestroy releases the receiver, subscriptions, dialogs and capture
 * manager. Static helpers take the activity as a parameter and work on its public fields.
 */
package melsatro.co.uk.infinivocgm;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.util.MyApplication;
import melsatro.co.uk.infinivocgm.view.QrView;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.pairing.QrCallbackArgs;
import app.pairing.PairingCheckTask;
import app.pairing.DelayedScanStartCallback;
import app.pairing.BluetoothPermissionCallback;
import app.pairing.ScanStateObserver;
import app.pairing.PairActivityClickListener;
import app.pairing.PairingStatusObserver;
import app.pairing.PermissionSettingsForwarder;
import app.pairing.GalleryPickClickListener;
import app.pairing.PermissionRationaleForwarder;
import app.ble.cgm.CalibrationCodeChecker;
import app.ui.handlers.SensorConnectDialog;
import app.ui.handlers.ConnectingDialog;
import app.ui.handlers.SensorErrorDialog;
import app.ui.handlers.SensorFailedDialog;
import app.ui.handlers.ReAddSensorDialog;
import app.alarm.AlarmNotifier;
import app.export.excel.AppPrefs;
import b.a.a.a.v1.BarcodeCaptureManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.infinovo.androidmixp3share.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import d.b.c.i_2;
import d.h.b.h_2;

import e.m.a.f.f0;

import g.a.g_2;
import g.a.p.b_2;
import g.a.r.e_2;

import java.io.File;
import java.util.Arrays;

public class QRActivity extends i_2 {
    public static final String TAG = QRActivity.class.getSimpleName();

    public DecoratedBarcodeView barcodeView;
    public BarcodeCaptureManager captureManager;
    /**
     * While true, onPause and onResume do not touch the capture manager; resetScanState clears it
     * together with resultPending.
     */
    public boolean captureLocked = false;

    public b_2 disposables = new b_2();
    public g.a.p.c_2 sensorStatusDisposable;
    public QrView viewfinderView;

    public MainViewModel viewModel;

    /**
     * Set to true when a Bluetooth permission request starts; the next call logs its value.
     */
    public boolean bluetoothPermissionRequesting = false;
    public boolean resultPending = false;

    // ready to take a new scan result
    public void resetScanState() {
        captureLocked = false;
        resultPending = false;
    }

    public AlarmNotifier statusNotifier;

    public CGMService cgmService;

    public ConnectingDialog bluetoothDialog = null;
    public SensorConnectDialog errorDialog = null;

    public ReAddSensorDialog cgmIdDialog = null;
    public SensorErrorDialog transmitterBoxDialog;

    public SensorFailedDialog loadingDialog;
    public Snackbar snackbar;
    public LinearLayout imageLayout;
    public LinearLayout manualLayout;
    public RelativeLayout rootLayout;

    /**
     * Read from preferences in onCreate; when both are non-empty the user is asked to re-add that
     * sensor instead of scanning.
     */
    public String cgmCopyId, cgmCopyPin;
    /**
     * Receives location-enabled values from onCreate and from locationReceiver; it is one of the
     * two inputs behind the snackbar warning.
     */
    public g.a.w.a<Boolean> locationStateSubject = g.a.w.a.y(true);
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other broadcast, or one with a null action, is ignored.
            if (intent.getAction() != null
                    && intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
                LocationManager locationManager = (LocationManager)
                        context.getSystemService(Context.LOCATION_SERVICE);

                // With no LocationManager nothing is pushed, so the last known state stands.
                if (locationManager != null) {
                    boolean isLocationEnabled = d.h.f.a.a(locationManager);
                    locationStateSubject.onNext(isLocationEnabled);
                }
            }
        }
    };
    /**
     * The last 12 characters of the most recent valid scan, and null before one. When the
     * connected status arrives, its first 7 characters build the stored transmitter ID.
     */
    public String transmitterSerial;

    public static void checkBluetoothPermission(QRActivity activity)
    {
        Log.i(TAG, "checkBluetoothPermission isBluetoothPermissionRequesting=" + activity.bluetoothPermissionRequesting);
        activity.bluetoothPermissionRequesting = true;

        String[] permissions;
        // Android 12 (S) added the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions; the
        // legacy pair is requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[] {Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN};
        } else {
            permissions = new String[] {Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN};
        }

        f0 permissionBuilder = new e.m.a.a(activity).a(permissions);
        permissionBuilder.i_4 = true;

        // The rationale and settings forwarders and the result callback each get this activity so
        // they can act on it.
        permissionBuilder.r = new PermissionRationaleForwarder(activity);
        permissionBuilder.s = new PermissionSettingsForwarder(activity);

        permissionBuilder.e(new BluetoothPermissionCallback(activity));
    }

    /**
     * Extracts the transmitter lot from the scanned QR content.
     * Only a lot that starts with "T" or "X" is accepted, otherwise null is returned.
     */
    public static String extractTransmitterLot(QRActivity activity, String qrContent)
    {
        String result = null;
        if (activity.isValidQrCode(qrContent))
        {
            // Drops the 12-character serial at the end so the search only covers the fields before
            // it; a 45-character code leaves 33 characters.
            String qrContentNoSn = qrContent.substring(0, qrContent.length() - 12);
            int iT = qrContentNoSn.indexOf("10T");
            // "10T" missing (index -1) or found before index 10 makes "10X" the marker searched
            // instead; if that is missing too, iT is -1 and the result stays null.
            if (iT < 10)
            {
                iT = qrContentNoSn.indexOf("10X");
            }

            // Example: "10T" at index 20 gives lotStart 22, the 'T', and lotEnd 32, so the
            // stripped text must be longer than 32 characters.
            if (iT > 10)
            {
                // the lot begins with the "T" or "X" of the field marker
                int lotStart = iT + 2;
                int lotEnd = lotStart + 10;
                if (qrContentNoSn.length() > lotEnd)
                {
                    result = qrContentNoSn.substring(lotStart, lotEnd);
                    if (!result.startsWith("T") && !result.startsWith("X")) {
                        result = null;
                    }
                }
            }
        }

        // Logs the whole scanned content together with the lot, including a null lot.
        Log.i(TAG, String.format("getQrTransmitterLotFromQrCode qrContent=%s, lot=%s", qrContent, result));
        return result;
    }

    public static void showCorrectHintDialog(QRActivity activity) {
        // setCancelable(false) stops back presses and outside touches from closing the hint; the
        // dialog is given a DelayedScanStartCallback for this activity.
        activity.transmitterBoxDialog = new SensorErrorDialog(activity, new DelayedScanStartCallback(activity), R.mipmap.ic_transmitter_box, activity.getResources().getString(R.string.string_correct_hint2));
        activity.transmitterBoxDialog.setCancelable(false);
        activity.transmitterBoxDialog.show();
    }

    public final void initCapture() {
        // Any earlier manager is destroyed first so two managers are never bound to the same
        // barcodeView.
        if (captureManager != null) {
            captureManager.onDestroy();
            captureManager = null;
        }

        captureManager = new BarcodeCaptureManager(this, barcodeView);
        // Scanning options come from the Intent that launched this activity; no saved state is
        // passed.
        captureManager.initializeFromIntent(this.getIntent(), null);
        captureManager.resultCallback = new BarcodeCaptureManager.ResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data)
            {
                String scanContents = e.h.d.p.a.a.b(resultCode, data).a_4;
                // Null contents mean nothing was read; no dialog appears and scanning state is
                // left as it was.
                if (scanContents != null) {
                    if (isValidQrCode(scanContents)) {
                        // Example: a 40-character code gives the serial at indices 28 to 39.
                        transmitterSerial = scanContents.substring(scanContents.length() - 12);
                        String lot = extractTransmitterLot(QRActivity.this, scanContents);
                        AppPrefs.setTransmitterLotWithSn(getApplicationContext(), transmitterSerial, lot);

                        viewfinderView.setAnim(true);
                        // Capture is paused before the permission flow so scanning stops while
                        // pairing goes on.
                        captureManager.onPause();

                        checkBluetoothPermission(QRActivity.this);
                    } else {
                        // Non-null content that fails isValidQrCode shows the hint dialog instead
                        // of pairing.
                        showCorrectHintDialog(QRActivity.this);
                    }
                }
            }
        };
    }

    /**
     * The two request codes only need to differ so onActivityResult can tell a gallery pick from a
     * crop result.
     */
    public int pickImageRequestCode = 2024;
    public int cropImageRequestCode = 2026;
    /**
     * Both crop fields are set once by the instance initializer below.
     */
    public File cropTempFile;
    public Uri cropOutputUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick or crop, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                try {
                    Uri uri = data.getData();
                    startCrop(uri);
                } catch (Exception e) {
                    String pickImagePath = CalibrationCodeChecker.getRealPathFromUri(MyApplication.instance, data.getData());
                    new PairingCheckTask(QRActivity.this, pickImagePath).execute(pickImagePath);
                }
            }else if (requestCode == cropImageRequestCode) {
                // The crop is asked not to return data, so its result is read from the fixed
                // output file rather than from the Intent.
                String pickImagePath = CalibrationCodeChecker.getRealPathFromUri(MyApplication.instance,cropOutputUri);
                new PairingCheckTask(QRActivity.this, pickImagePath).execute(pickImagePath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the activity finishes, the application returns to its home screen.
        MyApplication.instance.backHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        // The receiver is registered only on Android Q and later. onDestroy checks the same
        // version because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerReceiver(locationReceiver, filter);
            LocationManager locationManager = (LocationManager)
                    getSystemService(LOCATION_SERVICE);
            // A missing LocationManager counts as enabled, so no location warning shows.
            boolean locationEnabled = locationManager == null
                    || d.h.f.a.a(locationManager);
            locationStateSubject.onNext(locationEnabled);
        }

        MyApplication.instance.currentActivity = this;
        MyApplication.instance.addActivity(this);

        setContentView(R.layout.activity_qr);

        // The view model's serviceReadySubject is where both subscription chains below get the
        // CGMService.
        viewModel = h_2.L(this).a(MainViewModel.class);
        statusNotifier = new AlarmNotifier(this, false);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.dbv);
        viewfinderView = barcodeView.findViewById(R.id.zxing_viewfinder_view);
        manualLayout = (LinearLayout) findViewById(R.id.ll_manually);
        imageLayout = (LinearLayout) findViewById(R.id.ll_image);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);

        manualLayout.setOnClickListener(new PairActivityClickListener(this));
        imageLayout.setOnClickListener(new GalleryPickClickListener(this));

        // These shared error, completion and subscribe handlers are passed to every subscription
        // in this method.
        e_2<Throwable> onError = g.a.s.b.a.e_4;
        g.a.r.a onComplete = g.a.s.b.a.c;
        e_2<Object> onSubscribe = g.a.s.b.a.d;

        // pair.first carries the location state and pair.second the Bluetooth state, built from
        // CGMService::observeBluetoothState on the service from serviceReadySubject.
        disposables.c(g_2.c(
                locationStateSubject,
                viewModel.serviceReadySubject.w(CGMService::observeBluetoothState).r(false),
                (locationState, bleState) -> new Pair<>(locationState, bleState)
        ).o(g.a.o.a.a.a())
                .t(pair -> {
                    // Example: location off and Bluetooth on gives only the location alert. With
                    // both off, the two strings are joined with no separator and then trimmed.
                    String locationMsg = pair.first ? "" :
                            getString(R.string.location_off_alert);
                    String bleMsg = pair.second ? "" :
                            getString(R.string.snackbar_ble_off);

                    if (pair.first && pair.second) {
                        // both enabled: hide the warning
                        if (snackbar != null) {
                            snackbar.dismiss();
                        }
                    } else if (snackbar != null) {
                        // An existing snackbar is reused; only its text changes before it is shown
                        // again.
                        snackbar.setText((locationMsg + bleMsg).trim());
                        snackbar.show();

                    } else {
                        // Built once, with LENGTH_INDEFINITE, so it stays on screen until the
                        // branch above dismisses it.
                        snackbar = Snackbar.make(rootLayout, (locationMsg + bleMsg).trim(),
                                BaseTransientBottomBar.LENGTH_INDEFINITE);
                        // The cast expects the snackbar view's layout params to be
                        // FrameLayout.LayoutParams.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
                        params.gravity = Gravity.BOTTOM;
                        snackbar.getView().setLayoutParams(params);
                        snackbar.setBackgroundTint(getResources().getColor(R.color.snackbar_background));
                        snackbar.setTextColor(getResources().getColor(R.color.snackbar_text));
                        snackbar.show();
                    }
                }, onError, onComplete, onSubscribe)
        );

        disposables.c(viewModel.serviceReadySubject.w(cgmService1 -> {
            // Keeping the service lets onDestroy send it the scanning-cancel action. The two
            // subscriptions added here go into disposables, which onDestroy also handles.
            cgmService = cgmService1;
            disposables.c(cgmService1.observeBluetoothState()
                    .o(g.a.o.a.a.a())
                    .t(new ScanStateObserver(QRActivity.this), onError, onComplete, onSubscribe)
            );

            disposables.c(cgmService.cgmStatusSubject.o(g.a.o.a.a.a())
                    .t(new PairingStatusObserver(QRActivity.this), onError, onComplete, onSubscribe)
            );

            Log.i(TAG, "getSensorStatus QRActivity");
            // The sensor statuses from this returned stream reach the accept method below.
            return cgmService1.observeSensorStatus();
        })
                .o(g.a.o.a.a.a())
                .t(new e_2<CGMService.SensorStatus>() {
                    @Override
                    public void accept(CGMService.SensorStatus s) {
                        String message;
                        // statuses are matched by their ordinal
                        switch (s.ordinal())
                        {
                            // Ordinal values depend on the declaration order of
                            // CGMService.SensorStatus, so reordering that enum changes which
                            // branch runs. Ordinal 12 and any unlisted value fall to default.
                            case 8:
                                message = "DISCONNECTED";
                                break;
                            case 9:
                                if (sensorStatusDisposable != null) {
                                    sensorStatusDisposable.dispose();
                                }
                                // Returns early, so nothing is logged for this status.
                                return;
                            case 10:
                                message = "CONNECTING";
                                break;
                            case 11:
                                //transmitter ID generate rule
                                String transmitterId = "";
                                // The preference defaults to 0, and any value other than 1, 2 or 3
                                // stores an empty ID. Example: serial "ABCDEFG12345" with type 2
                                // stores "JN-ABCDEFG".
                                int iCgmType = AppPrefs.getInt2(QRActivity.this, "i3_device_yes", 0);
                                if (iCgmType == 1)
                                {
                                    transmitterId = "GN-" + transmitterSerial.substring(0, 7);
                                }
                                else if (iCgmType == 2)
                                {
                                    transmitterId =  "JN-" + transmitterSerial.substring(0, 7);
                                }
                                else if (iCgmType == 3)
                                {
                                    transmitterId =  "KN-" + transmitterSerial.substring(0, 7);
                                }

                                AppPrefs.putString2(QRActivity.this, "transmitter_id_key", transmitterId);
                                message = "CONNECTED";

                                // After the ID is stored, sensorStatusDisposable is disposed when
                                // it is set.
                                if (sensorStatusDisposable != null) {
                                    sensorStatusDisposable.dispose();
                                }
                                break;
                            case 13:
                                message = "SCANNING";
                                break;
                            case 14:
                                message = "SCANNING_FAILED";

                                // On a scanning failure the status notification is set to the
                                // system-ready text.
                                statusNotifier.showNotification(getString(R.string.system_ready), "");
                                break;

                            default:
                                message = "Unhandled CGM status in AddFragment: " + s;
                                break;
                        }

                        Log.d("alexp", message);
                    }
                }, onError, onComplete, onSubscribe));

        // The capture manager must exist before decode() below and before onResume resumes it.
        initCapture();
        cgmCopyId = AppPrefs.getString2(QRActivity.this, "cgm_copy_id", "");
        cgmCopyPin = AppPrefs.getString2(this, "cgm_copy_pin", "");
        // When both saved values are present, decoding is not started here; the dialog gets the
        // saved ID through QrCallbackArgs.
        if(!cgmCopyId.equals("") && !cgmCopyPin.equals("")) {
            cgmIdDialog = new ReAddSensorDialog(this,
                    new QrCallbackArgs(this,  cgmCopyId),
                    "SN " + cgmCopyId + "?");
            cgmIdDialog.setCancelable(false);
            cgmIdDialog.show();
        } else {
            captureManager.decode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isMainActivityExists = MyApplication.instance.isMainActivityExists();
        Log.i(TAG, "onResume isMainActivityExists=" + isMainActivityExists);

        // When MyApplication reports that the main activity is gone, the app is restarted instead
        // of resuming capture.
        if (!isMainActivityExists) {
            MyApplication.instance.restartApp();
        } else if (captureManager != null && !captureLocked) {
            captureManager.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentstate) {
        super.onSaveInstanceState(outState, outPersistentstate);
        // Saves the capture manager's orientation lock under the key SAVED_ORIENTATION_LOCK;
        // captureManager is set in onCreate by initCapture.
        outState.putInt("SAVED_ORIENTATION_LOCK", this.captureManager.orientationLock);
    }

    /**
     * substring(4, 13) takes 9 characters, and the minimum length is 27. The marker may appear
     * anywhere in the string, so extractTransmitterLot applies its own position checks.
     */
    public final boolean isValidQrCode(String qrCode) {
        // expects the product code 697301810 at position 4 and a "10T" or "10X" field
        return qrCode != null &&
                qrCode.length() >= 27
                && "697301810".equals(qrCode.substring(4, 13))
               && (qrCode.contains("10T") || qrCode.contains("10X"));
    }

    public static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    // the permissions needed to pick a label photo from the gallery
    public static String[] GALLERY_PERMISSIONS = STORAGE_PERMISSIONS;

    {
        // Runs at construction, before onCreate, so cropOutputUri is ready whenever startCrop
        // runs.
        String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/p3_upload/";
        File dir = new File(directoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is fixed, so every crop request writes to the same file.
        cropTempFile = new File(dir,"uCrop.jpg");
        cropOutputUri = Uri.fromFile(cropTempFile);
    }

    public void startCrop(Uri uri) {
        // An implicit crop intent; the extras ask for a 999:990 aspect ratio and a 450 by 450
        // pixel output.
        Intent intent = new Intent( "com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 999);
        intent.putExtra("aspectY", 990);
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        // With return-data off, the cropped image goes to cropOutputUri, which onActivityResult
        // reads for cropImageRequestCode.
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropOutputUri);
        // Grants the crop activity read and write access to the URIs in this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, cropImageRequestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("mcl","onDestroy");

        Log.i(TAG, "onDestroy");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unregisterReceiver(locationReceiver);
        }

        disposables.d();

        if (sensorStatusDisposable != null) {
            sensorStatusDisposable.dispose();
        }

        if (cgmService != null) {
            // The scanning-cancel action is sent only if the service was ever delivered.
            cgmService.sendAction("melsatro.scanning_canceled");
        }

        if (statusNotifier != null) {
            // Sets the same system-ready notification as a scanning failure.
            statusNotifier.showNotification(getString(R.string.system_ready), "");
        }

        // Each dialog is dismissed only while it is showing, and its reference is then cleared.
        if (cgmIdDialog != null) {
            if (cgmIdDialog.isShowing()) {
                cgmIdDialog.dismiss();
            }
            cgmIdDialog = null;
        }
        if (transmitterBoxDialog != null) {
            if (transmitterBoxDialog.isShowing()) {
                transmitterBoxDialog.dismiss();
            }
            transmitterBoxDialog = null;
        }

        if (bluetoothDialog != null) {
            if (bluetoothDialog.isShowing()) {
                bluetoothDialog.dismiss();
            }
            bluetoothDialog = null;
        }

        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }

            errorDialog = null;
        }

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (captureManager != null) {
            // Releases the capture manager created by initCapture.
            captureManager.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; if it consumes the key, the base class never sees
        // it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");

        if (captureManager != null && !captureLocked) {
            captureManager.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Logs the request code, permissions and grant results before passing them to the base
        // class.
        Log.i(TAG, String.format("onRequestPermissionsResult requestCode=%s, permission=%s, grantResults=%s",
                requestCode, Arrays.toString(permission), Arrays.toString(grantResults)));

        super.onRequestPermissionsResult(requestCode, permission, grantResults);
    }
}
