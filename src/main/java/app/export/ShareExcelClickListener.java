/*
 * Button listener for the export success dialog. It closes the dialog and sends the saved .xls
 * file to another app through an intent whose URI comes from a FileProvider.
 */
package app.export;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.export.excel.GlucoseUnits;

import d.h.b.z;

import java.io.File;
import java.util.ArrayList;

public final class ShareExcelClickListener implements DialogInterface.OnClickListener {
    public final ExportHistoryAdapter adapter;
    public final String filePath;

    public ShareExcelClickListener(ExportHistoryAdapter adapter, String filePath) {
        this.adapter = adapter;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExportHistoryAdapter adapter = this.adapter;
        String filePath = this.filePath;
        dialog.dismiss();
        File file = new File(filePath);
        // The provider authority comes from the ShareProviderName config entry. getUriForFile
        // throws IllegalArgumentException for a file outside the provider's configured paths.
        Uri fileUri = FileProvider.getUriForFile(adapter.context, GlucoseUnits.getConfigString(adapter.context, "ShareProviderName"), file);
        z builder = new z(MyApplication.instance.currentActivity);
        builder.setStream(fileUri);
        builder.setType("text/*");
        // setDataAndType overrides any earlier type with the Excel MIME type. The read grant lets
        // the receiver open the content URI.
        Intent intent =builder.a().setDataAndType(fileUri, "application/vnd.ms-excel").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MyApplication.instance.currentActivity.startActivity(intent);
    }
}
