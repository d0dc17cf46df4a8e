/*
 * Shows one row per Meanings entry. Binding clears the row, writes the part of speech, then walks
 * the entry's definitions and appends each definition, example and synonym to its text view, one
 * per line. Definitions and examples build two stacked blocks, while synonyms are dealt into two
 * columns that appear only when some definition has any. The two speak buttons pass the row's
 * whole current definition or example text to the SpeakListener given with the list.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.DictionaryItemsBinding
import com.Easy.Amharickeyboardtyping.inputmethod.dictionary.model.Meanings
import com.Easy.Amharickeyboardtyping.inputmethod.utils.setSafeOnClickListener
import com.Easy.Amharickeyboardtyping.inputmethod.utils.snakeToUpperCamelCase

/**
 * The list is only read by position and size; the adapter never changes it after construction.
 */
class DictionaryAdapter (private val meaningsList: List<Meanings>,private val speakListener:SpeakListener) :
    RecyclerView.Adapter<DictionaryAdapter.DictionaryHolder>() {


    class DictionaryHolder(val binding: DictionaryItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the text of a row's definition or example block when its speak button is tapped.
     */
    interface SpeakListener {
        fun definitionSpeaker(text: String)
        fun exampleSpeaker(text: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DictionaryHolder {
        val binding =
            DictionaryItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DictionaryHolder(binding)
    }

    override fun onBindViewHolder(holder: DictionaryHolder, position: Int) {
        val item = meaningsList[position]
        holder.binding.apply {
            // Clearing comes first because the loop below only appends, so a recycled holder would
            // otherwise keep the previous item's lines.
            definition.text = ""
            example.text = ""
            leftSynonym.text = ""
            rightSynonym.text = ""
            viewsVisibility(holder, false)
            defSpeak.setSafeOnClickListener {
                // Reads the text at tap time, so it gets every appended definition, trailing
                // newline included.
                speakListener.definitionSpeaker(definition.text.toString())
            }
            exampleSpeak.setSafeOnClickListener {
                speakListener.exampleSpeaker(example.text.toString())
            }
            partOfSpeech.text = item.partOfSpeech?.snakeToUpperCamelCase()
            // Synonyms alternate between the two columns across all definitions
            var isLeft = true
            // A null list leaves the cleared fields empty and the synonym views hidden.
            item.definationlist?.forEach { defin ->
                defin.defination?.let {
                    definition.append("$it\n")
                }
                defin.examples?.let {
                    example.append("$it\n")
                }
                // A definition with synonyms shows the columns; they stay hidden until one does.
                defin.synonyms?.let {
                    if (it.isNotEmpty()) {
                        viewsVisibility(holder, true)
                        // For example, synonyms [a, b, c] in one definition and then [d] in the
                        // next put a and c on the left and b and d on the right.
                        it.forEach { synet ->
                            if (isLeft) {
                                leftSynonym.append("$synet\n")
                                isLeft = false
                            } else {
                                rightSynonym.append("$synet\n")
                                isLeft = true
                            }
                        }
                    }
                }


            }
        }


    }


    override fun getItemCount(): Int {
        return meaningsList.size
    }

    /**
     * Shows or hides the heading and both columns together.
     */
    private fun viewsVisibility(holder: DictionaryHolder, visible: Boolean) {
        holder.binding.apply {
            if (visible) {
                synonymsHeading.isVisible = true
                leftSynonym.isVisible = true
                rightSynonym.isVisible = true
            } else {
                synonymsHeading.isVisible = false
                leftSynonym.isVisible = false
                rightSynonym.isVisible = false
            }
        }
    }


}
