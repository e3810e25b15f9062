/*
 * Wraps one private SharedPreferences file with typed getters and setters, JSON storage of patient
 * settings and login details through Gson, and removal of sensor and session keys when a sensor is
 * cleared. Every accessor that takes a context first passes it through ensureContext, so a null
 * context falls back to the application context. Transmitter lot numbers live in two places: a
 * single "id.lot" string under one preference key, and the transmitter_info_table in the app
 * database. setTransmitterLotWithSn writes both, and getTransmitterLotBySn reads the preference
 * first and the table second. Many later methods only forward to earlier ones.
 */
package app.export.excel;

import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.db.dao.TransmitterInfoDao;
import app.db.dao.TransmitterInfoQuery;

import com.google.gson.Gson;

import d.x.q.b_2;

import g.a.s.b.a;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppPrefs {
    private static final String TAG = "SharedPrefs";
    /**
     * All reads and writes in this class open this one file in private mode, so renaming it would
     * leave every value already stored unreadable here.
     */
    private static final String APP_PREFS_NAME = "infinovo_sp";
    private static final String PATIENT_DETAILS_KEY = "patient_details_key";
    private static final String PATIENT_SETTINGS_KEY = "patient_settings_key";
    /**
     * getTransmitterId reads this key through a literal string, so the two must change together;
     * clearSensorWithKeys removes it along with the sensor, firmware, alarm, session, factory and
     * fault-notify keys below.
     */
    private static final String TRANSMITTER_ID_KEY = "transmitter_id_key";
    private static final String SENSOR_ID_KEY = "sensor_id__key";
    private static final String TRANSMITTER_FIRMWARE_KEY = "transmitter_firmware";
    private static final String TRANSMITTER_SOFTWARE_KEY = "transmitter_software";
    private static final String LAST_ALRM_MIUTS = "last_alrm_miuts";
    private static final String ALARM_TYPE = "alarm_type";
    private static final String ALARM_SNOOZE_MILLS_SECOND_KEY = "alarm_snooze_mills_second";
    /**
     * Holds a start time in seconds: getSessionStartTimeMillis multiplies it by 1000, while
     * getSessionStartTime returns it as stored.
     */
    private static final String SESSION_START_TIME = "session_start_time";
    private static final String FACTORY_ID = "factory_id";
    private static final String FACTORY_ID_COEFFICIENT = "factory_id_coefficient";
    private static final String FACTORY_ID_COEFFICIENT_ID = "factory_id_coefficient_id";
    private static final String FACTORY_ID_ORIGINAL = "factory_id_original";
    private static final String SESSION_BUCKLED_FAULT_NOTIFY_DIALOG_ID = "session_buckled_fault_notify_dialog_id_with_session";
    private static final String SESSION_BUCKLED_FAULT_NOTIFY_ID = "session_buckled_fault_notify_id_with_session";
    private static final String SESSION_BUCKLED_FAULT_NOTIFY_NEXT_ID = "session_buckled_fault_notify_next_id_with_session";
    private static final String PAIRED_STATUE = "paired_statue";
    /**
     * The value has the form transmitterId + "." + lot and is written by setTransmitterLotWithSn;
     * clearSensorWithKeys does not remove it.
     */
    private static final String TRANSMITTER_LOT_WITH_SN = "transmitter_lot_with_sn";

    /**
     * Returns the given context, or the application context from MyApplication when it is null;
     * callers below may pass null only once that static application field has been set.
     */
    public static Context ensureContext(Context context) {
        if (context == null) {
            Log.i(TAG, "checkContext is null");
            context = MyApplication.application.getApplicationContext();
        }
        return context;
    }

    /**
     * Returns the stored settings parsed from JSON, or a fresh default object when nothing is
     * stored; defaults are not written back, so each call builds a new instance and edits to it
     * are lost unless passed to setPatientSettings.
     */
    public static PatientSettings getPatientSettings(Context ct) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        String json = settings.getString(PATIENT_SETTINGS_KEY, "");
        // An empty string is the getString default here, so this branch means settings were never
        // saved or the key was removed.
        if (json.equals("")) {
            PatientSettings ps = new PatientSettings();
            // Defaults: alarms and every sound, vibrate and switch flag on (1), high threshold
            // 10.0, high alarm 13.0, low and low alarm 3.9, urgent low 3.0, unitsOfMeasure 0.
            ps.alarmsEnabled = 1;
            ps.carbUnits = "grams";
            ps.highThreshold = 10.0F;
            ps.highThresholdAlarm = 13.0F;
            ps.lowThreshold = 3.9F;
            ps.lowThresholdAlarm = 3.9F;
            ps.urgentLowThreshold = 3.0F;
            ps.alarmsSoundEnabled = 1;
            ps.alarmsVibrateEnabled = 1;
            ps.alarmAllSwitchStatus = 1;

            ps.highalarmsSoundEnabled = 1;
            ps.highalarmsVibrateEnabled = 1;
            ps.highalarmAllSwitchStatus = 1;

            ps.lowalarmsSoundEnabled = 1;
            ps.lowalarmsVibrateEnabled = 1;
            ps.lowalarmAllSwitchStatus = 1;

            ps.threeSwitchStatus = 1;
            ps.unitsOfMeasure = 0;
            return ps;
        }
        // Fields missing from stored JSON do not receive the values set in the branch above.
        return new Gson().fromJson(json, PatientSettings.class);
    }

    /**
     * Finds the lot for a transmitter serial in the preference string first, then in
     * transmitter_info_table; returns null for a null context, a null or empty serial, or when
     * neither source has a lot. Unlike most methods here, it does not fall back to the application
     * context.
     */
    public static String getTransmitterLotBySn(Context context, String sn) {
        Context myContext = context;
        if (myContext == null) {
            return null;
        }
        if (sn == null || sn.isEmpty()) {
            return null;
        }
        // Keeps only the text after the first hyphen, and only when that hyphen is neither first
        // nor last: "AB-12" becomes "12", while "-12" and "AB-" are used unchanged.
        if (sn.indexOf("-") > 0 && !sn.endsWith("-")) {
            sn = sn.substring(sn.indexOf("-") + 1);
        }
        String sp = getString2(myContext, TRANSMITTER_LOT_WITH_SN, "");
        String lot = null;
        // The stored value must start with the serial and have at least one character after the
        // separator. With sn "12" and stored "12.L7", length 5 > 3, so lot is substring(3) = "L7";
        // stored "12." gives no lot. The separator character itself is not checked.
        if (sp.startsWith(sn) && sp.length() > sn.length() + 1) {
            lot = sp.substring(sn.length() + 1);
        }
        String dbLot = null;
        // Falls back to the database only when the preference gave nothing; the query takes one
        // row whose transmitterId matches and whose lot and id are non-null, and lot ends up null
        // when no row matches.
        if (TextUtils.isEmpty(lot)) {
            TransmitterInfoDao dao = InfinovoDb.getDatabase(myContext).getTransmitterInfoDao();
            d.x.i_2 query = d.x.i_2.e("SELECT transmitterLot FROM transmitter_info_table where transmitterLot is not null and transmitterId is not null and transmitterId=? limit 1", 1);
            if (sn == null) {
                query.o(1);
            } else {
                query.q(1, sn);
            }
            dao.database.b();
            Cursor cursor = b_2.b(dao.database, query, false);
            // The finally block closes the cursor and calls r() on the query even when reading the
            // row throws.
            try {
                if (cursor.moveToFirst()) {
                    dbLot = cursor.getString(0);
                }
            } finally {
                cursor.close();
                query.r();
            }
            lot = dbLot;
        }
        Log.i(TAG, String.format("getTransmitterLotBySn transmitterId=%s, lot=%s, dbLot=%s", sn, lot, dbLot));
        return lot;
    }

    /**
     * Stores the serial's id and the given lot in preferences. When the serial splits into an id
     * and a pairing code, it also makes transmitter_info_table hold a row for that id with this
     * lot and pairing code. The serial must contain a hyphen and be at least 12 characters long,
     * and the lot must be non-empty.
     */
    public static void setTransmitterLotWithSn(final Context context, String transmitterSn, String transmitterLot) {
        String sp = "";
        String transmitterId = "";
        String spTransmitterLot = null;
        // Example: serial "TX0001234-AB" (12 chars) splits at index 9 into id "TX0001234" and
        // pairing "AB", and with lot "L5" the stored string becomes "TX0001234.L5". If any check
        // fails, sp stays empty and that empty string overwrites the stored value.
        if (transmitterSn != null && transmitterLot != null && !transmitterSn.isEmpty() && !transmitterLot.isEmpty() && transmitterSn.contains("-") && transmitterSn.length() >= 12) {
            int lotIdx = transmitterSn.indexOf("-");
            transmitterId = transmitterSn.substring(0, lotIdx);
            spTransmitterLot = transmitterSn.substring(lotIdx + 1);
            sp = String.format("%s.%s", transmitterId, transmitterLot);
        }
        // Database work is skipped when the hyphen is the first character (empty id) or the last
        // (empty pairing code), although the preference is still written below.
        boolean isNeedCheckDb = !TextUtils.isEmpty(transmitterId) && !TextUtils.isEmpty(transmitterLot) && !TextUtils.isEmpty(spTransmitterLot);
        Log.i(TAG, String.format("setTransmitterLotWithSn transmitterSn=%s, transmitterLot=%s, result=%s, isNeedCheckDb=%s", transmitterSn, transmitterLot, sp, Boolean.valueOf(isNeedCheckDb)));
        // Written before the database step and whether or not that step runs.
        putString2(context, TRANSMITTER_LOT_WITH_SN, sp);
        if (isNeedCheckDb) {
            TransmitterInfoDao dao = InfinovoDb.getDatabase(context).getTransmitterInfoDao();
            d.x.i_2 query = d.x.i_2.e("SELECT * FROM transmitter_info_table where transmitterLot is not null and transmitterId is not null and transmitterId=? limit 1", 1);
            if (transmitterId == null) {
                query.o(1);
            } else {
                query.q(1, transmitterId);
            }
            // Copied into final locals so the anonymous callback below can capture them.
            final String id = transmitterId;
            final String lot = transmitterLot;
            final String pairing = spTransmitterLot;
            d.x.l_2.a(dao.database, false, new String[]{"transmitter_info_table"}, new TransmitterInfoQuery(dao, query)).x(1L).j(new g.a.r.j_2() {
                // Receives the query result as a list. With no rows, it inserts a new record
                // marked isSync 1 that carries the id, lot and pairing code. With rows, it edits
                // the first one and updates it only when the lot or pairing code differs, so an
                // unchanged record causes no write.
                @Override
                public Object apply(Object o) {
                    List t = (List) o;
                    boolean isUpdateDb = false;
                    TransmitterInfoModel transmitterInfo = null;
                    if (t == null || t.isEmpty()) {
                        transmitterInfo = new TransmitterInfoModel();
                        transmitterInfo.setIsSync(1);
                        transmitterInfo.setTransmitterId(id);
                        // On a freshly built model, these comparisons set lot and pairing unless
                        // the getters already return the same values.
                        if (!TextUtils.equals(lot, transmitterInfo.getTransmitterLot())) {
                            transmitterInfo.setTransmitterLot(lot);
                        }
                        if (!TextUtils.equals(pairing, transmitterInfo.getPairingCode())) {
                            transmitterInfo.setPairingCode(pairing);
                        }
                        InfinovoDb.getDatabase(context).getTransmitterInfoDao().insert(transmitterInfo);
                    } else {
                        transmitterInfo = (TransmitterInfoModel) t.get(0);
                        if (!TextUtils.equals(lot, transmitterInfo.getTransmitterLot())) {
                            transmitterInfo.setTransmitterLot(lot);
                            isUpdateDb = true;
                        }
                        if (!TextUtils.equals(pairing, transmitterInfo.getPairingCode())) {
                            transmitterInfo.setPairingCode(pairing);
                            isUpdateDb = true;
                        }
                        if (isUpdateDb) {
                            TransmitterInfoDao updateDao = InfinovoDb.getDatabase(context).getTransmitterInfoDao();
                            // The update runs between c() and g(), with l() reached only after
                            // updateAdapter.e returns; the finally makes g() run even when the
                            // update throws.
                            updateDao.database.b();
                            updateDao.database.c();
                            try {
                                updateDao.updateAdapter.e(transmitterInfo);
                                updateDao.database.l();
                            } finally {
                                updateDao.database.g();
                            }
                        }
                    }
                    Log.i(TAG, String.format("setTransmitterLotWithSn rx transmitterSn=%s, transmitterLot=%s, dbId=%s, transmitterInfoSize=%s, isUpdateDb=%s", id, lot, Integer.valueOf(transmitterInfo.getId()), (t == null ? "null" : Integer.valueOf(t.size())), Boolean.valueOf(isUpdateDb)));
                    // The returned object wraps the model; the two lambdas passed to t below have
                    // empty bodies, so neither the result nor an error is acted on.
                    return new g.a.s.e.c.x<>(transmitterInfo);
                }
            }).v(g.a.v.a.c).t(result -> { }, throwable -> { }, a.c, a.d);
        }
    }

    /**
     * Typed readers return the default when the key is absent; SharedPreferences throws
     * ClassCastException if the key holds a value of another type.
     */
    public static boolean getBoolean2(Context ct, String key, boolean defaultVal) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultVal);
    }

    public static int getInt2(Context ct, String key, int defaultVal) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultVal);
    }

    public static long getLong2(Context ct, String key, long defaultVal) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultVal);
    }

    /**
     * Returns stored login details parsed from JSON, or a placeholder of empty strings and zero
     * numbers when nothing was saved; the placeholder is not stored.
     */
    public static LoginRequestResponse getPatientDetails(Context ct) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        String json = settings.getString(PATIENT_DETAILS_KEY, "");
        if (json.equals("")) {
            LoginRequestResponse lr = new LoginRequestResponse("", "", "", "", "", "", 0, Double.valueOf(0.0d), 0, "", "", Double.valueOf(0.0d), "", "");
            return lr;
        }
        return new Gson().fromJson(json, LoginRequestResponse.class);
    }

    /**
     * Returns -1 when no next id is stored.
     */
    public static long getSessionBuckledFaultNotifyNextId(Context ct) {
        return getLong2(ct, SESSION_BUCKLED_FAULT_NOTIFY_NEXT_ID, -1);
    }

    /**
     * The stored value is in seconds, so 90 becomes 90000 ms; an absent key gives 0.
     */
    public static long getSessionStartTimeMillis(Context ct) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return TimeUnit.SECONDS.toMillis(settings.getLong(SESSION_START_TIME, 0L));
    }

    public static long getSessionStartTime(Context ct) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getLong(SESSION_START_TIME, 0);
    }

    /**
     * Mode 0 is the value of MODE_PRIVATE, so this opens the same file as the other accessors.
     */
    public static SharedPreferences getPrefs(Context ct) {
        Context context = ensureContext(ct);
        return context.getSharedPreferences(APP_PREFS_NAME, 0);
    }

    public static String getString2(Context ct, String key, String defaultVal) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultVal);
    }

    /**
     * Uses the literal text of TRANSMITTER_ID_KEY; returns an empty string when no transmitter is
     * stored.
     */
    public static String getTransmitterId(Context ct) {
        Context context = ensureContext(ct);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("transmitter_id_key", "");
    }

    /**
     * Writers use apply: reads see the new value at once, while the disk write happens in the
     * background and a failure there is not reported.
     */
    public static void putBoolean2(Context ct, String key, boolean value) {
        Context context = ensureContext(ct);
        context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putInt2(Context ct, String key, int value) {
        Context context = ensureContext(ct);
        context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context ct, String key, long value) {
        Context context = ensureContext(ct);
        context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString2(Context ct, String key, String value) {
        Context context = ensureContext(ct);
        context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove2(Context ct, String key) {
        Context context = ensureContext(ct);
        context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Same as clearSensorWithKeys with the paired-status key added to the removal list.
     */
    public static void clearSensor(Context context) {
        Log.i(TAG, "removeSensor clear info");
        clearSensorWithKeys(context, PAIRED_STATUE);
    }

    /**
     * Removes the transmitter, sensor, firmware, software, alarm, session start, factory and
     * fault-notify keys, plus each non-null, non-empty extra key, through one editor and one
     * apply, so readers see either all of them or none removed. Patient settings, login details
     * and the lot string are kept.
     */
    public static void clearSensorWithKeys(Context ct, String... extraKeys) {
        Log.i(TAG, "removeSensor clear info, extraKeys=" + Arrays.toString(extraKeys));
        SharedPreferences.Editor editor = getPrefs(ensureContext(ct)).edit();
        editor.remove(TRANSMITTER_ID_KEY).remove(SENSOR_ID_KEY).remove(TRANSMITTER_FIRMWARE_KEY).remove(LAST_ALRM_MIUTS).remove(ALARM_TYPE).remove(ALARM_SNOOZE_MILLS_SECOND_KEY).remove(TRANSMITTER_SOFTWARE_KEY).remove(SESSION_START_TIME).remove(FACTORY_ID).remove(FACTORY_ID_COEFFICIENT).remove(FACTORY_ID_COEFFICIENT_ID).remove(FACTORY_ID_ORIGINAL).remove(SESSION_BUCKLED_FAULT_NOTIFY_DIALOG_ID).remove(SESSION_BUCKLED_FAULT_NOTIFY_ID).remove(SESSION_BUCKLED_FAULT_NOTIFY_NEXT_ID);
        for (String key : extraKeys) {
            if (key != null && key.length() > 0) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Clears only the three fault-notify keys and leaves the session start time and transmitter
     * data; afterwards getSessionBuckledFaultNotifyNextId returns -1.
     */
    public static void clearSessionBuckledFaultNotify(Context ct) {
        Context context = ensureContext(ct);
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(SESSION_BUCKLED_FAULT_NOTIFY_DIALOG_ID).remove(SESSION_BUCKLED_FAULT_NOTIFY_ID).remove(SESSION_BUCKLED_FAULT_NOTIFY_NEXT_ID);
        editor.apply();
    }

    /**
     * Serializes the whole object to JSON and replaces the stored string; a null argument becomes
     * the text "null", which getPatientSettings then parses back to null.
     */
    public static void setPatientSettings(Context ct, PatientSettings ps) {
        Context context = ensureContext(ct);
        Gson gson2 = new Gson();
        String json2 = gson2.toJson(ps);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PATIENT_SETTINGS_KEY, json2);
        editor.apply();
    }

    /**
     * Same pattern as setPatientSettings under the details key; getPatientDetails reads it back.
     */
    public static void setPatientDetails(Context ct, LoginRequestResponse lr) {
        Context context = ensureContext(ct);
        Gson gson2 = new Gson();
        String json2 = gson2.toJson(lr);
        SharedPreferences settings = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PATIENT_DETAILS_KEY, json2);
        editor.apply();
    }

    /**
     * From here on, each method only forwards to one above and adds no behavior.
     */
    public static Context getAppContext(Context ct) {
        return ensureContext(ct);
    }

    public static SharedPreferences getPreferences(Context ct) {
        return getPrefs(ct);
    }

    public static boolean getBoolean(Context ct, String key, boolean defaultVal) {
        return getBoolean2(ct, key, defaultVal);
    }

    public static int getInt(Context ct, String key, int defaultVal) {
        return getInt2(ct, key, defaultVal);
    }

    public static long getLong(Context ct, String key, long defaultVal) {
        return getLong2(ct, key, defaultVal);
    }

    public static String getString(Context ct, String key, String defaultVal) {
        return getString2(ct, key, defaultVal);
    }

    public static void putBoolean(Context ct, String key, boolean value) {
        putBoolean2(ct, key, value);
    }

    public static void putInt(Context ct, String key, int value) {
        putInt2(ct, key, value);
    }

    public static void putLong(Context ct, String key, long value) {
        putLong2(ct, key, value);
    }

    public static void putString(Context ct, String key, String value) {
        putString2(ct, key, value);
    }

    public static void savePatientSettings(Context ct, PatientSettings ps) {
        setPatientSettings(ct, ps);
    }

    /**
     * Returns the stored transmitter id.
     */
    public static String getMentorCode(Context ct) {
        return getTransmitterId(ct);
    }

    /**
     * Returns the session start time in the stored seconds, the same value as getSessionStartTime.
     */
    public static long getPatientId(Context ct) {
        return getSessionStartTime(ct);
    }

    public static long getSensorStartTime(Context ct) {
        return getSessionStartTime(ct);
    }

    /**
     * Returns milliseconds, through getSessionStartTimeMillis.
     */
    public static long getStartTime(Context ct) {
        return getSessionStartTimeMillis(ct);
    }

    public static long getNextIdWithSession(Context ct) {
        return getSessionBuckledFaultNotifyNextId(ct);
    }

    /**
     * Reads the string under http_token_key and returns an empty string when it is absent; no
     * method in this class writes that key.
     */
    public static String getUserToken(Context ct) {
        return getString2(ct, "http_token_key", "");
    }
}
