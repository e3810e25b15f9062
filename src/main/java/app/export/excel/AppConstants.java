package app.export.excel;

import melsatro.co.uk.infinivocgm.util.MyApplication;

public class AppConstants {

    public static final int DEFAULT_TYPE;
    // read by the screens only to have this class set up (the shared image folder made) before they go on
    public static int appFrom, appId, mode, value;

    static {
        DEFAULT_TYPE = 0;
        // Called for its effect: getExternalFilesDir creates the folder, and the returned path is
        // discarded.
        MyApplication.appContext.getExternalFilesDir("shareStoreImg").getAbsolutePath();
    }
}
