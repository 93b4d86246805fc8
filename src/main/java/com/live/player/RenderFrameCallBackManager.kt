/*
 * Caches one render-frame callback per handler, channel and stream-type key, so that repeated
 * requests for the same stream get the same instance. Each callback owns its own lock and a single
 * YUVFrameData buffer. It keeps reusing that buffer until the frame size changes, copies each
 * frame into it, and posts it on the LiveEventBus channel named by the same key.
 */
package com.live.player

import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.RENDER_FRAME_DESC
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.ConcurrentHashMap

object RenderFrameCallBackManager {

    private val streamCache: ConcurrentHashMap<String, BCSDKWrapperLibrary.OnRenderFrameCallback> by lazy { ConcurrentHashMap() }
    fun getStreamCallBack(handler: Int, channelId: Int, streamType: Int): BCSDKWrapperLibrary.OnRenderFrameCallback {
        // For example, handler 3, channel 0 and stream type 1 give "3_0_1". Subscribers must use
        // this exact string as the LiveEventBus key to receive the frames.
        val key = "${handler}_${channelId}_${streamType}"
        return streamCache.getOrPut(key) {
            val lock = Any()
            var lastData: YUVFrameData? = null
            BCSDKWrapperLibrary.OnRenderFrameCallback { _, _, stream, frameDesc: RENDER_FRAME_DESC, _ ->
                // only frames whose type has bit 0 set are rendered
                if ((frameDesc.type and 1) != 0) {
                    synchronized(lock) {
                        // The buffer is rebuilt only on the first frame or when the width or
                        // height changes. Otherwise the same object is refilled, so subscribers
                        // receive the same instance on every post.
                        if (lastData == null || frameDesc.video.width != lastData?.width || frameDesc.video.height != lastData?.height) {
                            lastData = YUVFrameData(YUVFrameData.Type.Preview, frameDesc)
                            lastData?.streamType = stream
                        }
                        lastData?.putFrame(frameDesc)
                        lastData?.setUtc(frameDesc.utc)
                        // Posting inside the lock keeps a concurrent frame from refilling the
                        // buffer before this one is handed off.
                        LiveEventBus.get<YUVFrameData>(key).post(lastData)
                    }
                }
            }
        }
    }
}
