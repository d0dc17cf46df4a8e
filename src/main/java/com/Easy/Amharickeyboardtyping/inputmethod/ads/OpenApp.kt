/*
 * Keeps at most one app-open ad loaded and shows it when the whole process returns to the
 * foreground. The init block hooks both the process lifecycle, whose onStart triggers a show, and
 * the activity callbacks, which track the activity the ad is shown over. The ad, the interstitial
 * flag and the dismiss listener live in the companion, so other screens can read or change them
 * without holding this instance. When a show ends, closed clears the ad, notifies the listener and
 * starts loading the next one.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.Easy.Amharickeyboardtyping.inputmethod.dialog.AdLoadingDialog
import com.Easy.Amharickeyboardtyping.inputmethod.utils.admobLoadingDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Shows an app-open ad whenever the app returns to the foreground and one is loaded, with
 * admobLoadingDialog up from just before it opens until it is closed. Created once by AppClass.
 */
class OpenApp(private val application: Application) : DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * Companion state is process-wide. isAppOpenLoaded reads the same ad that onStart shows, and
     * the two setters are called from other code.
     */
    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
        private var appOpenAd: AppOpenAd? = null
        private var interstitialShown = false
        /**
         * There is a single listener slot: setting a new one replaces the old, and null removes
         * it.
         */
        private var dismissListener: (() -> Unit)? = null

        fun isAppOpenLoaded(): Boolean = appOpenAd != null

        /** Runs once the shown app-open ad is closed (or fails to show). */
        fun setOpenAppDismissListener(listener: (() -> Unit)?) {
            dismissListener = listener
        }

        /** While an interstitial is on screen no app-open ad is shown. */
        fun setInterstitialShown(shown: Boolean) {
            interstitialShown = shown
        }
    }

    /**
     * Updated only while no ad is showing, and dropped when that activity is destroyed, so an ad
     * is never shown over a dead activity.
     */
    private var currentActivity: Activity? = null
    /**
     * Blocks a second request while one is in flight. Both load outcomes clear it.
     */
    private var isLoading = false
    private var isShowing = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        loadAd()
    }

    private fun loadAd() {
        // At most one request runs at a time and at most one ad is held. Reloading after a show
        // depends on closed having nulled the ad first.
        if (isLoading || appOpenAd != null) return
        isLoading = true
        AppOpenAd.load(application, AD_UNIT_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("OpenApp", "onAdFailedToLoad: " + error.message)
                    isLoading = false
                }
            })
    }

    /** The process came to the foreground. */
    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity
        val ad = appOpenAd
        // Every reason not to show still tries to load, so a missed foregrounding prepares an ad
        // for the next one.
        if (activity == null || ad == null || isShowing || interstitialShown) {
            loadAd()
            return
        }
        // Set before the ad is shown so the activity callbacks stop replacing currentActivity
        // while the ad is up.
        isShowing = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = closed()
            override fun onAdFailedToShowFullScreenContent(adError: AdError) = closed()
        }
        admobLoadingDialog = AdLoadingDialog(activity).also { it.show() }
        // The dialog stays up for 1000 ms before the ad opens. If the activity is finishing by
        // then, the show is dropped and cleaned up as if the ad had been dismissed.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity.isFinishing) closed() else ad.show(activity)
        }, 1000)
    }

    private fun closed() {
        // Clearing the ad first lets the loadAd call below pass its guard and fetch a replacement.
        appOpenAd = null
        isShowing = false
        admobLoadingDialog?.let { if (it.isShowing) it.dismiss() }
        admobLoadingDialog = null
        dismissListener?.invoke()
        loadAd()
    }

    override fun onActivityStarted(activity: Activity) {
        // While an ad is showing, activities that start or resume are not recorded; this includes
        // the one the ad itself opens.
        if (!isShowing) currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isShowing) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
