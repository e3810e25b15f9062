/*
 * Logs a successful setTransmitterLotWithSn result under the tag "SharedPrefs", serialising the
 * TransmitterInfoModel to JSON with Gson so its fields appear in the log; one stateless INSTANCE
 * is shared.
 */
package app.export.excel;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;

import android.util.Log;

import com.google.gson.Gson;

import g.a.r.e_2;

public final class TransmitterSetSuccessConsumer implements e_2 {
    public static final TransmitterSetSuccessConsumer INSTANCE = new TransmitterSetSuccessConsumer();
    @Override public final void accept(Object e) {
        TransmitterInfoModel model = (TransmitterInfoModel)e;
        String tag = "SharedPrefs";
        String message = "setTransmitterLotWithSn rx success; transmitterInfoModel=" + new Gson().toJson(model);
        Log.i(tag, message);
    }
}
