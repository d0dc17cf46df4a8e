/*
 * Maps the ad configuration JSON to typed fields, one RemoteAdDetails per ad slot, with
 * @SerializedName giving the Gson key for each property. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor. Gson can use it, which leaves absent
 * keys at their defaults.
 */
package com.Easy.Amharickeyboardtyping.remoteFiles

import com.google.gson.annotations.SerializedName

@ConvertToJsonOnStart
data class AdsRemoteConfigModel(

    @SerializedName("keyboard_banner_ad")
    val keyboardBannerAd: RemoteAdDetails = RemoteAdDetails(false),


    @SerializedName("admob_main_interstitial")
    var mainInterstitialId: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("admob_app_open_id")
    val admob_app_open_id: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("native_ad_color")
    val native_ad_color: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("dashboard_native")
    val dashboard_native: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("speak_translate_native")
    val speak_translate_native: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("text_translate_native")
    val text_translate_native: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("voice_dictionary_native")
    val voice_dictionary_native: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("theme_native")
    val theme_native: RemoteAdDetails = RemoteAdDetails(false),

    @SerializedName("splash_inter_ad")
    val splash_inter_ad: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("keyboard_setting_banner_ad")
    val keyboard_setting_banner_ad: RemoteAdDetails = RemoteAdDetails(true),

    ) {
    /**
     * Returns the Any class-name-and-hash form instead of the property listing that a data class
     * would otherwise generate.
     */
    override fun toString(): String {
        return super.toString()
    }
}
