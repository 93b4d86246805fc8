package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.RemoteActivity;
import com.android.bc.component.ScheduleDayLineEdit;
import com.android.bc.component.ScheduleDayLineShow;
import com.android.bc.component.ScheduleLineMaskTipsView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.jna.BC_HDD;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.bean.timelapse.Timelapse;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapsePhotoPlayerActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskAlbumActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskDateListActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseTaskPhotoListActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.TimeLapseVideoPlayerActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseCreateActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseCustomTaskActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseDurationSettingActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseIntervalSettingActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseStartRecordTimeSettingActivity;
import com.android.bc.remoteConfig.timelapsenew.ui.cratetask.TimeLapseTemplateTaskActivity;
import com.android.bc.remoteConfig.timelapsenew.view.TimeLapseGuideImageLayout;
import com.android.bc.remoteConfig.setting.nvrSetting.NvrChannelSettingActivity;
import com.android.bc.remoteConfig.shelter.ShelterDialog;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.NewSwitch;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.deviceconfig.AddOrResetDeviceActivity;
import com.bralerex.init.ui.InitDeviceActivity;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.stub.server.LocalCloudServer;
import com.facebook.react.ReactRootView;
import com.lordabex.RemoteConfigActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Device settings: each page opened as the app opens it, from the settings icon of the
 * device's row on the main screen (RemoteActivity's settings home) and then its row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    /** Each test starts from the app's start with no device (an earlier test class may have left one in the SDK). */
    @Before
    public void noDevices() {
        AppRun.started();
        for (Device d : GlobalAppManager.getInstance().getNormalDeviceList()) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(d.getDeviceUUid());
        }
    }

    /**
     * The settings home of each kind of device loads and shows its rows (the camera's display, audio, alarm,
     * record, push, e-mail and FTP); the dual-lens camera's and the Duo floodlight's alarm row opens its page.
     */
    @Test
    public void settingsHomeOfEachDeviceLoads() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        Device duo = AppRun.addDevice("95270000SIMDUO01", "Duo12345");
        Device flood = floodlightSetUp();
        MainActivity main = AppRun.mainScreen();
        for (Device d : new Device[] {ipc, nvr, battery, doorbell, duo, flood}) {
            RemoteActivity home = settingsHome(main, d);
            View rows = home.findViewById(d == nvr ? R.id.load_success_layout : R.id.remote_setting_ipc_recycler_view);
            AppRun.waitFor(d.getDeviceName() + " showing its settings", () -> rows.getVisibility() == View.VISIBLE);
            AppRun.seen(rows);
            if (d == ipc) {
                for (int label : new int[] {R.string.display_page_title, R.string.common_audio, R.string.alarm_settings_alarm_title,
                        R.string.remote_config_page_storage_section_record_item_label, R.string.remote_config_page_ipc_push_label,
                        R.string.remote_config_page_notification_section_email_item_label, R.string.common_FTP}) {
                    row(home, home.getString(label));
                }
            }
            assertEquals("the delete button's word", home.getString(R.string.common_view_delete_button), ((TextView) shown(home, d == nvr ? R.id.delete_button : R.id.remote_config_ipc_delete_device_button)).getText().toString());
            if (d == duo || d == flood) {
                // its alarm row opens the alarm page
                tap(item(row(home, home.getString(R.string.alarm_settings_alarm_title))));
                row(home, home.getString(R.string.alarm_settings_non_detection_area_page_title));
            }
            home.finish();
        }
        // known from its profile on the server
        assertTrue("the battery camera is known as one", battery.isBatteryDevice());
        assertTrue(!ipc.isBatteryDevice() && doorbell.isDoorbellDevice());
    }

    /**
     * The Duo floodlight, new (no password yet), set up as the user does: '+' and its UID, its power-up page, the set-up
     * wizard's password and name, to its last page; the main screen's list shows it.
     */
    private static Device floodlightSetUp() {
        Activity setup = AppRun.typedPage("95270000SIMDFL01", AddOrResetDeviceActivity.class);
        tap(((ViewGroup) shown(setup, R.id.bcBtn)).getChildAt(0));
        Activity wizard = AppRun.startedPage(setup, InitDeviceActivity.class);
        ((CustomEditText) shown(wizard, R.id.etPassword)).setText("Flood1234");
        ((CustomEditText) shown(wizard, R.id.etConfirmPassword)).setText("Flood1234");
        tap(((ViewGroup) near(shown(wizard, R.id.etConfirmPassword), R.id.btNext)).getChildAt(0));
        CustomEditText name = (CustomEditText) shown(wizard, R.id.etDeviceName);
        name.setText("Driveway Floodlight");
        tap(((ViewGroup) near(name, R.id.btNext)).getChildAt(0));
        shown(wizard, R.id.initFinishScreen);
        Device flood = DeviceManager.getInstance().getDeviceByUID("95270000SIMDFL01");
        AppRun.listShows(flood.getDeviceName());
        AppRun.closePages();
        return flood;
    }

    /** Rename the device; a name with a character the page refuses is not sent and says why. */
    @Test
    public void renameTheDevice() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        row(home, home.getString(R.string.common_UID));
        tap(shown(home, R.id.remote_config_device_name_layout));
        CustomEditText name = (CustomEditText) shown(home, R.id.edit_device_name_text);
        name.setText("Garden_Cam");
        tap(shown(home, R.id.right_text_btn));
        TextView error = (TextView) shown(name, R.id.error_text);
        assertEquals(home.getString(R.string.common_not_support_character), error.getText().toString());
        name.setText("Garden Cam 2");
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the new name", () -> "Garden Cam 2".equals(ipc.getDeviceName()));
        home.finish();
        // shown again when the pages are opened anew from the main screen's list
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(again, R.id.remote_setting_top_card));
        row(again, "Garden Cam 2");
        // its network page shows the camera's address
        tap(item(row(again, again.getString(R.string.network_info_subtitle))));
        row(again, "127.0.0.11");
    }

    /** The 4G camera's device info offers its mobile info, not a cable's or Wi-Fi's network info; its page shows the SIM card. */
    @Test
    public void theFourGCamerasDeviceInfoShowsItsSimCard() {
        Device lte = AppRun.addDevice("95270000SIMLTE01", "Lte12345");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), lte);
        tap(shown(home, R.id.remote_setting_top_card));
        View mobile = row(home, home.getString(R.string.remote_config_device_info_page_mobile_info));
        assertNull(row(home.getWindow().getDecorView(), home.getString(R.string.network_info_subtitle)));
        tap(item(mobile));
        row(home, "89440123456789012345");
    }

    /**
     * A doorbell's installation row opens the guide of its kind: the Wi-Fi doorbell's wiring guide, the
     * battery doorbell's own. The wiring guide's first step offers Wi-Fi (picked) or a network cable: the cable picked,
     * its next step prepares the cable.
     */
    @Test
    public void eachDoorbellsInstallationRowOpensTheGuideOfItsKind() {
        ServiceTabTest.routerOnThisApp();
        Device wifi = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        Device battery = AppRun.addDevice("95270000SIMDBB02", "Side1234");
        MainActivity main = AppRun.mainScreen();
        for (Device d : new Device[] {wifi, battery}) {
            RemoteActivity home = settingsHome(main, d);
            tap(item(row(home, home.getString(R.string.common_installation_method_title))));
            Intent[] next = {null};
            AppRun.waitFor("the installation guide", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals((d == wifi ? com.android.bc.deviceconfig.doorbellDeviceConfig.InstallDoorbellActivity.class
                    : com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellInstallActivity.class).getName(), next[0].getComponent().getClassName());
            if (d == wifi) {
                Activity guide = Robolectric.buildActivity(com.android.bc.deviceconfig.doorbellDeviceConfig.InstallDoorbellActivity.class, next[0]).setup().get();
                tap(shown(guide, R.id.wiring_card));
                row(guide, guide.getString(R.string.bell_install_select_network_connection_title));
                shown(guide, R.id.first_option_image);
                tap(shown(guide, R.id.second_option_image));
                tap(shown(guide, R.id.next_step_button));
                row(guide, guide.getString(R.string.bell_install_prepare_title));
                guide.finish();
            }
            home.finish();
        }
    }

    /** The UID shared as a QR code from the device info page. */
    @Test
    public void shareTheUidAsQrCode() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        tap(item(row(home, home.getString(R.string.common_UID))));
        ImageView qr = (ImageView) shown(home, R.id.ivShareUid);
        AppRun.waitFor("the QR code", () -> qr.getDrawable() != null);
        row(home, ipc.getDeviceUid());
    }

    /**
     * The camera's device info offers its diagnostic log; its network page opens the advanced ports, each row
     * named by its service with the port the camera reports.
     */
    @Test
    public void advancedPortsShowTheirServicesAndPorts() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        row(home, home.getString(R.string.setting_diagnosis_info));
        tap(item(row(home, home.getString(R.string.network_info_subtitle))));
        tap(shown(home, R.id.item_advanced));
        int[] names = {R.string.STR_NETWORK_HTTP, R.string.STR_NETWORK_HTTPS, R.string.STR_NETWORK_RTSP, R.string.STR_NETWORK_RTMP, R.string.STR_NETWORK_ONVIF};
        String[] ports = {"80", "443", "554", "1935", "8000"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(ports[i], ((TextView) near(row(home, home.getString(names[i])), R.id.tvSubValue)).getText().toString());
        }
    }

    /**
     * The audio page of the camera opens from its row; its record-sound switch, named, turns the camera's
     * recorded sound off, read back off when the page opens again, then on.
     */
    @Test
    public void audioPageOpens() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String audio = home.getString(R.string.common_audio);
        tap(item(row(home, audio)));
        assertNotNull(shown(home, R.id.volumeAlarm));
        CardItemSwitchView record = (CardItemSwitchView) near(row(home, home.getString(R.string.audio_page_record_audio)), R.id.item_record_audio);
        AppRun.waitFor("the sound recorded", record::isSelected);
        tap(switchOf(record));
        AppRun.waitFor("no sound on the camera", () -> !record.isSelected() && !ipc.getChannelAtIndexUnsorted(0).getDBInfo().getIsEncodeAudio());
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, audio)));
        CardItemSwitchView read = (CardItemSwitchView) shown(again, R.id.item_record_audio);
        // the switch listens once the page has read the camera
        AppRun.waitFor("the camera read", () -> java.util.stream.IntStream.range(0, read.getChildCount())
                .anyMatch(i -> read.getChildAt(i) instanceof ImageView && read.getChildAt(i).hasOnClickListeners()));
        assertFalse("read back off", read.isSelected());
        tap(switchOf(read));
        AppRun.waitFor("sound on again", () -> read.isSelected() && ipc.getChannelAtIndexUnsorted(0).getDBInfo().getIsEncodeAudio());
    }

    /**
     * The clear stream's page names its rows beside the camera's values (resolution, frame rate 25, bitrate);
     * a frame rate of 20 picked there is saved on the camera, and the page opened again reads it back.
     */
    @Test
    public void clearStreamFrameRateSaved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = clearStreamPage(ipc);
        row(home, home.getString(R.string.common_Resolution));
        row(home, home.getString(R.string.quality_page_bitrate_label));
        String fps = home.getString(R.string.quality_page_frame_rate_label);
        View rate = near(row(home, fps), R.id.item_fps);
        assertNotNull("the camera's 25 fps", row(rate, "25"));
        tap(rate);
        tap(takingTaps(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20")));
        AppRun.waitFor("20 picked", () -> row(rate, "20") != null);
        tap(shown(shown(home, R.id.quality_detail_navigationbar), R.id.right_text_btn));
        AppRun.waitFor("the camera's answer", () -> shown(home.getWindow().getDecorView(), R.id.item_fps) == null);
        home.finish();
        RemoteActivity again = clearStreamPage(ipc);
        AppRun.seen(row(near(row(again, fps), R.id.item_fps), "20"));
    }

    /** The clear stream's page of the camera: display, its stream row, the clear stream's card. */
    private static RemoteActivity clearStreamPage(Device ipc) {
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(home, home.getString(R.string.display_page_title))));
        tap(near(row(home, home.getString(R.string.STR_CAMERA_STATUS_TAB_STREAM)), R.id.ll_item_sub));
        tap(shown(home, R.id.quality_clean_card));
        return home;
    }

    /**
     * The time-lapse page lists the camera's task of the card, with the cover picture of its first day; only
     * the finished task's part shows, not the "no task" part nor the task being made.
     */
    @Test
    public void timeLapseTaskListed() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        TimeLapseActivity page = timeLapsePage(ipc).get();
        TextView start = (TextView) shown(page, R.id.historyTaskTvStart);
        AppRun.waitFor("the task's start", () -> start.getText().length() > 0);
        AppRun.seen(start);
        View root = page.getWindow().getDecorView();
        assertNull("the \"no task\" part's button", shown(root, R.id.noTaskBtnUse));
        assertNull("the task being made's finish button", shown(root, R.id.generatingTaskBtnStart));
        TimelapseTask task = ipc.getChannelAtIndexUnsorted(0).getTimelapse().getTask("1740808800");
        assertEquals(2, task.getCalendars().size());
        AppRun.waitFor("its first picture downloaded", () -> new File(task.getThumbnailImagePath()).exists());
    }

    /**
     * The create card under the camera's finished task offers the scenes; moving clouds started at once is
     * shown being made under its scene's name with its merged video's cover; ended, it keeps that name, and its
     * video's page deletes it from the card.
     */
    @Test
    public void timeLapseSceneTaskStartedAndEnded() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        ActivityController<TimeLapseActivity> controller = timeLapsePage(ipc);
        TimeLapseActivity page = controller.get();
        String clouds = page.getString(R.string.timelapse_cloud_moving_scene);
        tap(shown(page, R.id.historyTaskCreateTimeLapseTask));
        Activity scenes = opened(page, TimeLapseCreateActivity.class).get();
        tap(item(row(scenes, clouds)));
        Activity scene = opened(scenes, TimeLapseTemplateTaskActivity.class).get();
        noPlaceholderLeft(scene);
        // the scene's page reads its back arrow and title, its picture, then its start button
        View name = shown(scene, R.id.tv_title);
        assertEquals(clouds, ((TextView) name).getText().toString());
        ImageView snap = scene.findViewById(R.id.im_snap);
        AppRun.waitFor("the scene's picture", () -> snap.getDrawable() != null);
        View start = shown(scene, R.id.btn_start);
        assertTrue("the back arrow, title, picture and start button in this order",
                shown(scene, R.id.im_back).getBottom() <= name.getTop() && name.getBottom() <= AppRun.seen(snap).getTop()
                && snap.getBottom() <= start.getTop());
        tap(start);
        backOnTheTimeLapsePage(controller, scene);
        TextView title = (TextView) shown(page, R.id.generatingTaskTvTitle);
        assertEquals(clouds, title.getText().toString());
        noPlaceholderLeft(page);
        Timelapse timelapse = ipc.getChannelAtIndexUnsorted(0).getTimelapse();
        String id = timelapse.getTimelapseConfig().task.cIdentify();
        AppRun.waitFor("its merged video's cover", () -> timelapse.getTask(id) != null
                && new File(timelapse.getTask(id).getThumbnailImagePath()).exists());
        endAndDelete(controller, ipc);
    }

    /**
     * The scenes' customize page makes a task of its own: the interval's wheel turned a step on, the start
     * page (its month arrows and time wheels in the window) left as it is, no time limit; started, the camera holds
     * the task so set.
     */
    @Test
    public void timeLapseCustomTaskStarted() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        ActivityController<TimeLapseActivity> controller = timeLapsePage(ipc);
        TimeLapseActivity page = controller.get();
        tap(shown(page, R.id.historyTaskCreateTimeLapseTask));
        Activity scenes = opened(page, TimeLapseCreateActivity.class).get();
        tap(item(row(scenes, page.getString(R.string.common_customize))));
        ActivityController<TimeLapseCustomTaskActivity> custom = opened(scenes, TimeLapseCustomTaskActivity.class);
        Activity task = custom.get();
        tap(item(row(task, page.getString(R.string.common_Interval))));
        Activity interval = opened(task, TimeLapseIntervalSettingActivity.class).get();
        noPlaceholderLeft(interval);
        View wheel = shown(interval, R.id.wh_sec);
        drag(wheel, -wheel.getHeight() / 5f);
        tap(shown(interval, R.id.base_left_button));
        custom.pause().resume();
        tap(item(row(task, page.getString(R.string.timelapse_start_at))));
        Activity start = opened(task, TimeLapseStartRecordTimeSettingActivity.class).get();
        for (int id : new int[] {R.id.next_button, R.id.wh_hour, R.id.wh_minute}) {
            shown(start, id);
        }
        tap(shown(start, R.id.base_left_button));
        custom.pause().resume();
        tap(item(row(task, page.getString(R.string.common_Duration))));
        Activity duration = opened(task, TimeLapseDurationSettingActivity.class).get();
        tap(near(row(duration, page.getString(R.string.common_Duration)), R.id.im_toggle_limit));
        tap(shown(duration, R.id.base_left_button));
        custom.pause().resume();
        row(task, page.getString(R.string.timelapse_no_end_time));
        noPlaceholderLeft(task);
        tap(shown(task, R.id.right_text_btn));
        backOnTheTimeLapsePage(controller, task);
        AppRun.waitFor("the task being made", () -> shown(page.getWindow().getDecorView(), R.id.generatingTaskBtnStart) != null);
        com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN set = ipc.getChannelAtIndexUnsorted(0).getTimelapse().getTimelapseConfig();
        assertTrue("no end", set.neverEnd());
        assertEquals("a step on from 2 s", 3, set.iInterval());
        endAndDelete(controller, ipc);
    }

    /**
     * A custom task of 30 days (the duration page's wheels turned from 1 hour to days, then to 30) whose start is
     * moved on the start page to the 15th of next month (its month arrow, then the day); started, the camera's task ends
     * 30 days after its start.
     */
    @Test
    public void timeLapseCustomTaskOfAMonthStartedLater() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        ActivityController<TimeLapseActivity> controller = timeLapsePage(ipc);
        TimeLapseActivity page = controller.get();
        tap(shown(page, R.id.historyTaskCreateTimeLapseTask));
        Activity scenes = opened(page, TimeLapseCreateActivity.class).get();
        tap(item(row(scenes, page.getString(R.string.common_customize))));
        ActivityController<TimeLapseCustomTaskActivity> custom = opened(scenes, TimeLapseCustomTaskActivity.class);
        Activity task = custom.get();
        tap(item(row(task, page.getString(R.string.common_Duration))));
        Activity duration = opened(task, TimeLapseDurationSettingActivity.class).get();
        View unit = shown(duration, R.id.wh_unit);
        drag(unit, unit.getHeight() / 5f);
        View number = shown(duration, R.id.wh_number);
        drag(number, -29 * number.getHeight() / 5f);
        tap(shown(duration, R.id.base_left_button));
        custom.pause().resume();
        tap(item(row(task, page.getString(R.string.timelapse_start_at))));
        Activity start = opened(task, TimeLapseStartRecordTimeSettingActivity.class).get();
        tap(shown(start, R.id.next_button));
        // the next month slides in as the phone draws the page
        AppRun.drawn(start.getWindow().getDecorView());
        AppRun.touch(ServiceTabTest.dayOfMonth(start.getWindow().getDecorView(), 15));
        tap(shown(start, R.id.base_left_button));
        custom.pause().resume();
        tap(shown(task, R.id.right_text_btn));
        backOnTheTimeLapsePage(controller, task);
        AppRun.waitFor("the task being made", () -> shown(page.getWindow().getDecorView(), R.id.generatingTaskBtnStart) != null);
        com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN set = ipc.getChannelAtIndexUnsorted(0).getTimelapse().getTimelapseConfig();
        assertEquals("starts on the 15th", 15, set.startTime.getCalendar().get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals("ends 30 days after its start", 30 * 24 * 3600L, set.getDuration());
        endAndDelete(controller, ipc);
    }

    /**
     * The time-lapse page's album lists the camera's task; its card opens its days (each row showing the day's
     * photos), a day its photos (each a picture of the card), a photo its player, which saves it to the phone.
     */
    @Test
    public void timeLapseAlbumBrowsed() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        TimeLapseActivity page = timeLapsePage(ipc).get();
        TextView start = (TextView) shown(page, R.id.historyTaskTvStart);
        AppRun.waitFor("the task's start", () -> start.getText().length() > 0);
        tap(shown(page, R.id.base_right_button));
        Activity album = opened(page, TimeLapseTaskAlbumActivity.class).get();
        tap(near(row(album, page.getString(R.string.common_customize)), R.id.time_lapse_album_item_card_view));
        Activity days = opened(album, TimeLapseTaskDateListActivity.class).get();
        java.util.Calendar first = new java.util.GregorianCalendar(2025, java.util.Calendar.MARCH, 1);
        String day = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(first.getTime());
        // the task's two days are searched, and the first day's row shows its first photo
        ViewGroup cell = (ViewGroup) near(AppRun.loaded(row(days, day)), R.id.imageView1);
        AppRun.waitFor("the day's first photo", () -> ((ImageView) cell.getChildAt(0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tap(near(AppRun.loaded(row(days, day)), R.id.time_lapse_photo_album_card_item));
        Activity photos = opened(days, TimeLapseTaskPhotoListActivity.class).get();
        RecyclerView list = photos.findViewById(R.id.time_lapse_photo_album_recycler_view);
        AppRun.waitFor("the day's photos", () -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        Activity player = opened(photos, TimeLapsePhotoPlayerActivity.class).get();
        // its photo fills the page below the status bar, its bar over it
        View photo = shown(player, R.id.picture_viewer_photo_view);
        View screen = player.findViewById(R.id.fl_container);
        assertEquals("the photo's height", screen.getHeight() - screen.getPaddingTop(), photo.getHeight());
        tap(shown(player, R.id.download_button));
        AppRun.waitFor("the photo saved", () -> ShadowToast.getLatestToast() != null
                && AppRun.texts(ShadowToast.getLatestToast().getView()).contains(page.getString(R.string.timelapse_video_saved_phone_success)));
    }

    /**
     * The task being made ended from the time-lapse page (it then reads the name it was made under), and its video's
     * page, opened from the page's cover, deletes it from the card.
     */
    private static void endAndDelete(ActivityController<TimeLapseActivity> controller, Device ipc) {
        TimeLapseActivity page = controller.get();
        String name = ((TextView) shown(page, R.id.generatingTaskTvTitle)).getText().toString();
        tap(shown(page, R.id.generatingTaskBtnStart));
        dialogButton(R.id.sure_button);
        TextView ended = (TextView) shown(page, R.id.historyTaskTvTitle);
        AppRun.waitFor("the ended task under its name", () -> name.contentEquals(ended.getText()));
        Timelapse timelapse = ipc.getChannelAtIndexUnsorted(0).getTimelapse();
        String id = timelapse.getTimelapseConfig().task.cIdentify();
        tap(((TimeLapseGuideImageLayout) shown(page, R.id.flCover)).getMViewTextView());
        Activity video = opened(page, TimeLapseVideoPlayerActivity.class).get();
        tap(shown(video, R.id.albumViewerDeleteButton));
        dialogButton(R.id.sure_button);
        AppRun.waitFor("the task deleted", () -> timelapse.getTask(id) == null);
    }

    /**
     * The time-lapse page, which the task's page from returns to once the camera took the task (past the notice of a
     * task that runs into the camera's day/night switch).
     */
    private static void backOnTheTimeLapsePage(ActivityController<TimeLapseActivity> controller, Activity from) {
        AppRun.waitFor("the camera's answer", () -> shadowOf(from).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        if (shadowOf(from).peekNextStartedActivity() == null) {
            dialogButton(R.id.sure_button);
        }
        controller.newIntent(AppRun.nextPage(from));
    }

    /** The page from started (taken from its starts), set up, as its controller. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> page) {
        Intent next = AppRun.nextPage(from);
        assertEquals(page.getName(), next.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        ActivityController<T> opened = Robolectric.buildActivity(page, next).setup();
        AppRun.idle(Duration.ofSeconds(1));
        return opened;
    }

    /** The page's words have no placeholder left unfilled. */
    private static void noPlaceholderLeft(Activity page) {
        List<String> texts = AppRun.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("%")));
    }

    /** The time-lapse page of the camera, opened from its row in the settings. */
    private static ActivityController<TimeLapseActivity> timeLapsePage(Device ipc) {
        // the app's picture downloads and file searches run one at a time from queues kept for its process, each
        // taken off when its answer comes; the sandbox drops the answers still on their way when a test ends, which
        // would leave an earlier test's download or search at the head of its queue and the others behind it for
        // good: dropped, as at a new start of the app's process
        try {
            for (java.lang.reflect.Field queue : new java.lang.reflect.Field[] {
                    com.android.bc.remoteConfig.timelapsenew.TimeLapseImageDownLoadManager.class.getDeclaredField("mImageListQueue"),
                    com.android.bc.remoteConfig.timelapsenew.TimeLapseSearchFileManager.class.getDeclaredField("mSearchOnceFileListQueue")}) {
                queue.setAccessible(true);
                ((java.util.Collection<?>) queue.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(home, home.getString(R.string.timelapse_name))));
        return opened(home, TimeLapseActivity.class);
    }

    /** The date and time page opens from the advanced page and shows the camera's time zone. */
    @Test
    public void dateAndTimeOpens() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(home, home.getString(R.string.remote_config_page_advanced_label))));
        tap(item(row(home, home.getString(R.string.remote_config_page_system_section_date_and_time_item_label))));
        TextView zone = (TextView) shown(home, R.id.general_timezone_item);
        AppRun.waitFor("the camera's time zone", () -> zone.getText().length() > 0);
        AppRun.seen(zone);
    }

    /** The SD card formatted from the storage page of the device info: the card comes back empty. */
    @Test
    public void formatTheSdCard() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        tap(item(row(home, home.getString(R.string.common_view_storage))));
        BC_HDD card = ipc.getHddInfo(0);
        assertTrue("a card in use before", card.ullRemainSize < card.ullCapacity);
        tap(shown(home, R.id.format_btn));
        dialogButton(R.id.sure_button);
        AppRun.waitFor("the empty card read back", () -> ipc.getHddInfo(0).ullRemainSize == ipc.getHddInfo(0).ullCapacity);
    }

    /**
     * The battery camera's PIR sensor turned on from its page; its sensitivity dragged on its page and its
     * trigger interval picked in its list; all three read back when the page opens again.
     */
    @Test
    public void pirSensorTurnedOn() {
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), battery);
        String pir = home.getString(R.string.remote_config_page_alarm_section_rf_settings_item_label);
        String sensitivity = String.format(home.getString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high), "80");
        String minute = com.android.bc.util.Utility.secondToTrueTimeLimit(home, 60);
        tap(item(row(home, pir)));
        RemoteToggleView toggle = (RemoteToggleView) shown(home, R.id.enable_rf_item);
        assertFalse(toggle.getIsToggleOn());
        tap(shown(toggle, R.id.im_remote_toggle));
        tap(shown(home, R.id.sensitivity_value_item));
        // the bar's 79 reads 80 (the camera's value 21: the bar runs the other way)
        drag((com.android.bc.component.BCSeekBar) shown(home, R.id.seek_bar), 79);
        home.onBackPressed();
        AppRun.idle(Duration.ofSeconds(1));
        tap(shown(home, R.id.interval_value_item));
        tap(item(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), minute)));
        AppRun.waitFor("the interval set", () -> row(shown(home, R.id.interval_value_item), minute) != null);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), battery);
        tap(item(row(again, pir)));
        AppRun.waitFor("PIR read back on", () -> ((RemoteToggleView) shown(again, R.id.enable_rf_item)).getIsToggleOn());
        AppRun.waitFor("the sensitivity and interval read back", () -> row(shown(again, R.id.sensitivity_value_item), sensitivity) != null
                && row(shown(again, R.id.interval_value_item), minute) != null);
        AppRun.seen(row(shown(again, R.id.sensitivity_value_item), sensitivity));
        AppRun.seen(row(shown(again, R.id.interval_value_item), minute));
    }

    /**
     * Privacy mode turned on from its page; the settings home opened again shows it on, its share row opens
     * the camera's share page (its UID), and its switch turns it off.
     */
    @Test
    public void privacyModeTurnedOnAndOff() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String privacy = home.getString(R.string.remote_confilg_privacy_mode_Pattern_display);
        tap(item(row(home, privacy)));
        CardItemSwitchView card = (CardItemSwitchView) shown(home, R.id.privacyModeCard);
        AppRun.seen(row(card, privacy));
        assertFalse(card.isSelected());
        tap(switchOf(card));
        AppRun.waitFor("the set's answer", () -> home.getString(R.string.remote_confilg_privacy_mode_set_successfully_toast).equals(ShadowToast.getTextOfLatestToast()));
        home.finish();
        // a sleeping camera's settings home offers only the switch that wakes it
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        boolean readBack = ipc.getChannelAtIndexUnsorted(0).getChannelBean().getSleepConfig().getSleepModeEnable();
        boolean shownOn = isOn(again, R.id.privacyRecyclerView, privacy);
        tap(item(row(again, again.getString(R.string.remote_config_page_non_ipc_share_label, again.getString(R.string.common_ipc)))));
        assertEquals(ipc.getDeviceUid(), ((TextView) shown(again, R.id.uid_text)).getText().toString());
        again.onBackPressed();
        tap(toggleOf(again, R.id.privacyRecyclerView, privacy));
        AppRun.waitFor("privacy mode off", () -> again.getString(R.string.remote_confilg_privacy_mode_turn_off_successfully_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("privacy mode read back on", readBack && shownOn);
    }

    /** An NVR channel renamed from the channel list; an empty name is refused first. */
    @Test
    public void renameAnNvrChannel() {
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
        tap(shown(home, R.id.channel_list_item));
        tap(near(row(home, nvr.getChannelAtIndexUnsorted(1).getChannelName()), R.id.channel_list_edit_name));
        CustomEditText name = (CustomEditText) shown(home, R.id.edt_camera_name);
        name.setText("");
        tap(shown(home, R.id.right_text_btn));
        AppRun.seen(row(name, home.getString(R.string.common_view_string_cannot_be_blank)));
        name.setText("Dock Door");
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the new channel name", () -> "Dock Door".equals(nvr.getChannelAtIndexUnsorted(1).getChannelName()));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), nvr);
        tap(shown(again, R.id.channel_list_item));
        row(again, "Dock Door");
    }

    /** An NVR channel renamed while the NVR is closed: the save opens it again first. */
    @Test
    public void renameAChannelOfAClosedNvr() {
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
        tap(shown(home, R.id.channel_list_item));
        tap(near(row(home, nvr.getChannelAtIndexUnsorted(1).getChannelName()), R.id.channel_list_edit_name));
        CustomEditText name = (CustomEditText) shown(home, R.id.edt_camera_name);
        nvr.closeDevice();
        name.setText("Dock Door");
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the new channel name", () -> "Dock Door".equals(nvr.getChannelAtIndexUnsorted(1).getChannelName()));
    }

    /**
     * On the NVR's channel list, the channels' eyes hide all but the last one shown, whose eye the list
     * refuses, and show them again; the first channel dragged by its handle below the second is listed after it when
     * the list opens again.
     */
    @Test
    public void nvrChannelsHiddenShownAndReordered() {
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
        tap(shown(home, R.id.channel_list_item));
        List<com.android.bc.devicemanager.Channel> channels = new java.util.ArrayList<>(nvr.getChannelListManualSorted());
        for (com.android.bc.devicemanager.Channel c : channels) {
            tap(near(row(home, c.getChannelName()), R.id.channel_list_eye_button));
        }
        AppRun.waitFor("the last channel shown kept", () -> home.getString(R.string.channel_list_display_at_least_one_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(false, false, false, true), channels.stream().map(c -> c.getIsChannelVisible()).collect(java.util.stream.Collectors.toList()));
        for (int i = 0; i < 3; i++) {
            tap(near(row(home, channels.get(i).getChannelName()), R.id.channel_list_eye_button));
        }
        assertTrue("all shown again", channels.stream().allMatch(c -> c.getIsChannelVisible()));
        View first = item(row(home, channels.get(0).getChannelName()));
        View second = item(row(home, channels.get(1).getChannelName()));
        drag(near(row(home, channels.get(0).getChannelName()), R.id.channel_list_adjust_button), second.getBottom() - first.getBottom() + 1);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), nvr);
        tap(shown(again, R.id.channel_list_item));
        List<String> names = AppRun.texts(shown(again, R.id.channel_list_recycler));
        assertTrue(names.toString(), names.indexOf(channels.get(1).getChannelName()) < names.indexOf(channels.get(0).getChannelName()));
    }

    /** A finger put on v, moved down by dy pixels (up where negative) and lifted, as the window hands it to the views. */
    static void drag(View v, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // moved in ten steps, then held still a moment before lifting (no fling)
        for (int i = 0; i <= 15; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 15 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 50L * i, action, x, y + dy * Math.min(i, 10) / 10, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            AppRun.idle(Duration.ofMillis(50));
        }
        AppRun.idle(Duration.ofSeconds(1));
    }

    /** Scheduled sleep turned on from the sleep settings, read back on when the page opens again, then off. */
    @Test
    public void sleepScheduleTurnedOn() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String sleep = home.getString(R.string.device_config_sleep_settings);
        tap(item(row(home, sleep)));
        CardItemSwitchView enable = (CardItemSwitchView) shown(home, R.id.itemEnable);
        assertFalse(enable.isSelected());
        tap(switchOf(enable));
        AppRun.waitFor("the set's answer", () -> ipc.getDeviceBean().getPowerSavingTask().getIsEnable());
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, sleep)));
        CardItemSwitchView read = (CardItemSwitchView) shown(again, R.id.itemEnable);
        AppRun.waitFor("sleep read back on", read::isSelected);
        tap(switchOf(read));
        AppRun.waitFor("sleep off", () -> !ipc.getDeviceBean().getPowerSavingTask().getIsEnable());
    }

    /**
     * A finger on the sleep page's schedule opens its editor, whose days read one row Sunday to Saturday;
     * Saturday and Sunday left alone read the weekend, and saved, the page reads them back when it opens again.
     */
    @Test
    public void sleepPeriodSaved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String sleep = home.getString(R.string.device_config_sleep_settings);
        String weekend = home.getString(R.string.common_schedule_page_repeat_dialog_weekend_label);
        tap(item(row(home, sleep)));
        AppRun.touch(shown(home, R.id.tvStartTime));
        Dialog edit = ShadowDialog.getLatestDialog();
        if (edit != null && edit.isShowing()) {
            dialogButton(R.id.sure_button);
        }
        View sunday = shown(home, R.id.tvSun);
        List<String> days = AppRun.texts((View) sunday.getParent());
        assertEquals(List.of(home.getString(R.string.common_week_sunday_abbr), home.getString(R.string.common_week_monday_abbr),
                home.getString(R.string.common_week_tuesday_abbr), home.getString(R.string.common_week_wednesday_abbr),
                home.getString(R.string.common_week_thursday_abbr), home.getString(R.string.common_week_friday_abbr),
                home.getString(R.string.common_week_saturday_abbr)), days);
        for (int day : new int[] {R.id.tvMon, R.id.tvTue, R.id.tvWed, R.id.tvThu, R.id.tvFri}) {
            tap(shown(home, day));
        }
        assertEquals(weekend, ((TextView) shown(home, R.id.tvDays)).getText().toString());
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the weekend saved", () -> ipc.getDeviceBean().getPowerSavingTask().convertToInfo().getDays().equals(java.util.Set.of(0, 6)));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, sleep)));
        TextView read = (TextView) shown(again, R.id.tvDays);
        AppRun.waitFor("the weekend read back", () -> weekend.contentEquals(read.getText()));
    }

    /** The doorbell's recorded sound turned off from its audio page (the encoder config), read back off, then on. */
    @Test
    public void doorbellRecordsWithoutSound() {
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), doorbell);
        String audio = home.getString(R.string.common_audio);
        tap(item(row(home, audio)));
        View record = shown(home, R.id.record_audio_layout);
        AppRun.waitFor("the sound recorded", record::isSelected);
        tap(record);
        AppRun.waitFor("no sound on the doorbell", () -> !doorbell.getChannelAtIndexUnsorted(0).getChannelBean().getEncInfo().getIsAudioOn(false));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), doorbell);
        tap(item(row(again, audio)));
        View read = shown(again, R.id.record_audio_layout);
        AppRun.waitFor("read back off", () -> !read.isSelected());
        tap(read);
        AppRun.waitFor("sound on again", () -> doorbell.getChannelAtIndexUnsorted(0).getChannelBean().getEncInfo().getIsAudioOn(false));
    }

    /**
     * The doorbell's messages page lists its replies; a voice message recorded there is kept by the doorbell
     * under its name, listed, renamed, and picked as the auto-reply, which the messages page then names.
     */
    @Test
    public void doorbellVoiceMessageRecordedRenamedAndAutoReplied() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), doorbell);
        tap(item(row(home, home.getString(R.string.common_audio))));
        tap(shown(home, R.id.audio_message_item));
        listed(home, "Please leave it at the door");
        listed(home, "Coming");
        // a message recorded (started, then finished), named and saved
        tap(shown(shown(home, R.id.navigation_bar), R.id.base_right_button));
        tap(row(home, home.getString(R.string.alarm_siren_custom_settings_page_tap_to_start_record)));
        // finished once the phone's recorder (on real time) has recorded some sound: the doorbell refuses an empty one
        File take = new File(com.android.bc.global.LocalFilesManager.getInstance().getTempFolder(), "doorbell_sound.pcm");
        AppRun.waitFor("sound recorded", () -> take.length() > 0);
        tap(row(home, home.getString(R.string.common_view_finish)));
        ((CustomEditText) shown(home, R.id.input_name)).setText("Back soon");
        View save = shown(home, R.id.right_text_btn);
        AppRun.waitFor("the sound taken by the doorbell", save::isEnabled);
        tap(save);
        View message = listed(home, "Back soon");
        // renamed from its menu
        tap(near(message, R.id.audition_more_button));
        View rename = null;
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(home.getWindowManager())).getViews()) {
            rename = window.findViewById(R.id.rename_layout) != null ? window.findViewById(R.id.rename_layout) : rename;
        }
        tap(rename);
        ((CustomEditText) shown(home, R.id.edit_name_layout)).setText("Away today");
        tap(shown(home, R.id.right_text_btn));
        listed(home, "Away today");
        // picked as the auto-reply: the messages page names it, as the doorbell reads it back
        tap(shown(home, R.id.auto_reply_card));
        tap(near(row(home, "Away today"), R.id.auto_reply_layout));
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the auto-reply read back", () -> {
            View reply = shown(home.getWindow().getDecorView(), R.id.auto_reply_message);
            return reply != null && "Away today".contentEquals(((TextView) reply).getText());
        });
        AppRun.seen(shown(home, R.id.auto_reply_message));
    }

    /** The view that takes the taps of a label: the label or the nearest row around it that listens. */
    private static View takingTaps(View label) {
        View at = label;
        while (!at.hasOnClickListeners()) {
            at = (View) at.getParent();
        }
        return at;
    }

    /** The messages page's row of this name, once the page lists it. */
    private static View listed(Activity page, String name) {
        View[] found = new View[1];
        AppRun.waitFor("the message " + name + " listed", () -> {
            View list = shown(page.getWindow().getDecorView(), R.id.remote_recycler);
            found[0] = list == null ? null : row(list, name);
            return found[0] != null;
        });
        return AppRun.seen(found[0]);
    }

    /**
     * A user added from the advanced page's user management, listed when the page opens again; his password
     * changed there (a confirmation that differs refused first), then the user deleted.
     */
    @Test
    public void addAUser() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String advanced = home.getString(R.string.remote_config_page_advanced_label);
        String users = home.getString(R.string.remote_config_page_account_section_user_manager_item_label);
        tap(item(row(home, advanced)));
        tap(item(row(home, users)));
        AppRun.loaded(row(home, "guest"));
        tap(item(row(home, home.getString(R.string.common_AddUser))));
        View name = shown(home, R.id.username_item);
        ((CustomEditText) name).setText("porter");
        ((CustomEditText) shown(home, R.id.input_password_edit)).setText("Porter123");
        ((CustomEditText) shown(home, R.id.confirm_password_edit)).setText("Porter123");
        tap(shown(home, R.id.right_text_btn));
        // the camera's answer closes the page: the name then reads in the list, not in its field
        AppRun.waitFor("the add page closed", () -> !name.isShown());
        row(home, "porter");
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, advanced)));
        tap(item(row(again, users)));
        tap(item(row(again, "porter")));
        // a new password for porter: a confirmation that differs refused, then one that matches saved
        tap(shown(again, R.id.account_modify_change_password_bututon));
        ((CustomEditText) shown(again, R.id.input_password_edit)).setText("Porter456");
        CustomEditText confirm = (CustomEditText) shown(again, R.id.confirm_password_edit);
        confirm.setText("Porter789");
        tap(shown(again, R.id.right_text_btn));
        AppRun.seen(row(confirm, again.getString(R.string.common_password_not_match)));
        confirm.setText("Porter456");
        tap(shown(again, R.id.right_text_btn));
        AppRun.waitFor("the camera's answer", () -> again.getString(R.string.common_password_change_password_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // deleted: the list no longer shows porter
        tap(shown(again, R.id.account_modify_delete_button));
        dialogButton(R.id.sure_button);
        AppRun.waitFor("porter deleted", () -> row(again.getWindow().getDecorView(), "porter") == null && row(again.getWindow().getDecorView(), "guest") != null);
    }

    /**
     * The admin's own password changed from user management's Change password (a wrong old password and a
     * confirmation that differs refused first); the app logs in again with the new one it stored, and the camera takes
     * it from a new login (the camera's password set back at the end for the class's other tests).
     */
    @Test
    public void theAdminChangesHisPassword() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        Device[] camera = {ipc};
        try {
            RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
            tap(item(row(home, home.getString(R.string.remote_config_page_advanced_label))));
            tap(item(row(home, home.getString(R.string.remote_config_page_account_section_user_manager_item_label))));
            tap(shown(home, R.id.user_management_change_password_tv));
            CustomEditText old = (CustomEditText) shown(home, R.id.old_password_edit);
            CustomEditText confirm = (CustomEditText) shown(home, R.id.confirm_password_edit);
            old.setText("Admin4321");
            ((CustomEditText) shown(home, R.id.input_password_edit)).setText("Admin5678");
            confirm.setText("Admin5678");
            tap(shown(home, R.id.right_text_btn));
            AppRun.seen(row(old, home.getString(R.string.remote_config_modify_password_page_old_password_error)));
            old.setText("Admin1234");
            confirm.setText("Admin8765");
            tap(shown(home, R.id.right_text_btn));
            AppRun.seen(row(confirm, home.getString(R.string.common_password_not_match)));
            confirm.setText("Admin5678");
            tap(shown(home, R.id.right_text_btn));
            AppRun.waitFor("the camera's answer", () -> home.getString(R.string.common_password_change_password_succeed).equals(ShadowToast.getTextOfLatestToast()));
            // the app closes the camera and logs in again with the password it stored
            AppRun.waitFor("the login with the new password", () -> "Admin5678".equals(ipc.getPassword())
                    && ipc.getDeviceState() == com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED);
            home.finish();
            // the camera keeps it: added anew, its re-login page takes the new password
            camera[0] = AppRun.addDevice("95270000SIMIPC01", "Admin5678");
        } finally {
            int[] answer = {Integer.MIN_VALUE};
            camera[0].postAsync(() -> camera[0].remoteModifyDevicePassword("Admin1234"), 2124,
                    (com.bc.library.util.subscriptionCenter.ICallbackDelegate) (sender, code, bundle) -> answer[0] = code);
            AppRun.waitFor("the camera's password set back", () -> answer[0] != Integer.MIN_VALUE);
        }
    }

    /**
     * The siren turned on from its page (no loader left), read back on with its sound row when the page opens
     * again; a custom sound recorded there is kept by the camera as its siren.
     */
    @Test
    public void sirenTurnedOn() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String siren = home.getString(R.string.remote_config_page_notification_section_alarm_sound_item_label);
        tap(item(row(home, siren)));
        RemoteToggleView toggle = (RemoteToggleView) shown(home, R.id.enable_item_audio_alarm);
        assertFalse(toggle.getIsToggleOn());
        assertNull("no loader left", shown(home.getWindow().getDecorView(), R.id.load_view));
        tap(shown(toggle, R.id.im_remote_toggle));
        row(home, home.getString(R.string.alarm_sound_page_title));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, siren)));
        row(again, again.getString(R.string.alarm_sound_page_title));
        assertTrue("the siren read back on", ((RemoteToggleView) shown(again, R.id.enable_item_audio_alarm)).getIsToggleOn());
        assertNull("no loader left", shown(again.getWindow().getDecorView(), R.id.load_view));
        // its alarm sound recorded on the phone (started, then stopped), taken by the camera and applied: the
        // sound page reads it back as the custom sound in use, which it offers to change
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        tap(takingTaps(row(again, again.getString(R.string.alarm_sound_page_title))));
        tap(takingTaps(row(again, again.getString(R.string.alarm_siren_settings_page_custom_sound))));
        // stopped once the phone has recorded some sound: its recorder and the page's 5 s limit on a take run on real
        // time, which the test's idles do not follow (a loaded machine recorded nothing in them, and the camera refuses
        // an empty take; or passed the limit, and the tap meant to stop reset the page)
        View record = shown(again, R.id.im_record);
        AppRun.tap(record);
        File take = new File(com.android.bc.global.LocalFilesManager.getInstance().getTempFolder(), "custom_sound.pcm");
        AppRun.waitFor("sound recorded", () -> take.length() > 0);
        tap(record);
        tap(shown(again, R.id.loading_button_apply));
        row(again, again.getString(R.string.alarm_siren_settings_page_change_custom_sound));
    }

    /**
     * The camera's e-mail row shows its e-mail alerts off, as the camera reads; it opens the e-mail alerts'
     * page for this camera, React Native's RemoteConfig on its Email route (sender, recipients and the test mail are
     * that page's JS, which does not run here).
     */
    @Test
    public void emailRowOpensTheEmailPage() {
        ServiceTabTest.routerOnThisApp();
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        View email = row(home, home.getString(R.string.remote_config_page_notification_section_email_item_label));
        TextView state = (TextView) near(email, R.id.tv_sub_right);
        AppRun.waitFor("the e-mail alerts' state", () -> state.getText().length() > 0);
        assertEquals(home.getString(R.string.common_view_off_full), state.getText().toString());
        tap(item(email));
        Bundle props = reactPageProps("the e-mail page");
        assertTrue(props.getString("router"), props.getString("router").contains("Email"));
        assertTrue(props.getString("deviceInfo"), props.getString("deviceInfo").contains("\"uid\":\"95270000SIMIPC01\""));
        assertEquals(ipc.getDeviceHandle(), props.getInt("hDevice"));
    }

    /** The properties of the React Native settings page (RemoteConfigActivity) the app starts next, its page seen. */
    private static Bundle reactPageProps(String what) {
        Intent[] next = {null};
        AppRun.waitFor(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(RemoteConfigActivity.class.getName(), next[0].getComponent().getClassName());
        RemoteConfigActivity page = Robolectric.buildActivity(RemoteConfigActivity.class, next[0]).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        AppRun.seen(root);
        return root.getAppProperties();
    }

    /**
     * The camera's device info offers its diagnostic log (the camera exports its log file); the row opens the
     * log's page for this camera, React Native's RemoteConfig on its DeviceDiagnostic route (the export is that page's
     * JS, which does not run here).
     */
    @Test
    public void diagnosticLogRowOpensItsPage() {
        ServiceTabTest.routerOnThisApp();
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        tap(item(row(home, home.getString(R.string.setting_diagnosis_info))));
        Bundle props = reactPageProps("the log's page");
        assertTrue(props.getString("router"), props.getString("router").contains("DeviceDiagnostic"));
        assertTrue(props.getString("deviceInfo"), props.getString("deviceInfo").contains("\"uid\":\"95270000SIMIPC01\""));
    }

    /** Turning FTP on opens the server form; the server typed there is saved, FTP reads back on with it. */
    @Test
    public void ftpServerSavedAndTurnedOn() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String ftp = home.getString(R.string.common_FTP);
        tap(item(row(home, ftp)));
        tap(toggleOf(home, R.id.rcy_ftp_home, ftp));
        ((TextView) near(row(home, home.getString(R.string.common_server_address)), R.id.edit_text)).setText("127.0.0.1");
        ((TextView) near(row(home, home.getString(R.string.common_username_description)), R.id.edit_text)).setText("camera");
        ((TextView) near(row(home, home.getString(R.string.common_password_password_description)), R.id.edit_text)).setText("Upload12");
        tap(shown(home, R.id.right_text_btn));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, ftp)));
        assertTrue("FTP read back on", isOn(again, R.id.rcy_ftp_home, ftp));
        tap(item(row(again, again.getString(R.string.remoteConfig_ftp_title))));
        TextView server = (TextView) near(row(again, again.getString(R.string.common_server_address)), R.id.edit_text);
        assertEquals("127.0.0.1", server.getText().toString());
    }

    /**
     * The NVR's FTP, its main switch turned on, opens its server form, which takes a server, a login within the
     * NVR's limits and a port; its test reaches the server listening there and reports it a success.
     */
    @Test
    public void nvrFtpServerTested() throws Exception {
        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
            RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
            tap(shown(home, R.id.ftp_item));
            CardItemSwitchView main = (CardItemSwitchView) shown(home, R.id.main_switch_item);
            if (!main.isSelected()) {
                tap(main);
            }
            tap(shown(home, R.id.main_switch_setting_item));
            ((TextView) near(row(home, home.getString(R.string.common_server_address)), R.id.edit_text)).setText("127.0.0.1");
            ((TextView) near(row(home, home.getString(R.string.common_port)), R.id.edit_text)).setText(String.valueOf(server.getLocalPort()));
            TextView user = (TextView) near(row(home, home.getString(R.string.common_username_description)), R.id.edit_text);
            user.setText("camera");
            ((TextView) near(row(home, home.getString(R.string.common_password_password_description)), R.id.edit_text)).setText("Upload12");
            assertEquals("camera", user.getText().toString());
            tap(shown(home, R.id.test_button));
            AppRun.waitFor("the test's success", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_test_success) != null);
            AppRun.seen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_test_success));
        }
    }

    /** The NVR's settings home shows its four channels and a chosen channel's rows; the buzzer's main switch turned on, read back on. */
    @Test
    public void nvrChannelRowsAndMainSwitch() {
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
        assertEquals("the four channels side by side", 4, ((RecyclerView) shown(home, R.id.nvr_channel_recycler)).getChildCount());
        for (int i = 0; i < 4; i++) {
            row(home, nvr.getChannelAtIndexUnsorted(i).getChannelName());
        }
        tap(item(row(home, nvr.getChannelAtIndexUnsorted(2).getChannelName())));
        row(home, home.getString(R.string.display_page_title));
        assertNull("no channel loader left", shown(home.getWindow().getDecorView(), R.id.channel_loading_view));
        String buzzer = home.getString(R.string.remote_config_page_notification_section_alarm_sound_buzzer_item_label);
        tap(near(row(home, buzzer), R.id.buzzer_item));
        CardItemSwitchView main = (CardItemSwitchView) shown(home, R.id.main_switch_item);
        assertFalse(main.isSelected());
        tap(main);
        AppRun.waitFor("the buzzer's main switch on", main::isSelected);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), nvr);
        tap(near(row(again, buzzer), R.id.buzzer_item));
        AppRun.waitFor("the main switch read back on", () -> shown(again, R.id.main_switch_item).isSelected());
    }

    /**
     * The display page, opened after the audio page, lists the camera's picture settings below its live view
     * (a phone's screen height); the camera name moved to the bottom left there reads back when the page opens again.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void displayCameraNameMoved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String display = home.getString(R.string.display_page_title);
        String name = home.getString(R.string.common_cameraName);
        String bottomLeft = home.getString(R.string.osd_position_page_bottom_left);
        tap(item(row(home, home.getString(R.string.common_audio))));
        home.onBackPressed();
        tap(item(row(home, display)));
        TextView position = (TextView) near(row(home, name), R.id.remote_config_normal_item_description_tv);
        assertEquals(home.getString(R.string.common_hide_button), position.getText().toString());
        tap(near(row(home, name), R.id.ll_item_sub));
        tap(item(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bottomLeft)));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, display)));
        AppRun.waitFor("the position read back", () -> bottomLeft.contentEquals(
                ((TextView) near(row(again, name), R.id.remote_config_normal_item_description_tv)).getText()));
    }

    /**
     * The display page shows the camera's day and night mode (auto); black and white picked in its dialog reads
     * back when the page opens again, and its advanced page loads with the camera's factory picture settings.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void dayAndNightModeSet() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String display = home.getString(R.string.display_page_title);
        String dayNight = home.getString(R.string.display_advanced_page_day_and_night_item_label);
        String blackWhite = home.getString(R.string.display_advanced_page_day_and_night_item_black_and_white_label);
        tap(item(row(home, display)));
        assertEquals(home.getString(R.string.common_view_auto),
                ((TextView) near(row(home, dayNight), R.id.remote_config_normal_item_description_tv)).getText().toString());
        tap(near(row(home, dayNight), R.id.ll_item_sub));
        tap(near(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), blackWhite), R.id.remote_display_night_item));
        AppRun.waitFor("black and white shown", () -> blackWhite.contentEquals(
                ((TextView) near(row(home, dayNight), R.id.remote_config_normal_item_description_tv)).getText()));
        tap(near(row(home, home.getString(R.string.remote_config_page_advanced_label)), R.id.ll_item_sub));
        row(home, home.getString(R.string.display_advanced_sync_brightness_title));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(again, display)));
        AppRun.waitFor("black and white read back", () -> blackWhite.contentEquals(
                ((TextView) near(row(again, dayNight), R.id.remote_config_normal_item_description_tv)).getText()));
    }

    /**
     * Push turned on, the push page offers its test, which the camera sends to the phone; the push
     * schedule's detection-type row shows the types the camera pushes for (motion, person, vehicle) as icons in the
     * row, and opens their choice.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void pushTestSentAndScheduleDetectionTypesShown() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        String push = home.getString(R.string.remote_config_page_ipc_push_label);
        // the switch's picture is its state (an earlier test of the class may have left push on)
        java.util.function.BooleanSupplier on = () -> shadowOf(((ImageView) toggleOf(home, R.id.rcy_push_home, push)).getDrawable())
                .getCreatedFromResId() == R.drawable.switch_on;
        pushPage(home, false);
        if (!on.getAsBoolean()) {
            tap(toggleOf(home, R.id.rcy_push_home, push));
        }
        AppRun.waitFor("push on", on);
        tap(shown(home, R.id.right_text_btn));
        String sent = home.getString(R.string.push_test_send_success_tip);
        AppRun.waitFor("the push test sent", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent) != null);
        AppRun.seen(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent));
        tap(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.common_dialog_ok_button)));
        tap(item(row(home, home.getString(R.string.common_view_schedule))));
        View types = shown(home, R.id.clDetectionItem);
        AppRun.waitFor("the types' icons", () -> ((ViewGroup) types.findViewById(R.id.llDetection)).getChildCount() == 3);
        AppRun.seen(((ViewGroup) types.findViewById(R.id.llDetection)).getChildAt(0));
        tap(types);
        row(home, home.getString(R.string.common_ai_human_option));
        row(home, home.getString(R.string.common_ai_vehicle_option));
    }

    /**
     * On a camera whose push task reports the schedule's new version, push's Schedule row opens the v2
     * editor; Monday's 9:00 hour turned on there (past the first-open tips, tapped away) is saved and read back.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void pushScheduleV2Edited() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(toggleOf(pushPage(home, false), R.id.rcy_push_home, home.getString(R.string.remote_config_page_ipc_push_label)));
        tap(item(row(home, home.getString(R.string.common_view_schedule))));
        touch(AppRun.seen(shown(home, R.id.new_version_schedule_alarm_overview_view).findViewById(R.id.monday_line)), 0.5f, 0.5f);
        // the editor's first-open tips loop their animation until a finger lifts; Robolectric's vsync moves the clock a
        // frame on for each frame asked, so the looper would never idle while they play: its frames wait for the clock
        // meanwhile
        ShadowChoreographer.setPaused(true);
        ViewGroup screen = (ViewGroup) home.getWindow().getDecorView();
        AppRun.waitFor("the tips", () -> {
            AppRun.idle(Duration.ofMillis(100));
            return screen.getChildAt(screen.getChildCount() - 1) instanceof ScheduleLineMaskTipsView;
        });
        touch(AppRun.seen(screen.getChildAt(screen.getChildCount() - 1)), 0.5f, 0.5f);
        ShadowChoreographer.setPaused(false);
        AppRun.idle(Duration.ofSeconds(1));
        ScheduleDayLineEdit line = (ScheduleDayLineEdit) shown(home, R.id.day_line);
        touch(line, (line.HOUR_ZONE_MARGIN_LEFT + line.ONE_HOUR_WIDTH / 2) / line.getWidth(), 9.5f / 24);
        tap(shown(home, R.id.md_ll));
        tap(shown(home, R.id.base_left_button));
        tap(shown(home, R.id.right_text_btn));
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(pushPage(again, false), again.getString(R.string.common_view_schedule))));
        ScheduleDayLineShow monday = (ScheduleDayLineShow) AppRun.seen(shown(again, R.id.new_version_schedule_alarm_overview_view).findViewById(R.id.monday_line));
        AppRun.waitFor("Monday's 9:00 read back on", () -> monday.getHoursOfDayEnableList().get(9) != 0L);
    }

    /**
     * A camera's push turned on, off and on again with its push page's switch, each time read
     * back on the page opened anew: the wired camera's push is cancelled at the push server's UDP way, the battery
     * camera's and the NVR's (its push page's main switch) at its HTTP way.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void pushTurnedOnOffAndOnAgain() {
        Device wired = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        for (Device camera : new Device[] {wired, AppRun.addDevice("95270000SIMBAT01", "Batt1234"), nvr}) {
            boolean isNvr = camera == nvr;
            RemoteActivity page = pushPage(settingsHome(AppRun.mainScreen(), camera), isNvr);
            for (boolean on : new boolean[] {true, false, true}) {
                RemoteActivity turned = page;
                if (pushSwitch(turned, isNvr, !on)) {
                    tap(pushToggle(turned, isNvr));
                }
                AppRun.waitFor(camera.getDeviceName() + "'s push turned " + (on ? "on" : "off"), () -> pushSwitch(turned, isNvr, on));
                turned.finish();
                page = pushPage(settingsHome(AppRun.mainScreen(), camera), isNvr);
                assertTrue(camera.getDeviceName() + "'s push read back " + (on ? "on" : "off"), pushSwitch(page, isNvr, on));
            }
            page.finish();
        }
    }

    /** The push page's switch: the NVR's main switch, a camera's toggle row. */
    private static View pushToggle(RemoteActivity page, boolean nvr) {
        return nvr ? shown(page, R.id.main_switch_item)
                : toggleOf(page, R.id.rcy_push_home, page.getString(R.string.remote_config_page_ipc_push_label));
    }

    /** The push page's switch shows this state, and takes taps (no change under way). */
    private static boolean pushSwitch(RemoteActivity page, boolean nvr, boolean on) {
        View toggle = AppRun.seen(pushToggle(page, nvr));
        if (nvr) {
            return ((CardItemSwitchView) toggle).getLoadingImage().getVisibility() != View.VISIBLE && toggle.isSelected() == on;
        }
        return toggle.isEnabled() && (shadowOf(((ImageView) toggle).getDrawable()).getCreatedFromResId() == R.drawable.switch_on) == on;
    }

    /** A privacy mask drawn on the camera's live view (it takes up to 4) is saved; opened again, the page offers to clear it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void privacyMaskSaved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = maskPage(settingsHome(AppRun.mainScreen(), ipc));
        row(home, home.getString(R.string.remote_settings_privacy_mask_describe, 4));
        View live = shown(home, R.id.rect_v);
        long t = android.os.SystemClock.uptimeMillis();
        float[][] path = {{0.2f, 0.2f}, {0.4f, 0.4f}, {0.6f, 0.6f}, {0.6f, 0.6f}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 100 * i, actions[i], live.getWidth() * path[i][0], live.getHeight() * path[i][1], 0);
            live.dispatchTouchEvent(e);
            e.recycle();
        }
        tap(shown(home, R.id.right_text_btn));
        row(home, home.getString(R.string.common_privacyMask));
        home.finish();
        RemoteActivity again = maskPage(settingsHome(AppRun.mainScreen(), ipc));
        AppRun.waitFor("the stored mask offered to clear", () -> ShadowDialog.getLatestDialog() instanceof ShelterDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The PTZ camera's privacy mask page is the tracking masks' guide, whose start clears the fixed mask its
     * earlier firmware kept; a tracking mask drawn on the live view below the title bar is saved, listed by its name
     * and kept by the camera.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void trackingMaskSaved() {
        Device ptz = AppRun.addDevice("95270000SIMPTZ01", "Ptz12345");
        RemoteActivity home = maskPage(settingsHome(AppRun.mainScreen(), ptz));
        tap(shown(home, R.id.tvStartButton));
        AppRun.seen(shown(home, R.id.playerCell));
        View live = shown(home, R.id.editRectView);
        long t = android.os.SystemClock.uptimeMillis();
        float[][] path = {{0.3f, 0.3f}, {0.5f, 0.5f}, {0.7f, 0.7f}, {0.7f, 0.7f}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 100 * i, actions[i], live.getWidth() * path[i][0], live.getHeight() * path[i][1], 0);
            live.dispatchTouchEvent(e);
            e.recycle();
        }
        tap(shown(home, R.id.ivSaveMask));
        row(home, home.getString(R.string.common_not_named));
        com.android.bc.jna.BC_COVER_CFG kept = ptz.getChannelAtIndexUnsorted(0).getChannelBean().getCoverConfig().origin;
        assertEquals(1, kept.trackArea[0].enable);
        assertEquals("the fixed mask cleared", 0, kept.area[0].coverWidth);
    }

    /**
     * The PTZ camera's park position for privacy mode is created on its live view and saved; the position
     * page then shows the view the camera kept for it.
     */
    @Test
    public void parkPositionSaved() {
        Device ptz = AppRun.addDevice("95270000SIMPTZ01", "Ptz12345");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ptz);
        tap(item(row(home, home.getString(R.string.remote_confilg_privacy_mode_Pattern_display))));
        tap(shown(home, R.id.positionCard));
        tap(shown(home, R.id.tvCreateButton));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        Activity page = Robolectric.buildActivity(com.android.bc.remoteConfig.privacyMode.PrivacyPositionSettingActivity.class, started.intent).setup().get();
        com.android.bc.devicemanager.stream.LiveStreamGroup live = com.android.bc.devicemanager.stream.StreamManager.INSTANCE
                .getNormalPreviewStream(ptz.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getFrameData() != null);
        tap(shown(page, R.id.right_text_btn));
        AppRun.waitFor("the position saved", page::isFinishing);
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        shown(home, R.id.tvEditButton);
        ImageView view = (ImageView) shown(home, R.id.ivPosition);
        AppRun.waitFor("the view the camera kept", () -> view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /**
     * On a phone's screen, the alarm zone's picture and the privacy mask's live cell of the 16:9 camera are
     * drawn wider than tall, as high as 9/16 of their width.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void pictureDrawnAtTheCameraRatio() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(home, home.getString(R.string.alarm_settings_alarm_title))));
        tap(item(row(home, home.getString(R.string.alarm_settings_non_detection_area_page_title))));
        drawnAt16by9(shown(home, R.id.ziv));
        home.finish();
        // opened last: a mask stored by another test is offered to clear in a dialog left over the screen
        drawnAt16by9(shown(maskPage(settingsHome(AppRun.mainScreen(), ipc)), R.id.shelter_player));
    }

    private static void drawnAt16by9(View picture) {
        AppRun.idle(Duration.ofSeconds(2));
        assertTrue("drawn wider than tall: " + picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > picture.getHeight());
        assertEquals(picture.getWidth() * 9 / 16f, picture.getHeight(), 2f);
    }

    private static RemoteActivity maskPage(RemoteActivity home) {
        tap(item(row(home, home.getString(R.string.display_page_title))));
        tap(near(row(home, home.getString(R.string.common_privacyMask)), R.id.ll_item_sub));
        return home;
    }

    /** An NVR channel's alarm page shows its motion switch; motion turned on shows the alarm zone, read back on when the page opens again. */
    @Test
    public void nvrChannelMotionTurnedOn() {
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        Activity page = alarmPage(nvr);
        String motion = page.getString(R.string.remote_config_page_alarm_section_md_settings_item_label);
        assertFalse(isOn(page, R.id.rcy_md, motion));
        tap(toggleOf(page, R.id.rcy_md, motion));
        row(page, page.getString(R.string.alarm_settings_non_detection_area_page_title));
        page.finish();
        Activity again = alarmPage(nvr);
        assertTrue("motion read back on", isOn(again, R.id.rcy_md, motion));
        row(again, again.getString(R.string.alarm_settings_non_detection_area_page_title));
    }

    /**
     * On the camera's alarm zone page, the zone filled whole and erased whole, a stroke drawn across the picture and a part of it
     * erased again is saved; the page opened again reads the same zone back from the camera.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void alarmZoneDrawnErasedAndSaved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = zonePage(ipc);
        com.android.bc.component.PickZoneView zone = (com.android.bc.component.PickZoneView) shown(home, R.id.ziv);
        AppRun.waitFor("the camera's zone", () -> zone.getScopeMask().length > 0);
        tap(shown(home, R.id.draw_all_card));
        assertFalse("the whole picture filled", java.util.Arrays.toString(zone.getScopeMask()).contains("false"));
        tap(shown(home, R.id.delete_all_card));
        assertFalse("the whole picture erased", java.util.Arrays.toString(zone.getScopeMask()).contains("true"));
        tap(shown(home, R.id.draw_card));
        stroke(zone, 0.1f, 0.5f, 0.9f, 0.5f);
        tap(shown(home, R.id.delete_card));
        stroke(zone, 0.5f, 0.2f, 0.5f, 0.8f);
        boolean[] drawn = zone.getScopeMask().clone();
        int on = 0;
        for (boolean cell : drawn) {
            on += cell ? 1 : 0;
        }
        // the erase went through the picture's middle cell (row 30, column 40 of the camera's 80 x 60 grid)
        assertTrue("a stroke with a gap: " + on + " cells", on > 0 && !drawn[30 * 80 + 40]);
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the zone saved", () -> shown(home.getWindow().getDecorView(), R.id.ziv) == null);
        home.finish();
        RemoteActivity again = zonePage(ipc);
        com.android.bc.component.PickZoneView read = (com.android.bc.component.PickZoneView) shown(again, R.id.ziv);
        AppRun.waitFor("the zone read back", () -> java.util.Arrays.equals(drawn, read.getScopeMask()));
    }

    private static RemoteActivity zonePage(Device ipc) {
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(home, home.getString(R.string.alarm_settings_alarm_title))));
        tap(item(row(home, home.getString(R.string.alarm_settings_non_detection_area_page_title))));
        return home;
    }

    /** A finger drawn across v from one point to another (fractions of its width and height), in ten steps. */
    private static void stroke(View v, float fromX, float fromY, float toX, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, action, v.getWidth() * (fromX + (toX - fromX) * f), v.getHeight() * (fromY + (toY - fromY) * f), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        AppRun.idle(Duration.ofMillis(200));
    }

    /** A finger on the seek bar's roller, moved until the bar reads to, and lifted. */
    static void drag(com.android.bc.component.BCSeekBar bar, int to) {
        AppRun.seen(bar);
        long t = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = 0;
        // the finger finds the roller
        boolean held = false;
        for (; x < bar.getWidth() && !held; x += 2) {
            MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
            held = bar.dispatchTouchEvent(down);
            down.recycle();
        }
        assertTrue("the roller of the seek bar", held);
        for (int i = 0; (int) bar.getProgress() != to && i < 4 * bar.getWidth(); i++) {
            x += (int) bar.getProgress() < to ? 1 : -1;
            MotionEvent move = MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0);
            bar.dispatchTouchEvent(move);
            move.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, y, 0);
        bar.dispatchTouchEvent(up);
        up.recycle();
        assertEquals("the seek bar dragged", to, (int) bar.getProgress());
        AppRun.idle(Duration.ofMillis(500));
    }

    /**
     * The camera's motion sensitivity (the sensitivity page's motion row) dragged to another value and saved
     * closes the page; the camera keeps it, and the page opened again reads it back.
     */
    @Test
    public void motionSensitivitySaved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = sensitivityPage(ipc, R.string.remote_config_page_alarm_section_md_settings_item_label);
        com.android.bc.component.BCSeekBar bar = (com.android.bc.component.BCSeekBar) shown(home, R.id.seek_bar);
        int to = (int) bar.getProgress() == 16 ? 35 : 16;
        drag(bar, to);
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the page closed", () -> shown(home.getWindow().getDecorView(), R.id.seek_bar) == null);
        com.android.bc.devicemanager.Channel channel = ipc.getChannelAtIndexUnsorted(0);
        home.finish();
        RemoteActivity again = sensitivityPage(ipc, R.string.remote_config_page_alarm_section_md_settings_item_label);
        assertEquals("the camera's sensitivity", 51 - to, channel.getChannelBean().getMotionConfig().getDefaultValue());
        assertEquals("read back", to, (int) ((com.android.bc.component.BCSeekBar) shown(again, R.id.seek_bar)).getProgress());
    }

    /** The AI sensitivity of people and of vehicles set on their cards and saved, read back from the camera when the page opens again. */
    @Test
    public void aiSensitivitySaved() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = sensitivityPage(ipc, R.string.smart_detection_page_title);
        TextView title = shown(home, R.id.ai_alarm_nav).findViewById(R.id.base_navigationbar_title);
        assertEquals(home.getString(R.string.common_Sensitivity), ((TextView) AppRun.seen(title)).getText().toString());
        // the bar is one row: back at the start, Save at the end, the title between them
        View bar = shown(home, R.id.ai_alarm_nav).findViewById(R.id.rl_bar_container);
        int[] back = new int[2], save = new int[2], named = new int[2], at = new int[2];
        AppRun.seen(bar.findViewById(R.id.base_left_button)).getLocationOnScreen(back);
        AppRun.seen(bar.findViewById(R.id.right_text_btn)).getLocationOnScreen(save);
        title.getLocationOnScreen(named);
        bar.getLocationOnScreen(at);
        for (int top : new int[] {back[1], save[1], named[1]}) {
            assertTrue("in the bar's row", top >= at[1] && top < at[1] + bar.getHeight());
        }
        assertTrue("the title between back and Save", back[0] + bar.findViewById(R.id.base_left_button).getWidth() <= named[0]
                && named[0] + title.getWidth() <= save[0]);
        row(home, home.getString(R.string.common_ai_human_option));
        row(home, home.getString(R.string.common_ai_vehicle_option));
        com.android.bc.component.BCSeekBar people = (com.android.bc.component.BCSeekBar) shown(home, R.id.human_motion_seek_bar);
        com.android.bc.component.BCSeekBar vehicles = (com.android.bc.component.BCSeekBar) shown(home, R.id.car_motion_seek_bar);
        AppRun.waitFor("the camera's sensitivities", () -> people.getProgress() > 0 && vehicles.getProgress() > 0);
        int toPeople = (int) people.getProgress() == 70 ? 80 : 70;
        int toVehicles = (int) vehicles.getProgress() == 30 ? 20 : 30;
        drag(people, toPeople);
        drag(vehicles, toVehicles);
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the page closed", () -> shown(home.getWindow().getDecorView(), R.id.human_motion_seek_bar) == null);
        home.finish();
        RemoteActivity again = sensitivityPage(ipc, R.string.smart_detection_page_title);
        com.android.bc.component.BCSeekBar peopleRead = (com.android.bc.component.BCSeekBar) shown(again, R.id.human_motion_seek_bar);
        com.android.bc.component.BCSeekBar vehiclesRead = (com.android.bc.component.BCSeekBar) shown(again, R.id.car_motion_seek_bar);
        AppRun.waitFor("both read back", () -> (int) peopleRead.getProgress() == toPeople && (int) vehiclesRead.getProgress() == toVehicles);
        com.android.bc.devicemanager.Channel channel = ipc.getChannelAtIndexUnsorted(0);
        assertEquals(toPeople, channel.getChannelBean().getHumanDetectConfig().origin.sensitivity);
        assertEquals(toVehicles, channel.getChannelBean().getCarDetectConfig().origin.sensitivity);
    }

    /** The alarm page's sensitivity row, and on its page the row of this label. */
    private static RemoteActivity sensitivityPage(Device ipc, int label) {
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(item(row(home, home.getString(R.string.alarm_settings_alarm_title))));
        tap(item(row(home, home.getString(R.string.common_Sensitivity))));
        tap(item(row(home, home.getString(label))));
        return home;
    }

    /** The battery camera detects motion with its PIR: its trigger row picks motion and PIR, read back when the page opens again. */
    @Test
    public void motionTriggeredWithPir() {
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), battery);
        String alarm = home.getString(R.string.alarm_settings_alarm_title);
        String trigger = home.getString(R.string.motion_config_page_trigger_alarm);
        tap(item(row(home, alarm)));
        tap(item(AppRun.loaded(row(home, trigger))));
        com.android.bc.component.SelectItemView withPir = (com.android.bc.component.SelectItemView) shown(home, R.id.motion_with_pir_item);
        assertFalse(withPir.isItemSelected());
        tap(shown(withPir, R.id.sel_btn));
        AppRun.waitFor("motion with PIR on the camera", () -> battery.getChannelAtIndexUnsorted(0).getChannelBean().getMotionConfig().getUsePIR());
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), battery);
        tap(item(row(again, alarm)));
        tap(item(row(again, trigger)));
        assertTrue("motion with PIR read back", ((com.android.bc.component.SelectItemView) shown(again, R.id.motion_with_pir_item)).isItemSelected());
    }

    /** The doorbell's alarm page lists its alarm zone and sensitivity rows (its motion detection on as it comes); the zone row opens its page. */
    @Test
    public void doorbellAlarmPageListsZoneAndSensitivity() {
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), doorbell);
        tap(item(row(home, home.getString(R.string.alarm_settings_alarm_title))));
        row(home, home.getString(R.string.common_Sensitivity));
        tap(item(row(home, home.getString(R.string.alarm_settings_non_detection_area_page_title))));
        shown(home, R.id.ziv);
    }

    private static Activity alarmPage(Device nvr) {
        RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
        tap(near(row(home, home.getString(R.string.alarm_settings_alarm_title)), R.id.detection_item));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NvrChannelSettingActivity.class.getName(), next.getComponent().getClassName());
        home.finish();
        return Robolectric.buildActivity(NvrChannelSettingActivity.class, next).setup().get();
    }

    /**
     * The battery camera's timed photo capture turned on shows its count of photos; the NVR's battery camera's
     * pre-record turned on shows its frame rate; each read back on when the page opens again. Its schedule's choices
     * and a new plan's repeat choices read their names; a weekly plan's days read their names in one row; the custom
     * schedule with a weekly plan saved, Sunday turned off, reads back.
     */
    @Test
    public void photoCaptureAndPreRecordTurnedOn() {
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), battery);
        String photo = home.getString(R.string.device_config_camera_photo);
        String count = home.getString(R.string.device_config_camera_photo_photo_capture_count, "1");
        tap(item(row(home, photo)));
        CardItemSwitchView enable = (CardItemSwitchView) shown(home, R.id.itemEnable);
        assertFalse(enable.isSelected());
        tap(switchOf(enable));
        row(home, count);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), battery);
        tap(item(row(again, photo)));
        AppRun.waitFor("photo capture read back on", () -> shown(again, R.id.itemEnable).isSelected());
        row(again, count);
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        RemoteActivity nvrHome = preRecordPage(nvr);
        tap(shown(nvrHome, R.id.toggle));
        Dialog note = ShadowDialog.getLatestDialog();
        if (note != null && note.isShowing()) {
            tap(item(row(note.getWindow().getDecorView(), nvrHome.getString(R.string.common_dialog_ok_button))));
        }
        AppRun.waitFor("the frame rate", () -> row(shown(nvrHome, R.id.content), "2") != null);
        AppRun.seen(row(shown(nvrHome, R.id.content), "2"));
        nvrHome.finish();
        RemoteActivity nvrAgain = preRecordPage(nvr);
        AppRun.waitFor("pre-record read back on", () -> ((NewSwitch) shown(nvrAgain, R.id.toggle)).getChecked());
        String custom = nvrAgain.getString(R.string.pre_motion_record_customize_schedule);
        tap(shown(nvrAgain, R.id.ll_record_time_layout));
        near(row(nvrAgain, nvrAgain.getString(R.string.pre_motion_record_always_on)), R.id.itemAlwaysOpen);
        tap(near(row(nvrAgain, custom), R.id.itemCustom));
        tap(shown(nvrAgain, R.id.ivCreate));
        near(row(nvrAgain, nvrAgain.getString(R.string.common_time_daily)), R.id.itemDaily);
        tap(near(row(nvrAgain, nvrAgain.getString(R.string.common_time_weekly)), R.id.itemWeekly));
        int[][] days = {{R.id.tvSun, R.string.common_week_sunday_abbr}, {R.id.tvMon, R.string.common_week_monday_abbr},
            {R.id.tvTue, R.string.common_week_tuesday_abbr}, {R.id.tvWed, R.string.common_week_wednesday_abbr},
            {R.id.tvThu, R.string.common_week_thursday_abbr}, {R.id.tvFri, R.string.common_week_friday_abbr},
            {R.id.tvSat, R.string.common_week_saturday_abbr}};
        View sun = shown(nvrAgain, R.id.tvSun);
        int left = -1;
        for (int[] day : days) {
            TextView name = (TextView) shown(nvrAgain, day[0]);
            assertEquals(nvrAgain.getString(day[1]), name.getText().toString());
            assertTrue("the days Sunday to Saturday in one row", name.getTop() == sun.getTop() && name.getLeft() > left);
            left = name.getLeft();
        }
        tap(sun);
        assertFalse("Sunday turned off", sun.isSelected());
        tap(shown(nvrAgain, R.id.right_text_btn));
        shown(nvrAgain, R.id.tvDays);
        tap(shown(nvrAgain, R.id.right_text_btn));
        nvrAgain.finish();
        RemoteActivity plans = preRecordPage(nvr);
        row(plans, custom + "(1/1)");
        tap(shown(plans, R.id.ll_record_time_layout));
        assertTrue("the custom schedule read back", shown(plans, R.id.itemCustom).isSelected());
        tap(item(shown(plans, R.id.tvDays)));
        assertTrue("the weekly plan read back", shown(plans, R.id.itemWeekly).isSelected());
        assertFalse("Sunday read back off", shown(plans, R.id.tvSun).isSelected());
        assertTrue("Monday read back on", shown(plans, R.id.tvMon).isSelected());
    }

    private static RemoteActivity preRecordPage(Device nvr) {
        RemoteActivity home = settingsHome(AppRun.mainScreen(), nvr);
        tap(item(row(home, nvr.getChannelAtIndexUnsorted(3).getChannelName())));
        tap(near(row(home, home.getString(R.string.recording_page_pre_record)), R.id.preRecordItem));
        return home;
    }

    /** The push page of the settings home: the NVR's (its push item) or a camera's (its push row). */
    private static RemoteActivity pushPage(RemoteActivity home, boolean nvr) {
        // the phone's push token, which the app fetches at its start: push turned on before it has come gets none
        AppRun.waitFor("the phone's push token", () -> com.android.bc.global.GlobalApplication.getInstance().getToken() != null);
        tap(nvr ? shown(home, R.id.push_item) : item(row(home, home.getString(R.string.remote_config_page_ipc_push_label))));
        return home;
    }

    /** A finger put down and lifted at this point of v (fractions of its width and height). */
    static void touch(View v, float fx, float fy) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, v.getWidth() * fx, v.getHeight() * fy, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The switch of the toggle row of this label in the list of this id, once the list shows it. */
    static View toggleOf(Activity page, int listId, String label) {
        View[] found = new View[1];
        AppRun.waitFor("the switch of " + label, () -> {
            AppRun.idle(Duration.ofMillis(200));
            View list = shown(page.getWindow().getDecorView(), listId);
            found[0] = list == null ? null : row(list, label);
            return found[0] != null && stays(found[0]) && label.contentEquals(((TextView) found[0]).getText());
        });
        AppRun.seen(found[0]);
        return near(found[0], R.id.im_remote_toggle);
    }

    /** The toggle row of this label in the list of this id shows on. */
    static boolean isOn(Activity page, int listId, String label) {
        toggleOf(page, listId, label);
        for (Viewable item : ((BCRemoteRecyclerAdapter) ((RecyclerView) shown(page, listId)).getAdapter()).getData()) {
            if (item instanceof ToggleItem && label.equals(((ToggleItem) item).getTitle())) {
                return ((ToggleItem) item).isToggled();
            }
        }
        throw new AssertionError("no toggle row " + label);
    }

    /** The view of this id nearest to v: in v's row, or the closest ancestor that holds one, seen. */
    static View near(View v, int id) {
        View at = v;
        while (at.findViewById(id) == null && at.getParent() instanceof View) {
            at = (View) at.getParent();
        }
        assertNotNull("a view " + v.getResources().getResourceEntryName(id) + " near " + v, at.findViewById(id));
        return AppRun.seen(at.findViewById(id));
    }

    /** The button of this id in the dialog shown last. */
    static void dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        tap(dialog.findViewById(id));
    }

    /** The switch of a switch card (the child it listens on). */
    static View switchOf(ViewGroup card) {
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof ImageView && card.getChildAt(i).hasOnClickListeners()) {
                return card.getChildAt(i);
            }
        }
        throw new AssertionError("no switch in the card");
    }

    /** The user's tap on v (AppRun.tap), and the page it opens settles. */
    static void tap(View v) {
        assertTrue(v + " takes taps", v.isClickable() || v.hasOnClickListeners());
        AppRun.tap(v);
        AppRun.idle(Duration.ofSeconds(2));
    }

    /** The view the user taps for this label: the row of the list that holds it (the list's child), else the label. */
    static View item(View label) {
        for (View at = label; at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.getParent() instanceof RecyclerView) {
                return at;
            }
        }
        return label;
    }

    /** The shown view of this id below the activity's window or a view, once shown (pages behind stay in the tree, hidden), seen. */
    static View shown(Object where, int id) {
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        View[] found = new View[1];
        AppRun.waitFor("a shown view " + root.getResources().getResourceEntryName(id), () -> {
            found[0] = shown(root, id);
            if (found[0] == null) {
                AppRun.idle(Duration.ofMillis(500));
                return false;
            }
            return stays(found[0]);
        });
        return AppRun.seen(found[0]);
    }

    /** Whether v is still shown a moment later: a view of a page or list built again meanwhile has left it, to be looked for again. */
    private static boolean stays(View v) {
        AppRun.idle(Duration.ofMillis(100));
        return v.isShown();
    }

    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view of this label, scrolling the lists of the page to it, seen. */
    static View row(Activity activity, String label) {
        View[] found = new View[1];
        AppRun.waitFor("a row " + label, () -> {
            AppRun.idle(Duration.ofSeconds(1));
            found[0] = row(activity.getWindow().getDecorView(), label);
            return found[0] != null && stays(found[0]) && label.contentEquals(((TextView) found[0]).getText());
        });
        return AppRun.seen(found[0]);
    }

    static View row(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                AppRun.idle(Duration.ofMillis(50));
                for (int i = 0; i < list.getChildCount(); i++) {
                    View found = row(list.getChildAt(i), label);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = row(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The settings icon of the device's row on the main screen, and the RemoteActivity it starts, loaded. */
    static RemoteActivity settingsHome(MainActivity main, Device device) {
        View icon = AppRun.listRow(main, device).findViewById(R.id.ivSetting);
        assertNotNull("a settings icon in the row of " + device.getDeviceName(), icon);
        AppRun.tap(icon);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the settings icon starts a page", next);
        assertEquals(RemoteActivity.class.getName(), next.getComponent().getClassName());
        RemoteActivity home = Robolectric.buildActivity(RemoteActivity.class, next).setup().get();
        AppRun.idle(Duration.ofSeconds(3));
        AppRun.waitFor("the settings home of " + device.getDeviceName(), () -> {
            AppRun.idle(Duration.ofMillis(200));
            View l = home.findViewById(R.id.common_loading_view);
            return l == null || l.getVisibility() != View.VISIBLE;
        });
        return home;
    }

    /**
     * The doorbell's paired wireless chime is listed by its name; its existing chime reads the type of chime
     * the doorbell rings (mechanical), and a digital one picked there reads back when the page opens again.
     */
    @Test
    public void doorbellChimeTypeChanged() {
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), doorbell);
        String chime = home.getString(R.string.common_chime);
        String digital = home.getString(R.string.chime_digital_chime_1_title);
        tap(item(row(home, chime)));
        tap(shown(home, R.id.cardBralerexChimeConfig));
        row(home, "Hall Chime");
        home.onBackPressed();
        tap(shown(home, R.id.cardIndoorChimeConfig));
        tap(shown(home, R.id.cardAdvanceConfig));
        row(home, home.getString(R.string.bell_install_what_type_chime_button_1));
        tap(shown(home, R.id.cardChimeType));
        tap(near(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), digital), R.id.item_digit1));
        row(home, digital);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), doorbell);
        tap(item(row(again, chime)));
        tap(shown(again, R.id.cardIndoorChimeConfig));
        tap(shown(again, R.id.cardAdvanceConfig));
        row(again, digital);
    }

    /**
     * A wireless chime near the doorbell is paired from the doorbell's chime page through its steps (found by
     * the doorbell's scan, paired, named); the chime page opened again lists it by its name.
     */
    @Test
    public void doorbellPairsAWirelessChime() {
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), doorbell);
        tap(item(row(home, home.getString(R.string.common_chime))));
        tap(shown(home, R.id.cardBralerexChimeConfig));
        row(home, "Hall Chime");
        tap(shown(shown(home, R.id.navigation_bar), R.id.base_right_button));
        android.app.Activity pair = AppRun.startedPage(home, com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.PairChimeActivity.class);
        tap(shown(pair, R.id.next_button));
        tap(shown(pair, R.id.next_button));
        tap(item(row(pair, "Kitchen Chime")));
        tap(shown(pair, R.id.next_button));
        ((CustomEditText) shown(pair, R.id.chime_name_edit)).setText("Kitchen");
        tap(shown(pair, R.id.finish_button));
        AppRun.waitFor("the pairing's end", pair::isFinishing);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), doorbell);
        tap(item(row(again, again.getString(R.string.common_chime))));
        tap(shown(again, R.id.cardBralerexChimeConfig));
        row(again, "Kitchen");
    }

    /**
     * The battery camera's Wi-Fi page shows the network it is on and the others it sees; another one joined
     * with its password is read back as its network when the page opens again, and so is a hidden one typed on the
     * other network's form.
     */
    @Test
    public void wifiNetworkChanged() {
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), battery);
        String wifi = home.getString(R.string.wifi_config_page_titile);
        String others = home.getString(R.string.wifi_config_page_get_info_failed_change_wifi);
        tap(item(row(home, wifi)));
        row(home, "Home-2G");
        row(home, others);
        List<String> shownFirst = AppRun.texts(row(home, "Garage-AP").getRootView());
        assertTrue("on Home-2G, Garage-AP among the others: " + shownFirst,
                shownFirst.indexOf("Home-2G") < shownFirst.indexOf(others) && shownFirst.indexOf(others) < shownFirst.indexOf("Garage-AP"));
        tap(item(row(home, "Garage-AP")));
        ((CustomEditText) shown(home, R.id.tv_password)).setText("Garage123");
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("back on the Wi-Fi list", () -> shown(home.getWindow().getDecorView(), R.id.tv_password) == null);
        home.finish();
        RemoteActivity again = settingsHome(AppRun.mainScreen(), battery);
        tap(item(row(again, wifi)));
        row(again, "Home-2G");
        row(again, others);
        row(again, "Garage-AP");
        List<String> read = AppRun.texts(again.getWindow().getDecorView());
        assertTrue("on Garage-AP: " + read, read.indexOf("Garage-AP") < read.indexOf(others) && read.indexOf(others) < read.indexOf("Home-2G"));
        // a hidden network typed on the other network's form, its SSID field named above its password's, is joined
        tap(takingTaps(row(again, again.getString(R.string.wifi_config_page_network_list_other))));
        CustomEditText ssid = (CustomEditText) shown(again, R.id.tv_ssid);
        CustomEditText password = (CustomEditText) shown(again, R.id.tv_password);
        assertEquals(again.getString(R.string.common_SSID), ((TextView) ssid.findViewById(R.id.edit_text)).getHint().toString());
        assertTrue("the SSID above the password", ssid.getBottom() <= password.getTop());
        tap(ssid.findViewById(R.id.edit_text));
        ssid.setText("Attic-Hidden");
        tap(password.findViewById(R.id.edit_text));
        password.setText("attic-pass-1");
        tap(shown(again, R.id.right_text_btn));
        AppRun.waitFor("back on the Wi-Fi list", () -> shown(again.getWindow().getDecorView(), R.id.tv_ssid) == null);
        again.finish();
        RemoteActivity hidden = settingsHome(AppRun.mainScreen(), battery);
        tap(item(row(hidden, wifi)));
        row(hidden, "Attic-Hidden");
        row(hidden, others);
        List<String> joined = AppRun.texts(hidden.getWindow().getDecorView());
        assertTrue("on Attic-Hidden: " + joined, joined.indexOf("Attic-Hidden") < joined.indexOf(others));
    }

    /**
     * The camera's info page shows its firmware; its upgrade page shows auto-upgrade on and offers the newer
     * firmware of the server, which is downloaded and uploaded to the camera; the camera then runs it.
     */
    @Test
    public void firmwareUpgraded() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        row(home, "v3.1.0.2347_23061923");
        tap(item(row(home, home.getString(R.string.system_config_page_upgrade_device))));
        RemoteItemLayout auto = (RemoteItemLayout) shown(home, R.id.auto_upgrade_item);
        AppRun.waitFor("auto-upgrade read on", auto::getIsToggleOn);
        tap(near(row(home, home.getString(R.string.update_config_page_manual_update_tip)), R.id.manual_upgrade_item));
        TextView version = (TextView) shown(home, R.id.tv_version);
        assertEquals("v3.1.0.2600_23101000", version.getText().toString());
        tap(shown(home, R.id.tv_upgrade));
        // the dialog's button tapped without the 2 s that tap idles after it: the page reads that it is upgrading from
        // the upload's end until the camera is back (a second of the page's clock or so), which may pass within them
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // while the camera restarts on it, the page reads that it is upgrading
        AppRun.waitFor("the page upgrading", () -> {
            TextView state = (TextView) shown(home.getWindow().getDecorView(), R.id.current_state);
            return state != null && state.getText().toString().matches("Upgrading[. ]{3}");
        });
        AppRun.seen(shown(home.getWindow().getDecorView(), R.id.current_state));
        AppRun.waitFor("the camera on the new firmware", () -> "v3.1.0.2600_23101000".equals(ipc.getFirmwareVer()));
    }

    /** The settings' share row shows the camera's UID and its QR code. */
    @Test
    public void shareRowShowsTheUid() {
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), battery);
        tap(item(row(home, home.getString(R.string.remote_config_page_non_ipc_share_label, home.getString(R.string.common_ipc)))));
        assertEquals(battery.getDeviceUid(), ((TextView) shown(home, R.id.uid_text)).getText().toString());
        assertNotNull("the QR code", ((ImageView) shown(home, R.id.uid_code)).getDrawable());
    }
}
