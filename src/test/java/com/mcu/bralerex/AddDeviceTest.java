package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.Zxing.decoding.EncodeHandler;
import com.android.bc.deviceList.view.DeviceListRecyclerView;
import com.android.bc.deviceconfig.AddOrResetDeviceActivity;
import com.android.bc.deviceconfig.ConfigCameraFragment;
import com.android.bc.deviceconfig.ConnectCameraWithCable;
import com.android.bc.deviceconfig.DeviceAddFromLanActivity;
import com.android.bc.deviceconfig.WiFiAndCableCameraFragment;
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity;
import com.android.bc.deviceconfig.homebase.DeviceUseTypeSetupFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.OnConnectFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ScanBaseQrCodeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ScanQrCodeHelpFragment;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsActivity;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.WifiSettingsFragment;
import com.android.bc.deviceconfig.bluetoothConfig.ConfigWifiViaBLEFragment;
import com.android.bc.deviceconfig.bluetoothConfig.ConnectBluetoothFragment;
import com.android.bc.deviceconfig.bluetoothConfig.SelectBluetoothOrScan;
import com.android.bc.deviceconfig.guide.floodlight.powerup.PowerUpFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.ConfigWifiLightFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.InitLightActivity;
import com.android.bc.deviceconfig.lightDeviceConfig.InitLightNameFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.InitLightPasswordFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.LightWifiSettingFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.ResetLightFragment;
import com.android.bc.deviceconfig.lightDeviceConfig.WifiLightFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.InitIotFinishFragment;
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellConnectTypeFragment;
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellNewDeviceProcedureFragment;
import com.android.bc.deviceconfig.doorbellDeviceConfig.ConfirmDoorbellVoiceFragment;
import com.android.bc.deviceconfig.doorbellDeviceConfig.PoeDoorbellFragment;
import com.android.bc.deviceconfig.doorbellDeviceConfig.WifiDoorbellFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.ConfigPlugDeviceFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugNameFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugPasswordFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.PlugPowerFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.PlugWifiSettingFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.ResetPlugFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.SetPlugDataFragment;
import com.android.bc.iot.repeater.init.RepeaterConnectActivity;
import com.android.bc.iot.repeater.init.RepeaterConnectTypeFragment;
import com.android.bc.iot.repeater.init.RepeaterHotspotWifiInCfgSetupFragment;
import com.android.bc.iot.repeater.init.RepeaterResetTipFragment;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.jna.sim.SimBluetooth;
import com.android.bc.mode.EditModeActivity;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.init.ui.InitBatteryModeFragment;
import com.bralerex.init.ui.InitDeviceActivity;
import com.bralerex.init.ui.InitDeviceViewModel;
import com.bralerex.init.ui.InitDeviceNameAndTimeFragment;
import com.bralerex.init.ui.InitEditWifiPasswordFragment;
import com.bralerex.init.ui.InitFinishFragment;
import com.bralerex.init.ui.InitPasswordFragment;
import com.bralerex.init.ui.InitSetupRecordTypeFragment;
import com.bralerex.init.ui.WifiInitFragment;
import com.bralerex.stub.server.LocalCloudServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Adding and setting up devices, each started where the app starts it: the
 * device list's mode bar or its '+' button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceTest {
    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** Each test starts as the app's process does: with no device that an earlier test of the class added. */
    @Before
    public void noDeviceLeft() {
        FreshDevice.noneLeft();
    }

    /** Each test ends as the user leaves the add pages it walked: they close (else they outlive it in the sandbox). */
    @After
    public void addPagesClosed() {
        AppRun.closePages();
    }

    /**
     * The list's mode bar (pulled down above the list) creates a mode that records on the camera; tapped, the
     * mode is set on the device (its detail shows in the bar's stead until closed); held, it opens for editing, where
     * renamed and deleted it goes without a save prompt and the bar's second mode stays.
     */
    @Test
    public void sceneModeCreatedAppliedAndEdited() {
        AppRun.started();
        AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        Device battery = AppRun.addDevice("95270000SIMBAT01", "Batt1234");
        MainActivity main = AppRun.mainScreen();
        DeviceListRecyclerView list = main.findViewById(R.id.rvDeviceList);
        View header = list.getNormalHeader().getContainer();
        pulledDown(list);
        AppRun.tap(header.findViewById(R.id.llModeDescribe));
        Activity edit = AppRun.startedPage(main, EditModeActivity.class);
        typed(edit.findViewById(R.id.etModeName), "Away");
        View row = AppRun.seen(((RecyclerView) edit.findViewById(R.id.edit_mode_recyclerView)).getChildAt(0));
        AppRun.tap(row.findViewById(R.id.ivSelectChannelButton));
        AppRun.tap(row.findViewById(R.id.edit_mode_action2));
        // the motion camera's row: push (its alarm sound not offered, its e-mail already on)
        AppRun.tap(AppRun.seen(((RecyclerView) edit.findViewById(R.id.edit_mode_recyclerView)).getChildAt(1)).findViewById(R.id.ivSelectChannelButton));
        AppRun.tap(edit.findViewById(R.id.edit_mode_navigationBar).findViewById(R.id.right_text_btn));
        AppRun.waitFor("the edit page closes", edit::isFinishing);

        AppRun.backToMainScreen();
        RecyclerView modes = header.findViewById(R.id.mode_recycler_view);
        AppRun.waitFor("the mode in the mode bar", () -> modes.getChildCount() == 1);
        AppRun.tap(modes.getChildAt(0).findViewById(R.id.llModeItemView));
        String done = main.getString(R.string.device_scene_page_set_succeed, "Away");
        AppRun.waitFor("the mode set on the camera", () -> AppRun.texts(header).contains(done));
        assertNotNull(AppRun.find(header, done));
        com.android.bc.bean.channel.BC_MOTION_CFG_BEAN motion = battery.getChannelAtIndexUnsorted(0).getChannelBean().getMotionConfig();
        assertTrue("the motion camera's alarm sound and e-mail kept", motion.getIsAudioWarning() && motion.getIsSendEmail());
        AppRun.tap(header.findViewById(R.id.mode_detail_close_button));
        AppRun.waitFor("the mode bar back", () -> modes.isShown() && modes.getChildCount() == 1);
        // a second mode, after the first in the bar
        AppRun.tap(header.findViewById(R.id.viewAddMode));
        Activity night = AppRun.startedPage(main, EditModeActivity.class);
        typed(night.findViewById(R.id.etModeName), "Night");
        AppRun.tap(AppRun.seen(((RecyclerView) night.findViewById(R.id.edit_mode_recyclerView)).getChildAt(0)).findViewById(R.id.ivSelectChannelButton));
        AppRun.tap(night.findViewById(R.id.edit_mode_navigationBar).findViewById(R.id.right_text_btn));
        AppRun.waitFor("the edit page closes", night::isFinishing);
        AppRun.backToMainScreen();
        AppRun.waitFor("two modes in the mode bar", () -> modes.getChildCount() == 2);

        AppRun.seen(modes.getChildAt(0).findViewById(R.id.llModeItemView)).performLongClick();
        View menu = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        AppRun.tap(menu.findViewById(R.id.mode_edit_button));
        Activity again = AppRun.startedPage(main, EditModeActivity.class);
        assertEquals("Away", ((EditText) AppRun.seen(again.findViewById(R.id.etModeName))).getText().toString());
        // renamed, then deleted: the page closes without asking to save it, and the other mode stays as it was
        typed(again.findViewById(R.id.etModeName), "Gone");
        AppRun.tap(again.findViewById(R.id.mode_delete_button));
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(AppRun.find(delete, main.getString(R.string.common_view_delete_button)));
        AppRun.waitFor("the edit page closes after the delete, with no save prompt", again::isFinishing);
        AppRun.backToMainScreen();
        AppRun.waitFor("one mode in the mode bar", () -> modes.getChildCount() == 1);
        assertEquals("Night", ((TextView) AppRun.seen(modes.getChildAt(0).findViewById(R.id.tvModeName))).getText().toString());
    }

    /**
     * '+' adds a camera by its typed UID; the default password is refused, so the re-login page opens,
     * refuses a wrong password and takes the right one, and the list shows the camera.
     */
    @Test
    public void cameraAddedByTypedUid() {
        Activity page = AppRun.typedPage("95270000SIMCAB01", ReLoginActivity.class);
        CustomEditText field = page.findViewById(R.id.edit_password_view);
        typed(field, "Wrong0000");
        AppRun.tap(page.findViewById(R.id.btn_next));
        AppRun.waitFor("the wrong password refused", () -> field.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        AppRun.seen(field.findViewById(R.id.error_text));
        AppRun.passwordTaken(page, "Cabin1234");
        AppRun.listShows("Cabin Camera");
    }

    /** '+' adds an NVR by its IP address and port, through the re-login page. */
    @Test
    public void nvrAddedByIpAndPort() {
        Activity capture = AppRun.addPage();
        AppRun.tap(capture.findViewById(R.id.manual_input_layout));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(capture.findViewById(R.id.tv_ip));
        typed(capture.findViewById(R.id.edit_ip), "127.0.0.23");
        typed(capture.findViewById(R.id.edit_port), "9000");
        AppRun.tap(capture.findViewById(R.id.btn_next));
        AppRun.reLogin(capture, "Office123");
        AppRun.listShows("Office NVR");
    }

    /** '+' whose camera permission dialog is closed unanswered: the scanner tells the permission is missing. */
    @Test
    public void scannerPermissionDialogClosedUnanswered() {
        Activity capture = AppRun.addPage();
        int asked = shadowOf(capture).getLastRequestedPermission().requestCode;
        capture.onRequestPermissionsResult(asked, new String[0], new int[0]);
        AppRun.idle(Duration.ofSeconds(1));
        String missing = capture.getString(R.string.common_camera_access_dialog_title);
        AppRun.seen(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), missing));
    }

    /** '+' searches the LAN; the camera found (one without a UID) is added through the re-login page. */
    @Test
    public void cameraAddedFromLanSearch() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity capture = AppRun.addPage();
        AppRun.tap(capture.findViewById(R.id.search_lan_device_layout));
        Intent search = shadowOf(capture).getNextStartedActivity();
        Activity lan = Robolectric.buildActivity(DeviceAddFromLanActivity.class, search).setup().get();
        RecyclerView found = lan.findViewById(R.id.add_lan_device_recycler_view);
        AppRun.waitFor("the shed camera found", () -> AppRun.find(found, "Shed Camera") != null);
        assertFalse("the no-camera tip over the list", lan.findViewById(R.id.add_lan_device_abnormal_layout).isShown());
        View row = (View) AppRun.find(found, "Shed Camera").getParent();
        AppRun.tap(row.findViewById(R.id.device_add_state_tv));
        assertTrue(lan.isFinishing());
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent,
                shadowOf(lan).getResultCode(), shadowOf(lan).getResultIntent());
        AppRun.reLogin(capture, "Shed1234");
        AppRun.listShows("Shed Camera");
    }

    /** '+' reads the UID from a QR code picture of the gallery and adds the camera through the re-login page. */
    @Test
    public void cameraAddedFromQrPicture() throws Exception {
        Activity capture = qrPicturePage("95270000SIMATT01");
        AppRun.reLogin(capture, "Attic1234");
        AppRun.listShows("Attic Camera");
    }

    /** After a share code picture refused (no add right), the Wi-Fi doorbell's QR picture opens its add page. */
    @Test
    public void doorbellQrPictureAfterARefusedShareCode() throws Exception {
        Activity capture = qrPicturePage("<S><UID>95270000SIMIPC01</UID><OPE>0</OPE></S>");
        String refused = capture.getString(R.string.unable_to_recognize_qr_code_popup_title);
        AppRun.waitFor("the share code refused", () -> ShadowDialog.getLatestDialog() != null
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(refused));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.tap(AppRun.find(dialog, capture.getString(R.string.common_dialog_ok_button)));
        qrPicturePicked(capture, "95270000SIMDBW01");
        step(AppRun.startedPage(capture, AddOrResetDeviceActivity.class), WifiDoorbellFragment.class);
    }

    /**
     * A new camera (not set up yet) added by its UID opens the set-up wizard, which sets its password, name
     * and time and its Wi-Fi, and reaches its last page; the camera then takes the new password.
     */
    @Test
    public void newCameraRunsTheSetupWizard() {
        FragmentActivity wizard = AppRun.typedPage("95270000SIMNEW01", InitDeviceActivity.class);

        View password = step(wizard, InitPasswordFragment.class);
        assertFalse("the wizard stays open", wizard.isFinishing());
        typed(password.findViewById(R.id.etPassword), "Lobby1234");
        typed(password.findViewById(R.id.etConfirmPassword), "Lobby1234");
        tapLoading(password.findViewById(R.id.btNext));

        View name = step(wizard, InitDeviceNameAndTimeFragment.class);
        typed(name.findViewById(R.id.etDeviceName), "Lobby Camera");
        tapLoading(name.findViewById(R.id.btNext));

        AppRun.tap(step(wizard, WifiInitFragment.class).findViewById(R.id.btManual));
        View wifi = step(wizard, InitEditWifiPasswordFragment.class);
        typed(wifi.findViewById(R.id.ssid_edit), "Home WLAN");
        typed(wifi.findViewById(R.id.password_edit), "wlan-pass-1");
        AppRun.tap(wifi.findViewById(R.id.viewNavigationBar).findViewById(R.id.right_text_btn));

        AppRun.seen(step(wizard, InitFinishFragment.class));
        Device camera = DeviceManager.getInstance().getDeviceByUID("95270000SIMNEW01");
        assertEquals("Lobby Camera", camera.getDeviceName());
        assertEquals("Lobby1234", camera.getPassword());
    }

    /**
     * A new battery camera on the network runs the set-up wizard with its battery steps: the battery mode
     * picked is the one the camera answers with, and the record type (video alone) is the camera's photo and video
     * recording.
     */
    @Test
    public void newBatteryCameraSetsItsBatteryModeAndRecordType() {
        FragmentActivity setup = AppRun.typedPage("95270000SIMORC01", AddOrResetDeviceActivity.class);
        AppRun.tap(step(setup, ConfigCameraFragment.class).findViewById(R.id.llAlreadyConnectCard));
        FragmentActivity wizard = AppRun.startedPage(setup, InitDeviceActivity.class);
        View password = step(wizard, InitPasswordFragment.class);
        // a backslash, which the page's tip lists, is taken
        typed(password.findViewById(R.id.etPassword), "Orchard\\12");
        typed(password.findViewById(R.id.etConfirmPassword), "Orchard\\12");
        tapLoading(password.findViewById(R.id.btNext));
        View name = step(wizard, InitDeviceNameAndTimeFragment.class);
        typed(name.findViewById(R.id.etDeviceName), "Orchard Camera");
        tapLoading(name.findViewById(R.id.btNext));

        View modes = step(wizard, InitBatteryModeFragment.class);
        RecyclerView list = modes.findViewById(R.id.rvBatteryMode);
        View balanced = AppRun.find(list, wizard.getString(R.string.device_init_setup_battery_mode_balance_surveillance));
        while (balanced.getParent() != list) {
            balanced = (View) balanced.getParent();
        }
        AppRun.tap(balanced);
        tapLoading(modes.findViewById(R.id.btNext));

        View type = step(wizard, InitSetupRecordTypeFragment.class);
        AppRun.tap(type.findViewById(R.id.itemVideo));
        tapLoading(type.findViewById(R.id.btNext));
        AppRun.waitFor("the step after the record type", () -> shown(wizard.getSupportFragmentManager(), InitSetupRecordTypeFragment.class) == null);

        Device camera = DeviceManager.getInstance().getDeviceByUID("95270000SIMORC01");
        assertEquals("Orchard\\12", camera.getPassword());
        assertEquals(2, ((com.android.bc.bean.device.DeviceBean) camera.getDeviceBean()).getBatteryMode(-1).eBatteryMode());
        InitDeviceViewModel answers = new ViewModelProvider(wizard).get(InitDeviceViewModel.class);
        assertEquals(1, answers.getRecordTask(0).bEnable);
        assertEquals(0, answers.getPhotoRecordCfg(0).enable);
    }

    /**
     * The battery camera added by its UID sets up Wi-Fi by QR code: after the reset, a too short Wi-Fi
     * password is refused, and the page to show the camera draws a QR code of the typed network; the camera's tone
     * heard, the connect page logs in with the default login, which the camera refuses, and its own password on the
     * re-login page brings it online.
     */
    @Test
    public void wifiSetupByQrCodeBringsTheCameraOnline() throws Exception {
        FragmentActivity setup = resetPage("95270000SIMYRD01");
        AppRun.tap(step(setup, SelectBluetoothOrScan.class).findViewById(R.id.llScanCard));
        FragmentActivity wifi = AppRun.startedPage(setup, WifiSettingsActivity.class);
        View settings = step(wifi, WifiSettingsFragment.class);
        EditText ssid = settings.findViewById(R.id.edit_wifi_ssid).findViewById(R.id.edt_common);
        View password = settings.findViewById(R.id.edit_wifi_password);
        typed(ssid, "Home WLAN");
        typed(password.findViewById(R.id.edt_common), "short");
        AppRun.tap(settings.findViewById(R.id.next_step_button));
        assertEquals(View.VISIBLE, AppRun.seen(password.findViewById(R.id.error_text)).getVisibility());

        typed(password.findViewById(R.id.edt_common), "wlan-pass-1");
        AppRun.tap(settings.findViewById(R.id.next_step_button));
        AppRun.tap(step(wifi, ScanQrCodeHelpFragment.class).findViewById(R.id.scan_qr_code_help_next_button));
        View qr = step(wifi, ScanBaseQrCodeFragment.class);
        ImageView code = qr.findViewById(R.id.im_base_qr);
        AppRun.waitFor("the QR code drawn", () -> code.getDrawable() instanceof BitmapDrawable);
        AppRun.seen(code);
        Bitmap image = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertTrue(shown, shown.contains("<S>Home WLAN</S><P>wlan-pass-1</P>"));

        boolean sound = qr.findViewById(R.id.support_sound_card).getVisibility() == View.VISIBLE;
        AppRun.tap(qr.findViewById(sound ? R.id.support_sound_i_heard_tips_button : R.id.i_heard_tips_button));
        AppRun.tap(qr.findViewById(R.id.btn_hear));
        View connect = step(wifi, OnConnectFragment.class);
        reads(connect, R.id.reset_tip, R.string.setup_wizard_i_heard_it);
        AppRun.tap(connect.findViewById(R.id.i_heard_tips_button));
        AppRun.tap(connect.findViewById(R.id.btn_hear));
        AppRun.reLogin(wifi, "Yard1234");
        Device camera = DeviceManager.getInstance().getDeviceByUID("95270000SIMYRD01");
        AppRun.waitFor("the camera online", () -> camera.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED);
    }

    /**
     * '+' with a new camera that can join the hub offers the hub (the page titled with the choice of use); its
     * standalone card leads to the camera's own add page (titled with the question of its network), whose cable card
     * (the camera powered and on the cable) connects it into the set-up wizard: the camera is online and in the list,
     * not on the hub.
     */
    @Test
    public void cameraBesideAHubAddedStandalone() {
        AppRun.started();
        Device hub = AppRun.addDevice(HubTest.HUB, "Hub12345");
        FragmentActivity choice = AppRun.typedPage("95270000SIMPAT01", DeviceBindToHomeBaseActivity.class);
        View use = step(choice, DeviceUseTypeSetupFragment.class);
        assertEquals(choice.getString(R.string.add_device_select_usage_mode_title), ((TextView) AppRun.seen(use.findViewById(R.id.tvTitle))).getText().toString());
        AppRun.tap(use.findViewById(R.id.clSelf));
        FragmentActivity setup = AppRun.startedPage(choice, AddOrResetDeviceActivity.class);
        View connection = step(setup, WiFiAndCableCameraFragment.class);
        assertEquals(setup.getString(R.string.add_device_network_already_config),
                ((TextView) AppRun.seen(connection.findViewById(R.id.tvTitle))).getText().toString());
        AppRun.tap(connection.findViewById(R.id.llWireCard));
        View cable = step(setup, ConnectCameraWithCable.class);
        AppRun.seen(cable.findViewById(R.id.im_cable));
        AppRun.seen(cable.findViewById(R.id.im_power));
        AppRun.tap(cable.findViewById(R.id.btn_connect));
        AppRun.seen(step(AppRun.startedPage(setup, InitDeviceActivity.class), InitPasswordFragment.class));
        Device camera = DeviceManager.getInstance().getDeviceByUID("95270000SIMPAT01");
        AppRun.waitFor("the camera online", () -> camera.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED);
        assertEquals(1, hub.getConnectedChannels().size());
        AppRun.listShows(camera.getDeviceName());
    }

    /**
     * The battery camera's Wi-Fi set-up by Bluetooth finds the camera by the name it broadcasts, connects and
     * exchanges keys with it and sends it the Wi-Fi login typed, which the camera joins; the app then logs in to it.
     */
    @Test
    public void bluetoothSetupSendsTheWifiToTheCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        adapter.enable();
        Radio radio = new Radio(adapter, new SimBluetooth("95270000SIMYRD01"));
        FragmentActivity setup = resetPage("95270000SIMYRD01");
        AppRun.tap(step(setup, SelectBluetoothOrScan.class).findViewById(R.id.llBluetoothCard));
        step(setup, ConnectBluetoothFragment.class);
        AppRun.waitFor("a Bluetooth scan", () -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        radio.advertise();
        View wifi = step(setup, ConfigWifiViaBLEFragment.class);
        typed(wifi.findViewById(R.id.editWifiSSID), "Yard WLAN");
        typed(wifi.findViewById(R.id.editPassword), "yard-pass-1");
        AppRun.tap(wifi.findViewById(R.id.tvNextButton));
        radio.relay();
        // the camera joined the network: the app logs in to it, and its password is asked for
        AppRun.reLogin(setup, "Yard1234");
        Device camera = DeviceManager.getInstance().getDeviceByUID("95270000SIMYRD01");
        AppRun.waitFor("the camera online", () -> camera.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED);
    }

    /**
     * '+' adds a new Duo floodlight by its UID: its power-up page logs in to the floodlight and hands it to
     * the set-up wizard.
     */
    @Test
    public void floodlightPowersUpIntoTheSetupWizard() {
        FragmentActivity setup = AppRun.typedPage("95270000SIMDFL01", AddOrResetDeviceActivity.class);
        tapLoading(step(setup, PowerUpFragment.class).findViewById(R.id.bcBtn));
        AppRun.seen(step(AppRun.startedPage(setup, InitDeviceActivity.class), InitPasswordFragment.class));
    }

    /**
     * '+' adds a reset Wi-Fi light of the legacy line by its UID; its wizard names it, sets its password,
     * logs in to it, sends it the Wi-Fi and reaches its last page.
     */
    @Test
    public void legacyLightRunsItsWizard() {
        FragmentActivity setup = AppRun.typedPage("95270000SIMLGT01", AddOrResetDeviceActivity.class);
        AppRun.tap(step(setup, WifiLightFragment.class).findViewById(R.id.llWifiCard));
        FragmentActivity wizard = AppRun.startedPage(setup, InitLightActivity.class);
        AppRun.tap(step(wizard, ConfigWifiLightFragment.class).findViewById(R.id.next_step_button));
        AppRun.tap(step(wizard, ResetLightFragment.class).findViewById(R.id.next_step_button));
        View name = step(wizard, InitLightNameFragment.class);
        typed(name.findViewById(R.id.edit_name), "Porch Light");
        AppRun.tap(name.findViewById(R.id.next_step_button));
        View password = step(wizard, InitLightPasswordFragment.class);
        typed(password.findViewById(R.id.input_password_edit), "Light1234");
        typed(password.findViewById(R.id.confirm_password_edit), "Light1234");
        AppRun.tap(password.findViewById(R.id.next_step_button));
        View wifi = step(wizard, LightWifiSettingFragment.class);
        typed(wifi.findViewById(R.id.edit_wifi_ssid).findViewById(R.id.edt_common), "Home WLAN");
        typed(wifi.findViewById(R.id.edit_wifi_password).findViewById(R.id.edt_common), "wlan-pass-1");
        AppRun.tap(wifi.findViewById(R.id.next_step_button));
        // the light takes the Wi-Fi and its new password; the app logs in to it again 10 s later
        Device light = DeviceManager.getInstance().getDeviceByUID("95270000SIMLGT01");
        AppRun.waitFor("the light's new password", () -> "Light1234".equals(light.getPassword()));
        AppRun.idle(Duration.ofSeconds(10));
        AppRun.seen(step(wizard, InitIotFinishFragment.class));
    }

    /**
     * '+' knows a new doorbell by its profile: the Wi-Fi doorbell opens its
     * Wi-Fi doorbell page, whose Wi-Fi card leads past the voice check to the Wi-Fi page; the PoE doorbell opens its
     * PoE page, whose next step logs in with the default login and opens the set-up wizard.
     */
    @Test
    public void doorbellsOpenTheirAddPages() throws Exception {
        FragmentActivity wifi = AppRun.typedPage("95270000SIMDBW01", AddOrResetDeviceActivity.class);
        AppRun.tap(step(wifi, WifiDoorbellFragment.class).findViewById(R.id.llWifiCard));
        View voice = step(wifi, ConfirmDoorbellVoiceFragment.class);
        AppRun.tap(voice.findViewById(R.id.confirm_voice_button));
        AppRun.tap(voice.findViewById(R.id.next_step_button));
        View settings = step(AppRun.startedPage(wifi, WifiSettingsActivity.class), WifiSettingsFragment.class);
        AppRun.seen(settings.findViewById(R.id.edit_wifi_ssid).findViewById(R.id.edt_common));
        AppRun.seen(settings.findViewById(R.id.edit_wifi_password).findViewById(R.id.edt_common));
        AppRun.seen(settings.findViewById(R.id.next_step_button));

        FragmentActivity poe = AppRun.typedPage("95270000SIMDBP01", AddOrResetDeviceActivity.class);
        AppRun.tap(step(poe, PoeDoorbellFragment.class).findViewById(R.id.next_step_button));
        View password = step(AppRun.startedPage(poe, InitDeviceActivity.class), InitPasswordFragment.class);
        AppRun.seen(password.findViewById(R.id.etPassword));
    }

    /**
     * '+' knows a new battery doorbell by its profile: its page's Wi-Fi card runs the new-device procedure
     * (film removed, sync pressed, the tone heard) to the Wi-Fi page.
     */
    @Test
    public void batteryDoorbellRunsItsNewDeviceProcedure() {
        FragmentActivity setup = AppRun.typedPage("95270000SIMDBB01", AddOrResetDeviceActivity.class);
        AppRun.tap(step(setup, BatteryDoorbellConnectTypeFragment.class).findViewById(R.id.llWifiCard));
        View procedure = step(setup, BatteryDoorbellNewDeviceProcedureFragment.class);
        AppRun.tap(shown(procedure, R.string.bell_init_button_removed_film, Button.class));
        AppRun.tap(shown(procedure, R.string.bell_init_press_sync_button, Button.class));
        View heard = AppRun.seen(shown(procedure, R.string.bell_init_select_heard_tip_description, TextView.class));
        AppRun.tap(((ViewGroup) heard.getParent()).getChildAt(0));
        AppRun.tap(shown(procedure, R.string.common_Next, Button.class));
        AppRun.startedPage(setup, WifiSettingsActivity.class);
    }

    /**
     * '+' knows a reset smart plug by its profile: its wizard (power, reset, name, password) logs in with the
     * default login, refuses a too short Wi-Fi password, and on its last page the plug tests the Wi-Fi, takes its
     * name, time and new password, and is logged in again.
     */
    @Test
    public void plugRunsItsWizard() {
        FragmentActivity wizard = AppRun.typedPage("95270000SIMPLG02", InitPlugActivity.class);
        AppRun.tap(step(wizard, ConfigPlugDeviceFragment.class).findViewById(R.id.start_add_button));
        AppRun.tap(step(wizard, PlugPowerFragment.class).findViewById(R.id.next_step_button));
        AppRun.tap(step(wizard, ResetPlugFragment.class).findViewById(R.id.next_step_button));
        View name = step(wizard, InitPlugNameFragment.class);
        typed(name.findViewById(R.id.edit_name), "Kettle Plug");
        AppRun.tap(name.findViewById(R.id.next_step_button));
        View password = step(wizard, InitPlugPasswordFragment.class);
        typed(password.findViewById(R.id.input_password_edit), "Kettle123");
        typed(password.findViewById(R.id.confirm_password_edit), "Kettle123");
        AppRun.tap(password.findViewById(R.id.next_step_button));
        View wifi = step(wizard, PlugWifiSettingFragment.class);
        View wifiPassword = wifi.findViewById(R.id.edit_wifi_password);
        typed(wifi.findViewById(R.id.edit_wifi_ssid).findViewById(R.id.edt_common), "Home WLAN");
        typed(wifiPassword.findViewById(R.id.edt_common), "short");
        AppRun.tap(wifi.findViewById(R.id.next_step_button));
        assertEquals(View.VISIBLE, AppRun.seen(wifiPassword.findViewById(R.id.error_text)).getVisibility());

        typed(wifiPassword.findViewById(R.id.edt_common), "wlan-pass-1");
        AppRun.tap(wifi.findViewById(R.id.next_step_button));
        step(wizard, SetPlugDataFragment.class);
        Device plug = DeviceManager.getInstance().getDeviceByUID("95270000SIMPLG02");
        AppRun.waitFor("the plug's new password", () -> "Kettle123".equals(plug.getPassword()));
        AppRun.idle(Duration.ofSeconds(10));
        AppRun.seen(step(wizard, InitIotFinishFragment.class));
        assertEquals("Kettle Plug", plug.getDeviceName());
    }

    /**
     * '+' knows a new repeater by its profile: its connect page, titled, names its ways; the hotspot way's
     * reset tip reads the first set-up's and the reset's steps and what its tick confirms, and leads to the hotspot
     * set-up, titled.
     */
    @Test
    public void repeaterConnectsByHotspot() {
        FragmentActivity connect = AppRun.typedPage("95270000SIMRPT02", RepeaterConnectActivity.class);
        View ways = step(connect, RepeaterConnectTypeFragment.class);
        View title = reads(ways, R.id.tvTitle, R.string.repeater_connect_type_title);
        assertTrue("the title above the ways", title.getBottom() <= AppRun.seen(ways.findViewById(R.id.itemConnected)).getTop());
        AppRun.tap(ways.findViewById(R.id.itemHotSpot));
        View tip = step(connect, RepeaterResetTipFragment.class);
        reads(tip, R.id.tvFirst, R.string.repeater_reset_tip_first);
        reads(tip, R.id.tvFirstTip, R.string.common_power_on_tip);
        reads(tip, R.id.tvNotFirst, R.string.repeater_reset_tip_not_first);
        reads(tip, R.id.tvNotFirstTip, R.string.repeater_init_reset_des_1);
        reads(tip, R.id.tvNotFirstTip2, R.string.repeater_init_cpu_light_slow_flashing_go_next_step);
        assertNotNull(AppRun.find(tip, connect.getString(R.string.common_confirm_next)));
        AppRun.tap(tip.findViewById(R.id.checkbox));
        AppRun.tap(tip.findViewById(R.id.btNext));
        View wifi = step(connect, RepeaterHotspotWifiInCfgSetupFragment.class);
        assertTrue("the title above the form", reads(wifi, R.id.tvPageTitle, R.string.repeater_signal_source).getBottom()
                <= AppRun.seen(wifi.findViewById(R.id.nslContent)).getTop());
    }

    /** The text view of id below page, seen reading the string word. */
    private static View reads(View page, int id, int word) {
        TextView text = (TextView) AppRun.seen(page.findViewById(id));
        assertEquals(page.getContext().getString(word), text.getText().toString());
        return text;
    }

    /** The add page (its scanner seen), with a QR code picture of uid picked from the gallery. */
    private Activity qrPicturePage(String uid) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity capture = AppRun.addPage();
        AppRun.seen(capture.findViewById(R.id.viewfinder_view));
        qrPicturePicked(capture, uid);
        return capture;
    }

    /** A QR code picture of text picked from the gallery on the add page capture. */
    private static void qrPicturePicked(Activity capture, String text) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            EncodeHandler.createQRCode(text, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRun.tap(capture.findViewById(R.id.capture_navigation_bar).findViewById(R.id.right_text_btn));
        AppRun.nextPage(capture);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(capture).getNextStartedActivity().getAction());
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    /** The shown view of type below root with the string of id, once it is there. */
    private static View shown(View root, int id, Class<? extends TextView> type) {
        String text = root.getContext().getString(id);
        AppRun.waitFor("the text " + text, () -> shown(root, text, type) != null);
        return shown(root, text, type);
    }

    private static View shown(View view, String text, Class<? extends TextView> type) {
        if (type.isInstance(view) && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The set-up page for the camera of uid typed on '+', past its reset step (the camera's tone heard) and on to
     * the choice of Wi-Fi set-up.
     */
    private FragmentActivity resetPage(String uid) {
        FragmentActivity setup = AppRun.typedPage(uid, AddOrResetDeviceActivity.class);
        AppRun.tap(step(setup, ConfigCameraFragment.class).findViewById(R.id.llWifiCard));
        View reset = step(setup, ResetDeviceFragment.class);
        View front = reset.findViewById(R.id.front_layout);
        if (front != null && front.getVisibility() == View.VISIBLE) {
            AppRun.tap(reset.findViewById(R.id.btn_front));
        }
        boolean sound = reset.findViewById(R.id.support_sound_card).getVisibility() == View.VISIBLE;
        AppRun.tap(reset.findViewById(sound ? R.id.support_sound_i_heard_tips_button : R.id.i_heard_tips_button));
        AppRun.tap(reset.findViewById(R.id.btn_hear));
        return setup;
    }

    /** The wizard's step of type shown in host (a fragment at any depth), once it is there. */
    private static View step(FragmentActivity host, Class<? extends Fragment> type) {
        AppRun.waitFor("the step " + type.getSimpleName(), () -> shown(host.getSupportFragmentManager(), type) != null);
        AppRun.idle(Duration.ofMillis(500));
        return shown(host.getSupportFragmentManager(), type).requireView();
    }

    private static Fragment shown(FragmentManager fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.isVisible()) {
                return f;
            }
            Fragment inner = shown(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The user's pull from the list's top down by 300 px, which opens the list's mode bar above its first row. */
    private static void pulledDown(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        long start = SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, y + 300, 0));
        AppRun.idle(Duration.ofSeconds(1));
    }

    /** Taps a loading button of the design library, whose inner button takes the tap. */
    private static void tapLoading(View loadingButton) {
        AppRun.tap(((ViewGroup) loadingButton).getChildAt(0));
    }

    /**
     * The phone's Bluetooth between the app and a camera's Bluetooth side: Robolectric's Bluetooth keeps what the app
     * writes and calls the app back, so the camera's broadcast is handed to the app's scan, its service to the app's
     * connection, and each packet the app writes to it to the camera, whose answer comes back as a notification.
     */
    private static final class Radio {
        private final BluetoothAdapter adapter;
        private final SimBluetooth camera;
        private final BluetoothDevice device;
        private BluetoothGatt gatt;
        private byte[] relayed;

        Radio(BluetoothAdapter adapter, SimBluetooth camera) {
            this.adapter = adapter;
            this.camera = camera;
            device = adapter.getRemoteDevice("02:00:00:00:15:01");
            shadowOf(device).setName(camera.name());
            shadowOf(device).setGattConnectionInterceptor(g -> {
                gatt = g;
                shadowOf(g).addDiscoverableService(camera.service());
                shadowOf(g).allowCharacteristicNotification(camera.characteristic());
            });
        }

        /** The camera heard by the app's scan, which connects to it: the key exchange runs. */
        void advertise() {
            for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
            }
            assertNotNull("the app connects to the camera", gatt);
            shadowOf(gatt).notifyConnection(device.getAddress());
            relay();
        }

        /** Each packet the app wrote since, handed to the camera, its answer notified to the app. */
        void relay() {
            while (camera.characteristic().getValue() != relayed) {
                relayed = camera.characteristic().getValue();
                byte[] answer = camera.written(relayed);
                if (answer != null) {
                    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, camera.characteristic(), answer);
                }
            }
        }
    }

    /** Types text into a field the user sees (an edit text, or the one inside a custom field). */
    private static void typed(View field, String text) {
        ((EditText) AppRun.seen(field instanceof EditText ? field : field.findViewById(R.id.edit_text))).setText(text);
    }
}
