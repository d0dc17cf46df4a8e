/*
 * Declares the single GET lookup; each call passes its full URL, and an absolute one replaces
 * Retrofit's base URL.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_

import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.DictionaryModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiInterface {
    @GET
    fun fetching(@Url url: String?): Call<List<DictionaryModel>>
}
