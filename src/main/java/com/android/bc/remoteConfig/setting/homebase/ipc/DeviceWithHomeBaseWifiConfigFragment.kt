/*
 * A settings screen shows which Wi-Fi network a device reaches through its home base and lets the
 * user sync or switch it. The base class drives loading and hands each SimplePageViewState from
 * the view model to updatePageData, which changes views only in the Success state. It picks the
 * SSID text, signal icon, switch label and band controls from the WifiState. Taps start
 * tryConnectToWifi, whose progress arrives on connectResult. observePageData maps that to a
 * loading dialog, a toast or a band-preference dialog whose choice goes back to connectToWifi.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.android.bc.bean.device.BC_UDID_BEAN
import com.android.bc.databinding.FragmentDeviceWithHomeBaseWifiConfigBinding
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseWifiConfigViewModel.PageState
import com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseWifiConfigViewModel.SyncState
import com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseWifiConfigViewModel.WifiState
import com.android.bc.util.Utility
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bc.library.extension.observeInFragment

class DeviceWithHomeBaseWifiConfigFragment : BaseRemoteLoadFragment<SimplePageViewState<PageState>>() {
    companion object {
        /**
         * Packs the device id and channel into the arguments bundle so they survive fragment
         * recreation.
         */
        fun newInstance(deviceUUid: String, channelId: Int): DeviceWithHomeBaseWifiConfigFragment {
            return DeviceWithHomeBaseWifiConfigFragment().apply {
                arguments = Bundle().apply {
                    putString("device_uuid", deviceUUid)
                    putInt("channel_id", channelId)
                }
            }
        }
    }

    override val pageBinding: FragmentDeviceWithHomeBaseWifiConfigBinding by lazy {
        FragmentDeviceWithHomeBaseWifiConfigBinding.inflate(LayoutInflater.from(context))
    }
    override val viewModel: DeviceWithHomeBaseWifiConfigViewModel by viewModels()

    /**
     * Null if the fragment has no context on first access; lazy keeps that null, so every later
     * show or dismiss call does nothing.
     */
    private val loading: LoadingDialog? by lazy { context?.let { LoadingDialog(it) } }

    /**
     * Dismisses any open dialog so none outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        loading?.dismiss()
        wifiPrefDialog?.dismiss()
    }

    override fun initPage() {
        pageBinding.tvTip.text = getString(
            R.string.wifi_switch_wifi_waiting_tip,
            getString(R.string.common_homebase_name)
        )
        pageBinding.tvConnect.setOnClickListener {
            viewModel.tryConnectToWifi()
        }
        // The band card and the connect button start the same sync; the states below show at most
        // one of them.
        pageBinding.itemType.setOnClickListener {
            viewModel.tryConnectToWifi()
        }
        pageBinding.tvSwitch.setOnClickListener {
            // Opens the network list for the same device and channel held by the view model.
            goToSubFragment(DeviceWithHomeBaseWifiListFragment.newInstance(viewModel.deviceUUID, viewModel.channelId))
        }
        pageBinding.tvConnect.text = getString(R.string.wifi_config_page_wifi_sync_homehub, getString(R.string.common_homebase_name))
    }

    override val title: String get() = getString(R.string.wifi_config_page_titile)

    override fun updatePageData(data: SimplePageViewState<PageState>) {
        if (data.state == State.Success) {
            data.data?.let { pageState ->
                pageBinding.tvWifi.text = pageState.currentWifiInfo?.ssid?.takeIf { it.isNotEmpty() } ?: getString(R.string.common_Disconnected)
                val hasWifiInfo = pageState.currentWifiInfo?.ssid?.isNotEmpty() ?: false
                // Signal falls back to 0 when there is no Wi-Fi info; the icon is hidden in that
                // case anyway.
                pageBinding.ivWifi.setImageResource(BC_UDID_BEAN.getSignalStrengthIcon(pageState.currentWifiInfo?.signal ?: 0, false))
                pageBinding.ivWifi.visible(hasWifiInfo)
                // The label reads as switching away when a network is joined, and as picking
                // another network otherwise.
                pageBinding.tvSwitch.setText(
                    if (hasWifiInfo) R.string.homebase_ipc_switch_another_network
                    else R.string.wifi_config_page_network_list_other
                )
                // For example, NONE shows only the connect button, WIFI_2_4_G_ONLY hides both
                // controls, and WIFI_5G shows the card with the 5G-only text.
                when (pageState.state) {
                    WifiState.NONE -> {
                        pageBinding.itemType.invisible()
                        pageBinding.tvConnect.visible()
                    }

                    WifiState.WIFI_2_4_G_ONLY -> {
                        pageBinding.itemType.invisible()
                        pageBinding.tvConnect.invisible()
                    }

                    else -> {
                        // Every state other than WIFI_2_4_G and WIFI_5G in this branch shows the
                        // auto text.
                        pageBinding.itemType.setCardValue(
                            when (pageState.state) {
                                WifiState.WIFI_2_4_G -> getString(R.string.common_only_2_4g_wifi)
                                WifiState.WIFI_5G -> getString(R.string.common_only_5g_wifi)
                                else -> getString(R.string.common_view_auto)
                            }
                        )
                        pageBinding.itemType.visible()
                        pageBinding.tvConnect.invisible()
                    }
                }
            }

        }
    }

    override fun observePageData() {
        super.observePageData()
        // Each branch dismisses the loading dialog except Syncing, which shows it; any state not
        // listed falls to the else branch and only closes it.
        viewModel.connectResult.observeInFragment(this) {
            when (it) {
                SyncState.Syncing -> {
                    loading?.show()
                }

                SyncState.Failed -> {
                    loading?.dismiss()
                    Utility.showToast(R.string.common_connectionFailed)
                }

                is SyncState.SelectPref -> {
                    loading?.dismiss()
                    showWifiPrefDialog(it.list)
                }

                else -> {
                    loading?.dismiss()
                }
            }
        }
    }

    /**
     * Replaced on every show, so onDestroy dismisses only the most recent dialog.
     */
    private var wifiPrefDialog: RemoteDialog? = null

    private fun showWifiPrefDialog(list: ArrayList<RemoteDialog.DialogAdapter.DialogModel>) {
        wifiPrefDialog = RemoteDialog.Builder(requireContext())
            .setTitle(getString(R.string.wifi_channel_prefer_title))
            .setRecyclerViewAdapter(list) {
                // Passes the mTag of the tapped row to connectToWifi.
                viewModel.connectToWifi(it.mTag)
            }
            .create()
        wifiPrefDialog?.show()
    }

}
