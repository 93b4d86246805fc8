/*
 * Shows the smart-home linking screen where the user picks Alexa or Google, and makes them accept
 * the current policy editions before opening the details screen. initView wires the clicks and the
 * loading view, and onResume asks the view model for data. createObserver collects two flows:
 * linkState switches between content and failure, and agreeStatus closes the dialog and then
 * navigates or shows a toast. linKType must be set before checkUserContract or
 * gotoSmartHomeActivity runs, because both read it.
 */
package com.android.bc.account.smart

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.bc.account.smart.vm.SmartHomeViewModel
import com.android.bc.component.privacy.StatementDialog
import com.android.bc.databinding.ActivitySmartHomeGuideBinding
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCToast
import com.bc.library.extension.clickSpan
import com.bc.library.extension.getStringRes
import com.bc.library.extension.invisible
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class SmartHomeActivity: BaseActivity<SmartHomeViewModel, ActivitySmartHomeGuideBinding>() {

    val TAG = "SmartHomeActivity"
    /**
     * Kept in a field so the agreeStatus collector can dismiss it; each checkUserContract call
     * that needs a dialog replaces it.
     */
    var dialog: StatementDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The screen stays in the loading state until linkState emits; retry returns to loading
        // and fetches again.
        mViewBind.loadDataView.setLoading()
        mViewBind.loadDataView.setRetryListener {
            mViewBind.loadDataView.setLoading()
            mViewModel.getData()
        }
        mViewBind.llAlexa.setOnClickListener {
            mViewModel.linKType = "alexa"
            checkUserContract()
        }
        // Content stays hidden until linkState emits true.
        mViewBind.llContext.invisible()
        mViewBind.llContext.setRoundRect(16f)

        mViewBind.llGoogle.setOnClickListener {
            mViewModel.linKType = "google"
            checkUserContract()
        }

        mViewBind.navigationBar.setLeftClickListener {
            finish()
        }

        //点击
        val leaningGuide = getStringRes(R.string.smart_home_supported_platforms)
        val more = getStringRes(R.string.common_support_link_learn_more)
        mViewBind.tvTip.text = leaningGuide + getStringRes(R.string.common_support_link_learn_more)

        // The clickable span covers only the appended learn-more text; for example, a 30-char
        // guide plus a 10-char link gives the range 30 to 40.
        mViewBind.tvTip.clickSpan(leaningGuide.length, leaningGuide.length + more.length, R.color.b_6) {
            RouterLaunch.gotoSmartHelp()
        }

    }
    fun gotoSmartHomeActivity() {
        // "google" maps to "google_home" and any other linKType maps to "amazon_alexa". The first
        // matching item is used, and if the bean is null or nothing matches, no navigation
        // happens.
        val info = mViewModel.linkStatusBean?.items?.filter {
            it.type.equals(if (mViewModel.linKType== "google") "google_home" else "amazon_alexa")
        }?.getOrNull(0)

        if (info != null) {
            RouterLaunch.gotoSmartHomeDetails(info.isLinked, info.type)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes the link status after returning from the details
        // screen.
        mViewModel.getData()
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            mViewModel.linkState.collectLatest {
                BCLog.d(TAG, "linkState $it")
                if (it) {
                    mViewBind.tvTip.visible()
                    mViewBind.llContext.visible()
                    mViewBind.loadDataView.loadSuccess()
                } else {
                    mViewBind.tvTip.invisible()
                    mViewBind.llContext.invisible()
                    mViewBind.loadDataView.setLoadFailedState(R.string.common_load_failed)
                }
            }

        }

        lifecycleScope.launch {
            mViewModel.agreeStatus.collectLatest {
                // The dialog is dismissed whether agreement succeeded or failed.
                dialog?.dismiss()
                if (it) {
                    gotoSmartHomeActivity()
                } else {
                    withContext(Dispatchers.Main) {
                        BCToast.showToast(this@SmartHomeActivity,
                            R.string.common_operate_failed)
                    }
                }
            }
        }
    }

    private fun checkUserContract() {
        // Any linKType other than "alexa" reads the Google preferences.
        val isAlexa = mViewModel.linKType == "alexa"
        val alexaPrivacy =
            if (isAlexa)
                mViewModel.preferrences?.smartHome?.alexa?.privacyPolicy
            else
                mViewModel.preferrences?.smartHome?.google?.privacyPolicy
        val alexaUser =
            if (isAlexa)
                mViewModel.preferrences?.smartHome?.alexa?.userPolicy
            else
                mViewModel.preferrences?.smartHome?.google?.userPolicy

        //确认最新隐私政策协议
        val isPrivacyDialog = !alexaPrivacy.equals(mViewModel.privacyPolicyAction?.edition)
        //确认最新用户政策协议
        val isUserPolicyDialog = !alexaUser.equals(mViewModel.userPolicyAction?.edition)
        //最新协议用户已经确认
        if (!isPrivacyDialog && !isUserPolicyDialog) {
            gotoSmartHomeActivity()
            return
        }
        // The app name, terms label and privacy label fill the template's placeholders in that
        // order.
        val content = String.format(
            if (isAlexa)
                getStringRes(R.string.smart_home_alexa_statement_dialog)
            else
                getStringRes(R.string.smart_home_google_statement_dialog),
            getStringRes(com.drake.net.R.string.app_name),
            getStringRes(R.string.help_config_page_terms_item_label),
            getStringRes(R.string.help_config_page_privacy_policy_item_label)
        )

        dialog = StatementDialog(this, content, false).apply {
            setCallback(object : StatementDialog.AgreeOrDismissCallback {
                // Both current editions are sent, and the result arrives later through
                // agreeStatus, not here.
                override fun agree() {
                    //同意
                    mViewModel.agreeSmartHomePolicy(
                        mViewModel.linKType,
                        mViewModel.privacyPolicyAction?.edition,
                        mViewModel.userPolicyAction?.edition
                    )
                }

                // Closing without agreeing only logs, so the user stays on this screen.
                override fun dismiss() {
                    BCLog.d(TAG, "")
                }

            })
        }
        dialog?.show()
    }
}
