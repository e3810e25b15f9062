/*
 * Crops an image picked on the second QR screen with UCrop. It grants access to the source URI,
 * sets UCropImageLoader as the image loader and opens the crop screen from the picker's fragment.
 * The cropped result therefore returns to that fragment under request code i, and uri2 is where
 * UCrop writes it.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.UCropImageLoader;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.ble.cgm.CalibrationCodeChecker;

import com.infinovo.androidmixp3share.R;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

public final class PictureCropEngine implements CropFileEngine {
    public final QR2Activity activity;

    public PictureCropEngine(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public final void onStartCrop(Fragment fragment, Uri uri, Uri uri2, ArrayList arrayList, int i) {
        QR2Activity qR2Activity = this.activity;
        CalibrationCodeChecker.grantUriPermission(MyApplication.context, uri);
        UCrop of = UCrop.of(uri, uri2);
        of.setImageEngine(new UCropImageLoader(qR2Activity));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        // With the bottom controls hidden and free-style cropping enabled, the crop frame can take
        // any shape; the toolbar and status bar both take colorPrimary.
        options.setHideBottomControls(true);
        options.setToolbarColor(d.h.c.a.d_2.a(qR2Activity, R.color.colorPrimary));
        options.setStatusBarColor(d.h.c.a.d_2.a(qR2Activity, R.color.colorPrimary));
        options.setFreeStyleCropEnabled(true);
        of.withOptions(options);
        of.start(fragment.getActivity(), fragment, i);
    }
}
