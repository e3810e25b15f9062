/*
 * Shared, stateless consumer that records each integer from a stream as a new
 * TransmitterInfoModel. It stores the integer as startSoc text with tsnStatus "0" and passes the
 * model to insertTransmitterInfo.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;

import g.a.r.Consumer;

public final class TransmitterInfoInserter implements Consumer {
    public static final TransmitterInfoInserter INSTANCE = new TransmitterInfoInserter();

    public TransmitterInfoInserter() {
    }

    @Override
    public final void accept(Object o) {
        Integer num = (Integer) o;
        String tag;
        tag = SensorWarmupFragment.TAG;
        TransmitterInfoModel transmitterInfoModel = new TransmitterInfoModel();
        // toString on the unboxed value means a null input throws here, before anything is
        // inserted.
        transmitterInfoModel.setStartSoc(num.toString());
        transmitterInfoModel.setTsnStatus("0");
        TransmitterInfoModel.insertTransmitterInfo(transmitterInfoModel);
    }
}
