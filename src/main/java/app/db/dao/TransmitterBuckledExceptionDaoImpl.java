/*
 * Writes transmitter buckled exception records into transmitter_buckled_exception_table one at a
 * time. The constructor prepares an insert adapter from the shared RoomDatabase, and insert passes
 * each record to it between database.c() and a database.g() in finally. database.l() is reached
 * only when the adapter call did not throw.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterBuckledExceptionModel;

import d.x.EntityInsertionAdapter;
import d.x.RoomDatabase;
import d.z.a.f.FrameworkSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class TransmitterBuckledExceptionDaoImpl implements TransmitterBuckledExceptionDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter __insertAdapterOfTransmitterBuckledExceptionModel;

  public TransmitterBuckledExceptionDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfTransmitterBuckledExceptionModel = new EntityInsertionAdapter(__db) {
      @Override
      public String b() {
        // nullif(?, 0) stores an id of 0 as NULL, and OR REPLACE makes a record that conflicts on
        // a constraint replace the conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `transmitter_buckled_exception_table`(`id`,`idWithSession`,`clickType`,`idWithSessionUpdate`,`idWithSessionLatest`,`recordTime`,`recordTimestamp`,`startTime`,`startTimestamp`,`transmitterId`,`sensorId`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object o) {
        // Placeholders 1 to 5 take the id and click values with no null check, 6 to 11 become NULL
        // when their getter returns null, and isSync always goes to 12.
        TransmitterBuckledExceptionModel value = (TransmitterBuckledExceptionModel) o;
        stmt.c.bindLong(1, value.getId());
        stmt.c.bindLong(2, value.getIdWithSession());
        stmt.c.bindLong(3, value.getClickType());
        stmt.c.bindLong(4, value.getIdWithSessionUpdate());
        stmt.c.bindLong(5, value.getIdWithSessionLatest());
        if (value.getRecordTime() == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.getRecordTime());
        }
        if (value.getRecordTimestamp() == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindLong(7, value.getRecordTimestamp());
        }
        if (value.getStartTime() == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.getStartTime());
        }
        if (value.getStartTimestamp() == null) {
          stmt.c.bindNull(9);
        } else {
          stmt.c.bindLong(9, value.getStartTimestamp());
        }
        if (value.getTransmitterId() == null) {
          stmt.c.bindNull(10);
        } else {
          stmt.c.bindString(10, value.getTransmitterId());
        }
        if (value.getSensorId() == null) {
          stmt.c.bindNull(11);
        } else {
          stmt.c.bindString(11, value.getSensorId());
        }
        stmt.c.bindLong(12, value.getIsSync());
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * Returns nothing, so the caller cannot read back the id the row was stored under.
   */
  @Override
  public void insert(TransmitterBuckledExceptionModel record) {
    database.b();
    database.c();
    try {
      __insertAdapterOfTransmitterBuckledExceptionModel.e(record);
      database.l();
    } finally {
      database.g();
    }
  }
}
