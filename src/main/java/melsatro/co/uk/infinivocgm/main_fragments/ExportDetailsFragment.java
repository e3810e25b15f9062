package melsatro.co.uk.infinivocgm.main_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.handlers.ExportDetailsAdapter;
import app.ui.handlers.ExportFileDateComparator;
import app.ui.handlers.ExportFragmentCallback;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import melsatro.co.uk.infinivocgm.models.ExportFileInfo;

// The exported Excel reports (files in the app's GlunovoExports folder), newest first; each can be shared.
public class ExportDetailsFragment extends Fragment {
    public static final int REQUEST_CODE = 1001;

    public final List<ExportFileInfo> exports = new ArrayList<>();
    public RecyclerView recyclerView;
    public ExportDetailsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ExportDetailsAdapter(exports, new ExportFragmentCallback(this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadExports();
    }

    public void loadExports() {
        exports.clear();
        File dir = requireContext().getExternalFilesDir("GlunovoExports");
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".xls")) {
                    exports.add(new ExportFileInfo(file.getName(), file.lastModified(), file.getAbsolutePath()));
                }
            }
        }
        Collections.sort(exports, new ExportFileDateComparator(this));
        adapter.notifyDataSetChanged();
    }
}
