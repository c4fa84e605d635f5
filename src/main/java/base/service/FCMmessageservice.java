/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * MainActivity. onMessageReceived logs the message and, only when it has a data payload, merges
 * the data map and notification part into a title, text, lab number, last name and type.
 * showNotificationMessage builds the launch intent, ensures the channel exists on Android O and
 * later, and posts under a time-based id.
 */
package base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import base.util.LogUtil;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalberen.R;

import java.util.Map;

import zalberen.com.zalberen.Main.MainActivity;

public class FCMmessageservice
        extends FirebaseMessagingService {
    private static final String TAG = "LPL_FCMService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = String.valueOf(message.getNotification());
        LogUtil.showErrorLog("FCM_notificaton", "" + from);
        LogUtil.showErrorLog("FCM_DATA", "" + message.getData());
        LogUtil.showErrorLog("FROM", message.getFrom());
        if (message.getNotification() != null)
            LogUtil.showErrorLog("FROM_notif", message.getNotification().getTitle() + message
                    .getNotification().getBody());
        // These are the defaults used when a field is absent: type falls back to "reports", title
        // and text to fixed strings, and labno and lastname to empty strings.
        String lastname = "", labno = "", notificationtype = "reports";
        String title = "Dr LalPath Labs", notifMessage = "Test Report";

        // Messages with an empty data map end here with no notification, even when they carry a
        // notification title and body.
        if (message.getData().size() > 0) {
            Map<String, String> data = message.getData();
            Log.d(TAG, "labno" + data.get("labno"));
            Log.d(TAG, "password" + (data.get("password") != null ? "***" : "null"));
            Log.d(TAG, "type" + data.get("type"));

            try {
                if (message.getNotification() != null && message.getNotification().getTitle() != null)
                    title = message.getNotification().getTitle();
                if (data.get("labno") != null)
                    labno = data.get("labno");

                // The lastname value comes from the data key password, and the launch intent later
                // stores it under password again.
                if (data.get("password") != null)
                    lastname = data.get("password");

                if (data.get("type") != null)
                    notificationtype = data.get("type");

                if (data.get("title") != null)
                    title = data.get("title");

                if (data.get("message") != null)
                    notifMessage = data.get("message");

            } catch (Exception e) {
                Log.e("notif_error", e.toString());
            }
            // The notification part wins over the data map: a non-null title or body here replaces
            // what the data keys set, so the data title and message show only when the
            // notification part lacks them.
            if (message.getNotification() != null) {
                if (message.getNotification().getTitle() != null)
                    title = message.getNotification().getTitle();
                if (message.getNotification().getBody() != null)
                    notifMessage = message.getNotification().getBody();
            }

            showNotificationMessage(getApplicationContext(), title, notifMessage, labno,
                    lastname, notificationtype);
        }

    }


    /**
     * Show notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String
            labno, String lastname, String notificationtype) {
        PendingIntent pendingIntent;
        Intent intent;
        // The type is non-empty unless the data key type was sent as an empty string; only in that
        // case does the intent omit the labno, password and type extras.
        if (!notificationtype.equalsIgnoreCase("")) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("labno", labno);
            intent.putExtra("password", lastname);
            intent.putExtra("type", notificationtype);
            // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh task
            // and drops any activities already in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
        }
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O onward; creating one again with the same id does not
        // change the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(
                    "channel-01", "Channel Name", importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                        R.mipmap.app_logo))
                .setContentTitle(title)
                .setContentText(message)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);

        // The stack builder's pending intent replaces the content intent set on the builder above,
        // so the earlier pending intent is never used when the notification is tapped.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // The request code matches the notification id, so each notification keeps its own extras.
        int notificationId = (int) System.currentTimeMillis();
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT));

        // Gives a random id, so that other notification does
        // not remove previous msg
        notificationManager.notify(notificationId, mBuilder.build());

    }


}
