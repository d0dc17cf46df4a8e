/*
 * Holds one remote ad setting (flag, text, colour), each with a default; SerializedName fixes the
 * JSON keys.
 */
package com.Easy.Amharickeyboardtyping.remoteFiles

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("value") val value: Boolean = false,
    @SerializedName("string") val string: String = "off",
    @SerializedName("color") val color: String = "#0F63CE"
)
