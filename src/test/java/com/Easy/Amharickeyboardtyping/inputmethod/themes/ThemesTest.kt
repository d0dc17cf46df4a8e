/*
 * Robolectric tests for picking a keyboard theme from MainActivity's themes list and for
 * AmharicIME showing that theme. A row click shows a loading dialog and the check mark at once.
 * Only after 2 s of test clock is the position written to two preference files and a confirmation
 * toast shown. If the shadow InputMethodManager lists no enabled AmharicIME, a toast refuses the
 * choice instead. The row helpers read the `list` field, so openThemes must run before them.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.themes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.Harness
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.MainActivity
import com.Easy.Amharickeyboardtyping.inputmethod.ime.AmharicIME
import com.Easy.Amharickeyboardtyping.inputmethod.utils.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The themes screen (ThemesFragment in MainActivity) and the chosen theme on AmharicIME. */
@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openThemes; row, checked and choose throw if they run before it.
     */
    private lateinit var list: RecyclerView

    @Before
    fun reset() {
        // These shared flags are put back to false before each test so a value left by an earlier
        // test does not change this one.
        ExtensionFun.singleClick = false
        checkKeyboardFirstTime = false
        // Frames run only as the test clock moves, so the rows' endless shimmer cannot carry the
        // clock past the loading dialog's 2 s.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Registers AmharicIME as the only enabled input method; without this call the screen refuses
     * to apply a theme, as the second test shows.
     */
    private fun enableKeyboard() {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, AmharicIME::class.java.name, "Amharic Keyboard", null)))
    }

    /** Opens the themes screen as SplashActivity does for the keyboard's themes shortcut. */
    private fun openThemes() {
        // setup() takes the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("1", 4)).setup().get()
        list = main.findViewById(R.id.theme_recycle)
        // Each check idles 20 ms, until the list is on screen with at least one bound row.
        Harness.await { Harness.idle(20); list.isShown && list.childCount > 0 }
    }

    private fun row(position: Int): View {
        // A row off screen has no view holder, so the list is scrolled and idled first; the !!
        // throws if the position never binds.
        list.scrollToPosition(position)
        Harness.idle(50)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun checked(position: Int) = row(position).findViewById<View>(R.id.img_check).isShown

    private fun choose(position: Int) {
        // The click goes to the row's main_img child, not to the row view itself.
        row(position).findViewById<View>(R.id.main_img).performClick()
        Harness.idle()
    }

    /**
     * -1 means the key has never been written.
     */
    private fun stored(file: String, key: String) = app.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1)

    @Test
    fun choosingAThemeShowsLoadingThenSavesAndConfirms() {
        enableKeyboard()
        openThemes()
        assertEquals(12, list.adapter!!.itemCount)
        assertFalse(checked(0))
        choose(2)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        assertTrue(checked(2))
        // At 1900 ms the dialog is still up and nothing is stored; by 2000 ms it has closed and
        // both preference files hold 2.
        Harness.idle(1900)
        assertTrue(loading.isShowing)
        assertEquals(-1, stored(set_background, themesPosition))
        Harness.idle(100)
        assertFalse(loading.isShowing)
        assertEquals(2, stored(set_background, themesPosition))
        assertEquals(2, stored("T_ListPref", "t_list_position"))
        assertEquals("Theme Applied Successfully", ShadowToast.getTextOfLatestToast())

        // A second choice moves the single check mark from row 2 to row 5.
        choose(5)
        Harness.idle(2000)
        assertEquals(5, stored(set_background, themesPosition))
        assertFalse(checked(2))
        assertTrue(checked(5))
    }

    @Test
    fun withoutTheKeyboardEnabledAThemeIsNotApplied() {
        openThemes()
        choose(3)
        Harness.idle(2000)
        assertEquals("Enable Amharic keyboard from keyboard setting to apply themes", ShadowToast.getTextOfLatestToast())
        // No dialog was ever shown, so the refusal happens before the loading step.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(-1, stored(set_background, themesPosition))
        assertFalse(checked(3))
    }

    @Test
    fun leavingBeforeTheListHasLoadedIsSafe() {
        // Without the extra the activity starts on the home screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        val screens = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // A crash in the list's coroutine reaches the process's handler, which would end the app.
        val crashes = mutableListOf<Throwable>()
        // Kept so the process handler is put back even if navigation throws.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The screen opens and is left at once, before the list's background load is back.
            nav.navigate(R.id.themesFragment)
            screens.executePendingTransactions()
            main.onBackPressed()
            screens.executePendingTransactions()
            // Real sleeps give the background load time to return; each idle runs whatever it
            // posted to the main looper.
            repeat(50) { Thread.sleep(20); Harness.idle() }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The back press must have returned to home.
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun keyboardShowsTheChosenThemeTheNextTimeInputStarts() {
        enableKeyboard()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(host).also { host.setContentView(it); it.requestFocus() }
        val ime = Harness.startIme(field)
        val root = Harness.inputView.findViewById<View>(R.id.root_layout)
        // Before any choice the keyboard root uses the default background.
        assertEquals(R.drawable.kb_default_bg, shadowOf(root.background).createdFromResId)

        openThemes()
        choose(9)
        Harness.idle(2000)

        val info = EditorInfo()
        (ime.onCreateInputMethodInterface() as InputMethod).restartInput(field.onCreateInputConnection(info), info)
        ime.onStartInputView(info, true)
        Harness.idle()
        val themed = Harness.inputView.findViewById<KeyboardView>(R.id.kv_themes)
        assertEquals(View.VISIBLE, themed.visibility)
        // For theme 9 the themed KeyboardView replaces the default one and the root gets the sea
        // background.
        assertEquals(View.GONE, Harness.inputView.findViewById<View>(R.id.keyboardView).visibility)
        assertEquals(R.drawable.kb_sea_bg, shadowOf(root.background).createdFromResId)
        // Keys on the themed keyboard must still type into the field.
        val key = themed.keyboard.keys.first { it.label == "ሀ" }
        ime.onPress(key.codes[0]); ime.onKey(key.codes[0], key.codes)
        assertEquals("ሀ", field.text.toString())
    }
}
