/*
 * Runs a prepared transmitter_info_table query against the database of a TransmitterInfoDao each
 * time it is called, and turns every result row into a TransmitterInfoModel. It uses the same
 * column mapping as TransmitterInfoDao.getUnsyncedTransmitters. The caller supplies the statement
 * and so decides which rows come back. call() closes only its cursor and leaves the statement in
 * place, so one instance can run the same query again on each call.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Declared as a raw Callable, so call() returns Object and callers must cast the result to a list
 * of TransmitterInfoModel.
 */
public class TransmitterInfoQuery implements Callable {
   /**
    * Owned by this instance for its whole life; call() reuses it and never releases it.
    */
   public final d.x.i_2 statement;
   /**
    * Only its database field is used here.
    */
   public final TransmitterInfoDao dao;

   public TransmitterInfoQuery(TransmitterInfoDao dao, d.x.i_2 statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Object call() {
      // Unlike TransmitterInfoDao's own reads, this read is not preceded by a database.b() call.
      Cursor cursor = d.x.q.b_2.b(this.dao.database, this.statement, false);

      ArrayList<TransmitterInfoModel> list;
      try {
         // Indices are computed once per call and reused for every row. Changing the column list
         // means updating both this mapping and the one in TransmitterInfoDao.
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
         // Presized to the row count; an empty result yields an empty list.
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
            // A nullable Long keeps a NULL timestamp as null, whereas getLong alone would return a
            // number instead.
            Long timestamp;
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
         // Only the cursor is closed, even when mapping throws; the statement stays usable for
         // later calls.
         cursor.close();
      }

      return list;
   }

   // the query is released only when this callable is collected
   @Override
   public void finalize() {
      this.statement.r();
   }
}
