/*
 * Receives progress from an ActionGroupSetTask and mirrors it into the ModeInfo and the fragment's
 * views. Each channel result updates that channel's load state. On finish, the overall load state
 * becomes 2 for full success or 3 otherwise, and a runnable on the fragment's UI handler resets it
 * to 0 after 3 seconds. The fragment holds a single such runnable, so a newer finish cancels a
 * pending reset.
 */
package com.android.bc.deviceList

import android.util.Log

import com.android.bc.devicemanager.Channel
import com.android.bc.mode.bean.ModeInfo

/**
 * The ActionGroup's SetResultListener
 */
class ModeActionSetResultListener(
    private val modeInfo: ModeInfo,
    private val fragment: DeviceListNewFragment,
    private val adapterPosition: Int
) : ActionGroupSetTask.SetResultListener {
    override fun onUpdated(channel: Channel, resultOfAction: Int) {
        // Results 1..3 map to the same channel load state, anything else to the default state 0
        var state = 0
        when (resultOfAction) {
            1 -> {
                state = 1
            }
            2 -> {
                state = 2
            }
            3 -> {
                state = 3
            }
        }

        // Comparing first means repeated identical results cause no redraw, for example result 2
        // arriving twice for the same channel.
        if (state != modeInfo.getChannelLoadState(channel)) {
            modeInfo.setChannelLoadState(channel, state)
            fragment.mModeDetailView!!.notifyModeInfoChanged(modeInfo)
        }
    }

    override fun onSetFinish(isAllSuccess: Boolean) {
        Log.d(this.javaClass.name, "fortest (onSetFinish) --- $isAllSuccess")
        fragment.mModeRecyclerAdapter!!.stopAllAnimators()
        if (isAllSuccess) {
            modeInfo.loadState = 2
        }
        else {
            modeInfo.loadState = 3
        }

        fragment.notifyActionGroupItem(adapterPosition)
        fragment.mModeDetailView!!.updateOverallResult()

        Log.d(this.javaClass.name, "fortest (onSetFinish) --- $adapterPosition; mModeRecyclerAdapter : ${fragment.mModeRecyclerAdapter?.hashCode() ?: 0}")
        // Remove the previously posted runnable before posting a new one.
        if (fragment.mActionGroupBackToDefaultRun != null) {
            fragment.getUIHandler().removeCallbacks(fragment.mActionGroupBackToDefaultRun!!)
        }
        // Update the ModeInfo-LoadState to the default after 3s
        fragment.mActionGroupBackToDefaultRun = Runnable {
            modeInfo.loadState = 0
            Log.d(this.javaClass.name, "fortest mActionGroupBackToDefaultRun(run) --- mModeRecyclerAdapter : ${fragment.mModeRecyclerAdapter?.hashCode() ?: 0}")

            fragment.notifyActionGroupItem(adapterPosition)

            // Skip the overall-result update while refreshing after a failed set.
            if (!fragment.binding.rcyDeviceList.isRefreshing || isAllSuccess) {
                fragment.mModeDetailView!!.updateOverallResult()
            }

            // The detail view is hidden only for a full success whose list refresh is still
            // running when the reset fires, 3 s after finish.
            if (isAllSuccess && fragment.binding.rcyDeviceList.isRefreshing) {
                fragment.hideModeDetailViewWithAnimation()
            }

            // Clear the runnable after running it.
            fragment.mActionGroupBackToDefaultRun = null
        }
        fragment.getUIHandler().postDelayed(fragment.mActionGroupBackToDefaultRun!!, 3000)

        // The refresh starts immediately rather than waiting for the reset, so the isRefreshing
        // checks inside the runnable see whether it is still in progress.
        fragment.refreshDeviceList()
    }
}
