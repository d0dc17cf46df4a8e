/*
 * Feeds push messages to the app the way the messaging library and the system deliver them, then
 * checks the outcome. That outcome is either a notification posted by the messaging service or
 * values saved to shared preferences by the broadcast receiver. The first two tests start
 * MyFirebaseInstanceIdService with a MESSAGING_EVENT intent whose extras use either
 * notification-style or data-only keys, and inspect the single notification posted. The third test
 * checks that the manifest declares exactly one receiver for the receive action, then reads what
 * it stores.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 8: push messages handed to the app as the push host hands them. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun messagePostsANotificationThatOpensTheSplash() {
        // The gcm.notification prefix is how a notification payload arrives inside a
        // MESSAGING_EVENT intent.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseInstanceIdService::class.java)
            .putExtra("gcm.notification.title", "Update")
            .putExtra("gcm.notification.body", "New themes are here")
        // The service is created and started directly with the push intent, as the system would
        // start it.
        Robolectric.buildService(MyFirebaseInstanceIdService::class.java, push).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the service posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        val channel = app.getString(R.string.notification_channel_id)
        assertEquals(channel, notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(channel).importance)
        // The title shown is the app's name, not the pushed title.
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("New themes are here", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        // Tapping opens SplashActivity through request code 0; the pending intent is immutable and
        // replaces the extras of any earlier one with the same request.
        val content = shadowOf(notification.contentIntent)
        assertTrue(content.isActivityIntent)
        assertEquals(SplashActivity::class.java.name, content.savedIntent.component!!.className)
        assertEquals(0, content.requestCode)
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, content.flags)
        // Only these two bits are masked out of the saved intent's flags, so other flags it
        // carries do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            content.savedIntent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun dataOnlyMessagePostsItsBody() {
        // Without the gcm.notification prefix the message is data-only, and its body extra alone
        // becomes the notification text.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseInstanceIdService::class.java)
            .putExtra("title", "Update").putExtra("body", "New themes are here")
        Robolectric.buildService(MyFirebaseInstanceIdService::class.java, push).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New themes are here", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    @Test
    fun pushBroadcastIsStoredForTheApp() {
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
        // The query is limited to our package, so exactly one receiver of this app must handle the
        // receive action.
        val declared = app.packageManager.queryBroadcastReceivers(push, 0).map { it.activityInfo.name }
        assertEquals(listOf(FireBaseBroadcastReceiver::class.java.name), declared)

        app.sendBroadcast(push.putExtra("title", "Update").putExtra("body", "New themes are here"))
        // Runs the queued broadcast on the main looper before the preferences are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The body is stored under detail, and both flags are set as soon as the message arrives.
        val prefs = app.getSharedPreferences("shareprefrence", Context.MODE_PRIVATE)
        assertEquals("Update", prefs.getString("title", null))
        assertEquals("New themes are here", prefs.getString("detail", null))
        assertTrue(prefs.getBoolean("shownotification", false))
        assertTrue(prefs.getBoolean("isOpenNotification", false))
    }
}
