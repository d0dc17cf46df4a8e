/*
 * Shows twelve keyboard background images to pick from, with a native ad passed into the list
 * adapter and an adaptive banner below. initRecycle creates the list and adapter, and displayList
 * then fills the list off the main thread and attaches the adapter. Picking a theme shows a
 * loading dialog and may show an interstitial. Only after that step does it save the position to
 * two SharedPreferences files and clear checkKeyboardFirstTime.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.adapter.ThemesAdapter
import com.Easy.Amharickeyboardtyping.inputmethod.ads.AdaptiveAds
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.FragmentThemesBinding
import com.Easy.Amharickeyboardtyping.inputmethod.model.ThemesModel
import com.Easy.Amharickeyboardtyping.inputmethod.utils.LoadingUtils
import com.Easy.Amharickeyboardtyping.inputmethod.utils.checkKeyboardFirstTime
import com.Easy.Amharickeyboardtyping.inputmethod.utils.customHandler
import com.Easy.Amharickeyboardtyping.inputmethod.utils.getIcon
import com.Easy.Amharickeyboardtyping.inputmethod.utils.set_background
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.Easy.Amharickeyboardtyping.inputmethod.utils.themesPosition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemesFragment : Fragment(), ThemesAdapter.ThemeSelection {
    lateinit var adapter: ThemesAdapter
    private lateinit var themesList: MutableList<ThemesModel>
    private var _binding: FragmentThemesBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding: FragmentThemesBinding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentThemesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initRecycle must run before displayList, because displayList's loader fills themesList and
     * attaches adapter, both of which initRecycle creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadNativeAd()

        listVisibility(false)
        initRecycle()
        displayList()
        showBannerAd()

    }

    private fun displayList() {
        // The list is built on a background thread and handed to the RecyclerView on the main
        // thread. initRecycle has already set themesList and adapter, which loadList reads. The
        // view's scope cancels the load when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            loadList()
            withContext(Dispatchers.Main) {
                listVisibility(true)
                binding.themeRecycle.apply {
                    // Inside apply, the bare name adapter is the RecyclerView's property, so the
                    // fragment's field has to be qualified with this@ThemesFragment.
                    adapter = this@ThemesFragment.adapter
                }
            }
        }
    }

    fun listVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.themeRecycle.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        } else {
            binding.themeRecycle.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
        }
    }

    private fun initRecycle() {
        // A fresh empty list is made each time the view is created; this list object is passed to
        // the adapter and filled by loadList before the adapter is attached.
        themesList = mutableListOf()
        binding.themeRecycle.hasFixedSize()
        binding.themeRecycle.layoutManager = LinearLayoutManager(lifecycleActivity)
        lifecycleActivity?.let {
            adapter = ThemesAdapter(themesList, this@ThemesFragment, it)
        }
    }

    /**
     * Runs on Dispatchers.Default from displayList. Items are added in this fixed order, from
     * kb_default first to kb_yellow twelfth. With no activity, nothing is added and an empty list
     * is shown.
     */
    private fun loadList() {
        lifecycleActivity?.let {
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_default)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_blue)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_city)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_beach)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_desert_road)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_green)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_orange)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_plants)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_purple)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_sea)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_village_road)))
            themesList.add(ThemesModel(getIcon(it, R.drawable.kb_yellow)))

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called by the adapter with the picked position. The block given to customHandler with 2000
     * hides the dialog before the interstitial step. The position is saved and the first-time flag
     * cleared only inside onClosed, so nothing is stored until that callback runs.
     */
    override fun selectedTheme(position: Int) {
        LoadingUtils.showDialog(lifecycleActivity, false)
        lifecycleActivity?.customHandler(2000) {
            LoadingUtils.hideDialog()

            showInterstitialAd {
                savePositionToList(position)
                applyBackground(position)
                checkKeyboardFirstTime = false
            }
        }
    }


    fun applyBackground(position: Int) {
        val prefs: SharedPreferences? = lifecycleActivity?.getSharedPreferences(
            set_background,
            Context.MODE_PRIVATE
        )
        // apply() writes in the background. With no activity, prefs is null, every editor call is
        // skipped and no toast appears.
        val editor = prefs?.edit()
        editor?.putInt(themesPosition, position)
        editor?.apply()
        lifecycleActivity?.let { showToast(it, "Theme Applied Successfully") }
    }

    /**
     * Stores the same position as applyBackground, but in its own file, T_ListPref, under
     * t_list_position.
     */
    fun savePositionToList(position: Int) {
        val prefs: SharedPreferences? = lifecycleActivity?.getSharedPreferences(
            "T_ListPref",
            Context.MODE_PRIVATE
        )
        val editor = prefs?.edit()
        editor?.putInt("t_list_position", position)
        editor?.apply()
    }


    private fun loadNativeAd() {
        lifecycleActivity?.let { context ->
            val nativeAdsHelper = NativeAdsHelper(context)

            val nativeAdId = getString(R.string.admob_native_id)
            nativeAdsHelper.loadNativeAds(
                adUnitId = nativeAdId,
                onAdLoaded = { nativeAd ->
                    nativeAd?.let {
                        // adapter is read when the callback fires, so it depends on initRecycle
                        // having set it by then.
                        adapter.updateADinView(it)
                    }
                }
            )
        }
    }

    private fun showBannerAd() {
        lifecycleActivity?.let { context ->
            val adaptiveAds = AdaptiveAds(context)
            val adView = AdView(context)

            // Set the Ad Unit ID
            adView.adUnitId = this.resources.getString(R.string.admob_banner_id)

            // Remove any existing views from the container and add the new banner
            binding.bannerContainer.removeAllViews()
            binding.bannerContainer.addView(adView)

            // Build the ad request
            val adRequest = AdRequest.Builder().build()

            // Set the dynamic ad size and load the ad
            adView.adSize = adaptiveAds.getAdSize() // Dynamic size adjustment
            // The unit ID and the ad size are both set before loadAd, which the Mobile Ads SDK
            // requires of an AdView.
            adView.loadAd(adRequest)
        }
    }

    /**
     * Lives only in this fragment instance and is not saved, so each new instance starts at 0.
     */
    private var adCounter = 0

    /**
     * Alternates between skipping and showing the ad. Starting from 0, the first pick runs
     * onClosed at once and sets the count to 1. The second pick shows the interstitial, resets the
     * count to 0 and runs onClosed from the ad callback, and the third pick skips again. With no
     * activity, the count still resets and onClosed is not run.
     */
    private fun showInterstitialAd(onClosed: (() -> Unit)? = null) {
        if (adCounter >= 1) {
            lifecycleActivity?.let { activity ->
                InterstitialAdUpdated.getInstance().showInterstitialAdNew(
                    activity
                ) {
                    onClosed?.invoke()
                }
            }
            adCounter = 0
        } else {
            onClosed?.invoke()
            adCounter++
        }
    }


}
