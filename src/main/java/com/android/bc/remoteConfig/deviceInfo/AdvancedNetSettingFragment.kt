/*
 * Shows a device's advanced network protocol settings (RTMP, HTTP, HTTPS, RTSP, ONVIF) as switch
 * cards with an optional port sub-item. When a successful NetInfo load arrives, each card is bound
 * from its ProtocolInfo. Switch taps become enable requests on the view model, and modifyState
 * results update the matching card's loading, switch and sub-item. Tapping a port opens
 * NetPortEditFragment and sets needUpdate, so the data is reloaded once when this page becomes
 * visible again.
 */
package com.android.bc.remoteConfig.deviceInfo

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentAdvancedNetSettingBinding
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.remoteConfig.deviceInfo.AdvancedNetSettingViewModel.ModifyEnableState
import com.android.bc.remoteConfig.deviceInfo.AdvancedNetSettingViewModel.NetInfo
import com.android.bc.remoteConfig.deviceInfo.AdvancedNetSettingViewModel.ProtocolInfo
import com.android.bc.remoteConfig.setting.homebase.ipc.BaseRemoteLoadFragment
import com.android.bc.view.CardItemSwitchWithSubContentView
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.isNotNull
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.ProtocolType
import kotlinx.coroutines.launch

class AdvancedNetSettingFragment : BaseRemoteLoadFragment<SimplePageViewState<NetInfo>>() {
    /**
     * Set only when the port editor is opened and cleared in onFragmentVisible, so each trip to
     * the editor triggers one reload.
     */
    private var needUpdate = false
    override val pageBinding: FragmentAdvancedNetSettingBinding by lazy {
        FragmentAdvancedNetSettingBinding.inflate(LayoutInflater.from(context))
    }

    override val viewModel: AdvancedNetSettingViewModel by viewModels()


    companion object {
        private const val TAG = "AdvancedNetSettingFragment"

        // The UUID is stored under "device_uuid" in the arguments, where the view model reads the
        // device from.
        fun newInstance(deviceUUid: String): AdvancedNetSettingFragment {
            val instance = AdvancedNetSettingFragment()
            val bundle = Bundle()
            bundle.putString("device_uuid", deviceUUid)
            instance.arguments = bundle
            return instance
        }
    }

    override fun initPage() {

    }

    override fun onFragmentVisible() {
        if (needUpdate) {
            BCLog.d(TAG, "onFragmentVisible: update data")
            needUpdate = false
            initData()
        }
    }

    /**
     * Each modify state carries the protocol type it belongs to, so it is routed to that card
     * before its variant is handled.
     */
    override fun observePageData() {
        super.observePageData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.modifyState.collect {
                val itemView = getItemViewWithType(it.type)
                when (it) {
                    is ModifyEnableState.Loading -> {
                        itemView.showLoading(true)
                    }
                    is ModifyEnableState.Failed -> {
                        itemView.showLoading(false)
                        BCToast.showToast(requireContext(), R.string.common_operate_failed)
                    }
                    is ModifyEnableState.Success -> {
                        itemView.showLoading(false)
                        itemView.switch(it.enable)
                        itemView.showSubItem(it.showSub)
                        // Turning RTSP off hides ONVIF right away. Turning it on shows ONVIF only
                        // if the device supports it, matching the rule applied in updateNetInfo.
                        if (it.type == ProtocolType.RTSP) {
                            pageBinding.itemOnvif.isVisible = it.enable && viewModel.isSupportONVIF()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a successful state that carries non-null data updates the cards. Loading, failed and
     * empty results leave them as they are.
     */
    override fun updatePageData(data: SimplePageViewState<NetInfo>) {
        val info = data.data
        when (data.state) {
            is State.Success -> {
                if (info != null) {
                    updateNetInfo(info)
                }
            }
            else -> {
            }
        }
    }

    override val title: String get() {
        return getString(R.string.remote_config_page_advanced_label)
    }

    /**
     * The when is used as a value, so it must cover every ProtocolType; a new type fails to
     * compile until it gets a card here.
     */
    private fun getItemViewWithType(type: ProtocolType): CardItemSwitchWithSubContentView {
        return when (type) {
            ProtocolType.HTTP -> pageBinding.itemHttp
            ProtocolType.HTTPS -> pageBinding.itemHttps
            ProtocolType.ONVIF -> pageBinding.itemOnvif
            ProtocolType.RTMP -> pageBinding.itemRtmp
            ProtocolType.RTSP -> pageBinding.itemRtsp
        }
    }
    
    private fun getTipContentWithType(type: ProtocolType): String {
        return when (type) {
            ProtocolType.HTTP -> getString(R.string.common_http_open_tips)
            // Unlike the other tips, this string is formatted with a fixed name argument.
            ProtocolType.HTTPS -> getString(R.string.common_https_open_tips, "Bralerex")
            ProtocolType.ONVIF -> getString(R.string.common_onvif_open_tips)
            ProtocolType.RTMP -> getString(R.string.common_rtmp_open_tips)
            ProtocolType.RTSP -> getString(R.string.common_rtsp_open_tips)
        }
    }

    /**
     * Cards are bound one per protocol; a null entry in NetInfo hides its card.
     */
    private fun updateNetInfo(data: NetInfo) {
        BCLog.d(TAG, "updateNetInfo() called with: data = $data")
        with(pageBinding) {
            setItemInfo(ProtocolType.RTMP, itemRtmp, data.rtmp)
            setItemInfo(ProtocolType.HTTP, itemHttp, data.http)
            setItemInfo(ProtocolType.HTTPS, itemHttps, data.https)
            setItemInfo(ProtocolType.RTSP, itemRtsp, data.rtsp)
            setItemInfo(ProtocolType.ONVIF, itemOnvif, data.onvif)
            // ONVIF is only shown while RTSP is enabled or cannot be switched
            itemOnvif.isVisible = isNotNull(data.onvif) && (data.rtsp?.enable == true || data.rtsp?.supportEnable == false) 
        }
    }
    
    private fun setItemInfo(type: ProtocolType, itemView: CardItemSwitchWithSubContentView, info: ProtocolInfo?) {
        BCLog.d(TAG, "setItemInfo() called with: type = $type, itemView = $itemView, info = $info")
        // A null info hides the card and skips all binding, so its listeners keep whatever was set
        // before.
        itemView.isVisible = isNotNull(info)
        if (info != null) {
            itemView.setView {
                this.ivSwitch.visible(info.supportEnable)
                this.ivSwitch.isSelected = info.enable
                // The port row shows only when the port is supported and either the protocol
                // cannot be toggled or it is on. For example, supportPort=true,
                // supportEnable=true, enable=false hides the row, while supportEnable=false shows
                // it whatever enable is.
                groupSubItem.isVisible = info.supportPort && (!info.supportEnable || info.enable)
                this.tvSubValue.text = info.port.toString()
            }
            // The card does not flip its own switch or sub-item. They change only when a Success
            // state is handled in observePageData.
            itemView.setAutoSwitchButton(false)
            itemView.setAutoSwitchShowSubItem(false)
            itemView.setOnSwitchListener {
                modifySwitchWithType(type, it)
            }
            itemView.setSubItemClickListener {
                // The port captured when the card was last bound is passed as the starting value
                // for the editor.
                modifyValueWithType(type, info.port)
            }
        }
    }

    /**
     * A reported value of false opens a confirmation dialog with the type's tip, and only OK sends
     * an enable request. A value of true sends a disable request at once. Cancel sends nothing.
     */
    private fun modifySwitchWithType(type: ProtocolType, enable: Boolean) {
        BCLog.d(TAG, "modifySwitchWithType() called with: type = $type, enable = $enable")
        if (!enable)
            BCDialog.Builder(requireContext(), getString(R.string.config_views_no_available_devices_dialog_title))
                    .setContent(getTipContentWithType(type))
                    .addButton{
                        text = getString(R.string.common_dialog_cancel_button)
                    }
                    .addButton{
                        text = getString(R.string.common_dialog_ok_button)
                        isBold = true
                        setOnClickListener { dialog ->
                            dialog.dismiss()
                            viewModel.modifyEnable(type, true)
                        }
                    }
                    .build()
                    .show()
        else 
            viewModel.modifyEnable(type, false)
    }

    private fun modifyValueWithType(type: ProtocolType, value: Int) {
        BCLog.d(TAG, "modifyValueWithType() called with: type = $type, value = $value")
        // Set before navigating so that the edited port is reloaded when this page is shown again.
        needUpdate = true
        goToSubFragment(NetPortEditFragment.newInstance(viewModel.deviceUUID, type, value))
    }
}
