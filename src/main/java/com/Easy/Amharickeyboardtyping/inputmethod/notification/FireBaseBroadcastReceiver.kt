/*
 * Copies title and body from a received broadcast's extras into the "shareprefrence" preferences
 * and sets two notification flags to true; the companion extension opens that same preferences
 * file for readers.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

class FireBaseBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // Intents without extras are ignored, and nothing is written.
        intent.extras?.let { bundle ->
            val sharedPreferences = context.getSharedPreferences(
                "shareprefrence",
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            Log.e("Notification Data Wrong", "e.toString()")
            try {
                // The notification body is stored under the "detail" key
                editor.putString("title", bundle.getString("title"))
                editor.putString("detail", bundle.getString("body"))
                editor.putBoolean("shownotification", true)
                editor.putBoolean("isOpenNotification", true)
                // apply writes asynchronously; getString returns null for a missing key, and
                // putting null clears the stored title or detail.
                editor.apply()
            } catch (e: Exception) {
                Log.e("Notification Data Wrong", e.toString())
            }
        }
    }


    companion object {
        /**
         * Uses the same file name and mode as onReceive, so callers read the values written there.
         */
        fun Context.getPref(): SharedPreferences = this.getSharedPreferences(
            "shareprefrence",
            Context.MODE_PRIVATE
        )

    }
}
