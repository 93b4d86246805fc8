/*
 * Drives the online-time tip: continuing restarts timeout monitoring and bumps the delay count,
 * while an interaction timeout reports the device as timed out.
 */
package com.android.bc.player.playerv2

import com.android.bc.devicemanager.OnlineMonitored
import com.android.bc.global.TimeoutMonitor
import com.android.bc.player.PlayerOnlineTimeTip

class DeviceTimeoutHideTipListener(private val monitored: OnlineMonitored?) : PlayerOnlineTimeTip.HideTipListener {
    override fun onContinueClick() {
        TimeoutMonitor.getInstance().startMonitor(monitored)
        monitored!!.onlineInfo.delayCloseTimes++
    }

    override fun onInteractTimeout() {
        monitored!!.onOnlineTimeout()
    }
}
