package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.bc.MainActivity;
import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The program's start (also the README's start command): the manifest's Application boots (MMKV, SoLoader,
 * the SDK stand-in, the database, ARouter), the launcher asks for consent on the first start and then routes to the
 * main screen, whose device list shows a device added through the app's own add path; React Native's native modules,
 * initialized at the start on their thread, leave it running. Prints the screen's texts and saves target/start.png.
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
        AppRun.started();
        Device device = AppRun.addDevice("95270000SIMIPC01", "Admin1234");

        MainActivity main = AppRun.mainScreen();
        AppRun.seen(main.findViewById(R.id.mainTab));
        View root = main.getWindow().getDecorView();
        List<String> texts = AppRun.texts(root);
        System.out.println("MainActivity shows: " + texts);
        assertTrue("the device list shows " + device.getDeviceName(), texts.contains(device.getDeviceName()));
        AppRun.listRow(main, device);
        assertEquals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED, device.getDeviceState());
        // a call queued on the native modules thread after the modules' start runs there: nothing uncaught ended it
        // (on a looper thread that died so, Robolectric refuses the post, naming the exception)
        Looper modules = ShadowLooper.getAllLoopers().stream()
                .filter(looper -> looper.getThread().getName().equals("mqt_native_modules")).findFirst().get();
        AtomicBoolean ran = new AtomicBoolean();
        new Handler(modules).post(() -> ran.set(true));
        AppRun.waitFor("a call on the native modules thread", ran::get);
        savePng(root, new File("target/start.png"));
    }

    private static void savePng(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
