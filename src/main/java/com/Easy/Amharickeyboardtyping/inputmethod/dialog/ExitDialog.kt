/*
 * Builds and shows a full-width exit confirmation dialog each time openExitDialog is called. Exit
 * dismisses it and finishes the task's activities, while cancel only dismisses it. Every call
 * creates a new Dialog and binding, so the fields refer only to the latest one.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import com.Easy.Amharickeyboardtyping.inputmethod.databinding.ExitDialogBinding

class ExitDialog(
    var context: Activity
) {
    private lateinit var binding: ExitDialogBinding
    private var dialog: Dialog? = null

    fun openExitDialog() {
        dialog = Dialog(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ExitDialogBinding.inflate(inflater)
        dialog?.setContentView(binding.root)
        dialog?.setCancelable(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window: Window? = dialog?.window
        val layoutParams: WindowManager.LayoutParams? =
            if (dialog != null && window != null) window.attributes else null
        // MATCH_PARENT width with WRAP_CONTENT height spreads the dialog across the screen and
        // sizes its height to the layout.
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The edited attributes are assigned back so the window applies the new size.
        if (dialog?.window != null) layoutParams?.let {
            dialog?.window!!.attributes= it }
        val inset = 20
        // The transparent background is inset by 20 pixels on each side, which leaves a visible
        // margin around the full-width card.
        val back = InsetDrawable(ColorDrawable(Color.TRANSPARENT), inset)
        dialog?.window?.setBackgroundDrawable(back)

        dialog?.setCancelable(true)
        binding.exitCard.setOnClickListener {
            dialog?.dismiss()
            // finishAffinity closes this activity and the activities below it with the same
            // affinity, which exits the app's task.
            context.finishAffinity()
        }

        binding.cancelCard.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }
}
