package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.ExportDetailsFragment;
import melsatro.co.uk.infinivocgm.models.ExportFileInfo;

import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

public final class ExportShareClickListener implements View.OnClickListener {
    public final ExportAdapter.ExportViewHolder holder;

    public ExportShareClickListener(ExportAdapter.ExportViewHolder exportViewHolder) {
        this.holder = exportViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ExportAdapter.ExportViewHolder exportViewHolder = this.holder;
        ExportAdapter adapter = exportViewHolder.adapter;
        ExportAdapter.ExportListener listener = adapter.listener;
        ExportFileInfo info = adapter.exports.get(exportViewHolder.getAdapterPosition());
        Fragment fragment = ((ExportDetailsListener) listener).fragment;
        String filePath = info.getFilePath();
        int requestCode = ExportDetailsFragment.REQUEST_CODE;
        // share the exported file through the FileProvider
        File file = new File(filePath);
        Uri uriForFile = FileProvider.getUriForFile(fragment.getContext(), "com.example.app.providerp3", file);
        d.o.b.m_2 activity = fragment.getActivity();
        d.h.b.z shareBuilder = new d.h.b.z(activity);
        shareBuilder.b = null;
        if (uriForFile != null) {
            (shareBuilder.b = new ArrayList<>()).add(uriForFile);
        }
        shareBuilder.a.setType("text/*");
        fragment.startActivity(shareBuilder.a().setDataAndType(uriForFile, "application/vnd.ms-excel").addFlags(1));
    }
}
