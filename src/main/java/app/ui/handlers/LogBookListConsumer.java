/*
 * Puts a loaded event list into the log book fragment and its adapter, then switches between the
 * content and empty views.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;

import g.a.r.e_2;

import java.util.List;

public class LogBookListConsumer implements e_2 {
    public final LogBookFragment.EventsObserver observer;

    public LogBookListConsumer(LogBookFragment.EventsObserver eventsObserver) {
        this.observer = eventsObserver;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        // 0 is View.VISIBLE, so the content view is shown whatever the list size.
        this.observer.fragment.binding.contentView.setVisibility(0);
        // The fragment and the adapter hold the same list reference.
        this.observer.fragment.events = list;
        LogbookAdapter logbookAdapter = this.observer.fragment.logBookAdapter;
        logbookAdapter.events = list;
        logbookAdapter.notifyDataSetChanged();
        // 8 is View.GONE, so the empty view shows only when the list has no items.
        this.observer.fragment.binding.emptyView.setVisibility(list.size() > 0 ? 8 : 0);
    }
}
