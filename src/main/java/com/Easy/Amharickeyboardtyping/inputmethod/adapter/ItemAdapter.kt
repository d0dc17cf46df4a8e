/*
 * Lists MainModel entries as rows, each with a caption and a Glide-loaded icon, and reports a tap
 * on a row's shape view to the ItemListener as that row's position.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.MainItemsBinding
import com.Easy.Amharickeyboardtyping.inputmethod.model.MainModel
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.bumptech.glide.Glide

class ItemAdapter(private val list: List<MainModel>, private val itemListener:ItemListener) :
    RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = MainItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val model = list[position]
        holder.binding.apply {
           itemTxt.text = model.text
            // Glide loads into the holder's own image view, so a recycled holder's earlier request
            // for that view is replaced.
            Glide.with(imgIcon.context)
                .load(model.keyboardImage)
                .into(imgIcon)
            // The lambda keeps the position given to this bind, so the index sent is the one from
            // this holder's last bind.
            simpleShape.setSafeOnClickListener { itemListener.itemClick(position) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemHolder(val binding: MainItemsBinding) : RecyclerView.ViewHolder(binding.root)
    interface ItemListener{
        fun itemClick(position : Int)
    }
}
