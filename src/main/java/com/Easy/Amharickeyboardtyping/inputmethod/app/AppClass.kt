/*
 * Application subclass that starts ad loading and the MobileAds SDK when the process is created
 * and forces light mode. It also tracks through ProcessLifecycleOwner whether the app as a whole
 * is in the foreground, and keeps that in a static flag.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.app

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.OpenApp
import com.google.android.gms.ads.MobileAds

class AppClass : Application(), LifecycleObserver {


    override fun onCreate() {
        super.onCreate()
        initAdNetwork()
        // The process-wide lifecycle sends ON_START and ON_STOP for the app as a whole, not for
        // each activity, so the flag changes only on foreground and background transitions.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun initAdNetwork() {
        InterstitialAdUpdated.getInstance().loadInterstitialAd(this)
        OpenApp(this)
        MobileAds.initialize(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForegrounded = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForegrounded = true
    }

    companion object {
        /**
         * Starts false and changes only in the two observer callbacks. Other classes read it
         * through the companion, with no Application reference.
         */
        var isForegrounded: Boolean = false
    }
}
