/*
 * Persists and reads transmitter info records in transmitter_info_table through the RoomDatabase
 * passed to the constructor. The constructor prepares two statement adapters, and each maps all 26
 * model fields to columns in one fixed order: one inserts or replaces a whole row, the other
 * rewrites every column of the row whose id matches the model. Each write method runs its work
 * after database.c() and calls database.g() in finally, with database.l() reached only when the
 * write returns without throwing. The isSync column drives a cycle: getUnsyncedTransmitters
 * returns rows still at 0, and markSynced flips chosen ids to 1.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;

import android.database.Cursor;

import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TransmitterInfoDao implements TransmitterInfoStore {
   /**
    * TransmitterInfoQuery reads through this field, so it has to stay reachable from that class.
    */
   public final RoomDatabase database;
   /**
    * Built once in the constructor and reused by every insert call; its SQL and binder are in the
    * anonymous class below.
    */
   public final d.x.c_2 insertionAdapter;
   /**
    * Used by update for batches of models, each matched to its row by the model id.
    */
   public final d.x.b_2 updateAdapter;

   public TransmitterInfoDao(final RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new d.x.c_2(database) {
         @Override
         public String b() {
            // INSERT OR REPLACE makes a row whose key conflicts with an existing one replace it
            // instead of failing. nullif(?, 0) turns a bound id of 0 into NULL, so id 0 is written
            // as NULL while id 12 is written as 12.
            return "INSERT OR REPLACE INTO `transmitter_info_table`(`id`,`productType`,`appVersion`,`bluetoothVersion`,`factoryCode`,`firmwareVersion`,`insetSoftwareVersion`,`pairingCode`,`phoneModel`,`startSoc`,`stopTime`,`stopTimestamp`,`sysVersion`,`tsnStatus`,`transmitterLot`,`latestCode`,`coefficient`,`lotCodeId`,`recordsRemark`,`recordTime`,`recordTimestamp`,`startTime`,`startTimestamp`,`transmitterId`,`sensorId`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // binds every column of the model in insert order
         @Override
         public void d(d.z.a.f.f_2 statement, Object entity) {
            // The cast assumes the adapter only ever receives TransmitterInfoModel objects; any
            // other type throws ClassCastException.
            TransmitterInfoModel model = (TransmitterInfoModel) entity;
            // Placeholder numbers are 1-based and must follow the column list in the SQL above;
            // for example 24 is transmitterId and 25 is sensorId, so adding a column means
            // renumbering every later bind.
            statement.c.bindLong(1, model.getId());
            // Nullable strings bind NULL explicitly because Android's bindString rejects a null
            // value.
            if (model.getProductType() == null) {
               statement.c.bindNull(2);
            } else {
               statement.c.bindString(2, model.getProductType());
            }

            if (model.getAppVersion() == null) {
               statement.c.bindNull(3);
            } else {
               statement.c.bindString(3, model.getAppVersion());
            }

            if (model.getBluetoothVersion() == null) {
               statement.c.bindNull(4);
            } else {
               statement.c.bindString(4, model.getBluetoothVersion());
            }

            if (model.getFactoryCode() == null) {
               statement.c.bindNull(5);
            } else {
               statement.c.bindString(5, model.getFactoryCode());
            }

            if (model.getFirmwareVersion() == null) {
               statement.c.bindNull(6);
            } else {
               statement.c.bindString(6, model.getFirmwareVersion());
            }

            if (model.getInsetSoftwareVersion() == null) {
               statement.c.bindNull(7);
            } else {
               statement.c.bindString(7, model.getInsetSoftwareVersion());
            }

            if (model.getPairingCode() == null) {
               statement.c.bindNull(8);
            } else {
               statement.c.bindString(8, model.getPairingCode());
            }

            if (model.getPhoneModel() == null) {
               statement.c.bindNull(9);
            } else {
               statement.c.bindString(9, model.getPhoneModel());
            }

            if (model.getStartSoc() == null) {
               statement.c.bindNull(10);
            } else {
               statement.c.bindString(10, model.getStartSoc());
            }

            if (model.getStopTime() == null) {
               statement.c.bindNull(11);
            } else {
               statement.c.bindString(11, model.getStopTime());
            }

            // stopTimestamp is bound as text, unlike recordTimestamp and startTimestamp, which
            // bind as longs.
            if (model.getStopTimestamp() == null) {
               statement.c.bindNull(12);
            } else {
               statement.c.bindString(12, model.getStopTimestamp());
            }

            if (model.getSysVersion() == null) {
               statement.c.bindNull(13);
            } else {
               statement.c.bindString(13, model.getSysVersion());
            }

            if (model.getTsnStatus() == null) {
               statement.c.bindNull(14);
            } else {
               statement.c.bindString(14, model.getTsnStatus());
            }

            if (model.getTransmitterLot() == null) {
               statement.c.bindNull(15);
            } else {
               statement.c.bindString(15, model.getTransmitterLot());
            }

            if (model.getLatestCode() == null) {
               statement.c.bindNull(16);
            } else {
               statement.c.bindString(16, model.getLatestCode());
            }

            if (model.getCoefficient() == null) {
               statement.c.bindNull(17);
            } else {
               statement.c.bindString(17, model.getCoefficient());
            }

            if (model.getLotCodeId() == null) {
               statement.c.bindNull(18);
            } else {
               statement.c.bindString(18, model.getLotCodeId());
            }

            if (model.getRecordsRemark() == null) {
               statement.c.bindNull(19);
            } else {
               statement.c.bindString(19, model.getRecordsRemark());
            }

            if (model.getRecordTime() == null) {
               statement.c.bindNull(20);
            } else {
               statement.c.bindString(20, model.getRecordTime());
            }

            // The Long is unboxed for bindLong only after the null check, so a null timestamp is
            // stored as NULL instead of throwing.
            if (model.getRecordTimestamp() == null) {
               statement.c.bindNull(21);
            } else {
               statement.c.bindLong(21, model.getRecordTimestamp());
            }

            if (model.getStartTime() == null) {
               statement.c.bindNull(22);
            } else {
               statement.c.bindString(22, model.getStartTime());
            }

            if (model.getStartTimestamp() == null) {
               statement.c.bindNull(23);
            } else {
               statement.c.bindLong(23, model.getStartTimestamp());
            }

            if (model.getTransmitterId() == null) {
               statement.c.bindNull(24);
            } else {
               statement.c.bindString(24, model.getTransmitterId());
            }

            if (model.getSensorId() == null) {
               statement.c.bindNull(25);
            } else {
               statement.c.bindString(25, model.getSensorId());
            }

            // isSync is bound with no null branch, so every inserted row gets an explicit value; 0
            // marks a row that getUnsyncedTransmitters will return.
            statement.c.bindLong(26, model.getIsSync());
         }
      };
      // Binds the same 26 values as the insert adapter plus the id again as parameter 27, so both
      // binders must change together when a column is added.
      this.updateAdapter = new d.x.b_2(database) {
         @Override
         public String b() {
            // OR ABORT makes a constraint failure abort this statement, and a model whose id
            // matches no row changes nothing. For id 9 the text reads SET id = 9, ... WHERE id =
            // 9, so the key itself stays the same.
            return "UPDATE OR ABORT `transmitter_info_table` SET `id` = ?,`productType` = ?,`appVersion` = ?,`bluetoothVersion` = ?,`factoryCode` = ?,`firmwareVersion` = ?,`insetSoftwareVersion` = ?,`pairingCode` = ?,`phoneModel` = ?,`startSoc` = ?,`stopTime` = ?,`stopTimestamp` = ?,`sysVersion` = ?,`tsnStatus` = ?,`transmitterLot` = ?,`latestCode` = ?,`coefficient` = ?,`lotCodeId` = ?,`recordsRemark` = ?,`recordTime` = ?,`recordTimestamp` = ?,`startTime` = ?,`startTimestamp` = ?,`transmitterId` = ?,`sensorId` = ?,`isSync` = ? WHERE `id` = ?";
         }

         // binds every column, then the id again for the WHERE clause
         @Override
         public void d(d.z.a.f.f_2 statement, Object entity) {
            TransmitterInfoModel model = (TransmitterInfoModel) entity;
            statement.c.bindLong(1, model.getId());
            if (model.getProductType() == null) {
               statement.c.bindNull(2);
            } else {
               statement.c.bindString(2, model.getProductType());
            }

            if (model.getAppVersion() == null) {
               statement.c.bindNull(3);
            } else {
               statement.c.bindString(3, model.getAppVersion());
            }

            if (model.getBluetoothVersion() == null) {
               statement.c.bindNull(4);
            } else {
               statement.c.bindString(4, model.getBluetoothVersion());
            }

            if (model.getFactoryCode() == null) {
               statement.c.bindNull(5);
            } else {
               statement.c.bindString(5, model.getFactoryCode());
            }

            if (model.getFirmwareVersion() == null) {
               statement.c.bindNull(6);
            } else {
               statement.c.bindString(6, model.getFirmwareVersion());
            }

            if (model.getInsetSoftwareVersion() == null) {
               statement.c.bindNull(7);
            } else {
               statement.c.bindString(7, model.getInsetSoftwareVersion());
            }

            if (model.getPairingCode() == null) {
               statement.c.bindNull(8);
            } else {
               statement.c.bindString(8, model.getPairingCode());
            }

            if (model.getPhoneModel() == null) {
               statement.c.bindNull(9);
            } else {
               statement.c.bindString(9, model.getPhoneModel());
            }

            if (model.getStartSoc() == null) {
               statement.c.bindNull(10);
            } else {
               statement.c.bindString(10, model.getStartSoc());
            }

            if (model.getStopTime() == null) {
               statement.c.bindNull(11);
            } else {
               statement.c.bindString(11, model.getStopTime());
            }

            if (model.getStopTimestamp() == null) {
               statement.c.bindNull(12);
            } else {
               statement.c.bindString(12, model.getStopTimestamp());
            }

            if (model.getSysVersion() == null) {
               statement.c.bindNull(13);
            } else {
               statement.c.bindString(13, model.getSysVersion());
            }

            if (model.getTsnStatus() == null) {
               statement.c.bindNull(14);
            } else {
               statement.c.bindString(14, model.getTsnStatus());
            }

            if (model.getTransmitterLot() == null) {
               statement.c.bindNull(15);
            } else {
               statement.c.bindString(15, model.getTransmitterLot());
            }

            if (model.getLatestCode() == null) {
               statement.c.bindNull(16);
            } else {
               statement.c.bindString(16, model.getLatestCode());
            }

            if (model.getCoefficient() == null) {
               statement.c.bindNull(17);
            } else {
               statement.c.bindString(17, model.getCoefficient());
            }

            if (model.getLotCodeId() == null) {
               statement.c.bindNull(18);
            } else {
               statement.c.bindString(18, model.getLotCodeId());
            }

            if (model.getRecordsRemark() == null) {
               statement.c.bindNull(19);
            } else {
               statement.c.bindString(19, model.getRecordsRemark());
            }

            if (model.getRecordTime() == null) {
               statement.c.bindNull(20);
            } else {
               statement.c.bindString(20, model.getRecordTime());
            }

            if (model.getRecordTimestamp() == null) {
               statement.c.bindNull(21);
            } else {
               statement.c.bindLong(21, model.getRecordTimestamp());
            }

            if (model.getStartTime() == null) {
               statement.c.bindNull(22);
            } else {
               statement.c.bindString(22, model.getStartTime());
            }

            if (model.getStartTimestamp() == null) {
               statement.c.bindNull(23);
            } else {
               statement.c.bindLong(23, model.getStartTimestamp());
            }

            if (model.getTransmitterId() == null) {
               statement.c.bindNull(24);
            } else {
               statement.c.bindString(24, model.getTransmitterId());
            }

            if (model.getSensorId() == null) {
               statement.c.bindNull(25);
            } else {
               statement.c.bindString(25, model.getSensorId());
            }

            statement.c.bindLong(26, model.getIsSync());
            statement.c.bindLong(27, model.getId());
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * Sets isSync to 1 for the listed ids in one statement, and the WHERE clause leaves rows
    * already at 1 untouched. The SQL text is built on each call because the placeholder count
    * depends on the list size.
    */
   public void markSynced(List<String> ids) {
      this.database.b();
      StringBuilder builder = new StringBuilder();
      builder.append("UPDATE transmitter_info_table SET isSync=1 WHERE isSync =0 AND id IN (");
      // appends one placeholder per id
      d.x.q.c_2.a(builder, ids.size());
      builder.append(")");
      d.z.a.f.f_2 statement = this.database.d(builder.toString());
      // Binding starts at 1 and follows list order; for ids ["3", "7"] the text ends with IN
      // (?,?), with "3" bound to 1 and "7" to 2.
      int index = 1;

      for (String id : ids) {
         // A null entry binds NULL, which equals no id in an IN list, so it marks nothing.
         if (id == null) {
            statement.c.bindNull(index);
         } else {
            statement.c.bindString(index, id);
         }
         index++;
      }

      // statement.a() runs after database.c(). database.l() is reached only if statement.a()
      // returns, and database.g() runs in finally even when it throws.
      this.database.c();

      try {
         statement.a();
         this.database.l();
      } finally {
         this.database.g();
      }

   }

   /**
    * Returns rows still waiting for sync that also have a usable transmitter id and start
    * timestamp. A row with isSync 0 but transmitterId '' or startTimestamp 0 is left out. An empty
    * result gives an empty list, never null.
    */
   public List<TransmitterInfoModel> getUnsyncedTransmitters() {
      final d.x.i_2 query = d.x.i_2.e("SELECT * FROM transmitter_info_table WHERE isSync = 0 AND transmitterId IS NOT NULL AND transmitterId !='' AND startTimestamp IS NOT NULL AND startTimestamp > 0", 0);
      this.database.b();
      Cursor cursor = d.x.q.b_2.b(this.database, query, false);

      ArrayList<TransmitterInfoModel> list;
      try {
         // All 26 indices are computed once before the loop and reused for every row.
         int idIndex = d.q.i0.a.l(cursor, "id");
         int productTypeIndex = d.q.i0.a.l(cursor, "productType");
         int appVersionIndex = d.q.i0.a.l(cursor, "appVersion");
         int bluetoothVersionIndex = d.q.i0.a.l(cursor, "bluetoothVersion");
         int factoryCodeIndex = d.q.i0.a.l(cursor, "factoryCode");
         int firmwareVersionIndex = d.q.i0.a.l(cursor, "firmwareVersion");
         int insetSoftwareVersionIndex = d.q.i0.a.l(cursor, "insetSoftwareVersion");
         int pairingCodeIndex = d.q.i0.a.l(cursor, "pairingCode");
         int phoneModelIndex = d.q.i0.a.l(cursor, "phoneModel");
         int startSocIndex = d.q.i0.a.l(cursor, "startSoc");
         int stopTimeIndex = d.q.i0.a.l(cursor, "stopTime");
         int stopTimestampIndex = d.q.i0.a.l(cursor, "stopTimestamp");
         int sysVersionIndex = d.q.i0.a.l(cursor, "sysVersion");
         int tsnStatusIndex = d.q.i0.a.l(cursor, "tsnStatus");
         int transmitterLotIndex = d.q.i0.a.l(cursor, "transmitterLot");
         int latestCodeIndex = d.q.i0.a.l(cursor, "latestCode");
         int coefficientIndex = d.q.i0.a.l(cursor, "coefficient");
         int lotCodeIdIndex = d.q.i0.a.l(cursor, "lotCodeId");
         int recordsRemarkIndex = d.q.i0.a.l(cursor, "recordsRemark");
         int recordTimeIndex = d.q.i0.a.l(cursor, "recordTime");
         int recordTimestampIndex = d.q.i0.a.l(cursor, "recordTimestamp");
         int startTimeIndex = d.q.i0.a.l(cursor, "startTime");
         int startTimestampIndex = d.q.i0.a.l(cursor, "startTimestamp");
         int transmitterIdIndex = d.q.i0.a.l(cursor, "transmitterId");
         int sensorIdIndex = d.q.i0.a.l(cursor, "sensorId");
         int isSyncIndex = d.q.i0.a.l(cursor, "isSync");
         // Sized to the row count so the list does not grow while it fills.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            TransmitterInfoModel model = new TransmitterInfoModel();
            model.setId(cursor.getInt(idIndex));
            model.setProductType(cursor.getString(productTypeIndex));
            model.setAppVersion(cursor.getString(appVersionIndex));
            model.setBluetoothVersion(cursor.getString(bluetoothVersionIndex));
            model.setFactoryCode(cursor.getString(factoryCodeIndex));
            model.setFirmwareVersion(cursor.getString(firmwareVersionIndex));
            model.setInsetSoftwareVersion(cursor.getString(insetSoftwareVersionIndex));
            model.setPairingCode(cursor.getString(pairingCodeIndex));
            model.setPhoneModel(cursor.getString(phoneModelIndex));
            model.setStartSoc(cursor.getString(startSocIndex));
            model.setStopTime(cursor.getString(stopTimeIndex));
            model.setStopTimestamp(cursor.getString(stopTimestampIndex));
            model.setSysVersion(cursor.getString(sysVersionIndex));
            model.setTsnStatus(cursor.getString(tsnStatusIndex));
            model.setTransmitterLot(cursor.getString(transmitterLotIndex));
            model.setLatestCode(cursor.getString(latestCodeIndex));
            model.setCoefficient(cursor.getString(coefficientIndex));
            model.setLotCodeId(cursor.getString(lotCodeIdIndex));
            model.setRecordsRemark(cursor.getString(recordsRemarkIndex));
            model.setRecordTime(cursor.getString(recordTimeIndex));
            // One Long variable serves both nullable timestamps and is set again before each use,
            // so no value carries over from recordTimestamp to startTimestamp.
            Long timestamp;
            // isNull is checked first because getLong returns a primitive and cannot express NULL,
            // so without the check a missing timestamp would become a number.
            if (cursor.isNull(recordTimestampIndex)) {
               timestamp = null;
            } else {
               timestamp = cursor.getLong(recordTimestampIndex);
            }

            model.setRecordTimestamp(timestamp);
            model.setStartTime(cursor.getString(startTimeIndex));
            if (cursor.isNull(startTimestampIndex)) {
               timestamp = null;
            } else {
               timestamp = cursor.getLong(startTimestampIndex);
            }

            model.setStartTimestamp(timestamp);
            model.setTransmitterId(cursor.getString(transmitterIdIndex));
            model.setSensorId(cursor.getString(sensorIdIndex));
            model.setIsSync(cursor.getInt(isSyncIndex));
            list.add(model);
         }
      } finally {
         // The cursor is closed and query.r() called even when mapping a row throws.
         cursor.close();
         query.r();
      }

      return list;
   }

   /**
    * Writes one model through the insert adapter; an existing row with a conflicting key is
    * replaced rather than rejected.
    */
   public void insert(TransmitterInfoModel model) {
      this.database.b();
      this.database.c();

      try {
         this.insertionAdapter.e(model);
         this.database.l();
      } finally {
         this.database.g();
      }

   }

   /**
    * Rewrites each model's row by id. database.l() runs only after the whole list is processed, so
    * a throw partway through skips it for the entire batch.
    */
   public void update(List<TransmitterInfoModel> models) {
      this.database.b();
      this.database.c();

      try {
         this.updateAdapter.f(models);
         this.database.l();
      } finally {
         this.database.g();
      }

   }

   @Override
   public Cursor getTransmitterInfos() {
      final d.x.i_2 query = d.x.i_2.e("SELECT * FROM transmitter_info_table", 0);
      final Cursor cursor = this.database.query(query);
      return cursor;
   }
}
