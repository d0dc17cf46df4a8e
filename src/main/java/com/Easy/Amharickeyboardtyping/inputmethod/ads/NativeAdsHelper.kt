/*
 * Fetches a native ad on each call and draws it into a caller's FrameLayout. setNativeAd is the
 * entry point. loadNativeAds reports the ad, or null, through a callback. setLoadedNativeAd then
 * inflates the chosen layout, populate copies each asset into its matching view and registers it,
 * and the shimmer is stopped. Nothing is cached between calls, so every call makes a fresh
 * request, and the container ends up either holding the new ad view or hidden.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads native ads and shows them in a container, filling the layout's views by their ad_* ids.
 * The layouts (large_nativead, small_native_ad, themes_large_nativead...) have a NativeAdView root.
 */
class NativeAdsHelper(private val context: Context) {

    /** Loads an ad and shows it; on failure the shimmer and the container are hidden. */
    fun setNativeAd(
        shimmer: ShimmerFrameLayout,
        container: FrameLayout,
        layoutRes: Int,
        adId: String,
        onDone: (() -> Unit)? = null
    ) {
        // The shimmer keeps running until this callback fires. onDone runs after either branch, so
        // a caller hears back whether the load worked or not.
        loadNativeAds(adId) { ad ->
            if (ad != null) {
                setLoadedNativeAd(container, layoutRes, ad, shimmer)
            } else {
                shimmer.stopShimmer()
                shimmer.visibility = View.GONE
                container.visibility = View.GONE
            }
            onDone?.invoke()
        }
    }

    /** Hands the loaded ad, or null when loading failed, to onAdLoaded. */
    fun loadNativeAds(adUnitId: String, onAdLoaded: (NativeAd?) -> Unit) {
        // A new AdLoader is built for each call. The ad arrives through forNativeAd and a failure
        // through the listener, so onAdLoaded gets either the ad or null, never both for one
        // failure.
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad -> onAdLoaded(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("NativeAdsHelper", "onAdFailedToLoad: " + error.message)
                    onAdLoaded(null)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun setLoadedNativeAd(
        container: FrameLayout,
        layoutRes: Int,
        ad: NativeAd,
        shimmer: ShimmerFrameLayout? = null
    ) {
        // The container is passed only so the root gets matching layout params. It is added by
        // hand below, after the old views are cleared. The cast throws ClassCastException if the
        // layout root is not a NativeAdView.
        val adView = LayoutInflater.from(context).inflate(layoutRes, container, false) as NativeAdView
        populate(ad, adView)
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        // Clearing first means a repeated call replaces the previous ad view instead of stacking a
        // second one beside it.
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    /**
     * Each asset view is optional. A missing id or a view of another type fails the as? cast, and
     * that asset is skipped. Each view that is found is both filled and registered on the
     * NativeAdView, so the SDK knows which view shows which asset.
     */
    private fun populate(ad: NativeAd, adView: NativeAdView) {
        (adView.findViewById<View>(R.id.ad_headline) as? TextView)?.let {
            it.text = ad.headline
            adView.headlineView = it
        }
        (adView.findViewById<View>(R.id.ad_call_to_action) as? TextView)?.let {
            it.text = ad.callToAction
            // INVISIBLE keeps the view's space, so the layout does not shift when an asset is
            // absent. The icon below uses GONE instead and gives its space up.
            it.visibility = if (ad.callToAction == null) View.INVISIBLE else View.VISIBLE
            adView.callToActionView = it
        }
        (adView.findViewById<View>(R.id.ad_advertiser) as? TextView)?.let {
            it.text = ad.advertiser
            it.visibility = if (ad.advertiser == null) View.INVISIBLE else View.VISIBLE
            adView.advertiserView = it
        }
        (adView.findViewById<View>(R.id.ad_app_icon) as? ImageView)?.let {
            it.setImageDrawable(ad.icon?.drawable)
            it.visibility = if (ad.icon == null) View.GONE else View.VISIBLE
            adView.iconView = it
        }
        (adView.findViewById<View>(R.id.ad_stars) as? RatingBar)?.let {
            // A missing rating is set to 0 stars and the bar is hidden. A rating of 4.5 is shown
            // as four and a half stars.
            it.rating = ad.starRating?.toFloat() ?: 0f
            it.visibility = if (ad.starRating == null) View.INVISIBLE else View.VISIBLE
            adView.starRatingView = it
        }
        (adView.findViewById<View>(R.id.ad_media) as? MediaView)?.let { media ->
            ad.mediaContent?.let { media.setMediaContent(it) }
            adView.mediaView = media
        }
        // Registration comes after every asset view is assigned, so the SDK sees the complete set
        // of views when it takes the ad.
        adView.setNativeAd(ad)
    }
}
