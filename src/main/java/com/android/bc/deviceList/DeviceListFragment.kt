/*
 * Runs the device list screen: a RecyclerView fed by DeviceListViewModel flows, whose row clicks
 * arrive through DeviceListAdapter callbacks and are routed to preview, settings, re-login, setup
 * wizard or a device-type-specific page. onViewCreated sets things up in a fixed order: it creates
 * the OperationProcessor, wires the views and adapter, asks the view model for the list,
 * subscribes to its flows and event-bus keys, and registers a broadcast receiver. The view model
 * pushes whole lists through listState and partial changes through listUpdateEvent, and after each
 * one the empty view and list visibility are recomputed. Most navigation paths first set the edit
 * device and channel on GlobalAppManager, then start an activity, and often close battery devices
 * other than the chosen one. Scroll requests come from a new intent, stored in nextScrollEvent
 * until the next visibility, or from a broadcast or event-bus post, which reloads the list at
 * once.
 */
package com.android.bc.deviceList

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.ContainerActivity
import com.android.bc.MainActivity
import com.android.bc.RegisterProductActivity
import com.android.bc.RemoteActivity
import com.android.bc.WebViewActivity
import com.android.bc.Zxing.CaptureActivity
import com.android.bc.Zxing.CaptureTpe
import com.android.bc.account.view.BaseGuideActivity
import com.android.bc.base.view.RemoteBaseSettingGuideFragment
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentDeviceListBinding
import com.android.bc.deviceList.adapter.DeviceListAdapter
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.android.bc.deviceList.event.GoPreviewChannelEvent
import com.android.bc.deviceList.event.GoPreviewDeviceEvent
import com.android.bc.deviceList.view.DeviceListRecyclerView
import com.android.bc.deviceList.view.DeviceListStateView
import com.android.bc.deviceList.viewholder.itemprovider.BaseDeviceListItemProvider
import com.android.bc.deviceList.viewmodel.BindToHubEvent
import com.android.bc.deviceList.viewmodel.DeviceListViewModel
import com.android.bc.deviceList.viewmodel.ListUpdateEvent
import com.android.bc.deviceList.viewmodel.PageAction
import com.android.bc.deviceconfig.OperationProcessor
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.deviceconfig.homebase.HomeBaseDeviceConnectSuccessActivity
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.LocalFilesManager
import com.android.bc.global.RnServiceImpl
import com.android.bc.global.feedback.UserFeedbackManager
import com.android.bc.global.productRegister.ProductRegisterTipManager
import com.android.bc.global.startup.FuncIconsManager
import com.android.bc.iot.PlugActivity
import com.android.bc.iot.repeater.RepeaterActivity
import com.android.bc.mode.EditModeActivity
import com.android.bc.remoteConfig.common.EditCameraNameFragment
import com.android.bc.remoteConfig.hdd.HddFragment
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthParams
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResult
import com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthResultContract
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBatteryWhitelistManager
import com.android.bc.remoteConfig.upgrade.UploadUpgradeDeviceInHomeBaseActivity
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.space
import com.bc.library.extension.updateHeight
import com.bc.library.router.RouterAppPath
import com.bc.library.router.RouterLaunch
import com.bc.library.router.service.RNProjectService
import com.bc.library.util.ConnectInfos
import com.bc.library.util.ScreenUtils
import com.bc.library.util.collectFlowInLifecycleOwner
import com.bc.library.util.collectRepeatOnLifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import java.util.Calendar

/**
 * Implements the adapter's click listener, so every row callback lands in the override methods
 * below. It also implements ProcessDelegate, so OperationProcessor can call back into
 * gotoFragmentForDevice and notifyRefreshForDevice.
 */
class DeviceListFragment : BCViewBindingFragment<FragmentDeviceListBinding>(),
    DeviceListAdapter.OnDeviceListClickListener,
    OperationProcessor.ProcessDelegate {

    companion object {
        private const val TAG = "DeviceListFragment"
    }

    /**
     * Created in onViewCreated and nullable, so a preview request that reaches the processor
     * branch before then is skipped through the safe call rather than failing.
     */
    private var mProcessor: OperationProcessor? = null

    /**
     * Built lazily on first access in initView, so the two recycled-view pools it takes are
     * created along with it and shared with the channel rows the adapter builds.
     */
    private val mAdapter: DeviceListAdapter by lazy {
        DeviceListAdapter(
            normalChannelCachePool, simpleChannelCachePool
        )
    }

    /**
     * Assigned only in registerBroadcast, and only when an activity is attached, which is why
     * onDestroyView checks isInitialized before unregistering.
     */
    private lateinit var deviceExistReceiver: DeviceExistReceiver

    /**
     * Pending scroll request from locateDeviceFromNewIntent. onFragmentVisible passes it into the
     * next list update and then clears it, so it is applied once only.
     */
    private var nextScrollEvent: PageAction.ScrollToDevice? = null

    /**
     * Scoped to this fragment, so the view model and its flows survive view recreation but not
     * destruction of the fragment.
     */
    private val viewModel: DeviceListViewModel by viewModels()

    /**
     * Caps view type 0 at 30 recycled views in this pool, while the normal pool below allows 60 of
     * the same type.
     */
    private val simpleChannelCachePool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(0, 30)
        }
    }
    private val normalChannelCachePool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(0, 60)
        }

    }

    /**
     * Registered as a property initializer, because activity result launchers must be registered
     * before the fragment reaches CREATED. A result that is not a VerifyResult is logged and
     * dropped. The success page opens only when verification passed and a real channel id came
     * back, so isVerify true with targetChannelId -1 does nothing.
     */
    private val homeBaseAuthLauncher =
        registerForActivityResult(HomeBaseBindDeviceAuthResultContract()) {
            val verify = it as? HomeBaseBindDeviceAuthResult.VerifyResult
            if (verify == null) {
                BCLog.e(TAG, "Cant get home base auth result.")
                return@registerForActivityResult
            }
            if (verify.isVerify && verify.targetChannelId != -1) {
                HomeBaseDeviceConnectSuccessActivity.open(
                    requireContext(),
                    verify.homeBaseUUID,
                    verify.targetChannelId,
                    0,
                    verify.showUpgradeDialog
                )
            }
        }

    /**
     * The lazy value is computed once. If it is first read while context is null, null is cached,
     * and every later show or dismiss on this fragment instance does nothing.
     */
    private val connectLoading: LoadingDialog? by lazy {
        context?.let {
            LoadingDialog(it, true).apply {
                setLoadingText(getString(R.string.device_login_page_connecting))
            }
        }
    }

    /**
     * Order matters: the processor exists before any click can need it, and the adapter is
     * attached in initView before observeState starts pushing lists into it. The receiver is
     * registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProcessor = OperationProcessor(this)
        initView()
        initData()
        observeState()
        registerBroadcast()
    }

    /**
     * Runs the LocalFilesManager folder setup again on every resume, not just once.
     */
    override fun onResume() {
        super.onResume()
        BCLog.d(TAG, "deviceList onResume")
        LocalFilesManager.getInstance().initCaptureFolder()
        LocalFilesManager.getInstance().initDownloadFolder()
        LocalFilesManager.getInstance().initRecordFolder()
        LocalFilesManager.getInstance().initTempFolder()
    }

    /**
     * The network tip is set at once from current connectivity, before the view model's
     * netTipState emits. Any pending scroll request goes with the refresh and is then cleared, so
     * showing the fragment again later does not scroll a second time.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        mBinding.tvNetTip.isVisible = !Utility.isNetworkAvailable(context)
        viewModel.updateDeviceList(true, nextScrollEvent)
        nextScrollEvent = null
        viewModel.refreshDeviceListInfo()
    }

    /**
     * Dismisses the connecting dialog so it does not outlive the view, and unregisters the
     * receiver only if registerBroadcast actually created it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        connectLoading?.dismiss()

        if (activity != null && ::deviceExistReceiver.isInitialized) {
            requireActivity().unregisterReceiver(deviceExistReceiver)
        }
    }

    private fun initView() {
        BCLog.d(TAG, "initView() called")
        with(mBinding) {
            // Sizes the top spacer to the status bar height, so the content starts below the
            // status bar.
            spTop.updateHeight(ScreenUtils.getStatusBarHeight())
            llAdd.setOnClickListener { onClickAdd() }
            rvDeviceList.apply {
                linearLayout()
                // Spacing of 12dp between items, with 12dp before the first item and 20dp after
                // the last.
                space(12.dp, header = 12.dp, footer = 20.dp)
                adapter = mAdapter
                // The header's reload only refreshes adapter position 0 instead of rebinding the
                // whole list.
                setHeaderBindDelegate(object : DeviceListRecyclerView.HeaderBindDelegate {
                    override fun reloadData() {
                        mAdapter.notifyItemChanged(0)
                    }
                })
            }
            ivAddDevice.setOnClickListener { onClickAdd() }
            ivSort.setOnClickListener {
                DeviceListSortDialogFragment.show(parentFragmentManager)
            }
            ivMode.setOnClickListener {
                switchListMode()
            }
            // context is null when the fragment is detached. In that case the function icons are
            // not checked.
            context?.let {
                FuncIconsManager.checkFuncIconsView(it, llIcons, root)
            }
        }
        mAdapter.setOnDeviceListClickListener(this)
    }

    private fun initData() {
        BCLog.d(TAG, "initData() called")
        viewModel.updateDeviceList()
    }

    /**
     * Every collector is tied to viewLifecycleOwner, so all of them stop when the view is
     * destroyed. netTipState is collected only while the view is RESUMED.
     */
    private fun observeState() {
        BCLog.d(TAG, "observeState() called")
        viewModel.listState.collectFlowInLifecycleOwner(viewLifecycleOwner) {
            BCLog.d(TAG, "observeState: update list ${it.size}")
            // Replaces the adapter's data wholesale, then recomputes the empty and list visibility
            // from the new size.
            mAdapter.setNewInstance(it)
            updateDeviceList()
        }
        viewModel.netTipState.collectRepeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            mBinding.tvNetTip.isVisible = it
        }
        // Partial updates become the matching RecyclerView notify calls. Their positions index the
        // adapter's current data, so they have to refer to the list last passed to setNewInstance.
        viewModel.listUpdateEvent.collectFlowInLifecycleOwner(viewLifecycleOwner) {
            when (it) {
                is ListUpdateEvent.NotifyDeviceListEvent -> {
                    mAdapter.notifyItemRangeChanged(it.positionStart, it.count)
                }

                is ListUpdateEvent.NotifyItemSetEvent -> {
                    mAdapter.notifyItemChanged(it.position)
                }

                is ListUpdateEvent.NotifyItemWithPayloadEvent -> {
                    mAdapter.notifyItemChanged(it.position, it.payload)
                }

                is ListUpdateEvent.NotifyItemRemovedEvent -> {
                    mAdapter.notifyItemRemoved(it.position)
                }
            }
            // Runs after every partial update too, because a removal can leave the list empty and
            // the empty view must then show.
            updateDeviceList()
        }
        // Drives the hub binding flow started by tryConnectToHubWithDefaultPassword. Loading shows
        // the dialog. Failed hides it and launches the auth screen with the device uuid, target
        // uid, proto and name, and the result goes to homeBaseAuthLauncher. Success hides it and
        // opens the success page directly.
        viewModel.bindToHubEvent.collectFlowInLifecycleOwner(viewLifecycleOwner) {
            when (it) {
                is BindToHubEvent.Loading -> {
                    connectLoading?.show()
                }

                is BindToHubEvent.Failed -> {
                    connectLoading?.dismiss()
                    homeBaseAuthLauncher.launch(
                        HomeBaseBindDeviceAuthParams.VerifyParams(
                            it.deviceUuid,
                            it.targetUid,
                            it.proto,
                            it.deviceName
                        )
                    )
                }

                is BindToHubEvent.Success -> {
                    connectLoading?.dismiss()
                    context?.let { context ->
                        HomeBaseDeviceConnectSuccessActivity.open(
                            context,
                            it.deviceUuid,
                            it.channelId,
                            0,
                            it.showUpgrade
                        )
                    }
                }
            }
        }
        viewModel.pageAction.collectFlowInLifecycleOwner(viewLifecycleOwner) {
            when (it) {
                is PageAction.ShowToast -> {
                    context?.let { context ->
                        BCToast.showToast(context, it.msgRes)
                    }
                }
                is PageAction.ScrollToDevice -> {
                    // Scrolls the list to the device and, when splash is set, highlights its row.
                    scrollToDevice(it.deviceUuid, it.splash)
                }
            }
        }
        viewModel.listMode.collectFlowInLifecycleOwner(viewLifecycleOwner) {
            // The mode button shows as selected only in Simple mode and is cleared in any other
            // mode.
            mBinding.ivMode.isSelected = it == DeviceListViewModel.ListMode.Simple
        }
        // Any post on this key reloads the whole list so the new sort order takes effect.
        LiveEventBus.get<Any>("KEY_DEVICE_LIST_SORT_CHANGE").observe(viewLifecycleOwner) {
            viewModel.updateDeviceList()
        }
        // The posted Device's uuid is used to reload the list and scroll to that device.
        LiveEventBus.get<Device>("KEY_BRALEREX_MAIN_SCROLL_TO_TOP").observe(viewLifecycleOwner) {
            locateDevice(it.deviceUUid)
        }
    }

    /**
     * Exactly one of the empty view and the list is visible. INVISIBLE rather than GONE keeps the
     * hidden view's layout space. Afterwards, a MainActivity host is asked to recheck its "me"
     * dot; any other host is skipped.
     */
    private fun updateDeviceList() {
        with(mBinding) {
            rvDeviceList.isHaveDeviceWithAbility = mAdapter.data.isNotEmpty()
            clEmpty.visibility =
                if (mAdapter.data.isNotEmpty()) View.INVISIBLE else View.VISIBLE
            rvDeviceList.visibility =
                if (mAdapter.data.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
        val activity = activity
        if (activity != null && activity is MainActivity) {
            activity.checkShowMeDot()
        }
    }

    /**
     * From Android 14 (UPSIDE_DOWN_CAKE) a receiver registered at runtime must state whether it is
     * exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, and older versions
     * use the two-argument overload. With no activity, nothing is registered and the lateinit
     * field stays unset.
     */
    private fun registerBroadcast() {
        if (activity != null) {
            deviceExistReceiver = DeviceExistReceiver()
            val filter = IntentFilter("DEVICE_EXIST_ACTION_MAIN")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                requireActivity().registerReceiver(
                    deviceExistReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                requireActivity().registerReceiver(deviceExistReceiver, filter)
            }
        }
    }

    /**
     * Public so a host can toggle the mode. The view model changes listMode, and the listMode
     * collector updates the button.
     */
    fun switchListMode() {
        BCLog.d(TAG, "switchListMode() called")
        viewModel.switchListMode()
    }

    /**
     * Does not scroll now, because the view may not be showing yet. The request waits until the
     * next onFragmentVisible, and a later call before then replaces it.
     */
    fun locateDeviceFromNewIntent(uuid: String, splash: Boolean) {
        BCLog.d(TAG, "locateDeviceFromNewIntent() called with: uuid = $uuid, splash = $splash")
        nextScrollEvent = PageAction.ScrollToDevice(uuid, splash)
    }

    /**
     * Reloads the list at once with a scroll request that has no splash, unlike the deferred path
     * in locateDeviceFromNewIntent.
     */
    private fun locateDevice(uuid: String) {
        BCLog.d(TAG, "locateDevice() called with: uuid = $uuid")
        viewModel.updateDeviceList(false, PageAction.ScrollToDevice(uuid, false))
    }

    /**
     * Posted so that the lookup and scroll run after pending adapter updates are applied. The cast
     * assumes every adapter item is an IDeviceListItem, and the first matching uuid wins. Offset 0
     * puts the row at the top. The splash payload is posted again so the row change happens after
     * the scroll, and the payload lets the item provider do a partial rebind. An unknown uuid only
     * logs.
     */
    private fun scrollToDevice(uuid: String, splash: Boolean) {
        BCLog.d(TAG, "scrollToDevice() called with: uuid = $uuid, splash = $splash")
        mBinding.rvDeviceList.post {
            val normalUuid = uuid
            val index = mAdapter.data.indexOfFirst { (it as IDeviceListItem).deviceUuid == normalUuid }
            if (index != -1) {
                val layoutManager = mBinding.rvDeviceList.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(index, 0)
                }
                if (splash) {
                    mBinding.rvDeviceList.post {
                        mAdapter.notifyItemChanged(
                            index, BaseDeviceListItemProvider.Payload(
                                BaseDeviceListItemProvider.PayloadType.SplashTip
                            )
                        )
                    }
                }
            } else {
                BCLog.d(TAG, "scrollToDevice: not found")
            }
        }
    }

    /**
     * Records the survey open, then starts the web view with the survey address under the extra
     * key it reads.
     */
    private fun onClickSurvey() {
        BCLog.d(TAG, "onClickSurvey() called")
        UserFeedbackManager.recordOpenSurvey()
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WebViewActivity_URL_KEY", "https://vendor.example/survey/app-survey/")
        startActivity(intent)
    }

    /**
     * Both add buttons land here. Passing null closes all battery devices before the scanner opens
     * in IPC mode.
     */
    private fun onClickAdd() {
        BCLog.d(TAG, "onClickAdd() called")
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(null)
        activity?.let {
            CaptureActivity.open(it as Activity, CaptureTpe.IPC, null, null)
        }
    }

    /**
     * Remembers the device id so the list can locate it later. Fast path: ability data is loaded,
     * no setup wizard is pending and there is no password error. It then opens the device
     * asynchronously and calls onLoginOver at once, without waiting for the open. Any other case,
     * such as a password error, goes to OperationProcessor with the same event.
     */
    private fun goPreviewForChannel(device: Device, channel: Channel) {
        GlobalApplication.getInstance().setDeviceIDToLocateInListView(device.deviceId)
        val event = GoPreviewChannelEvent(device, this, channel)
        if (device.isHasAbilityData
            && !device.isShowSetupWizard
            && device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
        ) {
            // Keeps only the first click time. A value of 0L counts as unset, so later clicks do
            // not overwrite a stamped time.
            if (ConnectInfos.tempConfigInfo.onClick == 0L) {
                ConnectInfos.tempConfigInfo.onClick = Calendar.getInstance().timeInMillis
            }
            device.openDeviceAsync()
            event.onLoginOver()
        } else {
            mProcessor?.processOperation(event, device)
        }
    }

    /**
     * Same routing as goPreviewForChannel. The event also carries whether the list is in Simple
     * mode when the click happens.
     */
    private fun goPreviewForDevice(device: Device) {
        GlobalApplication.getInstance().setDeviceIDToLocateInListView(device.deviceId)
        val event = GoPreviewDeviceEvent(
            device,
            this,
            viewModel.listMode.value == DeviceListViewModel.ListMode.Simple
        )
        if (device.isHasAbilityData
            && !device.isShowSetupWizard
            && device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
        ) {
            if (ConnectInfos.tempConfigInfo.onClick == 0L) {
                ConnectInfos.tempConfigInfo.onClick = Calendar.getInstance().timeInMillis
            }
            device.openDeviceAsync()
            event.onLoginOver()
        } else {
            mProcessor?.processOperation(event, device)
        }
    }

    /**
     * Only home base and NVR channels get special handling, keyed on cameraLoginState. State 3 on
     * a whitelisted channel shows an upgrade dialog: share users and non-admins get the share-user
     * variant, others get a dialog whose confirm opens the upload upgrade page and whose cancel
     * does nothing. State 3 on a channel not in the whitelist does nothing. A home base channel in
     * state 1 tries the default-password bind, whose progress returns through bindToHubEvent.
     * Everything else goes to preview.
     */
    private fun onChannelItemClick(selectDevice: Device, channel: Channel) {
        if (selectDevice.isHomeBaseDevice || selectDevice.isNVRDevice) {
            if (channel.cameraLoginState == 3) {
                if (HomeBaseBatteryWhitelistManager.isSupportChannel(channel)) {
                    if (selectDevice.authCodeShareUser || !selectDevice.hasAdminPermission) {
                        HomeBaseDialog.showShareUserDeviceUpgradeDialog(requireContext())
                    } else {
                        HomeBaseDialog.showDeviceUpgradeDialog(
                            requireContext(),
                            {
                                UploadUpgradeDeviceInHomeBaseActivity.open(
                                    context, selectDevice.deviceUUid, channel.channelId
                                )
                            },
                            {}
                        )
                    }
                }
            } else if (selectDevice.isHomeBaseDevice
                && channel.cameraLoginState == 1
            ) {
                viewModel.tryConnectToHubWithDefaultPassword(selectDevice, channel)
            } else {
                goPreviewForChannel(selectDevice, channel)
            }
        } else {
            goPreviewForChannel(selectDevice, channel)
        }
    }

    /**
     * Sets the edit device and its first channel in unsorted order. A device that is not open goes
     * to re-login on a password error, or to the guide otherwise. An open device goes to the setup
     * wizard if one is pending, to HddFragment when playbackHddState is 1 or 2, and otherwise
     * depends on nasBindStatusInfo. A null value returns silently, a non-empty one opens the
     * guide, and an empty one opens the bind flow.
     */
    private fun onBaseStationClick(selectedDevice: Device) {
        GlobalAppManager.getInstance().setEditDevice(selectedDevice)
        GlobalAppManager.getInstance().setEditChannel(selectedDevice.getChannelAtIndexUnsorted(0))

        if (selectedDevice.deviceState !== BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            if (selectedDevice.deviceState === BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                ReLoginActivity.open(context, selectedDevice.deviceUUid, true)
            } else {
                BaseGuideActivity.open(context)
            }
        } else {
            if (selectedDevice.isShowSetupWizard) {
                goSetupWizardFragment(selectedDevice)
            } else {
                if (2 == selectedDevice.playbackHddState
                    || 1 == selectedDevice.playbackHddState
                ) {
                    context?.let {
                        val intent = Intent(it, ContainerActivity::class.java)
                        intent.putExtra(
                            "key_fragment",
                            HddFragment::class.java.name
                        )
                        startActivity(intent)
                    }
                } else {
                    val nasBindStatusInfo =
                        selectedDevice.getDeviceBean().nasBindStatusInfo ?: return
                    if (nasBindStatusInfo.iSize() > 0) {
                        BaseGuideActivity.open(context)
                    } else {
                        RouterLaunch.gotoBindBase(context, false)
                    }
                }
            }
        }
    }

    /**
     * Sets the edit channel by sorted order here, unlike onBaseStationClick. With rnTest on it
     * opens the RN remote setting. Otherwise RemoteActivity opens the hub home page, and the
     * device uuid goes inside a nested bundle. Battery devices other than this hub are closed
     * after the page is started.
     */
    private fun jumpToHomeHubHomePage(selectedDevice: Device) {
        GlobalAppManager.getInstance().setEditDevice(selectedDevice)
        GlobalAppManager.getInstance().setEditChannel(selectedDevice.getChannelAtIndexSorted(0))
        if (AppConfig.rnTest) {
            (RnServiceImpl as RNProjectService).jumpToRemoteSetting(selectedDevice.deviceUUid)
        } else {
            val intent = Intent(activity, RemoteActivity::class.java)
            intent.putExtra(
                "target_page",
                HomeBaseHomeFragment::class.java.name
            )
            val bundle = Bundle()
            bundle.putString(
                "key_device_uuid",
                selectedDevice.deviceUUid
            )
            intent.putExtra(
                "target_page_bundle", bundle
            )
            startActivity(intent)
        }
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(selectedDevice)
    }

    /**
     * Navigation happens only while the fragment is visible, but closing the other battery devices
     * always runs. A null device passes a null uuid and closes every battery device.
     */
    fun goSetupWizardFragment(selectedDevice: Device?) {
        if (isFragmentVisible()) {
            RouterLaunch.gotoInitDevice(context, selectedDevice?.deviceUUid)
        }
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(selectedDevice)
    }

    /**
     * Called back by OperationProcessor. It does nothing when the fragment is hidden or the device
     * is null. Otherwise it opens re-login with the same flag used by onBaseStationClick.
     */
    override fun gotoFragmentForDevice(device: Device?) {
        if (isFragmentVisible() && device != null) {
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
            GlobalAppManager.getInstance().setEditDevice(device)
            ReLoginActivity.open(context, device.deviceUUid, true)
        }
    }

    /**
     * Removes any sort dialog left in the parent fragment manager under its tag.
     * commitAllowingStateLoss is needed because onDestroy can run after state is saved, where a
     * plain commit would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        val transaction = parentFragmentManager.beginTransaction()
        val fragment = parentFragmentManager.findFragmentByTag("DeviceListSortDialogFragment")
        fragment?.let {
            transaction.remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * An inner class, so onReceive can call locateDevice on this fragment. The uid extra may be
     * missing, and an unmatched lookup returns quietly. The located device is addressed by its
     * uuid, not by the broadcast uid.
     */
    inner class DeviceExistReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "DEVICE_EXIST_ACTION_MAIN") {
                BCLog.d(TAG, "receive device exist broadcast")
                val uid = intent.getStringExtra("DEVICE_EXIST_UID")
                val homeBaseDevice =
                    DeviceManager.getInstance()
                        .getDeviceWithHubByUid(uid) ?: return
                locateDevice(homeBaseDevice.deviceUUid)
            }
        }
    }

    override fun notifyRefreshForDevice(device: Device?, payload: Payload?) {
    }

    /**
     * The setting flag is true only for multi-channel devices, so 2 channels gives true and 1
     * gives false. With no context, nothing happens, and the edit device is not set either.
     */
    fun goToPlugActivity(device: Device) {
        context?.let {
            GlobalAppManager.getInstance().setEditDevice(device)
            GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexSorted(0))
            val intent = Intent(it, PlugActivity::class.java)
            intent.putExtra("IS_INTENT_PLUG_SETTING", device.channelCount > 1)
            startActivity(intent)
        }
    }

    /**
     * toSetting opens the RN remote setting at device level (channel -1). Otherwise it opens the
     * light home profile page. Edit state is set only when a context exists.
     */
    fun goToLightActivity(device: Device, toSetting: Boolean) {
        context?.let {
            GlobalAppManager.getInstance().setEditDevice(device)
            GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexSorted(0))
            if (toSetting) {
                (RnServiceImpl as RNProjectService).jumpToRemoteSetting(device.deviceUUid, -1)
            } else {
                (RnServiceImpl).jumpToDeviceProfilePage(
                    RouterAppPath.DeviceProfile.Router.LightHome,
                    device.deviceUUid,
                    -1,
                    1
                )
            }
        }
    }

    /**
     * Forwards toSetting to RepeaterActivity, so the same entry serves both the settings gear and
     * a plain row click.
     */
    fun gotoRepeaterActivity(device: Device, toSetting: Boolean) {
        context?.let {
            GlobalAppManager.getInstance().setEditDevice(device)
            GlobalAppManager.getInstance().setEditChannel(device.getChannelAtIndexSorted(0))
            val intent = Intent(it, RepeaterActivity::class.java)
            intent.putExtra("KEY_TO_SETTINGS", toSetting)
            startActivity(intent)
        }
    }

    /**
     * With rnTest on, it jumps straight to the RN setting and passes type 0 when the channel is
     * not found, without setting any edit state. Otherwise channelId -1 means a device-level
     * click, and the edit channel becomes the first available sorted channel, or null when there
     * is none. Light and plug devices then overwrite that edit channel with sorted index 0. Type
     * checks run in order, and battery devices other than this one are closed at the end.
     */
    override fun onSettingClick(deviceUuid: String, channelId: Int) {
        BCLog.d(TAG, "onSettingClick() called with: deviceUuid = $deviceUuid, channelId = $channelId")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        val channel = device.getChannelWithId(channelId)
        if (AppConfig.rnTest) {
            (RnServiceImpl).jumpToRemoteSetting(device.deviceUUid, channelId, channel?.type ?: 0)
        } else {
            GlobalAppManager.getInstance().setEditDevice(device)
            if (channelId == -1) {
                GlobalAppManager.getInstance().setEditChannel(device.availableChannelListSorted.firstOrNull())
            } else {
                GlobalAppManager.getInstance().setEditChannel(channel)
            }
            if (device.isLightDevice) {
                goToLightActivity(device, true)
            } else if (device.isRepeaterDevice) {
                gotoRepeaterActivity(device, true)
            } else if (device.isPlugDevice) {
                goToPlugActivity(device)
            } else if (device.isBaseStationDevice) {
                context?.let {
                    val intent = Intent(it, ContainerActivity::class.java)
                    intent.putExtra(
                        "key_fragment",
                        RemoteBaseSettingGuideFragment::class.java.name
                    )
                    startActivity(intent)
                }
            } else {
                val intent = Intent(activity, RemoteActivity::class.java)
                intent.putExtra(
                    "home_base_ipc",
                    device.isHomeBaseDevice && channelId != -1 || false
                )
                startActivity(intent)
            }
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
        }
    }

    /**
     * channelId -1 marks a device row. It is dispatched by type in the order light, repeater,
     * plug, base station, home base, NVR, and any other device goes to preview. For a channel row,
     * an unknown channel id returns silently.
     */
    override fun onItemClick(deviceUuid: String, channelId: Int) {
        BCLog.d(TAG, "onItemClick() called with: deviceUuid = $deviceUuid, channelId = $channelId")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        if (channelId == -1) {
            if (device.isLightDevice) {
                goToLightActivity(device, false)
            } else if (device.isRepeaterDevice) {
                gotoRepeaterActivity(device, false)
            } else if (device.isPlugDevice) {
                goToPlugActivity(device)
            } else if (device.isBaseStationDevice) {
                onBaseStationClick(device)
            } else if (device.isHomeBaseDevice) {
                jumpToHomeHubHomePage(device)
            } else if (device.isNVRDevice) {
                (RnServiceImpl).jumpToDeviceProfilePage(
                    RouterAppPath.DeviceProfile.Router.NvrHome,
                    device.deviceUUid,
                    -1,
                    0,
                )
            } else {
                goPreviewForDevice(device)
            }
        } else {
            val channel = device.getChannelWithId(channelId) ?: return
            onChannelItemClick(device, channel)
        }
    }

    /**
     * Maps the row's state badge to an action. Uninitialized opens the wizard, and the three
     * login-failure states open re-login through gotoFragmentForDevice, so they need the fragment
     * to be visible. Offline opens the wired connection help page in the current language. Other
     * states are ignored.
     */
    override fun onHubStateItemClick(deviceUuid: String, state: DeviceListStateView.State) {
        BCLog.d(TAG, "onHubItemClick() called with: deviceUuid = $deviceUuid")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        when (state) {
            DeviceListStateView.State.Uninitialized -> {
                goSetupWizardFragment(device)
            }
            DeviceListStateView.State.PasswordError,
            DeviceListStateView.State.PasswordOrAccountError,
            DeviceListStateView.State.NotLogin -> {
                gotoFragmentForDevice(device)
            }
            DeviceListStateView.State.Offline -> {
                val language = Utility.getCurrentLanguageNoCountry()
                WebViewActivity.open(
                    requireContext(),
                    "https://m.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection&lang=$language",
                    "",
                    language
                )
            }
            else -> {}
        }
    }

    override fun onIotStateClick(deviceUuid: String) {
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == device.deviceState) {
            // 处于打开状态时, 不响应点击
            return
        }
        // Re-login opens here with the flag false, where the other re-login paths pass true. An
        // open device with a pending wizard goes to setup. Every other state, including an open
        // device without a wizard, triggers openDeviceAsync again.
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == device.deviceState) {
            GlobalAppManager.getInstance().setEditDevice(device)
            ReLoginActivity.open(context, device.deviceUUid, false)
        } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.deviceState
            && device.isShowSetupWizard
        ) {
            goSetupWizardFragment(device)
        } else {
            device.openDeviceAsync()
        }
    }

    /**
     * The view model applies the switch, and any list change comes back through the update flows
     * rather than here.
     */
    override fun onPirClick(on: Boolean, deviceUuid: String, channelId: Int) {
        BCLog.d(TAG, "onPirClick() called with: deviceUuid = $deviceUuid, channelId = $channelId")
        viewModel.switchPir(on, deviceUuid, channelId)
    }

    override fun onLightClick(on: Boolean, deviceUuid: String) {
        BCLog.d(TAG, "onLightClick() called with: deviceUuid = $deviceUuid")
        viewModel.switchLight(on, deviceUuid)
    }

    override fun onPlugClick(on: Boolean, deviceUuid: String) {
        BCLog.d(TAG, "onPlugClick() called with: on = $on, deviceUuid = $deviceUuid")
        viewModel.switchPlug(on, deviceUuid)
    }

    /**
     * Hides the tip through the view model, then reports the dismissal with the tip id as
     * page_entry_text.
     */
    override fun onProductRegisterTipDismiss(info: ProductRegisterTipManager.ProductRegisterTipText) {
        BCLog.d(TAG, "onProductRegisterTipDismiss() called with: info = $info")
        viewModel.ignoreRegisterTip()
        ProductRegisterTipManager.tryUploadEvent(
            "Click",
            "hide_registered_warranty_entry",
            "03_01_0001",
            mutableMapOf(Pair("page_entry_text", info.id)),
        )
    }

    /**
     * Opens product registration with the tip id and enter type 0.
     */
    override fun onProductRegisterTipJump(info: ProductRegisterTipManager.ProductRegisterTipText) {
        BCLog.d(TAG, "onProductRegisterTipJump() called with: info = $info")
        val intent = Intent(context, RegisterProductActivity::class.java)
        intent.putExtra("KEY_Register_TIP_ID", info.id)
        intent.putExtra("KEY_ENTER_TYPE", 0)
        startActivity(intent)
    }

    /**
     * An unknown device or channel returns silently, and non-admins get a toast. Renaming opens
     * only for an open device with no pending wizard. Otherwise the click does nothing.
     */
    override fun onChannelNameClick(deviceUuid: String, channelId: Int) {
        BCLog.d(TAG, "onChannelNameClick() called with: deviceUuid = $deviceUuid, channelId = $channelId")
        val device = DeviceManager.getInstance().getDeviceByUUID(deviceUuid) ?: return
        val channel = device.getChannelWithId(channelId) ?: return
        if (!device.hasAdminPermission) {
            Utility.showToast(R.string.common_no_admin_permission_message)
            return
        }
        if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            && !device.isShowSetupWizard
        ) {
            GlobalAppManager.getInstance().setEditDevice(device)
            GlobalAppManager.getInstance().setEditChannel(channel)
            context?.let {
                val intent = Intent(it, ContainerActivity::class.java)
                intent.putExtra(
                    "key_fragment",
                    EditCameraNameFragment::class.java.name
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the mode editor for the existing mode at the clicked position.
     */
    override fun onEditModeClick(position: Int) {
        context?.let {
            val intent = Intent(it, EditModeActivity::class.java)
            intent.putExtra("key_type", "edit")
            intent.putExtra("key_mode_index", position)
            startActivity(intent)
        }
    }

    /**
     * Opens the same editor in create mode, with no index passed.
     */
    override fun onCreateModeClick() {
        context?.let {
            val intent = Intent(it, EditModeActivity::class.java)
            intent.putExtra("key_type", "create")
            startActivity(intent)
        }
    }

}
