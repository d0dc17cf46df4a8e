/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification titled with the
 * app name. onMessageReceived takes the text from the message's notification part or its data,
 * creates a high-importance channel on Android O and later, and posts a notification whose tap
 * reopens SplashActivity in a fresh task. Every message is posted under the same id, so a newer
 * one replaces the one still shown.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.Easy.Amharickeyboardtyping.inputmethod.R;
import com.Easy.Amharickeyboardtyping.inputmethod.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    private String TAG = "MyFirebaseInstanceIdService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: " + remoteMessage.getData());
        Map<String, String> data = remoteMessage.getData();
        // A data-only message has no notification part; its text is then the data's "body", the
        // key FireBaseBroadcastReceiver reads too.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String body = notification != null ? notification.getBody() : data.get("body");
        Log.e(TAG, "onMessageReceived: " + body);
        Log.e(TAG, "onMessageReceived: " + (notification != null ? notification.getTitle() : null));
        // The builder below uses this same id, so on Android O and later the notification is
        // posted to the channel created here.
        String channelId = getString(R.string.notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The pattern alternates off and on times in milliseconds: no delay, vibrate 1000, pause
        // 500, vibrate 1000.
        long[] vibrationPattern = {0, 1000, 500, 1000};

        Intent resultIntent = new Intent(this, SplashActivity.class);
        // Starting an activity from a service needs NEW_TASK, and CLEAR_TASK drops the app's
        // existing activities so the splash screen starts over.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent, and
        // its extras are refreshed from resultIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(true);

            notificationChannel.setVibrationPattern(vibrationPattern);
            notificationChannel.enableVibration(true);
            // Creating a channel that already exists does not change its importance or vibration,
            // so edits above won't reach installed channels.
            notificationManager.createNotificationChannel(notificationChannel);

        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentIntent(resultPendingIntent);
        // If neither part has a body, the text is null and only the app name shows.
        builder.setAutoCancel(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(body)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.amharic_app_icon)
                .setColor(Color.BLUE);
        notificationManager.notify(1000, builder.build());
    }
}
