/*
 * Records a transmitter info entry from a model-number command result, logging the result text
 * first in every case. When the text is non-empty, a TransmitterInfoModel gets status 2, the
 * current time as formatted stop time and millisecond stop timestamp, and the static
 * CGMService.lastRssi as start SOC. Its remark is set to the text before the model is inserted.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.models.ble.TransmitterModelNumberCommand;

import android.text.TextUtils;
import android.util.Log;

public class TransmitterInfoRecorder implements g.a.r.e_2 {

    public TransmitterInfoRecorder(CGMService service) {
    }

    @Override
    public void accept(Object o) {
        TransmitterModelNumberCommand cmd = (TransmitterModelNumberCommand) o;

        String data = cmd.getResult();
        Log.i("CgmService", "recordTransmitterInfoExceptionS01 data=" + data);
        // TextUtils.isEmpty is true for both null and the empty string, so neither inserts a
        // record.
        if (!TextUtils.isEmpty(data)) {
            //generate Transmitter info
            TransmitterInfoModel transmitterInfoModel = new TransmitterInfoModel();
            transmitterInfoModel.setTsnStatus("2");
            // Each of these lines reads the clock separately, so the formatted stop time and the
            // timestamp can differ by a few milliseconds.
            transmitterInfoModel.setStopTime(transmitterInfoModel.format.format(System.currentTimeMillis()));
            transmitterInfoModel.setStopTimestamp(System.currentTimeMillis() + "");
            transmitterInfoModel.setStartSoc(CGMService.lastRssi);
            transmitterInfoModel.setRecordsRemark(data);
            TransmitterInfoModel.insertTransmitterInfo(transmitterInfoModel);
        }
    }
}
