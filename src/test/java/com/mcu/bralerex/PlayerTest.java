package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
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
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.realplay.PreviewCenter;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Live view, playback, PTZ and the doorbell call (issue 19), each from the app's own launch path: the main screen's
 * device list, a tap on a device row, and the player the app routes to by its play mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest {
    private static final String IPC = "95270000SIMIPC01";
    private static final String NVR = "95270000SIMNVR01";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    @org.junit.Before
    public void log() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** The device of the device file, added once for the tests of this class. */
    private static Device device(String uid, String password) {
        AppRun.started();
        Device added = com.android.bc.global.GlobalAppManager.getInstance().getDeviceByUID(uid);
        return added != null ? added : AppRun.addDevice(uid, password);
    }

    @Test
    public void thePlayModeChoosesThePlayerTheDeviceRowOpens() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        PlayerModeSettingsActivity settings = Robolectric.buildActivity(PlayerModeSettingsActivity.class).setup().get();
        settings.findViewById(R.id.llPlayerModeSelectClassics).performClick();
        assertEquals(PlayerActivity.class.getName(), tapRow(main, device).getComponent().getClassName());
        settings.findViewById(R.id.llPlayerModeSelectFull).performClick();
        assertEquals(PlayerV2Activity.class.getName(), tapRow(main, device).getComponent().getClassName());
    }

    @Test
    public void theClassicPlayerPlaysTheCameraLive() {
        Device device = device(IPC, "Admin1234");
        MainActivity main = AppRun.mainScreen();
        com.bc.library.base.MMKVManager.INSTANCE.savePlayMode(false);
        PlayerActivity player = open(PlayerActivity.class, tapRow(main, device));
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(device.getChannelAtIndexUnsorted(0));
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        System.out.println("PlayerActivity shows: " + AppRun.texts(player.getWindow().getDecorView()));
    }

    /** A stopped live stream is closed on the device: the next open of the channel plays again. */
    @Test
    public void aLiveStreamStoppedThroughThePreviewCenterOpensAgain() {
        Device device = device(IPC, "Admin1234");
        AppRun.waitFor("a channel", () -> device.getChannelCount() > 0);
        Channel channel = device.getChannelAtIndexUnsorted(0);
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(channel);
        PreviewCenter.getInstance().startWithStream(live);
        AppRun.waitFor("the live picture", () -> live.getPreviewStatus() == -3);
        PreviewCenter.getInstance().stopWithStream(live);
        // the close waits 2 s on the device's thread, whose delays follow the main looper's clock
        AppRun.idle(Duration.ofSeconds(3));
        AppRun.waitFor("the stream's close", () -> !live.isOpen());
        PreviewCenter.getInstance().startWithStream(live);
        AppRun.waitFor("the live picture again", () -> live.getPreviewStatus() == -3);
    }

    /** Taps the device's row on the main screen's list and returns the player intent the app starts. */
    private static Intent tapRow(MainActivity main, Device device) {
        View row = rowOf(main.getWindow().getDecorView(), device.getDeviceName());
        assertNotNull("a row shows " + device.getDeviceName(), row);
        row.findViewById(R.id.ivSnapshot).performClick();
        AppRun.idle(Duration.ofSeconds(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the row opens a player", next);
        return next;
    }

    /** The nearest clickable view above the text view that shows text. */
    private static View rowOf(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle(Duration.ofSeconds(1));
        return activity;
    }
}
