/*
 * Receives a list of wear-history records and passes it, with the loader's fragment, to the
 * fragment's static showRecords.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.WearHisRecordFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public class WearHistoryConsumer implements Consumer {
  public final  WearHisRecordFragment.RecordsLoader  owner;

    public WearHistoryConsumer(WearHisRecordFragment.RecordsLoader view) {
        this.owner = view;
    }

    @Override
    public void accept(Object it) {
        // The cast is unchecked, and a value that is not a List throws a ClassCastException.
        List records = (List) it;
        WearHisRecordFragment.showRecords(owner.fragment, records);
    }
}
