/*
 * Registers this package's native code with React Native. Each call to createNativeModules builds
 * a new NativeInterfaceModule, and no view managers are returned, so the package adds no native UI
 * components.
 */
package com.lordabex

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class NativeLibAndroidPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        modules.add(NativeInterfaceModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View?, ReactShadowNode<*>?>?> {
        return mutableListOf()
    }
}
