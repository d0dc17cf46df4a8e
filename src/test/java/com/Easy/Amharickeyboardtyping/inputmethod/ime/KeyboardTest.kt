/*
 * Runs AmharicIME through Harness.startIme against a focused EditText in a bare activity, and
 * checks the effect on the field's text. Covered are the Amharic and English layouts, shift,
 * symbol pages, and the switch, mic, emoji, shortcut and theme buttons, plus the banner frame.
 * press() sends a key code by calling onPress and then onKey, as a KeyboardView listener would.
 * tap() first finds the code by label on whichever keyboard view is visible, so a label matches
 * only when the expected layout is on screen. reset() clears static flags before every test, and
 * start() stores the theme index before the input method starts.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ime

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.net.ConnectivityManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.GridView
import androidx.navigation.Navigation
import androidx.startup.InitializationProvider
import com.Easy.Amharickeyboardtyping.inputmethod.Harness
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.MainActivity
import com.Easy.Amharickeyboardtyping.inputmethod.activities.SplashActivity
import com.Easy.Amharickeyboardtyping.inputmethod.app.AppClass
import com.Easy.Amharickeyboardtyping.inputmethod.utils.*
import com.google.android.gms.ads.AdView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast

/** The keyboard's jobs, driven as the system drives AmharicIME, checked on the text field. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var field: EditText
    /**
     * Reassigned by start() and by the plain-view test; press() and the helpers read it, so each
     * test must start the input method first.
     */
    private lateinit var ime: AmharicIME

    @Before
    fun reset() {
        // These flags are static and keep values from earlier tests in the same process.
        GLOBAL_CLICK = false; KEYBOARD_CHECK = false; checkKeyboardFirstTime = false
        ExtensionFun.singleClick = false
        // Marks the app as not in front, so the shortcut buttons take the path that starts the
        // splash unless a test opens MainActivity.
        AppClass.isForegrounded = false
    }

    private fun start(theme: Int = 0) {
        // commit() writes synchronously, so the stored theme index is in place before the input
        // method starts a few lines below.
        app.getSharedPreferences(set_background, Context.MODE_PRIVATE).edit().putInt(themesPosition, theme).commit()
        // The host gets window focus so that the EditText focused next can be the editor the input
        // method serves.
        val host = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        field = EditText(host).also { host.setContentView(it); it.requestFocus() }
        ime = Harness.startIme(field)
    }

    /** Input starts again for an editor of the given app, as the system does on a restart. */
    private fun restart(packageName: String?) {
        // Only the package name is set, because the banner rules in the last test depend on the
        // editor's app; the restart goes through the InputMethod interface, as the system's does,
        // then onStartInputView with restarting true.
        val info = EditorInfo().also { it.packageName = packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).restartInput(field.onCreateInputConnection(info), info)
        ime.onStartInputView(info, true)
        Harness.idle()
    }

    /**
     * Exactly one of the two keyboard views is visible; single() fails if none or both are. The
     * theme test shows that index 0 uses keyboardView and every other index uses kv_themes.
     */
    private val keyboardView: KeyboardView
        get() = listOf(R.id.keyboardView, R.id.kv_themes).map { Harness.inputView.findViewById<KeyboardView>(it) }
            .single { it.visibility == View.VISIBLE }

    /**
     * onPress comes before onKey, in the listener's order, and the code is passed again as its own
     * single-entry codes array.
     */
    private fun press(code: Int) {
        ime.onPress(code)
        ime.onKey(code, intArrayOf(code))
        Harness.idle()
    }

    /** Taps the key of the layout on screen that shows this label. */
    private fun tap(vararg labels: String) = labels.forEach { label ->
        press(keyboardView.keyboard.keys.first { it.label?.toString() == label }.codes[0])
    }

    private fun click(id: Int) {
        Harness.inputView.findViewById<View>(id).performClick()
        // A second passes, so the app's guard against repeated taps does not drop the next click.
        Harness.idle(1000)
    }

    private val text get() = field.text.toString()

    @Test
    fun amharicKeysCommitEthiopicWithSpaceDeleteEnterAndWordSeparator() {
        start()
        tap("ሀ", "ለ")
        press(' '.code)
        tap("መ", "፤")
        // The ፤ key commits U+1364, written by escape in the expected text; the delete that
        // follows removes it again.
        assertEquals("ሀለ መ\u1364", text)
        // Delete drops that separator, and 10 commits a newline. Then come a digit from ?123 and ፩
        // from the page that -97 opens and -99 leaves; the final ሰ shows the Amharic letters are
        // back.
        press(Keyboard.KEYCODE_DELETE)
        press(10)
        tap("?123", "1")
        press(-97); tap("፩"); press(-99)
        tap("ሰ")
        assertEquals("ሀለ መ\n1፩ሰ", text)
    }

    @Test
    fun englishLettersShiftOnceAndLockedAndSymbolLayouts() {
        start()
        // After -243 the English letters are on screen, as the lowercase h and i show.
        press(-243)
        tap("h", "i")
        // The 300 ms wait lets the double-tap window close, so this shift stays one-shot: A comes
        // out capital, b does not.
        press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        tap("A", "b")
        // Two quick taps lock capitals, so C and D both come out upper case.
        press(Keyboard.KEYCODE_SHIFT); press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        tap("C", "D")
        // The lock does not survive the trip through the symbol pages, where -87 flips to the page
        // holding ÷: e after ABC is lower case.
        tap("?123", "1")
        press(-87); tap("÷"); press(-87)
        tap("ABC", "e")
        assertEquals("hiAbCD1÷e", text)
    }

    @Test
    fun shiftRules() {
        start()
        press(-243)
        // A second tap after the window cancels the one-shot capital.
        press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        // The second tap comes after the window, so it cancels the pending capital and a stays
        // lower case.
        press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        tap("a")
        // One tap on a locked layout unlocks it.
        press(Keyboard.KEYCODE_SHIFT); press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        tap("B")
        press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        tap("c")
        // The symbol layout drops a pending capital.
        press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        tap("?123", "ABC", "d")
        assertEquals("aBcd", text)
    }

    @Test
    fun switchButtonAndSwitchKeysMoveBetweenAmharicAndEnglish() {
        start()
        // Each click of the switch button flips the language: a is English, ሀ is Amharic. The -243
        // and -443 keys do the same from the layouts.
        click(R.id.img_keyboard_switch); tap("a")
        click(R.id.img_keyboard_switch); tap("ሀ")
        press(-243); tap("b")
        press(-443); tap("ለ")
        // A capital still pending on the English layout does not follow the button to Amharic.
        press(-243); press(Keyboard.KEYCODE_SHIFT); Harness.idle(300)
        click(R.id.img_keyboard_switch); tap("ሀ", "ለ")
        assertEquals("aሀbለሀለ", text)
    }

    @Test
    fun translateTogglesChangeTheIconOfTheirOwnKey() {
        start()
        // Reads the drawable resource that the key's current icon was built from, with the key
        // found by code on the visible layout.
        fun icon(code: Int) = shadowOf(keyboardView.keyboard.keys.first { it.codes[0] == code }.icon).createdFromResId
        // The 769 key flips on every press and swaps its own icon between the on and off
        // drawables.
        press(769)
        assertEquals(R.drawable.ic_keyboard_english_toggle_on, icon(769))
        press(769)
        assertEquals(R.drawable.ic_keyboard_english_toggle_off, icon(769))
        // The 669 key is checked on the English layout and again with shift pressed on it; both
        // behave the same way.
        for (layout in listOf(-243, Keyboard.KEYCODE_SHIFT)) {
            press(layout); Harness.idle(300)
            press(669)
            assertEquals(R.drawable.ic_keyboard_spanish_toggle_on, icon(669))
            press(669)
            assertEquals(R.drawable.ic_keyboard_spanish_toggle_off, icon(669))
        }
        // The toggles change only icons and commit nothing to the field.
        assertEquals("", text)
    }

    /**
     * Grants the audio permission and registers a service answering RecognitionService's
     * interface, so a speech recognizer is reported as available.
     */
    private fun allowSpeech() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    /**
     * Shadow of the recognizer created most recently; the mic click before each use is what
     * creates it.
     */
    private fun recognizer(): ShadowSpeechRecognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    /**
     * A Bundle shaped as onResults delivers it, holding the candidates in order.
     */
    private fun results(vararg texts: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts))
    }

    @Test
    fun micStartsRecognitionInTheLayoutsLanguageAndCommitsTheResult() {
        allowSpeech()
        start()
        click(R.id.img_mic)
        // The Amharic layout asks for am-ET.
        assertEquals("am-ET", recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        tap("ሀ")
        // While recognition is pending, the tapped key reaches nothing: the field stays empty.
        assertEquals("", text)
        recognizer().triggerOnResults(results("ሰላም", "ሰላማ"))
        tap("ሀ")
        // Only the first candidate is committed, followed by a space, and taps type normally again
        // afterwards.
        assertEquals("ሰላም ሀ", text)

        press(-243)
        click(R.id.img_mic)
        // The English layout asks for en; the result again gets a trailing space and lands
        // directly after ሀ.
        assertEquals("en", recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer().triggerOnResults(results("hello"))
        assertEquals("ሰላም ሀhello ", text)
    }

    @Test
    fun micWithoutAudioPermissionOnlySaysSo() {
        start()
        click(R.id.img_mic)
        assertEquals("Please enable audio permission from device settings", ShadowToast.getTextOfLatestToast())
        // Without the permission only a toast appears, no recognizer is ever created, and the keys
        // keep typing.
        assertEquals(null, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        tap("ሀ")
        assertEquals("ሀ", text)
    }

    @Test
    fun smileyOpensEmojiPopupWhoseEmojiAndBackspaceEditTheField() {
        start()
        tap("ሀ")
        click(R.id.img_smile)
        // The popup comes from Robolectric's record of the latest PopupWindow, not from the input
        // view.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val root = popup.contentView as ViewGroup
        (root.getChildAt(0) as GridView).apply { performItemClick(null, 0, 0); performItemClick(null, 2, 2) }
        // Grid items 0 and 2 each commit one emoji; the escapes are the UTF-16 surrogate pairs of
        // those two.
        assertEquals("ሀ\uD83D\uDE00\uD83D\uDE02", text)
        ((root.getChildAt(1) as ViewGroup).getChildAt(1)).performClick()
        Harness.idle()
        // The popup's backspace removes the whole last emoji, both UTF-16 units of the pair, not
        // half of it.
        assertEquals("ሀ\uD83D\uDE00", text)
    }

    @Test
    fun editorThatGivesNoExtractedTextStillTakesKeys() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        // A plain view whose BaseInputConnection returns no extracted text; with fullEditor true
        // the connection keeps its own Editable, which the keys edit.
        val editor = object : View(host) {
            val connection = BaseInputConnection(this, true)
            override fun onCreateInputConnection(outAttrs: EditorInfo) = connection
        }
        host.setContentView(editor)
        ime = Harness.startIme(editor)
        tap("ሀ", "ለ")
        // The delete key goes to the view as a key event, which this plain view ignores.
        press(Keyboard.KEYCODE_DELETE)
        press(' '.code)
        // The text is read from the connection's Editable, since the plain view holds none of its
        // own.
        assertEquals("ሀለ ", editor.connection.editable.toString())
    }

    /**
     * Order matters: each shortcut's splash intent carries its index + 1 as KEYBOARD_TYPE, and the
     * screen list in the next test pairs with it by position.
     */
    private val shortcuts = listOf(R.id.img_speak_translate, R.id.img_text_translate, R.id.img_voice_dictionary, R.id.img_themes)

    @Test
    fun shortcutsOpenSplashWithTheirAddressWhenTheAppIsInTheBackground() {
        start()
        shortcuts.forEachIndexed { i, id ->
            click(id)
            // Each click starts SplashActivity with the shortcut's number from 1 to 4 and sets
            // GLOBAL_CLICK, which ScreensTest shows the splash needs before it honours an address.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, intent.component!!.className)
            assertEquals(i + 1, intent.getIntExtra(KEYBOARD_TYPE, 0))
            assertTrue(GLOBAL_CLICK)
        }
    }

    @Test
    fun shortcutsSwitchTheOpenAppToTheirScreen() {
        // Read only for the getter's side effect; the value is thrown away.
        Harness.servers
        start()
        // The process starts the app's manifest providers, androidx.startup's among them, which
        // attaches ProcessLifecycleOwner; Robolectric installs none by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // With MainActivity resumed and the process lifecycle attached, the app counts as open, so
        // shortcuts navigate inside it instead of starting the splash.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Harness.idle()
        val screens = listOf(R.id.speakTranslateFragment, R.id.textTranslateFragment, R.id.voiceDictionaryFragment, R.id.themesFragment)
        shortcuts.zip(screens).forEach { (id, screen) ->
            click(id)
            assertEquals(screen, Navigation.findNavController(main.get(), R.id.nav_host_fragment).currentDestination!!.id)
        }
        // None of the four clicks started an activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Once MainActivity is stopped and time passes, the app is back in the background, so
        // themes starts the splash again, carrying 4.
        main.pause().stop()
        Harness.idle(1000)
        click(R.id.img_themes)
        assertEquals(4, shadowOf(app).nextStartedActivity.getIntExtra(KEYBOARD_TYPE, 0))
    }

    @Test
    fun storedThemePicksKeyViewAndBackground() {
        val backgrounds = listOf(R.drawable.kb_default_bg, R.drawable.kb_blue_bg, R.drawable.kb_city_bg,
            R.drawable.kb_beach_bg, R.drawable.kb_desert_road_bg, R.drawable.kb_green_bg, R.drawable.kb_orange_bg,
            R.drawable.kb_plants_bg, R.drawable.kb_purple_bg, R.drawable.kb_sea_bg, R.drawable.kb_village_road_bg,
            R.drawable.kb_yellow_bg)
        // Theme index i must give the i-th background of this list; 0 keeps keyboardView and every
        // other index uses kv_themes.
        backgrounds.forEachIndexed { theme, background ->
            start(theme)
            assertEquals(if (theme == 0) R.id.keyboardView else R.id.kv_themes, keyboardView.id)
            val root = Harness.inputView.findViewById<View>(R.id.root_layout)
            // The message names the theme index, so a failure shows which theme broke.
            assertEquals("theme $theme", background, shadowOf(root.background).createdFromResId)
            // Each start() makes a new field, so after one tap the text is just ሀ, whichever view
            // the theme chose.
            tap("ሀ")
            assertEquals("ሀ", text)
        }
    }

    @Test
    fun bannerFrameHiddenInListedAppsAndWithoutNetworkElseShownWithBanner() {
        start()
        val frame = Harness.inputView.findViewById<ViewGroup>(R.id.main_frame)
        val ads = Harness.inputView.findViewById<ViewGroup>(R.id.adContainerView)
        // With a network and an ordinary app, the frame shows and holds exactly one AdView.
        assertEquals(View.VISIBLE, frame.visibility)
        assertTrue(ads.getChildAt(0) is AdView)
        assertEquals(1, ads.childCount)
        // An editor from this browser package hides the frame.
        restart("com.android.chrome")
        assertEquals(View.GONE, frame.visibility)
        // Any other package brings the frame back.
        restart("org.example.notes")
        assertEquals(View.VISIBLE, frame.visibility)
        // Clearing the active network hides the frame even for that package, as seen at the next
        // restart.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        restart("org.example.notes")
        assertEquals(View.GONE, frame.visibility)
    }
}
