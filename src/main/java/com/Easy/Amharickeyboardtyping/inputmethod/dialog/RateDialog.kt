/*
 * Shows a star-rating dialog whose submit action depends on the rating picked. Above 4 it calls
 * rateUs, otherwise it calls sendEmail, and either way it then stores a boolean in the preferences
 * returned by checkMyPreferences. The dialog registers itself as the rating listener, so
 * onRatingChanged sets the isRateUs flag that submit reads. closeApp only changes the not-now
 * button, which then also finishes the task's activities.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RatingBar
import androidx.core.content.edit

import com.Easy.Amharickeyboardtyping.inputmethod.R
import com.Easy.Amharickeyboardtyping.inputmethod.databinding.CustomRateBinding
import com.Easy.Amharickeyboardtyping.inputmethod.utils.checkMyPreferences
import com.Easy.Amharickeyboardtyping.inputmethod.utils.rateUs
import com.Easy.Amharickeyboardtyping.inputmethod.utils.sendEmail

class RateDialog(
    var context: Activity
) : RatingBar.OnRatingBarChangeListener {
    private var dialog: Dialog? = null

    lateinit var binding: CustomRateBinding

    /**
     * Starts false, so pressing submit without touching the rating bar takes the sendEmail path.
     */
    private var isRateUs = false
    companion object {
        /**
         * Preference key for the boolean written after submit.
         */
        var isRatingDoneFirstTime = "isRatingDoneFirstTime"
    }


    /**
     * Each call inflates a new binding. onRatingChanged writes to the latest one, so this must run
     * before any rating change arrives.
     */
    fun createDialog(closeApp:Boolean = false) {
        dialog = Dialog(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomRateBinding.inflate(inflater)
        dialog?.setContentView(binding.root)
        dialog?.setCancelable(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams!!.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
        val inset = 20
        val back = InsetDrawable(ColorDrawable(Color.TRANSPARENT), inset)
        dialog?.window?.setBackgroundDrawable(back)

        binding.ratingBar.onRatingBarChangeListener = this
        dialog?.setCancelable(true)

        binding.notNowButton.setOnClickListener {
            if(closeApp) {
                dialog?.dismiss()
                context.finishAffinity()
            } else {
                dialog?.dismiss()
            }
        }

        binding.submitRating.setOnClickListener {
            if(closeApp) {
                if (isRateUs) {
                    rateUs(context, context)
                    dialog?.dismiss()
                } else {
                    sendEmail(context)
                    dialog?.dismiss()
                }
            } else {
                if (isRateUs) {
                    rateUs(context, context)
                    dialog?.dismiss()
                } else {
                    sendEmail(context)
                    dialog?.dismiss()
                }
                dialog?.dismiss()

            }
            // Runs after either branch, so the flag is set whether the user went to rateUs or to
            // sendEmail.
            checkMyPreferences(context).edit {
                putBoolean(isRatingDoneFirstTime, true)
            }
        }

        dialog?.show()
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // toInt truncates, so 4.5 becomes 4 and goes to feedback. Only ratings of 5 or more set
        // isRateUs.
        if (rating.toInt() <= 4) {
            isRateUs = false
            binding.submitRating.text = context.getString(R.string.feedback)
            // The message is hidden on the feedback path, and its text is still set so both
            // branches leave the same text.
            binding.rateMsgText.visibility = View.GONE
            binding.rateMsgText.text = context.getString(R.string.please_share_this_rating_or_our_app_on_the_google_play_store_by_tapping_continue)
        }
        else {
            // Switches submit to the continue label and shows the message asking the user to share
            // the rating.
            isRateUs = true
            binding.submitRating.text = context.getString(R.string.continue_txt)
            binding.rateMsgText.visibility = View.VISIBLE
            binding.rateMsgText.text = context.getString(R.string.please_share_this_rating_or_our_app_on_the_google_play_store_by_tapping_continue)
        }
    }
}
