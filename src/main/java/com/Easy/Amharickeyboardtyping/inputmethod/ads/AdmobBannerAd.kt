/*
 * Loads one standard-size AdMob banner into a caller-supplied FrameLayout. The container is hidden
 * if loading fails and shown once a banner arrives. Each call creates a new AdView, and a
 * successful load replaces whatever banner the container held.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object AdmobBannerAd {
    fun loadBanner(
        context: Context,
        id: String,
        frameView: FrameLayout,
    ) {
        val adView = AdView(context)
        adView.adUnitId = id
        val adRequest = AdRequest.Builder().build()


        // The ad unit id and size are set before loadAd, which AdMob requires for an AdView.
        adView.adSize = AdSize.BANNER

        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                Log.e("TAG", "onAdFailedToLoad: Banner " + p0.message)
                // Hiding the container on failure keeps an empty banner slot from taking up layout
                // space.
                frameView.visibility = View.GONE
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Clearing first leaves at most one banner in the container when loadBanner is
                // called again; the banner it replaces is destroyed.
                (frameView.getChildAt(0) as? AdView)?.destroy()
                frameView.removeAllViews()
                frameView.addView(adView)
                frameView.visibility = View.VISIBLE
            }
        }
    }
}
