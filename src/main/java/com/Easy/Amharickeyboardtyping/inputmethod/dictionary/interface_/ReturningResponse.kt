/*
 * Caller-facing listener that gets the parsed word list; the default onSuccess only logs, so
 * implementers override it.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_

import android.util.Log
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.DictionaryModel

interface ReturningResponse {
   fun onSuccess(response : List<DictionaryModel>?){
      Log.e("Respos","working")

   }
   fun onFail(message: String?)

}
