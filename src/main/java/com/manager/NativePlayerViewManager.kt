/*
 * Provides the BCNativePlayer view to React Native and routes frames from NativeLibModule to it.
 * Creating a view installs it as NativeLibModule's single liveListener, so the most recently
 * created view receives rendering. Dropping that same view clears the listener. Each play-argument
 * prop updates one field and then re-runs initView.
 */
package com.manager

import com.bc.library.BCLog
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactPropGroup
import com.live.player.bcsurface.BCTextureView

class NativePlayerViewManager(private val context: ReactApplicationContext) :
    SimpleViewManager<BCTextureView>() {

    companion object {
        const val NAME = "BCNativePlayer"
        const val TAG = "NativePlayerViewManager"
    }

    /**
     * Only the most recent instance is tracked, so an older view loses the listener once a newer
     * one is created.
     */
    private var liveView: BCTextureView? = null

    override fun createViewInstance(reactContext: ThemedReactContext): BCTextureView {
        val view = BCTextureView(reactContext)
        NativeLibModule.liveListener = {
            view.render(it)
        }
        liveView = view
        return view
    }

    override fun onDropViewInstance(view: BCTextureView) {
        // The identity check stops a dropped older view from clearing a newer view's listener.
        if (liveView === view) {
            NativeLibModule.liveListener = null
            liveView = null
        }
        super.onDropViewInstance(view)
    }

    @ReactPropGroup(
        names = ["handleId", "channelId", "streamType", "isRender"],
        customType = "playArguments"
    )
    fun setLiveProp(view: BCTextureView, index: Int, value: Int = -1) {

        BCLog.d(TAG, "startLive index: $index   value:" + value)
        // The index follows the order of the names array, and a value of -1 leaves the field
        // unchanged.
        if (index == 0 && value != -1) {
            view.handleId = value
        }
        if (index == 1 && value != -1) {
            view.channelId = value
        }
        if (index == 2 && value != -1) {
            view.streamType = value
        }
        if (index == 3 && value != -1) {
            view.isRender = value
        }
        view.initView()
    }

    override fun getName(): String {
        return NAME
    }

    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return mapOf(
            "liveCallback" to mapOf(
                "phasedRegistrationNames" to mapOf("bubbled" to "onChange")
            )
        )
    }
}
