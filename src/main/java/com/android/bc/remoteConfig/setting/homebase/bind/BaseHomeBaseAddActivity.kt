/*
 * Shared base for screens that attach a device to a HomeBase hub, turning the view model's
 * bind-result and pre-bind check event streams into a loading dialog, error dialogs, toasts and
 * navigation. Subclasses supply the view binding and the add type. onCreate sets the content view,
 * runs initView, starts collecting events and only then runs initData, so collection has begun
 * before any data work starts. A GoToInputPassword failure opens a password screen, and its result
 * reconnects through the view model using the local or LAN method that addType picks; a confirmed
 * Tip check event reconnects the same way with an empty password.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.bc.BaseActivity
import com.android.bc.deviceconfig.homebase.HomeBaseDeviceConnectSuccessActivity
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthParams
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResult
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResultContract
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import kotlinx.coroutines.launch

abstract class BaseHomeBaseAddActivity : BaseActivity() {

    companion object {
        private const val TAG = "BaseHomeBaseAddActivity"
    }

    protected val viewModel: HomeBaseBindDeviceViewModel by viewModels()

    /**
     * Back press and outside touches cannot close this dialog, so it closes only through the
     * dismiss calls in the handlers below; it is built on first use and shared by all of them.
     */
    private val mLoading: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    abstract val binding: ViewBinding
    abstract val addType: AddType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads the subclass's binding, so that override must already be usable at this point
        // in onCreate.
        setContentView(binding.root)
        initView()
        observeEvent()
        initData()
    }

    abstract fun initView()
    abstract fun initData()

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the flow runs, so
     * one launch could not serve both. A subclass that overrides this without calling super loses
     * both collections.
     */
    open fun observeEvent() {
        lifecycleScope.launch {
            viewModel.bindDeviceResult.collect {
                handleBindEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.checkBindEvent.collect {
                handleCheckBindEvent(it)
            }
        }
    }

    /**
     * Loading shows the shared dialog. Success dismisses it and either reports a failed bind or
     * opens the connect-success screen, passing true as the last argument only when the result is
     * NotSupportVersion. Failure goes to handleBindFailure, and any other event type is ignored.
     */
    private fun handleBindEvent(event: HomeBaseBindDeviceEvent) {
        if (event is HomeBaseBindDeviceEvent.Loading) {
            mLoading.show()
        } else if (event is HomeBaseBindDeviceEvent.Failure) {
            handleBindFailure(event)
        } else if (event is HomeBaseBindDeviceEvent.Success) {
            mLoading.dismiss()
            // A ConnectTimeOut arrives as a success event but is shown to the user as a failed
            // bind.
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

    /**
     * The loading dialog stays up only for GoToInputPassword, because the password screen leads
     * into another connection attempt whose result settles it. Every other branch dismisses first.
     * The subtypes are tested in order, and the first match wins.
     */
    private fun handleBindFailure(failureEvent: HomeBaseBindDeviceEvent.Failure) {
        val goToInputPassword = failureEvent is HomeBaseBindDeviceEvent.Failure.GoToInputPassword
        if (!goToInputPassword) {
            mLoading.dismiss()
        }
        if (failureEvent is HomeBaseBindDeviceEvent.Failure.HasBindHub) {
            // 1.当前设备已绑定其他HomeBase的Hub
            showErrorDialog(
                getString(
                    R.string.add_device_access_homebase_duplicated,
                    getString(R.string.common_homebase_name),
                    getString(R.string.common_homebase_name)
                )
            )
        } else if (goToInputPassword) {
            // This starts the password screen without a verification step. Its result arrives in
            // bindDeviceAuthLauncher, which dismisses loading or reconnects.
            bindDeviceAuthLauncher.launch(
                HomeBaseBindDeviceAuthParams.NoNeedToVerifyParams(
                    (failureEvent as HomeBaseBindDeviceEvent.Failure.GoToInputPassword).deviceUid,
                    failureEvent.deviceName
                )
            )
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.NotSupportWifi) {
            // 2.HomeBase通过Wifi接入了路由器
            showNotSupportWifiErrorDialog()
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.WiredConnected) {
            // 3.HomeBase通过有线接入了多个
            showErrorDialog(
                getString(R.string.device_use_with_base_network_tip)
            )
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.Full) {
            // 4.Hub下挂的设备已满
            HomeBaseDialog.showDeviceCountLimit(this, failureEvent.maxCount)
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.AdapterDeviceFull) {
            // 5.类型为ADAPTER类型的设备已满
            HomeBaseDialog.showAdapterDeviceCountLimit(this, failureEvent.maxCount)
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.DeviceNotConnected) {
            // 6.设备没有接入wifi/没有通电
            showErrorDialog(
                getString(R.string.forget_pw_page_check_power_on)
            )
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.NotContainHomeBaseAp) {
            // 7.设备AP列表中不含有HomeBase无线热点
            showErrorDialog(
                getString(
                    R.string.add_device_connect_homehub_wifi_fail,
                    getString(R.string.common_homebase_name)
                )
            )
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.Unknown) {
            showBindFailedToast()
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.ConnectFailed) {
            mLoading.dismiss()
            BCToast.showToast(
                this,
                getString(R.string.device_list_login_page_connection_failed_no_wifi)
            )
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.ShowNoLogin) {
            showErrorDialog(getString(R.string.common_device_not_login))
        } else if (failureEvent is HomeBaseBindDeviceEvent.Failure.BindFail) {
            // Only password errors produce a dialog. Any other BindFail reason falls back to the
            // generic failure toast.
            if (failureEvent.failure is HomeBaseManageDeviceResult.Failure.PasswordError) {
                when (failureEvent.failure) {
                    HomeBaseManageDeviceResult.Failure.PasswordError.NoLock -> {
                        showErrorDialog(getString(R.string.common_password_error))
                    }

                    is HomeBaseManageDeviceResult.Failure.PasswordError.WithLock -> {
                        // A positive unlockTime shows the illegal-login text instead of the plain
                        // password error. Zero or a negative value shows the plain password error.
                        if ((failureEvent.failure as HomeBaseManageDeviceResult.Failure.PasswordError.WithLock).unlockTime > 0) {
                            showErrorDialog(getString(R.string.STR_ILLEGAL_LOGIN_DES))
                        } else {
                            showErrorDialog(getString(R.string.common_password_error))
                        }
                    }

                    else -> {}
                }
            } else {
                showBindFailedToast()
            }
        }
    }

    /**
     * This is registered as a field initializer because the Activity Result API needs registration
     * before the activity is started. Any result that is not a PasswordResult dismisses loading
     * and stops. A PasswordResult reconnects with the entered password and the flag set to false,
     * through the method that matches addType.
     */
    private val bindDeviceAuthLauncher = registerForActivityResult(HomeBaseBindDeviceAuthResultContract()) {
        val result = it as? HomeBaseBindDeviceAuthResult.PasswordResult
        if (result == null) {
            BCLog.d(TAG, "get password result null.")
            mLoading.dismiss()
            return@registerForActivityResult
        }
        if (addType == AddType.Local) {
            viewModel.connectToHomeBaseFromDeviceList(
                result.deviceUID,
                result.password,
                false
            )
        } else {
            viewModel.connectToHomeBaseFromLan(result.deviceUID, result.password, false)
        }
    }

    /**
     * Each limit event shows its matching count-limit dialog with the event's max. A Tip event
     * asks for confirmation and, only on OK, connects with an empty password and the flag set to
     * true, the reverse of the password-result path.
     */
    private fun handleCheckBindEvent(event: HomeBaseBindDeviceViewModel.CheckHubBindEvent) {
        if (event is HomeBaseBindDeviceViewModel.CheckHubBindEvent.HasFull) {
            HomeBaseDialog.showDeviceCountLimit(this, event.max)
        } else if (event is HomeBaseBindDeviceViewModel.CheckHubBindEvent.AdapterFull) {
            HomeBaseDialog.showAdapterDeviceCountLimit(this, event.max)
        } else if (event is HomeBaseBindDeviceViewModel.CheckHubBindEvent.Sub1gFull) {
            HomeBaseDialog.showSub1gDeviceCountLimit(this, event.max)
        } else if (event is HomeBaseBindDeviceViewModel.CheckHubBindEvent.Tip) {
            showAddTipDialog {
                if (addType == AddType.Local) {
                    viewModel.connectToHomeBaseFromDeviceList(event.uid, "", true)
                } else {
                    viewModel.connectToHomeBaseFromLan(event.uid, "", true)
                }
            }
        }
    }

    /**
     * This dismisses the loading dialog itself, so callers that show this toast don't need to
     * dismiss it first.
     */
    private fun showBindFailedToast() {
        mLoading.dismiss()
        BCToast.showToast(
            this,
            getString(
                R.string.add_device_connect_homebase_failed,
                getString(R.string.common_homebase_name)
            )
        )
    }

    /**
     * The help button opens the wired-connection help screen for viewModel.deviceUUID and then
     * closes the dialog. No listener is set here on the acknowledge button.
     */
    private fun showNotSupportWifiErrorDialog() {
        BCDialog.Builder(
            this,
            getString(
                R.string.device_use_with_base_poe_network_tip,
                getString(R.string.common_homebase_name)
            )
        ).addButton {
            text = getString(R.string.common_i_got_it_button)
        }.addButton {
            text = getString(R.string.common_help_button)
            setBold(true)
            setOnClickListener { dialog ->
                WiredConnectedToHubHelpActivity.launch(this@BaseHomeBaseAddActivity, viewModel.deviceUUID)
                dialog.dismiss()
            }
        }.build().show()
    }

    private fun showErrorDialog(title: String) {
        BCDialog.Builder(this, title).addButton {
            text = getString(R.string.common_i_got_it_button)
            setBold(true)
        }.build().show()
    }

    /**
     * No listener is set on the cancel button, so onConfirm runs only from OK, and it runs before
     * the dialog is dismissed.
     */
    private fun showAddTipDialog(onConfirm: () -> Unit) {
        BCDialog.Builder(
            this,
            getString(R.string.nvr_add_sure_to_access_confirm)
        ).setContent(
            getString(
                R.string.homebase_add_reset_dialog_des_2,
                getString(R.string.common_homebase_name),
                getString(R.string.common_homebase_name)
            )
        ).addButton {
            text = getString(R.string.common_dialog_cancel_button)
        }.addButton {
            text = getString(R.string.common_dialog_ok_button)
            setBold(true)
            setOnClickListener { dialog ->
                onConfirm()
                dialog.dismiss()
            }
        }.build().show()
    }

    /**
     * This selects the view model method used after password entry and after a confirmed tip.
     * Local calls connectToHomeBaseFromDeviceList, and Lan calls connectToHomeBaseFromLan.
     */
    enum class AddType {
        /**
         * 局域网接入
         */
        Lan,

        /**
         * 本地绑定
         */
        Local
    }
}
