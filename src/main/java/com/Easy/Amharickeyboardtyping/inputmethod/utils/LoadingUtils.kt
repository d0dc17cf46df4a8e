/*
 * Keeps at most one loader dialog in a shared field. showDialog dismisses any earlier dialog, then
 * inflates the loader layout into a new transparent-window dialog and shows it. hideDialog
 * dismisses the dialog if it is showing and clears the field.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.LoaderAnimationBinding

/** One loading dialog at a time, shown over the given context until hideDialog. */
object LoadingUtils {
    private var dialog: Dialog? = null

    fun showDialog(context: Context?, cancelable: Boolean) {
        // A null context returns at once and leaves any current dialog showing.
        if (context == null) return
        hideDialog()
        val binding = LoaderAnimationBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context).apply {
            setContentView(binding.root)
            setCancelable(cancelable)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
    }

    fun hideDialog() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
