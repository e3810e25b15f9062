/*
 * Turns an incoming push message into a system notification that opens SingleActivity. g copies
 * the message's notification title and body, plus its data fields, into a PushDataModel, then uses
 * pushCode to choose the text. Codes 10001 to 10004 get a localized title and a localized body
 * filled with the sender name, and any other code keeps the title and body the message carried.
 * Only messages whose e() is non-null produce a notification. i logs each new value it receives.
 */
package melsatro.co.uk.infinivocgm.network.dagger.services;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.PushDataModel;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.infinovo.androidmixp3share.R;

import d.h.b.q_2;

import e.h.c.t.g0;

public class InfinovoFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "InfinovoFirebaseMessagingService";

    @SuppressLint("LongLogTag")
    @Override
    public void i(String s) {
        Log.d(TAG, "Refreshed token: " + s);

        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer(){

    }


    @SuppressLint("LongLogTag")
    @Override
    public void g(g0 remoteMessage) {

        // The sender is read from the raw bundle before any null check, so it is logged for every
        // message.
        Log.d(TAG, "From: " + remoteMessage.c.getString("from"));

        remoteMessage.b().size();

        if (remoteMessage.e() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.e().b);

            PushDataModel pushDataModel = new PushDataModel();
            pushDataModel.setTitle(remoteMessage.e().a);
            pushDataModel.setBody(remoteMessage.e().b);
            if (remoteMessage.b() != null) {
                pushDataModel.setType(remoteMessage.b().get("type"));
                pushDataModel.setUserId(remoteMessage.b().get("userId"));
                pushDataModel.setUnits(remoteMessage.b().get("units"));
                pushDataModel.setTime(remoteMessage.b().get("time"));
                pushDataModel.setValue(remoteMessage.b().get("value"));
                pushDataModel.setPushCode(remoteMessage.b().get("pushCode"));
                pushDataModel.setFromName(remoteMessage.b().get("fromName"));
            }

            Intent intent = new Intent(this, SingleActivity.class);
            // CLEAR_TOP reuses a running SingleActivity by finishing the activities above it, and
            // EXCLUDE_FROM_RECENTS keeps the activity out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            );
            intent.putExtra("pageFlag", "2");

            PendingIntent pendingIntent = null;
            // On Android 12 and later the flags are FLAG_IMMUTABLE alone, while earlier versions
            // add FLAG_ONE_SHOT, so that intent can be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

            Context context = getApplicationContext();
            // A null pushCode becomes empty text because switching on a null String throws
            // NullPointerException, and empty text then falls to the default branch.
            String pushCode = pushDataModel.getPushCode() == null ? "" : pushDataModel.getPushCode();
            String body = "";
            // Each localized string is used as a format pattern and given the sender name, or
            // empty text when fromName is missing; for example, code 10002 fills agree_notice_msg
            // with that name.
            switch (pushCode){
                case "10001":
                    body = context.getString(R.string.invitation_notice_msg);
                    body = String.format(body, pushDataModel.getFromName()==null?"":pushDataModel.getFromName());
                    break;
                case "10002":
                    body = context.getString(R.string.agree_notice_msg);
                    body = String.format(body, pushDataModel.getFromName()==null?"":pushDataModel.getFromName());
                    break;
                case "10003":
                    body = context.getString(R.string.rejection_notice_msg);
                    body = String.format(body, pushDataModel.getFromName()==null?"":pushDataModel.getFromName());
                    break;
                case "10004":
                    body = context.getString(R.string.unbind_notice_msg);
                    body = String.format(body, pushDataModel.getFromName()==null?"":pushDataModel.getFromName());
                    break;
                default:
                    // For other codes the body is the one the message carried, which may be null.
                    body = pushDataModel.getBody();
                    break;
            }
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            q_2 dBuilder = new q_2(this, channelId);
            dBuilder.setSmallIcon(R.mipmap.ic_launcher);

            String title = pushDataModel.getTitle();
            // Titles follow the same four codes, and the default keeps the message's own title.
            switch (pushCode){
                case "10001":
                    title = context.getString(R.string.invitation_notice);
                    break;
                case "10002":
                    title = context.getString(R.string.agree_notice);
                    break;
                case "10003":
                    title = context.getString(R.string.rejection_notice);
                    break;
                case "10004":
                    title = context.getString(R.string.unbind_notice);
                    break;
                default:
                    break;
            }
            dBuilder.d(title);
            dBuilder.c(body);
            dBuilder.setAutoCancel(true);
            dBuilder.h(defaultSoundUri);
            dBuilder.setContentIntent(pendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8 and later the notification needs a channel with this id, and
                // creating a channel that already exists does not fail, so this step runs on every
                // message.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "E2s",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }

            // With a fixed id, each new notification replaces the one from this app still shown
            // under id 0.
            int notificationId = 0;
            notificationManager.notify(notificationId, dBuilder.a());
        }
    }

}
