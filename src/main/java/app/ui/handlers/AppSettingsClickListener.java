/*
 * Dialog button handler that opens the system application-details settings screen for this app's
 * own package, launched from the export details fragment.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.ExportDetailsFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final ExportDetailsFragment fragment;

    public AppSettingsClickListener(ExportDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // This will open App setting screen
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The package URI holds this app's package name, which decides whose details screen opens.
        // getContext() is null once the fragment is detached, so this relies on the fragment still
        // being attached.
        intent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        fragment.startActivity(intent);
        return;
    }
}
