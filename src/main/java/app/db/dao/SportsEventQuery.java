/*
 * A Callable that runs an already-bound RoomSQLiteQuery against the database held by a
 * SportsEventDaoImpl and maps each row to a PatientSportsEvent. Its column mapping matches the one
 * in that DAO's own reads. Each call opens and closes its own cursor, while r on the query runs
 * only when this object is finalized, so one instance can be called repeatedly with the same
 * parameters.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

import android.database.Cursor;

import d.x.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import d.q.i0.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SportsEventQuery implements Callable<List<PatientSportsEvent>> {
    /**
     * The query must be fully bound before it is passed in, because nothing here binds parameters.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only dao.database is used, so this class shares that DAO's RoomDatabase.
     */
    public final SportsEventDaoImpl dao;

    public SportsEventQuery(SportsEventDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<PatientSportsEvent> call() {
        // Columns are looked up by name through a.l, and the returned positions are used for every
        // row.
        Cursor cur = DBUtil.query(dao.database, statement, false);
        try {
            final int _cursorIndexOfCreateTimeMillis = a.l(cur, "createTimeMillis");
            final int _cursorIndexOfDbId = a.l(cur, "dbId");
            final int _cursorIndexOfTimestamp = a.l(cur, "timestamp");
            final int _cursorIndexOfNearestBgValue = a.l(cur, "nearestBgValue");
            final int _cursorIndexOfSteps = a.l(cur, "steps");
            final int _cursorIndexOfDate = a.l(cur, "date");
            final int _cursorIndexOfId = a.l(cur, "id");
            final int _cursorIndexOfPid = a.l(cur, "pid");
            final int _cursorIndexOfType = a.l(cur, "type");
            final int _cursorIndexOfSportType = a.l(cur, "sportType");
            final int _cursorIndexOfSportTypeName = a.l(cur, "sportTypeName");
            final int _cursorIndexOfSynced = a.l(cur, "synced");
            final int _cursorIndexOfTransmitterId = a.l(cur, "transmitterId");
            final int _cursorIndexOfSessionId = a.l(cur, "sessionId");
            final int _cursorIndexOfStartTime = a.l(cur, "startTime");
            final int _cursorIndexOfAddOrEditOrDelFlag = a.l(cur, "addOrEditOrDelFlag");
            final int _cursorIndexOfStartTimeZone = a.l(cur, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = a.l(cur, "dataTimeZone");
            // getCount only presizes the list. No rows gives an empty list rather than null.
            final List<PatientSportsEvent> _result = new ArrayList<PatientSportsEvent>(cur.getCount());
            while (cur.moveToNext()) {
                final PatientSportsEvent _item;
                _item = new PatientSportsEvent();
                final Long _tmp;
                // A NULL createTimeMillis stays null, so it remains distinct from a stored 0.
                if (cur.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmp = null;
                } else {
                    _tmp = cur.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _item.setCreateTimeMillis(_tmp);
                _item.dbId = cur.getInt(_cursorIndexOfDbId);
                _item.timestamp = cur.getLong(_cursorIndexOfTimestamp);
                _item.nearestBgValue = cur.getDouble(_cursorIndexOfNearestBgValue);
                _item.steps = cur.getInt(_cursorIndexOfSteps);
                _item.date = cur.getString(_cursorIndexOfDate);
                _item.id = cur.getString(_cursorIndexOfId);
                _item.pid = cur.getString(_cursorIndexOfPid);
                _item.type = cur.getString(_cursorIndexOfType);
                _item.sportType = cur.getString(_cursorIndexOfSportType);
                _item.sportTypeName = cur.getString(_cursorIndexOfSportTypeName);
                final int _tmp_1;
                _tmp_1 = cur.getInt(_cursorIndexOfSynced);
                // The stored integer becomes a boolean, with any non-zero value meaning true.
                _item.synced = _tmp_1 != 0;
                _item.transmitterId = cur.getString(_cursorIndexOfTransmitterId);
                _item.sessionId = cur.getInt(_cursorIndexOfSessionId);
                _item.startTime = cur.getLong(_cursorIndexOfStartTime);
                _item.addOrEditOrDelFlag = cur.getInt(_cursorIndexOfAddOrEditOrDelFlag);
                _item.startTimeZone = cur.getDouble(_cursorIndexOfStartTimeZone);
                _item.dataTimeZone = cur.getDouble(_cursorIndexOfDataTimeZone);
                _result.add(_item);
            }

            return _result;
        } finally {
            // The cursor is closed on both return and exception, and the query itself stays open
            // for later calls.
            cur.close();
        }
    }

    @Override
    public void finalize() {
        statement.r();
    }
}
