/*
 * Lists the .xls files in the app-specific external GlunovoExports directory and re-reads that
 * directory on every resume, so files exported in the meantime show up. onCreateView gives the
 * adapter the exports list. loadExports then clears and refills that same list object and notifies
 * the adapter, so the field must never be reassigned. Below Android 11 the permission answer
 * arrives in onRequestPermissionsResult, which loads the list when the permission is granted.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.infinovo.androidmixp3share.R;
import app.ui.handlers.AppSettingsClickListener;
import app.ui.handlers.ExportDetailsAdapter;
import app.ui.handlers.ExportFileDateComparator;
import app.ui.handlers.ExportFragmentCallback;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import melsatro.co.uk.infinivocgm.models.ExportFileInfo;

// The exported Excel reports (files in the app's GlunovoExports folder), newest first; each can be shared. Before
// Android 11 reading them needs the storage permission: refused, a dialog leads to the app's settings.
public class ExportDetailsFragment extends Fragment {
    /**
     * Tags the storage request made in onCreate, so onRequestPermissionsResult ignores results
     * that belong to any other request.
     */
    public static final int REQUEST_CODE = 1001;

    public final List<ExportFileInfo> exports = new ArrayList<>();
    public RecyclerView recyclerView;
    public ExportDetailsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // loadExports ends by notifying this adapter, so the adapter has to exist first; onResume
        // comes after onCreateView, which keeps that order on the usual path.
        adapter = new ExportDetailsAdapter(exports, new ExportFragmentCallback(this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    // asked once when the screen opens: asked on each resume, the system's own dialog closing would ask again
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && requireContext().checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadExports();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty grantResults array, as when the request is cancelled, counts as a refusal and
        // also opens the settings dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadExports();
        } else {
            new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.permission_needed)
                    .setMessage(R.string.storage_permission_rationale)
                    .setPositiveButton(R.string.go_to_settings, new AppSettingsClickListener(this))
                    .show();
        }
    }

    public void loadExports() {
        exports.clear();
        // A null directory (external storage unavailable) or a null listing leaves the list empty,
        // and the adapter is still notified, so stale rows disappear.
        File dir = requireContext().getExternalFilesDir("GlunovoExports");
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The suffix test is case-sensitive: report.xls is listed, but report.XLS and
                // report.xlsx are not, and subdirectories are skipped.
                if (file.isFile() && file.getName().endsWith(".xls")) {
                    exports.add(new ExportFileInfo(file.getName(), file.lastModified(), file.getAbsolutePath()));
                }
            }
        }
        Collections.sort(exports, new ExportFileDateComparator(this));
        adapter.notifyDataSetChanged();
    }
}
