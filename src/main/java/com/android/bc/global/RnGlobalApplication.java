/*
 * Sets up the application process for React Native. It owns a ReactNativeHost, loads native
 * libraries and starts building the React context in the background during onCreate. It also
 * tracks activity lifecycles to keep the inherited current-activity reference and started-activity
 * count up to date. That count drives the foreground and background callbacks, which fire only
 * when it moves from zero to one or from one to zero.
 */
package com.android.bc.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bc.library.BCLog;
import com.bc.library.component.BCSnackBar;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.manager.NativeLibPackage;
import com.lordabex.NativeLibAndroidPackage;

import java.util.List;

public class RnGlobalApplication extends GlobalApplication implements ReactApplication {
    String TAG = "RnGlobalApplication";

    /**
     * Configures the host the React runtime is built from: autolinked packages plus two
     * native-module packages, the JS entry module "index", developer support and the new
     * architecture turned off, and Hermes as the JS engine.
     */
    private final ReactNativeHost mReactNativeHost =
            new DefaultReactNativeHost(this) {
              @Override
              protected List<ReactPackage> getPackages() {
                @SuppressWarnings("UnnecessaryLocalVariable")
                List<ReactPackage> packages = new PackageList(this).getPackages();
                // Added to the list PackageList returned, so the two native packages come after
                // the autolinked ones.
                packages.add(new NativeLibPackage());
                packages.add(new NativeLibAndroidPackage());
                return packages;
              }

              @Override
              protected String getJSMainModuleName() {
                return "index";
              }

              @Override
              public boolean getUseDeveloperSupport() {
                return false;
              }

              @Override
              protected boolean isNewArchEnabled() {
                return false;
              }

              @Override
              protected Boolean isHermesEnabled() {
                return true;
              }
            };

    @Override
    public void onCreate() {
        setActivityListener();
        super.onCreate();
        BCLog.i(TAG, "onCreate()");
        // SoLoader must be initialised before the React instance is created on the next line,
        // because that instance loads React's native libraries through it.
        SoLoader.init(this, /* native exopackage */ false);

        // Pre init react native.
        mReactNativeHost.getReactInstanceManager().createReactContextInBackground();
    }

    private void setActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Application.ActivityLifecycleCallbacks.super.onActivityPostCreated(activity, savedInstanceState);
                BCLog.d(TAG, activity.getClass().getSimpleName() + " onActivityPostCreated");
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Each start increments the count, and a move from 0 to 1 means no activity was
                // started before. Example: A starts (1, foreground), then A opens B; B starts (2)
                // before A stops (1), so no background event fires in between.
                mCurrentActivity = activity;
                mActivityCount++;

                Log.d(TAG, "onActivityStarted: " + mActivityCount);
                if (mActivityCount == 1) {
                    Log.d(TAG, "(APP goes to foreground) --- ");
                    onGotoForeground();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                BCLog.d(TAG, activity.getClass().getSimpleName() + " onActivityResumed");
                // Resume also updates the reference, so it follows whichever activity came to the
                // front last.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                BCLog.d(TAG, activity.getClass().getSimpleName() + " onActivityPaused");
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                mActivityCount--;

                Log.d(TAG, "onActivityStopped: " + mActivityCount);
                if (mActivityCount == 0) {
                    Log.d(TAG, "(APP goes to background) --- ");
                    onGotoBackground();
                }
                // Cleared only when the stopped activity is still the current one, so a newer
                // activity already set by its own start or resume is not dropped.
                if (activity.equals(mCurrentActivity)) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Passes the destroyed activity to BCSnackBar.removeCurrentToast through
                // runOnUiThread, so the removal runs on the UI thread.
                activity.runOnUiThread(() -> {
                    BCSnackBar.removeCurrentToast(activity);
                });
            }
        });
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
