/*
 * Exercises the app's screens through Robolectric. It covers splash timing and routing,
 * MainActivity's home list, drawer and toolbar, the rate, exit and share dialogs, the permission
 * screen and the update check. main() builds MainActivity and then waits for its two dialogs to
 * exist; screen() and title() read the nav destination and the toolbar text for the assertions.
 * next() hands over started activities one at a time, in the order they were started. reset()
 * clears the static flags and leaves the keyboard disabled, so a test that needs the home route
 * enables it itself.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.screens

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.Harness
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.MainActivity
import com.Easy.Amharickeyboardtyping.inputmethod.activities.PermissionScreenActivity
import com.Easy.Amharickeyboardtyping.inputmethod.activities.SplashActivity
import com.Easy.Amharickeyboardtyping.inputmethod.app.AppClass
import com.Easy.Amharickeyboardtyping.inputmethod.ime.AmharicIME
import com.Easy.Amharickeyboardtyping.inputmethod.utils.ExtensionFun
import com.Easy.Amharickeyboardtyping.inputmethod.utils.GLOBAL_CLICK
import com.Easy.Amharickeyboardtyping.inputmethod.utils.KEYBOARD_CHECK
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The app's screens: splash, home, drawer and toolbar, dialogs, permission screen, update check. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * A getter, so every use reads the current test's application instead of one captured when the
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        GLOBAL_CLICK = false
        KEYBOARD_CHECK = false
        ExtensionFun.singleClick = false
        // Static, so it keeps a former test's foreground state; no app screen is open at a test's start.
        AppClass.isForegrounded = false
        // With an empty enabled list the keyboard counts as not set up, so the splash's default
        // route is the setup screen.
        enableIme(false)
    }

    private fun enableIme(on: Boolean) {
        val imm = app.getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setEnabledInputMethodInfoList(
            if (on) listOf(InputMethodInfo(app.packageName, AmharicIME::class.java.name, "Amharic", null)) else emptyList()
        )
    }

    /** A tap, then the app-wide click delay passes. */
    private fun click(view: View) {
        // Asserting the result of performClick catches a view that has no click listener at all.
        assertTrue(view.performClick())
        Harness.idle(1000)
    }

    /**
     * Pops the oldest started activity not yet read, or null when none is left; each intent is
     * returned only once.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    private fun splash(intent: Intent): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /**
     * The package's launcher intent, as a home screen would send it; the !! fails if the manifest
     * declares none.
     */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Waits out the splash and taps Get Started; returns what it opened. */
    private fun getStarted(splash: SplashActivity): Intent? {
        // 7000 ms is when Get Started turns visible with a network, as the first test measures.
        Harness.idle(7000)
        click(splash.findViewById(R.id.get_started))
        return next()
    }

    /** MainActivity as the app starts it, once its IO coroutine has made the exit and rate dialogs. */
    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The fields are private, so reflection reads them, and await keeps polling until neither
        // is null.
        val fields = listOf("exitDialog", "rateDialog").map { MainActivity::class.java.getDeclaredField(it).apply { isAccessible = true } }
        Harness.await { fields.all { it.get(main) != null } }
        return main
    }

    private fun screen(main: MainActivity) =
        Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id

    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.mainTitleTxtView).text.toString()

    private fun back(main: MainActivity) {
        main.onBackPressed()
        Harness.idle()
    }

    /** Draws the screen frame after frame, as the display does, so the drawer's slide runs. */
    private fun frames(main: MainActivity) {
        // The canvas matches the laid-out decor view; each draw followed by 20 ms of idle moves
        // the drawer slide on, and ten rounds let it settle.
        val root = main.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(10) { root.draw(canvas); Harness.idle(20) }
    }

    /**
     * Fails at once when the latest dialog is not showing, so a dismissed older dialog is never
     * mistaken for a new one.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * Share and feedback intents arrive wrapped in a chooser; this checks the wrapper and returns
     * the intent inside it.
     */
    private fun chosen(intent: Intent?): Intent {
        assertEquals(Intent.ACTION_CHOOSER, intent!!.action)
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * The exact text that sharing must offer, built from the test's own package name.
     */
    private val storeLink get() = "https://play.google.com/store/apps/details?id=" + app.packageName

    // ---- the jobs ----

    @Test
    fun splashShowsProgressThenGetStartedWhichOpensSetupOrHome() {
        val start = SystemClock.uptimeMillis()
        val first = splash(launcher())
        // Counting from just before setup, this waits until 100 ms short of 7 s: the progress
        // still shows and Get Started is hidden.
        Harness.idle(start + 6900 - SystemClock.uptimeMillis())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.progress).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.get_started).visibility)
        Harness.idle(100)
        assertEquals(View.GONE, first.findViewById<View>(R.id.progress).visibility)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.get_started).visibility)
        click(first.findViewById(R.id.get_started))
        val toSetup = next()!!
        // Get Started finishes the splash; with the keyboard not enabled, the started intent lands
        // MainActivity on the setup screen.
        assertTrue(first.isFinishing)
        assertEquals(R.id.keyboardFragment, screen(main(toSetup)))

        enableIme(true)
        // The same splash with the keyboard enabled leads home instead.
        val toHome = getStarted(splash(launcher()))!!
        assertEquals(MainActivity::class.java.name, toHome.component!!.className)
        assertEquals(R.id.homeFragment, screen(main(toHome)))
    }

    @Test
    fun keyboardShortcutOpensSplashThenTheScreenItNames() {
        // The field belongs to no activity of this app, so the keyboard sees the app in the background.
        Harness.startIme(EditText(app).also { it.requestFocus() })
        // Tapping text translate on the keyboard starts the splash, and Get Started carries that
        // choice through to MainActivity's matching screen.
        click(Harness.inputView.findViewById(R.id.img_text_translate))
        val toSplash = next()!!
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        val toMain = getStarted(splash(toSplash))!!
        val main = main(toMain)
        assertEquals(R.id.textTranslateFragment, screen(main))
        assertEquals(app.getString(R.string.text_translate), title(main))
    }

    @Test
    fun homeListsTheFiveFeaturesAndEachOpensItsScreen() {
        val main = main()
        val names = listOf(R.string.keyboard_setting, R.string.speak_translate, R.string.text_translate, R.string.voice_dictionary, R.string.themes)
        val screens = listOf(R.id.keyboardFragment, R.id.speakTranslateFragment, R.id.textTranslateFragment, R.id.voiceDictionaryFragment, R.id.themesFragment)
        for (i in 0..4) {
            val list = main.findViewById<RecyclerView>(R.id.recycle)
            assertEquals(RecyclerView.HORIZONTAL, (list.layoutManager as LinearLayoutManager).orientation)
            assertEquals(5, list.adapter!!.itemCount)
            // Scrolling brings item i on screen, so its view holder exists; positions of the
            // horizontal list that are off screen have none.
            list.scrollToPosition(i)
            Harness.idle()
            val item = list.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(app.getString(names[i]), item.findViewById<TextView>(R.id.item_txt).text.toString())
            // The icon appears asynchronously, so the test waits for a drawable before checking
            // it.
            Harness.await { item.findViewById<ImageView>(R.id.img_icon).drawable != null }
            assertNotNull(item.findViewById<ImageView>(R.id.img_icon).drawable)
            click(item.findViewById(R.id.simple_shape))
            assertEquals(screens[i], screen(main))
            // Themes comes last and stays open: leaving it before its list has loaded throws in ThemesFragment.displayList.
            if (i == 4) break
            back(main)
            assertEquals(R.id.homeFragment, screen(main))
        }
    }

    @Test
    fun drawerItemsOpenTheirScreensAndTheToolbarFollows() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer)
        // Opens the drawer with the menu button and draws frames until the slide is done, then
        // taps the item and draws again, checking that the drawer is first open and then closed.
        fun fromDrawer(item: Int) {
            click(main.findViewById(R.id.menuBtn))
            frames(main)
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            click(main.findViewById(item))
            frames(main)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }
        val items = listOf(
            Triple(R.id.txt_speak_translate, R.id.speakTranslateFragment, R.string.speak_translate),
            Triple(R.id.img_text_translate, R.id.textTranslateFragment, R.string.text_translate),
            Triple(R.id.txt_voice_dictionary, R.id.voiceDictionaryFragment, R.string.voice_dictionary),
        )
        for ((item, dest, name) in items) {
            fromDrawer(item)
            assertEquals(dest, screen(main))
            assertEquals(app.getString(name), title(main))
            // On a feature screen the menu button is hidden, and backBtn returns home with the app
            // name restored as the title.
            assertEquals(View.GONE, main.findViewById<View>(R.id.menuBtn).visibility)
            click(main.findViewById(R.id.backBtn))
            assertEquals(R.id.homeFragment, screen(main))
            assertEquals(app.getString(R.string.app_name), title(main))
        }
        fromDrawer(R.id.txt_home)
        assertEquals(R.id.homeFragment, screen(main))
        fromDrawer(R.id.txt_rate)
        // Rate from the drawer shows the rating dialog instead of navigating.
        assertNotNull(shownDialog().findViewById(R.id.ratingBar))
        fromDrawer(R.id.img_share)
        // Share from the drawer offers the same store link as the toolbar button.
        assertEquals(storeLink, chosen(next()).getStringExtra(Intent.EXTRA_TEXT))
        fromDrawer(R.id.img_themes)
        assertEquals(R.id.themesFragment, screen(main))
        assertEquals(app.getString(R.string.themes), title(main))
    }

    @Test
    fun backOnHomeOffersExitCancelStaysExitCloses() {
        // No native ad loads here (the ad stand-in always reports no fill), so the exit dialog is the branch taken.
        val main = main()
        back(main)
        // The first back on home shows the exit dialog; cancel dismisses it and keeps the
        // activity, while exit on the second back finishes it.
        val first = shownDialog()
        assertNotNull(first.findViewById(R.id.exit_card))
        click(first.findViewById(R.id.cancel_card))
        assertFalse(first.isShowing)
        assertFalse(main.isFinishing)
        back(main)
        click(shownDialog().findViewById(R.id.exit_card))
        assertTrue(main.isFinishing)
    }

    @Test
    fun rateDialogFiveStarsOpensStoreFewerOpensFeedbackNotNowCloses() {
        val main = main()
        // Opens the rating dialog from the toolbar, sets the stars, clicks a button and checks the
        // dialog closed. The dialog is returned so the button text it ended with can be read.
        fun rate(stars: Float, button: Int): Dialog {
            click(main.findViewById(R.id.rateBtn))
            val dialog = shownDialog()
            dialog.findViewById<RatingBar>(R.id.ratingBar).rating = stars
            click(dialog.findViewById(button))
            assertFalse(dialog.isShowing)
            return dialog
        }
        // Five stars turn submit into continue and open the store page through a market URI.
        assertEquals(app.getString(R.string.continue_txt), rate(5f, R.id.submitRating).findViewById<TextView>(R.id.submitRating).text)
        val store = next()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)

        // Three stars turn submit into feedback and open a mail chooser with a bare mailto:
        // address.
        assertEquals(app.getString(R.string.feedback), rate(3f, R.id.submitRating).findViewById<TextView>(R.id.submitRating).text)
        val mail = chosen(next())
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)

        // Not now closes the dialog without starting anything or finishing the activity.
        rate(5f, R.id.notNowButton)
        assertNull(next())
        assertFalse(main.isFinishing)
    }

    @Test
    fun shareAppOffersTheStoreLink() {
        val main = main()
        click(main.findViewById(R.id.shareBtn))
        val share = chosen(next())
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun permissionScreenAsksThenOpensMainWhetherGrantedOrNot() {
        val asked = Robolectric.buildActivity(PermissionScreenActivity::class.java, Intent(app, PermissionScreenActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, asked.findViewById<View>(R.id.clNotification).visibility)
        click(asked.findViewById(R.id.cardAllowPermission))
        val request = shadowOf(asked).lastRequestedPermission
        // Both permissions are asked for in one request, in any order.
        assertEquals(setOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toSet())
        // Every permission is denied, yet the flow still moves on to MainActivity; with the
        // keyboard not enabled, the intent carries 1 = 0, the setup screen.
        asked.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Harness.idle()
        val denied = next()!!
        assertEquals(MainActivity::class.java.name, denied.component!!.className)
        assertEquals(0, denied.getIntExtra("1", -1))
        assertTrue(asked.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO)
        enableIme(true)
        val granted = Robolectric.buildActivity(PermissionScreenActivity::class.java, Intent(app, PermissionScreenActivity::class.java)).setup().get()
        // With both permissions already held, the card goes straight to MainActivity without any
        // result callback, and with the keyboard enabled no screen extra is set.
        click(granted.findViewById(R.id.cardAllowPermission))
        val toMain = next()!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertFalse(toMain.hasExtra("1"))
        assertTrue(granted.isFinishing)
    }

    @Test
    fun updateCheckAtStartShowsNothingWithoutAnUpdate() {
        val main = main()
        Harness.idle(1000)
        // The log line under tag TAG shows the check ran.
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg == "Checking for updates" })
        // Counts Snackbar layouts anywhere in the view tree, recursing into every ViewGroup.
        fun snackbars(v: View): Int = (if (v is Snackbar.SnackbarLayout) 1 else 0) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { snackbars(g.getChildAt(it)) } } ?: 0)
        // No update means no snackbar and no store intent, and the activity stays open.
        assertEquals(0, snackbars(main.window.decorView))
        assertNull(next())
        assertFalse(main.isFinishing)
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun mainOpensTheScreenNamedByExtraOne() {
        val screens = listOf(R.id.keyboardFragment, R.id.speakTranslateFragment, R.id.textTranslateFragment, R.id.voiceDictionaryFragment, R.id.themesFragment)
        val names = listOf(R.string.keyboard_setting, R.string.speak_translate, R.string.text_translate, R.string.voice_dictionary, R.string.themes)
        // Extra "1" values from 0 to 4 follow the home list's order; value 0 also sets
        // KEYBOARD_CHECK.
        for ((extra, dest) in screens.withIndex()) {
            val main = main(Intent(app, MainActivity::class.java).putExtra("1", extra))
            assertEquals(dest, screen(main))
            assertEquals(app.getString(names[extra]), title(main))
            if (extra == 0) assertTrue(KEYBOARD_CHECK)
        }
        val home = main()
        assertEquals(R.id.homeFragment, screen(home))
        assertEquals(app.getString(R.string.app_name), title(home))
        // By the end KEYBOARD_CHECK is false again, although the launch with extra 0 set it.
        assertFalse(KEYBOARD_CHECK)
    }

    @Test
    fun splashRoutesByActivityAddressOnlyAfterAShortcut() {
        // Builds the splash intent a keyboard shortcut would send, adding activityAddress only
        // when one is given.
        fun fromShortcut(address: Int?) = Intent(app, SplashActivity::class.java).apply { address?.let { putExtra("activityAddress", it) } }
        GLOBAL_CLICK = true
        // With GLOBAL_CLICK set, address 4 is handed on as extra "1" = 4, and the flag is cleared
        // on the way.
        assertEquals(4, getStarted(splash(fromShortcut(4)))!!.getIntExtra("1", -1))
        assertFalse(GLOBAL_CLICK)

        // An address outside 1-4 opens nothing on that tap; the next tap takes the keyboard check.
        GLOBAL_CLICK = true
        val noAddress = splash(fromShortcut(null))
        assertNull(getStarted(noAddress))
        click(noAddress.findViewById(R.id.get_started))
        assertEquals(0, next()!!.getIntExtra("1", -1))

        // Without the shortcut flag the address is ignored.
        enableIme(true)
        // With the keyboard enabled and no shortcut flag, the splash goes home with no screen
        // extra, even though address 3 is present.
        assertFalse(getStarted(splash(fromShortcut(3)))!!.hasExtra("1"))
    }

    @Test
    fun splashWaitsTwoSecondsWithoutNetwork() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Timed from onCreate: the visible step of setup() itself moves the clock on by about 2 s here.
        val offline = Robolectric.buildActivity(SplashActivity::class.java, launcher()).create().get()
        // Without an active network, Get Started appears 2000 ms after onCreate instead of at the
        // 7 s mark.
        Harness.idle(1900)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.get_started).visibility)
        Harness.idle(100)
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.get_started).visibility)
    }

    @Test
    fun aSecondTapWithinASecondIsDropped() {
        val main = main()
        // The one-second guard counts from the last accepted tap: at 999 ms a tap is dropped, at
        // 1000 ms it goes through.
        val share = main.findViewById<View>(R.id.shareBtn)
        share.performClick()
        assertNotNull(next())
        Harness.idle(999)
        share.performClick()
        assertNull(next())
        Harness.idle(1)
        share.performClick()
        assertNotNull(next())
    }
}
