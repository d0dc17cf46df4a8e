package com.Easy.Amharickeyboardtyping.inputmethod.dictionary.api

import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_.ApiInterface
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Api {

    private const val baseURL = "https://api.dictionaryapi.dev/api/v2/entries/en/"

    private var apiInterface : ApiInterface ?= null

    fun getInstance():ApiInterface{
        // Double-checked locking builds the Retrofit service once; the second null check inside
        // the lock stops two threads from both creating it.
        return apiInterface ?: synchronized(this){
            apiInterface ?: createApiInterface().also { apiInterface = it }
        }
    }

    /**
     * Every request shares one client with 15-second connect, read and write timeouts, and Gson
     * maps the JSON body. Callbacks are posted to the main thread, since they update views.
     */
    private fun createApiInterface():ApiInterface{
        return Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build()
            )
            .build()
            .create(ApiInterface::class.java)
    }

}
