/*
 * Passes system input-method change broadcasts to a callback given by whoever registers the
 * receiver. Broadcasts with any other action are ignored.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class InputMethodChangeReceiver(private val onInputMethodReceive: OnInputMethodReceive) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action compares as not equal, so the callback is skipped.
        if (intent?.action.equals(Intent.ACTION_INPUT_METHOD_CHANGED))
            onInputMethodReceive.onReceive()
    }

    interface OnInputMethodReceive {
        fun onReceive()
    }
}
