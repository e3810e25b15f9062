package app.export.excel;

import melsatro.co.uk.infinivocgm.models.JournalEvent;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;

import com.infinovo.androidmixp3share.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The app's general helper: glucose units (readings are stored in mmol/L; 1 mmol/L = 18 mg/dL), rounding and
 * formatting, the sensor session times, event ids, named string resources and a few small checks.
 */
public class GlucoseUnits {
    /** mg/dL per mmol/L. */
    public static final double MG_DL_PER_MMOL_L = 18.0d;
    /** The sensor warms up for 7 minutes after the session starts, then runs 14 days. */
    public static final long WARMUP_SECONDS = TimeUnit.MINUTES.toSeconds(7);
    public static final long SESSION_SECONDS = TimeUnit.DAYS.toSeconds(14);
    private static final long FAST_CLICK_MILLIS = 1000;
    private static long lastClickTime;

    // ---- units ----

    /** A value from the sensor (mmol/L), rounded to two decimals. */
    public static double convert(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** mmol/L to the unit shown: mg/dL when {@code toMgDl}. */
    public static double convertUnits(double mmol, boolean toMgDl) {
        return toMgDl ? mmol * MG_DL_PER_MMOL_L : mmol;
    }

    public static double convertForDisplay(double mmol, boolean toMgDl) {
        return convertUnits(mmol, toMgDl);
    }

    public static double toDisplayUnits(double mmol, boolean toMgDl) {
        return convertUnits(mmol, toMgDl);
    }

    /** Rounds to one decimal, the precision mmol/L values are shown and compared with. */
    public static double round(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    public static double normalizeDouble(double value) {
        return round(value);
    }

    public static double normalizeValue(double value) {
        return round(value);
    }

    public static double roundThreshold(float value) {
        return round(value);
    }

    public static double roundForDisplay(double value) {
        return round(value);
    }

    public static double roundValue(double value) {
        return round(value);
    }

    public static double toChartValue(double value) {
        return round(value);
    }

    /** A mg/dL value rounded up to the whole number it is shown as. */
    public static int normalizeFloat(float mgDl) {
        return (int) Math.ceil(mgDl);
    }

    public static int roundUpForCompare(float mgDl) {
        return normalizeFloat(mgDl);
    }

    public static float toChartThreshold(float mgDl) {
        return normalizeFloat(mgDl);
    }

    public static int toMgDl(double wholeMgDl) {
        return (int) wholeMgDl;
    }

    public static int toInt(double value) {
        return (int) value;
    }

    /** Rounds a value given in hundredths to a whole number of hundredths. */
    public static long roundToHundredths(float hundredths) {
        return Math.round(hundredths);
    }

    public static int roundPercent(double percent) {
        return (int) Math.round(percent);
    }

    /** A number as typed and shown: at most one decimal, with a dot. */
    public static String formatValue(double value) {
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** The trend level (1 to 3) of the change between two readings taken one interval apart. */
    public static int rateLevel(double second, double first) {
        double steps = Math.abs(second - first) * 6.0d;
        if (steps <= 2.0d) {
            return 1;
        }
        return steps <= 3.0d ? 2 : 3;
    }

    /** The unit name of the current settings. */
    public static String getDeviceLabel() {
        Context context = AppPrefs.ensureContext(null);
        return context.getString(AppPrefs.getPatientSettings(context).unitsOfMeasure == 0 ? R.string.mmol_L : R.string.mg_dL);
    }

    // ---- session times (session_start_time is in seconds) ----

    public static long getSessionEndMillis(long startSeconds) {
        return TimeUnit.SECONDS.toMillis(startSeconds + WARMUP_SECONDS + SESSION_SECONDS);
    }

    /** When the current sensor's warm-up ends, in seconds. */
    public static long getWarmupEndSeconds(Context context) {
        return AppPrefs.getSessionStartTime(context) + WARMUP_SECONDS;
    }

    public static boolean isWarmupFinished() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) >= getWarmupEndSeconds(null);
    }

    // ---- dates and time zones ----

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Parses "yyyy/MM/dd HH:mm" as the event screens show it; the current time when it can't be read. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** The phone's current offset from UTC, in hours. */
    public static double getTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (double) TimeUnit.HOURS.toMillis(1);
    }

    public static double getTimeZoneOffset() {
        return getTimeZone();
    }

    public static double currentTimeZone() {
        return getTimeZone();
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    // ---- events ----

    public static String getPatientId(Context context) {
        String patientId = UserPrefs.getInstance(AppPrefs.ensureContext(context)).getPatientId();
        return patientId != null ? patientId : AppPrefs.getString2(context, "patient_uuid_key", "");
    }

    /** The id of a patient event: the same for the same patient, kind and creation time. */
    public static String createEventId(String patientId, JournalEvent.EventType type, long createTimeMillis) {
        return UUID.nameUUIDFromBytes((patientId + "/" + type.name() + "/" + createTimeMillis).getBytes()).toString();
    }

    public static String createEventId(Context context, JournalEvent.EventType type, long createTimeMillis) {
        return createEventId(getPatientId(context), type, createTimeMillis);
    }

    public static String generateEventId(Context context, JournalEvent.EventType type, long createTimeMillis) {
        return createEventId(context, type, createTimeMillis);
    }

    // ---- resources ----

    /** The string resource of that name (e.g. SERVER_BASE_URL_NAME, the server's base URL), or null. */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String getStringResource(Context context, String name) {
        return getString(context, name);
    }

    public static String getConfigString(Context context, String name) {
        return getString(context, name);
    }

    public static boolean isPolish(Context context) {
        return "pl".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /** Keeps the app's text at its designed size whatever the system font scale. */
    public static void updateResources(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void prepareIcon(Drawable icon) {
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    // ---- checks ----

    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public static boolean isValidFormat(String text) {
        return isNumeric(text);
    }

    /** 8 to 16 characters with at least one letter and one digit (as error_password tells the user). */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 16
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** True for a second tap within a second of the last one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }

    public static boolean isDisabled() {
        return isFastClick();
    }

    /** A glucose value (mmol/L) shown in the user's unit: "5.5" mmol/L or "99" mg/dL, with the unit if asked. */
    public static class ThresholdFormatter {
        public final Context context;
        public final double value;
        public final boolean mgDl;

        public ThresholdFormatter(Context context, double value) {
            this.context = AppPrefs.ensureContext(context);
            this.value = value;
            this.mgDl = AppPrefs.getPatientSettings(this.context).unitsOfMeasure != 0;
        }

        public String format(boolean withUnit) {
            String text = mgDl ? String.valueOf((int) Math.ceil(value * MG_DL_PER_MMOL_L)) : String.format("%.1f", value);
            return withUnit ? text + " " + getUnitLabel() : text;
        }

        public String formatValue(boolean withUnit) {
            return format(withUnit);
        }

        public String getUnitLabel() {
            return context.getString(mgDl ? R.string.mg_dL : R.string.mmol_L);
        }
    }
}
