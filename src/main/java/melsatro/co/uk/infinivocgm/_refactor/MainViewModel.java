package melsatro.co.uk.infinivocgm._refactor;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.AuthStatus;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterBuckledExceptionModel;
import melsatro.co.uk.infinivocgm.models.request.ReqAppLatestVersionModel;
import melsatro.co.uk.infinivocgm.models.request.ReqLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.models.response.BaseResponseModel;
import melsatro.co.uk.infinivocgm.models.response.ResAppLatestVersionModel;
import melsatro.co.uk.infinivocgm.models.response.ResLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.models.uiModels.AppUpgradeInfoModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import app.pairing.HeartbeatErrorConsumer;
import app.pairing.HeartbeatSuccessConsumer;
import app.pairing.RemoveSensorCallable;
import app.sync.ApiGateway;
import app.sync.OfflineApiGateway;
import app.alarm.AlarmNotificationCanceller;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingListQuery;
import app.db.dao.BgReadingQueryCopy;
import app.db.dao.BgHiLoUnitDaoImpl;
import app.export.excel.AppConstants;
import app.export.excel.DeviceInfo;
import app.export.excel.LoginSession;
import app.export.excel.PrefsHelper;
import app.network.module.ApiServiceProvider;
import app.network.api.ApiService;

import d.g0.n_2;
import d.q.b_2;
import d.q.r;
import d.x.i_2;
import d.x.l_2;

import g.a.r.j_2;
import g.a.s.e.c.b0;
import g.a.s.e.c.k0;
import g.a.w.a;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import p.d_2;
import p.z;

public class MainViewModel extends b_2 {

    private static final String TAG = "MainViewModel";
    public CGMService bgReaderService;

    private final ApiGateway networkModule;
    private final Application context;
    private g.a.p.b_2 disposable = new g.a.p.b_2();
    public r<AuthStatus> authStatus = new r<>();
    private boolean isInitCgmService = false;
    private boolean isNeedIgnoreFlash = false;
    private ApiService apiServices;

    private AlarmNotificationCanceller notificationsSensorBuckledFaultModule;

    private boolean isAppUpgradeRequesting;
    private r<AppUpgradeInfoModel> appUpgradeInfoMutableLiveData = new r<>();

    public MainViewModel(Application context) {
        super(context);
        this.networkModule = new OfflineApiGateway(context);
        this.context = context;
        // checkSession uses networkModule, so networkModule must be assigned first. apiServices is
        // still null at this point.
        checkSession(context);
        apiServices = ((ApiServiceProvider) MyApplication.instance.appComponent).createApiService();
        isAppUpgradeRequesting = false;
        notificationsSensorBuckledFaultModule = new AlarmNotificationCanceller(context);
        startCgmService();
    }

    private void checkSession(Context context) {
        if (PrefsHelper.ensureContext(context) != null) {
            String prefString2 = PrefsHelper.getString2(context, "http_token_key", "");

            // The stored token may be the empty default if no login has saved one. The
            // subscription joins disposable so onCleared disposes it.
            final g.a.p.c_2 start = networkModule.heartbeat(prefString2)
                    .h(1L, TimeUnit.SECONDS)
                    .v(g.a.v.a.c)
                    .t(new HeartbeatSuccessConsumer(this), new HeartbeatErrorConsumer(this), g.a.s.b.a.c, g.a.s.b.a.d);
            this.disposable.c(start);
        } else {
            this.authStatus.g(new AuthStatus(true, ""));
        }
    }

    private void handleCheckAppUpgradeInfo() {
        long tvNotifyUtcMs = PrefsHelper.getLong2(context, "CHECK_APP_UPGRADE_LAST_NOTIFY_TIME_MILLIS", 0L);
        // Integer division of epoch milliseconds by 86,400,000 gives a UTC day index. For example,
        // 1,700,000,000,000 falls in day 19675, so suppression lasts until the next UTC midnight,
        // not local midnight. A stored value of 0 means no dismissal has been recorded.
        if (tvNotifyUtcMs > 0 && tvNotifyUtcMs / 86400_000 == System.currentTimeMillis() / 86400_000) {
            Log.i(TAG, "checkAppUpgrade ignore lastNotifyTimeMillis=" + tvNotifyUtcMs);
            appUpgradeInfoMutableLiveData.j(null);
            return;
        }

        String tvName = PrefsHelper.getString2(context, "CHECK_APP_UPGRADE_LAST_VERSION_NAME", "");
        int tvCode = PrefsHelper.getInt2(context, "CHECK_APP_UPGRADE_LAST_VERSION_CODE", 0);
        String cvName = "1.0.22";
        int cvCode = 40;

        Log.i(TAG, String.format("checkAppUpgradeInfo tvName=%s, tvCode=%s, cvName=%s, cvCode=%s, lastNotifyTimeMillis=%s",
                tvName, tvCode, cvName, cvCode, tvNotifyUtcMs));

        AppUpgradeInfoModel model = null;

        // Only the codes are compared, and the name is just carried along. A stored code of 0
        // means no request has succeeded yet, so no dialog is offered. A null model means there is
        // nothing to show.
        if (tvCode > cvCode) {
            model = new AppUpgradeInfoModel();
            model.setTargetVersionName(tvName);
            model.setTargetVersionCode(tvCode);
            model.setCurVersionCode(cvCode);
            model.setCurVersionName(cvName);
            model.setNeedShowAppUpgradeDialog(true);
        }
        appUpgradeInfoMutableLiveData.j(model);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast holds only for an in-process bind that returns CGMService.CgmBinder.
            bgReaderService = ((CGMService.CgmBinder) rawBinder).service;
            serviceReadySubject.onNext(bgReaderService);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The departing instance is emitted before the field is cleared, so subscribers
            // receive that instance, not null.
            serviceReadySubject.onNext(bgReaderService);
            bgReaderService = null;
        }
    };

    /**
     * Runs off the main thread. The table is kept to one row: an existing row's dbId is reused, so
     * the write replaces that row instead of adding one.
     */
    public void updatebgreadingHiLoUnit(Context context, PatientSettings patientSettings) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                BgreadingHiLoUnitModel old = ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(context).getBgHiLoUnitDao()).getSingle();
                BgreadingHiLoUnitModel bgreadingHiLoUnitModelEntity = new BgreadingHiLoUnitModel();
                bgreadingHiLoUnitModelEntity.highThreshold = patientSettings.highThreshold;
                bgreadingHiLoUnitModelEntity.lowThreshold = patientSettings.lowThreshold;
                bgreadingHiLoUnitModelEntity.unitsOfMeasure = patientSettings.unitsOfMeasure;
                // Reset to 0 on every local change to these settings.
                bgreadingHiLoUnitModelEntity.synced = 0;
                bgreadingHiLoUnitModelEntity.highAlarmValue = patientSettings.highThresholdAlarm;
                if (old != null) {
                    bgreadingHiLoUnitModelEntity.dbId = old.dbId;
                    ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(context).getBgHiLoUnitDao()).update(bgreadingHiLoUnitModelEntity);
                } else {
                    ((BgHiLoUnitDaoImpl) InfinovoDb.getDatabase(context).getBgHiLoUnitDao()).insert(bgreadingHiLoUnitModelEntity);
                }
                // Written only after the database write has completed.
                PrefsHelper.putBoolean2(context, "update_unit_tbl", true);
            }
        });
    }

    public g.a.p.c_2 removeSensor(IRemoveSensorCallback iRemoveSensorCallback) {
        // These are read before clearSensor so the callable receives the sensor that was current
        // at removal.
        final String oldTransmitterId = PrefsHelper.getTransmitterId(getApplication());
        final long sessionStartTime = PrefsHelper.getSessionStartTime(getApplication());
        this.disconnect();
        PrefsHelper.clearSensor(getApplication());
        this.restartComms();
        // The caller owns the returned disposable; it is not added to this.disposable.
        return new g.a.s.e.c.p_2<>(new RemoveSensorCallable(this, oldTransmitterId, sessionStartTime))
                .v(g.a.v.a.c)
                .o(g.a.o.a.a.a())
                .t(new g.a.r.e_2<Object>() {
                    @Override
                    public void accept(Object obj) {
                        PrefsHelper.clearSensor(getApplication());

                        if (iRemoveSensorCallback != null)
                            iRemoveSensorCallback.onRemoveSensorSuccess();
                    }
                }, new g.a.r.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failure is handled exactly like success: the sensor is cleared and
                        // success is reported.
                        PrefsHelper.clearSensor(getApplication());

                        if (iRemoveSensorCallback != null)
                            iRemoveSensorCallback.onRemoveSensorSuccess();
                    }
                }, g.a.s.b.a.c, g.a.s.b.a.d);
    }

    public interface IRemoveSensorCallback {
        void onRemoveSensorSuccess();
    }

    public g.a.g_2<SensorLotCodeCoefficientModel> requestSensorLotCodeCoefficient(final String sensorLot, final String sensorFactoryCode) {
        ReqLotCodeCoefficientModel lotCodeCoefficientModel = new ReqLotCodeCoefficientModel();
        lotCodeCoefficientModel.setSensorLot(sensorLot);
        lotCodeCoefficientModel.setCode(sensorFactoryCode);
        LoginSession ls = LoginSession.getInstance(context);
        lotCodeCoefficientModel.setUserId(ls.getPatientId());

        Log.i(TAG, String.format("requestSensorLotCodeCoefficient begin sLot=%s, fCode=%s", sensorLot, sensorFactoryCode));

        g.a.g_2<SensorLotCodeCoefficientModel> ob = apiServices.getLotCodeCoefficient(lotCodeCoefficientModel).n(new j_2<BaseResponseModel<ResLotCodeCoefficientModel>, SensorLotCodeCoefficientModel>() {
            @Override
            public SensorLotCodeCoefficientModel apply(BaseResponseModel<ResLotCodeCoefficientModel> model) {
                ResLotCodeCoefficientModel rsp = null;
                // An unsuccessful response or missing data is not an error here. It yields
                // coefficient 1.0 with no lot code id.
                if (model != null && model.isSuccess() && model.getData() != null) {
                    rsp = model.getData();
                }

                SensorLotCodeCoefficientModel res = new SensorLotCodeCoefficientModel();
                res.setSensorLot(sensorLot);
                res.setSensorFactorCodeOriginal(sensorFactoryCode);
                res.setCoefficient(1.0d);

                if (rsp != null) {
                    res.setLotCodeId(rsp.getLotCodeId());
                    res.setCoefficient(rsp.getCoefficient());
                }

                Log.i(TAG, String.format("requestSensorLotCodeCoefficientModel result sLot=%s, fCode=%s, coefficient=%s, lotCodeId=%s",
                        res.getSensorLot(), res.getSensorFactorCodeOriginal(), res.getCoefficient(), res.getLotCodeId()));

                return res;
            }
        });
        // Give up after five seconds and fall back to the default coefficient
        ob = new k0<>(ob, 5L, TimeUnit.SECONDS, g.a.v.a.b, null);
        // The function below maps any Throwable to the same default: coefficient 1.0 and no lot
        // code id.
        ob = new b0<>(ob, new j_2<Throwable, SensorLotCodeCoefficientModel>() {
            @Override
            public SensorLotCodeCoefficientModel apply(Throwable throwable) {
                Log.i(TAG, "requestSensorLotCodeCoefficientModel error=" + throwable.getMessage());
                throwable.printStackTrace();

                SensorLotCodeCoefficientModel res = new SensorLotCodeCoefficientModel();
                res.setSensorLot(sensorLot);
                res.setSensorFactorCodeOriginal(sensorFactoryCode);
                res.setCoefficient(1.0d);

                return res;
            }
        });
        return ob;
    }

    /**
     * Anything other than 200 returns false and leaves the stored session untouched. The
     * X-Auth-Token value is saved under http_token_key, which checkSession sends on the next
     * start.
     */
    public Boolean handleLoginResponse(z apiResponse) {
        if (apiResponse.a_4.y == 200) {
            PrefsHelper.setPatientDetails(context, (LoginRequestResponse) apiResponse.b);
            PrefsHelper.putString2(context, "patient_uuid_key", ((LoginRequestResponse) apiResponse.b).getId());
            PrefsHelper.putString2(context, "http_token_key", apiResponse.a_4.y1.a("X-Auth-Token"));
            return true;
        }
        return false;
    }

    public g.a.g_2<Boolean> loginUser(LoginRequestModel model) {
        return networkModule.login(model).n(this::handleLoginResponse);
    }

    public g.a.g_2<Pair<Integer, Boolean>> getTrend() {
        final String currentTransmitterId = PrefsHelper.getPrefs(context).getString("transmitter_id_key", "");
        final long sessionStart = PrefsHelper.getLong2(context, "session_start_time", 0L);

        BgReadingDaoImpl dao = InfinovoDb.getDatabase(getApplication()).bgReadingDao();
        // The session start is stored in seconds but bg_readings_table.startTime is compared in
        // milliseconds.
        long sessionStartMillis = TimeUnit.SECONDS.toMillis(sessionStart);
        // Latest valid reading of the current session
        i_2 latestQuery = i_2.e("SELECT * from bg_readings_table WHERE isCalibration = 0 AND value > 0 AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT ?",
                3);
        if (currentTransmitterId == null) {
            latestQuery.o(1);
        } else {
            latestQuery.q(1, currentTransmitterId);
        }
        latestQuery.n(2, sessionStartMillis);
        latestQuery.n(3, 1);

        return l_2.a(dao.database, false, new String[]{"bg_readings_table"}, new BgReadingListQuery(dao, latestQuery))
                    .w(new j_2<List<BgReading>, g.a.j_2<List<BgReading>>>() {
                        @Override
                        public g.a.j_2<List<BgReading>> apply(List<BgReading> bgReadings) {
                            BgReadingDaoImpl readingDao = InfinovoDb.getDatabase(getApplication()).bgReadingDao();
                            // The cutoff is taken when the first query emits, not when the
                            // returned stream is subscribed.
                            long minutesAgo6 = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(6);
                            long session = TimeUnit.SECONDS.toMillis(sessionStart);
                            // Normal readings of the last six minutes, oldest first
                            i_2 recentQuery = i_2.e("SELECT * from bg_readings_table WHERE  time > ? AND transmitterId = ? AND startTime = ? AND isAbnormal = 0 ORDER BY time ASC",
                                    3);
                            recentQuery.n(1, minutesAgo6);
                            if (currentTransmitterId == null) {
                                recentQuery.o(2);
                            } else {
                                recentQuery.q(2, currentTransmitterId);
                            }
                            recentQuery.n(3, session);
                            return l_2.a(readingDao.database, false, new String[]{"bg_readings_table"}, new BgReadingQueryCopy(readingDao, recentQuery));
                        }
                    })
                .n(new j_2<List<BgReading>, Pair<Integer, Boolean>>() {
                    @Override
                    public Pair<Integer, Boolean> apply(List<BgReading> bgReadings) {
                        // Fewer than two readings, or any calibration reading in the window,
                        // yields no trend.
                        if (bgReadings.size() < 2) {
                            return new Pair<>(0, false);
                        } else {
                            // The second query sorts by time ascending, so despite the name, index
                            // 0 is the older of the two newest readings and index 1 the newest.
                            List<BgReading> last2OrderDescList = bgReadings.subList(bgReadings.size()-2, bgReadings.size());
                            for (BgReading r : bgReadings) {
                                if (r.isCalibration) {
                                    return new Pair<>(0, false);
                                }
                            }

                            if (PrefsHelper.getInt2(MyApplication.instance, "i3_device_yes", 0) != 2 && PrefsHelper.getInt2(MyApplication.instance, "i3_device_yes", 0) != 3) {
                                // Warm-up gate: the trend is withheld until the older reading is
                                // more than 11400 s (3 h 10 min) past session start. For
                                // i3_device_yes values 2 and 3 the limit is 7200 s (2 h).
                                if ((last2OrderDescList.get(0).time-last2OrderDescList.get(0).startTime) <= TimeUnit.SECONDS.toMillis(11400)) {
                                    return new Pair<>(0, false);
                                }
                            } else if ((last2OrderDescList.get(0).time-last2OrderDescList.get(0).startTime) <= TimeUnit.SECONDS.toMillis(7200)) {
                                return new Pair<>(0, false);
                            }

                            // A positive diff means the newest value is higher than the one before
                            // it.
                            double diff = last2OrderDescList.get(1).value - last2OrderDescList.get(0).value;
                            int trendT = 0;
                            final double Threshold = 1.0/6.0;

                            // A step of at most 1/6 (about 0.167) in either direction counts as
                            // flat and returns trend 0 with true.
                            if (Math.abs(diff) <= Threshold) {
                                return new Pair<>(0, true);
                            } else {
                                // Here |diff| is known to exceed the threshold, so the result is 1
                                // for a rise and -1 for a fall.
                                trendT = (diff>Threshold) ? 1:((diff<Threshold)? -1: 0);
                            }

                            trendT *= DeviceInfo.trendFactor(last2OrderDescList.get(1).value, last2OrderDescList.get(0).value);

                            int trend = trendT;

                            // With two readings, times is {1, 2}. The second fit uses only
                            // times[0] paired with the newest value.
                            double[] values = new double[last2OrderDescList.size()];
                            double[] times = new double[last2OrderDescList.size()];
                            for(int i = 0; i < last2OrderDescList.size(); i++) {
                                values[i] = last2OrderDescList.get(i).value;
                                times[i] = (i+1);
                            }
                            double[] coefficients = DeviceInfo.linearFit(times, values);
                            double[] coefficientsR = DeviceInfo.linearFit(Arrays.copyOfRange(times, 0, 1), Arrays.copyOfRange(values, last2OrderDescList.size()-1, last2OrderDescList.size()));
                            // For a positive trend the flag is false only when both first
                            // coefficients are negative and the two-point one is smaller. For zero
                            // or negative trends the mirror test uses positive coefficients.
                            return new Pair<>(trend, (trend > 0) ? !(coefficients[0] < 0 && coefficientsR[0] < 0 && coefficients[0] < coefficientsR[0])
                                    : !(coefficients[0] > 0 && coefficientsR[0] > 0 && coefficients[0] > coefficientsR[0]));
                        }
                    }
                });
    }

    /**
     * Each call schedules a new WorkerUpdateRecord request; calls are not merged here.
     */
    public void syncRecords() {
        n_2.a builder = new n_2.a(WorkerUpdateRecord.class);
        n_2 workRequest = builder.a();
        d.g0.r workManager = d.g0.r.b();
        workManager.a(workRequest);
    }

    public boolean getBleStatue() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public void stopScan() {
        if (bgReaderService != null) {
            bgReaderService.stopScanAndBroadcast("melsatro.scanning_canceled");
        }
    }

    public void disService() {
        if (bgReaderService != null) {
            bgReaderService.stopSelf();
        }
    }

    public void disconnect() {
        if (bgReaderService != null) {
            bgReaderService.disconnectDevice();
        }
    }

    public void reTryConnectDevice() {
        String device = "";
        String transmitterId = PrefsHelper.getString2(context, "cgm_copy_id", "");
        int i3Device = PrefsHelper.getInt2(context, "i3_device_yes", 0);
        // The prefix follows i3_device_yes. For example, id 1234 with value 2 becomes JN-1234. Any
        // other value stores and scans an empty string.
        if (i3Device == 1) {
            device = "GN-" + transmitterId;
        } else if (i3Device == 2) {
            device = "JN-" + transmitterId;
        } else if (i3Device == 3) {
            device = "KN-" + transmitterId;
        }
        // Stored even when the service is not bound, so getTrend picks up the new id.
        PrefsHelper.putString2(context, "transmitter_id_key", device);
        if (bgReaderService != null) {
            bgReaderService.startScan2(device, 2);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        getApplication().unbindService(this.mConnection);
        // Cleared by hand because unbinding never triggers onServiceDisconnected.
        this.bgReaderService = null;
        this.networkModule.clear();
        this.disposable.d();
        isAppUpgradeRequesting = false;
        apiServices = null;
    }

    /**
     * Field initialisers run before the constructor body, so this exists when startCgmService
     * binds.
     */
    public a<CGMService> serviceReadySubject = new a<>();
    public a<Integer> getHistorySubject = a.y(-100);

    public void insertTransmitterBuckledFaultNotifyNextTimeRecord(BgReading currCgmBgReading, BgReading currG5BgReading, BgReading currAlarmAndCarlBgReading) {
        TransmitterBuckledExceptionModel.insertClickNotifyNextTime(currCgmBgReading, currG5BgReading, currAlarmAndCarlBgReading);
    }

    public void insertTransmitterBuckledFaultNotifyOnceRecord(BgReading currCgmBgReading, BgReading currG5BgReading, BgReading currAlarmAndCarlBgReading) {
        TransmitterBuckledExceptionModel.insertClickNotifyOnce(currCgmBgReading, currG5BgReading, currAlarmAndCarlBgReading);
    }

    /**
     * Idempotent once bound. On devices without a Bluetooth adapter the flag stays false and later
     * calls try again.
     */
    public boolean startCgmService() {
        if (isInitCgmService) {
            Log.i(TAG, "startCgmService isInitCgmService true");
            return isInitCgmService;
        }

        boolean isAdapterNull = BluetoothAdapter.getDefaultAdapter() == null;
        Log.i(TAG, String.format("startCgmService isAdapterNull=%s, isInitCgmService=%s", isAdapterNull, isInitCgmService));

        if (isAdapterNull || isInitCgmService) {
            return isInitCgmService;
        }
        isInitCgmService = true;

        // The service is both started and bound, so unbinding alone does not stop it.
        this.context.startService(new Intent(context, CGMService.class));
        this.context.bindService(new Intent(context,  CGMService.class), mConnection, Context.BIND_IMPORTANT);
        return isInitCgmService;
    }

    /**
     * Stops the current service, drops the binding, then starts and binds a new instance through
     * the same connection.
     */
    public void stopComms(){
        if (bgReaderService != null) {
            bgReaderService.disconnectDevice();
            bgReaderService.stopSelf();
        }
        getApplication().unbindService(mConnection);
        getApplication().startService(new Intent(getApplication(), CGMService.class));
        getApplication().bindService(new Intent(getApplication(), CGMService.class), mConnection, Context.BIND_IMPORTANT);
    }

    public void restartComms(){
        if (bgReaderService != null) {
            bgReaderService.stopSelf();
        }
        getApplication().startService(new Intent(getApplication(), CGMService.class));
        getApplication().bindService(new Intent(getApplication(), CGMService.class), mConnection, Context.BIND_IMPORTANT);
    }

    public boolean isNeedIgnoreFlash() {
        return isNeedIgnoreFlash;
    }

    public void setNeedIgnoreFlash(boolean needIgnoreFlash) {
        isNeedIgnoreFlash = needIgnoreFlash;
    }

    public void checkAppUpgradeInfo() {
        // Guards against overlapping requests. Both callbacks clear the flag before publishing.
        if (isAppUpgradeRequesting) {
            Log.i(TAG, "requestAppUpgradeInfo requesting ignore");
            return;
        }

        // At most one successful request per UTC day. The timestamp is written only on a fully
        // successful response, so failures are retried on the next call.
        long tvRequestUtcMs = PrefsHelper.getLong2(context, "CHECK_APP_UPGRADE_LAST_REQUEST_TIME_MILLIS", 0L);
        if (tvRequestUtcMs > 0 && tvRequestUtcMs / 86400_000 == System.currentTimeMillis() / 86400_000) {
            Log.i(TAG, "requestAppUpgradeInfo ignore lastRequestTimeMillis=" + tvRequestUtcMs);

            handleCheckAppUpgradeInfo();
            return;
        }

        Log.i(TAG, "requestAppUpgradeInfo requesting lastRequestTimeMillis=" + tvRequestUtcMs);
        isAppUpgradeRequesting = true;

        ReqAppLatestVersionModel reqModel = new ReqAppLatestVersionModel();
        int appId = AppConstants.appId;
        reqModel.setFrom("18");
        reqModel.setPackageName("com.infinovo.androidmixp3share");

        String accessToken = LoginSession.getInstance(context).getAccessToken();
        // The version string must match cvName in handleCheckAppUpgradeInfo.
        apiServices.checkLatestVersion(accessToken, "18", "1.0.22", reqModel).enqueue(new d_2<BaseResponseModel<ResAppLatestVersionModel>>() {
            @Override
            public void onResponse(p.b_2<BaseResponseModel<ResAppLatestVersionModel>> call, z<BaseResponseModel<ResAppLatestVersionModel>> response) {
                if (response.a() && response.b != null && response.b.isSuccess() && response.b.getData() != null) {
                    long requestUtcMs = System.currentTimeMillis();
                    PrefsHelper.putLong2(context, "CHECK_APP_UPGRADE_LAST_REQUEST_TIME_MILLIS", requestUtcMs);

                    String tvName = response.b.getData().getVersionName();
                    if (tvName == null) tvName = "";
                    int tvCode = response.b.getData().getBuildNumber();

                    PrefsHelper.putString2(context, "CHECK_APP_UPGRADE_LAST_VERSION_NAME", tvName);
                    PrefsHelper.putInt2(context, "CHECK_APP_UPGRADE_LAST_VERSION_CODE", tvCode);

                    Log.i(TAG, String.format("requestAppUpgradeInfo request success lastRequestTimeMillis=%s, tvCode=%s, tvName=%s",
                            requestUtcMs, tvCode, tvName));
                }
                isAppUpgradeRequesting = false;
                // Runs after both success and unsuccessful responses, so the last cached version
                // is re-evaluated either way.
                handleCheckAppUpgradeInfo();
            }

            @Override
            public void onFailure(p.b_2<BaseResponseModel<ResAppLatestVersionModel>> call, Throwable error) {
                isAppUpgradeRequesting = false;
                Log.i(TAG, "requestAppUpgradeInfo error:" + error.getMessage());
                handleCheckAppUpgradeInfo();
                error.printStackTrace();
            }
        });
    }

    public LiveData<AppUpgradeInfoModel> getAppUpgradeInfoModelLD() {
        return appUpgradeInfoMutableLiveData;
    }

    /**
     * Stores the dismissal time so handleCheckAppUpgradeInfo hides the dialog for the rest of this
     * UTC day.
     */
    public void updateAppUpgradeInfoNotify() {
        Log.i(TAG, "updateAppUpgradeInfoNotify record click time millis");

        Context context = MyApplication.instance.getApplicationContext();
        PrefsHelper.putLong2(context, "CHECK_APP_UPGRADE_LAST_NOTIFY_TIME_MILLIS", System.currentTimeMillis());
        appUpgradeInfoMutableLiveData.j(null);
    }

    /**
     * 取消传感器损坏故障提示通知
     */
    public void cancelSensorBuckledFaultNotify() {
        if (notificationsSensorBuckledFaultModule != null) {
            notificationsSensorBuckledFaultModule.cancelNotification();
        }
    }
}
