/*
 * Stateless static checks used around the CGM. They classify glucose readings against the 2.2 to
 * 22.2 mmol/L range, the stored trend codes, the warm-up window and the abnormal types carried by
 * BgReading. They validate typed or scanned codes with whole-string regular expressions, and turn
 * control point packets into log text. Nothing is shared between calls except the constants, and
 * the private constructor keeps the class from being instantiated.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.data.Data;

// Checks on codes, readings and sessions, and the text of the control point packets for the log
public final class CalibrationCodeChecker {
    // readings (mmol/L) outside this range are out of the sensor's range
    public static final double LOW_LIMIT = 2.2;
    /**
     * Both limits are inclusive in isInRange, so exactly 22.2 counts as in range, while isHigh
     * needs a value strictly above 22.2 and isLow strictly below 2.2.
     */
    public static final double HIGH_LIMIT = 22.2;
    // trend codes stored with the readings: 1..3 rising, 4 flat, 5..7 falling
    public static final int TREND_FLAT = 4;
    /**
     * Two hours counted from a reading's startTime, used only by isWarmup.
     */
    public static final long WARMUP_MILLIS = TimeUnit.HOURS.toMillis(2);
    public static final int RECORDS_THRESHOLD = 10;

    private CalibrationCodeChecker() {
    }

    /**
     * Accepts null so the log helpers below can fall back to it with whatever packet they were
     * given.
     */
    public static String formatData(Data data) {
        return data == null ? "null" : data.toString();
    }

    // RACP: op code, operator, operand
    public static String formatRecordAccess(Data data) {
        // With fewer than two bytes the op code and operator can't both be read, so the packet is
        // logged as its plain text instead.
        if (data == null || data.size() < 2) {
            return formatData(data);
        }
        // Op code and operator are read as unsigned bytes at offsets 0 and 1; the operand is not
        // decoded and shows only in the packet text appended after them.
        return "RACP op=" + data.getIntValue(Data.FORMAT_UINT8, 0) + " operator=" + data.getIntValue(Data.FORMAT_UINT8, 1)
                + " " + data;
    }

    public static String parseRecordAccess(k.a.a.a.v0.a data) {
        return formatRecordAccess(data);
    }

    // CGM specific ops: op code, then the response or result
    public static String parseSpecificOps(k.a.a.a.v0.a data) {
        if (data == null || data.e() < 1) {
            return formatData(data);
        }
        return "SOCP op=" + data.c(Data.FORMAT_UINT8, 0) + " " + data;
    }

    /**
     * File URIs give their path directly, and other URIs are looked up through the content
     * resolver's MediaStore DATA column. A failed query, a missing row or a null column all fall
     * back to the URI's own path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor on every path, including the early return of the
        // found path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }

    public static void grantUriPermission(Context context, Uri uri) {
        // Grants this app's own package both read and write access to the URI.
        context.grantUriPermission(context.getPackageName(), uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static int getRecordsThreshold() {
        return RECORDS_THRESHOLD;
    }

    public static boolean isFault(CgmSessionModel session) {
        return session != null && session.isFault;
    }

    public static boolean isCalibrationReading(BgReading reading) {
        return reading != null && reading.isCalibration;
    }

    /**
     * Unlike the null-safe checks around it, this one assumes a non-null reading; a value of zero
     * or below, or the abnormal flag, makes the calibration invalid.
     */
    public static boolean isInvalidCalibration(BgReading reading) {
        return reading.value <= 0 || reading.isAbnormal;
    }

    // the same value over the whole list
    public static boolean hasFlatSequence(List readings) {
        // An empty or single-element list can't form a sequence, so it is never flat.
        if (readings.size() < 2) {
            return false;
        }
        // Each value is compared exactly as a double with the first one, and each element is cast
        // to BgReading, so a list holding another type throws ClassCastException.
        double first = ((BgReading) readings.get(0)).value;
        for (Object o : readings) {
            if (((BgReading) o).value != first) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInRange(BgReading reading) {
        return reading.value >= LOW_LIMIT && reading.value <= HIGH_LIMIT;
    }

    public static boolean isHigh(BgReading reading) {
        return reading.value > HIGH_LIMIT;
    }

    public static boolean isLow(BgReading reading) {
        return reading.value < LOW_LIMIT;
    }

    public static boolean isFlat(BgReading reading) {
        return reading.trend == TREND_FLAT;
    }

    public static boolean isRising(BgReading reading) {
        // Only codes 1, 2 and 3 count as rising; 0, 4 and anything above are not.
        return reading.trend >= 1 && reading.trend < TREND_FLAT;
    }

    // asked by SensorBuckledChecker of the warm-up readings: true for one that shows the sensor may have come loose
    public static boolean isNormal(BgReading reading) {
        return hasSignalError(reading);
    }

    public static boolean isWarmup(BgReading reading) {
        // A startTime of 0 or less means no known start, so the reading is never warm-up.
        // Otherwise it is warm-up strictly before two hours, e.g. 119 minutes after the start yes,
        // 120 minutes no.
        return reading.startTime > 0 && reading.time - reading.startTime < WARMUP_MILLIS;
    }

    public static boolean hasSignalError(BgReading reading) {
        // Either the abnormal flag or any abnormal type other than TYPE_ABNORMAL_FALSE counts as
        // an error; a null reading has none.
        return reading != null && (reading.isAbnormal || reading.abnormalType != BgReading.TYPE_ABNORMAL_FALSE);
    }

    public static boolean isR01Error(BgReading reading) {
        return reading.abnormalType == BgReading.TYPE_ABNORMAL_ELECTRIC_TO_LOW;
    }

    public static boolean isR02Error(BgReading reading) {
        return reading.abnormalType == BgReading.TYPE_ABNORMAL_ELECTRIC_TO_HIGH;
    }

    public static boolean isR03Error(BgReading reading) {
        return reading.abnormalType == BgReading.TYPE_ABNORMAL_CV;
    }

    public static boolean isErrorCleared(BgReading reading) {
        return reading.abnormalType == BgReading.TYPE_ABNORMAL_CV_UNKNOWN;
    }

    public static boolean usesRecentCheck(BgReading reading) {
        return reading != null && !reading.isCalibration;
    }

    public static boolean isRecoveryPending(BgReading reading) {
        return reading.isAbnormal;
    }

    /**
     * An empty list gives false.
     */
    public static boolean hasRecoveryInRecent(List<BgReading> readings) {
        for (BgReading reading : readings) {
            if (reading.isAbnormal) { // an abnormal reading among the recent ones: the sensor is still recovering
                return true;
            }
        }
        return false;
    }

    // a lot or barcode: letters and digits
    public static boolean isValid(String code) {
        // The pattern also accepts dashes, and an empty or null code is rejected before matching.
        return !TextUtils.isEmpty(code) && code.matches("[A-Za-z0-9-]+");
    }

    // the factory calibration code is four digits
    public static boolean isValidCalibrationCode(String code) {
        // matches needs the whole string, so "1234" passes while "12345", "123" or " 1234" fail.
        return code != null && code.matches("\\d{4}");
    }

    public static boolean isValidFactoryCode(String code) {
        return isValidCalibrationCode(code);
    }

    // a transmitter / sensor id: at least seven letters, digits or dashes
    public static boolean isValidSensorId(String id) {
        // Seven is the minimum length, e.g. "ABC-123" passes and "ABC123" fails.
        return id != null && id.matches("[A-Za-z0-9-]{7,}");
    }
}
