/*
 * Wraps one optional keyboard image drawable, which may be null.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.model

import android.graphics.drawable.Drawable

data class ThemesModel(
    val keyboardImage: Drawable?
)
