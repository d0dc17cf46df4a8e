/*
 * Pairs input and output strings with their respective code strings.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.model

data class SpeakTranslateModel(
    val inputString: String,
    val outputString: String,
    val inputCode: String,
    val outputCode: String
)
