// Stands for com.luck.picture.lib.R (PictureSelector, not served): the library resources the app uses, from the app's R
package com.luck.picture.lib;

public final class R {
    public static final class drawable {
        public static final int ps_image_placeholder = com.infinovo.androidmixp3share.R.drawable.ps_image_placeholder;
    }
}
