package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.device.BC_DEV_MANAGE_INFO_BEAN;
import com.android.bc.bean.device.BC_NET_CHN_INFO_V20_T_BEAN;
import com.android.bc.devicemanager.Device;
import com.bc.library.component.editText.CustomEditText;
import com.android.bc.jna.BC_DEV_MANAGE_INFO;
import com.bralerex.devices.deviceManager.DeviceRepository;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseHomeFragment;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The home hub, its cameras and settings, the smart plug, the Wi-Fi repeater and the legacy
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

    /** The device list's row that shows name; the hub's once it shows the cameras the hub reports after its login. */
    private static View row(Activity main, String name) {
        AtomicReference<View> row = new AtomicReference<>();
        AppRun.waitFor("the device list's row of " + name, () -> {
            View v = AppRun.find(main.getWindow().getDecorView(), name);
            if (v == null) {
                return false;
            }
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            try {
                row.set(AppRun.seen(v));
            } catch (AssertionError settling) {
                // the list is still laying out or animating the row (e.g. as the hub comes back); look again
                return false;
            }
            Device hub = DeviceManager.getInstance().getDeviceByUID(HUB);
            RecyclerView cameras = v.findViewById(R.id.rvChannel);
            return hub == null || !name.equals(hub.getDeviceName()) || !hub.getConnectedChannels().isEmpty() && cameras.isShown()
                    && cameras.getChildCount() == hub.getConnectedChannels().size();
        });
        return row.get();
    }

    /** The activity that the click started, created and resumed. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        AppRun.waitFor("a page opened", () -> shadowOf(from).peekNextStartedActivity() != null);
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

    /** The card of id below page, seen with its word. */
    private static View card(View page, int id, int word) {
        View card = AppRun.seen(page.findViewById(id));
        assertNotNull(page.getResources().getResourceEntryName(id) + " reads its word", AppRun.find(card, page.getContext().getString(word)));
        return card;
    }

    /** The page of the class that from asked for a result of (pages asked for before are passed over). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult askedFor(Activity from, Class<? extends Activity> page) {
        AtomicReference<org.robolectric.shadows.ShadowActivity.IntentForResult> asked = new AtomicReference<>();
        AppRun.waitFor("the " + page.getSimpleName() + " asked for", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && page.getName().equals(next.intent.getComponent().getClassName())) {
                asked.set(next);
            }
            return asked.get() != null;
        });
        // the same page stands in the list of started pages: it is the one taken here
        Intent started = shadowOf(from).peekNextStartedActivity();
        if (started != null && page.getName().equals(started.getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivity();
        }
        return asked.get();
    }

    /** Taps v, or the view within it that takes the tap (a loading button's own button). */
    private static void press(View v) {
        if (!v.hasOnClickListeners() && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).hasOnClickListeners()) {
                    AppRun.tap(((ViewGroup) v).getChildAt(i));
                    return;
                }
            }
        }
        AppRun.tap(v);
    }

    /** The user taps the field (an edit text, or a custom field's own) and types text into it. */
    private static void type(View field, String text) {
        AppRun.tap(field instanceof CustomEditText ? field.findViewById(R.id.edit_text) : field);
        if (field instanceof CustomEditText) {
            ((CustomEditText) field).setText(text);
        } else {
            ((TextView) field).setText(text);
        }
    }

    /** The title of the page in front of a (its fragment's navigation bar), seen. */
    private static void titled(Activity a) {
        AppRun.seen(top(a).requireView().findViewById(R.id.base_navigationbar_title));
    }

    /** Whether a resumed fragment of the class is in a's fragments or theirs. */
    private static boolean showsFragment(Activity a, Class<?> cls) {
        return showsFragment(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager(), cls);
    }

    private static boolean showsFragment(androidx.fragment.app.FragmentManager fm, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed() || f.isAdded() && showsFragment(f.getChildFragmentManager(), cls)) {
                return true;
            }
        }
        return false;
    }

    /** The shown view below a's window that has the id. */
    private static View shown(Activity a, int id) {
        AtomicReference<View> found = new AtomicReference<>();
        AppRun.waitFor("a shown " + a.getResources().getResourceEntryName(id), () -> {
            found.set(shownBelow(a.getWindow().getDecorView(), id));
            return found.get() != null;
        });
        return found.get();
    }

    private static View shownBelow(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownBelow(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, that is the nearest view at or above it that takes taps. */
    private static void tap(Activity a, String text) {
        AtomicReference<View> found = new AtomicReference<>();
        AppRun.waitFor("a shown " + text, () -> {
            found.set(AppRun.find(a.getWindow().getDecorView(), text));
            return found.get() != null && found.get().isShown();
        });
        View v = found.get();
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppRun.tap(v);
    }

    /** The view of a shown popup window of a that has the id. */
    private static View popupView(Activity a, int id) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            View found = v.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no popup shows " + a.getResources().getResourceName(id));
    }

    /** The item of the list that shows text. */
    private static View item(RecyclerView list, String text) {
        View v = AppRun.find(list, text);
        assertNotNull("the list shows " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return AppRun.seen(v);
    }

    /** Taps the button of the dialog shown last that says text. */
    private static void dialogButton(String text) {
        offers(text);
        AppRun.tap(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The devices a test added are deleted again through the app's own delete path. */
    @After
    public void deleteDevices() {
        // the cameras a test bound to the hub are freed again, as the hub's delete page does
        Device hub = DeviceManager.getInstance().getDeviceByUID(HUB);
        if (hub != null) {
            for (int channel = 1; channel < 4; channel++) {
                manage(hub, 1, channel, "", "");
            }
        }
        for (Device d : DeviceManager.getInstance().getAllDeviceList()) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(d.getDeviceUUid());
        }
        AppRun.idle(Duration.ofSeconds(1));
    }

    /** The hub row of the device list opens the hub's home page, which shows a card for each camera bound to the hub. */
    private static Activity hubHome(Device hub) {
        Activity main = AppRun.mainScreen();
        // the hub home lists the cameras the hub reported when it opened: the hub's row shows them first
        AppRun.waitFor("the hub's camera in its row", () -> {
            RecyclerView cameras = main.findViewById(R.id.rvChannel);
            return !hub.getConnectedChannels().isEmpty() && cameras.isShown() && cameras.getChildCount() == hub.getConnectedChannels().size();
        });
        AppRun.tap(row(main, hub.getDeviceName()).findViewById(R.id.clHeader));
        Activity home = next(main, com.android.bc.RemoteActivity.class);
        AppRun.waitFor("the hub's camera card", () -> {
            RecyclerView cameras = home.findViewById(R.id.rcvDeviceList);
            return cameras != null && cameras.isShown() && cameras.getChildCount() == hub.getConnectedChannels().size();
        });
        RecyclerView cameras = home.findViewById(R.id.rcvDeviceList);
        for (int i = 0; i < cameras.getChildCount(); i++) {
            AppRun.seen(cameras.getChildAt(i));
        }
        return home;
    }

    /** The hub's home opened anew lists each of its cameras under its own name. */
    private static void cardsNamed(Device hub, String... names) {
        RecyclerView cameras = hubHome(hub).findViewById(R.id.rcvDeviceList);
        for (String name : names) {
            AppRun.seen(item(cameras, name));
        }
    }

    @Test
    public void hubRowOpensTheHubHomeWithItsCamera() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        System.out.println("hub home shows: " + texts(home));
        card(home.getWindow().getDecorView(), R.id.itemLinkage, R.string.smart_link_title);
        // the hub's limits are read when the SDK reports the open (cmd 9001)
        assertEquals(4, hub.getDBInfo().getMaxDeviceNum().intValue());
        assertEquals(2, hub.getDBInfo().getMaxAdapterDeviceNum().intValue());
        // the cameras page shows its camera without the empty hint; the other page, with no device, the hint
        assertEquals(null, shownBelow(home.getWindow().getDecorView(), R.id.tvAddHint));
        AppRun.tap(((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabType)).getTabAt(1).view);
        AppRun.waitFor("the hint", () -> texts(home).contains(home.getString(R.string.homehub_no_device_connect_tip)));
        AppRun.find(home.getWindow().getDecorView(), home.getString(R.string.homehub_no_device_connect_tip));
    }

    @Test
    public void hubStorageListsTheDiskAndExportsVideo() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        AppRun.tap(home.findViewById(R.id.itemSetting));
        AppRun.tap(shown(home, R.id.itemStorage));
        RecyclerView disks = (RecyclerView) shown(home, R.id.rvContainer);
        AppRun.waitFor("the disk and the export row", () -> disks.getChildCount() == 2);
        // the disk of the device file (61440 MB, 51200 MB free) with its size, and no "no storage" hint
        assertNotNull(AppRun.find(disks, home.getString(R.string.common_space, "10.00 GB", "60.00 GB")));
        assertEquals(null, shownBelow(home.getWindow().getDecorView(), R.id.llEmptyHolder));
        AppRun.tap(item(disks, home.getString(R.string.device_settings_storage_video_export_title)));
        AppRun.waitFor("the export page", () -> showsFragment(home, com.android.bc.remoteConfig.setting.homebase.export.HomeBaseVideoExportFragment.class));
        // every camera, and the day of the hub's recordings (2 March 2025) from 00:00 to 23:55
        AppRun.tap(shown(home, R.id.cardDevice));
        AppRun.idle(Duration.ofSeconds(1));
        Dialog devices = ShadowDialog.getLatestDialog();
        AppRun.tap(devices.findViewById(R.id.dialog_right_text));
        AppRun.tap(devices.findViewById(R.id.detect_dialog_confirm));
        pick(home, R.id.cardStartDate, 2025 - 1970, 2, 1);
        pick(home, R.id.cardStartTime, 0, 0);
        pick(home, R.id.cardEndState, 2025 - 1970, 2, 1);
        pick(home, R.id.cardEndTime, 23, 11);
        View export = shown(home, R.id.btExport);
        AppRun.waitFor("the recordings found", export::isEnabled);
        System.out.println("video export shows: " + texts(home));
        // a tap while the page still searches the span last picked is ignored: the user waits a little, then taps again once it is enabled
        View page = home.getWindow().getDecorView();
        long[] tapped = {0};
        AppRun.waitFor("the export done", () -> {
            if (shownBelow(page, R.id.viewExportResult) != null) {
                AppRun.seen(shownBelow(page, R.id.viewExportResult));
                return true;
            }
            if (shownBelow(page, R.id.viewExporting) == null && !ShadowDialog.getLatestDialog().isShowing()
                    && export.isEnabled() && System.currentTimeMillis() - tapped[0] > 3000) {
                AppRun.tap(export);
                tapped[0] = System.currentTimeMillis();
            }
            return false;
        });
    }

    /** Taps the card, turns the wheels of the picker it opens to the items and confirms. */
    static void pick(Activity a, int card, int... items) {
        AppRun.tap(shown(a, card));
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < items.length; i++) {
            turn((com.contrarywind.view.WheelView) AppRun.seen(shown(a, wheels[i])), items[i]);
        }
        AppRun.tap(shown(a, R.id.tv_finish));
        AppRun.idle(Duration.ofSeconds(1));
    }

    /**
     * A finger drags the wheel (five rows high) by the rows from its item to item, holds still and lifts; the wheel
     * settles there and tells its picker.
     */
    private static void turn(com.contrarywind.view.WheelView wheel, int item) {
        AppRun.waitFor("the wheel laid out", () -> wheel.getHeight() > 0);
        AppRun.waitFor("the wheel at " + item, () -> {
            if (wheel.getCurrentItem() == item) {
                return true;
            }
            float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y - (item - wheel.getCurrentItem()) * wheel.getHeight() / 5f;
            long t = android.os.SystemClock.uptimeMillis();
            float[][] moves = {{MotionEvent.ACTION_DOWN, 0, y}, {MotionEvent.ACTION_MOVE, 100, to}, {MotionEvent.ACTION_MOVE, 1000, to},
                    {MotionEvent.ACTION_UP, 1000, to}};
            for (float[] m : moves) {
                MotionEvent e = MotionEvent.obtain(t, t + (long) m[1], (int) m[0], x, m[2], 0);
                wheel.dispatchTouchEvent(e);
                e.recycle();
            }
            AppRun.idle(Duration.ofMillis(200));
            return wheel.getCurrentItem() == item;
        });
    }

    @Test
    public void eventLogListsFiltersAndPlaysTheHubEvents() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        // back from the hub's storage to the hub home, then its event log (the home re-measures its pager)
        AppRun.tap(home.findViewById(R.id.itemSetting));
        AppRun.tap(shown(home, R.id.itemStorage));
        AppRun.waitFor("the storage page", () -> showsFragment(home, com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment.class));
        home.onBackPressed();
        AppRun.idle(Duration.ofSeconds(1));
        home.onBackPressed();
        // the home reloads the hub's state once it is in front again
        AppRun.idle(Duration.ofSeconds(2));
        AppRun.tap(shown(home, R.id.itemAlarmLog));
        Activity log = next(home, com.android.bc.ContainerActivity.class);
        RecyclerView rows = log.findViewById(R.id.rvLog);
        AppRun.waitFor("the event log's days", () -> rows.getAdapter().getItemCount() > 0);
        AppRun.seen(rows);
        // the hub's recordings are of 2 March 2025: the filter's first and last day pick it
        AppRun.tap(shown(log, R.id.tvFilter));
        pick(log, R.id.itemStartTime, 2025 - 1970, 2, 1);
        pick(log, R.id.itemEndTime, 2025 - 1970, 2, 1);
        AppRun.tap(shown(log, R.id.right_text_btn));
        String person = log.getString(R.string.common_ai_human_option), vehicle = log.getString(R.string.common_ai_vehicle_option);
        // the default kinds (the hub's AI kinds, not motion) list the vehicle and the person event, each with its cover
        AppRun.waitFor("the day's events with their covers", () -> events(rows).equals(List.of(vehicle, person)));
        // narrowed to people, the vehicle's event is dropped
        AppRun.tap(shown(log, R.id.tvFilter));
        AppRun.tap(shown(log, R.id.itemEventType));
        offers(vehicle);
        Dialog types = ShadowDialog.getLatestDialog();
        View row = AppRun.find(types.getWindow().getDecorView(), vehicle);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppRun.tap(row);
        AppRun.tap(types.findViewById(R.id.tvConfirm));
        AppRun.tap(shown(log, R.id.right_text_btn));
        AppRun.waitFor("the person's event alone", () -> events(rows).equals(List.of(person)));
        // its row plays its clip: the player's time runs
        AppRun.waitFor("the person's row", () -> AppRun.find(rows, person) != null);
        AppRun.tap(item(rows, person));
        TextView time = (TextView) shown(log, R.id.tvSeekBarStart);
        AppRun.waitFor("the clip playing", () -> time.getText().length() > 0 && !"00:00".contentEquals(time.getText()));
        AppRun.seen(time);
        AppRun.seen(shown(log, R.id.playerCell));
    }

    /** The kinds of the events that rows lists, once each has its cover, each row's cover seen as the list scrolls to it. */
    private static List<String> events(RecyclerView rows) {
        List<String> listed = new java.util.ArrayList<>();
        if (!rows.isShown()) {
            return listed;
        }
        List<?> data = ((com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogCommonItem) {
                com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogCommonItem e = (com.android.bc.remoteConfig.setting.homebase.alarmLog.EventLogCommonItem) data.get(i);
                if (e.getCoverState() != com.android.bc.remoteConfig.setting.homebase.alarmLog.CoverState.Success) {
                    return List.of();
                }
                listed.add(rows.getContext().getString(e.getAlarmTypeName()));
                rows.scrollToPosition(i);
                AppRun.idle(Duration.ofMillis(100));
                View shown = rows.getLayoutManager().findViewByPosition(i);
                if (shown == null) {
                    return List.of();
                }
                AppRun.seen(shown.findViewById(R.id.ivCover));
            }
        }
        return listed;
    }

    @Test
    public void armingModeChangeReachesTheHub() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        RecyclerView modes = home.findViewById(R.id.rvSceneMode);
        String away = home.getString(R.string.homehub_mode_away);
        AppRun.waitFor("the hub's modes", () -> modes.isShown() && modes.getAdapter().getItemCount() == 3);
        // the chips scroll sideways: Away is the last
        modes.scrollToPosition(2);
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(item(modes, away));
        AppRun.idle(Duration.ofSeconds(1));
        dialogButton(home.getString(R.string.cloud_settings_plan_exchange));
        AppRun.waitFor("the hub's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        home.finish();
        // the hub home opened anew reads the mode from the hub
        Activity again = hubHome(hub);
        RecyclerView read = again.findViewById(R.id.rvSceneMode);
        AppRun.waitFor("Away set on the hub", () -> read.isShown() && ((HomeBaseHomeFragment.SceneModeAdapter) read.getAdapter())
                .getData().stream().anyMatch(m -> m.getEnable() && m.getId() == 3));
        read.scrollToPosition(2);
        AppRun.idle(Duration.ofSeconds(1));
        item(read, away);
    }

    @Test
    public void hubAddsTheLanCameraWithItsPassword() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity add = lanList(hubHome(hub));
        // the camera already on the hub's channel reaches the hub's own Wi-Fi, not the LAN
        assertTrue(!texts(add).contains("Driveway Camera"));
        // the battery camera's model and board are on the app's list of the hub's battery models (Event.json)
        assertNotNull(AppRun.find(add.findViewById(R.id.rvLan), "Front Door Battery"));
        // a wrong password is refused, the camera's own binds it
        bindFromList(add, R.id.rvLan, "Porch Camera", "Porch000", "Porch123");
        AppRun.waitFor("the camera on a hub channel", () -> hub.getConnectedChannels().size() == 2);
        cardsNamed(hub, "Driveway Camera", "Porch Camera");
    }

    /**
     * The hub's add page by typed UID, with the camera the app found on the LAN and listed: the page says it
     * is in the device list and leads to the hub's device list page, whose camera is bound with its password and has
     * its card on the hub's home.
     */
    @Test
    public void hubAddsACameraByItsTypedUid() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        AppRun.tap(shown(home, R.id.base_right_button));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(popupView(home, R.id.tvOther));
        Activity add = next(home, com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseAddActivity.class);
        AppRun.touch(shown(add, R.id.tvUidType));
        Activity uid = next(add, com.android.bc.deviceconfig.HomeBaseUidAddActivity.class);
        ((CustomEditText) AppRun.seen(shown(uid, R.id.edit_uid))).setText("95270000SIMHBC02");
        press(shown(uid, R.id.btn_next));
        // the camera's profile read from the server, the page tells the camera is already in the device list
        dialogButton(uid.getString(R.string.device_homebase_connect_button));
        Activity list = next(uid, com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceActivity.class);
        AppRun.waitFor("the camera listed", () -> AppRun.find(list.findViewById(R.id.rvDevice), "Porch Camera") != null);
        bindFromList(list, R.id.rvDevice, "Porch Camera", "Porch123");
        AppRun.waitFor("the camera on a hub channel", () -> hub.getConnectedChannels().stream()
                .anyMatch(c -> "95270000SIMHBC02".equals(c.getUidFromSDK())));
        // the hub's home opened anew has a card for each of its two cameras, named as each camera
        home.finish();
        cardsNamed(hub, "Driveway Camera", "Porch Camera");
    }

    /** Waits for a shown dialog that offers text. */
    private static void offers(String text) {
        AppRun.waitFor("a dialog offering " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /** The hub home's '+', then "other": the add page with the cameras the hub finds on the LAN. */
    private static Activity lanList(Activity home) {
        AppRun.tap(shown(home, R.id.base_right_button));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(popupView(home, R.id.tvOther));
        Activity add = next(home, com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseAddActivity.class);
        AppRun.waitFor("the LAN camera", () -> texts(add).contains("Porch Camera"));
        return add;
    }

    /** The camera of name on the list of add bound with the passwords tried in turn (all but the last refused); the success page. */
    private static Activity bindFromList(Activity add, int list, String name, String... passwords) {
        for (String password : passwords) {
            AppRun.tap(item(add.findViewById(list), name).findViewById(R.id.tvState));
            offers(add.getString(R.string.common_dialog_ok_button));
            dialogButton(add.getString(R.string.common_dialog_ok_button));
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = askedFor(add,
                    com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthActivity.class);
            Activity auth = Robolectric.buildActivity(com.android.bc.remoteConfig.setting.HomeBaseBindDeviceAuthActivity.class, asked.intent)
                    .setup().get();
            AppRun.idle(Duration.ofSeconds(1));
            type(auth.findViewById(R.id.etPassword), password);
            AppRun.tap(auth.findViewById(R.id.btConfirm));
            shadowOf(add).receiveResult(asked.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
            if (!password.equals(passwords[passwords.length - 1])) {
                offers(add.getString(R.string.common_i_got_it_button));
                dialogButton(add.getString(R.string.common_i_got_it_button));
            }
        }
        return next(add, com.android.bc.deviceconfig.homebase.HomeBaseDeviceConnectSuccessActivity.class);
    }

    @Test
    public void baseRowOpensTheGuideAndItsBindPage() {
        AppRun.started();
        Device base = AppRun.addDevice(BASE, "Base1234");
        Activity main = AppRun.mainScreen();
        // (the device gives an empty bind info until the base's report)
        AppRun.waitFor("the base's bind info", () -> base.getDeviceBean().getNasBindStatusInfo().iSize() > 0);
        AppRun.tap(row(main, base.getDeviceName()).findViewById(R.id.clBase));
        Activity guide = next(main, com.android.bc.account.view.BaseGuideActivity.class);
        // the camera on the base's channel, named as that camera
        AppRun.waitFor("the base's camera", () -> texts(guide).contains("Front Door Battery"));
        AppRun.find(guide.getWindow().getDecorView(), "Front Door Battery");
        AppRun.tap(guide.findViewById(R.id.add_device_layout_when_had_device));
        Activity bind = next(guide, com.android.bc.account.view.BindBaseActivity.class);
        System.out.println("base bind shows: " + texts(bind));
    }

    /**
     * A camera's alarms linked to the plug: two of the alarm types the camera offers, the plug turned off for
     * 2 minutes; the camera's linked devices read the link back.
     */
    @Test
    public void aCameraAlarmSwitchesThePlug() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        Device camera = AppRun.addDevice("95270000SIMHBC02", "Porch123");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, camera.getDeviceName()).findViewById(R.id.ivSetting));
        Activity settings = next(main, com.android.bc.RemoteActivity.class);
        tap(settings, settings.getString(R.string.smart_plug_linked_devices_title));
        AppRun.tap(shown(settings, R.id.base_right_button));
        tap(settings, plug.getDeviceName());
        AppRun.waitFor("the plug chosen", () -> shown(settings, R.id.right_text_btn).isEnabled());
        AppRun.tap(shown(settings, R.id.right_text_btn));
        AppRun.idle(Duration.ofSeconds(1));
        // the schedule, then the alarm types: motion and the picture turning black and white
        AppRun.tap(shown(settings, R.id.right_text_btn));
        AppRun.idle(Duration.ofSeconds(1));
        for (int type : new int[] {R.string.common_view_motion, R.string.iot_alarm_color_to_black_title}) {
            AppRun.tap(typeRow(settings, settings.getString(type)).findViewById(R.id.select_button));
        }
        AppRun.waitFor("the types chosen", () -> shown(settings, R.id.right_text_btn).isEnabled());
        AppRun.tap(shown(settings, R.id.right_text_btn));
        AppRun.idle(Duration.ofSeconds(1));
        // the plug's action: turned off, for 2 minutes
        AppRun.tap(shown(settings, R.id.action_click_button));
        AppRun.tap(shown(settings, R.id.link_duration_layout));
        String twoMinutes = "2 " + settings.getString(R.string.common_multiMins);
        offers(twoMinutes);
        View choice = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), twoMinutes);
        while (!choice.hasOnClickListeners()) {
            choice = (View) choice.getParent();
        }
        AppRun.tap(choice);
        AppRun.waitFor("the duration chosen", () -> twoMinutes.equals(((TextView) shown(settings, R.id.duration_text)).getText().toString()));
        assertEquals(settings.getString(R.string.common_dialog_save_button), ((TextView) shown(settings, R.id.right_text_btn)).getText().toString());
        AppRun.tap(shown(settings, R.id.right_text_btn));
        // back on the camera's linked devices, which read the link from the camera: the plug off for 02:00 on both alarms
        RecyclerView links = settings.findViewById(R.id.link_device_recycler);
        String off = settings.getString(R.string.common_view_off_full) + " 02:00";
        AppRun.waitFor("the plug linked", () -> links.isShown() && AppRun.find(links, off) != null);
        AppRun.find(links, plug.getDeviceName());
        AppRun.seen(shownBelow(links, R.id.md_image));
        AppRun.seen(shownBelow(links, R.id.switch_night));
        assertEquals(null, shownBelow(links, R.id.switch_day));
        assertEquals(1, camera.getDeviceBean().getIotActionList().getSize());
    }

    /** The row of the alarm types' list that names the type. */
    private static View typeRow(Activity a, String type) {
        View v = AppRun.find(a.getWindow().getDecorView(), type);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * A new repeater typed on '+' is connected by cable; the uplink typed on its Wi-Fi page is extended, and
     * once the repeater is back on it the set-up wizard opens.
     */
    @Test
    public void aRepeaterAddedByItsUidIsConnectedByCable() {
        AppRun.started();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // '+' and the new repeater's typed UID: the add page knows it as a repeater from its profile
        Activity connect = AppRun.typedPage("95270000SIMRPT02", com.android.bc.iot.repeater.init.RepeaterConnectActivity.class);
        AppRun.tap(shown(connect, R.id.itemWired));
        AppRun.tap(shown(connect, R.id.checkbox));
        press(shown(connect, R.id.btNext));
        View tip = step(connect, com.android.bc.iot.repeater.init.RepeaterNetTipFragment.class);
        // its tick says what it confirms
        assertNotNull(AppRun.find(tip, connect.getString(R.string.common_confirm_next)));
        AppRun.tap(tip.findViewById(R.id.checkbox));
        press(tip.findViewById(R.id.btNext));
        // the repeater's uplink typed on its Wi-Fi page: the repeater extends it and restarts, the app waits 30 s and
        // logs in to it again, then opens its set-up wizard
        View wifi = step(connect, com.android.bc.iot.repeater.init.RepeaterWifiInCfgSetupFragment.class);
        // its title, what it asks and the access point way's tip read their words
        for (int id : new int[] {R.id.tvPageTitle, R.id.tvPageDesc, R.id.tvApTip}) {
            assertTrue(((TextView) AppRun.seen(wifi.findViewById(id))).getText().length() > 0);
        }
        type(wifi.findViewById(R.id.cetSsid), "Loft-Uplink");
        type(wifi.findViewById(R.id.cetKey), "uplink-pass-7");
        press(wifi.findViewById(R.id.btNext));
        long end = System.currentTimeMillis() + 150_000;
        while (shadowOf(connect).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            AppRun.idle(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Activity wizard = next(connect, com.bralerex.init.ui.InitDeviceActivity.class);
        AppRun.seen(step(wizard, com.bralerex.init.ui.InitPasswordFragment.class));
    }

    /**
     * The event log's weekly report opens on this week, in which the hub counts no event; back week by week to
     * the week of the hub's recordings (2 March 2025), it counts their three events.
     */
    @Test
    public void weeklyReportOpensFromTheEventLog() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        AppRun.tap(shown(home, R.id.itemAlarmLog));
        Activity log = next(home, com.android.bc.ContainerActivity.class);
        AppRun.tap(shown(log, R.id.base_right_button));
        Activity report = next(log, com.android.bc.remoteConfig.setting.homebase.report.HomeBaseWeekReportActivity.class);
        AppRun.waitFor("the week's count", () -> texts(report).contains(report.getString(R.string.battery_for_go_page_statistics_no_data)));
        AppRun.find(report.getWindow().getDecorView(), report.getString(R.string.battery_for_go_page_statistics_no_data));
        String week = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(new java.util.GregorianCalendar(2025, 2, 2).getTime());
        View previous = ((ViewGroup) report.findViewById(R.id.viewTimeSelector)).getChildAt(0);
        while (!texts(report).contains(week)) {
            AppRun.tap(previous);
        }
        TextView count = report.findViewById(R.id.tvAlarmTime);
        AppRun.waitFor("the week's three events", () -> count.isShown() && "3".contentEquals(count.getText()));
        AppRun.seen(count);
    }

    @Test
    public void hubFirstSetupSetsTheEncryptionAndOpensTheHubHome() {
        AppRun.started();
        // '+' with a new hub's UID opens its set-up wizard; the app started again from its icon before the set-up, the
        // hub's row opens its home, whose card for a hub not set up opens the wizard again
        AppRun.typedPage("95270000SIMHUB02", com.bralerex.init.ui.InitDeviceActivity.class);
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, "New Hub").findViewById(R.id.clHeader));
        Activity unset = next(main, com.android.bc.RemoteActivity.class);
        AppRun.tap(card(shown(unset, R.id.itemNotInit).getRootView(), R.id.itemNotInit, R.string.common_not_init));
        // the set-up wizard again, whose last page opens the hub's first set-up
        Activity wizard = next(unset, com.bralerex.init.ui.InitDeviceActivity.class);
        View password = step(wizard, com.bralerex.init.ui.InitPasswordFragment.class);
        type(password.findViewById(R.id.etPassword), "Hub67890");
        type(password.findViewById(R.id.etConfirmPassword), "Hub67890");
        press(password.findViewById(R.id.btNext));
        View name = step(wizard, com.bralerex.init.ui.InitDeviceNameAndTimeFragment.class);
        type(name.findViewById(R.id.etDeviceName), "Hall Hub");
        press(name.findViewById(R.id.btNext));
        press(step(wizard, com.bralerex.init.ui.InitFinishFragment.class).findViewById(R.id.btNext));
        Activity setup = next(wizard, com.android.bc.deviceconfig.homebase.init.HomeBaseSetupActivity.class);
        AppRun.tap(shown(setup, R.id.btOpen));
        Activity edit = next(setup, com.android.bc.ContainerActivity.class);
        encryptionKey(edit, "Secret123");
        // its success page, whose Done leads back to the set-up
        AppRun.seen(shown(edit, R.id.tvTitle));
        press(shown(edit, R.id.btDone));
        // the user swipes on past the event log's page to the last one
        androidx.viewpager2.widget.ViewPager2 pages = setup.findViewById(R.id.viewPager);
        Class<?>[] steps = {com.android.bc.deviceconfig.homebase.init.EventLogSetupFragment.class,
                com.android.bc.deviceconfig.homebase.init.DeviceBindSetupFragment.class};
        int[] read = {R.id.ivFilter, R.id.tvTypeHint};
        for (int page = 0; page < 2; page++) {
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth());
            pages.endFakeDrag();
            AppRun.idle(Duration.ofSeconds(1));
            AppRun.seen(step(setup, steps[page]).findViewById(read[page]));
        }
        AppRun.tap(shown(setup, R.id.btStart));
        // the new hub's home: its name, its items, the cameras' tab with the hint of none yet
        Activity home = next(setup, com.android.bc.RemoteActivity.class);
        for (int id : new int[] {R.id.base_navigationbar_title, R.id.itemSetting, R.id.itemAlarmLog, R.id.itemEncrypt, R.id.tabType, R.id.tvAddHint}) {
            AppRun.seen(shown(home, id));
        }
    }

    /**
     * '+' with a new camera that can join the hub offers the hub; the hub's card, its network not set up yet, a
     * wired connection, its power, its reset and the cable's help lead to the hub's bind, whose result page says so.
     */
    @Test
    public void aCameraAddedBesideAHubIsBoundThroughIt() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        // '+' with the UID of a new camera that can join the hub
        Activity bind = AppRun.typedPage("95270000SIMPAT01", com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity.class);
        AppRun.tap(shown(bind, R.id.clHomeBase));
        dialogButton(bind.getString(R.string.common_dialog_ok_button));
        AppRun.tap(step(bind, com.android.bc.deviceconfig.homebase.DeviceNetConnectStateSetupFragment.class).findViewById(R.id.clNotConfigured));
        View type = step(bind, com.android.bc.deviceconfig.homebase.DeviceConnectTypeSetupFragment.class);
        AppRun.seen(type.findViewById(R.id.tvWiredHint));
        AppRun.tap(type.findViewById(R.id.clWired));
        // each step reads its title and hint above its picture and Next
        press(clear(step(bind, com.android.bc.deviceconfig.homebase.DevicePowerOnSetupFragment.class), R.id.tvTitle, R.id.tvHint, R.id.ivHint));
        // the camera gives no tone on its reset: the page asks for no tick
        press(clear(step(bind, com.android.bc.deviceconfig.homebase.DeviceResetSetupFragment.class), R.id.tvTitle, R.id.tvHint, R.id.ivProduct));
        // the cable help's methods, scrolled to above its Next
        press(clear(step(bind, com.android.bc.deviceconfig.homebase.DeviceWiredConnectTypeHelpFragment.class),
                R.id.tvTitle, R.id.tvHint, R.id.ivType1, R.id.tvTypeDesc1, R.id.ivType2, R.id.tvTypeDesc2));
        View result = step(bind, com.android.bc.deviceconfig.homebase.DeviceConnectResultFragment.class);
        clear(result, R.id.ivConnectIcon, R.id.tvTitle);
        assertEquals(bind.getString(R.string.add_device_connect_homebase_success, bind.getString(R.string.common_homebase_name)),
                ((TextView) AppRun.seen(result.findViewById(R.id.tvTitle))).getText().toString());
        AppRun.waitFor("the camera on a hub channel", () -> hub.getConnectedChannels().size() == 2);
        // its Next sets the camera up through the hub
        press(result.findViewById(R.id.btNext));
        next(bind, com.android.bc.deviceconfig.homebase.init.InitDeviceByHomeBaseActivity.class);
        cardsNamed(hub, "Driveway Camera", "Patio Camera");
    }

    /** The step's Next, once the step's views of ids are seen, none of them under it. */
    private static View clear(View step, int... ids) {
        View next = step.findViewById(R.id.btNext);
        for (int id : ids) {
            Rect seen = new Rect();
            Rect button = new Rect();
            AppRun.seen(step.findViewById(id)).getGlobalVisibleRect(seen);
            AppRun.seen(next).getGlobalVisibleRect(button);
            assertFalse(step.getResources().getResourceEntryName(id) + " under the Next", Rect.intersects(seen, button));
        }
        return next;
    }

    /** The shown step of the wizard a (a fragment at any depth), once it is there. */
    private static View step(Activity a, Class<?> type) {
        AppRun.waitFor("the step " + type.getSimpleName(), () -> showsFragment(a, type));
        AppRun.idle(Duration.ofMillis(500));
        return shownFragment(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager(), type).requireView();
    }

    private static androidx.fragment.app.Fragment shownFragment(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            androidx.fragment.app.Fragment found = type.isInstance(f) && f.isResumed() ? f : f.isAdded() ? shownFragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** action 0 binds the camera of uid to a free channel of the hub, 1 frees the channel. */
    private static Object manage(Device hub, int action, int channel, String uid, String password) {
        BC_NET_CHN_INFO_V20_T_BEAN chn = new BC_NET_CHN_INFO_V20_T_BEAN();
        chn.chn(channel);
        chn.chnType(BC_NET_CHN_INFO_V20_T_BEAN.CHANNEL_TYPE_IPC);
        chn.userName("admin");
        chn.password(password);
        chn.proto(BC_NET_CHN_INFO_V20_T_BEAN.PROTO_P2P);
        chn.uid(uid);
        BC_DEV_MANAGE_INFO_BEAN info = new BC_DEV_MANAGE_INFO_BEAN();
        info.action(action);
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
    public void hubSettingsOpenFromTheHubHome() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        AppRun.tap(home.findViewById(R.id.itemSetting));
        AppRun.idle(Duration.ofSeconds(2));
        // the settings page names the hub's model from its profile, once it has read the hub's state
        AppRun.waitFor("the hub's model", () -> texts(home).contains("Bralerex Home Hub"));
        assertNotNull(AppRun.find(home.getWindow().getDecorView(), "Bralerex Home Hub"));
        // info, push, audio, FTP, Wi-Fi, storage and advanced open from it, and back leads to it again
        for (int item : new int[] {R.id.cardHomeBaseTopBar, R.id.itemPush, R.id.itemAudio, R.id.itemFTP, R.id.itemWifi, R.id.itemStorage,
                R.id.itemAdvanced}) {
            androidx.fragment.app.Fragment settings = top(home);
            AppRun.tap(shown(home, item));
            AppRun.waitFor("the page of " + home.getResources().getResourceEntryName(item), () -> top(home) != settings);
            AppRun.idle(Duration.ofSeconds(1));
            titled(home);
            System.out.println(home.getResources().getResourceEntryName(item) + " opens " + top(home).getClass().getSimpleName());
            home.onBackPressed();
            AppRun.waitFor("the settings again", () -> top(home) == settings);
            // the settings reload the hub's state once they are in front again
            AppRun.idle(Duration.ofSeconds(2));
        }
    }

    /** The hub's advanced settings add a user on the hub, listed from the hub, and reboot the hub. */
    @Test
    public void hubUserAddedAndHubRebooted() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        AppRun.tap(home.findViewById(R.id.itemSetting));
        AppRun.tap(shown(home, R.id.itemAdvanced));
        tap(home, home.getString(R.string.remote_config_page_account_section_user_manager_item_label));
        tap(home, home.getString(R.string.common_AddUser));
        type(shown(home, R.id.username_item), "nanny");
        type(shown(home, R.id.input_password_edit), "Nanny1234");
        type(shown(home, R.id.confirm_password_edit), "Nanny1234");
        AppRun.tap(shown(home, R.id.right_text_btn));
        // the hub's answer closes the add page: its user list names the new user
        AppRun.waitFor("the user listed", () -> shownBelow(home.getWindow().getDecorView(), R.id.username_item) == null
                && AppRun.find(home.getWindow().getDecorView(), "nanny") != null);
        AppRun.loaded(AppRun.find(home.getWindow().getDecorView(), "nanny"));
        home.onBackPressed();
        tap(home, home.getString(R.string.common_Reboot));
        dialogButton(home.getString(R.string.common_dialog_yes_button));
        // the hub restarts: its connection drops, and the settings close
        AppRun.waitFor("the hub restarting", () -> hub.getDeviceState() != com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && home.isFinishing());
        // the app keeps the hub open: back from its restart, the hub's row reads online (its cameras, no state) untapped
        View hubRow = row(AppRun.backToMainScreen(), hub.getDeviceName());
        AppRun.waitFor("the hub online again", () -> hub.getDeviceState() == com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                && shownBelow(hubRow, R.id.stateView) == null);
        AppRun.seen(hubRow.findViewById(R.id.rvChannel));
    }

    /** The fragment in front: the last visible one of a's fragments. */
    private static androidx.fragment.app.Fragment top(Activity a) {
        androidx.fragment.app.Fragment top = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                top = f;
            }
        }
        return top;
    }

    @Test
    public void hubEncryptionOpensFromTheHubHome() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity home = hubHome(hub);
        AppRun.tap(home.findViewById(R.id.itemEncrypt));
        AppRun.idle(Duration.ofSeconds(2));
        System.out.println("hub encryption shows: " + texts(home));
        titled(home);
    }

    /** A recording key entered twice with its hint on the edit page of a, saved on the hub. */
    private static void encryptionKey(Activity a, String key) {
        type(shown(a, R.id.etPassword), key);
        type(shown(a, R.id.etEnsure), key);
        type(shown(a, R.id.etHint), "the usual");
        AppRun.tap(shown(a, R.id.right_text_btn));
        AppRun.waitFor("the key set on the hub", () -> showsFragment(a, com.android.bc.remoteConfig.setting.homebase.encrypt.EncryptSuccessFragment.class));
    }

    /**
     * A hub camera's settings open from the hub row's settings icon; its Wi-Fi page shows it on the hub's
     * network, and another network it sees, joined with its password, is read back as its network.
     */
    @Test
    public void hubCameraSettingsOpenFromItsRow() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        Activity main = AppRun.mainScreen();
        View hubRow = row(main, hub.getDeviceName());
        AppRun.tap(hubRow.findViewById(R.id.ivSetting));
        Activity page = next(main, com.android.bc.RemoteActivity.class);
        System.out.println("hub camera settings show: " + texts(page));
        titled(page);
        // its Wi-Fi: the camera is on the hub's network; another it sees, joined with its password, is read back as
        // the camera's network (the app checks it 20 s after the set)
        tap(page, page.getString(R.string.wifi_config_page_titile));
        AppRun.waitFor("the camera's network", () -> texts(page).contains("HomeHub-2G"));
        AppRun.tap(shown(page, R.id.tvSwitch));
        tap(page, "Porch-Net");
        type(shown(page, R.id.etPassword), "porch-pass-1");
        AppRun.tap(shown(page, R.id.right_text_btn));
        dialogButton(page.getString(R.string.common_dialog_ok_button));
        long end = System.currentTimeMillis() + 60_000;
        while (!(top(page) instanceof com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseSettingsFragment
                && AppRun.texts(top(page).requireView()).contains("Porch-Net")) && System.currentTimeMillis() < end) {
            AppRun.idle(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("the settings read the new network", AppRun.find(top(page).requireView(), "Porch-Net"));
    }

    /** A camera bound to the hub from its LAN list is set up through it: its name, first picture and mounting. */
    @Test
    public void aCameraBoundToTheHubIsSetUpThroughIt() {
        AppRun.started();
        Device hub = AppRun.addDevice(HUB, "Hub12345");
        // the success page the hub's add pages open once the camera is bound
        Activity success = bindFromList(lanList(hubHome(hub)), R.id.rvLan, "Porch Camera", "Porch123");
        press(shown(success, R.id.btNext));
        Activity init = next(success, com.android.bc.deviceconfig.homebase.init.InitDeviceByHomeBaseActivity.class);
        View name = step(init, com.android.bc.deviceconfig.homebase.init.InitDeviceNameByHomeBaseFragment.class);
        type(name.findViewById(R.id.etDeviceName), "Porch Camera");
        press(name.findViewById(R.id.btNext));
        // its first picture: indoors or outdoors; Next once one is picked
        View frame = step(init, com.android.bc.deviceconfig.homebase.init.InitFirstFrameByHomeBaseFragment.class);
        card(frame, R.id.itemIndoor, R.string.wizard_scene_indoor);
        AppRun.tap(card(frame, R.id.itemOutdoor, R.string.wizard_scene_outdoor));
        press(frame.findViewById(R.id.btNext));
        // how it is mounted: hanging, lifting (picked at first) or standing
        View mount = step(init, com.android.bc.deviceconfig.homebase.init.InitInstallMethodByHomeBaseFragment.class);
        card(mount, R.id.itemLifting, R.string.installation_position_lifting);
        card(mount, R.id.itemStanding, R.string.installation_position_standing);
        AppRun.tap(card(mount, R.id.itemHanging, R.string.installation_position_hanging));
        press(mount.findViewById(R.id.btNext));
        AppRun.seen(step(init, com.android.bc.deviceconfig.homebase.init.InitFinishByHomeBaseFragment.class));
        assertEquals(1, hub.getChannelWithId(3).getDBInfo().getFishEyeLocalInstallType().intValue());
    }

    @Test
    public void plugSwitchesOnAndOffAndSavesATimer() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, plug.getDeviceName()));
        Activity page = next(main, com.android.bc.iot.PlugActivity.class);
        assertNotNull(AppRun.find(page.getWindow().getDecorView(), "Lamp Plug"));
        View button = page.findViewById(R.id.plug_switch_button);
        // the plug's state read: the card switches the plug (before, a tap reloads the page)
        String onOff = page.getString(R.string.common_view_on_button) + "/" + page.getString(R.string.common_view_off_full);
        AppRun.waitFor("the plug's state", () -> texts(page).contains(onOff));
        AppRun.find(page.getWindow().getDecorView(), onOff);
        AppRun.seen(button);
        boolean was = button.isSelected();
        AppRun.tap(page.findViewById(R.id.plug_switch_card));
        AppRun.waitFor("the plug switched", () -> button.isSelected() != was && button.isEnabled());
        AppRun.tap(page.findViewById(R.id.plug_switch_card));
        AppRun.waitFor("the plug switched back", () -> button.isSelected() == was && button.isEnabled());
        // a timer added on the timing page is listed on the plug's page
        AppRun.tap(page.findViewById(R.id.add_time_button));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(shown(page, R.id.right_text_btn));
        RecyclerView timers = page.findViewById(R.id.time_recycler);
        AppRun.waitFor("the timer listed", () -> timers.isShown() && timers.getAdapter().getItemCount() == 1);
        AppRun.seen(timers.getChildAt(0));
    }

    /** The plug's row on the device list switches it on, which the row shows with its switch enabled again, then off. */
    @Test
    public void plugsListRowSwitchesItOnAndOff() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        com.android.bc.MainActivity main = AppRun.mainScreen();
        AppRun.waitFor("the plug's switch", () -> AppRun.listRow(main, plug).findViewById(R.id.lightSwitch).isShown());
        for (String state : new String[] {main.getString(R.string.common_view_on_button), main.getString(R.string.common_view_off_full)}) {
            AppRun.tap(AppRun.listRow(main, plug).findViewById(R.id.lightSwitch));
            AppRun.waitFor("the row showing " + state, () -> AppRun.find(AppRun.listRow(main, plug), state) != null
                    && AppRun.listRow(main, plug).findViewById(R.id.lightSwitch).isEnabled());
        }
    }

    /** A countdown of 5 minutes started from the plug's page runs on the plug until its Stop. */
    @Test
    public void plugCountdownStartsAndStops() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, plug.getDeviceName()));
        Activity page = next(main, com.android.bc.iot.PlugActivity.class);
        AppRun.tap(shown(page, R.id.countdown_layout));
        turn((com.contrarywind.view.WheelView) AppRun.seen(shown(page, R.id.wheel_minute)), 5);
        View start = shown(page, R.id.option_button);
        assertEquals(page.getString(R.string.common_start), ((TextView) start).getText().toString());
        AppRun.tap(start);
        // the countdown page counts down from the plug's timer
        TextView left = (TextView) shown(page, R.id.countdown_time_text);
        AppRun.waitFor("the countdown shown", () -> left.getText().toString().startsWith("00:0"));
        // the timer as the plug answered it
        java.util.function.Supplier<com.android.bc.bean.device.BC_SMART_PLUG_TIMER_BEAN> timer =
                () -> plug.getChannelAtIndexUnsorted(0).getChannelBean().getSmartPlugTimer();
        assertTrue(timer.get().iValid());
        assertEquals(300, timer.get().getDuration());
        AppRun.tap(shown(page, R.id.finish_button));
        AppRun.waitFor("the countdown stopped", () -> !timer.get().iValid() && shownBelow(page.getWindow().getDecorView(), R.id.countdown_time_text) == null);
    }

    /** The plug renamed from its settings' name page: an empty name refused, then a name kept. */
    @Test
    public void plugRenamedFromItsSettings() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, plug.getDeviceName()));
        Activity page = next(main, com.android.bc.iot.PlugActivity.class);
        AppRun.tap(shown(page, R.id.plug_setting_button));
        tap(page, page.getString(R.string.smart_plug_position_and_name_title));
        AppRun.tap(shown(page, R.id.edit));
        View name = shown(page, R.id.edit_device_name);
        type(name, "");
        AppRun.tap(shown(page, R.id.right_text_btn));
        AppRun.idle(Duration.ofSeconds(1));
        assertEquals("Lamp Plug", plug.getDeviceName());
        assertTrue(name.isShown());
        type(name, "Desk Lamp");
        AppRun.tap(shown(page, R.id.right_text_btn));
        AppRun.waitFor("the new name", () -> "Desk Lamp".equals(plug.getDeviceName()));
        // back on the name page, which lists the new name
        AppRun.waitFor("the name page again", () -> AppRun.find(page.getWindow().getDecorView(), "Desk Lamp") != null);
    }

    /** The plug's LED page from its settings reads its title and its choices' words; a choice picked is read back when it opens again. */
    @Test
    public void plugLedChoiceKept() {
        AppRun.started();
        Device plug = AppRun.addDevice(PLUG, "Plug1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, plug.getDeviceName()));
        Activity page = next(main, com.android.bc.iot.PlugActivity.class);
        AppRun.tap(shown(page, R.id.plug_setting_button));
        String led = page.getString(R.string.remote_config_page_tip_light_section_led_item_label), title = page.getString(R.string.led_config_page_title);
        tap(page, led);
        View choices = AppRun.loaded(shown(page, R.id.light_state_layout));
        for (String word : new String[] {title, page.getString(R.string.led_config_page_led_state_open), page.getString(R.string.common_view_off_full)}) {
            assertNotNull(word, AppRun.find(page.getWindow().getDecorView(), word));
        }
        boolean wasOn = shown(page, R.id.light_on_button).isSelected();
        AppRun.tap(shown(page, wasOn ? R.id.light_off_button : R.id.light_on_button));
        AppRun.waitFor("the choice saved", () -> AppRun.find(page.getWindow().getDecorView(), title) != null);
        AppRun.tap(shown(page, R.id.base_left_button));
        AppRun.waitFor("the LED page closed", () -> !choices.isShown());
        tap(page, led);
        AppRun.loaded(shown(page, R.id.light_state_layout));
        assertEquals(!wasOn, shown(page, R.id.light_on_button).isSelected());
        assertEquals(wasOn, shown(page, R.id.light_off_button).isSelected());
    }

    @Test
    public void repeaterPageShowsItsStateAndSavesItsName() {
        AppRun.started();
        Device repeater = AppRun.addDevice(REPEATER, "Rept1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, repeater.getDeviceName()));
        Activity page = next(main, com.android.bc.iot.repeater.RepeaterActivity.class);
        assertNotNull(AppRun.find(page.getWindow().getDecorView(), "Hall Repeater"));
        // its signal with its unit; with no extended Wi-Fi set, its card tells so above the button that sets it
        assertEquals(page.getString(R.string.repeater_signal_unit), ((TextView) AppRun.seen(shown(page, R.id.tvSignalSuffix))).getText().toString());
        View none = AppRun.seen(shown(page, R.id.tv_info2));
        assertTrue("the button after the card's words", none.getBottom() <= AppRun.seen(shown(page, R.id.goto_config_signal)).getTop());
        // its settings, titled: the name saved on the repeater
        AppRun.tap(shown(page, R.id.base_right_button));
        View card = shown(page, R.id.repeater_device_card);
        assertNotNull(AppRun.find(page.getWindow().getDecorView(), page.getString(R.string.remote_config_page_title)));
        AppRun.tap(card);
        View name = shown(page, R.id.remote_config_device_name_layout);
        // the name can be changed once the repeater's info is read
        AppRun.waitFor("the name row", name::hasOnClickListeners);
        AppRun.tap(name);
        type(shown(page, R.id.edit_device_name_text), "Hall Extender");
        AppRun.tap(shown(page, R.id.right_text_btn));
        AppRun.waitFor("the new name", () -> "Hall Extender".equals(repeater.getDeviceName()));
    }

    /**
     * The repeater's UID typed on '+' opens the repeater's add page; its password forgotten on the re-login
     * page, the reset help tells how to reset it and, ticked, leads on to connecting it again.
     */
    @Test
    public void repeaterResetHelpFromItsForgottenPassword() {
        AppRun.started();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity connect = AppRun.typedPage(REPEATER, com.android.bc.iot.repeater.init.RepeaterConnectActivity.class);
        // its ways, each named: already on the network, the repeater's hotspot, a cable
        View ways = shown(connect, R.id.itemConnected).getRootView();
        card(ways, R.id.itemHotSpot, R.string.wireless_connection_networking_main_title);
        card(ways, R.id.itemWired, R.string.wired_connection_networking_main_title);
        AppRun.tap(card(ways, R.id.itemConnected, R.string.add_device_network_already_config));
        Activity login = AppRun.startedPage(connect, com.android.bc.deviceconfig.ReLoginActivity.class);
        AppRun.tap(shown(login, R.id.tv_forgot_password));
        Activity help = next(login, com.android.bc.iot.repeater.init.RepeaterResetHelpActivity.class);
        assertEquals(help.getString(R.string.repeater_init_reset_des_1), ((TextView) AppRun.seen(help.findViewById(R.id.tvTip1))).getText().toString());
        AppRun.seen(help.findViewById(R.id.tvTip2));
        View nextStep = help.findViewById(R.id.btNext);
        assertTrue(!nextStep.isEnabled());
        AppRun.find(help.getWindow().getDecorView(), help.getString(R.string.common_confirm_next));
        AppRun.tap(help.findViewById(R.id.checkbox));
        assertTrue(nextStep.isEnabled());
        AppRun.tap(nextStep);
        next(help, com.android.bc.iot.repeater.init.RepeaterConnectActivity.class);
    }

    /**
     * The repeater's settings change its signal source: its source page and picker read their words; the save's success
     * dialog closes onto the settings, which name the new source; the source page and the repeater's extended Wi-Fi page
     * then read the source's name and password after their labels.
     */
    @Test
    public void repeaterSignalSourceSavedFromItsSettings() {
        AppRun.started();
        Device repeater = AppRun.addDevice(REPEATER, "Rept1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, repeater.getDeviceName()));
        Activity page = next(main, com.android.bc.iot.repeater.RepeaterActivity.class);
        AppRun.tap(shown(page, R.id.base_right_button));
        tap(page, page.getString(R.string.repeater_signal_source));
        // the source page asks which source above its two ways, each named, and heads the source with Modify beside it
        reads(page, R.id.tv_repeater_mode_anchor, R.string.repeater_select_signal_source);
        View ways = shown(page, R.id.cv_repeater_mode_select_container);
        card(ways, R.id.rl_repeater_wifi_mode, R.string.common_wifi_connection);
        card(ways, R.id.rl_repeater_ap_mode, R.string.common_wired);
        reads(page, R.id.tvTitleExtAnchor, R.string.repeater_signal_source);
        reads(page, R.id.tv_repeater_bottom_hint, R.string.repeater_ap_mode_tip);
        AppRun.tap(shown(page, R.id.tv_modify_signal_src));
        // the picker, titled, asks for the source
        View title = reads(page, R.id.tvPageTitle, R.string.repeater_signal_source);
        assertTrue("the title above the question", title.getBottom() <= reads(page, R.id.tvPageDesc, R.string.repeater_select_signal_source).getTop());
        type(shown(page, R.id.etSsid), "Home WLAN");
        type(shown(page, R.id.cetKey), "wlan-pass-1");
        AppRun.tap(shown(page, R.id.btConfirm));
        AppRun.waitFor("the save's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog saving = ShadowDialog.getLatestDialog();
        // its connecting text
        AppRun.seen(saving.findViewById(R.id.tv_process_loading));
        // the app waits 30 s for the repeater to come back on its new source, then logs in again
        long end = System.currentTimeMillis() + 90_000;
        while (saving.isShowing() && System.currentTimeMillis() < end) {
            AppRun.idle(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the success dialog closes", !saving.isShowing());
        AppRun.waitFor("the settings with the new source", () -> texts(page).contains("Home WLAN"));
        AppRun.find(page.getWindow().getDecorView(), "Home WLAN");
        // the source page again: the source's name and password each stand after their label, in its row
        tap(page, page.getString(R.string.repeater_signal_source));
        View name = reads(page, R.id.tv_name_anchor, R.string.wifi_ssid_name);
        View ssid = AppRun.find(shown(page, R.id.cv_ExtWifiInfo), "Home WLAN");
        assertTrue("the name after its label", ssid.getLeft() >= name.getRight() && ssid.getTop() == name.getTop());
        View password = reads(page, R.id.tv_password_anchor, R.string.common_password_password_placeholder);
        View key = AppRun.seen(shown(page, R.id.edt_password));
        assertTrue("the password after its label, under the name", key.getLeft() >= password.getRight() && key.getTop() == password.getTop()
                && password.getTop() >= ssid.getBottom());
        // back on the repeater's page, its card's button opens its extended Wi-Fi, which names the source above it
        AppRun.tap(shown(page, R.id.left_text_btn));
        AppRun.tap(shown(page, R.id.base_left_button));
        AppRun.tap(shown(page, R.id.goto_config_signal));
        View source = reads(page, R.id.tvTitle, R.string.repeater_signal_source);
        TextView shownName = (TextView) shown(page, R.id.tvName);
        AppRun.waitFor("the source's name", () -> "Home WLAN".contentEquals(shownName.getText()));
        View nameTitle = reads(page, R.id.tvNameTitle, R.string.wifi_ssid_name);
        assertTrue("the name after its label, under the title", AppRun.seen(shownName).getLeft() >= nameTitle.getRight()
                && shownName.getTop() == nameTitle.getTop() && nameTitle.getTop() >= source.getBottom());
        View passwordTitle = reads(page, R.id.tvPasswordTitle, R.string.common_password_password_placeholder);
        assertTrue("the password after its label", AppRun.seen(shown(page, R.id.tvPassword)).getLeft() >= passwordTitle.getRight());
    }

    /** The shown text view of id on a, seen reading the string word. */
    private static View reads(Activity a, int id, int word) {
        TextView text = (TextView) AppRun.seen(shown(a, id));
        assertEquals(a.getString(word), text.getText().toString());
        return text;
    }

    @Test
    public void baseStationSettingsOpenFromItsRow() {
        AppRun.started();
        Device base = AppRun.addDevice(BASE, "Base1234");
        Activity main = AppRun.mainScreen();
        AppRun.tap(row(main, base.getDeviceName()).findViewById(R.id.ivSetting));
        Activity page = next(main, com.android.bc.ContainerActivity.class);
        System.out.println("base settings show: " + texts(page));
        titled(page);
        // the base reports its bound camera (cmd 2226)
        AppRun.waitFor("the base's bound camera", () -> base.getDeviceBean().getNasBindStatusInfo().getBindingSize() == 1);
    }
}
