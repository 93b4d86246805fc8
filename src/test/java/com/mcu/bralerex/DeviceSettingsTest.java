package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.RemoteActivity;
import com.bc.library.component.editText.CustomEditText;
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
            AppRun.waitFor(d.getDeviceName() + " showing its settings", () -> rows.getVisibility() == View.VISIBLE);
            home.finish();
        }
        // known from its profile on the server
        assertTrue("the battery camera is known as one", battery.isBatteryDevice());
        assertTrue(!ipc.isBatteryDevice() && doorbell.isDoorbellDevice());
    }

    /** Job 44: rename the device; a name with a character the page refuses is not sent and says why. */
    @Test
    public void renameTheDevice() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        row(home, home.getString(R.string.common_UID));
        tap(shown(home, R.id.remote_config_device_name_layout));
        CustomEditText name = (CustomEditText) shown(home, R.id.edit_device_name_text);
        name.setText("Garden_Cam");
        tap(shown(home, R.id.right_text_btn));
        TextView error = (TextView) shown(name, R.id.error_text);
        assertEquals(home.getString(R.string.common_not_support_character), error.getText().toString());
        name.setText("Garden Cam 2");
        tap(shown(home, R.id.right_text_btn));
        AppRun.waitFor("the new name", () -> "Garden Cam 2".equals(ipc.getDeviceName()));
        home.finish();
        // shown again when the pages are opened anew from the main screen's list
        RemoteActivity again = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(again, R.id.remote_setting_top_card));
        AppRun.waitFor("the name read back", () -> AppRun.texts(again.getWindow().getDecorView()).contains("Garden Cam 2"));
    }

    /** Job 44/59: the UID shared as a QR code from the device info page. */
    @Test
    public void shareTheUidAsQrCode() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(shown(home, R.id.remote_setting_top_card));
        tap(row(home, home.getString(R.string.common_UID)));
        ImageView qr = (ImageView) shown(home, R.id.ivShareUid);
        AppRun.waitFor("the QR code", () -> qr.getDrawable() != null);
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).contains(ipc.getDeviceUid()));
    }

    /** Job 54: the audio page of the camera opens from its row. */
    @Test
    public void audioPageOpens() {
        Device ipc = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        RemoteActivity home = settingsHome(AppRun.mainScreen(), ipc);
        tap(row(home, home.getString(R.string.common_audio)));
        assertNotNull(shown(home, R.id.volumeAlarm));
    }

    /** Clicks v, or its nearest clickable ancestor, and lets the page it opens settle. */
    static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertTrue(target.performClick());
        AppRun.idle(Duration.ofSeconds(2));
    }

    /** The shown view of this id below the activity's window or a view (pages behind stay in the tree, hidden). */
    static View shown(Object where, int id) {
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        View found = shown(root, id);
        assertNotNull("a shown view " + root.getResources().getResourceEntryName(id), found);
        return found;
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view of this label, scrolling the lists of the page to it. */
    static View row(Activity activity, String label) {
        View[] found = new View[1];
        AppRun.waitFor("a row " + label, () -> {
            AppRun.idle(Duration.ofSeconds(1));
            found[0] = row(activity.getWindow().getDecorView(), label);
            return found[0] != null;
        });
        return found[0];
    }

    private static View row(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                for (int i = 0; i < list.getChildCount(); i++) {
                    View found = row(list.getChildAt(i), label);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = row(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
