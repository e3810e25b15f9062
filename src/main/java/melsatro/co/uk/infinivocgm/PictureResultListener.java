/*
 * Receives the picture selector's result and hands the path of the first chosen item to the
 * activity's decodeImage for QR decoding; a cancelled pick does nothing.
 */
package melsatro.co.uk.infinivocgm;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureResultListener implements OnResultCallbackListener<LocalMedia> {

    private final QR2Activity activity;

    public PictureResultListener(QR2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result)
    {
        activity.decodeImage(result.get(0).getAvailablePath());
    }

    @Override
    public void onCancel() {

    }

}
