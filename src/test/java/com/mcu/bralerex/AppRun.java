package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.MainActivity;
import com.android.bc.component.privacy.ContractAgreeManager;
import com.android.bc.deviceconfig.LoginDeviceUseCase;
import com.android.bc.deviceconfig.LoginEvent;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.login.WelcomeActivity;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The app's own start path for the tests: the Application's start, a device added as the add pages do, the launcher to the main screen. */
final class AppRun {
    /** The main screen's controller, for its return to the front. */
    private static ActivityController<MainActivity> main;
    /** The launcher's controller, for the app's going to the background. */
    private static ActivityController<WelcomeActivity> launcher;

    private AppRun() {
    }

    /** Waits for the manifest's Application to finish its start. */
    static GlobalApplication started() {
        GlobalApplication app = GlobalApplication.getInstance();
        waitFor("the app's start", () -> app.InitializationCompleted.get());
        // the phone's shared storage, mounted with this disk's space, and its media provider (each test's Robolectric
        // starts without them)
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            java.io.File root = Environment.getExternalStorageDirectory();
            int total = (int) Math.min(root.getTotalSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
            int free = (int) Math.min(root.getUsableSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
            ShadowStatFs.registerStats(root, total, free, free);
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }
        return app;
    }

    /**
     * Adds and logs in a device of the SDK stand-in's device file as the add pages do. The test classes share one SDK
     * stand-in and the app's device manager, so a device an earlier test left there is deleted first, as the list does.
     */
    static Device addDevice(String uid, String password) {
        Device left = DeviceManager.getInstance().getDeviceByUID(uid);
        if (left != null) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(left.getDeviceUUid());
        }
        Device device = new Device();
        device.setDeviceUid(uid);
        device.setDeviceIp("");
        device.setDevicePort("9000");
        device.setUserName("admin");
        device.setPassword(password);
        // the add page asks the server for a song P2P device's profile (its kind) before the login
        if (device.getIsSongP2PDevice()) {
            AtomicReference<Object> answer = new AtomicReference<>();
            new GetProfileDeviceInfoRequest(device, new GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate() {
                @Override
                public void onConfirm(ProfileDeviceInfoBean profile) {
                    answer.set(profile);
                }

                @Override
                public void onReject(int error, String message) {
                    answer.set("rejected " + error + " " + message);
                }
            }).sendRequestAsync();
            waitFor("the device's profile", () -> answer.get() != null);
            assertTrue("the profile of " + uid + ": " + answer.get(), answer.get() instanceof ProfileDeviceInfoBean);
        }
        LoginDeviceUseCase useCase = new LoginDeviceUseCase();
        assertTrue(useCase.login(device, 1));
        waitFor("a login result", () -> useCase.getEventLiveData().getValue() instanceof LoginEvent.LoginResult);
        // a new Device has the default name until the device reports its own
        waitFor("the device's name", () -> !device.getDeviceName().equals(Device.getDefaultDeviceName()));
        return device;
    }

    /** The launcher, its first-start consent (once a run), and the main screen it routes to. */
    static MainActivity mainScreen() {
        launcher = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity welcome = launcher.get();
        idle(Duration.ofSeconds(6));
        View start = welcome.findViewById(R.id.tvStart);
        // A consent given in an earlier test of the same sandbox is kept (static state): the launcher then routes on,
        // or asks again by itself in another country.
        if (start.getVisibility() == View.VISIBLE) {
            start.performClick();
        }
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn).performClick();
        }
        idle(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the launcher routes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(Duration.ofSeconds(3));
        return main.get();
    }

    /** The main screen back in front after a page opened over it closed (pause, stop, restart, resume). */
    static void backToMainScreen() {
        main.pause().stop().restart().resume();
        idle(Duration.ofSeconds(1));
    }

    /** The user leaves the app (Home): the launcher and the main screen stop. */
    static void toBackground() {
        launcher.pause().stop();
        main.pause().stop();
        idle(Duration.ofSeconds(1));
    }

    /** The texts of the visible text views below view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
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

    /** The text view below view that shows text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Runs the main looper until condition holds, at most 30 s (a loaded machine is slow); its clock moves on with the
     * time waited, as a phone's does, so that what the app posts with a delay (e.g. a coroutine's delay on the main
     * thread) runs.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The phone's media scanner (robolectric.properties): Robolectric's own shadow only notes the paths; without it the
     * framework's MediaScannerConnection.scanFile hands each file to the media provider, as on the phone.
     */
    @Implements(MediaScannerConnection.class)
    public static final class MediaScanner {
    }
}
