/*
 * Decides whether a calibration value may be sent to the sensor and, if so, starts the Bluetooth
 * write. When the device-type preference is 2 and a four-digit factory code is stored, it loads up
 * to eleven recent non-calibration readings of the current session. It rejects the value if the
 * session is too young. Otherwise, for a trace that varies enough, it compares the latest
 * reading's current against a time-dependent model scaled by the factory code. A rejection returns
 * a WriteCalibrationCommand carrying the status, and an accepted value goes to
 * WriteCalibrationCallable, with CalibrationConsumer receiving the same userValue and attempt
 * number.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.ble.WriteCalibrationCommand;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import android.bluetooth.BluetoothAdapter;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.ble.cgm.CalibrationConsumer;
import app.ble.cgm.CgmBleClient;
import app.ble.cgm.WriteCalibrationCallable;
import app.db.dao.BgReadingDao;
import app.db.dao.BgReadingDaoImpl;
import app.export.excel.AppPrefs;
import app.export.excel.BgReadingComparator;

import g.a.r.Action;
import g.a.r.Consumer;
import g.a.r.Function;

import java.util.ArrayList;

/**
 * Implements a stream mapping step: each call receives a retry count and returns the next source,
 * while fragment, userValue and requestCode stay fixed across calls.
 */
public final class CalibrationLoader implements Function {
    public final CalibrationFragment fragment;
    public final int requestCode;
    /**
     * Divided by 100 for the validity check and passed unchanged to CalibrationConsumer;
     * requestCode is only passed to WriteCalibrationCallable.
     */
    public final int userValue;

    @Override
    public final Object apply(Object o) {
        CalibrationFragment fragment = this.fragment;
        int userValue = this.userValue;
        int requestCode = this.requestCode;
        // The input must be an Integer; it is unboxed further down to number the attempt, so a
        // null input fails there.
        Integer retryCount = (Integer) o;
        // Only device type 2 runs the validity check; every other type goes straight to the
        // Bluetooth write below.
        if (AppPrefs.getInt2(fragment.getContext(), "i3_device_yes", 0) == 2) {
            String factoryId = AppPrefs.getString2(AppPrefs.getAppContext(fragment.getContext()), "factory_id", "");
            // Only a stored code of exactly four digits is parsed, so "1234" gives 1234 while
            // "123" or "12a4" gives 0, and 0 makes the check accept the value.
            int factoryCode = factoryId != null && TextUtils.isDigitsOnly(factoryId) && factoryId.length() == 4 ? Integer.parseInt(factoryId) : 0;
            BgReadingDao dao = InfinovoDb.getInstance(fragment.getContext()).bgReadingDao();
            String transmitterId = AppPrefs.getTransmitterId(fragment.getContext());
            long startTime = AppPrefs.getStartTime(fragment.getContext());
            BgReadingDaoImpl daoImpl = (BgReadingDaoImpl) dao;
            // the latest non-calibration readings of the current session
            d.x.i_2 query = d.x.i_2.e("SELECT * FROM bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? AND idWithinSession > ((SELECT MAX(idWithinSession) FROM bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ?) - ?) ORDER BY idWithinSession ASC LIMIT ?",
                    6);
            // Slots 1 and 3 both take the transmitter ID and slots 2 and 4 the start time, because
            // the subquery that finds the session's highest idWithinSession filters on the same
            // two values as the outer query; a null ID goes through o rather than q.
            if (transmitterId == null) {
                query.o(1);
            } else {
                query.q(1, transmitterId);
            }
            query.n(2, startTime);
            if (transmitterId == null) {
                query.o(3);
            } else {
                query.q(3, transmitterId);
            }
            query.n(4, startTime);
            // The same 11 fills both the offset and the limit: with a highest idWithinSession of
            // 500, rows 490 to 500 qualify, so at most eleven readings come back in ascending
            // order, fewer if some IDs in that range are absent.
            long limit = 11;
            query.n(5, limit);
            query.n(6, limit);
            daoImpl.db.b();
            Cursor cursor = d.x.q.b_2.b(daoImpl.db, query, false);
            ArrayList<BgReading> readings;
            try {
                // Column positions are looked up by name once, before the loop, and reused for
                // every row.
                int timeIndex = d.q.i0.a.l(cursor, "time");
                int timeStringIndex = d.q.i0.a.l(cursor, "timeString");
                int valueIndex = d.q.i0.a.l(cursor, "value");
                int idIndex = d.q.i0.a.l(cursor, "id");
                int byteArrayIndex = d.q.i0.a.l(cursor, "byteArray");
                int patientIdIndex = d.q.i0.a.l(cursor, "patientId");
                int rawValueIndex = d.q.i0.a.l(cursor, "rawValue");
                int sensorIdIndex = d.q.i0.a.l(cursor, "sensorId");
                int transmitterIdIndex = d.q.i0.a.l(cursor, "transmitterId");
                int unitsOfMeasureIndex = d.q.i0.a.l(cursor, "unitsOfMeasure");
                int trendIndex = d.q.i0.a.l(cursor, "trend");
                int sessionIdIndex = d.q.i0.a.l(cursor, "sessionId");
                int idWithinSessionIndex = d.q.i0.a.l(cursor, "idWithinSession");
                int readingCurrentIndex = d.q.i0.a.l(cursor, "readingCurrent");
                int isCalibrationIndex = d.q.i0.a.l(cursor, "isCalibration");
                int isSyncedIndex = d.q.i0.a.l(cursor, "isSynced");
                int startTimeIndex = d.q.i0.a.l(cursor, "startTime");
                int isAbnormalIndex = d.q.i0.a.l(cursor, "isAbnormal");
                int isWaitShowIndex = d.q.i0.a.l(cursor, "isWaitShow");
                int isGetInHistoryIndex = d.q.i0.a.l(cursor, "isGetInHistory");
                int startTimeZoneIndex = d.q.i0.a.l(cursor, "startTimeZone");
                int dataTimeZoneIndex = d.q.i0.a.l(cursor, "dataTimeZone");
                int isHistoryExportIndex = d.q.i0.a.l(cursor, "isHistoryExport");
                int waitUploadIndex = d.q.i0.a.l(cursor, "waitUpload");
                int cvIndex = d.q.i0.a.l(cursor, "cv");
                int abnormalTypeIndex = d.q.i0.a.l(cursor, "abnormalType");
                readings = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long time = cursor.getLong(timeIndex);
                    double value = cursor.getDouble(valueIndex);
                    BgReading reading = new BgReading(time, value);
                    reading.timeString = cursor.getString(timeStringIndex);
                    reading.id = cursor.getString(idIndex);
                    reading.byteArray = cursor.getString(byteArrayIndex);
                    reading.patientId = cursor.getString(patientIdIndex);
                    reading.rawValue = cursor.getInt(rawValueIndex);
                    reading.sensorId = cursor.getString(sensorIdIndex);
                    reading.transmitterId = cursor.getString(transmitterIdIndex);
                    reading.unitsOfMeasure = cursor.getString(unitsOfMeasureIndex);
                    reading.trend = cursor.getDouble(trendIndex);
                    reading.sessionId = cursor.getInt(sessionIdIndex);
                    reading.idWithinSession = cursor.getInt(idWithinSessionIndex);
                    reading.readingCurrent = cursor.getDouble(readingCurrentIndex);
                    // These flags are stored as integers; any nonzero value maps to true.
                    reading.isCalibration = cursor.getInt(isCalibrationIndex) != 0;
                    reading.isSynced = cursor.getInt(isSyncedIndex) != 0;
                    reading.startTime = cursor.getLong(startTimeIndex);
                    reading.isAbnormal = cursor.getInt(isAbnormalIndex) != 0;
                    reading.isWaitShow = cursor.getInt(isWaitShowIndex) != 0;
                    reading.isGetInHistory = cursor.getInt(isGetInHistoryIndex) != 0;
                    reading.startTimeZone = cursor.getDouble(startTimeZoneIndex);
                    reading.dataTimeZone = cursor.getDouble(dataTimeZoneIndex);
                    reading.isHistoryExport = cursor.getInt(isHistoryExportIndex) != 0;
                    reading.waitUpload = cursor.getInt(waitUploadIndex) != 0;
                    reading.cv = cursor.getDouble(cvIndex);
                    reading.abnormalType = cursor.getInt(abnormalTypeIndex);
                    readings.add(reading);
                }
            } finally {
                // Runs even if mapping a row throws, so the cursor is closed and r is called on
                // the query on every path.
                cursor.close();
                query.r();
            }
            // For example a userValue of 550 gives 5.5.
            double inputValue = userValue / 100.0;
            // 0: valid, 3: too early in the session or no readings, 4: model ratio above 0.5
            int validStatus;
            // A factory code of 0 accepts the value without looking at the readings.
            if (factoryCode == 0) {
                validStatus = 0;
            } else if (!readings.isEmpty()) {
                // After sorting with BgReadingComparator, the last element is taken as the latest
                // reading.
                readings.sort(new BgReadingComparator());
                BgReading latest = readings.get(readings.size() - 1);
                // A latest idWithinSession below 480 rejects with status 3, as does an empty
                // result.
                if (latest.idWithinSession >= 480) {
                    double gvp;
                    // The variability score needs exactly eleven readings; with fewer it is 0,
                    // which later accepts the value.
                    if (readings.size() != 11) {
                        gvp = 0.0;
                    } else {
                        double sum = 0.0;
                        // Sums sqrt(d² + 9) over the ten steps, where d is the change between
                        // neighbours after multiplying each value by 18. A flat trace gives 3 per
                        // step, a sum of 30 and a score of 0; the score reaches 1 only once the
                        // sum reaches 60.
                        for (int index = 1; index < 11; index++) {
                            double delta = readings.get(index).value * 18.0
                                    - readings.get(index - 1).value * 18.0;
                            sum += Math.sqrt(delta * delta + 9);
                        }
                        gvp = sum / 30 - 1.0;
                        Log.i("CalibrationUtils", "computeGVP gvp=" + gvp);
                    }
                    // A score below 1 accepts the value; only a score of 1 or more goes on to the
                    // model ratio.
                    if (!(gvp < 1.0)) {
                        long idWithinSession = latest.idWithinSession;
                        double readingCurrent = latest.readingCurrent;
                        double ratio;
                        // An input of 0 gives ratio 0, and so acceptance, without dividing by it.
                        if (inputValue == 0.0) {
                            ratio = 0.0;
                        } else {
                            double currentPerValue = readingCurrent / inputValue;
                            // Session age in units of 480 readings: idWithinSession 959 gives days
                            // 2.0. The fast term is then practically 1, slowTerm is 0.4 × (1 −
                            // e^−0.6) ≈ 0.18, and with factory code 1200 the model is about 1.18 ×
                            // 1.2 ≈ 1.42.
                            double days = (1L + idWithinSession) / 480.0;
                            double slowTerm = (1.0 - Math.exp(-0.3 * days)) * 0.4;
                            double model = ((1.0 - Math.exp(days * -35.0)) * 1.0 + slowTerm) * (factoryCode / 1000.0);
                            if (model == 0.0) {
                                ratio = 0.0;
                            } else {
                                ratio = currentPerValue / model;
                                Log.i("CalibrationUtils",
                                        String.format("computeSBGModelRatio userInputValue=%s, factoryCode=%s, idWithSession=%s, bgCurrent=%s, result=%s",
                                        Double.valueOf(inputValue), Integer.valueOf(factoryCode), Long.valueOf(idWithinSession),
                                        Double.valueOf(readingCurrent), Double.valueOf(ratio)));
                            }
                        }
                        // Continuing the example, a readingCurrent of 5.0 against an input of 5.5
                        // gives 0.909 / 1.42 ≈ 0.64, which is above 0.5, so status 4.
                        if (ratio > 0.5) {
                            validStatus = 4;
                        } else {
                            validStatus = 0;
                        }
                    } else {
                        validStatus = 0;
                    }
                } else {
                    validStatus = 3;
                }
            } else {
                validStatus = 3;
            }
            // A nonzero status returns the command wrapped in g.a.s.e.c.x instead of starting a
            // Bluetooth write.
            if (validStatus != 0) {
                WriteCalibrationCommand command = new WriteCalibrationCommand();
                command.setCalibrationValidStatus(validStatus);
                return new g.a.s.e.c.x<>(command);
            }
        }
        CGMService.CalibrationSender calibrationSender = fragment.cgmService.calibrationSender;
        // The attempt number is one more than the count received, so a call with 0 uses attempt 1;
        // both the write and the consumer get it.
        int attempt = retryCount.intValue() + 1;
        g.a.g_2 result;
        // With the Bluetooth adapter off, g.a.s.e.c.i_2.c is returned and no write is tried.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            result = g.a.s.e.c.i_2.c;
        } else {
            CgmBleClient bleClient = calibrationSender.this$0$.bleClient;
            // requestCode and the attempt number go into the write. userValue and the attempt
            // number go to CalibrationConsumer, which is attached to the source through i together
            // with placeholders from g.a.s.b.a.
            WriteCalibrationCallable callable = new WriteCalibrationCallable(bleClient, requestCode, attempt);
            g.a.g_2 source = new g.a.s.e.c.p_2<>(callable);
            CalibrationConsumer consumer = new CalibrationConsumer(calibrationSender, userValue, attempt);
            Consumer<Object> emptyConsumer = g.a.s.b.a.d;
            Action emptyAction = g.a.s.b.a.c;
            result = source.i(consumer, emptyConsumer, emptyAction, emptyAction);
        }
        return result;
    }

    public CalibrationLoader(CalibrationFragment calibrationFragment, int userValue, int requestCode) {
        this.fragment = calibrationFragment;
        this.userValue = userValue;
        this.requestCode = requestCode;
    }
}
