/*
 * Shows a detail page for a repeater attached to a hub, with its device image, uplink signal,
 * connected-device count and extended Wi-Fi entry. initTask queues two requests, one for the
 * connected-device list and one for the AP config, on a MultiTaskUIHandler. success() then reads
 * the cached beans to fill the page, and failed() turns the device state into a hint and a toggle
 * action. The views must exist before loading starts: onCreateView inflates binding, then the
 * loading overlay. Two flags stop the signal timer and the connected-count listener from being
 * registered twice, and each flag is reset by its listener's end callback.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.android.bc.databinding.BaseLoadDeviceBinding
import com.android.bc.databinding.HomebaseRepeaterDetailMainBinding
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.iot.repeater.BaseRepeaterDetailFragment
import com.android.bc.iot.repeater.ext.registerConnectNum
import com.android.bc.iot.repeater.ext.registerSignalTimer
import com.android.bc.jna.BC_WIFI_SIGNAL
import com.android.bc.jna.BC_WLAN_STATION_INFO
import com.android.bc.remoteConfig.setting.homebase.RemoteSettingHubWifiFragment
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.convertToString
import com.bc.library.extension.getStringRes
import com.bc.library.router.RouterLaunch
import com.bc.library.util.MultiTaskUIHandler
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.extension.bean.Builder
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import com.bralerex.devices.extension.bean.freqType
import com.bralerex.devices.extension.bean.mode
import com.bralerex.devices.extension.bean.signalLevelForNetInfo
import com.android.bc.iot.repeater.helper.RepeaterExtWifiItemViewHelper

class HomebaseRepeaterDetailFragment : BaseRepeaterDetailFragment() {

    lateinit var binding: HomebaseRepeaterDetailMainBinding
    lateinit var loading: BaseLoadDeviceBinding

    override val TAG: String = "HUB_REPEATER"

    /**
     * Set true on registration and back to false only by the listener's end callback, so repeated
     * success() calls attach at most one connected-count listener at a time.
     */
    private var isRegisterConnectNum = false
    private var isRegisterWifiSignal = false
    /**
     * Placeholder shown in the signal text while loading and when the repeater mode is unknown.
     */
    val SIGNAL_NONE = "--"
    /**
     * Replaced in success() by the channel's repeater mode, or Ap when none is known; only
     * Repeater and Mesh start the live signal timer.
     */
    var currentType: RepeaterMode = RepeaterMode.Ap

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding has to exist before super.onCreateView, because getLoadingView inflates into
        // binding.flLoading; initViewAction then reads the lateinit loading, which is only
        // assigned in getLoadingView.
        binding = HomebaseRepeaterDetailMainBinding.inflate(layoutInflater, container, false)
        super.onCreateView(inflater, binding.svContent, savedInstanceState)
        initViewAction()
        return binding.root
    }

    fun initPage() {
        Glide.with(this).load(ServerImageUtil.getProductUrlFromChannel(channel))
            .placeholder(R.drawable.repeater_appearance_placeholder)
            .into(binding.ivDeviceImg)
        binding.tvMeshDesc.text =
            getStringRes(R.string.repeater_access_hub_wifi_is_consistent_with_hub_wifi)
    }

    override fun getLoadingView(): ViewBinding {
        loading = BaseLoadDeviceBinding.inflate(layoutInflater, binding.flLoading, true)
        return loading
    }

    private fun initViewAction() {
        binding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.navigationBar.setRightClickListener {
            // Returns early when either object is missing, so the !! calls below cannot throw.
            if (device == null || channel == null) return@setRightClickListener
            goToSubFragment(
                RepeaterWithHomeBaseSettingsFragment.newInstance(
                    device!!.deviceUUid, channel!!.channelId
                )
            )
        }
        loading.btnToggle.setOnClickListener {
            // TOGGLE.key is set in failed(), so the same button can retry, log in, start
            // initialization or open the offline help page.
            when (TOGGLE.key) {
                TOGGLE.KEY.RETRY -> retry()
                TOGGLE.KEY.LOGIN -> login()
                TOGGLE.KEY.INIT -> initialize()
                TOGGLE.KEY.NOT_ONLINE -> RouterLaunch.gotoBaseWebView(channel?.offlineHelpUrl)
                else -> {}
            }
        }
        binding.tvModifySignalSrc.setOnClickListener {
            // 进入修改信号源页面
            goToSubFragment(
                RemoteSettingHubWifiFragment.newInstance(
                    device!!.deviceUUid
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // success() returns at once when device is null, so a late callback after destroy leaves
        // the views alone.
        device = null
    }

    /**
     * Puts every status widget back into its loading look: spinner visible, hint hidden, signal
     * "--" with the loss icon, and a device count of 0.
     */
    override fun onLoad() {
        super.onLoad()
        binding.ivDeviceImgBG.isSelected = false
        binding.tvDeviceName.text = channel?.name
        loading.animationView.visibility = View.VISIBLE
        loading.tvLoadingText.visibility = View.VISIBLE
        loading.animationView.playAnimation()
        loading.hintContainer.visibility = View.GONE
        binding.tvSignalIntensity.text = SIGNAL_NONE//设置信号加载状态
        binding.tvSignalSuffix.visibility = View.GONE
        binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_network_loss)
        binding.ivConnectNumLogo.setImageResource(R.drawable.rpt_home_device_loss)//设置连接设备加载状态
        binding.tvConnectNum.text = getString(R.string.device_group_amount, 0)
    }

    override fun success() {
        if (device == null) return
        loading.animationView.cancelAnimation()
        binding.ivDeviceImgBG.isSelected = true
        binding.tvSignalSuffix.visibility = View.VISIBLE
        binding.ivConnectNumLogo.setImageResource(R.drawable.rpt_home_device)


        val apCfg = device?.deviceBean?.getApCfg()
        // The band the repeater's extended Wi-Fi takes its input from decides which band's AP SSID
        // and key become the mesh credentials. For example, Freq5G reads apInfo5G, a missing value
        // becomes "", and Unknown gives two empty strings.
        val freqType = channel?.channelBean?.getRepeaterExtWifiCfg()?.origin?.wifiInput?.freqType ?: FreqType.Unknown
        var (ssid, psd) = when (freqType) {
            FreqType.Freq24G -> {
                val ssid = apCfg?.origin?.apInfo24G()?.ssid?.convertToString()?:""
                val psw = apCfg?.origin?.apInfo24G()?.key?.convertToString()?:""
                Pair(ssid, psw)
            }
            FreqType.Freq5G ->{
                val ssid = apCfg?.origin?.apInfo5G()?.ssid?.convertToString()?:""
                val psw = apCfg?.origin?.apInfo5G()?.key?.convertToString()?:""
                Pair(ssid, psw)
            }
            FreqType.Unknown -> {
                Pair("", "")
            }
        }

        // The helper adds the extended Wi-Fi item under extWifiItemContainer with the derived mesh
        // name and password, and the band label comes from the input's iFreq.
        channel?.channelBean?.getRepeaterExtWifiCfg()?.let {
            RepeaterExtWifiItemViewHelper.addView(
                it,
                inflater = layoutInflater,
                parent = binding.extWifiItemContainer,
                meshName = ssid,
                meshPassword = psd
            )
            binding.tvHubWifiBrand.text = Builder.getWifiBand(it.origin.wifiInput.iFreq)
        }


        // The !! throws if no signal bean is cached for this channel; the type falls back to 1
        // when channel is null.
        val wifiSignalResult = device!!.commonBean.getWifiSignal(mCmdChannelId, channel?.type ?: 1)!!
        currentType = channel?.channelBean?.repeaterExtWifiCfg?.origin?.mode?: RepeaterMode.Ap
        // ChangeBounds animates size and position changes inside the signal card caused by the
        // visibility switches below.
        val transition: Transition = ChangeBounds()
        TransitionManager.beginDelayedTransition(binding.cvWifiSignalContainer, transition)
        // Mesh first sets the strongest icon, then refreshWifiSignal replaces it whenever the
        // level is 0–3. Ap is shown as wired with no suffix, and a null mode keeps the "--"
        // placeholder and the loss icon.
        when(channel?.channelBean?.repeaterExtWifiCfg?.origin?.mode) {
            RepeaterMode.Mesh->{
                binding.tvSignalSuffix.visibility = View.VISIBLE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_4)
                refreshWifiSignal(wifiSignalResult.origin)
            }
            RepeaterMode.Repeater->{
                binding.tvSignalSuffix.visibility = View.VISIBLE
                refreshWifiSignal(wifiSignalResult.origin)
            }
            RepeaterMode.Ap->{
                binding.tvSignalSuffix.visibility = View.GONE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wired)
                binding.tvSignalIntensity.text = getStringRes(R.string.common_wired)
            }
            else -> {
                binding.tvSignalSuffix.visibility = View.GONE
                binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_network_loss)
                binding.tvSignalIntensity.text = SIGNAL_NONE
            }
        }
        // Only wireless uplinks have a live signal, so the periodic signal query is skipped in Ap
        // mode.
        if (currentType == RepeaterMode.Repeater || currentType == RepeaterMode.Mesh) {
            registerWifiSignalTimer()//获取实时信号
        }
        registerConnectNum()//获取连接设备数量


        // True when the selected band's enableWifi equals 1, and Unknown counts as enabled. For
        // example, Freq24G with enableWifi 0 gives false, so the openHubWifi prompt shows and the
        // extended Wi-Fi block hides.
        val isEnableEth = when(freqType){
            FreqType.Freq24G -> {
                apCfg?.origin?.apInfo24G()?.enableWifi == 1
            }
            FreqType.Freq5G -> {
                apCfg?.origin?.apInfo5G()?.enableWifi == 1
            }
            FreqType.Unknown -> {
                true
            }
        }

        binding.openHubWifi.visibility = if (isEnableEth.not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.flExtWifi.visibility = if (isEnableEth){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    /**
     * The type argument is 0 when mCmdChannelId is -1, otherwise the channel type or 1. Each tick
     * redraws the signal, and the end callback clears the flag so a later success() can register
     * again.
     */
    private fun registerWifiSignalTimer(){
        if (!isRegisterWifiSignal) {
            isRegisterWifiSignal = true
            device?.let {
                it.registerSignalTimer(binding.root, mCmdChannelId, if (mCmdChannelId == -1) 0 else channel?.type ?: 1, { wifiSignal, timer ->
                    refreshWifiSignal(wifiSignal)
                },{
                    isRegisterWifiSignal = false
                })
            }
        }
    }

    /**
     * The update callback does nothing once the fragment has no context, so a late update does not
     * touch a detached view.
     */
    private fun registerConnectNum(){
        if (!isRegisterConnectNum) {
            isRegisterConnectNum = true
            channel?.let {
                it.registerConnectNum(binding.root, { stationList3and5Gwifi, _ ->
                    if (context == null) return@registerConnectNum
                    refreshConnectDevice(stationList3and5Gwifi)
                }, {
                    isRegisterConnectNum = false
                })
            }
        }
    }

    /**
     * The text shows the raw iSignal value, and the icon maps level 0 to the strongest bars and 3
     * to the weakest. Any other level leaves the current icon unchanged.
     */
    private fun refreshWifiSignal(wifiSignalInfo: BC_WIFI_SIGNAL) {
        //设置信号强度
        binding.tvSignalIntensity.text = wifiSignalInfo.iSignal.toString()
        when(wifiSignalInfo.signalLevelForNetInfo) {
                0 -> binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_4)
                1 -> binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_3)
                2 -> binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_2)
                3 -> binding.ivWifiSignalIntensity.setImageResource(R.drawable.rpt_home_wifi_1)
        }
    }

    private fun refreshConnectDevice(info: BC_WLAN_STATION_INFO) {
        // Stations on both bands are added, so 3 on 2.4G and 2 on 5G show as 5.
        val count = info.stationList24G.iStationNum + info.stationList5G.iStationNum
        binding.tvConnectNum.text = getString(R.string.device_group_amount, count)
    }

    /**
     * Stops and hides the spinner and shows the hint area. The device state then decides the hint
     * text and what the toggle button does.
     */
    override fun failed() {
        loading.animationView.cancelAnimation()
        loading.animationView.visibility = View.GONE
        loading.tvLoadingText.visibility = View.GONE
        loading.hintContainer.visibility = View.VISIBLE
        when (getDeviceState()) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> {
                loading.tvHint.text = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.stateString
                TOGGLE.key = TOGGLE.KEY.NOT_ONLINE
                loading.btnToggle.setText(R.string.common_view_help)
            }

            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                // The device opened but still needs its setup wizard, so the button offers
                // initialization instead of a retry.
                if (device!!.isShowSetupWizard) {
                    TOGGLE.key = TOGGLE.KEY.INIT
                    loading.tvHint.text = BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.stateString
                    loading.btnToggle.setText(R.string.live_page_devices_auto_added_go_initialize)
                } else {
                    retry = true
                    TOGGLE.key = TOGGLE.KEY.RETRY
                    loading.tvHint.setText(R.string.common_connectionFailed)
                }
            }

            BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                // A failed login with the factory default password counts as never logged in, not
                // as a wrong password; both cases offer the login button.
                if (device!!.password == device!!.defaultPassword) {
                    loading.tvHint.setText(R.string.common_device_not_login)
                } else {
                    loading.tvHint.text = BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.stateString
                }
                TOGGLE.key = TOGGLE.KEY.LOGIN
                loading.btnToggle.setText(R.string.common_login_account_button)
            }

            else -> {
                retry = true
                TOGGLE.key = TOGGLE.KEY.RETRY
                loading.tvHint.setText(R.string.common_connectionFailed)
            }

        }
        // Any retry state shows the retry label
        if (TOGGLE.key == TOGGLE.KEY.RETRY) {
            loading.btnToggle.setText(R.string.common_dialog_retry_button)
        }
    }


    /**
     * initPage runs here so the image and mesh text are set when the tasks are queued. Each task
     * reports success through BC_RSP_CODE.SUCCEED on the command's return value, and -1 is used
     * when channel or device is null.
     */
    override fun initTask(h: MultiTaskUIHandler) {
        super.initTask(h)
        initPage()
        h.addTask(2485, channel) {
            BC_RSP_CODE.SUCCEED(channel?.remoterRepeaterConnectedDEviceList() ?: -1)
        }
        h.addTask(
            2401,
            device,
            object : MultiTaskUIHandler.IMultiTaskAction {
                override fun start(): Boolean {
                    return BC_RSP_CODE.SUCCEED(device?.remoteGetApCfg() ?: -1)
                }
            })
    }

}
