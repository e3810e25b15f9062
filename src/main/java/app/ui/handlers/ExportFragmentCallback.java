/*
 * Serves as the export adapter's item listener and keeps the ExportDetailsFragment it was created
 * for.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.ExportDetailsFragment;

public class ExportFragmentCallback implements ExportDetailsAdapter.ExportItemListener {
    public final ExportDetailsFragment fragment;

    public ExportFragmentCallback(ExportDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
