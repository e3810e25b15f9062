// Stand-in for room-rxjava2's androidx.room.RxRoom (not served) under its shrunk name: a(db, inTransaction, tables, query)
// is an Observable (g.a.g) that runs the query now and again each time Room reports one of the tables changed; createFlowable is the same as a Flowable.
package d.x;

import androidx.room.InvalidationTracker;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class l_2 {
    public static <T> g.a.g_2<T> a(androidx.room.RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> query) {
        return new g.a.g_2<>(Observable.<T>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    // Re-queries on the thread reporting the change; RxRoom re-runs the query on
                    // its Room executor scheduler instead.
                    emit(emitter, query);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emit(emitter, query);
        }).subscribeOn(Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor())));
    }

    public static <T> Flowable<T> createFlowable(androidx.room.RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> query) {
        return a(database, inTransaction, tableNames, query).toFlowable(BackpressureStrategy.LATEST);
    }

    private static <T> void emit(ObservableEmitter<T> emitter, Callable<T> query) {
        if (emitter.isDisposed()) {
            return;
        }
        try {
            T result = query.call();
            if (result != null) {
                emitter.onNext(result);
            }
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
