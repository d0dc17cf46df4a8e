/*
 * Draws a row of size dots in which the dot at selected_pos is blue and every other dot is white;
 * for example, size 3 and selected_pos 1 give white, blue, white.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.IndicatorItemsBinding

/**
 * selected_pos is a plain public var, so assigning it redraws nothing until the adapter is
 * notified. A value outside 0 until size leaves every dot white.
 */
class IndicatorAdapter(private val size : Int, var selected_pos : Int) : RecyclerView.Adapter<IndicatorAdapter.IndicatorHolder>(){


    class IndicatorHolder(val binding: IndicatorItemsBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorHolder {
        val view = IndicatorItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IndicatorHolder(view)
    }

    override fun onBindViewHolder(holder: IndicatorHolder, position: Int) {
        holder.binding.apply {
            if (selected_pos == position){
                dotImg.setImageResource(R.drawable.blue_dot)
            }else{
                dotImg.setImageResource(R.drawable.white_dot)
            }
        }
    }

    override fun getItemCount(): Int {
        return size
    }

}
