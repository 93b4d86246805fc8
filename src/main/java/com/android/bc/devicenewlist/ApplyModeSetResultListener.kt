/*
 * Reports progress of applying a mode's action group back to the device-list fragment. Each
 * per-channel result updates the mode's stored channel load state and redraws the detail view, and
 * the finish callback sets the overall state, stops animators, refreshes the list and schedules a
 * reset. The fragment's mActionGroupBackToDefaultRun is shared state, so any earlier pending reset
 * is cancelled before a new one is posted.
 */
package com.android.bc.devicenewlist

import android.util.Log

import com.android.bc.deviceList.ActionGroupSetTask
import com.android.bc.devicemanager.Channel
import com.android.bc.mode.bean.ModeInfo

/**
 * Listener for setting DeviceList Mode function.
 */
class ApplyModeSetResultListener(private val modeInfo: ModeInfo,
                                 private val fragment: DeviceListNewFragment,
                                 private val adapterPosition: Int) : ActionGroupSetTask.SetResultListener {

    override fun onUpdated(channel: Channel, resultOfAction: Int) {
        // Result codes 1, 2 and 3 pass through unchanged; any other code maps to 0, so a
        // resultOfAction of 7 stores state 0.
        var itemLoadState = 0
        when(resultOfAction) {
            1 -> itemLoadState = 1
            2 -> itemLoadState = 2
            3 -> itemLoadState = 3
        }
        // Only a changed state is stored and sent to the detail view, so repeated identical
        // reports cause no redraw.
        if (itemLoadState != modeInfo.getChannelLoadState(channel)) {
            modeInfo.setChannelLoadState(channel, itemLoadState)
            fragment.mModeDetailView!!.notifyModeInfoChanged(modeInfo)
        }
    }

    override fun onSetFinish(isAllSuccess: Boolean) {
        Log.d(this.javaClass.name, "fortest (onSetFinish) --- $isAllSuccess")
        fragment.mModeRecyclerAdapter!!.stopAllAnimators()
        if (isAllSuccess) {
            modeInfo.setLoadState(2)
        } else {
            modeInfo.setLoadState(3)
        }

        fragment.notifyActionGroupItem(adapterPosition)
        fragment.mModeDetailView!!.updateOverallResult()

        Log.d(this.javaClass.name, "fortest (onSetFinish) --- " +
                adapterPosition + "; mModeRecyclerAdapter : " +
                (fragment.mModeRecyclerAdapter?.hashCode() ?: 0))

        // Cancels a reset left pending by an earlier finish, so it cannot fire and clear this
        // newer result early.
        if (fragment.mActionGroupBackToDefaultRun != null) {
            fragment.mUIHandler.removeCallbacks(fragment.mActionGroupBackToDefaultRun!!)
        }
        // After 3000 ms the mode returns to load state 0 and its item is redrawn. The overall
        // result is not updated when the list is refreshing after a failure. The detail view is
        // hidden when the list is refreshing after a full success. The runnable clears the field
        // itself, so a later finish finds nothing pending.
        fragment.mActionGroupBackToDefaultRun = Runnable({
            modeInfo.setLoadState(0)

            Log.d(this.javaClass.name, "fortest mActionGroupBackToDefaultRun(run) --- " +
                    "mModeRecyclerAdapter : " + (fragment.mModeRecyclerAdapter?.hashCode() ?: 0))

            fragment.notifyActionGroupItem(adapterPosition)
            val isRefreshing = fragment.getBinding().rcyDeviceList.isRefreshing
            if (!(isRefreshing && !isAllSuccess)) {
                fragment.mModeDetailView!!.updateOverallResult()
            }
            if (isAllSuccess && isRefreshing) {
                fragment.hideModeDetailViewWithAnimation()
            }
            fragment.mActionGroupBackToDefaultRun = null
        })
        fragment.mUIHandler.postDelayed(fragment.mActionGroupBackToDefaultRun!!, 3000)

        // The refresh starts at once, and isRefreshing is read only when the delayed reset fires.
        fragment.refreshDeviceList()
    }
}
