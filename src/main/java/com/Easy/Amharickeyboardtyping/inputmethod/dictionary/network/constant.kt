/*
 * Builds lookup URLs from a root that the dictionary.url system property can replace.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.network

object constant {
    val url: String get() = System.getProperty("dictionary.url", "https://api.dictionaryapi.dev/api/v2/entries/")

    val baseurl: String get() = url + "en/"

}
