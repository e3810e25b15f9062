/*
 * Reads the held query's rows into SqlBgReading objects carrying only time, value, timeString and
 * idWithinSession, and returns them as a typed list. Column positions are resolved once by name,
 * the cursor is closed in a finally block, and finalize passes the query to r.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.SqlBgReading;

import android.database.Cursor;

import d.q.i0.a;
import d.x.i_2;
import d.x.q.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Typed as a Callable of List, so unlike BgReadingQuery2 callers get the readings without a cast.
 */
public class SqlBgReadingQuery implements Callable<java.util.List<SqlBgReading>> {
    public final BgReadingDaoImpl database;
    public final i_2 query;

    @Override
    public java.util.List<SqlBgReading> call() {
        Cursor c = b_2.b(database.database, query, false);
        try {
            SqlBgReading bgReading;
            int _cursorIndexOfSqlBgReadingTotime = a.l(c, "time");
            int _cursorIndexOfSqlBgReadingTovalue = a.l(c, "value");
            int _cursorIndexOfSqlBgReadingTotimeString = a.l(c, "timeString");
            int _cursorIndexOfSqlBgReadingToidWithinSession = a.l(c, "idWithinSession");
            // Presized from the row count; a query with no rows yields an empty list.
            ArrayList _result = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                bgReading = new SqlBgReading();
                bgReading.time = c.getLong(_cursorIndexOfSqlBgReadingTotime);
                bgReading.value = c.getDouble(_cursorIndexOfSqlBgReadingTovalue);
                bgReading.timeString = c.getString(_cursorIndexOfSqlBgReadingTotimeString);
                bgReading.idWithinSession = c.getInt(_cursorIndexOfSqlBgReadingToidWithinSession);
                _result.add(bgReading);
            }
            return _result;
        } finally {
            c.close();
        }
    }

    public SqlBgReadingQuery(BgReadingDaoImpl database, i_2 query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.r();
    }
}
