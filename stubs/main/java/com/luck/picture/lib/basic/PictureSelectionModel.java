// Replacement for com.luck.picture.lib.basic.PictureSelectionModel (PictureSelector, not served): the options of one pick
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionModel {
    public final FragmentActivity activity;
    public final int mimeType;
    public int maxSelectNum = 1;
    public CropFileEngine cropEngine;
    public ImageEngine imageEngine;
    public UriToFileTransformEngine sandboxFileEngine;

    PictureSelectionModel(FragmentActivity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        this.sandboxFileEngine = engine;
        return this;
    }

    /** starts the pick; the listener gets the picked (and cropped) image */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // A null listener is accepted here, whereas PictureSelector's forResult throws a
        // NullPointerException for one.
        PictureSelectorFragment fragment = new PictureSelectorFragment();
        fragment.model = this;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PictureSelectorFragment.TAG).commitAllowingStateLoss();
    }
}
