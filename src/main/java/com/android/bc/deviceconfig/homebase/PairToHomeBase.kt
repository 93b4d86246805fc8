/*
 * Pairs the model's target device with a home base by watching channel-table updates and waiting
 * for its mesh state to progress. A conflated producer collects the StateFlow, finds the entry for
 * the target uid and sends true when meshing starts or completes. The caller waits on this channel
 * twice, each time with a three-minute timeout. The first success sets REPEATER_MESHING, the
 * second decides SUCCESS or FAILED, and the device is then removed from the DB.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.jna.BC_CHANNEL_CONTENT_INFO_TABLE
import com.bc.library.BCLog
import com.bc.library.extension.convertToString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

private const val TAG = "BindHomeBaseViewModel"

internal suspend fun CoroutineScope.pairToHomeBase(
    model: BindHomeBaseViewModel,
    flow: StateFlow<BC_CHANNEL_CONTENT_INFO_TABLE?>
) {
    val targetUid = model.targetDevice?.deviceUid
    BCLog.d(TAG, "pairToHomeBase: start connect:$targetUid")

    var hasMeshing = false
    // With CONFLATED capacity, send never suspends and only the latest unreceived value is kept.
    // hasMeshing is read and written only inside this producer.
    val produceChannel = produce(capacity = Channel.CONFLATED) {
        flow.filter {
            // Only tables whose device list has chnType 1 pass, so null tables are dropped here.
            it?.devList?.chnType == 1
        }.collect { channelTable ->
            channelTable?.devList?.item?.let { batteryCameraInfo ->
                val resultInfo =
                    batteryCameraInfo.find { it.cUid.convertToString() == model.targetDevice?.deviceUid }
                // Updates without the target uid leave all state unchanged.
                if (null == resultInfo) {
                    return@collect
                }
                with(resultInfo) {
                    val uid = cUid.convertToString()
                    val state = eState
                    val channel = iChannel
                    val index = iIndex
                    val devName = devName.convertToString()
                    BCLog.d(
                        TAG,
                        "PAIR DATA:!!!!!!: uid:$uid, state:$state, iChannel:$channel, iIndex:$index, devName:$devName, meshState:$iMeshState,loginState:$eLoginState"
                    )
                }
                model.selectedChannelIndex = resultInfo.iChannel
                // Example: mesh state 1 and then 2 with eState 1 sends one true each time, one per
                // select. Going straight to 2 sends both values from the second branch.
                if (resultInfo.iMeshState == 1 && !hasMeshing) {
                    send(true)
                    hasMeshing = true
                } else if (resultInfo.iMeshState == 2 && resultInfo.eState == 1) {
                    send(true)
                    if (!hasMeshing) {
                        // no meshing signal was sent before, so send one for each select
                        send(true)
                    }
                }
            }
        }
    }


    // step.1 connect to battery camera
    val select = select<Boolean> {
        produceChannel.onReceive {
            return@onReceive it
        }
        onTimeout(3 * 60 * 1000L) {
            return@onTimeout false
        }
    }

    // The second wait only runs after the first received a value.
    val resetSuccess = if (select) {
        model._connectResult.value = BindHomeBaseViewModel.ConnectResult.REPEATER_MESHING
        // Waits up to 3 minutes more for the connected meshed state; on timeout the result is
        // FAILED. The producer only ever sends true.
        select<Boolean> {
            produceChannel.onReceive {
                return@onReceive it
            }
            onTimeout(3 * 60 * 1000L) {
                return@onTimeout false
            }
        }
    } else {
        false
    }

    // The StateFlow never completes, so the producer keeps collecting until it is cancelled here.
    produceChannel.cancel()
    BCLog.d(TAG, "pairToHomeBase: connect result ${select && resetSuccess}.")
    model._connectResult.value = if (select && resetSuccess) {
        BindHomeBaseViewModel.ConnectResult.SUCCESS
    } else {
        BindHomeBaseViewModel.ConnectResult.FAILED
    }

    model.removeDeviceFromDB()
}
