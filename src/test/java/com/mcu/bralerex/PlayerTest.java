package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.MainActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.PlayerModeSettingsActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/**
 * Live view, playback, PTZ and the doorbell call, each from the app's own launch path: the main screen's
 * device list, a tap on a device row, and the player the app routes to by its play mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest {
    private static final String IPC = "95270000SIMIPC01";
    private static final String NVR = "95270000SIMNVR01";
    private static final String PTZ = "95270000SIMPTZ01";
    private static final String DOORBELL = "95270000SIMDBL01";
    private static final String DUO = "95270000SIMDUO01";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    /** The pages a test opened (open), each of them an Activity whose page stays open till closed. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * The pages the test opened, closed after it, the last first: the stream groups (StreamManager) and the SDK's
     * playbacks outlive a test, and a player left open took a later test's playback frames for its own (its playback
     * stopped or moved the later one).
     */
    @After
    public void pagesClosed() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                AppRun.close(opened.get(i));
            }
        }
        opened.clear();
    }

    /** The device of the device file, added once for the tests of this class. */
    static Device device(String uid, String password) {
        AppRun.started();
        // the app's LAN search may have listed it already, logged in with the default password
        Device listed = com.android.bc.global.GlobalAppManager.getInstance().getDeviceByUID(uid);
        if (listed == null) {
            AppRun.addDevice(uid, password);
        } else if (listed.getDeviceState() != com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            // its row (an NVR's channel) has no picture yet, its state's words stand over the picture's place: the
            // user's finger on them taps the picture, which opens the re-login page, which takes the password
            MainActivity main = AppRun.mainScreen();
            AppRun.touch(AppRun.find(AppRun.listRow(main, listed), main.getString(R.string.common_device_not_login)));
            AppRun.reLogin(main, password);
            AppRun.waitFor("the login of " + uid, () -> listed.getDeviceState() == com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED);
        } else {
            // each test's Robolectric gives the app new files: the pictures it took of the device's channels at its
            // login (an earlier test's) are not in them, and its row would show none; the app takes them again
            for (Channel channel : listed.getChannelListUnsorted()) {
                if (!new java.io.File(channel.getChannelLiveSnapPath()).exists()) {
                    send(channel, () -> channel.remoteSnap(channel.getChannelLastFrameTempPath(0), 0), 2159);
                }
            }
        }
        return com.android.bc.global.GlobalAppManager.getInstance().getDeviceByUID(uid);
    }

    /** Me -> Settings -> the default player: the full or the classic player picked there; back on the Home tab. */
    private static void playMode(MainActivity main, boolean full) {
        MeTabTest.meTab(main);
        Activity settingsPage = MeTabTest.openItem(main, R.string.common_view_settings);
        AppRun.tap(settingsPage.findViewById(R.id.settings_player_mode));
        Activity mode = open(PlayerModeSettingsActivity.class, shadowOf(settingsPage).getNextStartedActivity());
        AppRun.tap(mode.findViewById(full ? R.id.llPlayerModeSelectFull : R.id.llPlayerModeSelectClassics));
        // back (the phone's key) from both pages to the main screen's Home tab
        mode.onBackPressed();
        settingsPage.onBackPressed();
        AppRun.backToMainScreen();
        AppRun.tap(main.findViewById(R.id.llHomeLayout));
        AppRun.idle(Duration.ofSeconds(1));
    }

    /** The default-player page wears the night theme: the option not picked reads in the theme's word colour. */
    @Test
    public void thePlayModePageReadsInItsNightTheme() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        MeTabTest.meTab(main);
        Activity settingsPage = MeTabTest.openItem(main, R.string.common_view_settings);
        AppRun.tap(settingsPage.findViewById(R.id.settings_player_mode));
        Activity mode = open(PlayerModeSettingsActivity.class, shadowOf(settingsPage).getNextStartedActivity());
        TextView unpicked = mode.findViewById(com.bc.library.base.MMKVManager.INSTANCE.getPlayMode()
                ? R.id.tvPlayerModeSelectClassics : R.id.tvPlayerModeSelectFull);
        assertEquals(new TextView(mode).getCurrentTextColor(), unpicked.getCurrentTextColor());
    }

    @Test
    public void thePlayModeChoosesThePlayerTheDeviceRowOpens() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        // Me -> Settings -> the default player
        MeTabTest.meTab(main);
        Activity settingsPage = MeTabTest.openItem(main, R.string.common_view_settings);
        AppRun.tap(settingsPage.findViewById(R.id.settings_player_mode));
        Intent mode = shadowOf(settingsPage).getNextStartedActivity();
        assertNotNull("the player-mode entry opens its page", mode);
        PlayerModeSettingsActivity settings = open(PlayerModeSettingsActivity.class, mode);
        // back on the Home tab, the camera's row opens the player of the mode picked on that page
        AppRun.tap(main.findViewById(R.id.llHomeLayout));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(settings.findViewById(R.id.llPlayerModeSelectClassics));
        assertEquals(PlayerActivity.class.getName(), tapRow(main, device).getComponent().getClassName());
        AppRun.tap(settings.findViewById(R.id.llPlayerModeSelectFull));
        assertEquals(PlayerV2Activity.class.getName(), tapRow(main, device).getComponent().getClassName());
    }

    @Test
    public void theClassicPlayerPlaysTheCameraLive() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        pictureCell(player);
        System.out.println("PlayerActivity shows: " + AppRun.texts(player.getWindow().getDecorView()));
    }

    @Test
    public void theFullPlayerPlaysTheCameraLive() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, true);
        PlayerV2Activity player = fullPlayer(tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        pictureCell(player);
        System.out.println("PlayerV2Activity shows: " + AppRun.texts(player.getWindow().getDecorView()));
    }

    @Test
    public void theClassicPlayerPlaysAnNvrChannel() {
        Device device = device(NVR, "Nvr12345");
        AppRun.waitFor("the NVR's channels", () -> device.getChannelCount() == 4);
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        Intent intent = tapRow(main, device, R.id.ivSnap);
        PlayerActivity player = open(PlayerActivity.class, intent);
        AppRun.waitFor("the live picture of a channel", () -> device.getChannelListUnsorted().stream()
                .anyMatch(channel -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3));
        pictureCell(player);
        System.out.println("PlayerActivity shows: " + AppRun.texts(player.getWindow().getDecorView()));
    }

    /** The dual-lens camera's row opens the classic player on both its lenses, the picture cells and the console seen. */
    @Test
    public void theClassicPlayerPlaysTheDualLensCamerasLenses() {
        Device device = device(DUO, "Duo12345");
        AppRun.waitFor("the camera's two lenses", () -> device.getChannelCount() == 2);
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        // the row shows the two lenses' pictures: the user taps the first
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device, R.id.bino_first_camera_snapshot));
        AppRun.waitFor("the live pictures of both lenses", () -> device.getChannelListUnsorted().stream()
                .allMatch(channel -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3));
        assertTrue("the dual-lens player", player.getSupportFragmentManager().findFragmentById(R.id.player_container) instanceof com.android.bc.player.BCBinocularPlayerFragment);
        // the two lenses' cells, one over the other
        View first = pictureCell(player);
        View second = find(first.getRootView(), v -> v instanceof com.android.bc.bcplayer.BCPlayerCell && v != first && v.isShown());
        assertNotNull("the second lens's cell", second);
        AppRun.seen(second);
        AppRun.seen(player.findViewById(R.id.playback_entry_button));
    }

    /** The classic bar switches the live stream to fluent and back to clear, saves a snapshot and records into a file. */
    @Test
    public void theClassicBarSwitchesTheStreamSnapsAndRecords() throws Exception {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        for (StreamGroup.ClarityType clarity : new StreamGroup.ClarityType[] {StreamGroup.ClarityType.FLUENT, StreamGroup.ClarityType.CLEAR}) {
            AppRun.tap(player.findViewById(R.id.player_toolbar_stream));
            android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            AppRun.tap(popup.getContentView().findViewById(clarity == StreamGroup.ClarityType.FLUENT ? R.id.fluent_button : R.id.clear_button));
            AppRun.waitFor("the " + clarity + " stream", () -> live.getSelectedStreamType() == live.getStreamTypeWithClarity(clarity) && live.getPreviewStatus() == -3);
        }

        AppRun.tap(player.findViewById(R.id.player_toolbar_capture));
        AppRun.waitFor("the snapshot in the album", () -> shadowOf(player.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> String.valueOf(insert.getContentValues().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)).startsWith(device.getDeviceName() + "_0_live_")));

        AppRun.tap(player.findViewById(R.id.player_toolbar_record));
        AppRun.waitFor("the recording", live::isRecording);
        java.io.File folder = new java.io.File(com.android.bc.global.LocalFilesManager.getInstance().getAppRecordFolder());
        AppRun.waitFor("recorded frames", () -> folder.listFiles((dir, name) -> name.startsWith(IPC) && new java.io.File(dir, name).length() > 0).length == 1);
        AppRun.tap(player.findViewById(R.id.player_toolbar_record));
        AppRun.waitFor("the record's end", () -> !live.isRecording());
    }

    /** The immersive button opens the list of every channel playing; a tap on an NVR channel returns to the player on it. */
    @Test
    public void thePreviewListShowsTheNvrChannelsAndATapReturnsToThePlayer() {
        Device device = device(NVR, "Nvr12345");
        AppRun.waitFor("the NVR's channels", () -> device.getChannelCount() == 4);
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        org.robolectric.android.controller.ActivityController<PlayerActivity> player =
                Robolectric.buildActivity(PlayerActivity.class, tapRow(main, device, R.id.ivSnap)).setup();
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(player.get().findViewById(R.id.player_toolbar_immersive));
        Intent next = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(com.android.bc.player.previewList.PreviewListActivity.class.getName(), next.getComponent().getClassName());
        player.pause().stop();

        org.robolectric.android.controller.ActivityController<com.android.bc.player.previewList.PreviewListActivity> list =
                Robolectric.buildActivity(com.android.bc.player.previewList.PreviewListActivity.class, next).setup();
        androidx.recyclerview.widget.RecyclerView cells = list.get().findViewById(R.id.preview_list_recycler_view);
        Channel third = device.getChannelAtIndexUnsorted(2);
        java.util.Set<Channel> shown = new java.util.HashSet<>();
        int thirdAt = -1;
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
            cells.scrollToPosition(i);
            AppRun.idle(Duration.ofMillis(100));
            View cell = AppRun.seen(cells.getLayoutManager().findViewByPosition(i));
            Channel at = ((com.android.bc.player.previewList.PreviewListRecyclerViewAdapter.PreviewListItemViewHolder) cells.getChildViewHolder(cell)).getChannel();
            shown.add(at);
            thirdAt = at == third ? i : thirdAt;
        }
        assertTrue("the list shows the NVR's channels", shown.containsAll(device.getChannelListUnsorted()));
        cells.scrollToPosition(thirdAt);
        // a cell opens its stream a second after it shows
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.waitFor("the third channel playing in the list", () -> listed(cells).containsKey(third)
                && StreamManager.INSTANCE.getNormalPreviewStream(third).getPreviewStatus() == -3);
        // the list left stops the streams of every cell it shows; back on it, they play again
        list.pause();
        AppRun.waitFor("the third channel's stream closed with the list paused", () -> !StreamManager.INSTANCE.getNormalPreviewStream(third).isOpen());
        list.stop().restart().resume();
        AppRun.waitFor("the third channel playing again", () -> StreamManager.INSTANCE.getNormalPreviewStream(third).getPreviewStatus() == -3);
        AppRun.tap(listed(cells).get(third));
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();

        player.restart().resume();
        AppRun.idle(Duration.ofSeconds(1));
        com.android.bc.player.BCPlayerFragment fragment = (com.android.bc.player.BCPlayerFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.player_container);
        assertEquals(third, fragment.getCurrentChannel());
        AppRun.waitFor("the channel's live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(third).getPreviewStatus() == -3);
    }

    /** The bar's picture-in-picture button plays the camera in the floating window; expanding it returns to the player. */
    @Test
    public void pictureInPictureOpensAndReturnsToThePlayer() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.player_toolbar_pip));
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(com.android.bc.PlayerPictureInPictureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the player closes for the window", player.isFinishing());

        com.android.bc.PlayerPictureInPictureActivity pip = open(com.android.bc.PlayerPictureInPictureActivity.class, next);
        assertTrue(pip.isInPictureInPictureMode());
        android.content.res.Configuration config = pip.getResources().getConfiguration();
        pip.onPictureInPictureModeChanged(true, config);
        AppRun.waitFor("the live picture in the window", () -> live.getPreviewStatus() == -3);
        pictureCell(pip);
        // the user expands the window
        pip.onPictureInPictureModeChanged(false, config);
        assertTrue(pip.isFinishing());
        Intent back = shadowOf(pip).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), back.getComponent().getClassName());
        PlayerActivity again = open(PlayerActivity.class, back);
        AppRun.waitFor("the live picture in the player", () -> live.getPreviewStatus() == -3);
        pictureCell(again);
    }

    /** The full player's top bar opens the preview list on the channel it plays, and picture-in-picture in its place. */
    @Test
    public void theFullPlayersBarOpensThePreviewListAndPictureInPicture() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, true);
        PlayerV2Activity player = fullPlayer(tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        View immersive = player.findViewById(com.android.bc.R.id.iv_player_bar_immersion_mode_button);
        assertEquals(View.VISIBLE, immersive.getVisibility());
        AppRun.tap(immersive);
        Intent list = shadowOf(player).getNextStartedActivity();
        assertEquals(com.android.bc.player.previewList.PreviewListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(device.getDeviceId(), list.getIntExtra(com.android.bc.player.previewList.PreviewListActivity.Companion.getDEVICE_ID(), -1));
        AppRun.tap(player.findViewById(com.android.bc.R.id.iv_player_bar_picture_in_picture_button));
        Intent pip = shadowOf(player).getNextStartedActivity();
        assertEquals(com.android.bc.PlayerPictureInPictureActivity.class.getName(), pip.getComponent().getClassName());
        assertEquals(channel.getChannelId(), pip.getIntExtra("CHANNEL_ID", -1));
        assertTrue("the player closes for the window", player.isFinishing());
        // the window opens, and the user closes it
        Robolectric.buildActivity(com.android.bc.PlayerPictureInPictureActivity.class, pip).setup().pause().stop().destroy();
        assertTrue(!channel.isPreviewOnPictureInPicture());
    }

    /**
     * The live console's photo button opens the camera's album: the photo its recording took, its picture downloaded;
     * its filter's event type rows read their names, and people picked there is what the filter then reads; saved with
     * the recordings' day as both dates, the album lists the people's photo alone.
     */
    @Test
    public void thePhotoAlbumShowsThePhotosOfTheCamerasRecordings() {
        Device device = device(PTZ, "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        AppRun.waitFor("the photo button", () -> player.findViewById(R.id.preview_photo_entry_layout).getVisibility() == View.VISIBLE);
        AppRun.tap(player.findViewById(R.id.preview_photo_entry_button));
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(com.android.bc.player.photo.RecordPhotoAlbumFragment.class.getName(), intent.getStringExtra("key_fragment"));
        com.android.bc.ContainerActivity album = open(com.android.bc.ContainerActivity.class, intent);
        com.android.bc.player.photo.RecordPhotoViewModel model = new androidx.lifecycle.ViewModelProvider(album).get(com.android.bc.player.photo.RecordPhotoViewModel.class);
        AppRun.waitFor("the album's one page", () -> model.getLoadData().getValue() != null
                && model.getLoadData().getValue().getStatus() == com.android.bc.player.photo.RecordPhotoViewModel.LoadStatus.LOAD_SUCCESS_END);
        java.util.List<com.android.bc.player.photo.AlbumPhoto> photos = model.getPhotoList().getValue();
        // ptz.record.0: the photos of its alarms, the vehicle's at 14:00 first, the person's at 10:00
        assertEquals(2, photos.size());
        assertEquals(14, photos.get(0).getTime().getCalendar().get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(10, photos.get(1).getTime().getCalendar().get(java.util.Calendar.HOUR_OF_DAY));
        AppRun.waitFor("the photos' pictures", () -> photos.stream().allMatch(com.android.bc.player.photo.AlbumPhoto::getHasThumbnailCache));
        // the filter's event type: each type row with its name; people alone picked, the filter reads it
        AppRun.tap(DeviceSettingsTest.shown(album, R.id.base_right_button));
        AppRun.tap(DeviceSettingsTest.shown(album, R.id.itemEventType));
        android.app.Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the event types", types instanceof com.android.bc.EventTypeDialog && types.isShowing());
        View root = types.getWindow().getDecorView();
        AppRun.seen(AppRun.find(root, album.getString(R.string.common_event_type)));
        AppRun.seen(AppRun.find(root, album.getString(R.string.common_ai_vehicle_option)));
        AppRun.tap(DeviceSettingsTest.near(AppRun.find(root, album.getString(R.string.common_ai_human_option)), R.id.itemHuman));
        AppRun.tap(root.findViewById(R.id.tvConfirm));
        android.view.ViewGroup picked = (android.view.ViewGroup) DeviceSettingsTest.shown(album, R.id.llEventType);
        assertEquals("people alone", 1, picked.getChildCount());
        assertEquals(R.drawable.linkageplan_ai_human_s, shadowOf(((android.widget.ImageView) AppRun.seen(picked.getChildAt(0))).getDrawable()).getCreatedFromResId());
        // both dates on 2025-03-04 (the wheels' years count from 1970), saved: the person's photo alone, the vehicle's gone
        HubTest.pick(album, R.id.itemStartTime, 2025 - 1970, 2, 3);
        HubTest.pick(album, R.id.itemEndTime, 2025 - 1970, 2, 3);
        AppRun.tap(DeviceSettingsTest.shown(album, R.id.right_text_btn));
        AppRun.waitFor("the people's photos", () -> model.getLoadData().getValue().getStatus() == com.android.bc.player.photo.RecordPhotoViewModel.LoadStatus.LOAD_SUCCESS_END
                && model.getPhotoList().getValue().size() == 1);
        assertEquals(10, model.getPhotoList().getValue().get(0).getTime().getCalendar().get(java.util.Calendar.HOUR_OF_DAY));
    }

    /**
     * The PTZ console of each player on the camera the row opens: a press on its pad's right pans the camera; a preset
     * added on its preset tab there is listed, read back from the camera, and its card turns the camera back to it after
     * a second pan.
     */
    @Test
    public void ptzMovesAndPresetsReachThePtzCamera() {
        Device device = device(PTZ, "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.waitFor("the PTZ button", () -> player.findViewById(R.id.preview_ptz_entry_layout).getVisibility() == View.VISIBLE);
        AppRun.tap(player.findViewById(R.id.preview_ptz_entry_button));
        AppRun.idle(Duration.ofSeconds(1));
        presetTurnsTheCameraBack(player, channel, "Gate");
        // the full player's console, from its live console's PTZ button
        player.onBackPressed();
        AppRun.backToMainScreen();
        playMode(main, true);
        PlayerV2Activity full = fullPlayer(tapRow(main, device));
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.tap(full.findViewById(R.id.ivPreviewPtzEntryButton));
        AppRun.idle(Duration.ofSeconds(1));
        presetTurnsTheCameraBack(full, channel, "Door");
    }

    /** In the player's PTZ console: a pan, a preset named name added there, a second pan, and the preset's card. */
    private static void presetTurnsTheCameraBack(Activity player, Channel channel, String name) {
        AppRun.loaded(viewOf(player.getWindow().getDecorView(), com.android.bc.player.consolefragment.view.PanAndTiltControlView.class));
        send(channel, channel::remoteGetPtzPosition, 2367);
        int from = channel.getChannelBean().mPtzPos.pPos();
        // a press at the pad's top centre tilts up, one exactly level with its centre pans right
        int tilt = channel.getChannelBean().mPtzPos.tPos();
        assertTrue("tilted up", press(player, channel, 0, -9999).tPos() > tilt);
        assertTrue("panned right level", press(player, channel, 9999, 0).pPos() > from);
        int gate = panRight(player, channel);
        assertTrue("panned right", gate > from);
        addPreset(player, name);
        // on with the pan, then the preset tab again (its list read from the camera), whose card goes back to the gate
        AppRun.tap(player.findViewById(R.id.ptz_tab_pt));
        AppRun.idle(Duration.ofSeconds(1));
        assertTrue("panned on", panRight(player, channel) > gate);
        AppRun.tap(player.findViewById(R.id.ptz_tab_preset));
        AppRun.tap(DeviceSettingsTest.near(presetCard(player, name), R.id.preset_item_card));
        AppRun.idle(Duration.ofSeconds(1));
        send(channel, channel::remoteGetPtzPosition, 2367);
        assertEquals(gate, channel.getChannelBean().mPtzPos.pPos());
    }

    /** A preset named name added on the console's preset tab where the camera stands, and listed there. */
    private static void addPreset(Activity player, String name) {
        AppRun.tap(player.findViewById(R.id.ptz_tab_preset));
        // the tab reads the camera's presets first
        AppRun.waitFor("the presets read", () -> player.findViewById(R.id.preset_get_data_layout) != null
                && !player.findViewById(R.id.preset_get_data_layout).isShown());
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.preset_add_btn));
        AppRun.idle(Duration.ofSeconds(1));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.bc.library.component.editText.CustomEditText) AppRun.seen(dialog.findViewById(R.id.preset_point_name_edit))).setText(name);
        AppRun.tap(dialog.findViewById(R.id.preset_point_confirm));
        AppRun.idle(Duration.ofSeconds(2));
        presetCard(player, name);
    }

    /**
     * On the classic player's PTZ console, a cruise of two presets added on its cruise tab is listed; started,
     * the camera turns to its first point and reads as cruising, and stopped, it reads so no more.
     */
    @Test
    public void aCruiseOfTwoPresetsStartsAndStops() {
        Device device = device(PTZ, "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the PTZ button", () -> player.findViewById(R.id.preview_ptz_entry_layout).getVisibility() == View.VISIBLE);
        AppRun.tap(player.findViewById(R.id.preview_ptz_entry_button));
        AppRun.idle(Duration.ofSeconds(1));
        int pond = panRight(player, channel);
        addPreset(player, "Pond");
        AppRun.tap(player.findViewById(R.id.ptz_tab_pt));
        AppRun.idle(Duration.ofSeconds(1));
        assertTrue("panned on", panRight(player, channel) > pond);
        addPreset(player, "Shed");
        AppRun.tap(player.findViewById(R.id.ptz_tab_cruise));
        AppRun.waitFor("the cruise read", () -> player.findViewById(R.id.cruise_get_data_layout) != null
                && !player.findViewById(R.id.cruise_get_data_layout).isShown());
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.cruise_add_btn));
        AppRun.idle(Duration.ofSeconds(1));
        for (String point : new String[] {"Pond", "Shed"}) {
            AppRun.tap(DeviceSettingsTest.item(presetCard(player, point)));
        }
        View save = DeviceSettingsTest.shown(player, R.id.right_text_btn);
        AppRun.tap(save);
        AppRun.waitFor("the cruise saved", () -> !save.isShown());
        presetCard(player, "Pond");
        presetCard(player, "Shed");
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.cruise_start_btn));
        AppRun.idle(Duration.ofSeconds(1));
        send(channel, channel::remoteGetPtzPosition, 2367);
        assertEquals("at the first point", pond, channel.getChannelBean().mPtzPos.pPos());
        send(channel, channel::remoteGetCruiseConfig, 2128);
        assertTrue("cruising", channel.getChannelBean().getPtzCruise().getCruise().iCruising());
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.cruise_stop_btn));
        AppRun.idle(Duration.ofSeconds(1));
        send(channel, channel::remoteGetCruiseConfig, 2128);
        assertFalse("stopped", channel.getChannelBean().getPtzCruise().getCruise().iCruising());
    }

    /**
     * On the full player: a preset added to the cruise on its PTZ console's cruise tab is listed; started, the
     * camera turns back to the cruise's first point (all points lie left of where it stands) and reads as cruising;
     * stopped, no more; the point removed from the cruise again (the camera's cruise as the test found it).
     */
    @Test
    public void theFullPlayersCruiseStartsAndStops() {
        Device device = device(PTZ, "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        playMode(main, true);
        PlayerV2Activity player = fullPlayer(tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.ivPreviewPtzEntryButton));
        AppRun.idle(Duration.ofSeconds(1));
        int well = panRight(player, channel);
        addPreset(player, "Well");
        AppRun.tap(player.findViewById(R.id.ptz_tab_pt));
        AppRun.idle(Duration.ofSeconds(1));
        int away = panRight(player, channel);
        assertTrue("panned on", away > well);
        AppRun.tap(player.findViewById(R.id.ptz_tab_cruise));
        AppRun.waitFor("the cruise read", () -> player.findViewById(R.id.cruise_get_data_layout) != null
                && !player.findViewById(R.id.cruise_get_data_layout).isShown());
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.cruise_add_btn));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(DeviceSettingsTest.item(presetCard(player, "Well")));
        View save = DeviceSettingsTest.shown(player, R.id.right_text_btn);
        AppRun.tap(save);
        AppRun.waitFor("the cruise saved", () -> !save.isShown());
        View point = presetCard(player, "Well");
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.cruise_start_btn));
        AppRun.idle(Duration.ofSeconds(1));
        assertTrue("back at the first point", pan(channel) < away);
        send(channel, channel::remoteGetCruiseConfig, 2128);
        assertTrue("cruising", channel.getChannelBean().getPtzCruise().getCruise().iCruising());
        AppRun.tap(DeviceSettingsTest.shown(player, R.id.cruise_stop_btn));
        AppRun.idle(Duration.ofSeconds(1));
        send(channel, channel::remoteGetCruiseConfig, 2128);
        assertFalse("stopped", channel.getChannelBean().getPtzCruise().getCruise().iCruising());
        AppRun.tap(DeviceSettingsTest.near(point, R.id.preset_item_remove_btn));
        AppRun.waitFor("the point removed", () -> DeviceSettingsTest.row(player.getWindow().getDecorView(), "Well") == null);
        int wellId = channel.getChannelBean().getPtzPreset().getAllPresets().stream().filter(p -> "Well".equals(p.name())).findFirst().get().iPresetId();
        send(channel, channel::remoteGetCruiseConfig, 2128);
        int[] points = ((com.android.bc.jna._BC_CRUISE) channel.getChannelBean().getPtzCruise().getCruise().origin).iPresetId;
        assertFalse("the camera's cruise without it", java.util.Arrays.stream(points).anyMatch(id -> id == wellId));
    }

    /** The title of the preset name in the preset tab's list (or the cruise's), once the list shows it, scrolled to. */
    private static View presetCard(Activity player, String name) {
        View[] card = new View[1];
        AppRun.waitFor("the preset " + name, () -> {
            View list = DeviceSettingsTest.shown(player.getWindow().getDecorView(), R.id.rcy);
            card[0] = list == null ? null : DeviceSettingsTest.row(list, name);
            return card[0] != null;
        });
        return AppRun.seen(card[0]);
    }

    /** A press on the right of the console's pan/tilt pad; the camera's pan position read back as the app's track pages do. */
    private static int panRight(Activity player, Channel channel) {
        return press(player, channel, 9999, 1).pPos();
    }

    /** A press on the console's pan/tilt pad dx, dy from its centre (up to its edge); the camera's position read back. */
    private static com.android.bc.bean.channel.BC_PTZ_POS_BEAN press(Activity player, Channel channel, int dx, int dy) {
        View pad = AppRun.seen(viewOf(player.getWindow().getDecorView(), com.android.bc.player.consolefragment.view.PanAndTiltControlView.class));
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, Math.min(pad.getWidth() / 2 + dx, pad.getWidth() - 1),
                    Math.max(pad.getHeight() / 2f + dy, 0), 0));
            AppRun.idle(Duration.ofSeconds(1));
        }
        send(channel, channel::remoteGetPtzPosition, 2367);
        return channel.getChannelBean().mPtzPos;
    }

    /** Playback's page: a day picked on its calendar plays its first recording, whose span downloads into the album. */
    @Test
    public void playbackPlaysADayOfItsCalendarAndDownloadsASpanIntoTheAlbum() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        org.robolectric.android.controller.ActivityController<PlayerActivity> controller =
                Robolectric.buildActivity(PlayerActivity.class, tapRow(main, device)).setup();
        PlayerActivity player = controller.get();
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.playback_entry_button));
        AppRun.idle(Duration.ofSeconds(2));
        guideTappedThrough(player);
        android.app.Dialog dialog = pickTheFirstOfMarch(player);
        com.android.bc.playback.PlaybackFileListSeekBar files = player.findViewById(R.id.playback_tools_time_seek_bar);
        AppRun.waitFor("the day's two recordings", () -> files.getFlies() != null && files.getFlies().size() == 2);
        AppRun.seen(files);
        AppRun.tap(player.findViewById(R.id.player_toolbar_play));
        AppRun.waitFor("the day's recording playing", () -> StreamManager.INSTANCE.getChannelStream(channel).stream()
                .anyMatch(owner -> owner.getPlaybackStatus() == 6));

        AppRun.tap(player.findViewById(R.id.im_playback_download));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(player.findViewById(R.id.start_download_button));
        android.app.Dialog mobile = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // on the phone's mobile network the page asks first
        View yes = mobile != dialog && mobile.isShowing() ? AppRun.find(mobile.getWindow().getDecorView(), player.getString(R.string.common_dialog_yes_button)) : null;
        while (yes != null && !yes.hasOnClickListeners()) {
            yes = (View) yes.getParent();
        }
        if (yes != null) {
            AppRun.tap(yes);
        }
        AppRun.waitFor("the download's saved path", () -> ((TextView) player.findViewById(R.id.tv_download_path)).getText().length() > 0);
        AppRun.seen(player.findViewById(R.id.tv_download_path));
        AppRun.close(controller);
        AppRun.backToMainScreen();
        androidx.recyclerview.widget.RecyclerView album = AlbumTest.album(main).findViewById(R.id.album_recyclerView);
        assertEquals("the day and the download: " + AppRun.texts(album), 2, album.getAdapter().getItemCount());
    }

    /**
     * On the full player: its playback entry opens the playback console, which says this month has no
     * recordings; the first of March, picked on the calendar its date opens, lists its two recordings and plays the
     * first; half speed, picked on the bar's speed button, plays it again at that speed.
     */
    @Test
    public void theFullPlayersPlaybackPlaysADayAtHalfSpeed() {
        PlayerV2Activity player = fullPlaybackOfTheFirstOfMarch();
        com.android.bc.player.playerv2.PlaybackV2Controller playback = playbackOf(player);
        Channel channel = device(IPC, "Admin1234").getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the day's first recording playing", () -> StreamManager.INSTANCE.getChannelStream(channel).stream()
                .anyMatch(owner -> owner.getPlaybackStatus() == 6));
        AppRun.tap(player.findViewById(com.android.bc.R.id.iv_player_bar_replay_speed_button));
        AppRun.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.android.bc.R.id.half_speed_button));
        AppRun.waitFor("the recording playing at half speed", () -> playback.getPlaybackSpeed() == 0.5f
                && StreamManager.INSTANCE.getChannelStream(channel).stream().anyMatch(owner -> owner.getPlaybackStatus() == 6));
    }

    /**
     * On the full player: the playback console's filter opens the event types of the camera, each row with its
     * name; people alone picked there leave the day's recording with a person in the list, which the file bar marks.
     */
    @Test
    public void theFullPlayersFilterListsTheRecordingsOfAType() {
        PlayerV2Activity player = fullPlaybackOfTheFirstOfMarch();
        com.android.bc.player.playerv2.PlaybackV2Controller playback = playbackOf(player);
        // the filter shows once the day's search has ended
        AppRun.waitFor("the filter", () -> player.findViewById(R.id.ivPlaybackFilter).isShown());
        AppRun.tap(player.findViewById(R.id.ivPlaybackFilter));
        android.app.Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the event types", types instanceof com.android.bc.player.playerv2.EventTypeV2Dialog && types.isShowing());
        View root = types.getWindow().getDecorView();
        AppRun.seen(AppRun.find(root, player.getString(R.string.common_event_type)));
        AppRun.seen(AppRun.find(root, player.getString(R.string.common_ai_vehicle_option)));
        AppRun.tap(DeviceSettingsTest.near(AppRun.find(root, player.getString(R.string.common_ai_human_option)), R.id.itemHuman));
        AppRun.tap(root.findViewById(R.id.tvConfirm));
        AppRun.waitFor("the person's recording alone", () -> playback.getShowingFileList().size() == 1);
        assertEquals(12, playback.getShowingFileList().get(0).getFileStartTime().get(java.util.Calendar.HOUR_OF_DAY));
        // the file bar marks the first recording of the type, the person's at 12:30
        View bar = AppRun.seen(player.findViewById(R.id.playbackFileListView));
        AppRun.waitFor("the person's recording marked", () -> Math.abs(markedHour(bar) - 12.5f) < 0.1f);
    }

    /**
     * On the full player: the clear stream, picked on the bar's stream button during playback, brings the top
     * bar's motion-trajectory button, and the recording plays on, on the clear stream.
     */
    @Test
    public void theFullPlayersTrajectoryButtonComesWithTheClearStream() {
        PlayerV2Activity player = fullPlaybackOfTheFirstOfMarch();
        com.android.bc.player.playerv2.PlaybackV2Controller playback = playbackOf(player);
        Channel channel = device(IPC, "Admin1234").getChannelAtIndexUnsorted(0);
        View button = player.findViewById(com.android.bc.R.id.iv_player_bar_download_trajectory_button);
        assertTrue("no motion-trajectory button on the fluent stream", !button.isShown());
        // the bottom bar's fifth button, the stream's
        ViewGroup bar = player.findViewById(R.id.playerControlLayerBottomControlView);
        AppRun.tap(bar.getChildAt(4));
        AppRun.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.clear_button));
        AppRun.waitFor("the motion-trajectory button on the clear stream", button::isShown);
        AppRun.seen(button);
        // the clear stream (type 0) plays, its time moving on
        AppRun.waitFor("the recording playing on the clear stream", () -> StreamManager.INSTANCE.getChannelStream(channel).stream()
                .anyMatch(owner -> owner.getPlaybackStreamType() == 0 && owner.getPlaybackStatus() == 6));
        long at = playback.getCurrentTime().getTimeInMillis();
        AppRun.waitFor("the recording's time moving on", () -> playback.getCurrentTime().getTimeInMillis() > at);
    }

    /** On the full player: a press on the file bar opens the list console of the day's recordings, which stays open. */
    @Test
    public void theFullPlayersFileBarOpensTheList() {
        PlayerV2Activity player = fullPlaybackOfTheFirstOfMarch();
        // the bar opens the list once the day's search has ended (its filter shown)
        AppRun.waitFor("the day's search", () -> player.findViewById(R.id.ivPlaybackFilter).isShown());
        press(AppRun.seen(player.findViewById(R.id.playbackFileListView)));
        AppRun.waitFor("the list console", () -> player.findViewById(R.id.rlFileList) != null && player.findViewById(R.id.rlFileList).isShown());
        AppRun.idle(Duration.ofSeconds(2));
        AppRun.seen(player.findViewById(R.id.rlFileList));
    }

    /** The user's finger on the file bar, which takes touches, not clicks: down and up at its middle, from the window. */
    private static void press(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The hour of the day that the playback console's file bar marks: the middle of its red marker on the day's line. */
    private static float markedHour(View bar) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(drawn));
        // the line stands 10 dp under the bar's top, 38 dp high, 25 dp in from each side
        float density = bar.getResources().getDisplayMetrics().density;
        int y = Math.round((10 + 38 / 2f) * density);
        int red = bar.getContext().getColor(R.color.red_6);
        int from = -1;
        int to = -1;
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, y) == red) {
                from = from < 0 ? x : from;
                to = x;
            }
        }
        assertTrue("the file bar's marker", from >= 0);
        float margin = 25 * density;
        return ((from + to + 1) / 2f - margin) / (drawn.getWidth() - 2 * margin) * 24;
    }

    /** The full player's playback console on the IPC camera, the first of March picked on its calendar, its two recordings listed. */
    private static PlayerV2Activity fullPlaybackOfTheFirstOfMarch() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, true);
        PlayerV2Activity player = fullPlayer(tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.ivPlaybackEntryButton));
        AppRun.idle(Duration.ofSeconds(2));
        guideTappedThrough(player);
        // this month has no recordings: the console says so
        String none = player.getString(R.string.remote_playback_choose_file_bar_refresh_no_file_this_month);
        AppRun.waitFor("the month without recordings", () -> AppRun.find(player.findViewById(R.id.playbackSearchStateView), none) != null);
        TextView date = player.findViewById(R.id.tvTime);
        pickTheFirstOfMarch(player, AppRun.seen(player.findViewById(R.id.llTime)));
        AppRun.waitFor("the day's two recordings", () -> playbackOf(player).getShowingFileList().size() == 2 && "3-1".contentEquals(date.getText()));
        AppRun.seen(date);
        AppRun.seen(player.findViewById(R.id.playbackFileListView));
        return player;
    }

    private static com.android.bc.player.playerv2.PlaybackV2Controller playbackOf(PlayerV2Activity player) {
        return new androidx.lifecycle.ViewModelProvider(player).get(com.android.bc.player.playerv2.PlayerV2ViewModel.class).getMPlaybackV2Controller();
    }

    /** The playback page's first-use guide, over the page, which the user taps through (a step each tap). */
    private static void guideTappedThrough(Activity player) {
        for (View guide; (guide = viewOf(player.getWindow().getDecorView(), com.android.bc.component.PlaybackGuideView.class)) != null; ) {
            AppRun.tap(guide);
            AppRun.idle(Duration.ofMillis(100));
        }
    }

    /** The playback page's calendar: it opens on the selected day's month (today's), from which the user goes with the
     * month arrows to March 2025, taps its first day and OK; the calendar's dialog. */
    private static android.app.Dialog pickTheFirstOfMarch(PlayerActivity player) {
        return pickTheFirstOfMarch(player, player.findViewById(R.id.head_tv_date));
    }

    /** The calendar that the playback page's date opens: the first of March 2025 picked there. */
    private static android.app.Dialog pickTheFirstOfMarch(Activity player, View date) {
        AppRun.tap(date);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.bralerex.cloud.ui.DateDialogSingleModeHeaderView header = viewOf(dialog.getWindow().getDecorView(),
                com.bralerex.cloud.ui.DateDialogSingleModeHeaderView.class);
        TextView title = viewOf(header, TextView.class);
        AppRun.seen(title);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MMMM yyyy");
        AppRun.idle(Duration.ofSeconds(1));
        assertEquals(YearMonth.now().format(format), title.getText().toString());
        // the arrow left or right of the month's title, as many taps as the months between it and March 2025
        YearMonth march = YearMonth.of(2025, 3);
        long months = java.time.temporal.ChronoUnit.MONTHS.between(march, YearMonth.parse(title.getText(), format));
        View arrow = find(header, v -> v instanceof android.widget.ImageView
                && v.getLeft() + v.getRight() < title.getLeft() + title.getRight() == months > 0);
        for (long tap = 0; tap < Math.abs(months); tap++) {
            AppRun.tap(arrow);
            AppRun.idle(Duration.ofMillis(100));
        }
        assertEquals(march.format(format), title.getText().toString());
        // the month shown on top, its first day in a row of seven days each 48 dp high
        View month = viewOf(dialog.getWindow().getDecorView(), com.github.gzuliyujiang.calendarpicker.core.CalendarView.class)
                .getBodyView().getChildAt(0);
        AppRun.seen(month);
        float x = (march.atDay(1).getDayOfWeek().getValue() % 7 + 0.5f) * month.getWidth() / 7;
        float y = 24 * month.getResources().getDisplayMetrics().density;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            month.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        AppRun.tap(AppRun.find(dialog.getWindow().getDecorView(), player.getString(R.string.common_dialog_ok_button)));
        return dialog;
    }

    /** The motion-trajectory button of playback: a recording with motion only has no AI information to give, the AI
     * camera's recording with a person alarm (its model on the server's Event.json list) opens the download page, which
     * ends with the trajectory's picture in the album. */
    @Test
    public void theMotionTrajectoryButtonOpensTheDownloadOfAnAiRecording() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.playback_entry_button));
        AppRun.idle(Duration.ofSeconds(2));
        guideTappedThrough(player);
        pickTheFirstOfMarch(player);
        com.android.bc.playback.PlaybackFileListSeekBar files = player.findViewById(R.id.playback_tools_time_seek_bar);
        AppRun.waitFor("the day's two recordings", () -> files.getFlies() != null && files.getFlies().size() == 2);
        AppRun.seen(files);
        AppRun.tap(player.findViewById(R.id.player_toolbar_play));
        AppRun.waitFor("the day's first recording playing", () -> StreamManager.INSTANCE.getChannelStream(channel).stream()
                .anyMatch(owner -> owner.getPlaybackStatus() == 6));
        java.util.function.Supplier<View> button = () -> find(player.getWindow().getDecorView(), v -> v.getId() == R.id.ivDownloadTrajectory && v.isShown());
        // the trajectory comes with the clear stream: the user picks it on the bar
        AppRun.tap(player.findViewById(R.id.player_toolbar_stream));
        AppRun.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.clear_button));
        AppRun.waitFor("the motion-trajectory button on the clear stream playing", () -> button.get() != null
                && StreamManager.INSTANCE.getChannelStream(channel).stream().anyMatch(owner -> owner.getPlaybackStatus() == 6));
        // the day's first recording, at 08:00, has a motion alarm only
        AppRun.tap(button.get());
        assertEquals(player.getString(R.string.playback_download_motion_track_no_ai_infomation), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the one at 12:30, tapped on the bar, has a person alarm too
        androidx.recyclerview.widget.RecyclerView bar = viewOf(files, androidx.recyclerview.widget.RecyclerView.class);
        bar.scrollToPosition(1);
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(bar.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 10_000_000, 10_000_000, 10_000_000);
        // once the player is at 12:30, the button's tap asks for the trajectory's download
        AppRun.waitFor("the trajectory's download dialog", () -> {
            AppRun.tap(button.get());
            AppRun.idle(Duration.ofMillis(200));
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.tvDownloadButton) != null;
        });
        AppRun.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvDownloadButton));
        Intent download = shadowOf(player).getNextStartedActivity();
        assertNotNull("the download page opens", download);
        assertEquals(com.android.bc.player.DownloadTrajectoryActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(12, new java.util.Date(download.getLongExtra("FILE_START_TIME_KEY", 0)).getHours());
        // the page downloads the recording and saves its trajectory picture into the album
        Activity page = open(com.android.bc.player.DownloadTrajectoryActivity.class, download);
        AppRun.waitFor("the trajectory's success page", () -> page.findViewById(R.id.downloadSuccessLayout).isShown());
        AppRun.seen(page.findViewById(R.id.downloadSuccessLayout));
        AppRun.waitFor("the trajectory picture in the album", () -> {
            try (android.database.Cursor row = page.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {android.provider.MediaStore.MediaColumns.SIZE}, android.provider.MediaStore.MediaColumns.RELATIVE_PATH + " = ? AND "
                    + android.provider.MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", new String[] {"Pictures/Bralerex/capture/", device.getDeviceName() + "_%.jpg"}, null)) {
                return row.moveToFirst() && row.getLong(0) > 0;
            }
        });
    }

    /** The first view below root that passes the test. */
    private static View find(View root, java.util.function.Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view of type below root. */
    private static <T extends View> T viewOf(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The classic console's talk page: a tap opens talk on the camera, its state text says so; a second tap closes it. */
    @Test
    public void theClassicConsoleTalksAndStops() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.waitFor("the talk button", () -> player.findViewById(R.id.preview_talk_entry_layout).getVisibility() == View.VISIBLE);
        AppRun.tap(player.findViewById(R.id.preview_talk_entry_button));
        AppRun.idle(Duration.ofSeconds(1));
        TextView state = player.findViewById(R.id.talk_state_text);
        AppRun.tap(player.findViewById(R.id.cl_talk));
        AppRun.waitFor("the talk's open state", () -> channel.getTalkStateFromSDK() == 2
                && state.getText().toString().equals(player.getString(R.string.live_page_toolbar_talk_open_success_tip)));
        AppRun.seen(state);
        AppRun.tap(player.findViewById(R.id.cl_talk));
        AppRun.waitFor("the talk's idle state", () -> channel.getTalkStateFromSDK() == 0
                && state.getText().toString().equals(player.getString(R.string.live_page_toolbar_tap_to_talk)));
        AppRun.seen(state);
    }

    /** The full player's talk button opens talk on the camera in its talk console; the console's button closes it. */
    @Test
    public void theFullPlayerTalksInItsConsoleAndStops() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        PlayerV2Activity player = fullPlayer(tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.ivPreviewTalkEntryButton));
        AppRun.waitFor("the talk console", () -> channel.getTalkStateFromSDK() == 2
                && player.findViewById(R.id.wx_voice_button) != null && player.findViewById(R.id.wx_voice_button).isShown());
        AppRun.tap(player.findViewById(R.id.wx_voice_button));
        AppRun.waitFor("the live console again", () -> channel.getTalkStateFromSDK() == 0
                && player.findViewById(R.id.wx_voice_button) == null && player.findViewById(R.id.ivPreviewTalkEntryButton).isShown());
        AppRun.seen(player.findViewById(R.id.ivPreviewTalkEntryButton));
    }

    /**
     * The classic console's clip of the PTZ camera: the live view plays the clip's stream, the console the camera's
     * picture with the clip (its top left quarter, past the first clip's tip); a drag moves the clip to the picture's lower
     * right. Closed, the live view plays its stream again; opened again, the console shows the clip where the camera kept
     * it: that spot clear, the top left dimmed.
     */
    @Test
    public void theClassicConsoleClipsWhereTheUserDragsIt() {
        Device device = device(PTZ, "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the clip button", () -> player.findViewById(R.id.preview_clip_entry_layout).getVisibility() == View.VISIBLE);
        AppRun.tap(player.findViewById(R.id.preview_clip_entry_button));
        AppRun.waitFor("the clip's stream", () -> live.getSelectedStreamType() == 2 && live.getPreviewStatus() == -3);
        android.graphics.Bitmap before = clipPicture(player);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the first clip's tip", tip instanceof com.android.bc.component.DemonstrateDialog && tip.isShowing());
        assertEquals(player.getString(R.string.live_page_toolbar_clip_demon_description), ((TextView) AppRun.seen(tip.findViewById(R.id.ptz_tip_text))).getText().toString());
        AppRun.tap(tip.findViewById(R.id.ptz_tip_btn));
        android.graphics.Rect area = pictureArea(before);
        int[] corner = {area.left + area.width() / 4, area.top + area.height() / 4};
        int[] spot = {area.left + area.width() * 3 / 4, area.top + area.height() * 3 / 4};
        // a drag of the clip from its middle to the spot, held there before the finger lifts
        View crop = AppRun.seen(viewOf(player.getWindow().getDecorView(), com.android.bc.component.LiveCropView.class));
        long t = android.os.SystemClock.uptimeMillis();
        int[][] path = {corner, {(corner[0] + spot[0]) / 2, (corner[1] + spot[1]) / 2}, spot, spot};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 100 * i, actions[i], path[i][0], path[i][1], 0);
            crop.dispatchTouchEvent(e);
            e.recycle();
        }
        AppRun.idle(Duration.ofSeconds(1));
        Runnable closeClip = () -> {
            AppRun.tap(DeviceSettingsTest.shown(player, R.id.cancel_button));
            AppRun.waitFor("the live stream again", () -> live.getSelectedStreamType() != 2 && live.getPreviewStatus() == -3);
        };
        closeClip.run();
        AppRun.tap(player.findViewById(R.id.preview_clip_entry_button));
        AppRun.waitFor("the clip where the camera kept it", () -> {
            android.graphics.Bitmap now = clipPicture(player);
            return brightness(now, spot) > brightness(before, spot) && brightness(now, corner) < brightness(before, corner);
        });
        closeClip.run();
    }

    /** The clip console's crop view as drawn, once it shows the camera's picture. */
    private static android.graphics.Bitmap clipPicture(Activity player) {
        android.graphics.Bitmap[] drawn = new android.graphics.Bitmap[1];
        AppRun.waitFor("the clip over the camera's picture", () -> {
            View crop = viewOf(player.getWindow().getDecorView(), com.android.bc.component.LiveCropView.class);
            if (crop == null || !crop.isShown() || crop.getWidth() == 0 || crop.getHeight() == 0) {
                return false;
            }
            drawn[0] = android.graphics.Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            crop.draw(new android.graphics.Canvas(drawn[0]));
            return !pictureArea(drawn[0]).isEmpty();
        });
        return drawn[0];
    }

    /** The part of a drawn crop view that shows the picture (its drawn pixels). */
    private static android.graphics.Rect pictureArea(android.graphics.Bitmap drawn) {
        android.graphics.Rect area = new android.graphics.Rect();
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (drawn.getPixel(x, y) != 0) {
                    area.union(x, y, x + 1, y + 1);
                }
            }
        }
        return area;
    }

    private static int brightness(android.graphics.Bitmap drawn, int[] at) {
        int c = drawn.getPixel(at[0], at[1]);
        return android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c);
    }

    /**
     * A doorphone push rings the call screen with the doorbell's name and live picture; answering opens talk on
     * the doorbell and shows the answered view, whose hang-up ends the talk and closes the screen.
     */
    @Test
    public void aDoorbellPushRingsAndTheAnswerOpensTalk() {
        Device device = device(DOORBELL, "Door1234");
        org.robolectric.android.controller.ActivityController<com.android.bc.pushmanager.CallDoorBellActivity> page = ringing(device);
        com.android.bc.pushmanager.CallDoorBellActivity screen = page.get();
        // ringing: the doorbell's name and live picture, the answered call's bar hidden
        assertTrue(!screen.findViewById(R.id.tvAnsweredDeviceName).isShown());
        assertEquals(device.getDeviceName(), ((TextView) AppRun.seen(screen.findViewById(R.id.tvNotAnsweredDeviceName))).getText().toString());
        AppRun.waitFor("the doorbell's live picture", () -> !screen.findViewById(R.id.llDeviceLoginState).isShown());
        pictureCell(screen);
        AppRun.tap(screen.findViewById(R.id.llCallDoorBellAnswer));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("talk on the doorbell", () -> channel.getTalkStateFromSDK() == 2);
        AppRun.waitFor("the answered view", () -> screen.findViewById(R.id.tvAnsweredDeviceName).isShown());
        assertTrue("the ringing view hidden", !screen.findViewById(R.id.tvNotAnsweredDeviceName).isShown());
        assertEquals(device.getDeviceName(), ((TextView) AppRun.seen(screen.findViewById(R.id.tvAnsweredDeviceName))).getText().toString());
        pictureCell(screen);
        AppRun.tap(screen.findViewById(R.id.llCallDoorBellAnsweredHangUp));
        assertTrue("the hang-up closes the screen", screen.isFinishing());
        page.pause().stop().destroy();
        AppRun.waitFor("the talk's end on the doorbell", () -> channel.getTalkStateFromSDK() == 0);
    }

    /**
     * The ringing call's quick reply lists the doorbell's replies, one sent is played by the doorbell (the send
     * button shows it sent).
     */
    @Test
    public void theCallsQuickReplyListsTheDoorbellsRepliesAndSendsOne() {
        Device device = device(DOORBELL, "Door1234");
        org.robolectric.android.controller.ActivityController<com.android.bc.pushmanager.CallDoorBellActivity> page = ringing(device);
        com.android.bc.pushmanager.CallDoorBellActivity screen = page.get();
        AppRun.tap(screen.findViewById(R.id.llQuickMessage));
        androidx.recyclerview.widget.RecyclerView replies = screen.findViewById(R.id.reply_recycler);
        AppRun.waitFor("the doorbell's replies", () -> replies != null && replies.isShown() && replies.getChildCount() == 2);
        View reply = AppRun.find(replies, "Coming");
        while (reply.getParent() != replies) {
            reply = (View) reply.getParent();
        }
        android.widget.ImageView send = reply.findViewById(R.id.send_quick_reply_button);
        AppRun.tap(send);
        AppRun.waitFor("the reply sent", () -> send.isShown() && shadowOf(send.getDrawable()).getCreatedFromResId()
                == R.drawable.liveview_qreply_sending_successful);
        AppRun.tap(screen.findViewById(R.id.llCallDoorBellHangUp));
        page.pause().stop().destroy();
    }

    /**
     * The call's snapshot pops up in the call screen with its picture and album button (the call's pop-up offers
     * no share); the album button opens the snapshot in the album's viewer.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = AppRun.AsyncQuery.class)
    public void theCallsSnapshotPopsUpAndOpensInTheAlbum() {
        Device device = device(DOORBELL, "Door1234");
        org.robolectric.android.controller.ActivityController<com.android.bc.pushmanager.CallDoorBellActivity> page = ringing(device);
        com.android.bc.pushmanager.CallDoorBellActivity screen = page.get();
        AppRun.waitFor("the doorbell's live picture", () -> !screen.findViewById(R.id.llDeviceLoginState).isShown());
        AppRun.tap(screen.findViewById(R.id.ivScreenshot));
        View window = screen.getWindow().getDecorView();
        AppRun.waitFor("the snapshot's pop-up", () -> window.findViewById(R.id.capture_image) != null
                && ((android.widget.ImageView) window.findViewById(R.id.capture_image)).getDrawable() != null);
        AppRun.seen(window.findViewById(R.id.capture_image));
        assertFalse("the call's pop-up offers no share", window.findViewById(R.id.share_contain1).isShown());
        AppRun.press(window.findViewById(R.id.im_to_photos));
        com.android.bc.album.PictureViewerActivity album = AppRun.startedPage(screen, com.android.bc.album.PictureViewerActivity.class);
        String snapshot = album.getIntent().getStringExtra(com.android.bc.album.PictureViewerActivity.KEY_PATH);
        assertTrue(snapshot, snapshot.endsWith(".jpg") && new java.io.File(snapshot).length() > 0);
        androidx.viewpager.widget.ViewPager pager = album.findViewById(R.id.picture_viewer_view_pager);
        AppRun.waitFor("the snapshot's page", () -> pager.getChildCount() > 0);
        AppRun.seen(pager.findViewById(R.id.picture_viewer_photo_view));
        AppRun.tap(screen.findViewById(R.id.llCallDoorBellHangUp));
        page.pause().stop().destroy();
    }

    /** A doorphone push of the doorbell as FCM delivers it, and the call screen it starts, ringing. */
    private static org.robolectric.android.controller.ActivityController<com.android.bc.pushmanager.CallDoorBellActivity> ringing(Device device) {
        AppRun.mainScreen();
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("UID", DOORBELL);
        data.put("ALMTYPE", "VISITOR");
        data.put("ALMNAME", "visitor");
        data.put("DEVNAME", device.getDeviceName());
        data.put("ALMCHN", "1");
        data.put("doorphone", "1");
        data.put("ALMTIME", String.valueOf(System.currentTimeMillis() / 1000));
        com.android.bc.pushmanager.FcmListenerService service = Robolectric.buildService(com.android.bc.pushmanager.FcmListenerService.class).create().get();
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(data).build());
        Intent call = shadowOf(service).getNextStartedActivity();
        assertNotNull("the push starts the call screen", call);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.android.controller.ActivityController<com.android.bc.pushmanager.CallDoorBellActivity> page =
                Robolectric.buildActivity(com.android.bc.pushmanager.CallDoorBellActivity.class, call).setup();
        AppRun.idle(Duration.ofSeconds(1));
        return page;
    }

    /**
     * The camera's siren button on the classic and on the full player's bar opens the siren's dialog, whose
     * trigger sounds the siren on the camera once and whose close ends it.
     */
    @Test
    public void theSirenSoundsFromBothPlayers() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        AppRun.waitFor("the siren button", () -> player.findViewById(R.id.manual_alarm_entry_btn).isShown());
        soundTheSiren(player.findViewById(R.id.manual_alarm_entry_btn));
        player.onBackPressed();
        AppRun.backToMainScreen();
        playMode(main, true);
        PlayerV2Activity full = fullPlayer(tapRow(main, device));
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        View siren = full.findViewById(com.android.bc.R.id.iv_player_bar_manual_alarm_button);
        AppRun.waitFor("the siren button", siren::isShown);
        soundTheSiren(siren);
    }

    /** The siren button's dialog: its trigger sounds the IPC camera's siren once (the SDK's log says so), its close shuts it. */
    private static void soundTheSiren(View button) {
        long before = sirens();
        AppRun.tap(button);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the siren's dialog", dialog instanceof com.android.bc.player.ManualAlarmDialog && dialog.isShowing());
        AppRun.tap(dialog.findViewById(R.id.trigger_btn));
        AppRun.waitFor("the siren on the camera", () -> sirens() == before + 1);
        AppRun.tap(dialog.findViewById(R.id.close_btn));
        assertTrue("the dialog closed", !dialog.isShowing());
    }

    /** The times the IPC camera has sounded its siren, by the SDK's diagnose log. */
    private static long sirens() {
        String logs = Device.remoteGetDiagnoseLogs().getLogs();
        return java.util.regex.Pattern.compile(IPC + " siren sounded 1x").matcher(logs).results().count();
    }

    /**
     * The full player's light button switches the PTZ camera's spotlight on and off; its PTZ console's auto
     * scan pans the camera on until the auto button is tapped again.
     */
    @Test
    public void theFullPlayerSwitchesTheLightAndScans() {
        Device device = device(PTZ, "Ptz12345");
        MainActivity main = AppRun.mainScreen();
        playMode(main, true);
        PlayerV2Activity player = fullPlayer(tapRow(main, device));
        Channel channel = device.getChannelAtIndexUnsorted(0);
        AppRun.waitFor("the live picture", () -> StreamManager.INSTANCE.getNormalPreviewStream(channel).getPreviewStatus() == -3);
        View light = player.findViewById(com.android.bc.R.id.iv_player_bar_flood_light_button);
        AppRun.waitFor("the light button", light::isShown);
        for (boolean on : new boolean[] {true, false}) {
            AppRun.tap(light);
            AppRun.waitFor("the light " + (on ? "on" : "off"), () -> channel.isFloodlightOpen() == on && light.isSelected() == on);
        }
        AppRun.tap(player.findViewById(R.id.ivPreviewPtzEntryButton));
        AppRun.idle(Duration.ofSeconds(1));
        // the bar's auto: the picture above its word
        View word = AppRun.find(viewOf(player.getWindow().getDecorView(), com.android.bc.player.consolefragment.view.PTZBottomMenuView.class),
                player.getString(R.string.common_view_auto));
        assertNotNull("the auto button's word", word);
        View auto = player.findViewById(((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) word.getLayoutParams()).startToStart);
        int from = pan(channel);
        AppRun.tap(auto);
        AppRun.waitFor("the camera scanning", () -> pan(channel) > from);
        AppRun.tap(auto);
        AppRun.idle(Duration.ofSeconds(1));
        int stopped = pan(channel);
        // the camera's scan would have panned on within a second and a half
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals("the scan stopped", stopped, pan(channel));
    }

    /** The camera's pan position, read back as the app's track pages do. */
    private static int pan(Channel channel) {
        send(channel, channel::remoteGetPtzPosition, 2367);
        return channel.getChannelBean().mPtzPos.pPos();
    }

    /**
     * The snapshot pop-up of the classic player: its picture shows with the album and share buttons;
     * share hands the picture to other apps.
     */
    @Test
    public void theSnapshotPopsUpWithAlbumAndShare() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        AppRun.tap(player.findViewById(R.id.player_toolbar_capture));
        View window = player.getWindow().getDecorView();
        AppRun.waitFor("the snapshot's pop-up", () -> window.findViewById(R.id.capture_image) != null
                && ((android.widget.ImageView) window.findViewById(R.id.capture_image)).getDrawable() != null);
        AppRun.seen(window.findViewById(R.id.capture_image));
        AppRun.seen(window.findViewById(R.id.im_to_photos));
        AppRun.touch(window.findViewById(R.id.tv_share_des));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Sends a command as the consoles do and waits for the device's answer. */
    private static void send(Channel channel, Device.DeviceCommand command, int cmd) {
        int[] answer = {Integer.MIN_VALUE};
        channel.postAsync(command, cmd, (com.bc.library.util.subscriptionCenter.ICallbackDelegate) (sender, code, bundle) -> answer[0] = code);
        AppRun.waitFor("the answer to " + cmd, () -> answer[0] != Integer.MIN_VALUE);
        assertEquals("answer to " + cmd, 0, answer[0]);
    }

    /** The player left closes the camera's live stream on the device; the row's player opened again plays again. */
    @Test
    public void aLiveStreamClosedWhenThePlayerLeavesOpensAgain() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        playMode(main, false);
        org.robolectric.android.controller.ActivityController<PlayerActivity> player =
                Robolectric.buildActivity(PlayerActivity.class, tapRow(main, device)).setup();
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        player.get().onBackPressed();
        AppRun.close(player);
        AppRun.backToMainScreen();
        // the close waits 2 s on the device's thread, whose delays follow the main looper's clock
        AppRun.idle(Duration.ofSeconds(3));
        AppRun.waitFor("the stream's close", () -> !live.isOpen());
        PlayerActivity again = open(PlayerActivity.class, tapRow(main, device));
        AppRun.waitFor("the live picture again", () -> live.getPreviewStatus() == -3);
        pictureCell(again);
    }

    /** The channels of the preview list's laid-out cells. */
    private static java.util.Map<Channel, View> listed(androidx.recyclerview.widget.RecyclerView cells) {
        java.util.Map<Channel, View> listed = new java.util.HashMap<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            View cell = cells.getChildAt(i);
            listed.put(((com.android.bc.player.previewList.PreviewListRecyclerViewAdapter.PreviewListItemViewHolder) cells.getChildViewHolder(cell)).getChannel(), cell);
        }
        return listed;
    }

    /** Taps the device's row on the main screen's list and returns the player intent the app starts. */
    static Intent tapRow(MainActivity main, Device device) {
        return tapRow(main, device, R.id.ivSnapshot);
    }

    /** Taps the view of the device's row (its picture, or a channel's picture in an NVR's row). */
    private static Intent tapRow(MainActivity main, Device device, int viewId) {
        clickRow(main, device, viewId);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the row opens a player", next);
        return next;
    }

    /** A tap on viewId of device's row in the main screen's list. */
    private static void clickRow(MainActivity main, Device device, int viewId) {
        AppRun.tap(AppRun.listRow(main, device).findViewById(viewId));
        AppRun.idle(Duration.ofSeconds(1));
    }

    /** The player's picture cell (the cell of the classic player, the full player's picture, the call's picture), seen. */
    private static View pictureCell(Activity player) {
        View root = player.getWindow().getDecorView();
        View cell = viewOf(root, com.android.bc.bcplayer.BCPlayerCell.class);
        if (cell == null) {
            cell = viewOf(root, com.android.bc.bcsurface.BCTextureView.class);
        }
        return AppRun.seen(cell);
    }



    /** The full player the row opened, past its first-use guide (the user's "I got it"). */
    private static PlayerV2Activity fullPlayer(Intent intent) {
        PlayerV2Activity player = open(PlayerV2Activity.class, intent);
        View gotIt = player.findViewById(R.id.btnIGotIt);
        if (gotIt != null && gotIt.isShown()) {
            AppRun.tap(gotIt);
        }
        return player;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        T activity = page.get();
        AppRun.idle(Duration.ofSeconds(1));
        return activity;
    }
}
