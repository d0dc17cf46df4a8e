/*
 * Runs the text translation screen. Two spinners pick the source and target languages from a
 * bundled JSON list. Input can be typed or dictated, and the output can be spoken, copied, shared
 * or cleared. onViewCreated sets up speech, the spinners, the ads and the click handlers in that
 * order. The translate button hands the text and target code to Translation, whose callback fills
 * the output and, after the interstitial step, switches the ad layouts. Language codes and
 * positions live in fields that the spinner listeners update and the switch button swaps.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.AdaptiveAds
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.FragmentTextTranslateBinding
import com.Easy.Amharickeyboardtyping.inputmethod.translation.Translation
import com.Easy.Amharickeyboardtyping.inputmethod.utils.copyText
import com.Easy.Amharickeyboardtyping.inputmethod.utils.hideKeyboard
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setFlag
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.shareText
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import org.json.JSONArray
import java.util.Locale

/**
 * Translates typed text from the left spinner's language into the right one's. The large native ad
 * fills the screen until a translation is shown; then the small one sits beside the output.
 */
class TextTranslateFragment : Fragment(), Translation.TranslationComplete {
    /**
     * Non-null only between onCreateView and onDestroyView. binding throws outside that window, so
     * late callbacks check _binding instead.
     */
    private var _binding: FragmentTextTranslateBinding? = null
    private val binding get() = _binding!!

    /**
     * Parallel arrays: country[i] is the name shown and countryCode[i] is the code used. Both stay
     * empty if the JSON fails to load.
     */
    private var country: Array<String> = emptyArray()
    private var countryCode: Array<String> = emptyArray()
    /**
     * The selected indexes, kept so the switch button can swap them.
     */
    private var leftPosition = 0
    private var rightPosition = 0
    private var inputCode: String? = null
    private var outputCode: String? = null
    private var tts: TextToSpeech? = null
    /**
     * Counts successful translations since the last interstitial; it is only ever 0 or 1.
     */
    private var adCounter = 0

    /** The recognizer's best match (listened for in the left language) fills the input field. */
    private val speakLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first, best-ranked alternative is used. An empty or missing list leaves the
            // input unchanged.
            val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            text?.let { _binding?.txtInput?.setText(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTextTranslateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The engine starts asynchronously. The init listener sets English only if setup did not
        // fail, and speak later switches to the chosen side's code.
        tts = TextToSpeech(context) { status ->
            if (status != TextToSpeech.ERROR) {
                tts?.language = Locale("en")
            }
        }
        getSpinnerData()
        val prefs = lifecycleActivity?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Saved positions are restored, with 15 and 1 as the left and right defaults when nothing
        // is stored or no activity is attached.
        setSpinner(binding.leftSpinner, binding.imgLeftFlag, prefs?.getInt(LEFT_KEY, 15) ?: 15, true)
        setSpinner(binding.rightSpinner, binding.imgRightFlag, prefs?.getInt(RIGHT_KEY, 1) ?: 1, false)
        manageVisibility(false)
        displayNativeAd()
        handleClicks()
        showBannerAd()
    }

    /** res/raw/languages: a JSON array of {"name", "code"}; names and codes share an index. */
    private fun getSpinnerData() {
        try {
            // Any read or parse failure is only printed. Both arrays then stay empty and the
            // spinners have nothing to show.
            val text = resources.openRawResource(R.raw.languages).bufferedReader().use { it.readText() }
            val jsonArray = JSONArray(text)
            // The JSON array is walked twice, once per key. A missing key throws and lands in the
            // catch.
            country = Array(jsonArray.length()) { jsonArray.getJSONObject(it).getString("name") }
            countryCode = Array(jsonArray.length()) { jsonArray.getJSONObject(it).getString("code") }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A selection sets the side's code and flag and is saved, so it persists across launches. */
    private fun setSpinner(spinner: Spinner, flag: ImageView, lastPos: Int, isLeft: Boolean) {
        val activity = lifecycleActivity ?: return
        val adp = ArrayAdapter(activity, R.layout.support_simple_spinner_dropdown_item, country)
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adp
        // The listener is set after setSelection but still gets a call for this initial position
        // once the spinner lays out. That call is what first fills inputCode and outputCode.
        spinner.setSelection(lastPos)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isLeft) {
                    inputCode = countryCode[position]
                    leftPosition = position
                } else {
                    outputCode = countryCode[position]
                    rightPosition = position
                }
                lifecycleActivity?.let { act ->
                    setFlag(act, country[position])?.let { flag.setImageResource(it) }
                    // The key depends on the side, so each spinner keeps its own saved position.
                    // apply writes asynchronously.
                    act.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putInt(if (isLeft) LEFT_KEY else RIGHT_KEY, position).apply()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun handleClicks() {
        binding.run {
            // setSelection fires each spinner's listener, which updates codes, flags and prefs.
            imgSwitch.setOnClickListener {
                // For example, left 15 and right 1 become left 1 and right 15, and the listeners
                // then recompute both codes.
                val temp = leftPosition
                leftPosition = rightPosition
                rightPosition = temp
                leftSpinner.setSelection(leftPosition)
                rightSpinner.setSelection(rightPosition)
            }
            btnTranslate.setSafeOnClickListener {
                lifecycleActivity?.let { activity ->
                    val text = txtInput.text.toString().trim()
                    // Checks come in order: network, then empty text. With no target code yet, a
                    // tap does nothing at all.
                    if (!isNetworkConnected(activity)) {
                        showToast(activity, "No Internet Connection")
                    } else if (text.isEmpty()) {
                        showToast(activity, "No text detected")
                    } else {
                        outputCode?.let { code ->
                            hideKeyboard(activity, txtInput)
                            stopSpeaking()
                            // The progress bar stays visible until translationCompleted hides it.
                            progress.visibility = View.VISIBLE
                            Translation(activity).apply {
                                runTranslation(text, code)
                                setTranslationComplete(this@TextTranslateFragment)
                            }
                        }
                    }
                }
            }
            imgExpand.setOnClickListener {
                editFlow.visibility = if (editFlow.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            imgCopy.setSafeOnClickListener {
                lifecycleActivity?.let { copyText(it, txtOutput.text.toString()) }
            }
            imgShare.setSafeOnClickListener {
                stopSpeaking()
                lifecycleActivity?.let { shareText(it, txtOutput.text.toString()) }
            }
            imgSpeak.setSafeOnClickListener {
                speak(txtOutput.text.toString(), outputCode)
            }
            imgDel.setSafeOnClickListener {
                stopSpeaking()
                // Clearing returns the screen to its no-result state, with the large ad showing
                // again.
                txtOutput.text = ""
                manageVisibility(false)
            }
            imgInputCopy.setSafeOnClickListener {
                lifecycleActivity?.let { copyText(it, txtInput.text.toString()) }
            }
            imgInputSpeak.setSafeOnClickListener {
                speak(txtInput.text.toString(), inputCode)
            }
            imgInputMic.setSafeOnClickListener {
                lifecycleActivity?.let { activity ->
                    if (isNetworkConnected(activity)) {
                        // Dictation needs a source code; with none selected, the tap does nothing.
                        inputCode?.let {
                            stopSpeaking()
                            initiateMic(it)
                        }
                    } else {
                        showToast(activity, "No Internet Connection")
                    }
                }
            }
        }
    }

    private fun initiateMic(languageCode: String) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            // The language extra asks the recognizer to listen in the left side's code. The result
            // comes back through speakLauncher.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        }
        speakLauncher.launch(intent)
    }

    private fun speak(text: String, code: String?) {
        if (text.isNotEmpty()) {
            // A null code keeps whichever language the engine last had. QUEUE_FLUSH cuts off
            // anything still being spoken.
            code?.let { tts?.language = Locale(it) }
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            lifecycleActivity?.let { showToast(it, "No text detected") }
        }
    }

    override fun translationCompleted(translation: String, language: String) {
        Log.d("translationT", "translationCompleted: $translation")
        // The answer can come after the view is gone.
        if (_binding == null) return
        binding.progress.visibility = View.GONE
        // Either of these two strings counts as a failure. Only a toast shows, and the previous
        // output and layout stay as they were.
        if (translation == "There seems to be a network issue!" || translation == "0") {
            lifecycleActivity?.let { showToast(it, "There seems to be a network issue!") }
        } else {
            binding.txtOutput.text = translation
            // The text is set now but shown only after the interstitial step. The _binding check
            // covers a view destroyed in the meantime.
            showInterstitialAd { _binding?.let { manageVisibility(true) } }
        }
    }

    /** The large ad shows without a result; the output area and the small ad show with one. */
    private fun manageVisibility(isResult: Boolean) {
        binding.outputLayout.visibility = if (isResult) View.VISIBLE else View.GONE
        binding.bigAdLayout.rootLayout.visibility = if (isResult) View.GONE else View.VISIBLE
        binding.smallAdLayout.rootLayout.visibility = if (isResult) View.VISIBLE else View.GONE
    }

    private fun displayNativeAd() {
        lifecycleActivity?.let {
            val adId = getString(R.string.admob_native_id)
            // Two helpers make two requests, so both ads load at start even though only one layout
            // is visible at a time. Switching layouts then needs no new request.
            NativeAdsHelper(it).setNativeAd(
                binding.bigAdLayout.splashShimmer, binding.bigAdLayout.nativeAdContainerView,
                R.layout.large_nativead, adId
            )
            NativeAdsHelper(it).setNativeAd(
                binding.smallAdLayout.splashShimmer, binding.smallAdLayout.nativeAdContainerView,
                R.layout.small_native_ad, adId
            )
        }
    }

    private fun showBannerAd() {
        lifecycleActivity?.let { activity ->
            val adView = AdView(activity)
            // The unit id is set before the size and before the load request. The adaptive size
            // comes from AdaptiveAds.
            adView.adUnitId = resources.getString(R.string.admob_banner_id)
            binding.bannerContainer.removeAllViews()
            binding.bannerContainer.addView(adView)
            adView.setAdSize(AdaptiveAds(activity).adSize)
            adView.loadAd(AdRequest.Builder().build())
        }
    }

    /** Every second translation shows an interstitial first, as on the other translation screen. */
    private fun showInterstitialAd(onClosed: () -> Unit) {
        // Trace: the first success runs onClosed at once and the counter goes to 1. The second
        // success shows the interstitial and resets the counter to 0. The third runs at once
        // again. If no activity is attached on an interstitial turn, onClosed is not called here.
        if (adCounter >= 1) {
            lifecycleActivity?.let { InterstitialAdUpdated.getInstance().showInterstitialAdNew(it, onClosed) }
            adCounter = 0
        } else {
            onClosed()
            adCounter++
        }
    }

    private fun stopSpeaking() {
        // stop is called only while the engine is speaking.
        tts?.let { if (it.isSpeaking) it.stop() }
    }

    override fun onPause() {
        super.onPause()
        stopSpeaking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // shutdown releases the engine. Setting it to null makes later speak and stopSpeaking
        // calls do nothing.
        tts?.shutdown()
        tts = null
        _binding = null
    }

    companion object {
        /**
         * Keys for the saved spinner positions, kept in a preference file of their own.
         */
        private const val PREFS = "text_spinner"
        private const val LEFT_KEY = "text_left_spinner_position"
        private const val RIGHT_KEY = "text_right_spinner_position"
    }
}
