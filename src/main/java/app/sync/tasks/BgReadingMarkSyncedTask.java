/*
 * Marks BgReading rows as synced by collecting each reading's time and passing that list to
 * markSyncedByTimes. No call receives more than 999 times. One ArrayList is reused for every
 * batch, so it is cleared before each batch is filled.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BgReadingMarkSyncedTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final List<BgReading> bgReadings;

    public BgReadingMarkSyncedTask(WorkerUpdateRecord workerRecord, List<BgReading> bgReadings) {
        this.workerRecord = workerRecord;
        this.bgReadings = bgReadings;
    }

    @Override
    public Object call() {
        // mark readings as synced by their times, in batches of at most 999
        ArrayList<Long> timings = new ArrayList<>();
        if (bgReadings.size()>999){
            // Example: 2000 readings give 2000/999 = 2 full batches, indices 0 to 998 and 999 to
            // 1997.
            for (int i = 0; i < (bgReadings.size()/999); i++) {
                // Clearing drops the previous batch's times; without it, the second call would
                // receive 1998 times instead of 999.
                timings.clear();
                for (BgReading bgReading : bgReadings.subList(i*999, (i+1)*999)) {
                    timings.add(bgReading.time);
                }
                InfinovoDb.getDatabase(workerRecord.context).bgReadingDao().markSyncedByTimes(timings);
            }
            // For 2000 readings, 2000 % 999 = 2, so the times at indices 1998 and 1999 go in a
            // third call; an exact multiple of 999 skips this.
            if (bgReadings.size()%999 != 0){
                timings.clear();
                for (BgReading bgReading : bgReadings.subList((bgReadings.size()/999)*999, bgReadings.size())) {
                    timings.add(bgReading.time);
                }

                InfinovoDb.getDatabase(workerRecord.context).bgReadingDao().markSyncedByTimes(timings);
            }
        }else {
            // Lists of up to 999 readings, or none, are marked in one call.
            timings.clear();
            for (BgReading bgReading : bgReadings) {
                timings.add(bgReading.time);
            }
            InfinovoDb.getDatabase(workerRecord.context).bgReadingDao().markSyncedByTimes(timings);
        }
        return new Object();
    }
}
