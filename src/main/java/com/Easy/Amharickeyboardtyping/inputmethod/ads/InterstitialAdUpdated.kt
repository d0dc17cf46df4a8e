/*
 * Loads and shows one AdMob interstitial through a process-wide singleton, with its flags and
 * callback kept in the companion object and shared by all callers. loadInterstitialAd asks for an
 * ad only when the network is connected. The loaded ad gets full-screen callbacks that report the
 * shown state to OpenApp and start a new load after dismissal. showInterstitialAdNew shows the
 * stored ad and registers a one-shot onCloseCallback. That callback runs when the ad is dismissed,
 * fails to show, or fails to load. With no stored ad it starts a load and runs the action at once.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

open class InterstitialAdUpdated {

    /**
     * Written only by the load callback, and cleared after dismissal so the next show waits for a
     * fresh ad.
     */
    var mInterstitialAd: InterstitialAd? = null
        private set

    companion object {
        @Volatile
        private var instance: InterstitialAdUpdated? = null
        /**
         * Shared by all callers; the lambda set by showInterstitialAdNew clears itself after its
         * first run.
         */
        var onCloseCallback: (() -> Unit)? = null
        // singleton pattern
        fun getInstance(): InterstitialAdUpdated =
            instance ?: synchronized(this) {
                instance ?: InterstitialAdUpdated().also { instance = it }
            }

        // keeps failed count for ads
        var counter=0
        /**
         * True from onAdShowedFullScreenContent until dismissal or failure; it stops a second show
         * while an ad is on screen.
         */
        var adShown = false
    }

     fun loadInterstitialAd(
        context: Context
    ) {
         // When offline nothing is requested and no load callback fires, so any pending
         // onCloseCallback is not run from here.
         if (isNetworkConnected(context)) {
             val adRequest = AdRequest.Builder().build()
             InterstitialAd.load(context, context.getString(R.string.admob_interistitial),adRequest, object : InterstitialAdLoadCallback() {
                 override fun onAdFailedToLoad(adError: LoadAdError) {
                     OpenApp.setInterstitialShown(false)
                     // Starting from 0, one failure sets counter to 1 and retries, and the next
                     // sets it to 2 and retries. A failure with counter at 2 stops retrying, so at
                     // most three attempts are made. onCloseCallback runs on every failure, so a
                     // waiting action is not left blocked.
                     if (counter == 2) {
                         onCloseCallback?.invoke()
                     } else {
                         counter++
                         onCloseCallback?.invoke()
                         loadInterstitialAd(context)
                     }
                     adShown = false
                 }

                 override fun onAdLoaded(interstitialAd: InterstitialAd) {
                     this@InterstitialAdUpdated.mInterstitialAd = interstitialAd
                     // Attached before any show, so dismissal and failure always reach the shared
                     // callback.
                     this@InterstitialAdUpdated.mInterstitialAd?.fullScreenContentCallback =
                         object : FullScreenContentCallback() {
                             override fun onAdDismissedFullScreenContent() {
                                 // Called when fullscreen content is dismissed.
                                 onCloseCallback?.invoke()
                                 OpenApp.setInterstitialShown(false)
                                 // Cleared before reloading so showInterstitialAdNew cannot reuse
                                 // an ad that has already been shown.
                                 this@InterstitialAdUpdated.mInterstitialAd = null

                                 loadInterstitialAd(context)

                                 Log.e("InterstiatialReload", "Reloaded___")
                                 adShown = false
                             }

                             override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                 OpenApp.setInterstitialShown(false)
                                 // Called when fullscreen content failed to show.
                                 super.onAdFailedToShowFullScreenContent(adError)
                                 onCloseCallback?.invoke()
                                 adShown = false
                             }

                             override fun onAdShowedFullScreenContent() {
                                 OpenApp.setInterstitialShown(true)
                                 // Called when fullscreen content is shown.
                                 super.onAdShowedFullScreenContent()
                                 adShown = true
                             }
                         }
                     Log.e("Interstitial____", "AdLoaded____")
                 }
             })
         }
    }


    fun showInterstitialAdNew(activity: Activity, onAction: (() -> Unit)?=null) {
        if (mInterstitialAd != null) {
            // While adShown is true the ad is not shown again, but onCloseCallback is still
            // replaced below.
            if (!adShown){
                mInterstitialAd?.show(activity)

            }
            // show() returns before the user closes the ad, so the later dismissal or failure
            // callback finds this lambda in place.
            onCloseCallback ={
                onAction?.invoke()
                onCloseCallback=null
            }

        } else {
                 // Loads with the application context so the pending request does not hold the
                 // Activity; the action runs now without waiting for an ad.
                 loadInterstitialAd(activity.applicationContext)
                onAction?.invoke()
            }

    }


}
