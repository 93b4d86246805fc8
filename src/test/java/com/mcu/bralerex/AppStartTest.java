package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.MainActivity;
import com.android.bc.deviceconfig.LoginDeviceUseCase;
import com.android.bc.deviceconfig.LoginEvent;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.login.WelcomeActivity;
import com.android.bc.router.AppRouterServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bc.library.router.service.AppRouterService;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The program's start (issue 15; also the README's start command): the manifest's Application boots (MMKV, SoLoader,
 * the SDK stand-in, the database, ARouter), the launcher asks for consent on the first start and then routes to the
 * main screen, whose device list shows a device added through the app's own add path. Prints the screen's texts
 * and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    @Test
    public void consentThenTheMainScreenWithTheDeviceList() throws Exception {
        GlobalApplication app = GlobalApplication.getInstance();
        waitFor("the app's start", () -> app.InitializationCompleted.get());
        // the SDK callbacks reach the app through the router's provider
        assertTrue(ARouter.getInstance().navigation(AppRouterService.class) instanceof AppRouterServiceImpl);
        Device device = addDevice("95270000SIMIPC01", "Admin1234");

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(Duration.ofSeconds(6));
        View start = welcome.findViewById(R.id.tvStart);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn).performClick();
        idle(Duration.ofSeconds(1));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the launcher routes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(Duration.ofSeconds(3));

        assertEquals(View.VISIBLE, main.findViewById(R.id.mainTab).getVisibility());
        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("MainActivity shows: " + texts);
        assertTrue("the device list shows " + device.getDeviceName(), texts.contains(device.getDeviceName()));
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, device.getDeviceState());
        savePng(root, new File("target/start.png"));
    }

    /** Adds and logs in a device of the SDK stand-in's device file as the add pages do. */
    private static Device addDevice(String uid, String password) {
        Device device = new Device();
        device.setDeviceUid(uid);
        device.setDeviceIp("");
        device.setDevicePort("9000");
        device.setUserName("admin");
        device.setPassword(password);
        LoginDeviceUseCase useCase = new LoginDeviceUseCase();
        assertTrue(useCase.login(device, 1));
        waitFor("a login result", () -> useCase.getEventLiveData().getValue() instanceof LoginEvent.LoginResult);
        waitFor("the device's name", () -> !device.getDeviceName().isEmpty());
        return device;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void savePng(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
