package com.live.player.bcsurface

import android.content.Context
import androidx.lifecycle.Observer
import com.android.bc.bcsurface.YUVFrameData
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The React Native player view (NativePlayerViewManager). While isRender is not 0 it draws the
 * live frames that RenderFrameCallBackManager posts for its handleId, channelId and streamType.
 */
class BCTextureView(context: Context) : com.android.bc.bcsurface.BCTextureView(context) {

    var handleId = -1
    var channelId = -1
    var streamType = -1
    var isRender = 0

    /**
     * The frame key observed now, null when none.
     */
    private var observedKey: String? = null
    private val frameObserver = Observer<YUVFrameData> { render(it) }

    /**
     * Follows the current props: observes the frames of handleId, channelId and streamType while
     * all three are set and isRender is not 0, and stops otherwise.
     */
    fun initView() {
        val key = if (isRender != 0 && handleId != -1 && channelId != -1 && streamType != -1 && isAttachedToWindow) {
            // The same key RenderFrameCallBackManager posts under.
            "${handleId}_${channelId}_${streamType}"
        } else {
            null
        }
        if (key == observedKey) return
        observedKey?.let { LiveEventBus.get(it, YUVFrameData::class.java).removeObserver(frameObserver) }
        observedKey = key
        key?.let { LiveEventBus.get(it, YUVFrameData::class.java).observeForever(frameObserver) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
    }

    override fun onDetachedFromWindow() {
        observedKey?.let { LiveEventBus.get(it, YUVFrameData::class.java).removeObserver(frameObserver) }
        observedKey = null
        super.onDetachedFromWindow()
    }
}
