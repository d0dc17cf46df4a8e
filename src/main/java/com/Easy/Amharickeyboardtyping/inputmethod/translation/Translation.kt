/*
 * Sends one GET request to the translate_a/single endpoint, with only the text URL-encoded and the
 * source and target put in as given. It joins the first string of each segment of the nested JSON
 * answer into the translation and takes the third element as the detected language. An IOException
 * replaces the translation with a network message. An answer that cannot be read leaves the
 * translation "0" and the language empty.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.translation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Asks the translation web service for one text. The request runs on a background thread and the
 * result reaches the listener on the main thread, so callers may set the listener after
 * runTranslation. The base address comes from the "translation.url" system property.
 */
class Translation(context: Context) {

    interface TranslationComplete {
        fun translationCompleted(translation: String, language: String)
    }

    /**
     * The listener is read only when the posted result runs, so if it is still null then, the
     * result is dropped.
     */
    private var listener: TranslationComplete? = null

    fun setTranslationComplete(listener: TranslationComplete) {
        this.listener = listener
    }

    fun runTranslation(text: String, target: String, source: String = "auto") {
        thread {
            val base = System.getProperty("translation.url", "https://translate.googleapis.com/")
            // "0" is what the listener gets when the answer parses but yields no text, or cannot
            // be parsed at all.
            var translation = "0"
            var language = ""
            try {
                // The base must end with "/", since the path is appended directly, as the default
                // address does.
                val url = URL(base + "translate_a/single?client=gtx&sl=" + source + "&tl=" + target +
                        "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"))
                val connection = url.openConnection() as HttpURLConnection
                // Each limit is 15 s; a timeout throws SocketTimeoutException, an IOException, so
                // it takes the network-message path.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                val body = try {
                    connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                } finally {
                    // The connection is disconnected in finally, so it is released even when
                    // reading the body throws.
                    connection.disconnect()
                }
                // [[["translated","original",...], ...], null, "detected source"]
                try {
                    // For example, [[["Hola","Hello"],[" mundo"," world"]],null,"en"] gives "Hola
                    // mundo" and "en".
                    val answer = JSONArray(body)
                    val segments = answer.getJSONArray(0)
                    val result = StringBuilder()
                    for (i in 0 until segments.length()) {
                        (segments.optJSONArray(i)?.opt(0) as? String)?.let { result.append(it) }
                    }
                    // An empty join keeps "0" rather than delivering an empty string.
                    if (result.isNotEmpty()) translation = result.toString()
                    language = answer.opt(2) as? String ?: ""
                } catch (e: Exception) {
                    Log.e("Translation", "unreadable answer: $e")
                }
            } catch (e: IOException) {
                Log.e("Translation", "request failed: $e")
                translation = "There seems to be a network issue!"
            }
            // Results are posted to the main looper, so the listener always runs on the UI thread.
            Handler(Looper.getMainLooper()).post {
                listener?.translationCompleted(translation, language)
            }
        }
    }
}
