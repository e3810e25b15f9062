/*
 * Shares an exported file from the export list through an Android intent. The row's adapter
 * position picks the ExportFileInfo, and the adapter's listener supplies the fragment.
 * FileProvider turns the file path into a content Uri that the started activity is allowed to
 * read.
 */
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
    public final ExportDetailsAdapter.ExportViewHolder holder;

    public ExportShareClickListener(ExportDetailsAdapter.ExportViewHolder exportViewHolder) {
        this.holder = exportViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ExportDetailsAdapter.ExportViewHolder exportViewHolder = this.holder;
        ExportDetailsAdapter adapter = exportViewHolder.adapter;
        ExportDetailsAdapter.ExportItemListener listener = adapter.listener;
        ExportFileInfo info = adapter.exports.get(exportViewHolder.getAdapterPosition());
        // The adapter's listener must be an ExportFragmentCallback; any other implementation makes
        // this cast throw ClassCastException.
        Fragment fragment = ((ExportFragmentCallback) listener).fragment;
        String filePath = info.getFilePath();
        int requestCode = ExportDetailsFragment.REQUEST_CODE;
        // share the exported file through the FileProvider
        File file = new File(filePath);
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri uriForFile = FileProvider.getUriForFile(fragment.getContext(), "com.example.app.providerp3", file);
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        d.h.b.z shareBuilder = new d.h.b.z(activity);
        shareBuilder.setStream(uriForFile);
        shareBuilder.setType("text/*");
        fragment.startActivity(shareBuilder.a().setDataAndType(uriForFile, "application/vnd.ms-excel").addFlags(1));
    }
}
