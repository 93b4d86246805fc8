package com.mcu.bralerex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.MainActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.LocalFilesManager;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The phone's album: what the classic player saves (a snapshot, a live recording) in Me -> My album, its
 * viewer, delete and share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    private static final String IPC = "95270000SIMIPC01";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    /**
     * A snapshot and a recording of the player are listed under today in the album's thumbnails; one opens in the
     * viewer, its back, share and more in one row over the picture, is deleted there, and back leads to the list,
     * whose edit mode counts the one file left: ticked, all are selected.
     */
    @Test
    public void thePlayersSnapshotAndRecordingAreListedOpenAndDeleted() {
        MainActivity main = savedInThePlayer(true);
        FragmentActivity album = album(main);
        RecyclerView grid = album.findViewById(R.id.album_recyclerView);
        Calendar today = Calendar.getInstance();
        String day = String.format("%02d", today.get(Calendar.DAY_OF_MONTH));
        assertNotNull("the album's title", AppRun.find(album.findViewById(R.id.album_fragment_navigation_bar), album.getString(R.string.my_album_item)));
        List<String> texts = AppRun.texts(AppRun.seen(grid));
        assertEquals("a day and its two items: " + texts, 3, grid.getAdapter().getItemCount());
        TextView dayGroup = (TextView) AppRun.seen(grid.getChildAt(0).findViewById(R.id.album_date_tv));
        String date = dayGroup.getText().toString();
        assertTrue(date, date.contains(day) && date.contains(String.valueOf(today.get(Calendar.YEAR) % 100)));
        for (int i = 1; i <= 2; i++) {
            View thumbnail = AppRun.seen(grid.getChildAt(i).findViewById(R.id.album_normal_image_view));
            assertTrue("a thumbnail as wide as its cell: " + thumbnail.getWidth() + "x" + thumbnail.getHeight(),
                    thumbnail.getWidth() >= grid.getWidth() / 3 - 1 && thumbnail.getHeight() >= thumbnail.getWidth() / 2);
        }
        assertTrue("the edit mode's Delete on the album's list", !album.findViewById(R.id.album_delete_button).isShown());

        AppRun.tap(grid.getChildAt(1).findViewById(R.id.album_normal_image_view));
        AppRun.idle(Duration.ofSeconds(1));
        PictureViewerFragment viewer = viewer(album);
        picture(viewer);
        topBar(viewer.requireView());
        AppRun.tap(viewer.requireView().findViewById(R.id.album_viewer_navigation_bar_more_button));
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_viewer_bubble_delete_button));
        AppRun.tap(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), album.getString(R.string.common_dialog_yes_button)));
        AppRun.waitFor("the item's delete", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(1, savedFiles().size());
        AppRun.tap(viewer.requireView().findViewById(R.id.album_viewer_navigation_bar_left_button));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.seen(grid.getChildAt(1).findViewById(R.id.album_normal_image_view));
        // Edit, the one file left ticked: all are selected, its select-all now unselects
        View bar = album.findViewById(R.id.album_fragment_navigation_bar);
        AppRun.tap(bar.findViewById(R.id.right_text_btn));
        AppRun.tap(grid.getChildAt(1).findViewById(R.id.album_normal_image_view));
        assertEquals(album.getString(R.string.player_views_channel_selection_page_unselect_all),
                ((TextView) AppRun.seen(bar.findViewById(R.id.left_text_btn))).getText().toString());
    }

    /** With nothing saved, My album shows its empty picture and says it has no file. */
    @Test
    public void anEmptyAlbumSaysSo() {
        AppRun.started();
        FragmentActivity album = opened(AppRun.mainScreen());
        android.view.ViewGroup empty = album.findViewById(R.id.no_file_layout);
        AppRun.waitFor("the album's empty state", empty::isShown);
        android.widget.ImageView picture = (android.widget.ImageView) AppRun.seen(empty.getChildAt(0));
        assertNotNull("its picture", picture.getDrawable());
        View word = AppRun.find(empty, album.getString(R.string.sidebar_cloud_video_page_no_file));
        assertTrue("its picture above its word", word != null && picture.getBottom() <= word.getTop());
    }

    /** A saved clip shared from the album to other apps: the intent carries the clip's bytes. */
    @Test
    public void aSavedClipIsSharedToOtherApps() throws Exception {
        MainActivity main = savedInThePlayer(false);
        FragmentActivity album = album(main);
        RecyclerView grid = album.findViewById(R.id.album_recyclerView);
        AppRun.tap(grid.getChildAt(1).findViewById(R.id.album_normal_image_view));
        AppRun.idle(Duration.ofSeconds(1));
        PictureViewerFragment viewer = viewer(album);
        AppRun.tap(viewer.requireView().findViewById(R.id.album_viewer_navigation_bar_share_button));
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_viewer_bubble_share_app3_button));
        Intent chooser = shadowOf(album).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri item = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File clip = savedFiles().get(0);
        try (InputStream in = album.getContentResolver().openInputStream(item)) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), in.readAllBytes());
        }
    }

    /**
     * The player's recording, opened from the album, plays in its viewer's video viewer, pauses, plays again and
     * is shared from there to other apps with its bytes.
     */
    @Test
    public void aRecordingPlaysPausesAndIsSharedFromTheVideoViewer() throws Exception {
        MainActivity main = savedInThePlayer(false);
        FragmentActivity album = album(main);
        RecyclerView grid = album.findViewById(R.id.album_recyclerView);
        AppRun.tap(grid.getChildAt(1).findViewById(R.id.album_normal_image_view));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(page(viewer(album)).findViewById(R.id.video_viewer_play_button));
        AppRun.waitFor("the video viewer", () -> videoViewer(album) != null && videoViewer(album).getView() != null);
        View video = videoViewer(album).requireView();
        android.widget.VideoView picture = video.findViewById(R.id.video_viewer_video_view);
        AppRun.seen(picture);
        AppRun.drawn(AppRun.seen(video.findViewById(R.id.video_seek_bar)));
        AppRun.waitFor("the video playing", picture::isPlaying);
        topBar(video);
        AppRun.tap(video.findViewById(R.id.video_viewer_play_button));
        assertTrue("paused", !picture.isPlaying());
        AppRun.tap(video.findViewById(R.id.video_viewer_play_button));
        assertTrue("playing again", picture.isPlaying());
        AppRun.tap(video.findViewById(R.id.album_viewer_navigation_bar_share_button));
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_viewer_bubble_share_app3_button));
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (InputStream in = album.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(savedFiles().get(0).toPath()), in.readAllBytes());
        }
    }

    /**
     * A saved clip submitted from the album to the video-sharing site: its page asks for the upload, which posts
     * the clip to the upload slot the server gives, and the page is answered with the address the clip is kept at.
     */
    @Test
    public void aSavedClipIsSubmittedToTheSharingSite() throws Exception {
        MainActivity main = savedInThePlayer(false);
        File clip = savedFiles().get(0);
        // the phone's media framework reads the clip's picture size (the camera's clear stream)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "2560");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1440");
        FragmentActivity album = album(main);
        RecyclerView grid = album.findViewById(R.id.album_recyclerView);
        AppRun.tap(grid.getChildAt(1).findViewById(R.id.album_normal_image_view));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(viewer(album).requireView().findViewById(R.id.album_viewer_navigation_bar_share_button));
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_viewer_bubble_share_web_button));
        FragmentActivity submit = AppRun.startedPage(album, com.android.bc.ShareVideoActivity.class);
        android.webkit.WebView page = (android.webkit.WebView) AppRun.seen(submit.findViewById(R.id.webView));
        // the page's script asks for the upload through the bridge
        Object bridge = shadowOf(page).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"getSubmitVideo\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        AppRun.waitFor("the page's answer", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("cb_1"));
        // the answer reaches the page's script as JSON in a JSON string: read without its escapes
        String answer = shadowOf(page).getLastLoadedUrl().replace("\\", "");
        java.util.regex.Matcher kept = java.util.regex.Pattern.compile("(http://[^\"]*/storage/uploads/[^\"]*)").matcher(answer);
        assertTrue(answer, kept.find());
        try (InputStream in = new java.net.URL(kept.group(1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), in.readAllBytes());
        }
    }

    /** The classic player of the camera: a snapshot (if asked) and a live recording, back on the main screen. */
    private static MainActivity savedInThePlayer(boolean snapshot) {
        AppRun.started();
        sharedFromThisStorage();
        Device device = PlayerTest.device(IPC, "Admin1234");
        // the classic player is the app's own choice until the user picks another
        MainActivity main = AppRun.mainScreen();
        org.robolectric.android.controller.ActivityController<PlayerActivity> controller =
                Robolectric.buildActivity(PlayerActivity.class, PlayerTest.tapRow(main, device)).setup();
        PlayerActivity player = controller.get();
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        if (snapshot) {
            AppRun.tap(player.findViewById(R.id.player_toolbar_capture));
            AppRun.waitFor("the snapshot", () -> savedFiles().size() == 1);
        }
        AppRun.tap(player.findViewById(R.id.player_toolbar_record));
        AppRun.waitFor("the recording", live::isRecording);
        File folder = new File(LocalFilesManager.getInstance().getAppRecordFolder());
        AppRun.waitFor("recorded frames", () -> folder.listFiles((dir, name) -> new File(dir, name).length() > 1024).length == 1);
        AppRun.tap(player.findViewById(R.id.player_toolbar_record));
        AppRun.waitFor("the record in the phone's media store", () -> videos() == 1);
        AppRun.close(controller);
        AppRun.backToMainScreen();
        return main;
    }

    /**
     * The file provider keeps the folders of the app's first share for its process; each test's Robolectric gives the
     * app new shared storage, so the folders an earlier test of this sandbox shared from are dropped, as at a new start
     * of the app's process.
     */
    static void sharedFromThisStorage() {
        try {
            java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((java.util.Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The videos in the phone's media store. */
    private static int videos() {
        try (android.database.Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** Me -> My album, with the phone's media permissions given, once its items are listed. */
    static FragmentActivity album(MainActivity main) {
        FragmentActivity album = opened(main);
        RecyclerView grid = album.findViewById(R.id.album_recyclerView);
        // the album lists the files from a thread of its own, then puts each day's date before its files: the grid is
        // whole once a date heads it
        AppRun.waitFor("the album's items", () -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0
                && grid.getChildAt(0).findViewById(R.id.album_date_tv) != null);
        return album;
    }

    /** Me -> My album, with the phone's media permissions given. */
    private static FragmentActivity opened(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        MeTabTest.meTab(main);
        return (FragmentActivity) MeTabTest.openItem(main, R.string.my_album_item);
    }

    private static PictureViewerFragment viewer(FragmentActivity album) {
        return (PictureViewerFragment) album.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PictureViewerFragment).findFirst().orElseThrow(AssertionError::new);
    }

    private static VideoViewerFragment videoViewer(FragmentActivity album) {
        return (VideoViewerFragment) ServiceTabTest.fragment(album, VideoViewerFragment.class);
    }

    /** The viewer's picture of the page it shows, seen, filling the page (its bar over it). */
    private static View picture(PictureViewerFragment viewer) {
        View picture = AppRun.seen(page(viewer).findViewById(R.id.picture_viewer_photo_view));
        assertEquals("the picture's height", page(viewer).getHeight(), picture.getHeight());
        return picture;
    }

    /** The viewer's top bar over its picture, one row: back at the page's start, share and more at its end. */
    private static void topBar(View viewer) {
        int[] back = new int[2];
        int[] share = new int[2];
        int[] more = new int[2];
        int[] page = new int[2];
        AppRun.seen(viewer.findViewById(R.id.album_viewer_navigation_bar_left_button)).getLocationInWindow(back);
        AppRun.seen(viewer.findViewById(R.id.album_viewer_navigation_bar_share_button)).getLocationInWindow(share);
        View moreButton = AppRun.seen(viewer.findViewById(R.id.album_viewer_navigation_bar_more_button));
        moreButton.getLocationInWindow(more);
        viewer.getLocationInWindow(page);
        assertTrue("back, share and more in one row", back[1] == share[1] && share[1] == more[1]);
        assertTrue("back at the start, share and more at the end", back[0] == page[0] && back[0] < share[0]
                && share[0] < more[0] && more[0] + moreButton.getWidth() == page[0] + viewer.getWidth());
    }

    /** The page the viewer shows. */
    private static View page(PictureViewerFragment viewer) {
        ViewPager pager = viewer.requireView().findViewById(R.id.picture_viewer_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("the viewer shows no page");
    }

    /** The files the app saved in the phone's shared Pictures and Movies folders. */
    private static List<File> savedFiles() {
        List<File> files = new ArrayList<>();
        for (String folder : new String[] {"Pictures/Bralerex", "Movies/Bralerex"}) {
            File[] kinds = new File(android.os.Environment.getExternalStorageDirectory(), folder).listFiles();
            for (File kind : kinds == null ? new File[0] : kinds) {
                for (File file : kind.listFiles()) {
                    if (file.length() > 0) {
                        files.add(file);
                    }
                }
            }
        }
        return files;
    }
}
