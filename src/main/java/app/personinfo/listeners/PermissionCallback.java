/*
 * Receives the outcome of a permission request for the avatar in PersonInfoFragment. When
 * permission is granted it opens the PictureSelector gallery for a single image, using
 * ImageCropEngine and GlideImageEngine, and hands the pick to an AvatarPickResultListener. When
 * permission is denied it shows the denied permissions in a long toast and sets the main view
 * model's needIgnoreFlash flag to false.
 */
package app.personinfo.listeners;

import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment;
import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment.AvatarClickListener;

import android.widget.Toast;

import app.export.excel.ImageCropEngine;
import app.export.excel.GlideImageEngine;

import com.infinovo.androidmixp3share.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.List;

public final class PermissionCallback implements e.m.a.c.d_2 {

    public final AvatarClickListener host;

    public PermissionCallback(AvatarClickListener host) {
        this.host = host;
    }

    // Result of the permission request: open the gallery or report the denied permissions
    @Override
    public final void a(boolean permissionGranted, List permissions, List deniedPermissions) {
        if (permissionGranted) {
            PersonInfoFragment fragment = host.fragment;
            PictureSelector.create(fragment).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
                    .setCropEngine(new ImageCropEngine()).setImageEngine(GlideImageEngine.getInstance())
                    .forResult(new AvatarPickResultListener(fragment));
        } else {
            // The denied list is appended through its toString, so a list of two entries appears
            // as [a, b] after the message.
            Toast.makeText(host.fragment.requireActivity(), host.fragment.getResources().getString(R.string.permission_close) + deniedPermissions, Toast.LENGTH_LONG).show();
            host.fragment.mainViewModel.setNeedIgnoreFlash(false);
        }
    }
}
