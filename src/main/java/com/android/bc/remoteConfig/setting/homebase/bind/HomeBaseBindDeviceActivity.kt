/*
 * Hosts a two-page pager, a device list page and a LAN page, for binding a device to a home base,
 * and turns events from HomeBaseBindDeviceViewModel into dialogs, toasts or navigation. The view
 * model does the connecting and publishes results on two flows and a finish LiveData, which
 * observeEvent wires to handleBindEvent, handleCheckBindEvent and finish. When a bind needs a
 * password, the activity launches an auth contract and passes the returned password back to the
 * view model's connect method for whichever page is showing. One non-cancelable loading dialog is
 * shared by all these paths, and most outcomes dismiss it.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityHomeBaseBindDeviceBinding
import com.android.bc.deviceconfig.homebase.HomeBaseDeviceConnectSuccessActivity
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthParams
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResult
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResultContract
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceViewModel.CheckHubBindEvent
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import kotlinx.coroutines.launch

class HomeBaseBindDeviceActivity : BaseActivity() {

    /**
     * Inflated on first access in onCreate; NONE is enough because the binding is only touched on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHomeBaseBindDeviceBinding.inflate(layoutInflater)
    }

    private val viewModel: HomeBaseBindDeviceViewModel by viewModels()

    /**
     * Not cancelable, so the user cannot dismiss it by back press or outside touch while a bind is
     * running. It stays up across the password page and is closed by the outcome handlers or by
     * the launcher callback.
     */
    private val mLoading: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started. Any result that is not a PasswordResult, including a null result
     * from a cancelled page, only dismisses the loading dialog that GoToInputPassword left
     * showing.
     */
    private val bindDeviceAuthLauncher = registerForActivityResult(HomeBaseBindDeviceAuthResultContract()) { result ->
        val result = result as? HomeBaseBindDeviceAuthResult.PasswordResult
        if (result == null) {
            BCLog.d(TAG, "get password result null.")
            mLoading.dismiss()
            return@registerForActivityResult
        }

        // Picks the connect method from the pager's current item: item 0 uses the device list path
        // and any other item uses the LAN path. This path always passes false as the last
        // argument, while the Tip confirmation passes true.
        if (binding.vpDeviceList.currentItem == 0) {
            viewModel.connectToHomeBaseFromDeviceList(result.deviceUID, result.password, false)
        } else {
            viewModel.connectToHomeBaseFromLan(result.deviceUID, result.password, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView(binding)
        observeEvent()
    }

    private fun initView(binding: ActivityHomeBaseBindDeviceBinding) {
        binding.navBar.setLeftClickListener {
            finish()
        }

        // Refreshes whichever tab is selected: index 0 reloads the device list page data and index
        // 1 rescans the LAN. Any other index does nothing.
        binding.navBar.setRightClickListener {
            when (binding.tabLayout.getSelectIndex()) {
                0 -> viewModel.searchDeviceListController.loadPageData()
                1 -> viewModel.lanDeviceListController.scanDeviceList()
                else -> Unit
            }
        }

        binding.tabLayout.apply {
            setTabs(
                *arrayOf(
                    getString(R.string.common_device_list),
                    getString(R.string.device_qr_code_page_lan_button),
                ),
            )
            bindViewPager2(binding.vpDeviceList)
            // Swiping is turned off, so the page changes only through the tab layout.
            binding.vpDeviceList.isUserInputEnabled = false
        }

        binding.vpDeviceList.run {
            adapter = HomeBaseBindDeviceAdapter(this@HomeBaseBindDeviceActivity).apply {
                // While the LAN page refreshes, isRefreshing true becomes
                // showRightIconOnly(false); it switches back to true when refreshing ends.
                setOnLanRefreshListener { isRefreshing ->
                    binding.navBar.showRightIconOnly(!isRefreshing)
                }
            }
            // Defaults to page 0 when the extra is missing. The title uses the device list string
            // for 0 and the LAN string for every other value, so an index of 5 would show the LAN
            // title.
            val initPageIndex = intent.getIntExtra(KEY_INIT_PAGE_INDEX, 0)
            setCurrentItem(initPageIndex, false)
            binding.navBar.setTitle(
                if (initPageIndex == 0) {
                    R.string.common_device_list
                } else {
                    R.string.device_qr_code_page_lan_button
                },
            )
            // The device list page starts in the same nav bar state the LAN page uses while it is
            // refreshing.
            if (initPageIndex == 0) {
                binding.navBar.showRightIconOnly(false)
            }
        }
    }

    /**
     * Loading shows the shared dialog and every Failure goes to handleBindFailure. A Success
     * dismisses the dialog and then either shows the failure toast or opens the connect-success
     * screen for the bound channel.
     */
    private fun handleBindEvent(event: HomeBaseBindDeviceEvent) {
        when {
            event == HomeBaseBindDeviceEvent.Loading -> {
                mLoading.show()
            }
            event is HomeBaseBindDeviceEvent.Failure -> {
                handleBindFailure(event)
            }
            event is HomeBaseBindDeviceEvent.Success -> {
                mLoading.dismiss()
                // ConnectTimeOut is a Success subtype but is reported to the user like a failed
                // bind. For the other successes, NotSupportVersion only sets the last flag passed
                // to the success screen.
                if (event.result is HomeBaseManageDeviceResult.Success.ConnectTimeOut) {
                    showBindFailedToast()
                } else {
                    HomeBaseDeviceConnectSuccessActivity.open(
                        this,
                        viewModel.deviceUUID,
                        event.bindDevice.channelId,
                        0,
                        event.result is HomeBaseManageDeviceResult.Success.NotSupportVersion
                    )
                }
            }
        }
    }

    private fun handleBindFailure(event: HomeBaseBindDeviceEvent.Failure) {
        val isGotoInputPassword = (event is HomeBaseBindDeviceEvent.Failure.GoToInputPassword)
        // The loading dialog stays visible while the password page is shown
        if (!isGotoInputPassword) {
            mLoading.dismiss()
        }
        when {
            // The duplicate-bind message fills both of its format arguments with the home base
            // name.
            event is HomeBaseBindDeviceEvent.Failure.HasBindHub -> {
                val errMsg = getString(
                    R.string.add_device_access_homebase_duplicated,
                    getString(
                        R.string.common_homebase_name,
                    ),
                    getString(R.string.common_homebase_name),
                )
                showErrorDialog(errMsg)
            }
            isGotoInputPassword -> {
                // The password page's result comes back through bindDeviceAuthLauncher, which
                // retries the connect with the entered password.
                bindDeviceAuthLauncher.launch(
                    HomeBaseBindDeviceAuthParams.NoNeedToVerifyParams(
                        deviceUID = event.deviceUid,
                        deviceName = event.deviceName
                    )
                )
            }
            event == HomeBaseBindDeviceEvent.Failure.NotSupportWifi -> {
                showNotSupportWifiErrorDialog()
            }
            event == HomeBaseBindDeviceEvent.Failure.WiredConnected -> {
                val errMsg = getString(R.string.device_use_with_base_network_tip)
                showErrorDialog(errMsg)
            }
            event is HomeBaseBindDeviceEvent.Failure.Full -> {
                // The limit dialogs take the maximum count carried by the event, with separate
                // messages for the hub and adapter limits.
                HomeBaseDialog.showDeviceCountLimit(this, event.maxCount)
            }
            event is HomeBaseBindDeviceEvent.Failure.AdapterDeviceFull -> {
                HomeBaseDialog.showAdapterDeviceCountLimit(this, event.maxCount)
            }
            event == HomeBaseBindDeviceEvent.Failure.DeviceNotConnected -> {
                val errMsg = getString(R.string.forget_pw_page_check_power_on)
                showErrorDialog(errMsg)
            }
            event == HomeBaseBindDeviceEvent.Failure.NotContainHomeBaseAp -> {
                val errMsg = getString(
                    R.string.add_device_connect_homehub_wifi_fail,
                    getString(R.string.common_homebase_name),
                )
                showErrorDialog(errMsg)
            }
            event == HomeBaseBindDeviceEvent.Failure.Unknown -> {
                showBindFailedToast()
            }
            event == HomeBaseBindDeviceEvent.Failure.ConnectFailed -> {
                mLoading.dismiss()
                BCToast.showToast(
                    this@HomeBaseBindDeviceActivity,
                    getString(R.string.device_list_login_page_connection_failed_no_wifi),
                )
            }
            event == HomeBaseBindDeviceEvent.Failure.ShowNoLogin -> {
                val errMsg = getString(R.string.common_device_not_login)
                showErrorDialog(errMsg)
            }
            event is HomeBaseBindDeviceEvent.Failure.BindFail -> {
                // Only password errors get a dialog; every other BindFail kind falls through to
                // the generic failure toast.
                if (event.failure is HomeBaseManageDeviceResult.Failure.PasswordError) {
                    when (event.failure) {
                        HomeBaseManageDeviceResult.Failure.PasswordError.NoLock -> {
                            val errMsg = getString(R.string.common_password_error)
                            showErrorDialog(errMsg)
                        }
                        is HomeBaseManageDeviceResult.Failure.PasswordError.WithLock -> {
                            // A positive unlockTime shows the illegal-login message. Zero or a
                            // negative value shows the plain password-error text, the same text as
                            // NoLock.
                            if (event.failure.unlockTime > 0) {
                                val errMsg = getString(R.string.STR_ILLEGAL_LOGIN_DES)
                                showErrorDialog(errMsg)
                            } else {
                                val errMsg = getString(R.string.common_password_error)
                                showErrorDialog(errMsg)
                            }
                        }
                    }
                } else {
                    showBindFailedToast()
                }
            }
        }
    }

    /**
     * Handles the view model's pre-bind checks. The three Full variants show the matching limit
     * dialog with event.max. Tip asks for confirmation first and, only on OK, reconnects through
     * the current page's path with an empty password and true.
     */
    private fun handleCheckBindEvent(event: CheckHubBindEvent) {
        when {
            event is CheckHubBindEvent.HasFull -> {
                HomeBaseDialog.showDeviceCountLimit(this, event.max)
            }
            event is CheckHubBindEvent.AdapterFull -> {
                HomeBaseDialog.showAdapterDeviceCountLimit(this, event.max)
            }
            event is CheckHubBindEvent.Sub1gFull -> {
                HomeBaseDialog.showSub1gDeviceCountLimit(this, event.max)
            }
            event is CheckHubBindEvent.Tip -> {
                showAddTipDialog {
                    if (binding.vpDeviceList.currentItem == 0) {
                        viewModel.connectToHomeBaseFromDeviceList(event.uid, "", true)
                    } else {
                        viewModel.connectToHomeBaseFromLan(event.uid, "", true)
                    }
                }
            }
        }
    }

    private fun observeEvent() {
        // These coroutines run in lifecycleScope without repeatOnLifecycle, so collection
        // continues while the activity is stopped and ends only when it is destroyed.
        lifecycleScope.launch {
            viewModel.bindDeviceResult.collect { event ->
                handleBindEvent(event)
            }
        }
        lifecycleScope.launch {
            viewModel.checkBindEvent.collect { event ->
                handleCheckBindEvent(event)
            }
        }
        viewModel.finishLiveData.observe(this) {
            // A false value is ignored; only true closes the screen.
            if (it) {
                finish()
            }
        }
    }

    /**
     * Dismisses the loading dialog itself, so callers such as the Unknown and ConnectTimeOut
     * branches need no separate dismiss.
     */
    private fun showBindFailedToast() {
        mLoading.dismiss()
        BCToast.showToast(
            this@HomeBaseBindDeviceActivity,
            getString(
                R.string.add_device_connect_homebase_failed,
                getString(R.string.common_homebase_name),
            ),
        )
    }

    private fun showNotSupportWifiErrorDialog() {
        val errMsg = getString(
            R.string.device_use_with_base_poe_network_tip,
            getString(R.string.common_homebase_name),
        )
        // The first button sets no click listener here. The help button opens the wired-connection
        // help for viewModel.deviceUUID and then closes the dialog.
        BCDialog.Builder(this, errMsg)
            .addButton {
                text = getString(R.string.common_i_got_it_button)
            }
            .addButton {
                text = getString(R.string.common_help_button)
                setBold(true)
                setOnClickListener { dialog ->
                    WiredConnectedToHubHelpActivity.launch(this@HomeBaseBindDeviceActivity, viewModel.deviceUUID)
                    dialog.dismiss()
                }
            }
            .build()
            .show()
    }

    private fun showErrorDialog(errMsg: String) {
        BCDialog.Builder(this, errMsg)
            .addButton {
                text = getString(R.string.common_i_got_it_button)
                setBold(true)
            }
            .build()
            .show()
    }

    /**
     * Only the OK button runs onConfirm, and it runs before the dialog is dismissed; Cancel sets
     * no listener here.
     */
    private fun showAddTipDialog(onConfirm: () -> Unit) {
        BCDialog.Builder(this, getString(R.string.nvr_add_sure_to_access_confirm))
            .setContent(
                getString(
                    R.string.homebase_add_reset_dialog_des_2,
                    getString(R.string.common_homebase_name),
                    getString(R.string.common_homebase_name),
                ),
            )
            .addButton {
                text = getString(R.string.common_dialog_cancel_button)
            }
            .addButton {
                text = getString(R.string.common_dialog_ok_button)
                setBold(true)
                setOnClickListener { dialog ->
                    onConfirm()
                    dialog.dismiss()
                }
            }
            .build()
            .show()
    }

    companion object {

        private val TAG = HomeBaseBindDeviceActivity::class.java.simpleName

        private const val KEY_INIT_PAGE_INDEX = "init_page_index"

        const val KEY_TARGET_CHANNEL_ID = "target_channel_id"
        const val KEY_TARGET_ADD_DEVICE_UID = "target_add_device_uuid"

        /**
         * Puts the device UUID under the literal key "key_device_uuid", along with the starting
         * page index and the target channel id.
         */
        fun open(context: Context, deviceUUID: String, initPageIndex: Int, targetChannelId: Int) {
            context.startActivity(
                Intent(context, HomeBaseBindDeviceActivity::class.java)
                    .putExtra("key_device_uuid", deviceUUID)
                    .putExtra(KEY_INIT_PAGE_INDEX, initPageIndex)
                    .putExtra(KEY_TARGET_CHANNEL_ID, targetChannelId),
            )
        }

        /**
         * Always opens on page 0, the device list, with channel id -1 and the UID of the device to
         * add.
         */
        fun openLocalListPage(context: Context, deviceUUID: String, targetAddDeviceUid: String) {
            context.startActivity(
                Intent(context, HomeBaseBindDeviceActivity::class.java)
                    .putExtra("key_device_uuid", deviceUUID)
                    .putExtra(KEY_INIT_PAGE_INDEX, 0)
                    .putExtra(KEY_TARGET_CHANNEL_ID, -1)
                    .putExtra(KEY_TARGET_ADD_DEVICE_UID, targetAddDeviceUid),
            )
        }
    }
}
