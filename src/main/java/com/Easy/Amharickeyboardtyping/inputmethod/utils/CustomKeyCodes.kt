/*
 * Holds integer key codes as named constants. Most custom actions use negative values, while
 * space, DONE and the two ONOFF codes are positive.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.utils

object CustomKeyCodes {
    const val KEYCODE_SPACE = 32 // Unicode value for space bar

    /**
     * Same value as KEYCODE_SPACE, so either name matches a space press.
     */
    const val SPACE_CODE = 32   // ASCII value for space bar

    /**
     * Declared as plain val rather than const, so these are read as properties, not inlined. Apart
     * from the two space codes, every value in this object is distinct.
     */
    val PASHTOBUTTON = -3
    val SYMBOLS = -2
    val QWERTY = -99
    val URDYSHIFT = -98
    val SYMBOLSSHIFT = -97
    val DONE = 10
    val Speak = -31
    val Mic = -3332
    val reverse = -212
    val switchKeyboard = -909
    val switchArhamicKeyboard = -908
    val emojis = -10000
    val SYMBOLSSHIFT_Alphabet = -87
    val SYMBOLS_Alphabet = -77
    val SYMBOLS_Alphabet_To_Alphabets = -67
    val NEW_Emojis = -543
    val NEW_MIC = -557
    val NEW_KEYBOARD_CHANGE_ENG = -443
    val NEW_KEYBOARD_CHANGE_AHM = -243

    /**
     * Declared const like the space codes, so these values are inlined at each use.
     */
    const val ONOFFAmharic = 769
    const val ONOFFEnglish = 669
    val THEME = -111
    val BACKGROUND = -222
    val TRANSLATE = -456
}
