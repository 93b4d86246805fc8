/*
 * Shows the settings page for a repeater that sits behind a home base. newInstance packs a device
 * UUID and channel id into the arguments. On view creation the fragment wires the nav bar, the
 * list and the loading view, subscribes to the view model's page, top-card and single-item
 * streams, and only then asks for page data. Page state decides whether the loading view or the
 * list shows, and the loading view's mode decides what a tap on it does. Three boolean flags carry
 * intent across screen changes, so onFragmentVisible knows what to refresh when the user comes
 * back.
 */
package com.android.bc.iot.repeater.hubRepeater.repeaterPage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.android.bc.WebViewActivity
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN
import com.android.bc.bean.otherbean.RemoteBatteryItem
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.SortedItem
import com.android.bc.bean.otherbean.ToggleItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentIpcWithHomeBaseBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.deviceconfig.BatteryInfo.GoBatteryInfoFragment
import com.android.bc.deviceconfig.HubBatteryStatisticsFragment
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.homebase.HomeBaseDeviceConnectSuccessActivity
import com.android.bc.iot.repeater.hubRepeater.viewmodel.RepeaterWithHomeBaseSettingsViewModel
import com.android.bc.remoteConfig.advance.AdvancedSettingFragment
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthParams
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResult
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResultContract
import com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseInfoFragment
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseActivity
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskAlbumActivity
import com.android.bc.remoteConfig.upgrade.UploadUpgradeDeviceInHomeBaseActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.isNotNull
import com.bc.library.extension.linearLayout
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.visible
import com.bc.library.router.RouterLaunch
import com.bralerex.event.BCEvent
import com.bc.library.extension.observeInFragment

class RepeaterWithHomeBaseSettingsFragment :
    BCViewBindingFragment<FragmentIpcWithHomeBaseBinding>() {
    /**
     * Set after a successful home-base verification. When onFragmentVisible runs with it set, it
     * becomes needToReLogin only after that call's own refresh, so the following visible call
     * reloads the page again.
     */
    private var needReLoginNextVisible = false
    /**
     * When true, the next onFragmentVisible does a full loadPageData. Every branch in
     * onLoadFailedClick that leaves for another screen sets it first, except the offline help
     * page.
     */
    private var needToReLogin = false
    /**
     * When true and needToReLogin is false, the next visible call refreshes only remote data and
     * the push item instead of the whole page.
     */
    private var needToReloadData = false

    // Viewmodel
    private val viewModel: RepeaterWithHomeBaseSettingsViewModel by viewModels()
    /**
     * Starts empty. Page states replace its data wholesale, and modifyItem patches single rows.
     */
    private val mAdapter by lazy { BCRemoteRecyclerAdapter(mutableListOf()) }

    /**
     * Handles the result of the verification launched from loading mode 9; any result that is not
     * a VerifyResult is logged and dropped.
     */
    private val homeBaseAuthLauncher =
        registerForActivityResult(HomeBaseBindDeviceAuthResultContract()) { r ->
            val result = r as? HomeBaseBindDeviceAuthResult.VerifyResult
            if (result == null) {
                BCLog.e(TAG, "Cant get home base auth result.")
                return@registerForActivityResult
            }

            // The success screen opens only when the result is verified and the channel id is not
            // -1.
            if (result.isVerify && result.targetChannelId != -1) {
                HomeBaseDeviceConnectSuccessActivity.open(
                    requireContext(),
                    result.homeBaseUUID,
                    result.targetChannelId, 1, result.showUpgradeDialog
                )
                needReLoginNextVisible = true
            }
        }

    // -------------------------------------------------------------------------------------------------------
    // Companion Object
    companion object {
        private const val TAG = "IotWithHomeBaseSettingsFragment"

        /**
         * Builds the fragment with the UUID and channel id stored in its arguments bundle under
         * the two keys below.
         */
        fun newInstance(deviceUUid: String, channelId: Int): RepeaterWithHomeBaseSettingsFragment {
            return RepeaterWithHomeBaseSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("device_uuid", deviceUUid)
                    putInt("channel_id", channelId)
                }
            }
        }

    }

    // -------------------------------------------------------------------------------------------------------
    // Base Fragment Override
    // -------------------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views and listeners are set up before observing, because the observers write to mBinding
        // and mAdapter; observation starts before loadPageData is requested.
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewState()
        initData()
    }

    override fun onFragmentVisible() {
        BCLog.d(
            TAG,
            "onFragmentVisible() called with needToReLogin = $needToReLogin, needToReloadData = $needToReloadData, needReLoginNextVisible = $needReLoginNextVisible, ${viewModel.channel?.cameraLoginState}"
        )
        BCEvent.save("View", "settings_mainpage_view", "01_03_0001", HashMap())

        // A full reload takes priority over the lighter refresh, and at most one of them runs per
        // call. Each flag is cleared before its refresh runs.
        if (needToReLogin) {
            needToReLogin = false
            viewModel.loadPageData()
        } else if (needToReloadData) {
            needToReloadData = false
            viewModel.updateRemoteData()
            viewModel.updatePushItem()
        }
        // The top card is checked on every visible call, whatever the flags say.
        viewModel.checkTopCardUpdate()
        // Example: needToReLogin false and needReLoginNextVisible true. This call only checks the
        // top card and sets needToReLogin, and the next call runs loadPageData.
        if (needReLoginNextVisible) {
            BCLog.d(TAG, "onFragmentVisible: need ReLogin next time.")
            needToReLogin = true
            needReLoginNextVisible = false
        }
    }

    // -------------------------------------------------------------------------------------------------------
    // Data Part
    // -------------------------------------------------------------------------------------------------------
    private fun initData() {
        viewModel.loadPageData()
    }

    /**
     * Dispatches on the mode written by observeViewState. Modes 0, 5, 7, 8 and any other unlisted
     * value do nothing on tap.
     */
    private fun onLoadFailedClick() {
        // Load view modes: 1 failed, 2 uninitialized, 3/4 password or no login, 6 offline, 9 IPC password error, 10 IPC low version
        when (mBinding.loading.mode) {
            1 -> {
                // Retry in place; no flag is needed because the fragment stays on screen.
                viewModel.loadPageData()
            }
            3, 4 -> {
                needToReLogin = true
                ReLoginActivity.open(requireContext(), viewModel.deviceUUID, false)
            }
            2 -> {
                needToReLogin = true
                RouterLaunch.gotoInitDevice(requireContext(), viewModel.deviceUUID)
            }
            10 -> {
                needToReLogin = true
                UploadUpgradeDeviceInHomeBaseActivity.open(
                    context = context,
                    deviceUUID = viewModel.deviceUUID,
                    channelId = viewModel.channelId
                )
            }
            9 -> {
                needToReLogin = true
                // targetUID falls back to an empty string. proto is P2P for a battery camera and
                // IP otherwise.
                homeBaseAuthLauncher.launch(
                    HomeBaseBindDeviceAuthParams.VerifyParams(
                        homeBaseUUID = viewModel.deviceUUID,
                        targetUID = viewModel.channel?.uidFromSDK ?: "",
                        proto = if (viewModel.channel!!.isBatteryCamera) {
                            BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P
                        } else {
                            BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP
                        },
                        deviceName = viewModel.channel?.channelName ?: "",
                    )
                )
            }
            6 -> {
                // The pair's first and second values go into WebViewActivity.open together with
                // the channel's model name. No flag is set, so returning from this page does not
                // reload.
                val urlPair = viewModel.getOfflineUrl()
                WebViewActivity.open(
                    requireContext(),
                    urlPair.first,
                    "",
                    urlPair.second,
                    viewModel.channel?.modeNameFromChannel,
                )
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------
    // View Part
    // -------------------------------------------------------------------------------------------------------
    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.rvSettings.apply {
            linearLayout()
            removeItemAnimation()
            adapter = mAdapter
        }
        // Events are expected to carry a non-null tag; the third callback argument is ignored.
        mAdapter.setOnItemEventListener { tag, switchValue, _ ->
            onItemClick(tag!!, switchValue)
        }
        mBinding.loading.setOnClickListener {
            onLoadFailedClick()
        }
        mBinding.topCard.setOnClickListener {
            // The channel type falls back to 1 when the view model has no channel.
            goToSubFragment(
                DeviceWithHomeBaseInfoFragment.newInstance(
                    deviceUUid = viewModel.deviceUUID,
                    channelId = viewModel.channelId,
                    channelType = viewModel.channel?.type ?: 1
                )
            )
        }
    }

    private fun observeViewState() {
        viewModel.pageData.observeInFragment(this) { state ->
            when (state) {
                is RepeaterWithHomeBaseSettingsViewModel.PageState.Loading -> {
                    // Mode 0 marks loading; the list is hidden until a Success or Failed state
                    // arrives.
                    mBinding.loading.mode = 0
                    mBinding.loading.visible()
                    mBinding.rvSettings.gone()
                }
                is RepeaterWithHomeBaseSettingsViewModel.PageState.Failed -> {
                    // Each LoadError becomes the mode number that onLoadFailedClick switches on,
                    // and unlisted errors fall back to 1, the retry mode. ShareTokenExpire (7) and
                    // IpcUnsupported (8) have no tap branch.
                    mBinding.loading.mode = when (state.error) {
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.NotOnline -> 6
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.Uninitialized -> 2
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.NoLogin -> 4
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.PasswordError -> 3
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.ShareTokenExpire -> 7
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.IpcUnsupported -> 8
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.IpcLowVersion -> 10
                        RepeaterWithHomeBaseSettingsViewModel.LoadError.IpcPasswordError -> 9
                        else -> 1
                    }
                    mBinding.loading.visible()
                    // The list's visibility depends on whether the failed state still carries
                    // items, so a failure can show the loading view alongside existing rows.
                    mBinding.rvSettings.gone(state.items.isEmpty())

                    mAdapter.data = state.items
                    // Bottom-line flags are recomputed before notifyDataSetChanged, so rebound
                    // rows see the updated fill values.
                    adapterBottomLine()
                    mAdapter.notifyDataSetChanged()
                }
                is RepeaterWithHomeBaseSettingsViewModel.PageState.Success -> {
                    // Mode 5 marks success; the loading view is hidden and the list shown.
                    mBinding.loading.mode = 5
                    mBinding.loading.gone()
                    mBinding.rvSettings.visible()

                    mAdapter.data = state.items
                    adapterBottomLine()
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        // The top card is always built as a home-base device with its progress bar hidden; the
        // other fields come straight from the state.
        viewModel.topCardState.observeInFragment(this) { state ->
            mBinding.topCard.builder.setDeviceName(state.name)
                .setIsBatteryDevice(state.isBatteryDevice)
                .setDeviceType(state.deviceType)
                .setSupportNetType(state.supportNetType)
                .setCurrentNetInfo(state.netInfo)
                .setImageUrl(state.imageUrl)
                .setImagePlaceholder(state.holderRes)
                .setIsShareDevice(state.isShareDevice)
                .setIsDeviceInHomeBase(true)
                .setIsProgressBarVisible(false)
                .apply()
        }

        // Single-row updates are applied by tag without resetting the whole list.
        viewModel.itemState.observeInFragment(this) { item ->
            modifyItem(item.tag, item.item)
        }
    }

    private fun modifyItem(tag: String, item: Viewable) {
        // Only RemoteSubItem, RemoteBatteryItem and ToggleItem carry tags here, and any other type
        // never matches. The first match wins, and a tag with no match turns into null so the
        // update is dropped.
        val index = mAdapter.data.indexOfFirst {
            when (it) {
                is RemoteSubItem -> it.tag == tag
                is RemoteBatteryItem -> it.tag == tag
                is ToggleItem -> it.tag == tag
                else -> false
            }
        }.let { if (it == -1) null else it }
        if (index != null) {
            // Example: data [SortedItem title, ToggleItem "A", RemoteSubItem "B"] with tag "B"
            // replaces index 2. Bottom lines are recomputed first because the new item's type can
            // change its neighbour's fill, and only that row is notified.
            mAdapter.setItem(index, item)
            adapterBottomLine()
            mAdapter.notifyItemChanged(index)
        }
    }

    private fun adapterBottomLine() {
        // For each row, the next row counts only if it is a ToggleItem, RemoteBatteryItem or
        // RemoteSubItem; otherwise it becomes null, and so does a missing next row past the end.
        mAdapter.data.forEachIndexed { index, viewable ->
            val nextItem = mAdapter.data.getOrNull(index + 1).let { nextItem ->
                if (nextItem !is ToggleItem && nextItem !is RemoteBatteryItem && nextItem !is RemoteSubItem) {
                    null
                } else {
                    nextItem
                }
            }
            val nextItemIsTitle = nextItem.isNotNull()
            when (viewable) {
                is SortedItem -> {
                    // Fill is the opposite of nextItemIsTitle. Example: a SortedItem followed by a
                    // ToggleItem gets false, and a last row that is a SortedItem or
                    // RemoteBatteryItem gets true because getOrNull returns null.
                    viewable.setBottomLineFill(!nextItemIsTitle)
                }
                is RemoteBatteryItem -> {
                    viewable.setBottomLineFill(!nextItemIsTitle)
                }
            }
        }
    }

    private fun onItemClick(tag: String, switchValue: Boolean) {
        // Exactly two tags open sub-pages. The advanced page needs both device and channel loaded;
        // otherwise the tap does nothing.
        if (tag == "IPC_MORE_ITEM") {
            val device = viewModel.device
            val channel = viewModel.channel
            if (device != null && channel != null) {
                goToSubFragment(
                    AdvancedSettingFragment(),
                    device,
                    channel
                )
            }
        } else if (tag == "REPEATER_SIGNAL_SOURCE") {
            goToSubFragment(
                HomebaseRepeaterModifySignalSourceFragment.newInstance(
                    viewModel.deviceUUID, viewModel.channelId
                )
            )
        } else {
            // Any other tag is reported through Utility.showErrorTag rather than silently ignored.
            Utility.showErrorTag("no one handle this item - $tag")
        }
    }

    private fun goTimeLapseFragment() {
        // Go timelapse page.
        val intent = Intent()
        // Admins get the time-lapse page. Everyone else, including the case where the device is
        // null, gets the task album.
        if (viewModel.device?.hasAdminPermission == true) {
            intent.setClass(requireContext(), TimeLapseActivity::class.java)
        } else {
            intent.setClass(requireContext(), TimeLapseTaskAlbumActivity::class.java)
        }
        intent.putExtra("home_base_ipc", getIsHomeBaseIpc())
        startActivity(intent)
    }

    // -------------------------------------------------------------------------------------------------------
    // Adapter Item Click Part
    // -------------------------------------------------------------------------------------------------------
    private fun onClickBatteryItem(isFailed: Boolean) {
        // Nothing happens when the channel is null. The click event is recorded before the target
        // is chosen, even if neither page then opens.
        viewModel.channel?.let { channel ->
            BCEvent.save("Click", "settings_battery_entry", "01_03_0001", HashMap())
            // Battery analysis takes precedence over battery usage statistics; a channel
            // supporting neither opens nothing.
            if (channel.isSupportBatAnalysis) {
                BCLog.i(TAG, "onClickBatteryItem: go GoBatteryInfoFragment")
                goToSubFragment(
                    GoBatteryInfoFragment()
                )
            } else if (channel.device.isSupportBatteryUsage) {
                BCLog.i(TAG, "onClickBatteryItem: go BatteryStatisticsFragment")
                val fragment = HubBatteryStatisticsFragment()
                val bundle = Bundle()
                val isChargeableCamera = channel.isChargeableCamera
                bundle.putBoolean("CHARGEABLE", isChargeableCamera)
                // A chargeable camera passes plug type, percentage, charging and charge-complete
                // state, with low power taken from dbInfo. Otherwise only LOW_POWER is sent, taken
                // from isLowPowerNotCharging.
                if (isChargeableCamera) {
                    bundle.putInt("PLUGIN_TYPE", channel.batteryPluginType)
                    bundle.putInt("PERCENTAGE", channel.batteryPercent)
                    bundle.putBoolean("IS_CHARGING", channel.isCharging)
                    bundle.putBoolean("IS_CHARGE_COMPLETE", channel.isChargeComplete)
                    bundle.putBoolean("LOW_POWER", channel.dbInfo.isBatteryLowPower)
                } else {
                    bundle.putBoolean("LOW_POWER", channel.isLowPowerNotCharging)
                }
                fragment.arguments = bundle
                goToSubFragment(fragment)
            }
        }
    }
}
