/*
 * Stand-in for com.facebook.react.ReactInstanceManager (com.facebook.react:react-android, served). The real class
 * starts a JS engine (Hermes or JSC) and the C++ bridge (CatalystInstanceImpl) through JNI and runs the JS bundle;
 * on the JVM those native libraries don't exist, and the app ships no JS bundle. Same class name, so it takes the
 * place of the served class. createReactContextInBackground does what the real one does before the bridge starts:
 * on a background thread it makes the React context and has React Native's own NativeModuleRegistryBuilder make
 * and register the native modules of the host's packages (a duplicate module name fails as it does there), gives the
 * context a bridge (the JvmCatalystInstance stand-in: queue threads, the module registry, JS module proxies whose
 * calls stay pending) and has the modules initialized on the native modules thread, as setupReactContext does. No JS
 * runs, so no context becomes current: getCurrentReactContext stays null, React root views stay empty, and back
 * presses go straight to the activity. The hosting activity's lifecycle reaches the modules' context as it would
 * the current one, so modules see the current activity. Only the members the app and React Native's
 * ReactNativeHost, ReactInstanceManagerBuilder, ReactDelegate, ReactActivityDelegate and ReactRootView call.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.JvmCatalystInstance;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.common.ReactConstants;
import com.facebook.react.common.SurfaceDelegateFactory;
import com.facebook.react.devsupport.DevSupportManagerFactory;
import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;
import com.facebook.react.devsupport.interfaces.DevLoadingViewManager;
import com.facebook.react.devsupport.interfaces.RedBoxHandler;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.packagerconnection.RequestHandler;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.soloader.SoLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private boolean mHasStartedCreatingInitialContext;
    private @Nullable ReactApplicationContext mModulesContext;
    private @Nullable Activity mCurrentActivity;
    private @Nullable DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private LifecycleState mLifecycleState;

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    static void initializeSoLoaderIfNecessary(Context applicationContext) {
        SoLoader.init(applicationContext, false);
    }

    /* package */ ReactInstanceManager(
            Context applicationContext,
            @Nullable Activity currentActivity,
            @Nullable DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler,
            JavaScriptExecutorFactory javaScriptExecutorFactory,
            @Nullable JSBundleLoader bundleLoader,
            @Nullable String jsMainModulePath,
            List<ReactPackage> packages,
            boolean useDeveloperSupport,
            DevSupportManagerFactory devSupportManagerFactory,
            boolean requireActivity,
            @Nullable NotThreadSafeBridgeIdleDebugListener bridgeIdleDebugListener,
            LifecycleState initialLifecycleState,
            @Nullable JSExceptionHandler jSExceptionHandler,
            @Nullable RedBoxHandler redBoxHandler,
            boolean lazyViewManagersEnabled,
            @Nullable DevBundleDownloadListener devBundleDownloadListener,
            int minNumShakes,
            int minTimeLeftInFrameForNonBatchedOperationMs,
            @Nullable JSIModulePackage jsiModulePackage,
            @Nullable Map<String, RequestHandler> customPackagerCommandHandlers,
            @Nullable ReactPackageTurboModuleManagerDelegate.Builder tmmDelegateBuilder,
            @Nullable SurfaceDelegateFactory surfaceDelegateFactory,
            @Nullable DevLoadingViewManager devLoadingViewManager) {
        initializeSoLoaderIfNecessary(applicationContext);
        mApplicationContext = applicationContext;
        mCurrentActivity = currentActivity;
        mDefaultBackButtonImpl = defaultHardwareBackBtnHandler;
        mPackages = new ArrayList<>(packages);
        mLifecycleState = initialLifecycleState;
    }

    /** Makes the context and the packages' native modules once, on the "create_react_context" thread. */
    public void createReactContextInBackground() {
        UiThreadUtil.assertOnUiThread();
        if (mHasStartedCreatingInitialContext) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        new Thread(null, () -> {
            ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
            NativeModuleRegistryBuilder registryBuilder = new NativeModuleRegistryBuilder(reactContext, this);
            for (ReactPackage reactPackage : mPackages) {
                registryBuilder.processPackage(reactPackage);
            }
            // a native module call that fails is reported and the queue goes on
            JvmCatalystInstance catalystInstance = new JvmCatalystInstance(registryBuilder.build(),
                    e -> FLog.e(ReactConstants.TAG, "Exception in native call", e));
            reactContext.initializeWithInstance(catalystInstance);
            UiThreadUtil.runOnUiThread(() -> {
                mModulesContext = reactContext;
                catalystInstance.initialize();
                if (mLifecycleState == LifecycleState.RESUMED) {
                    reactContext.onHostResume(mCurrentActivity);
                }
            });
        }, "create_react_context").start();
    }

    /** The context of a running JS instance: there is none on the JVM. */
    public @Nullable ReactContext getCurrentReactContext() {
        return null;
    }

    /** Clears the root for the app that JS would render; no JS runs, so it stays empty. */
    public void attachRootView(ReactRoot reactRoot) {
        UiThreadUtil.assertOnUiThread();
        ViewGroup rootViewGroup = reactRoot.getRootViewGroup();
        rootViewGroup.removeAllViews();
        rootViewGroup.setId(View.NO_ID);
    }

    /** Nothing was started in the root, so nothing is stopped. */
    public void detachRootView(ReactRoot reactRoot) {
        UiThreadUtil.assertOnUiThread();
    }

    public void onHostResume(@Nullable Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        UiThreadUtil.assertOnUiThread();
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mCurrentActivity = activity;
        ReactApplicationContext context = mModulesContext;
        if (context != null && mLifecycleState != LifecycleState.RESUMED) {
            context.onHostResume(activity);
        }
        mLifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(@Nullable Activity activity) {
        UiThreadUtil.assertOnUiThread();
        mDefaultBackButtonImpl = null;
        ReactApplicationContext context = mModulesContext;
        if (context != null) {
            if (mLifecycleState == LifecycleState.BEFORE_CREATE) {
                context.onHostResume(mCurrentActivity);
                context.onHostPause();
            } else if (mLifecycleState == LifecycleState.RESUMED) {
                context.onHostPause();
            }
        }
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(@Nullable Activity activity) {
        UiThreadUtil.assertOnUiThread();
        if (activity != mCurrentActivity) {
            return;
        }
        ReactApplicationContext context = mModulesContext;
        if (context != null) {
            if (mLifecycleState == LifecycleState.RESUMED) {
                context.onHostPause();
                mLifecycleState = LifecycleState.BEFORE_RESUME;
            }
            if (mLifecycleState == LifecycleState.BEFORE_RESUME) {
                context.onHostDestroy();
            }
        }
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        mCurrentActivity = null;
    }

    /** With no JS to handle it, the press goes to the activity's own back handling. */
    public void onBackPressed() {
        UiThreadUtil.assertOnUiThread();
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        ReactApplicationContext context = mModulesContext;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        UiThreadUtil.assertOnUiThread();
        ReactApplicationContext context = mModulesContext;
        if (context != null) {
            context.onNewIntent(mCurrentActivity, intent);
        }
    }

    public void onWindowFocusChange(boolean hasFocus) {
        UiThreadUtil.assertOnUiThread();
        ReactApplicationContext context = mModulesContext;
        if (context != null) {
            context.onWindowFocusChange(hasFocus);
        }
    }

    /** The real class hands the new appearance to JS; there is no JS to tell. */
    public void onConfigurationChanged(Context updatedContext, @Nullable Configuration newConfig) {
        UiThreadUtil.assertOnUiThread();
    }
}
