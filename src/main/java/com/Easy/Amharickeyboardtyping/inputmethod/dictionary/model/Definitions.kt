/*
 * Holds one sense of a word as Gson fills it from JSON: the definition text, an example sentence
 * and related word lists.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Definitions : Serializable {
    @SerializedName("definition")
    @Expose
    var defination : String ?= null

    @SerializedName("example")
    @Expose
    var examples : String ?= null


    /**
     * Both word lists stay null when the JSON leaves out the key.
     */
    @SerializedName("synonyms")
    @Expose
    var synonyms : List<String>? = null

    @SerializedName("antonyms")
    @Expose
    var antonyms : List<String>? = null



    override fun toString(): String {
        return "Definitions(defination=$defination, examples=$examples, synonyms=$synonyms, antonyms=$antonyms)"
    }
}
