/*
 * Walks the user through enabling and then selecting the Amharic input method, showing one of
 * three setup screens chosen by setup_step. Each time the fragment resumes, checkKeyboardExit
 * reads the system state to set setup_step, and setScreen shows the matching view group. A
 * receiver for input-method changes calls onReceive, which recomputes the step and may move to the
 * home screen. Before the input method picker opens, a microphone permission dialog is shown if
 * RECORD_AUDIO has not been granted. The receiver is registered in onViewCreated and unregistered
 * in onDestroyView, where the binding is also cleared.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.AdaptiveAds
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.broadcast.InputMethodChangeReceiver
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.FragmentKeyboardBinding
import com.Easy.Amharickeyboardtyping.inputmethod.ime.AmharicIME
import com.Easy.Amharickeyboardtyping.inputmethod.utils.KEYBOARD_CHECK
import com.Easy.Amharickeyboardtyping.inputmethod.utils.UncachedInputMethodManagerUtils
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.Easy.Amharickeyboardtyping.inputmethod.viewModel.NativeStateViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

class KeyboardFragment : Fragment(), InputMethodChangeReceiver.OnInputMethodReceive {

    private var _binding: FragmentKeyboardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is set to null
     * throws.
     */
    private val binding get() = _binding!!

    private val mainViewModel: NativeStateViewModel by activityViewModels()

    /**
     * Created in initBroadCast and registered on the activity; onDestroyView unregisters it.
     */
    private lateinit var mReceiver: InputMethodChangeReceiver
    /**
     * Passed to isThisImeEnabled in checkKeyboardExit; stays null if there was no activity when
     * initBroadCast ran.
     */
    private var mImm: InputMethodManager? = null

    // 1 = add keyboard, 2 = select keyboard, 3 = keyboard selected
    private var setup_step = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKeyboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * No screen is chosen here; onResume runs afterwards and calls setScreen with a freshly
     * derived step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayNativeAd()
        initBroadCast()
        handleButton()
        showBannerAd()
    }

    @SuppressLint("ServiceCast")
    override fun onReceive() {
        if (isInputMethodEnabled()) {
            activity?.showToast("Keyboard Enabled")
            findNavController().navigate(R.id.homeFragment)
            setup_step = 3
        } else {
            KEYBOARD_CHECK = true
            setup_step = 2
        }
        setScreen()
    }

    private fun handleButton() = binding.apply {
        // Opens the system input method settings, where the keyboard gets enabled.
        btnSetting.setSafeOnClickListener {
            enableKeyBoard()
        }

        btnEnable.setSafeOnClickListener {
            // Without RECORD_AUDIO, the explanatory dialog comes first; otherwise the picker opens
            // directly.
            if (PermissionChecker.checkCallingOrSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) != PermissionChecker.PERMISSION_GRANTED
            ) {
                keyboardMicPermission()
            } else
                (activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
        }
        btnDisable.setSafeOnClickListener {
            // The label decides the action. setupScreen3 sets "Done" only when KEYBOARD_CHECK is
            // true, so this button either leaves for home or opens the picker.
            if (btnDisable.text == "Done") {
                findNavController().navigate(R.id.homeFragment)
            } else {
                (activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }
        }
    }

    private fun displayNativeAd() = binding.apply {
        // The shimmer acts as a placeholder until the helper's callback stops it; with no
        // activity, it keeps running and no ad loads.
        adLayout.splashShimmer.startShimmer()
        activity?.let { act ->
            NativeAdsHelper(act).setNativeAd(
                adLayout.splashShimmer,
                adLayout.nativeAdContainerView,
                R.layout.large_nativead,
                getString(R.string.admob_native_id)
            ) {
                adLayout.splashShimmer.stopShimmer()
            }
        }
    }

    /**
     * Requests RECORD_AUDIO through TedPermission and opens the picker only when it is granted. On
     * denial nothing happens here beyond the library's denied message.
     */
    private fun checkPermission() {
        val permissionlistener: PermissionListener = object : PermissionListener {
            @SuppressLint("ServiceCast")
            override fun onPermissionGranted() {
                (activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
            }
        }
        TedPermission.with(activity)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.RECORD_AUDIO)
            .check()
    }

    private fun initBroadCast() {
        mReceiver = InputMethodChangeReceiver(this)
        // Subscribes to system keyboard switches, including ones made in the picker this fragment
        // opens, so onReceive can react.
        val filter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        activity?.registerReceiver(mReceiver, filter)
        mImm =
            activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private fun enableKeyBoard() {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
        startActivity(intent)
    }

    /**
     * True only when AmharicIME is the current default input method, not merely enabled. The
     * component built from this class is compared with the one parsed from the secure setting. It
     * returns false with no activity, or when the setting does not parse into a component.
     */
    private fun isInputMethodEnabled(): Boolean {
        val context = activity ?: return false
        return (ComponentName(
            context,
            AmharicIME::class.java
        ) == ComponentName.unflattenFromString(
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
        ))
    }

    private fun setScreen() {
        // Any step outside 1 to 3 leaves the views as they were.
        when (setup_step) {
            1 -> {
                setupScreen1()
            }
            2 -> {
                setupScreen2()
            }
            3 -> {
                setupScreen3()
            }
        }
    }

    /**
     * Step 1, keyboard not yet enabled: only the settings group is shown.
     */
    private fun setupScreen1() = binding.apply {
        keyboardSettingTitle.text = resources.getString(R.string.add_keyboard)
        settingGroup.visibility = View.VISIBLE
        enableGroup.visibility = View.GONE
        disableGroup.visibility = View.GONE
    }

    /**
     * Step 2, keyboard enabled but not selected: only the enable group is shown.
     */
    private fun setupScreen2() = binding.apply {
        keyboardSettingTitle.text = resources.getString(R.string.enable_keyboard)
        settingGroup.visibility = View.GONE
        enableGroup.visibility = View.VISIBLE
        disableGroup.visibility = View.GONE
    }

    private fun setupScreen3() = binding.apply {
        // KEYBOARD_CHECK is global and set in onReceive. When it is true, the user is
        // congratulated and the button reads "Done". When it is false, the screen shows disable
        // instructions and a "Disable" button.
        if (KEYBOARD_CHECK) {
            keyboardSettingTitle.text = resources.getString(R.string.congratulations)
            txtDisable.text = resources.getString(R.string.keyboard_selected)
            btnDisable.text = "Done"
        } else {
            keyboardSettingTitle.text = resources.getString(R.string.disable_keyboard)
            txtDisable.text = resources.getString(R.string.disable_instruction)
            btnDisable.text = "Disable"
        }
        settingGroup.visibility = View.GONE
        enableGroup.visibility = View.GONE
        disableGroup.visibility = View.VISIBLE
    }

    /**
     * Builds a new AdView on each call and clears the container first, so repeated calls never
     * stack banners. The adaptive size is set before loadAd.
     */
    private fun showBannerAd() {
        val context = activity ?: return
        val adaptiveAds = AdaptiveAds(context)
        val mAdView = AdView(context)
        mAdView.adUnitId = resources.getString(R.string.admob_banner_id)
        binding.bannerContainer.removeAllViews()
        binding.bannerContainer.addView(mAdView)
        val ad: AdRequest = AdRequest.Builder()
            .build()
        mAdView.setAdSize(adaptiveAds.getAdSize())
        mAdView.loadAd(ad)
    }

    private fun keyboardMicPermission() {
        // Deny still opens the picker, so the keyboard can be selected without the microphone.
        // Allow goes through checkPermission, which opens the picker only if the permission is
        // granted.
        activity?.let {
            val dialog = Dialog(it)
            dialog.setContentView(R.layout.permission_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCancelable(true)
            val allowBtn = dialog.findViewById<Button>(R.id.allowBtn)
            val denyBtn = dialog.findViewById<Button>(R.id.denyBtn)

            denyBtn.setOnClickListener {
                dialog.dismiss()
                (activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
            }
            allowBtn.setOnClickListener {
                dialog.dismiss()
                checkPermission()
            }
            dialog.show()
        }
    }

    private fun checkKeyboardExit() {
        // Derives the step from system state. Not enabled gives 1; enabled gives 2; enabled and
        // also the default gives 3. Example: enabled in settings while another keyboard is still
        // active gives 2.
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(
                this.activity,
                mImm
            )
        ) {
            setup_step = 2
            if (isInputMethodEnabled())
                setup_step = 3
        } else {
            setup_step = 1
        }
    }

    override fun onResume() {
        super.onResume()
        // The step is recomputed on every resume because the user returns from system settings or
        // the picker, where the state may have changed.
        checkKeyboardExit()
        setScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, binding must not be read.
        _binding = null
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and only printed.
        try {
            activity?.unregisterReceiver(mReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
