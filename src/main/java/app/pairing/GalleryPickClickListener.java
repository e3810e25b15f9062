/*
 * Handles the gallery button on the first QR screen. It checks each entry of GALLERY_PERMISSIONS
 * and then either asks for all of them or opens the system image picker. The picker's result
 * returns to the activity under pickImageRequestCode.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final QRActivity activity;

    public GalleryPickClickListener(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public final void onClick(View view) {
        QRActivity qRActivity = this.activity;
        String[] permissions = QRActivity.GALLERY_PERMISSIONS;
        boolean allGranted = true;
        for (String permission : permissions) {
            // One non-zero result is enough to ask again, so the loop stops at the first
            // permission that fails the check.
            if (d.h.c.a.a(qRActivity.getApplicationContext(), permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            d.h.b.b_2.b(qRActivity, permissions, 0);
        } else {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION
            intent.addFlags(3);
            qRActivity.startActivityForResult(intent, qRActivity.pickImageRequestCode);
        }
    }
}
