/*
 * Stand-in for com.facebook.react.bridge.CatalystInstanceImpl (com.facebook.react:react-android, served), the bridge
 * between the native modules and the JS engine, which runs in C++ (libreactnativejni) and can't load on the JVM. The
 * ReactInstanceManager stand-in gives its React context one of these, as the real one gives it a
 * CatalystInstanceImpl. It keeps what the real class keeps on the Java side: the queue threads (React Native's own
 * ReactQueueConfigurationImpl), the native module registry (initialize() has the modules initialized on the native
 * modules thread, destroy() tells them the instance is gone) and the JS module proxies (React Native's own
 * JavaScriptModuleRegistry, which turns a call such as RCTDeviceEventEmitter.emit into callFunction). No JS bundle
 * ever runs here, so, as the real class does until its bundle has loaded, it keeps each call to JS (functions and
 * callbacks) pending: getPendingJSCalls lists them, e.g. "RCTDeviceEventEmitter.emit([\"Callback\",{...}])".
 */
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JvmCatalystInstance implements CatalystInstance {

    private final ReactQueueConfigurationImpl mReactQueueConfiguration;
    private final NativeModuleRegistry mNativeModuleRegistry;
    private final JavaScriptModuleRegistry mJSModuleRegistry = new JavaScriptModuleRegistry();
    private final List<String> mJSCallsPendingInit = new ArrayList<>();
    private volatile boolean mDestroyed;
    private boolean mInitialized;

    public JvmCatalystInstance(NativeModuleRegistry nativeModuleRegistry, QueueThreadExceptionHandler exceptionHandler) {
        mReactQueueConfiguration = ReactQueueConfigurationImpl.create(
                ReactQueueConfigurationSpec.createDefault(), exceptionHandler);
        mNativeModuleRegistry = nativeModuleRegistry;
    }

    /** The calls to JS made so far, oldest first: none runs, as no bundle has loaded. */
    public List<String> getPendingJSCalls() {
        synchronized (mJSCallsPendingInit) {
            return new ArrayList<>(mJSCallsPendingInit);
        }
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        if (mDestroyed) {
            return;
        }
        synchronized (mJSCallsPendingInit) {
            mJSCallsPendingInit.add(module + "." + method + "(" + arguments + ")");
        }
    }

    @Override
    public void invokeCallback(int callbackID, NativeArrayInterface arguments) {
        if (mDestroyed) {
            return;
        }
        synchronized (mJSCallsPendingInit) {
            mJSCallsPendingInit.add("callback " + callbackID + "(" + arguments + ")");
        }
    }

    /** There is no bundle to run. */
    @Override
    public void runJSBundle() {
    }

    @Override
    public boolean hasRunJSBundle() {
        return false;
    }

    @Override
    public @Nullable String getSourceURL() {
        return null;
    }

    @Override
    public void initialize() {
        if (mInitialized) {
            throw new AssertionError("This catalyst instance has already been initialized");
        }
        mInitialized = true;
        mReactQueueConfiguration.getNativeModulesQueueThread().runOnQueue(mNativeModuleRegistry::notifyJSInstanceInitialized);
    }

    @Override
    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        mReactQueueConfiguration.getNativeModulesQueueThread().runOnQueue(() -> {
            mNativeModuleRegistry.notifyJSInstanceDestroy();
            mReactQueueConfiguration.destroy();
        });
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return mReactQueueConfiguration;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return mJSModuleRegistry.getJavaScriptModule(this, jsInterface);
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return mNativeModuleRegistry.hasModule(nativeModuleInterface);
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return mNativeModuleRegistry.getModule(nativeModuleInterface);
    }

    @Override
    public @Nullable NativeModule getNativeModule(String moduleName) {
        return mNativeModuleRegistry.hasModule(moduleName) ? mNativeModuleRegistry.getModule(moduleName) : null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return mNativeModuleRegistry.getAllModules();
    }

    @Override
    public void extendNativeModules(NativeModuleRegistry modules) {
        mNativeModuleRegistry.registerModules(modules);
    }

    /** Without an engine there is no JS memory to free. */
    @Override
    public void handleMemoryPressure(int level) {
    }

    // No JS engine: nothing loads scripts, holds JSI modules or a JS runtime.

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
    }

    @Override
    public void loadSplitBundleFromFile(String fileName, String sourceURL) {
    }

    @Override
    public void setSourceURLs(String deviceURL, String remoteURL) {
    }

    @Override
    public void registerSegment(int segmentId, String path) {
    }

    @Override
    public void setGlobalVariable(String propName, String jsonValue) {
    }

    @Override
    public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    @Override
    public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    @Override
    public @Nullable JSIModule getJSIModule(JSIModuleType moduleType) {
        return null;
    }

    @Override
    public void addJSIModules(List<JSIModuleSpec> jsiModules) {
    }

    @Override
    public void setTurboModuleManager(JSIModule getProxy) {
    }

    @Override
    public @Nullable JavaScriptContextHolder getJavaScriptContextHolder() {
        return null;
    }

    @Override
    public @Nullable RuntimeExecutor getRuntimeExecutor() {
        return null;
    }

    @Override
    public @Nullable RuntimeScheduler getRuntimeScheduler() {
        return null;
    }

    @Override
    public @Nullable CallInvokerHolder getJSCallInvokerHolder() {
        return null;
    }

    @Override
    public @Nullable CallInvokerHolder getNativeCallInvokerHolder() {
        return null;
    }
}
