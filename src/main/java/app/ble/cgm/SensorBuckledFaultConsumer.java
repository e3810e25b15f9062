/*
 * Handles buckled-fault status pairs from CGMService, whose first element is a
 * SensorBuckledFaultNotifyStatus and whose second, for SHOW_NOTIFY, is a BgReading. A newer
 * reading raises an ongoing alarm-category notification, HIDE_NOTIFY cancels it through the
 * service's sensorNotifier, and handled pairs are republished on buckledStatusSubject. A stored
 * preference remembers the last idWithinSession that triggered a notification, so one reading is
 * not announced twice.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.alarm.AlarmNotificationCanceller;
import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

public class SensorBuckledFaultConsumer implements g.a.r.e_2 {
    public final CGMService service;

    public SensorBuckledFaultConsumer(CGMService service) {
        this.service = service;
    }

    @Override
    public void accept(Object obj) {
        Pair notifyPair = (Pair) obj;
        // With no stored transmitter id, any incoming status becomes HIDE_NOTIFY: the subject is
        // told to hide, the notification is cancelled, and the original pair is never forwarded.
        if (TextUtils.isEmpty(AppPrefs.getTransmitterId(service.getApplicationContext()))) {
            service.buckledStatusSubject.onNext(Pair.create(CGMService.SensorBuckledFaultNotifyStatus.HIDE_NOTIFY, null));
            service.sensorNotifier.cancelNotification();
            return;
        }
        CGMService.SensorBuckledFaultNotifyStatus status = (CGMService.SensorBuckledFaultNotifyStatus) notifyPair.first;
        if (status == CGMService.SensorBuckledFaultNotifyStatus.SHOW_NOTIFY) {
            BgReading bgReading = (BgReading) notifyPair.second;
            if (bgReading != null) {
                // The last notified idWithinSession defaults to -1, so the first reading with an
                // id of 0 or more triggers a notification.
                long lastNotifyId = AppPrefs.getLong2(service.getApplicationContext(), "session_buckled_fault_notify_id_with_session", -1L);
                long id = bgReading.idWithinSession;
                // The id is saved before the notification is built, so a later pair with the same
                // or a lower id shows nothing, even when notificationManager.a() stopped this
                // attempt from posting.
                if (id > lastNotifyId) {
                    AppPrefs.putLong2(service.getApplicationContext(), "session_buckled_fault_notify_id_with_session", id);
                    // Show the buckled fault notification only for a newer reading
                    AlarmNotificationCanceller notifier = service.sensorNotifier;
                    Log.i(AlarmNotificationCanceller.TAG, String.format("notifySensorBuckledFaultCheck notify idWithSession=%s",
                            bgReading != null ? Integer.valueOf(bgReading.idWithinSession) : null));
                    Context context = notifier.context;
                    d.h.b.u notificationManager = new d.h.b.u(context);
                    if (notificationManager.a()) {
                        String message = context.getString(R.string.sensor_buckled_fault_notify_message);
                        Uri sound = Uri.parse("");
                        long[] vibrationPattern = notifier.VIBRATE_PATTERN;
                        // The channel id string and the notification id passed to b() share the
                        // value 234569.
                        d.h.b.q_2 builder = new d.h.b.q_2(context, "234569");
                        builder.setOngoing(true);
                        builder.d(message);
                        builder.c("");
                        builder.setSmallIcon(R.drawable.ic_reading_24dp);
                        builder.setTicker("BG reading received");
                        builder.setPriority(0);
                        builder.setCategory("alarm");
                        builder.setVisibility(1);
                        builder.i(sound, 4);
                        builder.setVibrate(vibrationPattern);
                        builder.setGroup("NOTIFY_SENSOR_BUCKLED_FAULT_CHECK");
                        notificationManager.b(234569, builder.a());
                    }
                }
                Log.i("CgmService", String.format("checkForSensorBuckled notify idWithSession=%s, lastNotifyIdWithSession=%s",
                        id, lastNotifyId));
            }
        } else if (status == CGMService.SensorBuckledFaultNotifyStatus.HIDE_NOTIFY) {
            service.sensorNotifier.cancelNotification();
        }
        // SHOW_NOTIFY and HIDE_NOTIFY pairs are forwarded after handling, including a SHOW_NOTIFY
        // whose reading is null; NONE pairs are dropped.
        if (status != CGMService.SensorBuckledFaultNotifyStatus.NONE) {
            service.buckledStatusSubject.onNext(notifyPair);
        }
    }
}
