/*
 * Wires the accept button of an invitation row to the adapter's listener. A click forwards the row
 * position to onItemAccept, but only while GlucoseUnits.isDisabled() returns false.
 */
package app.followers;

import android.view.View;

import app.export.excel.GlucoseUnits;

public class AcceptClickListener implements View.OnClickListener {
    public final int position;
    public final InvitationAdapter.InvitationViewHolder holder;
    public final InvitationAdapter adapter;
    /**
     * The position is captured when the row is bound, so the adapter must rebind rows after its
     * list changes.
     */
    public AcceptClickListener (InvitationAdapter adapter, int pos, InvitationAdapter.InvitationViewHolder holder) {
        this.adapter = adapter;
        position = pos;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (!GlucoseUnits.isDisabled()) {
            adapter.listener.onItemAccept(position);
        }
    }
}
