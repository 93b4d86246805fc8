/*
 * Shows a full-width dialog at the bottom of the screen that asks the user to join the user
 * experience program, with a tappable link to the plan's page. The constructor flag chooses
 * between the first-time wording and the re-ask wording. In the re-ask case it also shows the
 * update log held by ContractAgreeManager. Agree and disagree taps go to the listener set through
 * setOnClickListener, and the dialog does not dismiss itself on them.
 */
package com.android.bc.component.privacy

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.android.bc.WebViewActivity
import com.android.bc.databinding.UserExperienceDialogLayoutBinding
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.mcu.bralerex.R

class UserExperienceDialog(context: Context, private val isUpdateExperience: Boolean): Dialog(context) {

    private lateinit var binding: UserExperienceDialogLayoutBinding

    private var listener: OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserExperienceDialogLayoutBinding.inflate(layoutInflater).apply {
            addContentView(root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // This blocks only taps outside the dialog; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false)

        setExperienceLink()
        // The update log appears only in re-ask mode, and only after checkVersionUpdate has stored
        // a non-empty log.
        if (isUpdateExperience && ContractAgreeManager.latestExperienceText.isNotEmpty()) {
            binding.tvContentFromNet.visibility = View.VISIBLE
            binding.tvContentFromNet.text = ContractAgreeManager.latestExperienceText
        }

        binding.run {
            // The listener is read at tap time, so it may be set before or after show. With no
            // listener set, taps do nothing.
            tvAgreeButton.setOnClickListener { listener?.onClickAgree() }
            tvDisagreeButton.setOnClickListener { listener?.onClickDisagree() }
        }
    }

    /**
     * Formats the wording twice. The first pass uses a *** placeholder to find where the link text
     * starts, and the second uses the real link text. For example, if *** lands at index 20 and
     * the link text has 15 characters, the span covers 20 to 35. This relies on the text before
     * the placeholder being identical in both passes.
     */
    private fun setExperienceLink() {
        val clickText = Utility.getResString(R.string.common_privacy_user_experience)

        var text = String.format(
            Utility.getResString(R.string.DRAWER_USER_EXPERIENCE_PLAN_Permissions),
            AppClient.getAppName(), "***")
        if (isUpdateExperience) {
            text = String.format(
            Utility.getResString(R.string.app_user_experience_plan_drawer_again),
            AppClient.getAppName(), "***")
        }

        val start = text.indexOf("***")
        val end = start + clickText.length
        text = String.format(
            Utility.getResString(R.string.DRAWER_USER_EXPERIENCE_PLAN_Permissions),
            AppClient.getAppName(), clickText)
        if (isUpdateExperience) {
            text = String.format(
                Utility.getResString(R.string.app_user_experience_plan_drawer_again),
                AppClient.getAppName(), clickText)
        }

        val spannableInfo = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the experience plan page from a string resource and passes the link text
                // along.
                WebViewActivity.open(context, Utility.getResString(R.string.bralerex_sidebar_page_user_experience_link), clickText)
            }
        }
        val textSpan = ForegroundColorSpan(context.getColor(R.color.b_6))
        spannableInfo.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableInfo.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.run {
            this.text = spannableInfo
            // LinkMovementMethod lets the ClickableSpan receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onClickAgree()
        fun onClickDisagree()
    }
}
