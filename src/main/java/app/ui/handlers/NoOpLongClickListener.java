/*
 * Long-click handler that ignores the event. Returning false leaves the long click unconsumed, so
 * other handling can still run.
 */
package app.ui.handlers;

import android.view.View;

public class NoOpLongClickListener implements View.OnLongClickListener {

    public NoOpLongClickListener(LogbookAdapter logbookAdapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        // no op;
        return false;
    }
}
