/*
 * Lets the user switch a repeater's signal source between Repeater and Ap mode and save the
 * choice. When loading finishes, success() copies the channel's expand-wifi config into remoteData
 * and clones it into newData. The mode rows and the dual-integration view then edit currentMode
 * and newData, and checkEnable() decides whether the save button is enabled. Saving runs
 * repeaterViewModel.modifyExpandWifi with getModifyData, and the collected modifyState drives the
 * progress bar, the toast and the return to the previous page. initView() reads loading, which is
 * assigned only in getLoadingView().
 */
package com.android.bc.iot.repeater.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.bc.bean.channel.BC_EXPAND_WIFI_CFG_BEAN
import com.android.bc.databinding.BaseLoadDeviceBinding
import com.android.bc.databinding.RepeaterConfigSignalSrcMainBinding
import com.android.bc.iot.repeater.BaseRepeaterDetailFragment
import com.android.bc.iot.repeater.ext.currentMode
import com.android.bc.iot.repeater.ext.init
import com.android.bc.iot.repeater.state.GOTO_STATE
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.clone
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.currentMode
import com.bralerex.devices.extension.bean.freqType
import com.bralerex.devices.extension.bean.keyStr
import com.bralerex.devices.extension.bean.ssidStr
import com.bralerex.devices.extension.bean.hasSourceWifi
import com.bralerex.devices.extension.bean.isConfiguredExpandWifi
import com.bralerex.devices.extension.bean.isDualFrequency
import com.bralerex.devices.extension.bean.isEqualForSourcePage
import com.bralerex.devices.extension.bean.countryCodeStr
import com.bralerex.devices.extension.bean.setWifiOut
import kotlinx.coroutines.launch

class RepeaterModifySignalSourceFragment : BaseRepeaterDetailFragment() {

    lateinit var binding: RepeaterConfigSignalSrcMainBinding

    lateinit var loading: BaseLoadDeviceBinding

    /**
     * Config as read in success(), and null before that. While it is null, a save tap does nothing
     * because the let block is skipped.
     */
    var remoteData: BC_EXPAND_WIFI_CFG_BEAN? = null

    /**
     * Only ever GOTO_SOURCE_PAGE here, so the configuration link always goes to the same target.
     */
    private var gotoState: GOTO_STATE = GOTO_STATE.GOTO_SOURCE_PAGE

    /**
     * Dual-frequency state as loaded. newDualFrequency follows the dual-integration view, and
     * checkEnable compares the two only in Ap mode.
     */
    private var isDualFrequency = false
    private var newDualFrequency = false

    /**
     * Mode chosen on screen. It starts as Repeater, is replaced by the loaded mode in success(),
     * and its ordinal is written to iMode.
     */
    var currentMode: RepeaterMode = RepeaterMode.Repeater

    val repeaterViewModel: RepeaterExpandWifiViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RepeaterConfigSignalSrcMainBinding.inflate(
            layoutInflater,
            container,
            false,
        )
        // The base fragment gets clContent as its container, not the fragment's container, so its
        // own views go inside this layout.
        super.onCreateView(inflater, binding.clContent, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        binding.extWifiLayout.divider.visibility = View.GONE
        // The first lambda handles back and the second handles save.
        binding.bcNavigationBar.showEditMode({
            backToLastFragment()
        }) {
            remoteData?.origin?.let {
                // Switching to Ap is refused unless the device's reported wifi signal mode
                // (_currentType) is already Ap. In that case a non-cancelable dialog only explains
                // the cable problem.
                if (currentMode == RepeaterMode.Ap
                    && _currentType() != RepeaterMode.Ap
                ) {
                    BCDialog.Builder(requireContext())
                        .setContent(getStringRes(R.string.repeater_cable_not_connected_please_check))
                        .addButton(
                            BCDialog.ButtonEntry(
                                getStringRes(R.string.common_i_got_it_button),
                                color = getColorRes(R.color.b_6),
                                onClickListener = {
                                    it.dismiss()
                                },
                            ),
                        ).build().apply {
                            setCancelable(false)
                        }.show()
                } else if (currentMode == RepeaterMode.Repeater && !it.hasSourceWifi()) {
                    // Note: repeater mode must have source wifi
                    Utility.showToast(getString(R.string.common_operate_failed))
                } else if (binding.rdiRepeaterDualIntegration.checkCfgEnable()) {
                    // The view model hands a config in as the receiver, and getModifyData fills in
                    // its mode and outputs before it is sent.
                    repeaterViewModel.modifyExpandWifi {
                        getModifyData(this)
                    }
                }
            }
        }
        binding.gotoConfigSignal.setOnClickListener {
            // An empty string is passed when there is no editDevice.
            gotoState.goto(this, editDevice?.deviceUUid ?: "")
        }
        binding.rlRepeaterWifiMode.setOnClickListener {
            // The mode rows only change currentMode and the check marks. refresh() then recomputes
            // the visible cards and the save state.
            currentMode = RepeaterMode.Repeater
            binding.ivWifiSignalSelected.visibility = View.VISIBLE
            binding.ivApSignalSelected.visibility = View.GONE
            refresh()
        }
        binding.rlRepeaterApMode.setOnClickListener {
            currentMode = RepeaterMode.Ap
            binding.ivWifiSignalSelected.visibility = View.GONE
            binding.ivApSignalSelected.visibility = View.VISIBLE
            refresh()
        }
        binding.tvModifySignalSrc.setOnClickListener {
            goToSubFragment(
                RepeaterSelectSignalSourceFragment.newInstance(
                    editDevice?.deviceUUid ?: "",
                ),
            )
        }
        loading.loadingDataView.setRetryListener {
            retry()
        }
        binding.tvInfo1.setText(R.string.repeater_signal_source_go_configuration_title)
        binding.tvInfo2.setText(R.string.repeater_signal_source_go_configuration_des)
        binding.extWifiLayout.init()
        binding.rdiRepeaterDualIntegration.setSameSuperWifiPsDualVisibility(false)
        // Save stays disabled until a mode change or a dual-integration edit runs checkEnable().
        binding.bcNavigationBar.setRightTextViewEnable(false)
        listenerDualIntegrationChange()
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeaterViewModel.modifyState.collect { state ->
                BCLog.d(TAG, "observePageData modifyState update: $state")
                when (state) {
                    RepeaterExpandWifiViewModel.ModifyState.Loading -> {
                        modifyLoading()
                    }
                    RepeaterExpandWifiViewModel.ModifyState.Failed -> {
                        modifyFailed()
                    }
                    else -> {
                        modifySuccess()
                    }
                }
            }
        }
    }

    private fun modifySuccess() {
        binding.bcNavigationBar.stopProgress()
        binding.bcNavigationBar.setTitleButtonsEnable(true)
        Utility.showToast(getString(R.string.common_setting_info_succeed))
        backToLastFragment()
    }

    /**
     * The title buttons are disabled so that save cannot be tapped again while a request is in
     * flight.
     */
    private fun modifyLoading() {
        binding.bcNavigationBar.showProgress()
        binding.bcNavigationBar.setTitleButtonsEnable(false)
    }

    private fun modifyFailed() {
        binding.bcNavigationBar.stopProgress()
        binding.bcNavigationBar.setTitleButtonsEnable(true)
        Utility.showToast(getString(R.string.common_operate_failed))
    }

    /**
     * Only Ap mode writes wifi outputs, each stamped with the user's country code. In Repeater
     * mode only iMode is changed on the receiver.
     */
    private fun getModifyData(it: BC_EXPAND_WIFI_CFG) {
        it.iMode = currentMode.ordinal
        if (currentMode == RepeaterMode.Ap) {
            val dualFrequency = binding.rdiRepeaterDualIntegration.getCfg()
            dualFrequency.forEach { bean ->
                bean.countryCodeStr = Utility.getUserCountry()
            }
            it.setWifiOut(dualFrequency)
        }
    }

    override fun getLoadingView(): ViewBinding {
        // The loading view is attached inside flContent and shows loadingStyle2 instead of
        // loadingStyle1.
        loading = BaseLoadDeviceBinding.inflate(layoutInflater, binding.flContent, true)
        loading.loadingStyle1.visibility = View.GONE
        loading.loadingStyle2.visibility = View.VISIBLE
        return loading
    }

    override fun success() {
        loading.loadingDataView.loadSuccess()
        // If the channel has no config, an empty bean is used, so the !! on the next lines rely on
        // remoteData being set here.
        remoteData = channel?.channelBean?.repeaterExtWifiCfg ?: BC_EXPAND_WIFI_CFG_BEAN()
        // newData is a clone, so edits leave remoteData.origin unchanged. hasChange() compares
        // newData against that original.
        newData = remoteData!!.origin.clone()!!
        isDualFrequency = remoteData!!.origin.isDualFrequency()
        newDualFrequency = isDualFrequency
        remoteData?.origin?.let { data ->
            currentMode = data.currentMode()
            binding.rdiRepeaterDualIntegration.data = remoteData?.origin
            val hasExtWifi = data.hasSourceWifi()
            if (hasExtWifi) {
                // The band label is hidden when the input's frequency type is Unknown.
                binding.extWifiLayout.tvWifiBrand.visibility =
                    if (data.wifiInput.freqType == FreqType.Unknown) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                binding.extWifiLayout.tvWifiBrand.text = data.wifiInput.freqType.freqTitle
                binding.extWifiLayout.edtName.text = data.wifiInput.ssidStr
                binding.extWifiLayout.edtPassword.text = data.wifiInput.keyStr
            }
            // Repeater mode shows either the source-wifi card or the "none" placeholder. Ap mode
            // hides both and shows the dual-integration view only if expand wifi is not yet
            // configured.
            if (currentMode == RepeaterMode.Repeater) {
                binding.ivWifiSignalSelected.visibility = View.VISIBLE
                binding.ivApSignalSelected.visibility = View.GONE
                binding.rdiRepeaterDualIntegration.visibility = View.GONE
                if (hasExtWifi) {
                    binding.noneWifiSignal.visibility = View.GONE
                    binding.cvExtWifiInfo.visibility = View.VISIBLE
                } else {
                    binding.cvExtWifiInfo.visibility = View.GONE
                    binding.noneWifiSignal.visibility = View.VISIBLE
                }
            } else {
                binding.ivWifiSignalSelected.visibility = View.GONE
                binding.ivApSignalSelected.visibility = View.VISIBLE
                binding.cvExtWifiInfo.visibility = View.GONE
                binding.noneWifiSignal.visibility = View.GONE
                binding.rdiRepeaterDualIntegration.visibility =
                    if (data.isConfiguredExpandWifi()) View.GONE else View.VISIBLE
            }
        }
    }

    @Suppress("LongMethod")
    fun refresh() {
        remoteData?.origin?.let {
            if (currentMode == RepeaterMode.Repeater) {
                binding.rdiRepeaterDualIntegration.visibility = View.GONE
                val hasExtWifi = it.hasSourceWifi()
                if (hasExtWifi) {
                    binding.noneWifiSignal.visibility = View.GONE
                    binding.cvExtWifiInfo.visibility = View.VISIBLE
                } else {
                    binding.cvExtWifiInfo.visibility = View.GONE
                    binding.noneWifiSignal.visibility = View.VISIBLE
                }
            } else {
                binding.cvExtWifiInfo.visibility = View.GONE
                binding.noneWifiSignal.visibility = View.GONE
                binding.rdiRepeaterDualIntegration.visibility =
                    if (it.isConfiguredExpandWifi()) View.GONE else View.VISIBLE
            }
        }
        newData.iMode = currentMode.ordinal
        checkEnable()
    }

    override fun failed() {
        loading.loadingDataView.setLoadFailedState(R.string.common_connectionFailed)
    }

    /**
     * newData points back at the shared empty placeholder until success() installs a fresh clone.
     */
    override fun onLoad() {
        super.onLoad()
        newData = emptyData
        loading.loadingDataView.startLoadingNow()
    }

    /**
     * Falls back to Repeater when any link in the chain is null.
     */
    fun _currentType(): RepeaterMode = device?.commonBean?.getWifiSignal(-1)?.origin?.currentMode()
        ?: RepeaterMode.Repeater

    private val emptyData = BC_EXPAND_WIFI_CFG()

    private var newData: BC_EXPAND_WIFI_CFG = emptyData

    private fun listenerDualIntegrationChange() {
        binding.rdiRepeaterDualIntegration.onChange {
            // Each edit in the dual-integration view copies its full output list into newData and
            // rechecks whether save is enabled.
            newData.wifiOutput = binding.rdiRepeaterDualIntegration.getCfg().toTypedArray()
            checkEnable()
        }
    }

    /**
     * True only when origin exists and isEqualForSourcePage reports a difference for the current
     * mode. A missing origin counts as no change.
     */
    private fun hasChange() = !(remoteData?.origin?.let {
        it.isEqualForSourcePage(newData, currentMode)
    } ?: true)

    /**
     * Checks run in order. First, Repeater mode without source wifi disables save. Next, save is
     * disabled when nothing changed, unless the mode is Ap and the dual-frequency flag differs
     * from the loaded one. Otherwise save is enabled. For example, in Ap mode with equal configs
     * but dual frequency toggled from false to true, save becomes enabled.
     */
    private fun checkEnable() {
        newDualFrequency = binding.rdiRepeaterDualIntegration.isDualFrequency()
        if (currentMode == RepeaterMode.Repeater
            && (remoteData == null || remoteData?.origin?.hasSourceWifi() != true)
        ) {
            binding.bcNavigationBar.setRightTextViewEnable(false)
        } else if (
            !hasChange()
            && (newDualFrequency == isDualFrequency || currentMode != RepeaterMode.Ap)
        ) {
            binding.bcNavigationBar.setRightTextViewEnable(false)
        } else {
            binding.bcNavigationBar.setRightTextViewEnable(true)
        }
    }

    companion object {
        /**
         * Stores the device uuid and channel id in the arguments under the keys "device_uuid" and
         * "channel_id".
         */
        fun newInstance(
            deviceUUid: String,
            channelId: Int,
        ) = RepeaterModifySignalSourceFragment().apply {
            arguments = Bundle().apply {
                putString("device_uuid", deviceUUid)
                putInt("channel_id", channelId)
            }
        }
    }
}
