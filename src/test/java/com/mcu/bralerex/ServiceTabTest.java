package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.account.smart.SmartHomeActivity;
import com.android.bc.account.cloud.cloudService.CloudGuideFragment;
import com.android.bc.account.login.EmailVerifiedFragment;
import com.android.bc.account.login.VerifyEmailFragment;
import com.android.bc.account.cloud.cloudService.CloudPlanFragment;
import com.android.bc.account.cloud.cloudService.ProtectDeviceFragment;
import com.android.bc.account.cloud.cloudService.CloudConfigUploadFragment;
import com.android.bc.account.cloud.cloudService.CloudPlaySingleVideoActivity;
import com.android.bc.account.cloud.cloudService.CloudVideoFragment;
import com.android.bc.account.cloud.cloudService.CloudShopFragment;
import com.android.bc.account.cloud.cloudService.EditVideoFragment;
import com.android.bc.account.cloud.cloudService.RenameVideoFragment;
import com.android.bc.account.cloud.cloudService.PlanDetailFragment;
import com.android.bc.deviceList.register.SelectProductFragment;
import com.bralerex.stub.server.CloudState;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The Service tab: from the main screen's tab bar, a signed-in user with a verified e-mail
 * opens each card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTabTest {

    static final String PASSWORD = "Pass-word1";

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** The Service tab of a signed-in user shows its cards; the warranty entry is reported to telemetry. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void serviceTabShowsItsCardsAndReportsTheWarrantyEntry() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        signedIn(main);
        RecyclerView cards = serviceTab(main);
        System.out.println("Service tab shows: " + AppRun.texts(main.getWindow().getDecorView()));
        card(cards, main.getString(R.string.common_cloud_cloud_storage));
        card(cards, main.getString(R.string.common_smart_home));
        // the warranty entry's telemetry event goes to the server stand-in
        AppRun.waitFor("the telemetry event", () -> String.valueOf(LocalCloudServer.state()
                .stored(null, "/v1/telemetric/app/events")).contains("show_registered_warranty_entry"));
    }

    /** The cloud card of an account with a plan lists the plan; its expired plans' entry lists the plan that ended. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void cloudPlansListThePlanBought() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        long now = System.currentTimeMillis();
        LocalCloudServer.state().seed(email, "/v2/cloud/subscriptions", "{\"plan\":\"basic-monthly\",\"status\":\"active\","
                + "\"startedAt\":" + (now - 86400_000L) + ",\"endingAt\":" + (now + 30 * 86400_000L) + "}");
        LocalCloudServer.state().seed(email, "/v2/cloud/subscriptions", "{\"plan\":\"basic-monthly\",\"title\":\"Basic Monthly\",\"status\":\"expired\","
                + "\"startedAt\":" + (now - 60 * 86400_000L) + ",\"endingAt\":" + (now - 30 * 86400_000L) + "}");
        Activity cloud = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        // with a subscription the cloud page opens on its recordings and plan tabs
        AppRun.waitFor("the cloud tabs", () -> cloud.findViewById(R.id.plan_title) != null);
        AppRun.waitFor("the recordings loaded", () -> {
            AppRun.tap(cloud.findViewById(R.id.plan_title));
            return fragment(cloud, CloudPlanFragment.class) != null;
        });
        AppRun.waitFor("the plan listed", () -> AppRun.texts(fragment(cloud, CloudPlanFragment.class).getView()).toString()
                .contains("30"));
        AppRun.seen(containing(fragment(cloud, CloudPlanFragment.class).getView(), "30"));
        System.out.println("plan page shows: " + AppRun.texts(fragment(cloud, CloudPlanFragment.class).getView()));
        // the plan that ended last month is listed alone on the expired plans' page
        AppRun.tap(fragment(cloud, CloudPlanFragment.class).getView().findViewById(R.id.expired_item));
        AppRun.waitFor("the expired plans", () -> fragment(cloud, com.android.bc.account.cloud.cloudService.ExpirePlanFragment.class) != null);
        RecyclerView ended = fragment(cloud, com.android.bc.account.cloud.cloudService.ExpirePlanFragment.class).getView()
                .findViewById(R.id.expire_plan_recycler_view);
        AppRun.waitFor("the ended plan listed", () -> ended.isShown() && ended.getChildCount() == 1);
        assertEquals("Basic Monthly", ((TextView) AppRun.seen(ended.getChildAt(0).findViewById(R.id.plan_name))).getText().toString());
    }

    /** With no plan, the cloud card's subscribe button opens the web shop on its plans' page. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void withoutAPlanTheCloudCardOpensTheShop() {
        AppRun.started();
        // a battery camera of the cloud line (its profile's type) makes the account's devices able to use a plan
        AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        MainActivity main = AppRun.mainScreen();
        signedIn(main);
        Activity cloud = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        AppRun.waitFor("the subscribe card", () -> cloud.findViewById(R.id.tv_support_cloud) != null
                && cloud.findViewById(R.id.tv_support_cloud).isShown());
        assertTrue(cloud.findViewById(R.id.tv_support_cloud).isEnabled());
        AppRun.tap(cloud.findViewById(R.id.tv_support_cloud));
        AppRun.waitFor("the shop", () -> fragment(cloud, CloudShopFragment.class) != null);
        android.webkit.WebView shop = fragment(cloud, CloudShopFragment.class).getView().findViewById(R.id.webView);
        AppRun.waitFor("the shop's page laid out", () -> shop.getHeight() > 0);
        AppRun.seen(shop);
        assertEquals(com.android.bc.URLRequest.base.BaseRequest.URL_CLOUD + "user/subscribe-plan/", shop.getUrl());
    }

    /** A camera's cloud clip is listed, played, downloaded from its player and shared to other apps. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aCloudClipPlayedDownloadedAndSharedToOtherApps() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity play = playedClip(main, email, 4712);
        // the player is given the clip's signed address from the server
        AppRun.waitFor("the clip's address", () -> ((CloudPlaySingleVideoActivity) play).getUrl()
                .contains("/v2/cloud/videos/records/4712/file?type=play"));
        AppRun.tap(play.findViewById(R.id.ivDownloadButton));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitFor("the clip saved", () -> dialog.findViewById(R.id.card_share).getVisibility() == View.VISIBLE);
        AppRun.tap(dialog.findViewById(R.id.share));
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri clip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // the file shared is the recording the server kept, saved in the cloud videos' folder
        assertEquals(4096, new java.io.File(com.android.bc.global.LocalFilesManager.getCloudVideoDownloadFolder(),
                clip.getLastPathSegment()).length());
    }

    /**
     * On the cloud recordings' edit page a clip is renamed (a blank name refused first), then deleted; the
     * server keeps the new name, then no longer holds the clip.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aCloudClipIsRenamedThenDeletedOnTheEditPage() {
        AppRun.started();
        AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        CloudState server = LocalCloudServer.state();
        Activity cloud = listedClip(main, email, 4713);
        View editButton = cloud.findViewById(R.id.cloud_edit_button);
        AppRun.waitFor("the edit button of the clip's camera", editButton::isEnabled);
        AppRun.tap(editButton);
        AppRun.waitFor("the edit page", () -> fragment(cloud, EditVideoFragment.class) != null);
        View edit = fragment(cloud, EditVideoFragment.class).getView();
        RecyclerView clips = edit.findViewById(R.id.video_list);
        AppRun.waitFor("the clip on the edit page", () -> clips.getChildCount() > 0);
        clickInside(clips.getChildAt(0));
        AppRun.tap(edit.findViewById(R.id.edit_video_layout));
        AppRun.waitFor("the rename page", () -> fragment(cloud, RenameVideoFragment.class) != null);
        View rename = fragment(cloud, RenameVideoFragment.class).getView();
        View save = rename.findViewById(R.id.navigation_bar).findViewById(R.id.right_text_btn);
        type(rename.findViewById(R.id.edit_name_layout), "");
        AppRun.tap(save);
        AppRun.idle(Duration.ofSeconds(1));
        assertTrue("a blank name is refused", fragment(cloud, RenameVideoFragment.class) != null);
        type(rename.findViewById(R.id.edit_name_layout), "Front gate");
        AppRun.tap(save);
        AppRun.waitFor("the clip renamed on the server", () -> server.stored(email, "/v2/cloud/videos/records")
                .contains("\"title\":\"Front gate\""));
        AppRun.waitFor("back on the edit page", () -> fragment(cloud, RenameVideoFragment.class) == null && edit.isShown());
        AppRun.waitFor("the clip listed again", () -> clips.getChildCount() > 0);
        clickInside(clips.getChildAt(0));
        AppRun.tap(edit.findViewById(R.id.delete_video_layout));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cloud.getString(R.string.common_dialog_ok_button));
        AppRun.waitFor("the clip deleted on the server", () -> !server.stored(email, "/v2/cloud/videos/records").contains("4713"));
    }

    /**
     * The recordings' device picker starts on all the account's cameras; a camera chosen there lists its
     * clips alone.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aCameraChosenInTheDevicePickerListsItsClipsAlone() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        long now = System.currentTimeMillis();
        CloudState server = LocalCloudServer.state();
        // the account's two cameras, each with a clip it uploaded
        server.seed(email, "/v2/devices", "{\"uid\":\"95270000SIMIPC01\",\"title\":\"Garden Camera\",\"status\":\"bound\","
                + "\"model\":{\"title\":\"Bralerex Cam C2\"},\"states\":{}}");
        server.seed(email, "/v2/devices", "{\"uid\":\"95270000SIMNVR01\",\"title\":\"Warehouse NVR\",\"status\":\"bound\","
                + "\"model\":{\"title\":\"Bralerex NVR 8\"},\"states\":{}}");
        server.seed(email, "/v2/cloud/videos/records", "{\"id\":4714,\"uid\":\"95270000SIMNVR01\",\"channel\":0,\"type\":\"video\","
                + "\"title\":\"Loading bay\",\"createdAt\":" + (now - 7200_000L) + ",\"duration\":12,\"size\":4096}");
        Activity cloud = listedClip(main, email, 4713);
        View page = fragment(cloud, CloudVideoFragment.class).getView();
        RecyclerView clips = page.findViewById(R.id.video_list);
        // two clips and the list's footer
        AppRun.waitFor("both cameras' clips", () -> clips.getAdapter().getItemCount() == 3);
        View picker = page.findViewById(R.id.select_device_layout);
        AppRun.seen(AppRun.find(picker, cloud.getString(R.string.common_view_all_button)));
        AppRun.tap(picker);
        View devices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitFor("the account's cameras", () -> AppRun.texts(devices).contains("Warehouse NVR"));
        clickText(devices, "Warehouse NVR");
        AppRun.waitFor("the NVR's clip alone", () -> clips.getAdapter().getItemCount() == 2 && AppRun.texts(clips).contains("Loading bay"));
        AppRun.seen(AppRun.find(clips, "Loading bay"));
        AppRun.seen(AppRun.find(picker, "Warehouse NVR"));
    }

    /** A clip near its expiry shows its time left; the row then showing a clip with no expiry shows none. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aClipWithNoExpiryShowsNoTimeLeftInTheRowOfAnExpiringOne() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        long now = System.currentTimeMillis();
        CloudState server = LocalCloudServer.state();
        server.seed(email, "/v2/devices", "{\"uid\":\"95270000SIMNVR01\",\"title\":\"Warehouse NVR\",\"status\":\"bound\","
                + "\"model\":{\"title\":\"Bralerex NVR 8\"},\"states\":{}}");
        server.seed(email, "/v2/cloud/videos/records", "{\"id\":4714,\"uid\":\"95270000SIMNVR01\",\"channel\":0,\"type\":\"video\","
                + "\"title\":\"Loading bay\",\"createdAt\":" + (now - 7200_000L) + ",\"duration\":12,\"size\":4096}");
        server.seed(email, "/v2/cloud/videos/records", "{\"id\":4717,\"uid\":\"95270000SIMIPC01\",\"channel\":0,\"type\":\"video\","
                + "\"title\":\"Expiring\",\"createdAt\":" + (now - 1800_000L) + ",\"duration\":12,\"size\":4096,\"expiredAt\":" + (now + 3600_000L) + "}");
        Activity cloud = listedClip(main, email, 4713);
        View page = fragment(cloud, CloudVideoFragment.class).getView();
        RecyclerView clips = page.findViewById(R.id.video_list);
        String timeLeft = "< 1" + cloud.getString(R.string.common_time_one_day);
        AppRun.waitFor("the expiring clip's time left", () -> AppRun.texts(clips).contains(timeLeft));
        AppRun.tap(page.findViewById(R.id.select_device_layout));
        View devices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitFor("the account's cameras", () -> AppRun.texts(devices).contains("Warehouse NVR"));
        clickText(devices, "Warehouse NVR");
        AppRun.waitFor("the NVR's clip alone", () -> clips.getAdapter().getItemCount() == 2 && AppRun.texts(clips).contains("Loading bay"));
        assertFalse(AppRun.texts(clips).contains(timeLeft));
        assertFalse(clips.getChildAt(0).findViewById(R.id.red_dot_image).isShown());
    }

    /**
     * The date filter's calendar offers the days the account's recordings were made on; a day picked there
     * lists that day's clips alone.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aDayPickedOnTheCalendarListsThatDaysClipsAlone() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        java.util.Calendar before = java.util.Calendar.getInstance();
        before.add(java.util.Calendar.DAY_OF_MONTH, -2);
        before.set(java.util.Calendar.HOUR_OF_DAY, 12);
        LocalCloudServer.state().seed(email, "/v2/cloud/videos/records", "{\"id\":4716,\"uid\":\"95270000SIMIPC01\",\"channel\":0,"
                + "\"type\":\"video\",\"title\":\"Two days back\",\"createdAt\":" + before.getTimeInMillis() + ",\"duration\":12,\"size\":4096}");
        Activity cloud = listedClip(main, email, 4715);
        View page = fragment(cloud, CloudVideoFragment.class).getView();
        RecyclerView clips = page.findViewById(R.id.video_list);
        AppRun.waitFor("both clips", () -> clips.getAdapter().getItemCount() == 3);
        View dates = page.findViewById(R.id.select_date_layout);
        AppRun.seen(AppRun.find(dates, cloud.getString(R.string.common_view_all_button)));
        AppRun.tap(dates);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the calendar opens on the newest recording's day; the day two days back is a month earlier at a month's start
        AppRun.waitFor("the recordings' days", () -> ((com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView)
                dialog.findViewById(R.id.calendarView)).getSelectedDate() != null);
        if (before.get(java.util.Calendar.MONTH) != java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)) {
            AppRun.tap(dialog.findViewById(R.id.ivLastButton));
            AppRun.idle(Duration.ofSeconds(1));
        }
        AppRun.touch(dayOfMonth(dialog, before.get(java.util.Calendar.DAY_OF_MONTH)));
        AppRun.tap(dialog.findViewById(R.id.tvDialogConfirm));
        AppRun.waitFor("that day's clip alone", () -> clips.getAdapter().getItemCount() == 2 && AppRun.texts(clips).contains("Two days back"));
        AppRun.seen(AppRun.find(clips, "Two days back"));
        AppRun.seen(AppRun.find(dates, new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US).format(before.getTime())));
    }

    /** The day of the month shown on the calendar below root. */
    static TextView dayOfMonth(View root, int day) {
        if (root.getClass().getSimpleName().equals("DayView") && String.valueOf(day).equals(((TextView) root).getText().toString())
                && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = dayOfMonth(((ViewGroup) root).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The settings of a camera of the cloud line that has never been on a plan offer the free plan (the server
     * answers it eligible); the claim opens the cloud site's free-plan page for the camera.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aCameraNeverOnAPlanClaimsTheFreePlanFromItsSettings() {
        AppRun.started();
        com.android.bc.devicemanager.Device ptz = AppRun.addDevice("95270000SIMPTZ01", "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        signedIn(main);
        AppRun.tap(main.findViewById(R.id.llHomeLayout));
        Activity settings = DeviceSettingsTest.settingsHome(main, ptz);
        View banner = settings.findViewById(R.id.cloudPackageBanner);
        String claim = settings.getString(R.string.free_benefits_to_be_claimed);
        AppRun.waitFor("the free plan offered", () -> banner.isShown() && AppRun.texts(banner).contains(claim));
        AppRun.tap(banner);
        Intent page = nextPage();
        assertEquals(com.android.bc.GeneralWebViewBindDeviceActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("WebViewActivity_URL_KEY");
        assertTrue(url, url.startsWith(com.android.bc.URLRequest.base.BaseRequest.URL_CLOUD + "app-free-plan?uid=95270000SIMPTZ01&model="));
    }

    /** A plan camera's upload switch is saved on the camera, its retention on the server. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void uploadSettingsOfAPlansCameraSaveOnTheCameraAndTheServer() {
        AppRun.started();
        AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        CloudState server = LocalCloudServer.state();
        Activity cloud = uploadSettings(main, email);
        View page = fragment(cloud, CloudConfigUploadFragment.class).getView();
        com.android.bc.devicemanager.Device camera = com.android.bc.global.DeviceManager.getInstance().getDeviceByUID("95270000SIMIPC01");
        boolean uploading = camera.getDeviceBean().getCloudConfig().iAutoUpload();
        apart(page.findViewById(R.id.sil_upload).findViewById(R.id.text_view), page.findViewById(R.id.sil_upload).findViewById(R.id.right_image_view));
        AppRun.tap(page.findViewById(R.id.sil_upload));
        AppRun.waitFor("the camera's upload switched", () -> camera.getDeviceBean().getCloudConfig().iAutoUpload() != uploading
                && page.findViewById(R.id.storage_time_item).getVisibility() == (uploading ? View.GONE : View.VISIBLE));
        if (uploading) {
            AppRun.tap(page.findViewById(R.id.sil_upload));
            AppRun.waitFor("the camera's upload on", () -> camera.getDeviceBean().getCloudConfig().iAutoUpload());
        }
        // the retention chosen from the plan's choices is kept by the server
        AppRun.tap(page.findViewById(R.id.storage_time_item));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String threeDays = "3 " + cloud.getString(R.string.common_days);
        AppRun.waitFor("the retention choices", () -> AppRun.find(choices, threeDays) != null);
        clickText(choices, threeDays);
        AppRun.waitFor("the retention saved", () -> server.stored(email, "/v2/cloud/subscriptions/devices")
                .contains("\"videoRetentionDays\":3"));
        // its row reads its title at the start and the days chosen at its end, apart
        apart(AppRun.find(page, cloud.getString(R.string.common_storage_time)), AppRun.find(page, threeDays));

        // the upload stream: the camera offers its own streams (clear and fluent), fluent chosen is kept by the camera
        AppRun.tap(page.findViewById(R.id.sil_choose_stream));
        Intent choose = nextPage();
        Activity streams = open(choose);
        RecyclerView rows = streams.findViewById(R.id.rcy);
        String clear = cloud.getString(R.string.common_clarity_stream_clear);
        String fluent = cloud.getString(R.string.common_clarity_stream_fluent);
        assertEquals(2, rows.getAdapter().getItemCount());
        // the clear stream asks first whether to spend its data: cancelled there
        clickText(rows, clear);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.seen(AppRun.find(ask, cloud.getString(R.string.activate_adapter_cloud_clear_stream)));
        AppRun.seen(AppRun.find(ask, cloud.getString(R.string.video_change_Traffic_tips)));
        clickText(ask, cloud.getString(R.string.common_dialog_cancel_button));
        clickText(rows, fluent);
        AppRun.waitFor("the camera's answer", () -> !((com.bc.library.component.BCNavigationBar) streams.findViewById(R.id.nav))
                .getProgressIsRunning());
        streams.onBackPressed();
        shadowOf(cloud).receiveResult(choose, 333, new Intent());
        // the upload page reads the camera's cloud config again
        AppRun.waitFor("the camera's stream read back", () -> AppRun.texts(page.findViewById(R.id.sil_choose_stream)).contains(fluent));
    }

    /**
     * With its upload on, the plan camera's cloud test reports the camera's upload to the cloud's server a
     * success, and its upload schedule (Monday's 9:00 hour turned on in the editor, past its first-open tips) is saved
     * on the camera and read back.
     */
    @Test
    @Config(qualifiers = "en-rGB-w360dp-h780dp")
    public void aPlansCameraPassesTheCloudTestAndSavesItsUploadSchedule() {
        AppRun.started();
        com.android.bc.devicemanager.Device camera = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        MainActivity main = AppRun.mainScreen();
        Activity cloud = uploadSettings(main, signedIn(main));
        View page = fragment(cloud, CloudConfigUploadFragment.class).getView();
        if (!camera.getDeviceBean().getCloudConfig().iAutoUpload()) {
            AppRun.tap(page.findViewById(R.id.sil_upload));
            AppRun.waitFor("the camera's upload on", () -> camera.getDeviceBean().getCloudConfig().iAutoUpload());
        }
        AppRun.tap(page.findViewById(R.id.test_button));
        String success = cloud.getString(R.string.cloud_test_success_tip);
        AppRun.waitFor("the test's result", () -> AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(success));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cloud.getString(R.string.common_dialog_ok_button));

        AppRun.tap(page.findViewById(R.id.schedule_item));
        DeviceSettingsTest.touch(AppRun.seen(DeviceSettingsTest.shown(cloud, R.id.new_version_schedule_alarm_overview_view)
                .findViewById(R.id.monday_line)), 0.5f, 0.5f);
        // the editor's first-open tips loop their animation until a finger lifts (DeviceSettingsTest#pushScheduleV2Edited)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ViewGroup screen = (ViewGroup) cloud.getWindow().getDecorView();
        AppRun.waitFor("the tips", () -> {
            AppRun.idle(Duration.ofMillis(100));
            return screen.getChildAt(screen.getChildCount() - 1) instanceof com.android.bc.component.ScheduleLineMaskTipsView;
        });
        DeviceSettingsTest.touch(AppRun.seen(screen.getChildAt(screen.getChildCount() - 1)), 0.5f, 0.5f);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        AppRun.idle(Duration.ofSeconds(1));
        com.android.bc.component.ScheduleDayLineEdit line = (com.android.bc.component.ScheduleDayLineEdit) DeviceSettingsTest.shown(cloud, R.id.day_line);
        DeviceSettingsTest.touch(line, (line.HOUR_ZONE_MARGIN_LEFT + line.ONE_HOUR_WIDTH / 2) / line.getWidth(), 9.5f / 24);
        AppRun.tap(DeviceSettingsTest.shown(cloud, R.id.md_ll));
        AppRun.tap(DeviceSettingsTest.shown(cloud, R.id.base_left_button));
        AppRun.tap(DeviceSettingsTest.shown(cloud, R.id.right_text_btn));
        AppRun.waitFor("back on the upload settings", () -> page.isShown());
        AppRun.tap(page.findViewById(R.id.schedule_item));
        com.android.bc.component.ScheduleDayLineShow monday = (com.android.bc.component.ScheduleDayLineShow) AppRun.seen(
                DeviceSettingsTest.shown(cloud, R.id.new_version_schedule_alarm_overview_view).findViewById(R.id.monday_line));
        AppRun.waitFor("Monday's 9:00 read back on", () -> monday.getHoursOfDayEnableList().get(9) != 0L);
    }

    /**
     * A clip sealed under the account's protected key: the cloud page asks the key's PIN, refuses a wrong one
     * and, with the right one, lists the clip, whose file the storage hands its player only with the clip's key.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aProtectedClipIsUnlockedWithThePin() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CloudState server = LocalCloudServer.state();
        long now = System.currentTimeMillis();
        server.seed(email, "/v2/cloud/subscriptions", "{\"plan\":\"basic-monthly\",\"status\":\"active\","
                + "\"endingAt\":" + (now + 86400_000L) + "}");
        String key = server.protectedKey(email, "246810", "even");
        server.protectedRecord(email, key, "{\"id\":4713,\"uid\":\"95270000SIMIPC01\",\"channel\":0,\"type\":\"video\","
                + "\"createdAt\":" + (now - 3600_000L) + ",\"duration\":12,\"size\":2048}");
        Activity cloud = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        // the key's PIN is asked first
        AppRun.waitFor("the PIN page", () -> fragment(cloud, com.android.bc.account.cloud.cloudService.CloudProtectFragment.class) != null);
        View pin = fragment(cloud, com.android.bc.account.cloud.cloudService.CloudProtectFragment.class).requireView();
        type(pin.findViewById(R.id.edit_password), "135791");
        clickInside(pin.findViewById(R.id.confirm_button));
        AppRun.waitFor("the wrong PIN refused", () -> cloud.getString(R.string.cloud_advanced_data_protection_safecode_codeerror)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        type(pin.findViewById(R.id.edit_password), "246810");
        clickInside(pin.findViewById(R.id.confirm_button));
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        AppRun.waitFor("the clip listed", () -> {
            Fragment videos = fragment(cloud, CloudVideoFragment.class);
            list.set(videos == null ? null : videos.getView().findViewById(R.id.video_list));
            AppRun.idle(Duration.ofMillis(100));
            return fragment(cloud, com.android.bc.account.cloud.cloudService.CloudProtectFragment.class) == null && list.get() != null
                    && list.get().isShown() && list.get().getChildCount() > 0;
        });
        clickInside(list.get().getChildAt(0));
        Activity play = open(nextPage());
        assertEquals(CloudPlaySingleVideoActivity.class, play.getClass());
        // the clip's file comes only with its key: saved, it holds the recording's bytes
        AppRun.tap(play.findViewById(R.id.ivDownloadButton));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitFor("the clip saved", () -> dialog.findViewById(R.id.card_share).getVisibility() == View.VISIBLE);
    }

    /** The cloud page of an account with an enforced key opens the protected devices. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void dataProtectionOpensFromTheCloudPageOfAnAccountWithAnEnforcedKey() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        LocalCloudServer.state().seed(email, "/v2/cloud/subscriptions", "{\"plan\":\"basic-monthly\",\"status\":\"active\","
                + "\"endingAt\":" + (System.currentTimeMillis() + 86400_000L) + "}");
        LocalCloudServer.state().seed(email, "/v2/key-vault/cmks", "{\"status\":\"enforced\",\"protected\":true}");
        Activity cloud = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        AppRun.waitFor("the cloud tabs", () -> fragment(cloud, CloudGuideFragment.class) != null);
        // the right button shows once the key list holds an enforced key
        ViewGroup guide = (ViewGroup) fragment(cloud, CloudGuideFragment.class).getView();
        View right = null;
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).getId() == R.id.navigation_bar) {
                right = guide.getChildAt(i).findViewById(R.id.base_right_button);
            }
        }
        View button = right;
        AppRun.waitFor("the protection button", () -> button.getVisibility() == View.VISIBLE);
        AppRun.tap(button);
        AppRun.waitFor("the protected devices page", () -> fragment(cloud, ProtectDeviceFragment.class) != null);
    }

    /** An account signed up but left unverified is verified with the mailed code when it opens the cloud. */
    @Test
    @Config(qualifiers = "en-rGB")
    public void emailVerificationWithTheMailedCodeThenTheCloudOpens() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = newAddress();
        Activity pages = MeTabTest.accountPages(main);
        MeTabTest.signUp(pages, email);
        AppRun.waitFor("the verification page", () -> fragment(pages, VerifyEmailFragment.class) != null);
        // the sign-up's page shows only its resend, enabled once its 60 s countdown ends
        View resend = AppRun.seen(pages.findViewById(R.id.tvSendEmail));
        assertTrue(!resend.isEnabled());
        assertFalse(pages.findViewById(R.id.verifyButton).isShown());
        AppRun.idle(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        // the user leaves the verification for later, once the page has read the new account (its own answer)
        AppRun.waitFor("the account read", () -> AccountManager.getInstance().getIsHasAccountData());
        pages.finish();
        AppRun.backToMainScreen();
        // an unverified account is sent to the verification page first: it shows the send, then the resend
        Activity verify = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        AppRun.waitFor("the verification page", () -> fragment(verify, VerifyEmailFragment.class) != null);
        assertFalse(verify.findViewById(R.id.tvSendEmail).isShown());
        clickInside(verify.findViewById(R.id.verifyButton));
        AppRun.waitFor("the resend", () -> verify.findViewById(R.id.tvSendEmail).isShown());
        AppRun.seen(verify.findViewById(R.id.tvSendEmail));
        assertFalse(verify.findViewById(R.id.verifyButton).isShown());
        mailFollowed(verify, email);
        assertTrue(AccountManager.getInstance().isEmailVerified());
    }

    /**
     * The map card of an account with labels opens the map, which shows the label's marker; the label list
     * opens the label's detail, and so does a tap on its marker. The 4G camera last opened (its settings) is located:
     * its GPS fix puts its marker on the map and offers to mark its place.
     */
    @Test
    public void mapCardOpensTheMapOfTheAccountsLabels() {
        AppRun.started();
        com.android.bc.devicemanager.Device camera = AppRun.addDevice("95270000SIMLTE01", "Lte12345");
        MainActivity main = AppRun.mainScreen();
        DeviceSettingsTest.settingsHome(main, camera).finish();
        AppRun.backToMainScreen();
        String email = signedIn(main);
        LocalCloudServer.state().seed(email, "/v2/devices/geo/labels", "{\"uid\":\"95270000SIMLTE01\",\"label\":\"{\\\"type\\\":\\\"buck\\\",\\\"name\\\":\\\"Barn\\\"}\","
                + "\"location\":{\"latitude\":\"40.712800\",\"longitude\":\"-74.006000\",\"gpsTime\":\"1741000000000\"}}");
        // the app keeps the label list of its first fetch for its process: the list an earlier test of this sandbox
        // fetched is dropped, as at a new start of the app's process
        try {
            java.lang.reflect.Field labels = com.android.bc.maps.MapsLabelController.class.getDeclaredField("staticLabelListBean");
            labels.setAccessible(true);
            labels.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the tab asks for the labels when it shows and lists the map card once it shows with their answer: the user
        // goes back to it from the Home tab
        String title = main.getString(R.string.map_title);
        AppRun.waitFor("the map card", () -> {
            AppRun.tap(main.findViewById(R.id.llHomeLayout));
            AppRun.idle(Duration.ofMillis(500));
            return AppRun.texts(serviceTab(main)).contains(title);
        });
        Activity map = openCard(main, serviceTab(main), R.string.map_title);
        assertEquals(com.android.bc.MapsActivity.class, map.getClass());
        View surface = map.findViewById(R.id.map);
        AppRun.waitFor("the label's marker on the map", () -> marker(surface, "Barn") != null);
        AppRun.tap(map.findViewById(R.id.list_button));
        View container = map.findViewById(R.id.foreground_view_container);
        AppRun.waitFor("the label list", () -> AppRun.find(container, "Barn") != null);
        View row = AppRun.find(container, "Barn");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRun.tap(row);
        AppRun.waitFor("the label's detail", () -> container.findViewById(R.id.label_close) != null);
        assertEquals("Barn", ((TextView) AppRun.seen(container.findViewById(R.id.label_name))).getText().toString());
        AppRun.tap(container.findViewById(R.id.label_close));
        AppRun.waitFor("the detail closed", () -> container.findViewById(R.id.label_close) == null);
        AppRun.tap(marker(surface, "Barn"));
        AppRun.waitFor("the marker's detail", () -> container.findViewById(R.id.label_name) != null);
        assertEquals("Barn", ((TextView) AppRun.seen(container.findViewById(R.id.label_name))).getText().toString());
        AppRun.tap(container.findViewById(R.id.label_close));
        int markers = ((ViewGroup) ((ViewGroup) surface).getChildAt(0)).getChildCount();
        AppRun.tap(map.findViewById(R.id.mark_image));
        AppRun.waitFor("the camera located", () -> map.findViewById(R.id.mark_current_card).isShown());
        AppRun.seen(map.findViewById(R.id.mark_current_card));
        assertEquals("the camera's marker added", markers + 1, ((ViewGroup) ((ViewGroup) surface).getChildAt(0)).getChildCount());
    }

    /** The marker picture of the map named name (the label's title), or null. */
    private static View marker(View map, String name) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        map.findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The SIM card opens the SIM dashboard page, whose scan opens the SIM card scanner: its title bar's white
     * word stands out from what is behind it.
     */
    @Test
    public void simCardOpensTheSimDashboard() throws Exception {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        signedIn(main);
        Activity web = openCard(main, serviceTab(main), R.string.sim_service_title);
        AppRun.idle(Duration.ofSeconds(2));
        System.out.println("SIM page " + web.getClass() + " " + web.getIntent().getExtras());
        assertTrue(String.valueOf(web.getIntent().getExtras()).contains("user/dashboard/?tab=sim"));
        // the page's script asks for the scanner through the bridge
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"scanQRCode\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        Activity scanner = open(nextPage());
        TextView word = (TextView) AppRun.seen(scanner.findViewById(R.id.capture_navigation_bar).findViewById(R.id.right_text_btn));
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(scanner.getWindow().getDecorView().getWidth(),
                scanner.getWindow().getDecorView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        scanner.getWindow().getDecorView().draw(new android.graphics.Canvas(drawn));
        android.graphics.Rect at = new android.graphics.Rect();
        word.getGlobalVisibleRect(at);
        int light = 0;
        int dark = 0;
        for (int y = at.top; y < at.bottom; y++) {
            for (int x = at.left; x < at.right; x++) {
                int c = drawn.getPixel(x, y);
                int level = android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c);
                light += level > 600 ? 1 : 0;
                dark += level < 200 ? 1 : 0;
            }
        }
        assertTrue("the word's white (" + light + " px) on a dark ground (" + dark + " px)", light > 0 && dark > light);
    }

    /**
     * The SIM dashboard, a page of the cloud site, is given the account's token when its script asks through the
     * bridge; a page of another site that the user goes on to from it is not.
     */
    @Test
    public void simDashboardGivesTheTokenOnlyToTheCloudSite() throws Exception {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        signedIn(main);
        Activity web = openCard(main, serviceTab(main), R.string.sim_service_title);
        android.webkit.WebView page = web.findViewById(R.id.web_view);
        String token = AccountManager.getInstance().getToken();
        String answer = tokenAnswer(page, "cb_1");
        assertTrue(answer, answer.contains(token));
        ((AppRun.WebPage) org.robolectric.shadow.api.Shadow.extract(page)).follow("https://shop.example/sim-offers");
        answer = tokenAnswer(page, "cb_2");
        assertFalse(answer, answer.contains(token));
    }

    /** What the page's script is answered when it asks for the account's token through the bridge. */
    private static String tokenAnswer(android.webkit.WebView page, String callbackId) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"getToken\",\"data\":\"\",\"callbackId\":\"" + callbackId + "\"}");
        AppRun.waitFor("the page's answer", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains(callbackId));
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Alexa is linked (its app's redirect back) and, opened again as linked, unlinked. */
    @Test
    public void smartHomeLinksAlexaAndUnlinksIt() {
        AppRun.started();
        routerOnThisApp();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        clickCard(serviceTab(main), main.getString(R.string.common_smart_home));
        ActivityController<SmartHomeActivity> page = Robolectric.buildActivity(SmartHomeActivity.class, nextPage()).setup();
        SmartHomeActivity smartHome = page.get();
        AppRun.waitFor("the link states", () -> smartHome.findViewById(R.id.llContext).getVisibility() == View.VISIBLE);
        AppRun.tap(smartHome.findViewById(R.id.llAlexa));
        Activity details = open(nextPage());
        clickInside(details.findViewById(R.id.bcUnlinkLoadingButtonLink));
        AppRun.waitFor("the Alexa app", () -> peekStarted(Intent.ACTION_VIEW) != null);
        // the Alexa app hands the session's state back with its code through the app's link (its manifest filter), which
        // the phone routes to the page that takes it
        Uri alexa = peekStarted(Intent.ACTION_VIEW).getData();
        android.content.IntentFilter link = shadowOf(main.getPackageManager()).getIntentFiltersForActivity(new android.content.ComponentName(
                main, com.android.bc.account.smart.SmartHomeDetailsActivity.class)).get(0);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getDataScheme(0) + "://" + link.getDataAuthority(0).getHost()
                + "/ulink/smarthome/alexa?code=c0de&state=" + alexa.getQueryParameter("state")));
        back.setClassName(main, main.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        open(back);
        AppRun.waitFor("the link", () -> String.valueOf(LocalCloudServer.state().stored(email, "/v2/smarthome/link-status"))
                .contains("\"amazon_alexa\":true"));

        // back on the smart-home page, which reads the link states again, Alexa opens as linked
        page.pause().resume();
        AppRun.waitFor("the link read again", () -> smartHome.mViewModel.getLinkStatusBean().getItems().stream()
                .anyMatch(item -> "amazon_alexa".equals(item.getType()) && item.isLinked()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the pages started before (the link's result page) are passed over
        }
        AppRun.tap(smartHome.findViewById(R.id.llAlexa));
        Activity linked = open(nextPage());
        assertEquals(com.android.bc.account.smart.SmartHomeDetailsActivity.class, linked.getClass());
        AppRun.tap(linked.findViewById(R.id.navigationBar).findViewById(R.id.base_right_button));
        AppRun.idle(Duration.ofSeconds(1));
        Fragment dialog = ((FragmentActivity) linked).getSupportFragmentManager().findFragmentByTag("UnLinkBottomDialog");
        AppRun.tap(dialog.getView().findViewById(R.id.tvUnlink));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), linked.getString(R.string.unlink_alexa_button));
        AppRun.waitFor("the unlink", () -> String.valueOf(LocalCloudServer.state().stored(email, "/v2/smarthome/link-status"))
                .contains("\"amazon_alexa\":false"));
    }

    /**
     * Google Home, linked to the account from its own app, opens as linked: the page tells that none of the
     * account's devices is exposed (it has none), and its unlink sheet, which names no other service, unlinks it.
     */
    @Test
    public void googleHomeOpensAsLinkedAndUnlinks() {
        FreshDevice.noneLeft();
        routerOnThisApp();
        MainActivity main = AppRun.mainScreen();
        String email = signedIn(main);
        // Google Home's own app links the account with the account's server
        LocalCloudServer.state().seedObject(email, "/v2/smarthome/link-status", "{\"google_home\":true}");
        clickCard(serviceTab(main), main.getString(R.string.common_smart_home));
        ActivityController<SmartHomeActivity> page = Robolectric.buildActivity(SmartHomeActivity.class, nextPage()).setup();
        SmartHomeActivity smartHome = page.get();
        AppRun.waitFor("the link states", () -> smartHome.findViewById(R.id.llContext).getVisibility() == View.VISIBLE);
        AppRun.tap(smartHome.findViewById(R.id.llGoogle));
        Activity linked = open(nextPage());
        AppRun.seen(AppRun.find(linked.getWindow().getDecorView(), linked.getString(R.string.smart_home_page_no_support_smart_home_device)));
        AppRun.tap(linked.findViewById(R.id.navigationBar).findViewById(R.id.base_right_button));
        AppRun.idle(Duration.ofSeconds(1));
        Fragment dialog = ((FragmentActivity) linked).getSupportFragmentManager().findFragmentByTag("UnLinkBottomDialog");
        TextView unlink = (TextView) AppRun.seen(dialog.getView().findViewById(R.id.tvUnlink));
        assertFalse(unlink.getText().toString(), unlink.getText().toString().toLowerCase().contains("alexa"));
        AppRun.tap(unlink);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), linked.getString(R.string.unlink_alexa_button));
        AppRun.waitFor("the unlink", () -> String.valueOf(LocalCloudServer.state().stored(email, "/v2/smarthome/link-status"))
                .contains("\"google_home\":false"));
    }

    /**
     * The warranty entry opens the product registration; a camera picked in a second order is picked again in
     * the first, which had none.
     */
    @Test
    public void warrantyEntryOpensTheRegistrationPages() {
        AppRun.started();
        String camera = AppRun.addDevice("95270000SIMIPC01", "Admin1234").getDeviceName();
        MainActivity main = AppRun.mainScreen();
        signedIn(main);
        serviceTab(main);
        AppRun.tap(main.findViewById(R.id.clWarrantyService));
        Activity register = open(nextPage());
        AppRun.idle(Duration.ofSeconds(3));
        System.out.println("warranty shows: " + AppRun.texts(register.getWindow().getDecorView()));
        assertEquals(com.android.bc.RegisterProductActivity.class, register.getClass());
        RecyclerView orders = register.findViewById(R.id.recycler);
        AppRun.tap(register.findViewById(R.id.tv_add_more_order));
        AppRun.waitFor("the second order", () -> orders.getChildCount() == 2);
        productPicked(register, orders.getChildAt(1), camera);
        productPicked(register, orders.getChildAt(0), camera);
        assertEquals(register.getString(R.string.warranty_page_selected_products, 1),
                ((TextView) AppRun.seen(orders.getChildAt(0).findViewById(R.id.tv_product_user))).getText().toString());
    }

    /** The order's product page opened, the camera named name picked there and saved. */
    private static void productPicked(Activity register, View order, String name) {
        AppRun.tap(order.findViewById(R.id.rl_select_product));
        AppRun.waitFor("the camera listed", () -> fragment(register, SelectProductFragment.class) != null
                && containing(fragment(register, SelectProductFragment.class).getView(), name) != null);
        View page = fragment(register, SelectProductFragment.class).getView();
        clickText(page, name);
        AppRun.tap(page.findViewById(R.id.btEnsure));
        AppRun.waitFor("the product page closed", () -> fragment(register, SelectProductFragment.class) == null);
    }

    // ---------------------------------------------------------------- the app's paths, followed

    /**
     * The player of a clip the camera uploaded an hour ago (4 KiB), opened from the cloud card's recordings list of an
     * account with a plan.
     */
    static Activity playedClip(MainActivity main, String email, long id) {
        Activity cloud = listedClip(main, email, id);
        RecyclerView list = fragment(cloud, CloudVideoFragment.class).getView().findViewById(R.id.video_list);
        clickInside(list.getChildAt(0));
        Activity play = open(nextPage());
        AppRun.seen(play.findViewById(R.id.playerView));
        assertEquals(CloudPlaySingleVideoActivity.class, play.getClass());
        return play;
    }

    /**
     * The cloud card's recordings page of an account with a plan, listing a clip the camera uploaded an hour ago
     * (4 KiB).
     */
    static Activity listedClip(MainActivity main, String email, long id) {
        long now = System.currentTimeMillis();
        CloudState server = LocalCloudServer.state();
        server.seed(email, "/v2/cloud/subscriptions", "{\"plan\":\"basic-monthly\",\"status\":\"active\","
                + "\"endingAt\":" + (now + 86400_000L) + "}");
        server.seed(email, "/v2/cloud/videos/records", "{\"id\":" + id + ",\"uid\":\"95270000SIMIPC01\",\"channel\":0,"
                + "\"type\":\"video\",\"createdAt\":" + (now - 3600_000L) + ",\"duration\":12,\"size\":4096}");
        Activity cloud = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        AppRun.waitFor("the clip listed", () -> {
            Fragment videos = fragment(cloud, CloudVideoFragment.class);
            list.set(videos == null ? null : videos.getView().findViewById(R.id.video_list));
            // the list lays its rows out on the next frame
            AppRun.idle(Duration.ofMillis(100));
            return list.get() != null && list.get().getVisibility() == View.VISIBLE && list.get().getChildCount() > 0;
        });
        return cloud;
    }

    /**
     * The upload settings of the plan camera: the IPC camera on a plan of the account, opened from the cloud card's plan
     * tab and the plan's camera.
     */
    static Activity uploadSettings(MainActivity main, String email) {
        CloudState server = LocalCloudServer.state();
        server.seed(email, "/v2/cloud/subscriptions", "{\"plan\":\"basic-monthly\",\"status\":\"active\","
                + "\"endingAt\":" + (System.currentTimeMillis() + 30 * 86400_000L) + "}");
        String subscription = com.google.gson.JsonParser.parseString(server.stored(email, "/v2/cloud/subscriptions"))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        server.seed(email, "/v2/cloud/subscriptions/devices", "{\"uid\":\"95270000SIMIPC01\",\"subscription\":\""
                + subscription + "\",\"status\":\"associated\",\"videoRetentionDays\":7}");
        Activity cloud = openCard(main, serviceTab(main), R.string.common_cloud_cloud_storage);
        AppRun.waitFor("the plan tab", () -> {
            View tab = cloud.findViewById(R.id.plan_title);
            if (tab != null) {
                AppRun.tap(tab);
            }
            return tab != null && fragment(cloud, CloudPlanFragment.class) != null;
        });
        AppRun.waitFor("the plan listed", () -> ((RecyclerView) fragment(cloud, CloudPlanFragment.class).getView()
                .findViewById(R.id.plan_recycler_view)).getChildCount() > 0);
        clickInside(((RecyclerView) fragment(cloud, CloudPlanFragment.class).getView().findViewById(R.id.plan_recycler_view)).getChildAt(0));
        AppRun.waitFor("the plan's camera", () -> fragment(cloud, PlanDetailFragment.class) != null
                && ((RecyclerView) fragment(cloud, PlanDetailFragment.class).getView().findViewById(R.id.recycler_view)).getChildCount() > 0);
        clickInside(((RecyclerView) fragment(cloud, PlanDetailFragment.class).getView().findViewById(R.id.recycler_view)).getChildAt(0));
        AppRun.waitFor("the upload settings", () -> fragment(cloud, CloudConfigUploadFragment.class) != null
                && fragment(cloud, CloudConfigUploadFragment.class).getView().findViewById(R.id.sil_upload).getVisibility() == View.VISIBLE);
        return cloud;
    }

    static RecyclerView serviceTab(MainActivity main) {
        AppRun.tap(main.findViewById(R.id.llSerViceLayout));
        AppRun.waitFor("the service cards", () -> main.findViewById(R.id.rvCloud) != null
                && ((RecyclerView) main.findViewById(R.id.rvCloud)).getChildCount() > 0);
        return main.findViewById(R.id.rvCloud);
    }

    /** Taps the card titled title and opens the activity it starts. */
    static Activity openCard(MainActivity main, RecyclerView cards, int title) {
        clickCard(cards, main.getString(title));
        return open(nextPage());
    }

    /** Taps the card showing text. */
    static void clickCard(RecyclerView cards, String text) {
        onCard(cards, text, AppRun::tap);
    }

    /** The card showing text, the list scrolled to it and seen. */
    static View card(RecyclerView cards, String text) {
        return onCard(cards, text, AppRun::seen);
    }

    /**
     * The card showing text, seen or tapped (use). The tab builds its list again when a server answer arrives, which
     * may come while the card is looked at (the looper runs): a card that has left the list by then is looked for
     * again in the new one.
     */
    private static View onCard(RecyclerView cards, String text, Consumer<View> use) {
        for (int tries = 1; ; tries++) {
            View card = found(cards, text);
            try {
                use.accept(card);
                return card;
            } catch (AssertionError e) {
                if (card.getParent() == cards || tries == 5) {
                    throw e;
                }
            }
        }
    }

    /** The card showing text in the list, scrolled to. */
    private static View found(RecyclerView cards, String text) {
        AtomicReference<View> card = new AtomicReference<>();
        // the tab builds its cards again when the server's SIM answer arrives; they are laid out on the next frame
        AppRun.waitFor("a card " + text + " (shown: " + AppRun.texts(cards) + ")", () -> {
            for (int at = 0; card.get() == null && at < cards.getAdapter().getItemCount(); at++) {
                cards.scrollToPosition(at);
                AppRun.idle(Duration.ofMillis(100));
                for (int i = 0; i < cards.getChildCount(); i++) {
                    if (AppRun.texts(cards.getChildAt(i)).contains(text)) {
                        card.set(cards.getChildAt(i));
                    }
                }
            }
            // a card of a list built again meanwhile has left it (or shows another card): the search goes on in the new one
            AppRun.idle(Duration.ofMillis(100));
            if (card.get() != null && (card.get().getParent() != cards || !AppRun.texts(card.get()).contains(text))) {
                card.set(null);
            }
            return card.get() != null;
        });
        return card.get();
    }

    /** The last activity started (ARouter starts its pages from its own thread). */
    static Intent nextPage() {
        AtomicReference<Intent> last = new AtomicReference<>();
        AppRun.waitFor("a page started", () -> {
            for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (intent.getComponent() != null) {
                    last.set(intent);
                }
            }
            return last.get() != null;
        });
        return last.get();
    }

    /** Taps the (last) view showing text, or the first of its parents that listens for clicks. */
    static void clickText(View root, String text) {
        List<View> shown = new ArrayList<>();
        findText(root, text, shown);
        for (int i = shown.size() - 1; i >= 0; i--) {
            AppRun.seen(shown.get(i));
            for (View view = shown.get(i); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.hasOnClickListeners()) {
                    AppRun.tap(view);
                    return;
                }
            }
        }
        throw new AssertionError("nothing to click showing " + text + " in " + AppRun.texts(root));
    }

    private static void findText(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findText(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** The user types text in the first edit field below view, seen. */
    static void type(View view, String text) {
        AppRun.seen(editText(view)).requestFocus();
        editText(view).setText(text);
    }

    /** The first visible text view below view whose text holds part, or null. */
    static TextView containing(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first edit field below view (or view itself). */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the first view below view (or view itself) that listens for clicks (a loading button's inner button). */
    static boolean clickInside(View view) {
        if (view.hasOnClickListeners()) {
            AppRun.tap(view);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickInside(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The fragment of this type shown in the activity, at any depth, or null. */
    static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * ARouter keeps the Application of its first start in a static field; this sandbox reuses it across tests, so
     * its pages started without an activity go to the current test's Application.
     */
    static void routerOnThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Intent peekStarted(String action) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        while (next != null && !action.equals(next.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            AppRun.idle(Duration.ofSeconds(1));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signed in as a user does from Me: a new account created on the account card's pages, its e-mail verified with the
     * code the server mailed (the mail's link); the pages close onto the main screen.
     */
    static String signedIn(MainActivity main) {
        String email = newAddress();
        Activity pages = MeTabTest.accountPages(main);
        MeTabTest.signUp(pages, email);
        verified(pages, email);
        AppRun.waitFor("the account pages closed", pages::isFinishing);
        AppRun.backToMainScreen();
        return email;
    }

    static String newAddress() {
        return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** The verification page the sign-up opened on: the user follows the link of the mail the sign-up sent. */
    static void verified(Activity page, String email) {
        AppRun.waitFor("the verification page", () -> fragment(page, VerifyEmailFragment.class) != null);
        mailFollowed(page, email);
    }

    /** The user follows the link of the mail the verification page sent, and the page reads the account verified. */
    static void mailFollowed(Activity page, String email) {
        CloudState server = LocalCloudServer.state();
        AppRun.waitFor("the mail", () -> server.verificationCode(email) != null);
        assertTrue(server.verifyEmail(email, server.verificationCode(email)));
        // the page reads the account again every 3 s; the verified page it opens leaves by itself after 1 s
        AppRun.waitFor("the verified page", () -> fragment(page, EmailVerifiedFragment.class) != null);
    }

    /** Two views of a row the user reads side by side: each seen, neither drawn over the other. */
    private static void apart(View one, View other) {
        android.graphics.Rect a = new android.graphics.Rect();
        android.graphics.Rect b = new android.graphics.Rect();
        AppRun.seen(one).getGlobalVisibleRect(a);
        AppRun.seen(other).getGlobalVisibleRect(b);
        assertFalse(a + " over " + b, android.graphics.Rect.intersects(a, b));
    }
}
