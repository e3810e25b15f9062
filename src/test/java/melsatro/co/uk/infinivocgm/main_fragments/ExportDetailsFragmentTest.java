/*
 * Robolectric tests for the exported-files page. Each test opens the page from settings through
 * StatsFixture. The first test puts files with chosen modification times into the app's external
 * "GlunovoExports" folder. It then checks that only the .xls workbooks are listed, newest first,
 * and that tapping one starts a share intent. The second test feeds a refused storage-permission
 * result to the fragment and follows the dialog it shows to the app's system settings page. The
 * fixture's database is closed after every test.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.infinovo.androidmixp3share.R;

import java.io.File;
import java.io.IOException;

import melsatro.co.uk.infinivocgm.statistics.StatsFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExportDetailsFragmentTest {
    @After
    public void close() {
        // Runs after each test, whether it passed or failed, so no test starts with the database
        // the previous one left open.
        StatsFixture.closeDatabase();
    }

    /**
     * Makes an empty file in the app-specific external folder and stamps its modification time.
     * The assertions fail if the file already exists, because createNewFile returns false, or if
     * the time can't be set. The result of mkdirs is ignored because the folder may already be
     * there.
     */
    private static void exported(String name, long modified) throws IOException {
        File dir = context().getExternalFilesDir("GlunovoExports");
        dir.mkdirs();
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(modified));
    }

    @Test
    public void listsTheExportedWorkbooksNewestFirstAndSharesOne() throws IOException {
        // Only the order of the times matters: old is before new, and the .txt gets the latest
        // time, so it would be listed first if it were not filtered out.
        exported("F18-old.xls", 1_600_000_000_000L);
        exported("F18-new.xls", 1_700_000_000_000L);
        exported("notes.txt", 1_800_000_000_000L); // not an export

        ExportDetailsFragment fragment = StatsFixture.openFromSettings(R.string.exported_files, ExportDetailsFragment.class);
        // Waits for exactly two laid-out rows, since the .txt file would make a third.
        await(() -> fragment.recyclerView.getChildCount() == 2);
        View newest = fragment.recyclerView.getChildAt(0);
        assertEquals("F18-new.xls", ((TextView) newest.findViewById(R.id.hint)).getText().toString());
        assertEquals("F18-old.xls", ((TextView) fragment.recyclerView.getChildAt(1).findViewById(R.id.hint)).getText().toString());

        newest.findViewById(R.id.tv_report_dowload).performClick();
        // Robolectric records the started activity instead of launching it, so the share intent
        // can be read back here.
        Intent share = shadowOf(context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/vnd.ms-excel", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI with the read-grant flag lets the receiving app open the workbook without
        // a raw file path.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("F18-new.xls"));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aRefusedStoragePermissionLeadsToTheAppSettings() {
        ExportDetailsFragment fragment = StatsFixture.openFromSettings(R.string.exported_files, ExportDetailsFragment.class);
        // Calls the permission callback directly with a denied result instead of going through a
        // real permission prompt.
        fragment.onRequestPermissionsResult(ExportDetailsFragment.REQUEST_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted to the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(context()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context().getPackageName(), settings.getData().toString());
    }
}
