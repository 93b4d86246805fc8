/*
 * Shows the user's devices in a RecyclerView driven by a MultiTypeAdapter. The adapter's items
 * come from listViewAndHead: in the oversea build a ModeBean first, then an optional RegisterBean,
 * then the devices from DeviceManager. Each time the fragment becomes visible it rebuilds that
 * list and subscribes its device and channel observers and command callbacks; when it is hidden it
 * unsubscribes them. Those callbacks become notifyItemChanged calls, usually with a Payload that
 * names a channel index and a view type. Row click listeners open previews, remote config or
 * sub-fragments, or hand events to OperationProcessor, which calls back through
 * gotoFragmentForDevice and notifyRefreshForDevice. In the oversea build, a scene-mode strip in
 * the list header is loaded from shared preferences, and applying a mode runs an
 * ActionGroupSetTask while a detail view is animated open.
 */
package com.android.bc.devicenewlist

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

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bc.BaseActivity
import com.android.bc.BuildConfig
import com.android.bc.R
import com.android.bc.RegisterProductActivity
import com.android.bc.RemoteActivity
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.request.GetUserDevicesRequest
import com.android.bc.account.view.BaseGuideFragment
import com.android.bc.account.view.BindBaseFragment
import com.android.bc.base.view.RemoteBaseSettingGuideFragment
import com.android.bc.component.BCFragment
import com.android.bc.databinding.DeviceListNewFrangmentBinding
import com.android.bc.deviceList.ActionGroupSetTask
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.deviceList.ModeRecyclerAdapter
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.register.ProductRegisterFragment
import com.android.bc.deviceList.event.DevicePirCallbackEvent
import com.android.bc.deviceList.event.GoPreviewChannelEvent
import com.android.bc.deviceList.event.GoPreviewDeviceEvent
import com.android.bc.deviceList.viewholder.AnimateHolder
import com.android.bc.deviceconfig.DeviceSetupConfig.InitDeviceActivity
import com.android.bc.deviceconfig.MainFragment
import com.android.bc.deviceconfig.OperationProcessor
import com.android.bc.deviceconfig.ReLoginFragment
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.ChannelSnapObserver
import com.android.bc.devicemanager.CloudDeviceManager
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.DeviceObserver
import com.android.bc.devicenewlist.bean.ModeBean
import com.android.bc.devicenewlist.bean.RegisterBean
import com.android.bc.devicenewlist.eventInterface.BaseEventListener
import com.android.bc.devicenewlist.eventInterface.BinoEventListener
import com.android.bc.devicenewlist.eventInterface.IpcEventListener
import com.android.bc.devicenewlist.eventInterface.ModeRecyclerAdapterDelegate
import com.android.bc.devicenewlist.eventInterface.NvrEventListener
import com.android.bc.devicenewlist.eventInterface.RegisterProductInterface
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.BatteryInfoCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.BindInfoCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.DeviceAutoAddCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.DeviceNameCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.OSDNameCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.PirCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.ShowRegisterCallback
import com.android.bc.devicenewlist.eventInterface.deviceCallBack.SnapCallback
import com.android.bc.devicenewlist.holder.NvrViewHolder
import com.android.bc.devicenewlist.holder.multiListener.BaseMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.BinoMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.IpcMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.NvrMultiItemViewBinder
import com.android.bc.devicenewlist.holder.multiListener.RegisterProductViewBinder
import com.android.bc.devicenewlist.holder.multiListener.SceneModeViewBinder
import com.android.bc.devicenewlist.utils.DeviceSortUtils
import com.android.bc.devicenewlist.view.DeviceListRecyclerView
import com.android.bc.devicenewlist.view.SpacesItemDecoration
import com.bc.library.extension.setVisibility
import com.android.bc.global.CmdSubscriptionCenter
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.NetworkChangeReceiver
import com.bc.library.util.subscriptionCenter.UIHandler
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
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Implements NetworkObserver so the no-network tip follows connectivity while the fragment is
 * registered, and ProcessDelegate so OperationProcessor can open a fragment or refresh a row once
 * it has handled an event.
 */
class DeviceListNewFragment : BCFragment(), NetworkChangeReceiver.NetworkObserver,
    OperationProcessor.ProcessDelegate {

    /**
     * mRegisterShown lives in the companion, so every instance shares it and it outlives any
     * single fragment. Nothing in this class sets it back to false, so after it turns true
     * showRegisterTip inserts no more register cards.
     */
    companion object {
        @JvmStatic
        var mRegisterShown = false
    }

    private val TAG = "DeviceListNewFragment"
    /**
     * Sentinel for oldModeSize before mModeInfoList has ever been loaded, so the first load is
     * never treated as modes having been added.
     */
    private val FIRST_TIME_COME = -1

    /**
     * Set by DeviceExistReceiver to the device named in the broadcast.
     * locateDeviceOrAlreadyExistDevice scrolls to it and clears it after its delayed refresh, and
     * onFragmentInVisible also clears it.
     */
    private var existDeviceEdit: Device? = null
    /**
     * Set true after RemoteActivity is started from goRemoteConfigForDevice, so the next
     * visibility scrolls back once to the global edit device and then resets the flag.
     */
    private var mWentToRemote = false
    /**
     * Inflated on first access with the fragment's layoutInflater. Every onCreateView call returns
     * this same root.
     */
    private val binding: DeviceListNewFrangmentBinding by lazy {
        DeviceListNewFrangmentBinding.inflate(layoutInflater)
    }
    /**
     * Non-null once registered. registerBroadcast checks it so the receiver is not registered
     * twice, and onDestroy unregisters it.
     */
    var deviceExistReceiver: DeviceExistReceiver? = null
    /**
     * The mode detail view, mode list card, add button, mode strip and describe layout are all
     * looked up inside the list header in initDeviceListView.
     */
    private var mModeDetailView: ModeDetailView? = null
    private var mModeListCardView: CardView? = null

    // view
    private var mAddModeImageView: ImageView? = null
    private var mModeRecyclerView: RecyclerView? = null

    /**
     * Replaced from shared preferences on each initModeDataAndLayout. The size of the previous
     * instance is compared with the new one to decide whether to scroll to the newest mode.
     */
    private var mModeInfoList: ModeInfoList? = null
    private var mModeRecyclerAdapter: ModeRecyclerAdapter? = null

    /**
     * Channel whose name was opened for editing. getChannelName re-reads its OSD config on the
     * next visibility and then sets this back to null.
     */
    private var mChannelToGetName: Channel? = null
    private var mModeDescribeLayout: LinearLayout? = null
    private var mProcessor: OperationProcessor? = null
    /**
     * Holds only the most recently posted reset runnable, so onDestroy can remove it from
     * UIHandler.
     */
    private var mActionGroupBackToDefaultRun: Runnable? = null

    /**
     * Single observer instances, so addDeviceAndChannelStatusCallback and
     * deleteDeviceAndChannelStatusCallback add and remove the same objects.
     */
    private val mDeviceObserver: DeviceObserver = ListDeviceObserver()
    private val mChannelObserver = ListChannelLiveSnapObserver()
    private var listAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Backing list for listAdapter.items. refreshDeviceList rebuilds it in place, and
     * showRegisterTip and OnTipDismiss insert or remove the register card at index 1.
     */
    var listViewAndHead = mutableListOf<Any>()
    /**
     * Replaced by a fresh task on each applyModeAction after the old one is recycled, and recycled
     * again in onDestroy.
     */
    private var mActionGroupSetTask: ActionGroupSetTask = ActionGroupSetTask()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated lazily, so the same view tree comes back on every call.
        return binding.root
    }

    /**
     * initDeviceListView must run before initListener, because initListener dereferences mode
     * header views that only initDeviceListView assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportEvent("enterDeviceList")
        initDeviceListView()
        initListener()
        registerBroadcast()
    }

    /**
     * Runs after initDeviceListView. In the oversea build both the describe layout and the add
     * button lead to the create-mode screen, and the !! assumes both were found in the header.
     */
    private fun initListener() {
        if (BuildConfig.OVERSEA_VERSION) {
            mModeDescribeLayout!!.setOnClickListener {
                goToCreateModeFragment()
            }
            mAddModeImageView!!.setOnClickListener {
                goToCreateModeFragment()
            }
        }

        // Pull-to-refresh only starts a cloud sync. In the China build, deviceAutoAddCallback
        // stops the spinner when a result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            CloudDeviceManager.getInstance().syncDevicesFromCloud()
        }
    }

    private fun initDeviceListView() {
        // Pull-to-refresh is enabled only in the China build.
        binding.swipeRefreshLayout.isEnabled = BuildConfig.CHINA_VERSION
        binding.rcyDeviceList.layoutManager = LinearLayoutManager(activity)
        // Item spacing values are converted from dp with Utility.dip2px before being handed to
        // BCItemDecor.
        binding.rcyDeviceList.addItemDecoration(
            BCItemDecor(
                Utility.dip2px(20f).toInt(),
                1,
                0,
                Utility.dip2px(60f).toInt()
            )
        )

        // One Device type is mapped to four binders, and the linker picks one per item. The when
        // checks run in order, so a device that is both a base station and an NVR gets
        // BaseMultiItemViewBinder, and anything matching none of the checks falls to the IPC
        // binder.
        listAdapter.register(Device::class)
            .to(
                BaseMultiItemViewBinder(baseEventListener),
                BinoMultiItemViewBinder(binoEventListener),
                IpcMultiItemViewBinder(ipcEventListener),
                NvrMultiItemViewBinder(nvrEventListener),
            ).withKotlinClassLinker { _, device ->
                // Pick the item layout by the device type
                when {
                    device.isBaseStationDevice -> BaseMultiItemViewBinder::class
                    device.isNVR -> NvrMultiItemViewBinder::class
                    device.isBinoDevice -> BinoMultiItemViewBinder::class
                    else -> IpcMultiItemViewBinder::class
                }
            }
        // The register card gets its own binder, which reports clicks to registerProductListener.
        listAdapter.register(
            RegisterBean::class.java,
            RegisterProductViewBinder(registerProductListener)
        )
        binding.rcyDeviceList.adapter = listAdapter

        // When the header asks for a reload, only a visible mode detail view is reloaded. A hidden
        // one is left as it is.
        binding.rcyDeviceList.setHeaderBindDelegate(object :
            DeviceListRecyclerView.HeaderBindDelegate {
            override fun reloadData() {
                if (mModeDetailView!!.visibility == View.VISIBLE) {
                    mModeDetailView!!.reloadView()
                }
            }
        })

        // The processor calls back into this fragment through the ProcessDelegate overrides
        // gotoFragmentForDevice and notifyRefreshForDevice.
        mProcessor = OperationProcessor(this)

        // These views are found inside the header container, so they are null if the header layout
        // lacks the ids. Later code uses !! on several of them.
        mModeDescribeLayout = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.mode_describe_layout)
        mModeRecyclerView = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.mode_recycler_view)
        mAddModeImageView = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.add_mode_image_view)
        mModeListCardView = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.mode_list_card_view)
        mModeDetailView = binding.rcyDeviceList.normalHeader.container
            .findViewById(R.id.mode_detail_view)

        // Closing the detail view runs the collapse animation that restores the mode list card.
        mModeDetailView?.setDetailViewDelegate {
            hideModeDetailViewWithAnimation()
        }

        mModeRecyclerView?.addItemDecoration(SpacesItemDecoration())

        // The ModeBean list item is bound by SceneModeViewBinder, which is given the header
        // container.
        listAdapter.register(
            ModeBean::class.java,
            SceneModeViewBinder(binding.rcyDeviceList.normalHeader.container)
        )
    }

    /**
     * Channel sorting runs before the list is rebuilt. Observers and callbacks are subscribed
     * after the rebuild, and onFragmentInVisible removes them, so these two methods must stay
     * paired.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        DeviceSortUtils.mapChannelList()
        DeviceSortUtils.autoSortChannelsInVisible()
        // This scroll runs against the adapter items still present before refreshDeviceList below
        // replaces them.
        locateDeviceOrAlreadyExistDevice()
        // The network tip is set from the current network state here, and onNetworkChanged keeps
        // it updated after addObservers registers this fragment.
        binding.networkTip.setVisibility(!Utility.isNetworkAvailable(context))
        refreshDeviceList()
        addObservers()
        getChannelName()
        requestCloudInfo()
        getBaseBindInfo()
        // A cloud sync is started only for a logged-in account. Its result arrives through
        // deviceAutoAddCallback.
        if (AccountManager.getInstance().isLogin) {
            CloudDeviceManager.getInstance().syncDevicesFromCloud()
        }
        // Mode data and the one-time description popup exist only in the oversea build.
        if (BuildConfig.OVERSEA_VERSION) {
            initModeDataAndLayout()
            showModeOperateDescription()
        }
    }

    /**
     * A device announced by the broadcast takes priority over returning from remote config; the
     * second case runs only when no such device is pending.
     */
    private fun locateDeviceOrAlreadyExistDevice() {
        val device = existDeviceEdit
        if (device != null) {
            scrollToDevice(device)

            // The row refresh with view type 9 runs 500 ms after the scroll. existDeviceEdit is
            // cleared only then, so a second broadcast arriving in between replaces the device
            // that will be refreshed.
            UIHandler.postDelayed({
                refreshDevice(device, -1, 9)
                existDeviceEdit = null
            }, 500)
        } else if (mWentToRemote) {
            mWentToRemote = false
            scrollToDevice(GlobalAppManager.getInstance().editDevice)
        }
    }

    /**
     * indexOf is taken over the adapter items, which include the ModeBean and any RegisterBean, so
     * the result is already an adapter position. For example, with a ModeBean at 0 and a
     * RegisterBean at 1, the first device is at 2. A device not in the list gives -1 and nothing
     * scrolls.
     */
    fun scrollToDevice(device: Device?) {
        device?.let {
            val pos = listAdapter.items.indexOf(device)
            Log.d(TAG, "scrollToDevice: $pos")
            if (pos != -1) {
                binding.rcyDeviceList.scrollToPosition(pos)
            }
        }
    }

    /**
     * Posted 300 ms later on the mode strip. It does nothing when no mode adapter exists, which is
     * the case when initModeDataAndLayout returned early because there were no modes.
     */
    private fun showModeOperateDescription() {
        // Show the mode operate description only once.

        // Only if there are some mode items, we can show the description.
        mModeRecyclerView?.postDelayed({
            if (mModeRecyclerAdapter == null) {
                return@postDelayed
            }
            val now = Utility.getShareFileData(
                GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION", true
            ) as Boolean

            // The popup needs at least one mode item, an open header and the first-time flag still
            // true. Writing the flag false afterwards keeps it from showing again.
            if (mModeRecyclerAdapter!!.itemCount > 0 && binding.rcyDeviceList.normalHeader.isHeaderOpen
                && now
            ) {
                // show pop window
                val linearLayoutManager = mModeRecyclerView?.layoutManager as LinearLayoutManager
                val modeOperateDescriptionPopupWindow =
                    ModeOperateDescriptionPopupWindow(context)
                // The popup is anchored to the view of the first mode item. findViewByPosition
                // returns null if that item is not laid out.
                modeOperateDescriptionPopupWindow.show(linearLayoutManager.findViewByPosition(0))

                // update the show time
                Utility.setShareFileData(
                    GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION", false
                )
            }
        }, 300)
    }

    /**
     * Init the mode data from the sp file and judge if the mode recycler view is visible.
     */
    private fun initModeDataAndLayout() {
        // Tells the list whether any normal device exists. The mode header takes this into
        // account.
        binding.rcyDeviceList.setHaveDeviceWithAbility(
            DeviceManager.getInstance().normalDeviceList.size > 0
        )

        // Captured before reloading. With no earlier load it is FIRST_TIME_COME, so the
        // scroll-to-new-mode check below is skipped.
        val oldModeSize = mModeInfoList?.modeInfoList?.size ?: FIRST_TIME_COME
        val isFirstTimeShowDescription = Utility.getShareFileData(
            GlobalApplication.getInstance(),
            "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION",
            true
        ) as Boolean
        // Reloaded on every visibility, so modes created or edited in EditModeFragment appear when
        // the user returns.
        mModeInfoList = ModeInfoList.getModeInfoListFromSp()

        val isHaveSetPush = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_PUSH",
            false
        ) as Boolean
        val isHaveSetRecord = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_RECORD",
            false
        ) as Boolean
        val isHaveSetSound = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_SOUND",
            false
        ) as Boolean
        val isHaveSetEmail = Utility.getShareFileData(
            context,
            "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL",
            false
        ) as Boolean
        // Counts as a prior action if any normal device already has push on, even when none of the
        // four preference flags is set.
        val isAnyPushOn = DeviceManager.getInstance().normalDeviceList.any { it.isPushOn }

        // Show description layout inside card when user have set any action before adding first mode
        if ((isHaveSetPush || isHaveSetRecord || isHaveSetSound || isHaveSetEmail || isAnyPushOn) &&
            isFirstTimeShowDescription
        ) {
            // The header is opened and scrolled into view only while the saved mode list is empty.
            // The first-time flag is cleared only in that branch, so if modes already exist the
            // flag stays true.
            if (mModeInfoList?.modeInfoList?.size == 0) {
                binding.rcyDeviceList.normalHeader.showHeaderView()
                binding.rcyDeviceList.smoothScrollToPosition(0)
                Utility.setShareFileData(
                    GlobalApplication.getInstance(),
                    "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION",
                    false
                )
            }
        }

        // If there are no mode items, make the layout of add item visible.
        if (mModeInfoList?.modeInfoList == null || mModeInfoList!!.modeInfoList.size == 0) {
            // With no modes the describe layout is shown instead, and the method returns before a
            // new mode adapter is built, so mModeRecyclerAdapter keeps whatever it held before.
            setModeRecyclerViewLayoutVisibility(false)
            return
        }

        // If there are some mode items, make the layout of mode recycler view visible.
        setModeRecyclerViewLayoutVisibility(true)
        // At 10 or more modes the add button becomes INVISIBLE, which keeps its space in the
        // layout. For example, 9 modes shows it and 10 hides it. onDeleteButtonClick shows it
        // again below 10.
        if (10 <= mModeInfoList!!.modeInfoList.size) {
            mAddModeImageView?.visibility = View.INVISIBLE
        } else {
            mAddModeImageView?.visibility = View.VISIBLE
        }

        mModeRecyclerView?.layoutManager = LinearLayoutManager(context)

        // The horizontal manager set here is the one the strip uses, since it replaces the one
        // assigned just above.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mModeRecyclerView?.layoutManager = layoutManager

        // Recreated on each load, so the callbacks always refer to the mModeInfoList loaded in
        // this call.
        val adapterDelegate: ModeRecyclerAdapterDelegate = object : ModeRecyclerAdapterDelegate {
            override fun onEditButtonClick(info: ModeInfo, adapterPosition: Int) {
                // A click is ignored while any mode has a loadState other than 0. After
                // applyModeAction starts, that lasts until the task result arrives and the 5 s
                // reset runs.
                for (item in mModeInfoList!!.modeInfoList) {
                    if (item.loadState != 0) {
                        return
                    }
                }

                // The detail view is opened with animation. Retries from the detail view pass
                // false instead.
                applyModeAction(info, adapterPosition, true)

                reportEvent("sceneActivate")
            }

            override fun onEditButtonLongClick(adapterPosition: Int) {
                //go to edit mode fragment
                gotToEditModeFragment(adapterPosition)
            }

            // modeSize is the count left after the delete. At 0 the whole strip is swapped for the
            // describe layout; below 10 the add button is shown again.
            override fun onDeleteButtonClick(modeSize: Int) {
                if (modeSize == 0) {
                    setModeRecyclerViewLayoutVisibility(false)
                } else {
                    if (10 > modeSize) {
                        mAddModeImageView?.visibility = View.VISIBLE
                    }
                }

                reportEvent("sceneRemove")
            }
        }

        // A new adapter is built over the freshly loaded list each time. Any earlier adapter is
        // dropped.
        mModeRecyclerAdapter = ModeRecyclerAdapter(mModeInfoList, context, adapterDelegate)
        mModeRecyclerView?.adapter = mModeRecyclerAdapter
        //if there are new mode, scroll to last
        val nowModeSize = mModeInfoList!!.modeInfoList.size
        // Scrolls to the newest mode only when the count grew since the previous load. For
        // example, going from 3 to 4 modes scrolls to position 3.
        if (oldModeSize < nowModeSize &&
            FIRST_TIME_COME != oldModeSize &&
            mModeRecyclerView != null
        ) {
            mModeRecyclerView!!.scrollToPosition(mModeInfoList!!.modeInfoList.size - 1)
        }
    }

    private fun registerBroadcast() {
        // The receiver is registered on the host activity rather than the fragment, and only once
        // because of the null check.
        if (activity != null && deviceExistReceiver == null) {
            deviceExistReceiver = DeviceExistReceiver()
            val intentFilter = IntentFilter("DEVICE_EXIST_ACTION_MAIN")
            requireActivity().registerReceiver(deviceExistReceiver, intentFilter)
        }
    }

    /**
     * Undoes addObservers and drops any pending device to locate, then stops animations and popups
     * on the rows currently attached.
     */
    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        deleteObservers()
        existDeviceEdit = null
        // Only attached child views are visited. Holders that are not AnimateHolder are skipped.
        val layoutManager = binding.rcyDeviceList.layoutManager ?: return
        val childCount = layoutManager.childCount
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childViewHolder = binding.rcyDeviceList.findContainingViewHolder(child)
            if (childViewHolder is AnimateHolder) {
                childViewHolder.endAnimation()
                childViewHolder.hidePopupWindow()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the same activity the receiver was registered on in registerBroadcast.
        if (activity != null && deviceExistReceiver != null) {
            requireActivity().unregisterReceiver(deviceExistReceiver)
        }
        // Removes only the most recent reset runnable from UIHandler, then recycles the running
        // action task.
        if (mActionGroupBackToDefaultRun != null) {
            UIHandler.removeCallbacks(mActionGroupBackToDefaultRun!!)
        }
        mActionGroupSetTask.recycle()
    }

    /**
     * Each callback is subscribed under its own command id and kept in a field, so deleteObservers
     * can pass the same objects to unsubscribe.
     */
    private fun addObservers() {
        addDeviceAndChannelStatusCallback()
        GlobalApplication.getInstance().addNetworkObserver(this)
        CmdSubscriptionCenter.subscribe(2001, osdNameCallback)
        CmdSubscriptionCenter.subscribe(-4005, batteryInfoCallback)
        CmdSubscriptionCenter.subscribe(2159, snapCallback)
        // The device name callback uses the longer subscribe overload with extra arguments.
        // unsubscribe takes only the callback.
        CmdSubscriptionCenter.subscribe(-4004, null, deviceNameCallback,
            false, -1)
        CmdSubscriptionCenter.subscribe(2172, pirCallback)
        CmdSubscriptionCenter.subscribe(-4000, deviceAutoAddCallback)
        CmdSubscriptionCenter.subscribe(-4016, showRegisterCallback)
        CmdSubscriptionCenter.subscribe(2226, bindInfoCallback)
    }

    private fun deleteObservers() {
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
    }

    private fun addDeviceAndChannelStatusCallback() {
        // Only devices and channels present at this moment get observers. deviceAutoAddCallback
        // removes and re-adds all of them after a device list change, so new devices are covered.
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            device.addObserver(mDeviceObserver)
            for (channel in device.channelListManualSorted) {
                channel.addObserver(mChannelObserver)
            }
        }
    }

    private fun deleteDeviceAndChannelStatusCallback() {
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            device.deleteObserver(mDeviceObserver)
            for (channel in device.channelListManualSorted) {
                channel.deleteObserver(mChannelObserver)
            }
        }
    }

    /**
     * Called when :
     * 1.Activity resume.
     * 2.The refresh request for devices list is responsed.
     */
    private fun showRegisterTip() {
        // Reached from refreshDeviceList in the oversea build and from showRegisterCallback. From
        // refreshDeviceList, the insertion happens before listAdapter.items is assigned and
        // notified.
        BCLog.d(
            TAG, "showRegisterTip: "
                    + GlobalApplication.getInstance().isNeedShowRegister + "   "
                    + "mRegisterShown " + mRegisterShown + " "
        )
        // Runs only once per process through mRegisterShown, and only while the application
        // reports that the register card is needed.
        if (!mRegisterShown && GlobalApplication.getInstance().isNeedShowRegister) {
            val registerAll = Utility.getShareFileData(
                context,
                "SHARE_IS_SHOW_PRODUCT_REGISTRATION",
                true
            ) as Boolean
            // registerAll defaults to true when the preference is missing, which makes isFirstTime
            // false.
            val isFirstTime = !registerAll
            // The warranty reminder event is reported at most once, guarded by its own preference
            // flag, whether or not the card is then inserted.
            if (!(Utility.getShareFileData(
                    context,
                    "IS_REPORT_WARRANTY_REMINDER",
                    false
                ) as Boolean)
            ) {
                reportEvent(
                    "Warranty",
                    if (isFirstTime) "oldUserShowWarrantyReminder" else "newUserShowWarrantyReminder"
                )
                Utility.setShareFileData(context, "IS_REPORT_WARRANTY_REMINDER", true)
            }
            // Add the register bean, be careful about the register card should always be on the top and under of the mode card
            if (listViewAndHead.size > 1 && listViewAndHead[1] is Device) {
                // Only when the register card will truly shown to user, we will mark the register tag
                mRegisterShown = true
                listViewAndHead.add(1, RegisterBean())
            }
        }
    }

    /**
     * If user rename a channel, after renaming complete, re-get OSD information
     * to refresh the name displays.
     */
    private fun getChannelName() {
        // Does nothing unless a channel rename was started from one of the edit-name clicks.
        if (mChannelToGetName == null) {
            return
        }
        mChannelToGetName?.let {
            // The OSD request and the clearing of the field both run inside the task posted to the
            // channel's device, so the field stays set until that task runs.
            it.device?.post {
                mChannelToGetName?.remoteGetOSDConfig()
                mChannelToGetName = null
            }
        }
    }

    /**
     * On success the whole list is rebuilt. A rejection is only logged.
     */
    private fun requestCloudInfo() {
        val request = GetUserDevicesRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String?) {
                // Get latest state of devices
                refreshDeviceList()
            }

            override fun onReject(errorCode: Int, errorMsg: String?) {
                BCLog.i(TAG, "requestCloudInfo onReject code: $errorCode msg: $errorMsg")
            }
        })
        request.sendRequestAsync()
    }

    private fun getBaseBindInfo() {
        // Only base stations are queried. The result is a full row rebind, done only when status
        // is 0 and a result came back, and the result is cast to Device.
        for (device in GlobalAppManager.getInstance().normalDeviceList) {
            if (device.isBaseStationDevice) {
                device.postAsync({ device.remoteGetHdd() },
                    2060, { result, status, errorId ->
                        if (status != 0) return@postAsync
                        if (result != null) {
                            refreshDevice(result as Device)
                        }
                    }, 20)
            }
        }
    }

    var snapCallback: SnapCallback = object : SnapCallback {
        override fun snapResult(channel: Channel) {
            Log.d(TAG, "snapResult: ${channel.channelName}")
            val device = channel.device
            // For base stations the index is taken from the bind channel list, otherwise from the
            // manual sorted list. A channel not in that list gives -1.
            val availableChannelListSorted = getAvailableChannelListSorted(device)
            if (availableChannelListSorted != null) {
                val indexOf = availableChannelListSorted.indexOf(channel)
                refreshDevice(channel.device, indexOf, 2)
            }
        }
    }

    var osdNameCallback: OSDNameCallback = object : OSDNameCallback {
        override fun rfsensorResult(channel: Channel) {
            Log.d(TAG, "OSDSensorResult: ${channel.channelName}")
            // The holder is looked up by the device's adapter position, so only a row currently
            // laid out can be an NvrViewHolder. Otherwise the else branch refreshes the whole
            // device with -1.
            val holder = binding.rcyDeviceList
                .findViewHolderForLayoutPosition(listAdapter.items.indexOf(channel.device))
            if (holder is NvrViewHolder) {
                // The payload index is the channel's position in the holder's camera list, not in
                // the device's channel list.
                holder.item?.cameras?.forEachIndexed { index, cameraItemBean ->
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
     * Will not refresh device list
     */
    var batteryInfoCallback: BatteryInfoCallback = object : BatteryInfoCallback {
        override fun batteryInfoResult(channel: Channel) {
            // Every battery update is a payload refresh of the owning device row with no channel
            // index.
            refreshDevice(channel.device, -1, 5)
        }
    }

    var deviceNameCallback: DeviceNameCallback = object : DeviceNameCallback {
        override fun deviceNameResult(device: Device) {
            refreshDevice(device, -1, 0)
        }
    }

    var pirCallback: PirCallback = object : PirCallback {
        override fun pirResult(device: Device) {
            refreshDevice(device, -1, 3)
        }
    }

    var deviceAutoAddCallback: DeviceAutoAddCallback = object : DeviceAutoAddCallback {
        override fun resultCallback(target: Any?, result: Int, payload: Bundle?) {
            // In the China build the pull-to-refresh spinner is stopped for any result, including
            // a failure.
            if (BuildConfig.CHINA_VERSION) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            if (result != 0) {
                return
            }
            Log.d(TAG, "resultCallback: ")
            refreshDeviceList()
            // After the list is rebuilt, observers are removed from and re-added to every current
            // device and channel, so devices that were just added start reporting.
            deleteDeviceAndChannelStatusCallback()
            addDeviceAndChannelStatusCallback()
        }
    }

    var showRegisterCallback: ShowRegisterCallback = object : ShowRegisterCallback {
        override fun resultCallback(target: Any?, result: Int, payload: Bundle?) {
            // A nonzero result leaves the list untouched.
            if (result != 0) {
                return
            }
            showRegisterTip()
        }
    }

    var bindInfoCallback: BindInfoCallback = object : BindInfoCallback {
        override fun bindInfoResult(device: Device) {
            refreshDevice(device, -1, 6)
        }
    }

    private fun refreshDevice(device: Device, channelSortedIndex: Int, viewType: Int) {
        runOnUiThread {
            // Runs on the UI thread. Devices not present in the adapter items are ignored.
            if (listAdapter.items.isEmpty()) {
                return@runOnUiThread
            }
            val index = listAdapter.items.indexOf(device)
            if (index == -1) return@runOnUiThread
            // The Payload lets the binders update part of the row. Callers pass -1 as
            // channelSortedIndex when no single channel is targeted.
            listAdapter.notifyItemChanged(
                index,
                Payload().apply {
                    this.channelSortedIndex = channelSortedIndex
                    this.viewType = viewType
                })
        }
    }

    private fun refreshDevice(device: Device) {
        // Rebinds the whole row with no payload. Used when device abilities, HDD info or the
        // channel order change.
        Log.d(TAG, "refreshDevice: all item ${device.deviceName}")
        runOnUiThread {
            if (listAdapter.items.isEmpty()) {
                return@runOnUiThread
            }
            val index = listAdapter.items.indexOf(device)
            if (index == -1) return@runOnUiThread
            listAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Go preview live page.
     */
    private fun goPreviewForChannel(device: Device, channel: Channel) {
        // The device id is stored globally before leaving, so the list can locate this device
        // later.
        GlobalApplication.getInstance().setDeviceIDToLocateInListView(device.deviceId)
        val event = GoPreviewChannelEvent(device, this, channel)
        // When the device already has ability data, needs no setup wizard and has no password
        // error, the preview opens directly. In every other case the event is handed to
        // OperationProcessor.
        if (device.isHasAbilityData && !device.isShowSetupWizard &&
            device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
        ) {
            event.onLoginOver()
            return
        }
        mProcessor?.processOperation(event, device)
    }

    private fun goPreviewForDevice(device: Device) {
        GlobalApplication.getInstance().setDeviceIDToLocateInListView(device.deviceId)
        val event = GoPreviewDeviceEvent(device, this)
        if (device.isHasAbilityData && !device.isShowSetupWizard &&
            device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
        ) {
            event.onLoginOver()
            return
        }
        mProcessor?.processOperation(event, device)
    }

    private fun goRemoteConfigForDevice(device: Device?) {
        if (device == null) {
            Utility.showErrorTag()
            return
        }
        GlobalAppManager.getInstance().setEditDevice(device)
        // The first available sorted channel becomes the edit channel. With no channels it is set
        // to null.
        val availableChannelListSorted = device.availableChannelListSorted
        if (availableChannelListSorted.size >= 1) {
            GlobalAppManager.getInstance().setEditChannel(availableChannelListSorted[0])
        } else {
            GlobalAppManager.getInstance().setEditChannel(null as Channel?)
        }
        // RemoteActivity is started only while the fragment is resumed, and only then is
        // mWentToRemote set. Without that flag the list does not scroll back on return.
        if (isResumed) {
            reportEvent("listRemoteConfig")
            startActivity(Intent(activity, RemoteActivity::class.java))
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
            mWentToRemote = true
        }
    }

    private fun refreshDeviceList() {
        val devices = DeviceManager.getInstance().normalDeviceList
        // With no devices the items are cleared and the empty-state view is shown.
        // listAdapter.items is not reassigned on this path.
        if (devices.isNullOrEmpty()) {// Don't have devices
            listViewAndHead.clear()
            listAdapter.notifyDataSetChanged()
            binding.whenNoDevice.setVisibility(true)
        } else {
            // Have devices
            binding.whenNoDevice.setVisibility(false)
            listViewAndHead.clear()
            // In the oversea build the ModeBean always sits at index 0, ahead of the devices,
            // which puts the register card at index 1.
            if (BuildConfig.OVERSEA_VERSION) {
                listViewAndHead.add(ModeBean())
            }
            // The devices keep DeviceManager's order. The scroll and refresh helpers find rows by
            // indexOf on these items.
            listViewAndHead.addAll(DeviceManager.getInstance().normalDeviceList)
            if (BuildConfig.OVERSEA_VERSION) {
                showRegisterTip()
            }
            listAdapter.items = listViewAndHead
            listAdapter.notifyDataSetChanged()
        }
    }

    fun goSetupWizardFragment(device: Device?) {
        if (isFragmentVisible) {
            // The wizard starts with request code 1, and only while the fragment is visible.
            val intent = Intent(activity, InitDeviceActivity::class.java)
            intent.putExtra("DEVICE_OBJ", device)
            startActivityForResult(intent, 1)
        }
        // Runs even when the wizard was not started.
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
    }

    override fun onNetworkChanged(type: BC_NET_TYPE?) {
        binding.networkTip.setVisibility(type == BC_NET_TYPE.BCSDK_NET_TYPE_NONE)
    }

    private val baseEventListener = object : BaseEventListener {
        override fun onPlayButtonClick(device: Device) {
            // Returns early when there is no parent BCFragment, because every route here goes
            // through goToSubFragment.
            val parentFragment = parentFragment as BCFragment? ?: return
            GlobalAppManager.getInstance().editDevice = device
            // A device that is not open goes to the re-login screen on a password error, otherwise
            // to the guide. The wizard and HDD checks are reached only for an opened device.
            if (device.deviceState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    parentFragment.goToSubFragment(ReLoginFragment())
                    return
                }
                parentFragment.goToSubFragment(BaseGuideFragment(), -1)
                return
            }
            if (device.isShowSetupWizard) {
                goSetupWizardFragment(device)
                return
            }
            // A playbackHddState of 1 or 2 opens HddFragment. Any other value moves on to the bind
            // status check.
            val isHdd =
                (2 == device.playbackHddState) || (1 == device.playbackHddState)
            if (isHdd) {
                parentFragment.goToSubFragment(HddFragment())
            } else {
                // With no bind status info the method returns before setting
                // MainFragment.mBaseShowed. Otherwise a non-empty bind list leads to the guide and
                // an empty one to the bind screen.
                val nasBindStatusInfo = device.deviceBean.nasBindStatusInfo ?: return
                if (nasBindStatusInfo.iSize() > 0) {
                    parentFragment.goToSubFragment(BaseGuideFragment(), -1)
                } else {
                    parentFragment.goToSubFragment(BindBaseFragment(), -1)
                }
                MainFragment.mBaseShowed = true
            }
        }

        override fun onSettingButtonClick(device: Device) {
            val parentFragment = parentFragment as BCFragment? ?: return
            // The edit channel is the device's first channel in unsorted order, which may be null.
            val channel = device.getChannelAtIndexUnsorted(0)
            GlobalAppManager.getInstance().editDevice = device
            GlobalAppManager.getInstance().setEditChannel(channel)
            parentFragment.goToSubFragment(RemoteBaseSettingGuideFragment())
        }
    }

    private val ipcEventListener = object : IpcEventListener {
        override fun onPlayButtonClick(device: Device) {
            goPreviewForDevice(device)
            reportEvent("listViewCameraLive")
        }

        override fun onSettingButtonClick(device: Device) {
            goRemoteConfigForDevice(device)
        }

        override fun onPirButtonClick(device: Device, pirStatus: Int) {
            mProcessor?.processOperation(
                DevicePirCallbackEvent(
                    device,
                    pirStatus
                ), device
            )
        }
    }

    private val binoEventListener = object : BinoEventListener {
        override fun onPlayButtonClick(device: Device, index: Int) {
            // index is an unsorted channel index. A missing channel is logged and the preview is
            // skipped.
            val channel = device.getChannelAtIndexUnsorted(index)
            if (channel == null) {
                BCLog.e(TAG, "go preview fail, channel is null")
                return
            }
            goPreviewForChannel(device, channel)
        }

        override fun onSettingButtonClick(device: Device) {
            goRemoteConfigForDevice(device)
            Log.d(TAG, "onModeButtonClick:onSettingButtonClick hashCode ${device.hashCode()}")
        }

        override fun onPirButtonClick(device: Device, pirStatus: Int) {
            mProcessor?.processOperation(
                DevicePirCallbackEvent(
                    device,
                    pirStatus
                ), device
            )
        }

        override fun onEditNameClick(device: Device, index: Int) {
            // Here index is a position in channelListManualSorted, unlike onPlayButtonClick, which
            // uses the unsorted index.
            val channel: Channel = device.channelListManualSorted[index]
            // Renaming needs admin permission on the channel's device. Without it a toast is
            // shown.
            if (!channel.device.hasAdminPermission) {
                Utility.showToast(R.string.common_no_admin_permission_message)
                return
            }
            // The rename screen opens only for an opened device with no pending setup wizard. In
            // that case the channel is kept in mChannelToGetName, so its name is re-read on the
            // next visibility.
            if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED &&
                !device.isShowSetupWizard
            ) {
                GlobalAppManager.getInstance().editDevice = device
                GlobalAppManager.getInstance().setEditChannel(channel)
                (parentFragment as BCFragment?)?.goToSubFragment(EditCameraNameFragment())
                mChannelToGetName = channel
            }
        }
    }

    private val nvrEventListener = object : NvrEventListener {
        override fun onSettingButtonClick(device: Device) {
            goRemoteConfigForDevice(device)
        }

        override fun onChannelSettingClick(device: Device, id: Long) {
            BCLog.i(TAG, "onCameraSettingClick, id: $id")
            // NVR rows identify channels by id, so the channel is looked up in the manual sorted
            // list. When none matches, the click is logged and ignored.
            val channel = device.channelListManualSorted
                .firstOrNull {
                    it?.id == id
                }
            if (channel == null) {
                BCLog.e(TAG, "onCameraSettingClick, find channel fail, channel is null")
                return
            }
            // go remote config with channel
            GlobalAppManager.getInstance().editDevice = device
            GlobalAppManager.getInstance().setEditChannel(channel)
            // RemoteActivity is started 150 ms later, and only while the fragment is visible. The
            // edit device and channel are set either way.
            if (isVisible) {
                reportEvent("deviceList onCameraSettingClick")
                mUIHandler.postDelayed({
                    startActivity(Intent(activity, RemoteActivity::class.java))
                }, 150)
            }
        }

        override fun onChannelPlayButtonClick(device: Device, id: Long) {
            BCLog.i(TAG, "onCameraPlayButtonClick, id: $id")
            // Same id lookup as the channel settings click. The preview then goes through
            // goPreviewForChannel.
            val channel = device.channelListManualSorted
                .firstOrNull {
                    it?.id == id
                }
            if (channel == null) {
                BCLog.e(TAG, "onCameraPlayButtonClick, find channel fail, channel is null")
                return
            }
            // go preview with channel
            goPreviewForChannel(device, channel)
        }

        override fun onChannelEditNameClick(device: Device, id: Long) {
            BCLog.i(TAG, "onCameraEditNameClick, id: $id")
            // Same checks as BinoEventListener.onEditNameClick: the channel is found by id, and
            // admin permission and the open state are required.
            val channel = device.channelListManualSorted
                .firstOrNull {
                    it?.id == id
                }
            if (channel == null) {
                BCLog.e(TAG, "onCameraEditNameClick, current channel is null")
                return
            }
            if (!channel.device.hasAdminPermission) {
                Utility.showToast(R.string.common_no_admin_permission_message)
                return
            }
            if (device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED &&
                !device.isShowSetupWizard
            ) {
                GlobalAppManager.getInstance().editDevice = device
                GlobalAppManager.getInstance().setEditChannel(channel)
                (parentFragment as BCFragment?)?.goToSubFragment(EditCameraNameFragment())
                mChannelToGetName = channel
            }
        }
    }

    private val registerProductListener: RegisterProductInterface =
        object : RegisterProductInterface {
            override fun OnRegister() {
                // registerAll defaults to true. It picks both the reported event name and
                // ProductRegisterFragment.enterWay: 1 when true, 2 when false.
                val registerAll = Utility.getShareFileData(
                    context,
                    "SHARE_IS_SHOW_PRODUCT_REGISTRATION",
                    true
                ) as Boolean
                reportEvent(
                    "Warranty",
                    if (registerAll) "enterWarrantyViaOldUserTip" else "enterWarrantyViaNewUserTip"
                )
                ProductRegisterFragment.enterWay =
                    if (registerAll) 1 else 2

                // When AppClient's client check passes and registerProductUIVersion is 1, the
                // in-app register activity opens and mRegisterShown is set. Otherwise, when hosted
                // in a BaseActivity, the registration URL opens in a web view.
                if (AppClient.getIsBralerexClient() && GlobalApplication.registerProductUIVersion == 1) {
                    startActivity(Intent(context, RegisterProductActivity::class.java))
                    mRegisterShown = true
                } else if (activity is BaseActivity) {
                    (activity as BaseActivity?)?.gotoWebViewActivity(
                        ProductRelatedInfo.GetProductRegistrationURL(),
                        Utility.getResString(R.string.sidebar_product_warranty_page_title)
                    )
                }
            }

            override fun OnTipDismiss() {
                // Assumes the register card sits at index 1. For example, [ModeBean, RegisterBean,
                // d1, d2] becomes [ModeBean, d1, d2] and positions 1 through 2 are rebound. The
                // Int.MAX_VALUE preference is written only when something was removed.
                if (listViewAndHead.size > 1) {
                    listViewAndHead.removeAt(1)
                    listAdapter.notifyItemRemoved(1) // 从第1个位置移走的
                    listAdapter.notifyItemRangeChanged(1, listViewAndHead.size - 1)
                    Utility.setShareFileData(
                        context,
                        "SHARE_FILE_KEY_IS_PRODUCT_REGISTER_DISALLOW",
                        Int.MAX_VALUE
                    )
                }
            }
        }

    override fun gotoFragmentForDevice(fragment: BCFragment?, device: Device?) {
        if (isFragmentVisible && device != null) {
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device)
            val parentFragment = parentFragment as BCFragment? ?: return
            GlobalAppManager.getInstance().editDevice = device
            parentFragment.goToSubFragment(fragment)
        }
    }

    override fun notifyRefreshForDevice(device: Device?, payload: Payload?) {
        // Ignored when either the device or the payload is null.
        if (device == null || payload == null) return
        refreshDevice(device, payload.channelSortedIndex, payload.viewType)
    }

    fun getAvailableChannelListSorted(device: Device): MutableList<Channel> {
        // Base stations use their bind channel list, cast to a mutable list. Other devices use the
        // manual sorted list. snapCallback turns a channel into an index with this list.
        return if (device.isBaseStationDevice) {
            device.getBaseBindChannelList(true) as MutableList<Channel>
        } else {
            device.channelListManualSorted
        }
    }

    private fun hideModeDetailViewWithAnimation() {
        // Vertical scrolling is re-enabled when the animation starts. setRefresh(false), hiding
        // the detail view and showing the mode card all wait for the animation to end.
        binding.rcyDeviceList.setIsCanScrollVertically(true)
        // Animates from the list's full height back down to the header's measured height, the
        // reverse of the expansion in showActionDetailView.
        val animator = createAnimator(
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
        val linearLayout = binding.rcyDeviceList.normalHeader.contentLayout
        val animator = ValueAnimator.ofInt(start, end)
        // Each frame sets the same height on both the header content layout and the detail view,
        // so they grow or shrink together.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            var layoutParams = linearLayout.layoutParams
            layoutParams.height = value
            linearLayout.layoutParams = layoutParams

            layoutParams = mModeDetailView!!.layoutParams
            layoutParams.height = value
            mModeDetailView!!.layoutParams = layoutParams
        }
        // 500 ms for both expanding and collapsing. The heights given as start and end are read
        // when the animator is created.
        animator.duration = 500
        return animator
    }

    /**
     * go to create mode fragment
     */
    private fun goToCreateModeFragment() {
        val parentFragment = parentFragment as BCFragment? ?: return
        parentFragment.goToSubFragment(EditModeFragment.newCreateInstance())
    }

    /**
     * go to edit mode fragment
     */
    private fun gotToEditModeFragment(adapterPosition: Int) {
        val parentFragment = parentFragment as BCFragment? ?: return
        parentFragment.goToSubFragment(EditModeFragment.newEditInstance(adapterPosition))
    }

    private fun applyModeAction(
        modeInfo: ModeInfo,
        adapterPosition: Int,
        isOpenDetailView: Boolean
    ) {
        // A mode without a channel list is ignored. Device and channel names are then refreshed
        // from the full mode info before any channel is checked.
        val channelModeInfoList =
            modeInfo.channelModeInfoList ?: return
        updateModeInfoIfChanged(modeInfo)
        // update the load state
        val actionItemList = ArrayList<ActionGroupSetTask.ItemAction>()
        // Collects entries to drop: channels that no longer exist, entries with nothing changed,
        // and channels on a device without admin permission. These are removed from modeInfo's own
        // list after the loop, not just skipped.
        val infoNeedRemovedList =
            ArrayList<ChannelModeInfo>()
        //base on the effective pairs, set the load state to LOADING
        //add the invalid info into the infoNeedToBeRemovedList
        for (channelModeInfo in channelModeInfoList) {
            val device = channelModeInfo.deviceID
            val channelId = channelModeInfo.channelID
            val channel =
                GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(
                    device,
                    channelId.toInt()
                )

            //check the pair is valid
            if (channel == null) {
                // No channel matches this device id and channel id pair, so the entry is dropped.
                infoNeedRemovedList.add(channelModeInfo)//invalid
                continue
            }

            //check the action need to be set
            if (!channelModeInfo.isAnyChanged ||
                channel.device != null && !channel.device.hasAdminPermission
            ) {
                // Parsed as "nothing changed, or the device exists and lacks admin rights". A
                // channel whose device is null is not dropped by the permission part.
                infoNeedRemovedList.add(channelModeInfo)
                continue
            }

            // channel is with error state
            if (channel.isVideoLossDb) {
                // A video-loss channel gets load state 4 and stays in the mode, but no action is
                // sent to it.
                modeInfo.setChannelLoadState(channel, 4)
                continue
            }

            //effective pair
            actionItemList.add(
                ActionGroupSetTask.ItemAction(
                    channel,
                    channelModeInfo.pushState,
                    channelModeInfo.recordState,
                    channelModeInfo.soundState,
                    channelModeInfo.emailState
                )
            )
        }

        //remove invalid pair
        if (infoNeedRemovedList.size > 0) {
            // Removing happens outside the iteration above, so the channel list is not modified
            // while it is being looped over.
            for (currentRemoveInfo in infoNeedRemovedList) {
                if (channelModeInfoList.contains(currentRemoveInfo)) {
                    Log.d(
                        javaClass.name,
                        "fortest (applyModeAction) --- channelModeInfoList.remove(channelModeInfo);"
                    )
                    channelModeInfoList.remove(currentRemoveInfo)
                }
            }
        }

        // When no channel needs an action, the mode is set back to 0 and the detail view is still
        // shown.
        if (actionItemList.size == 0) {
            // no valid pair need to set
            modeInfo.setLoadState(0)
            showActionDetailView(modeInfo, isOpenDetailView)
            return
        }

        //change the state and call the back method
        modeInfo.setLoadState(1)
        // loadState 1 is set on the mode before its row is rebound and before the task starts.
        // Until it returns to 0, onEditButtonClick ignores clicks.
        notifyActionGroupItem(adapterPosition)

        showActionDetailView(modeInfo, isOpenDetailView)

        // The retry reruns the whole method with isOpenDetailView false, so the detail view is
        // refreshed without replaying the open animation.
        mModeDetailView!!.setRetryOnClickListener {
            applyModeAction(
                modeInfo,
                adapterPosition,
                false
            )
        }

        if (!actionItemList.isEmpty()) {
            // Any previous task is recycled before a new one starts, so only the latest apply
            // reports a result.
            mActionGroupSetTask.recycle()
            mActionGroupSetTask = ActionGroupSetTask()
            mActionGroupSetTask.startSetActions(
                actionItemList,
                object : ActionGroupSetTask.SetResultListener {
                    override fun onSetResult(failedChannelList: List<Channel>?) {
                        // A result arriving while the fragment is hidden is dropped. The mode then
                        // keeps loadState 1, which blocks further activations until the list is
                        // reloaded.
                        if (!isVisible) {
                            return
                        }

                        // Mark the pairs that failed to be set
                        modeInfo.setLoadState(0)
                        // The mode is first reset to 0. Each failed channel then gets state 4, and
                        // the mode's overall state becomes 4 if at least one channel failed.
                        failedChannelList?.forEach {
                            modeInfo.setChannelLoadState(it, 4)
                            modeInfo.setLoadState(4)
                        }
                        notifyActionGroupItem(adapterPosition)

                        // Restore the default state after a while
                        val backToDefaultRun = Runnable {
                            // After 5000 ms a non-zero state returns to 0 if the fragment is still
                            // visible. A newer reset runnable overwrites this field, so onDestroy
                            // can cancel only the latest.
                            if (modeInfo.loadState != 0 && isVisible) {
                                modeInfo.setLoadState(0)
                                notifyActionGroupItem(adapterPosition)
                            }
                        }
                        mActionGroupBackToDefaultRun = backToDefaultRun
                        UIHandler.postDelayed(backToDefaultRun, 5000)
                    }
                }
            )
        }
    }

    private fun updateModeInfoIfChanged(modeInfo: ModeInfo) {
        // Compares each channel entry against every entry in the full mode info, so the cost is
        // the product of the two list sizes.
        val allModeInfoWithoutLimit = ModeInfo.getAllModeInfoWithoutAnyLimit()
        for (channelModeInfo in modeInfo.channelModeInfoList) {
            for (allModeInfo in allModeInfoWithoutLimit.channelModeInfoList) {
                val deviceIsSame = channelModeInfo.deviceID == allModeInfo.deviceID
                val channelIsSame = channelModeInfo.channelID == allModeInfo.channelID
                val deviceNameChanged = channelModeInfo.deviceName != allModeInfo.deviceName
                val channelNameChanged = channelModeInfo.channelName != allModeInfo.channelName
                // Entries match on device id plus channel id. Only names that differ are copied
                // over from the full info.
                if (deviceIsSame && channelIsSame) {
                    if (deviceNameChanged) {
                        channelModeInfo.setDeviceName(allModeInfo.deviceName)
                    }
                    if (channelNameChanged) {
                        channelModeInfo.setChannelName(allModeInfo.channelName)
                    }
                }
            }
        }
    }

    private fun showActionDetailView(modeInfo: ModeInfo, isOpenDetailView: Boolean) {
        // The detail view is shown and the mode card hidden. Scrolling stays disabled until
        // hideModeDetailViewWithAnimation re-enables it.
        mModeDetailView!!.showView(modeInfo)
        binding.rcyDeviceList.setRefresh(true)
        mModeListCardView!!.visibility = View.GONE
        mModeDetailView!!.requestFocus()
        binding.rcyDeviceList.setIsCanScrollVertically(false)

        // Only the first open animates. Retries just refresh the contents.
        if (isOpenDetailView) {
            val linearLayout = binding.rcyDeviceList.normalHeader.contentLayout
            // The header content is measured with unspecified specs before the animation reads
            // heights.
            linearLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Expands from the header's measured height to the full list height, the reverse of
            // the collapse.
            createAnimator(
                binding.rcyDeviceList.normalHeader.measuredHeight,
                binding.rcyDeviceList.measuredHeight
            ).start()
        }
    }

    /**
     * According to the adapter position, notify the item changed.
     *
     * @param adapterPosition the position of the item in mode recycler view
     */
    private fun notifyActionGroupItem(adapterPosition: Int) {
        // -1 is treated as no row, so nothing is notified.
        if (adapterPosition == -1) {
            return
        }
        mModeRecyclerAdapter!!.notifyItemChanged(adapterPosition)
    }

    /**
     * According to the input flag, make the layout of mode recycler view or add mode visible
     *
     * @param visible is the mode recycler view visible
     */
    private fun setModeRecyclerViewLayoutVisibility(visible: Boolean) {
        // The describe layout is shown exactly when the strip and the add button are hidden. When
        // the strip becomes visible the add button is shown too, even though initModeDataAndLayout
        // may hide it again at 10 modes.
        if (visible) {
            mModeDescribeLayout?.visibility = View.GONE
            mModeRecyclerView?.visibility = View.VISIBLE
            mAddModeImageView!!.visibility = View.VISIBLE
        } else {
            mModeDescribeLayout?.visibility = View.VISIBLE
            mModeRecyclerView?.visibility = View.GONE
            mAddModeImageView?.visibility = View.GONE
        }
    }

    inner class DeviceExistReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the action registered in registerBroadcast is handled.
            if (!(intent.action == "DEVICE_EXIST_ACTION_MAIN")) {
                return
            }
            val uid =
                intent.getStringExtra("DEVICE_EXIST_UID")
            // A uid that matches no known device is ignored.
            val existDevice = GlobalAppManager.getInstance().getDeviceByUID(uid) ?: return
            Log.d(TAG, "onReceive: $isFragmentVisible    ${existDeviceEdit == null}   ")
            // Stored even while the fragment is hidden, so the next onFragmentVisible scrolls to
            // it, unless onFragmentInVisible clears it before then.
            existDeviceEdit = existDevice
            if (isFragmentVisible) {
                locateDeviceOrAlreadyExistDevice()
            }
        }
    }

    inner class ListDeviceObserver : DeviceObserver() {
        override fun deviceAbilityChanged(device: Device) {
            // An ability change rebinds the whole row, because the layout may depend on abilities.
            refreshDevice(device)
        }

        override fun deviceLoginStateChanged(device: Device) {
            BCLog.d(TAG, "deviceLoginStateChanged: ${device.deviceName}")
            // A login state change is a payload refresh with no channel index.
            refreshDevice(device, -1, 1)
        }

        override fun deviceCameraStateChanged(device: Device) {
            BCLog.d(TAG, "deviceCameraStateChanged: ${device.deviceName}")
            // The row is rebound only when the auto sort reports a change in channel order. Other
            // camera state changes are not refreshed here.
            if (DeviceSortUtils.tryAutoSortChannels(device)) {
                refreshDevice(device)
            }
        }
    }

    inner class ListChannelLiveSnapObserver : ChannelSnapObserver() {
        override fun snapFileChanged(channel: Channel) {
            // Same lookup as osdNameCallback. An NVR row currently laid out gets per-camera
            // refreshes; otherwise the whole device is refreshed with -1.
            val holder = binding.rcyDeviceList
                .findViewHolderForLayoutPosition(listAdapter.items.indexOf(channel.device))
            if (holder is NvrViewHolder) {
                holder.item?.cameras?.forEachIndexed { index, cameraItemBean ->
                    if (cameraItemBean.channel == channel) {
                        refreshDevice(channel.device, index, 2)
                    }
                }
            } else {
                refreshDevice(channel.device, -1, 2)
            }
        }
    }
}
