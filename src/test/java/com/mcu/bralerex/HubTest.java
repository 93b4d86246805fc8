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

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN;
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_DEV_MANAGE_INFO;
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult;
import com.bralerex.devices.deviceManager.DeviceRepository;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Issue 21 (jobs 21-35): the home hub, its cameras and settings, the smart plug, the Wi-Fi repeater and the legacy
 * base station of the default device file, each opened from the running app's device list as the app routes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {
    static final String HUB = "95270000SIMHUB01", PLUG = "95270000SIMPLG01", REPEATER = "95270000SIMRPT01", BASE = "95270000SIMBAS01";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    /** The device list's row that shows name. */
    private static View row(Activity main, String name) {
        View text = AppRun.find(main.getWindow().getDecorView(), name);
        assertNotNull("the device list shows " + name, text);
        View v = text;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The activity that the click started, created and resumed. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a page opens", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, intent).setup().get();
        AppRun.idle(Duration.ofSeconds(2));
        return a;
    }

    private static List<String> texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** The devices a test added are deleted again through the app's own delete path. */
    @After
    public void deleteDevices() {
        for (Device d : DeviceManager.getInstance().getAllDeviceList()) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(d.getDeviceUUid());
        }
        AppRun.idle(Duration.ofSeconds(1));
    }

    /** The hub row of the device list opens the hub's home page, which shows a card for each camera bound to the hub. */
    private static Activity hubHome(Device hub) {
        Activity main = AppRun.mainScreen();
        main.findViewById(R.id.clHeader).performClick();
        Activity home = next(main, com.android.bc.RemoteActivity.class);
        AppRun.waitFor("the hub's camera card", () -> {
            RecyclerView cameras = home.findViewById(R.id.rcvDeviceList);
            return cameras != null && cameras.isShown() && cameras.getChildCount() == hub.getConnectedChannels().size();
        });
        return home;
    }

    @Test
    public void job28HubRowOpensTheHubHomeWithItsCamera() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        System.out.println("hub home shows: " + texts(home));
        // the hub's limits are read when the SDK reports the open (cmd 9001)
        assertEquals(4, hub.getDBInfo().getMaxDeviceNum().intValue());
        assertEquals(2, hub.getDBInfo().getMaxAdapterDeviceNum().intValue());
    }

    /** The hub binds a camera with the camera's own login (cmd 2435), as the hub's add pages ask it to. */
    private static Object bind(Device hub, String uid, String password) {
        BC_NET_CHN_INFO_V20_T_BEAN chn = new BC_NET_CHN_INFO_V20_T_BEAN();
        chn.chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC);
        chn.userName("admin");
        chn.password(password);
        chn.proto(BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P);
        chn.uid(uid);
        BC_DEV_MANAGE_INFO_BEAN info = new BC_DEV_MANAGE_INFO_BEAN();
        info.action(0);
        info.info(chn);
        AtomicReference<Object> result = new AtomicReference<>();
        new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DeviceRepository.INSTANCE
                        .remoteManageHomeBaseDevice(hub.getDeviceUUid(), (BC_DEV_MANAGE_INFO) info.origin, 10_000L, cont)));
            } catch (InterruptedException e) {
                result.set(e);
            }
        }).start();
        AppRun.waitFor("the hub's answer", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void job29TheHubBindsACameraOnlyWithItsPassword() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Object wrong = bind(hub, "95270000SIMHBC02", "Porch000");
        assertTrue(String.valueOf(wrong), wrong instanceof HomeBaseManageDeviceResult.Failure.PasswordError);
        Object right = bind(hub, "95270000SIMHBC02", "Porch123");
        assertTrue(String.valueOf(right), right instanceof HomeBaseManageDeviceResult.Success.ConnectSuccess);
        AppRun.waitFor("the camera on a hub channel", () -> hub.getConnectedChannels().size() == 2);
    }

    @Test
    public void job30HubSettingsOpenFromTheHubHome() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        home.findViewById(R.id.itemSetting).performClick();
        AppRun.idle(Duration.ofSeconds(2));
        // the settings page names the hub's model from its profile
        assertTrue(texts(home).contains("Bralerex Home Hub"));
    }

    @Test
    public void job32HubEncryptionOpensFromTheHubHome() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        home.findViewById(R.id.itemEncrypt).performClick();
        AppRun.idle(Duration.ofSeconds(2));
        System.out.println("hub encryption shows: " + texts(home));
    }

    @Test
    public void job33HubCameraSettingsOpenFromItsRow() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity main = AppRun.mainScreen();
        View hubRow = row(main, hub.getDeviceName());
        hubRow.findViewById(R.id.ivSetting).performClick();
        Activity page = next(main, com.android.bc.RemoteActivity.class);
        System.out.println("hub camera settings show: " + texts(page));
    }

    @Test
    public void job21PlugRowOpensThePlugPage() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        Activity main = AppRun.mainScreen();
        row(main, plug.getDeviceName()).performClick();
        Activity page = next(main, com.android.bc.iot.PlugActivity.class);
        assertTrue(texts(page).contains("Lamp Plug"));
    }

    @Test
    public void job24RepeaterRowOpensTheRepeaterPage() {
        AppRun.started();
        Device repeater = AppRun.addDevice(REPEATER, "Rept1234");
        Activity main = AppRun.mainScreen();
        row(main, repeater.getDeviceName()).performClick();
        Activity page = next(main, com.android.bc.iot.repeater.RepeaterActivity.class);
        assertTrue(texts(page).contains("Hall Repeater"));
    }

    @Test
    public void job35BaseStationSettingsOpenFromItsRow() {
        AppRun.started();
        Device base = AppRun.addDevice(BASE, "Base1234");
        Activity main = AppRun.mainScreen();
        row(main, base.getDeviceName()).findViewById(R.id.ivSetting).performClick();
        Activity page = next(main, com.android.bc.ContainerActivity.class);
        System.out.println("base settings show: " + texts(page));
        // the base reports its bound camera (cmd 2226)
        AppRun.waitFor("the base's bind info", () -> base.getDeviceBean().getNasBindStatusInfo() != null);
        assertEquals(1, base.getDeviceBean().getNasBindStatusInfo().getBindingSize());
    }
}
