package com.Easy.Amharickeyboardtyping.inputmethod

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.TextView
import com.Easy.Amharickeyboardtyping.inputmethod.ime.AmharicIME
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubservers.DictionaryServer
import stubservers.TranslationServer
import java.io.File
import java.time.Duration

/** What the tests share: the stand-in servers, the IME brought up as the system does, and views. */
object Harness {
    /** Starts both stand-in servers once and points the app's address settings at them. */
    val servers by lazy {
        // Port 0 lets the system pick a free port; address.port holds the one actually bound.
        val dictionary = DictionaryServer.start(0)
        val translation = TranslationServer.start(0)
        // The app appends its own paths to these bases, so they must end in "/".
        System.setProperty("dictionary.url", "http://127.0.0.1:${dictionary.address.port}/api/v2/entries/")
        System.setProperty("translation.url", "http://127.0.0.1:${translation.address.port}/")
        listOf(dictionary, translation)
    }

    /** The keyboard's view, as AmharicIME hands it to the system. */
    lateinit var inputView: View

    /** Creates AmharicIME as a service, starts input on the field's connection and its input view, as the system does. */
    fun startIme(field: View): AmharicIME {
        val ime = Robolectric.buildService(AmharicIME::class.java).create().get()
        val info = EditorInfo()
        // This fills info with the field's input type and actions.
        val connection = field.onCreateInputConnection(info)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        inputView = ime.onCreateInputView()
        ime.setInputView(inputView)
        ime.onStartInputView(info, false)
        idle()
        return ime
    }

    fun idle(ms: Long = 0) {
        // Runs every task due within ms, moving the clock forward, then whatever is due at the new
        // time.
        if (ms > 0) ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /** Waits for work on other threads (HTTP calls) whose results are posted to the main looper. */
    fun await(condition: () -> Boolean) {
        // Gives up after 10 s without failing, so the assertions that follow report what went
        // wrong.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // The sleep lets the background thread progress; idle then runs what it posted.
            Thread.sleep(20)
            idle()
        }
    }

    fun texts(view: View): List<String> = when {
        // GONE and INVISIBLE views are skipped along with all their children.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Blank texts are dropped.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        // A KeyboardView draws its keys instead of holding child views, so labels come from its
        // keyboard. Icon-only keys have no label and are left out.
        view is KeyboardView -> view.keyboard?.keys.orEmpty().mapNotNull { it.label?.toString() }
        else -> emptyList()
    }

    fun screenshot(view: View, name: String): File {
        // A view never laid out is measured to the screen's exact width and at most its height.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; missing folders are created.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality value has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun show(activity: Activity, name: String) = show(activity.window.decorView, name)

    fun show(root: View, name: String) {
        println("== $name: " + texts(root).joinToString(" | "))
        println("   screenshot: " + screenshot(root, name))
    }
}
