/*
 * Groups a word's senses under one part of speech; SerializedName maps the JSON keys onto property
 * names that differ from them.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Meanings : Serializable {
    @SerializedName("partOfSpeech")
    @Expose
    var partOfSpeech : String ?= null

    @SerializedName("definitions")
    @Expose
    var definationlist : List<Definitions>? = null

    override fun toString(): String {
        return "Meanings(partOfSpeech=$partOfSpeech, definationlist=$definationlist)"
    }
}
