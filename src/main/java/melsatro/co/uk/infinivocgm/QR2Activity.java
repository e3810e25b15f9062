/*
 * Scans a sensor's QR label with the camera, or decodes one from a gallery picture that is first
 * cropped, and turns a valid code into either a direct CGM start or a pairing dialog. Camera
 * results and decoded images feed the same path: build a SensorBarcodeInfoModel, validate it, then
 * branch on the stored i3_device_yes flag. Location state from a broadcast receiver and Bluetooth
 * readiness from the view model are combined to show or hide a single indefinite snackbar.
 * Subscriptions added in onResume are cleared in onPause, and the capture manager, receiver,
 * lifetime subscriptions and dialogs are released in onDestroy.
 */
package melsatro.co.uk.infinivocgm;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorBarcodeInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;
import melsatro.co.uk.infinivocgm.view.QrView;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.location.LocationManagerCompat;

import app.pairing.CgmServiceConsumer2;
import app.pairing.CgmStartedConsumer;
import app.pairing.DelayedCodeDialogCallback;
import app.pairing.OpenGalleryClickListener;
import app.pairing.Qr2CallbackHolder;
import app.pairing.Qr2ErrorConsumer;
import app.pairing.Qr2RetryTask;
import app.pairing.QrResultClickListener;
import app.pairing.QrSensorLotCallback;
import app.ui.handlers.SensorCodeConfirmDialog;
import app.ui.handlers.SensorCodeDialog;
import app.ui.handlers.SensorErrorDialog;
import app.cgm.core.pairing.media.util.FileUriHelper;
import app.cgm.core.pairing.scanner.BarcodeCaptureManager;
import app.export.excel.PrefsHelper;
import app.cgm.core.pairing.util.QrImageDecoder;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.infinovo.androidmixp3share.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import d.h.b.h_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import g.a.s.b.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;

public class QR2Activity extends AppCompatActivity
{
    public static final String LOG_TAG = QRActivity.class.getSimpleName();

    /**
     * Storage read and write permissions; GALLERY_PERMISSIONS below refers to this same array
     * object, so a change to an element is seen through both names.
     */
    public static String[] PERMISSIONS ={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // the permissions needed to pick a label photo from the gallery
    public static String[] GALLERY_PERMISSIONS = PERMISSIONS;
    /**
     * Released in onDestroy, separately from the two CompositeDisposable fields below.
     */
    public g.a.p.b_2 disposables = new g.a.p.b_2();

    // a new capture, scanning again
    public void restartScan() {
        // startScanner throws away any existing capture manager and builds a new one, so resume is
        // called on the fresh instance.
        startScanner();
        captureManager.resume();
    }

    /**
     * Looked up in onCreate before startScanner runs, because the capture manager is built on it;
     * onKeyDown also forwards keys to it.
     */
    public DecoratedBarcodeView barcodeView;

    /**
     * Never assigned in this class; connectSensor only starts a CGM session while it is non-null.
     */
    public CGMService cgmService;

    /**
     * Created the first time location or Bluetooth is reported off, then reused with new text on
     * later changes.
     */
    public Snackbar snackbar;

    public MainViewModel viewModel;

    /**
     * Registered to disposed of RX subscriptions at the right moment
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Subscriptions that live from onCreate until onDestroy
     */
    public CompositeDisposable lifetimeSubscriptions = new CompositeDisposable();

    /**
     * Built by the static show methods on the activity passed in, and dismissed and nulled in
     * onDestroy so no dialog outlives the activity.
     */
    public SensorCodeDialog pairingDialog = null;
    public SensorCodeConfirmDialog loadingDialog = null;
    public SensorErrorDialog correctHintDialog;

    public LinearLayout manualLayout; //手动输入二维码
    public LinearLayout imageLayout; //识别照片二维码

    public TextView errorText;

    public ProgressBar progressBar;

    public RelativeLayout rootLayout;

    /**
     * Replaced by each scanned or decoded code; sensorLotCoefficient is reset to null at the same
     * moment so no coefficient from an earlier code is kept.
     */
    public SensorBarcodeInfoModel sensorBarcodeInfo = null;
    public SensorLotCodeCoefficientModel sensorLotCoefficient = null;

    /**
     * Owned by startScanner, which destroys any previous instance before creating the next; the
     * lifecycle methods call whichever instance is current.
     */
    public BarcodeCaptureManager captureManager;

    /**
     * Starts as TRUE, so below Android Q, where no location receiver is registered, location never
     * counts as off.
     */
    public BehaviorSubject<Boolean> bleStatusSubject = BehaviorSubject.createDefault(Boolean.TRUE);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.i(LOG_TAG, "onCreate");

        // listen for location provider changes
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // Registered only on Q and above, and onDestroy unregisters under the same condition;
            // unregistering a receiver that was never registered would throw.
            IntentFilter newFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
            registerReceiver(locationReceiver, newFilter);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // A missing LocationManager is treated as location enabled, so no location warning is
            // shown for it.
            boolean state = locationManager == null || LocationManagerCompat.isLocationEnabled(locationManager);
            bleStatusSubject.onNext(state); // send the new state
        }

        // Added to the application's activity list here and removed in onDestroy.
        MyApplication.instance.addActivity(this);

        // Initializes the Activity.
        setContentView(R.layout.activity_qr2);

        // These views must be found before startScanner runs, since the capture manager is built
        // on barcodeView and the snackbar on rootLayout.
        barcodeView = findViewById(R.id.dbv);
        manualLayout = findViewById(R.id.ll_manually);
        imageLayout = findViewById(R.id.ll_image);
        progressBar = findViewById(R.id.progress_bar);
        errorText = findViewById(R.id.error_message);
        rootLayout = findViewById(R.id.rl_layout);

        manualLayout.setOnClickListener(new QrResultClickListener(this));
        imageLayout.setOnClickListener(
                new OpenGalleryClickListener(this));

        startScanner();

        viewModel = h_2.L(this).a(MainViewModel.class);

        PrefsHelper.putInt2(this,"need_judge_page",0);

        final Observable<Boolean> bleStatus$ = bleStatusSubject;
        final Observable<Boolean> bleReady$ = viewModel.serviceReadySubject.w(CGMService::observeBleEnabled).r(Boolean.FALSE);

        lifetimeSubscriptions.add(
                g.a.g_2.c(bleStatus$, bleReady$, Pair::new)
                        .o(AndroidSchedulers.mainThread())
                        .subscribe(stateAndReady ->
                        {
                            // The subscriber reads first as the location flag and second as the
                            // Bluetooth flag; each true flag contributes an empty string, so with
                            // location off and Bluetooth on the text is just the location alert,
                            // and with both off the two messages are joined and trimmed.
                            String locationMessage = stateAndReady.first ? "" : getString(R.string.location_off_alert);
                            String bleMessage = stateAndReady.second ? "" : getString(R.string.snackbar_ble_off);

                            // Both on hides a snackbar already shown; if none was created yet
                            // there is nothing to hide.
                            if (stateAndReady.first && stateAndReady.second) {
                                if(snackbar != null) snackbar.dismiss();
                            }
                            else
                            {
                                if(snackbar != null) {
                                    snackbar.setText((locationMessage + bleMessage).trim());
                                    snackbar.show();
                                }
                                else
                                {
                                    // The first failure creates an indefinite snackbar on
                                    // rootLayout, so it stays up until a later all-clear dismisses
                                    // it.
                                    snackbar = Snackbar.make(rootLayout, (locationMessage + bleMessage).trim(),BaseTransientBottomBar.LENGTH_INDEFINITE);
                                    // The view's params are cast to FrameLayout params so the
                                    // gravity can pin the bar to the bottom.
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
                                    params.gravity = Gravity.BOTTOM;
                                    snackbar.getView().setLayoutParams(params);
                                    Snackbar mySnackbar = snackbar;
                                    mySnackbar.setBackgroundTint(getResources().getColor(R.color.snackbar_background));
                                    mySnackbar.setTextColor(getResources().getColor(R.color.snackbar_text));
                                    mySnackbar.show();
                                }
                            }
                        }, Functions.e_4, Functions.c, Functions.d)
        );
    }

    // Start frame capturing function
    public final void startScanner()
    {
        // Destroying the old manager first keeps only one capture manager decoding into
        // barcodeView at a time.
        if (this.captureManager != null)
        {
            this.captureManager.onDestroy();
            this.captureManager = null;
        }

        this.captureManager = new BarcodeCaptureManager(this, this.barcodeView);
        captureManager.initializeFromIntent(getIntent(),null);
        // The callback is set before decode() at the end, so no result arrives without a handler.
        captureManager.resultCallback = new BarcodeCaptureManager.ResultCallback()
        {
            @Override
            public void onResult(int requestCode, int resultCode, Intent intent)
            {
                // A null contents, as when the scan ended without a code, is ignored and the
                // callback does nothing.
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);
                if (result.getContents() != null)
                {
                    QrView view = barcodeView.findViewById(R.id.zxing_viewfinder_view);
                    view.setAnim(true);

                    final String content = result.getContents();

                    // With Bluetooth off the code is discarded: the scanner is rebuilt after 500
                    // ms and a toast explains why, so the user can scan again once Bluetooth is
                    // on.
                    if(viewModel.getBleStatue())
                    {
                        sensorBarcodeInfo = new SensorBarcodeInfoModel(content);
                        sensorLotCoefficient = null;

                        if(sensorBarcodeInfo.isSensorBarcodeInfoValid())
                        {
                            final String sensorId = sensorBarcodeInfo.getSensorLot();

                            // When the stored i3_device_yes flag is 1, the four factory prefs left
                            // by any earlier sensor are removed and the sensor is connected at
                            // once using its lot value; any other value, including the default 0,
                            // shows the pairing dialog instead.
                            if (PrefsHelper.getInt2(QR2Activity.this, "i3_device_yes", 0) == 1) {
                                PrefsHelper.remove2(QR2Activity.this, "factory_id");
                                PrefsHelper.remove2(QR2Activity.this, "factory_id_original");
                                PrefsHelper.remove2(QR2Activity.this, "factory_id_coefficient");
                                PrefsHelper.remove2(QR2Activity.this, "factory_id_coefficient_id");
                                connectSensor(QR2Activity.this,sensorId);
                            } else {
                                //直接弹出二维码对话框
                                showPairingDialog(QR2Activity.this);
                            }

                        }
                        else
                        {
                            // A code that fails validation shows the hint dialog so the user can
                            // try again.
                            showCorrectHintDialog(QR2Activity.this);
                        }
                    }
                    else
                    {
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                startScanner();
                            }
                        },500);

                        Toast toast = Toast.makeText(QR2Activity.this, getResources().getString(R.string.snackbar_ble_off),Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        };

        this.captureManager.decode();
    }

    /**
     * Both dialogs are built here but only the pairing dialog is shown; loadingDialog is stored on
     * the activity together with its lot callback.
     */
    public static void showPairingDialog(QR2Activity activity)
    {
        activity.loadingDialog = new SensorCodeConfirmDialog(activity,new QrSensorLotCallback(activity));

        activity.pairingDialog = new SensorCodeDialog(activity,new Qr2CallbackHolder(activity));
        activity.pairingDialog.sensorInfo = activity.sensorBarcodeInfo;
        // The factory code from the label is prefilled into the code field only when barcode info
        // is present.
        if(activity.sensorBarcodeInfo != null)
            activity.pairingDialog.binding.pwdView.setPwd(activity.sensorBarcodeInfo.getSensorFactoryCode());
        activity.pairingDialog.setCancelable(false);
        activity.pairingDialog.show();
    }

    public static void showCorrectHintDialog(QR2Activity activity)
    {
        // The hint shows the sensor pouch image with this message; the camera and image paths both
        // use it for codes that fail validation or cannot be read.
        final String message = activity.getResources().getString(R.string.string_correct_hint1);
        //对话框
        activity.correctHintDialog = new SensorErrorDialog(activity,new DelayedCodeDialogCallback(activity),
                R.mipmap.ic_sensor_pouch,
                message);
        activity.correctHintDialog.setCancelable(false);
        activity.correctHintDialog.show();
    }

    /**
     * 2024表示打开相册；2026表示裁剪
     */
    public int pickImageRequest = 2024,cropRequest = 2026;

    //裁剪图片保存地址
    public File cropFile;

    //图片裁剪结果的地址
    public Uri cropUri;

    /**
     * Runs at construction, before onCreate, creating Pictures/p3_upload/ if absent and fixing
     * cropUri to uCrop.jpg there, so every crop writes to and is read back from that one file,
     * replacing the previous crop.
     */
    public QR2Activity()
    {
        String uploadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/p3_upload/";
        File dir = new File(uploadDir);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        cropUri = Uri.fromFile(cropFile = new File(dir, "uCrop.jpg"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick or crop, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequest) {   // 打开相册
                // If starting the crop throws, the picked image is decoded as it is, without
                // cropping.
                try {
                    //裁剪
                    startCrop(data.getData());
                } catch (Exception e) {
                    decodeImage(FileUriHelper.getPathFromUri(MyApplication.instance,data.getData()));
                }
            } else if (requestCode == cropRequest) { //裁剪
                // The crop wrote its output to cropUri, so that file is decoded rather than
                // anything in the returned intent.
                decodeImage(FileUriHelper.getPathFromUri(MyApplication.instance,cropUri));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isMainActivityExists = MyApplication.instance.isMainActivityExists();

        Log.i(LOG_TAG, "onResume isMainActivityExists=" + isMainActivityExists);

        // Without the main activity the application handles the case, and this method returns
        // before the camera resumes or the service subscription is made.
        if(!isMainActivityExists) {
            MyApplication.instance.onMainActivityMissing();
            return;
        }

        captureManager.onResume();

        int I3Value = PrefsHelper.getInt2(this, "i3_device_yes", 0);
        if(I3Value != 1 && I3Value != 2)
        {
            PrefsHelper.getInt2(this, "i3_device_yes", 0);
        }

        // Added here and cleared in onPause, so each resume holds a single service-ready
        // subscription handled by CgmServiceConsumer2.
        subscriptions.add(viewModel.serviceReadySubject.subscribe(  // sensor is ready
                new CgmServiceConsumer2(this),
                Functions.e_4,
                Functions.c,
                Functions.d
        ));
    }

    @Override
    public void onPause()
    {
        super.onPause();

        Log.i(LOG_TAG, "onPause");

        // clear() disposes the resume-time subscriptions but leaves the container usable for the
        // next onResume.
        this.captureManager.onPause();
        subscriptions.clear();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Log.i(LOG_TAG, "onDestroy");
        disposables.d();

        MyApplication.instance.removeActivity(this);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unregisterReceiver(locationReceiver);
        }

        this.captureManager.onDestroy();
        subscriptions.clear();
        lifetimeSubscriptions.clear();
        // Any dialog still showing is dismissed and its reference dropped, so none refers to the
        // destroyed activity.
        if (pairingDialog != null)
        {
            if (pairingDialog.isShowing())
            {
                pairingDialog.dismiss();
            }
            pairingDialog = null;
        }
        if (loadingDialog != null)
        {
            if (loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

        if (correctHintDialog != null)
        {
            if (correctHintDialog.isShowing())
            {
                correctHintDialog.dismiss();
            }
            correctHintDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("SAVED_ORIENTATION_LOCK", this.captureManager.orientationLock);
    }

    /**
     * Stores the sensor id and starts the CGM session when Bluetooth is on.
     *
     * @param activity 调用此函数的activity
     * @param sensorCode     sensor id
     */
    public static void connectSensor(QR2Activity activity, String sensorCode)
    {
        // check if BLE is on
        if(activity.viewModel.getBleStatue()) {

            // TextUtils.isEmpty is true for both null and an empty string, so either case shows
            // the enter-id toast and hides the progress bar.
            if (!TextUtils.isEmpty(sensorCode))
            {
                // The id is saved under sensor_id__key before the session starts, and the progress
                // bar is shown while the error text is hidden.
                PrefsHelper.putString2(activity, "sensor_id__key", sensorCode);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.errorText.setVisibility(View.GONE);
                // startCgm runs only when cgmService is set; success goes to CgmStartedConsumer
                // and an error to Qr2ErrorConsumer.
                if(activity.cgmService != null){
                    activity.cgmService.startCgm(false).v( Schedulers.io() )
                            .o( AndroidSchedulers.mainThread() )
                            .subscribe(
                                    new CgmStartedConsumer(activity),
                                    new Qr2ErrorConsumer(activity),
                                    Functions.c, Functions.d
                            );
                }

            } else
            {
                Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.startup_enter_sensor_id), Toast.LENGTH_SHORT);
                toast.show();
                activity.progressBar.setVisibility(View.GONE);
            }
        }else{
            // With Bluetooth off the progress bar is hidden, a Qr2RetryTask is posted to run after
            // 500 ms and a toast says Bluetooth is off.
            activity.progressBar.setVisibility(View.GONE);
            new Handler().postDelayed(new Qr2RetryTask(activity),500);
            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.snackbar_ble_off), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public BroadcastReceiver locationReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context ctx, Intent intent)
        {
            // Only provider-change broadcasts are handled; a null LocationManager leaves the last
            // state in place, unlike onCreate, which treats it as enabled.
            if (intent.getAction() != null && intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION))
            {
                LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null)
                {
                    boolean state = LocationManagerCompat.isLocationEnabled(locationManager);
                    bleStatusSubject.onNext(state); // send the new state
                }
            }
        }
    };

    //  裁剪图片
    public void startCrop(Uri uri)
    {
        // Asks the system crop activity to crop the picked image; its result returns to
        // onActivityResult under cropRequest.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 999);
        intent.putExtra("aspectY", 990);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        // return-data is false and output points at cropUri, and onActivityResult reads the crop
        // from cropUri, not from the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropUri);  //传入目标文件的uri
        // The grant flags let the crop activity read the source uri and write to cropUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, cropRequest);

    }

    public void decodeImage(final String imagePath)
    {
        // doInBackground runs QrImageDecoder off the main thread, and onPostExecute handles the
        // text on the main thread so it can show dialogs and toasts.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... strings)
            {
                return QrImageDecoder.decodeFromPath(imagePath);
            }

            @Override
            protected void onPostExecute(String resultData)
            {
                super.onPostExecute(resultData);

                // A null result, meaning no code was read from the image, goes to the hint dialog.
                if(resultData != null)
                {
                        sensorBarcodeInfo = new SensorBarcodeInfoModel(resultData);
                        sensorLotCoefficient = null;

                        // Same branching as the camera path plus a null check on the lot value; no
                        // Bluetooth check is made here, but connectSensor makes its own.
                        if(sensorBarcodeInfo.isSensorBarcodeInfoValid())
                        {
                            final String sensorId = sensorBarcodeInfo.getSensorLot();
                            if(sensorId != null)
                            {
                                if (PrefsHelper.getInt2(QR2Activity.this, "i3_device_yes", 0) == 1) {
                                    PrefsHelper.remove2(QR2Activity.this, "factory_id");
                                    PrefsHelper.remove2(QR2Activity.this, "factory_id_original");
                                    PrefsHelper.remove2(QR2Activity.this, "factory_id_coefficient");
                                    PrefsHelper.remove2(QR2Activity.this, "factory_id_coefficient_id");
                                    connectSensor(QR2Activity.this,sensorId);
                                } else {
                                    //直接弹出二维码对话框
                                    showPairingDialog(QR2Activity.this);
                                }
                            }
                            else
                            {
                                showCorrectHintDialog(QR2Activity.this);
                            }

                        }
                        else
                        {
                            showCorrectHintDialog(QR2Activity.this);
                        }
                } else {
                                showCorrectHintDialog(QR2Activity.this);
                }
            }
        }.execute(imagePath);//图片的地址

    }

    /**
     * Handle backButton presses by terminating this activity.
     */
    @Override
    public void onBackPressed() {
        // super finishes the activity before the application is told the QR page was left.
        super.onBackPressed();
        MyApplication.instance.onQrPageBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
