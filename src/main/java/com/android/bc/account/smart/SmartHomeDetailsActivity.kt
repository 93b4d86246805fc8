/*
 * Shows the smart-home link screen for one link type: "amazon_alexa", which is the default, or any
 * other type, which gets the Google Home strings and icons. Linking and unlinking go through
 * SmartHomeDetailsViewModel. An incoming deep link that carries "code" and "state" passes both to
 * linkAccount. Other deep links are either forwarded to AlexaToSmartHomeActivity or open the
 * result screen as a failed link. Flows collected in createObserver update the link button, the
 * device list and the isLink flag, while updateUI redraws the linked or unlinked layout from
 * isLink and linKType on setup, on every resume and after a successful unlink.
 */
package com.android.bc.account.smart

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import com.android.bc.account.smart.vm.SmartHomeDetailsViewModel
import com.android.bc.databinding.ActivitySmartDetailsBinding
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.extension.dp2Float
import com.bc.library.extension.divider
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getStringRes
import com.bc.library.extension.linearLayout
import com.bc.library.extension.clickSpan
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.router.RouterAppPath
import com.bc.library.router.RouterLaunch
import com.bralerex.design.component.dialog.BCDialog
import kotlinx.coroutines.launch

class SmartHomeDetailsActivity : BaseActivity<SmartHomeDetailsViewModel, ActivitySmartDetailsBinding>() {
    companion object {
        const val TAG = "SmartHomeDetailsActivity"
    }

    /**
     * Filled from getSupportSmartHomeDeviceList. Its data list is also where smartHomeStatus
     * results look up their device with indexOf.
     */
    private val smartDeviceListAdapter: SmartDeviceListAdapter by lazy { SmartDeviceListAdapter() }
    /**
     * Appended after the formatted tip in both layouts, and its length sets where the clickable
     * span ends.
     */
    val learnMore: String by lazy { getStringRes(com.mcu.bralerex.R.string.common_support_link_learn_more) }
    /**
     * One lazily created dialog is shared: the unlink confirm button shows it and the
     * unlinkAccountStatus collector dismisses it.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Handles the launching deep link first, then reads the link state from the extras, wires the
     * listeners and draws the UI. Data is requested only for an account that is already linked.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val url = intent?.data
        // The query is cleared before logging, so the code and state values never reach the log;
        // only the scheme, host and path are written.
        BCLog.d(TAG, "initView ${url?.buildUpon()?.clearQuery()?.build()}")
        // The OAuth redirect carries "code" and "state" as query parameters
        if (url != null && url.path?.isNotEmpty() == true) {
            BCLog.d(TAG, "url.path ${url.path}")
            val code = url.getQueryParameter("code")
            val state = url.getQueryParameter("state")
            if (code != null && state != null) {
                BCLog.d(TAG, "code and state received")
                // The screen stays in this loading state until linkAccountStatus emits, and that
                // collector clears the loading flag.
                mViewBind.navigationBar.showLeftIconOnly(true)
                mViewBind.bcUnlinkLoadingButtonLink.setIsLoading(true)
                mViewModel.linkAccount(code, state)
            } else {
                // A link on this path without code and state is passed on unchanged to
                // AlexaToSmartHomeActivity. This screen then finishes and returns before the
                // extras are read or any listener is set.
                if (url.path.equals("/ulink/smarthome/alexa")) {
                    startActivity(
                        Intent(this, AlexaToSmartHomeActivity::class.java).apply {
                            data = intent?.data
                        }
                    )
                    finish()
                    return
                }
                // Any other non-empty path that lacks either parameter opens the result screen as
                // a failed link.
                RouterLaunch.gotoSmartResult(false, mViewModel.linKType)
            }
        }

        // A missing flag means not linked. A missing or null type falls back to "amazon_alexa".
        mViewModel.isLink =
            intent.getBooleanExtra(RouterAppPath.SmartHomeDetailsActivity.Key.SMART_LINK_STATUS, false)
        mViewModel.linKType =
            intent.getStringExtra(RouterAppPath.SmartHomeDetailsActivity.Key.SMART_LINK_TYPE)
                ?: "amazon_alexa"

        initListen()
        updateUI()

        if (mViewModel.isLink) {
            mViewModel.getData()
        }
    }

    /**
     * Called once from initView after the link type is known, so the click handler below reads the
     * type at click time rather than at setup.
     */
    private fun initListen() {
        mViewBind.navigationBar.setLeftClickListener {
            finish()
        }

        // For Alexa the button enters a loading state and asks the view model for a link URL; the
        // reply arrives through createAuthSession. Any other type only opens a support web page.
        mViewBind.bcUnlinkLoadingButtonLink.setOnClickListener {
            if (mViewModel.linKType == "amazon_alexa") {
                mViewBind.bcUnlinkLoadingButtonLink.setIsLoading(true)
                mViewModel.getLinkUrl()
            } else {
                RouterLaunch.gotoBaseWebView("https://support.vendor.example/hc/en-us/articles/360020644034-How-to-Add-Cameras-to-Google-Home/?slug=smart-home&search=google%20home")
            }
        }


        // The devices are copied into a new ArrayList so the adapter holds its own list. The empty
        // layout is shown exactly when no supported device remains.
        smartDeviceListAdapter.setData(ArrayList(getSupportSmartHomeDeviceList()))
        mViewBind.rvSmartDeviceList.apply {
            linearLayout()
            setRoundRect(dp2Float(12))
            adapter = smartDeviceListAdapter
            divider(
                colorRes = com.mcu.bralerex.R.color.line,
                size = dp(0.5f).toInt(),
                padding = dp(16)
            )
        }
        mViewBind.llEmpty.setVisibility(smartDeviceListAdapter.data.isEmpty())

        smartDeviceListAdapter.notifyDataSetChanged()
    }

    /**
     * Each flow is collected in its own lifecycleScope coroutine, so one collector suspending does
     * not block the others. All of them are cancelled when the activity is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            mViewModel.createAuthSession.collect {
                // Loading is cleared for every emission, whether it succeeded or failed.
                mViewBind.bcUnlinkLoadingButtonLink.setIsLoading(false)
                if (it.isSuccess) {
                    try {
                        // A success carrying a null value ends the handling of this emission
                        // without any message.
                        val info = it.getOrNull() ?: return@collect
                        val alexaAppUrl = info.alexaAppUrl

                        BCLog.d(TAG, "alexaAppUrl $alexaAppUrl  ")
                        val lwaFallbackUrl = info.lwaFallbackUrl
                        // A failure to open the URL, for example when no app handles the intent,
                        // is caught here and only logged.
                        openAlexaAppToAppUrl(
                            alexaAppUrl = alexaAppUrl,
                            lwaFallbackUrl = lwaFallbackUrl
                        )
                    } catch (e: Throwable) {
                        BCLog.e(TAG, "navigateByBaiDuMap: failed because ${e.message}")
                    }
                }
                // Only a failed Result has an exception, so the retry toast never appears after a
                // success.
                if (it.exceptionOrNull() != null) {
                    BCToast.showToast(
                        this@SmartHomeDetailsActivity,
                        com.mcu.bralerex.R.string.common_operate_failed_try_again_toast_tip
                    )
                }
            }
        }
        lifecycleScope.launch {
            // The result screen opens for both outcomes with the emitted boolean, and isLink takes
            // that value. The new state is drawn by updateUI when this screen resumes.
            mViewModel.linkAccountStatus.collect {
                mViewBind.bcUnlinkLoadingButtonLink.setIsLoading(false)
                RouterLaunch.gotoSmartResult(it, mViewModel.linKType)
                mViewModel.isLink = it
            }
        }
        lifecycleScope.launch {
            // On failure the loading dialog closes and the screen stays open with a toast. On
            // success isLink becomes false, the UI is redrawn and the activity finishes.
            mViewModel.unlinkAccountStatus.collect { status ->
                loadingDialog.dismiss()
                if (!status) {
                    BCToast.showToast(
                        this@SmartHomeDetailsActivity,
                        com.mcu.bralerex.R.string.common_operate_failed
                    )
                } else {
                    mViewModel.isLink = false
                    updateUI()
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.smartHomeStatus.collect {
                // The Triple holds the device, found in the adapter data by equality; a payload
                // passed to notifyItemChanged so the row can be partly rebound; and a status code.
                // Codes of zero or above only refresh the row.
                val index = smartDeviceListAdapter.data.indexOf(it.first)
                smartDeviceListAdapter.notifyItemChanged(index, it.second)
                if (it.third < 0) {
                    // The codes -8, -4 and -3 each map to a fixed toast. Any other negative code
                    // shows a dialog with the generic failure text and the code after a colon, so
                    // -5 gives "<failed text>:-5".
                    when (it.third) {
                        -8 -> {
                            BCToast.showToast(
                                this@SmartHomeDetailsActivity,
                                com.mcu.bralerex.R.string.common_unable_to_connect_device
                            )
                        }

                        -4 -> {
                            BCToast.showToast(
                                this@SmartHomeDetailsActivity,
                                com.mcu.bralerex.R.string.cloud_store_settings_page_bind_error
                            )
                        }

                        -3 -> {
                            BCToast.showToast(
                                this@SmartHomeDetailsActivity,
                                com.mcu.bralerex.R.string.cloud_store_settings_page_bind_by_others
                            )
                        }

                        else -> {
                            BCDialogBuilder(this@SmartHomeDetailsActivity)
                                .setMessage(
                                    "${getStringRes(com.mcu.bralerex.R.string.common_operate_failed)}:${it.third}"
                                )
                                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null)
                                .show()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.getDeviceListSmartHomeStatus.collect { status ->
                if (status) {
                    smartDeviceListAdapter.setData(ArrayList(getSupportSmartHomeDeviceList()))
                    mViewBind.llEmpty.setVisibility(smartDeviceListAdapter.data.isEmpty())
                    smartDeviceListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Walks DeviceManager's full device list in its own order. Null entries and devices still
     * flagged isShowSetupWizard are skipped. A device is kept when either isSupportSmartHome or
     * isNewFirmwareSupportSmartHome is true. A null or empty source gives an empty list.
     */
    private fun getSupportSmartHomeDeviceList(): List<Device> {
        val deviceList = DeviceManager.getInstance().allDeviceList
        val list = arrayListOf<Device>()
        if (deviceList != null && deviceList.isNotEmpty()) {
            deviceList.forEach { device ->
                if (device != null && !device.isShowSetupWizard) {
                    BCLog.d(
                        TAG,
                        "getSupportSmartHomeDeviceList: device name ${device.deviceName} getIsSupportSmartHome ${device.isSupportSmartHome}"
                    )
                    if (device.isSupportSmartHome || device.isNewFirmwareSupportSmartHome) {
                        list.add(device)
                    }
                }
            }
        }
        BCLog.i(TAG, "getSupportSmartHomeDeviceList: ${list.size}")
        return list
    }

    /**
     * Every view state here comes from isLink and linKType alone, so repeated calls are harmless.
     * Any type other than "amazon_alexa" falls into the Google Home branches.
     */
    private fun updateUI() {
        val isAlexa = mViewModel.linKType == "amazon_alexa"
        BCLog.d(TAG, "isAlexa $isAlexa")
        mViewBind.navigationBar.apply {
            setTitle(
                if (mViewModel.linKType == "amazon_alexa") {
                    getString(com.mcu.bralerex.R.string.amazon_alexa_link_entry)
                } else {
                    getStringRes(com.mcu.bralerex.R.string.google_home_link_entry)
                }
            )
            // The "more" icon is shown and enabled only when linked. Otherwise -1 is passed in
            // place of an icon.
            showRightIconOnly(mViewModel.isLink)
            setRightButtonEnable(mViewModel.isLink)
            setRightIcon(if (mViewModel.isLink) com.mcu.bralerex.R.drawable.co_more else -1)
            // Opens UnLinkBottomDialog, whose callback builds a confirm dialog. Its title and
            // subtitle follow the link type, and the app name is formatted into the subtitle.
            setRightClickListener {
                UnLinkBottomDialog.showNow({
                    val title = getStringRes(
                        when (mViewModel.linKType) {
                            "amazon_alexa" ->
                                com.mcu.bralerex.R.string.unlink_alexa_title

                            else -> com.mcu.bralerex.R.string.unlink_google_home_title
                        }
                    )
                    // The confirm button shows loadingDialog and calls unlink before it dismisses
                    // itself. The outcome arrives through unlinkAccountStatus, which closes the
                    // loading dialog again.
                    BCDialog.Builder(this@SmartHomeDetailsActivity, title)
                        .setContent(
                            String.format(
                                getStringRes(
                                    when (mViewModel.linKType) {
                                        "amazon_alexa" ->
                                            com.mcu.bralerex.R.string.unlink_alexa_subtitle

                                        else ->
                                            com.mcu.bralerex.R.string.unlink_google_home_subtitle
                                    }
                                ),
                                getString(com.drake.net.R.string.app_name)
                            )
                        )
                        .addButton(
                            BCDialog.ButtonEntry(
                                text = getStringRes(com.mcu.bralerex.R.string.common_dialog_cancel_button),
                                isBold = false,
                                color = getColorRes(com.mcu.bralerex.R.color.b_6),
                                onClickListener = { bcDialog ->
                                    bcDialog.dismiss()
                                }
                            )
                        )
                        .addButton(
                            BCDialog.ButtonEntry(
                                text = getStringRes(com.mcu.bralerex.R.string.unlink_alexa_button),
                                isBold = false,
                                color = getColorRes(com.mcu.bralerex.R.color.red_6),
                                onClickListener = { bcDialog ->
                                    loadingDialog.show()
                                    mViewModel.unlink()
                                    bcDialog.dismiss()
                                }
                            )
                        )
                        .build().show()
                }, supportFragmentManager)
            }
        }
        // The linked views and the unlink tip are shown for opposite values of isLink, so only one
        // layout is ever visible.
        mViewBind.ivTopImage.setVisibility(mViewModel.isLink)
        mViewBind.clLink.setVisibility(mViewModel.isLink)
        mViewBind.tvUnlinkTip.setRoundRect(dp2Float(12))
        mViewBind.clUnlinkTip.setVisibility(!mViewModel.isLink)

        if (mViewModel.isLink) {
            mViewBind.ivPlatIcon.setImageResource(
                if (isAlexa) {
                    com.mcu.bralerex.R.drawable.alexa_app_icon
                } else {
                    com.mcu.bralerex.R.drawable.google_home_app_icon
                }
            )
            mViewBind.tvLinkedDeviceListTip.text = getString(com.mcu.bralerex.R.string.enable_smart_home_services)
            val start = if (isAlexa) {
                getString(com.mcu.bralerex.R.string.link_alexa_success_tip)
            } else {
                getStringRes(com.mcu.bralerex.R.string.link_google_home_success_tip)
            }
            // The app name fills the format placeholder, and learnMore is appended after the
            // result. The span then runs from tip.length to tip.length + learnMore.length, so with
            // a 40-character tip and a 10-character learnMore, characters 40 to 50 become
            // clickable and open the help page.
            val tip = String.format(start, getString(com.drake.net.R.string.app_name))
            mViewBind.tvLinkedLearnMore.text = tip + learnMore
            mViewBind.tvLinkedLearnMore.clickSpan(
                start = tip.length,
                end = tip.length + learnMore.length,
                colorId = com.mcu.bralerex.R.color.b_6,
                onClick = {
                    RouterLaunch.gotoSmartHelp()
                })
        } else {
            mViewBind.ivUnlinkIcon.setImageResource(
                if (isAlexa) {
                    com.mcu.bralerex.R.drawable.alexa_app_icon
                } else {
                    com.mcu.bralerex.R.drawable.google_home_app_icon
                }
            )
            mViewBind.tvUnlinkName.text =
                if (isAlexa) {
                    getString(com.mcu.bralerex.R.string.amazon_alexa_link_entry)
                } else {
                    getString(com.mcu.bralerex.R.string.google_home_link_entry)
                }
            val start = if (isAlexa) {
                getString(com.mcu.bralerex.R.string.amazon_alexa_link_entry_description)
            } else {
                getString(com.mcu.bralerex.R.string.google_home_link_entry_description)
            }
            // Built the same way as the linked tip, so the clickable span again covers exactly the
            // appended learnMore text.
            val tip = String.format(start, getString(com.drake.net.R.string.app_name))
            mViewBind.tvUnlinkLearnMore.text = tip + learnMore
            mViewBind.tvUnlinkLearnMore.clickSpan(
                start = tip.length,
                end = tip.length + learnMore.length,
                colorId = com.mcu.bralerex.R.color.b_6,
            ) {
                RouterLaunch.gotoSmartHelp()
            }
            // The setup steps text is chosen by link type in the same way as the icon and the
            // name.
            mViewBind.tvUnlinkTip.text =
                if (isAlexa) {
                    getStringRes(com.mcu.bralerex.R.string.smart_home_function_enable_steps_description_alexa)
                } else {
                    getStringRes(com.mcu.bralerex.R.string.smart_home_function_enable_steps_description_google)
                }
        }
    }

    /**
     * Redraws on every resume, so an isLink value changed by linkAccountStatus appears when the
     * user comes back from the result screen.
     */
    override fun onResume() {
        super.onResume()
        updateUI()
    }

    /**
     * The Alexa app URL is opened when AlexaAppUtil reports app-to-app support. Otherwise the
     * fallback URL is opened instead; both go through the same ACTION_VIEW intent.
     */
    private fun openAlexaAppToAppUrl(alexaAppUrl: String, lwaFallbackUrl: String) {
        BCLog.d(TAG, "alexaAppUrl $alexaAppUrl   \nlwaFallbackUrl: $lwaFallbackUrl  ")
        if (SmartHomeDetailsViewModel.AlexaAppUtil.doesAlexaAppSupportAppToApp(this)) {
            startActivity(getAppToAppIntent(alexaAppUrl))
        } else {
            startActivity(getAppToAppIntent(lwaFallbackUrl))
        }
    }

    /**
     * Uri.parse does not validate the string, so a malformed URL only fails later, when
     * startActivity finds no handler.
     */
    private fun getAppToAppIntent(appToAppUrl: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(appToAppUrl))
    }

    /**
     * Repeats initView's deep-link handling for a redirect delivered to the running activity,
     * using the new intent's data. It does not reread the extras or call updateUI.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url = intent?.data
        BCLog.d(TAG, "onNewIntent ${url?.buildUpon()?.clearQuery()?.build()}")
        if (url != null && url.path?.isNotEmpty() == true) {
            val code = url.getQueryParameter("code")
            val state = url.getQueryParameter("state")
            if (code != null && state != null) {
                BCLog.d(TAG, "code and state received")
                mViewBind.navigationBar.showLeftIconOnly(true)
                mViewBind.bcUnlinkLoadingButtonLink.setIsLoading(true)
                mViewModel.linkAccount(code, state)
            } else {
                // As in initView, this path is forwarded with the new intent's data, and the
                // activity finishes.
                if (url.path.equals("/ulink/smarthome/alexa")) {
                    startActivity(
                        Intent(this, AlexaToSmartHomeActivity::class.java).apply {
                            data = intent?.data
                        }
                    )
                    finish()
                    return
                }
                RouterLaunch.gotoSmartResult(false, mViewModel.linKType)
            }
        }
    }
}
