/*
 * Holds a display text paired with an optional keyboard image drawable.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.model

import android.graphics.drawable.Drawable

data class MainModel(
    val text: String,
    val keyboardImage: Drawable?
)
