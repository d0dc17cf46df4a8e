/*
 * Shows a splash screen with a native ad, reveals a Get Started button after a delay, and on tap
 * shows an interstitial ad before opening MainActivity. onCreate sets up the ad, the delay timer
 * and the click handler, in that order. The click handler reads an integer extra under
 * KEYBOARD_TYPE from the launching intent, together with the shared GLOBAL_CLICK flag, to decide
 * which value, if any, to pass to MainActivity under key "1". Every branch that opens MainActivity
 * calls finish inside the ad-closed callback.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.ActivitySplashScreenBinding
import com.Easy.Amharickeyboardtyping.inputmethod.ime.KEYBOARD_TYPE
import com.Easy.Amharickeyboardtyping.inputmethod.utils.GLOBAL_CLICK
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isInputMethodEnabled
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.Easy.Amharickeyboardtyping.inputmethod.utils.openActivity
import com.Easy.Amharickeyboardtyping.inputmethod.utils.openActivityWithParameters
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener

import androidx.appcompat.app.AppCompatActivity

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which happens in onCreate when setContentView reads binding.root.
     */
    private val binding by lazy { ActivitySplashScreenBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        displayNativeAd()
        gotToNextScreen()
        handleButton()
    }

    /**
     * Passes the shimmer placeholder, the container, the large layout and the ad unit id string to
     * the helper.
     */
    private fun displayNativeAd() {
        val nativeAdsHelper = NativeAdsHelper(this)
        nativeAdsHelper.setNativeAd(
            binding.adLayout.splashShimmer,
            binding.adLayout.nativeAdContainerView,
            R.layout.large_nativead,
            getString(R.string.admob_native_id)
        )

    }

    /**
     * The button appears after 7000 ms with a network connection and after 2000 ms without one.
     */
    private fun gotToNextScreen() {
        if (isNetworkConnected(this)) {
            splashTime(7000)
        } else {
            splashTime(2000)
        }
    }

    private fun splashTime(time: Long) {
        // Posting to the main looper makes the view changes run on the UI thread after the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            showButtonVisibility()
        }, time)
    }

    /**
     * The user can only continue once this runs, because the button stays hidden until then.
     */
    private fun showButtonVisibility() {
        binding.progress.visibility = View.GONE
        binding.getStarted.visibility = View.VISIBLE
    }

    private fun handleButton() {
        binding.getStarted.setSafeOnClickListener {
            // A missing extra gives 0 and a null intent gives null, so neither matches cases 1 to
            // 4.
            val activityAddress = intent?.getIntExtra(KEYBOARD_TYPE, 0)
            Log.d("handleButton", "handleButton:$activityAddress ")
            // When GLOBAL_CLICK is set, the first tap clears it, so every later tap takes the else
            // branch.
            if (GLOBAL_CLICK) {
                GLOBAL_CLICK = false
                // Forwards the same number, 1 to 4, to MainActivity under key "1".
                when (activityAddress) {
                    1 -> {
                        showInterstitialAd {
                            openActivityWithParameters(this, MainActivity::class.java) {
                                putInt("1", 1)
                            }
                            finish()
                        }
                    }
                    2 -> {
                        showInterstitialAd {
                            openActivityWithParameters(this, MainActivity::class.java) {
                                putInt("1", 2)
                            }
                            finish()
                        }
                    }
                    3 -> {
                        showInterstitialAd {
                            openActivityWithParameters(this, MainActivity::class.java) {
                                putInt("1", 3)
                            }
                            finish()
                        }
                    }
                    4 -> {
                        showInterstitialAd {
                            openActivityWithParameters(this, MainActivity::class.java) {
                                putInt("1", 4)
                            }
                            finish()
                        }
                    }
                }
            } else {
                // With the input method enabled, MainActivity opens with no extra; otherwise it
                // gets 0 under "1".
                if (isInputMethodEnabled(this)) {
                    showInterstitialAd {
                        openActivity(this, MainActivity::class.java)
                        finish()
                    }
                } else {
                    showInterstitialAd {
                        openActivityWithParameters(this, MainActivity::class.java) {
                            putInt("1", 0)
                        }
                        finish()
                    }
                }
            }
        }
    }
    /**
     * Hands the navigation callback to the shared InterstitialAdUpdated instance.
     */
    private fun showInterstitialAd(onAdClosed: (() -> Unit)? = null) {
        InterstitialAdUpdated.getInstance().showInterstitialAdNew(this, onAdClosed)
    }

    /**
     * finishAffinity finishes this activity and those below it in the task, so back leaves the app
     * instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onStop() {
        super.onStop()
        Log.e("TAG", "onStop: ")
    }

    override fun onResume() {
        super.onResume()
        Log.e("TAG", "onResume: ")
    }
}
