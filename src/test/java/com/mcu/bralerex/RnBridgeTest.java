package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.RemoteActivity;
import com.android.bc.account.AccountManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.account.login.LoginActivity;
import com.bralerex.stub.server.LocalCloudServer;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordabex.DeviceProfileActivity;
import com.lordabex.RemoteConfigActivity;
import com.manager.NativeLibModule;
import com.manager.NativeLibPackage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The React Native screens and the bridge their JS calls; no JS runs on the JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RnBridgeTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** A JSON API request from JS is answered by the device, and the answer goes to JS as a "Callback" event. */
    @Test
    public void jsonApiReplyReachesTheEventEmitter() {
        AppRun.started();
        Device device = FreshDevice.add("95270000SIMIPC01", "Admin1234");
        NativeLibModule module = module();
        String url = "/api/v1/getRecCfg?device=" + device.getDeviceHandle() + "&cmdIdx=2424";
        assertEquals(10000, resolved(p -> module.jsonApiPost(url, "{\"channel\":0}", p)));
        AppRun.waitFor("the reply as an event", () -> RnCalls.pending().stream().anyMatch(call ->
                call.startsWith("RCTDeviceEventEmitter.emit([\"Callback\",{\"data\":") && call.contains("getRecCfg")
                        && call.contains("2424")));
    }

    /** JS reads the user id of the account the user signed in with from Me. */
    @Test
    public void userIdResolvesTheSignedInAccount() {
        AppRun.started();
        ServiceTabTest.signedIn(AppRun.mainScreen());
        String id = AccountManager.getInstance().getID();
        assertTrue(id, id != null && !id.isEmpty());
        assertEquals(id, resolved(module()::getUserId));
    }

    /** The QR image JS asks for (framed, the logo below) decodes back to its text. */
    @Test
    public void qrCodeImageDecodesBackToItsText() throws Exception {
        GlobalApplication app = AppRun.started();
        String path = new File(app.getCacheDir(), "qr.png").getPath();
        assertEquals(path, resolved(p -> module().getQrCodeImage("95270000SIMIPC01", path, p)));
        byte[] png = Files.readAllBytes(Paths.get(path));
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals("95270000SIMIPC01", new QRCodeReader().decode(bitmap).getText());
    }

    /**
     * The scene-mode row of the hub's home (opened from the hub's row) opens the RN page with the hub as launch
     * props; JS on that page asks for a native page by name, the account login.
     */
    @Test
    public void deviceProfilePageGetsTheDeviceAsLaunchPropsAndItsJsOpensTheLogin() {
        GlobalApplication app = AppRun.started();
        ServiceTabTest.routerOnThisApp();
        Device hub = FreshDevice.add("95270000SIMHUB01", "Hub12345");
        MainActivity main = AppRun.mainScreen();
        tapped(AppRun.listRow(main, hub).findViewById(R.id.clHeader));
        Activity home = page(RemoteActivity.class, shadowOf(main).getNextStartedActivity());
        tapped(DeviceSettingsTest.shown(home, R.id.itemSceneMode));
        Activity page = page(DeviceProfileActivity.class, started(app));
        ReactRootView root = rnRoot(page);
        assertEquals("DeviceProfile", root.getJSModuleName());
        Bundle props = root.getAppProperties();
        assertEquals(hub.getDeviceHandle(), props.getInt("hDevice"));
        assertTrue(props.getString("deviceInfo"), props.getString("deviceInfo").contains("\"uid\":\"95270000SIMHUB01\""));
        assertTrue(props.getString("router").contains("SceneMode"));

        NativeLibModule module = module();
        AppRun.waitFor("the page as the modules' activity", () -> module.getReactContext().getCurrentActivity() == page);
        module.jumpToPage("AccountLogin", "{}");
        // the router runs its interceptors off the main thread first
        AtomicReference<Intent> next = new AtomicReference<>();
        AppRun.waitFor("the started page", () -> next.updateAndGet(i -> i != null ? i : shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next.get().getComponent().getClassName());
    }

    /** The floodlight's row is a light's: its switch turns the light on, which the row then shows; the row opens the RN light home. */
    @Test
    public void theFloodlightsRowSwitchesItsLightAndOpensTheLightHome() {
        GlobalApplication app = AppRun.started();
        ServiceTabTest.routerOnThisApp();
        Device light = FreshDevice.add("95270000SIMLGT02", "Light1234");
        MainActivity main = AppRun.mainScreen();
        // the list binds the light's row again as its state comes in: the switch is looked for in the row on the page
        AppRun.waitFor("the light's switch", () -> {
            View lightSwitch = AppRun.listRow(main, light).findViewById(R.id.lightSwitch);
            return lightSwitch != null && lightSwitch.isShown();
        });
        tapped(AppRun.listRow(main, light).findViewById(R.id.lightSwitch));
        AppRun.waitFor("the light on", () -> light.getChannelAtIndexUnsorted(0).isFloodlightOpen());
        AppRun.waitFor("the row showing it on", () -> AppRun.find(AppRun.listRow(main, light), main.getString(R.string.common_view_on_button)) != null);
        tapped(AppRun.listRow(main, light));
        ReactRootView root = rnRoot(page(DeviceProfileActivity.class, started(app)));
        assertTrue(root.getAppProperties().getString("router").contains("LightHome"));
    }

    /** The light row of an NVR channel's settings opens the RN settings page, which gets the channel's details too. */
    @Test
    public void remoteConfigPageGetsTheChannel() {
        GlobalApplication app = AppRun.started();
        ServiceTabTest.routerOnThisApp();
        Device device = FreshDevice.add("95270000SIMNVR01", "Nvr12345");
        RemoteActivity home = DeviceSettingsTest.settingsHome(AppRun.mainScreen(), device);
        // the channel's name as the NVR reports it (its channels and their OSD names arrive after the login)
        String channelName = "Warehouse NVR 3";
        tapped(DeviceSettingsTest.row(home, channelName));
        tapped(DeviceSettingsTest.row(home, home.getString(R.string.remote_config_page_led_section_title)));
        ReactRootView root = rnRoot(page(RemoteConfigActivity.class, started(app)));
        assertEquals("RemoteConfig", root.getJSModuleName());
        Bundle props = root.getAppProperties();
        assertEquals(2, props.getInt("channelId"));
        assertTrue(props.getString("channelInfo"), props.getString("channelInfo").contains("\"name\":\"" + channelName + "\""));
        assertTrue(props.getString("router").contains("Light"));
    }

    /** The user's tap on v, or on the row it stands in, and the page it opens settled. */
    private static void tapped(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        AppRun.tap(target);
        AppRun.idle(Duration.ofSeconds(2));
    }

    /** The page the app started, opened from its intent. */
    private static Activity page(Class<? extends Activity> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static ReactRootView rnRoot(Activity page) {
        View content = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(String.valueOf(content), content instanceof ReactRootView);
        return (ReactRootView) content;
    }

    private static NativeLibModule module() {
        RnCalls.pending();
        NativeLibModule module = (NativeLibModule) NativeLibPackage.Companion.getReactContext().getCatalystInstance()
                .getNativeModule(NativeLibModule.NAME);
        assertSame(GlobalApplication.getInstance(), module.getReactContext().getApplicationContext());
        return module;
    }

    /** The activity started next: the router runs its interceptors off the main thread first. */
    private static Intent started(GlobalApplication app) {
        AtomicReference<Intent> next = new AtomicReference<>();
        AppRun.waitFor("a started activity", () -> next.updateAndGet(i -> i != null ? i : shadowOf(app).getNextStartedActivity()) != null);
        return next.get();
    }

    /** What the promise that call settles resolves to; a rejection fails. */
    private static Object resolved(Consumer<Promise> call) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        call.accept(new PromiseImpl(args -> answer.set(new Object[] {true, args[0]}), args -> answer.set(new Object[] {false, args[0]})));
        AppRun.waitFor("the promise", () -> answer.get() != null);
        assertTrue("rejected: " + answer.get()[1], (Boolean) answer.get()[0]);
        return answer.get()[1];
    }
}
