/*
 * Renders each incoming YUV frame in the single player view. It hides the login state overlay
 * first so the video becomes visible.
 */
package com.android.bc.pushmanager

import com.android.bc.bcsurface.YUVFrameData
import com.bc.library.extension.visible
import kotlinx.coroutines.flow.FlowCollector

class YUVFrameCollector(val activity: CallDoorBellActivity) : FlowCollector<YUVFrameData> {
    override suspend fun emit(value: YUVFrameData) {
        activity.mViewBind!!.llDeviceLoginState.visible(false)
        activity.mViewBind!!.playerSingleView.render(value)
    }
}
