/*
 * Runs a dictionary lookup: response builds the URL and enqueues the call, ApiCall routes the
 * outcome back here, and these overrides forward it to the stored listener.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.retrofit

import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.api.Api
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.api.ApiCall
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_.ApiResultInterface
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_.ReturningResponse
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.DictionaryModel
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.network.constant
import retrofit2.Response

object Dictionary : ApiResultInterface {

    //to return the response
    private lateinit var returningResponse : ReturningResponse

   fun response(lang :String ?= "en",word: String, returningResponse : ReturningResponse){

        // For lang "en" and word "hello", the URL is the constant root plus "en/hello", an
        // absolute URL that takes the place of Api's base URL.
        val call = Api.getInstance()?.fetching(constant.url + lang + "/" + word)

        call?.enqueue(ApiCall.response(this))

        // Only one listener is kept, so each call replaces it and any pending result goes to the
        // latest one.
        this.returningResponse = returningResponse
    }

    override fun onSuccess(response:Response<List<DictionaryModel>> ?) {
         returningResponse.onSuccess(response?.body())
    }

    override fun onFail(message: String?) {
        returningResponse.onFail(message)
    }


}
