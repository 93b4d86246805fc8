/*
 * Declares, with no state or logic of its own, the operations callers use on a player: opening and
 * closing channel streams, reacting to network changes, capture and recording, muting and choosing
 * stream clarity.
 */
package com.android.bc.player.playerv2

import com.android.bc.devicemanager.stream.StreamGroup
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE

interface PlayerController {

    fun openAllChannels(autoOpen: Boolean)

    fun closeAllChannels()

    fun onlyStopStream()

    fun onNetworkChanged(type: BC_NET_TYPE)

    val isAllStreamClose: Boolean

    fun onCaptureClick()

    fun onRecordClick()

    fun startRecord()

    fun stopRecord()

    fun mute(isSoundOn: Boolean)

    fun selectBitstream(clarityType: StreamGroup.ClarityType)

    fun onUnbindCamera()

    /**
     * Called when user clicks play/pause button
     */
    fun onBtnPlayClicked()
}
