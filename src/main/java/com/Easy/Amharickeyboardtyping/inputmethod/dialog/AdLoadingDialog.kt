/*
 * A full-screen, transparent-backed dialog that inflates the ad waiting layout. Because it cannot
 * be cancelled, whatever code shows it must also dismiss it.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.AdWaitingDialogBinding

class AdLoadingDialog(activity: Activity) : Dialog(activity) {
    lateinit var binding: AdWaitingDialogBinding
    private var activity: Activity

    init {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdWaitingDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With both cancel paths turned off, neither Back nor a touch outside can close the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // A MATCH_PARENT window with a transparent background lets the inflated layout cover the
        // whole screen without a default dialog frame.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }



}
