/*
 * Shows a permission prompt and then always leaves for MainActivity, whether permissions are
 * granted, denied or skipped. onCreate builds the request list and picks the notification row's
 * visibility and the artwork from checkIsAndroid13. The allow card runs checkPermission, which
 * requests the whole list in one go; the decline text goes straight to moveToMain. moveToMain
 * finishes this activity in both of its branches.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.activities

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.OpenApp
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.ActivityPermissionScreenBinding
import com.Easy.Amharickeyboardtyping.inputmethod.utils.admobLoadingDialog
import com.Easy.Amharickeyboardtyping.inputmethod.utils.checkIsAndroid13
import com.Easy.Amharickeyboardtyping.inputmethod.utils.getAllPermissionsAtOnce
import com.Easy.Amharickeyboardtyping.inputmethod.utils.handleMonkeyClicks
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isInputMethodEnabled
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.Easy.Amharickeyboardtyping.inputmethod.utils.openActivity
import com.Easy.Amharickeyboardtyping.inputmethod.utils.openActivityWithParameters
import com.permissionx.guolindev.PermissionX

class PermissionScreenActivity : AppCompatActivity() {
    lateinit var binding: ActivityPermissionScreenBinding
    private var permissionList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Emptying the list first means it holds only the entries added below.
        permissionList.clear()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it is
        // requested only there; RECORD_AUDIO is requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        permissionList.add(Manifest.permission.RECORD_AUDIO)
        binding.clNotification.visibility =
            if (checkIsAndroid13()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val locationGraphics = if (checkIsAndroid13()) {
            R.drawable.ic_permission
        } else
            R.drawable.ic_permission_below13

        binding.ivLocationGraphics.setImageDrawable(
            ContextCompat.getDrawable(this, locationGraphics)
        )

        binding.cardAllowPermission.handleMonkeyClicks(this) {
            checkPermission()
        }
        binding.tvNotAllow.handleMonkeyClicks(this) {
            moveToMain()
        }

    }
    /**
     * Granted and denied results both end in moveToMain. The only difference is timing: if the ad
     * loading dialog is showing, the network is up and an app-open ad is loaded, navigation waits
     * until that ad is dismissed.
     */
    private fun checkPermission() {
        getAllPermissionsAtOnce(PermissionX.init(this), permissionList) { isGranted ->
            if (isGranted) {
                if (admobLoadingDialog != null && admobLoadingDialog!!.isShowing) {
                    // An app-open ad is about to show: continue once it is dismissed
                    if(isNetworkConnected(this) && OpenApp.isAppOpenLoaded()) {
                        // The listener removes itself after its first call, so a later app-open ad
                        // dismissal does not start MainActivity a second time.
                        OpenApp.setOpenAppDismissListener {
                            moveToMain()
                            OpenApp.setOpenAppDismissListener(null)
                        }
                    }else{
                        moveToMain()
                    }
                }else{
                    moveToMain()
                }
            } else {

                moveToMain()
            }
        }

    }
    /**
     * When isInputMethodEnabled reports true, MainActivity opens with no extras. Otherwise it
     * receives the int extra "1" set to 0. Both branches call finish so Back does not return to
     * this screen.
     */
    internal fun moveToMain(){
        if (isInputMethodEnabled(this)) {
            openActivity(MainActivity::class.java)
            finish()
        } else {
            openActivityWithParameters(MainActivity::class.java) {
                putInt("1", 0)
            }
            finish()
        }
    }
}
