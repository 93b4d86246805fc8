/*
 * Loads the hub's access-point config and fills the repeater's signal-source form with the hub
 * SSID and key for the band the repeater's Wi-Fi input uses. If the hub's Wi-Fi on that band is
 * off, it shows an open-hub-Wi-Fi entry in place of the form. The device task 2401 fetches the AP
 * config; the base class then calls success() or failed(). A separate flow from the view model
 * drives a loading dialog, result toasts and going back. The nested Action type maps each user
 * choice to opening hub Wi-Fi settings or switching the hub band.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.bc.bean.channel.BC_EXPAND_WIFI_CFG_BEAN
import com.android.bc.databinding.BaseLoadDeviceBinding
import com.android.bc.databinding.HomebaseRepeaterConfigSignalSrcMainBinding
import com.android.bc.iot.repeater.BaseRepeaterDetailFragment
import com.android.bc.iot.repeater.ext.init
import com.android.bc.iot.repeater.settings.RepeaterExpandWifiViewModel
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.remoteConfig.setting.homebase.RemoteSettingHubWifiFragment
import com.android.bc.util.Utility
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.clone
import com.bc.library.extension.convertToString
import com.bc.library.extension.getStringRes
import com.bc.library.util.MultiTaskUIHandler
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.apInfo24G
import com.bralerex.devices.extension.bean.apInfo5G
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.freqType
import com.bralerex.devices.extension.bean.isDualFrequency
import kotlinx.coroutines.launch

class HomebaseRepeaterModifySignalSourceFragment : BaseRepeaterDetailFragment() {

    lateinit var binding: HomebaseRepeaterConfigSignalSrcMainBinding

    lateinit var loading: BaseLoadDeviceBinding

    /**
     * Set in success() from the channel's repeater config, or a new empty bean when the channel
     * has none.
     */
    var remoteData: BC_EXPAND_WIFI_CFG_BEAN? = null
    private var isDualFrequency: Boolean = false

    val repeaterViewModel: RepeaterExpandWifiViewModel by viewModels()

    /**
     * Starts equal to isDualFrequency after each successful load.
     */
    private var newDualFrequency = false
    private val emptyData = BC_EXPAND_WIFI_CFG()
    /**
     * onLoad points this back at the shared emptyData instance; success() replaces it with the
     * result of clone() on the loaded config.
     */
    private var newData = emptyData

    companion object {

        /**
         * The bundle carries the device UUID and channel id under the keys "device_uuid" and
         * "channel_id".
         */
        fun newInstance(deviceUUid: String, channelId: Int): HomebaseRepeaterModifySignalSourceFragment {
            return HomebaseRepeaterModifySignalSourceFragment().apply {
                arguments = bundleOf("device_uuid" to deviceUUid, "channel_id" to channelId)
            }
        }
    }

    /**
     * Lazy, so requireContext() runs only on the first show or dismiss, once the fragment is
     * attached.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before super.onCreateView, which gets clContent as its container,
        // and before getLoadingView, which inflates into flContent.
        binding = HomebaseRepeaterConfigSignalSrcMainBinding.inflate(layoutInflater, container, false)
        super.onCreateView(inflater, binding.clContent, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        binding.extWifiLayout.divider.visibility = View.GONE
        binding.bcNavigationBar.showLeftIconOnly(true)
        binding.bcNavigationBar.setLeftClickListener {
            backToLastFragment()
        }

        // loading is lateinit and is set only in getLoadingView, so that call must have run before
        // this line.
        loading.loadingDataView.setRetryListener { retry() }
        binding.extWifiLayout.init()
        binding.bcNavigationBar.setRightTextViewEnable(false)
        binding.tvRepeaterBottomHint.text = getStringRes(R.string.repeater_access_hub_wifi_is_consistent_with_hub_wifi)

        // Collection is tied to the view lifecycle and stops with the view; any state other than
        // these four is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            repeaterViewModel.modifyHubState.collect {
                    if (it == RepeaterExpandWifiViewModel.ModifyHubState.Loading) {
                        modifyLoading()
                        return@collect
                    }

                    if (it == RepeaterExpandWifiViewModel.ModifyHubState.Failed) {
                        modifyFailed()
                        return@collect
                    }

                    if (it == RepeaterExpandWifiViewModel.ModifyHubState.FailedWifiClosed) {
                        modifyFailedWifiClosed()
                        return@collect
                    }

                    if (it == RepeaterExpandWifiViewModel.ModifyHubState.Success) {
                        modifySuccess()
                        return@collect
                    }
            }
        }
    }

    /**
     * Re-enables the title buttons that modifyLoading disabled, then leaves the page.
     */
    fun modifySuccess() {
        loadingDialog.dismiss()
        binding.bcNavigationBar.setTitleButtonsEnable(true)
        Utility.showToast(getString(R.string.common_setting_info_succeed))
        backToLastFragment()
    }

    fun modifyLoading() {
        loadingDialog.show()
        binding.bcNavigationBar.setTitleButtonsEnable(false)
    }

    /**
     * The dialog closes and the buttons are re-enabled, but the page stays open so the user can
     * act on the prompt.
     */
    fun modifyFailedWifiClosed() {
        loadingDialog.dismiss()
        binding.bcNavigationBar.setTitleButtonsEnable(true)
        Utility.showToast(getString(R.string.home_hub_wifi_is_turned_off_prompt))
    }

    fun modifyFailed() {
        loadingDialog.dismiss()
        binding.bcNavigationBar.setTitleButtonsEnable(true)
        Utility.showToast(getString(R.string.common_operate_failed))
    }

    override fun getLoadingView(): ViewBinding {
        // Passing true attaches the loading view to flContent immediately; only the second loading
        // style is shown.
        loading = BaseLoadDeviceBinding.inflate(layoutInflater, binding.flContent, true)
        loading.loadingStyle1.visibility = View.GONE
        loading.loadingStyle2.visibility = View.VISIBLE
        return loading
    }

    override fun success() {
        loading.loadingDataView.loadSuccess()

        // Holds the AP config fetched by task 2401 in initTask.
        val bcApCfg = device?.deviceBean?.apCfg

        remoteData = channel?.channelBean?.repeaterExtWifiCfg ?: BC_EXPAND_WIFI_CFG_BEAN()
        // The !! on remoteData cannot fail, because it was just assigned a non-null value; the
        // clone() result is asserted non-null.
        newData = remoteData!!.origin.clone()!!
        isDualFrequency = remoteData!!.origin.isDualFrequency()
        newDualFrequency = isDualFrequency
        remoteData?.origin?.let { it ->

            binding.extWifiLayout.tvWifiBrand.visibility = View.VISIBLE
            val freqType = it.wifiInput.freqType
            binding.extWifiLayout.tvWifiBrand.text = freqType.freqTitle
            // The repeater's input band picks which hub AP supplies the name and password. For
            // example, Freq5G reads apInfo5G(); a missing AP config or entry gives empty strings,
            // and Unknown always gives an empty pair.
            val (ssid, key) =
                when (freqType) {
                    FreqType.Freq24G -> {
                        ((bcApCfg?.origin?.apInfo24G()?.ssid?.convertToString() ?: "") to (bcApCfg?.origin?.apInfo24G()?.key?.convertToString() ?: ""))
                    }
                    FreqType.Freq5G -> {
                        ((bcApCfg?.origin?.apInfo5G()?.ssid?.convertToString() ?: "") to (bcApCfg?.origin?.apInfo5G()?.key?.convertToString() ?: ""))
                    }
                    FreqType.Unknown -> "" to ""
                }
            binding.extWifiLayout.edtName.setText(ssid)
            binding.extWifiLayout.edtPassword.setText(key)
        }

        // The hub's Wi-Fi on the repeater's band must be on; otherwise offer to open the hub Wi-Fi settings
        val freqType = (remoteData?.origin?.wifiInput?.freqType ?: FreqType.Unknown)
        // Only an enableWifi value of 1 counts as on, so a missing AP config on a known band
        // counts as off. Unknown counts as on, so the form is shown.
        val hubWifiEnable =
            when (freqType) {
                FreqType.Freq24G -> bcApCfg?.origin?.apInfo24G()?.enableWifi == 1
                FreqType.Freq5G -> bcApCfg?.origin?.apInfo5G()?.enableWifi == 1
                FreqType.Unknown -> true
            }
        // Exactly one of the open-hub-Wi-Fi entry and the edit form is visible.
        binding.openHubWifi.visibility = if (hubWifiEnable.not()) View.VISIBLE else View.GONE
        binding.extWifiLayout.root.visibility = if (hubWifiEnable) View.VISIBLE else View.GONE
    }

    override fun failed() {
        loading.loadingDataView.setLoadFailedState(R.string.common_connectionFailed)
    }

    override fun onLoad() {
        super.onLoad()
        // Clears the previous working copy before a reload, so stale edits do not outlive a new
        // fetch.
        newData = emptyData
        loading.loadingDataView.startLoadingNow()
    }

    override fun initTask(h: MultiTaskUIHandler) {
        super.initTask(h)
        // The task reports success only when remoteGetApCfg returns the succeed code; a null
        // device yields -1, which the task treats as failure.
        h.addTask(2401, device, object : MultiTaskUIHandler.IMultiTaskAction {
            override fun start(): Boolean {
                return BC_RSP_CODE.SUCCEED(device?.remoteGetApCfg() ?: -1)
            }
        })
    }

    sealed class Action {
        object OPRNHUBWIFI: Action()
        object SWITCHTO24G: Action()
        object SWITCHTO5G: Action()

        /**
         * Declared as a fragment extension inside the sealed class, so it is callable only with a
         * fragment receiver in scope. SWITCHTO24G passes false to switchHubWifi and SWITCHTO5G
         * passes true.
         */
        suspend fun HomebaseRepeaterModifySignalSourceFragment.action(ac: Action) {
            if (ac == OPRNHUBWIFI) {
                goToSubFragment(RemoteSettingHubWifiFragment.newInstance(repeaterViewModel.deviceUUID))
            } else if (ac == SWITCHTO24G) {
                repeaterViewModel.switchHubWifi(false)
            } else if (ac == SWITCHTO5G) {
                repeaterViewModel.switchHubWifi(true)
            }
        }
    }

    /**
     * Defaults to opening the hub Wi-Fi settings.
     */
    private var buttonAction: Action = Action.OPRNHUBWIFI
}
