/*
 * Drives MainActivity's keyboard setup screen through Robolectric while the test changes the
 * system's input-method state underneath it. The enabled list is set through the shadow
 * InputMethodManager, and the default keyboard through Settings.Secure, optionally announced with
 * the ACTION_INPUT_METHOD_CHANGED broadcast. Each test launches MainActivity, reads the setup
 * title and buttons, and clicks them. It then alters that state, either by broadcast or by cycling
 * the activity from pause back to resume, and checks which step the screen shows next.
 * PickerShadow counts picker openings in a static counter. reset() zeroes that counter and the
 * app's static flags before every test, because statics keep their values from one test to the
 * next.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ime

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.Harness
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.activities.MainActivity
import com.Easy.Amharickeyboardtyping.inputmethod.utils.ExtensionFun
import com.Easy.Amharickeyboardtyping.inputmethod.utils.KEYBOARD_CHECK
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowToast

/** Counts the system input-method picker being opened, which Robolectric does not record. */
@Implements(InputMethodManager::class)
class PickerShadow : ShadowInputMethodManager() {
    /**
     * Replaces the real call, so no picker is shown; each call only increments the shared counter
     * that the tests assert on.
     */
    @Implementation protected fun showInputMethodPicker() { opened++ }
    /**
     * Static, so assertions can read it without reaching the shadow instance; it keeps its value
     * across tests unless reset() clears it.
     */
    companion object { var opened = 0 }
}

/** The keyboard setup screen (KeyboardFragment) in MainActivity, following the system's input-method state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PickerShadow::class])
class KeyboardSetupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Our keyboard's component, flattened into DEFAULT_INPUT_METHOD whenever a test picks it.
     */
    private val ours = ComponentName(app, AmharicIME::class.java)
    /**
     * A component of another package, used only as the value of the default keyboard; enable()
     * never puts it in the enabled list.
     */
    private val other = ComponentName("com.example.other", "com.example.other.OtherIme")
    /**
     * Assigned by launch(); text(), shown(), click(), comeBack() and screen all read it, so each
     * test must launch first.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun reset() {
        // These flags are static and would otherwise carry values over from earlier tests in the
        // same process.
        KEYBOARD_CHECK = false
        ExtensionFun.singleClick = false
        PickerShadow.opened = 0
        // A device always has some default keyboard; here another one until ours is picked.
        pick(other, broadcast = false)
    }

    /**
     * Makes our keyboard the only enabled input method; until a test calls this, the setup screen
     * shows the Add step, as the first test checks.
     */
    private fun enable() = shadowOf(imm).setEnabledInputMethodInfoList(
        listOf(InputMethodInfo(app.packageName, AmharicIME::class.java.name, "Amharic Keyboard", null)))

    /** The user picks a keyboard in the system picker: the default changes and the system says so. */
    private fun pick(ime: ComponentName, broadcast: Boolean) {
        // Writes the default keyboard as a short flattened component name, the form the secure
        // setting holds.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.flattenToShortString())
        // Without the broadcast, the screen sees the change only when it next comes back to the
        // front, which is why comeBack() follows pick(ours, broadcast = false).
        if (broadcast) app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        Harness.idle()
    }

    private fun launch(intent: Intent) {
        // setup() runs create, start, post-create, resume and visible, so the fragment's views
        // exist before any lookup.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        Harness.idle()
    }

    private fun comeBack() {
        // Walks the lifecycle as leaving for system settings and returning would, so the screen
        // rereads the input-method state on its way back to resumed.
        main.pause().stop().restart().start().resume()
        Harness.idle()
    }

    private fun text(id: Int) = main.get().findViewById<TextView>(id).text.toString()
    /**
     * isShown is false when the view or any ancestor is hidden, so it checks real visibility and
     * not just the view's own flag.
     */
    private fun shown(id: Int) = main.get().findViewById<View>(id).isShown
    /**
     * root defaults to the activity window; a dialog's buttons live in the dialog's own decor
     * view, so those clicks must pass that root.
     */
    private fun click(id: Int, root: View = main.get().window.decorView) {
        root.findViewById<View>(id).performClick()
        // Advancing 1000 ms lets the app's one-second guard against repeated taps lapse, so the
        // next click in the test is not dropped.
        Harness.idle(1000)
    }
    /**
     * Id of the destination now shown by MainActivity's nav host; the !! fails the test if
     * navigation has no destination yet.
     */
    private val screen get() = Navigation.findNavController(main.get(), R.id.nav_host_fragment).currentDestination!!.id

    @Test
    fun setupLeadsFromAddingToSelectingTheKeyboard() {
        // SplashActivity opens the setup screen this way while the keyboard is not enabled.
        launch(Intent(app, MainActivity::class.java).putExtra("1", 0))
        // Extra "1" = 0 routes MainActivity to the keyboard fragment, as ScreensTest checks for
        // each value from 0 to 4.
        assertEquals(R.id.keyboardFragment, screen)
        assertEquals("Step 1: Add Keyboard", text(R.id.keyboard_setting_title))
        assertTrue(shown(R.id.btn_setting))
        click(R.id.btn_setting)
        // Add only starts the system's input-method settings; nothing on the screen changes until
        // the test enables the keyboard itself.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).nextStartedActivity.action)

        enable()
        // With the keyboard enabled but another one still the default, coming back moves the
        // screen on to Step 2.
        comeBack()
        assertEquals("Step 2: Select Keyboard", text(R.id.keyboard_setting_title))
        assertTrue(shown(R.id.btn_enable) && !shown(R.id.btn_setting))
        click(R.id.btn_enable)
        // Select without the audio permission shows a permission dialog first, not the picker.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        click(R.id.allowBtn, dialog.window!!.decorView)
        val request = shadowOf(main.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The grant is recorded in the shadow before the result arrives, so any permission check
        // made inside the callback sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        Harness.idle()
        // Once the permission is granted, the flow goes on to the system picker, opened exactly
        // once.
        assertEquals(1, PickerShadow.opened)

        // The broadcast alone, with no resume, lets the screen see our keyboard chosen; it then
        // toasts and returns home.
        pick(ours, broadcast = true)
        assertEquals("Keyboard Enabled", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, screen)
    }

    @Test
    fun selectedKeyboardTellsHowToDisableAndFollowsTheSystemsChoice() {
        enable()
        pick(ours, broadcast = false)
        // Holding the permission from the start keeps the permission dialog out of this test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Without extra "1", MainActivity starts on the home list.
        launch(Intent(app, MainActivity::class.java))
        val home = main.get().findViewById<RecyclerView>(R.id.recycle)
        // The first home item is the keyboard setting entry, so its tile opens the setup screen.
        click(R.id.simple_shape, home.getChildAt(0))
        assertEquals(R.id.keyboardFragment, screen)
        // With our keyboard both enabled and default, the screen offers to disable it instead of
        // showing the setup steps.
        assertEquals("Disable Keyboard", text(R.id.keyboard_setting_title))
        assertEquals("Disable", text(R.id.btn_disable))
        // Disable only opens the system picker; the screen changes later, once the default
        // keyboard changes.
        click(R.id.btn_disable)
        assertEquals(1, PickerShadow.opened)

        // Choosing the other keyboard, announced by broadcast, puts the open screen back on Step
        // 2.
        pick(other, broadcast = true)
        assertEquals("Step 2: Select Keyboard", text(R.id.keyboard_setting_title))
        // The permission is held, so Select opens the picker without the dialog.
        click(R.id.btn_enable)
        assertEquals(2, PickerShadow.opened)

        // This choice is not broadcast, so only coming back reveals it, and the screen then
        // congratulates instead of offering to disable.
        pick(ours, broadcast = false)
        comeBack()
        assertEquals("Congratulations!", text(R.id.keyboard_setting_title))
        assertEquals("Done", text(R.id.btn_disable))
        // Done now leads home instead of to the picker.
        click(R.id.btn_disable)
        assertEquals(R.id.homeFragment, screen)
    }
}
