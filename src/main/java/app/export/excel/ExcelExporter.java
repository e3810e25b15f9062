/*
 * Builds and fills a multi-sheet .xls export of one transmitter session with the jxl library.
 * createWorkbookTemplate runs first. It calls initFormats to set up the shared static cell
 * formats, creates seven sheets, and writes the session header block and every title row.
 * exportData then reopens that same file and queries the session's readings, calibrations, alarms
 * and logged events from the Room database through eight RxJava streams. On an I/O thread it
 * writes one row per record below each sheet's titles. buildExportFileName derives a file name
 * from the user's email, and formatDateTime renders the record timestamps.
 */
package app.export.excel;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import d.x.RoomSQLiteQuery;
import d.x.RxRoom;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingLoaderC;
import app.db.dao.BgReadingQueryCopy2;
import app.db.dao.CarbsEventDaoImpl;
import app.db.dao.MedicationEventDaoImpl;
import app.db.dao.NoCalibrationBgDao;
import app.db.dao.NoCalibrationBgDaoImpl;
import app.db.dao.NoCalibrationBgListTask;
import app.db.dao.PatientAlarmEventDao;
import app.db.dao.PatientAlarmEventsCallable;
import app.db.dao.SportsEventDaoImpl;

import com.infinovo.androidmixp3share.R;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function8;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelExporter {
    /**
     * Shared cell styles, null until initFormats assigns them. exportData uses textFormat,
     * centeredFormat and numberFormat but never initializes anything, so initFormats (normally
     * through createWorkbookTemplate) must already have run in the same process. Fonts with equal
     * settings are still separate objects, one per format.
     */
    public static WritableFont regularFont;
    public static WritableFont yellowFont;
    public static WritableCellFormat greenFormat;
    public static WritableCellFormat turquoiseFormat;
    public static WritableFont turquoiseHeaderFont;
    public static WritableCellFormat turquoiseHeaderFormat;
    public static WritableFont smallBoldFont;
    public static WritableCellFormat greenHeaderFormat;
    public static WritableCellFormat yellowFormat;
    public static WritableFont baseFont;
    public static WritableFont yellowHeaderFont;
    public static WritableCellFormat yellowHeaderFormat;
    public static WritableFont goldFont;
    public static WritableCellFormat goldHeaderFormat;
    public static WritableCellFormat centeredHeaderFormat;
    public static WritableFont plainFont;
    public static WritableCellFormat textFormat;
    public static WritableCellFormat centeredFormat;
    public static WritableCellFormat numberFormat;
    public static WritableCellFormat plainFormat;
    public static WritableCellFormat rightAlignedFormat;

    public static String buildExportFileName(Context ctx, String mFeature, String mFlag) {
        String email = UserPrefs.getInstance(ctx).getUserEmail();
        if (TextUtils.isEmpty(email)) {
            // fall back to the stored login email
            email = AppPrefs.getString2(ctx, "login_email", "");
        }
        if (TextUtils.isEmpty(email)) {
            // then to the email of the login response
            LoginRequestResponse patientDetails = AppPrefs.getPatientDetails(ctx);
            // A null login response leaves the email empty, which skips the cleaning block below.
            email = patientDetails == null ? "" : patientDetails.email;
        }
        if (!TextUtils.isEmpty(email)) {
            // Only the local part is kept; an email without "@" is cleaned as a whole.
            if (email.contains("@")) {
                email = email.substring(0, email.indexOf("@"));
            }
            // Stays null if compiling or matching throws. That null then replaces email, and
            // TextUtils.isEmpty treats it like an empty email in the format below.
            String result = null;
            try {
                // The class holds many ASCII punctuation marks and several full-width ones. Each
                // match is deleted, then surrounding whitespace is trimmed and every remaining
                // plain space is removed.
                Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}:;\\\\[\\\\].<>/?！￥…（）—【】‘；：”“’。，、？']");
                Matcher matcher = p.matcher(email);
                result = matcher.replaceAll("").trim().replace(" ", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.i("ExcelUtils", String.format("filter data=%s, result=%s", email, result));
            email = result;
        }
        String exportFileName = String.format("F%s%s%s%s", "18",
                mFeature, (TextUtils.isEmpty(email) ? "" : email), mFlag);
        Log.i("ExcelUtils", "getExcelExportFileName=" + exportFileName);
        return exportFileName;
    }

    /**
     * export data, assumes the template workbook already exists and fills in
     * the readings and events of the given transmitter session
     *
     * @param filePath       path of the template workbook
     * @param context        context used for resources and the database
     * @param transmitterId  ID of transmitter
     * @param transmitterStartTime start time of transmitter session
     */
    public static <T> void exportData(final String filePath,
                                      final Context context,
                                      final String transmitterId,
                                      final long transmitterStartTime) {
        // Only the length of this array is used: it is the number of header rows
        // createWorkbookTemplate wrote above the reading title row. Both methods must read the
        // same resource, or reading rows will not start just under that title row.
        final String[] titleColumn1 = context.getResources().getStringArray(
                R.array.sheet_title_common_col_1);
        Log.d("alexp","writing export...");

        BgReadingDaoImpl readingDao = InfinovoDb.getDatabase(context).bgReadingDao();
        // Both reading queries bind value below Integer.MAX_VALUE (2.147483647E9) and time
        // strictly between 0 and Long.MAX_VALUE. In practice only the transmitter ID, session
        // start time and calibration flag select rows, though a reading with time 0 or less is
        // still left out.
        RoomSQLiteQuery readingsQuery = RoomSQLiteQuery.acquire(
                "SELECT * from bg_readings_table WHERE  value < ? AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? AND isCalibration = 0 ORDER BY time ASC",
                5);
        readingsQuery.bindDouble(1, 2.147483647E9);
        readingsQuery.bindLong(2, 0L);
        readingsQuery.bindLong(3, Long.MAX_VALUE);
        // A null transmitter ID is bound as SQL NULL. In SQLite "transmitterId = NULL" matches no
        // row, so the stream then emits an empty list.
        if (transmitterId == null) {
            readingsQuery.bindNull(4);
        } else {
            readingsQuery.bindString(4, transmitterId);
        }
        readingsQuery.bindLong(5, transmitterStartTime);
        // RxRoom.createFlowable runs the query callable on subscription and again whenever the
        // named table changes. take(1) further down keeps only the first combined result.
        Flowable<List<BgReading>> readingsFlowable = RxRoom.createFlowable(readingDao.database, false,
                new String[]{"bg_readings_table"}, new BgReadingLoaderC(readingDao, readingsQuery));

        // Same query shape with isCalibration = 1. Ordering by time ascending makes the matching
        // loop in the consumer pick the earliest qualifying calibration after each reading.
        BgReadingDaoImpl calibrationDao = InfinovoDb.getDatabase(context).bgReadingDao();
        RoomSQLiteQuery calibrationQuery = RoomSQLiteQuery.acquire(
                "SELECT * from bg_readings_table WHERE  value < ? AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? AND isCalibration = 1 ORDER BY time ASC",
                5);
        calibrationQuery.bindDouble(1, 2.147483647E9);
        calibrationQuery.bindLong(2, 0L);
        calibrationQuery.bindLong(3, Long.MAX_VALUE);
        if (transmitterId == null) {
            calibrationQuery.bindNull(4);
        } else {
            calibrationQuery.bindString(4, transmitterId);
        }
        calibrationQuery.bindLong(5, transmitterStartTime);
        Flowable<List<BgReading>> calibrationFlowable = RxRoom.createFlowable(calibrationDao.database, false,
                new String[]{"bg_readings_table"}, new BgReadingQueryCopy2(calibrationDao, calibrationQuery));

        // These DAO methods return an Observable, which is converted with LATEST backpressure so
        // it can join the Flowable combination. Each takes a lower time bound of 0 plus the
        // transmitter and session.
        Flowable<List<PatientCarbsEvent>> carbsListFlowable = ((CarbsEventDaoImpl) InfinovoDb.getDatabase(context).carbsEventDao()).getEventsAfter(
                0L, transmitterId, transmitterStartTime).toFlowable(io.reactivex.BackpressureStrategy.LATEST);

        // The insulin DAO already returns a Flowable, so no conversion is needed.
        Flowable<List<PatientInsulinEvent>> insulinListFlowable = InfinovoDb.getDatabase(context).insulinEventDao().getEventsAfter(
                0L, transmitterId, transmitterStartTime);

        PatientAlarmEventDao alarmDao = InfinovoDb.getDatabase(context).alarmEventDao();
        // Alarms are filtered only by transmitter and session, with no time bound and no ORDER BY,
        // so rows arrive in SQLite's own order.
        RoomSQLiteQuery alarmQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM patient_alarms_events WHERE transmitterId = ? AND startTime = ?", 2);
        if (transmitterId == null) {
            alarmQuery.bindNull(1);
        } else {
            alarmQuery.bindString(1, transmitterId);
        }
        alarmQuery.bindLong(2, transmitterStartTime);
        Flowable<List<PatientAlarmEvent>> alarmListFlowable = RxRoom.createFlowable(alarmDao.database, false,
                new String[]{"patient_alarms_events"}, new PatientAlarmEventsCallable(alarmDao, alarmQuery));

        Flowable<List<PatientMedicationEvent>> medicationListFlowable = ((MedicationEventDaoImpl) InfinovoDb.getDatabase(context).medicationEventDao()).getEventsAfter(
                0L, transmitterId, transmitterStartTime).toFlowable(io.reactivex.BackpressureStrategy.LATEST);

        // Sports uses getEventsSince rather than getEventsAfter, with the same 0 lower bound,
        // transmitter and session arguments.
        Flowable<List<PatientSportsEvent>> sportsListFlowable = ((SportsEventDaoImpl) InfinovoDb.getDatabase(context).sportsEventDao()).getEventsSince(
                0L, transmitterId, transmitterStartTime).toFlowable(io.reactivex.BackpressureStrategy.LATEST);

        NoCalibrationBgDaoImpl noCalibrationDao = (NoCalibrationBgDaoImpl) InfinovoDb.getDatabase(context).noCalibrationBgDao();
        // Leaves out rows whose addOrEditOrDelFlag is 2 and rows with timestamp 0 or less, ordered
        // by timestamp ascending.
        RoomSQLiteQuery noCalibrationQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM no_calibration_bg_events WHERE timestamp > ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC",
                3);
        noCalibrationQuery.bindLong(1, 0L);
        if (transmitterId == null) {
            noCalibrationQuery.bindNull(2);
        } else {
            noCalibrationQuery.bindString(2, transmitterId);
        }
        noCalibrationQuery.bindLong(3, transmitterStartTime);
        Flowable<List<PatientNoCalibrationBg>> noCalibrationListFlowable = RxRoom.createFlowable(noCalibrationDao.database, false,
                new String[]{"no_calibration_bg_events"}, new NoCalibrationBgListTask(noCalibrationDao, noCalibrationQuery));



        // combineLatest waits until each of the eight sources has emitted at least once, then
        // packs their latest lists into one map. take(1) keeps that first map and cancels the
        // database observations, so later table changes never trigger another write.
        // subscribeOn(Schedulers.io()) runs the queries and file writing off the caller's thread,
        // so exportData returns before the file is written.
        Flowable.combineLatest(readingsFlowable, calibrationFlowable, carbsListFlowable,
                insulinListFlowable, alarmListFlowable, medicationListFlowable, sportsListFlowable, noCalibrationListFlowable,
                new Function8<List<BgReading>, List<BgReading>, List<PatientCarbsEvent>, List<PatientInsulinEvent>,
                        List<PatientAlarmEvent>, List<PatientMedicationEvent>, List<PatientSportsEvent>, List<PatientNoCalibrationBg>,
                        HashMap>() {
            @Override
            public HashMap apply(List<BgReading> bgReadings, List<BgReading> calibrationList, List<PatientCarbsEvent> patientCarbsEvents, List<PatientInsulinEvent> patientInsulinEvents, List<PatientAlarmEvent> patientAlarmEvents, List<PatientMedicationEvent> patientMedicationEvents, List<PatientSportsEvent> patientSportsEvents, List<PatientNoCalibrationBg> patientNoCalibrationBg) {
                // A raw map keyed by strings. The consumer reads the same eight keys back and
                // casts each value, so a key renamed here must be renamed there too.
                HashMap hashMap=new HashMap();
                hashMap.put("bgreading",bgReadings);
                hashMap.put("calibrationList",calibrationList);
                hashMap.put("patientCarbsEvents",patientCarbsEvents);
                hashMap.put("patientInsulinEvents",patientInsulinEvents);
                hashMap.put("patientAlarmEvents",patientAlarmEvents);
                hashMap.put("patientMedicationEvents",patientMedicationEvents);
                hashMap.put("patientSportsEvents",patientSportsEvents);
                hashMap.put("patientNoCalibrationBG",patientNoCalibrationBg);
                return hashMap;
            }
        }).take(1).subscribeOn(Schedulers.io()).subscribe(new Consumer<HashMap>() {
            // Per RxJava's subscriber rules, any IOException, BiffException or WriteException
            // thrown from this method ends the stream and is passed to the error consumer below.
            @Override
            public void accept(HashMap hashMap) throws IOException, BiffException, WriteException
            {
                WorkbookSettings setting = new WorkbookSettings();
                setting.setEncoding("UTF-8");
                // The template is read before it is written over at the same path.
                // createWorkbook(file, wb) copies the read workbook's sheets, cells and formats
                // into a writable one, so the title rows from createWorkbookTemplate are kept. The
                // file must hold seven sheets in the order createWorkbookTemplate creates them.
                File src = new File(filePath);
                InputStream is = new FileInputStream(src);
                Workbook wb = Workbook.getWorkbook(is);
                WritableWorkbook wb2 = Workbook.createWorkbook(new File(filePath), wb);
                WritableSheet sheet1 = wb2.getSheet(0);
                WritableSheet sheet2 = wb2.getSheet(1);
                WritableSheet sheet3 = wb2.getSheet(2);
                WritableSheet sheet4 = wb2.getSheet(3);
                WritableSheet sheet5 = wb2.getSheet(4);
                WritableSheet sheet6 = wb2.getSheet(5);
                WritableSheet sheet7 = wb2.getSheet(6);


                List<BgReading> reading = (List<BgReading>) hashMap.get("bgreading");
                List<BgReading> calibrationList = (List<BgReading>) hashMap.get("calibrationList");
                List<PatientCarbsEvent> patientCarbEventList = (List<PatientCarbsEvent>) hashMap.get("patientCarbsEvents");
                List<PatientInsulinEvent> patientInsulinEventList = (List<PatientInsulinEvent>) hashMap.get("patientInsulinEvents");
                List<PatientAlarmEvent> patientAlarmEventList = (List<PatientAlarmEvent>) hashMap.get("patientAlarmEvents");
                List<PatientMedicationEvent> patientMedicationEventList = (List<PatientMedicationEvent>) hashMap.get("patientMedicationEvents");
                List<PatientSportsEvent> patientSportsEventList = (List<PatientSportsEvent>) hashMap.get("patientSportsEvents");
                List<PatientNoCalibrationBg> patientNoCalibrationBgList = (List<PatientNoCalibrationBg>) hashMap.get("patientNoCalibrationBG");

                // size and offset are reused by every sheet block below; offset is the first data
                // row of the current sheet.
                int size = 0;
                int offset = 1;
                if (reading != null && reading.size() > 0) {
                    size = reading.size();
                    // Reading rows start at titleColumn1.length + 1, just below the gold title row
                    // at row titleColumn1.length. With 8 header rows the k-th reading (0-based)
                    // goes to row 9 + k, and the index back into the list is i minus 9.
                    for(int i = titleColumn1.length + offset; i < size + titleColumn1.length + offset; i++) {
                        BgReading bgReading = reading.get(i - titleColumn1.length - offset);
                        // calibration taken within three minutes after the reading
                        for (BgReading cal : calibrationList) {
                            // Every calibration is scanned for each reading, and only the first
                            // one 1 to 179999 ms later is written into column 4. A reading at
                            // 10:00:00 with a calibration at 10:02:30 gives delta 150000, which is
                            // written. One at exactly 10:03:00 gives 180000 and is skipped.
                            // Readings with no match leave column 4 empty.
                            long delta = cal.time - bgReading.time;
                            if (delta > 0 && delta < 180000L) {
                                String text = (String.format("%.2f", cal.value));
                                sheet1.addCell(new Label(4, i, text, numberFormat));
                                break;
                            }
                        }
                        // %.2f follows the default locale, so the decimal separator may be a comma
                        // on some devices. Every cell here is a text Label, even in numberFormat
                        // columns.
                        String text = (String.format("%.2f", bgReading.value));
                        sheet1.addCell(new Label(3, i, text, numberFormat));
                        // Reading times are epoch milliseconds, formatted in the device's default
                        // time zone.
                        String timeText = formatDateTime(bgReading.time);
                        sheet1.addCell(new Label(2, i, timeText, centeredFormat));
                        String idWithinSession = bgReading.idWithinSession + "";
                        sheet1.addCell(new Label(0, i, idWithinSession, centeredFormat));
                        String currentText = (String.format("%.2f", bgReading.readingCurrent));
                        sheet1.addCell(new Label(1, i, currentText, numberFormat));
                        // Column 5 is the value times 18, rounded up to a whole number. For
                        // example, 5.5 gives 99.0 and prints 99, while 5.56 gives 100.08 and
                        // prints 101.
                        String mgdl = String.valueOf((int) Math.ceil(bgReading.value * 18.0));
                        sheet1.addCell(new Label(5, i, mgdl, numberFormat));
                        // Columns 6 to 8 hold the three flags as their string forms.
                        sheet1.addCell(new Label(6, i, bgReading.isAbnormal + "", numberFormat));
                        sheet1.addCell(new Label(7, i, bgReading.isHistoryExport + "", numberFormat));
                        sheet1.addCell(new Label(8, i, bgReading.isSynced + "", numberFormat));
                    }
                }

                // The alarm sheet keeps rows 0 and 1 for the threshold lines and row 2 for the
                // title row, so alarm data starts at row 3.
                offset = 3;
                if (patientAlarmEventList != null && patientAlarmEventList.size() > 0) {
                    size = patientAlarmEventList.size();
                    for (int i = offset; i < size + offset; i++) {
                        int idx = i - offset;
                        PatientAlarmEvent alarm = patientAlarmEventList.get(idx);
                        // Column 0 gets the sheet row index itself, so the first alarm is numbered
                        // 3.
                        sheet2.addCell(new Label(0, i, i + "", centeredFormat));
                        String timeText = formatDateTime(alarm.timestamp);
                        sheet2.addCell(new Label(1, i, timeText, centeredFormat));
                        String text = (String.format("%.2f", alarm.bgReading));
                        sheet2.addCell(new Label(2, i, text, numberFormat));
                        // Same times-18, rounded-up conversion as the reading sheet.
                        String mgdl = String.valueOf((int) Math.ceil(alarm.bgReading * 18.0));
                        sheet2.addCell(new Label(3, i, mgdl, numberFormat));
                        int alarmType = alarm.alarmType;
                        int alarmTypeId;
                        // Maps the stored alarm type to a string resource: 0 is urgent low, 1 low,
                        // 2 high and 3 sensor fault. Any other value shows the platform's untitled
                        // string.
                        switch (alarmType) {
                            case 1:
                                alarmTypeId = R.string.low_event;
                                break;
                            case 0:
                                alarmTypeId = R.string.urgent_low_event;
                                break;
                            case 2:
                                alarmTypeId = R.string.high_event;
                                break;
                            case 3:
                                alarmTypeId = R.string.sensor_fault_notification;
                                break;
                            default:
                                alarmTypeId = android.R.string.untitled;
                        }
                        String alarmText = context.getString(alarmTypeId);
                        sheet2.addCell(new Label(4, i, alarmText, textFormat));
                        sheet2.addCell(new Label(5, i, alarm.snoozeDuration + "", numberFormat));
                    }
                }

                // The five event sheets each have a single title row at row 0, so their data
                // starts at row 1. offset stays 1 for all the blocks that follow.
                offset = 1;
                if (patientCarbEventList != null && patientCarbEventList.size() > 0) {
                    size = patientCarbEventList.size();
                    for (int i = offset; i < size + offset; i++) {
                        int idx = i - offset;
                        PatientCarbsEvent pce = patientCarbEventList.get(idx);
                        String timeText = formatDateTime(pce.timestamp);
                        sheet3.addCell(new Label(0, i, timeText, centeredFormat));
                        sheet3.addCell(new Label(1, i, pce.mealTypeName, textFormat));
                        sheet3.addCell(new Label(2, i, pce.carbs + "", numberFormat));
                        // Column 3 is always written as an empty text cell, which still carries
                        // textFormat's thin border.
                        sheet3.addCell(new Label(3, i, "", textFormat));
                    }
                }

                // Sports, insulin and medication repeat the carbs layout: time, type name, amount,
                // then an empty column 3. A null or empty list leaves that sheet with only its
                // title row.
                if (patientSportsEventList != null && patientSportsEventList.size() > 0) {
                    size = patientSportsEventList.size();
                    for (int i = offset; i < size + offset; i++) {
                        int idx = i - offset;
                        PatientSportsEvent pse = patientSportsEventList.get(idx);
                        String timeText = formatDateTime(pse.timestamp);
                        sheet4.addCell(new Label(0, i, timeText, centeredFormat));
                        sheet4.addCell(new Label(1, i, pse.sportTypeName, textFormat));
                        sheet4.addCell(new Label(2, i, pse.steps + "", numberFormat));
                        sheet4.addCell(new Label(3, i, "", textFormat));
                    }
                }

                if (patientInsulinEventList != null && patientInsulinEventList.size() > 0) {
                    size = patientInsulinEventList.size();
                    for (int i = offset; i < size + offset; i++) {
                        int idx = i - offset;
                        PatientInsulinEvent pie = patientInsulinEventList.get(idx);
                        String timeText = formatDateTime(pie.timestamp);
                        sheet5.addCell(new Label(0, i, timeText, centeredFormat));
                        sheet5.addCell(new Label(1, i, pie.insulinTypeName, textFormat));
                        sheet5.addCell(new Label(2, i, pie.value + "", numberFormat));
                        sheet5.addCell(new Label(3, i, "", textFormat));
                    }
                }

                if (patientMedicationEventList != null && patientMedicationEventList.size() > 0) {
                    size = patientMedicationEventList.size();
                    for (int i = offset; i < size + offset; i++) {
                        int idx = i - offset;
                        PatientMedicationEvent pme = patientMedicationEventList.get(idx);
                        String timeText = formatDateTime(pme.timestamp);
                        sheet6.addCell(new Label(0, i, timeText, centeredFormat));
                        sheet6.addCell(new Label(1, i, pme.medicationTypeName, textFormat));
                        sheet6.addCell(new Label(2, i, pme.amount + "", numberFormat));
                        sheet6.addCell(new Label(3, i, "", textFormat));
                    }
                }

                // The extra BG sheet has no empty fourth column. It writes the amount twice, once
                // with %.2f and once as the rounded-up times-18 value.
                if (patientNoCalibrationBgList != null && patientNoCalibrationBgList.size() > 0) {
                    size = patientNoCalibrationBgList.size();
                    for (int i = offset; i < size + offset; i++) {
                        int idx = i - offset;
                        PatientNoCalibrationBg bg = patientNoCalibrationBgList.get(idx);
                        String timeText = formatDateTime(bg.timestamp);
                        sheet7.addCell(new Label(0, i, timeText, centeredFormat));
                        String text = (String.format("%.2f", bg.amount));
                        sheet7.addCell(new Label(1, i, text, numberFormat));
                        String mgdl = String.valueOf((int) Math.ceil(bg.amount * 18.0));
                        sheet7.addCell(new Label(2, i, mgdl, numberFormat));
                    }
                }

                // write must come before close, which releases the writable workbook. The template
                // input stream is closed only after the copy has been written.
                wb2.write();
                wb2.close();
                is.close();
                Log.d("alexp", "export completed!");

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failures from the queries, the casts or the file writing all end here and are
                // only printed. The caller gets no signal that the export failed.
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Builds every shared font and format from a 12-point Arial base. Header formats are 10-point
     * bold and centred, most with a coloured background. Body formats are 12-point with thin
     * borders on all sides and differ only in alignment. Calling it again replaces each static
     * field with new objects. A WriteException stops the remaining assignments, leaving the later
     * fields as they were.
     */
    public static void initFormats() {
        try {
            int fontSize = 12;
            baseFont = new WritableFont(WritableFont.ARIAL, fontSize);
            turquoiseFormat = new WritableCellFormat(baseFont);
            turquoiseFormat.setBackground(Colour.TURQUOISE);
            turquoiseFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            // fontSize - 2 makes every header font 10 points.
            turquoiseHeaderFont = new WritableFont(WritableFont.ARIAL, fontSize - 2, WritableFont.BOLD);
            turquoiseHeaderFormat = new WritableCellFormat(turquoiseHeaderFont);
            turquoiseHeaderFormat.setAlignment(Alignment.CENTRE);
            turquoiseHeaderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            turquoiseHeaderFormat.setBackground(Colour.TURQUOISE);

            regularFont = new WritableFont(WritableFont.ARIAL, fontSize);
            greenFormat = new WritableCellFormat(regularFont);
            greenFormat.setBackground(Colour.BRIGHT_GREEN);
            greenFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            smallBoldFont = new WritableFont(WritableFont.ARIAL, fontSize - 2, WritableFont.BOLD);
            greenHeaderFormat = new WritableCellFormat(smallBoldFont);
            greenHeaderFormat.setAlignment(Alignment.CENTRE);
            greenHeaderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            greenHeaderFormat.setBackground(Colour.BRIGHT_GREEN);

            yellowFont = new WritableFont(WritableFont.ARIAL, fontSize);
            yellowFormat = new WritableCellFormat(yellowFont);
            yellowFormat.setBackground(Colour.YELLOW);
            yellowFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            yellowHeaderFont = new WritableFont(WritableFont.ARIAL, fontSize - 2, WritableFont.BOLD);
            yellowHeaderFormat = new WritableCellFormat(yellowHeaderFont);
            yellowHeaderFormat.setAlignment(Alignment.CENTRE);
            yellowHeaderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            yellowHeaderFormat.setBackground(Colour.YELLOW);

            //gold
            goldFont = new WritableFont(WritableFont.ARIAL, fontSize - 2, WritableFont.BOLD);
            goldHeaderFormat = new WritableCellFormat(goldFont);
            goldHeaderFormat.setAlignment(Alignment.CENTRE);
            goldHeaderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            goldHeaderFormat.setBackground(Colour.GOLD);
            // Same bold font, centring and border as the gold header, but with no background
            // colour.
            centeredHeaderFormat = new WritableCellFormat(goldFont);
            centeredHeaderFormat.setAlignment(Alignment.CENTRE);
            centeredHeaderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            //regular fonts
            plainFont = new WritableFont(WritableFont.ARIAL, fontSize);
            textFormat = new WritableCellFormat(plainFont);
            textFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            // exportData uses this centred style for timestamps, reading IDs and alarm row
            // numbers.
            centeredFormat = new WritableCellFormat(plainFont);
            centeredFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            centeredFormat.setAlignment(Alignment.CENTRE);

            // numberFormat and rightAlignedFormat have identical settings. exportData uses
            // numberFormat for numeric text, and the template uses rightAlignedFormat for
            // threshold values.
            numberFormat = new WritableCellFormat(plainFont);
            numberFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            numberFormat.setAlignment(Alignment.RIGHT);

            plainFormat = new WritableCellFormat(plainFont);
            plainFormat.setBorder(Border.ALL, BorderLineStyle.THIN);


            rightAlignedFormat = new WritableCellFormat(plainFont);
            rightAlignedFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            rightAlignedFormat.setAlignment(Alignment.RIGHT);

        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats epoch milliseconds as yyyyMMddHHmmss in the default time zone: 14 digits with no
     * separators, which sort in time order within one zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatFileTimestamp(long time) {
        DateFormat dF = new SimpleDateFormat("yyyyMMddHHmmss");
        return dF.format(time);
    }

    /**
     * Renders epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone. A new
     * SimpleDateFormat is made per call, so no formatter instance is shared between the I/O thread
     * in exportData and other callers.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long time) {
        DateFormat dF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dF.format(time);
    }

    /**
     * create template workbook for export
     *
     * @param filePath path prefix of the .xls file that will be created
     */
    public static void createWorkbookTemplate(String filePath, String fileName, Context context, CgmSessionModel session) {
        Log.d("alexp", "init workbook...");
        // These resource arrays fix the layout. titleColumn1 and titleColumn2 label the header
        // block, and each remaining array is one sheet's title row.
        String[] sheetDataTitleRow = context.getResources().getStringArray(R.array.sheet_data_title_row);
        String[] sheetT2 = context.getResources().getStringArray(R.array.sheet_t2);
        String[] titleColumn1 = context.getResources().getStringArray(R.array.sheet_title_common_col_1);
        String[] titleColumn2 = context.getResources().getStringArray(R.array.sheet_title_common_col_2);
        String[] sheetT5 = context.getResources().getStringArray(R.array.sheet_t5);
        String[] sheetT6 = context.getResources().getStringArray(R.array.sheet_t6);
        String[] sheetT7 = context.getResources().getStringArray(R.array.sheet_t7);
        String[] sheetT8 = context.getResources().getStringArray(R.array.sheet_t8);
        String[] sheetT13 = context.getResources().getStringArray(R.array.sheet_t13);
        context.getResources().getStringArray(R.array.sheet_t10);
        String[] sheetT11 = context.getResources().getStringArray(R.array.sheet_t11);
        String[] sheetT12 = context.getResources().getStringArray(R.array.sheet_t12);
        context.getResources().getStringArray(R.array.sheet_t14);

        // Must run before any cell is added, since every label here and in exportData uses the
        // static formats.
        initFormats();

        WritableWorkbook workbook = null;
        try {
            // filePath is joined directly, so it must end with a path separator. For example,
            // "/exports/" and "F18XabcY" give "/exports/F18XabcY.xls".
            File file = new File(filePath + fileName + ".xls");
            if (!file.exists()) {
                file.createNewFile();
            }
            // createWorkbook(file) starts an empty workbook whose output replaces any existing
            // content of the file when written.
            workbook = Workbook.createWorkbook(file);

            // Sheet order is fixed. exportData addresses sheets by index 0 to 6 and expects
            // readings, alarms, carbs, sports, insulin, medication and extra BG records in this
            // order.
            WritableSheet sheet1 = workbook.createSheet(context.getString(R.string.sheetCGM), 0);
            WritableSheet sheet2 = workbook.createSheet(context.getString(R.string.sheetEVENT), 1);
            WritableSheet sheet3 = workbook.createSheet(context.getString(R.string.diet), 2);
            WritableSheet sheet4 = workbook.createSheet(context.getString(R.string.movement), 3);
            WritableSheet sheet5 = workbook.createSheet(context.getString(R.string.insulin), 4);
            WritableSheet sheet6 = workbook.createSheet(context.getString(R.string.medication), 5);
            WritableSheet sheet7 = workbook.createSheet(context.getString(R.string.add_event_bg_records), 6);

            sheet1.getSettings();

            // Same three-step email fallback as buildExportFileName, but the full address is kept
            // here without cleaning.
            String email = UserPrefs.getInstance(context).getUserEmail();
            if (TextUtils.isEmpty(email)) {
                // fall back to the stored login email
                email = AppPrefs.getString2(context, "login_email", "");
            }
            if (TextUtils.isEmpty(email)) {
                // then to the email of the login response
                LoginRequestResponse patientDetails = AppPrefs.getPatientDetails(context);
                email = patientDetails == null ? "" : patientDetails.email;
            }

            String sensorId = session.getSensorId();
            String trsmId = session.getTransmitterId();
            String alSuffix = fileName;
            String transmitterVersion = session.getTransmitterSoftwareVersion();
            // The session start time is treated as seconds, unlike the millisecond record
            // timestamps, so it is converted before formatting. For example, 1000 seconds becomes
            // 1000000 ms.
            String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(TimeUnit.SECONDS.toMillis(session.getStartTime())));
            String mobileModel = Build.MANUFACTURER + "(" + Build.MODEL + ")";
            String appVersion = "1.0.22(40)";

            String deviceTypeName =context.getString(R.string.app_name);
            String serialNumber = session.getTransmitterSerialNumber();
            // Missing factory code fields become empty strings, so each of these header cells gets
            // a non-null label.
            String factoryCode = TextUtils.isEmpty(session.getFactoryCode()) ? "" : session.getFactoryCode();
            String originalFactoryCode = TextUtils.isEmpty(session.getFactoryCodeOriginal()) ? "" : session.getFactoryCodeOriginal();
            String factoryCodeName = TextUtils.isEmpty(session.getFactoryCodeCoefficient()) ? "" : session.getFactoryCodeCoefficient();
            // Holds the negation of isNotRemovedManually as "true" or "false".
            String glucometerBrand = !session.isNotRemovedManually() + "";
            String glucoseUnitName = GlucoseUnits.getDeviceLabel();
            // Values line up by index with the header labels: excelData[i] sits beside
            // titleColumn1[i] and excelData2[i] beside titleColumn2[i]. The two label arrays may
            // therefore hold at most 8 and 7 entries.
            String[] excelData = new String[] {email, trsmId, sensorId, startTime, factoryCode,
                    originalFactoryCode, glucometerBrand, mobileModel};
            String[] excelData2 = new String[] {deviceTypeName, appVersion, transmitterVersion, serialNumber,
                    alSuffix, factoryCodeName, glucoseUnitName};
            // Labels go in columns 0 and 2 and values in columns 1 and 3. A titleColumn2 entry
            // past titleColumn1's length is never written.
            for (int i = 0; i < titleColumn1.length; i++) {
                sheet1.addCell(new Label(0, i, titleColumn1[i], textFormat));
                sheet1.addCell(new Label(1, i, excelData[i], textFormat));
                if (i < titleColumn2.length) {
                    sheet1.addCell(new Label(2, i, titleColumn2[i], textFormat));
                    sheet1.addCell(new Label(3, i, excelData2[i], textFormat));
                }
            }

            // The reading title row sits directly below the header block, at row
            // titleColumn1.length, which is what exportData's row arithmetic assumes.
            for (int i = 0; i < sheetDataTitleRow.length; i++) {
                sheet1.addCell(new Label(i, titleColumn1.length, sheetDataTitleRow[i], goldHeaderFormat));
            }

            //labels for warning levels
            GlucoseUnits.ThresholdFormatter lowLabel = new GlucoseUnits.ThresholdFormatter(context,AppPrefs.getPatientSettings(context).lowThresholdAlarm);
            GlucoseUnits.ThresholdFormatter urgentLowLabel = new GlucoseUnits.ThresholdFormatter(context,AppPrefs.getPatientSettings(context).urgentLowThreshold);
            GlucoseUnits.ThresholdFormatter highLabel = new GlucoseUnits.ThresholdFormatter(context,AppPrefs.getPatientSettings(context).highThresholdAlarm);
            // Row 0 pairs a "!" cell with the urgent-low threshold, and row 1 pairs the low and
            // high thresholds. sheetT11 and sheetT12 can therefore hold at most two entries each.
            String[] lowAlarmLevels = new String[] {"!", lowLabel.format(true)};
            String[] highAlarmLevels = new String[] {urgentLowLabel.format(true), highLabel.format(true)};

            for (int i = 0; i < sheetT11.length; i++) {
                sheet2.addCell(new Label(0, i, sheetT11[i], plainFormat));
                sheet2.addCell(new Label(1, i, lowAlarmLevels[i], rightAlignedFormat));
                if (i < sheetT12.length) {
                    sheet2.addCell(new Label(2, i, sheetT12[i], plainFormat));
                    sheet2.addCell(new Label(3, i, highAlarmLevels[i], rightAlignedFormat));
                }
            }

            // The alarm title row goes at row 2, below the two threshold rows; exportData starts
            // alarm data at row 3.
            for (int i = 0; i < sheetT2.length; i++) {
                sheet2.addCell(new Label(i, 2, sheetT2[i], goldHeaderFormat));
            }

            // The five event sheets each get their title row on row 0.
            for (int i = 0; i < sheetT5.length; i++) {
                sheet3.addCell(new Label(i, 0, sheetT5[i], goldHeaderFormat));
            }

            for (int i = 0; i < sheetT6.length; i++) {
                sheet4.addCell(new Label(i, 0, sheetT6[i], goldHeaderFormat));
            }

            for (int i = 0; i < sheetT7.length; i++) {
                sheet5.addCell(new Label(i, 0, sheetT7[i], goldHeaderFormat));
            }

            for (int i = 0; i < sheetT8.length; i++) {
                sheet6.addCell(new Label(i, 0, sheetT8[i], goldHeaderFormat));
            }

            for (int i = 0; i < sheetT13.length; i++) {
                sheet7.addCell(new Label(i, 0, sheetT13[i], goldHeaderFormat));
            }

            // Any earlier exception skips write. The finally block still closes the workbook if it
            // was created, and every exception is only printed.
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                    Log.d("alexp", "closed workbook!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
