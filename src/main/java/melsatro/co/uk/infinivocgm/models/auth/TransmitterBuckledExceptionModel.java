/*
 * Stores one Room row each time the user picks a button for an abnormal BgReading, then passes on
 * a request built around WorkerUpdateRecord. The two public insert methods differ only in the
 * click type they hand to insertData. insertData builds the row inside a mapping function that
 * copies the transmitter id, start time and up to three idWithinSession values. That function runs
 * through a reactive chain, and a true result triggers the request.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.util.Log;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.rx.errors.ThrowableHelper;

import g.a.l_2;
import g.a.n_2;
import g.a.r.j_2;
import g.a.s.e.d.b_2;
import g.a.s.e.d.c_2;
import g.a.s.e.d.d_2;
import g.a.s.e.d.e_2;
import g.a.v.a;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

@Entity(tableName = "transmitter_bucked_exception")
public class TransmitterBuckledExceptionModel extends CommExceptionModel {

    public static final String TAG = TransmitterBuckledExceptionModel.class.getSimpleName();

    //通知一次
    public static final int CLICK_TYPE_NOTIFY_ONCE = 1;

    //下次再说
    public static final int CLICK_TYPE_NOTIFY_NEXT_TIME = 2;

    /**
     * Room treats 0 as unset and assigns the next row id on insert, so insertData never sets it.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    //bgReading idWithinSession
    private long idWithSession;

    //closeIncreaseBgReading idWithinSession
    private long idWithSessionUpdate;

    //lastestBgReading idWithinSession
    private long idWithSessionLatest;

    //点击类型
    private int clickType;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getIdWithSession() {
        return idWithSession;
    }

    public void setIdWithSession(long idWithSession) {
        this.idWithSession = idWithSession;
    }

    public long getIdWithSessionUpdate() {
        return idWithSessionUpdate;
    }

    public void setIdWithSessionUpdate(long idWithSessionUpdate) {
        this.idWithSessionUpdate = idWithSessionUpdate;
    }

    public long getIdWithSessionLatest() {
        return idWithSessionLatest;
    }

    public void setIdWithSessionLatest(long idWithSessionLatest) {
        this.idWithSessionLatest = idWithSessionLatest;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * 插入一条数据
     *
     * @param bgReading 异常的BgReading
     * @param clickType 点击类型
     */
    private static void insertData(BgReading bgReading, BgReading closeIncreaseBgReading, BgReading lastestBgReading, int clickType) {
        // Without the primary reading nothing is inserted and no request is made; the other two
        // readings may be null.
        if (bgReading == null) {
            Log.i(TAG, "insertData ignore bgReading is null");
            return;
        }
        b_2 just = new b_2<>(bgReading);
        j_2 mapper = new j_2<BgReading, Boolean>() {
            @Override
            public Boolean apply(BgReading reading) {
                TransmitterBuckledExceptionModel record = new TransmitterBuckledExceptionModel();
                record.setTransmitterId(reading.transmitterId);
                record.setStartTimestamp(reading.startTime);
                // Uses the phone's default locale and time zone, so the stored text depends on
                // device settings.
                record.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(record.getStartTimestamp()));
                record.setIdWithSession(reading.idWithinSession);
                // A missing close-increase reading leaves idWithSessionUpdate at the long default
                // 0, while the log line below prints it as null.
                if (closeIncreaseBgReading != null) {
                    record.setIdWithSessionUpdate(closeIncreaseBgReading.idWithinSession);
                }
                if (lastestBgReading != null) {
                    record.setIdWithSessionLatest(lastestBgReading.idWithinSession);
                }
                record.setClickType(clickType);
                // The database is looked up through the application context on every insert; an
                // exception here ends apply before it can return true.
                InfinovoDb.getDatabase(MyApplication.context.getApplicationContext()).transmitterBuckledExceptionDao().insert(record);
                Log.i(TAG, String.format("insertTransmitterBuckledData success, idWithSession=%s, updateIdWithSession=%s, lastedIdWithSession=%s", reading.idWithinSession,
                        closeIncreaseBgReading == null ? null : closeIncreaseBgReading.idWithinSession,
                        lastestBgReading == null ? null : lastestBgReading.idWithinSession));
                // apply has no path that returns false: it either returns true or throws.
                return true;
            }
        };
        c_2 mapped = new c_2<>(just, mapper);
        l_2 subscribeScheduler = a.c;
        // Throws a NullPointerException before any chain object is built if the scheduler field is
        // null.
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        l_2 observeScheduler = g.a.o.a.a.a();
        n_2 observer = new n_2<Boolean>() {
            @Override
            public void onError(Throwable e) {
                // A failure that reaches here is only printed; no request is made.
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Boolean bo) {
                // Given apply, this check passes on every success, and each successful insert
                // builds one new request.
                if (bo) {
                    d.g0.n_2 request =
                            new d.g0.n_2.a(WorkerUpdateRecord.class)
                                    .a();
                    d.g0.v.l_2.d(MyApplication.context).a(request);
                }
            }

            @Override
            public void onSubscribe(g.a.p.c_2 disposable) {}
        };
        // subscribe: the mapping runs on subscribeScheduler, the result is delivered on observeScheduler
        try {
            d_2 observeOnObserver = new d_2<>(observer, observeScheduler);
            try {
                e_2 subscribeOnObserver = new e_2<>(observeOnObserver, mapped);
                observeOnObserver.onSubscribe(subscribeOnObserver);
                g.a.p.c_2 task = subscribeScheduler.b(subscribeOnObserver);
                subscribeOnObserver.d.replace(task);
                return;
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable ex) {
                ThrowableHelper.throwIfFatal(ex);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(ex);
                throw npe;
            }
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable ex) {
            ThrowableHelper.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * 记录一次点击“通知一次”按钮
     */
    public static void insertClickNotifyOnce(BgReading bgReading, BgReading closeIncreaseBgReading, BgReading lastestBgReading) {
        // The stored clickType is 1.
        insertData(bgReading, closeIncreaseBgReading, lastestBgReading, CLICK_TYPE_NOTIFY_ONCE);
    }

    /**
     * 记录一次点击“下次再说”按钮
     */
    public static void insertClickNotifyNextTime(BgReading bgReading, BgReading closeIncreaseBgReading, BgReading lastestBgReading) {
        // Same as insertClickNotifyOnce, but the stored clickType is 2.
        insertData(bgReading, closeIncreaseBgReading, lastestBgReading, CLICK_TYPE_NOTIFY_NEXT_TIME);
    }
}
