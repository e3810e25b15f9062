/*
 * Turns the rows of a prepared statement into a list of PatientInsulinEvent objects when call is
 * invoked. Column positions are resolved by name before the loop, and each row fills a new event
 * created with its no-argument constructor. The cursor is closed in finally. The statement is kept
 * for repeated calls and passed to r only when this object is finalized.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InsulinEventQuery implements Callable {
        /**
         * Only its database field is used, as the source for the cursor in call.
         */
        public final InsulinEventDaoImpl dao;
        /**
         * Shared by every call and not altered here. Its only r call is in finalize, which runs
         * when the garbage collector chooses.
         */
        public final d.x.i_2 statement;

        public InsulinEventQuery(InsulinEventDaoImpl dao, d.x.i_2 statement) {
            this.dao = dao;
            this.statement = statement;
        }

        @Override
        public void finalize() {
            statement.r();
        }

        @Override
        public Object call() throws Exception {
            // The cursor obtained here is closed by the finally block on both normal return and
            // exception.
            Cursor _cursor = d.x.q.b_2.b(dao.database, statement, false);
            try {
                // Each result is later used as the column position for its getter, so these names
                // must match the result columns; they are resolved once per call, not per row.
                int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
                int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
                int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
                int _cursorIndexOfNearestBgValue = d.q.i0.a.l(_cursor, "nearestBgValue");
                int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
                int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
                int _cursorIndexOfInsulinType = d.q.i0.a.l(_cursor, "insulinType");
                int _cursorIndexOfInsulinTypeName = d.q.i0.a.l(_cursor, "insulinTypeName");
                int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
                int _cursorIndexOfType = d.q.i0.a.l(_cursor, "type");
                int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
                int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
                int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
                int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
                int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
                int _cursorIndexOfAddOrEditOrDelFlag = d.q.i0.a.l(_cursor, "addOrEditOrDelFlag");
                int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
                int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
                // Sized from getCount. An empty result never enters the loop and returns an empty
                // list.
                final List<PatientInsulinEvent> _result = new ArrayList<PatientInsulinEvent>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PatientInsulinEvent _item;
                    _item = new PatientInsulinEvent();
                    final Long _tmpCreateTimeMillis;
                    // createTimeMillis is checked with isNull first, so a NULL column becomes a
                    // null Long instead of going through getLong. The other numeric columns are
                    // read directly.
                    if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                        _tmpCreateTimeMillis = null;
                    } else {
                        _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                    }
                    _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                    _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                    _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                    _item.id = _cursor.getString(_cursorIndexOfId);
                    _item.insulinType = _cursor.getString(_cursorIndexOfInsulinType);
                    _item.insulinTypeName = _cursor.getString(_cursorIndexOfInsulinTypeName);
                    _item.pid = _cursor.getString(_cursorIndexOfPid);
                    _item.type = _cursor.getString(_cursorIndexOfType);
                    _item.value = _cursor.getDouble(_cursorIndexOfValue);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfSynced);
                    // synced is stored as an integer: 0 gives false and any other value, such as
                    // 1, gives true.
                    _item.synced = _tmp != 0;
                    _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                    _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                    _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                    // The flag column is copied as a plain int with no mapping, unlike synced.
                    _item.addOrEditOrDelFlag = _cursor.getInt(_cursorIndexOfAddOrEditOrDelFlag);
                    _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                    _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }
    }
