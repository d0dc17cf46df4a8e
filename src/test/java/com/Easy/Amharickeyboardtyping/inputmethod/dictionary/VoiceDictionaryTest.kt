/*
 * Drives MainActivity's dictionary screen in Robolectric against the local servers that Harness
 * sets up. The tests cover searching by button and by keyboard action, paging with the dot
 * indicator, the speak buttons through the TextToSpeech shadow, error toasts, speech-recognition
 * results, leaving mid-lookup, and DictionaryAdapter rebinding. Helpers wrap clicks and searches
 * with main-looper idling, and poll with Harness.await for answers coming from HTTP threads.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dictionary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.Harness
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.MainActivity
import com.Easy.Amharickeyboardtyping.inputmethod.adapter.DictionaryAdapter
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.Definitions
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.Meanings
import com.Easy.Amharickeyboardtyping.inputmethod.utils.ExtensionFun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/** Issue 6: the voice dictionary screen, opened as the app opens it, against the stand-in dictionary server. */
@RunWith(RobolectricTestRunner::class)
class VoiceDictionaryTest {
    private lateinit var activity: Activity
    /**
     * These getters look the view up on each use, so they still find it if the screen's views are
     * recreated.
     */
    private val field get() = activity.findViewById<EditText>(R.id.edt_search)
    private val pages get() = activity.findViewById<RecyclerView>(R.id.dictionary_recycle)
    private val dots get() = activity.findViewById<RecyclerView>(R.id.indicator_recycle)

    @Before
    fun open() {
        // Reading the lazy value starts the servers once per JVM and sets dictionary.url before
        // the screen makes any request.
        Harness.servers
        // singleClick is a shared global, so it is reset to stop a lock left by an earlier test
        // from dropping the first tap.
        ExtensionFun.singleClick = false
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("1", 3)).setup().get()
        Harness.idle()
    }

    private fun click(id: Int, root: View = activity.window.decorView) {
        // Idling 1000 ms first lets the one-second lock that setSafeOnClickListener sets run out,
        // so this tap is not dropped.
        Harness.idle(1000)
        // Pages share view ids, so passing a page's view as root selects that page's button rather
        // than the first one in the window.
        root.findViewById<View>(id).performClick()
        Harness.idle()
    }

    private fun search(word: String) {
        field.setText(word)
        click(R.id.img_search)
        // await gives up after 10 s without failing, so a lookup that never ends shows up as a
        // failed assertion later.
        Harness.await { activity.findViewById<View>(R.id.progress).visibility == View.GONE }
    }

    private fun showing(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** The big ad slot as the fragment shows and hides it. */
    private fun bigAdShown() = activity.findViewById<View>(R.id.big_ad_layout).findViewById<View>(R.id.root_layout).visibility == View.VISIBLE

    private fun page(position: Int): View {
        Harness.await { pages.findViewHolderForAdapterPosition(position) != null }
        // The !! throws if the holder was still not bound when await timed out.
        return pages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun texts(page: View) = Harness.texts(page).map { it.trim() }

    /** The position of the blue dot, read from the images the indicator shows. */
    private fun selectedDot(): Int {
        Harness.idle()
        // single throws unless exactly one dot shows blue_dot, so this also checks that only one
        // dot is selected.
        return (0 until dots.childCount).single {
            val img = dots.getChildAt(it).findViewById<ImageView>(R.id.dot_img)
            shadowOf(img.drawable).createdFromResId == R.drawable.blue_dot
        }
    }

    /** Drags the pages by a finger across 60% of their width and lets go slowly, as a user pages. */
    private fun swipe(forward: Boolean) {
        // Window coordinates are used because the events go through the activity's
        // dispatchTouchEvent.
        val at = IntArray(2).also { pages.getLocationInWindow(it) }
        val y = at[1] + pages.height / 2f
        val from = at[0] + pages.width * if (forward) 0.8f else 0.2f
        val to = at[0] + pages.width * if (forward) 0.2f else 0.8f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        send(MotionEvent.ACTION_DOWN, from)
        // For a width of 1000 at x 0, forward moves go 700, 600, 500, 400, 300, 200, each 200 ms
        // apart.
        for (step in 1..6) { Harness.idle(200); send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 6) }
        // The pause before ACTION_UP keeps the finger's speed near zero at release.
        Harness.idle(300)
        send(MotionEvent.ACTION_UP, to)
        // The 2 s idle lets paging settle before the dots are read.
        Harness.idle(2000)
    }

    @Test
    fun searchShowsOnePagePerMeaningWithDotsFollowingThePaging() {
        search("hello")
        assertTrue(showing(R.id.result_layout))
        // The big ad slot stays hidden while results are shown.
        assertTrue(!bigAdShown())
        // The "hello" answer has two meanings, so there are two pages and two dots.
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals(listOf("Noun", "Definition", "A greeting said when meeting someone.", "Example",
            "She gave us a cheerful hello.", "Synonyms", "greeting"), texts(page(0)))
        assertEquals(2, dots.adapter!!.itemCount)
        assertEquals(0, selectedDot())

        swipe(forward = true)
        assertEquals(1, selectedDot())
        // The second definition has no synonyms: the first one's stay shown.
        assertEquals(listOf("Interjection", "Definition", "Used to greet someone or to begin a phone call.\nUsed to draw someone's attention.",
            "Example", "Hello, how are you?", "Synonyms", "hi"), texts(page(1)))
        swipe(forward = false)
        assertEquals(0, selectedDot())
        // This ends on page 1, so the next search checks that a new word resets to page 0.
        swipe(forward = true)

        // A new word starts on its first page, and the dots follow its paging from there.
        search("good")
        // Several definitions or examples appear as one newline-joined text; synonyms are split
        // over two texts.
        assertEquals(listOf("Adjective", "Definition", "Of a high standard or quality.\nKind and morally right.", "Example",
            "This is a good book.\nHe is a good man.", "Synonyms", "fine\nkind", "excellent"), texts(page(0)))
        assertEquals(0, selectedDot())
        swipe(forward = true)
        assertEquals(1, selectedDot())
    }

    @Test
    fun keyboardSearchActionSearchesAndSpeakButtonsReadThePage() {
        field.setText("book")
        // The search action on the field starts a lookup without the search button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Harness.await { pages.adapter?.itemCount == 2 }
        val first = page(0)
        click(R.id.def_speak, first)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The spoken text is the page's definition with a trailing newline; QUEUE_FLUSH makes each
        // tap cut off earlier speech.
        assertEquals("A set of printed pages fastened together inside a cover.\n", tts.lastSpokenText)
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.queueMode)
        click(R.id.example_speak, first)
        assertEquals("I am reading a book about history.\n", tts.lastSpokenText)
    }

    @Test
    fun errorsAreToldAndTheBigAdSlotComesBack() {
        search("hello")
        assertTrue(showing(R.id.result_layout))
        search("qwzx")
        // An unknown word gives a toast, hides the results and brings the big ad slot back.
        assertEquals("No Word Found", ShadowToast.getTextOfLatestToast())
        assertTrue(bigAdShown())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.result_layout).visibility)

        search("")
        assertEquals("No text detected", ShadowToast.getTextOfLatestToast())

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, isNetworkConnected returns false, so no request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        search("hello")
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        click(R.id.img_mic)
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        // The mic also checks the network and starts no recognizer when offline.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertTrue(bigAdShown())
    }

    @Test
    fun micFillsTheFieldWithTheFirstWordHeardAndSearchesIt() {
        field.setText("old")
        click(R.id.img_mic)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals("en-GB", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Starting the mic clears the text already in the field.
        assertEquals("", field.text.toString())

        // Only the first word of the first result, "water", goes into the field and is searched.
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("water please", "what a"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, heard)
        assertEquals("water", field.text.toString())
        Harness.await { pages.adapter?.itemCount == 2 }
        assertEquals("Noun", Harness.texts(page(0)).first())
        assertTrue(showing(R.id.result_layout))
    }

    @Test
    fun leavingDuringALookupIsSafeAndReleasesTheSpeechEngine() {
        // The engine made during setup is the one that leaving must shut down.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        field.setText("hello")
        Harness.idle(1000)
        activity.findViewById<View>(R.id.img_search).performClick()
        // Back is pressed while the lookup is still in flight.
        activity.onBackPressed()
        // The answer arrives after the view is gone.
        repeat(50) { Thread.sleep(20); Harness.idle() }
        // The test passes only if the late answer throws nothing and the engine was shut down.
        assertTrue(shadowOf(tts).isShutdown)
    }

    @Test
    fun aRecycledPageOfAMeaningWithoutSynonymsHidesTheHeading() {
        // The models are built directly, so this test does not depend on the server.
        fun meaning(synonyms: List<String>?) = Meanings().apply {
            partOfSpeech = "noun"
            definationlist = listOf(Definitions().apply { defination = "A word."; this.synonyms = synonyms })
        }
        val adapter = DictionaryAdapter(listOf(meaning(listOf("hi")), meaning(null)), object : DictionaryAdapter.SpeakListener {
            override fun definitionSpeaker(text: String) {}
            override fun exampleSpeaker(text: String) {}
        })
        val holder = adapter.createViewHolder(android.widget.FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.binding.synonymsHeading.visibility)
        // Binding the same holder twice mimics recycling: the second meaning has null synonyms, so
        // the heading must be hidden again.
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.binding.synonymsHeading.visibility)
    }
}
