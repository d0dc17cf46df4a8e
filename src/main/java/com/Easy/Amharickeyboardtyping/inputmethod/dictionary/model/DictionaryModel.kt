/*
 * Top-level entry for one looked-up word, filled by Gson from each element of the returned JSON
 * array; every field stays null when absent.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DictionaryModel : Serializable {
    @SerializedName("word")
    @Expose
    var word : String ?= null


    @SerializedName("origin")
    @Expose
    var origin : String ?= null


    @SerializedName("meanings")
    @Expose
    var meanings : List<Meanings>? = null

    override fun toString(): String {
        return "DictionaryMainModel(word=$word, origin=$origin, meanings=$meanings)"
    }
}
