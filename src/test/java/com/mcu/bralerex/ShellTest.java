package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.bc.AuthCallbackActivity;
import com.android.bc.ContainerActivity;
import com.android.bc.ForegroundLockActivity;
import com.android.bc.GeneralWebViewActivity;
import com.android.bc.MainActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.login.WelcomeActivity;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.me.MeFragment;
import com.android.bc.sysconfig.settings.LocalPasswordSetFragment;
import com.bc.library.base.AppConfig;
import com.bc.library.router.RouterLaunch;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bralerex.stub.server.LocalCloudServer;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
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

    /** Job 2: after the first start's consent, tapping an alarm notification opens the player of the alarm's device. */
    @Test
    public void alarmNotificationTapOpensThePlayer() {
        GlobalApplication app = AppRun.started();
        Device device = FreshDevice.add("95270000SIMIPC01", "Admin1234");
        AppRun.mainScreen();
        Intent tap = new Intent(app, WelcomeActivity.class)
                .putExtra("ALMTYPE", "MD").putExtra("UID", device.getDeviceUid()).putExtra("ALMCHN", "1");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, tap).setup().get();
        AppRun.idle(Duration.ofSeconds(6));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(device.getDeviceUid(), next.getStringExtra("UID"));
    }

    /** Job 3: with a passcode set, the lock screen lets only the right passcode through to the main screen. */
    @Test
    public void passcodeLockOpensTheMainScreenOnlyForTheRightPasscode() {
        GlobalApplication app = AppRun.started();
        Activity lock = Robolectric.buildActivity(ForegroundLockActivity.class).setup().get();
        // as the settings page stores it
        app.getLocalPasswordManager().setLocalPassword(Utility.getMD5("2424"));
        app.getLocalPasswordManager().setIsSetLocalPassword(true);
        CustomEditText passcode = lock.findViewById(R.id.edit_password);
        passcode.setText("1111");
        lock.findViewById(R.id.login_button).performClick();
        assertNull(shadowOf(lock).getNextStartedActivity());
        passcode.setText("2424");
        lock.findViewById(R.id.login_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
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

    /** Job 5: the container activity shows the fragment its caller names. */
    @Test
    public void containerShowsTheNamedFragment() {
        GlobalApplication app = AppRun.started();
        Intent intent = new Intent(app, ContainerActivity.class)
                .putExtra(ContainerActivity.KEY_FRAGMENT, LocalPasswordSetFragment.class.getName());
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        AppRun.idle(Duration.ofMillis(500));
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LocalPasswordSetFragment);
    }

    /** Job 6: an in-app web page opens in the web view activity and loads its address. */
    @Test
    public void webPageOpensAndLoadsItsAddress() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String url = AppConfig.INSTANCE.getURL_WEB_NEW() + "/faq/";
        RouterLaunch.gotoBaseWebView(url, "FAQ", "", null, main);
        // the router runs its interceptors off the main thread first
        AtomicReference<Intent> next = new AtomicReference<>();
        AppRun.waitFor("the started page", () -> next.updateAndGet(i -> i != null ? i : shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(GeneralWebViewActivity.class.getName(), next.get().getComponent().getClassName());
        Activity page = Robolectric.buildActivity(GeneralWebViewActivity.class, next.get()).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("FAQ"));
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
