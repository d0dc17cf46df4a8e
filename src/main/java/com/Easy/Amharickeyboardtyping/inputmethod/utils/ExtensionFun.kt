/*
 * Shares a singleClick flag that isSingleClick sets and then clears on the main looper after
 * delayMillis; hideADListener holds an optional callback.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.utils

import android.os.Handler
import android.os.Looper

object ExtensionFun {

    var singleClick = false
    var hideADListener: ((Boolean) -> Unit)? = null
    fun isSingleClick(delayMillis: Long) {
        singleClick = true
        Handler(Looper.getMainLooper()).postDelayed({
            singleClick = false
        }, delayMillis)
    }


}
