/*
 * Shows the screen in the home base binding flow where the user picks the Wi-Fi network the device
 * should join. The choice is either one of the hub's own networks or another network from the scan
 * list. loadData asks the view model for the hub list, and observeViewState reacts to its CmdState
 * streams by switching between loading, failed and content views, and between the disabled,
 * opening and list panels. Picking a row passes the ssid, password and country code to the view
 * model, except encrypted scanned networks, which first go to a password screen. The view model's
 * scan loop resumes while the fragment is visible, pauses while hidden and is canceled when the
 * view is destroyed.
 */
package com.android.bc.deviceconfig.homebase

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.android.bc.databinding.FragmentDeviceWifiSelectSetupBinding
import com.android.bc.deviceconfig.bluetoothConfig.BCBluetoothManager
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel.WifiConnectType
import com.android.bc.deviceconfig.homebase.BindHomeBaseViewModel.WifiItem
import com.android.bc.deviceconfig.homebase.dialog.WifiTipHelpPopupWindow
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.divider
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.linearLayout
import com.bc.library.extension.neverOverScroll
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcu.bralerex.R
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.getInitSignalRes
import com.android.bc.R as BcR
import com.bc.library.R as LibraryR

class DeviceWifiSelectSetupFragment : BaseBindHomeBaseFragment<FragmentDeviceWifiSelectSetupBinding>() {

    /**
     * Both lists use the same adapter type: hubAdapter is filled from hubWifiList or
     * enableHubWifiState, and otherAdapter from hubIpcWifiList.
     */
    private val hubAdapter by lazy { WifiSelectAdapter() }
    private val otherAdapter by lazy { WifiSelectAdapter() }

    /**
     * Being lazy, this is built once, on first access; if the context is null at that moment it
     * stays null, and help taps then do nothing.
     */
    private val tipPopup by lazy {
        context?.let { WifiTipHelpPopupWindow(it) }
    }

    /**
     * Cancels the scan loop here because the visibility hooks below only pause and resume it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tipPopup?.dismiss()
        mViewModel.cancelScanLoop()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Restarts scanning each time the fragment becomes visible; it is paused again in
        // onFragmentInVisible.
        mViewModel.resumeScanLoop()
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        mViewModel.pauseScanLoop()
    }

    override fun onBackPressed(): Boolean {
        // In Bluetooth mode, back is always consumed: Exit pops two pages and disconnects
        // Bluetooth, and Continue only closes the dialog. With no context it still returns true
        // but shows nothing. Other modes use the default handling.
        if (mViewModel.wifiConnectType.value == WifiConnectType.Bluetooth) {
            context?.let { context ->
                BCDialog.Builder(context, getString(R.string.add_device_quit_interception_reconnect_bluetooth_dialog))
                    .setButtonOrientation(Orientation.Horizontal)
                    .addButton(
                        BCDialog.ButtonEntry(
                            getString(R.string.common_dialog_exit),
                            onClickListener = {
                                it.dismiss()
                                backPage(2)
                                BCBluetoothManager.disconnect()
                            }
                        )
                    )
                    .addButton(
                        BCDialog.ButtonEntry(
                            getString(R.string.common_continue),
                            isCancelButton = true,
                            onClickListener = {
                                it.dismiss()
                            }
                        )
                    )
                    .setCanceledOnTouchOutside(false)
                    .build()
                    .show()
            }
            return true
        }
        return super.onBackPressed()
    }

    override fun loadData() {
        // Results arrive through the hubWifiList observer, not as a return value.
        mViewModel.getHubWifiList()
    }

    override fun initView() {
        // Routes the nav bar through onBackPressed so the Bluetooth exit dialog also applies here.
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.llHubWifiDisable.background = roundDrawable(resources.getDimension(LibraryR.dimen.dp_8), resources.getColor(R.color.bg_02))
        mBinding.llHubWifiDisable.background = roundDrawable(resources.getDimension(LibraryR.dimen.dp_8), resources.getColor(R.color.bg_02))
        mBinding.rvHubWifi.background = roundDrawable(resources.getDimension(LibraryR.dimen.dp_8), resources.getColor(R.color.bg_02))
        mBinding.rvHubWifi.apply {
            neverOverScroll()
            linearLayout()
            divider(
                R.color.line,
                resources.getDimensionPixelSize(LibraryR.dimen.dp_0_5),
                resources.getDimensionPixelSize(LibraryR.dimen.dp_16)
            )
            // The raw position is forwarded, and selectHubWifi bounds-checks it.
            hubAdapter.setOnItemClickListener { _, _, position ->
                selectHubWifi(position)
            }
            adapter = hubAdapter
        }
        mBinding.rvOtherWifi.background = roundDrawable(resources.getDimension(LibraryR.dimen.dp_8), resources.getColor(R.color.bg_02))
        mBinding.rvOtherWifi.apply {
            neverOverScroll()
            linearLayout()
            divider(
                R.color.line,
                resources.getDimensionPixelSize(LibraryR.dimen.dp_0_5),
                resources.getDimensionPixelSize(LibraryR.dimen.dp_16)
            )
            // Shown whenever otherAdapter's list is empty, such as when hubIpcWifiList emits an
            // empty list.
            otherAdapter.setEmptyView(TextView(requireContext()).apply {
                setTextColor(context.getColor(R.color.font_tertiary))
                gravity = Gravity.CENTER
                textSize = 17f
                text = getString(R.string.no_optional_wifi_prompt)
                minHeight = resources.getDimensionPixelSize(LibraryR.dimen.dp_44)
            })
            otherAdapter.setOnItemClickListener { _, _, position ->
                selectOtherWifi(position)
            }
            adapter = otherAdapter
        }
        mBinding.tvEnableButton.background = roundDrawable(resources.getDimension(LibraryR.dimen.dp_8), resources.getColor(R.color.bg_03))
        mBinding.tvEnableButton.clickWithTrigger {
            // The outcome comes back through enableHubWifiState, which swaps the panels below.
            mViewModel.enableHubWifi()
        }
        mBinding.loading.setRetryListener {
            // Retry from the failed state repeats the same request that loadData makes.
            mViewModel.getHubWifiList()
        }
        mBinding.ivHelp.setOnClickListener {
            onClickHelp()
        }
    }

    override fun observeViewState() {
        super.observeViewState()
        observeInVisibleFragment(mViewModel.hubIpcWifiList) {
            // Each emission replaces the whole scanned list.
            otherAdapter.setList(it)
        }
        observeInVisibleFragment(
            mViewModel.hubWifiList
        ) {
            // Loading and Failed hide the content with invisible, so the layout keeps its space.
            // Success shows the content, fills the hub list, shows the scanned group only when
            // supportScanWifi is true, and picks the tip text from isOnly24G.
            when (it) {
                is CmdState.Loading -> {
                    mBinding.loading.startLoadingNow()
                    mBinding.nsvContent.invisible()
                }
                is CmdState.Failed -> {
                    mBinding.loading.stopLoading()
                    mBinding.loading.setLoadFailedState(R.string.common_load_failed)
                    mBinding.nsvContent.invisible()
                }
                is CmdState.Success -> {
                    mBinding.loading.stopLoading()
                    mBinding.loading.invisible()
                    mBinding.nsvContent.visible()
                    setHubWifi(it.data.hubWifiList)
                    mBinding.groupOtherWifi.visibility =
                        if (it.data.supportScanWifi) View.VISIBLE else View.GONE
                    mBinding.tvTip.text = if (it.data.isOnly24G) {
                        getString(R.string.the_device_only_supports_one_frequency_band_wifi_and_prompts_when_connecting_to_the_hub)
                    } else {
                        getString(R.string.device_access_hub_select_wifi_tips)
                    }
                }
            }
        }
        observeInVisibleFragment(
            mViewModel.enableHubWifiState
        ) {
            // Only one of the three hub panels stays visible: opening while loading, disabled
            // again after a failure, and the list after success.
            when (it) {
                is CmdState.Loading -> {
                    mBinding.rvHubWifi.gone()
                    mBinding.llHubWifiDisable.gone()
                    mBinding.llHubWifiOpening.visible()
                }
                is CmdState.Failed -> {
                    mBinding.rvHubWifi.gone()
                    mBinding.llHubWifiOpening.gone()
                    mBinding.llHubWifiDisable.visible()
                    context?.let { context ->
                        BCToast.showToast(context, R.string.common_operate_failed_try_again_toast_tip)
                    }
                }
                is CmdState.Success -> {
                    mBinding.llHubWifiOpening.gone()
                    mBinding.llHubWifiDisable.gone()
                    mBinding.rvHubWifi.visible()
                    // setHubWifi checks the list again, so an empty success list still falls back
                    // to the disabled panel even though the success toast is shown.
                    setHubWifi(it.data)
                    context?.let { context ->
                        BCToast.showToast(context, R.string.homebase_hub_wifi_on_toast)
                    }
                }
            }
        }
        observeInVisibleFragment(
            mViewModel.wifiConnectInfo
        ) {
            // Every emission navigates: Bluetooth goes to the Bluetooth setup screen, and any
            // other type goes to the QR code help screen.
            BCLog.d(TAG, "observe wifi connect type = ${it.type}")
            if (it.type == WifiConnectType.Bluetooth) {
                jumpTo(DeviceWifiSetupWithBluetoothFragment())
            } else {
                jumpTo(WifiConnectScanQrHelpFragment())
            }
        }
    }

    private fun setHubWifi(list: List<WifiItem>) {
        BCLog.d(TAG, "setHubWifi() called with: list = $list")
        // An empty list shows the disabled panel in place of the list. A non-empty list fills
        // hubAdapter first and then shows it, also hiding the opening panel.
        if (list.isEmpty()) {
            mBinding.llHubWifiDisable.visible()
            mBinding.llHubWifiOpening.gone()
            mBinding.rvHubWifi.gone()
        } else {
            hubAdapter.setList(list)
            mBinding.rvHubWifi.visible()
            mBinding.llHubWifiDisable.gone()
            mBinding.llHubWifiOpening.gone()
        }
    }

    private fun onClickHelp() {
        BCLog.d(TAG, "onClickHelp() called")
        // Dismissing first means a repeated tap re-shows the popup anchored to ivHelp rather than
        // calling show on a popup that is already showing.
        tipPopup?.dismiss()
        tipPopup?.show(mBinding.ivHelp)
    }

    private fun selectHubWifi(position: Int) {
        BCLog.d(TAG, "selectHubWifi() called with: position = $position")
        // getOrNull ignores a position that no longer exists in the current data. Hub networks
        // always connect straight away with the item's own password.
        hubAdapter.data.getOrNull(position)?.let {
            mViewModel.setupConnectWifi(it.ssid, it.password, it.countryCode)
        }
    }

    private fun selectOtherWifi(position: Int) {
        BCLog.d(TAG, "selectOtherWifi() called with: position = $position")
        otherAdapter.data.getOrNull(position)?.let {
            // Encrypted scanned networks need the user to enter a password, so only the ssid and
            // country code are passed on. Open networks connect at once with the item's password.
            if (it.isEncrypted) {
                jumpTo(DeviceSelectedWifiPasswordSetupFragment.newInstance(it.ssid, it.countryCode))
            } else {
                mViewModel.setupConnectWifi(it.ssid, it.password, it.countryCode)
            }
        }
    }

    /**
     * Binds one WifiItem row: the name, a lock icon hidden for open networks, the band icon, and a
     * signal icon from getInitSignalRes that is hidden when showWifiSignal is false.
     */
    internal class WifiSelectAdapter : BaseQuickAdapter<WifiItem, BaseViewHolder>(BcR.layout.item_device_wifi_select_setup) {
        override fun convert(holder: BaseViewHolder, item: WifiItem) {
            holder.setText(BcR.id.tvName, item.ssid)
            holder.setGone(BcR.id.ivEncrypt, !item.isEncrypted)
            // The band icon is shown only for wifi types 1 and 2; type 2 is 5G
            holder.setGone(BcR.id.ivWifiType, item.wifiType != 2 && item.wifiType != 1)
            // For example, wifiType 2 gets the 5G drawable and 1 gets 2.4G. Other types also get
            // 2.4G set, but the line above has already hidden that icon.
            holder.setImageResource(BcR.id.ivWifiType, if (item.wifiType == 2) R.drawable.state_5g else R.drawable.state_2_4g)
            holder.setImageResource(BcR.id.ivSignal, getInitSignalRes(item.signal))
            holder.setGone(BcR.id.ivSignal, !(item.showWifiSignal))
        }
    }

    companion object {
        /**
         * Log tag used by every BCLog call in this fragment.
         */
        private const val TAG = "DeviceWifiSelectSetupFragment"
    }
}
