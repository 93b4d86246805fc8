/*
 * Shows the settings screen for a light device and sends taps to sub-screens, confirmation dialogs
 * and push toggles. On view creation it stores the device's first sorted channel as the global
 * edit channel, paints the top card, wires the click listeners and subscribes to the view model's
 * LiveData. Each time the fragment becomes visible, initData hides the setting cards, shows the
 * loading view and asks the view model to log in and load data. The loginResult observer then
 * picks the uninitialized, connected, wrong-password or failure layout, while the audio and Wi-Fi
 * observers fill in single cards. The top card's supported network types and current connection
 * are worked out on demand from the device beans by two private getters.
 */
package com.android.bc.iot.light.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.android.bc.MainActivity
import com.android.bc.bean.channel.BC_DEVICE_NET_INFO_BEAN
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN
import com.android.bc.bean.device.BC_UDID_BEAN
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN
import com.android.bc.bean.device.BC_WIFI_SIGNAL_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentLightSettingsBinding
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.lightDeviceConfig.InitLightActivity
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.PushCloseReason
import com.android.bc.global.RnServiceImpl
import com.android.bc.iot.light.settings.audio.LightAudioFragment
import com.android.bc.iot.light.settings.sensitivity.LightSensitivityFragment
import com.android.bc.jna.BC_3G_4G_INFO
import com.android.bc.remoteConfig.advance.AdvancedSettingFragment
import com.android.bc.remoteConfig.ShareFragment
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment
import com.android.bc.remoteConfig.push.PushHomeFragment
import com.android.bc.remoteConfig.setting.NetInfo
import com.android.bc.remoteConfig.wifi.NetworkStatsFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.router.RouterAppPath
import com.bc.library.router.RouterLaunch
import com.bc.library.util.subscriptionCenter.UIHandler
import com.mcu.bralerex.R

class LightSettingFragment: BCFragment() {
    /**
     * Inflated from the fragment's layoutInflater on first access, which is normally onCreateView
     * returning binding.root; every later access reuses the same view tree.
     */
    val binding: FragmentLightSettingsBinding by lazy {
        FragmentLightSettingsBinding.inflate(layoutInflater)
    }
    /**
     * Built directly as a plain field rather than through a provider, so each fragment instance
     * creates and owns its own view model.
     */
    private val viewModel = LightSettingViewModel(GlobalApplication.getInstance())
    private val TAG = "LightSettingFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishing the activity does not return from this method, so the channel assignment and
        // the three init calls below still run.
        if (GlobalAppManager.getInstance().editDevice == null){
            activity?.finish()
        }
        // The safe call stores null as the edit channel when there is no device.
        GlobalAppManager.getInstance().editChannel = GlobalAppManager.getInstance().editDevice?.getChannelAtIndexSorted(0)
        // initView paints the top card without live network info, because no load has finished
        // yet; the listeners and observers are attached afterwards.
        initView()
        initListen()
        initObserve()
    }

    private fun initObserve() {
        // Outcomes arrive as strings: "onSuccess" and "onWrongPassword" are matched literally, and
        // any other string falls into the failure branch.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            if (editDevice == null) {
                BCLog.e(TAG, "editDevice is null !!!")
                return@observe
            }

            when (it) {
                "onSuccess" -> {
                    // A device that still needs its setup wizard keeps the cards, the logout
                    // button and all error entries hidden, and its top card shows no current
                    // network info.
                    if (editDevice.isShowSetupWizard) {
                        Log.d(TAG, "this device uninitialized")
                        binding.loadingView.setMode(2)
                        binding.cardItemList.visibility = View.GONE
                        binding.logoutDividerLine.visibility = View.GONE
                        binding.logoutDeviceButton.visibility = View.GONE
                        binding.resetNetworkLayout.visibility = View.GONE
                        binding.errorPushLayout.visibility = View.GONE
                        binding.errorShareLayout.visibility = View.GONE
                        setTopCardInfo()
                    } else {
                        // For an initialized device the error entries are hidden and the cards and
                        // logout are shown. Passing true makes setTopCardInfo read currentNetInfo,
                        // which uses !! on the Wi-Fi signal and config beans, so both must be
                        // loaded by this point.
                        binding.loadingView.stopLoading()
                        binding.loadingView.setMode(5)
                        binding.resetNetworkLayout.visibility = View.GONE
                        binding.errorPushLayout.visibility = View.GONE
                        binding.errorShareLayout.visibility = View.GONE
                        binding.cardItemList.visibility = View.VISIBLE
                        binding.logoutDividerLine.visibility = View.VISIBLE
                        binding.logoutDeviceButton.visibility = View.VISIBLE
                        setTopCardInfo(true)
                    }
                }
                "onWrongPassword" -> {
                    // Mode 4 is chosen when the stored password equals the default one, and mode
                    // 11 otherwise. In both cases the top card omits live network info.
                    if (editDevice.password == editDevice.defaultPassword) {
                        binding.loadingView.setMode(4)
                    } else {
                        binding.loadingView.setMode(11)
                    }
                    setTopCardInfo(false)
                }
                else -> {
                    // 开启添加热点入口
                    if (editDevice.isSupportWifi)
                        // The network-reset entry appears only for Wi-Fi-capable devices, while
                        // the push and share entries always appear in this branch.
                        binding.resetNetworkLayout.visibility = View.VISIBLE
                    // 开启PUSH报错入口
                    binding.errorPushLayout.visibility = View.VISIBLE
                    // The selected state mirrors the stored push flag so that a click toggles push
                    // the opposite way. A null device or dbInfo counts as off.
                    binding.errorPushLayout.isSelected = editDevice?.dbInfo?.isPushOn == true
                    // 开启共享报错入口
                    binding.errorShareLayout.visibility = View.VISIBLE
                    binding.loadingView.setMode(1)
                    setTopCardInfo()
                }
            }
        }

        viewModel.audioResult.observe(viewLifecycleOwner) {
            if (it) {
                // A value of 1 shows "on", while any other value or a null anywhere in the chain
                // shows "off". When audioResult is false, the card keeps its earlier text.
                if (editDevice?.getChannelAtIndexUnsorted(0)?.channelBean?.ringtoneConfig?.iLinkageCtrlEnable() == 1) {
                    binding.cardItemAudio.setCardValue(resources.getString(R.string.common_view_on_button))
                } else {
                    binding.cardItemAudio.setCardValue(resources.getString(R.string.common_view_off_full))
                }
            }
        }
        viewModel.wifiResult.observe(viewLifecycleOwner) {
            if (it) {
                val wifiSignal = GlobalAppManager.getInstance().editDevice?.commonBean?.getWiFiConfig(-1)?.wifiSignal
                // The signal mode maps to icons as follows: 0 gives icon_4, 1 gives icon_3, 2
                // gives icon_2, and anything else gives icon_1, including null when the device or
                // config is missing.
                val signalSchema = wifiSignal?.let { signal -> BC_UDID_BEAN.getSignalMode(signal) }
                val drawableId: Int = if (signalSchema == 0) {
                    R.drawable.setting_netword_wifiicon_4
                } else if (signalSchema == 1) {
                    R.drawable.setting_netword_wifiicon_3
                } else if (signalSchema == 2) {
                    R.drawable.setting_netword_wifiicon_2
                } else {
                    R.drawable.setting_netword_wifiicon_1
                }

                // The same Wi-Fi config is read again for its essid, which becomes the card's
                // value text.
                val value = GlobalAppManager.getInstance().editDevice?.commonBean?.getWiFiConfig(-1)?.essid()
                binding.cardItemNetwork.setCardValue(value)
                binding.cardItemNetwork.setRightNameLeftView(drawableId)
            }
            // This runs whether wifiResult is true or false, so the top card is always repainted
            // with live network info once the Wi-Fi load reports back.
            setTopCardInfo(true)
        }
        // The observer does nothing with the values; it only keeps loadData actively observed for
        // this view's lifecycle.
        viewModel.loadData.observe(viewLifecycleOwner, Observer {})
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            if (it) {
                // A successful delete finishes this activity and starts MainActivity; a false
                // result leaves the screen as it is.
                activity?.finish()
                startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }

    /**
     * The default false builds the top card without current network info. The builder's setters
     * are committed together by the final apply.
     */
    private fun setTopCardInfo(connected: Boolean = false) {
        val device = editDevice
        if (device == null) {
            BCLog.d(TAG, "setTopCardInfo, device is null")
            return
        }
        binding.remoteSettingTopCard.builder
            .setDeviceName(device.deviceName)
            .setDeviceType(device.model)
            .setImageUrl(device.productImageUrl)
            .setIsIpc(device.isIPCDevice)
            .setImagePlaceholder(device.productHolder)
            .setSupportNetType(supportNetType)
            .setCurrentNetInfo(if (connected) currentNetInfo else null)
            .apply()
    }

    /**
     * Called from onFragmentVisible, so every return to this screen resets the layout to the
     * hidden loading state in mode 0 and starts a fresh login and load. The push card text is set
     * immediately from the stored flag, without waiting for the load.
     */
    private fun initData() {
        binding.cardItemList.visibility = View.GONE
        binding.logoutDeviceButton.visibility = View.GONE
        binding.logoutDividerLine.visibility = View.GONE
        binding.resetNetworkLayout.visibility = View.GONE
        binding.errorPushLayout.visibility = View.GONE
        binding.errorShareLayout.visibility = View.GONE
        binding.loadingView.setMode(0)
        viewModel.loginDeviceAndLoadData()

        // The push card text and the error entry's selected state both come from dbInfo.isPushOn,
        // so they stay in step after each visibility change.
        if (editDevice?.dbInfo?.isPushOn == true) {
            binding.cardItemPushNotification.setCardValue(resources.getString(R.string.common_view_on_button))
            binding.errorPushLayout.isSelected = true
        } else {
            binding.cardItemPushNotification.setCardValue(resources.getString(R.string.common_view_off_full))
            binding.errorPushLayout.isSelected = false
        }
    }

    private fun initListen() {
        binding.navigationBar.setLeftClickListener {
            activity?.finish()
        }

        binding.remoteSettingTopCard.setOnClickListener {
            goToSubFragment(RmDeviceInfoFragment())
        }
        binding.cardItemAudio.setOnClickListener {
            goToSubFragment(LightAudioFragment())
        }
        binding.cardItemSensitivity.setOnClickListener {
            goToSubFragment(LightSensitivityFragment(), -1)
        }

        binding.cardItemPushNotification.setOnClickListener {
            goToSubFragment(PushHomeFragment())
        }
        // The network card is shown and made clickable only for Wi-Fi devices. This is decided
        // once while the listeners are wired, not on later reloads.
        if (editDevice != null && editDevice!!.isSupportWifi){
            binding.cardItemNetwork.visibility = View.VISIBLE
            binding.cardItemNetwork.setOnClickListener {
                goToSubFragment(NetworkStatsFragment())
            }
        }else {
            binding.cardItemNetwork.visibility = View.GONE
        }

        binding.cardItemEmail.setOnClickListener {
            jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Email)
        }
        binding.cardItemStatus.setOnClickListener {
            jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Light)
        }

        // The share card and errorShareLayout build the same ShareFragment, with the device UID
        // and the share title as arguments.
        binding.cardItemShare.setOnClickListener {
            val shareFragment = ShareFragment().apply {
                arguments = Bundle().apply {
                    putString("UID_TO_SHARE", editDevice?.deviceUid)
                    putString("FRAGMENT_TITLE", Utility.getResString(R.string.common_share_button))
                }
            }
            goToSubFragment(shareFragment)
        }
        // Both buttons open confirmation dialogs first; nothing changes until the positive button
        // is pressed.
        binding.lightDeleteButton.setOnClickListener { deleteDevice() }
        binding.logoutDeviceButton.setOnClickListener { logoutDevice() }
        binding.cardItemAdvance.setOnClickListener {
            goToSubFragment(AdvancedSettingFragment())
        }

        binding.resetNetworkLayout.setOnClickListener {
            InitLightActivity.open(context)
        }

        // The click acts on the loading view's current mode. Password error opens ReLoginActivity,
        // leaving silently when deviceUUid is null. Retry switches back to mode 0 and reloads.
        // Uninitialized starts the device init flow. Any other mode ignores the click.
        binding.loadingView.setOnClickListener {
            if (binding.loadingView.isPasswordErrorMode()) {
                // 密码错误，做跳转
                ReLoginActivity.open(context, editDevice.deviceUUid?:return@setOnClickListener, false)
            }else if (binding.loadingView.isRetryMode()) {
                // 重试模式
                binding.loadingView.setMode(0)
                viewModel.loginDeviceAndLoadData()
            } else if (binding.loadingView.isUninitializedMode()) {
                // 跳转初始化逻辑
                RouterLaunch.gotoInitDevice(context, editDevice?.deviceUUid)
            }
        }

        binding.errorShareLayout.setOnClickListener {
            val shareFragment = ShareFragment().apply {
                arguments = Bundle().apply {
                    putString("UID_TO_SHARE", editDevice?.deviceUid)
                    putString("FRAGMENT_TITLE", Utility.getResString(R.string.common_share_button))
                }
            }
            goToSubFragment(shareFragment)
        }

        // The selection is flipped and loading starts before the result is known. closePush and
        // openPush then restore the old selection if the device still reports its previous push
        // state.
        binding.errorPushLayout.setOnClickListener {
            if (binding.errorPushLayout.isSelected) {
                binding.errorPushLayout.startLoading()
                binding.errorPushLayout.isSelected = false
                // 关闭 push
                closePush()
            } else {
                binding.errorPushLayout.startLoading()
                binding.errorPushLayout.isSelected = true
                // 开启 push
                openPush()
            }
        }
    }

    /**
     * Runs on every visibility change, not just the first one, so data is reloaded each time the
     * screen comes back.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        this.initData()
    }

    private fun initView() {
        setTopCardInfo()
    }

    /**
     * Returns without navigating when there is no device, after logging the route.
     */
    private fun jumpToRnRemoteConfig(router: RouterAppPath.RemoteConfig.Router) {
        BCLog.d(TAG, "jumpToRnRemoteConfig() called with: router = $router")
        val device = editDevice
        if (device == null) {
            return
        }
        RnServiceImpl.jumpToRemoteConfig(router, device.deviceUUid)
    }

    /**
     * The context check comes first because requireContext throws when the fragment is detached.
     * The message changes when smart home is open.
     */
    private fun deleteDevice() {
        if (context == null) {
            return
        }

        if (editDevice == null) {
            BCLog.e(TAG, "editDevice is null !!!")
            return
        }
        BCDialogBuilder(requireContext(), Utility.getResColor(R.color.red_6))
            .setMessage(
                if (editDevice.isSmartHomeOpen) R.string.delete_device_stop_smarthome else R.string.devices_page_delete_dialog_message,
                Utility.getResColor(R.color.font_primary), true
            )
            .setPositiveButton(
                R.string.common_view_delete_button,
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    viewModel.deleteDevice()
                })
            .setNegativeButton(R.string.common_dialog_cancel_button, null)
            .create().show()
    }

    /**
     * Two tasks are posted to the device: the first removes the push token, and the second reads
     * isPushOn afterwards to decide the outcome. The UI changes go through UIHandler.post rather
     * than being made inside the device task.
     */
    private fun closePush() {
        if (editDevice == null) {
            BCLog.e(TAG, "editDevice is null !!!")
            return
        }
        editDevice.post {
            editDevice.HTTPRemovePushTokenFromServer(
                false,
                PushCloseReason.RemoteSettingToggle
            )
        }
        // If push still reads as on, a failure toast is shown and the selection is set back to
        // true. Otherwise the device is saved to the database before loading stops.
        editDevice.post {
            if (editDevice.isPushOn) {
                UIHandler.post {
                    Utility.showToast(R.string.common_operate_failed)
                    binding.errorPushLayout.stopLoading()
                    binding.errorPushLayout.isSelected = true
                }
            } else {
                GlobalAppManager.getInstance().updateDeviceInDB(editDevice)
                UIHandler.post {
                    binding.errorPushLayout.stopLoading()
                    binding.errorPushLayout.isSelected = false
                }
            }
        }
    }

    /**
     * Mirrors closePush: it posts the add-push request, then a check that treats push still being
     * off as failure.
     */
    private fun openPush() {
        if (editDevice == null) {
            BCLog.e(TAG, "editDevice is null !!!")
            return
        }
        editDevice.post { editDevice.remoteAddPushToServer() }

        editDevice.post {
            // On failure the selection is restored to false and a toast is shown. On success the
            // device is saved to the database and the selection stays true.
            if (!editDevice.isPushOn) {
                UIHandler.post {
                    Utility.showToast(R.string.common_operate_failed)

                    binding.errorPushLayout.stopLoading()
                    binding.errorPushLayout.isSelected = false
                }
            } else {
                GlobalAppManager.getInstance().updateDeviceInDB(editDevice)

                UIHandler.post {
                    binding.errorPushLayout.stopLoading()
                    binding.errorPushLayout.isSelected = true
                }
            }
        }
    }

    /**
     * After confirmation, logout closes the device asynchronously, resets the in-memory password
     * to the default and saves the device.
     */
    private fun logoutDevice() {
        BCDialogBuilder(context, Utility.getResColor(R.color.red_6))
            .setTitle(R.string.common_log_out)
            .setMessage(R.string.device_log_out_tip1)
            .setPositiveButton(R.string.common_log_out, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                editDevice.closeDeviceAsync()
                editDevice.password = editDevice.defaultPassword
                // The activity finishes only when the save returns true; otherwise a failure toast
                // is shown, an error is logged and the screen stays open.
                val modifyResult: Boolean = GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(editDevice)
                if (modifyResult) {
                    Utility.showToast(R.string.common_device_log_out_success)
                    activity?.finish()
                } else {
                    Utility.showToast(R.string.common_device_log_out_fail)
                    BCLog.e(TAG, "logoutDevice: modify device error")
                }
            })
            .setNegativeButton(R.string.common_dialog_cancel_button, null, true).create()
            .show()
    }

    /**
     * Types are listed in the fixed order WIRED, WIFI, SIM, and UNKNOWN is added only when none
     * apply. For example, a wired device with SIM support gives [WIRED, SIM], and a Wi-Fi-only
     * device gives [WIFI]. SIM counts when either the SDK reports a SIM module or isGoSeries is
     * true.
     */
    private val supportNetType: List<NetInfo.NetType>
        get() {
            val isSupportWifi = editDevice.isSupportWifi
            val isSupportWire = editDevice.dbInfo.isSupportWire
            val isSupport3g4g = editDevice.isSupportSimModuleFromSDK
                    || editDevice.songP2PType.isGoSeries

            val list: MutableList<NetInfo.NetType> = ArrayList()
            if (isSupportWire) list.add(NetInfo.NetType.WIRED)
            if (isSupportWifi) list.add(NetInfo.NetType.WIFI)
            if (isSupport3g4g) list.add(NetInfo.NetType.SIM)
            if (list.isEmpty()) list.add(NetInfo.NetType.UNKNOWN)
            return list
        }

    /**
     * Works in two stages: it first guesses the connection type from support flags, signal and
     * essid, then lets the device-reported network info override that guess when command 2386 has
     * succeeded before.
     */
    private val currentNetInfo: NetInfo
        get() {
            val isSupportWire = editDevice.dbInfo.isSupportWire
            val isSupportWifi = editDevice.isSupportWifi
            val isSupport3g4g = editDevice.isSupportSimModuleFromSDK
                    || editDevice.songP2PType.isGoSeries

            // Channel -1 is used for both device-level beans; the !! throws if either one has not
            // been loaded.
            val net_info_v30: BC_WIFI_SIGNAL_BEAN = editDevice.commonBean.getWifiSignal(-1)!!
            val wifi_info: BC_WIFI_CFG_BEAN = editDevice.commonBean.getWiFiConfig(-1)!!
            // 信号强度为100且支持有线时视为有线连接
            val hasWired = net_info_v30.getSignal() == 100 && isSupportWire
            // essid 为空表示 Wi-Fi 未连接
            val hasValidWifi = !TextUtils.isEmpty(wifi_info.essid())

            // 用来展示的类型 优先判断当前网络类型 才判断支持类型
            var type = NetInfo.NetType.UNKNOWN
            // Examples: a wired-capable device reporting signal 100 gives WIRED. A Wi-Fi device
            // with signal 60 and a non-empty essid gives WIFI. A Wi-Fi plus SIM device with an
            // empty essid gives SIM. A Wi-Fi-only device with an empty essid stays UNKNOWN.
            if (hasWired) {
                type = NetInfo.NetType.WIRED
            } else {
                // A wire-only device is shown as WIRED even when the signal is not 100.
                if (!isSupportWifi && !isSupport3g4g && isSupportWire) {
                    type = NetInfo.NetType.WIRED
                } else {
                    if (isSupportWifi && hasValidWifi) {
                        type = NetInfo.NetType.WIFI
                    } else if (isSupport3g4g) {
                        type = NetInfo.NetType.SIM
                    }
                }
            }

            // Both values stay 0 unless a branch below sets them, so wired connections reported by
            // the device always carry level 0 and mode 0.
            var signalLevel = 0
            var mode = 0
            // 2386: 获取设备实时网络信息的命令
            if (editDevice.cmdHistory.getHasSucceedHistory(2386)) {
                // 支持硬件带回，优先该接口
                val pInfo: BC_DEVICE_NET_INFO_BEAN = editDevice.deviceBean.deviceNetInfo
                // The device-reported netType replaces the guess: 0 gives WIRED, and 2 gives WIFI
                // with the device's Wi-Fi level and the config's protocol. Any other value gives
                // SIM with the SIM level and mode.
                when (pInfo.netType) {
                    0 -> {
                        type = NetInfo.NetType.WIRED
                    }
                    2 -> {
                        type = NetInfo.NetType.WIFI
                        signalLevel = pInfo.wifiSignLevel
                        mode = wifi_info.wifiProtocol
                    }
                    else -> {
                        type = NetInfo.NetType.SIM
                        signalLevel = pInfo.simSignLevel
                        mode = pInfo.simMode
                    }
                }
            } else {
                // Without that history, only a WIFI guess uses the Wi-Fi signal, converted through
                // getSignalMode. Every other guess, including WIRED and UNKNOWN, takes its level
                // and mode from the 3G/4G info's origin.
                val pInfo: BC_3G_4G_INFO_BEAN = editDevice.deviceBean.get3G4GInfo()
                if (type == NetInfo.NetType.WIFI) {
                    signalLevel = BC_UDID_BEAN.getSignalMode(net_info_v30.getSignal())
                    mode = wifi_info.wifiProtocol
                } else {
                    signalLevel = (pInfo.origin as BC_3G_4G_INFO).iSignalLevel
                    mode = (pInfo.origin as BC_3G_4G_INFO).eMode
                }
            }
            // Arguments go in the order type, mode, signal level.
            return NetInfo(
                type,
                mode,
                signalLevel
            )
        }
}
