/*
 * Runs a word lookup screen: text typed into the search field, or the first word heard by the
 * speech recognizer, is passed to Dictionary.response with this fragment as the ReturningResponse
 * callback. The onSuccess and onFail callbacks then hide the progress bar and switch the screen
 * between its empty state and its result state. In the result state, the first entry's meanings
 * fill a horizontal list that snaps one card at a time, and a dot indicator follows the visible
 * card. Cards can be read aloud through the TextToSpeech engine using the SpeakListener callbacks,
 * and searching, scrolling, pausing, stopping or leaving the view cuts speech off. Native, banner
 * and interstitial ads are placed around this flow.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.adapter.DictionaryAdapter
import com.Easy.Amharickeyboardtyping.inputmethod.adapter.IndicatorAdapter
import com.Easy.Amharickeyboardtyping.inputmethod.ads.AdaptiveAds
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.FragmentVoiceDictionaryBinding
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.interface_.ReturningResponse
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.DictionaryModel
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.retrofit.Dictionary
import com.Easy.Amharickeyboardtyping.inputmethod.utils.hideKeyboard
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.Locale

class VoiceDictionaryFragment : Fragment(), ReturningResponse, TextToSpeech.OnInitListener,
    DictionaryAdapter.SpeakListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why the callbacks check _binding first.
     */
    private var _binding: FragmentVoiceDictionaryBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in init for each new view and shut down in onDestroyView.
     */
    private var tts: TextToSpeech? = null
    /**
     * Paging state for the indicator: the last settled card index, and whether the current scroll
     * has already updated the indicator.
     */
    private var previousScrollPosition: Int = 0
    private var actionExecuted = false

    private var dictionaryAdapter: DictionaryAdapter? = null
    private var indicatorAdapter: IndicatorAdapter? = null

    /**
     * Kept so that onDestroyView can clear the same preferences file that checkKeyboardState wrote
     * to.
     */
    private var sharePf: SharedPreferences?= null
    /**
     * Counts successful lookups since the last interstitial; see showInterstitialAd.
     */
    private var adCounter = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentVoiceDictionaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        checkKeyboardState()

        // Starts in the empty state: results hidden and the large native ad shown.
        manageVisibility(false)

        displayNativeAd()
        init()
        handleClicks()

        showBannerAd()
    }

    private fun init() {
        tts = TextToSpeech(context, this)
        // Snaps the meaning list to one card per page. It is attached once here, before
        // initRecycleView gives the list its layout manager and adapter.
        PagerSnapHelper().attachToRecyclerView(binding.dictionaryRecycle)
    }

    private fun handleClicks() {

        // The search button needs a network connection and non-empty text. The text is sent as
        // typed, without trimming.
        binding.imgSearch.setSafeOnClickListener {
            stopSpeaking()
            activity?.let { context ->
                if (isNetworkConnected(context)) {
                    val str = binding.edtSearch.text.toString()
                    if (str.isNotEmpty()) {
                        activity?.let { hideKeyboard(it, binding.edtSearch) }
                        manageVisibility(false)
                        searchDictionary(str)
                    } else {
                        context.showToast("No text detected")
                    }
                } else {
                    context.showToast("No Internet Connection")
                }
            }
        }

        // Speech input also requires a network connection. Speech is stopped before the recognizer
        // opens.
        binding.imgMic.setSafeOnClickListener {
            activity?.let { context ->
                if (isNetworkConnected(context)) {
                    activity?.let { hideKeyboard(it, binding.edtSearch) }
                    stopSpeaking()
                    initiateMic()
                } else {
                    context.showToast("No Internet Connection")
                }
            }
        }

        // The keyboard's search or unspecified action trims the text and looks it up directly,
        // without the button's checks. Returning true consumes the action.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity?.let { hideKeyboard(it, binding.edtSearch) }
                val str = binding.edtSearch.text.toString()
                searchDictionary(str.trim())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clearing the field returns the screen to its empty state, with the large ad showing.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isEmpty())
                        manageVisibility(false)
                }
            }
        })

    }

    /**
     * Two helper instances load the same ad unit into the large and small layouts up front. This
     * means whichever one manageVisibility reveals already has its ad requested.
     */
    private fun displayNativeAd() {
        activity?.let {
            val nativeAdsHelper = NativeAdsHelper(it)
            val shimmerLayout = binding.bigAdLayout.splashShimmer
            val nativeAdLayout = binding.bigAdLayout.nativeAdContainerView
            val adId = getString(R.string.admob_native_id)
            val layout = R.layout.large_nativead
            nativeAdsHelper.setNativeAd(shimmerLayout, nativeAdLayout, layout, adId)
        }

        activity?.let {
            val nativeAdsHelper = NativeAdsHelper(it)
            val shimmerLayout = binding.smallAdLayout.splashShimmer
            val nativeAdLayout = binding.smallAdLayout.nativeAdContainerView
            val smallLayout = R.layout.small_native_ad
            val adId = getString(R.string.admob_native_id)
            nativeAdsHelper.setNativeAd(shimmerLayout, nativeAdLayout, smallLayout, adId)
        }
    }

    /**
     * Clearing the container first keeps a single banner in it. The adaptive size must be set
     * before loadAd.
     */
    private fun showBannerAd() {
        activity?.let {
            val adaptiveAds = AdaptiveAds(it)
            val adView = AdView(it)
            adView.adUnitId = resources.getString(R.string.admob_banner_id)
            binding.bannerContainer.removeAllViews()
            binding.bannerContainer.addView(adView)
            val adRequest = AdRequest.Builder().build()
            val adSize = adaptiveAds.adSize
            adView.setAdSize(adSize)
            adView.loadAd(adRequest)
        }
    }

    /**
     * Exactly one of the two native ad layouts is visible at a time: the small one beside results,
     * the large one otherwise.
     */
    private fun manageVisibility(isResult: Boolean) {
        if (isResult) {
            binding.resultLayout.visibility = View.VISIBLE
            binding.bigAdLayout.rootLayout.visibility = View.GONE
            binding.smallAdLayout.rootLayout.visibility = View.VISIBLE
        } else {
            binding.resultLayout.visibility = View.GONE
            binding.bigAdLayout.rootLayout.visibility =
                View.VISIBLE
            binding.smallAdLayout.rootLayout.visibility =
                View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun searchDictionary(searchWord: String) {
        // The progress bar stays visible until onSuccess or onFail hides it.
        binding.progress.visibility = View.VISIBLE
        // The first parameter keeps its default value
        Dictionary.response(word = searchWord, returningResponse = this)
    }

    override fun onFail(message: String?) {
        // A lookup or ad callback can arrive after the view is gone; there is nothing to show then.
        if (_binding == null) return
        binding.progress.visibility = View.GONE
        stopSpeaking()
        manageVisibility(false)
        message?.let { str -> activity?.let { it.showToast(str) } }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(response: List<DictionaryModel>?) {
        Log.d("kajdas", "onSuccess:$response ")
        if (_binding == null) return
        stopSpeaking()
        binding.progress.visibility = View.GONE
        manageVisibility(true)
        // The result layout is shown at once, but the list is only filled when the callback runs.
        // On every second success, that waits for the interstitial's close callback.
        showInterstitialAd {
        initRecycleView(response)
        }
    }

    /**
     * Only the first returned entry is used. A null response or null meanings leaves both lists as
     * they were.
     */
    private fun initRecycleView(response: List<DictionaryModel>?) {
        if (_binding == null) return
        response?.get(0)?.let { dictionaryModel ->
            dictionaryModel.meanings?.let { meanings ->
                dictionaryAdapter = DictionaryAdapter(meanings, this)
                binding.dictionaryRecycle.hasFixedSize()
                binding.dictionaryRecycle.layoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                binding.dictionaryRecycle.adapter = dictionaryAdapter

                // Example: swiping from card 0 to card 2 sends DRAGGING and SETTLING, which clear
                // the flag. Then IDLE finds card 2, which differs from 0, so the indicator selects
                // 2 and redraws once. Any later IDLE at card 2 changes nothing.
                binding.dictionaryRecycle.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    // Any movement stops speech, so a reading does not carry on over a different
                    // card.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        stopSpeaking()
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                val currentScrollPosition =
                                    (recyclerView.layoutManager as? LinearLayoutManager)
                                        ?.findFirstVisibleItemPosition()
                                        ?: return

                                if (currentScrollPosition != RecyclerView.NO_POSITION) {
                                    if (currentScrollPosition != previousScrollPosition) {
                                        if (!actionExecuted) { // Only execute the action if it hasn't been executed yet
                                            actionExecuted = true // Mark that the action has been executed

                                            previousScrollPosition = currentScrollPosition
                                            indicatorAdapter?.selected_pos = previousScrollPosition
                                            indicatorAdapter?.notifyDataSetChanged()


                                        }
                                    }
                                }
                            }

                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                actionExecuted = false // Reset the flag when a new scroll is detected
                            }

                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                actionExecuted = false // Reset the flag when a new scroll is detected
                            }
                        }
                    }

                })
            }
        }
        // The indicator is built with one dot per meaning and starts at position 0, matching a
        // freshly attached list; the paging position it follows starts there too.
        response?.get(0)?.let { dictionaryModel ->
            dictionaryModel.meanings?.let { meanings ->
                indicatorAdapter = IndicatorAdapter(meanings.size, 0)
                // Resets so the first swipe on a new result is compared against card 0.
                previousScrollPosition = 0
                binding.indicatorRecycle.hasFixedSize()
                binding.indicatorRecycle.layoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                binding.indicatorRecycle.adapter = indicatorAdapter
            }
        }
    }

    /** TextToSpeech Functions */

    private fun initiateMic() {
        val sIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        sIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

        // Recognition is fixed to British English, while the speech engine is set to US English in
        // onInit.
        sIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-GB")
        sIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        speakLauncher.launch(sIntent)
        // The field is cleared right after launching; a successful recognition fills it again.
        binding.edtSearch.setText("")
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires. A cancelled recognition changes nothing.
     */
    private val speakLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val res = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // The top recognition candidate is split on spaces.
            val split = res?.get(0)?.split(" ")
            handleSpeechResult(split)
        }
    }

    /**
     * Only the first word is placed in the field and looked up; for example, "hello world"
     * searches for "hello". A null list leaves the field empty and starts no search.
     */
    private fun handleSpeechResult(split: List<String>?) {
        binding.edtSearch.setText(split?.get(0))
        split?.get(0)?.let {
            manageVisibility(false)
            searchDictionary(it)
        }
    }

    /**
     * Runs after the constructor in init has assigned tts. An unsupported language or a failed
     * start is only logged, and the speak calls are still made.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            } else {
                Log.e("TTS", "Initialization")
            }
        } else {
            Log.e("TTS", "Initialization Failed!")
        }
    }

    /**
     * Does nothing when the engine is absent or silent.
     */
    private fun stopSpeaking() {
        tts?.apply {
            if (isSpeaking)
                stop()
        }
    }

    /**
     * QUEUE_FLUSH replaces whatever is being spoken. Empty text is ignored.
     */
    override fun definitionSpeaker(text: String) {
        if (text.isNotEmpty()) {
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    override fun exampleSpeaker(text: String) {
        if (text.isNotEmpty()) {
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    /**
     * The counter alternates between two states. At 0, the callback runs at once and the counter
     * becomes 1. At 1, the interstitial is requested, the callback is left to its close handler,
     * and the counter goes back to 0. If there is no activity at that point, the callback is
     * skipped but the counter still resets.
     */
    private fun showInterstitialAd(onClosed: (() -> Unit)? = null) {
        Log.d("TAG", "showInterstitialAd: $adCounter")
        if (adCounter >= 1) {
            activity?.let {
                 InterstitialAdUpdated.getInstance().showInterstitialAdNew(it) {
                    onClosed?.invoke()
                }
            }
            adCounter = 0
        } else {
            onClosed?.invoke()
            adCounter++
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Speech is stopped and the engine released before the binding is dropped. The preferences
        // written in checkKeyboardState are also cleared here.
        stopSpeaking()
        // init makes a new engine for each view, so this one is released with its view.
        tts?.shutdown()
        sharePf?.edit()?.clear()?.apply()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        stopSpeaking()
    }

    override fun onStop() {
        super.onStop()
        stopSpeaking()
    }

    /**
     * Stores "keyboard" as true in the "checkLng" preferences each time a view is created. It
     * keeps the preferences object for onDestroyView.
     */
    private fun checkKeyboardState() {
        val sharedPreferences =
            activity?.getSharedPreferences("checkLng", Context.MODE_PRIVATE)
        sharePf = sharedPreferences
        val  editor = sharePf?.edit()
        editor?.putBoolean("keyboard", true)
        editor?.apply()
        editor?.commit()
    }
}
