// Stand-in for androidx.room.InvalidationTracker under its shrunk name; b(...) is createLiveData.
package d.x;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class g_2 extends InvalidationTracker {
    public g_2(androidx.room.RoomDatabase database, Map<String, String> shadowTables,
               Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
    }

    public <T> LiveData<T> b(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return createLiveData(tableNames, inTransaction, computeFunction);
    }
}
