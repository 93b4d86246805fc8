package com.mcu.bralerex;

import com.android.bc.global.GlobalApplication;
import com.facebook.react.bridge.JvmCatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.manager.NativeLibPackage;

import java.util.List;

/** What the app has sent to JS: the calls pending on the React context of the running app (no JS runs). */
final class RnCalls {
    private RnCalls() {
    }

    static List<String> pending() {
        GlobalApplication app = GlobalApplication.getInstance();
        AppRun.waitFor("the app's React context", () -> {
            ReactApplicationContext context = NativeLibPackage.Companion.getReactContext();
            return context != null && context.getApplicationContext() == app && context.hasCatalystInstance();
        });
        return ((JvmCatalystInstance) NativeLibPackage.Companion.getReactContext().getCatalystInstance()).getPendingJSCalls();
    }
}
