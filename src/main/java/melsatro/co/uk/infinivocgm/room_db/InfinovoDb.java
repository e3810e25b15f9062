/*
 * Declares the app's database class: fifteen abstract DAO getters, fifteen accessors that hand
 * those getters' results to callers under other names and types, and one lazily built,
 * process-wide instance. getInstance and getDatabase share the volatile static field instance. The
 * first call builds it under a class lock from the application context, registering twenty-four
 * schema steps that form an unbroken chain from version 1 to version 25. Later calls return the
 * stored object. Each step's a method runs its SQL in order through execSQL, creating tables or
 * adding columns to tables that exist by then.
 */
package melsatro.co.uk.infinivocgm.room_db;

import android.content.Context;

import d.x.RoomDatabase;

import app.db.dao.AlarmEventDao;
import app.db.dao.AlarmOperateLogDao;
import app.db.dao.BaseRecordDao;
import app.db.dao.BgReadingDao;
import app.db.dao.CarbsEventDao;
import app.db.dao.DbEntityMarker;
import app.db.dao.DevicePowerLowDao;
import app.db.dao.ExceptionRecordDao;
import app.db.dao.MedicationEventDao;
import app.db.dao.MedicationEventDao2;
import app.db.dao.ReadingRowSource;
import app.db.dao.SoftwareExceptionDao;
import app.db.dao.TransmitterBuckledExceptionDao;
import app.db.dao.TransmitterDaoMarker;
import app.db.dao.TransmitterSyncMarker;

/**
 * Being abstract, it is never constructed in the code shown; getDatabase gets its instance by
 * casting the result of b.b(), and that object supplies the bodies of the fifteen getters below.
 */
public abstract class InfinovoDb extends RoomDatabase{
    /**
     * Each getter below is used by exactly one accessor further down, usually under a different
     * name. For example, getCarbsEventDao feeds cgmSessionDao, and getNoCalibrationBgDao feeds
     * carbsEventDao, so go by the accessor bodies, not the getter names, to find which DAO a
     * getter yields.
     */
    public abstract BaseRecordDao getCgmSessionDao();
    public abstract AlarmEventDao getTransmitterDao();
    public abstract AlarmOperateLogDao getBgReadingDao();
    public abstract MedicationEventDao2 getAlarmEventDao();
    public abstract DbEntityMarker getCarbsEventDao();
    public abstract DevicePowerLowDao getInsulinEventDao();
    public abstract ExceptionRecordDao getSportsEventDao();
    public abstract TransmitterSyncMarker getMedicationEventDao();
    public abstract CarbsEventDao getNoCalibrationBgDao();
    public abstract ReadingRowSource getBgHighLowUnitDao();
    public abstract MedicationEventDao getTransmitterExceptionDao();
    public abstract BgReadingDao getSoftwareExceptionDao();
    public abstract TransmitterDaoMarker getTransmitterBuckledExceptionDao();
    public abstract SoftwareExceptionDao getOperateLogDao();
    public abstract TransmitterBuckledExceptionDao getDevicePowerLowDao();

    // The DAOs under the names callers use: each casts the getter above whose InfinovoDb_Impl creates that DAO.
    public static InfinovoDb getInstance(Context context) {
        // Delegates straight to getDatabase, so both entry points share the same stored instance
        // and the same locking.
        return getDatabase(context);
    }

    /**
     * Returns the getTransmitterBuckledExceptionDao result cast to BgReadingDaoImpl. The getter
     * declares TransmitterDaoMarker, so the compiler cannot check this cast. If the object were of
     * another type, the call would throw ClassCastException at run time instead of failing to
     * build.
     */
    public app.db.dao.BgReadingDaoImpl bgReadingDao() {
        return (app.db.dao.BgReadingDaoImpl) getTransmitterBuckledExceptionDao();
    }

    /**
     * Casts the object from getCarbsEventDao to CgmSessionDao; like the other casting accessors,
     * it does no work beyond the cast and is checked only at run time.
     */
    public app.db.dao.CgmSessionDao cgmSessionDao() {
        return (app.db.dao.CgmSessionDao) getCarbsEventDao();
    }

    /**
     * Casts the result of getSportsEventDao, declared as ExceptionRecordDao, to
     * PatientAlarmEventDao.
     */
    public app.db.dao.PatientAlarmEventDao alarmEventDao() {
        return (app.db.dao.PatientAlarmEventDao) getSportsEventDao();
    }

    /**
     * Casts the result of getMedicationEventDao, declared as TransmitterSyncMarker, to
     * NoCalibrationBgDao.
     */
    public app.db.dao.NoCalibrationBgDao noCalibrationBgDao() {
        return (app.db.dao.NoCalibrationBgDao) getMedicationEventDao();
    }

    /**
     * Needs no cast: getNoCalibrationBgDao already declares CarbsEventDao, so a type mismatch here
     * would show up when compiling.
     */
    public CarbsEventDao carbsEventDao() {
        return getNoCalibrationBgDao();
    }

    /**
     * Casts the result of getBgHighLowUnitDao, declared as ReadingRowSource, to
     * InsulinEventDaoImpl.
     */
    public app.db.dao.InsulinEventDaoImpl insulinEventDao() {
        return (app.db.dao.InsulinEventDaoImpl) getBgHighLowUnitDao();
    }

    /**
     * Also needs no cast, because getTransmitterExceptionDao already declares MedicationEventDao.
     */
    public MedicationEventDao medicationEventDao() {
        return getTransmitterExceptionDao();
    }

    /**
     * Casts the result of getSoftwareExceptionDao, whose declared type is BgReadingDao, to
     * SportsEventDao.
     */
    public app.db.dao.SportsEventDao sportsEventDao() {
        return (app.db.dao.SportsEventDao) getSoftwareExceptionDao();
    }

    /**
     * Casts the result of getBgReadingDao, declared as AlarmOperateLogDao, to
     * AlarmOperateLogDaoImpl.
     */
    public app.db.dao.AlarmOperateLogDaoImpl alarmOperateLogDao() {
        return (app.db.dao.AlarmOperateLogDaoImpl) getBgReadingDao();
    }

    /**
     * Casts the result of getAlarmEventDao, declared as MedicationEventDao2, to BgHiLoUnitDao.
     */
    public app.db.dao.BgHiLoUnitDao getBgHiLoUnitDao() {
        return (app.db.dao.BgHiLoUnitDao) getAlarmEventDao();
    }

    /**
     * Casts the result of getTransmitterDao, declared as AlarmEventDao, to TransmitterInfoDao.
     */
    public app.db.dao.TransmitterInfoDao getTransmitterInfoDao() {
        return (app.db.dao.TransmitterInfoDao) getTransmitterDao();
    }

    /**
     * Casts the result of getInsulinEventDao to DevicePowerLowDaoImpl.
     */
    public app.db.dao.DevicePowerLowDaoImpl devicePowerLowDao() {
        return (app.db.dao.DevicePowerLowDaoImpl) getInsulinEventDao();
    }

    /**
     * Casts the result of getOperateLogDao to SoftwareExceptionDaoImpl.
     */
    public app.db.dao.SoftwareExceptionDaoImpl softwareExceptionDao() {
        return (app.db.dao.SoftwareExceptionDaoImpl) getOperateLogDao();
    }

    /**
     * Casts the result of getCgmSessionDao, declared as BaseRecordDao, to TransmitterExceptionDao.
     */
    public app.db.dao.TransmitterExceptionDao transmitterExceptionDao() {
        return (app.db.dao.TransmitterExceptionDao) getCgmSessionDao();
    }

    /**
     * Casts the result of getDevicePowerLowDao to TransmitterBuckledExceptionDaoImpl.
     */
    public app.db.dao.TransmitterBuckledExceptionDaoImpl transmitterBuckledExceptionDao() {
        return (app.db.dao.TransmitterBuckledExceptionDaoImpl) getDevicePowerLowDao();
    }

    /**
     * Volatile so that a thread reading a non-null value on the unlocked first check in
     * getDatabase also sees everything written before the assignment inside the lock. It stays
     * null until the first build succeeds.
     */
    public static volatile InfinovoDb instance;

    /**
     * Lazily builds the single instance with double-checked locking. The context argument is read
     * only on the call that actually builds. Later calls ignore it and return the stored object. A
     * null context on that first build makes getApplicationContext throw NullPointerException.
     */
    public static InfinovoDb getDatabase(Context context) {
        // Fast path: once instance is set, callers return without taking the lock.
        if (instance == null) {
            synchronized (InfinovoDb.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // The second thread to enter finds instance already set and skips building a
                // second copy.
                if (instance == null) {
                    // Passes the application context rather than the caller's, so anything keeping
                    // a reference to it holds the long-lived application context instead of, for
                    // example, an activity.
                    RoomDatabase.a b = d.q.i0.a.e(context.getApplicationContext(), InfinovoDb.class, "infinovop3_database");

                    //  Migration from version 1 to 2
                    b.a(new d.x.p.a(1,2){
                        // Creates patient_alarms_events without IF NOT EXISTS, so SQLite rejects
                        // the statement if the table is already there. The 6-to-7, 7-to-8, 8-to-9,
                        // 9-to-10, 12-to-13 and 18-to-19 steps all add columns to this table and
                        // rely on it existing first.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("CREATE TABLE `patient_alarms_events` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `bgReading` REAL NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `alarmType` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `isSnoozed` INTEGER NOT NULL, `snoozeTime` INTEGER NOT NULL, `isDismissed` INTEGER NOT NULL)");
                        }
                    });
                    //  Migration from version 2 to 3
                    //  Added Trend
                    b.a(new d.x.p.a(2,3){
                        // Readings stored before this step get trend -100.0. SQLite accepts ADD
                        // COLUMN with NOT NULL only when a non-null DEFAULT is given. That is why
                        // every NOT NULL column added by the steps below also carries a DEFAULT.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'trend\' DOUBLE NOT NULL DEFAULT -100.0");

                        }
                    });
                    //  Migration from version 3 to 4
                    //  Added current reading
                    b.a(new d.x.p.a(3,4){
                        // Readings present at upgrade get readingCurrent 0. From this column
                        // alone, such a row cannot be told apart from a later row that stored 0.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'readingCurrent\' DOUBLE NOT NULL DEFAULT 0");
                        }
                    });
                    //  Migration from version 4 to 5
                    //  Added medication, sports events
                    b.a(new d.x.p.a(4,5){
                        // patient_medication_events and patient_sports_events share their key,
                        // timestamp, nearestBgValue, date, id, pid, type and synced columns. They
                        // differ in amount and medication fields versus steps and sport fields.
                        // The 8-to-9, 12-to-13 and 18-to-19 steps extend both tables the same way.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("CREATE TABLE `patient_medication_events` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `medicationName` TEXT, `amount` REAL NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `type` TEXT, `medicationType` TEXT, `medicationTypeName` TEXT, `synced` INTEGER NOT NULL)");
                            ((d.z.a.f.a)migration).c.execSQL("CREATE TABLE `patient_sports_events` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `steps` INTEGER NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `type` TEXT, `sportType` TEXT, `sportTypeName` TEXT, `synced` INTEGER NOT NULL)");
                        }
                    });
                    //  Migration from version 5 to 6
                    //  Added bg readings high, low unit
                    b.a(new d.x.p.a(5,6){
                        // Unlike the synced columns of the earlier tables, unitsOfMeasure and
                        // synced here default to 0, so an insert that leaves them out still
                        // succeeds. The 6-to-7 and 14-to-15 steps later add highAlarmValue and
                        // lowThresholdAlarm to this table.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("CREATE TABLE `bg_readings_high_low_unit_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `highThreshold` REAL NOT NULL, `lowThreshold` REAL NOT NULL, `unitsOfMeasure` INTEGER  NOT NULL DEFAULT 0, `synced` INTEGER NOT NULL DEFAULT 0)");
                        }
                    });
                    //  Migration from version 6 to 7
                    //  Added high alarm value and alarm happen time
                    b.a(new d.x.p.a(6,7){
                        // Alters two tables: one created by the 5-to-6 step and one created by the
                        // 1-to-2 step. Both new columns read 0 for rows already present.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_high_low_unit_table\' ADD COLUMN \'highAlarmValue\' DOUBLE NOT NULL DEFAULT 0");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_alarms_events\' ADD COLUMN \'alarmHappenTime\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });
                    //  Migration from version 7 to 8
                    //  Added no calibration bg,
                    //  Add snooze duration
                    b.a(new d.x.p.a(7,8){
                        // no_calibration_bg_events has the same column layout as
                        // patient_medication_events, with the medication names replaced by
                        // noCalibrationBg ones. Existing alarms get snoozeDuration 0.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("CREATE TABLE `no_calibration_bg_events` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `nearestBgValue` REAL NOT NULL, `noCalibrationBgName` TEXT, `amount` REAL NOT NULL, `date` TEXT, `id` TEXT, `pid` TEXT, `type` TEXT, `noCalibrationBgType` TEXT, `noCalibrationBgTypeName` TEXT, `synced` INTEGER NOT NULL)");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_alarms_events\' ADD COLUMN \'snoozeDuration\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });
                    //  Migration from version 8 to 9
                    //  Create alarm operate log table
                    b.a(MIGRATION_8_9);

                    //  Migration from version 9 to 10
                    //  isAlarmed
                    b.a(new d.x.p.a(9,10){
                        // Alarms stored before this step start with isAlarmed 0.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_alarms_events\' ADD COLUMN \'isAlarmed\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });

                    //  Migration from version 10 to 11
                    //  isWaitShow
                    b.a(new d.x.p.a(10,11){
                        // Like the other INTEGER flags added to bg_readings_table, isWaitShow
                        // reads 0 for readings stored before the step.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'isWaitShow\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });
                    //  Migration from version 11 to 12
                    //  isGetInHistory
                    b.a(new d.x.p.a(11,12){
                        // Same pattern on bg_readings_table: existing readings get isGetInHistory
                        // 0.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'isGetInHistory\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });

                    //  Migration from version 12 to 13
                    b.a(new d.x.p.a(12,13){
                        // Adds startTimeZone and dataTimeZone, both DOUBLE NOT NULL DEFAULT -50,
                        // to the same eight tables, sixteen statements in all. Every row present
                        // at upgrade reads -50 in both columns. No step registered here creates
                        // cgm_session_table, bg_readings_table, patient_insulin_events or
                        // patient_carbs_events, so they must already exist when this runs. The
                        // statements run in order, so one that throws stops those after it.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");

                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_insulin_events\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_carbs_events\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_alarms_events\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_medication_events\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_sports_events\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'no_calibration_bg_events\' ADD COLUMN \'startTimeZone\' DOUBLE NOT NULL DEFAULT -50");

                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");

                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_insulin_events\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_carbs_events\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_alarms_events\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_medication_events\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_sports_events\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'no_calibration_bg_events\' ADD COLUMN \'dataTimeZone\' DOUBLE NOT NULL DEFAULT -50");
                        }
                    });
                    //  Migration from version 13 to 14
                    //  Added software exception table,
                    //  Transmitter exception,
                    //  Transmitter info
                    b.a(MIGRATION_13_14);
                    // lowThresholdAlarm sits beside highAlarmValue from the 6-to-7 step; both read
                    // 0 for existing rows.
                    b.a(new d.x.p.a(14,15){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_high_low_unit_table\' ADD COLUMN \'lowThresholdAlarm\' DOUBLE NOT NULL DEFAULT 0");
                        }
                    });


                    // Existing readings get isHistoryExport 0.
                    b.a(new d.x.p.a(15,16){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'isHistoryExport\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });

                    // One column on each of two tables: existing readings get waitUpload 0, and
                    // existing sessions get isFault 0.
                    b.a(new d.x.p.a(16,17){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'waitUpload\' INTEGER NOT NULL DEFAULT 0");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN \'isFault\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });

                    // Both columns are nullable TEXT with no DEFAULT, so sessions stored before
                    // this step hold NULL in factoryCode and transmitterSerialNumber. Code reading
                    // them has to handle null.
                    b.a(new d.x.p.a(17,18){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN \'factoryCode\' TEXT");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN \'transmitterSerialNumber\' TEXT");

                        }
                    });

                    // Adds createTimeMillis as a nullable INTEGER with no DEFAULT to six event
                    // tables, so every row present at upgrade holds NULL there. bg_readings_table
                    // and cgm_session_table are not among the six.
                    b.a(new d.x.p.a(18,19){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_insulin_events\' ADD COLUMN \'createTimeMillis\' INTEGER");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_carbs_events\' ADD COLUMN \'createTimeMillis\' INTEGER");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_alarms_events\' ADD COLUMN \'createTimeMillis\' INTEGER");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_medication_events\' ADD COLUMN \'createTimeMillis\' INTEGER");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'patient_sports_events\' ADD COLUMN \'createTimeMillis\' INTEGER");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'no_calibration_bg_events\' ADD COLUMN \'createTimeMillis\' INTEGER");
                        }
                    });


                    //  We add a new transmitter (Tx) info 'transmitterLot'
                    b.a(new d.x.p.a(19,20){
                        // transmitter_info_table is created by MIGRATION_13_14, so this step needs
                        // the 13-to-14 step to have run first. Existing rows hold NULL in
                        // transmitterLot.
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_info_table\' ADD COLUMN \'transmitterLot\' TEXT");
                        }
                    });

                    // For existing readings, cv defaults to -1 rather than 0, while both
                    // abnormalType columns default to 0. These abnormalType columns are INTEGER,
                    // but the one in transmitter_exception_table from the 13-to-14 step is TEXT.
                    b.a(new d.x.p.a(20,21){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'cv\' DOUBLE NOT NULL DEFAULT -1");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'bg_readings_table\' ADD COLUMN \'abnormalType\' INTEGER NOT NULL DEFAULT 0");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN \'abnormalType\' INTEGER NOT NULL DEFAULT 0");
                        }
                    });

                    // This is the only CREATE in the chain with IF NOT EXISTS, so the step still
                    // succeeds if the table is already present. Its key column is id, not dbId,
                    // and isSync has no DEFAULT, so every insert must supply it.
                    b.a(new d.x.p.a(21,22){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL(
                                    "CREATE TABLE IF NOT EXISTS `transmitter_buckled_exception_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                                            ", `idWithSession` INTEGER NOT NULL" +
                                            ", `clickType` INTEGER NOT NULL" +

                                            ", `recordTime` TEXT" +
                                            ", `recordTimestamp` INTEGER" +
                                            ", `startTime` TEXT" +
                                            ", `startTimestamp` INTEGER" +
                                            ", `transmitterId` TEXT" +
                                            ", `sensorId` TEXT" +
                                            ", `isSync` INTEGER NOT NULL" +
                                            ")");
                        }
                    });

                    // Both new columns read 0 for buckled-exception rows written before this step.
                    b.a(new d.x.p.a(22,23){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_buckled_exception_table\' ADD COLUMN `idWithSessionUpdate` INTEGER NOT NULL DEFAULT 0");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_buckled_exception_table\' ADD COLUMN `idWithSessionLatest` INTEGER NOT NULL DEFAULT 0");
                        }
                    });

                    // Runs eight statements: three on transmitter_info_table and five on
                    // cgm_session_table. The six TEXT columns start as NULL for existing rows, and
                    // the two INTEGER flags start as 0.
                    b.a(new d.x.p.a(23,24){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_info_table\' ADD COLUMN 'latestCode' TEXT");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_info_table\' ADD COLUMN 'coefficient' TEXT");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_info_table\' ADD COLUMN 'lotCodeId' TEXT");


                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN 'factoryCodeOriginal' TEXT");

                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN 'factoryCodeCoefficient' TEXT");
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN 'factoryCodeCoefficientId' TEXT");

                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN 'isStartByThisDevice' INTEGER NOT NULL DEFAULT 0");

                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'cgm_session_table\' ADD COLUMN 'isNotRemovedManually' INTEGER NOT NULL DEFAULT 0");
                        }
                    });
                    // The last registered step, so 25 is the highest version this chain reaches;
                    // any further step would start at 25 to keep the chain unbroken.
                    b.a(new d.x.p.a(24,25){
                        @Override
                        public void a(d.z.a.b_2 migration) {
                            ((d.z.a.f.a)migration).c.execSQL("ALTER TABLE \'transmitter_info_table\' ADD COLUMN 'recordsRemark' TEXT");
                        }
                    });


                    //  Open the db
                    b.h = true;
                    // The cast needs b.b() to return an InfinovoDb. The volatile write comes only
                    // after all twenty-four registrations and the b.h assignment, so threads on
                    // the fast path see the object only once this whole sequence has run.
                    instance = (InfinovoDb) b.b();
                }
            }
        }
        // If the build throws, the exception leaves the method, instance stays null, and the next
        // call tries to build again.
        return instance;
    }
    //  Version 8 to 9
    public static final d.x.p.a MIGRATION_8_9 = new d.x.p.a(8, 9) {
        // Held in a static final field, so it is created when the class is initialized and is
        // already set when getDatabase registers it. It creates alarm_operate_log_table and
        // device_power_low_table, adds startTime and isAbnormal to bg_readings_table, and adds
        // sessionId, transmitterId and startTime to all six event tables. It also adds isHistory
        // to the alarms table and addOrEditOrDelFlag to the other five, plus three transmitter
        // TEXT columns on cgm_session_table.
        @Override
        public void a(d.z.a.b_2 database) {
            ((d.z.a.f.a)database).c.execSQL(
                    "CREATE TABLE `alarm_operate_log_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ", `timestamp` INTEGER NOT NULL" +
                            ",`opDateTime` TEXT" +
                            ", `operate_type` TEXT" +
                            ", `operate_second_type` TEXT" +
                            ", `operate_value` REAL NOT NULL" +
                            ", `synced` INTEGER NOT NULL" +
                            ")");

            ((d.z.a.f.a)database).c.execSQL(
                    "CREATE TABLE `device_power_low_table` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ", `transmitterId` TEXT" +
                            ",`startTime` INTEGER NOT NULL" +
                            ", `startTimeString` TEXT" +
                            ", `readTime` TEXT" +
                            ", `country` TEXT" +
                            ", `power` TEXT" +
                            ", `usedDay` INTEGER NOT NULL" +
                            ", `usedHour` INTEGER NOT NULL" +
                            ", `synced` INTEGER NOT NULL" +
                            ")");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'bg_readings_table\'  ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'bg_readings_table\'  ADD COLUMN \'isAbnormal\' INTEGER NOT NULL DEFAULT 0 ");

            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_alarms_events\'  ADD COLUMN \'sessionId\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_alarms_events\'   ADD COLUMN \'transmitterId\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_alarms_events\'   ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_alarms_events\'   ADD COLUMN \'isHistory\' INTEGER NOT NULL DEFAULT 0 ");

            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_carbs_events\'  ADD COLUMN \'sessionId\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_carbs_events\'   ADD COLUMN \'transmitterId\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_carbs_events\'   ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_carbs_events\'   ADD COLUMN \'addOrEditOrDelFlag\' INTEGER NOT NULL DEFAULT 0 ");


            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_insulin_events\'  ADD COLUMN \'sessionId\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_insulin_events\'   ADD COLUMN \'transmitterId\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_insulin_events\'   ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_insulin_events\'   ADD COLUMN \'addOrEditOrDelFlag\' INTEGER NOT NULL DEFAULT 0 ");


            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_sports_events\'  ADD COLUMN \'sessionId\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_sports_events\'   ADD COLUMN \'transmitterId\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_sports_events\'   ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_sports_events\'   ADD COLUMN \'addOrEditOrDelFlag\' INTEGER NOT NULL DEFAULT 0 ");


            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_medication_events\'  ADD COLUMN \'sessionId\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_medication_events\'   ADD COLUMN \'transmitterId\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_medication_events\'   ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'patient_medication_events\'   ADD COLUMN \'addOrEditOrDelFlag\' INTEGER NOT NULL DEFAULT 0 ");


            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'no_calibration_bg_events\'  ADD COLUMN \'sessionId\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'no_calibration_bg_events\'   ADD COLUMN \'transmitterId\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'no_calibration_bg_events\'   ADD COLUMN \'startTime\' INTEGER NOT NULL DEFAULT 0 ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'no_calibration_bg_events\'   ADD COLUMN \'addOrEditOrDelFlag\' INTEGER NOT NULL DEFAULT 0 ");


            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'cgm_session_table\'  ADD COLUMN \'transmitterMac\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'cgm_session_table\'  ADD COLUMN \'transmitterFirmwareVersion\' TEXT ");
            ((d.z.a.f.a)database).c.execSQL("ALTER TABLE \'cgm_session_table\'  ADD COLUMN \'transmitterSoftwareVersion\' TEXT ");



        }
    };

    //  Version 13 to 14
    // Three tables added
    public static final d.x.p.a MIGRATION_13_14 = new d.x.p.a(13, 14) {
        // software_exception_table and transmitter_exception_table share a layout keyed by
        // exceptionId and differ only in errorMsg versus abnormalType. transmitter_info_table has
        // thirteen TEXT device fields before the common record, start, transmitter, sensor and
        // isSync columns. Its stopTimestamp is declared TEXT, unlike recordTimestamp and
        // startTimestamp. In all three tables, isSync is NOT NULL without a DEFAULT, so inserts
        // must supply it.
        @Override
        public void a(d.z.a.b_2 database) {
            //  1. Software exception
            ((d.z.a.f.a)database).c.execSQL(
                    "CREATE TABLE `software_exception_table` (`exceptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ", `errorMsg` TEXT" +
                            ", `recordTime` TEXT" +
                            ", `recordTimestamp` INTEGER" +

                            ", `startTime` TEXT" +
                            ",`startTimestamp` INTEGER" +

                            ",`transmitterId` TEXT" +
                            ",`sensorId` TEXT" +

                            ",`isSync` INTEGER NOT NULL" +
                            ")");

            //  2. Create a new transmitter exception table,
            ((d.z.a.f.a)database).c.execSQL(
                    "CREATE TABLE `transmitter_exception_table` (`exceptionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ", `abnormalType` TEXT" +
                            ", `recordTime` TEXT" +
                            ", `recordTimestamp` INTEGER" +

                            ", `startTime` TEXT" +
                            ",`startTimestamp` INTEGER" +

                            ",`transmitterId` TEXT" +
                            ",`sensorId` TEXT" +

                            ",`isSync` INTEGER NOT NULL" +
                            ")");

            //  3. Create a new transmitter info table
            ((d.z.a.f.a)database).c.execSQL(
                    "CREATE TABLE `transmitter_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ", `productType` TEXT" +
                            ",`appVersion` TEXT" +
                            ",`bluetoothVersion` TEXT" +
                            ",`factoryCode` TEXT" +
                            ",`firmwareVersion` TEXT" +
                            ",`insetSoftwareVersion` TEXT" +
                            ",`pairingCode` TEXT" +
                            ",`phoneModel` TEXT" +
                            ",`startSoc` TEXT" +
                            ",`stopTime` TEXT" +
                            ",`stopTimestamp` TEXT" +
                            ",`sysVersion` TEXT" +
                            ",`tsnStatus` TEXT" +

                            ", `recordTime` TEXT" +
                            ", `recordTimestamp` INTEGER" +

                            ", `startTime` TEXT" +
                            ",`startTimestamp` INTEGER" +

                            ",`transmitterId` TEXT" +
                            ",`sensorId` TEXT" +

                            ",`isSync` INTEGER NOT NULL" +
                            ")");
        }
    };
    public static final d.x.p.a MIGRATION_1_13 = new d.x.p.a(1, 13) {
        @Override
        public void a(d.z.a.b_2 database) {
            //  Do nothing
        }
    };


}
