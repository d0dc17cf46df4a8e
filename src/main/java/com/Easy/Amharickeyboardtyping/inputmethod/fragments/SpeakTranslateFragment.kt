/*
 * Turns spoken phrases into translated rows. Two spinners pick a language pair, a microphone
 * button starts speech recognition, and the recognized text goes through Translation, whose
 * callback appends a SpeakTranslateModel to a list shown in a RecyclerView. The spinner listeners
 * keep the current language codes and positions and save the positions to shared preferences, so
 * checkSpinnerPosition can restore them for the next view. micViewType records which microphone
 * started recognition; it picks the target language and the order of codes in the stored row. A
 * TextToSpeech engine reads rows aloud, and native, banner and interstitial ads are placed around
 * the list.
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

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.adapter.SpeakTranslateAdapter
import com.Easy.Amharickeyboardtyping.inputmethod.ads.AdaptiveAds
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.FragmentSpeakTranslateBinding
import com.Easy.Amharickeyboardtyping.inputmethod.model.SpeakTranslateModel
import com.Easy.Amharickeyboardtyping.inputmethod.translation.Translation
import com.Easy.Amharickeyboardtyping.inputmethod.utils.copyText
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isNetworkConnected
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setFlag
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.shareText
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray

class SpeakTranslateFragment : Fragment() , Translation.TranslationComplete,
    SpeakTranslateAdapter.SpeakerItems{
    private var _binding: FragmentSpeakTranslateBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is nulled there.
     */
    private val binding get() = _binding!!
    /**
     * Parallel to countryCode: index j of both arrays describes the same language, and spinner
     * positions index both. getSpinnerData fills them.
     */
    private lateinit var country: Array<String>

    private lateinit var countryCode: Array<String>
    /**
     * Scratch slot for swapping leftPosition and rightPosition.
     */
    private var temp = 0
    //Initializing integer values
    private var leftPos: Int? = 0
    /**
     * Nullable because checkSpinnerPosition yields null when there is no activity; init then falls
     * back to position 15.
     */
    private var rightPos: Int? = 0

    private var inputCode: String? = null
    private var outputCode: String? = null
    private var outPutText: String? = null
    /**
     * Current spinner selections, updated by the spinner listeners and swapped by imgSwitch.
     */
    private var leftPosition = 0
    private var rightPosition = 0
    private var tts: TextToSpeech? = null
    /**
     * 0 when the left microphone started recognition, 1 for the right one; read when the
     * recognition result and the translation arrive.
     */
    private var micViewType = 0
    /**
     * Set from the recognition result before translation starts, and read again in
     * translationCompleted to build the row.
     */
    private lateinit var inputText: String
    /**
     * Counts translations since the last interstitial; see showInterstitialAd.
     */
    private var adCounter = 0
    private lateinit var adapter: SpeakTranslateAdapter
    private lateinit var speakList: MutableList<SpeakTranslateModel>

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val speakLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result:  ActivityResult ->
        if( result.resultCode == Activity.RESULT_OK){
            val data: Intent? = result.data
            val resultTest = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first entry of the recognizer's match list is used.
            inputText = resultTest?.get(0).toString()
            Log.d("lan_code", ": "+inputCode+"     "+outputCode+"    "+micViewType)

            // A left-mic phrase is translated into the right spinner's language, and a right-mic
            // phrase into the left one's.
            when (micViewType) {
                0 -> {
                    forTranslation(inputText, true)
                }

                1 -> {
                    forTranslation(inputText, false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        _binding = FragmentSpeakTranslateBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * getSpinnerData must fill the language arrays and checkSpinnerPosition must read the saved
     * positions before init builds the spinners from them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTextToSpeech()
        preLoadNativeAd()
        getSpinnerData()
        checkSpinnerPosition()
        displayNativeAd()
        initRecycle()
        init()
        handleClicks()
        showBannerAd()
    }

    private fun initTextToSpeech() {
        // Engine setup is asynchronous; English is set once it reports anything but ERROR, and
        // speak later replaces it with each row's language.
        tts = TextToSpeech(context) { status ->
            if (status != TextToSpeech.ERROR) {
                tts?.language = Locale("en")
            }
        }
    }

    private fun init() {
        // region left spinner pos
        if (leftPos != null) {
            leftSpinner(leftPos!!)
        } else {
            leftSpinner(15)
        }

        // region right spinner pos
        if (rightPos != null) {
            rightSpinner(rightPos!!)
        } else {
            rightSpinner(15)
        }
    }

    private fun initRecycle() {
        // The adapter keeps this same list, so rows added in translationCompleted or removed in
        // delete show after the adapter is notified.
        speakList = ArrayList()
        adapter = SpeakTranslateAdapter(speakList, this)

        binding.run {
            speakRecycle.hasFixedSize()
            // The adapter is not attached here; translationCompleted attaches it once the first
            // row exists.
            speakRecycle.layoutManager = LinearLayoutManager(
                lifecycleActivity,
                RecyclerView.VERTICAL,
                false
            )
        }

    }

    private fun displayNativeAd() {
        binding.run {
            lifecycleActivity?.let { activity ->

                NativeAdsHelper(activity).setNativeAd(
                    adLayout.splashShimmer,
                    adLayout.nativeAdContainerView,
                    R.layout.large_nativead,
                    getString(R.string.admob_native_id)
                )

            }
        }

    }

    private fun showBannerAd() {
        lifecycleActivity?.let { activity ->

            val adaptiveAds = AdaptiveAds(activity)
            // Any earlier banner is removed before this one is added, and the size is set before
            // loadAd, which AdView requires.
            val adView = AdView(activity)
            adView.adUnitId = resources.getString(R.string.admob_banner_id)
            binding.bannerContainer.removeAllViews()
            binding.bannerContainer.addView(adView)
            val bannerRequest = AdRequest.Builder().build()
            val adSize = adaptiveAds.adSize
            adView.setAdSize(adSize)
            adView.loadAd(bannerRequest)
        }
    }

    ///////////////////////////////////////////////////////click listeners///////////////////////////////////////////
    private fun handleClicks() {
        binding.run {
            // setSelection fires each spinner's listener, which then updates inputCode,
            // outputCode, the flags and the saved positions. Example: left 15 and right 1 become
            // left 1 and right 15.
            imgSwitch.setOnClickListener { view ->
                temp = leftPosition
                leftPosition = rightPosition
                rightPosition = temp

                leftSpinner.setSelection(leftPosition)
                rightSpinner.setSelection(rightPosition)
            }
            leftMic.setSafeOnClickListener {
                // micViewType is set before recognition starts so the result handler knows which
                // direction to translate. A null code means no language is selected yet, and the
                // click does nothing.
                micViewType = 0
                lifecycleActivity?.let { activity ->
                    if (isNetworkConnected(activity)) {
                        inputCode?.let {
                            // Any reading in progress is stopped so it does not play while the
                            // recognizer listens.
                            stopSpeaking()
                            initiateMic(it)
                        }
                    } else {
                        showToast(activity, "No Internet Connection")
                    }
                }

            }

            // Mirror of leftMic: it sets micViewType 1 and recognizes speech in the right
            // spinner's language.
            rightMic.setSafeOnClickListener {
                micViewType = 1
                lifecycleActivity?.let { activity ->
                    if (isNetworkConnected(activity)) {
                        outputCode?.let {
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

    private fun getSpinnerData() {
        // Copies the raw resource byte by byte into memory, then parses it as a JSON array of
        // objects with "name" and "code" strings. An exception is printed and not rethrown; if
        // parsing fails before the arrays are assigned, they stay uninitialized.
        val inputStream = resources.openRawResource(R.raw.languages)
        val byteArrayOutputStream = ByteArrayOutputStream()
        var i: Int

        try {
            i = inputStream.read()
            while (i != -1) {
                byteArrayOutputStream.write(i)
                i = inputStream.read()
            }
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.v("Text Data", byteArrayOutputStream.toString())
        try {
            val jsonArray = JSONArray(byteArrayOutputStream.toString())

            // Both arrays get one slot per JSON element before the loop fills them.
            country = Array(jsonArray.length()) { "" }
            countryCode = Array(jsonArray.length()) { "" }


            for (j in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(j)

                val name: String = jsonObject.getString("name")
                val code: String = jsonObject.getString("code")
                country[j] = name
                countryCode[j] = code
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception here, for example from reading country before getSpinnerData assigned it, is
     * only logged and leaves the spinner without an adapter.
     */
    private fun leftSpinner(lastPos: Int) {

        try {
            val adp = lifecycleActivity?.let {
                ArrayAdapter(
                    it,
                    R.layout.support_simple_spinner_dropdown_item,
                    country
                )
            }

            adp?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.leftSpinner.adapter = adp
            binding.leftSpinner.setSelection(lastPos)
            binding.leftSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    Log.d("leftSpinner","onItemSelected: "+position+"      "+countryCode[position]+"  "+country[position])
                    parent?.getItemAtPosition(position)

                    // The code comes from the same index as the displayed name, since the two
                    // arrays are parallel.
                    inputCode = countryCode[position]
                    leftPosition = position
                    lifecycleActivity?.let {
                        // setFlag looks up an image by language name; when it returns null the
                        // flag image is left as it was.
                        val flags = setFlag(it, country[position])
                        flags?.let { it1 -> binding.imgLeftFlag.setImageResource(it1) }
                    }
                    // Every selection is written back, including the one restored from preferences
                    // and those caused by a swap.
                    saveSpinnerPosition(true)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (e: Exception) {
            Log.d("TAG", "inputSpinner:$e ")
        }

    }
    /**
     * Same as leftSpinner, but it sets outputCode, rightPosition, the right flag and the right
     * preference key.
     */
    private fun rightSpinner(lastPos: Int) {

        try {
            val adp = lifecycleActivity?.let {
                ArrayAdapter(
                    it,
                    R.layout.support_simple_spinner_dropdown_item,
                    country
                )
            }

            adp?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.rightSpinner.adapter = adp
            binding.rightSpinner.setSelection(lastPos)
            binding.rightSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    Log.d("rightSpinner","onItemSelected: "+position+"      "+countryCode[position]+"   "+country[position])

                    parent?.getItemAtPosition(position)

                    outputCode = countryCode[position]
                    rightPosition = position


                    lifecycleActivity?.let {
                        val flags = setFlag(it, country[position])
                        flags?.let { it1 -> binding.imgRightFlag.setImageResource(it1) }
                    }
                    saveSpinnerPosition(false)

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (e: Exception) {
            Log.d("TAG", "inputSpinner:$e ")
        }

    }
    /**
     * Both sides share the "speak_spinner" preferences file and differ only in key and value.
     * apply writes asynchronously, and nothing is saved when there is no activity.
     */
    private fun saveSpinnerPosition(isLeft:Boolean) {

        if (isLeft){
            val sharedPreferences = lifecycleActivity?.getSharedPreferences("speak_spinner", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putInt("speak_left_spinner_position", leftPosition)
            editor?.apply()
        }else {
            val sharedPreferences = lifecycleActivity?.getSharedPreferences("speak_spinner", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putInt("speak_right_spinner_position", rightPosition)
            editor?.apply()
        }

    }
    private fun checkSpinnerPosition() {
        val sharedPreferences = lifecycleActivity?.getSharedPreferences("speak_spinner", Context.MODE_PRIVATE)
        // If nothing is saved yet, the left spinner defaults to 15 and the right to 1. With no
        // activity both become null, and init then uses 15 for both.
        leftPos = sharedPreferences?.getInt("speak_left_spinner_position", 15)
        rightPos = sharedPreferences?.getInt("speak_right_spinner_position", 1)
    }

    /** Starts speech recognition in the given language; the result arrives in speakLauncher. */
    private fun initiateMic(languageCode: String) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        }

        speakLauncher.launch(intent)

    }

    ///for runTranslation
    private fun forTranslation(string: String, turn: Boolean) {
        // turn is true for a left-mic phrase, which goes into outputCode; otherwise the phrase
        // goes into inputCode.
        if (turn) {
            initiateTranslation(string,outputCode)
        } else {
            initiateTranslation(string, inputCode)
        }
    }

    private fun initiateTranslation(inputString: String, languageCode: String?) {
        // An empty phrase starts nothing. A null language code skips runTranslation, but the
        // callback is still registered.
        if (inputString.isNotEmpty()) {
            lifecycleActivity?.let {
                // A new Translation object is made for each phrase, and this fragment is set as
                // its completion listener.
                Translation(it).apply {
                    languageCode?.let { code ->
                        runTranslation(inputString, code)
                    }
                    setTranslationComplete(this@SpeakTranslateFragment)
                }
            }
        }
    }

    private fun stopSpeaking() {
        // stop is only called while the engine is actually speaking.
        tts?.let {
            if (it.isSpeaking) {
                it.stop()
            }
        }
    }

    private fun preLoadNativeAd() {
        lifecycleActivity?.let {
            // The loaded ad, if it is not null, goes to the list adapter. Inside the callback, it
            // is the ad and not the activity.
            NativeAdsHelper(it).loadNativeAds(
                getString(R.string.admob_native_id),
                {
                    it?.let { nativeAdSpeak ->
                        adapter.updateADinView(
                            nativeAdSpeak
                        )
                    }
                }
            )
        }
    }

    override fun translationCompleted(translation: String, language: String) {
        Log.d("translationT", "translationCompleted: "+translation)

        // Both the network message and the string "0" mean the translation failed; the user gets a
        // toast and no row is added.
        if (translation == "There seems to be a network issue!"){
            lifecycleActivity?.let { showToast(it,"There seems to be a network issue!") }
        }else if (translation == "0"){

            lifecycleActivity?.let { showToast(it,"There seems to be a network issue!") }
        }else{
            // A successful result hides the native ad block and shows the list.
            nativeAdVisibility(false)
            outPutText = translation
            // Both codes must be non-null at this point. They are set by the spinner listeners
            // when setSelection fires onItemSelected.
            // A right-mic row (micViewType 1) went from the right language into the left one.
            val speakTranslateModel = if (micViewType == 0) SpeakTranslateModel(inputText,translation,inputCode!!,outputCode!!)
                else SpeakTranslateModel(inputText,translation,outputCode!!,inputCode!!)

            // The row is added at once, but the list is attached and scrolled only inside the
            // callback passed to showInterstitialAd.
            speakList.add(speakTranslateModel)
            binding.run {
                showInterstitialAd {
                    speakRecycle.adapter = adapter
                    // itemCount - 1 is the index of the row just added, so the list scrolls to it.
                    speakRecycle.smoothScrollToPosition(adapter.itemCount - 1)
                }
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // initTextToSpeech makes a new engine for each view, so this one is released with its view.
        tts?.shutdown()
        _binding = null
    }

    /**
     * The row's outputCode is the language its translation is in, because translationCompleted
     * orders the codes by micViewType. An empty translation gives a toast instead of speech.
     */
    override fun speak(position: Int) {
        val text = speakList[position].outputString
        if (text.isNotEmpty()) {
            tts?.language = Locale(speakList[position].outputCode)
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            lifecycleActivity?.let { showToast(it,"No text detected") }
        }
    }

    override fun copy(position: Int) {
        // Copies only the translated text, not the recognized phrase.
        val text = speakList[position].outputString
        lifecycleActivity?.let {
            copyText(it, text)
        }
    }

    override fun share(position: Int) {
        // Stops reading before the share sheet opens.
        stopSpeaking()
        val share = speakList[position].outputString
        lifecycleActivity?.let {
            shareText(it, share)
        }
    }


    override fun edit(position: Int, speakTranslateModel: SpeakTranslateModel, text: String) {
    }

    override fun delete(position: Int) {
        // Any reading stops before the row is removed. The whole list is refreshed, and once it is
        // empty the native ad block is shown again.
        stopSpeaking()
        speakList.removeAt(position)
        adapter.notifyDataSetChanged()
        if(adapter.itemCount == 0){
            nativeAdVisibility(true)
        }
    }

    private fun nativeAdVisibility(isListEmpty: Boolean) {
        // The list and the ad block are never visible together: true shows the ad, false shows the
        // list.
        if(isListEmpty) {
            binding.speakRecycle.visibility = View.GONE
            binding.adLayout.rootLayout.visibility = View.VISIBLE
        }else{
            binding.speakRecycle.visibility= View.VISIBLE
            binding.adLayout.rootLayout.visibility = View.GONE
        }

    }

    ///interstitial ad
    private fun showInterstitialAd(onClosed: (() -> Unit)? = null) {
        // Alternates between two cases. With adCounter 0, onClosed runs at once and adCounter
        // becomes 1. On the next call the interstitial is requested with onClosed passed to it,
        // and adCounter returns to 0.
        if (adCounter >= 1) {
            lifecycleActivity?.let { InterstitialAdUpdated.getInstance().showInterstitialAdNew(it, onClosed) }
            adCounter = 0
        }else{
            onClosed?.invoke()
            adCounter++
        }
    }
    override fun onPause() {
        // Reading stops whenever the fragment leaves the foreground.
        super.onPause()
        stopSpeaking()
    }

    override fun onStop() {
        super.onStop()
        stopSpeaking()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSpeaking()
    }

}
