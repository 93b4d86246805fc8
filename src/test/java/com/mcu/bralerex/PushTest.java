package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.android.bc.GCMListenerService;
import com.android.bc.MainActivity;
import com.android.bc.RemoteActivity;
import com.android.bc.deviceconfig.BatteryDeviceHelp.BatteryVoltageUnusualActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.pushmanager.FcmListenerService;
import com.android.bc.pushmanager.GeTuiReceiveService;
import com.google.firebase.messaging.RemoteMessage;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Pushes and the prompts they raise (a doorbell's push: PlayerTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** An FCM alarm push while the main screen is open shows there as a banner. */
    @Test
    public void fcmAlarmPushWhileTheAppIsOpenIsABannerOnTheScreen() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        Device device = FreshDevice.add("95270000SIMIPC01", "Admin1234");
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(fcm(device, "Motion at the gate"));
        AppRun.waitFor("the banner", () -> windowTexts(main).contains("Motion at the gate"));
        shownOnScreen(main, "Motion at the gate");
    }

    /**
     * Push turned on with the switch of the device's push page (from its
     * settings) gives the device the phone's token; with the app left, a GCM push for the device becomes a
     * notification on the default channel, its light shown.
     */
    @Test
    public void pushTurnedOnThenAGcmPushInTheBackgroundIsANotification() {
        GlobalApplication app = AppRun.started();
        AppRun.waitFor("the push token", () -> app.getToken() != null);
        Device device = FreshDevice.add("95270000SIMIPC01", "Admin1234");
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = AppRun.mainScreen();
        AppRun.tap(DeviceSettingsTest.near(AppRun.find(main.getWindow().getDecorView(), device.getDeviceName()), R.id.ivSetting));
        ActivityController<RemoteActivity> page = Robolectric.buildActivity(RemoteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RemoteActivity settings = page.get();
        String push = settings.getString(R.string.remote_config_page_ipc_push_label);
        tapRow(DeviceSettingsTest.row(settings, push));
        AppRun.tap(DeviceSettingsTest.toggleOf(settings, R.id.rcy_push_home, push));
        AppRun.idle(Duration.ofSeconds(2));
        // the push terms, where the device asks for them
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing() && terms.findViewById(R.id.btn) != null) {
            AppRun.tap(terms.findViewById(R.id.btn));
        }
        AppRun.waitFor("push on", device::getIsPushOn);
        assertEquals(app.getToken(), device.getDBInfo().getFCMPushToken());

        page.pause().stop();
        AppRun.leaveApp();
        AppRun.waitFor("the app in the background", () -> !app.isForeground());
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "000000000024")
                .putExtra("UID", device.getDeviceUid()).putExtra("ALMTYPE", "MD").putExtra("ALMCHN", "0")
                .putExtra("ALMNAME", "Motion").putExtra("DEVNAME", device.getDeviceName()).putExtra("alert", "Motion detected");
        Robolectric.buildService(GCMListenerService.class, gcm).create().startCommand(0, 1);
        AppRun.idle(Duration.ofMillis(100));
        Notification notification = posted(app);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Motion detected", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue("its blue light", (notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0);
    }

    /**
     * With no screen open, a GeTui push becomes a notification on the channel of the chosen push sound, its
     * light shown.
     */
    @Test
    public void geTuiPushInTheBackgroundIsANotificationOnItsSoundChannel() {
        GlobalApplication app = AppRun.started();
        Intent push = new Intent(app, GeTuiReceiveService.class)
                .putExtra("UID", "95270000SIMIPC01").putExtra("title", "Garden Camera").putExtra("alert", "Motion detected");
        Robolectric.buildService(GeTuiReceiveService.class, push).create().startCommand(0, 1);
        AppRun.idle(Duration.ofMillis(100));
        Notification notification = posted(app);
        // no sound chosen yet: the first of the push sounds
        assertEquals("classic", notification.getChannelId());
        assertEquals("Motion detected", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue("its blue light", (notification.flags & Notification.FLAG_SHOW_LIGHTS) != 0);
    }

    /** A battery camera that reports an unusual voltage raises the dialog, whose button opens the voltage page. */
    @Test
    public void unusualBatteryReportShowsTheDialogThatOpensTheVoltagePage() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        Device device = FreshDevice.add("95270000SIMBAT24", "Batt2424");
        AtomicReference<Dialog> shown = new AtomicReference<>();
        AppRun.waitFor("the unusual-battery dialog on the main screen", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.unusual_text) != null
                        && ((ContextWrapper) dialog.getContext()).getBaseContext() == main) {
                    shown.set(dialog);
                }
            }
            return shown.get() != null;
        });
        Dialog dialog = shown.get();
        String message = ((TextView) AppRun.seen(dialog.findViewById(R.id.unusual_text))).getText().toString();
        assertTrue(message, message.contains(device.getDeviceName()));
        AppRun.tap(dialog.findViewById(R.id.go_button));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BatteryVoltageUnusualActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * An NVR for which an urgent firmware is released, added on the phone's Wi-Fi, raises the urgent prompt on
     * the main screen: its Upgrade (beside Ignore) opens the NVR's urgent upgrade page, which upgrades the NVR.
     */
    @Test
    public void urgentFirmwarePromptOpensTheUpgradePage() {
        AppRun.started();
        // pages of earlier tests of this sandbox (static state), never stopped, are still registered for the prompt, and
        // one of them may take it; the app of a new process has none
        com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter.unsubscribe(-4014);
        MainActivity main = AppRun.mainScreen();
        network(main, ConnectivityManager.TYPE_WIFI);
        Device nvr = FreshDevice.add("95270000SIMOFF01", "Office123");
        AtomicReference<Dialog> shown = new AtomicReference<>();
        AppRun.waitFor("the urgent prompt on the main screen", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.right_btn) != null) {
                    shown.set(dialog);
                }
            }
            return shown.get() != null;
        });
        Dialog prompt = shown.get();
        AppRun.seen(prompt.findViewById(R.id.left_btn));
        AppRun.tap(prompt.findViewById(R.id.right_btn));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.android.bc.UrgentUploadActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(com.android.bc.UrgentUploadActivity.class, next).setup().get();
        // the page uploads the firmware the app downloaded; the NVR restarts on it
        AppRun.waitFor("the NVR on the urgent firmware", () -> "v3.0.0.310_23112000".equals(nvr.getFirmwareVer()));
        AppRun.seen(page.findViewById(R.id.current_state));
    }

    /** The app tells the screen of a network change, except the first one it sees. */
    @Test
    public void networkChangeIsToldOnTheScreenAfterTheFirst() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        network(main, ConnectivityManager.TYPE_MOBILE);
        network(main, ConnectivityManager.TYPE_WIFI);
        assertTrue(windowTexts(main).contains(main.getString(R.string.network_wifi_data)));
        shownOnScreen(main, main.getString(R.string.network_wifi_data));
    }

    /** The row of this label tapped (the row the label stands in), and the page it opens settled. */
    private static void tapRow(View label) {
        View row = label;
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        AppRun.tap(row);
        AppRun.idle(Duration.ofSeconds(2));
    }

    /** The text view showing text in one of the screen's windows, seen. */
    private static View shownOnScreen(Activity screen, String text) {
        List<View> windows = new ArrayList<>(List.of(screen.getWindow().getDecorView()));
        windows.addAll(((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews());
        for (View window : windows) {
            View found = AppRun.find(window, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    private static void network(Activity screen, int type) {
        ConnectivityManager manager = screen.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        screen.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        AppRun.idle(Duration.ofMillis(500));
    }

    /** The texts of the screen's windows: its own and those added over it (banners). */
    private static List<String> windowTexts(Activity screen) {
        List<String> texts = new ArrayList<>(AppRun.texts(screen.getWindow().getDecorView()));
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            texts.addAll(AppRun.texts(view));
        }
        return texts;
    }

    /** An alarm push of device's channel 0 as FCM delivers it. */
    private static RemoteMessage fcm(Device device, String alert) {
        Map<String, String> data = new HashMap<>();
        data.put("UID", device.getDeviceUid());
        data.put("ALMTYPE", "MD");
        data.put("ALMCHN", "1");
        data.put("ALMNAME", "Motion");
        data.put("DEVNAME", device.getDeviceName());
        data.put("alert", alert);
        data.put("doorphone", "0");
        return new RemoteMessage.Builder("000000000024@fcm.googleapis.com").setData(data).build();
    }

    /** The one notification posted (id 0), on a channel that exists. */
    private static Notification posted(Context app) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull("a notification", notification);
        assertNotNull("its channel " + notification.getChannelId(), manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }
}
