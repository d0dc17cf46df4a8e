/*
 * Gson pretty-prints a default AdsRemoteConfigModel and passes the JSON to the callback, but only
 * when that class carries the ConvertToJsonOnStart marker.
 */
package com.Easy.Amharickeyboardtyping.remoteFiles

import android.content.Context
import com.google.gson.GsonBuilder

/**
 * RUNTIME retention lets the reflection check in returnJsonFromPojo see this marker.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConvertToJsonOnStart

fun Context.returnJsonFromPojo(result: (String) -> Unit) {
    // If the marker is absent, the callback is never invoked.
    if (AdsRemoteConfigModel::class.java.isAnnotationPresent(ConvertToJsonOnStart::class.java)) {
        val model = AdsRemoteConfigModel()
        val json = GsonBuilder().setPrettyPrinting().create().toJson(model)
        result(json)
    }
}
