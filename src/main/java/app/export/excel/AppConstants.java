package app.export.excel;

import melsatro.co.uk.infinivocgm.util.MyApplication;

public class AppConstants {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        MyApplication.appContext.getExternalFilesDir("shareStoreImg").getAbsolutePath();
    }
}
