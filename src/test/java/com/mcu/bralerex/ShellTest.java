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
 * The app shell: the start's push token, the passcode lock, the main tabs, the fragment hosts,
 * the in-app web pages and the deep-link callback into React Native.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** The start fetches the push token and keeps it once the push server has taken it. */
    @Test
    public void startFetchesThePushTokenAndKeepsItOnceThePushServerHasIt() throws Exception {
        GlobalApplication app = AppRun.started();
        AppRun.waitFor("the push token", () -> app.getToken() != null);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), app.getToken());
        // written when the push server has answered the app's listener update
        AppRun.waitFor("the kept token", () -> app.getToken().equals(Utility.getShareFileData(app, "SHARE_FILE_KEY_PUSH_TOKEN", "")));
    }

    /**
     * An alarm push that FCM shows while the app is in the background; its tap opens the launcher, which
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
     * A passcode set in Me -> Settings locks the app when it returns from the background; the lock screen
     * lets only the right passcode through.
     */
    @Test
    public void passcodeLockOpensTheMainScreenOnlyForTheRightPasscode() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        MeTabTest.meTab(main);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                MeTabTest.clickItem(main, main.getString(R.string.common_view_settings))).setup();
        AppRun.tap(settings.get().findViewById(R.id.settings_local_password_set));
        AppRun.idle(Duration.ofSeconds(1));
        View set = settings.get().getSupportFragmentManager().findFragmentByTag(LocalPasswordSetFragment.class.getName()).getView();
        ((CustomEditText) AppRun.seen(set.findViewById(R.id.edit_password))).setText("2424");
        ((CustomEditText) AppRun.seen(set.findViewById(R.id.edit_password_confirm))).setText("2424");
        AppRun.tap(set.findViewById(R.id.right_text_btn));
        AppRun.idle(Duration.ofSeconds(1));
        settings.get().onBackPressed();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();

        AppRun.leaveApp();
        AppRun.returnToApp();
        Intent locked = shadowOf(main).getNextStartedActivity();
        assertEquals(ForegroundLockActivity.class.getName(), locked.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(ForegroundLockActivity.class, locked).setup().get();
        CustomEditText passcode = (CustomEditText) AppRun.seen(lock.findViewById(R.id.edit_password));
        passcode.setText("1111");
        AppRun.tap(lock.findViewById(R.id.login_button));
        assertFalse(lock.isFinishing());
        passcode.setText("2424");
        AppRun.tap(lock.findViewById(R.id.login_button));
        // back to the main screen below it
        assertTrue(lock.isFinishing());
    }

    /** The tab bar switches the main screen to the Me tab. */
    @Test
    public void tabBarSwitchesToTheMeTab() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        AppRun.tap(main.findViewById(R.id.llMeLayout));
        AppRun.idle(Duration.ofSeconds(1));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(String.valueOf(shown), shown instanceof MeFragment && shown.isVisible());
    }

    /**
     * The home list shows the camera and the NVR online, each with the picture its camera took at the login,
     * the NVR with its four channels (those with a camera pictured).
     */
    @Test
    public void deviceListShowsStatesPicturesAndTheNvrsChannels() {
        FreshDevice.noneLeft();
        Device ipc = FreshDevice.add("95270000SIMIPC01", "Admin1234");
        Device nvr = FreshDevice.add("95270000SIMNVR01", "Nvr12345");
        MainActivity main = AppRun.mainScreen();
        AppRun.waitFor("the camera's picture in its row", () -> {
            View row = row(main, ipc.getDeviceName());
            return row != null && ((android.widget.ImageView) row.findViewById(R.id.ivSnapshot)).getDrawable() != null
                    && !row.findViewById(R.id.viewConnectState).isShown();
        });
        AppRun.seen(row(main, ipc.getDeviceName()).findViewById(R.id.ivSnapshot));
        AppRun.waitFor("the NVR's channels pictured", () -> {
            View row = row(main, nvr.getDeviceName());
            RecyclerView channels = row == null ? null : row.findViewById(R.id.rvChannel);
            if (channels == null || channels.getChildCount() != 4) {
                return false;
            }
            int pictured = 0;
            for (int i = 0; i < 4; i++) {
                pictured += ((android.widget.ImageView) channels.getChildAt(i).findViewById(R.id.ivSnap)).getDrawable() != null ? 1 : 0;
            }
            return AppRun.texts(channels).contains(nvr.getChannelAtIndexUnsorted(0).getChannelName()) && pictured > 0;
        });
        // the channels as the user sees them: each cell, its name and the pictures taken
        RecyclerView channels = AppRun.seen(row(main, nvr.getDeviceName())).findViewById(R.id.rvChannel);
        AppRun.find(channels, nvr.getChannelAtIndexUnsorted(0).getChannelName());
        for (int i = 0; i < 4; i++) {
            android.widget.ImageView snap = channels.getChildAt(i).findViewById(R.id.ivSnap);
            AppRun.seen(channels.getChildAt(i));
            if (snap.getDrawable() != null) {
                AppRun.seen(snap);
            }
        }
    }

    /** The list's sort sheet lists the devices with their names; one pinned to the top and saved heads the list. */
    @Test
    public void sortSheetPinsADeviceToTheTopOfTheList() {
        AppRun.started();
        FreshDevice.noneLeft();
        FreshDevice.add("95270000SIMIPC01", "Admin1234");
        FreshDevice.add("95270000SIMNVR01", "Nvr12345");
        MainActivity main = AppRun.mainScreen();
        AppRun.tap(main.findViewById(R.id.ivSort));
        AppRun.idle(Duration.ofSeconds(1));
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView devices = (RecyclerView) AppRun.seen(sheet.findViewById(R.id.rvDevice));
        List<String> names = AppRun.texts(devices);
        assertTrue(names.toString(), names.containsAll(List.of("Garden Camera", "Warehouse NVR")));
        // the sheet's last row pinned
        String first = names.get(0), pinned = names.get(names.size() - 1);
        View pinnedRow = AppRun.find(devices, pinned);
        while (pinnedRow.getParent() != devices) {
            pinnedRow = (View) pinnedRow.getParent();
        }
        AppRun.tap(pinnedRow.findViewById(R.id.ivTop));
        AppRun.tap(AppRun.find(sheet, main.getString(R.string.common_dialog_save_button)));
        AppRun.idle(Duration.ofSeconds(1));
        RecyclerView list = main.findViewById(R.id.rvDeviceList);
        AppRun.waitFor("the pinned device heading the list", () -> {
            list.scrollToPosition(0);
            List<String> shown = AppRun.texts(list);
            return shown.contains(pinned) && shown.contains(first) && shown.indexOf(pinned) < shown.indexOf(first);
        });
        AppRun.seen(row(main, pinned));
        assertEquals(0, com.android.bc.global.DeviceManager.getInstance().getAllOrderDeviceList().stream()
                .filter(device -> device.getDeviceName().equals(pinned)).findFirst().get().getDeviceOrderIndex());
    }

    /**
     * The LAN search lists the camera on the default password, so its row says it is not logged in; a tap
     * opens the re-login page with its user and the forgotten-password link, which opens the help page; the camera's
     * password logs it in.
     */
    @Test
    public void reLoginFromTheListLogsTheCameraIn() {
        AppRun.started();
        FreshDevice.noneLeft();
        MainActivity main = AppRun.mainScreen();
        String notLoggedIn = main.getString(R.string.common_device_not_login);
        AppRun.waitFor("the camera not logged in", () -> {
            View row = row(main, "Garden Camera");
            return row != null && AppRun.texts(row).contains(notLoggedIn);
        });
        // the row's state words over its cleared picture: the finger on them reaches the picture
        AppRun.touch(AppRun.find(row(main, "Garden Camera"), notLoggedIn));
        Activity page = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        assertEquals(com.android.bc.deviceconfig.ReLoginActivity.class, page.getClass());
        View forgot = AppRun.seen(page.findViewById(R.id.tv_forgot_password));
        CustomEditText user = (CustomEditText) AppRun.seen(page.findViewById(R.id.edit_name_view));
        assertTrue(AppRun.texts(user).contains("admin"));
        AppRun.tap(forgot);
        // the camera's help: the reset page for a camera whose model the app knows, else the help web page
        String help = shadowOf(page).getNextStartedActivity().getComponent().getClassName();
        assertTrue(help, help.equals(WebViewActivity.class.getName()) || help.equals(com.android.bc.deviceconfig.ForgetDevicePasswordActivity.class.getName()));
        ((CustomEditText) AppRun.seen(page.findViewById(R.id.edit_password_view))).setText("Admin1234");
        AppRun.tap(page.findViewById(R.id.btn_next));
        AppRun.waitFor("the re-login page closes", page::isFinishing);
        Device camera = com.android.bc.global.DeviceManager.getInstance().getDeviceByUID("95270000SIMIPC01");
        assertEquals(com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, camera.getDeviceState());
    }

    /** The device list's row that shows name, or null. */
    private static View row(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.rvDeviceList);
        View row = AppRun.find(list, name);
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.idle(Duration.ofMillis(100));
            row = AppRun.find(list, name);
        }
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A tap on an NVR channel's name in the device list opens the fragment host on the channel's rename page. */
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
        AppRun.tap(channelName.get());
        AppRun.idle(Duration.ofSeconds(1));
        Activity container = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        assertEquals(ContainerActivity.class, container.getClass());
        Fragment shown = ((ContainerActivity) container).getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(String.valueOf(shown), shown instanceof EditCameraNameFragment && shown.isVisible());
    }

    /** The Me tab's capture-video row opens the in-app web page, which loads the row's address. */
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
        assertEquals(url, shadowOf((WebView) AppRun.seen(web.findViewById(R.id.web_view))).getLastLoadedUrl());
    }

    /** The browser's email-auth redirect opens AuthCallbackActivity, which hands the query to React Native. */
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
