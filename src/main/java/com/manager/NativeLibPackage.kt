/*
 * Registers the native modules and view managers with React Native and keeps the latest React
 * context in a shared companion field. createNativeModules stores that context, so sendMessage and
 * sendEvent only reach JavaScript after it has run. Before then they do nothing.
 */
package com.manager

import android.os.Bundle

import com.components.coverview.EventLogCoverViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ViewManager

class NativeLibPackage : ReactPackage {
    companion object {
        /**
         * Overwritten on each createNativeModules call, and null until the first one.
         */
        var reactContext: ReactApplicationContext? = null

        fun sendMessage(res: String, tag: String) {
            val writableMap = Arguments.createMap()
            // For example, tag "data" and res "x" emit the map {data: "x"} under the "Callback"
            // event.
            writableMap.putString(tag, res)
            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit("Callback", writableMap)
        }

        fun sendEvent(eventName: String, params: Bundle) {
            val writableMap = Arguments.makeNativeMap(params)
            reactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, writableMap)
        }
    }

    val TAG = "NativeLibPackage"

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        Companion.reactContext = reactContext
        return listOf(
            NativeLibModule(reactContext),
            CalendarPickerModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf(
            NativePlayerViewManager(reactContext),
            EventLogCoverViewManager(reactContext)
        )
    }
}
