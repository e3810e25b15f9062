/*
 * Handles a tap on an export row's download button by checking storage permission on older Android
 * versions, then building an .xls workbook for the row's session through ExcelExporter. The result
 * is reported in a dialog. On success the path is saved and handed to ShareExcelClickListener,
 * while a failure dialog closes with DismissClickListener. Context always comes from the shared
 * ExportHistoryAdapter.
 */
package app.export;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.export.excel.ExcelExporter;
import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

import d.b.c.h_2;
import d.h.b.b_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ExportClickListener implements View.OnClickListener {
    public final ExportHistoryAdapter adapter;
    public final CgmSessionModel session;

    public ExportClickListener(ExportHistoryAdapter adapter, CgmSessionModel session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        ExportHistoryAdapter adapter = this.adapter;
        boolean isPermission = true;
        boolean needShow = false;
        // Permission is checked only below API 30 (R). From R upward isPermission stays true and
        // the export runs straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (adapter.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
                // When b_2.c_2.c returns true, the flow ends in the settings dialog below.
                // Otherwise the request goes out with code 1234 and this click does nothing more,
                // so the user taps again after granting.
                if (b_2.c_2.c(MyApplication.instance.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    needShow = true;
                } else {
                    // No explanation needed, we can request the permission.
                    b_2.b(MyApplication.instance.currentActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
                }
            }
        }

        if (isPermission) {
            final CgmSessionModel session = this.session;
            String path;

            // Export is refused with a toast when this row is the session stored in PrefsHelper
            // (same transmitter id and start time) and get_history_data_ing is true. A null id or
            // a stored time of 0 lets the export go ahead.
            if (session.getTransmitterId() != null && PrefsHelper.getTransmitterId(this.adapter.context) != null &&
                    PrefsHelper.getSessionStartTime(this.adapter.context) != 0 && session.getTransmitterId().equals(PrefsHelper.getTransmitterId(this.adapter.context))
                    && session.getStartTime() == PrefsHelper.getSessionStartTime(this.adapter.context) &&
                    PrefsHelper.getBoolean2(this.adapter.context, "get_history_data_ing", false)) {
                Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.reading_history_later), Toast.LENGTH_SHORT).show();
            } else {
                String transmitterId = session.getTransmitterId();
                // getStartTime() is treated as seconds and scaled to milliseconds, e.g. 90 becomes
                // 90000. The second file-name stamp is the current time.
                long sessionStartTimeMsec = TimeUnit.SECONDS.toMillis(session.getStartTime());

                String sessionBeginDateString = ExcelExporter.formatFileTimestamp(sessionStartTimeMsec);
                String sessionEndDateString = ExcelExporter.formatFileTimestamp(System.currentTimeMillis());
                String fileName = ExcelExporter.buildExportFileName(
                        adapter.context,
                        sessionBeginDateString,
                        sessionEndDateString
                );

                File extExportDir = new File(adapter.context.getExternalFilesDir("GlunovoExports"), "");
                if (!extExportDir.exists()) {
                    extExportDir.mkdirs();
                }
                // The template is written outside the try block. Only exportData and the steps
                // after it lead to the export_file_error dialog when they throw.
                ExcelExporter.createWorkbookTemplate(extExportDir.getPath() + "/", fileName, adapter.context, session);
                try {
                    path = extExportDir.getAbsolutePath() + "/" + fileName + ".xls";
                    ExcelExporter.exportData(path, adapter.context, transmitterId, sessionStartTimeMsec);
                    // The saved path is the one the OK button's ShareExcelClickListener opens, and
                    // it is also shown in the success message.
                    PrefsHelper.putString2(adapter.context, "last_export_path", path);
                    h_2.a builder = new h_2.a(adapter.context, R.style.AlertDialogTheme);
                    builder.e(R.string.ok, new ShareExcelClickListener(adapter, path));

                    String msg = adapter.context.getResources().getString(R.string.success_export_alert) + path + "!";
                    builder.setMessage(msg);
                    builder.i();

                } catch (Exception e) {
                    h_2.a builder = new h_2.a(adapter.context, R.style.AlertDialogTheme);

                    builder.e(R.string.ok, DismissClickListener.instance);
                    String msg = adapter.context.getResources().getString(R.string.export_file_error);
                    builder.setMessage(msg);
                    builder.i();
                    e.printStackTrace();
                }
            }
        } else if (needShow) {
            // Permission is missing and b_2.c_2.c returned true. The dialog explains the need and
            // its button opens the app's settings page.
            h_2.a builder = new h_2.a(adapter.context,R.style.AlertDialogTheme);
            builder.setTitle(adapter.context.getResources().getString(R.string.permission_needed));
            builder.setMessage(adapter.context.getResources().getString(R.string.storage_permission_rationale));
            String buttonText = adapter.context.getResources().getString(R.string.go_to_settings);
            SettingsClickListener settingsListener = new SettingsClickListener(adapter);
            builder.setPositiveButton(buttonText, settingsListener);
            builder.i();
        }
    }
}
