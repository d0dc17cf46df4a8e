package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.network

object constant {
    /**
     * This has no language segment, so callers must append the language and a slash before the
     * word.
     */
    const val url = "https://api.dictionaryapi.dev/api/v2/entries/"

    const val baseurl = "https://api.dictionaryapi.dev/api/v2/entries/en/"

}
