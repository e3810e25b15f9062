/*
 * Builds, resets, opens and checks a fifteen-table SQLite schema for the app, and hands out one
 * lazily created data-access object per getter. An anonymous callback built in f creates every
 * table with CREATE TABLE IF NOT EXISTS and drops the same fifteen in b. In d it stores the open
 * handle and calls each entry of the callback list h. In h it rebuilds an expected description of
 * each table, reads the live one and throws IllegalStateException at the first difference. Each
 * getter caches its object in a volatile field and creates it at most once under the lock on this
 * object. e passes the fifteen table names on in the order the CREATE statements use.
 */
package melsatro.co.uk.infinivocgm.room_db;

import android.content.Context;

import d.x.RoomDatabase;

import app.db.dao.AlarmOperateLogDao;
import app.db.dao.AlarmOperateLogDaoImpl;
import app.db.dao.AlarmEventDao;
import app.db.dao.BaseRecordDao;
import app.db.dao.BgHiLoUnitDaoImpl;
import app.db.dao.BgReadingDao;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CarbsEventDao;
import app.db.dao.CarbsEventDaoImpl;
import app.db.dao.CgmSessionDao;
import app.db.dao.DbEntityMarker;
import app.db.dao.DevicePowerLowDao;
import app.db.dao.DevicePowerLowDaoImpl;
import app.db.dao.ExceptionRecordDao;
import app.db.dao.InsulinEventDaoImpl;
import app.db.dao.MedicationEventDao;
import app.db.dao.MedicationEventDao2;
import app.db.dao.MedicationEventDaoImpl;
import app.db.dao.NoCalibrationBgDao;
import app.db.dao.NoCalibrationBgDaoImpl;
import app.db.dao.PatientAlarmEventDao;
import app.db.dao.ReadingRowSource;
import app.db.dao.SoftwareExceptionDao;
import app.db.dao.SoftwareExceptionDaoImpl;
import app.db.dao.SportsEventDaoImpl;
import app.db.dao.TransmitterBuckledExceptionDao;
import app.db.dao.TransmitterBuckledExceptionDaoImpl;
import app.db.dao.TransmitterDaoMarker;
import app.db.dao.TransmitterExceptionDao;
import app.db.dao.TransmitterExceptionDaoImpl;
import app.db.dao.TransmitterInfoDao;
import app.db.dao.TransmitterSyncMarker;

import d.x.g_2;
import d.x.h_2;
import d.x.q.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Final subclass of InfinovoDb, so the table layout, the validation maps and the pairing of
 * getters to cached fields are all fixed here and no subclass can override them.
 */
public final class InfinovoDb_Impl extends InfinovoDb {
    /**
     * Each of these fifteen volatile fields is read and written by exactly one getter below. Each
     * starts null and is assigned only inside that getter's synchronized block, and nothing in
     * this class ever sets one back to null. Volatile is what lets a getter's unsynchronized first
     * read return a fully constructed object.
     */
    public volatile BaseRecordDao medicationDao;
    public volatile AlarmEventDao noCalibrationDao;
    public volatile TransmitterBuckledExceptionDao unitDao;
    public volatile TransmitterDaoMarker deviceDao;
    public volatile DbEntityMarker insulinDao;
    public volatile ReadingRowSource transmitterDao;
    public volatile CarbsEventDao exceptionDao;
    public volatile ExceptionRecordDao alarmsDao;
    public volatile MedicationEventDao buckledDao;
    public volatile BgReadingDao infoDao;
    public volatile MedicationEventDao2 carbsDao;
    public volatile TransmitterSyncMarker powerLowDao;
    public volatile AlarmOperateLogDao alarmLogDao;
    public volatile DevicePowerLowDao sportsDao;
    public volatile SoftwareExceptionDao readingDao;

    /**
     * Builds the open helper from the configuration. The callback that creates, drops, opens and
     * validates the schema, together with the two fixed strings, is wrapped in h_2. That helper is
     * bundled with the configuration's context and name and handed to configuration.a.a, and
     * whatever that call returns is the result.
     */
    @Override
    public d.z.a.c_2 f(d.x.a configuration) {
        // The first of the two strings after the callback is, character for character, the value
        // the create step writes into room_master_table. Keep both copies identical whenever
        // either is edited.
        h_2 openHelper = new h_2(configuration, new h_2.a(25) {
            // Creates the fifteen data tables and then the master table. Every statement uses IF
            // NOT EXISTS, so a file that already holds a table keeps that table and its rows even
            // if its columns differ from the statement; only the validation step notices such
            // drift. bg_readings_table keys on time rather than on a generated id, so it holds at
            // most one row per time value.
            @Override
            public void a(d.z.a.b_2 db) {
                ((d.z.a.f.a) db).c.execSQL("CREATE TABLE IF NOT EXISTS `bg_readings_table` (`time` INTEGER NOT NULL, `timeString` TEXT, `value` REAL NOT NULL, `id` TEXT, `byteArray` TEXT, `patientId` TEXT, `rawValue` INTEGER NOT NULL, `sensorId` TEXT, `transmitterId` TEXT, `unitsOfMeasure` TEXT, `trend` REAL NOT NULL, `sessionId` INTEGER NOT NULL, `idWithinSession` INTEGER NOT NULL, `readingCurrent` REAL NOT NULL, `isCalibration` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isAbnormal` INTEGER NOT NULL, `isWaitShow` INTEGER NOT NULL, `isGetInHistory` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL, `isHistoryExport` INTEGER NOT NULL, `waitUpload` INTEGER NOT NULL, `cv` REAL NOT NULL, `abnormalType` INTEGER NOT NULL, PRIMARY KEY(`time`))");
                // The handle is cast once here and its c field reused for every remaining
                // statement; the first statement above casts inline to the same type.
                d.z.a.f.a database = (d.z.a.f.a) db;
                // cgm_session_table uses an AUTOINCREMENT id, so SQLite never hands out an id
                // again, even after the row holding the highest one is deleted. This differs from
                // bg_readings_table, whose key comes from the data itself.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `cgm_session_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `expectedCalibrationTime` INTEGER NOT NULL, `calibrationTime` INTEGER NOT NULL, `calibrationPerformed` INTEGER NOT NULL, `transmitterId` TEXT, `factoryCode` TEXT, `transmitterSerialNumber` TEXT, `sensorId` TEXT, `transmitterMac` TEXT, `transmitterFirmwareVersion` TEXT, `transmitterSoftwareVersion` TEXT, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL, `isFault` INTEGER NOT NULL, `abnormalType` INTEGER NOT NULL, `factoryCodeOriginal` TEXT, `factoryCodeCoefficient` TEXT, `factoryCodeCoefficientId` TEXT, `isStartByThisDevice` INTEGER NOT NULL, `isNotRemovedManually` INTEGER NOT NULL)");
                // The carbs, insulin, medication, sports and no-calibration tables share one
                // shape. Each has a nullable createTimeMillis, an AUTOINCREMENT dbId, NOT NULL
                // timestamp and nearestBgValue, and NOT NULL synced, sessionId, startTime and
                // addOrEditOrDelFlag integers. startTimeZone and dataTimeZone are REAL, and only
                // payload columns such as carbs, mealType or mealTypeName differ between them.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `patient_carbs_events` (`createTimeMillis` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `carbs` REAL NOT NULL, `date` TEXT, `id` TEXT, `mealType` INTEGER NOT NULL, `mealTypeName` TEXT, `pid` TEXT, `type` TEXT, `synced` INTEGER NOT NULL, `transmitterId` TEXT, `sessionId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `addOrEditOrDelFlag` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL)");
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `patient_insulin_events` (`createTimeMillis` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `date` TEXT, `id` TEXT, `insulinType` TEXT, `insulinTypeName` TEXT, `pid` TEXT, `type` TEXT, `value` REAL NOT NULL, `synced` INTEGER NOT NULL, `transmitterId` TEXT, `sessionId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `addOrEditOrDelFlag` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL)");
                // patient_alarms_events departs from the other event tables: it stores bgReading
                // instead of nearestBgValue and has no addOrEditOrDelFlag. Its added snooze,
                // dismissal, history and alarmed columns are all declared NOT NULL.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `patient_alarms_events` (`createTimeMillis` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `bgReading` REAL NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `alarmType` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `isSnoozed` INTEGER NOT NULL, `snoozeTime` INTEGER NOT NULL, `isDismissed` INTEGER NOT NULL, `alarmHappenTime` INTEGER NOT NULL, `snoozeDuration` INTEGER NOT NULL, `transmitterId` TEXT, `sessionId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `isAlarmed` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL)");
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `patient_medication_events` (`createTimeMillis` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `medicationName` TEXT, `amount` REAL NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `type` TEXT, `medicationType` TEXT, `medicationTypeName` TEXT, `synced` INTEGER NOT NULL, `transmitterId` TEXT, `sessionId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `addOrEditOrDelFlag` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL)");
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `patient_sports_events` (`createTimeMillis` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `steps` INTEGER NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `type` TEXT, `sportType` TEXT, `sportTypeName` TEXT, `synced` INTEGER NOT NULL, `transmitterId` TEXT, `sessionId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `addOrEditOrDelFlag` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL)");
                // unitsOfMeasure is INTEGER in this table but TEXT in bg_readings_table. The
                // expected maps in the validation step mirror each choice separately, so changing
                // either type means changing its validation entry as well.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `bg_readings_high_low_unit_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `highThreshold` REAL NOT NULL, `lowThreshold` REAL NOT NULL, `lowThresholdAlarm` REAL NOT NULL, `highAlarmValue` REAL NOT NULL, `unitsOfMeasure` INTEGER NOT NULL, `synced` INTEGER NOT NULL)");
                // no_calibration_bg_events repeats the medication table's layout column for
                // column, with noCalibrationBg names in place of the medication ones.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `no_calibration_bg_events` (`createTimeMillis` INTEGER, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `noCalibrationBgName` TEXT, `amount` REAL NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `type` TEXT, `noCalibrationBgType` TEXT, `noCalibrationBgTypeName` TEXT, `synced` INTEGER NOT NULL, `transmitterId` TEXT, `sessionId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `addOrEditOrDelFlag` INTEGER NOT NULL, `startTimeZone` REAL NOT NULL, `dataTimeZone` REAL NOT NULL)");
                // The operate columns here use snake_case names. The validation map below uses the
                // identical spellings as its keys, so a rename has to be made in both places.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `alarm_operate_log_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `opDateTime` TEXT, `operate_type` TEXT, `operate_second_type` TEXT, `operate_value` REAL NOT NULL, `synced` INTEGER NOT NULL)");
                // startTime is a NOT NULL INTEGER here, while startTimeString, readTime and power
                // are nullable TEXT; usedDay and usedHour must always be given.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `device_power_low_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transmitterId` TEXT, `startTime` INTEGER NOT NULL, `startTimeString` TEXT, `readTime` TEXT, `country` TEXT, `power` TEXT, `usedDay` INTEGER NOT NULL, `usedHour` INTEGER NOT NULL, `synced` INTEGER NOT NULL)");
                // The software and transmitter exception tables differ only in errorMsg versus
                // abnormalType. In both, recordTimestamp and startTimestamp are nullable INTEGER
                // and isSync is NOT NULL.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `software_exception_table` (`exceptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `errorMsg` TEXT, `recordTime` TEXT, `recordTimestamp` INTEGER, `startTime` TEXT, `startTimestamp` INTEGER, `transmitterId` TEXT, `sensorId` TEXT, `isSync` INTEGER NOT NULL)");
                // abnormalType is TEXT here, unlike the INTEGER column of the same name in
                // bg_readings_table and cgm_session_table.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `transmitter_exception_table` (`exceptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `abnormalType` TEXT, `recordTime` TEXT, `recordTimestamp` INTEGER, `startTime` TEXT, `startTimestamp` INTEGER, `transmitterId` TEXT, `sensorId` TEXT, `isSync` INTEGER NOT NULL)");
                // Apart from id, recordTimestamp, startTimestamp and isSync, every column of
                // transmitter_info_table is nullable TEXT, stopTimestamp included.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `transmitter_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productType` TEXT, `appVersion` TEXT, `bluetoothVersion` TEXT, `factoryCode` TEXT, `firmwareVersion` TEXT, `insetSoftwareVersion` TEXT, `pairingCode` TEXT, `phoneModel` TEXT, `startSoc` TEXT, `stopTime` TEXT, `stopTimestamp` TEXT, `sysVersion` TEXT, `tsnStatus` TEXT, `transmitterLot` TEXT, `latestCode` TEXT, `coefficient` TEXT, `lotCodeId` TEXT, `recordsRemark` TEXT, `recordTime` TEXT, `recordTimestamp` INTEGER, `startTime` TEXT, `startTimestamp` INTEGER, `transmitterId` TEXT, `sensorId` TEXT, `isSync` INTEGER NOT NULL)");
                // idWithSession, clickType and the two other idWithSession columns are NOT NULL
                // integers. The record and start columns follow the same nullable TEXT and INTEGER
                // pairs as the exception tables.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `transmitter_buckled_exception_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idWithSession` INTEGER NOT NULL, `clickType` INTEGER NOT NULL, `idWithSessionUpdate` INTEGER NOT NULL, `idWithSessionLatest` INTEGER NOT NULL, `recordTime` TEXT, `recordTimestamp` INTEGER, `startTime` TEXT, `startTimestamp` INTEGER, `transmitterId` TEXT, `sensorId` TEXT, `isSync` INTEGER NOT NULL)");
                // The master table is created after every data table, and it is the only table the
                // drop step leaves in place.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row with id 42. Running the create step
                // again overwrites that row's value instead of failing on the primary key.
                database.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3dbf4cbb951f5570d36a282f1fe3cc5')");
            }

            // Drops the fifteen data tables in the order they are created, and their rows go with
            // them. IF EXISTS lets each statement succeed when its table is already missing, so a
            // partly built file can still be cleared. room_master_table and its row are left as
            // they are.
            @Override
            public void b(d.z.a.b_2 db) {
                d.z.a.f.a database = (d.z.a.f.a) db;
                database.c.execSQL("DROP TABLE IF EXISTS `bg_readings_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `cgm_session_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `patient_carbs_events`");
                database.c.execSQL("DROP TABLE IF EXISTS `patient_insulin_events`");
                database.c.execSQL("DROP TABLE IF EXISTS `patient_alarms_events`");
                database.c.execSQL("DROP TABLE IF EXISTS `patient_medication_events`");
                database.c.execSQL("DROP TABLE IF EXISTS `patient_sports_events`");
                database.c.execSQL("DROP TABLE IF EXISTS `bg_readings_high_low_unit_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `no_calibration_bg_events`");
                database.c.execSQL("DROP TABLE IF EXISTS `alarm_operate_log_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `device_power_low_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `software_exception_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `transmitter_exception_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `transmitter_info_table`");
                database.c.execSQL("DROP TABLE IF EXISTS `transmitter_buckled_exception_table`");
            }

            // Walks the callback list h and only checks that each entry is non-null. A null entry
            // throws NullPointerException; otherwise nothing changes. A null list is skipped
            // entirely.
            @Override
            public void c(d.z.a.b_2 db) {
                // The size is read once before the loop, but each element is fetched again through
                // the field h. The loop therefore relies on the list not being replaced or
                // shortened while it runs.
                List<RoomDatabase.b_2> list = InfinovoDb_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(InfinovoDb_Impl.this.h.get(i));
                    }
                }
            }

            // Stores the handle in a_4 first, then calls i with it, and only then calls a on each
            // entry of h in list order. Every callback thus runs after both of those steps. A null
            // list is skipped, and a null entry would throw NullPointerException at its a call.
            @Override
            public void d(d.z.a.b_2 db) {
                InfinovoDb_Impl.this.a_4 = db;
                InfinovoDb_Impl.this.i(db);
                // Same snapshot of the size as in c: elements are re-read through h, so the list
                // must keep its length during the loop.
                List<RoomDatabase.b_2> list = InfinovoDb_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfinovoDb_Impl.this.h.get(i).a(db);
                    }
                }
            }

            // Has no body, so nothing runs at this step for this database.
            @Override
            public void e(d.z.a.b_2 db) {
            }

            @Override
            public void f(d.z.a.b_2 db) {
                d.x.q.b_2.a(db);
            }

            // Compares each table's expected schema with the one found in the database
            @Override
            public void h(d.z.a.b_2 db) {
                // Each expected table is described by a map of column entries keyed by column
                // name. The boolean in each entry matches whether the CREATE statement marks that
                // column NOT NULL, and the final number is 1 only for the PRIMARY KEY column, here
                // time. Tables are checked one after another, so the first mismatch throws and the
                // tables after it are not examined.
                HashMap<String, d_2.a> bgReadingsColumns = new HashMap<>(26);
                bgReadingsColumns.put("time", new d_2.a("time", "INTEGER", true, 1));
                bgReadingsColumns.put("timeString", new d_2.a("timeString", "TEXT", false, 0));
                bgReadingsColumns.put("value", new d_2.a("value", "REAL", true, 0));
                bgReadingsColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                bgReadingsColumns.put("byteArray", new d_2.a("byteArray", "TEXT", false, 0));
                bgReadingsColumns.put("patientId", new d_2.a("patientId", "TEXT", false, 0));
                bgReadingsColumns.put("rawValue", new d_2.a("rawValue", "INTEGER", true, 0));
                bgReadingsColumns.put("sensorId", new d_2.a("sensorId", "TEXT", false, 0));
                bgReadingsColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                bgReadingsColumns.put("unitsOfMeasure", new d_2.a("unitsOfMeasure", "TEXT", false, 0));
                bgReadingsColumns.put("trend", new d_2.a("trend", "REAL", true, 0));
                bgReadingsColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                bgReadingsColumns.put("idWithinSession", new d_2.a("idWithinSession", "INTEGER", true, 0));
                bgReadingsColumns.put("readingCurrent", new d_2.a("readingCurrent", "REAL", true, 0));
                bgReadingsColumns.put("isCalibration", new d_2.a("isCalibration", "INTEGER", true, 0));
                bgReadingsColumns.put("isSynced", new d_2.a("isSynced", "INTEGER", true, 0));
                bgReadingsColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                bgReadingsColumns.put("isAbnormal", new d_2.a("isAbnormal", "INTEGER", true, 0));
                bgReadingsColumns.put("isWaitShow", new d_2.a("isWaitShow", "INTEGER", true, 0));
                bgReadingsColumns.put("isGetInHistory", new d_2.a("isGetInHistory", "INTEGER", true, 0));
                bgReadingsColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                bgReadingsColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                bgReadingsColumns.put("isHistoryExport", new d_2.a("isHistoryExport", "INTEGER", true, 0));
                bgReadingsColumns.put("waitUpload", new d_2.a("waitUpload", "INTEGER", true, 0));
                bgReadingsColumns.put("cv", new d_2.a("cv", "REAL", true, 0));
                // The set is created between the last two puts but has nothing to do with the map;
                // the map still holds all 26 columns when it is handed to the constructor.
                HashSet bgReadingsKeys = new HashSet(0);
                bgReadingsColumns.put("abnormalType", new d_2.a("abnormalType", "INTEGER", true, 0));
                // Every table in this method gets two empty sets. None of the CREATE statements
                // declares anything beyond columns and a primary key.
                d_2 bgReadingsInfo = new d_2("bg_readings_table", bgReadingsColumns, bgReadingsKeys, new HashSet(0));
                // The live description is read by the same table-name string the CREATE statement
                // uses. A typo in either place would make the check look at a different table.
                d_2 bgReadingsFound = d_2.a(db, "bg_readings_table");
                // On a difference the message lists the expected description and then the found
                // one, both through their toString. The IllegalStateException propagates out of h.
                // The model class name inside the message is text only and plays no part in the
                // check.
                if (!bgReadingsInfo.equals(bgReadingsFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle bg_readings_table(melsatro.co.uk.infinivocgm.models.auth.BgReading).\n Expected:\n");
                    sb.append(bgReadingsInfo);
                    sb.append("\n Found:\n");
                    sb.append(bgReadingsFound);
                    throw new IllegalStateException(sb.toString());
                }
                // HashMap(22) rounds up to a 32-slot table with a resize threshold of 24, so all
                // 22 entries fit without resizing. For bg_readings_table, the 26 entries pass that
                // threshold of 24 and the map resizes once, to 64 slots. The argument is a sizing
                // hint, not a limit.
                HashMap<String, d_2.a> cgmSessionColumns = new HashMap<>(22);
                cgmSessionColumns.put("id", new d_2.a("id", "INTEGER", true, 1));
                cgmSessionColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                cgmSessionColumns.put("endTime", new d_2.a("endTime", "INTEGER", true, 0));
                cgmSessionColumns.put("expectedCalibrationTime", new d_2.a("expectedCalibrationTime", "INTEGER", true, 0));
                cgmSessionColumns.put("calibrationTime", new d_2.a("calibrationTime", "INTEGER", true, 0));
                cgmSessionColumns.put("calibrationPerformed", new d_2.a("calibrationPerformed", "INTEGER", true, 0));
                cgmSessionColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                cgmSessionColumns.put("factoryCode", new d_2.a("factoryCode", "TEXT", false, 0));
                cgmSessionColumns.put("transmitterSerialNumber", new d_2.a("transmitterSerialNumber", "TEXT", false, 0));
                cgmSessionColumns.put("sensorId", new d_2.a("sensorId", "TEXT", false, 0));
                cgmSessionColumns.put("transmitterMac", new d_2.a("transmitterMac", "TEXT", false, 0));
                cgmSessionColumns.put("transmitterFirmwareVersion", new d_2.a("transmitterFirmwareVersion", "TEXT", false, 0));
                cgmSessionColumns.put("transmitterSoftwareVersion", new d_2.a("transmitterSoftwareVersion", "TEXT", false, 0));
                cgmSessionColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                cgmSessionColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                cgmSessionColumns.put("isFault", new d_2.a("isFault", "INTEGER", true, 0));
                cgmSessionColumns.put("abnormalType", new d_2.a("abnormalType", "INTEGER", true, 0));
                cgmSessionColumns.put("factoryCodeOriginal", new d_2.a("factoryCodeOriginal", "TEXT", false, 0));
                cgmSessionColumns.put("factoryCodeCoefficient", new d_2.a("factoryCodeCoefficient", "TEXT", false, 0));
                cgmSessionColumns.put("factoryCodeCoefficientId", new d_2.a("factoryCodeCoefficientId", "TEXT", false, 0));
                cgmSessionColumns.put("isStartByThisDevice", new d_2.a("isStartByThisDevice", "INTEGER", true, 0));
                // As in the first block, isNotRemovedManually is put after the set is created and
                // is still part of the compared map; id carries the primary-key 1.
                HashSet cgmSessionKeys = new HashSet(0);
                cgmSessionColumns.put("isNotRemovedManually", new d_2.a("isNotRemovedManually", "INTEGER", true, 0));
                d_2 cgmSessionInfo = new d_2("cgm_session_table", cgmSessionColumns, cgmSessionKeys, new HashSet(0));
                d_2 cgmSessionFound = d_2.a(db, "cgm_session_table");
                if (!cgmSessionInfo.equals(cgmSessionFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle cgm_session_table(melsatro.co.uk.infinivocgm.models.CgmSessionModel).\n Expected:\n");
                    sb.append(cgmSessionInfo);
                    sb.append("\n Found:\n");
                    sb.append(cgmSessionFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 18 entries. createTimeMillis is the only nullable INTEGER and is marked false,
                // while dbId carries the primary-key 1. The insulin and sports maps below also
                // have 18 entries; medication and no-calibration have 19.
                HashMap<String, d_2.a> carbsColumns = new HashMap<>(18);
                carbsColumns.put("createTimeMillis", new d_2.a("createTimeMillis", "INTEGER", false, 0));
                carbsColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                carbsColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                carbsColumns.put("nearestBgValue", new d_2.a("nearestBgValue", "REAL", true, 0));
                carbsColumns.put("carbs", new d_2.a("carbs", "REAL", true, 0));
                carbsColumns.put("date", new d_2.a("date", "TEXT", false, 0));
                carbsColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                carbsColumns.put("mealType", new d_2.a("mealType", "INTEGER", true, 0));
                carbsColumns.put("mealTypeName", new d_2.a("mealTypeName", "TEXT", false, 0));
                carbsColumns.put("pid", new d_2.a("pid", "TEXT", false, 0));
                carbsColumns.put("type", new d_2.a("type", "TEXT", false, 0));
                carbsColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                carbsColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                carbsColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                carbsColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                carbsColumns.put("addOrEditOrDelFlag", new d_2.a("addOrEditOrDelFlag", "INTEGER", true, 0));
                carbsColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                HashSet carbsKeys = new HashSet(0);
                carbsColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                d_2 carbsInfo = new d_2("patient_carbs_events", carbsColumns, carbsKeys, new HashSet(0));
                d_2 carbsFound = d_2.a(db, "patient_carbs_events");
                if (!carbsInfo.equals(carbsFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle patient_carbs_events(melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent).\n Expected:\n");
                    sb.append(carbsInfo);
                    sb.append("\n Found:\n");
                    sb.append(carbsFound);
                    throw new IllegalStateException(sb.toString());
                }
                // Same layout as carbs, except that the payload is insulinType, insulinTypeName
                // and a NOT NULL REAL value; still 18 entries in all.
                HashMap<String, d_2.a> insulinColumns = new HashMap<>(18);
                insulinColumns.put("createTimeMillis", new d_2.a("createTimeMillis", "INTEGER", false, 0));
                insulinColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                insulinColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                insulinColumns.put("nearestBgValue", new d_2.a("nearestBgValue", "REAL", true, 0));
                insulinColumns.put("date", new d_2.a("date", "TEXT", false, 0));
                insulinColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                insulinColumns.put("insulinType", new d_2.a("insulinType", "TEXT", false, 0));
                insulinColumns.put("insulinTypeName", new d_2.a("insulinTypeName", "TEXT", false, 0));
                insulinColumns.put("pid", new d_2.a("pid", "TEXT", false, 0));
                insulinColumns.put("type", new d_2.a("type", "TEXT", false, 0));
                insulinColumns.put("value", new d_2.a("value", "REAL", true, 0));
                insulinColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                insulinColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                insulinColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                insulinColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                insulinColumns.put("addOrEditOrDelFlag", new d_2.a("addOrEditOrDelFlag", "INTEGER", true, 0));
                insulinColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                HashSet insulinKeys = new HashSet(0);
                insulinColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                d_2 insulinInfo = new d_2("patient_insulin_events", insulinColumns, insulinKeys, new HashSet(0));
                d_2 insulinFound = d_2.a(db, "patient_insulin_events");
                if (!insulinInfo.equals(insulinFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle patient_insulin_events(melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent).\n Expected:\n");
                    sb.append(insulinInfo);
                    sb.append("\n Found:\n");
                    sb.append(insulinFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 21 entries, with bgReading in place of nearestBgValue and no addOrEditOrDelFlag,
                // matching the CREATE statement. Each snooze, dismissal, history and alarmed
                // column is expected with true, as NOT NULL.
                HashMap<String, d_2.a> alarmsColumns = new HashMap<>(21);
                alarmsColumns.put("createTimeMillis", new d_2.a("createTimeMillis", "INTEGER", false, 0));
                alarmsColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                alarmsColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                alarmsColumns.put("bgReading", new d_2.a("bgReading", "REAL", true, 0));
                alarmsColumns.put("date", new d_2.a("date", "TEXT", false, 0));
                alarmsColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                alarmsColumns.put("pid", new d_2.a("pid", "TEXT", false, 0));
                alarmsColumns.put("alarmType", new d_2.a("alarmType", "INTEGER", true, 0));
                alarmsColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                alarmsColumns.put("isSnoozed", new d_2.a("isSnoozed", "INTEGER", true, 0));
                alarmsColumns.put("snoozeTime", new d_2.a("snoozeTime", "INTEGER", true, 0));
                alarmsColumns.put("isDismissed", new d_2.a("isDismissed", "INTEGER", true, 0));
                alarmsColumns.put("alarmHappenTime", new d_2.a("alarmHappenTime", "INTEGER", true, 0));
                alarmsColumns.put("snoozeDuration", new d_2.a("snoozeDuration", "INTEGER", true, 0));
                alarmsColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                alarmsColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                alarmsColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                alarmsColumns.put("isHistory", new d_2.a("isHistory", "INTEGER", true, 0));
                alarmsColumns.put("isAlarmed", new d_2.a("isAlarmed", "INTEGER", true, 0));
                alarmsColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                HashSet alarmsKeys = new HashSet(0);
                alarmsColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                d_2 alarmsInfo = new d_2("patient_alarms_events", alarmsColumns, alarmsKeys, new HashSet(0));
                d_2 alarmsFound = d_2.a(db, "patient_alarms_events");
                if (!alarmsInfo.equals(alarmsFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle patient_alarms_events(melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent).\n Expected:\n");
                    sb.append(alarmsInfo);
                    sb.append("\n Found:\n");
                    sb.append(alarmsFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 19 entries. amount is the only REAL payload column and is expected NOT NULL,
                // while medicationName, medicationType and medicationTypeName are nullable TEXT.
                HashMap<String, d_2.a> medicationColumns = new HashMap<>(19);
                medicationColumns.put("createTimeMillis", new d_2.a("createTimeMillis", "INTEGER", false, 0));
                medicationColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                medicationColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                medicationColumns.put("nearestBgValue", new d_2.a("nearestBgValue", "REAL", true, 0));
                medicationColumns.put("medicationName", new d_2.a("medicationName", "TEXT", false, 0));
                medicationColumns.put("amount", new d_2.a("amount", "REAL", true, 0));
                medicationColumns.put("date", new d_2.a("date", "TEXT", false, 0));
                medicationColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                medicationColumns.put("pid", new d_2.a("pid", "TEXT", false, 0));
                medicationColumns.put("type", new d_2.a("type", "TEXT", false, 0));
                medicationColumns.put("medicationType", new d_2.a("medicationType", "TEXT", false, 0));
                medicationColumns.put("medicationTypeName", new d_2.a("medicationTypeName", "TEXT", false, 0));
                medicationColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                medicationColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                medicationColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                medicationColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                medicationColumns.put("addOrEditOrDelFlag", new d_2.a("addOrEditOrDelFlag", "INTEGER", true, 0));
                medicationColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                HashSet medicationKeys = new HashSet(0);
                medicationColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                d_2 medicationInfo = new d_2("patient_medication_events", medicationColumns, medicationKeys, new HashSet(0));
                d_2 medicationFound = d_2.a(db, "patient_medication_events");
                if (!medicationInfo.equals(medicationFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle patient_medication_events(melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent).\n Expected:\n");
                    sb.append(medicationInfo);
                    sb.append("\n Found:\n");
                    sb.append(medicationFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 18 entries. steps is expected as a NOT NULL INTEGER, and sportType and
                // sportTypeName as nullable TEXT.
                HashMap<String, d_2.a> sportsColumns = new HashMap<>(18);
                sportsColumns.put("createTimeMillis", new d_2.a("createTimeMillis", "INTEGER", false, 0));
                sportsColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                sportsColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                sportsColumns.put("nearestBgValue", new d_2.a("nearestBgValue", "REAL", true, 0));
                sportsColumns.put("steps", new d_2.a("steps", "INTEGER", true, 0));
                sportsColumns.put("date", new d_2.a("date", "TEXT", false, 0));
                sportsColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                sportsColumns.put("pid", new d_2.a("pid", "TEXT", false, 0));
                sportsColumns.put("type", new d_2.a("type", "TEXT", false, 0));
                sportsColumns.put("sportType", new d_2.a("sportType", "TEXT", false, 0));
                sportsColumns.put("sportTypeName", new d_2.a("sportTypeName", "TEXT", false, 0));
                sportsColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                sportsColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                sportsColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                sportsColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                sportsColumns.put("addOrEditOrDelFlag", new d_2.a("addOrEditOrDelFlag", "INTEGER", true, 0));
                sportsColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                HashSet sportsKeys = new HashSet(0);
                sportsColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                d_2 sportsInfo = new d_2("patient_sports_events", sportsColumns, sportsKeys, new HashSet(0));
                d_2 sportsFound = d_2.a(db, "patient_sports_events");
                if (!sportsInfo.equals(sportsFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle patient_sports_events(melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent).\n Expected:\n");
                    sb.append(sportsInfo);
                    sb.append("\n Found:\n");
                    sb.append(sportsFound);
                    throw new IllegalStateException(sb.toString());
                }
                // HashMap(7) starts with 8 slots and a threshold of 6, so the seventh put resizes
                // it to 16. This table has no timestamps, session or transmitter columns, only
                // four NOT NULL REAL thresholds, the INTEGER unitsOfMeasure and synced.
                HashMap<String, d_2.a> hiLoUnitColumns = new HashMap<>(7);
                hiLoUnitColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                hiLoUnitColumns.put("highThreshold", new d_2.a("highThreshold", "REAL", true, 0));
                hiLoUnitColumns.put("lowThreshold", new d_2.a("lowThreshold", "REAL", true, 0));
                hiLoUnitColumns.put("lowThresholdAlarm", new d_2.a("lowThresholdAlarm", "REAL", true, 0));
                hiLoUnitColumns.put("highAlarmValue", new d_2.a("highAlarmValue", "REAL", true, 0));
                hiLoUnitColumns.put("unitsOfMeasure", new d_2.a("unitsOfMeasure", "INTEGER", true, 0));
                HashSet hiLoUnitKeys = new HashSet(0);
                hiLoUnitColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                d_2 hiLoUnitInfo = new d_2("bg_readings_high_low_unit_table", hiLoUnitColumns, hiLoUnitKeys, new HashSet(0));
                d_2 hiLoUnitFound = d_2.a(db, "bg_readings_high_low_unit_table");
                if (!hiLoUnitInfo.equals(hiLoUnitFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle bg_readings_high_low_unit_table(melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel).\n Expected:\n");
                    sb.append(hiLoUnitInfo);
                    sb.append("\n Found:\n");
                    sb.append(hiLoUnitFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 19 entries, matching the medication map column for column, with noCalibrationBg
                // names in place of the medication ones.
                HashMap<String, d_2.a> noCalibrationColumns = new HashMap<>(19);
                noCalibrationColumns.put("createTimeMillis", new d_2.a("createTimeMillis", "INTEGER", false, 0));
                noCalibrationColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                noCalibrationColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                noCalibrationColumns.put("nearestBgValue", new d_2.a("nearestBgValue", "REAL", true, 0));
                noCalibrationColumns.put("noCalibrationBgName", new d_2.a("noCalibrationBgName", "TEXT", false, 0));
                noCalibrationColumns.put("amount", new d_2.a("amount", "REAL", true, 0));
                noCalibrationColumns.put("date", new d_2.a("date", "TEXT", false, 0));
                noCalibrationColumns.put("id", new d_2.a("id", "TEXT", false, 0));
                noCalibrationColumns.put("pid", new d_2.a("pid", "TEXT", false, 0));
                noCalibrationColumns.put("type", new d_2.a("type", "TEXT", false, 0));
                noCalibrationColumns.put("noCalibrationBgType", new d_2.a("noCalibrationBgType", "TEXT", false, 0));
                noCalibrationColumns.put("noCalibrationBgTypeName", new d_2.a("noCalibrationBgTypeName", "TEXT", false, 0));
                noCalibrationColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                noCalibrationColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                noCalibrationColumns.put("sessionId", new d_2.a("sessionId", "INTEGER", true, 0));
                noCalibrationColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                noCalibrationColumns.put("addOrEditOrDelFlag", new d_2.a("addOrEditOrDelFlag", "INTEGER", true, 0));
                noCalibrationColumns.put("startTimeZone", new d_2.a("startTimeZone", "REAL", true, 0));
                HashSet noCalibrationKeys = new HashSet(0);
                noCalibrationColumns.put("dataTimeZone", new d_2.a("dataTimeZone", "REAL", true, 0));
                d_2 noCalibrationInfo = new d_2("no_calibration_bg_events", noCalibrationColumns, noCalibrationKeys, new HashSet(0));
                d_2 noCalibrationFound = d_2.a(db, "no_calibration_bg_events");
                if (!noCalibrationInfo.equals(noCalibrationFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle no_calibration_bg_events(melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg).\n Expected:\n");
                    sb.append(noCalibrationInfo);
                    sb.append("\n Found:\n");
                    sb.append(noCalibrationFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 7 entries. The snake_case keys must match the CREATE spellings exactly; dbId
                // carries the primary-key 1 and operate_value is a NOT NULL REAL.
                HashMap<String, d_2.a> operateLogColumns = new HashMap<>(7);
                operateLogColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                operateLogColumns.put("timestamp", new d_2.a("timestamp", "INTEGER", true, 0));
                operateLogColumns.put("opDateTime", new d_2.a("opDateTime", "TEXT", false, 0));
                operateLogColumns.put("operate_type", new d_2.a("operate_type", "TEXT", false, 0));
                operateLogColumns.put("operate_second_type", new d_2.a("operate_second_type", "TEXT", false, 0));
                operateLogColumns.put("operate_value", new d_2.a("operate_value", "REAL", true, 0));
                HashSet operateLogKeys = new HashSet(0);
                operateLogColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                d_2 operateLogInfo = new d_2("alarm_operate_log_table", operateLogColumns, operateLogKeys, new HashSet(0));
                d_2 operateLogFound = d_2.a(db, "alarm_operate_log_table");
                if (!operateLogInfo.equals(operateLogFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle alarm_operate_log_table(melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel).\n Expected:\n");
                    sb.append(operateLogInfo);
                    sb.append("\n Found:\n");
                    sb.append(operateLogFound);
                    throw new IllegalStateException(sb.toString());
                }
                // HashMap(10) rounds up to 16 slots with a threshold of 12, so its 10 entries fit
                // without resizing. startTime is the only INTEGER besides dbId and the two usage
                // counters and synced.
                HashMap<String, d_2.a> powerLowColumns = new HashMap<>(10);
                powerLowColumns.put("dbId", new d_2.a("dbId", "INTEGER", true, 1));
                powerLowColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                powerLowColumns.put("startTime", new d_2.a("startTime", "INTEGER", true, 0));
                powerLowColumns.put("startTimeString", new d_2.a("startTimeString", "TEXT", false, 0));
                powerLowColumns.put("readTime", new d_2.a("readTime", "TEXT", false, 0));
                powerLowColumns.put("country", new d_2.a("country", "TEXT", false, 0));
                powerLowColumns.put("power", new d_2.a("power", "TEXT", false, 0));
                powerLowColumns.put("usedDay", new d_2.a("usedDay", "INTEGER", true, 0));
                powerLowColumns.put("usedHour", new d_2.a("usedHour", "INTEGER", true, 0));
                HashSet powerLowKeys = new HashSet(0);
                powerLowColumns.put("synced", new d_2.a("synced", "INTEGER", true, 0));
                d_2 powerLowInfo = new d_2("device_power_low_table", powerLowColumns, powerLowKeys, new HashSet(0));
                d_2 powerLowFound = d_2.a(db, "device_power_low_table");
                if (!powerLowInfo.equals(powerLowFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle device_power_low_table(melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel).\n Expected:\n");
                    sb.append(powerLowInfo);
                    sb.append("\n Found:\n");
                    sb.append(powerLowFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 9 entries keyed by exceptionId as primary key. recordTimestamp and
                // startTimestamp are INTEGER with false, matching CREATE columns that carry no NOT
                // NULL.
                HashMap<String, d_2.a> softwareExceptionColumns = new HashMap<>(9);
                softwareExceptionColumns.put("exceptionId", new d_2.a("exceptionId", "INTEGER", true, 1));
                softwareExceptionColumns.put("errorMsg", new d_2.a("errorMsg", "TEXT", false, 0));
                softwareExceptionColumns.put("recordTime", new d_2.a("recordTime", "TEXT", false, 0));
                softwareExceptionColumns.put("recordTimestamp", new d_2.a("recordTimestamp", "INTEGER", false, 0));
                softwareExceptionColumns.put("startTime", new d_2.a("startTime", "TEXT", false, 0));
                softwareExceptionColumns.put("startTimestamp", new d_2.a("startTimestamp", "INTEGER", false, 0));
                softwareExceptionColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                softwareExceptionColumns.put("sensorId", new d_2.a("sensorId", "TEXT", false, 0));
                HashSet softwareExceptionKeys = new HashSet(0);
                softwareExceptionColumns.put("isSync", new d_2.a("isSync", "INTEGER", true, 0));
                d_2 softwareExceptionInfo = new d_2("software_exception_table", softwareExceptionColumns, softwareExceptionKeys, new HashSet(0));
                d_2 softwareExceptionFound = d_2.a(db, "software_exception_table");
                if (!softwareExceptionInfo.equals(softwareExceptionFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle software_exception_table(melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel).\n Expected:\n");
                    sb.append(softwareExceptionInfo);
                    sb.append("\n Found:\n");
                    sb.append(softwareExceptionFound);
                    throw new IllegalStateException(sb.toString());
                }
                // Same nine-entry shape as the software exception map, with abnormalType expected
                // as nullable TEXT where that map has errorMsg.
                HashMap<String, d_2.a> transmitterExceptionColumns = new HashMap<>(9);
                transmitterExceptionColumns.put("exceptionId", new d_2.a("exceptionId", "INTEGER", true, 1));
                transmitterExceptionColumns.put("abnormalType", new d_2.a("abnormalType", "TEXT", false, 0));
                transmitterExceptionColumns.put("recordTime", new d_2.a("recordTime", "TEXT", false, 0));
                transmitterExceptionColumns.put("recordTimestamp", new d_2.a("recordTimestamp", "INTEGER", false, 0));
                transmitterExceptionColumns.put("startTime", new d_2.a("startTime", "TEXT", false, 0));
                transmitterExceptionColumns.put("startTimestamp", new d_2.a("startTimestamp", "INTEGER", false, 0));
                transmitterExceptionColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                transmitterExceptionColumns.put("sensorId", new d_2.a("sensorId", "TEXT", false, 0));
                HashSet transmitterExceptionKeys = new HashSet(0);
                transmitterExceptionColumns.put("isSync", new d_2.a("isSync", "INTEGER", true, 0));
                d_2 transmitterExceptionInfo = new d_2("transmitter_exception_table", transmitterExceptionColumns, transmitterExceptionKeys, new HashSet(0));
                d_2 transmitterExceptionFound = d_2.a(db, "transmitter_exception_table");
                if (!transmitterExceptionInfo.equals(transmitterExceptionFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle transmitter_exception_table(melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel).\n Expected:\n");
                    sb.append(transmitterExceptionInfo);
                    sb.append("\n Found:\n");
                    sb.append(transmitterExceptionFound);
                    throw new IllegalStateException(sb.toString());
                }
                // 26 entries, so the same sizing as bg_readings_table applies: 32 slots, threshold
                // 24, one resize. stopTimestamp is expected as TEXT while recordTimestamp and
                // startTimestamp are INTEGER, exactly as created.
                HashMap<String, d_2.a> transmitterInfoColumns = new HashMap<>(26);
                transmitterInfoColumns.put("id", new d_2.a("id", "INTEGER", true, 1));
                transmitterInfoColumns.put("productType", new d_2.a("productType", "TEXT", false, 0));
                transmitterInfoColumns.put("appVersion", new d_2.a("appVersion", "TEXT", false, 0));
                transmitterInfoColumns.put("bluetoothVersion", new d_2.a("bluetoothVersion", "TEXT", false, 0));
                transmitterInfoColumns.put("factoryCode", new d_2.a("factoryCode", "TEXT", false, 0));
                transmitterInfoColumns.put("firmwareVersion", new d_2.a("firmwareVersion", "TEXT", false, 0));
                transmitterInfoColumns.put("insetSoftwareVersion", new d_2.a("insetSoftwareVersion", "TEXT", false, 0));
                transmitterInfoColumns.put("pairingCode", new d_2.a("pairingCode", "TEXT", false, 0));
                transmitterInfoColumns.put("phoneModel", new d_2.a("phoneModel", "TEXT", false, 0));
                transmitterInfoColumns.put("startSoc", new d_2.a("startSoc", "TEXT", false, 0));
                transmitterInfoColumns.put("stopTime", new d_2.a("stopTime", "TEXT", false, 0));
                transmitterInfoColumns.put("stopTimestamp", new d_2.a("stopTimestamp", "TEXT", false, 0));
                transmitterInfoColumns.put("sysVersion", new d_2.a("sysVersion", "TEXT", false, 0));
                transmitterInfoColumns.put("tsnStatus", new d_2.a("tsnStatus", "TEXT", false, 0));
                transmitterInfoColumns.put("transmitterLot", new d_2.a("transmitterLot", "TEXT", false, 0));
                transmitterInfoColumns.put("latestCode", new d_2.a("latestCode", "TEXT", false, 0));
                transmitterInfoColumns.put("coefficient", new d_2.a("coefficient", "TEXT", false, 0));
                transmitterInfoColumns.put("lotCodeId", new d_2.a("lotCodeId", "TEXT", false, 0));
                transmitterInfoColumns.put("recordsRemark", new d_2.a("recordsRemark", "TEXT", false, 0));
                transmitterInfoColumns.put("recordTime", new d_2.a("recordTime", "TEXT", false, 0));
                transmitterInfoColumns.put("recordTimestamp", new d_2.a("recordTimestamp", "INTEGER", false, 0));
                transmitterInfoColumns.put("startTime", new d_2.a("startTime", "TEXT", false, 0));
                transmitterInfoColumns.put("startTimestamp", new d_2.a("startTimestamp", "INTEGER", false, 0));
                transmitterInfoColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                transmitterInfoColumns.put("sensorId", new d_2.a("sensorId", "TEXT", false, 0));
                HashSet transmitterInfoKeys = new HashSet(0);
                transmitterInfoColumns.put("isSync", new d_2.a("isSync", "INTEGER", true, 0));
                d_2 transmitterInfoInfo = new d_2("transmitter_info_table", transmitterInfoColumns, transmitterInfoKeys, new HashSet(0));
                d_2 transmitterInfoFound = d_2.a(db, "transmitter_info_table");
                if (!transmitterInfoInfo.equals(transmitterInfoFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle transmitter_info_table(melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel).\n Expected:\n");
                    sb.append(transmitterInfoInfo);
                    sb.append("\n Found:\n");
                    sb.append(transmitterInfoFound);
                    throw new IllegalStateException(sb.toString());
                }
                // HashMap(12) gets 16 slots with a threshold of 12. A map resizes only when its
                // size exceeds the threshold, so all 12 entries fit without a resize.
                HashMap<String, d_2.a> buckledExceptionColumns = new HashMap<>(12);
                buckledExceptionColumns.put("id", new d_2.a("id", "INTEGER", true, 1));
                buckledExceptionColumns.put("idWithSession", new d_2.a("idWithSession", "INTEGER", true, 0));
                buckledExceptionColumns.put("clickType", new d_2.a("clickType", "INTEGER", true, 0));
                buckledExceptionColumns.put("idWithSessionUpdate", new d_2.a("idWithSessionUpdate", "INTEGER", true, 0));
                buckledExceptionColumns.put("idWithSessionLatest", new d_2.a("idWithSessionLatest", "INTEGER", true, 0));
                buckledExceptionColumns.put("recordTime", new d_2.a("recordTime", "TEXT", false, 0));
                buckledExceptionColumns.put("recordTimestamp", new d_2.a("recordTimestamp", "INTEGER", false, 0));
                buckledExceptionColumns.put("startTime", new d_2.a("startTime", "TEXT", false, 0));
                buckledExceptionColumns.put("startTimestamp", new d_2.a("startTimestamp", "INTEGER", false, 0));
                buckledExceptionColumns.put("transmitterId", new d_2.a("transmitterId", "TEXT", false, 0));
                buckledExceptionColumns.put("sensorId", new d_2.a("sensorId", "TEXT", false, 0));
                HashSet buckledExceptionKeys = new HashSet(0);
                buckledExceptionColumns.put("isSync", new d_2.a("isSync", "INTEGER", true, 0));
                d_2 buckledExceptionInfo = new d_2("transmitter_buckled_exception_table", buckledExceptionColumns, buckledExceptionKeys, new HashSet(0));
                d_2 buckledExceptionFound = d_2.a(db, "transmitter_buckled_exception_table");
                if (!buckledExceptionInfo.equals(buckledExceptionFound)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle transmitter_buckled_exception_table(melsatro.co.uk.infinivocgm.models.auth.TransmitterBuckledExceptionModel).\n Expected:\n");
                    sb.append(buckledExceptionInfo);
                    sb.append("\n Found:\n");
                    sb.append(buckledExceptionFound);
                    throw new IllegalStateException(sb.toString());
                }
            }
        }, "e3dbf4cbb951f5570d36a282f1fe3cc5", "55202f6544b3322d7dbdbf984b0c2139");
        // Context and name are read only after the helper exists. They reach the helper's consumer
        // alongside it, in the bundle built below, not through the helper.
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here with IllegalArgumentException, after the helper is built but
        // before configuration.a is used. A null name is not checked and is passed on as it is.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new d.z.a.c_2.b_2(context, name, openHelper, false));
    }

    /**
     * Returns the cached object at once when the volatile field is already set, without locking.
     * Otherwise it locks this database object and re-checks, so two threads racing past the first
     * check create only one instance, then returns the value read inside the lock. The object is
     * built with this database as its only argument.
     */
    @Override
    public BaseRecordDao getCgmSessionDao() {
        BaseRecordDao baseRecordDao;
        if (this.medicationDao != null) {
            return this.medicationDao;
        }
        synchronized (this) {
            if (this.medicationDao == null) {
                this.medicationDao = new TransmitterExceptionDaoImpl(this);
            }
            baseRecordDao = this.medicationDao;
        }
        return baseRecordDao;
    }

    /**
     * The local variable carries the value read under the lock out of the synchronized block, so
     * the return does not read the volatile field a second time.
     */
    @Override
    public AlarmEventDao getTransmitterDao() {
        AlarmEventDao alarmEventDao;
        if (this.noCalibrationDao != null) {
            return this.noCalibrationDao;
        }
        synchronized (this) {
            if (this.noCalibrationDao == null) {
                this.noCalibrationDao = new TransmitterInfoDao(this);
            }
            alarmEventDao = this.noCalibrationDao;
        }
        return alarmEventDao;
    }

    /**
     * Passes this database, two empty maps and the fifteen table names to g_2. The names appear in
     * the same order as in the CREATE and DROP statements, and a table added to the schema but
     * left out of this list would not be among the names g_2 receives.
     */
    @Override
    public g_2 e() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new g_2(this, hashMap, hashMap2, "bg_readings_table", "cgm_session_table", "patient_carbs_events", "patient_insulin_events", "patient_alarms_events", "patient_medication_events", "patient_sports_events", "bg_readings_high_low_unit_table", "no_calibration_bg_events", "alarm_operate_log_table", "device_power_low_table", "software_exception_table", "transmitter_exception_table", "transmitter_info_table", "transmitter_buckled_exception_table");
    }

    /**
     * Every getter locks on this same object, so first calls to different getters from different
     * threads run one after another. Later calls take the unlocked path and do not contend.
     */
    @Override
    public AlarmOperateLogDao getBgReadingDao() {
        AlarmOperateLogDao alarmOperateLogDao;
        if (this.alarmLogDao != null) {
            return this.alarmLogDao;
        }
        synchronized (this) {
            if (this.alarmLogDao == null) {
                this.alarmLogDao = new AlarmOperateLogDaoImpl(this);
            }
            alarmOperateLogDao = this.alarmLogDao;
        }
        return alarmOperateLogDao;
    }

    /**
     * Callers receive the object only through the MedicationEventDao2 type declared on the field,
     * whatever class is constructed here.
     */
    @Override
    public MedicationEventDao2 getAlarmEventDao() {
        MedicationEventDao2 medicationEventDao2;
        if (this.carbsDao != null) {
            return this.carbsDao;
        }
        synchronized (this) {
            if (this.carbsDao == null) {
                this.carbsDao = new BgHiLoUnitDaoImpl(this);
            }
            medicationEventDao2 = this.carbsDao;
        }
        return medicationEventDao2;
    }

    /**
     * If the constructor throws, the field stays null and the lock is released as the exception
     * leaves the block, so the next call tries again.
     */
    @Override
    public DbEntityMarker getCarbsEventDao() {
        DbEntityMarker dbEntityMarker;
        if (this.insulinDao != null) {
            return this.insulinDao;
        }
        synchronized (this) {
            if (this.insulinDao == null) {
                this.insulinDao = new CgmSessionDao(this);
            }
            dbEntityMarker = this.insulinDao;
        }
        return dbEntityMarker;
    }

    /**
     * Once assigned, the field is never cleared in this class, so every later call returns the
     * identical instance for the life of this database object.
     */
    @Override
    public DevicePowerLowDao getInsulinEventDao() {
        DevicePowerLowDao devicePowerLowDao;
        if (this.sportsDao != null) {
            return this.sportsDao;
        }
        synchronized (this) {
            if (this.sportsDao == null) {
                this.sportsDao = new DevicePowerLowDaoImpl(this);
            }
            devicePowerLowDao = this.sportsDao;
        }
        return devicePowerLowDao;
    }

    /**
     * The re-check inside the block matters. Without it, a thread that saw null before another
     * thread finished creating the object would build a second one and overwrite the field.
     */
    @Override
    public ExceptionRecordDao getSportsEventDao() {
        ExceptionRecordDao exceptionRecordDao;
        if (this.alarmsDao != null) {
            return this.alarmsDao;
        }
        synchronized (this) {
            if (this.alarmsDao == null) {
                this.alarmsDao = new PatientAlarmEventDao(this);
            }
            exceptionRecordDao = this.alarmsDao;
        }
        return exceptionRecordDao;
    }

    /**
     * Volatile is what makes the unlocked first read sound. Without it, another thread could see a
     * non-null reference before the constructor's writes to the object were visible.
     */
    @Override
    public TransmitterSyncMarker getMedicationEventDao() {
        TransmitterSyncMarker transmitterSyncMarker;
        if (this.powerLowDao != null) {
            return this.powerLowDao;
        }
        synchronized (this) {
            if (this.powerLowDao == null) {
                this.powerLowDao = new NoCalibrationBgDaoImpl(this);
            }
            transmitterSyncMarker = this.powerLowDao;
        }
        return transmitterSyncMarker;
    }

    /**
     * Creation happens on the first call, not when this database object is built. A process that
     * never calls this getter therefore never constructs the object.
     */
    @Override
    public CarbsEventDao getNoCalibrationBgDao() {
        CarbsEventDao carbsEventDao;
        if (this.exceptionDao != null) {
            return this.exceptionDao;
        }
        synchronized (this) {
            if (this.exceptionDao == null) {
                this.exceptionDao = new CarbsEventDaoImpl(this);
            }
            carbsEventDao = this.exceptionDao;
        }
        return carbsEventDao;
    }

    /**
     * Holding the lock only on the creation path keeps every call after the first down to a single
     * volatile read and a return.
     */
    @Override
    public ReadingRowSource getBgHighLowUnitDao() {
        ReadingRowSource readingRowSource;
        if (this.transmitterDao != null) {
            return this.transmitterDao;
        }
        synchronized (this) {
            if (this.transmitterDao == null) {
                this.transmitterDao = new InsulinEventDaoImpl(this);
            }
            readingRowSource = this.transmitterDao;
        }
        return readingRowSource;
    }

    /**
     * Concurrent first callers block on the monitor of this database. The one that enters second
     * finds the field set and returns the same instance as the first.
     */
    @Override
    public MedicationEventDao getTransmitterExceptionDao() {
        MedicationEventDao medicationEventDao;
        if (this.buckledDao != null) {
            return this.buckledDao;
        }
        synchronized (this) {
            if (this.buckledDao == null) {
                this.buckledDao = new MedicationEventDaoImpl(this);
            }
            medicationEventDao = this.buckledDao;
        }
        return medicationEventDao;
    }

    /**
     * The returned object is built with a reference to this database, so it stays tied to this
     * instance rather than to any other database object.
     */
    @Override
    public BgReadingDao getSoftwareExceptionDao() {
        BgReadingDao bgReadingDao;
        if (this.infoDao != null) {
            return this.infoDao;
        }
        synchronized (this) {
            if (this.infoDao == null) {
                this.infoDao = new SportsEventDaoImpl(this);
            }
            bgReadingDao = this.infoDao;
        }
        return bgReadingDao;
    }

    /**
     * Same lazy, at-most-once creation as the other getters; the field written here is not touched
     * by any other method of this class.
     */
    @Override
    public TransmitterDaoMarker getTransmitterBuckledExceptionDao() {
        TransmitterDaoMarker transmitterDaoMarker;
        if (this.deviceDao != null) {
            return this.deviceDao;
        }
        synchronized (this) {
            if (this.deviceDao == null) {
                this.deviceDao = new BgReadingDaoImpl(this);
            }
            transmitterDaoMarker = this.deviceDao;
        }
        return transmitterDaoMarker;
    }

    /**
     * The outer null check may race with a writer, but a stale null only sends the caller into the
     * lock, where the second check sees the stored instance.
     */
    @Override
    public SoftwareExceptionDao getOperateLogDao() {
        SoftwareExceptionDao softwareExceptionDao;
        if (this.readingDao != null) {
            return this.readingDao;
        }
        synchronized (this) {
            if (this.readingDao == null) {
                this.readingDao = new SoftwareExceptionDaoImpl(this);
            }
            softwareExceptionDao = this.readingDao;
        }
        return softwareExceptionDao;
    }

    /**
     * Last of the fifteen getters. As with the others, the first call builds the object under the
     * shared lock and every later call returns the cached reference unchanged.
     */
    @Override
    public TransmitterBuckledExceptionDao getDevicePowerLowDao() {
        TransmitterBuckledExceptionDao transmitterBuckledExceptionDao;
        if (this.unitDao != null) {
            return this.unitDao;
        }
        synchronized (this) {
            if (this.unitDao == null) {
                this.unitDao = new TransmitterBuckledExceptionDaoImpl(this);
            }
            transmitterBuckledExceptionDao = this.unitDao;
        }
        return transmitterBuckledExceptionDao;
    }
}
