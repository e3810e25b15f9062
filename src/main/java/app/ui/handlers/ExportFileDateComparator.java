/*
 * Compares two export file entries by their created value.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.ExportDetailsFragment;
import melsatro.co.uk.infinivocgm.models.ExportFileInfo;

import java.util.Comparator;

// Sorts export files newest first
public class ExportFileDateComparator implements Comparator<ExportFileInfo> {
    public ExportFileDateComparator(ExportDetailsFragment fragment) {
    }

    @Override
    public int compare(ExportFileInfo o1, ExportFileInfo o2) {
        // The arguments are swapped: with o1 created 200 and o2 created 100, Long.compare(100,
        // 200) is negative, so the 200 entry sorts first.
        return Long.compare(o2.getCreated(), o1.getCreated());
    }
}
