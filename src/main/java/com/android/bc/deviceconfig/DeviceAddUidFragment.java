/*
 * Lets the user type a device UID, checks it, and sends the device into the matching add flow.
 * Each edit writes the upper-cased UID into the shared edit device held by GlobalAppManager, and
 * the Next button runs saveDeviceInfo once the text is exactly 16 characters. saveDeviceInfo
 * validates the input and reports a device that already exists by UID or by IP and port. Otherwise
 * it adds the device directly, or first asks a Song P2P device's profile whether it is
 * cloud-bound. onAddDevice then opens a setup activity or starts a login, and login results come
 * back through the LiveData observer registered in onViewCreated.
 */
package com.android.bc.deviceconfig;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.Zxing.DeviceAddedFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.router.RouterLaunch;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.Locale;

public class DeviceAddUidFragment extends BCFragment {
    public static final String TAG = "DeviceAddUidFragment";
    private EditText editUid;
    private ImageView imageCancel;
    private BCLoadButton btn;
    private BCNavigationBar nav;
    /**
     * Blank baseline Device created in onViewCreated; isDeviceInfoChange compares the shared edit
     * device against it to decide whether leaving the page needs a confirmation.
     */
    private Device mEditDeviceUnchanged;
    private View dividerLine;
    private TextView errorTips;

    /**
     * Created with the fragment, so the observer registered in initLoginDeviceObserver and every
     * login call (from onAddDevice and the retry dialogs) use the same instance.
     */
    private final LoginDeviceUseCase loginDeviceUseCase = new LoginDeviceUseCase();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_add_uid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Consuming every touch on the root keeps taps from reaching views beneath this fragment.
        view.setOnTouchListener((v, event) -> true);

        nav = view.findViewById(R.id.nav);
        nav.setLeftClickListener(v -> onBackPressed());

        // Both the baseline and the global edit device start as fresh Device objects, so the
        // change check starts from equal values. This must run before the text watcher is
        // attached, because the watcher writes into the global edit device.
        mEditDeviceUnchanged = new Device();
        GlobalAppManager.getInstance().setEditDevice(new Device());

        editUid = view.findViewById(R.id.edit_uid);
        editUid.addTextChangedListener(new EditUidTextChangeListener());

        imageCancel = view.findViewById(R.id.im_cancel);
        imageCancel.setOnClickListener(v -> editUid.setText(""));

        btn = view.findViewById(R.id.btn);
        btn.setText(Utility.getResString(com.mcu.bralerex.R.string.common_Next));
        // Stays disabled until afterTextChanged sees exactly 16 characters.
        btn.setEnabled(false);
        btn.setOnClickListener(v -> {
            // The spinner is stopped by the paths that end an attempt, such as showFailed, the
            // invalid-UID dialog, the cloud-bound route, the reject callback and the
            // activity-opening branches of onAddDevice.
            btn.showLoading();
            saveDeviceInfo();
        });
        dividerLine = view.findViewById(R.id.add_uid_divider);
        errorTips = view.findViewById(R.id.add_uid_error_tips);

        initLoginDeviceObserver();
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        // If the UID, user name, password or device name differ from the blank baseline, asks
        // before leaving. Yes runs the same save as Next and No discards. Returning true marks the
        // back press as handled in both cases.
        if (isDeviceInfoChange()) {
            new BCDialogBuilder(getActivity())
                    .setTitle(com.mcu.bralerex.R.string.tooltip_AddDevice)
                    .setMessage(com.mcu.bralerex.R.string.add_device_page_exit_dialog_message)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> saveDeviceInfo())
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, (dialog, which) -> backToLastFragment()).show();
        } else {
            backToLastFragment();
        }
        return true;
    }

    /**
     * Returns false when either device is null. The UID is compared ignoring case because the
     * watcher upper-cases input, while the other fields must match exactly; for example, typing
     * "abc" stores "ABC", which differs from the baseline UID, so the result is true.
     */
    public boolean isDeviceInfoChange() {
        boolean isChange = false;
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice != null && mEditDeviceUnchanged != null) {
            if (!mEditDeviceUnchanged.getDeviceUid().equalsIgnoreCase(editDevice.getDeviceUid())){
                return true;
            }
            if (!mEditDeviceUnchanged.getUserName().equals(editDevice.getUserName()) ||
                    !mEditDeviceUnchanged.getPassword().equals(editDevice.getPassword()) ||
                    !mEditDeviceUnchanged.getDeviceName().equals(editDevice.getDeviceName())) {
                isChange = true;
            }
        }
        return isChange;
    }

    /**
     * Returns false when there is no edit device or checkIsInfoEnough rejects the input. It
     * returns true once a duplicate has been reported or the add flow has started.
     */
    protected boolean saveDeviceInfo() {
        hideSoftInput();
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        if (editDevice == null) {
            return false;
        }

        if (!checkIsInfoEnough()) {
            return false;
        }

        // Trimming before the lookups keeps surrounding spaces from hiding an existing device.
        if (editDevice.getDeviceUid() != null) {
            editDevice.setDeviceUid(editDevice.getDeviceUid().trim());
        }
        // Looks up by UID first and falls back to IP and port, which covers entries made by
        // address with an empty UID.
        Device device = DeviceManager.getInstance().getDeviceWithHubByUid(editDevice.getDeviceUid());
        if (device == null) {
            device = GlobalAppManager.getInstance().getDeviceByIP(editDevice.getDeviceIp(), editDevice.getDevicePort());
        }
        // For an existing device, shows a toast and broadcasts its id under
        // DEVICE_EXIST_ACTION_MAIN, limited to this app's package by setPackage. It then finishes
        // the hosting activity and opens the device if it is not open yet.
        if (device != null) {
            showFailed(com.mcu.bralerex.R.string.device_edit_page_device_exist);

            if (getActivity() != null) {
                Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                intent.putExtra("DEVICE_EXIST_UID", device.getDeviceId());
                intent.setPackage(getActivity().getPackageName());
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }

            if (!device.isDeviceOpen()) {
                device.openDeviceAsync();
            }
        } else {
            handleQueryDeviceUidType(editDevice);
        }
        return true;
    }

    /**
     * Non-Song-P2P devices get type UNKNOWN and are added at once. Song P2P devices first run a
     * profile request posted to the device itself: bound devices go to DeviceAddedFragment, and
     * unbound ones continue into onAddDevice.
     */
    private void handleQueryDeviceUidType(Device newDevice) {
        if (!newDevice.getIsSongP2PDevice()) {
            newDevice.setSongP2PType(BC_SONG_P2P_TYPE_E.UNKNOWN);
            onAddDevice(newDevice);
        } else {
            newDevice.post(()-> {
                GetProfileDeviceInfoRequest request = new GetProfileDeviceInfoRequest(newDevice, new GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate() {
                    @Override
                    public void onConfirm(ProfileDeviceInfoBean bean) {
                        // A device already bound to a cloud account goes to the "already added" page
                        if (bean.cloud != null && bean.cloud.bound) {
                            GlobalAppManager.getInstance().setEditDevice(newDevice);
                            DeviceAddedFragment fragment = new DeviceAddedFragment();

                            Bundle bundle = new Bundle();
                            // Tells DeviceAddedFragment which page opened it.
                            bundle.putString("fragmentName", "DeviceAddUidFragment");
                            fragment.setArguments(bundle);

                            btn.stopLoading();
                            DeviceAddUidFragment.this.goToSubFragment(fragment);
                        } else {
                            onAddDevice(newDevice);
                        }
                    }

                    @Override
                    public void onReject(int data, String message) {
                        // 2 means the phone has no network
                        String tips = 2 == data ? Utility.getResString(com.mcu.bralerex.R.string.phone_netwrok_unavailable_description) : Utility.getResString(com.mcu.bralerex.R.string.add_device_uid_invalid_check_description);
                        showErrorTips(tips);
                        // Disabling the button after a reject makes the user edit the UID. The
                        // watcher hides the error tips on each change and re-enables the button at
                        // 16 characters.
                        btn.stopLoading();
                        btn.setEnabled(false);
                    }
                });
                request.sendRequestAsync();
            });
        }
    }

    private void showErrorTips(String tips) {
        // Turns the divider red and shows the tip; hideErrorTips restores the line colour and uses
        // INVISIBLE, so the tip's layout space stays reserved.
        dividerLine.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.red_6));
        errorTips.setText(tips);
        errorTips.setVisibility(View.VISIBLE);
    }

    private void hideErrorTips() {
        dividerLine.setBackgroundColor(getResources().getColor(com.mcu.bralerex.R.color.line));
        errorTips.setVisibility(View.INVISIBLE);
    }

    private void onAddDevice(Device device) {
        // Sets the device's default password before any login, then posts the rest through
        // mUIHandler; this method is also reached from the profile request callback.
        device.setPassword(device.getDefaultPassword());

        mUIHandler.post(() -> {
            // The IP is cleared and the port set to "9000" before either branch, so every path
            // below sees these values.
            device.setDeviceIp("");
            device.setDevicePort("9000");

            // The wire-and-QR check comes before the plain QR check, so a device supporting both
            // goes to WIFI_CABLE_CAMERA. Devices supporting neither log in here.
            if(device.isSupportWireAndScanQr()) {
                btn.stopLoading();
                GlobalAppManager.getInstance().setEditDevice(device);
                AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CABLE_CAMERA);
                return;
            }

            if (device.isSupportQRCode()) {
                btn.stopLoading();
                goToResetDeviceActivity();
                return;
            }

            loginDeviceUseCase.login(device, 3);
        });
    }

    private void goToResetDeviceActivity() {
        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.CAMERA_SET_WIFI);
    }

    private void initLoginDeviceObserver() {
        // Bound to the view lifecycle, so events stop once the view is destroyed, and events that
        // are not LoginResult are ignored. A successful open goes to device init and a password
        // error to ReLoginActivity. Any other state stores the device as the edit device and
        // offers a retry dialog: Song P2P devices get two options, and others get a third that
        // opens ReLoginActivity. Retries pass 1 where the first login passed 3.
        loginDeviceUseCase.getEventLiveData().observe(getViewLifecycleOwner(), event -> {
            BCLog.d(TAG, "login result " + event);
            if (event instanceof LoginEvent.LoginResult) {
                LoginEvent.LoginResult result = (LoginEvent.LoginResult) event;
                if (result.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                    RouterLaunch.gotoInitDevice(requireContext(), result.getDevice().getDeviceUUid(), true, result.isNewDevice());
                } else if (result.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    ReLoginActivity.open(requireContext(), result.getDevice().getDeviceUUid(), result.isNewDevice(), !result.isNewDevice(), result.isNewDevice(), true);
                } else {
                    GlobalAppManager.getInstance().setEditDevice(result.getDevice());
                    if (result.getDevice().getIsSongP2PDevice()) {
                            LoginDeviceUseCaseKt.showTwoOptionLoginRetryDialog(this, null, () -> {
                                loginDeviceUseCase.login(result.getDevice(), 1);
                                return null;
                            });
                    } else {
                        LoginDeviceUseCaseKt.showThreeOptionLoginRetryDialog(this, null, () -> {
                            loginDeviceUseCase.login(result.getDevice(), 1);
                            return null;
                        }, () -> {
                            ReLoginActivity.open(requireContext(), result.getDevice().getDeviceUUid(), result.isNewDevice(), !result.isNewDevice(), result.isNewDevice(), true);
                            return null;
                        });
                    }
                }
            }
        });
    }


    private void showFailed(final int idResError) {
        // runOnUiThread makes the toast and the button reset happen on the UI thread whichever
        // thread calls this.
        runOnUiThread(() -> {
            BCToast.showToast(getContext(), idResError);
            btn.stopLoading();
        });
    }

    /**
     * An empty UID passes only when an IP is set. A non-empty UID must pass Device.isValidUid, or
     * a modal error dialog appears. Example: UID "" and IP "" show the UID-not-empty toast and
     * return false.
     */
    private boolean checkIsInfoEnough() {
        boolean isEnough = false;
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return false;
        }

        if (TextUtils.isEmpty(device.getDeviceUid())) {
            if (TextUtils.isEmpty(device.getDeviceIp())) {
                showFailed(com.mcu.bralerex.R.string.add_device_page_uid_not_empty);
                return false;
            }
        } else if (!Device.isValidUid(device.getDeviceUid())) {
            Dialog d = new BCDialogBuilder(getActivity())
                    .setTitle(com.mcu.bralerex.R.string.common_Error)
                    .setMessage(com.mcu.bralerex.R.string.add_device_uid_invalid_check_description)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) -> btn.stopLoading())
                    .create();
            d.show();
            // Tapping outside does not dismiss the dialog, so the user normally leaves through OK,
            // which stops the button spinner.
            d.setCanceledOnTouchOutside(false);
            return false;
        }
        isEnough = true;
        return isEnough;
    }

    public class EditUidTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field rather than the changed part, and upper-cases with Locale.ROOT
            // so the letters don't depend on the phone's language.
            GlobalAppManager.getInstance().getEditDevice().setDeviceUid(editUid.getText().toString().toUpperCase(Locale.ROOT));
            if (s.length() > 0) {
                imageCancel.setVisibility(View.VISIBLE);
            } else {
                imageCancel.setVisibility(View.INVISIBLE);
            }
            hideErrorTips();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only exactly 16 characters enable Next; 15 or 17 disable it.
            btn.setEnabled(s.length() == 16);
        }
    }

}
