package com.Easy.Amharickeyboardtyping.inputmethod.utils

import android.content.ComponentName
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.Easy.Amharickeyboardtyping.inputmethod.ime.AmharicIME

/** Asks the input method manager afresh each time, so a change made in settings shows at once. */
object UncachedInputMethodManagerUtils {

    /** True when this keyboard is among the enabled input methods. */
    fun isThisImeEnabled(context: Context?, imm: InputMethodManager?): Boolean {
        // A missing context or manager counts as not enabled.
        if (context == null || imm == null) return false
        // The match is on package and class together, so only AmharicIME counts, not another
        // service in this package.
        val ime = ComponentName(context, AmharicIME::class.java)
        return imm.enabledInputMethodList.any { it.component == ime }
    }
}
