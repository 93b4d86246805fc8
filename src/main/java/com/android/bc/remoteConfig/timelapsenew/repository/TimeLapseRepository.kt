/*
 * Runs blocking time-lapse SDK calls on the IO dispatcher and wraps each integer return code in a
 * TimeLapseApiResponse whose data is always 0, so callers only read the code. Every call passes
 * the channel's device handle and channel id, and the three search calls also pass the channel's
 * SDK uid.
 */
package com.android.bc.remoteConfig.timelapsenew.repository

import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_TASK_DES_BEAN
import com.android.bc.bean.timelapse.Timelapse
import com.android.bc.devicemanager.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TimeLapseRepository {
    @JvmStatic
    suspend fun remoteGetTimelapseCfg(channel: Channel): TimeLapseApiResponse<Int> =

        withContext(Dispatchers.IO) {
           val ret = Channel.SDK.BCSDK_RemoteGetTimelapseCfg(channel.device.deviceHandle,channel.channelId)
            val response = TimeLapseApiResponse(ret, "", 0)
            // Holds the IO thread for 2000 ms after the SDK returns, so the suspended caller
            // resumes no sooner than that even on an immediate result.
            Thread.sleep(2000L)
            response
        }



    @JvmStatic
    suspend fun remoteSetTimelapseCfg(channel: Channel,bean : BC_TIMELAPSE_CFG_LIST_BEAN): TimeLapseApiResponse<Int> =
        withContext(Dispatchers.IO) {
            // The SDK receives the bean's origin object, not the wrapper bean.
            val ret = Channel.SDK.BCSDK_RemoteSetTimelapseCfg(channel.device.deviceHandle,channel.channelId,bean.origin)

            TimeLapseApiResponse(ret, "", 0)
        }

    @JvmStatic
    suspend fun timelapseTasksSearch(channel: Channel): TimeLapseApiResponse<Int> =
        withContext(Dispatchers.IO) {

            val ret = Channel.SDK.BCSDK_TimelapseTasksSearch(channel.device.deviceHandle,channel.channelId,channel.uidFromSDK)

            TimeLapseApiResponse(ret, "", 0)
    }

    @JvmStatic
    suspend fun timeLapseDateSearch(channel: Channel,bean : BC_TIMELAPSE_TASK_DES_BEAN): TimeLapseApiResponse<Int> =
        withContext(Dispatchers.IO) {
            val ret = Channel.SDK.BCSDK_TimelapseDateSearch(channel.device.deviceHandle,channel.channelId,channel.uidFromSDK,bean.origin)
            TimeLapseApiResponse(ret, "", 0)

        }
    @JvmStatic
    suspend fun timelapseMP4Search(channel: Channel,taskId: String): TimeLapseApiResponse<Int> =
        withContext(Dispatchers.IO) {

            // A channel whose timelapse is not a Timelapse fails this cast with
            // ClassCastException, which propagates out of withContext to the caller.
            val timelapse = channel.timelapse as Timelapse
            val task = timelapse.getTask(taskId)
            task.eTaskType()
            (channel.timelapse as Timelapse).clearMp4CacheFiles(taskId)
            // The search window and sequence number come from the task's stored search info and
            // are passed to the SDK as the start value, end value and searchSeq.
            val bcTimelapseTaskDesBean = task.getSearchInfo()

            val ret = Channel.SDK.BCSDK_TimelapseMP4Search(channel.device.deviceHandle,channel.channelId,channel.uidFromSDK,taskId,
                bcTimelapseTaskDesBean.start.byValue(),
                bcTimelapseTaskDesBean.end.byValue(),
                bcTimelapseTaskDesBean.searchSeq)


            TimeLapseApiResponse(ret, "", 0)

        }
}
