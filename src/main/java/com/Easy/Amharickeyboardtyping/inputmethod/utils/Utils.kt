package com.Easy.Amharickeyboardtyping.inputmethod.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.dialog.AdLoadingDialog
import com.permissionx.guolindev.PermissionMediator
import org.json.JSONArray

/** Set when the keyboard opens the splash screen, so its button routes to the chosen feature. */
var GLOBAL_CLICK = false

/** True when MainActivity was opened on the keyboard setup screen. */
var KEYBOARD_CHECK = false

/** Set once the keyboard has shown its first layout; a theme change clears it. */
var checkKeyboardFirstTime = false

/** Preferences file and key of the chosen keyboard background. */
const val set_background = "set_background"
/**
 * Key under which the chosen theme's position is stored.
 */
const val themesPosition = "themesPosition"

/** The dialog shown while an app-open ad opens; null when none was made. */
var admobLoadingDialog: AdLoadingDialog? = null

private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

/** The click delay shared by every view: a second tap within it is dropped. */
private const val SAFE_CLICK_DELAY = 1000L

/** True when this keyboard is among the enabled input methods. */
fun isInputMethodEnabled(context: Context): Boolean =
    UncachedInputMethodManagerUtils.isThisImeEnabled(
        context,
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    )

@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null network info means no active network and gives false.
    return manager.activeNetworkInfo?.isConnected == true
}

fun openActivity(context: Context, cls: Class<*>) {
    context.startActivity(Intent(context, cls))
}

fun Activity.openActivity(cls: Class<*>) {
    openActivity(this, cls)
}

fun openActivityWithParameters(context: Context, cls: Class<*>, params: Bundle.() -> Unit) {
    context.startActivity(Intent(context, cls).putExtras(Bundle().apply(params)))
}

fun Activity.openActivityWithParameters(cls: Class<*>, params: Bundle.() -> Unit) {
    openActivityWithParameters(this, cls, params)
}

/** Starts the activity in a new task, as a service such as the keyboard must. */
fun openActivityWithFlags(context: Context, cls: Class<*>, block: Intent.() -> Unit) {
    val intent = Intent(context, cls)
    // The flag is added before block runs, so block can add more flags or replace them all with
    // setFlags.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.block()
    context.startActivity(intent)
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener {
        // singleClick lives in ExtensionFun, not in the view. A tap on any view guarded this way
        // can drop taps on every other one until the delay passes.
        if (!ExtensionFun.singleClick) {
            ExtensionFun.isSingleClick(SAFE_CLICK_DELAY)
            onSafeClick(it)
        }
    }
}

@Suppress("UNUSED_PARAMETER")
fun View.handleMonkeyClicks(activity: Activity, onClick: (View) -> Unit) = setSafeOnClickListener(onClick)

fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun shareApp(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
    // The shared text is the store link for this app's own package.
    intent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_URL + context.packageName)
    context.startActivity(Intent.createChooser(intent, "Share via"))
}

fun getIcon(context: Context, res: Int): Drawable? = ContextCompat.getDrawable(context, res)

fun getTint(context: Context, imageView: ImageView, colorRes: Int) {
    ImageViewCompat.setImageTintList(
        imageView,
        ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    )
}

fun showToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Both showToast functions compile to the same static JVM signature (Context, String), so one
 * needs a different JVM name.
 */
@JvmName("showToastOn")
fun Context.showToast(msg: String) = showToast(this, msg)

/**
 * TIRAMISU is API level 33.
 */
fun checkIsAndroid13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** Asks for all the permissions at once; the result is true only if every one was granted. */
fun getAllPermissionsAtOnce(
    permissionX: PermissionMediator,
    permissions: List<String>,
    onResult: (Boolean) -> Unit
) {
    // Only the all-granted flag is passed on; the granted and denied lists are ignored.
    permissionX.permissions(permissions).request { allGranted, _, _ ->
        onResult(allGranted)
    }
}

/**
 * Every caller gets the same private preferences file, "MyPREFERENCES".
 */
fun checkMyPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)

/** Opens the app's store page, in the store app if there is one, else in the browser. */
fun rateUs(activity: Activity, context: Context) {
    // The market scheme is handled by a store app. With none installed, startActivity throws
    // ActivityNotFoundException and the https page is opened instead.
    try {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        )
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + context.packageName))
        )
    }
}

fun sendEmail(activity: Activity) {
    // ACTION_SENDTO with a bare "mailto:" limits the chooser to email apps and leaves the
    // recipient empty.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Feedback")
    activity.startActivity(Intent.createChooser(intent, "Send feedback"))
}

/**
 * The flag drawable of a language named in res/raw/languages: flag_ + its code in lower case,
 * "-" made "_" (e.g. "zh-CN" gives flag_zh_cn). Null for an unknown name or a missing drawable.
 */
fun setFlag(context: Context, languageName: String): Int? {
    // The whole file is read and parsed on every call.
    val json = context.resources.openRawResource(R.raw.languages).bufferedReader().use { it.readText() }
    val languages = JSONArray(json)
    for (i in 0 until languages.length()) {
        val language = languages.getJSONObject(i)
        // The name must match exactly, case included; the first match wins.
        if (language.getString("name") == languageName) {
            // Kotlin's lowercase() uses the invariant locale, so the drawable name does not change
            // with the device language.
            val name = "flag_" + language.getString("code").lowercase().replace('-', '_')
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable has that name.
            return if (id == 0) null else id
        }
    }
    return null
}

fun copyText(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    showToast(context, "Copied")
}

fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, "Share via"))
}

/** Runs the action on the main thread after delayMs. */
fun Context.customHandler(delayMs: Long, action: () -> Unit) {
    // The action runs whatever state the context is in by then; nothing is returned that could
    // cancel it.
    Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMs)
}

/** "part_of_speech" gives "PartOfSpeech", "noun" gives "Noun". */
fun String.snakeToUpperCamelCase(): String =
    split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
