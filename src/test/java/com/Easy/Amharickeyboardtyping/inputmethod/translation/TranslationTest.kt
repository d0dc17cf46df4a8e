/*
 * Robolectric tests for MainActivity's speak-translate screen (extra 1), its text-translate screen
 * (extra 2) and AmharicIME's translate-on-space keys. Translation requests go to the URL in the
 * system property "translation.url". setUp evaluates Harness.servers before it reads that
 * property, and tearDown writes the value back. Tests that point the property at a closed port or
 * at an `answering` server therefore leave the next test with the first value. The helpers act for
 * the outside world: answerSpeech returns a recognizer result, key reports a key press the way a
 * KeyboardView does, and rows lays the list out to read it. Results arrive asynchronously, so
 * assertions that follow a request use Harness.await.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.translation

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.net.ConnectivityManager
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.Harness
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.MainActivity
import com.Easy.Amharickeyboardtyping.inputmethod.ime.AmharicIME
import com.Easy.Amharickeyboardtyping.inputmethod.utils.ExtensionFun
import com.Easy.Amharickeyboardtyping.inputmethod.utils.checkKeyboardFirstTime
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Speak and translate, text translate and translate-on-space, against the stand-in translation server. */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    /**
     * A getter, so each use fetches the application of the test now running instead of one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read in setUp; tearDown's !! throws if the property was unset then.
     */
    private var url: String? = null

    @Before
    fun setUp() {
        Harness.servers
        url = System.getProperty("translation.url")
        ExtensionFun.singleClick = false
        checkKeyboardFirstTime = false
    }

    @After
    fun tearDown() {
        System.setProperty("translation.url", url!!)
    }

    @Test
    fun speakAndTranslate() {
        val a = open(1)
        val left = a.findViewById<Spinner>(R.id.left_spinner)
        val right = a.findViewById<Spinner>(R.id.right_spinner)
        // The screen opens translating English to Amharic.
        assertEquals(listOf("English", "Amharic"), listOf(left.selectedItem, right.selectedItem))
        assertEquals(listOf(R.drawable.flag_en, R.drawable.flag_am), flags(a))
        // The switch swaps both spinners and both flags; the second click restores the original
        // order.
        click(a.findViewById(R.id.img_switch))
        assertEquals(listOf("Amharic", "English"), listOf(left.selectedItem, right.selectedItem))
        assertEquals(listOf(R.drawable.flag_am, R.drawable.flag_en), flags(a))
        click(a.findViewById(R.id.img_switch))

        click(a.findViewById(R.id.left_mic))
        // The left mic asks the recognizer for English and the right mic for Amharic; answerSpeech
        // returns the language the request asked for.
        assertEquals("en", answerSpeech(a, "hello friend"))
        val list = a.findViewById<RecyclerView>(R.id.speak_recycle)
        // A row appears only after the translation answer, so the test waits for it.
        Harness.await { rows(list).size == 1 }
        // The ad slot is hidden while the list has rows and shown again once the last row is
        // deleted.
        assertEquals(View.GONE, adSlot(a, R.id.ad_layout))
        click(a.findViewById(R.id.right_mic))
        assertEquals("am", answerSpeech(a, "ውሃ"))
        Harness.await { rows(list).size == 2 }
        assertEquals(listOf("hello friend" to "ሰላም ጓደኛ", "ውሃ" to "water"), rows(list))

        // Row 1 is "ውሃ" → "water"; its speak, copy and share buttons act on the output text, and
        // speech uses the output language.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        click(row.findViewById(R.id.img_speak))
        assertSpoken("water", "en")
        click(row.findViewById(R.id.img_copy))
        assertEquals("water", clipboard())
        click(row.findViewById(R.id.img_share))
        assertEquals("water", sharedText(a))
        click(row.findViewById(R.id.img_del))
        assertEquals(listOf("hello friend" to "ሰላም ጓደኛ"), rows(list))
        assertEquals(View.GONE, adSlot(a, R.id.ad_layout))
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.img_del))
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, adSlot(a, R.id.ad_layout))
    }

    @Test
    fun leavingSpeakTranslateReleasesTheSpeechEngine() {
        val a = open(1)
        // The screen's engine is the most recently created TextToSpeech; leaving the screen must
        // shut it down.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        a.onBackPressed()
        Harness.idle()
        assertTrue(shadowOf(tts).isShutdown)
    }

    @Test
    fun speakTranslateFailuresAddNoRow() {
        val a = open(1)
        val list = a.findViewById<RecyclerView>(R.id.speak_recycle)
        // Nothing listens on this port, so the request fails to connect.
        System.setProperty("translation.url", "http://127.0.0.1:${closedPort()}/")
        click(a.findViewById(R.id.left_mic))
        answerSpeech(a, "hello")
        Harness.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("There seems to be a network issue!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, adSlot(a, R.id.ad_layout))

        // An answer without a translation gives "0", which is reported the same way.
        val empty = answering("[[],null,\"en\"]")
        try {
            // Cleared so the wait below cannot end on the first failure's toast.
            ShadowToast.reset()
            click(a.findViewById(R.id.left_mic))
            answerSpeech(a, "hello")
            Harness.await { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("There seems to be a network issue!", ShadowToast.getTextOfLatestToast())
        } finally {
            // Stopped in finally so the server does not outlive a failed assertion; stop(0) does
            // not wait for open exchanges.
            empty.stop(0)
        }
        // Neither failure added a row, so the list stays hidden and empty.
        assertEquals(View.GONE, list.visibility)
        assertEquals(0, list.adapter?.itemCount ?: 0)
    }

    @Test
    fun textTranslate() {
        val a = open(2)
        val left = a.findViewById<Spinner>(R.id.left_spinner)
        val right = a.findViewById<Spinner>(R.id.right_spinner)
        assertEquals(listOf("English", "Amharic"), listOf(left.selectedItem, right.selectedItem))
        click(a.findViewById(R.id.img_switch))
        assertEquals(listOf("Amharic", "English"), listOf(left.selectedItem, right.selectedItem))
        assertEquals(listOf(R.drawable.flag_am, R.drawable.flag_en), flags(a))

        val input = a.findViewById<EditText>(R.id.txt_input)
        val output = a.findViewById<TextView>(R.id.txt_output)
        val progress = a.findViewById<View>(R.id.progress)
        // After the switch the input mic asks for Amharic, and the recognized words fill
        // txt_input.
        click(a.findViewById(R.id.img_input_mic))
        assertEquals("am", answerSpeech(a, "ሰላም ጓደኛ"))
        assertEquals("ሰላም ጓደኛ", input.text.toString())
        a.findViewById<View>(R.id.btn_translate).performClick()
        // The progress view shows as soon as the request starts and is gone when the output
        // arrives.
        assertEquals(View.VISIBLE, progress.visibility)
        Harness.await { output.text.isNotEmpty() && a.findViewById<View>(R.id.output_layout).visibility == View.VISIBLE }
        assertEquals("hello friend", output.text.toString())
        assertEquals(View.GONE, progress.visibility)
        // The big ad slot stays hidden while an output is shown and reappears when img_del clears
        // it.
        assertEquals(View.GONE, adSlot(a, R.id.big_ad_layout))
        Harness.idle(1000)

        // Output-side buttons use the translated text in English; the input-side ones use the
        // input text in Amharic.
        click(a.findViewById(R.id.img_speak))
        assertSpoken("hello friend", "en")
        click(a.findViewById(R.id.img_copy))
        assertEquals("hello friend", clipboard())
        click(a.findViewById(R.id.img_share))
        assertEquals("hello friend", sharedText(a))
        click(a.findViewById(R.id.img_input_speak))
        assertSpoken("ሰላም ጓደኛ", "am")
        click(a.findViewById(R.id.img_input_copy))
        assertEquals("ሰላም ጓደኛ", clipboard())
        click(a.findViewById(R.id.img_del))
        assertEquals("", output.text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.output_layout).visibility)
        assertEquals(View.VISIBLE, adSlot(a, R.id.big_ad_layout))
    }

    @Test
    fun textTranslateRefusesEmptyInputAndReportsFailures() {
        val a = open(2)
        val progress = a.findViewById<View>(R.id.progress)
        // Empty input is refused before any request, so no progress view is shown.
        click(a.findViewById(R.id.btn_translate))
        assertEquals("No text detected", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)

        a.findViewById<EditText>(R.id.txt_input).setText("hello")
        System.setProperty("translation.url", "http://127.0.0.1:${closedPort()}/")
        click(a.findViewById(R.id.btn_translate))
        // Waits for the failure toast to replace the empty-input one.
        Harness.await { ShadowToast.getTextOfLatestToast() != "No text detected" }
        assertEquals("There seems to be a network issue!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.output_layout).visibility)

        // With no active network the check fails before any request, so the toast is there without
        // waiting.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(a.findViewById(R.id.btn_translate))
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun translateOnSpace() {
        val (ime, field) = startIme()
        val view = Harness.inputView.findViewById<KeyboardView>(R.id.keyboardView)
        key(ime, -243)  // the Amharic layout's key to the English one
        // Key 669's icon switches between the off and on drawables on each press.
        val english = toggle(view.keyboard, 669)
        assertEquals(R.drawable.ic_keyboard_spanish_toggle_off, resId(english.icon))
        key(ime, 669)
        assertEquals(R.drawable.ic_keyboard_spanish_toggle_on, resId(english.icon))
        // Each space sends the word before it for translation; the translated word replaces it and
        // is followed by a space.
        type(ime, "hello ")
        Harness.await { field.text.toString() == "ሰላም " }
        type(ime, "good ")
        Harness.await { field.text.toString() == "ሰላም ጥሩ " }
        assertEquals("ሰላም ጥሩ ", field.text.toString())
        key(ime, 669)
        assertEquals(R.drawable.ic_keyboard_spanish_toggle_off, resId(english.icon))

        key(ime, -443)  // back to the Amharic layout
        // On the Amharic layout key 769 does the same, translating Amharic words to English.
        val amharic = toggle(view.keyboard, 769)
        key(ime, 769)
        assertEquals(R.drawable.ic_keyboard_english_toggle_on, resId(amharic.icon))
        type(ime, "ውሃ ")
        Harness.await { field.text.toString() == "ሰላም ጥሩ water " }
        assertEquals("ሰላም ጥሩ water ", field.text.toString())
        key(ime, 769)
        assertEquals(R.drawable.ic_keyboard_english_toggle_off, resId(amharic.icon))
    }

    @Test
    fun translateOnSpaceKeepsTheWordWhenTranslationFails() {
        val (ime, field) = startIme()
        key(ime, -243)
        key(ime, 669)
        System.setProperty("translation.url", "http://127.0.0.1:${closedPort()}/")
        type(ime, "hello ")
        // The failure is logged under the tag "Translation"; the idle after it lets any posted
        // edit run before the check.
        Harness.await { ShadowLog.getLogsForTag("Translation").isNotEmpty() }
        Harness.idle()
        // The typed word stays, and no space is added after it.
        assertEquals("hello", field.text.toString())
    }

    @Test
    fun translateOnSpaceReplacesOnlyTheWordTypedSinceTheLastSpace() {
        // "Hi " is already in the field, and "my " is typed before translation is turned on, so
        // neither is sent; after the backspace, "helloo" becomes "hello" and only that is
        // replaced.
        val (ime, field) = startIme("Hi ")
        key(ime, -243)
        type(ime, "my ")
        key(ime, 669)
        type(ime, "helloo")
        key(ime, Keyboard.KEYCODE_DELETE)
        type(ime, " ")
        Harness.await { field.text.endsWith(" ") }
        assertEquals("Hi my ሰላም ", field.text.toString())
    }

    @Test
    fun translateOnSpaceKeepsTheKeysTypedBeforeTheAnswer() {
        val (ime, field) = startIme()
        key(ime, -243)
        key(ime, 669)
        val gate = CountDownLatch(1)
        // The server holds its answer until the gate opens, so "go" is typed while the request is
        // still pending.
        val slow = answering("[[[\"ሰላም\",\"hello\",null,null,1]],null,\"en\"]", gate)
        try {
            type(ime, "hello go")
            gate.countDown()
            // Until the answer arrives the field reads "hellogo"; the answer replaces only "hello"
            // and inserts the space before the later keys.
            Harness.await { field.text.toString() != "hellogo" }
            assertEquals("ሰላም go", field.text.toString())
        } finally {
            slow.stop(0)
        }
    }

    @Test
    fun translateOnSpaceInsideTheText() {
        // The field starts with the cursor after "ጥሩ".
        val (ime, field) = startIme("ጥሩ")
        // Backspace at the start deletes nothing; it syncs the IME with the text and the cursor.
        field.setSelection(0)
        key(ime, 769)
        key(ime, Keyboard.KEYCODE_DELETE)
        type(ime, "ውሃ ")
        // The translated word goes in at the cursor, ahead of the existing text.
        Harness.await { field.text.toString() == "water ጥሩ" }
        assertEquals("water ጥሩ", field.text.toString())
        type(ime, "ውሃ ")
        Harness.await { field.text.toString() == "water water ጥሩ" }
        assertEquals("water water ጥሩ", field.text.toString())
    }

    private fun open(screen: Int): MainActivity {
        // The extra "1" picks the screen: 1 opens speak-translate and 2 opens text-translate.
        val intent = Intent(app, MainActivity::class.java).putExtra("1", screen)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idles 1 s of clock so the screen's startup work has run before the test reads it.
        Harness.idle(1000)
        return activity
    }

    private fun click(view: View) {
        view.performClick()
        // One second of clock lets clicks whose work is delayed or posted finish before the next
        // assertion.
        Harness.idle(1000)
    }

    /** Answers the speech request the screen started, as the recognizer would; returns its language. */
    private fun answerSpeech(activity: Activity, words: String): String {
        // Takes the recorded request; this throws if the screen started no activity for a result.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        Harness.idle()
        return request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)!!
    }

    private fun rows(list: RecyclerView): List<Pair<String, String>> {
        // A hidden list counts as having no rows.
        if (list.visibility != View.VISIBLE) return emptyList()
        // An exact 1080×1920 measure and layout make the list create child views for the adapter's
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only child views that are laid out are read, which is every row for the short lists
        // here.
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.input_text).text.toString() to
                it.findViewById<TextView>(R.id.output_text).text.toString()
        }
    }

    private fun flags(a: Activity) = listOf(R.id.img_left_flag, R.id.img_right_flag)
        .map { resId(a.findViewById<ImageView>(it).drawable) }

    /** The visibility of a native-ad slot, which the screens set on the included layout's root_layout. */
    private fun adSlot(a: Activity, include: Int) =
        a.findViewById<View>(include).findViewById<View>(R.id.root_layout).visibility

    /**
     * The drawable resource that the shadow recorded for the drawable.
     */
    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    private fun assertSpoken(text: String, language: String) {
        // Reads the most recently created engine, which is assumed to be the screen's current one.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(text, tts.lastSpokenText)
        assertEquals(Locale(language), tts.currentLanguage)
    }

    /**
     * Text of the first item of the primary clip; the !! throws if nothing was copied.
     */
    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    private fun sharedText(a: Activity): String {
        // Share goes through a chooser that wraps the send intent, so the text is read from the
        // inner intent.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * Binds a free port and closes it at once, so connections there are refused unless another
     * socket takes the port in the meantime.
     */
    private fun closedPort() = ServerSocket(0).use { it.localPort }

    /** A translation service that gives the same answer to every request, once the gate opens. */
    private fun answering(body: String, gate: CountDownLatch = CountDownLatch(0)): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                gate.await(10, TimeUnit.SECONDS)
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
            System.setProperty("translation.url", "http://127.0.0.1:${address.port}/")
        }

    private fun startIme(text: String = ""): Pair<AmharicIME, EditText> {
        // windowFocusChanged(true) gives the host window focus, so the field can hold input focus.
        val host = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        // The cursor is placed after any starting text.
        val field = EditText(host).also { host.setContentView(it); it.setText(text); it.setSelection(text.length); it.requestFocus() }
        return Harness.startIme(field) to field
    }

    /**
     * First key whose primary code matches; throws NoSuchElementException if the layout has none.
     */
    private fun toggle(keyboard: Keyboard, code: Int) = keyboard.keys.first { it.codes[0] == code }

    /** A key press as the keyboard view reports it to its listener, the IME. */
    private fun key(ime: AmharicIME, code: Int) {
        // Press, key and release, in the order a KeyboardView reports them, then idle so work the
        // IME posted runs.
        ime.onPress(code)
        ime.onKey(code, intArrayOf(code))
        ime.onRelease(code)
        Harness.idle()
    }

    /**
     * Each character's UTF-16 code is sent as the key code, so a space is 32 and an Ethiopic
     * letter is its own code point.
     */
    private fun type(ime: AmharicIME, text: String) = text.forEach { key(ime, it.code) }
}
