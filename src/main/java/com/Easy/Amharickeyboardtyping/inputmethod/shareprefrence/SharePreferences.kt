package com.Easy.Amharickeyboardtyping.inputmethod.shareprefrence

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences

/**
 * All getters here read from the one private "MyPREFERENCES" file, so every key below shares that
 * file and must stay unique.
 */
class SharePreferences(context: Context) : ContextWrapper(context) {
    private var sharedpreferences: SharedPreferences =
        getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)

    // Save data in shared preference using variables
    fun setIfFirstOpen(state: Boolean) {
        val editor = sharedpreferences.edit()
        editor.putBoolean("isFirstOpen", state)
        // apply() writes to disk in the background, so a read right after sees the new value in
        // memory but it may not be on disk yet.
        editor.apply()
    }

    // get data set by user into shared preference
    fun getIfFirstOpen(): Boolean {
        // Returns false until the flag has been written once, so a fresh install reads as not
        // first open.
        return sharedpreferences.getBoolean("isFirstOpen", false)
    }

    fun setCounterForPermissionAsk(counter: Int) {
        val editor = sharedpreferences.edit()
        editor.putInt("counter", counter)
        editor.apply()
    }

    // get counter for permission ask
    fun getCounterForPermissionAsk(): Int {
        // Starts at 0 when nothing has been stored yet.
        return sharedpreferences.getInt("counter", 0)
    }

    fun setKeyboardBannerAd(state: Boolean?) {
        val editor = sharedpreferences.edit()
        // A null state skips the put, so apply() commits an empty edit and the stored value stays
        // as it was.
        state?.let { editor.putBoolean("banner_status", it) }
        editor.apply()
    }

    fun getKeyboardBannerAd(): Boolean {
        // An unset or null-skipped banner flag reads as false.
        return sharedpreferences.getBoolean("banner_status", false)
    }

    // set data for keyboard type
    fun setKeyboardType(state: Boolean?) {
        val editor = sharedpreferences.edit()
        state?.let { editor.putBoolean("keyboard", it) }
        editor.apply()
    }

    // get data for keyboard type
    fun getKeyboardType(): Boolean {
        return sharedpreferences.getBoolean("keyboard", false)
    }

    // set data for english translation
    fun setIfEnglishTranslation(state: Boolean?) {
        val editor = sharedpreferences.edit()
        state?.let { editor.putBoolean("english_translation", it) }
        editor.apply()
    }

    // get data for english translation
    fun getIfEnglishTranslation(): Boolean {
        return sharedpreferences.getBoolean("english_translation", false)
    }

    // set data for amharic translation
    fun setIfAmharicTranslation(state: Boolean?) {
        val editor = sharedpreferences.edit()
        state?.let { editor.putBoolean("amharic_translation", it) }
        editor.apply()
    }

    // get data for amharic translation
    fun getIfAmharicTranslation(): Boolean {
        return sharedpreferences.getBoolean("amharic_translation", false)
    }
}
