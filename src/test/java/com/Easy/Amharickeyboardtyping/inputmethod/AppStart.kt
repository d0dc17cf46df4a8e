package com.Easy.Amharickeyboardtyping.inputmethod

import android.app.Activity
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: opens the app as Android does, from the manifest's launcher intent, then brings the
 * keyboard up for a focused text field, and prints each screen's texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Reading the lazy value starts the servers and sets the address properties before any app
        // code reads them.
        Harness.servers
        val context = RuntimeEnvironment.getApplication()
        // The test fails here if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(screen, launch).setup().get()
        // Advances the main looper's clock 7 s so the splash screen's delayed work runs.
        Harness.idle(7000)
        Harness.show(splash, "splash")

        // A bare activity only hosts a focused field for the keyboard to attach to.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(host).also { host.setContentView(it); it.requestFocus() }
        Harness.startIme(field)
        Harness.show(Harness.inputView, "keyboard")
    }
}
