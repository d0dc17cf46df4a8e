/*
 * Receives a lookup's outcome: the raw Retrofit response on success, or a message on failure.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_

import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.DictionaryModel
import retrofit2.Response

interface ApiResultInterface {
     fun onSuccess(response :Response<List<DictionaryModel>>? )

   fun onFail(message: String?)
}
