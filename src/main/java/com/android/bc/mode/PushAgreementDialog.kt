/*
 * Shows a consent dialog for turning on push for the given channels, with the agree button enabled
 * only while the checkbox is checked. Pressing agree hands the list to
 * PushAgreementChecker.agreePush and puts the button into a loading state. When the checker calls
 * back, the dialog passes the channels it could not handle to the listener, which gets an empty
 * list on success, and then dismisses itself. The agreement text holds two clickable spans that
 * open the privacy policy or terms page in WebViewActivity.
 */
package com.android.bc.mode

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.android.bc.WebViewActivity
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogPushAgreementBinding
import com.android.bc.info.AppClient
import com.android.bc.info.ProductRelatedInfo
import com.android.bc.mode.bean.ChannelModeInfo
import com.bc.library.BCLog
import com.bc.library.view.helper.CommonClickableSpan
import com.mcu.bralerex.R

class PushAgreementDialog(context: Context, val list: List<ChannelModeInfo>) : BaseViewBindingDialog<DialogPushAgreementBinding>(context) {
    companion object {
        private const val TAG = "PushAgreementDialog"
    }

    /**
     * Receives the channels left unhandled after agreeing; while null, the result is dropped and
     * the dialog is still dismissed.
     */
    private var agreeListener: ((List<ChannelModeInfo>) -> Unit)? = null

    override fun initView() {
        mBinding.checkbox.setOnCheckedStateChangeListener {
            mBinding.btAgree.isEnabled = it
        }
        // Sets the starting state so the button matches the checkbox before the user touches it.
        mBinding.btAgree.isEnabled = mBinding.checkbox.isChecked()
        mBinding.btAgree.setOnClickListener {
            agree()
        }
        mBinding.tvDisagree.setOnClickListener {
            dismiss()
        }
        mBinding.tvTip2.text = context.getString(R.string.common_push_open_terms_and_policies_sure_tips,
            AppClient.getAppName(), AppClient.getAppName())
        // 设置 tvAgreement 的 spannable text
        val privacyPolicyLabel = context.getString(R.string.help_config_page_privacy_policy_item_label)
        val termsLabel = context.getString(R.string.help_config_page_terms_item_label)
        // Each span is placed at the first occurrence of its label in the formatted text, so if
        // the terms label starts at index 10 and has 5 characters, its span covers 10 to 15.
        val tvAgreementText = context.getString(R.string.account_center_account_sigin_privacy_policy_and_terms, termsLabel, privacyPolicyLabel)
        mBinding.tvAgreement.text = SpannableString(tvAgreementText).apply {
            setSpan(CommonClickableSpan(
                context.getColor(R.color.b_6)
            ) {
                val url = ProductRelatedInfo.GetPolicyURL()
                val title = context.getString(R.string.help_config_page_privacy_policy_item_label)
                jumpToWeb(url, title)
            },
                tvAgreementText.indexOf(privacyPolicyLabel),
                tvAgreementText.indexOf(privacyPolicyLabel) +privacyPolicyLabel.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                CommonClickableSpan(
                    context.getColor(R.color.b_6)
                ) {
                    val url = ProductRelatedInfo.GetTermsURL()
                    val title = context.getString(R.string.help_config_page_terms_item_label)
                    jumpToWeb(url, title)
                },
                tvAgreementText.indexOf(termsLabel),
                tvAgreementText.indexOf(termsLabel) + termsLabel.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither link would respond.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        //去掉点击后的背景色
        mBinding.tvAgreement.highlightColor = 0
    }

    /**
     * Sends the URL and title as string extras under the keys WebViewActivity_URL_KEY and
     * WebViewActivity_TITLE_KEY.
     */
    private fun jumpToWeb(url: String, title: String) {
        BCLog.d(TAG, "jumpToWeb() called with: url = $url, title = $title")
        context.startActivity(
            Intent(context, WebViewActivity::class.java)
                .putExtra("WebViewActivity_URL_KEY", url)
                .putExtra("WebViewActivity_TITLE_KEY", title)
        )
    }

    private fun agree() {
        BCLog.d(TAG, "agree() called")
        // The loading state lasts until either checker callback, and both callbacks clear it
        // before dismissing.
        mBinding.btAgree.setIsLoading(true)
        PushAgreementChecker().agreePush(list, object: PushAgreementChecker.CheckCallback {
            override fun success() {
                BCLog.d(TAG, "success() called")
                mBinding.btAgree.setIsLoading(false)
                // An empty list tells the listener that every channel was handled.
                agreeListener?.invoke(listOf())
                dismiss()
            }

            override fun failed(list: List<ChannelModeInfo>) {
                BCLog.d(TAG, "failed() called with: list = $list")
                mBinding.btAgree.setIsLoading(false)
                // Passes on the channels the checker reported as failed, so the caller knows which
                // IPCs are still unhandled.
                agreeListener?.invoke(list)
                dismiss()
            }
        })
    }

    /**
     * 设置同意监听
     * @param listener (List<ChannelModeInfo>) 没处理的IPC列表
     */
    fun setOnAgreeListener(listener: (List<ChannelModeInfo>) -> Unit): PushAgreementDialog {
        // Returns the dialog so the call can be chained onto the constructor.
        agreeListener = listener
        return this
    }
}
