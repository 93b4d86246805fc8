/*
 * Exposes EventLogCoverView to React Native under the name EventLogCoverView. It creates a new
 * view for each instance and forwards the coverId prop.
 */
package com.components.coverview

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class EventLogCoverViewManager(private val callerContext: ReactApplicationContext): SimpleViewManager<EventLogCoverView>() {

    companion object {
        const val REACT_NAME = "EventLogCoverView"

        const val SCALE_TYPE_FIT = 0
        const val SCALE_TYPE_CENTER_CROP = 1
    }

    override fun getName(): String = REACT_NAME

    override fun createViewInstance(reactContext: ThemedReactContext): EventLogCoverView =
        EventLogCoverView(reactContext)

    /**
     * React Native calls this when the coverId prop is set. The id becomes the view's tag, which
     * selects the state events the view reacts to.
     */
    @ReactProp(name = "coverId")
    fun setCoverId(view: EventLogCoverView, id: String) {
        view.setCoverId(id)
    }

}
