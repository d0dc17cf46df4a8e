package com.Easy.Amharickeyboardtyping.inputmethod.ime

/** The extra that tells SplashActivity which feature the keyboard asked for (1 to 4). */
const val KEYBOARD_TYPE = "activityAddress"
