/*
 * Turns a list of CGM sessions into ExportRecords, one per session in input order, each pairing
 * the session with a reading looked up by transmitter id and start time. Each session also gets
 * its transmitter serial number from AppPrefs. Sessions not started on this device get their
 * factory-code fields and sensor id copied from the matching session this device recorded. All
 * database work runs synchronously inside apply.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.WearHisRecordFragment;
import melsatro.co.uk.infinivocgm.main_fragments.WearHisRecordFragment.RecordsCallback;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.util.Log;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CgmSessionDao;
import app.db.dao.TransmitterDaoMarker;
import app.export.excel.AppPrefs;
import app.export.ExportRecord;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CgmSessionMapper implements Function {
    public final RecordsCallback owner;

    public CgmSessionMapper(RecordsCallback owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) {
        List<CgmSessionModel> list = (List) obj;
        ArrayList arrayList = new ArrayList();
        for (CgmSessionModel cgmSessionModel : list) {
            String transmitterId = cgmSessionModel.getTransmitterId();
            // getContext() can be null once the fragment is detached, while requireContext() on
            // the next line throws IllegalStateException in that case.
            cgmSessionModel.setTransmitterSerialNumber(AppPrefs.getTransmitterLotBySn(this.owner.fragment.getContext(), transmitterId));
            TransmitterDaoMarker transmitterBuckledExceptionDao = InfinovoDb.getDatabase(this.owner.fragment.requireContext()).bgReadingDao();
            // The session start time is in seconds and is converted to milliseconds for the
            // reading query, e.g. 1000 s becomes 1000000 ms.
            long millis = TimeUnit.SECONDS.toMillis(cgmSessionModel.getStartTime());
            BgReadingDaoImpl bgReadingDaoImpl = (BgReadingDaoImpl) transmitterBuckledExceptionDao;
            BgReading reading = bgReadingDaoImpl.getLatestReading(transmitterId, millis);
            ExportRecord exportRecord = new ExportRecord();
            exportRecord.session = cgmSessionModel;
            exportRecord.reading = reading;
            // The record holds the same session object, so the factory data copied below still
            // shows up in it.
            arrayList.add(exportRecord);
            // sessions started elsewhere take their factory data from this device's copy
            if (!cgmSessionModel.isStartByThisDevice()) {
                long startTime = cgmSessionModel.getStartTime();
                CgmSessionDao cgmSessionDao = InfinovoDb.getDatabase(MyApplication.instance.getApplicationContext()).cgmSessionDao();
                // This lookup passes the start time in seconds, unlike the reading query above.
                CgmSessionModel deviceSession = cgmSessionDao.getSessionStartedByThisDevice(transmitterId, startTime);
                Log.i(WearHisRecordFragment.TAG, String.format("getAllCgmModel cgmSessionId=%s, transmitterId=%s, cgmSessionStartByThisDeviceId=%s", Integer.valueOf(cgmSessionModel.getId()), transmitterId, deviceSession == null ? null : Integer.valueOf(deviceSession.getId())));
                // When no matching session is found, the session keeps its own factory values.
                if (deviceSession != null) {
                    cgmSessionModel.setFactoryCodeOriginal(deviceSession.getFactoryCodeOriginal());
                    cgmSessionModel.setFactoryCode(deviceSession.getFactoryCode());
                    cgmSessionModel.setFactoryCodeCoefficient(deviceSession.getFactoryCodeCoefficient());
                    cgmSessionModel.setSensorId(deviceSession.getSensorId());
                }
            }
        }
        return arrayList;
    }
}
