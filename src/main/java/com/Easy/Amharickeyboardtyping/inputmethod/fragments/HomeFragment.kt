/*
 * Builds the home screen: a horizontal list of five feature entries, each opening its own
 * navigation destination when clicked. Clicks go through displayInterstitial, which alternates
 * between plain navigation and showing an interstitial ad before navigating, using a counter
 * mirrored from the activity-scoped NativeStateViewModel. The same view model supplies a loaded
 * native ad that is placed into the ad layout. The view binding lives only between onCreateView
 * and onDestroyView, so every step that uses it runs from onViewCreated.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.adapter.ItemAdapter
import com.Easy.Amharickeyboardtyping.inputmethod.ads.InterstitialAdUpdated
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.FragmentHomeBinding
import com.Easy.Amharickeyboardtyping.inputmethod.model.MainModel
import com.Easy.Amharickeyboardtyping.inputmethod.utils.KEYBOARD_CHECK
import com.Easy.Amharickeyboardtyping.inputmethod.viewModel.NativeStateViewModel

class HomeFragment : Fragment(), ItemAdapter.ItemListener {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private val mainViewModel: NativeStateViewModel by activityViewModels()
    /**
     * Local copy of the shared ad counter; any new value from adCounter overwrites it.
     */
    private var adCounterTranslator = 0

    private lateinit var list: MutableList<MainModel>
    private lateinit var adapter: ItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentHomeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeAdCounter()
        displayNativeAd()
        // initRecycle must run before loadList, which fills the list and attaches the adapter
        // created here.
        initRecycle()
        loadList()

    }

    private fun initRecycle() {
        list = mutableListOf()
        binding.recycle.apply {
            hasFixedSize()
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            this@HomeFragment.adapter = ItemAdapter(list, this@HomeFragment)
        }
    }

    private fun loadList() {

        // Insertion order fixes the positions that itemClick switches on: keyboard settings 0,
        // speak translate 1, text translate 2, voice dictionary 3, themes 4.
        list.add(MainModel(
            getString(R.string.keyboard_setting),
            ResourcesCompat.getDrawable(resources, R.drawable.ic_img_home_keyboard, activity?.theme)
        ))

        list.add(MainModel(
            getString(R.string.speak_translate),
            ResourcesCompat.getDrawable(resources, R.drawable.ic_img_home_speak_translate, activity?.theme)
        ))

        list.add(MainModel(
            getString(R.string.text_translate),
            ResourcesCompat.getDrawable(resources, R.drawable.ic_img_home_text_translation, activity?.theme)
        ))

        list.add(MainModel(
            getString(R.string.voice_dictionary),
            ResourcesCompat.getDrawable(resources, R.drawable.ic_img_home_dictionary, activity?.theme)
        ))

        list.add(MainModel(
            getString(R.string.themes),
            ResourcesCompat.getDrawable(resources, R.drawable.ic_img_home_themes, activity?.theme)
        ))

        // Attached only after all five entries are added.
        binding.recycle.adapter = adapter

    }

    private fun displayInterstitial(res: Int){
        mainViewModel.saveAdCounter()
        // Starting from 0: the first click only navigates and raises the counter to 1, the second
        // shows the ad, navigates and resets to 0. If the activity is null here, nothing is
        // navigated but the counter still resets.
        if (adCounterTranslator >= 1) {
            activity?.let {
                InterstitialAdUpdated.getInstance().showInterstitialAdNew(it)
                navigateToFragments(res)
            }
            adCounterTranslator = 0
        }
        else{
            navigateToFragments(res)
            adCounterTranslator++
        }
    }

    private fun navigateToFragments(res: Int){
        findNavController().navigate(res)
    }

    override fun itemClick(position: Int) {
        // Positions outside 0 to 4 are ignored.
        when(position){
            0 -> {
                // Keyboard-check state is cleared in both the view model and the global flag
                // before navigating.
                mainViewModel.checkKeyboardFragment(false)
                KEYBOARD_CHECK = false
                displayInterstitial(R.id.action_homeFragment_to_keyboardFragment)
            }
            1 -> displayInterstitial(R.id.action_homeFragment_to_speakTranslateFragment)
            2 -> displayInterstitial(R.id.action_homeFragment_to_textTranslateFragment)
            3 -> displayInterstitial(R.id.action_homeFragment_to_voiceDictionaryFragment)
            4 -> displayInterstitial(R.id.action_homeFragment_to_themesFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("asdaasd", "onDestroyView: ")
        _binding = null
    }

    private fun displayNativeAd() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed; null values are
        // skipped, and the ad is not shown when the fragment has no activity.
        mainViewModel.loadedNative.observe(viewLifecycleOwner) {
            if (it != null){
             NativeAdsHelper(activity ?: return@observe).setLoadedNativeAd(
                    binding.adLayout.nativeAdContainerView, R.layout.large_nativead, it, binding.adLayout.splashShimmer
                )
            }
        }
    }

    private fun observeAdCounter() {
        mainViewModel.adCounter.observe(viewLifecycleOwner) {
            adCounterTranslator = it
        }
    }
}
