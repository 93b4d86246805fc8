/*
 * Drives the scene-mode header of the device list. It binds a ModeHeaderItem's mode list into a
 * horizontal RecyclerView. When a mode is tapped, it turns each channel into an action, runs the
 * actions through an ActionGroupSetTask and shows progress in a ModeDetailView. The detail view
 * opens by growing the header's content layout to the list's full height and closes by shrinking
 * it back, with vertical scrolling and the refresh flag of rcyDeviceList toggled around it. A
 * mode's load state moves to 1 while commands are sent, then to 2 or 3, then back to 0 after a
 * 3-second delayed runnable.
 */
package com.android.bc.deviceList.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.deviceList.ActionGroupSetTask
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.deviceList.adapter.ModeRecyclerAdapter
import com.android.bc.deviceList.bean.devicelist.ModeHeaderItem
import com.android.bc.deviceList.eventInterface.DeviceListRecyclerHeaderInterface
import com.android.bc.deviceList.eventInterface.ModeRecyclerAdapterDelegate
import com.android.bc.deviceList.view.DeviceListRecyclerView
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.mode.ModeDetailView
import com.android.bc.mode.ModeOperateDescriptionPopupWindow
import com.android.bc.mode.bean.ChannelModeInfo
import com.android.bc.mode.bean.ModeInfo
import com.android.bc.mode.bean.ModeInfoList
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.ovalDrawable
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Header view holder showing the scene mode list.
 */
class SceneModeViewHolder(val rcyDeviceList: DeviceListRecyclerView, private val callback: Callback?, itemView: View) :
        BaseViewHolder(itemView), DeviceListRecyclerHeaderInterface {
    /**
     * Stored as the old size when no list was bound yet, so convert does not auto-scroll on the
     * first bind.
     */
    private val FIRST_TIME_COME = -1
    private var mModeInfoList: ModeInfoList? = null
    /**
     * Treated as the fully open header height: setVisibleHeight stores the requested height minus
     * this value as the top margin, and onMove derives its release threshold from it.
     */
    val mMeasuredHeight: Int = 0
    /**
     * Replaced on each mode application; the previous task is recycled before the new one starts.
     */
    private var mActionGroupSetTask = ActionGroupSetTask()
    var mModeRecyclerAdapter: ModeRecyclerAdapter? = null
    /**
     * Set by onMove once the header is pulled past three fifths of mMeasuredHeight while it is
     * closed.
     */
    var mCanReleaseToOpenHeader: Boolean = false
    val mIsRefreshing: Boolean = false
    var mIsHeaderOpen = false
    /**
     * Main-looper handler that posts the delayed reset of a mode's load state after a run
     * finishes.
     */
    val mUIHandler = Handler(Looper.getMainLooper())
    /**
     * Pending reset runnable, kept so that a later finish can cancel it before posting its own.
     */
    var mActionGroupBackToDefaultRun: Runnable? = null
    private var mModeDescribeLayout: View? = null
    private var mModeRecyclerView: RecyclerView? = null
    private var mAddModeImageView: View? = null
    private var mModeListCardView: View? = null
    private var mModeListView: View? = null
    var mModeDetailView: ModeDetailView? = null

    /**
     * Looks up the child views once. Both the description layout and the add image forward to
     * callback.createModeClick, and the non-null assertions require those two views to exist in
     * the layout, or construction throws.
     */
    init {
        mModeDescribeLayout = itemView.findViewById(R.id.llModeDescribe)
        mModeRecyclerView = itemView.findViewById(R.id.mode_recycler_view)
        mAddModeImageView = itemView.findViewById(R.id.viewAddMode)
        mModeListCardView = itemView.findViewById(R.id.flModeList)
        mModeListView = itemView.findViewById(R.id.hsvMode)
        mModeDetailView = itemView.findViewById(R.id.mode_detail_view)
        mModeDetailView?.setDetailViewDelegate(object :
                ModeDetailView.ModeDetailViewDelegate {
            override fun onCloseButtonClick() {
                hideModeDetailViewWithAnimation()
            }
        })

        mModeRecyclerView?.addItemDecoration(BCItemDecor(24.dp(), 0, 0, 0))
        // The static add tile gets an oval background, the add icon and the common add label here,
        // independent of any bound data.
        itemView.findViewById<ImageView>(R.id.viewModeImage)?.apply {
            background = ovalDrawable(getColorRes(com.mcu.bralerex.R.color.bg_02))
            setImageResource(com.mcu.bralerex.R.drawable.shortcut_add)
        }
        itemView.findViewById<TextView>(R.id.tvModeName)?.apply {
            setText(com.mcu.bralerex.R.string.common_add)
        }

        mModeDescribeLayout!!.setOnClickListener {
            callback?.createModeClick()
        }
        mAddModeImageView!!.setOnClickListener {
            callback?.createModeClick()
        }
    }

    /**
     * Rebinds the header to item.list and creates a new adapter on every call. A null or empty
     * list shows the description layout instead of the recycler. If the list grew since the last
     * bind, for example from 3 to 4 modes, it scrolls to index 3. Going from an empty list to 1
     * mode scrolls to 0. The first bind skips the scroll.
     */
    fun convert(item: ModeHeaderItem) {
        val oldSizeOfModeInfo: Int
        // Read before mModeInfoList is replaced, so that growth can be detected further down.
        oldSizeOfModeInfo = mModeInfoList?.modeInfoList?.size?: FIRST_TIME_COME
        mModeInfoList = item.list
        if (mModeInfoList == null || mModeInfoList?.modeInfoList == null || mModeInfoList?.modeInfoList?.isEmpty()!!) {
            setModeRecyclerViewLayoutVisibility(false)
        } else {
            setModeRecyclerViewLayoutVisibility(true)
            // With 10 or more modes the add tile is hidden; with 1 to 9 it is shown.
            if (10 <= mModeInfoList?.modeInfoList?.size!!) {
                mAddModeImageView?.visibility = View.GONE
            } else {
                mAddModeImageView?.visibility = View.VISIBLE
            }
            mModeRecyclerView?.layoutManager = LinearLayoutManager(itemView.context)

            val llm = LinearLayoutManager(itemView.context)
            llm.orientation = LinearLayoutManager.HORIZONTAL
            mModeRecyclerView?.layoutManager = llm

            val modeRecyclerAdapterDelegate = object :
                ModeRecyclerAdapterDelegate {
                override fun onEditButtonLongClick(adapterPos: Int) {
                    callback?.editModeClick(adapterPos)
                }

                // Applies the tapped mode only if every mode in the list has loadState 0. A second
                // mode cannot start while another is sending or still shows its result before the
                // 3-second reset.
                override fun onEditButtonClick(modeInfo: ModeInfo, adapterPos: Int) {
                    var isModeRunning = false
                    for (childModeInfo in mModeInfoList!!.modeInfoList) {
                        if (childModeInfo.loadState != 0) {
                            isModeRunning = true
                        }
                    }
                    if (!isModeRunning) {
                        applyModeAction(modeInfo, adapterPos, true)
                    }
                }

                // Receives the remaining count after a delete: 0 switches to the description
                // layout, 1 to 9 shows the add tile again, and 10 or more leaves the views as they
                // are.
                override fun onDeleteButtonClick(size: Int) {
                    if (size == 0) {
                        setModeRecyclerViewLayoutVisibility(false)
                    } else if (10 > size) {
                        mAddModeImageView?.visibility = View.VISIBLE
                    }
                }
            }

            mModeRecyclerAdapter = ModeRecyclerAdapter(mModeInfoList, itemView.context, modeRecyclerAdapterDelegate)
            mModeRecyclerView?.adapter = mModeRecyclerAdapter
            val newSizeOfModeInfo = mModeInfoList?.modeInfoList?.size!!
            // Requires both real growth and a prior bind; an unchanged or shrinking list keeps its
            // scroll position.
            if (oldSizeOfModeInfo < newSizeOfModeInfo && oldSizeOfModeInfo != FIRST_TIME_COME) {
                if (mModeRecyclerView != null) {
                    mModeRecyclerView!!.scrollToPosition(mModeInfoList?.modeInfoList!!.size - 1)
                }
            }
        }
        // The first-use hint is shown only when there are items, the header is open and the stored
        // flag is still at its default of true.
        if (mModeRecyclerAdapter != null) {
            val isFirstTimeShowModeOperateDescription = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION", true) as Boolean

            if (mModeRecyclerAdapter!!.itemCount > 0 && rcyDeviceList.normalHeader.isHeaderOpen && isFirstTimeShowModeOperateDescription) {
                // Posted so the recycler has laid out its children before findViewByPosition(0) is
                // asked. The flag is read again because several binds can queue this post before
                // the first one clears it.
                mModeRecyclerView?.post {
                    val itemView0 = (mModeRecyclerView?.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                    val isStillFirstTime = Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION", true) as Boolean
                    if (itemView0 != null && isStillFirstTime) {
                        val modeOperateDescriptionPopupWindow = ModeOperateDescriptionPopupWindow(itemView.context)
                        modeOperateDescriptionPopupWindow.show(itemView0)
                        // Cleared right after showing, so later binds and posts skip the hint.
                        Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION", false)
                    }
                }
            }
        }
    }

    /**
     * Switches between the empty-state description and the list; the shown branch asserts that the
     * add image exists.
     */
    private fun setModeRecyclerViewLayoutVisibility(isShown: Boolean) {
        if (isShown) {
            mModeDescribeLayout?.visibility = View.GONE
            mModeRecyclerView?.visibility = View.VISIBLE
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
     * Sorts the mode's channels. Channels that are unknown, unchanged, or on a device without
     * admin permission are removed from the mode's own list. Video-loss channels get channel load
     * state 4 and no command. All others become ItemActions. Example: 3 channels, one unknown, one
     * with video loss and one changed with admin rights, leave 2 in the list and send 1 command.
     */
    private fun applyModeAction(modeInfo: ModeInfo, adapterPosition: Int, isOpenDetailView: Boolean) {
        // A mode without a channel list is ignored entirely, with no load-state change and no
        // detail view.
        val channelModeInfoList = modeInfo.channelModeInfoList ?: return
        // Names are refreshed before the detail view shows them.
        updateModeInfoIfChanged(modeInfo)
        val needSendCmdList = ArrayList<ActionGroupSetTask.ItemAction>()
        val isNotSendCmdList = ArrayList<ChannelModeInfo>()
        for (channelModeInfo in channelModeInfoList) {
            val channel = GlobalAppManager.getInstance().getChannelByDeviceIdAndChannelId(channelModeInfo.deviceID, channelModeInfo.channelID)
            if (channel == null) {
                isNotSendCmdList.add(channelModeInfo)
                continue
            }
            // A channel whose device is null is not blocked by the permission check.
            if (!channelModeInfo.isAnyChanged || (channel.device != null && !channel.device.hasAdminPermission)) {
                isNotSendCmdList.add(channelModeInfo)
                continue
            }
            // Check this camera is video loss
            if (channel.isVideoLossDb) {
                modeInfo.setChannelLoadState(channel, 4)
            } else {
                needSendCmdList.add(ActionGroupSetTask.ItemAction(channel,
                        channelModeInfo.pushState,
                        channelModeInfo.recordState,
                        channelModeInfo.soundState,
                        channelModeInfo.emailState))
            }
        }

        //Remove the channel infos which don't need a command.
        if (isNotSendCmdList.size > 0) {
            // This mutates modeInfo's own channel list, so the detail view and any later retry see
            // only the remaining channels.
            for (channelModeInfo in isNotSendCmdList) {
                if (channelModeInfoList.contains(channelModeInfo)) {
                    Log.d(this.javaClass.name, "fortest (applyModeAction) --- channelModeInfoList.remove(channelModeInfo);")
                    channelModeInfoList.remove(channelModeInfo)
                }
            }
        }

        //If there are no channel require to set action, set mode item to default.
        if (needSendCmdList.size == 0) {
            // With nothing to send, the mode returns to state 0 and no task is started, but the
            // detail view still opens.
            modeInfo.setLoadState(0)
            // Set mode action group to idle state.
            showActionDetailView(modeInfo, isOpenDetailView)
            return
        }
        modeInfo.setLoadState(1)

        // Notify adapter to change the action group status to loading.
        notifyActionGroupItem(adapterPosition)

        showActionDetailView(modeInfo, isOpenDetailView)

        // A retry reruns with isOpenDetailView false, so the header is not animated open again,
        // and it reuses the captured adapter position.
        mModeDetailView!!.setRetryOnClickListener {
            applyModeAction(modeInfo, adapterPosition, false)
        }
        if (!needSendCmdList.isEmpty()) {
            mActionGroupSetTask.recycle()
            mActionGroupSetTask = ActionGroupSetTask()
            mActionGroupSetTask.startSetActions(needSendCmdList, object : ActionGroupSetTask.SetResultListener {
                override fun onUpdated(channel: Channel, resultOfAction: Int) {
                    // Results 1, 2 and 3 pass straight through as channel load states; any other
                    // value becomes 0.
                    val nowStatus = when (resultOfAction) {
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        else -> 0
                    }
                    val channelLoadState = modeInfo.getChannelLoadState(channel)
                    // The detail view is notified only on a real change, so repeated identical
                    // results do not redraw it.
                    if (nowStatus != channelLoadState) {
                        modeInfo.setChannelLoadState(channel, nowStatus)
                        mModeDetailView!!.notifyModeInfoChanged(modeInfo)
                    }
                }

                override fun onSetFinish(isAllResultOK: Boolean) {
                    Log.d(this.javaClass.name, "fortest (onSetFinish) --- $isAllResultOK")
                    // Item animators are stopped before the final state is set, so the refreshed
                    // item shows 2 or 3.
                    mModeRecyclerAdapter!!.stopAllAnimators()
                    if (isAllResultOK) {
                        modeInfo.setLoadState(2)
                    } else {
                        modeInfo.setLoadState(3)
                    }
                    notifyActionGroupItem(adapterPosition)
                    mModeDetailView!!.updateOverallResult()

                    Log.d(this.javaClass.name, "fortest (onSetFinish) --- " + adapterPosition + "; mModeRecyclerAdapter : " + mModeRecyclerAdapter.hashCode())

                    // Cancels an earlier pending reset so that only the newest one runs.
                    if (mActionGroupBackToDefaultRun != null) {
                        mUIHandler.removeCallbacks(mActionGroupBackToDefaultRun!!)
                    }
                    // After 3000 ms the mode goes back to state 0 and its item is refreshed. The
                    // overall result is updated again unless the list is refreshing and a result
                    // failed. On success while still refreshing, the detail view closes; on
                    // failure it stays open with its retry button.
                    mActionGroupBackToDefaultRun = Runnable {
                        modeInfo.setLoadState(0)
                        Log.d(this.javaClass.name, "fortest mActionGroupBackToDefaultRun(run) --- mModeRecyclerAdapter : " + mModeRecyclerAdapter.hashCode())
                        notifyActionGroupItem(adapterPosition)
                        val isRefreshing = rcyDeviceList.isRefreshing
                        if (!isRefreshing||isAllResultOK) {
                            // If not scroll while action set completed, update result now.
                            mModeDetailView!!.updateOverallResult()
                        }
                        // if set action success, and scrollview is not scrolled, close header.
                        if (isAllResultOK && isRefreshing) {
                            hideModeDetailViewWithAnimation()
                        }
                        mActionGroupBackToDefaultRun = null
                    }
                    // Set 3s delay
                    mUIHandler.postDelayed(mActionGroupBackToDefaultRun!!, 3000)
                }
            })
        }
    }

    /**
     * Shrinks the header content and the detail view from the list's full height down to the
     * header's measured height over 500 ms. Vertical scrolling is re-enabled when the animation
     * starts; the refresh flag and the view swap wait for its end.
     */
    fun hideModeDetailViewWithAnimation() {
        rcyDeviceList.setIsCanScrollVertically(true)
        val animator = createAnimator(rcyDeviceList.measuredHeight, rcyDeviceList.normalHeader.measuredHeight)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                rcyDeviceList.setRefresh(false)
                mModeDetailView!!.visibility = View.GONE
                mModeListCardView!!.visibility = View.VISIBLE
                mModeListCardView!!.requestFocus()
            }
        })
        animator.start()
    }

    /**
     * Refreshes the mode item at the given adapter position.
     */
    fun notifyActionGroupItem(adapterPosition: Int) {
        // -1 is skipped so that a missing position never reaches the adapter.
        if (adapterPosition!= -1) {
            mModeRecyclerAdapter!!.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Copies the current device and channel names onto channels that match by both device id and
     * channel id. Unmatched channels keep their names, and no channel is added or removed.
     */
    private fun updateModeInfoIfChanged(modeInfo: ModeInfo) {
        val modeInfoWithoutAnyLimit = ModeInfo.getAllModeInfoWithoutAnyLimit()
        for (curModeInfo in modeInfo.getChannelModeInfoList()) {
            for (target in modeInfoWithoutAnyLimit.getChannelModeInfoList()) {
                val channelIdSame = curModeInfo.getChannelID() == target.getChannelID()
                val deviceIdSame = curModeInfo.getDeviceID() == target.getDeviceID()
                val isNeedStringChange = curModeInfo.getDeviceName() != target.getDeviceName()
                val isNameInRecyclerViewChange = curModeInfo.getChannelName() != target.getChannelName()
                if (deviceIdSame && channelIdSame) {
                    if (isNeedStringChange) {
                        curModeInfo.setDeviceName(target.getDeviceName())
                    }
                    if (isNameInRecyclerViewChange) {
                        curModeInfo.setChannelName(target.getChannelName())
                    }
                }
            }
        }
    }

    /**
     * Marks the list as refreshing, blocks vertical scrolling and swaps the mode list card for the
     * detail view. With isOpenDetailView, the content layout is first measured unconstrained, then
     * the header grows from its measured height to the list's full height.
     */
    private fun showActionDetailView(modeInfo: ModeInfo, isOpenDetailView: Boolean) {
        mModeDetailView!!.showView(modeInfo)
        rcyDeviceList.setRefresh(true)
        mModeListCardView!!.visibility = View.GONE
        mModeDetailView!!.requestFocus()
        rcyDeviceList.setIsCanScrollVertically(false)
        if (isOpenDetailView) {
            val contentLayout: ViewGroup = rcyDeviceList.normalHeader.contentLayout
            contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val animator = createAnimator(rcyDeviceList.normalHeader.measuredHeight, rcyDeviceList.measuredHeight)
            animator.start()
        }
    }


    /**
     * Each frame sets the content layout and the detail view to the same height; for example, a
     * run from 400 to 1600 sets both to 1000 at its midpoint fraction. The caller must call start
     * and may add listeners.
     */
    private fun createAnimator(start: Int, end: Int): ValueAnimator {
        val contentLayout: ViewGroup = rcyDeviceList.normalHeader.contentLayout
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int

            var lp = contentLayout.layoutParams
            lp.height = value
            contentLayout.layoutParams = lp

            lp = mModeDetailView!!.layoutParams
            lp.height = value
            mModeDetailView!!.layoutParams = lp
        }
        animator.duration = 500
        return animator
    }

    /**
     * When not refreshing, adds the drag delta to the visible height. The release threshold uses
     * integer math: with mMeasuredHeight 500, a visible height above 300 on a closed header allows
     * release.
     */
    override fun onMove(delta: Int) {
        if (!mIsRefreshing) {
            val visibleHeight: Int = getVisibleHeight() + delta
            setVisibleHeight(visibleHeight)
        }
        if (mIsRefreshing) {
            mCanReleaseToOpenHeader = false
        } else {
            mCanReleaseToOpenHeader = getVisibleHeight() > mMeasuredHeight * 3 / 5 && !mIsHeaderOpen
        }
    }

    override fun moveToOriginalLocation() {
        if (!mIsRefreshing) {
            smoothScrollTo(getVisibleHeight())
        }
    }

    override fun getContainer(): View {
        return itemView
    }

    /**
     * Resets both header flags before collapsing the header to height 0.
     */
    override fun closeWithAnim() {
        mIsHeaderOpen = false
        mCanReleaseToOpenHeader = false
        smoothScrollTo(0)
    }

    /**
     * Marks the header as open, then animates it to its full measured height.
     */
    override fun onHeaderOpen() {
        mIsHeaderOpen = true
        smoothScrollTo(mMeasuredHeight)
    }

    /**
     * Animates over 300 ms from the current visible height to destHeight, applying each frame
     * through setVisibleHeight.
     */
    override fun smoothScrollTo(destHeight: Int) {
        val animator: ValueAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight)
        animator.setDuration(300).start()
        animator.addUpdateListener { animation ->
            setVisibleHeight(animation.animatedValue as Int)
        }
        animator.start()
    }

    override fun getContentLayout(): ViewGroup? {
        return itemView as ViewGroup?
    }

    override fun showHeaderView() {
        setVisibleHeight(mMeasuredHeight)
    }

    override fun hideHeaderView() {
        setVisibleHeight(0)
    }


    /**
     * Visible height is the layout height plus the top margin when margins exist; for example,
     * height 500 with margin -200 gives 300.
     */
    override fun getVisibleHeight(): Int {
        val itemView = itemView
        val lp = itemView.layoutParams
        var originalHeight = 0
        if (lp is ViewGroup.MarginLayoutParams) {
            originalHeight = lp.height + lp.topMargin
        } else {
            originalHeight = lp.height
        }
        return originalHeight
    }

    /**
     * Negative heights clamp to 0. For example, 300 with mMeasuredHeight 500 stores a top margin
     * of -200, which reads back as 300 only when the layout height equals mMeasuredHeight. Params
     * without margins are left unchanged.
     */
    private fun setVisibleHeight(height: Int) {
        var newHeight = height
        if (newHeight < 0) {
            newHeight = 0
        }
        val topMargin = newHeight - mMeasuredHeight
        val itemView = itemView
        val lp = itemView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = topMargin
            itemView.layoutParams = lp
        }
    }

    /**
     * Implemented by the host: editModeClick receives the adapter position from a long press, and
     * createModeClick comes from either add entry point.
     */
    interface Callback {
        fun editModeClick(position: Int)
        fun createModeClick()
    }
}
