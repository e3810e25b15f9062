/*
 * Handles the gallery button on the second QR screen. If any entry of GALLERY_PERMISSIONS is not
 * granted, it asks for all of them; otherwise it opens the PictureSelector image gallery. Only one
 * image can be picked. The image passes through PictureCropEngine for cropping and
 * SandboxUriToFileEngine, is loaded with Glide and is delivered to PictureResultListener.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.PictureResultListener;
import melsatro.co.uk.infinivocgm.SandboxUriToFileEngine;

import android.view.View;

import app.export.excel.GlideImageEngine;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public final class OpenGalleryClickListener implements View.OnClickListener {
    public final QR2Activity activity;

    public OpenGalleryClickListener(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public final void onClick(View view) {
        QR2Activity qR2Activity = this.activity;
        String[] permissions = QR2Activity.GALLERY_PERMISSIONS;
        boolean allGranted = true;
        for (String permission : permissions) {
            // The loop stops at the first permission whose check returns non-zero.
            if (d.h.c.a.a(qR2Activity.getApplicationContext(), permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            d.h.b.b_2.b(qR2Activity, permissions, 0);
        } else {
            PictureSelector.create(qR2Activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
                    .setCropEngine(new PictureCropEngine(qR2Activity)).setImageEngine(GlideImageEngine.getInstance())
                    .setSandboxFileEngine(new SandboxUriToFileEngine(qR2Activity))
                    .forResult(new PictureResultListener(qR2Activity));
        }
    }
}
