package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.bc.AuthCallbackActivity;
import com.android.bc.global.GlobalApplication;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app shell (issue 24, jobs 1-7): the start's push token, the passcode lock, the main tabs, the fragment hosts,
 * the in-app web pages and the deep-link callback into React Native.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** Job 7: the browser's email-auth redirect opens AuthCallbackActivity, which hands the query to React Native. */
    @Test
    public void emailAuthRedirectReachesReactNative() {
        GlobalApplication app = AppRun.started();
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse("reolinkapi://bralerex.com/ulink/auth?code=c24&state=s7"));
        ResolveInfo target = app.getPackageManager().resolveActivity(redirect, 0);
        assertEquals(AuthCallbackActivity.class.getName(), target.activityInfo.name);

        Activity callback = Robolectric.buildActivity(AuthCallbackActivity.class, redirect).setup().get();
        assertTrue(callback.isFinishing());
        AppRun.waitFor("the event to JS", () -> RnCalls.pending().stream().anyMatch(call ->
                call.startsWith("RCTDeviceEventEmitter.emit([\"EmailAuthSuccess\"") && call.contains("c24") && call.contains("s7")));
    }
}
