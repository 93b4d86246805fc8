/*
 * Drives the Alexa account-linking page. It reads the OAuth query parameters from the launching
 * intent's URI, then makes sure the user is logged in, has account data and has a verified email.
 * Each resume while logged in reloads the preferences through the view model. A successful load
 * shows the link panel and may ask for policy consent. The link button posts the OAuth parameters,
 * and the link result opens a redirect URL in a browser and closes the page.
 */
package com.android.bc.account.smart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.bc.account.AccountManager
import com.android.bc.account.login.LoginActivity
import com.android.bc.account.login.VerifyEmailFragment
import com.android.bc.account.smart.vm.AlexaToSmartHomeViewModel
import com.android.bc.component.privacy.StatementDialog
import com.android.bc.databinding.ActivityAlexaToSmartHomeBinding
import com.android.bc.global.GlobalApplication
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCToast
import com.bc.library.extension.getStringRes
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description : Link Smart Home and Alexa
 *
 */
class AlexaToSmartHomeActivity : BaseActivity<AlexaToSmartHomeViewModel, ActivityAlexaToSmartHomeBinding>() {

    /**
     * These fields are filled once in initView and stay null when the URI lacks the parameter;
     * onNewIntent does not update them.
     */
    var redirectUri: String? = null
    var code: String? = null
    var clientId: String? = null
    var scope: String? = null
    var state: String? = null
    /**
     * A new dialog is built on every successful preferences load, and the agreeStatus collector
     * dismisses the latest one.
     */
    var dialog: StatementDialog? = null

    companion object {
        const val TAG = "AlexaToSmartHomeActivity"
    }


    override fun initView(savedInstanceState: Bundle?) {
        // With no intent data, Kotlin's nullable toString gives the text "null", which has no
        // query, so every parameter below comes out null.
        var url = intent?.data.toString()
        BCLog.d(TAG, "url $url")
        // For example, a URI carrying client_id=a, redirect_uri=b, scope=c and state=d but no code
        // fills four fields and leaves code null, which passes every button check.
        code = Uri.parse(url).getQueryParameter("code")
        state = Uri.parse(url).getQueryParameter("state")
        clientId = Uri.parse(url).getQueryParameter("client_id")
        redirectUri = Uri.parse(url).getQueryParameter("redirect_uri")
        scope = Uri.parse(url).getQueryParameter("scope")
        mViewBind.navigationBar.showLeftIconOnly(false)
        mViewBind.navigationBar.setTitle(getString(R.string.smart_home_account_link_pagetitle))
        // Each text is formatted by inserting the app name into the resource's placeholder.
        var smartHomeLinkDes1 = String.format(getString(R.string.smart_home_account_link_des1), getString(R.string.app_name))
        var smartHomeLinkDes2 = String.format(getString(R.string.smart_home_account_link_des2), getString(R.string.app_name))
        var linkTitle = String.format(getString(R.string.smart_home_account_link_title), getString(R.string.app_name))

        mViewBind.tvLinkDescriptors.text = smartHomeLinkDes1
        mViewBind.tvLinkDescriptors2.text = smartHomeLinkDes2
        mViewBind.tvTitleName.text = linkTitle
        mViewBind.btnLink.setOnClickListener {
            // A code must not be present yet; this flow requests one
            if (!code.isNullOrEmpty()) {
                BCLog.e(TAG, "queryParameter error !")
                return@setOnClickListener
            }
            // Each remaining parameter must be non-null and non-empty; a failed check only logs
            // and returns, so nothing is sent and no loading state is shown.
            if (clientId == null || clientId!!.isEmpty()) {
                BCLog.e(TAG, "queryParameter error !")
                return@setOnClickListener
            }
            if (redirectUri == null || redirectUri!!.isEmpty()) {
                BCLog.e(TAG, "queryParameter error !")
                return@setOnClickListener
            }
            if (scope == null || scope!!.isEmpty()) {
                BCLog.e(TAG, "queryParameter error !")
                return@setOnClickListener
            }
            if (state == null || state!!.isEmpty()) {
                BCLog.e(TAG, "queryParameter error !")
                return@setOnClickListener
            }
            // The result of this request arrives through linkResultState in createObserver, which
            // then closes the page.
            mViewBind.btnLink.setIsLoading(true)
            mViewModel.PostOAuth(clientId!!, redirectUri!!, state!!, scope!!)
        }
        // cancel
        mViewBind.tvCancel.setOnClickListener {
            // Cancelling sends the user back to the raw redirect URI through the app's current
            // activity. When redirectUri is null, the page just finishes.
            redirectUri?.let { GlobalApplication.getInstance().currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            finish()
        }
        // Retry repeats the same load that onResume starts.
        mViewBind.loadDataView.setRetryListener {
            mViewBind.loadDataView.setLoading()
            mViewModel.getData()
        }
        // When not logged in, the login screen opens and the account checks are skipped; onResume
        // reloads once the user is back and logged in.
        if (!AccountManager.getInstance().isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // With missing account data, a failure toast shows and the account is refreshed. Only a
        // successful refresh leads to the email check, and a failed refresh does nothing. The
        // early return skips the check below.
        if(!AccountManager.getInstance().getIsHasAccountData()){
            BCLog.e(TAG, "no account data, refresh account")
            BCToast.showToast(this,R.string.common_failed_to_get_info)
            AccountManager.getInstance().refreshAccount(object : AccountManager.RefreshAccountDelegate {
                override fun onSuccess() {
                    if (!AccountManager.getInstance().isEmailVerified()) {
                        BCLog.e(TAG, "not verify email")
                        RouterLaunch.gotoBlank(VerifyEmailFragment::class.java.name)
                    }
                }
                override fun onFail() {}
            })
            return
        }
        // The user is logged in and the account data is present, so only email verification
        // remains to be checked.
        if (!AccountManager.getInstance().isEmailVerified()) {
            BCLog.e(TAG, "not verify email")
            RouterLaunch.gotoBlank(VerifyEmailFragment::class.java.name)
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Each flow is collected in its own coroutine on the activity's lifecycle scope.
        lifecycleScope.launch {
            mViewModel.preferencesState.collect { it ->
                BCLog.d(TAG, "preferencesState $it")
                // Only a value of exactly true counts as success; any other value shows the
                // load-failed state.
                if (it == true) {
                    mViewBind.loadDataView.loadSuccess()
                    mViewBind.clLink.visible()
                    // The consent check runs after every successful load, so it repeats on each
                    // resume.
                    checkUserContract()
                } else {
                    mViewBind.loadDataView.setLoadFailedState(R.string.common_load_failed)
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.linkResultState.collect { redirectUrlStr ->
                if (!redirectUrlStr.isNullOrEmpty()) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrlStr)))
                } else if (redirectUri != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri)))
                }
                finish()
            }
        }
        //agreeStatus
        lifecycleScope.launch {
            mViewModel.agreeStatus.collect { agreeStatus ->
                BCLog.d(TAG, "agreeStatus $agreeStatus")
                if (agreeStatus) {
                    // Dialog and toast calls are switched to the main dispatcher before touching
                    // the UI.
                    withContext(Dispatchers.Main) {
                        dialog?.dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        BCToast.showToast(this@AlexaToSmartHomeActivity, R.string.common_operate_failed)
                    }
                }
            }
        }
    }

    /**
     * Logged-in resumes hide the link panel and show loading until preferencesState reports back.
     * This also covers returning from the login or email verification pages.
     */
    override fun onResume() {
        super.onResume()
        if(AccountManager.getInstance().isLogin()){
            mViewBind.loadDataView.setLoading()
            mViewBind.clLink.gone()
            mViewModel.getData()
        }
    }

    /**
     * Shows the statement dialog when the agreed policy editions differ from the current ones.
     */
    fun checkUserContract() {
        // The two editions compared below are logged here for diagnosis.
        BCLog.d(TAG, "mViewModel.preferences?.smartHome?.alexa?.privacyPolicy ${mViewModel.preferences?.smartHome?.alexa?.privacyPolicy}")
        BCLog.d(TAG, "mViewModel.privacyPolicyAction?.edition ${mViewModel.privacyPolicyAction?.edition}")
        var isShow = false
        // Kotlin's nullable String equals is case-sensitive here and counts two nulls as equal.
        // Stored "1.0" against current "1.1" shows the dialog, while both null does not.
        if (!mViewModel.preferences?.smartHome?.alexa?.privacyPolicy.equals(mViewModel.privacyPolicyAction?.edition, false)) {
            isShow = true
        }
        // A mismatch in either the privacy edition or the user policy edition is enough to show
        // the dialog.
        if (!mViewModel.preferences?.smartHome?.alexa?.userPolicy.equals(mViewModel.userPolicyAction?.edition, false)) {
            isShow = true
        }
        val content = String.format(
            getStringRes(R.string.smart_home_alexa_statement_dialog),
            getStringRes(R.string.app_name),
            getStringRes(R.string.help_config_page_terms_item_label),
            getStringRes(R.string.help_config_page_privacy_policy_item_label)
        )
        // The dialog and its callback are created even when isShow stays false; they are just not
        // shown.
        dialog = StatementDialog(this@AlexaToSmartHomeActivity, content)
        dialog!!.setCallback(object : StatementDialog.AgreeOrDismissCallback {
            override fun agree() {
                // Agreeing records the current editions under "alexa", and the outcome comes back
                // through agreeStatus.
                mViewModel.agreeSmartHomePolicy(
                    "alexa",
                    mViewModel.privacyPolicyAction?.edition,
                    mViewModel.userPolicyAction?.edition
                )
            }

            override fun dismiss() {
                // Declining returns the user to the redirect URI through the current activity and
                // closes this page.
                GlobalApplication.getInstance().currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri)))
                finish()
            }
        })
        if (isShow) {
            dialog?.show()
        }
    }


    /**
     * Only the new URI is logged; the stored parameters keep their first values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BCLog.d(TAG, "onNewIntent ${intent?.data.toString()}")
    }

    // Back navigation is disabled on this page
    override fun onBackPressed() {

    }
}
