/*
 * Stores and reads alarm event rows in the SQLite table patient_alarms_events through the database
 * object passed to the constructor. Inserts and full-row updates go through two adapters built in
 * the constructor, which bind an event's 21 fields in one fixed column order; every read maps rows
 * back into PatientAlarmEvent objects field by field in that same order. Most lookups are keyed by
 * a transmitterId and startTime pair, and the synced flag is driven by reading unsynced rows and
 * then marking them synced by id or all at once. Each write calls b() and c(), then the write,
 * then l() only on success, with g() in a finally block.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every SQL text in this class names only patient_alarms_events. The instance holds no rows of its
 * own, only the database and the statement objects built once in the constructor, so every call
 * reads or writes the database directly.
 */
public final class PatientAlarmEventDao implements ExceptionRecordDao {

    /**
     * Shared by every method and handed to each adapter in the constructor, so all statements here
     * run against this one database object.
     */
    public final RoomDatabase database;
    /**
     * Its SQL column list and the bind indexes 1 to 21 in its d() override must stay in step. A
     * new column needs the insert text and binds, the update text and binds (moving the WHERE
     * index past 22), and every row mapper below changed together.
     */
    public final d.x.c_2 __insertionAdapterOfPatientAlarmEvent;

    /**
     * Binds the same 21 fields as the insert adapter and then dbId once more at index 22 for the
     * WHERE clause.
     */
    public final d.x.b_2 __updateAdapterOfPatientAlarmEvent;

    /**
     * Holds a fixed UPDATE with no parameters, built once and reused by markAllSynced.
     */
    public final d.x.n_2 __preparedStmtOfMarkAllSynced;
    /**
     * Holds the two-parameter UPDATE used by updateTransmitterCodeAndTimeStartedAfterPairing;
     * parameter 1 is the transmitterId and parameter 2 is the startTime.
     */
    public final d.x.n_2 __preparedStmtOfUpdateTransmitter;
    /**
     * Holds an UPDATE keyed by transmitterId and startTime that only zeroes snoozeTime.
     */
    public final d.x.n_2 __preparedStmtOfClearSnooze;

    /**
     * Builds every adapter and fixed statement eagerly over the given database; no SQL runs here.
     * The object is only ready for use after this constructor returns, because each method reads
     * these final fields.
     */
    public PatientAlarmEventDao(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfPatientAlarmEvent = new d.x.c_2(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns a dbId of 0 into NULL before it is stored, while any other
                // value is stored as given: dbId 0 binds NULL, dbId 17 binds 17. OR ABORT makes a
                // constraint conflict stop this statement with an error, which then propagates out
                // of insertAlarm.
                return "INSERT OR ABORT INTO `patient_alarms_events`(`createTimeMillis`,`dbId`,`timestamp`,`bgReading`,`date`,`id`,`pid`,`alarmType`,`synced`,`isSnoozed`,`snoozeTime`,`isDismissed`,`alarmHappenTime`,`snoozeDuration`,`transmitterId`,`sessionId`,`startTime`,`isHistory`,`isAlarmed`,`startTimeZone`,`dataTimeZone`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.z.a.f.f_2 statement, Object object) {
                // The cast is unchecked, so passing anything other than a PatientAlarmEvent throws
                // ClassCastException before any value is bound.
                final PatientAlarmEvent value = (PatientAlarmEvent) object;
                // createTimeMillis is a boxed Long, so it is tested for null before unboxing; a
                // null becomes SQL NULL rather than throwing NullPointerException.
                if (value.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindLong(1, value.getCreateTimeMillis());
                }
                // Goes to the nullif(?, 0) slot, so a dbId of 0 is stored as NULL.
                statement.c.bindLong(2, value.dbId);
                statement.c.bindLong(3, value.timestamp);
                statement.c.bindDouble(4, value.bgReading);
                if (value.date == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, value.date);
                }
                if (value.id == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, value.id);
                }
                if (value.pid == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, value.pid);
                }
                statement.c.bindLong(8, value.alarmType);
                // Booleans are stored as 1 or 0. The readers below turn any non-zero value back
                // into true, so a stored 2 would also read as true.
                final int _tmp = value.synced ? 1 : 0;
                statement.c.bindLong(9, _tmp);
                final int _tmp_1 = value.isSnoozed ? 1 : 0;
                statement.c.bindLong(10, _tmp_1);
                statement.c.bindLong(11, value.snoozeTime);
                final int _tmp_2 = value.isDismissed ? 1 : 0;
                statement.c.bindLong(12, _tmp_2);
                statement.c.bindLong(13, value.alarmHappenTime);
                statement.c.bindLong(14, value.snoozeDuration);
                if (value.transmitterId == null) {
                    statement.c.bindNull(15);
                } else {
                    statement.c.bindString(15, value.transmitterId);
                }
                statement.c.bindLong(16, value.sessionId);
                statement.c.bindLong(17, value.startTime);
                final int _tmp_3 = value.isHistory ? 1 : 0;
                statement.c.bindLong(18, _tmp_3);
                final int _tmp_4 = value.isAlarmed ? 1 : 0;
                statement.c.bindLong(19, _tmp_4);
                // Both time zone fields are doubles and are bound as SQL REAL values, unlike the
                // long time fields bound before them.
                statement.c.bindDouble(20, value.startTimeZone);
                statement.c.bindDouble(21, value.dataTimeZone);
            }
        };
        this.__updateAdapterOfPatientAlarmEvent = new d.x.b_2(database) {
            @Override
            public String b() {
                // Sets every column, dbId included, from the event and matches the row by dbId. If
                // no row has that dbId, nothing changes and the SQL itself reports no error.
                return "UPDATE OR ABORT `patient_alarms_events` SET `createTimeMillis` = ?,`dbId` = ?,`timestamp` = ?,`bgReading` = ?,`date` = ?,`id` = ?,`pid` = ?,`alarmType` = ?,`synced` = ?,`isSnoozed` = ?,`snoozeTime` = ?,`isDismissed` = ?,`alarmHappenTime` = ?,`snoozeDuration` = ?,`transmitterId` = ?,`sessionId` = ?,`startTime` = ?,`isHistory` = ?,`isAlarmed` = ?,`startTimeZone` = ?,`dataTimeZone` = ? WHERE `dbId` = ?";
            }

            @Override
            public void d(d.z.a.f.f_2 statement, Object object) {
                final PatientAlarmEvent value = (PatientAlarmEvent) object;
                if (value.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindLong(1, value.getCreateTimeMillis());
                }
                statement.c.bindLong(2, value.dbId);
                statement.c.bindLong(3, value.timestamp);
                statement.c.bindDouble(4, value.bgReading);
                if (value.date == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, value.date);
                }
                if (value.id == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, value.id);
                }
                if (value.pid == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, value.pid);
                }
                statement.c.bindLong(8, value.alarmType);
                final int _tmp = value.synced ? 1 : 0;
                statement.c.bindLong(9, _tmp);
                final int _tmp_1 = value.isSnoozed ? 1 : 0;
                statement.c.bindLong(10, _tmp_1);
                statement.c.bindLong(11, value.snoozeTime);
                final int _tmp_2 = value.isDismissed ? 1 : 0;
                statement.c.bindLong(12, _tmp_2);
                statement.c.bindLong(13, value.alarmHappenTime);
                statement.c.bindLong(14, value.snoozeDuration);
                if (value.transmitterId == null) {
                    statement.c.bindNull(15);
                } else {
                    statement.c.bindString(15, value.transmitterId);
                }
                statement.c.bindLong(16, value.sessionId);
                statement.c.bindLong(17, value.startTime);
                final int _tmp_3 = value.isHistory ? 1 : 0;
                statement.c.bindLong(18, _tmp_3);
                final int _tmp_4 = value.isAlarmed ? 1 : 0;
                statement.c.bindLong(19, _tmp_4);
                statement.c.bindDouble(20, value.startTimeZone);
                statement.c.bindDouble(21, value.dataTimeZone);
                // dbId is bound twice, at 2 in the SET list and at 22 in the WHERE clause, with
                // the same value, so this update never moves a row to a different dbId.
                statement.c.bindLong(22, value.dbId);
            }
        };
        this.__preparedStmtOfMarkAllSynced = new d.x.n_2(database) {
            @Override
            public String b() {
                // Only rows with synced=0 are touched, so running it again after all rows are
                // already synced changes nothing.
                final String _query = "UPDATE patient_alarms_events SET synced=1 where synced=0";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateTransmitter = new d.x.n_2(database) {
            @Override
            public String b() {
                // Fills in transmitter and start time only on rows that still have no transmitter
                // and startTime 0. For example, two rows saved with transmitterId NULL and
                // startTime 0 both take the given values, while a row that already has any
                // transmitterId is left as it is.
                final String _query = "UPDATE patient_alarms_events SET transmitterId=?, startTime = ? WHERE transmitterId is NULL AND startTime=0";
                return _query;
            }
        };
        this.__preparedStmtOfClearSnooze = new d.x.n_2(database) {
            @Override
            public String b() {
                // Affects only rows of the given transmitterId and startTime whose snoozeTime is
                // above 0, setting it to 0. isSnoozed and snoozeDuration are not changed by this
                // statement.
                final String _query = "UPDATE patient_alarms_events SET snoozeTime=0 WHERE transmitterId = ? AND startTime = ? AND snoozeTime > 0";
                return _query;
            }
        };
    }

    @Override
    public long insertAlarm(final PatientAlarmEvent alarmEvent) {
        // b() runs before the c() call. The write and l() sit inside the try, and g() sits in the
        // finally block.
        this.database.b();
        this.database.c();
        try {
            // Returns whatever f() yields for this single event, unchanged, to the caller.
            final long _result = this.__insertionAdapterOfPatientAlarmEvent.f(alarmEvent);
            // Reached only if f() returned normally; an OR ABORT conflict throws first, so this
            // call is skipped and the exception leaves the method after g() runs.
            this.database.l();
            return _result;
        } finally {
            // Runs on both the success path and the exception path, so every c() above is paired
            // with a g().
            this.database.g();
        }
    }

    @Override
    public void updateAlarm(final PatientAlarmEvent alarmEvent) {
        this.database.b();
        this.database.c();
        try {
            // e() takes the single event, while updateAlarms passes a whole list to f(). Both go
            // through the same UPDATE text keyed by dbId.
            this.__updateAdapterOfPatientAlarmEvent.e(alarmEvent);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void updateAlarms(final List<PatientAlarmEvent> alarmEvent) {
        this.database.b();
        this.database.c();
        try {
            // The whole list is written between one c() and one g(). l() is reached only if every
            // element's update returned normally; one failing element skips it for the whole
            // batch.
            this.__updateAdapterOfPatientAlarmEvent.f(alarmEvent);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<PatientAlarmEvent>> observeActiveAlarms(String transmitterId, long startTime) {
        // Returns only rows that are neither dismissed nor snoozed for one transmitterId and
        // startTime pair, newest timestamp first.
        final String _sql = "SELECT * FROM patient_alarms_events WHERE isDismissed = 0 AND isSnoozed = 0 AND transmitterId = ? AND startTime = ? ORDER BY timestamp DESC";
        // The count passed to e() matches the number of ? placeholders in each query in this
        // class: 0, 2 or 4.
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
        // A null transmitterId is bound as SQL NULL. Because transmitterId = NULL is never true in
        // SQL, a null argument yields no rows rather than rows with a missing transmitter.
        if (transmitterId == null) {
            _statement.o(1);
        } else {
            _statement.q(1, transmitterId);
        }
        // startTime must equal the stored value exactly; no range or tolerance is applied.
        _statement.n(2, startTime);
        // The query itself runs inside the Callable, which reads the statement bound above. That
        // statement therefore has to stay bound for as long as the callable exists.
        return this.database.e_4.b(new String[]{"patient_alarms_events"}, false, new Callable<List<PatientAlarmEvent>>() {
            @Override
            public List<PatientAlarmEvent> call() throws Exception {
                // Each call opens a new cursor using the same bound statement, so the arguments
                // given to observeActiveAlarms are fixed for the life of the returned object.
                final Cursor _cursor = d.x.q.b_2.b(PatientAlarmEventDao.this.database, _statement, false);
                try {
                    // Column indexes are computed once before the row loop, so each row only reads
                    // by index.
                    final int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
                    final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
                    final int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
                    final int _cursorIndexOfBgReading = d.q.i0.a.l(_cursor, "bgReading");
                    final int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
                    final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
                    final int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
                    final int _cursorIndexOfAlarmType = d.q.i0.a.l(_cursor, "alarmType");
                    final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
                    final int _cursorIndexOfIsSnoozed = d.q.i0.a.l(_cursor, "isSnoozed");
                    final int _cursorIndexOfSnoozeTime = d.q.i0.a.l(_cursor, "snoozeTime");
                    final int _cursorIndexOfIsDismissed = d.q.i0.a.l(_cursor, "isDismissed");
                    final int _cursorIndexOfAlarmHappenTime = d.q.i0.a.l(_cursor, "alarmHappenTime");
                    final int _cursorIndexOfSnoozeDuration = d.q.i0.a.l(_cursor, "snoozeDuration");
                    final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
                    final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
                    final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
                    final int _cursorIndexOfIsHistory = d.q.i0.a.l(_cursor, "isHistory");
                    final int _cursorIndexOfIsAlarmed = d.q.i0.a.l(_cursor, "isAlarmed");
                    final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
                    final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
                    // The list is sized from the cursor's row count. An empty result gives an
                    // empty list, never null.
                    final List<PatientAlarmEvent> _result = new ArrayList<PatientAlarmEvent>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PatientAlarmEvent _item;
                        _item = new PatientAlarmEvent();
                        final Long _tmpCreateTimeMillis;
                        // isNull is checked first because the target is a Long; getLong alone
                        // cannot report a missing value, and this keeps NULL distinct from 0.
                        if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                            _tmpCreateTimeMillis = null;
                        } else {
                            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                        }
                        _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                        // dbId and sessionId are read with getInt although they were bound with
                        // bindLong, so stored values must fit in an int to map back unchanged.
                        _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.bgReading = _cursor.getDouble(_cursorIndexOfBgReading);
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.pid = _cursor.getString(_cursorIndexOfPid);
                        _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        // Any non-zero stored value maps to true, matching the 1 or 0 written by
                        // the adapters.
                        _item.synced = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSnoozed);
                        _item.isSnoozed = _tmp_1 != 0;
                        _item.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDismissed);
                        _item.isDismissed = _tmp_2 != 0;
                        _item.alarmHappenTime = _cursor.getLong(_cursorIndexOfAlarmHappenTime);
                        _item.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHistory);
                        _item.isHistory = _tmp_3 != 0;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAlarmed);
                        _item.isAlarmed = _tmp_4 != 0;
                        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound because the
                    // callable may be called again and still needs it.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the statement to r() only when this callable is finalized, after which no
                // further call can use it.
                _statement.r();
            }
        });
    }

    @Override
    public void markSyncedByIds(final List<String> ids) {
        // The SQL is assembled per call because its length depends on how many ids are given.
        this.database.b();
        StringBuilder _stringBuilder = new StringBuilder();
        // Only rows still unsynced and whose id is in the list change; ids that are unknown or
        // already synced simply match nothing.
        _stringBuilder.append("UPDATE patient_alarms_events SET synced=1 WHERE synced =0 AND id IN (");
        final int _inputSize = ids.size();
        // The loop below binds exactly ids.size() values at indexes 1 to n, so the text appended
        // between the parentheses must hold that many parameters; for example three ids bind
        // indexes 1, 2 and 3.
        d.x.q.c_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is made from the assembled text on every call rather than reusing one of
        // the fields, since the text differs with the list size.
        final d.z.a.f.f_2 _stmt = this.database.d(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            // A null element is bound as SQL NULL. SQL's IN never matches NULL, so such an entry
            // updates no row.
            if (_item == null) {
                _stmt.c.bindNull(_argIndex);
            } else {
                _stmt.c.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // c() is called only after all binding is done, so a failure while binding happens before
        // c() and before the try that pairs it with g().
        this.database.c();
        try {
            _stmt.a();
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    @Override
    public g.a.g_2<List<PatientAlarmEvent>> observeUnalarmedAlarms(String transmitterId, long startTime) {
        // Adds isAlarmed = 0 to the filter of observeActiveAlarms, so for the same arguments its
        // rows are a subset of that method's rows, in the same newest-first order.
        final String _sql = "SELECT * FROM patient_alarms_events WHERE isDismissed = 0 AND isSnoozed = 0 AND isAlarmed = 0 AND transmitterId = ? AND startTime = ? ORDER BY timestamp DESC";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
        if (transmitterId == null) {
            _statement.o(1);
        } else {
            _statement.q(1, transmitterId);
        }
        _statement.n(2, startTime);
        // The Callable is raw-typed here; its call() still builds a List<PatientAlarmEvent> from
        // the same bound statement each time it is called.
        return d.x.l_2.a(database, false, new String[]{"patient_alarms_events"}, new Callable() {
            @Override
            public List<PatientAlarmEvent> call() throws Exception {
                // Same row mapping as observeActiveAlarms; the cursor is closed per call while the
                // statement stays bound.
                final Cursor _cursor = d.x.q.b_2.b(PatientAlarmEventDao.this.database, _statement, false);
                try {
                    final int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
                    final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
                    final int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
                    final int _cursorIndexOfBgReading = d.q.i0.a.l(_cursor, "bgReading");
                    final int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
                    final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
                    final int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
                    final int _cursorIndexOfAlarmType = d.q.i0.a.l(_cursor, "alarmType");
                    final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
                    final int _cursorIndexOfIsSnoozed = d.q.i0.a.l(_cursor, "isSnoozed");
                    final int _cursorIndexOfSnoozeTime = d.q.i0.a.l(_cursor, "snoozeTime");
                    final int _cursorIndexOfIsDismissed = d.q.i0.a.l(_cursor, "isDismissed");
                    final int _cursorIndexOfAlarmHappenTime = d.q.i0.a.l(_cursor, "alarmHappenTime");
                    final int _cursorIndexOfSnoozeDuration = d.q.i0.a.l(_cursor, "snoozeDuration");
                    final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
                    final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
                    final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
                    final int _cursorIndexOfIsHistory = d.q.i0.a.l(_cursor, "isHistory");
                    final int _cursorIndexOfIsAlarmed = d.q.i0.a.l(_cursor, "isAlarmed");
                    final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
                    final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
                    final List<PatientAlarmEvent> _result = new ArrayList<PatientAlarmEvent>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PatientAlarmEvent _item;
                        _item = new PatientAlarmEvent();
                        final Long _tmpCreateTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                            _tmpCreateTimeMillis = null;
                        } else {
                            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                        }
                        _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                        _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.bgReading = _cursor.getDouble(_cursorIndexOfBgReading);
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.pid = _cursor.getString(_cursorIndexOfPid);
                        _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        _item.synced = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSnoozed);
                        _item.isSnoozed = _tmp_1 != 0;
                        _item.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDismissed);
                        _item.isDismissed = _tmp_2 != 0;
                        _item.alarmHappenTime = _cursor.getLong(_cursorIndexOfAlarmHappenTime);
                        _item.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHistory);
                        _item.isHistory = _tmp_3 != 0;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAlarmed);
                        _item.isAlarmed = _tmp_4 != 0;
                        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // As above, the bound statement goes to r() only when the callable is finalized.
                _statement.r();
            }
        });
    }

    @Override
    public List<PatientAlarmEvent> getActiveAlarms(String transmitterId, long startTime) {
        // Unlike observeActiveAlarms, snoozed rows are included and there is no ORDER BY, so the
        // list order is not fixed by the query.
        final String _sql = "SELECT * FROM patient_alarms_events WHERE isDismissed = 0 AND transmitterId = ? AND startTime = ?";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
        if (transmitterId == null) {
            _statement.o(1);
        } else {
            _statement.q(1, transmitterId);
        }
        _statement.n(2, startTime);
        // b() runs before the query, on the thread calling this method, since the query here is
        // synchronous.
        this.database.b();
        final Cursor _cursor = d.x.q.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
            final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
            final int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
            final int _cursorIndexOfBgReading = d.q.i0.a.l(_cursor, "bgReading");
            final int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
            final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            final int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
            final int _cursorIndexOfAlarmType = d.q.i0.a.l(_cursor, "alarmType");
            final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
            final int _cursorIndexOfIsSnoozed = d.q.i0.a.l(_cursor, "isSnoozed");
            final int _cursorIndexOfSnoozeTime = d.q.i0.a.l(_cursor, "snoozeTime");
            final int _cursorIndexOfIsDismissed = d.q.i0.a.l(_cursor, "isDismissed");
            final int _cursorIndexOfAlarmHappenTime = d.q.i0.a.l(_cursor, "alarmHappenTime");
            final int _cursorIndexOfSnoozeDuration = d.q.i0.a.l(_cursor, "snoozeDuration");
            final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            final int _cursorIndexOfIsHistory = d.q.i0.a.l(_cursor, "isHistory");
            final int _cursorIndexOfIsAlarmed = d.q.i0.a.l(_cursor, "isAlarmed");
            final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            // An empty match gives an empty list, never null.
            final List<PatientAlarmEvent> _result = new ArrayList<PatientAlarmEvent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PatientAlarmEvent _item;
                _item = new PatientAlarmEvent();
                final Long _tmpCreateTimeMillis;
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmpCreateTimeMillis = null;
                } else {
                    _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.bgReading = _cursor.getDouble(_cursorIndexOfBgReading);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.pid = _cursor.getString(_cursorIndexOfPid);
                _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _item.synced = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSnoozed);
                _item.isSnoozed = _tmp_1 != 0;
                _item.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDismissed);
                _item.isDismissed = _tmp_2 != 0;
                _item.alarmHappenTime = _cursor.getLong(_cursorIndexOfAlarmHappenTime);
                _item.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsHistory);
                _item.isHistory = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAlarmed);
                _item.isAlarmed = _tmp_4 != 0;
                _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released in finally, cursor first, so they are
            // freed even when mapping a row throws.
            _cursor.close();
            _statement.r();
        }
    }

    @Override
    public List<PatientAlarmEvent> getUnsyncedAlarms() {
        // Unsynced rows come back oldest timestamp first. The query has no parameters, so e() is
        // given 0.
        final String _sql = "SELECT * FROM patient_alarms_events WHERE synced=0 ORDER BY timestamp ASC";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 0);
        this.database.b();
        final Cursor _cursor = d.x.q.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
            final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
            final int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
            final int _cursorIndexOfBgReading = d.q.i0.a.l(_cursor, "bgReading");
            final int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
            final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            final int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
            final int _cursorIndexOfAlarmType = d.q.i0.a.l(_cursor, "alarmType");
            final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
            final int _cursorIndexOfIsSnoozed = d.q.i0.a.l(_cursor, "isSnoozed");
            final int _cursorIndexOfSnoozeTime = d.q.i0.a.l(_cursor, "snoozeTime");
            final int _cursorIndexOfIsDismissed = d.q.i0.a.l(_cursor, "isDismissed");
            final int _cursorIndexOfAlarmHappenTime = d.q.i0.a.l(_cursor, "alarmHappenTime");
            final int _cursorIndexOfSnoozeDuration = d.q.i0.a.l(_cursor, "snoozeDuration");
            final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            final int _cursorIndexOfIsHistory = d.q.i0.a.l(_cursor, "isHistory");
            final int _cursorIndexOfIsAlarmed = d.q.i0.a.l(_cursor, "isAlarmed");
            final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            final List<PatientAlarmEvent> _result = new ArrayList<PatientAlarmEvent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PatientAlarmEvent _item;
                _item = new PatientAlarmEvent();
                final Long _tmpCreateTimeMillis;
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmpCreateTimeMillis = null;
                } else {
                    _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.bgReading = _cursor.getDouble(_cursorIndexOfBgReading);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.pid = _cursor.getString(_cursorIndexOfPid);
                _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _item.synced = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSnoozed);
                _item.isSnoozed = _tmp_1 != 0;
                _item.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDismissed);
                _item.isDismissed = _tmp_2 != 0;
                _item.alarmHappenTime = _cursor.getLong(_cursorIndexOfAlarmHappenTime);
                _item.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsHistory);
                _item.isHistory = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAlarmed);
                _item.isAlarmed = _tmp_4 != 0;
                _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.r();
        }
    }

    @Override
    public PatientAlarmEvent getLatestAlarm(String transmitterId, long startTime) {
        // Sorted newest timestamp first; only the first row is mapped and the rest are ignored.
        // Rows with equal timestamps have no fixed order, so a tie may return either.
        final String _sql = "SELECT * FROM patient_alarms_events WHERE transmitterId = ? AND startTime = ? ORDER BY timestamp DESC";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
        if (transmitterId == null) {
            _statement.o(1);
        } else {
            _statement.q(1, transmitterId);
        }
        _statement.n(2, startTime);
        this.database.b();
        final Cursor _cursor = d.x.q.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
            final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
            final int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
            final int _cursorIndexOfBgReading = d.q.i0.a.l(_cursor, "bgReading");
            final int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
            final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            final int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
            final int _cursorIndexOfAlarmType = d.q.i0.a.l(_cursor, "alarmType");
            final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
            final int _cursorIndexOfIsSnoozed = d.q.i0.a.l(_cursor, "isSnoozed");
            final int _cursorIndexOfSnoozeTime = d.q.i0.a.l(_cursor, "snoozeTime");
            final int _cursorIndexOfIsDismissed = d.q.i0.a.l(_cursor, "isDismissed");
            final int _cursorIndexOfAlarmHappenTime = d.q.i0.a.l(_cursor, "alarmHappenTime");
            final int _cursorIndexOfSnoozeDuration = d.q.i0.a.l(_cursor, "snoozeDuration");
            final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            final int _cursorIndexOfIsHistory = d.q.i0.a.l(_cursor, "isHistory");
            final int _cursorIndexOfIsAlarmed = d.q.i0.a.l(_cursor, "isAlarmed");
            final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            final PatientAlarmEvent _result;
            // If the cursor has no rows, no PatientAlarmEvent is created and the method returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new PatientAlarmEvent();
                final Long _tmpCreateTimeMillis;
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmpCreateTimeMillis = null;
                } else {
                    _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _result.setCreateTimeMillis(_tmpCreateTimeMillis);
                _result.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.bgReading = _cursor.getDouble(_cursorIndexOfBgReading);
                _result.date = _cursor.getString(_cursorIndexOfDate);
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.pid = _cursor.getString(_cursorIndexOfPid);
                _result.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _result.synced = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSnoozed);
                _result.isSnoozed = _tmp_1 != 0;
                _result.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDismissed);
                _result.isDismissed = _tmp_2 != 0;
                _result.alarmHappenTime = _cursor.getLong(_cursorIndexOfAlarmHappenTime);
                _result.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                _result.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsHistory);
                _result.isHistory = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAlarmed);
                _result.isAlarmed = _tmp_4 != 0;
                _result.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _result.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.r();
        }
    }

    @Override
    public PatientAlarmEvent findAlarm(long alarmHappenTime, String transmitterId,
            long startTime) {
        // The single alarmHappenTime argument is matched against both alarmHappenTime and
        // timestamp. For example, an argument of 5000 finds a row whose alarmHappenTime is 5000 or
        // whose timestamp is 5000. With no ORDER BY, which of several matches comes first is not
        // fixed.
        final String _sql = "SELECT * FROM patient_alarms_events WHERE (alarmHappenTime = ? OR timestamp = ?) AND transmitterId = ? AND startTime = ?";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 4);
        // The same value is bound to parameters 1 and 2, feeding both sides of the OR.
        _statement.n(1, alarmHappenTime);
        _statement.n(2, alarmHappenTime);
        if (transmitterId == null) {
            _statement.o(3);
        } else {
            _statement.q(3, transmitterId);
        }
        _statement.n(4, startTime);
        this.database.b();
        final Cursor _cursor = d.x.q.b_2.b(this.database, _statement, false);
        try {
            final int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
            final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
            final int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
            final int _cursorIndexOfBgReading = d.q.i0.a.l(_cursor, "bgReading");
            final int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
            final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            final int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
            final int _cursorIndexOfAlarmType = d.q.i0.a.l(_cursor, "alarmType");
            final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
            final int _cursorIndexOfIsSnoozed = d.q.i0.a.l(_cursor, "isSnoozed");
            final int _cursorIndexOfSnoozeTime = d.q.i0.a.l(_cursor, "snoozeTime");
            final int _cursorIndexOfIsDismissed = d.q.i0.a.l(_cursor, "isDismissed");
            final int _cursorIndexOfAlarmHappenTime = d.q.i0.a.l(_cursor, "alarmHappenTime");
            final int _cursorIndexOfSnoozeDuration = d.q.i0.a.l(_cursor, "snoozeDuration");
            final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            final int _cursorIndexOfIsHistory = d.q.i0.a.l(_cursor, "isHistory");
            final int _cursorIndexOfIsAlarmed = d.q.i0.a.l(_cursor, "isAlarmed");
            final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            final PatientAlarmEvent _result;
            if (_cursor.moveToFirst()) {
                _result = new PatientAlarmEvent();
                final Long _tmpCreateTimeMillis;
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmpCreateTimeMillis = null;
                } else {
                    _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _result.setCreateTimeMillis(_tmpCreateTimeMillis);
                _result.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.bgReading = _cursor.getDouble(_cursorIndexOfBgReading);
                _result.date = _cursor.getString(_cursorIndexOfDate);
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.pid = _cursor.getString(_cursorIndexOfPid);
                _result.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _result.synced = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSnoozed);
                _result.isSnoozed = _tmp_1 != 0;
                _result.snoozeTime = _cursor.getLong(_cursorIndexOfSnoozeTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDismissed);
                _result.isDismissed = _tmp_2 != 0;
                _result.alarmHappenTime = _cursor.getLong(_cursorIndexOfAlarmHappenTime);
                _result.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                _result.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsHistory);
                _result.isHistory = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsAlarmed);
                _result.isAlarmed = _tmp_4 != 0;
                _result.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _result.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
            } else {
                // No matching row gives null rather than an empty event.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.r();
        }
    }

    /**
     * Stamps the given transmitter and start time onto rows that have neither yet. A second call
     * changes only rows inserted with a NULL transmitter and startTime 0 since the first call.
     */
    public void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime) {
        database.b();
        // The statement comes from a() and is passed back to c() at the end of the finally block,
        // after g(), so it is handed back on both the success and the failure path.
        final d.z.a.f.f_2 _stmt = __preparedStmtOfUpdateTransmitter.a();
        if (transmitterId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, transmitterId);
        }
        // Parameter 2 sets startTime; the WHERE clause fixes startTime = 0 in its text rather than
        // taking it as a parameter.
        _stmt.bindLong(2, startTime);
        database.c();
        try {
            _stmt.a();
            database.l();
        } finally {
            database.g();
            __preparedStmtOfUpdateTransmitter.c(_stmt);
        }
    }

    /**
     * Returns undismissed rows of one alarmType with a timestamp strictly before the given one,
     * across all transmitters. For example, with timestamp 1000 a row at 999 is included and a row
     * at 1000 is not.
     */
    public List<PatientAlarmEvent> getEvents(int alarmType, long timestamp) {
        final String _sql = "SELECT * FROM patient_alarms_events WHERE alarmType = ? AND timestamp < ? AND isDismissed = 0";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
        _statement.n(1, alarmType);
        _statement.n(2, timestamp);
        this.database.b();
        try {
            // call() is invoked directly, so the query runs on the calling thread and any
            // exception it throws leaves getEvents after the finally block below has run.
            return new PatientAlarmEventsCallable(this, _statement) {
                @Override
                public void finalize() {
                    // the query is released below, once
                }
            }.call();
        } finally {
            // Runs whether call() returns or throws, so the statement is released on every path.
            _statement.r();
        }
    }

    /**
     * Returns the same rows, in the same oldest-first order, as getUnsyncedAlarms.
     */
    public List<PatientAlarmEvent> getUnsyncedEvents() {
        return getUnsyncedAlarms();
    }

    /**
     * Follows exactly the same steps as updateAlarm, using the single-row e() of the update
     * adapter.
     */
    public void update(final PatientAlarmEvent alarmEvent) {
        this.database.b();
        this.database.c();
        try {
            this.__updateAdapterOfPatientAlarmEvent.e(alarmEvent);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * Follows the same steps as updateAlarms: the whole list is written between one c() and one
     * g(), and l() is reached only if every element's update returned.
     */
    public void updateAll(final List<PatientAlarmEvent> alarmEvents) {
        this.database.b();
        this.database.c();
        try {
            this.__updateAdapterOfPatientAlarmEvent.f(alarmEvents);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * Passes straight to updateAll with the same list.
     */
    public void updateEvents(final List<PatientAlarmEvent> alarmEvents) {
        updateAll(alarmEvents);
    }

    /**
     * Marks every unsynced row synced in one statement, regardless of transmitter or session.
     */
    public void markAllSynced() {
        this.database.b();
        final d.z.a.f.f_2 _stmt = this.__preparedStmtOfMarkAllSynced.a();
        this.database.c();
        try {
            _stmt.a();
            this.database.l();
        } finally {
            this.database.g();
            // The fixed statement goes back through c() after g(), on both paths, just as in the
            // transmitter update.
            this.__preparedStmtOfMarkAllSynced.c(_stmt);
        }
    }

    @Override
    public Cursor getAlarm() {
        // Selects every row with no filter or ordering.
        final String _sql = "SELECT * FROM patient_alarms_events";
        final d.x.i_2 _statement = d.x.i_2.e(_sql, 0);
        // The cursor is returned open; closing it is left to the caller.
        final Cursor _tmpResult = this.database.query(_statement);
        return _tmpResult;
    }
}
