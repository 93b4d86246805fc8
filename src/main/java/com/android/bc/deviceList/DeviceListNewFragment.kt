/*
 * Shows the user's devices in a RecyclerView and, when OVERSEA_VERSION is set, a header of scene
 * modes that push stored per-channel settings to cameras. Each time the fragment becomes visible,
 * it rebuilds listViewAndHead from DeviceManager, attaches device and channel observers plus
 * CmdSubscriptionCenter callbacks, and removes them again when it becomes invisible. Every
 * observer and callback ends in refreshDevice, which looks up the device's adapter index and posts
 * notifyItemChanged, usually with a Payload carrying a channel index and view type. Item clicks go
 * through four event listeners, which write editDevice/editChannel on GlobalAppManager before
 * opening preview, remote config, setup or rename screens. Applying a mode runs one
 * ActionGroupSetTask at a time and animates a detail view that takes the place of the mode list
 * card.
 */
package com.android.bc.deviceList

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bc.BaseActivity
import com.android.bc.BuildConfig
import com.android.bc.R
import com.android.bc.RegisterProductActivity
import com.android.bc.deviceList.register.ProductRegisterFragment
import com.android.bc.RemoteActivity
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.request.GetSubscriptionDevicesRequest
import com.android.bc.account.view.BaseGuideActivity
import com.android.bc.base.view.RemoteBaseSettingGuideFragment
import com.android.bc.component.BCFragment
import com.android.bc.databinding.DeviceListNewFrangmentBinding
import com.android.bc.deviceList.adapter.ModeRecyclerAdapter
import com.android.bc.devicenewlist.bean.ModeBean
import com.android.bc.deviceList.bean.RegisterBean
import com.android.bc.deviceList.event.DevicePirCallbackEvent
import com.android.bc.deviceList.event.GoPreviewChannelEvent
import com.android.bc.deviceList.event.GoPreviewDeviceEvent
import com.android.bc.deviceList.eventInterface.BaseEventListener
import com.android.bc.deviceList.eventInterface.BinoEventListener
import com.android.bc.deviceList.eventInterface.IpcEventListener
import com.android.bc.deviceList.eventInterface.ModeRecyclerAdapterDelegate
import com.android.bc.deviceList.eventInterface.NvrEventListener
import com.android.bc.deviceList.eventInterface.RegisterProductInterface
import com.android.bc.deviceList.eventInterface.deviceCallBack.BatteryInfoCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.BindInfoCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.DeviceAutoAddCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.DeviceNameCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.OSDNameCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.PirCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.ShowRegisterCallback
import com.android.bc.deviceList.eventInterface.deviceCallBack.SnapCallback
import com.android.bc.deviceList.holder.NvrViewHolder
import com.android.bc.deviceList.holder.multiListener.BaseMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.BinoMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.IpcMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.NvrMultiItemViewBinder
import com.android.bc.deviceList.holder.multiListener.RegisterProductViewBinder
import com.android.bc.deviceList.holder.multiListener.SceneModeViewBinder
import com.android.bc.deviceList.utils.DeviceSortUtils
import com.android.bc.deviceList.view.DeviceListRecyclerView
import com.android.bc.deviceList.viewholder.AnimateHolder
import com.android.bc.deviceconfig.MainFragment
import com.android.bc.deviceconfig.OperationProcessor
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.ChannelSnapObserver
import com.android.bc.devicemanager.CloudDeviceManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.NetworkChangeReceiver
import com.android.bc.info.AppClient
import com.android.bc.info.ProductRelatedInfo
import com.android.bc.mode.EditModeFragment
import com.android.bc.mode.ModeDetailView
import com.android.bc.mode.ModeOperateDescriptionPopupWindow
import com.android.bc.mode.bean.ChannelModeInfo
import com.android.bc.mode.bean.ModeInfo
import com.android.bc.mode.bean.ModeInfoList
import com.android.bc.remoteConfig.common.EditCameraNameFragment
import com.android.bc.remoteConfig.hdd.HddFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.setVisibility
import com.bc.library.router.RouterLaunch
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.UIHandler
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE

import java.util.ArrayList

/**
 * Implements NetworkObserver so network changes toggle the networkTip view, and ProcessDelegate so
 * OperationProcessor can ask to reopen login or push a payload refresh back through
 * notifyRefreshForDevice.
 */
class DeviceListNewFragment : BCFragment(), NetworkChangeReceiver.NetworkObserver, OperationProcessor.ProcessDelegate {

    private val TAG = "DeviceListNewFragment"

    /**
     * Marker for "no mode list loaded yet". initModeDataAndLayout uses it as the old size, so the
     * first load never auto-scrolls the mode list.
     */
    private val FIRST_TIME_COME = -1
    private var deviceExistReceiver: DeviceExistReceiver? = null
    /**
     * Set from the scroll-to-top event only for non-IoT devices. checkNewDevice reads it once on
     * the next visible pass, scrolls to position 0 and clears it.
     */
    private var newDeviceAdded = false
    /**
     * Device named by the DEVICE_EXIST broadcast. locateDeviceOrAlreadyExistDevice scrolls to it
     * and clears it 500 ms later, and onFragmentInVisible also drops it so a stale target is not
     * reused.
     */
    private var existDeviceEdit: Device? = null
    /**
     * Its items become listViewAndHead only once refreshDeviceList sees a non-empty device list.
     * Until then every refreshDevice call finds an empty items list and does nothing.
     */
    private var listAdapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Lazy inflation ties the binding to the fragment instance, so onCreateView returns the same
     * root view each time it is called.
     */
    internal val binding by lazy { DeviceListNewFrangmentBinding.inflate(layoutInflater) }
    private val mDeviceObserver = ListDeviceObserver()
    private val mChannelObserver = ListChannelLiveSnapObserver()
    /**
     * Same list instance as listAdapter.items after a non-empty refresh. With OVERSEA_VERSION,
     * index 0 holds a ModeBean, and showRegisterTip inserts a RegisterBean at index 1 ahead of the
     * devices.
     */
    var listViewAndHead: MutableList<Any> = ArrayList()
    /**
     * Reloaded from shared preferences on every visible pass. The mode adapter and the click
     * delegate built in initModeDataAndLayout both read this same instance.
     */
    private var mModeInfoList: ModeInfoList? = null
    /**
     * Set only after RemoteActivity is actually started. The next locateDeviceOrAlreadyExistDevice
     * scrolls back to GlobalAppManager's editDevice and clears the flag.
     */
    private var mWentToRemote = false
    /**
     * Created in initDeviceListView with this fragment as its delegate. The null checks at each
     * use let clicks arriving before then do nothing.
     */
    private var mProcessor: OperationProcessor? = null

    /** Mode list  */
    private var mAddModeImageView: View? = null
    /**
     * The mode header views below are all looked up in the list header's container in
     * initDeviceListView. Any of them is null if the header layout lacks that id.
     */
    private var mModeDescribeLayout: LinearLayout? = null
    private var mModeRecyclerView: RecyclerView? = null
    private var mModeListCardView: View? = null
    private var mModeListView: View? = null
    internal var mModeDetailView: ModeDetailView? = null
    /**
     * Channel whose rename screen was opened. getChannelName reloads its OSD config on the next
     * visible pass and then clears it.
     */
    private var mChannelToGetName: Channel? = null
    internal var mModeRecyclerAdapter: ModeRecyclerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the lazily inflated root. The list setup waits for onViewCreated.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup order matters: initListener dereferences mModeDescribeLayout and mAddModeImageView
        // with !!, and those are only assigned in initDeviceListView.
        super.onViewCreated(view, savedInstanceState)
        BCLog.d(TAG, "onViewCreated")
        reportEvent("enterDeviceList")
        initDeviceListView()
        initListener()
        registerBroadcast()
    }

    private fun initListener() {
        // Mode header clicks are only wired for OVERSEA builds. The !! throws if the header layout
        // has no llModeDescribe or viewAddMode view.
        if (BuildConfig.OVERSEA_VERSION) {
            mModeDescribeLayout!!.setOnClickListener { goToCreateModeFragment() }
            mAddModeImageView!!.setOnClickListener { goToCreateModeFragment() }
        }

        // Pull-to-refresh starts a cloud sync. The swipe is enabled only in CHINA_VERSION builds,
        // and deviceAutoAddCallback is where isRefreshing is reset to false.
        binding.swipeRefreshLayout.setOnRefreshListener {
            CloudDeviceManager.getInstance().syncDevicesFromCloud()
        }

        // Observed with viewLifecycleOwner, so the subscription ends with the view. The handler
        // only records the flag, and the actual scroll waits for checkNewDevice.
        LiveEventBus
            .get<Device>("KEY_BRALEREX_MAIN_SCROLL_TO_TOP")
            .observe(viewLifecycleOwner) { device: Device ->
                newDeviceAdded = !device.isIotDevice
            }
    }

    /**
     * Builds the device list adapter with three item types (Device, RegisterBean, ModeBean),
     * caches the mode header views and creates the OperationProcessor.
     */
    private fun initDeviceListView() {
        //swipe
        binding.swipeRefreshLayout.isEnabled = BuildConfig.CHINA_VERSION
        //recycle view
        binding.rcyDeviceList.layoutManager = LinearLayoutManager(activity)
        // Spacing decoration with 20 dp and 60 dp values passed as pixels through Utility.dip2px.
        binding.rcyDeviceList.addItemDecoration(
            BCItemDecor(Utility.dip2px(20f).toInt(), 1, 0, Utility.dip2px(60f).toInt())
        )
        //register holder
        listAdapter.register(Device::class)
            .to(
                BaseMultiItemViewBinder(baseEventListener),
                BinoMultiItemViewBinder(binoEventListener),
                IpcMultiItemViewBinder(ipcEventListener),
                NvrMultiItemViewBinder(nvrEventListener)
            ).withKotlinClassLinker { _: Int, device: Device ->
                when {
                    // The first true branch picks the binder, so order decides overlaps. For
                    // example, a device that is both IoT and battery-powered gets
                    // BaseMultiItemViewBinder, not IpcMultiItemViewBinder. A device matching no
                    // branch throws AssertionError when bound.
                    device.isIotDevice -> BaseMultiItemViewBinder::class
                    device.isBinocularDevice -> BinoMultiItemViewBinder::class
                    device.isBaseStationDevice -> BaseMultiItemViewBinder::class
                    device.isBinocularDevice -> BinoMultiItemViewBinder::class
                    device.isHomeBaseDevice -> BaseMultiItemViewBinder::class
                    // Battery devices are routed to the IPC binder before isIPCDevice is checked,
                    // so NVR-style flags below only apply to devices that are not battery, IoT,
                    // binocular, base station or home base.
                    device.isBatteryDevice -> IpcMultiItemViewBinder::class
                    device.isIPCDevice -> IpcMultiItemViewBinder::class
                    device.isNVRDevice -> NvrMultiItemViewBinder::class
                    else -> throw AssertionError()
                }
            }
        //register dialog card holder
        listAdapter.register(RegisterBean::class.java, RegisterProductViewBinder(registerProductListener))
        // The adapter is attached before the header views are looked up, so the header container
        // comes from the list view itself, not from this adapter.
        binding.rcyDeviceList.adapter = listAdapter
        binding.rcyDeviceList.setHeaderBindDelegate(object :
            DeviceListRecyclerView.HeaderBindDelegate {
            // Called when the header is rebound. It reloads the detail view only while it is
            // showing, and the !! assumes the header contains mode_detail_view.
            override fun reloadData() {
                if (mModeDetailView!!.visibility == View.VISIBLE) {
                    mModeDetailView!!.reloadView()
                }
            }
        })
        // The processor receives this fragment as ProcessDelegate, so its results come back
        // through gotoFragmentForDevice and notifyRefreshForDevice.
        mProcessor = OperationProcessor(this)
        // findViewById returns null when the id is missing. The later null checks tolerate that
        // for the detail and recycler views, but initListener and
        // setModeRecyclerViewLayoutVisibility(true) do not.
        mModeDescribeLayout = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.llModeDescribe)
        mModeRecyclerView = binding.rcyDeviceList.normalHeader
            .container
            .findViewById(R.id.mode_recycler_view)
        mAddModeImageView = binding.rcyDeviceList.normalHeader
            .container
            .findViewById(R.id.viewAddMode)
        mModeListCardView = binding.rcyDeviceList.normalHeader
            .container
            .findViewById(R.id.flModeList)
        mModeListView = binding.rcyDeviceList.normalHeader
            .container
            .findViewById(R.id.hsvMode)
        mModeDetailView = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.mode_detail_view)
        if (mModeDetailView != null) {
            // Closing the detail view collapses it with the reverse height animation and shows the
            // mode list card again.
            mModeDetailView!!.setDetailViewDelegate {
                hideModeDetailViewWithAnimation()
            }
        }
        if (mModeRecyclerView != null) {
            // Adds 10 dp spacing between mode chips in the horizontal mode list.
            mModeRecyclerView!!.addItemDecoration(
                BCItemDecor(10.dp(), 0, 0, 0)
            )
        }
        //register scene mode holder
        listAdapter.register(
            ModeBean::class.java,
            SceneModeViewBinder(binding.rcyDeviceList.normalHeader.container)
        )
        //初始化add按钮的图片资源和模式文本内容
        //设置纯色圆圈 drawable
        val viewModeImage = binding.rcyDeviceList.normalHeader.container
            .findViewById<ImageView>(R.id.viewModeImage)
        // Gives the add button a solid G2 oval background with the selector image on top, and
        // labels it with the common "add" string.
        if (viewModeImage != null) {
            viewModeImage.background = R.color.G2.getColorRes().ovalDrawable()
            viewModeImage.setImageResource(R.drawable.add_mode_button_bg_selector)
        }
        val tvModeName = binding.rcyDeviceList.normalHeader.container
            .findViewById<TextView>(R.id.tvModeName)
        if (tvModeName != null) {
            tvModeName.setText(R.string.common_add)
        }
    }

    override fun onFragmentVisible() {
        // Channel mapping and sorting run first, so the later refreshDeviceList and observer
        // registration see the sorted channel lists.
        super.onFragmentVisible()
        DeviceSortUtils.mapChannelList()
        DeviceSortUtils.autoSortChannelsInVisible()
        // Scrolls using listAdapter.items from the previous refresh, because the list is rebuilt
        // only after this call.
        locateDeviceOrAlreadyExistDevice()
        // The network tip shows when no network is available, and onNetworkChanged keeps it
        // updated while visible.
        binding.networkTip.setVisibility(!Utility.isNetworkAvailable(context))
        refreshDeviceList()
        //检查最新添加设备
        checkNewDevice()
        // Observers attach to the current normalDeviceList. Devices added later are picked up when
        // deviceAutoAddCallback re-registers them.
        addObservers()
        // Requests the renamed channel's OSD config, if a rename screen was opened from this list.
        getChannelName()
        getBaseBindInfo()
        // Cloud subscription info and cloud device sync are requested only for a logged-in
        // account, and each success path can rebuild the list again.
        if (AccountManager.getInstance().isLogin) {
            requestCloudInfo()
            CloudDeviceManager.getInstance().syncDevicesFromCloud()
        }
        if (BuildConfig.OVERSEA_VERSION) {
            // Mode data is reloaded on every visible pass, so modes edited in EditModeFragment
            // show up after returning.
            initModeDataAndLayout()
            showModeOperateDescription()
        }
    }

    private fun locateDeviceOrAlreadyExistDevice() {
        // With a pending existDeviceEdit, it scrolls now and, 500 ms later, refreshes that item
        // with view type 9. The runnable re-reads the field, so if onFragmentInVisible cleared it
        // first, no refresh is sent. Otherwise it falls back to editDevice, but only after a
        // remote config trip.
        existDeviceEdit?.run {
            scrollToDevice(this)
            UIHandler.postDelayed({
                existDeviceEdit?.let { refreshDevice(it, -1, 9) }
                existDeviceEdit = null
            }, 500)
        } ?: run {
            if (mWentToRemote) {
                mWentToRemote = false
                scrollToDevice(GlobalAppManager.getInstance().editDevice)
            }
        }
    }

    private fun checkNewDevice() {
        // Consumes the flag, so each new-device event scrolls to the top only once.
        if (newDeviceAdded) {
            newDeviceAdded = false
            (binding.rcyDeviceList).scrollToPosition(0)
        }
    }

    private fun scrollToDevice(device: Device?) {
        device?.let {
            // indexOf uses Device equality against the adapter's current items. An index of -1
            // (not listed, or empty list) skips the scroll.
            val index = listAdapter.items.indexOf(device)
            Log.d(TAG, "scrollToDevice: $index")
            if (index != -1) {
                (binding.rcyDeviceList).scrollToPosition(index)
            }
        }
    }

    private fun showModeOperateDescription() {
        //第一次进入列表界面会显示下拉提示
        mModeRecyclerView?.postDelayed({
            mModeRecyclerAdapter ?: return@postDelayed
            val isShow = Utility.getShareFileData(
                GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION",
                true
            ) as Boolean
            if (mModeRecyclerAdapter!!.itemCount > 0
                && binding.rcyDeviceList.normalHeader.isHeaderOpen && isShow
            ) {
                val manager =
                    mModeRecyclerView?.layoutManager as LinearLayoutManager
                val description = ModeOperateDescriptionPopupWindow(context)
                description.show(manager.findViewByPosition(0))

                Utility.setShareFileData(
                    GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION",
                    false
                )
            }
        }, 300)
    }

    private fun initModeDataAndLayout() {
        // Tells the list view whether any device exists, read from DeviceManager's normal device
        // list.
        binding.rcyDeviceList.isHaveDeviceWithAbility = DeviceManager.getInstance().normalDeviceList.isNotEmpty()
        // Remembers the previous mode count before reloading. For example, 3 modes before and 4
        // after scrolls to index 3, while the first call uses FIRST_TIME_COME (-1) and never
        // scrolls.
        val oldListSize = mModeInfoList?.modeInfoList?.size ?: FIRST_TIME_COME
        val isShowDescription = Utility.getShareFileData(
            GlobalApplication.getInstance(),
            "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION",
            true
        ) as Boolean

        // Replaces the held list with a fresh read from shared preferences. The old adapter still
        // points to the previous instance until it is rebuilt below.
        mModeInfoList = ModeInfoList.getModeInfoListFromSp()

        // These four preference flags and any device with push on decide whether the header opens
        // by itself.
        val pushSwitch = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_PUSH",
            false
        ) as Boolean

        val recordSwitch = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_RECORD",
            false
        ) as Boolean

        val soundSwitch = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_SOUND",
            false
        ) as Boolean

        val emailSwitch = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL",
            false
        ) as Boolean
        val isHaveOpenPush = DeviceManager.getInstance().normalDeviceList.any { it.isPushOn }


        // Auto-opens the mode header once: some push/record/sound/email setting exists and the
        // description flag is true. The flag is cleared only when the mode list is empty, so with
        // existing modes the check repeats on later passes.
        if ((pushSwitch || recordSwitch || soundSwitch || emailSwitch || isHaveOpenPush) && isShowDescription) {
            // A null list gives false here, because null == 0 is false, so the header is not
            // opened.
            val isListEmpty = mModeInfoList?.modeInfoList?.size == 0
            if (isListEmpty) {
                binding.rcyDeviceList.normalHeader.showHeaderView()
                Utility.setShareFileData(
                    GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION",
                    false
                )
            }
        }

        // At least one mode: show the mode list and build its adapter. Otherwise fall through to
        // the describe layout.
        if (mModeInfoList?.modeInfoList != null && mModeInfoList!!.modeInfoList.size != 0) {
            setModeRecyclerViewLayoutVisibility(true)
            // Ten modes is the cap for the add button. At 10 or more it becomes INVISIBLE, which
            // keeps its space in the layout.
            if (10 <= mModeInfoList!!.modeInfoList.size) {
                mAddModeImageView?.visibility = View.INVISIBLE
            } else {
                mAddModeImageView?.visibility = View.VISIBLE
            }
            mModeRecyclerView?.layoutManager = LinearLayoutManager(context)
            // The horizontal LinearLayoutManager replaces the vertical one set on the line above.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mModeRecyclerView?.layoutManager = layoutManager

            val delegate =
                object : ModeRecyclerAdapterDelegate {
                    override fun onEditButtonLongClick(adapterPosition: Int) {
                        // A long press opens EditModeFragment for that position.
                        gotToEditModeFragment(adapterPosition)
                    }

                    override fun onEditButtonClick(info: ModeInfo, adapterPosition: Int) {
                        // Applying is refused while any mode has a non-zero loadState, so only one
                        // mode applies at a time.
                        for (modeInfo in mModeInfoList!!.modeInfoList) {
                            if (modeInfo.loadState != 0) {
                                return
                            }
                        }
                        // Passing true opens the detail view with the expand animation.
                        applyModeAction(info, adapterPosition, true)
                        reportEvent("sceneActivate")
                    }

                    override fun onDeleteButtonClick(modeSize: Int) {
                        // Deleting the last mode switches back to the describe layout. Dropping
                        // below 10 shows the add button again.
                        if (modeSize == 0) {
                            setModeRecyclerViewLayoutVisibility(false)
                        } else if (10 > modeSize) {
                            mAddModeImageView?.visibility = View.VISIBLE
                        }
                        reportEvent("sceneRemove")
                    }
                }

            // The adapter is recreated on every visible pass around the freshly loaded
            // mModeInfoList.
            mModeRecyclerAdapter = ModeRecyclerAdapter(mModeInfoList, context, delegate)
            mModeRecyclerView?.adapter = mModeRecyclerAdapter!!
            // Scrolls to the newest mode only when the count grew since an earlier load.
            if (oldListSize < mModeInfoList!!.modeInfoList.size && FIRST_TIME_COME != oldListSize) {
                mModeRecyclerView?.scrollToPosition(mModeInfoList!!.modeInfoList.size - 1)
            }

            // Returns early so the hide call below only runs for an empty or null mode list.
            return
        }
        setModeRecyclerViewLayoutVisibility(false)
    }

    private fun registerBroadcast() {
        // The null check keeps a second onViewCreated on the same instance from registering the
        // receiver twice. It is unregistered in onDestroy.
        if (activity != null && deviceExistReceiver == null) {
            deviceExistReceiver = DeviceExistReceiver()
            val filter = IntentFilter("DEVICE_EXIST_ACTION_MAIN")
            requireActivity().registerReceiver(deviceExistReceiver, filter)
        }
    }

    override fun onFragmentInVisible() {
        // Mirrors onFragmentVisible: detaching observers stops refreshes while hidden.
        super.onFragmentInVisible()
        deleteObservers()
        existDeviceEdit = null
        // Only visible children are visited. Holders implementing AnimateHolder stop their
        // animation and close any popup window.
        binding.rcyDeviceList.layoutManager?.let { layoutManager ->
            for (i in 0 until layoutManager.childCount) {
                layoutManager.getChildAt(i)?.let { childView ->
                    val holder = binding.rcyDeviceList.findContainingViewHolder(childView)
                    (holder as? AnimateHolder?)?.let { animateHolder ->
                        animateHolder.endAnimation()
                        animateHolder.hidePopupWindow()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in registerBroadcast, using the same activity.
        if (activity != null && deviceExistReceiver != null) {
            requireActivity().unregisterReceiver(deviceExistReceiver)
        }
        // Removes a pending back-to-default runnable, if one was set, so it cannot run after
        // destroy.
        mActionGroupBackToDefaultRun?.let {
            UIHandler.removeCallbacks(it)
        }
        // Stops the current mode-setting task.
        mActionGroupSetTask.recycle()
    }

    /**
     * Recycled and replaced in applyModeAction before each new run, so this fragment drives at
     * most one ActionGroupSetTask at a time.
     */
    private var mActionGroupSetTask = ActionGroupSetTask()
    /**
     * For an NVR holder, it finds the camera whose channel matches and refreshes that index with
     * view type 2. findViewHolderForLayoutPosition returns null when the item is off screen or not
     * listed, which takes the else path and refreshes the whole device with index -1.
     */
    private val snapCallback = object : SnapCallback {
        override fun snapResult(channel: Channel) {
            Log.d(TAG, "snapResult: ${channel.channelName}")
            val viewHolder =
                binding.rcyDeviceList.findViewHolderForLayoutPosition(listAdapter.items.indexOf(channel.device))
            if (viewHolder is NvrViewHolder) {
                viewHolder.item?.cameras?.forEachIndexed { index, cameraItemBean ->
                    if (cameraItemBean.channel == channel) {
                        refreshDevice(channel.device, index, 2)
                    }
                }
            } else {
                refreshDevice(channel.device, -1, 2)
            }
        }
    }

    private fun addObservers() {
        // Each subscription here is undone by the matching unsubscribe in deleteObservers, and
        // visible/invisible passes alternate between the two.
        addDeviceAndChannelStatusCallback()
        GlobalApplication.getInstance().addNetworkObserver(this)
        CmdSubscriptionCenter.subscribe(2001, osdNameCallback)
        CmdSubscriptionCenter.subscribe(-4005, batteryInfoCallback)
        CmdSubscriptionCenter.subscribe(
            2159,
            snapCallback
        )
        // Uses the five-argument subscribe overload. It is still removed by callback object alone
        // in deleteObservers.
        CmdSubscriptionCenter.subscribe(-4004, null, deviceNameCallback, false, -1)
        CmdSubscriptionCenter.subscribe(
            2172,
            pirCallback
        )
        CmdSubscriptionCenter.subscribe(
            -4000,
            deviceAutoAddCallback
        )
        CmdSubscriptionCenter.subscribe(
            -4016,
            showRegisterCallback
        )
        CmdSubscriptionCenter.subscribe(
            2226, bindInfoCallback
        )
        CmdSubscriptionCenter.subscribe(2376, largeBatteryInfoCallback)
    }

    private fun deleteObservers() {
        // Removes exactly the set that addObservers registered, including the network observer.
        deleteDeviceAndChannelStatusCallback()
        GlobalApplication.getInstance().removeNetworkObserver(this)
        CmdSubscriptionCenter.unsubscribe(osdNameCallback)
        CmdSubscriptionCenter.unsubscribe(batteryInfoCallback)
        CmdSubscriptionCenter.unsubscribe(snapCallback)
        CmdSubscriptionCenter.unsubscribe(deviceNameCallback)
        CmdSubscriptionCenter.unsubscribe(pirCallback)
        CmdSubscriptionCenter.unsubscribe(deviceAutoAddCallback)
        CmdSubscriptionCenter.unsubscribe(showRegisterCallback)
        CmdSubscriptionCenter.unsubscribe(bindInfoCallback)
        CmdSubscriptionCenter.unsubscribe(largeBatteryInfoCallback)
    }

    /**
     * Receives per-device state changes for every device attached in
     * addDeviceAndChannelStatusCallback.
     */
    inner class ListDeviceObserver : DeviceObserver() {
        override fun deviceAbilityChanged(device: Device) {
            // An ability change refreshes the whole item without a payload.
            refreshDevice(device)
        }

        override fun deviceLoginStateChanged(device: Device) {
            BCLog.d(TAG, "deviceLoginStateChanged: ${device.deviceName} device state: ${device.deviceState}")
            // A login state change sends a view type 1 payload for the whole device (channel index
            // -1).
            refreshDevice(device, -1, 1)
        }

        override fun deviceCameraStateChanged(device: Device) {
            BCLog.d(TAG, "deviceCameraStateChanged: ${device.deviceName}")
            // A rebind happens only when tryAutoSortChannels reports a change.
            if (DeviceSortUtils.tryAutoSortChannels(device)) {
                refreshDevice(device)
            }
        }
    }

    inner class ListChannelLiveSnapObserver : ChannelSnapObserver() {
        /**
         * Uses the same NVR camera lookup as snapCallback. An off-screen or non-NVR item refreshes
         * with index -1 and view type 2.
         */
        override fun snapFileChanged(channel: Channel) {
            Log.d(TAG, "snapFileChanged channel: ${channel.channelName}")
            val viewHolder =
                binding.rcyDeviceList.findViewHolderForLayoutPosition(listAdapter.items.indexOf(channel.device))
            if (viewHolder is NvrViewHolder) {
                viewHolder.item?.cameras?.forEachIndexed { index, cameraItemBean ->
                    if (cameraItemBean.channel == channel) {
                        refreshDevice(channel.device, index, 2)
                    }
                }
            } else {
                refreshDevice(channel.device, -1, 2)
            }
        }
    }

    private val osdNameCallback = object : OSDNameCallback {
        // Uses the same lookup as snapCallback, also with view type 2.
        override fun rfsensorResult(channel: Channel) {
            Log.d(TAG, "OSDSensorResult: ${channel.channelName}")
            val viewHolder =
                binding.rcyDeviceList.findViewHolderForLayoutPosition(listAdapter.items.indexOf(channel.device))
            if (viewHolder is NvrViewHolder) {
                viewHolder.item?.cameras?.forEachIndexed { index, cameraItemBean ->
                    if (cameraItemBean.channel == channel) {
                        refreshDevice(channel.device, index, 2)
                    }
                }
            } else {
                refreshDevice(channel.device, -1, 2)
            }
        }
    }

    /**
     * Both battery callbacks send view type 5 for the whole device. They are subscribed under two
     * different command codes.
     */
    var largeBatteryInfoCallback: BatteryInfoCallback = object : BatteryInfoCallback {
        override fun batteryInfoResult(channel: Channel) {
            refreshDevice(channel.device, -1, 5)
        }
    }

    var batteryInfoCallback: BatteryInfoCallback = object : BatteryInfoCallback {
        override fun batteryInfoResult(channel: Channel) {
            refreshDevice(channel.device, -1, 5)
        }
    }

    var bindInfoCallback: BindInfoCallback = object : BindInfoCallback {
        // Bind info changes use view type 6.
        override fun bindInfoResult(device: Device) {
            refreshDevice(device, -1, 6)
        }
    }


    private val deviceNameCallback = object : DeviceNameCallback {
        // Device name results use view type 0.
        override fun deviceNameResult(device: Device) {
            refreshDevice(device, -1, 0)
        }
    }

    private val pirCallback = object : PirCallback {
        // PIR results use view type 3.
        override fun pirResult(device: Device) {
            refreshDevice(device, -1, 3)
        }
    }

    private val deviceAutoAddCallback = object : DeviceAutoAddCallback {
        // In CHINA_VERSION builds, any result stops the pull-to-refresh spinner.
        override fun resultCallback(obj: Any?, result: Int, reserved: Bundle?) {
            if (BuildConfig.CHINA_VERSION) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            when (result) {
                // On result 0 the list is rebuilt, and observers are removed then re-added so new
                // devices get observers and existing ones are not attached twice.
                0 -> {
                    Log.d(TAG, "resultCallback: ")
                    refreshDeviceList()
                    deleteDeviceAndChannelStatusCallback()
                    addDeviceAndChannelStatusCallback()
                }
            }
        }
    }

    /**
     * Iterates GlobalAppManager's normal device list, while refreshDeviceList reads
     * DeviceManager's. Each channel in the manually sorted list gets the snap observer.
     */
    private fun addDeviceAndChannelStatusCallback() {
        //管理界面多设备
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            device.addObserver(mDeviceObserver)
            for (channel in device.channelListManualSorted) {
                channel.addObserver(mChannelObserver)
            }
        }
    }

    /**
     * Uses the same device and channel lists as the add path, so observers come off the same
     * objects they were attached to.
     */
    private fun deleteDeviceAndChannelStatusCallback() {
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            device.deleteObserver(mDeviceObserver)
            for (channel in device.channelListManualSorted) {
                channel.deleteObserver(mChannelObserver)
            }
        }
    }

    /**
     * Shows the product registration tip when the result succeeds.
     */
    private val showRegisterCallback = object : ShowRegisterCallback {
        override fun resultCallback(obj: Any?, result: Int, reserved: Bundle?) {
            when (result) {
                0 -> {
                    showRegisterTip()
                }
            }
        }
    }

    private fun showRegisterTip() {
        // Logs the shared flag and the global need-to-show flag before deciding.
        BCLog.d(
            TAG,
            "showRegisterTip: ${GlobalApplication.getInstance().isNeedShowRegister}   mRegisterShown $mRegisterShown "
        )
        // mRegisterShown lives in the companion object, so once any instance shows the card or
        // opens registration, no instance inserts it again.
        if (!mRegisterShown && GlobalApplication.getInstance().isNeedShowRegister) {
            // A missing preference reads as true, which means a new user. A stored false marks an
            // old user.
            val isOldUser = !(Utility.getShareFileData(
                context,
                "SHARE_IS_SHOW_PRODUCT_REGISTRATION",
                true
            ) as Boolean)
            // The warranty reminder analytics event is sent only once, guarded by a preference set
            // right after.
            val isReport = Utility.getShareFileData(
                context,
                "IS_REPORT_WARRANTY_REMINDER",
                false
            ) as Boolean
            if (!isReport) {
                reportEvent(
                    "Warranty",
                    if (isOldUser) "oldUserShowWarrantyReminder"
                    else "newUserShowWarrantyReminder"
                )
                Utility.setShareFileData(context, "IS_REPORT_WARRANTY_REMINDER", true)
            }
            val position = 1
            // Inserts only when index 1 already holds a Device: the list has header and devices,
            // and no register card is present yet. refreshDeviceList calls this after the devices
            // are added.
            if (listViewAndHead.size > position && listViewAndHead[position] is Device) {
                mRegisterShown = true
                listViewAndHead.add(1, RegisterBean())
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reloads the OSD config of the channel whose name was edited.
     */
    private fun getChannelName() {
        // The OSD request runs on the device's own post queue. The field is checked again inside
        // because it may change before the task runs, and it is always cleared afterwards.
        if (mChannelToGetName != null && mChannelToGetName!!.device != null) {
            mChannelToGetName!!.device.post {
                if (mChannelToGetName != null) {
                    mChannelToGetName!!.remoteGetOSDConfig()
                }
                mChannelToGetName = null
            }
        }
    }

    private fun requestCloudInfo() {
        // On success the list is rebuilt. A rejection is only logged, and the current list stays.
        GetSubscriptionDevicesRequest(object : BaseRequest.Delegate {
            override fun onConfirm(resultData: String?) {
                refreshDeviceList()
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.i(TAG, "requestCloudInfo onReject code: $code msg: $msg")
            }
        }).sendRequestAsync()
    }

    /**
     * Requests the HDD info of every base station and refreshes its item on success.
     */
    private fun getBaseBindInfo() {
        // Only base station devices are queried. The result object is cast to Device and refreshed
        // only when errorCode is 0, and other codes are ignored.
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            if (device.isBaseStationDevice) {
                device.postAsync(
                    {
                        device.remoteGetHdd()
                    }, 2060, { resultObject, errorCode, _ ->
                        when (errorCode) {
                            0 -> {
                                resultObject?.let { refreshDevice(it as Device) }
                            }
                            else -> {
                            }
                        }
                    }, 20
                )
            }
        }
    }

    /**
     * Refreshes the whole item of [device] on the UI thread.
     *
     * @param device
     */
    private fun refreshDevice(device: Device) {
        // Full rebind without a payload. It is posted to the UI thread because observer callbacks
        // may arrive on other threads.
        Log.d(TAG, "refreshDevice: all item ${device.deviceName}")
        runOnUiThread {
            if (listAdapter.items.isNotEmpty()) {
                val index = listAdapter.items.indexOf(device)
                if (index != -1) {
                    listAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Refreshes part of the item of [device] on the UI thread with a payload.
     *
     * @param device
     * @param channelSortedIndex -1 for the whole device, otherwise the channel position
     * @param viewType
     */
    private fun refreshDevice(device: Device, channelSortedIndex: Int, viewType: Int) {
        // Packs the channel index and view type into a Payload so the binder gets a partial-bind
        // call. For example, (nvr, 2, 2) rebinds the NVR item with channelSortedIndex 2 and
        // viewType 2.
        runOnUiThread {
            if (listAdapter.items.isNotEmpty()) {
                // indexOf returns -1 when the device is not in the current items (for example
                // after a rebuild without it), and then no notify is sent.
                val index = listAdapter.items.indexOf(device)
                if (index != -1) {
                    val payload = Payload()
                    payload.channelSortedIndex = channelSortedIndex
                    payload.viewType = viewType
                    listAdapter.notifyItemChanged(index, payload)
                }
            }
        }
    }

    /**
     * Stores the device id for relocating the list later.
     */
    private fun goPreviewForChannel(device: Device, channel: Channel) {
        // This is a processor for channel preview.
        GlobalApplication.getInstance().setDeviceIDToLocateInListView(device.deviceId)
        val mGoPreviewEventListener = GoPreviewChannelEvent(device, this, channel)
        // The preview opens directly only when ability data is loaded, no setup wizard is pending
        // and the state is not a password error. Otherwise the listener goes through
        // OperationProcessor.
        if (device.isHasAbilityData && !device.isShowSetupWizard && device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            // No need to do the log in operation before go preview.
            mGoPreviewEventListener.onLoginOver()
        } else {
            if (mProcessor != null) {
                mProcessor!!.processOperation(mGoPreviewEventListener, device)
            }
        }
    }

    /**
     * Same gating as goPreviewForChannel, but with a device-level preview event.
     */
    private fun goPreviewForDevice(device: Device) {
        // This is a processor for device preview.
        GlobalApplication.getInstance().setDeviceIDToLocateInListView(device.deviceId)
        val mGoPreviewEventListener = GoPreviewDeviceEvent(device, this)
        if (device.isHasAbilityData && !device.isShowSetupWizard && device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            // No need to do the log in operation before go preview.
            mGoPreviewEventListener.onLoginOver()
        } else {
            if (mProcessor != null) {
                mProcessor!!.processOperation(mGoPreviewEventListener, device)
            }
        }
    }

    private fun goRemoteConfigForDevice(device: Device?) {
        // A null device shows the error tag and changes no global edit state.
        if (device == null) {
            Utility.showErrorTag()
            return
        }
        GlobalAppManager.getInstance().editDevice = device
        val channelList = device.availableChannelListSorted
        // The first available sorted channel becomes editChannel. An empty list sets it to null.
        if (channelList.size >= 1) {
            val currentChannel = channelList[0]
            GlobalAppManager.getInstance().editChannel = currentChannel
        } else {
            // No available channel, so the current channel is set to null.
            GlobalAppManager.getInstance().editChannel = null
        }
        // editDevice and editChannel are written even when not resumed, but the activity starts,
        // battery devices close and mWentToRemote is set only when resumed.
        if (isResumed) {
            reportEvent("listRemoteConfig")
            startActivity(Intent(activity, RemoteActivity::class.java))
            // Closes battery devices except the one being configured.
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
            mWentToRemote = true
        }
    }

    /**
     * Refresh device list.
     */
    internal fun refreshDeviceList() {
        val deviceList = DeviceManager.getInstance().normalDeviceList
        // The empty path clears listViewAndHead. After an earlier non-empty refresh that is also
        // the adapter's list, so the adapter empties too.
        if (deviceList == null || deviceList.isEmpty()) {
            listViewAndHead.clear()
            listAdapter.notifyDataSetChanged()
            binding.whenNoDevice.setVisibility(true)
        } else {
            binding.whenNoDevice.setVisibility(false)
            // Rebuilding drops any RegisterBean inserted before. showRegisterTip adds it back only
            // while mRegisterShown is still false.
            listViewAndHead.clear()
            if (BuildConfig.OVERSEA_VERSION) {
                listViewAndHead.add(ModeBean())
            }
            listViewAndHead.addAll(deviceList)
            if (BuildConfig.OVERSEA_VERSION) {
                // Runs after the devices are added, because it needs a Device at index 1. With the
                // ModeBean at index 0, that is the first device.
                showRegisterTip()
            }
            // Assigns the same instance every time, so later in-place edits (register card insert
            // or removal) are seen by the adapter.
            listAdapter.items = listViewAndHead
            listAdapter.notifyDataSetChanged()
        }
    }

    fun goSetupWizardFragment(device: Device?) {
        // Opens the init screen only while visible. Battery devices are closed either way.
        if (isFragmentVisible) {
            RouterLaunch.gotoInitDevice(context, device?.deviceUUid)
        }
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
    }

    /**
     * Network changed
     * @param type
     */
    override fun onNetworkChanged(type: BC_NET_TYPE?) {
        // The tip shows only for the none network type.
        binding.networkTip.setVisibility(type == BC_NET_TYPE.BCSDK_NET_TYPE_NONE)
    }


    /** --------------  implement delegates --------------  */
    private val baseEventListener: BaseEventListener
        get() = object : BaseEventListener {
            // The click is ignored without a parent BCFragment. Otherwise, if login did not
            // succeed, a password error opens ReLoginActivity and other states open the guide. If
            // login succeeded, a pending wizard opens setup, and HDD playback state 1 or 2 opens
            // HddFragment.
            override fun onPlayButtonClick(device: Device) {
                var currentFragment =
                    parentFragment as BCFragment?
                if (currentFragment == null) {
                    return
                }
                GlobalAppManager.getInstance().editDevice = device
                if (device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                        ReLoginActivity.open(context, device.deviceUUid, true)
                    } else {
                        BaseGuideActivity.open(context)
                    }
                } else {
                    // Allowed to do initial setup.
                    if (device.isShowSetupWizard) {
                        goSetupWizardFragment(device)
                    } else {
                        if (2 == device.playbackHddState || 1 == device.playbackHddState) {
                            currentFragment.goToSubFragment(HddFragment())
                        } else {
                            // With no NAS bind status the click ends here silently. Otherwise a
                            // non-empty bind list opens the guide, while an empty one opens
                            // bind-base.
                            val nasBindStatusInfo = device.deviceBean.nasBindStatusInfo ?: return
                            if (nasBindStatusInfo.iSize() > 0) {
                                BaseGuideActivity.open(context)
                            } else {
                                RouterLaunch.gotoBindBase(context, false)
                            }
                            // Recorded on MainFragment after either navigation above.
                            MainFragment.mBaseShowed = true
                        }
                    }
                }
            }

            // Settings for base devices always target the unsorted channel at index 0 and open
            // RemoteBaseSettingGuideFragment through the parent fragment.
            override fun onSettingButtonClick(device: Device) {
                var currentFragment =
                    parentFragment as BCFragment?
                if (currentFragment == null) {
                    return
                }
                val channel = device.getChannelAtIndexUnsorted(0)
                GlobalAppManager.getInstance().editDevice = device
                GlobalAppManager.getInstance().editChannel = channel
                currentFragment.goToSubFragment(RemoteBaseSettingGuideFragment())
            }
        }

    private val ipcEventListener: IpcEventListener
        get() = object : IpcEventListener {
            override fun onPlayButtonClick(device: Device) {
                // Preview opens first, then the live-view analytics event is sent.
                goPreviewForDevice(device)
                reportEvent("listViewCameraLive")
            }

            override fun onSettingButtonClick(device: Device) {
                goRemoteConfigForDevice(device)
            }

            override fun onPirButtonClick(device: Device, status: Int) {
                // The PIR change runs through OperationProcessor, so it goes through the same
                // login handling as preview.
                if (mProcessor != null) {
                    mProcessor!!.processOperation(DevicePirCallbackEvent(device, status), device)
                }
            }
        }

    private val binoEventListener: BinoEventListener
        get() = object : BinoEventListener {
            override fun onPlayButtonClick(device: Device, channelIndex: Int) {
                // Binocular play uses the unsorted channel index. A missing channel is logged and
                // nothing opens.
                val channel = device.getChannelAtIndexUnsorted(channelIndex)
                if (channel == null) {
                    BCLog.e(TAG, "go preview fail, channel is null")
                    return
                }
                goPreviewForChannel(device, channel)
            }

            override fun onSettingButtonClick(device: Device) {
                goRemoteConfigForDevice(device)
                Log.d(
                    TAG,
                    "onModeButtonClick:onSettingButtonClick hashCode " + device.hashCode()
                )
            }

            override fun onPirButtonClick(device: Device, status: Int) {
                if (mProcessor != null) {
                    mProcessor!!.processOperation(DevicePirCallbackEvent(device, status), device)
                }
            }

            override fun onEditNameClick(device: Device, channelIndex: Int) {
                // Check admin first.
                val channel = device.channelListManualSorted[channelIndex]
                // Non-admin users get a toast and no navigation.
                if (!channel.device.hasAdminPermission) {
                    Utility.showToast(R.string.common_no_admin_permission_message)
                    return
                }
                // The rename screen opens only for a logged-in device without a pending wizard. In
                // other states the click does nothing.
                if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && !device.isShowSetupWizard) {
                    GlobalAppManager.getInstance().editDevice = device
                    GlobalAppManager.getInstance().editChannel = channel
                    val currentFragment =
                        parentFragment as BCFragment?
                    currentFragment?.goToSubFragment(EditCameraNameFragment())
                    // Remembered so the next visible pass reloads the new name from the device.
                    mChannelToGetName = channel
                }
            }
        }


    private val nvrEventListener: NvrEventListener
        get() = object : NvrEventListener {
            override fun onSettingButtonClick(device: Device) {
                goRemoteConfigForDevice(device)
            }

            // NVR channels are matched by channelId, not list position. Null entries are skipped.
            override fun onChannelSettingClick(device: Device, channelNumber: Int) {
                BCLog.i(TAG, "onCameraSettingClick, id: $channelNumber")
                val channel =
                    device.channelListManualSorted.firstOrNull { it != null && it.channelId == channelNumber }
                if (channel == null) {
                    BCLog.e(TAG, "onCameraSettingClick, find channel fail, channel is null")
                    return
                }
                GlobalAppManager.getInstance().editDevice = device
                GlobalAppManager.getInstance().editChannel = channel
                // RemoteActivity starts 150 ms later, and only if the fragment is visible at click
                // time.
                if (isVisible) {
                    reportEvent("deviceList onCameraSettingClick")
                    mUIHandler.postDelayed(
                        { startActivity(Intent(activity, RemoteActivity::class.java)) },
                        150
                    )
                }
            }

            override fun onChannelPlayButtonClick(device: Device, channelNumber: Int) {
                // Play by channelId, then the same preview gating as the other paths.
                BCLog.i(TAG, "onCameraPlayButtonClick, id: $channelNumber")
                val channel =
                    device.channelListManualSorted.firstOrNull { it != null && it.channelId == channelNumber }
                if (channel == null) {
                    BCLog.e(TAG, "onCameraPlayButtonClick, find channel fail, channel is null")
                    return
                }
                goPreviewForChannel(device, channel)
            }

            override fun onChannelEditNameClick(device: Device, channelNumber: Int) {
                // Same rules as binocular rename, but the channel is found by channelId.
                BCLog.i(TAG, "onCameraEditNameClick, id: $channelNumber")
                val channel =
                    device.channelListManualSorted.firstOrNull { it != null && it.channelId == channelNumber }
                if (channel == null) {
                    BCLog.e(TAG, "onCameraEditNameClick, current channel is null")
                    return
                }
                // Check admin first.
                if (!channel.device.hasAdminPermission) {
                    Utility.showToast(R.string.common_no_admin_permission_message)
                    return
                }
                if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && !device.isShowSetupWizard) {
                    GlobalAppManager.getInstance().editDevice = device
                    GlobalAppManager.getInstance().editChannel = channel
                    val currentFragment =
                        parentFragment as BCFragment?
                    currentFragment?.goToSubFragment(EditCameraNameFragment())
                    mChannelToGetName = channel
                }
            }
        }

    private val registerProductListener: RegisterProductInterface
        get() = object : RegisterProductInterface {
            override fun OnRegister() {
                // The preference defaults to true. It picks the analytics label and sets
                // ProductRegisterFragment.enterWay to 1 when true and 2 when false.
                val isWarrantyClickedSecondTime = Utility.getShareFileData(
                    context,
                    "SHARE_IS_SHOW_PRODUCT_REGISTRATION",
                    true
                ) as Boolean
                reportEvent(
                    "Warranty",
                    if (isWarrantyClickedSecondTime) "enterWarrantyViaOldUserTip" else "enterWarrantyViaNewUserTip"
                )

                ProductRegisterFragment.enterWay = if (isWarrantyClickedSecondTime) 1 else 2

                // Only this client-and-version pair opens the native registration activity and
                // sets mRegisterShown. Every other case opens the registration web page, and only
                // when the host activity is a BaseActivity.
                if (AppClient.getIsBralerexClient() && GlobalApplication.registerProductUIVersion == 1) {
                    startActivity(
                        Intent(
                            context,
                            RegisterProductActivity::class.java
                        )
                    )
                    mRegisterShown = true
                } else {
                    val currentActivity = activity
                    if (currentActivity is BaseActivity) {
                        currentActivity.gotoWebViewActivity(
                            ProductRelatedInfo.GetProductRegistrationURL(),
                            Utility.getResString(R.string.sidebar_product_warranty_page_title)
                        )
                    }
                }
            }

            override fun OnTipDismiss() {
                // Removes whatever sits at index 1, the slot showRegisterTip inserts into. For 5
                // items it removes index 1 and notifies changes for positions 1 through 3. It then
                // stores Int.MAX_VALUE under the register-disallow key.
                if (listViewAndHead.size > 1) {
                    listViewAndHead.removeAt(1)
                    listAdapter.notifyItemRemoved(1)
                    listAdapter.notifyItemRangeChanged(1, listViewAndHead.size - 1)
                    Utility.setShareFileData(
                        context,
                        "SHARE_FILE_KEY_IS_PRODUCT_REGISTER_DISALLOW",
                        Int.MAX_VALUE
                    )
                }
            }
        }
    /** ------------refresh callback------------*/
    override fun gotoFragmentForDevice(device: Device?) {
        // Called by OperationProcessor. It reopens login only while visible, after closing other
        // battery devices.
        if (isFragmentVisible && device != null) {
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
            GlobalAppManager.getInstance().editDevice = device
            ReLoginActivity.open(context, device.deviceUUid, true)
        }
    }

    override fun notifyRefreshForDevice(device: Device?, payload: Payload?) {
        // Forwards the processor's payload to the partial refresh. A null device or payload is
        // ignored.
        if (payload != null && device != null) {
            refreshDevice(device, payload.channelSortedIndex, payload.viewType)
        }
    }

    /*----------------helper----------------*/
    fun getAvailableChannelListSorted(device: Device): List<Channel> {
        // Base stations list only their bound channels, while other devices use the manually
        // sorted list.
        return if (device.isBaseStationDevice) device.getBaseBindChannelList(true) else device.channelListManualSorted
    }

    internal fun hideModeDetailViewWithAnimation() {
        // Vertical scrolling is re-enabled at once, but the view swap back to the mode card waits
        // for the animation to end.
        binding.rcyDeviceList.setIsCanScrollVertically(true)
        // Shrinks from the full list height to the header's measured height, the reverse of
        // showActionDetailView.
        val animator =
            createAnimator(
                binding.rcyDeviceList.measuredHeight,
                binding.rcyDeviceList.normalHeader.measuredHeight
            )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.rcyDeviceList.setRefresh(false)
                mModeDetailView!!.visibility = View.GONE
                mModeListCardView!!.visibility = View.VISIBLE
                mModeListCardView!!.requestFocus()
                Log.d(TAG, "onAnimationEnd: ")
            }
        })
        animator.start()
    }

    private fun createAnimator(start: Int, end: Int): ValueAnimator {
        // Each frame sets the same height on both the header content layout and the detail view.
        // The animation lasts 500 ms.
        val layout = binding.rcyDeviceList.normalHeader.contentLayout
        val animator = ValueAnimator.ofInt(start, end)

        animator.addUpdateListener { amt ->
            val value = amt.animatedValue as Int

            val modeListCardLP = layout.layoutParams
            modeListCardLP.height = value
            layout.layoutParams = modeListCardLP

            val modeDetailLP = mModeDetailView!!.layoutParams
            modeDetailLP.height = value
            mModeDetailView!!.layoutParams = modeDetailLP
        }

        animator.duration = 500
        return animator
    }

    private fun goToCreateModeFragment() {
        // Navigation needs a parent BCFragment and silently does nothing without one.
        val currentFragment = parentFragment as BCFragment? ?: return
        currentFragment.goToSubFragment(EditModeFragment.newCreateInstance())
    }

    private fun gotToEditModeFragment(adapterPosition: Int) {
        val currentFragment = parentFragment as BCFragment? ?: return
        currentFragment.goToSubFragment(EditModeFragment.newEditInstance(adapterPosition))
    }

    private fun applyModeAction(modeInfo: ModeInfo, adapterPosition: Int, isOpenDetailView: Boolean) {
        // Trace for a mode with three channels: one on a deleted device and one unchanged are
        // removed from the mode. One with video loss gets load state 4 and is kept, but gets no
        // action. With no actions left, loadState becomes 0 and the detail view opens with no
        // task.
        if (modeInfo.channelModeInfoList == null) {
            return
        }
        // Names are refreshed first, so the detail view shows current device and channel names.
        updateModeInfoIfChanged(modeInfo)
        val itemActionList: MutableList<ActionGroupSetTask.ItemAction> = ArrayList()
        val needRemoveList: MutableList<ChannelModeInfo> = ArrayList()
        for (channelModeInfo in modeInfo.channelModeInfoList) {
            val editChannel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(
                channelModeInfo.deviceID, channelModeInfo.channelID
            )
            if (editChannel == null) {
                needRemoveList.add(channelModeInfo)
                continue
            }
            // Because && binds tighter than ||, a channel is removed when nothing changed, or when
            // its device exists and lacks admin permission.
            if (!channelModeInfo.isAnyChanged || editChannel.device != null
                && !editChannel.device
                    .hasAdminPermission
            ) {
                needRemoveList.add(channelModeInfo)
                continue
            }
            if (editChannel.isVideoLossDb) {
                modeInfo.setChannelLoadState(
                    editChannel,
                    4
                )
                continue
            }
            itemActionList.add(
                ActionGroupSetTask.ItemAction(
                    editChannel,
                    channelModeInfo.pushState,
                    channelModeInfo.recordState,
                    channelModeInfo.soundState,
                    channelModeInfo.emailState
                )
            )
        }
        // Removal waits until after the loop, so the list is not changed while it is being
        // iterated.
        if (needRemoveList.size > 0) {
            for (channelModeInfo in needRemoveList) {
                if (modeInfo.channelModeInfoList.contains(channelModeInfo)) {
                    Log.d(javaClass.name,"fortest (applyModeAction) --- channelModeInfoList.remove(channelModeInfo);")
                    modeInfo.channelModeInfoList.remove(channelModeInfo)
                }
            }
        }
        if (itemActionList.size == 0) {
            modeInfo.loadState = 0
            showActionDetailView(modeInfo, isOpenDetailView)
            return
        }
        // loadState 1 marks the mode busy, which blocks other mode clicks until it returns to 0.
        modeInfo.loadState = 1
        notifyActionGroupItem(adapterPosition)

        //动作组详情界面开始刷新
        showActionDetailView(modeInfo, isOpenDetailView)
        // 设置重试监听
        mModeDetailView!!.setRetryOnClickListener {
            applyModeAction(modeInfo, adapterPosition, false)
        }

        if (itemActionList.isNotEmpty()) {
            // 停止所有开启的的任务
            mActionGroupSetTask.recycle()
            mActionGroupSetTask = ActionGroupSetTask()
            mActionGroupSetTask.startSetActions(
                itemActionList, ModeActionSetResultListener(modeInfo, this, adapterPosition)
            )
        }
    }

    private fun updateModeInfoIfChanged(modeInfo: ModeInfo) {
        // For each channel in the mode, it copies the device and channel names from the full mode
        // info with matching ids. The !! throws if that info is null.
        val info = ModeInfo.getAllModeInfoWithoutAnyLimit()
        for (channelModeInfo in modeInfo.channelModeInfoList) {
            for (allChannelModeInfo in info!!.channelModeInfoList) {
                val isDeviceIdSame = channelModeInfo.deviceID == allChannelModeInfo.deviceID
                val isChannelIdSame = channelModeInfo.channelID == allChannelModeInfo.channelID
                val isDeviceNameDifferent = channelModeInfo.deviceName != allChannelModeInfo.deviceName
                val isChannelNameDifferent = channelModeInfo.channelName != allChannelModeInfo.channelName
                if (isDeviceIdSame && isChannelIdSame) {
                    if (isDeviceNameDifferent) {
                        channelModeInfo.deviceName = allChannelModeInfo.deviceName
                    }
                    if (isChannelNameDifferent) {
                        channelModeInfo.channelName = allChannelModeInfo.channelName
                    }
                }
            }
        }
    }

    private fun showActionDetailView(modeInfo: ModeInfo?, isOpenDetailView: Boolean) {
        // Shows the detail view, hides the mode card and locks vertical scrolling until
        // hideModeDetailViewWithAnimation.
        mModeDetailView!!.showView(modeInfo)
        binding.rcyDeviceList.setRefresh(true)
        mModeListCardView!!.visibility = View.GONE
        mModeDetailView!!.requestFocus()
        binding.rcyDeviceList.setIsCanScrollVertically(false)
        if (isOpenDetailView) {
            val layout = binding.rcyDeviceList.normalHeader.contentLayout
            // The header content is measured with unspecified specs, then grows from the header's
            // measured height to the list's full height.
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val animator = createAnimator(
                binding.rcyDeviceList.normalHeader.measuredHeight,
                binding.rcyDeviceList.measuredHeight
            )
            animator.start()
        }
    }

    internal fun notifyActionGroupItem(adapterPosition: Int) {
        // -1 means no adapter item to notify, which the retry path can pass on later runs.
        if (adapterPosition == -1) {
            return
        }
        mModeRecyclerAdapter!!.notifyItemChanged(adapterPosition)
    }

    /**
     * Runnable removed from UIHandler in onDestroy when set.
     */
    internal var mActionGroupBackToDefaultRun: Runnable? = null
    private fun setModeRecyclerViewLayoutVisibility(hasModeInfo: Boolean) {
        if (hasModeInfo) {
            mModeDescribeLayout?.visibility = View.GONE
            mModeRecyclerView?.visibility = View.VISIBLE
            // The show path uses !! on the add button while the hide path uses ?., so showing
            // requires viewAddMode to exist.
            mAddModeImageView!!.visibility = View.VISIBLE
            mModeListView?.visibility = View.VISIBLE
        } else {
            mModeDescribeLayout?.visibility = View.VISIBLE
            mModeRecyclerView?.visibility = View.GONE
            mAddModeImageView?.visibility = View.GONE
            mModeListView?.visibility = View.GONE
        }
    }

    /**
     *  Navigate to DeviceItem's [Device]
     */
    inner class DeviceExistReceiver : BroadcastReceiver() {

        /**
         * Resolves the UID to a device and ignores unknown or IoT devices. It stores the target,
         * then locates it at once if visible, or on the next onFragmentVisible otherwise.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "DEVICE_EXIST_ACTION_MAIN") {
                BCLog.d(TAG, "receive device exist broadcast")
                val deviceUid = intent.getStringExtra("DEVICE_EXIST_UID")
                val toLocatedDevice = GlobalAppManager.getInstance().getDeviceByUID(deviceUid)
                toLocatedDevice ?: return
                Log.d(
                    TAG,
                    "onReceive: $isFragmentVisible    ${existDeviceEdit == null}   "
                )
                //iot is prohibit to be located
                if (toLocatedDevice.isIotDevice) {
                    return
                }
                existDeviceEdit = toLocatedDevice
                //现在正在device list frament，那么设备存在后直接定位设备
                if (isFragmentVisible) {
                    locateDeviceOrAlreadyExistDevice()
                }
            }
        }
    }

    /**
     * mRegisterShown is shared by all instances for the process lifetime. It becomes true when the
     * card is inserted or native registration opens.
     */
    companion object {
        @JvmStatic
        var mRegisterShown = false
    }
}
