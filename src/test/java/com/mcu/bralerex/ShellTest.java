package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.AuthCallbackActivity;
import com.android.bc.ContainerActivity;
import com.android.bc.ForegroundLockActivity;
import com.android.bc.MainActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.SettingsActivity;
import com.android.bc.WebViewActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.AppClient;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.pushmanager.FcmListenerService;
import com.android.bc.remoteConfig.common.EditCameraNameFragment;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.me.MeFragment;
import com.android.bc.sysconfig.settings.LocalPasswordSetFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bralerex.stub.server.LocalCloudServer;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app shell (issue 24, jobs 1-7): the start's push token, the passcode lock, the main tabs, the fragment hosts,
 * the in-app web pages and the deep-link callback into React Native.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** Job 1: the start fetches the push token and keeps it once the push server has taken it. */
    @Test
    public void startFetchesThePushTokenAndKeepsItOnceThePushServerHasIt() throws Exception {
        GlobalApplication app = AppRun.started();
        AppRun.waitFor("the push token", () -> app.getToken() != null);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), app.getToken());
        // written when the push server has answered the app's listener update
        AppRun.waitFor("the kept token", () -> app.getToken().equals(Utility.getShareFileData(app, "SHARE_FILE_KEY_PUSH_TOKEN", "")));
    }

    /**
     * Job 2: an alarm push that FCM shows while the app is in the background; its tap opens the launcher, which
     * opens the player of the alarm's device.
     */
    @Test
    public void alarmNotificationTapOpensThePlayer() {
        GlobalApplication app = AppRun.started();
        Device device = FreshDevice.add("95270000SIMIPC01", "Admin1234");
        AppRun.mainScreen();
        AppRun.leaveApp();
        // as Play services hands FCM's message (notification and data) to the app's messaging service
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:24")
                .putExtra("from", "000000000024").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", device.getDeviceName())
                .putExtra("gcm.n.body", "Motion detected").putExtra("UID", device.getDeviceUid())
                .putExtra("ALMTYPE", "MD").putExtra("ALMCHN", "1").putExtra("ALMNAME", "Motion");
        Robolectric.setupService(FcmListenerService.class).handleIntent(push);
        AppRun.idle(Duration.ofMillis(500));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Activity welcome = ServiceTabTest.open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertEquals(WelcomeActivity.class, welcome.getClass());
        AppRun.waitFor("the launcher routes on", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(device.getDeviceUid(), next.getStringExtra("UID"));
    }

    /**
     * Job 3: a passcode set in Me -> Settings locks the app when it returns from the background; the lock screen
     * lets only the right passcode through.
     */
    @Test
    public void passcodeLockOpensTheMainScreenOnlyForTheRightPasscode() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        MeTabTest.meTab(main);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                MeTabTest.clickItem(main, main.getString(R.string.common_view_settings))).setup();
        settings.get().findViewById(R.id.settings_local_password_set).performClick();
        AppRun.idle(Duration.ofSeconds(1));
        View set = settings.get().getSupportFragmentManager().findFragmentByTag(LocalPasswordSetFragment.class.getName()).getView();
        ((CustomEditText) set.findViewById(R.id.edit_password)).setText("2424");
        ((CustomEditText) set.findViewById(R.id.edit_password_confirm)).setText("2424");
        set.findViewById(R.id.right_text_btn).performClick();
        AppRun.idle(Duration.ofSeconds(1));
        settings.get().onBackPressed();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();

        AppRun.leaveApp();
        AppRun.returnToApp();
        Intent locked = shadowOf(main).getNextStartedActivity();
        assertEquals(ForegroundLockActivity.class.getName(), locked.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(ForegroundLockActivity.class, locked).setup().get();
        CustomEditText passcode = lock.findViewById(R.id.edit_password);
        passcode.setText("1111");
        lock.findViewById(R.id.login_button).performClick();
        assertFalse(lock.isFinishing());
        passcode.setText("2424");
        lock.findViewById(R.id.login_button).performClick();
        // back to the main screen below it
        assertTrue(lock.isFinishing());
    }

    /** Job 4: the tab bar switches the main screen to the Me tab. */
    @Test
    public void tabBarSwitchesToTheMeTab() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        main.findViewById(R.id.llMeLayout).performClick();
        AppRun.idle(Duration.ofSeconds(1));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(String.valueOf(shown), shown instanceof MeFragment && shown.isVisible());
    }

    /** Job 5: a tap on an NVR channel's name in the device list opens the fragment host on the channel's rename page. */
    @Test
    public void containerShowsTheNamedFragment() {
        AppRun.started();
        Device nvr = FreshDevice.add("95270000SIMNVR01", "Nvr12345");
        MainActivity main = AppRun.mainScreen();
        AtomicReference<View> channelName = new AtomicReference<>();
        AppRun.waitFor("the NVR's channels in its row", () -> {
            View row = AppRun.find(main.getWindow().getDecorView(), nvr.getDeviceName());
            while (row != null && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            channelName.set(row == null ? null : row.findViewById(R.id.tvChannelName));
            return channelName.get() != null && channelName.get().isShown();
        });
        channelName.get().performClick();
        AppRun.idle(Duration.ofSeconds(1));
        Activity container = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        assertEquals(ContainerActivity.class, container.getClass());
        Fragment shown = ((ContainerActivity) container).getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(String.valueOf(shown), shown instanceof EditCameraNameFragment && shown.isVisible());
    }

    /** Job 6: the Me tab's capture-video row opens the in-app web page, which loads the row's address. */
    @Test
    public void webPageOpensAndLoadsItsAddress() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        MeTabTest.meTab(main);
        Intent page = MeTabTest.clickItem(main, main.getString(R.string.capture_video, AppClient.getAppName()));
        Activity web = ServiceTabTest.open(page);
        assertEquals(WebViewActivity.class, web.getClass());
        String url = page.getStringExtra(WebViewActivity.WEB_URL_KEY);
        assertTrue(url, url.contains("/share-captured-videos/"));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Job 7: the browser's email-auth redirect opens AuthCallbackActivity, which hands the query to React Native. */
    @Test
    public void emailAuthRedirectReachesReactNative() throws Exception {
        GlobalApplication app = AppRun.started();
        // the scheme of the manifest's filter, which the app's redirect address names
        String scheme = shadowOf(app.getPackageManager()).getIntentFiltersForActivity(
                new ComponentName(app, AuthCallbackActivity.class)).get(0).getDataScheme(0);
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://bralerex.com/ulink/auth?code=c24&state=s7"));
        ResolveInfo target = app.getPackageManager().resolveActivity(redirect, 0);
        assertEquals(AuthCallbackActivity.class.getName(), target.activityInfo.name);

        // the link comes back from the browser once the app's React context is up
        RnCalls.pending();
        Activity callback = Robolectric.buildActivity(AuthCallbackActivity.class, redirect).setup().get();
        assertTrue(callback.isFinishing());
        AppRun.waitFor("the event to JS", () -> RnCalls.pending().stream().anyMatch(call ->
                call.startsWith("RCTDeviceEventEmitter.emit([\"EmailAuthSuccess\"") && call.contains("c24") && call.contains("s7")));
    }
}
