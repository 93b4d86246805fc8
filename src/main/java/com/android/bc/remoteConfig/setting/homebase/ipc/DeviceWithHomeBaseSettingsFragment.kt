/*
 * Shows the settings page for a camera attached to a home base. A view model loads the page and
 * emits states, which the fragment turns into either a loading-view mode or a list of rows in a
 * recycler adapter. A row click is routed by its tag to a sub-fragment, an activity or a routed
 * remote-config screen. Most routes set a flag so that the next visible event either refreshes
 * part of the data or runs the whole load again. A click on the load-failed view maps its mode
 * back to a recovery action.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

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
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.doorbellDeviceConfig.ChimeSettingHomeFragment
import com.android.bc.deviceconfig.doorbellDeviceConfig.InstallDoorbellActivity
import com.android.bc.deviceconfig.guide.floodlight.tutorial.FloodlightTutorialStep
import com.android.bc.deviceconfig.homebase.HomeBaseDeviceConnectSuccessActivity
import com.android.bc.global.RnServiceImpl
import com.android.bc.remoteConfig.advance.AdvancedSettingFragment
import com.android.bc.remoteConfig.audio.AudioAlarmSettingFragment
import com.android.bc.remoteConfig.audio.AudioConfigFragment
import com.android.bc.remoteConfig.detect.MotionHomeFragment
import com.android.bc.remoteConfig.display.RemoteDisplayFragment
import com.android.bc.remoteConfig.doorbell.DoorbellAudioFragment
import com.android.bc.remoteConfig.ftp.FTPHomeFragment
import com.android.bc.remoteConfig.privacyMode.PrivacyModeFragment
import com.android.bc.remoteConfig.push.PushHomeFragment
import com.android.bc.remoteConfig.rf.RFFragment
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthParams
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResult
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResultContract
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
import com.bc.library.router.RouterAppPath
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.event.BCEvent
import com.bc.library.extension.observeInFragment

class DeviceWithHomeBaseSettingsFragment :
    BCViewBindingFragment<FragmentIpcWithHomeBaseBinding>() {
    /**
     * Set before leaving for a screen that can change login, binding or privacy state; the next
     * onFragmentVisible consumes it with a full loadPageData, and it takes precedence over
     * needToReloadData.
     */
    private var needToReLogin = false
    /**
     * Deferred form of needToReLogin. It is turned into needToReLogin only at the end of
     * onFragmentVisible, so the full reload runs on the visible event after the one that sees it.
     */
    private var needReLoginNextVisible = false
    /**
     * Set by rows whose sub-screens can change settings; the next visible event refreshes remote
     * data and the push row instead of running a full load.
     */
    private var needToReloadData = false
    /**
     * Starts empty; Failed and Success states replace all rows, and modifyItem replaces one row at
     * a time.
     */
    private val mAdapter by lazy { BCRemoteRecyclerAdapter(mutableListOf<Viewable>()) }

    private val viewModel by viewModels<DeviceWithHomeBaseSettingsViewModel>()

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created.
     */
    private val homeBaseAuthLauncher = registerForActivityResult(
        HomeBaseBindDeviceAuthResultContract()
    ) { result ->
        val verifyResult = result as? HomeBaseBindDeviceAuthResult.VerifyResult
        // Results of any other kind, including null, are logged and ignored.
        if (verifyResult == null) {
            BCLog.e(TAG, "Cant get home base auth result.")
            return@registerForActivityResult
        }
        // The success screen opens only for a verified result whose targetChannelId is not -1;
        // otherwise nothing happens.
        if (verifyResult.isVerify && verifyResult.targetChannelId != -1) {
            HomeBaseDeviceConnectSuccessActivity.open(
                requireContext(),
                verifyResult.homeBaseUUID,
                verifyResult.targetChannelId, 0,
                verifyResult.showUpgradeDialog
            )
            // The success screen is opened on top of this page, so the reload is armed for the
            // visible event after the next one rather than the next one.
            needReLoginNextVisible = true
        }
    }

    override fun onFragmentVisible() {
        BCLog.d(TAG, "onFragmentVisible() called with needToReLogin = $needToReLogin, needToReloadData = $needToReloadData, needReLoginNextVisible = $needReLoginNextVisible, ${viewModel.channel?.cameraLoginState}")
        // Logged on every visible event, whatever the flags are.
        BCEvent.save(
            "View",
            "settings_mainpage_view",
            "01_03_0001",
            hashMapOf()
        )

        // Only the first true branch runs. If both flags are set, the full load runs and
        // needToReloadData stays true, so the partial refresh is consumed on a later visible
        // event.
        when {
            needToReLogin -> {
                needToReLogin = false
                viewModel.loadPageData()
            }
            needToReloadData -> {
                needToReloadData = false
                viewModel.updateRemoteData()
                viewModel.updatePushItem()
            }
        }
        // Runs on every visible event, whether or not a reload was triggered.
        viewModel.checkTopCardUpdate()

        // Placed after the when, so a flag armed by the auth callback cannot trigger a reload in
        // this same pass.
        if (needReLoginNextVisible) {
            BCLog.d(TAG, "onFragmentVisible: need ReLogin next time.")
            needToReLogin = true
            needReLoginNextVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView attaches the adapter and listeners before observers start pushing rows and
        // modes, and initData starts the first load last.
        initView()
        observeViewState()
        initData()
    }

    private fun initData() {
        viewModel.loadPageData()
    }

    /**
     * Mode 1 is the generic failure and retries the load. Modes 0 (loading), 5 (success), 7 and 8
     * fall to else, so clicking the view in those modes does nothing.
     */
    private fun onLoadFailedClick() {
        // modes of the load view, as set in observeViewState
        when (mBinding.loading.mode) {
            1 -> {
                viewModel.loadPageData()
            }
            2 -> {
                // Each recovery path that leaves for another screen sets needToReLogin, so
                // returning here runs a full load. The retry and offline-help paths do not set it.
                needToReLogin = true
                RouterLaunch.gotoInitDevice(requireContext(), viewModel.deviceUUID)
            }
            3 -> {
                needToReLogin = true
                ReLoginActivity.open(
                    requireContext(), viewModel.deviceUUID, false
                )
            }
            4 -> {
                needToReLogin = true
                ReLoginActivity.open(
                    requireContext(), viewModel.deviceUUID, false
                )
            }
            6 -> {
                // The pair's first and second values are passed as the URL and third arguments,
                // together with the channel's model name.
                with(viewModel.getOfflineUrl()) {
                    WebViewActivity.open(requireContext(), first, "", second, viewModel.channel?.modeNameFromChannel)
                }
            }
            9 -> {
                needToReLogin = true
                homeBaseAuthLauncher.launch(
                    HomeBaseBindDeviceAuthParams.VerifyParams(
                        viewModel.deviceUUID,
                        viewModel.channel?.uidFromSDK ?: "",
                        if (viewModel.channel!!.isBatteryCamera) {
                            BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P
                        } else {
                            BC_NET_CHN_INFO_V20_T_BEAN.PROTO_IP
                        },
                        viewModel.channel?.channelName ?: ""
                    )
                )
            }
            10 -> {
                needToReLogin = true
                UploadUpgradeDeviceInHomeBaseActivity.open(
                    context,
                    viewModel.deviceUUID,
                    viewModel.channelId
                )
            }
            else -> Unit
        }
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.rvSettings.apply {
            linearLayout()
            removeItemAnimation()
            adapter = mAdapter
        }
        // The listener's third argument is ignored; switchValue is passed on but is only used by
        // PUSH_TOGGLE_ITEM.
        mAdapter.setOnItemEventListener { tag, switchValue, _ ->
            onItemClick(tag!!, switchValue)
        }
        mBinding.loading.setOnClickListener {
            onLoadFailedClick()
        }
        mBinding.topCard.setOnClickListener {
            // 进入设备管理界面
            goToSubFragment(
                DeviceWithHomeBaseInfoFragment.newInstance(
                    viewModel.deviceUUID,
                    viewModel.channelId,
                    viewModel.channel?.type ?: 0
                )
            )
        }
    }

    private fun observeViewState() {
        viewModel.pageData.observeInFragment(this) { state ->
            when (state) {
                is DeviceWithHomeBaseSettingsViewModel.PageState.Loading -> {
                    // Mode 0 shows the loading view and hides the list until a Failed or Success
                    // state arrives.
                    mBinding.loading.mode = 0
                    mBinding.loading.visible()
                    mBinding.rvSettings.gone()
                }
                is DeviceWithHomeBaseSettingsViewModel.PageState.Failed -> {
                    mBinding.loading.apply {
                        // Errors without a mapping fall back to mode 1, which onLoadFailedClick
                        // treats as a plain retry.
                        mode = when (state.error) {
                            DeviceWithHomeBaseSettingsViewModel.LoadError.Uninitialized -> 2
                            DeviceWithHomeBaseSettingsViewModel.LoadError.PasswordError -> 3
                            DeviceWithHomeBaseSettingsViewModel.LoadError.NoLogin -> 4
                            DeviceWithHomeBaseSettingsViewModel.LoadError.NotOnline -> 6
                            DeviceWithHomeBaseSettingsViewModel.LoadError.ShareTokenExpire -> 7
                            DeviceWithHomeBaseSettingsViewModel.LoadError.IpcUnsupported -> 8
                            DeviceWithHomeBaseSettingsViewModel.LoadError.IpcLowVersion -> 10
                            DeviceWithHomeBaseSettingsViewModel.LoadError.IpcPasswordError -> 9
                            else -> 1
                        }
                        this.visible()
                    }
                    // A Failed state can still carry rows, so list visibility depends on whether
                    // it has any, and those rows are shown beneath the error view.
                    mBinding.rvSettings.gone(state.items.isEmpty())
                    mAdapter.setData(state.items.toMutableList())
                    // Bottom lines are recomputed after setData and before the notify, so the
                    // redraw sees the new line fill for every row.
                    adapterBottomLine()
                    mAdapter.notifyDataSetChanged()
                }
                is DeviceWithHomeBaseSettingsViewModel.PageState.Success -> {
                    mBinding.loading.apply {
                        // Mode 5 is set before hiding the view, so a click handler never sees a
                        // stale failure mode.
                        mode = 5
                        this.gone()
                    }
                    mBinding.rvSettings.visible()
                    mAdapter.setData(state.items.toMutableList())
                    adapterBottomLine()
                    mAdapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        }
        // The top card is rebuilt from each state; the home-base flag is always true and the
        // progress bar is always hidden.
        viewModel.topCardState.observeInFragment(this) { state ->
            mBinding.topCard.builder
                .setDeviceName(state.name)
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
        // Patches one row by tag instead of resending the whole list.
        viewModel.itemState.observeInFragment(this) { state ->
            modifyItem(state.tag, state.item)
        }
        viewModel.closePrivacyModeResult.observeInFragment(this) { value ->
            if (value) {
                Utility.showToast(R.string.remote_confilg_privacy_mode_turn_off_successfully_toast)
            } else {
                Utility.showToast(R.string.common_operate_failed)
            }
        }
    }

    /**
     * Only RemoteSubItem, RemoteBatteryItem and ToggleItem rows are matched by tag, and the first
     * match is replaced. A tag with no matching row is silently ignored.
     */
    private fun modifyItem(tag: String, item: Viewable) {
        val pos = mAdapter.data.indexOfFirst {
            when (it) {
                is RemoteSubItem -> it.tag == tag
                is RemoteBatteryItem -> it.tag == tag
                is ToggleItem -> it.tag == tag
                else -> false
            }
        }
        if (pos != -1) {
            mAdapter.setItem(pos, item)
            // The replacement item has no line fill of its own yet, so the lines are recomputed
            // before redrawing the changed position.
            adapterBottomLine()
            mAdapter.notifyItemChanged(pos)
        }
    }

    /**
     * A SortedItem or RemoteBatteryItem gets a filled bottom line only when the next row is not a
     * Toggle, Battery or Sub row. For example, a battery row followed by a sub row gets
     * setBottomLineFill(false), while a battery row in the last position gets true, because
     * getOrNull returns null there.
     */
    private fun adapterBottomLine() {
        mAdapter.data.forEachIndexed { index, viewable ->
            val next = mAdapter.data.getOrNull(index + 1)
                .takeIf { it is ToggleItem || it is RemoteBatteryItem || it is RemoteSubItem }
                .isNotNull()
            when (viewable) {
                is SortedItem -> {
                    viewable.setBottomLineFill(next.not())
                }
                is RemoteBatteryItem -> {
                    viewable.setBottomLineFill(next.not())
                }
                else -> Unit
            }
        }
    }

    /**
     * Unknown tags are only logged. Most branches set needToReloadData before navigating, so
     * changes made on the sub-screen show up when the page becomes visible again.
     */
    private fun onItemClick(itemTag: String, switchValue: Boolean) {
        when (itemTag) {
            "IPC_SIREN_ITEM" -> {
                needToReloadData = true
                goToSubFragment(AudioAlarmSettingFragment())
            }
            "IPC_RECORD_ITEM" -> {
                needToReloadData = true
                jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Record)
            }
            "IPC_EMAIL_ITEM" -> {
                needToReloadData = true
                jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Email)
            }
            "IPC_BATTERY_ITEM_FAILED",
            "IPC_BATTERY_ITEM" -> {
                needToReloadData = true
                onClickBatteryItem()
            }
            "IPC_MOTION_ITEM" -> {
                needToReloadData = true
                goToSubFragment(MotionHomeFragment())
            }
            "IPC_PIR_ITEM" -> {
                needToReloadData = true
                goToSubFragment(RFFragment())
            }
            "IPC_DISPLAY_ITEM" -> {
                goToSubFragment(RemoteDisplayFragment.newInstance())
                return
            }
            "LIGHT_CONFIG" -> {
                jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Light)
            }
            "LIGHT_UP" -> {
                needToReloadData = true
                jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.LightAlarmCfg)
            }
            "INSTALLATION_GUIDE" -> {
                val channel = viewModel.channel
                if (channel?.isBatteryCamera == true) {
                    // Only a channel known to be a battery camera goes to the battery install
                    // flow; any other channel, including a null one, opens the doorbell install
                    // guide.
                    RouterLaunch.gotoBatteryInstall(context, viewModel.deviceUUID, false, viewModel.channelId)
                } else {
                    InstallDoorbellActivity.open(context, false, false)
                }
            }
            "IPC_PRIVACY_MODE_ON" -> {
                // Turning privacy mode off runs in place: no flag is set and no screen is opened.
                clickClosePrivacyMode()
            }
            "IPC_PRIVACY_MODE_ITEM" -> {
                // The privacy-mode screen can change whether the camera is reachable, so a full
                // reload is requested rather than a partial refresh.
                needToReLogin = true
                goPrivacyModeFragment()
            }
            "IPC_DUO_V2_TUTORIAL" -> {
                goToSubFragment(FloodlightTutorialStep())
            }
            "F8_INSTALL_GUIDE" -> {
                jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.F8Install)
            }
            "IPC_MORE_ITEM" -> {
                goToSubFragment(AdvancedSettingFragment())
            }
            "TIME_LAPSE" -> {
                needToReloadData = true
                goTimeLapseFragment()
            }
            "AUDIO_CONFIG" -> {
                val channel = viewModel.channel
                // 根据设备是否是门铃跳转不同的页面
                if (channel != null && channel.isDoorbell) {
                    goToSubFragment(DoorbellAudioFragment())
                } else {
                    goToSubFragment(AudioConfigFragment())
                }
            }
            "FTP_UPLOAD" -> {
                needToReloadData = true
                goToSubFragment(FTPHomeFragment())
            }
            "PUSH_SUB_ITEM" -> {
                needToReloadData = true
                BCLog.d(TAG, "PushHomeFragment  goto PushHomeFragment")
                goToSubFragment(PushHomeFragment())
            }
            "PUSH_TOGGLE_ITEM" -> {
                // The toggle is handed straight to the view model together with this fragment, and
                // no reload flag is set.
                viewModel.setPushData(switchValue, this)
            }
            "DOORBELL_CHIME" -> {
                goToSubFragment(ChimeSettingHomeFragment.newInstance(viewModel.deviceUUID, viewModel.channelId))
            }
            "IPC_HOME_BASE_SIREN_ITEM" -> {
                needToReloadData = true
                goToSubFragment(SirenWithHomeBaseFragment.newInstance(viewModel.deviceUUID, viewModel.channelId))
            }
            "WIFI_ITEM" -> {
                goToSubFragment(DeviceWithHomeBaseWifiConfigFragment.newInstance(viewModel.deviceUUID, viewModel.channelId))
                // The flag is set after navigating, which still comes before the next visible
                // event that reads it.
                needToReloadData = true
            }
            else -> {
                BCLog.e(TAG, "no one handle this item - $itemTag")
            }
        }
    }

    private fun jumpToRnRemoteConfig(router: RouterAppPath.RemoteConfig.Router) {
        BCLog.d(TAG, "jumpToRnRemoteConfig() called with: router = $router")
        // Every routed remote-config screen receives the same device UUID and channel id from the
        // view model.
        RnServiceImpl.jumpToRemoteConfig(router, viewModel.deviceUUID, viewModel.channelId, 0)
    }

    private fun goPrivacyModeFragment() {
        BCLog.i(TAG, "goPrivacyModeFragment")
        goToSubFragment(PrivacyModeFragment())
    }

    /**
     * The toggle row is marked as processing and redrawn before the request is sent; the outcome
     * is reported through closePrivacyModeResult. If no such row exists, no request is sent.
     */
    private fun clickClosePrivacyMode() {
        val pos = mAdapter.data.indexOfFirst {
            it is ToggleItem && it.tag == "IPC_PRIVACY_MODE_ON"
        }

        if (pos != -1) {
            val item = mAdapter.data[pos] as ToggleItem
            item.isProcessing = true
            mAdapter.notifyItemChanged(pos)
            viewModel.closePrivacyMode()
        }
    }

    private fun goTimeLapseFragment() {
        val intent = Intent()
        // Users with admin permission open the time-lapse editor, while everyone else, including
        // when the device is null, opens only the task album. isHomeBaseIpc is passed under the
        // key home_base_ipc.
        if (viewModel.device?.hasAdminPermission == true) {
            intent.setClass(requireContext(), TimeLapseActivity::class.java)
        } else {
            intent.setClass(requireContext(), TimeLapseTaskAlbumActivity::class.java)
        }
        intent.putExtra("home_base_ipc", isHomeBaseIpc)
        startActivity(intent)
    }

    private fun onClickBatteryItem() {
        // A null channel or one with sleep mode enabled gets no event and no navigation, although
        // the caller has already set needToReloadData.
        if (viewModel.channel != null) {
            if (viewModel.channel?.sleepModeEnable == true) {
                return
            }
            BCEvent.save(
                "Click",
                "settings_battery_entry",
                "01_03_0001",
                hashMapOf()
            )
            jumpToRnRemoteConfig(RouterAppPath.RemoteConfig.Router.Battery)
        }
    }

    companion object {
        private const val TAG = "DeviceWithHomeBaseSettingsFragment"

        const val KEY_DEVICE_UUID = "device_uuid"
        const val KEY_CHANNEL_ID = "channel_id"

        /**
         * Stores the device UUID and channel id in the arguments under KEY_DEVICE_UUID and
         * KEY_CHANNEL_ID.
         */
        fun newInstance(deviceUUid: String, channelId: Int): DeviceWithHomeBaseSettingsFragment {
            val fragment = DeviceWithHomeBaseSettingsFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DEVICE_UUID, deviceUUid)
            bundle.putInt(KEY_CHANNEL_ID, channelId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
