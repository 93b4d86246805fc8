package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.deviceconfig.LoginDeviceUseCase;
import com.android.bc.deviceconfig.LoginEvent;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_SYS_GENERAL_CFG;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The app's own device code against the simulated devices of the SDK stand-in (issue 6): a device is added and
 * logged in the way the add pages do it (LoginDeviceUseCase), its config goes through Device.postAsync and the
 * SDK callback, and its live preview through StreamManager's stream group. Expected values come from the device
 * file the stand-in reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSdkTest {
    private static final long WAIT_MS = 10_000;
    private final Properties devices = new Properties();
    private Device device;

    /** The app's start also talks to its servers: the stand-in server takes their place. */
    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    @Before
    public void setUp() throws IOException {
        // the app's start opens the database and adds the saved devices (GlobalApplication.initApplication)
        GlobalApplication app = GlobalApplication.getInstance();
        waitFor("the app's start", () -> app.InitializationCompleted.get());
        String path = System.getProperty("bcsdk.sim.devices");
        try (InputStream in = path != null ? new FileInputStream(path)
                : DeviceSdkTest.class.getResourceAsStream("/com/android/bc/jna/sim/devices.properties")) {
            devices.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    @After
    public void deleteDevice() {
        if (device != null) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(device.getDeviceUUid());
        }
    }

    @Test
    public void theRightPasswordOpensTheDeviceWithItsChannelsAndName() {
        LoginEvent.LoginResult result = login("nvr", password("nvr"));
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, result.getDeviceState());
        assertTrue(result.isNewDevice());
        int channels = Integer.parseInt(devices.getProperty("nvr.channels").trim());
        waitFor("channel count " + channels, () -> device.getChannelCount() == channels);
        // after the login the app reads the general config and takes the device's own name
        String name = devices.getProperty("nvr.name").trim();
        waitFor("device name " + name, () -> name.equals(device.getDeviceName()));
    }

    @Test
    public void aWrongPasswordIsAPasswordErrorAndTheDeviceStaysForAnotherTry() {
        LoginEvent.LoginResult result = login("ipc", password("ipc") + "x");
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR, result.getDeviceState());
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR, device.getDeviceState());
        assertTrue(GlobalAppManager.getInstance().isDeviceUnderControl(device));
        result = login("ipc", password("ipc"));
        assertFalse(result.isNewDevice());
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, result.getDeviceState());
    }

    /** VideoStandardFragment's calls: get (2021), set the other standard (2022), get again. */
    @Test
    public void aVideoStandardSetOnTheDeviceIsReadBack() {
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, login("ipc", password("ipc")).getDeviceState());
        send(device::remoteGetSysGeneralCfg, 2021);
        BC_SYS_GENERAL_CFG_BEAN before = device.getCommonBean().getSystemGeneralConfig(-1);
        int standard = 1 - ((BC_SYS_GENERAL_CFG) before.origin).eTS;
        send(() -> device.remoteSetStandard(standard), 2022);
        // forget the set's answer, so that only the next get can bring the new value
        device.getCommonBean().setSystemGeneralConfig(-1, 0, before);
        send(device::remoteGetSysGeneralCfg, 2021);
        assertEquals(standard, ((BC_SYS_GENERAL_CFG) device.getCommonBean().getSystemGeneralConfig(-1).origin).eTS);
    }

    @Test
    public void framesArriveAfterTheLiveOpen() {
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, login("ipc", password("ipc")).getDeviceState());
        waitFor("a channel", () -> device.getChannelCount() > 0);
        Channel channel = device.getChannelAtIndexUnsorted(0);
        LiveStreamGroup live = StreamManager.INSTANCE.getNormalPreviewStream(channel);
        live.openStream(channel.getPreviewStreamType(live.getType()));
        waitFor("a live frame", () -> live.getFrameData() != null);
        assertTrue(live.getFrameData().getWidth() > 0);
        // -3: the preview shows a playing stream (after the open's answer, -8, and the first frame)
        waitFor("preview status -3", () -> live.getPreviewStatus() == -3);
    }

    /** Adds (first call) and logs in the device of the device file's key as the add pages do. */
    private LoginEvent.LoginResult login(String key, String password) {
        if (device == null) {
            device = new Device();
            device.setDeviceUid(devices.getProperty(key + ".uid").trim());
            device.setDeviceIp("");
            device.setDevicePort("9000");
            device.setUserName("admin");
        }
        device.setPassword(password);
        LoginDeviceUseCase useCase = new LoginDeviceUseCase();
        assertTrue(useCase.login(device, 1));
        waitFor("a login result", () -> useCase.getEventLiveData().getValue() instanceof LoginEvent.LoginResult);
        return (LoginEvent.LoginResult) useCase.getEventLiveData().getValue();
    }

    private String password(String key) {
        for (String user : devices.getProperty(key + ".users").split(",")) {
            String[] nameAndPassword = user.trim().split(":", 2);
            if (nameAndPassword[0].equals("admin")) {
                return nameAndPassword[1];
            }
        }
        throw new AssertionError("no admin of " + key + " in the device file");
    }

    /** Sends a command on the device's thread and waits for its answer through the SDK callback. */
    private void send(Device.DeviceCommand command, int cmd) {
        int[] answer = {Integer.MIN_VALUE};
        ICallbackDelegate delegate = (sender, code, bundle) -> answer[0] = code;
        device.postAsync(command, cmd, delegate);
        waitFor("the answer to " + cmd, () -> answer[0] != Integer.MIN_VALUE);
        assertEquals("answer to " + cmd, 0, answer[0]);
    }

    /** The callbacks come on the SDK thread and reach the UI through the main looper. */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what + " within " + WAIT_MS + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
