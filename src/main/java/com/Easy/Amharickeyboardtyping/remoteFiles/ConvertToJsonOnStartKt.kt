@file:JvmName("ConvertToJsonOnStartKt")

package com.Easy.Amharickeyboardtyping.remoteFiles

import android.content.Context
import com.google.gson.GsonBuilder

fun Context.returnJsonFromPojo(result: (String) -> Unit) {
    // Without the annotation on the model class the callback is never invoked.
    if (AdsRemoteConfigModel::class.java.isAnnotationPresent(ConvertToJsonOnStart::class.java)) {
        val list = AdsRemoteConfigModel()
        // Serializes a default-constructed model, so the output shows the default values.
        val json = GsonBuilder().setPrettyPrinting().create().toJson(list) // pretty print
        result(json)
    }
}
