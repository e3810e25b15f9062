// Stands for com.yalantis.ucrop.R (uCrop, not served): the library ids the app uses, from the app's R
package com.yalantis.ucrop;

public final class R {
    public static final class id {
        public static final int scrollView = com.infinovo.androidmixp3share.R.id.scrollView;
        public static final int time = com.infinovo.androidmixp3share.R.id.time;
    }
}
