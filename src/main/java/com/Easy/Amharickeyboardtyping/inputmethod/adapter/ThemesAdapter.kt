/*
 * Shows theme preview images in a RecyclerView, puts a native ad slot on some rows, and tracks one
 * checked row. The checked row starts from an int read from the "T_ListPref" preferences. A tap
 * checks the row only when the input method is enabled: the old and new rows are refreshed and
 * ThemeSelection gets the position. Otherwise a toast asks the user to enable the keyboard.
 * updateADinView stores a loaded NativeAd and rebinds every row so the ad slots can fill.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.ads.NativeAdsHelper
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.ThemesItemBinding
import com.Easy.Amharickeyboardtyping.inputmethod.model.ThemesModel
import com.Easy.Amharickeyboardtyping.inputmethod.utils.isInputMethodEnabled
import com.Easy.Amharickeyboardtyping.inputmethod.utils.showToast
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd

class ThemesAdapter(
    private val themesList: List<ThemesModel>,
    private val themeSelection: ThemeSelection,
    private val context: Context
) : RecyclerView.Adapter<ThemesAdapter.ThemesHolder>() {
    class ThemesHolder(val binding: ThemesItemBinding):RecyclerView.ViewHolder(binding.root)
    /**
     * The default -3 means no row is checked, and any negative value hides every check mark in
     * onBindViewHolder.
     */
    private var checkedPosition = context.getSharedPreferences("T_ListPref", Context.MODE_PRIVATE)
        .getInt("t_list_position", -3)
/**
 * Stays null until updateADinView is called; while it is null, ad rows show only the shimmer
 * placeholder.
 */
private var mainNativeAdd:NativeAd? = null
    private val sharedPreferencesT: SharedPreferences =
        context.getSharedPreferences("T_ListPref", Context.MODE_PRIVATE)




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemesHolder {
        val binding = ThemesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemesHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemesHolder, position: Int) {
        val theme = themesList[position]
        holder.binding.apply {
            Glide.with(mainImg.context)
                .load(theme.keyboardImage)
                .into(mainImg)

            // Uses adapterPosition, not the bound position, so a row that has moved still matches.
            // For example, with checkedPosition 4, row 4 shows the check and every other row hides
            // it.
            if (checkedPosition<0){
                imgCheck.visibility = View.GONE
            }else if (checkedPosition ==holder.adapterPosition){
                imgCheck.visibility = View.VISIBLE
            }
            else{
                imgCheck.visibility = View.GONE
            }
// native ad slots are only shown at these positions
if (position == 0 ||position == 3 ||position == 6 ||position==10){
    smallAdLayout.adFrame.visibility = View.VISIBLE
    smallAdLayout.splashShimmer.startShimmer()
    // The same NativeAd instance goes to each ad row (0, 3, 6, 10) every time one is bound.
    mainNativeAdd?.let {
        NativeAdsHelper(imgCheck.context)
            .setLoadedNativeAd(smallAdLayout.adFrame, R.layout.themes_large_nativead,
                it,smallAdLayout.splashShimmer)
    }?: run {
    smallAdLayout.splashShimmer.visibility = (View.VISIBLE)
    }

}
            else{
                smallAdLayout.splashShimmer.visibility = View.GONE
                smallAdLayout.adFrame.visibility = View.GONE
            }

            mainImg.setOnClickListener {
                if (isInputMethodEnabled(mainImg.context)) {
                    // Tapping the row that is already checked does nothing. For example, with 2
                    // checked, a tap on 5 rebinds rows 2 and 5 and reports 5.
                    if (checkedPosition != holder.adapterPosition) {
                        // The old row, if any, is refreshed first to clear its check mark.
                        if (checkedPosition >= 0) notifyItemChanged(checkedPosition)
                        checkedPosition = holder.adapterPosition
                        notifyItemChanged(checkedPosition)
                        themeSelection.selectedTheme(holder.adapterPosition)
                        // Sets the check mark on this holder at once, before the rebind asked for
                        // by notifyItemChanged runs.
                        imgCheck.visibility = View.VISIBLE
                    }
                } else showToast(
                    imgCheck.context,
                    "Enable Amharic keyboard from keyboard setting to apply themes"
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return themesList.size
    }
    fun updateADinView(nativeAd: NativeAd) {
        this.mainNativeAdd = nativeAd
        // A full rebind is used because ad rows sit at several fixed positions.
        this.notifyDataSetChanged()

    }
    interface ThemeSelection{
        fun selectedTheme(position: Int)
    }
}
