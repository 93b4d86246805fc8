/*
 * Shows a repeater's detail screen: its picture and name, its uplink (Wi-Fi strength, wired, or
 * none), and how many client stations are connected, under a loading and failure overlay. The base
 * fragment drives the load cycle: onLoad resets every field to a placeholder, success fills them
 * from the channel's expand-Wi-Fi config and the device's Wi-Fi signal, and failed turns the
 * overlay into a hint with one action button. success registers a signal timer and a
 * connection-count listener, each guarded by a flag that its onDetach callback clears. The
 * button's action is picked in failed through the shared DeviceLoadBCFragment.TOGGLE.key and read
 * back on click.
 */
package com.android.bc.iot.repeater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.android.bc.component.DeviceLoadBCFragment
import com.android.bc.databinding.BaseLoadDeviceBinding
import com.android.bc.databinding.RepeaterDetailMainBinding
import com.android.bc.global.RnServiceImpl
import com.android.bc.iot.repeater.ext.currentMode
import com.android.bc.iot.repeater.ext.registerConnectNum
import com.android.bc.iot.repeater.ext.registerSignalTimer
import com.android.bc.iot.repeater.settings.RepeaterConnectWifiManageFragment
import com.android.bc.iot.repeater.settings.RepeaterSettingFragment
import com.android.bc.iot.repeater.state.GOTO_STATE
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.jna.BC_WLAN_STATION_INFO
import com.android.bc.remoteConfig.setting.NetInfo
import com.bc.library.base.AppConfig
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.getStringRes
import com.bc.library.router.RouterLaunch
import com.bc.library.util.MultiTaskUIHandler
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.signalLevelForNetInfo
import com.bralerex.devices.extension.bean.hasSourceWifi
import com.bralerex.devices.extension.bean.isConfiguredExpandWifi
import com.bralerex.devices.extension.bean.mode
import com.android.bc.iot.repeater.helper.RepeaterExtWifiItemViewHelper

class RepeaterDetailFragment : BaseRepeaterDetailFragment() {

    override val TAG = "Repeater"
    lateinit var binding: RepeaterDetailMainBinding

    /**
     * Set once registerConnectNum has registered its listener and cleared by that listener's
     * onDetach callback, so a repeated success does not register a second one.
     */
    private var isRegisterConnectNum = false
    /**
     * Guards registerWifiSignalTimer the same way; its onDetach callback clears it.
     */
    private var isRegisterWifiSignal = false
    /**
     * Decides where the "go configure" button leads; checkExpandWifiAndSource overwrites it
     * whenever it shows the prompt.
     */
    private var gotoState = GOTO_STATE.GOTO_SOURCE_PAGE
    /**
     * Placeholder text shown in place of a signal value whenever there is none to show.
     */
    val SIGNAL_NONE = "--"
    /**
     * Derived from the repeater mode: Repeater maps to WIFI, Ap to WIRED, and anything else to
     * UNKNOWN.
     */
    var currentType = NetInfo.NetType.UNKNOWN

    /**
     * Assigned in getLoadingView; initViewAction and the load callbacks read it, so it must be set
     * before initViewAction runs.
     */
    lateinit var loading: BaseLoadDeviceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned before the base call and before initViewAction, both of which reach
        // views through it.
        binding =
            RepeaterDetailMainBinding.inflate(layoutInflater, container, false)
        // The base fragment gets the scroll content as its container, not the outer root.
        super.onCreateView(inflater, binding.svContent, savedInstanceState)
        initViewAction()
        return binding.root
    }

    fun initPage() {
        // The placeholder drawable is shown until the appearance image URL for the current device
        // loads.
        Glide.with(this)
            .load(device?.run { RepeaterExtWifiItemViewHelper.getDeviceAppearanceImageUrl(this) })
            .placeholder(R.drawable.repeater_appearance_placeholder)
            .into(binding.ivDeviceImg)
    }

    override fun getLoadingView(): ViewBinding {
        // Inflated straight into flLoading and attached there, and kept in loading so the load
        // callbacks can show and hide its parts.
        loading =
            BaseLoadDeviceBinding.inflate(
                layoutInflater,
                binding.flLoading,
                true
            )
        return loading
    }

    private fun initViewAction() {
        //左上角返回
        binding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.cvExtWifiManage.setOnClickListener {
            // Falls back to an empty UUID when device is null.
            goToSubFragment(
                RepeaterConnectWifiManageFragment.newInstance(
                    device?.deviceUUid ?: ""
                )
            )
        }
        binding.navigationBar.setRightClickListener {
            // The rnTest flag routes the settings button to the remote settings screen instead of
            // the native RepeaterSettingFragment.
            if (AppConfig.rnTest) {
                RnServiceImpl.jumpToRemoteSetting(device?.deviceUUid ?: "")
            } else {
                //右上角设置按钮
                goToSubFragment(
                    RepeaterSettingFragment(),
                    this.device,
                    channel
                )
            }
        }
        //未配置界面点击时执行跳转逻辑
        binding.noneSignal.binding.gotoConfigSignal.setOnClickListener {
            // gotoState reflects the last prompt shown, either the expand-Wi-Fi page or the source
            // page.
            gotoState.goto(this, device?.deviceUUid ?: "")
        }

        loading.btnToggle.setOnClickListener {
            // The key is a shared value set in failed, so the button runs whatever action the last
            // failure chose.
            when (DeviceLoadBCFragment.TOGGLE.key) {
                //重新尝试连接
                DeviceLoadBCFragment.TOGGLE.KEY.RETRY -> {
                    retry()
                }
                // 重新登录
                DeviceLoadBCFragment.TOGGLE.KEY.LOGIN -> {
                    login()
                }
                // 设备需要初始化
                DeviceLoadBCFragment.TOGGLE.KEY.INIT -> {
                    initialize()
                }
                DeviceLoadBCFragment.TOGGLE.KEY.NOT_ONLINE -> {
                    //查看帮助
                    RouterLaunch.gotoBaseWebView(
                        channel?.offlineHelpUrl
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the device reference when the fragment is destroyed.
        device = null
    }

    override fun onLoad() {
        super.onLoad()
        // Resets to the not-loaded look: unselected background, "--" signal, loss icons and a
        // count of 0, then shows the loading animation.
        binding.ivDeviceImgBG.isSelected = false
        binding.tvDeviceName.text = device?.name
        loading.animationView.visibility = View.VISIBLE
        loading.tvLoadingText.visibility = View.VISIBLE
        loading.animationView.playAnimation()
        binding.noneSignal.visibility = View.GONE
        loading.hintContainer.visibility = View.GONE
        binding.tvSignalIntensity.text = SIGNAL_NONE
        binding.tvSignalSuffix.visibility = View.GONE
        binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_network_loss)
        binding.ivConnectNumLogo.setImageResource(R.drawable.rpt_home_device_loss)
        binding.tvConnectNum.text = getString(R.string.device_group_amount, 0)
    }

    override fun success() {
        // With no device the method returns right away, leaving the animation and placeholders as
        // onLoad set them.
        device ?: return
        loading.animationView.cancelAnimation()
        binding.ivDeviceImgBG.isSelected = true
        binding.tvSignalSuffix.visibility = View.VISIBLE
        binding.ivConnectNumLogo.setImageResource(R.drawable.rpt_home_device)
        // Only a configured expand Wi-Fi adds an item view; both branches then call
        // checkExpandWifiAndSource to show or hide the configuration prompt.
        channel?.channelBean?.repeaterExtWifiCfg?.apply {
            if (origin.isConfiguredExpandWifi()) {
                RepeaterExtWifiItemViewHelper.addView(
                    this,
                    inflater = layoutInflater,
                    parent = binding.extWifiItemContainer
                )
                checkExpandWifiAndSource(origin)
            } else {
                checkExpandWifiAndSource(origin)
            }
        }
        val info = device!!.commonBean.getWifiSignal(-1)!!
        // For example, a signal whose current mode is Ap gives WIRED, so the card shows the wired
        // text and icon and hides the suffix.
        currentType = when (info.origin.currentMode()) {
            RepeaterMode.Repeater -> NetInfo.NetType.WIFI
            RepeaterMode.Ap -> NetInfo.NetType.WIRED
            else -> NetInfo.NetType.UNKNOWN
        }

        // Animates the signal card's bounds as the text and suffix visibility change below.
        TransitionManager.beginDelayedTransition(
            binding.cvWifiSignalContainer,
            ChangeBounds()
        )
        when (currentType) {
            NetInfo.NetType.WIFI -> {
                binding.tvSignalSuffix.visibility = View.VISIBLE
                refreshWifiSignal(info.origin)
            }
            NetInfo.NetType.WIRED -> {
                binding.tvSignalIntensity.text = getStringRes(R.string.common_wired)
                binding.tvSignalSuffix.visibility = View.GONE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wired)
            }
            else -> {
                binding.tvSignalIntensity.text = SIGNAL_NONE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_network_loss)
                binding.tvSignalSuffix.visibility = View.GONE
            }
        }
        // Both registrations are no-ops if already active; onConnectTypeChange then recomputes
        // currentType from the stored signal.
        registerWifiSignalTimer()
        registerConnectNum()
        onConnectTypeChange()
    }

    /**
     * Three outcomes: no expand Wi-Fi shows the extend-Wi-Fi prompt, Repeater mode without a
     * source Wi-Fi shows the source prompt, otherwise the content is shown and the prompt hidden.
     */
    private fun checkExpandWifiAndSource(d: BC_EXPAND_WIFI_CFG) {
        if (!d.isConfiguredExpandWifi()) {
            binding.noneSignal.visibility = View.VISIBLE
            binding.svContent.visibility = View.GONE
            // Makes the prompt's button open the expand-Wi-Fi page.
            gotoState = GOTO_STATE.GOTO_EXPAND_WIFI_PAGE
            binding.noneSignal.setTitle(
                R.string.repeater_no_configure_extend_wifi_title,
                R.string.repeater_no_configure_extend_wifi_des
            )
        } else if (d.mode == RepeaterMode.Repeater && !d.hasSourceWifi()) {
            // Only Repeater mode takes its signal from a source Wi-Fi; an Ap repeater is wired.
            binding.noneSignal.visibility = View.VISIBLE
            binding.svContent.visibility = View.GONE
            // Makes the prompt's button open the source page.
            gotoState = GOTO_STATE.GOTO_SOURCE_PAGE
            binding.noneSignal.setTitle(
                R.string.repeater_signal_source_go_configuration_title,
                R.string.repeater_signal_source_go_configuration_des
            )
        } else {
            binding.noneSignal.visibility = View.GONE
            binding.svContent.visibility = View.VISIBLE
        }
    }

    private fun registerWifiSignalTimer() {
        if (isRegisterWifiSignal) {
            return
        }
        // The flag is set before registering, so a call that arrives during registration returns
        // early.
        isRegisterWifiSignal = true
        device?.let {
            it.registerSignalTimer(
                binding.root,
                mCmdChannelId,
                if (mCmdChannelId != -1) {
                    channel?.type ?: 0
                } else {
                    0
                },
                callback = { signal, _ ->
                    if (currentType.ordinal != signal.currentMode().ordinal) {
                        onConnectTypeChange()
                    }
                    if (currentType == NetInfo.NetType.WIFI) {
                        refreshWifiSignal(signal)
                    }
                }, onDetach = {
                    isRegisterWifiSignal = false
                })
        }
    }

    private fun registerConnectNum() {
        if (isRegisterConnectNum) {
            return
        }
        isRegisterConnectNum = true
        channel?.apply {
            registerConnectNum(
                binding.root,
                callback = { info, _ ->
                    context?.apply { refreshConnectDevice(info) }
                },
                onDetach = {
                    isRegisterConnectNum = false
                }
            )
        }
    }

    /**
     * 类型切换
     */
    private fun onConnectTypeChange() {
        // Uses the same mode mapping as success; the WIFI branch only reveals the suffix and
        // leaves text and icon to refreshWifiSignal.
        val info = device!!.commonBean.getWifiSignal(-1)!!
        currentType = when (info.origin.currentMode()) {
            RepeaterMode.Repeater -> NetInfo.NetType.WIFI
            RepeaterMode.Ap -> NetInfo.NetType.WIRED
            else -> NetInfo.NetType.UNKNOWN
        }
        when (currentType) {
            NetInfo.NetType.WIFI -> {
                binding.tvSignalSuffix.visibility = View.VISIBLE
            }
            NetInfo.NetType.WIRED -> {
                binding.tvSignalIntensity.text = getString(R.string.common_wired)
                binding.tvSignalSuffix.visibility = View.GONE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wired)
            }
            else -> {
                binding.tvSignalIntensity.text = SIGNAL_NONE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_network_loss)
                binding.tvSignalSuffix.visibility = View.GONE
            }
        }
    }

    private fun refreshWifiSignal(wifiSignalInfo: BC_WIFI_SIGNAL) {
        // Shows the raw iSignal number; the suffix view next to it stays as set elsewhere.
        binding.tvSignalIntensity.text = wifiSignalInfo.iSignal.toString()
        // Level 0 gets the fullest icon (wifi_4) and 3 the emptiest (wifi_1); any other level
        // leaves the current icon as it is.
        when (wifiSignalInfo.signalLevelForNetInfo) {
            0 -> {
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_4)
            }
            1 -> {
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_3)
            }
            2 -> {
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_2)
            }
            3 -> {
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_1)
            }
        }
    }

    private fun refreshConnectDevice(info: BC_WLAN_STATION_INFO) {
        // Total clients across both bands, for example 3 stations on 2.4G plus 2 on 5G shows 5.
        binding.tvConnectNum.text =
            getString(
                R.string.device_group_amount,
                (info.stationList24G.iStationNum + info.stationList5G.iStationNum)
            )
    }

    override fun failed() {
        // Stops and hides the loading animation and reveals the hint container with its button.
        loading.animationView.cancelAnimation()
        loading.animationView.visibility = View.GONE
        loading.tvLoadingText.visibility = View.GONE
        loading.hintContainer.visibility = View.VISIBLE
        // Each state sets the hint text, the shared toggle key and the button label.
        when (getDeviceState()) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> {
                //设备处于离线状态
                loading.tvHint.text = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.stateString
                //执行的操作应该是查看帮助
                DeviceLoadBCFragment.TOGGLE.key = DeviceLoadBCFragment.TOGGLE.KEY.NOT_ONLINE
                loading.btnToggle.setText(R.string.common_view_help)
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                // An open device that still needs its setup wizard is sent to initialization
                // instead of retry.
                if (device!!.isShowSetupWizard) {
                    //设备处在初始化状态
                    //执行初始化操作
                    DeviceLoadBCFragment.TOGGLE.key = DeviceLoadBCFragment.TOGGLE.KEY.INIT
                    //提示，设备需要初始化
                    loading.tvHint.text = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.stateString
                    loading.btnToggle.setText(R.string.live_page_devices_auto_added_go_initialize)
                } else {
                    retry = true
                    DeviceLoadBCFragment.TOGGLE.key = DeviceLoadBCFragment.TOGGLE.KEY.RETRY
                    loading.tvHint.setText(R.string.common_connectionFailed)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                // Shows a different hint when the stored password equals the device's default one;
                // both cases lead to login.
                if (device!!.password == device!!.defaultPassword) {
                    //密码为默认密码
                    loading.tvHint.setText(R.string.common_device_not_login)
                } else {
                    loading.tvHint.text = BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.stateString
                }
                //执行跳转至login界面
                DeviceLoadBCFragment.TOGGLE.key = DeviceLoadBCFragment.TOGGLE.KEY.LOGIN
                loading.btnToggle.setText(R.string.common_login_account_button)
            }
            else -> {
                retry = true
                DeviceLoadBCFragment.TOGGLE.key = DeviceLoadBCFragment.TOGGLE.KEY.RETRY
                loading.tvHint.setText(R.string.common_connectionFailed)
            }
        }
        // The retry label is set once here, covering both branches that chose RETRY.
        if (DeviceLoadBCFragment.TOGGLE.key == DeviceLoadBCFragment.TOGGLE.KEY.RETRY)
            loading.btnToggle.setText(R.string.common_dialog_retry_button)
    }

    override fun initTask(h: MultiTaskUIHandler) {
        super.initTask(h)

        // Loads the device image each time tasks are initialized.
        this.initPage()

        // The task reports SUCCEED carrying the result of the connected-device list request, or -1
        // when there is no channel.
        h.addTask(2485, channel) {
            BC_RSP_CODE.SUCCEED(
                channel?.remoterRepeaterConnectedDEviceList() ?: -1
            )
        }
    }

}
