package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import d.x.i_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BgReadingsCallable implements Callable {
    public final BgReadingDaoImpl dao;
    public final i_2 query;

    public BgReadingsCallable(BgReadingDaoImpl bgReadingDaoImpl, i_2 query) {
        this.dao = bgReadingDaoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.r();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = d.x.q.b_2.b(this.dao.database, this.query, false);
        try {
            int timeIndex = d.q.i0.a.l(cursor, "time");
            int timeStringIndex = d.q.i0.a.l(cursor, "timeString");
            int valueIndex = d.q.i0.a.l(cursor, "value");
            int idIndex = d.q.i0.a.l(cursor, "id");
            int byteArrayIndex = d.q.i0.a.l(cursor, "byteArray");
            int patientIdIndex = d.q.i0.a.l(cursor, "patientId");
            int rawValueIndex = d.q.i0.a.l(cursor, "rawValue");
            int sensorIdIndex = d.q.i0.a.l(cursor, "sensorId");
            int transmitterIdIndex = d.q.i0.a.l(cursor, "transmitterId");
            int unitsOfMeasureIndex = d.q.i0.a.l(cursor, "unitsOfMeasure");
            int trendIndex = d.q.i0.a.l(cursor, "trend");
            int sessionIdIndex = d.q.i0.a.l(cursor, "sessionId");
            int idWithinSessionIndex = d.q.i0.a.l(cursor, "idWithinSession");
            int readingCurrentIndex = d.q.i0.a.l(cursor, "readingCurrent");
            int isCalibrationIndex = d.q.i0.a.l(cursor, "isCalibration");
            int isSyncedIndex = d.q.i0.a.l(cursor, "isSynced");
            int startTimeIndex = d.q.i0.a.l(cursor, "startTime");
            int isAbnormalIndex = d.q.i0.a.l(cursor, "isAbnormal");
            int isWaitShowIndex = d.q.i0.a.l(cursor, "isWaitShow");
            int isGetInHistoryIndex = d.q.i0.a.l(cursor, "isGetInHistory");
            int startTimeZoneIndex = d.q.i0.a.l(cursor, "startTimeZone");
            int dataTimeZoneIndex = d.q.i0.a.l(cursor, "dataTimeZone");
            int isHistoryExportIndex = d.q.i0.a.l(cursor, "isHistoryExport");
            int waitUploadIndex = d.q.i0.a.l(cursor, "waitUpload");
            int cvIndex = d.q.i0.a.l(cursor, "cv");
            int abnormalTypeIndex = d.q.i0.a.l(cursor, "abnormalType");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                BgReading bgReading = new BgReading(cursor.getLong(timeIndex), cursor.getDouble(valueIndex));
                bgReading.timeString = cursor.getString(timeStringIndex);
                bgReading.id = cursor.getString(idIndex);
                bgReading.byteArray = cursor.getString(byteArrayIndex);
                bgReading.patientId = cursor.getString(patientIdIndex);
                bgReading.rawValue = cursor.getInt(rawValueIndex);
                bgReading.sensorId = cursor.getString(sensorIdIndex);
                bgReading.transmitterId = cursor.getString(transmitterIdIndex);
                bgReading.unitsOfMeasure = cursor.getString(unitsOfMeasureIndex);
                bgReading.trend = cursor.getDouble(trendIndex);
                bgReading.sessionId = cursor.getInt(sessionIdIndex);
                bgReading.idWithinSession = cursor.getInt(idWithinSessionIndex);
                bgReading.readingCurrent = cursor.getDouble(readingCurrentIndex);
                bgReading.isCalibration = cursor.getInt(isCalibrationIndex) != 0;
                bgReading.isSynced = cursor.getInt(isSyncedIndex) != 0;
                bgReading.startTime = cursor.getLong(startTimeIndex);
                bgReading.isAbnormal = cursor.getInt(isAbnormalIndex) != 0;
                bgReading.isWaitShow = cursor.getInt(isWaitShowIndex) != 0;
                bgReading.isGetInHistory = cursor.getInt(isGetInHistoryIndex) != 0;
                bgReading.startTimeZone = cursor.getDouble(startTimeZoneIndex);
                bgReading.dataTimeZone = cursor.getDouble(dataTimeZoneIndex);
                bgReading.isHistoryExport = cursor.getInt(isHistoryExportIndex) != 0;
                bgReading.waitUpload = cursor.getInt(waitUploadIndex) != 0;
                bgReading.cv = cursor.getDouble(cvIndex);
                bgReading.abnormalType = cursor.getInt(abnormalTypeIndex);
                arrayList.add(bgReading);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
