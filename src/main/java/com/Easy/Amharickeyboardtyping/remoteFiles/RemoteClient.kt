/*
 * Fetches Firebase Remote Config, reads one JSON string parameter named by a string resource, and
 * parses it into AdsRemoteConfigModel. Each splash request runs init, then fetchAndActivate, then
 * parsing, so defaults are registered before anything is read. The parsed model is cached in
 * remoteAdSettings and handed to the listener.
 */
package com.Easy.Amharickeyboardtyping.remoteFiles

import android.app.Activity
import android.content.Context
import android.util.Log
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

object RemoteClient {
    var remoteAdSettings: AdsRemoteConfigModel? = null

    var fetchInterval: Long = 0

    private fun init(context: Context): FirebaseRemoteConfig {
        // Resetting to zero on every call means no fetch is throttled by an earlier one.
        fetchInterval = 0
        Log.e("TAG", "init: $fetchInterval ")
        return FirebaseRemoteConfig.getInstance().also {
            it.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(fetchInterval)
                    .build()
            )
            // The default is the serialized default model, so the parameter stays parseable JSON
            // when nothing remote has been activated.
            it.setDefaultsAsync(mapOf(context.getString(R.string.remote_config) to Gson().toJson(AdsRemoteConfigModel())))
        }
    }

    private fun getRemoteConfig(
        context: Context,
        attributesRemoteConfig: FirebaseRemoteConfig
    ): AdsRemoteConfigModel {
        val config = attributesRemoteConfig.getString(context.getString(R.string.remote_config))
        Log.e("TAG", "getRemoteConfig\n$config")
        return Gson().fromJson(config, AdsRemoteConfigModel::class.java)
    }

    fun getSplashRemoteConfig(context: Activity, listener: (AdsRemoteConfigModel) -> Unit) {
        val attributesRemoteConfig = init(context)
        // On a failed task the listener is not called and remoteAdSettings keeps its previous
        // value.
        attributesRemoteConfig.fetchAndActivate().addOnCompleteListener(context) { task ->
            if (task.isSuccessful) {
                remoteAdSettings = getRemoteConfig(context, attributesRemoteConfig)
                listener(remoteAdSettings!!)
            }
        }
    }
}
