package com.Easy.Amharickeyboardtyping.inputmethod.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Activity-scoped state shared by MainActivity and its fragments: the preloaded native ad, whether
 * the keyboard screen was opened as the launch screen, and HomeFragment's interstitial counter.
 */
class NativeStateViewModel : ViewModel() {

    private val nativeAd = MutableLiveData<NativeAd>()
    /**
     * Observers get a read-only view; only setData changes it.
     */
    val loadedNative: LiveData<NativeAd> get() = nativeAd

    /**
     * False until a caller marks the keyboard screen as the launch screen.
     */
    private val keyboardSetting = MutableLiveData(false)

    private var clicks = 0
    private val counter = MutableLiveData(0)
    val adCounter: LiveData<Int> get() = counter

    /** The ad may arrive on any thread (MainActivity loads it from an IO coroutine). */
    fun setData(ad: NativeAd) {
        // If two ads are posted before the main thread runs, observers see only the last one.
        nativeAd.postValue(ad)
    }

    fun checkKeyboardFragment(value: Boolean) {
        // A direct set, so this must be called on the main thread.
        keyboardSetting.value = value
    }

    fun isKeyboardSetting(): LiveData<Boolean> = keyboardSetting

    /**
     * Called on every HomeFragment click before it updates its own counter; steps the same way
     * (0 -> 1, 1 -> 0), so the value equals HomeFragment's counter after the click. It is posted,
     * not set, so the observer does not overwrite HomeFragment's counter in the middle of the click;
     * a recreated view then starts from it.
     */
    fun saveAdCounter() {
        // The counter only alternates: after three clicks the posted values are 1, 0, 1.
        clicks = if (clicks >= 1) 0 else clicks + 1
        counter.postValue(clicks)
    }
}
