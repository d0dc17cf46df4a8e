/*
 * Lists pairs of input and output strings. Each row has speak, copy, share and delete buttons that
 * pass the row position to SpeakerItems, plus an expandable edit area. Rows at positions 0, 2 and
 * 5 also hold a small native ad slot that shows a shimmer until an ad exists. The ad arrives later
 * through updateADinView, which stores it and rebinds every row so those slots pick it up.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.SpeakTranslateItemBinding
import com.Easy.Amharickeyboardtyping.inputmethod.model.SpeakTranslateModel
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.google.android.gms.ads.nativead.NativeAd

class SpeakTranslateAdapter(
    private val speakList: List<SpeakTranslateModel>,
    private val speakerItems: SpeakerItems
) : RecyclerView.Adapter<SpeakTranslateAdapter.SpeakTranslateHolder>() {

    class SpeakTranslateHolder(val binding: SpeakTranslateItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SpeakerItems {
        fun speak(position: Int)
        fun edit(
            position: Int,
            speakTranslateModel: SpeakTranslateModel,
            text: String
        )

        fun copy(position: Int)
        fun share(position: Int)
        fun delete(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakTranslateHolder {
        val binding =
            SpeakTranslateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpeakTranslateHolder(binding)
    }

    override fun onBindViewHolder(holder: SpeakTranslateHolder, position: Int) {
        val item = speakList[position]
        holder.binding.apply {
            inputText.text = item.inputString
            outputText.text = item.outputString

            // With four items, only rows 0 and 2 get a slot.
            if (position == 0 || position == 2 || position == 5)
            {
                smallAdLayout.adFrame.isVisible = true
                smallAdLayout.splashShimmer.isVisible = true
                smallAdLayout.splashShimmer.startShimmer()
                // Until updateADinView has run the field is null, so the slot shows only the
                // running shimmer.
                mainNativeAdd?.let {
                    NativeAdsHelper(imgCopy.context).setLoadedNativeAd(
                        smallAdLayout.adFrame,
                        R.layout.small_native_ad,
                        it,
                        smallAdLayout.splashShimmer
                    )

                }
            }
            else
            {
                // Hiding here keeps a holder recycled from an ad row from showing the slot at a
                // non-ad position.
                smallAdLayout.splashShimmer.isVisible = false
                smallAdLayout.adFrame.isVisible = false
            }




            // Toggles the edit area per row; each bind starts it closed, so a recycled holder
            // does not carry it to another item.
            editFlow.isVisible = false
            imgExpand.setOnClickListener {
                if (editFlow.isVisible)
                    editFlow.isVisible = false else editFlow.isVisible = true
            }
            imgSpeak.setSafeOnClickListener {
                // Each callback gets the position captured at bind time, not one looked up at tap
                // time.
                speakerItems.speak(position)
            }
            imgCopy.setSafeOnClickListener {
                speakerItems.copy(position)
            }
            imgShare.setSafeOnClickListener {
                speakerItems.share(position)
            }
            imgDel.setSafeOnClickListener {
                speakerItems.delete(position)
            }
            imgEdit.setSafeOnClickListener {
            }

        }
    }

    override fun getItemCount(): Int {
        return speakList.size
    }

    /**
     * One ad is shared by every ad row, so each of positions 0, 2 and 5 is handed the same object.
     */
    private var mainNativeAdd: NativeAd? = null
    fun updateADinView(nativeAd: NativeAd) {
        mainNativeAdd = nativeAd
        // Rebinds all rows, since the ad positions are fixed rather than tracked.
        notifyDataSetChanged()
    }
}
