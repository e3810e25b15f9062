/*
 * Runs as a WorkManager job that, when the network is available, reads records from the Room
 * database and posts them to the server through ApiService. doWork builds the ApiService from the
 * application's provider. For each record kind it then either sends the whole list or only its
 * last element, first filling in a formatted date string where the kind carries one. Every upload
 * is enqueued with Retrofit, so responses arrive after doWork has returned. Some responses go to
 * callback classes that receive this worker; the rest are handled inline, where error code 8 marks
 * the items synced and saves them through a task, and 10 or 11 leads to the login screen.
 */
package melsatro.co.uk.infinivocgm.network.dagger;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientAlarmEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientBgRecordEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientCarbsEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientInsulinEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientMedicationEventData;
import melsatro.co.uk.infinivocgm.models.request.ReqPatientSportsEventData;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sync.tasks.AlarmEventSyncCallback;
import app.sync.tasks.AlarmLogSyncCallback;
import app.sync.tasks.BgHiLoSyncCallback;
import app.sync.tasks.BgReadingSyncCallback;
import app.sync.tasks.CarbsEventSyncCallback;
import app.sync.tasks.ChunkedSaveTaskD;
import app.sync.tasks.InsulinEventSyncCallback;
import app.sync.tasks.MedicationSyncCallback;
import app.sync.tasks.NoCalibrationBgSaveTask;
import app.sync.tasks.ChunkedSaveTaskA;
import app.sync.tasks.SportsSyncCallback;
import app.sync.tasks.ChunkedSaveTaskB;
import app.sync.tasks.ChunkedSaveTaskC;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.export.excel.NetworkUtil;
import app.export.excel.UserPrefs;

import g.a.s.e.c.p_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each run is independent: nothing carries over between runs except the apiService field, and
 * doWork reassigns that field every time the network check passes.
 */
public class WorkerUpdateRecord extends Worker {

    /**
     * Set in doWork only after the network check passes, so it stays null on a run made while
     * offline.
     */
    public ApiService apiService;
    /**
     * Stored from the constructor, but the upload methods take their own context parameter, which
     * shadows this field inside them.
     */
    public final Context context;

    public WorkerUpdateRecord(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public Result doWork() {
        // When no network is reported, every upload is skipped and the job still reports success.
        if (NetworkUtil.getInstance().isNetworkAvailable(getApplicationContext())) {
            Log.e("WorkerUpdateRecord", "Working in BackGround");
            Log.e("WorkerIsRunning", "Working in BackGround");
            // The application context must be a MyApplication and its apiServiceProvider an
            // ApiServiceProvider, or these casts throw ClassCastException and the job fails.
            apiService = ((ApiServiceProvider) ((MyApplication) getApplicationContext()).apiServiceProvider).createApiService();

            // This first query only decides whether to upload; the list actually sent is fetched
            // again by a second query in the call below.
            List<BgReading> unsyncedList = InfinovoDb.getDatabase(getApplicationContext())
                    .bgReadingDao()
                    .getUnsyncedReadings();
            if (unsyncedList.size() > 0) {
                sendBgReadings(getApplicationContext(), apiService,
                        InfinovoDb.getDatabase(getApplicationContext())
                                .bgReadingDao()
                                .getUnsyncedReadings());

            }

            // For insulin, carbs, medication, sports, alarm, no-calibration BG and hi/lo unit
            // records, only the final element of the query result is sent per run. With three
            // unsynced insulin events, only index 2 is uploaded now; the other two are not sent in
            // this run.
            List<PatientInsulinEvent> insulinEvents = new ArrayList<>();
            insulinEvents.addAll(InfinovoDb.getDatabase(getApplicationContext())
                    .insulinEventDao().getUnsyncedEvents());
            if (insulinEvents.size() > 0) {
                // The insulin event goes out only if its synced flag is false, a check the other
                // single-event kinds do not make.
                if (!insulinEvents.get(insulinEvents.size() - 1).synced) {
                    uploadInsulinEvent(getApplicationContext(), apiService, insulinEvents.get(insulinEvents.size() - 1));
                }
            }

            List<PatientCarbsEvent> carbsEvents = new ArrayList<>();
            carbsEvents.addAll(InfinovoDb.getDatabase(getApplicationContext())
                    .carbsEventDao().getUnsyncedEvents());
            if (carbsEvents.size() > 0) {
                uploadCarbsEvents(getApplicationContext(), apiService, carbsEvents.get(carbsEvents.size() - 1));
            }

            List<PatientMedicationEvent> medicationEvents = new ArrayList<>();
            medicationEvents.addAll(InfinovoDb.getDatabase(getApplicationContext())
                    .medicationEventDao().getUnsyncedEvents());
            if (medicationEvents.size() > 0) {
                uploadMedicationEvents(getApplicationContext(), apiService, medicationEvents.get(medicationEvents.size() - 1));
            }

            List<PatientSportsEvent> sportsEvents = new ArrayList<>();
            sportsEvents.addAll(InfinovoDb.getDatabase(getApplicationContext())
                    .sportsEventDao().getUnsyncedEvents());
            if (sportsEvents.size() > 0) {
                uploadSportsEvent(getApplicationContext(), apiService, sportsEvents.get(sportsEvents.size() - 1));
            }

            List<PatientAlarmEvent> alarmEvents = new ArrayList<>();
            alarmEvents.addAll(InfinovoDb.getDatabase(getApplicationContext())
                    .alarmEventDao().getUnsyncedEvents());
            if (alarmEvents.size() > 0) {
                uploadAlarmEvent(getApplicationContext(), apiService, alarmEvents.get(alarmEvents.size() - 1));
            }

            // Uses isEmpty rather than a size test, which is equivalent here: an empty list skips
            // the upload.
            List<PatientNoCalibrationBg> unsynced = InfinovoDb.getDatabase(getApplicationContext())
                    .noCalibrationBgDao()
                    .getUnsyncedBgs();
            if (!unsynced.isEmpty()) {
                uploadBgRecord(getApplicationContext(), apiService, unsynced.get(unsynced.size()-1));
            }

            List<BgreadingHiLoUnitModel> unSyncedBgRecords = new ArrayList<>();
            unSyncedBgRecords.addAll(InfinovoDb.getDatabase(getApplicationContext())
                    .getBgHiLoUnitDao()
                    .getUnsynced());
            if (unSyncedBgRecords.size() > 0) {
                uploadHiLoUnits(getApplicationContext(), apiService, unSyncedBgRecords.get(unSyncedBgRecords.size() - 1));
            }

            // Alarm logs, power-low records, software exceptions, transmitter exceptions and
            // transmitter infos are sent as whole lists, each fetched a second time from the DAO
            // for the call itself.
            List<AlarmOpterateLogModel> unsyncedAlarms = InfinovoDb.getDatabase(getApplicationContext())
                    .alarmOperateLogDao()
                    .getUnsyncedAlarmOperateLogs();
            if (unsyncedAlarms.size() > 0) {
                uploadAlarmLogs(getApplicationContext(), apiService, InfinovoDb.getDatabase(getApplicationContext())
                        .alarmOperateLogDao()
                        .getUnsyncedAlarmOperateLogs());
            }

            List<DevicePowerLowModel> unsyncedPowerExceptions = InfinovoDb.getDatabase(getApplicationContext())
                    .devicePowerLowDao()
                    .getUnsynced();
            if (unsyncedPowerExceptions.size() > 0) {
                uploadDevicePowerLows(getApplicationContext(), apiService, InfinovoDb.getDatabase(getApplicationContext())
                        .devicePowerLowDao()
                        .getUnsynced());
            }

            List<SoftwareExceptionModel> unsyncedSoftWareExceptions = InfinovoDb.getDatabase(getApplicationContext())
                    .softwareExceptionDao()
                    .getUnsynced();
            if (unsyncedSoftWareExceptions.size() > 0) {
                uploadSoftwareExceptions(getApplicationContext(), apiService, InfinovoDb.getDatabase(getApplicationContext())
                        .softwareExceptionDao()
                        .getUnsynced());
            }

            List<TransmitterExceptionModel> unsyncedTransmitterExceptions = InfinovoDb.getDatabase(getApplicationContext())
                    .transmitterExceptionDao()
                    .getUnsyncedExceptions();
            if (unsyncedTransmitterExceptions.size() > 0) {
                uploadTransmitterExceptions(getApplicationContext(), apiService, InfinovoDb.getDatabase(getApplicationContext())
                        .transmitterExceptionDao()
                        .getUnsyncedExceptions());
            }

            List<TransmitterInfoModel> unSyncedTransmitter = InfinovoDb.getDatabase(getApplicationContext())
                    .getTransmitterInfoDao()
                    .getUnsyncedTransmitters();
            if (unSyncedTransmitter.size() > 0) {
                uploadTransmitterInfos(getApplicationContext(), apiService, InfinovoDb.getDatabase(getApplicationContext())
                        .getTransmitterInfoDao()
                        .getUnsyncedTransmitters());
            }
        }

        // All requests above are asynchronous Retrofit calls, so success is returned as soon as
        // they are queued, whatever their outcome.
        return Result.success();
    }

    /**
     * Rewrites abnormalType, dateStr and uploadTime on every reading in the list, then posts the
     * whole list in one request. The same list object goes to BgReadingSyncCallback, so that
     * callback sees the edited values.
     */
    private void sendBgReadings(@NonNull Context context, @NonNull ApiService apiService, @NonNull List<BgReading> unSyncedItems) {
        // dateTimeformat writes the date string that is sent; sdf1 only parses stored strings
        // carrying a numeric zone such as +0100. Both use the device default time zone.
        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        for (int i = 0; i < unSyncedItems.size(); i++) {
            Date bgTime=null;
            // Values above 3 are sent as 0, so an abnormalType of 5 becomes 0 while 3 is kept.
            if (unSyncedItems.get(i).abnormalType > 3) {
                unSyncedItems.get(i).abnormalType = 0;
            }
            // for these time zone values the time is taken from the stored time string
            if (unSyncedItems.get(i).startTimeZone == 236 || unSyncedItems.get(i).startTimeZone == -50) {
                try {
                    // If parsing fails, the exception is only printed and bgTime stays null, so
                    // dateStr keeps its previous value.
                    bgTime = sdf1.parse(unSyncedItems.get(i).timeString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Calendar calendar = Calendar.getInstance(); // Get the current time
                calendar.setTimeInMillis(unSyncedItems.get(i).time);
                // Difference in hours between the device's standard offset and the reading's
                // startTimeZone. getRawOffset ignores daylight saving, so a device at +5:30 gives
                // 5.5; with a startTimeZone of 2 the result is 3.5.
                float offsect = ((float) (TimeZone.getDefault().getRawOffset() / 3600000.0f)) - (float) unSyncedItems.get(i).startTimeZone;
                // The daylight-saving offset in force at the reading's own time, in hours, such as
                // 1.0 in summer for a zone that observes it and 0.0 otherwise. It is added
                // separately because the raw offset above leaves it out.
                float dstoffsect = (float) (calendar.get(Calendar.DST_OFFSET) / 3600000.0f);
                float toalOffsset = offsect + dstoffsect;

                // Shifts the stored time back by the combined offset. A device at +1 with no
                // daylight saving and a startTimeZone of 0 gives a total of 1, so 3600000 ms is
                // subtracted. Fractional hours survive until the final cast to long milliseconds.
                long bgUtcTimestamp = unSyncedItems.get(i).time - (long) (toalOffsset * 3600000.0f);
                bgTime = new Date(bgUtcTimestamp);
            }
            // A null bgTime is only possible after a failed parse in the first branch; the
            // arithmetic branch always yields a Date.
            if (bgTime != null) {
                unSyncedItems.get(i).dateStr = dateTimeformat.format(bgTime);
            }

            // uploadTime is the moment of this run in device local time, to the minute, such as
            // 2024-03-05 14:07. It is not the reading's time.
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String currentDateTime = sdFormat.format(new Date(System.currentTimeMillis()));
            unSyncedItems.get(i).uploadTime = currentDateTime;
        }

        // Token and patient id are read fresh from UserPrefs for each upload, so a change between
        // runs takes effect on the next run.
        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();


        // The same two fixed strings, "18" and "1.0.22", are passed on every upload call in this
        // worker.
        apiService.uploadBgReadings(token, patientId, unSyncedItems, "18", "1.0.22")
                .enqueue(new BgReadingSyncCallback(this, unSyncedItems, context));
    }




    /**
     * Fills event.dateStr, wraps the event in its request model, and posts it. The response goes
     * to InsulinEventSyncCallback together with this worker and the same event. uploadCarbsEvents,
     * uploadMedicationEvents, uploadSportsEvent and uploadAlarmEvent follow the same steps with
     * their own request model, API method and callback.
     */
    private void uploadInsulinEvent(Context context, ApiService apiService, PatientInsulinEvent event) {
        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date bgTime = null;
        // For the startTimeZone values 236 and -50, the stored date string is parsed instead of
        // the timestamp being used. A parse failure leaves bgTime null and dateStr unchanged.
        if (event.startTimeZone == 236 || event.startTimeZone == -50) {
            try {
                bgTime = sdf1.parse(event.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // timezoneOffset is the difference, in hours, between local time and UTC time (Gives offset in hours).
            int timezoneOffset = (int) (event.startTimeZone);
            cal.set(Calendar.DST_OFFSET, timezoneOffset * 60 * 60 * 1000);
            cal.setTimeInMillis(event.timestamp);
            bgTime = cal.getTime();
        }
        // dateTimeformat renders bgTime in the device default zone, not the GMT zone of the
        // Calendar above.
        if (bgTime != null) {
            event.dateStr = dateTimeformat.format(bgTime);
        }
        // Built after dateStr is set, so the request model receives the event in its updated
        // state.
        ReqPatientInsulinEventData reqPatientInsulinEventData = new ReqPatientInsulinEventData(event);

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        apiService.uploadInsulinEvents(token, patientId, reqPatientInsulinEventData, "18", "1.0.22")
                .enqueue(new InsulinEventSyncCallback(this, event, context));
    }


    /**
     * Same date handling as uploadInsulinEvent; the result is posted with uploadCarbsEvents and
     * handled by CarbsEventSyncCallback.
     */
    private void uploadCarbsEvents(Context context, ApiService apiService, PatientCarbsEvent event) {
        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date bgTime = null;
        if (event.startTimeZone == 236 || event.startTimeZone == -50) {
            try {
                bgTime = sdf1.parse(event.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // timezoneOffset is the difference, in hours, between local time and UTC time (Gives offset in hours).
            int timezoneOffset = (int) (event.startTimeZone);
            cal.set(Calendar.DST_OFFSET, timezoneOffset * 60 * 60 * 1000);
            cal.setTimeInMillis(event.timestamp);
            bgTime = cal.getTime();
        }
        if (bgTime != null) {
            event.dateStr = dateTimeformat.format(bgTime);
        }
        ReqPatientCarbsEventData reqPatientCarbsEventData = new ReqPatientCarbsEventData(event);

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();


        apiService.uploadCarbsEvents(token, patientId, reqPatientCarbsEventData, "18", "1.0.22")
                .enqueue(new CarbsEventSyncCallback(this, event, context));

    }

    /**
     * Same date handling as uploadInsulinEvent; the result is posted with uploadMedicationEvents
     * and handled by MedicationSyncCallback.
     */
    private void uploadMedicationEvents(Context context, ApiService apiService, PatientMedicationEvent event) {
        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date bgTime = null;
        if (event.startTimeZone == 236 || event.startTimeZone == -50) {
            try {
                bgTime = sdf1.parse(event.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // timezoneOffset is the difference, in hours, between local time and UTC time (Gives offset in hours).
            int timezoneOffset = (int) (event.startTimeZone);
            cal.set(Calendar.DST_OFFSET, timezoneOffset * 60 * 60 * 1000);
            cal.setTimeInMillis(event.timestamp);
            bgTime = cal.getTime();
        }
        if (bgTime != null) {
            event.dateStr = dateTimeformat.format(bgTime);
        }
        ReqPatientMedicationEventData reqPatientMedicationEventData = new ReqPatientMedicationEventData(event);

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();


        apiService.uploadMedicationEvents(token, patientId, reqPatientMedicationEventData, "18", "1.0.22")
                .enqueue(new MedicationSyncCallback(this, event, context));

    }

    /**
     * Same date handling as uploadInsulinEvent; the result is posted with uploadSportsEvents and
     * handled by SportsSyncCallback.
     */
    private void uploadSportsEvent(Context context, ApiService apiService, PatientSportsEvent event) {
        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date bgTime = null;
        if (event.startTimeZone == 236 || event.startTimeZone == -50) {
            try {
                bgTime = sdf1.parse(event.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // timezoneOffset is the difference, in hours, between local time and UTC time (Gives offset in hours).
            int timezoneOffset = (int) (event.startTimeZone);
            cal.set(Calendar.DST_OFFSET, timezoneOffset * 60 * 60 * 1000);
            cal.setTimeInMillis(event.timestamp);
            bgTime = cal.getTime();
        }
        if (bgTime != null) {
            event.dateStr = dateTimeformat.format(bgTime);
        }
        ReqPatientSportsEventData reqPatientSportsEventData = new ReqPatientSportsEventData(event);

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();


        apiService.uploadSportsEvents(token, patientId, reqPatientSportsEventData, "18", "1.0.22")
                .enqueue(new SportsSyncCallback(this, event, context));

    }

    /**
     * Same date handling as uploadInsulinEvent; the result is posted with uploadAlarmEvents and
     * handled by AlarmEventSyncCallback.
     */
    private void uploadAlarmEvent(Context context, ApiService apiService, PatientAlarmEvent event) {
        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date bgTime = null;
        if (event.startTimeZone == 236 || event.startTimeZone == -50) {
            try {
                bgTime = sdf1.parse(event.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // timezoneOffset is the difference, in hours, between local time and UTC time (Gives offset in hours).
            int timezoneOffset = (int) (event.startTimeZone);
            cal.set(Calendar.DST_OFFSET, timezoneOffset * 60 * 60 * 1000);
            cal.setTimeInMillis(event.timestamp);
            bgTime = cal.getTime();
        }
        if (bgTime != null) {
            event.dateStr = dateTimeformat.format(bgTime);
        }
        ReqPatientAlarmEventData reqPatientAlarmEventData = new ReqPatientAlarmEventData(event);

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();


        apiService.uploadAlarmEvents(token, patientId, reqPatientAlarmEventData, "18", "1.0.22")
                .enqueue(new AlarmEventSyncCallback(this, event, context));

    }

    /**
     * Public so the callback classes given this worker, as well as the inline callbacks here, can
     * ask for the login screen.
     */
    public void redirectToLogin() {
        // Navigation happens only when the application's current activity is a SingleActivity.
        // With a null activity, or any other activity type, the call does nothing.
        Activity currentActivity = MyApplication.instance.currentActivity;
        if (currentActivity != null && currentActivity instanceof SingleActivity) {
            ((SingleActivity) currentActivity).navigateToLoginActivity();
        }
    }

    /**
     * Unlike the other single-event uploads, this one handles its response inline, and it assigns
     * dateStr inside each branch rather than after them.
     */
    public void uploadBgRecord(@NonNull Context context, @NonNull ApiService apiService, @NonNull PatientNoCalibrationBg noCalibrationBg){

        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        // For the values 236 and -50, the stored date string is parsed. If that fails, dateStr is
        // left untouched and the record is still sent.
        if (noCalibrationBg.startTimeZone == 236 || noCalibrationBg.startTimeZone == -50) {
            Date bgTime = null;
            try {
                bgTime = sdf1.parse(noCalibrationBg.date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (bgTime != null) {
                noCalibrationBg.dateStr = dateTimeformat.format(bgTime);
            }
        } else {

            // Here the Calendar result is always non-null, so dateStr is always assigned in this
            // branch.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // timezoneOffset is the difference, in hours, between local time and UTC time (Gives offset in hours).
            int timezoneOffset = (int) (noCalibrationBg.startTimeZone);
            cal.set(Calendar.DST_OFFSET, timezoneOffset * 60 * 60 * 1000);
            cal.setTimeInMillis(noCalibrationBg.timestamp);
            Date bgTime = cal.getTime();
            noCalibrationBg.dateStr = dateTimeformat.format(bgTime);
        }
        // The variable name aside, this is the request model for the no-calibration BG record.
        ReqPatientBgRecordEventData reqPatientInsulinEventData = new ReqPatientBgRecordEventData(noCalibrationBg);

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        Call<RegistrationResponseModel> call = apiService.uploadBgRecords(token, patientId, reqPatientInsulinEventData, "18", "1.0.22");
        call.enqueue(new Callback<RegistrationResponseModel>() {
            @Override
            public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                // Only a successful HTTP status with a non-null body is examined. Any other
                // response, like a network failure, changes nothing locally.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        RegistrationResponseModel resultModel = response.body();
                        // The null check must come first because comparing the code with 8 unboxes
                        // it, and a null code would otherwise throw NullPointerException.
                        if (resultModel.getErrorCode() != null) {
                            // Unlike the list uploads, this record is not marked here; the whole
                            // record is passed to NoCalibrationBgSaveTask along with this worker.
                            if (resultModel.getErrorCode() == 8) {
                                new p_2<>(new NoCalibrationBgSaveTask(WorkerUpdateRecord.this, noCalibrationBg)).v(g.a.v.a.c).s();
                            } else if (resultModel.getErrorCode()==10 || resultModel.getErrorCode()==11) {
                                redirectToLogin();
                            }
                        }
                    }
                }
            }

            // An empty failure handler means the record keeps whatever state it had in the
            // database.
            @Override
            public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Converts the stored unit setting into the value the server receives, then posts the single
     * record. The response goes to BgHiLoSyncCallback with this worker and the same record.
     */
    void uploadHiLoUnits(@NonNull Context context, @NonNull ApiService apiService, @NonNull BgreadingHiLoUnitModel unsynced) {
        // Any nonzero unitsOfMeasure becomes 2 and zero becomes 1, so 0 maps to 1 and both 1 and
        // -1 map to 2.
        unsynced.units = unsynced.unitsOfMeasure != 0 ? 2 : 1;

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        apiService.updateWarningValue(token, patientId, unsynced, "18", "1.0.22")
                .enqueue(new BgHiLoSyncCallback(this, unsynced, context));
    }

    /**
     * Posts every given alarm log in a single request with no field changes. AlarmLogSyncCallback
     * receives the same list object.
     */
    void uploadAlarmLogs(@NonNull Context context, @NonNull ApiService apiService, @NonNull List<AlarmOpterateLogModel> unsynced){

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        apiService.uploadAlarmLogs(token, patientId, unsynced, "18",
                "1.0.22")
                .enqueue(new AlarmLogSyncCallback(this, unsynced, context));
    }

    /**
     * Posts all given power-low records in one request. On error code 8, every record in that same
     * list is flagged synced and the list is handed to ChunkedSaveTaskD for storage.
     */
    public void uploadDevicePowerLows(@NonNull Context context, @NonNull ApiService apiService, @NonNull List<DevicePowerLowModel> unsynced){

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        Call<RegistrationResponseModel> call = apiService.uploadPowerLowEvents(token, patientId, unsynced, "18", "1.0.22");
        call.enqueue(new Callback<RegistrationResponseModel>() {
            @Override
            public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        RegistrationResponseModel resultModel = response.body();
                        // Null check first so the comparisons with 8, 10 and 11 never unbox a null
                        // code.
                        if (resultModel.getErrorCode() != null) {
                            if (resultModel.getErrorCode() == 8) {
                                // Flags are set on the very objects that were sent, so the save
                                // task stores exactly the uploaded records with synced set to 1.
                                for(DevicePowerLowModel model: unsynced) {
                                    model.synced = 1;
                                }
                                // Saving is run through a separate task rather than here in the
                                // response handler. Codes other than 8, 10 and 11 leave the
                                // records as they were.
                                new p_2<>(new ChunkedSaveTaskD(WorkerUpdateRecord.this, unsynced)).v(g.a.v.a.c).s();
                            } else if (resultModel.getErrorCode()==10 || resultModel.getErrorCode()==11) {
                                redirectToLogin();
                            }
                        }
                    }
                }
            }

            // A failed call leaves the records unflagged in the database.
            @Override
            public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {

            }
        });
    }

    public final void uploadSoftwareExceptions(@NonNull Context context, @NonNull ApiService apiService, List<SoftwareExceptionModel> unsynced) {

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        // For this call, and the transmitter exception and info uploads below, the two fixed
        // strings come before patientId, with the list last.
        Call<RegistrationResponseModel> call = apiService.uploadSoftwareExceptions(token, "18", "1.0.22", patientId, unsynced);
        call.enqueue(new Callback<RegistrationResponseModel>() {
            @Override
            public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        RegistrationResponseModel resultModel = response.body();
                        if (resultModel.getErrorCode() != null) {
                            if (resultModel.getErrorCode() == 8) {
                                // Every software exception in the uploaded list is marked; none
                                // are excluded.
                                for(SoftwareExceptionModel model: unsynced) {
                                    model.setIsSync(1);
                                }
                                new p_2<>(new ChunkedSaveTaskA(WorkerUpdateRecord.this, unsynced)).v(g.a.v.a.c).s();
                            } else if (resultModel.getErrorCode()==10 || resultModel.getErrorCode()==11) {
                                redirectToLogin();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {

            }
        });
    }

  /**
   * Same pattern as uploadSoftwareExceptions, posting through uploadSensorExceptions. The list is
   * marked with setIsSync(1) on code 8 and saved through ChunkedSaveTaskB.
   */
  public final void uploadTransmitterExceptions(@NonNull Context context, @NonNull ApiService apiService, @NonNull List<TransmitterExceptionModel> unsynced){

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        Call<RegistrationResponseModel> call = apiService.uploadSensorExceptions(token, "18", "1.0.22", patientId, unsynced);
        call.enqueue(new Callback<RegistrationResponseModel>() {
            @Override
            public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        RegistrationResponseModel resultModel = response.body();
                        if (resultModel.getErrorCode() != null) {
                            if (resultModel.getErrorCode() == 8) {
                                for(TransmitterExceptionModel model: unsynced) {
                                    model.setIsSync(1);
                                }

                                // Runs only after the loop above, so every record reaching
                                // ChunkedSaveTaskB already carries a sync flag of 1.
                                new p_2<>(new ChunkedSaveTaskB(WorkerUpdateRecord.this, unsynced)).v(g.a.v.a.c).s();
                            } else if (resultModel.getErrorCode()==10 || resultModel.getErrorCode()==11) {
                                redirectToLogin();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {


            }
        });

    }

    /**
     * Same pattern as uploadSoftwareExceptions, posting the transmitter info list through
     * uploadWorkLogsReport. On code 8 the records are marked and saved through ChunkedSaveTaskC.
     */
    public final void uploadTransmitterInfos(@NonNull Context context, @NonNull ApiService apiService, @NonNull List<TransmitterInfoModel> unsynced) {

        String token = UserPrefs.getInstance(context).getAccessToken();
        String patientId = UserPrefs.getInstance(context).getPatientId();

        Call<RegistrationResponseModel> call = apiService.uploadWorkLogsReport(token, "18", "1.0.22", patientId, unsynced);
        call.enqueue(new Callback<RegistrationResponseModel>() {
            @Override
            public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        RegistrationResponseModel resultModel = response.body();
                        if (resultModel.getErrorCode() != null) {
                            if (resultModel.getErrorCode() == 8) {
                                // Marks every record in the uploaded list before it is handed to
                                // the save task.
                                for(TransmitterInfoModel model: unsynced) {
                                    model.setIsSync(1);
                                }

                                // Codes 10 or 11 lead to redirectToLogin, while any other code
                                // leaves the records unmarked.
                                new p_2<>(new ChunkedSaveTaskC(WorkerUpdateRecord.this, unsynced)).v(g.a.v.a.c).s();
                            }else if (resultModel.getErrorCode()==10 || resultModel.getErrorCode()==11) {
                                redirectToLogin();
                            }
                        }
                    }
                }
            }

            // No handling on failure, so the transmitter infos keep their earlier sync state.
            @Override
            public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {

            }
        });
    }
}
