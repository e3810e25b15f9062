/*
 * Writes a list of items back through the device power low DAO's updateAll. Lists longer than 999
 * are split into consecutive sublists, so no single call gets more than 999 rows.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.List;
import java.util.concurrent.Callable;

public class ChunkedSaveTaskD implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final List items;

    public ChunkedSaveTaskD(WorkerUpdateRecord workerRecord, List items) {
        this.workerRecord = workerRecord;
        this.items = items;
    }

    @Override
    public Object call() {
        // update in batches of at most 999 rows
        if (items.size()>999){
            // Example: 2100 items give 2100/999 = 2 full batches, indices 0 to 1997.
            for (int i = 0; i < (items.size()/999); i++) {
                InfinovoDb.getDatabase(workerRecord.context).devicePowerLowDao().updateAll(items.subList(i*999, (i+1)*999));
            }
            if (items.size()%999 != 0){
                InfinovoDb.getDatabase(workerRecord.context).devicePowerLowDao().updateAll(items.subList((items.size()/999)*999, items.size()));
            }
        }else {
            // Exactly 999 items is not over the limit, so it lands here as one call, as does an
            // empty list.
            InfinovoDb.getDatabase(workerRecord.context).devicePowerLowDao().updateAll(items);
        }
        return new Object();
    }
}
