/*
 * Adapts Retrofit's callback for a dictionary lookup into ApiResultInterface, so callers get
 * either the whole successful response or a failure message.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.api

import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_.ApiResultInterface
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.DictionaryModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ApiCall {

    //callback that return the result
    fun response(result: ApiResultInterface): Callback<List<DictionaryModel>> {

        return object : Callback<List<DictionaryModel>> {

            override fun onResponse(call: Call<List<DictionaryModel>>?,response: Response<List<DictionaryModel>>?) {
                    // Only 2xx responses reach onSuccess; any other status becomes the fixed
                    // message "No Word Found".
                    if(response!!.isSuccessful)
                        result.onSuccess(response)
                    else
                        result.onFail("No Word Found")
            }

            /**
             * Network and parsing errors pass on the exception's message, which may be null.
             */
            override fun onFailure(call: Call<List<DictionaryModel>>?, t: Throwable) {
                result.onFail(t.message)
            }

        }
    }
}
