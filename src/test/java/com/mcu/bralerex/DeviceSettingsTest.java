package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.RemoteActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/**
 * Device settings (issue 20, jobs 43-65): each page opened as the app opens it, from the settings icon of the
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

    /** Job 43: the settings home of each kind of device loads and shows its rows. */
    @Test
    public void settingsHomeOfEachDeviceLoads() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        Device nvr = AppRun.addDevice("95270000SIMNVR01", "Nvr12345");
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        Device doorbell = AppRun.addDevice("95270000SIMDBL01", "Door1234");
        MainActivity main = AppRun.mainScreen();
        for (Device d : new Device[] {ipc, nvr, battery, doorbell}) {
            RemoteActivity home = settingsHome(main, d);
            View rows = home.findViewById(d == nvr ? R.id.load_success_layout : R.id.remote_setting_ipc_recycler_view);
            assertEquals(d.getDeviceName() + " shows its settings", View.VISIBLE, rows.getVisibility());
            home.finish();
        }
        // known from its profile on the server
        assertTrue("the battery camera is known as one", battery.isBatteryDevice());
        assertTrue(!ipc.isBatteryDevice() && doorbell.isDoorbellDevice());
    }

    /** The settings icon of the device's row on the main screen, and the RemoteActivity it starts, loaded. */
    static RemoteActivity settingsHome(MainActivity main, Device device) {
        View icon = settingsIcon(main.getWindow().getDecorView(), device.getDeviceName());
        assertNotNull("a settings icon in the row of " + device.getDeviceName(), icon);
        icon.performClick();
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

    private static View settingsIcon(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View icon = row.findViewById(R.id.ivSetting);
                if (icon != null && AppRun.texts(row).contains(name)) {
                    return icon;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = settingsIcon(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
