/*
 * Dialog button listener that opens the system app-details screen for this package, where storage
 * permission can be granted by hand.
 */
package app.export;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsClickListener implements DialogInterface.OnClickListener{
    public final ExportHistoryAdapter adapter;

    public SettingsClickListener(ExportHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A package-scheme URI with the app's own name selects the app to show. The intent starts
        // from the current activity, not the adapter context.
        i.setData(Uri.fromParts("package", adapter.context.getPackageName(), null));
        MyApplication.instance.currentActivity.startActivity(i);
    }
}
