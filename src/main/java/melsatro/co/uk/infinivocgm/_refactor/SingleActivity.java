/*
 * Runs the app's main screen around one NavController. The screen asks for notification, then
 * Bluetooth, then location permissions. Once all of these are granted it starts the CGM service
 * through MainViewModel, picks a start destination and subscribes to service streams that drive
 * history-sync state, the calibrate badge, a location/Bluetooth snackbar, the sensor-buckled fault
 * dialog and the app-upgrade dialog. The permission chain restarts from onResume, so
 * onAllPermissionSuccess can run again on later resumes; onPause undoes that per-resume work by
 * clearing the subscriptions, removing upgrade observers and unregistering the location receiver.
 * Navigation hints arrive as EventBus Intents and are parked in the need_judge_page preference
 * until onAllPermissionSuccess consumes them once. A Timer and Handler pair counts seconds and,
 * past about three minutes, moves the user to a refresh screen.
 */
package melsatro.co.uk.infinivocgm._refactor;

import melsatro.co.uk.infinivocgm.AlarmActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;
import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.uiModels.AppUpgradeInfoModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.util.MyApplication;
import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.export.excel.DeviceInfo;
import app.export.excel.LoginSession;
import app.export.excel.PrefsHelper;
import app.pairing.ServiceErrorHandler;
import app.pairing.ServiceReadyMapper;
import app.pairing.SensorRemoval;
import app.ui.binding.MainActivityBinding;
import app.ui.handlers.AlertMessageDialog;
import app.ui.handlers.AppUpgradeDialog;
import app.ui.handlers.BuckledFaultDialog;
import app.ui.handlers.CgmFragment;
import app.ui.handlers.EventEntryDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.infinovo.androidmixp3share.R;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus and with MyApplication's activity list from onCreate until onDestroy;
 * MyApplication.currentActivity is pointed at this instance on every resume.
 */
public class SingleActivity extends AppCompatActivity {
    private static final String TAG = SingleActivity.class.getSimpleName();
    private static final int PERMISSION_REQUEST_SCAN = 0x162E;
    private MainActivityBinding binding;

    public MainViewModel mainViewModel;
    private NavController navController;
    /**
     * Holds every Rx subscription made from onAllPermissionSuccess; onPause calls clear rather
     * than dispose, so the same container keeps accepting new subscriptions when permissions
     * succeed again on the next resume.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Created lazily on the first location/Bluetooth warning and then reused; its text is replaced
     * rather than stacking a new snackbar per change.
     */
    private Snackbar mySnackbar;
    private EventEntryDialog addPatientEventDialog;
    /**
     * True while the device is in landscape (set in onConfigurationChanged); onBackPressed then
     * rotates back to portrait instead of navigating back.
     */
    private boolean fullScreenBol = false;
    /**
     * Read from the "targetFlag" extra in onCreate; a value of 1 makes listenForAuthStatus skip
     * the first-run and home checks and go toward sensor setup.
     */
    private int startPosition = 0;
    /**
     * Only used to turn destination and action ids into readable names in log lines; ids that are
     * not listed are logged as "UNKNOWN".
     */
    private static final Map<Integer, String> DISTINATION_MAP = new HashMap<>();

    /**
     * Each *Requesting flag is set while its PermissionX request is open and cleared in that
     * request's callback, so the check methods return early instead of stacking a second request
     * when onResume fires again mid-dialog.
     */
    private boolean isNotifyPermissionRequesting;
    /**
     * Becomes true once the notification request has finished, whether granted or not, so later
     * resumes skip straight to the Bluetooth step.
     */
    private boolean isNotifyPermissionRequested;
    private boolean isBluetoothPermissionRequesting;
    private boolean isLocationPermissionRequesting;
    /**
     * Pairs the registerReceiver call in onAllPermissionSuccess with the unregisterReceiver call
     * in onPause, so the receiver is never unregistered when it was not registered.
     */
    private boolean isLocationReceiverRegistered;

    /**
     * True from onCreate and cleared the first time onAllPermissionSuccess runs, so
     * listenForAuthStatus picks the start destination once per activity instance and not on every
     * resume.
     */
    private boolean isNeedListenForAuthStatus;
    @Nullable
    private BuckledFaultDialog infinovoSensorBuckledFaultDialog;
    @Nullable
    private AppUpgradeDialog infinovoAppUpgradeNotifyDialog;

    /**
     * Starts true; below Android Q the receiver is never registered, so the value stays true and
     * the snackbar never reports location as off on those versions.
     */
    private BehaviorSubject<Boolean> locationServiceOn = BehaviorSubject.createDefault(true);
    private BroadcastReceiver locationSwitchStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also admits "android.intent.action.PROVIDER_CHANGED", but only
            // PROVIDERS_CHANGED_ACTION reaches this branch; the current on/off state is re-read
            // from LocationManager rather than taken from the intent.
            if (intent.getAction() != null && intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (manager != null) {
                    boolean isEnable = LocationManagerCompat.isLocationEnabled(manager);
                    locationServiceOn.onNext(isEnable);
                }
            }
        }
    };
    /**
     * Loaded in onCreate and passed through setUpdateCashValue, which fills unset alarm fields and
     * saves the settings back only when something changed.
     */
    private PatientSettings patientSettings;


    /**
     * Guard for navigateToLoginActivity: only the call that finds 0 acts and bumps it to 1, so
     * repeated auth failures show one toast and start one login screen.
     */
    public int loginintoFlg = 0;


    static {
        // Names for the destination and action ids used in navigation logs; filled once when the
        // class is loaded and shared by all instances.
        DISTINATION_MAP.put(R.id.add_sensor_fragment, "add_sensor_fragment");
        DISTINATION_MAP.put(R.id.select_add_method_fragment, "select_add_method_fragment");
        DISTINATION_MAP.put(R.id.input_sensor_id_fragment, "input_sensor_id_fragment");
        DISTINATION_MAP.put(R.id.navbar_splash, "navbar_splash");
        DISTINATION_MAP.put(R.id.splash_to_signup, "splash_to_signup");
        DISTINATION_MAP.put(R.id.splash_to_login, "splash_to_login");
        DISTINATION_MAP.put(R.id.splash_to_add_sensor, "splash_to_add_sensor");
        DISTINATION_MAP.put(R.id.splash_to_home, "splash_to_home");
        DISTINATION_MAP.put(R.id.splash_to_ftu_viewpager, "splash_to_ftu_viewpager");
        DISTINATION_MAP.put(R.id.splash_to_refresh_data, "splash_to_refresh_data");
        DISTINATION_MAP.put(R.id.splash_to_refresh_data2, "splash_to_refresh_data2");
    }

    /**
     * Static, so it is shared across instances; onCreate resets it to 0, and in this class it is
     * only read for log lines.
     */
    public static int flashInt = 0;

    private String preAbnormalType = "";

    public String getPreAbnormalType() {
        return preAbnormalType;
    }

    public void setPreAbnormalType(String preAbnormalType) {
        this.preAbnormalType = preAbnormalType;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Looks the controller up again instead of using the field, and treats the right drawer as
        // the openable layout, so up closes the drawer or returns toward the graph's innermost
        // start destination.
        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
        Openable drawerLayout = binding.rightDrawer;
        NavDestination startDestination = navController.getGraph();
        Set<Integer> topLevelDestinations = new HashSet<>();
        // the first destination of the graph that is not itself a graph counts as top level
        while (startDestination instanceof NavGraph) {
            NavGraph parent = (NavGraph) startDestination;
            startDestination = parent.findNode(parent.getStartDestination());
        }
        topLevelDestinations.add(startDestination.getId());
        // With only the innermost start destination as top level, navigateUp pops to it from any
        // other screen and on that screen opens the drawer behavior instead.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout).build();
        return NavigationUI.navigateUp(navController, appBarConfiguration);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        // Any non-null pageFlag, even an empty one, stacks FollowersManageActivity on top while
        // this activity still finishes its own setup underneath.
        String pageFlag = getIntent().getStringExtra("pageFlag");

        if (pageFlag != null) {
            startActivity(new Intent(this, FollowersManageActivity.class));
        }

        // Registration must happen before anything can post the Intents handled by onGetDeviceId;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        MyApplication.instance.addActivity(this);


        JodaTimeAndroid.init(getApplicationContext());

        binding = MainActivityBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();
        setContentView(view);

        // Both flags are reset on every creation; hasGetLast10 later decides whether the history
        // subscriber emits -50 or 1 while a download is in progress.
        PrefsHelper.putBoolean(this, "more1Minutes", false);
        PrefsHelper.putBoolean(this, "hasGetLast10", false);

        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        flashInt = 0;

        // Requires the content view set above, since the NavHostFragment is found inside that
        // layout.
        navController = Navigation.findNavController(this, R.id.navHostFragment);


        if (getIntent().getExtras() != null) {
            startPosition = getIntent().getExtras().getInt("targetFlag", 0);
        }


        // fullScreenBol still holds its initial false at this point, so the start setup runs on
        // every creation: bars hidden until navbar_home is reached.
        if (!fullScreenBol) {
            setupStartNavigation(navController);
        }

        binding.imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap; the field keeps the latest one so the
                // three-minute timer handler can dismiss it.
                addPatientEventDialog = new EventEntryDialog(
                        SingleActivity.this, null);
                addPatientEventDialog.show();
            }
        });


        patientSettings = PrefsHelper.getPatientSettings(getApplicationContext());
        // The hi/lo unit update runs only until the "update_unit_tbl" flag is true; the flag is
        // not written in this class.
        if (!PrefsHelper.getBoolean(getApplicationContext(), "update_unit_tbl", false)) {
            mainViewModel.updatebgreadingHiLoUnit(getApplicationContext(), patientSettings);
        }

        // Needs patientSettings loaded on the line above, since it reads and fills its fields.
        setUpdateCashValue();

        binding.imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The right icon only acts on the settings screen (opens help) and the calibrate
                // screen (shows an alert); setupHomeNavigation hides it everywhere else.
                if (navController.getCurrentDestination().getId() == R.id.navbar_settings) {
                    navController.navigate(R.id.nav_menu_help, null, null);
                } else if (navController.getCurrentDestination().getId() == R.id.navbar_calibrate) {

                    AlertMessageDialog alertMessageDialog = new AlertMessageDialog(SingleActivity.this, getResources().getString(R.string.help_webview_fragment), getResources().getString(R.string.calibrate_help_alert));
                    alertMessageDialog.show();
                }
            }
        });


        PrefsHelper.getBoolean(this, "iris_setup_done", false);
        // Set before the permission chain can reach onAllPermissionSuccess, which reads and clears
        // it.
        isNeedListenForAuthStatus = true;

        // A session counts only when both the access token and the user id are non-null and
        // non-empty; with either missing no event is posted and no refresh work is queued.
        if (LoginSession.getInstance(getApplicationContext()).getAccessToken() != null && !"".equals(LoginSession.getInstance(getApplicationContext()).getAccessToken()) && LoginSession.getInstance(getApplicationContext()).getUserId() != null && !"".equals(LoginSession.getInstance(getApplicationContext()).getUserId())) {
            // Posts a Boolean on the default EventBus; any subscriber registered for Boolean
            // events receives it, and none is declared in this class.
            EventBus.getDefault().post(true);
            OneTimeWorkRequest refreshWork = new OneTimeWorkRequest.Builder(WorkerUpdateRecord.class).build();
            WorkManager.getInstance().enqueue(refreshWork);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // The alarm check in onAllPermissionSuccess reads currentActivity, so it must point here
        // before the permission chain runs.
        MyApplication.instance.currentActivity = this;

        // Three cases: the notification request has never finished, so start the chain there; it
        // has, and no Bluetooth or location request is open, so restart from Bluetooth; otherwise
        // a dialog is still up and this resume only logs the flags.
        if (!isNotifyPermissionRequested) {
            checkNotifyPermission();
        } else if (!isBluetoothPermissionRequesting && !isLocationPermissionRequesting) {
            checkBluetoothPermission();
        } else {
            Log.i(TAG, String.format("isNotifyPermissionRequesting=%s, isBluetoothPermissionRequesting=%s, isLocationPermissionRequesting=%s",
                    isNotifyPermissionRequesting, isBluetoothPermissionRequesting, isLocationPermissionRequesting));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removing the observers here matters because checkAppUpgradeInfo adds a fresh one each
        // time permissions succeed on resume.
        mainViewModel.getAppUpgradeInfoModelLD().removeObservers(this);
        boolean enterOtherApp = mainViewModel.isNeedIgnoreFlash();
        Log.i(TAG, "onPause isNeedIgnoreFlash=" + enterOtherApp);
        // Drops the service subscriptions made in subscribeToService and
        // checkForSensorBuckledSuccessfully; they are rebuilt when onAllPermissionSuccess runs on
        // the next resume.
        disposable.clear();

        // Mirrors the API 29 condition used when registering; the flag is cleared before
        // unregistering, so a failed unregister is logged but not retried.
        if (Build.VERSION.SDK_INT >= 29 && isLocationReceiverRegistered) {
            isLocationReceiverRegistered = false;
            try {
                unregisterReceiver(locationSwitchStateReceiver);
            } catch (Exception e) {
                Log.w(TAG, "onPause unregister locationSwitchStateReceiver error=" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Both dialogs hold this activity as context, so they are dismissed before it is gone; the
        // upgrade dialog field is also nulled.
        dismissDialog(infinovoSensorBuckledFaultDialog);
        dismissAppUpgradeDialog();
        MyApplication.instance.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, String.format("onRequestPermissionsResult requestCode=%s, permission=%s, grantResults=%s",
                requestCode, Arrays.toString(permissions), Arrays.toString(grantResults)));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showAppUpgradeDialog(AppUpgradeInfoModel appUpgradeInfoModel) {
        Integer tvCode = appUpgradeInfoModel == null ? null : appUpgradeInfoModel.getTargetVersionCode();
        Log.i(TAG, "showAppUpgradeDialog appUpgradeInfoModel tvCode=" + tvCode);
        // A null model is logged (with a null target version) and then ignored.
        if (appUpgradeInfoModel == null) return;

        // While an upgrade dialog is already on screen, a newer model is only logged; the visible
        // dialog keeps its old listener and is not rebuilt.
        if (infinovoAppUpgradeNotifyDialog != null && infinovoAppUpgradeNotifyDialog.isShowing()) {
            Log.i(TAG, "showAppUpgradeDialog update appUpgradeInfoModel=" + appUpgradeInfoModel.getCurVersionCode());
            return;
        }

        // Not cancelable by back or an outside touch, so the user has to choose one of the two
        // buttons.
        infinovoAppUpgradeNotifyDialog = new AppUpgradeDialog(this);
        infinovoAppUpgradeNotifyDialog.setCancelable(false);
        infinovoAppUpgradeNotifyDialog.setCanceledOnTouchOutside(false);
        infinovoAppUpgradeNotifyDialog.listener = new AppUpgradeDialog.UpgradeListener() {
            @Override
            public void onBtnUpgradeNowClick() {
                // Both buttons record the notify through the view model before anything else, so
                // the choice is saved even if opening the store fails.
                mainViewModel.updateAppUpgradeInfoNotify();
                Context context = SingleActivity.this;
                String targetPkgName = "com.infinovo.androidmixp3share";
                Log.i("AppUtills", String.format("startGooglePlay targetPkgName=%s, context=%s", targetPkgName, context));
                if (context != null && !TextUtils.isEmpty(targetPkgName)) {
                    // prefer the Play Store app, otherwise open the store page in any viewer
                    Uri marketUri = Uri.parse("market://details?id=" + targetPkgName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // Among the activities that can open the market URI, only the one from the
                    // package "com.android.vending" is used; the first match is launched and the
                    // method returns.
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                        String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                        if (!packageName.equals("com.android.vending")) {
                            continue;
                        }
                        // NEW_TASK plus CLEAR_TOP and RESET_TASK_IF_NEEDED open the store page in
                        // its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                        context.startActivity(intent);
                        return;
                    }
                    // Reached only when no resolved activity belongs to "com.android.vending"; the
                    // https store page then goes to whatever handles ACTION_VIEW for web URLs.
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + targetPkgName);
                    Log.i("AppUtills", "startGooglePlay not support start url actionView=" + webUri);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
                }
            }

            @Override
            public void onBtnUpgradeLaterClick() {
                // Upgrade-later only records the notify; the dialog is not dismissed by this code.
                mainViewModel.updateAppUpgradeInfoNotify();
            }
        };
        infinovoAppUpgradeNotifyDialog.show();
    }

    private void dismissAppUpgradeDialog() {
        dismissDialog(infinovoAppUpgradeNotifyDialog);
        infinovoAppUpgradeNotifyDialog = null;
    }

    public void showSensorBuckledFaultDialog(BgReading bgReading) {
        // A null reading is logged and ignored, leaving any shown dialog untouched.
        Integer idWithSession = bgReading == null ? null : bgReading.idWithinSession;
        Log.i(TAG, String.format("showSensorBuckledFaultDialog bgReading idWithSession=%s", idWithSession));
        if (bgReading == null) return;

        if (infinovoSensorBuckledFaultDialog != null && infinovoSensorBuckledFaultDialog.isShowing()) {
            // While a dialog is showing, only previousReading is replaced; currentReading keeps
            // the reading that first opened it, and both are passed on when a button is pressed.
            infinovoSensorBuckledFaultDialog.previousReading = bgReading;
            Log.i(TAG,"showSensorBuckledFaultDialog updateBgReading");
        } else {
            Log.i(TAG,"showSensorBuckledFaultDialog create");
            // Clears any dialog that is still referenced but no longer showing before a new one
            // takes the field.
            dismissSensorBuckledFaultDialog();
            infinovoSensorBuckledFaultDialog = new BuckledFaultDialog(this);
            infinovoSensorBuckledFaultDialog.listener = new BuckledFaultDialog.BuckledFaultListener() {
                @Override
                public void onClickClose(View v) {
                    // Order matters: the readings are read from the field before
                    // dismissSensorBuckledFaultDialog sets it to null. Close and cancel use a gap
                    // of 1 reading, while OK uses 5.
                    updateNotifyOnce(infinovoSensorBuckledFaultDialog.currentReading, infinovoSensorBuckledFaultDialog.previousReading);
                    mainViewModel.cancelSensorBuckledFaultNotify();
                    dismissSensorBuckledFaultDialog();
                }

                @Override
                public void onClickOk(View v) {
                    updateNotifyNextTime(infinovoSensorBuckledFaultDialog.currentReading, infinovoSensorBuckledFaultDialog.previousReading);
                    mainViewModel.cancelSensorBuckledFaultNotify();
                    dismissSensorBuckledFaultDialog();
                }

                public void onClickCancel(View v) {
                    updateNotifyOnce(infinovoSensorBuckledFaultDialog.currentReading, infinovoSensorBuckledFaultDialog.previousReading);
                    mainViewModel.cancelSensorBuckledFaultNotify();
                    dismissSensorBuckledFaultDialog();
                }
            };
            // Set before show so a click can never find currentReading null.
            infinovoSensorBuckledFaultDialog.currentReading = bgReading;
            infinovoSensorBuckledFaultDialog.show();
        }
    }

    public void dismissSensorBuckledFaultDialog() {
        dismissDialog(infinovoSensorBuckledFaultDialog);
        infinovoSensorBuckledFaultDialog = null;
    }

    private void checkBluetoothPermission() {
        // Re-entry is blocked while a request is open; the flag is cleared in the result callback
        // whether or not the permissions were granted.
        Log.i(TAG, "checkBluetoothPermission isBluetoothPermissionRequesting=" + isBluetoothPermissionRequesting);
        if (isBluetoothPermissionRequesting) {
            return;
        }
        isBluetoothPermissionRequesting = true;
        String[] permissions;
        // From API 31 the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested along with
        // the older install-time pair; below 31 only the older pair is asked for.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions = new String[] {
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN,
            };
        } else {
            permissions = new String[] {
                    Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN
            };
        }
        PermissionBuilder request = new PermissionMediator(this).permissions(permissions);
        // Shows the reason dialog before the system prompt as well as after a denial;
        // beforeRequest is not used to change the text.
        request.explainReasonBeforeRequest = true;
        request.explainReasonCallbackWithBeforeParam = new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> list, boolean beforeRequest) {

                scope.showRequestReasonDialog(list, getResources().getString(R.string.permission_must), getResources().getString(R.string.cgm_status_dialog_ok));
            }
        };
        request.forwardToSettingsCallback = new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> list) {

                scope.showForwardToSettingsDialog(list, getResources().getString(R.string.permission_must_open), getResources().getString(R.string.cgm_status_dialog_ok));
            }

        };
        // Only a full grant moves on to location; a partial denial shows a toast listing the
        // denied permissions and stops the chain until the next onResume retries it.
        request.request((allGranted, grantedList, deniedList) -> {
            Log.i(TAG, String.format("checkBluetoothPermission allGranted=%s, grantedList=%s, deniedList=%s", allGranted, grantedList, deniedList));
            isBluetoothPermissionRequesting = false;
            if (allGranted) {
                new Handler().post(this::checkLocationPermissions); // PermissionX 1.6 ignores a request made inside another's callback

            } else {

                Toast.makeText(this, getResources().getString(R.string.permission_close) + deniedList, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void checkNotifyPermission() {
        Log.i(TAG, "checkNotifyPermission isNotifyPermissionRequesting=" + isNotifyPermissionRequesting);
        if (isNotifyPermissionRequesting) {
            return;
        }
        isNotifyPermissionRequesting = true;
        // The result is ignored: granted or not, the chain always moves on to Bluetooth, and the
        // notification step is never asked again in this instance.
        new PermissionMediator(this).permissions(Manifest.permission.POST_NOTIFICATIONS).request((allGranted, grantedList, deniedList) -> {
            Log.i(TAG, String.format("checkNotifyPermission allGranted=%s, grantedList=%s, deniedList=%s", allGranted, grantedList, deniedList));
            isNotifyPermissionRequested = true;
            isNotifyPermissionRequesting = false;
            new Handler().post(this::checkBluetoothPermission); // PermissionX 1.6 ignores a request made inside another's callback
        });
    }

    private void checkLocationPermissions() {
        Log.i(TAG, "checkLocationPermissions isLocationPermissionRequesting=" + isLocationPermissionRequesting);
        if (isLocationPermissionRequesting) {
            return;
        }
        isLocationPermissionRequesting = true;
        String[] permissions;
        // API 31+ asks for coarse, fine and background location; Q through 30 asks for fine and
        // background; below Q only fine. Every permission in the set must be granted for the chain
        // to continue.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions = new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        } else {
            permissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        }


        PermissionBuilder request = new PermissionMediator(this).permissions(permissions);

        request.explainReasonBeforeRequest = true;

        request.explainReasonCallbackWithBeforeParam = new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> list, boolean beforeRequest) {

                scope.showRequestReasonDialog(list, getResources().getString(R.string.string_location_message), getResources().getString(R.string.cgm_status_dialog_ok));
            }
        };


        request.forwardToSettingsCallback = new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> list) {

                // Unlike the Bluetooth settings dialog, this one offers a cancel button;
                // cancelling counts as a denial and leads to onLocationPermissionsResult with
                // allGranted false.
                scope.showForwardToSettingsDialog(list, getResources().getString(R.string.location_permission_explanation), getResources().getString(R.string.cgm_status_dialog_ok), getResources().getString(R.string.dialog_event_cancel));
            }

        };


        request.request(this::onLocationPermissionsResult);
    }

    /**
     * Last step of the permission chain; a denial here shuts the whole app through
     * MyApplication.exitApp rather than only warning.
     */
    public void onLocationPermissionsResult(boolean allGranted, List grantedList, List deniedList) {
        Log.i(TAG, String.format("checkLocationPermissions allGranted=%s, grantedList=%s, deniedList=%s", allGranted, grantedList, deniedList));
        isLocationPermissionRequesting = false;
        if (allGranted) {
            // The "location_permission_requested" flag is written only after a full grant.
            PrefsHelper.putBoolean(SingleActivity.this, "location_permission_requested", true);
            onAllPermissionSuccess();
        } else {
            MyApplication.instance.exitApp();

        }
    }

    private void onAllPermissionSuccess() {
        // Only logged here, together with the auth-listen flag.
        boolean needFlash = mainViewModel.isNeedIgnoreFlash();
        Log.i(TAG, String.format("onAllPermissionSuccess isNeedListenForAuthStatus=%s, isNeedIgnoreFlash=%s", isNeedListenForAuthStatus, needFlash));

        // When the service cannot start, the app exits before any navigation or subscription
        // happens, so none of the steps below run.
        if (!mainViewModel.startCgmService()) {
            Log.w(TAG, "onAllPermissionSuccess mainViewModel startCgmService error");
            Toast.makeText(this, getResources().getString(R.string.permission_must_open), Toast.LENGTH_SHORT).show();
            MyApplication.instance.exitApp();

            return;
        }

        // The start destination is chosen only on the first successful pass in this activity
        // instance; later resumes leave the current screen alone.
        if (isNeedListenForAuthStatus) {
            isNeedListenForAuthStatus = false;
            listenForAuthStatus(mainViewModel, navController);
        }

        String transmitterId = PrefsHelper.getString(this, "transmitter_id_key", "");
        long sensorStartTime = PrefsHelper.getSensorStartTime(this);
        boolean hasTransmitterId = !transmitterId.isEmpty() && sensorStartTime > 0;

        int pairedStatue = PrefsHelper.getInt(this, "paired_statue", 0);

        MyApplication app = MyApplication.instance;
        // The alarm screen is reopened after 800 ms when the "alarm_medio_played" flag is set and
        // the current activity is not already an AlarmActivity; the flags bring an existing alarm
        // screen to the front instead of stacking a new one.
        if (PrefsHelper.getBoolean(getApplicationContext(), "alarm_medio_played", false) && (app.currentActivity == null || !(app.currentActivity instanceof AlarmActivity))) {


            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), AlarmActivity.class);
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }, 800);

        }


        // id, label and graph text are gathered only for the log line below; a failing getGraph
        // stores its message in naviGraph instead of throwing.
        int id = 0;
        String naviNameLabel = null;
        String naviGraph = null;
        if (navController != null) {
            NavDestination navDestination = navController.getCurrentDestination();
            if (navDestination != null) {
                id = navDestination.getId();
                naviNameLabel = navDestination.toString();
            }
            NavGraph navGraph = null;
            try {
                navGraph = navController.getGraph();
            } catch (Exception e) {
                naviGraph = e.getMessage();
                e.printStackTrace();
            }
            if (navGraph != null) {
                naviGraph = navGraph.toString();
            }
        }


        // Always 0 when logged, so the log shows the "UNKNOWN" name; it is set only when one of
        // the branches below navigates.
        int targetId = 0;

        Log.i(TAG, String.format("onAllPermissionSuccess id=%s, naviNameLabel=%s, naviGraph=%s, flashInt=%s, targetId=%s, targetIdName=%s, judgePage=%s",
                id, naviNameLabel, naviGraph, flashInt, targetId, DISTINATION_MAP.getOrDefault(targetId, "UNKNOWN"), PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0)));

        // need_judge_page is acted on only when its value matches the current screen. On
        // add_sensor_fragment, 1 goes home and 2 goes to sensor id entry; any other value leaves
        // that screen in place.
        if (id == R.id.add_sensor_fragment) {
            if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 1) {
                targetId = R.id.add_sensor_to_home;
                navController.navigate(targetId, null, null);
            } else if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 2) {
                targetId = R.id.add_sensor_to_sensor_id;
                navController.navigate(targetId, null, null);
            }
        }

        // On select_add_method_fragment: 3 opens manual entry with isFromQR1=true, 4 goes home and
        // 5 goes to sensor id entry. For example, a QR event with from_qr=1 stores 3, and the next
        // pass here navigates through add_method_to_manually.
        if (id == R.id.select_add_method_fragment) {
            if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromQR1", true);
                targetId = R.id.add_method_to_manually;
                navController.navigate(targetId, bundle, null);
            } else if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 4) {
                targetId = R.id.add_method_to_home;
                navController.navigate(targetId, null, null);
            } else if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 5) {
                targetId = R.id.add_method_to_sensor_id;
                navController.navigate(targetId, null, null);
            }
        }

        // On input_sensor_id_fragment: 6 reopens sensor id entry with isFromQR2=true and 7 starts
        // warm-up.
        if (id == R.id.input_sensor_id_fragment) {
            if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 6) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromQR2", true);
                targetId = R.id.sensor_id_fragment;
                navController.navigate(targetId, bundle, null);
            } else if (PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0) == 7) {
                targetId = R.id.input_sensor_id_start_to_sensor_warmup;
                navController.navigate(targetId, null, null);
            }
        }


        // Reset after routing whether or not it matched, so each stored hint is used at most once.
        PrefsHelper.putInt(getApplicationContext(), "need_judge_page", 0);

        // Service subscriptions are rebuilt on every successful pass; onPause clears them, so they
        // do not pile up.
        subscribeToService();

        IntentFilter intent = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        intent.addAction("android.intent.action.PROVIDER_CHANGED");

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            registerReceiver(locationSwitchStateReceiver, intent);
            isLocationReceiverRegistered = true;
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // A missing LocationManager counts as location on, which keeps the snackbar from
            // showing a false warning.
            boolean isLocationEnable = locationManager == null || LocationManagerCompat.isLocationEnabled(locationManager);

            // Pushes the current state right away, because the receiver only fires on later
            // changes.
            locationServiceOn.onNext(isLocationEnable);
        }

        // Both are added after subscribeToService on every pass; checkAppUpgradeInfo removes its
        // previous observer first.
        checkForSensorBuckledSuccessfully();
        checkAppUpgradeInfo();

    }

    /**
     * isFirstIn and isCloseBySelf are written by the sensor-status and Bluetooth subscriptions
     * below and exposed for other screens to read and reset.
     */
    public boolean isFirstIn() {
        return isFirstIn;
    }

    public boolean isCloseBySelf() {
        return isCloseBySelf;
    }

    private boolean isFirstIn = true;
    private boolean isCloseBySelf = false;

    public void setFirstIn(boolean isFirstIn) {
        this.isFirstIn = isFirstIn;
    }
    public void setCloseBySelf(boolean isCloseBySelf) { this.isCloseBySelf = isCloseBySelf;}


    private void subscribeToService() {
        // Each result is a Pair of Integers. A second value of -100 ends the download, -200 is
        // forwarded once, and 0/0 marks completion and triggers a record sync; anything else
        // counts as in progress. Errors go to ServiceErrorHandler.
        disposable.add(
                mainViewModel.serviceReadySubject
                        .w(ServiceReadyMapper.INSTANCE)
                        .o(AndroidSchedulers.mainThread())
                        .subscribe(
                                (Consumer<Pair>) result -> {

                                    // The history progress view is hidden on every result,
                                    // including the in-progress ones.
                                    binding.historyProgress.setVisibility(View.GONE);

                                    if ((Integer) result.second == -100) {
                                        PrefsHelper.putBoolean(getApplicationContext(), "get_history_data_ing", false);
                                        mainViewModel.getHistorySubject.onNext(-100);

                                    } else if ((Integer) result.second == -200) {
                                        // The -200 code is pushed only if the subject does not
                                        // already hold it, so observers see one emission per state
                                        // change rather than one per service update.
                                        if (mainViewModel.getHistorySubject.getValue() != -200) {
                                            mainViewModel.getHistorySubject.onNext(-200);
                                        }
                                    } else {

                                        // Completion: the in-progress flag is cleared before 0 is
                                        // pushed and syncRecords runs; the return skips the
                                        // in-progress branch.
                                        if ((Integer) result.first == 0 && (Integer) result.second == 0) {
                                            PrefsHelper.getBoolean(getApplicationContext(), "refresh_or_home_statue", false);
                                            PrefsHelper.putBoolean(SingleActivity.this.getApplicationContext(), "get_history_data_ing", false);

                                            mainViewModel.getHistorySubject.onNext(0);
                                            mainViewModel.syncRecords();
                                            return;
                                        } else {

                                            // In progress: the emitted code depends on
                                            // hasGetLast10 (-50 when set, 1 when not), and repeats
                                            // of the same code are suppressed as with -200.
                                            if (PrefsHelper.getBoolean(getApplicationContext(), "hasGetLast10", false)) {
                                                if (mainViewModel.getHistorySubject.getValue() != -50) {
                                                    mainViewModel.getHistorySubject.onNext(-50);
                                                }
                                            } else {
                                                if (mainViewModel.getHistorySubject.getValue() != 1) {
                                                    mainViewModel.getHistorySubject.onNext(1);
                                                }
                                            }

                                            // Set on every in-progress result; it is cleared only
                                            // by the -100 or 0/0 cases above.
                                            PrefsHelper.putBoolean(getApplicationContext(), "get_history_data_ing", true);

                                        }

                                    }


                                },
                                new ServiceErrorHandler(this),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()));

        Log.i("SingleActivity", "getSensorStatus SingleActivity");

        disposable.add(mainViewModel.serviceReadySubject
                .w(CGMService::observeSensorStatus)
                        .o(AndroidSchedulers.mainThread())
                .subscribe(
                        (CGMService.SensorStatus sensorStatus) -> {
                            // Keyed on enum ordinals, so reordering CGMService.SensorStatus
                            // changes behavior. Ordinal 6 adds a badge on the calibrate tab, 7
                            // removes it, 8 and 9 clear isFirstIn, and 11 clears both isFirstIn
                            // and isCloseBySelf.
                            switch (sensorStatus.ordinal()) {
                                case 6:
                                    binding.bottomNavigation.getOrCreateBadge(R.id.navbar_calibrate);
                                    break;
                                case 7:
                                    binding.bottomNavigation.removeBadge(R.id.navbar_calibrate);
                                    break;
                                case 8:
                                case 9:
                                    isFirstIn = false;
                                    break;
                                case 11:
                                    isFirstIn = false;
                                    isCloseBySelf = false;
                                    break;
                                default:
                                    break;
                            }
                        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));


        // Each emitted Pair holds the location flag first and the Bluetooth flag second, as built
        // by Pair::new from the two sources, and drives a single shared snackbar.
        disposable.add(g.a.g_2.c(
                locationServiceOn,
                mainViewModel.serviceReadySubject
                        .w(CGMService::observeBluetoothEnabled)
                        .r(false),
                ((BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>>) Pair::new))
                .o(AndroidSchedulers.mainThread())
                .subscribe((Pair<Boolean, Boolean> result) -> {
                    // Each off state adds its own warning string. For example, location on with
                    // Bluetooth off gives just the Bluetooth text; with both off the two strings
                    // are joined and trimmed.
                    String locationString = result.first ? "" : getString(R.string.location_off_alert);
                    String bleString = result.second ? "" : getString(R.string.snackbar_ble_off);

                    CGMService cgmService = mainViewModel.bgReaderService;
                    // Independent of the pair: it asks the service directly and marks
                    // isCloseBySelf whenever the service reports Bluetooth disabled.
                    if (cgmService != null && !cgmService.isBluetoothEnabled()) {
                        isCloseBySelf = true;
                    }

                    // When both are on, an existing snackbar is dismissed but kept, so the next
                    // warning reuses it via setText.
                    if (result.first && result.second) {
                        if (mySnackbar != null) {
                            mySnackbar.dismiss();
                        }

                    } else {

                        if (mySnackbar != null) {
                            mySnackbar.setText((locationString + bleString).trim());
                        } else {
                            // LENGTH_INDEFINITE keeps the warning up until both services are back
                            // on; it is anchored to the bottom of the nav host.
                            mySnackbar = Snackbar.make(binding.container, (locationString + bleString).trim(), Snackbar.LENGTH_INDEFINITE);
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mySnackbar.getView().getLayoutParams();
                            params.setAnchorId(R.id.navHostFragment);
                            params.anchorGravity = Gravity.BOTTOM;
                            params.gravity = Gravity.BOTTOM;
                            mySnackbar.getView().setLayoutParams(params);
                            mySnackbar.setBackgroundTint(getResources().getColor(R.color.snackbar_background));
                            mySnackbar.setTextColor(getResources().getColor(R.color.snackbar_text));
                        }
                        mySnackbar.show();

                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    }


    /**
     * The first controller parameter is the one captured in setupStartNavigation, and it is the
     * one used for the home setup.
     */
    public void onNavDestinationChanged(NavController controller, NavController controller1, NavDestination destination, Bundle bundle) {
        if (destination.getId() == R.id.navbar_home) {
            setupHomeNavigation(controller);
        }
    }


    private void setupStartNavigation(NavController navController) {

        // During onboarding the bottom bar and toolbar are hidden and the drawer is locked shut;
        // reaching navbar_home switches to the full chrome.
        binding.bottomNavigation.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.GONE);
        binding.rightDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // This listener stays registered, so every later arrival at navbar_home calls
        // setupHomeNavigation again.
        navController.addOnDestinationChangedListener((navController1, destination, bundle) -> {
            onNavDestinationChanged(navController, navController1, destination, bundle);
        });
    }

    private void setupHomeNavigation(NavController navController) {
        binding.rightDrawer.setBackground(null);
        binding.bottomNavigation.setVisibility(View.VISIBLE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.rightDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setSupportActionBar(binding.toolbar);
        NavGraph navGraph = navController.getGraph();
        // Making navbar_home the graph's start destination means back and up treat home as the
        // root from now on, instead of the onboarding screens.
        navGraph.setStartDestination(R.id.navbar_home);
        // Now register the bottom navigation with the navcontroller
        BottomNavigationView bottomNavigation = binding.bottomNavigation;
        NavigationUI.setupWithNavController(bottomNavigation, navController);
        // navbar_home is the only top-level destination, so every other screen shows an up arrow
        // in the toolbar.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.navbar_home).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
                int id = navDestination.getId();
                switch (id) {
                    case R.id.navbar_home:
                        binding.imageLeft.setVisibility(View.VISIBLE);

                        binding.imageRight.setVisibility(View.GONE);
                        // Home title: a four-space gap after the prefix is partly covered by the
                        // Bluetooth icon span.
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_bluetooth);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                        String transmitterId = PrefsHelper.getString(SingleActivity.this, "transmitter_id_key", "");
                        SpannableString spannableString = new SpannableString("      ");

                        // Ids of 3 characters or fewer get an empty title, since the first three
                        // characters are treated as a prefix and dropped.
                        if (transmitterId == null || transmitterId.length() <= 3) {

                            binding.toolbar.setTitle("");
                        } else {

                            String transmitterIdString = "";
                            if (!transmitterId.isEmpty()) {
                                transmitterIdString = transmitterId.substring(3);
                            }

                            // For example, "kn-12345" uppercases to a KN- prefix and becomes "P3
                            // 12345"; an id with any other prefix, such as "AB-777", becomes "I3
                            // 777".
                            if (transmitterId.toUpperCase().startsWith("KN-") || transmitterId.toUpperCase().startsWith("JN-")) {

                                spannableString = new SpannableString("P3    " + transmitterIdString);

                            } else {

                                spannableString = new SpannableString("I3    " + transmitterIdString);
                            }

                            // Indices 3 to 6 cover the last three of the four spaces after the
                            // two-letter label, so the icon sits between the label and the id with
                            // one plain space before it.
                            spannableString.setSpan(imageSpan, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            binding.toolbar.setTitle(spannableString);
                        }

                        break;
                    case R.id.navbar_calibrate:

                        binding.imageLeft.setVisibility(View.GONE);
                        // The help icon on calibrate shows only when no "factory_id" is stored.
                        if (PrefsHelper.getString(getApplicationContext(), "factory_id", "").length() == 0) {
                            binding.imageRight.setVisibility(View.VISIBLE);
                        } else {
                            binding.imageRight.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.navbar_reports:
                    case R.id.navbar_settings:

                    case R.id.nav_menu_average_glucose:
                    case R.id.nav_menu_daily_patterns:
                    case R.id.nav_menu_glucose_events:
                    case R.id.nav_menu_historical_readings:
                    case R.id.nav_menu_time_in_target:

                        binding.imageLeft.setVisibility(View.GONE);
                        binding.imageRight.setVisibility(View.GONE);
                        break;

                    default:
                        // Unlisted destinations also lose any toolbar menu items.
                        binding.toolbar.getMenu().clear();
                        binding.imageLeft.setVisibility(View.GONE);
                        binding.imageRight.setVisibility(View.GONE);
                        break;

                }

            }
        });

        // The drawer's navigation view is hidden on home setup; onConfigurationChanged makes it
        // visible again in portrait.
        binding.navigationView.setVisibility(View.GONE);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides all chrome in landscape and shows it all again in portrait, independent of which
        // destination is active.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenBol = true;
            binding.bottomNavigation.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.GONE);
            binding.navigationView.setVisibility(View.GONE);

        } else {
            fullScreenBol = false;
            binding.bottomNavigation.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.navigationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Order of checks: an open drawer closes first, landscape returns to portrait next, and
        // only then is the destination considered.
        if (binding.rightDrawer.isDrawerOpen(binding.navigationView)) {
            binding.rightDrawer.closeDrawers();
        } else if (fullScreenBol) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {


            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
            Fragment diffFragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

            int currentDestination = navController.getCurrentDestination().getId();
            // Back is ignored on the warm-up startup screen.
            if (currentDestination == R.id.sensor_warmup_startup) {

            } else if (diffFragment instanceof MainHomeFragment && (((MainHomeFragment) diffFragment).getChildFragmentManager().getFragments().get(((MainHomeFragment) diffFragment).getChildFragmentManager().getFragments().size() - 1) instanceof SensorWarmupFragment || ((MainHomeFragment) diffFragment).getChildFragmentManager().getFragments().get(((MainHomeFragment) diffFragment).getChildFragmentManager().getFragments().size() - 1) instanceof CgmFragment)) {
                processBackPressed();
            } else {

                // The first-run pager also uses the double-press exit rather than popping.
                if (currentDestination == R.id.ftu_viewpager) {
                    processBackPressed();
                } else {
                    if (diffFragment instanceof AddSensorFragment) {
                        AddSensorFragment addSensorFragment = (AddSensorFragment) diffFragment;
                        // Back is swallowed while a sensor from a QR scan is pairing, so the
                        // pairing screen cannot be left mid-pair.
                        if (addSensorFragment.isFromQr && addSensorFragment.isPairing) {
                            return;
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }
    }


    public void intoAddSensorFragment() {
        // The bars are hidden after navigating, because the add-sensor flow runs without bottom
        // navigation or toolbar.
        navController.navigate(R.id.info_to_add_sensor2, null, null);
        binding.bottomNavigation.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.GONE);
        binding.navigationView.setVisibility(View.GONE);
        binding.navigationView.setActivated(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are matched by their title text, not their id, so a renamed or translated
        // title stops matching.
        if (("Statistics").equals(item.getTitle())) {
            Context wrapper = new ContextThemeWrapper(this, R.style.FragmentPickerPopup);

            PopupMenu popupMenu = new PopupMenu(wrapper, binding.toolbar);
            popupMenu.setGravity(Gravity.END);
            popupMenu.inflate(R.menu.toolbar_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getItemId() != navController.getCurrentDestination().getId()) {
                        // Navigation happens only when the picked item differs from the current
                        // screen; popping up to the same id inclusively replaces any earlier copy,
                        // so repeated picks do not grow the back stack.
                        navController.navigate(item.getItemId(), new Bundle(), new NavOptions.Builder().setLaunchSingleTop(false).setPopUpTo(item.getItemId(), true).build());
                    }

                    return true;
                }
            });
            popupMenu.show();

            return true;
        } else if (("AddEvents").equals(item.getTitle())) {
            return false;
        }
        return false;
    }


    public void navigateToLoginActivity() {
        // The counter is never reset in this class, so only the first call per instance clears the
        // session, stops the service and opens login.
        if (loginintoFlg == 0) {
            loginintoFlg ++;
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_invalid_alert), Toast.LENGTH_SHORT).show();
            LoginSession.getInstance(getApplicationContext()).clearSession();
            mainViewModel.disService();
            SingleActivity.this.finish();
            // NEW_TASK with CLEAR_TASK starts login in a fresh task with nothing beneath it.
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    public void dismissDialog(final Dialog dialog) {
        // Null-safe and a no-op for dialogs that are not showing.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private boolean checkSinglePermission(String permString) {

        // Returns whether the single permission is currently granted.
        if (ContextCompat.checkSelfPermission(this, permString) == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {

            return false;
        }
    }

    private void checkForSensorBuckledSuccessfully() {
        // Each service's buckled-status pair is mapped to a delayed single-pair source before the
        // 500 ms wrapper below.
        Observable<Pair<CGMService.SensorBuckledFaultNotifyStatus, BgReading>> requestProgressFlowable = mainViewModel.serviceReadySubject
                .w(service -> service.buckledStatusSubject)
                .w(pair -> {
                    return g.a.g_2.m(pair).h(500L, TimeUnit.MILLISECONDS);
                });
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        // Guards the unit and scheduler before they are handed to the wrapper.
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        disposable.add(new g.a.s.e.c.e_2<>(requestProgressFlowable, 500L, unit, scheduler)
                .o(AndroidSchedulers.mainThread())
                .subscribe((Pair<CGMService.SensorBuckledFaultNotifyStatus, BgReading> pair) -> {
                            // SHOW_NOTIFY may open the dialog, HIDE_NOTIFY closes it, and any
                            // other status leaves it untouched.
                            CGMService.SensorBuckledFaultNotifyStatus status = pair.first;
                            BgReading bgReading = pair.second;
                            Log.i(TAG, String.format("checkForSensorBuckled status=%s, idWithSession=%s",status.name(), bgReading == null ? null : bgReading.idWithinSession));
                            if (CGMService.SensorBuckledFaultNotifyStatus.SHOW_NOTIFY == status) {
                                // A SHOW_NOTIFY without a reading leaves the dialog as it is.
                                if (bgReading == null) return;
                                long idWithSession = bgReading.idWithinSession;
                                long lastDialogIdWithSession = PrefsHelper.getLong(SingleActivity.this, "session_buckled_fault_notify_dialog_id_with_session", -1L);
                                long nextIdWithSession = PrefsHelper.getNextIdWithSession(getApplicationContext());
                                Log.i(TAG, String.format("checkForSensorBuckled show notify idWithSession=%s, lastDialogIdWithSession=%s, nextIdWithSession=%s",
                                        idWithSession, lastDialogIdWithSession, nextIdWithSession));
                                // Readings at or below the last dialog id, or below the next
                                // allowed id, are skipped. For example, with a next id of 45 and
                                // the default last id of -1, reading 44 is dropped and reading 45
                                // can show the dialog.
                                if (idWithSession <= lastDialogIdWithSession || idWithSession < nextIdWithSession) return;

                                // Without a user token, a SHOW_NOTIFY falls through to the dismiss
                                // below instead of showing.
                                if (!TextUtils.isEmpty(PrefsHelper.getUserToken(getApplicationContext()))) {
                                    showSensorBuckledFaultDialog(pair.second);
                                    return;
                                }
                            } else if (CGMService.SensorBuckledFaultNotifyStatus.HIDE_NOTIFY != status) {
                                return;
                            }
                            dismissSensorBuckledFaultDialog();
                        },
                        throwable -> {
                            // On a stream error the dialog is closed; the subscription ends, and
                            // it is rebuilt only on the next onAllPermissionSuccess.
                            dismissSensorBuckledFaultDialog();
                            throwable.printStackTrace();
                        },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()));



    }

    /**
     * <p>
     * 用户忽略了Sensor脱落提醒
     * </p>
     */
    private void updateNotifyOnce(BgReading currentReading, BgReading previousReading) {
        // A gap of 1 lets the dialog come back from the reading right after the latest stored one.
        updateNotifyIdWithSession(currentReading, previousReading, 1L);
    }

    /**
     * <p>
     * 用户稍后提醒Sensor脱落
     * </p>
     */
    private void updateNotifyNextTime(BgReading currentReading, BgReading previousReading) {
        // A gap of 5 keeps the dialog away for the next four readings after the latest stored one.
        updateNotifyIdWithSession(currentReading, previousReading, 5L);
    }

    private void updateNotifyIdWithSession(BgReading originalBgReading, BgReading updateReading, long deltaCount) {
        Log.i(TAG, String.format("updateNotifyIdWithSession idWithSession=%s, deltaCount=%s", originalBgReading == null ? null : originalBgReading.idWithinSession, deltaCount));
        // With no original reading nothing is stored or recorded; when previousReading exists, its
        // transmitter and start time replace the original's for the lookup.
        if (originalBgReading == null) return;
        String transmitterId = originalBgReading.transmitterId;
        long startTime = originalBgReading.startTime;
        if (updateReading != null) {
            transmitterId = updateReading.transmitterId;
            startTime = updateReading.startTime;
        }

        InfinovoDb.getDatabase(getApplicationContext())
                .bgReadingDao()
                .queryLatestReadings(transmitterId, startTime, 1)
                .x(1L)
                .v(Schedulers.io())
                .subscribe((List<BgReading> bgReadingList) -> {
                            // The stored next id only moves forward. For example, a latest reading
                            // of 40 with a delta of 5 gives 45, written only if it exceeds the
                            // current value; an empty list writes nothing.
                            long nextIdWithSession = PrefsHelper.getNextIdWithSession(getApplicationContext());
                            if (!bgReadingList.isEmpty()) {
                                long targetNextIdWithSession = bgReadingList.get(0).idWithinSession + deltaCount;
                                if (targetNextIdWithSession > nextIdWithSession) {
                                    PrefsHelper.putLong(getApplicationContext(), "session_buckled_fault_notify_next_id_with_session", targetNextIdWithSession);
                                }
                            }
                            Log.i(TAG, String.format("updateNotifyIdWithSession nextIdWithSession=%s, targetNextIdWithSession=%s, deltaCount=%s, latestIdWithSession=%s, originalIdWithSession=%s, updateIdWithSession=%s",
                                    nextIdWithSession,
                                    bgReadingList.isEmpty() ? null : bgReadingList.get(0).idWithinSession + deltaCount,
                                    deltaCount,
                                    bgReadingList.isEmpty() ? null : bgReadingList.get(0).idWithinSession,
                                    originalBgReading.idWithinSession,
                                    updateReading == null ? null : updateReading.idWithinSession
                            ));

                            if (mainViewModel != null) {

                                BgReading latestBgReading = bgReadingList.isEmpty() ? null : bgReadingList.get(0);
                                // A record is inserted only for the two known deltas, 1 and 5; the
                                // latest reading may be null when the query returned nothing.
                                if (1 == deltaCount) mainViewModel.insertTransmitterBuckledFaultNotifyOnceRecord(originalBgReading, updateReading, latestBgReading);
                                else if (5 == deltaCount) mainViewModel.insertTransmitterBuckledFaultNotifyNextTimeRecord(originalBgReading, updateReading, latestBgReading);
                            }
                        },
                        Throwable::printStackTrace,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    private void removeSensor() {
        new g.a.s.e.c.p_2<>(SensorRemoval.INSTANCE)
                .v(Schedulers.io())
                .subscribe(
                        result -> {
                            // After the SensorRemoval result, the transmitter id preference is
                            // removed before comms restart, so the restart sees no paired
                            // transmitter.
                            PrefsHelper.getPreferences(getApplicationContext())
                                    .edit()
                                    .remove("transmitter_id_key")
                                    .apply();
                            mainViewModel.restartComms();

                        },
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDeviceId(Intent intent) {

        // Maps the event's extras to need_judge_page: from_qr 1 gives 3 and 2 gives 6, open_main
        // true gives 4 and false gives 5, open_warm true gives 7. Later checks overwrite earlier
        // ones, so an Intent with both from_qr and open_main keeps the open_main value.
        if (intent != null && intent.getExtras() != null && intent.getExtras().get("from_qr") != null) {
            // The casts expect from_qr as an Integer and open_main/open_warm as Boolean extras.
            if ((int) intent.getExtras().get("from_qr") == 1) {
                PrefsHelper.putInt(this, "need_judge_page", 3);
            } else if ((int) intent.getExtras().get("from_qr") == 2) {
                PrefsHelper.putInt(this, "need_judge_page", 6);

            }
        }

        if (intent != null && intent.getExtras() != null && intent.getExtras().get("open_main") != null) {
            if ((boolean) intent.getExtras().get("open_main")) {
                PrefsHelper.putInt(this, "need_judge_page", 4);
            } else if (!(boolean) intent.getExtras().get("open_main")) {
                PrefsHelper.putInt(this, "need_judge_page", 5);

            }
        }

        if (intent != null && intent.getExtras() != null && intent.getExtras().get("open_warm") != null) {
            if ((boolean) intent.getExtras().get("open_warm")) {
                PrefsHelper.putInt(this, "need_judge_page", 7);

            }
        }

    }

    private void navigateToTargetFragment(NavController navController, int targetId) {
        // Overload without arguments for the destination.
        navigateToTargetFragment(navController, targetId, null);
    }



    /**
     * Navigation failures are caught and logged with the current destination, graph text and
     * pending need_judge_page, so a bad target id does not crash the activity.
     */
    final void navigateToTargetFragment(NavController navController, int targetId, Bundle args) {
        String errorMsg = null;
        int id = 0;
        String naviNameLabel = null;
        String naviGraph = null;
        if (navController != null) {
            NavDestination navDestination = navController.getCurrentDestination();
            if (navDestination != null) {
                id = navDestination.getId();
                naviNameLabel = navDestination.toString();
            }
            NavGraph navGraph = null;
            try {
                navGraph = navController.getGraph();
            } catch (Exception e) {
                naviGraph = e.getMessage();
                e.printStackTrace();
            }
            if (navGraph != null) {
                naviGraph = navGraph.toString();
            }
        }
        if (navController != null) {
            try {
                navController.navigate(targetId, args, null);
            } catch (Exception e) {
                errorMsg = e.getMessage();
                e.printStackTrace();
            }
        } else {
            errorMsg = "NavController is null";
        }
        Log.i(TAG, String.format("navigateToTargetFragment errorMsg=%s, id=%s, naviNameLabel=%s, naviGraph=%s, flashInt=%s, targetId=%s, targetIdName=%s, judgePage=%s",
                errorMsg, id, naviNameLabel, naviGraph, flashInt, targetId, DISTINATION_MAP.getOrDefault(targetId, "UNKNOWN"),
                PrefsHelper.getInt(getApplicationContext(), "need_judge_page", 0)));
    }

    private void setUpdateCashValue() {
        // Tracks whether any default was applied, so the settings are saved only when something
        // changed.
        boolean defaultDataOccupy = false;


        // Each null alarm switch gets 1 as its default.
        if (patientSettings.highalarmAllSwitchStatus == null) {//如果是null，就给定默认值
            patientSettings.highalarmAllSwitchStatus = 1;
            defaultDataOccupy = true;
        }

        if (patientSettings.highalarmsSoundEnabled == null) {//如果是null，就给定默认值
            patientSettings.highalarmsSoundEnabled = 1;
            defaultDataOccupy = true;
        }

        if (patientSettings.highalarmsVibrateEnabled == null) {//如果是null，就给定默认值
            patientSettings.highalarmsVibrateEnabled = 1;
            defaultDataOccupy = true;
        }

        if (patientSettings.lowalarmAllSwitchStatus == null) {//如果是null，就给定默认值
            patientSettings.lowalarmAllSwitchStatus = 1;
            defaultDataOccupy = true;
        }
        if (patientSettings.lowalarmsSoundEnabled == null) {//如果是null，就给定默认值
            patientSettings.lowalarmsSoundEnabled = 1;
            defaultDataOccupy = true;
        }
        if (patientSettings.lowalarmsVibrateEnabled == null) {//如果是null，就给定默认值
            patientSettings.lowalarmsVibrateEnabled = 1;
            defaultDataOccupy = true;
        }

        if (patientSettings.threeSwitchStatus == null) {//如果是null，就给定默认值
            patientSettings.threeSwitchStatus = 1;
            defaultDataOccupy = true;
        }

        // An unset low-alarm threshold of 0 takes the value of lowThreshold; for example,
        // lowThreshold 4.0 with lowThresholdAlarm 0 becomes 4.0 and the settings are saved.
        if (patientSettings.lowThresholdAlarm == 0f) {
            patientSettings.lowThresholdAlarm = patientSettings.lowThreshold;
            defaultDataOccupy = true;
        }

        // Only an exact float match of 3.1f is rewritten to 3.0f; any other value is kept.
        if (patientSettings.urgentLowThreshold == 3.1f) {
            patientSettings.urgentLowThreshold = 3.0f;
            defaultDataOccupy = true;
        }


        if (defaultDataOccupy)
            PrefsHelper.savePatientSettings(getApplicationContext(), patientSettings);

    }

    private void listenForAuthStatus(MainViewModel mainViewModel, NavController navController) {
        String transmitterId = PrefsHelper.getString(this, "transmitter_id_key", "");
        long sensorStartTime = PrefsHelper.getSensorStartTime(this);
        // A transmitter counts only with a non-empty id and a positive sensor start time.
        boolean hasTransmitterId = !transmitterId.isEmpty() && sensorStartTime > 0;
        boolean ftuCompleted = PrefsHelper.getBoolean(this, "ftu_completed", false);
        int pairedStatue = PrefsHelper.getInt(this, "paired_statue", 0);
        Log.i(TAG, String.format("listenForAuthStatus transmitterId=%s, sst=%s, pairedStatue=%s, ftuCompleted=%s, startPosition=%s",
                transmitterId, sensorStartTime, pairedStatue, ftuCompleted, startPosition));

        // Without targetFlag 1: first-run setup goes to the pager; a paired status with no usable
        // transmitter falls through to sensor setup unless DeviceInfo says to skip; every other
        // case goes home. For example, ftu done, paired_statue 2 and an empty id lead to
        // select_add_method_fragment.
        if (startPosition != 1) {
            int targetId = 0;
            if (!ftuCompleted) {
                targetId = R.id.ftu_viewpager;
                navigateToTargetFragment(navController, targetId);
                return;
            } else if(pairedStatue != 0 && !hasTransmitterId) {
                if (DeviceInfo.shouldSkipNavigation()) return;
            } else {
                targetId = R.id.navbar_home;
                navigateToTargetFragment(navController, targetId);
                return;
            }
        } else {
            // With targetFlag 1, sensor setup is opened unless navigation is skipped or the
            // add-sensor screen is already showing.
            if (DeviceInfo.shouldSkipNavigation() || navController.getCurrentDestination().getId() == R.id.add_sensor_fragment) return;
        }

        int targetId = R.id.select_add_method_fragment;
        navigateToTargetFragment(navController, targetId);
    }

    private void processBackPressed() {

        long currentTime = System.currentTimeMillis();
        // Double press to exit: a press more than 2000 ms after the last toast shows the toast
        // again. For example, presses at t and t+1500 stop the service and finish, while t and
        // t+2500 only show a second toast.
        if ((currentTime - backPressTime) > 2000) {
            Toast.makeText(SingleActivity.this, R.string.string_exit_app, Toast.LENGTH_SHORT).show();
            backPressTime = currentTime;
        } else {


            mainViewModel.disService();

            finish();

        }
    }
    /**
     * Starts at 0, so the first press always shows the toast.
     */
    private long backPressTime = 0;

    private void checkAppUpgradeInfo() {
        MainViewModel mainViewModel = this.mainViewModel;
        // Drops any earlier observer owned by this activity, so repeated calls from
        // onAllPermissionSuccess leave exactly one.
        mainViewModel.getAppUpgradeInfoModelLD().removeObservers(SingleActivity.this);
        mainViewModel.getAppUpgradeInfoModelLD().observe(this, new Observer<AppUpgradeInfoModel>() {
            @Override
            public void onChanged(AppUpgradeInfoModel appUpgradeInfoModel) {
                // The dialog is shown only when the model itself asks for it; null or declined
                // models are logged.
                if (appUpgradeInfoModel != null && appUpgradeInfoModel.isNeedShowAppUpgradeDialog()) {
                    showAppUpgradeDialog(appUpgradeInfoModel);
                } else {
                    Log.i(TAG, "checkAppUpgradeInfo ignore appUpgradeInfo=" + appUpgradeInfoModel);
                }
            }
        });
    }

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        // Every resource lookup in this activity passes through DeviceInfo.adjustResources,
        // including the strings and drawables used above.
        DeviceInfo.adjustResources(resources);
        return resources;
    }





    public TimerTask timerTask;
    public Timer timers;
    public int timerCount = 0;


    /**
     * Receives the counter value as msg.what. Values up to 180 advance the counter, 1001 stops the
     * timer without navigating, and any other value stops it and opens the refresh screen.
     */
    public Handler setTimehandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Tick n (at n seconds) sends n-1, so what reaches 181 on the tick at about 182 s,
            // which lands in the final branch.
            if (msg.what <=180) {// still within three minutes: keep counting

                timerCount++;
            } else if (msg.what == 1001) {
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timers != null) {
                    timers.cancel();
                    timers = null;
                }
            } else {//用完了三分钟时长

                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                if (timers != null) {
                    timers.cancel();
                    timers = null;
                }

                // On timeout the refresh flag is cleared and any open event-entry dialog is closed
                // before leaving for the refresh screen.
                PrefsHelper.putBoolean(getApplicationContext(), "refresh_or_home_statue", false);

                if (addPatientEventDialog != null) {
                    if (addPatientEventDialog.isShowing()) {
                        addPatientEventDialog.dismiss();
                    }
                }

                // The bars are hidden and the drawer locked because the refresh screen runs
                // without home chrome.
                navigateToTargetFragment(navController, R.id.splash_to_refresh_data2);
                binding.bottomNavigation.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.GONE);

                binding.rightDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            super.handleMessage(msg);
        }
    };

    public void timerBackToFlash() {
        // Restarting resets the count and cancels any running timer first, so only one timer ever
        // feeds the handler.
        timerCount = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timers != null) {
            timers.cancel();
            timers = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                setTimehandle.sendEmptyMessage(timerCount);
            }
        };
        timers = new Timer();
        // First tick after 1 s, then every 1 s on the Timer's own thread; each tick only posts a
        // message, and the counting happens in the handler.
        timers.schedule(timerTask, 1000, 1000);
    }

}
