/*
 * Shows the live stream groups of every visible, previewable channel in a one- or two-column
 * staggered grid, and reports the chosen position back when the screen is left.
 * getPreviewStreamList rebuilds the list from the device manager on each call, so the positions
 * used for scrolling, refreshing and stopping follow the current device state. onResume scrolls to
 * the channel named in the intent and refreshes its cells, and onPause posts the selected index
 * over the event bus and stops the streams in the visible range. The activity registers with the
 * timeout monitor during onCreate and unregisters in onDestroy. When a visible channel or its
 * device times out, it shows a tip.
 */
package com.android.bc.player.previewList

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.bc.BaseActivity
import com.android.bc.databinding.PreviewListFragmentLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.OnlineMonitored
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.NetworkChangeReceiver
import com.android.bc.global.TimeoutMonitor
import com.android.bc.player.PlayerOnlineTimeTip
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.realplay.PreviewCenter
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.MMKVManager
import com.bc.library.extension.setItemDecoration
import com.bc.library.util.ScreenUtils
import com.bc.library.util.subscriptionCenter.UIHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE
import java.io.Serializable
import kotlin.properties.Delegates

/**
Description:PreviewListActivity 这个类是用来处理预览列表的展示和交互的。
 */
class PreviewListActivity : BaseActivity(), NetworkChangeReceiver.NetworkObserver,
    TimeoutMonitor.TimeoutListener {
    /**
     * These are the intent extra keys. DEVICE_ID is read in onResume and is also the extra name
     * used when starting the player. CHANNEL_ID is only read, because the player gets its channel
     * under a separate literal key.
     */
    companion object {
        val TAG = "PreviewListActivity"
        val CHANNEL_ID = "CHANNEL_ID"
        val DEVICE_ID = "DEVICE_ID"
    }
    /**
     * This main-thread handler is used only to hide the back button. Keeping a single instance
     * lets hideBackButtonIn3s cancel a hide that is still pending.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the position of the chosen group in getPreviewStreamList and is posted on pause. A
     * value of -1 means no selection, and indexOf also yields -1 when the group is no longer
     * listed.
     */
    var mCurrentStreamIndex: Int = -1
    val binding:PreviewListFragmentLayoutBinding by lazy {
        PreviewListFragmentLayoutBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With two columns the button shows the single-column icon, so the icon names the layout a
        // tap switches to. The click handler keeps the same mapping.
        if(MMKVManager.getPreviewListRows() == 2){
            binding.ivSwitchSpanCount.setImageResource(R.drawable.immersive_infinite_single)
        }else{
            binding.ivSwitchSpanCount.setImageResource(R.drawable.immersive_infinite_double)
        }
        // The top padding equals the status bar height, which keeps the list below that bar.
        binding.previewListContainer.setPadding(0,ScreenUtils.getStatusBarHeight(),0,0)
        binding.previewListRecyclerView.layoutManager = mLayoutManager
        binding.previewListRecyclerView.adapter = mPreviewListAdapter
        binding.previewListRecyclerView.setItemDecoration((PreviewListItemDecoration()))
        initListen()
    }
    /**
     * Starts from the saved column count, and each assignment pushes the new value to the layout
     * manager and the adapter. This declaration must stay above mLayoutManager and
     * mPreviewListAdapter, because their initializers read it during construction. The callback
     * only fires on later assignments, by which time both exist.
     */
    private var spanCount: Int by Delegates.observable(MMKVManager.getPreviewListRows()) { _, _, newValue ->
        mLayoutManager.spanCount = newValue
        mPreviewListAdapter.setSpanCount(newValue)
    }
    private fun initListen(){
        binding.imBack.setOnClickListener{
            finish()
        }
        mPreviewListAdapter.setAdapterDelegate(object :PreviewListRecyclerViewAdapter.AdapterDelegate{
            override fun onCurrentItemChange(stream: LiveStreamGroup) {
                mCurrentStreamIndex = getPreviewStreamList().indexOf(stream)
            }

            // The index is recorded before finish so that onPause can post it. The player is
            // started only in play mode, but the activity finishes either way. Without play mode,
            // the caller simply receives the index through the event bus.
            override fun onItemClick(stream: LiveStreamGroup) {
                mCurrentStreamIndex = getPreviewStreamList().indexOf(stream)
                if(MMKVManager.getPlayMode()){
                    val intent = Intent(this@PreviewListActivity,PlayerV2Activity::class.java).apply {
                        putExtra(DEVICE_ID,stream.channel?.getDeviceId() as Serializable?)
                        putExtra("APP_INTENT_KEY_CHANNEL_ID", stream.channel?.getChannelId() as Serializable?)
                        // CLEAR_TOP makes Android close any activities above an existing player
                        // instance in the task and deliver the intent to that instance.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    if(MMKVManager.getPlayMode() ){
                        startActivity(intent)
                    }
                }
                finish()
            }
        })
        mPreviewListAdapter.setOnPreviewStateChangeListener{
            it.device?.checkRelayTiming()
        }
        binding.ivSwitchSpanCount.setOnClickListener {
            // Toggles between 1 and 2 columns. For example, from 2 the observable sets the layout
            // manager and adapter to 1 and the icon becomes the double one. The value is then
            // saved, so the next onCreate starts with one column.
            spanCount = if (spanCount == 1) 2 else 1
            if(spanCount == 2){
                binding.ivSwitchSpanCount.setImageResource(R.drawable.immersive_infinite_single)
            }else{
                binding.ivSwitchSpanCount.setImageResource(R.drawable.immersive_infinite_double)
            }
            MMKVManager.savePreviewListRows(spanCount)
        }
        binding.previewListContainer.setDelegate(object :PreviewListContainer.ContainerDelegate{
            override fun onScroll() {
                // The selection is cleared before finishing, so onPause posts -1 after a scroll
                // closes the list.
                mCurrentStreamIndex = -1
                finish()
            }

            // Shows the back button and starts the three-second hide. A tap while the button is
            // already visible does not restart the timer. Both branches return false.
            override fun onClick(): Boolean {
                if(binding.imBack.visibility == View.VISIBLE){
                    return false
                }
                binding.imBack.visibility = View.VISIBLE
                hideBackButtonIn3s()
                return false
            }
        })
        TimeoutMonitor.getInstance().registerListener(this)
    }

    private val mLayoutManager = StaggeredGridLayoutManager(spanCount,RecyclerView.VERTICAL)
    private val mPreviewListAdapter = PreviewListRecyclerViewAdapter(spanCount)
    override fun onStart() {
        super.onStart()
        // The adapter is reloaded on every start so that it picks up channels added or hidden
        // while the activity was stopped. The screen is kept on only while the activity is
        // started, and onStop clears the flag.
        mPreviewListAdapter.reloadData(getPreviewStreamList())
        mPreviewListAdapter.notifyDataSetChanged()
        mPreviewListAdapter.setVisible(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        BCLog.d(TAG, "onFragmentVisible: load recycler view data")
        // Both extras default to 0 when absent. An unknown device ID leaves device null, and then
        // nothing is scrolled or refreshed.
        val channelID = intent.getIntExtra(CHANNEL_ID, 0)
        val deviceID = intent.getIntExtra(DEVICE_ID, 0)
        val device = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceID)
        val channel = device?.channelListUnsorted?.lastOrNull { it.channelId == channelID }
        BCLog.d(TAG, "channel ${GlobalAppManager.getInstance().previewSelChannels.indexOf(channel)}")
        if (device != null) {
            // For a binocular device with at least two channels, the list scrolls to the first
            // group of channel 0. After 300 ms, the first groups of channels 0 and 1 are refreshed
            // with the "onlyRefreshSelect" payload, so the adapter receives a partial update
            // instead of a full rebind.
            if (device.isBinocularDevice && device.channelListUnsorted.size > 1) {
                val streamGroups1 = device.channelListUnsorted.get(0)?.let { StreamManager.getPreviewStreamGroup(it) }
                binding.previewListRecyclerView.scrollToPosition(
                    getPreviewStreamList().indexOf(streamGroups1?.get(0))
                )
                val changeInx1 = getPreviewStreamList().indexOf(streamGroups1?.get(0))
                val streamGroups2 = device.channelListUnsorted.get(1)?.let { StreamManager.getPreviewStreamGroup(it) }
                val changeInx2 = getPreviewStreamList().indexOf(streamGroups2?.get(0))
                UIHandler.postDelayed({
                    mPreviewListAdapter.notifyItemChanged(changeInx1, "onlyRefreshSelect")
                    mPreviewListAdapter.notifyItemChanged(changeInx2, "onlyRefreshSelect")
                }, 300)
            } else {
                val streamGroups = channel?.let { StreamManager.getPreviewStreamGroup(it) }
                // For a binocular channel, every group of that channel is refreshed at its own
                // position.
                if (channel?.isBinocular() == true) {
                    binding.previewListRecyclerView.scrollToPosition(
                        getPreviewStreamList().indexOf(streamGroups?.get(0))
                    )
                    UIHandler.postDelayed({
                        streamGroups?.forEach {
                            val inx = getPreviewStreamList().indexOf(it)
                            mPreviewListAdapter.notifyItemChanged(
                                inx,
                                "onlyRefreshSelect"
                            )
                            BCLog.d(TAG, "index $inx")
                        }
                    }, 300)
                } else {
                    // Otherwise only the first group's position is looked up. If that group is
                    // absent, indexOf gives -1 and nothing happens. The posted block refreshes
                    // that same index once for each group in streamGroups.
                    val index =
                        getPreviewStreamList().indexOf(streamGroups?.get(0))
                    if (index >= 0) {
                        binding.previewListRecyclerView.scrollToPosition(
                            getPreviewStreamList().indexOf(streamGroups?.get(0))
                        )
                        UIHandler.postDelayed({
                            streamGroups?.forEach {
                                BCLog.d(TAG, "index $index")
                                mPreviewListAdapter.notifyItemChanged(
                                    index,
                                    "onlyRefreshSelect"
                                )
                            }
                        }, 300)
                    }
                }
            }
        }
    }
    /**
     * Removing the pending hide first means repeated taps restart the three-second window instead
     * of queueing several hides.
     */
    private fun hideBackButtonIn3s(){
        mHandler.removeCallbacks(hideBack)
        mHandler.postDelayed(hideBack,3000)
    }
    private val hideBack = Runnable {
        binding.imBack.visibility = View.GONE
    }
    /**
     * Releases the adapter and drops the timeout listener that initListen registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPreviewListAdapter.recycle()
        TimeoutMonitor.getInstance().unRegisterListener(this)
    }
    private fun getPreviewStreamList(): List<LiveStreamGroup> {
        // Channels are collected in each device's manual sort order. The !! on the next loop
        // throws if normalDeviceList is null.
        val deviceList = DeviceManager.getInstance().normalDeviceList
        val channelList = ArrayList<Channel>()
        for (device in deviceList!!) {
            val allChannels = device.channelListManualSorted
            for (channel in allChannels) {
                val isSupportPreviewInHub = channel.device.isHomeBaseDevice && channel.supportPreviewInHub()
                val isSupportAbilityInfoInNvr = channel.device.isNVRDevice && channel.device.dbAbilityInfo.getIsSupportBatteryDevice()
                val isSupportPreviewInNvr = isSupportAbilityInfoInNvr && channel.supportPreviewInNvr()
                // Because && binds tighter than ||, a visible channel passes when its device is
                // neither a home base nor a battery-supporting NVR, or when the hub check passes,
                // or when the NVR check passes. For example, a visible channel on a
                // battery-supporting NVR whose supportPreviewInNvr is false is dropped, while one
                // on an ordinary device is kept.
                if ((!channel.device.isHomeBaseDevice && !isSupportAbilityInfoInNvr || isSupportPreviewInHub || isSupportPreviewInNvr) && channel.isChannelVisible) {
                    channelList.add(channel)
                }
            }
        }
        return StreamManager.getPreviewStreamGroup(channelList)
    }

    private fun getVisiblePositions(): IntArray {
        // Entries stay 0 when the layout manager is not a StaggeredGridLayoutManager or reports no
        // position.
        val visiblePositions = IntArray(2)
        val layoutManager = binding.previewListRecyclerView.layoutManager
        val staggeredGridLayoutManager = layoutManager as? StaggeredGridLayoutManager
        // Both calls return one entry per span, with -1 (RecyclerView.NO_POSITION) for empty
        // spans, and those entries are dropped. For example, first positions [4, 5] and last
        // positions [9, -1] give the range 4..9.
        val startPos = staggeredGridLayoutManager?.findFirstVisibleItemPositions(null)?.filter { it >= 0 }?.minOrNull()
        val endPos = staggeredGridLayoutManager?.findLastVisibleItemPositions(null)?.filter { it >= 0 }?.maxOrNull()
        if (startPos != null) {
            visiblePositions[0] = startPos
        }
        if (endPos != null) {
            visiblePositions[1] = endPos
        }
        return visiblePositions
    }

    private fun getLiveStreamList():List<LiveStreamGroup>{
        val streamList = mutableListOf<LiveStreamGroup>()
        val visiblePositions = getVisiblePositions()
        val list = getPreviewStreamList()
        // The range is inclusive. When both positions are left at 0, only the first group, if any,
        // is read.
        for (i in maxOf(0, visiblePositions[0])..visiblePositions[1]) {
            // Skips positions beyond the current list. For example, positions [2, 5] with four
            // groups read only indices 2 and 3.
            if (i in list.indices) {
                streamList.add(list[i])
            }
        }
        return streamList
    }

    override fun onPause() {
        super.onPause()
        // The index is posted before the streams are stopped. It is -1 when nothing was selected
        // or when a scroll closed the list.
        LiveEventBus.get("KEY_BRALEREX_PLAYER_SELECTCHANNEL", Int::class.java).post(mCurrentStreamIndex)
        // Only the groups in the visible range are stopped.
        PreviewCenter.getInstance().stopWithStream(getLiveStreamList())
    }

    /**
     * Channels of the visible groups are matched against monitored, either as their device or as
     * the channel itself. The first match shows a single tip and returns true. When nothing
     * visible matches, the method returns false. The message depends on whether the device
     * supports isSupportPreviewReplayLimit.
     */
    override fun onTimeout(monitored: OnlineMonitored?): Boolean {
        val streamArray = getLiveStreamList()
        val list = ArrayList<Channel>(streamArray.size)
        for (stream in streamArray) {
            // Every visible group must have a channel, because a null channel throws here.
            list.add(stream.channel!!)
        }
        for (ch in list) {
            if (ch.device == monitored || ch == monitored) {
                val tip = Utility.getResString(
                    if (ch.device.isSupportPreviewReplayLimit)
                        R.string.player_views_about_battery_auto_offline_message
                    else
                        R.string.player_views_about_battery_and_traffic_use_too_much_message
                )
                var hideTip = PlayerOnlineTimeTip(this,this)
                // The tip shows the device name and receives 60 as its time argument.
                hideTip.showTip(tip,ch.device.name,60)
                hideTip.setListener(object :PlayerOnlineTimeTip.HideTipListener{
                    // Continue restarts monitoring of the same object and increments its
                    // delayCloseTimes. With no interaction, onInteractTimeout calls
                    // onOnlineTimeout on the monitored object instead.
                    override fun onContinueClick() {
                        BCLog.d(TAG, "20 min timeout, continue")
                        TimeoutMonitor.getInstance().startMonitor(monitored)
                        monitored!!.onlineInfo.delayCloseTimes++
                    }

                    override fun onInteractTimeout() {
                        BCLog.d(TAG, "20 min timeout, stop live")
                        if (monitored != null) {
                            monitored.onOnlineTimeout()
                        }
                    }
                })
                return true
            }
        }
        return false
    }

    override fun onNetworkChanged(type: BC_NET_TYPE?) {

    }
}
