/*
 * Handles a failed record load: it calls WearHisRecordFragment.showRecords with the owner's
 * fragment and null records, then logs the error message under the fragment's tag and prints the
 * stack trace.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.WearHisRecordFragment;
import melsatro.co.uk.infinivocgm.main_fragments.WearHisRecordFragment.RecordsCallback;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class WearHisRecordErrorConsumer implements Consumer {
    public final RecordsCallback owner;

    public WearHisRecordErrorConsumer(RecordsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        WearHisRecordFragment.showRecords(this.owner.fragment, null);
        Log.i(WearHisRecordFragment.TAG, "getAllCgmModel error=" + th.getMessage());
        th.printStackTrace();
    }
}
