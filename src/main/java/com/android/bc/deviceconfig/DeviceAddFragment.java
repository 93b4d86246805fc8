/*
 * Runs a screen for adding a device in one of three modes: UID, IP address with port, or a pasted
 * share link. The tabs call refreshViewWithLoginType, which records the mode in mLoginType and
 * swaps the visible inputs. The Next button and the "yes" choice of the back dialog both run
 * saveDeviceInfo. It validates the active input and, for an already known device, broadcasts and
 * finishes the host; otherwise IP goes straight to LoginDeviceUseCase, UID goes through
 * handleQueryDeviceUidType and onAddUIDDevice, and links go to ShareUserAnalysisUtil. Login
 * progress and results come back through the LiveData observer registered in onViewCreated, which
 * drives the shared connecting dialog and opens the next screen or a retry dialog.
 */
package com.android.bc.deviceconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.Zxing.DeviceAddedFragment;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ConnectingDialog;
import com.android.bc.deviceconfig.homebase.HomeBaseConnectHelpActivity;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.GetProfileDeviceInfoRequest;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ShareUserAnalysisUtil;
import com.android.bc.iot.repeater.init.RepeaterConnectActivity;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.router.RouterLaunch;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.Locale;

public class DeviceAddFragment extends BCFragment {
    private static final String TAG = "DeviceAddFragment";

    /**
     * Mode values kept in mLoginType and passed to LoginDeviceUseCase.login for IP logins;
     * onAddUIDDevice and the retry dialogs pass the literals 3 and 1 instead of these names.
     */
    public final static int IP_LOGIN_TYPE   = 1;
    public final static int UID_LOGIN_TYPE  = 2;
    public final static int LINK_LOGIN_TYPE   = 3;


    /**
     * Assigned in setViews and used as the context for BCDialogBuilder, so it is null until
     * onActivityCreated has run.
     */
    protected BaseActivity mActivity;

    /**
     * Written only by refreshViewWithLoginType and set to UID_LOGIN_TYPE at startup;
     * saveDeviceInfo, isDeviceInfoChange and the posted runnable in onAddUIDDevice all branch on
     * it.
     */
    private int                  mLoginType;
    private BCNavigationBar mNavigationBar;
    private TextView       mTvUid;
    private TextView       mTvIp;
    private TextView mTvLink;
    /**
     * Tab indicators: the left one marks UID mode, the center one IP mode and the right one link
     * mode.
     */
    private View           mBottomLeft;
    private View           mBottomCenter;
    private View mBottomRight;

    private ImageView     mImType;
    private CustomEditText mEditUid;
    private CustomEditText mEditIp;
    private CustomEditText mEditPort;
    private CustomEditText mEditLink;
    private BCLoadButton         mBtnNext;
    private TextView     mTip;
    /**
     * Created lazily by showConnecting and shared by the UID profile query and the login observer;
     * stays null if nothing ever connected.
     */
    private ConnectingDialog connectingDialog;
    /**
     * One instance per fragment, so the observer set up in initLoginDeviceObserver sees every
     * login started from saveDeviceInfo, onAddUIDDevice and the retry dialogs.
     */
    private final LoginDeviceUseCase loginDeviceUseCase = new LoginDeviceUseCase();
    /**
     * True in IP and link modes, false in UID mode; its negation is the last argument given to
     * ReLoginActivity.open, read when the login result arrives.
     */
    private boolean ipInited = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_devcie_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer uses getViewLifecycleOwner, which is only available once the view exists,
        // so it must be registered here and not in onCreate; it stops receiving when the view is
        // destroyed.
        initLoginDeviceObserver();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because setViews and setListener dereference the fields it
        // fills; setViews ends by selecting UID mode.
        initViews();
        setViews();
        setListener();
        // Keyboard offset is one third of the display height, e.g. a 1920 px tall display gives
        // 640.
        int keyboardOffset = requireActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
        Utility.controlKeyboardLayout(getView(), getView().findViewById(R.id.card), keyboardOffset);
    }

    private void initViews() {
        mNavigationBar = getView().findViewById(R.id.add_device_navigation_layout);
        mNavigationBar.setBackground(R.color.bg_01);
        mTvUid = getView().findViewById(R.id.tv_uid);
        mTvIp = getView().findViewById(R.id.tv_ip);
        mTvLink = getView().findViewById(R.id.tv_link);
        mBottomLeft = getView().findViewById(R.id.bottom_left);
        mBottomCenter = getView().findViewById(R.id.bottom_center);
        mBottomRight = getView().findViewById(R.id.bottom_right);
        mImType = getView().findViewById(R.id.im_type);
        mEditUid = getView().findViewById(R.id.edit_uid);
        mEditIp = getView().findViewById(R.id.edit_ip);
        mEditPort = getView().findViewById(R.id.edit_port);
        mEditLink = getView().findViewById(R.id.edit_link);
        mEditLink.setTextLines(2);
        mBtnNext = getView().findViewById(R.id.btn_next);
        mTip = getView().findViewById(R.id.add_device_tips);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog still showing from a pending login does not outlive the
        // fragment.
        if (connectingDialog != null) {
            connectingDialog.dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While connecting, back is consumed and does nothing, so the user cannot leave mid-login.
        if (connectingDialog != null && connectingDialog.isShowing()) {
            return  true;
        }
        hideSoftInput();
        // isDeviceInfoChange is true only when the current mode's input passes validation; "yes"
        // then runs the same path as Next, "no" just leaves. Link mode always leaves without
        // asking.
        if (isDeviceInfoChange()) {
            new BCDialogBuilder(mActivity).setTitle(R.string.tooltip_AddDevice)
                    .setMessage(R.string.add_device_page_exit_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> saveDeviceInfo())
                    .setNegativeButton(R.string.common_dialog_no_button,
                            (dialog, which) -> backToLastFragment())
                    .show();
        } else {
            backToLastFragment();
        }
        // Always reports the back press as handled, so the host never applies its default back
        // behavior.
        return true;
    }


    protected void setViews() {
        mActivity = (BaseActivity) getActivity();
        mNavigationBar.setDividerVisible(false);
        // The bubble tip is a format string filled with the localized words for letters and
        // numbers.
        String tip1 = String.format(Utility.getResString(
                R.string.common_special_character_bubble_tips2),
                Utility.getResString(R.string.common_letter),
                Utility.getResString(R.string.comon_numbers));

        mEditUid.setRegexErrorText(Utility.getResString(R.string.common_not_support_character));
        mEditUid.setRegexErrorTip(tip1);

        mEditPort.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditPort.setRegexErrorText(Utility.getResString(R.string.common_not_support_character));
        String tip2 = String.format(
                Utility.getResString(R.string.common_special_character_bubble_tips1),
                Utility.getResString(R.string.common_port_bubble_tips));
        mEditPort.setRegexErrorTip(tip2);
        // Default port "9000", the same literal onAddUIDDevice writes into UID-mode devices.
        mEditPort.setText(String.valueOf(9000));
        refreshViewWithLoginType(UID_LOGIN_TYPE);
    }

    protected void setListener() {
        mNavigationBar.setLeftClickListener((View v) -> {
            onBackPressed();
        });
        mBtnNext.setOnClickListener((v) -> {
            saveDeviceInfo();
        });
        mTvLink.setOnClickListener(v -> {
            refreshViewWithLoginType(LINK_LOGIN_TYPE);
        });
        mTvIp.setOnClickListener((v) -> {
            refreshViewWithLoginType(IP_LOGIN_TYPE);
        });
        mTvUid.setOnClickListener((v) -> {
            refreshViewWithLoginType(UID_LOGIN_TYPE);
        });
        // While a gesture is in progress (anything but UP, CANCEL or OUTSIDE) the parent is told
        // not to intercept, so the two-line link field can scroll its own text; returning false
        // still lets the field handle the event.
        mEditLink.setEditTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(
                    event.getAction() != MotionEvent.ACTION_UP
                            && event.getAction() != MotionEvent.ACTION_CANCEL
                            && event.getAction() != MotionEvent.ACTION_OUTSIDE);
            return false;
        });

    }

    /**
     * Shows exactly one tab indicator and the inputs for the mode. A value outside the three
     * constants hides all indicators but leaves inputs, image and ipInited unchanged.
     */
    protected void refreshViewWithLoginType(int loginType) {
        this.mLoginType = loginType;
        mBottomLeft.setVisibility(mLoginType == UID_LOGIN_TYPE ? View.VISIBLE : View.INVISIBLE);
        mBottomCenter.setVisibility(mLoginType == IP_LOGIN_TYPE ? View.VISIBLE : View.INVISIBLE);
        mBottomRight.setVisibility(mLoginType==LINK_LOGIN_TYPE? View.VISIBLE: View.INVISIBLE);
        switch (loginType) {
            case IP_LOGIN_TYPE:
                mImType.setImageResource(R.drawable.add_ip_pic);
                mEditUid.setVisibility(View.GONE);
                mEditIp.setVisibility(View.VISIBLE);
                mEditPort.setVisibility(View.VISIBLE);
                mEditLink.setVisibility(View.GONE);
                mTip.setVisibility(View.VISIBLE);
                mTip.setText(R.string.add_device_ip_description);
                ipInited = true;
                break;
            case UID_LOGIN_TYPE:
                mImType.setImageResource(R.drawable.add_uid_pic);
                mEditIp.setVisibility(View.GONE);
                mEditPort.setVisibility(View.GONE);
                mEditUid.setVisibility(View.VISIBLE);
                mEditLink.setVisibility(View.GONE);
                mTip.setVisibility(View.VISIBLE);
                mTip.setText(R.string.add_device_uid_description);
                ipInited = false;
                break;
            case LINK_LOGIN_TYPE:
                mImType.setImageResource(R.drawable.add_link_pic);
                mEditIp.setVisibility(View.GONE);
                mEditPort.setVisibility(View.GONE);
                mEditUid.setVisibility(View.GONE);
                mEditLink.setVisibility(View.VISIBLE);
                // Link mode hides the tip entirely instead of changing its text.
                mTip.setVisibility(View.GONE);
                ipInited = true;
                break;
            default:
                break;
        }
    }

    /**
     * Returns false only when IP/port or UID validation fails; every other outcome returns true,
     * including the existing-device path and link mode, whose errors and asynchronous analysis are
     * reported through the field and callbacks. Callers here ignore the value.
     */
    protected boolean saveDeviceInfo() {
        hideSoftInput();
        // Left empty in IP mode, so the Device sent to login has an empty UID and is identified by
        // address and port.
        String uid = "";
        Device editDevice = new Device();
        switch (mLoginType) {
            case IP_LOGIN_TYPE:
                // Both filters are evaluated before the test, so the port check still runs when
                // the IP fails.
                boolean ipFlag = mEditIp.filterEditText();
                boolean portFlag = mEditPort.filterEditText();
                if (!ipFlag || !portFlag) {
                    return false;
                }
                String ip = mEditIp.getText();
                String port = mEditPort.getText();
                // An address and port already known means the device exists: toast, send
                // DEVICE_EXIST_ACTION_MAIN limited to this app's package with the existing UID,
                // finish the host, and open the device in the background if it is closed.
                Device deviceByIP = GlobalAppManager.getInstance().getDeviceByIP(ip, port);
                if (deviceByIP != null) {
                    BCToast.showToast(getContext(), R.string.device_edit_page_device_exist);
                    if (getActivity() != null) {
                        Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                        intent.putExtra("DEVICE_EXIST_UID", deviceByIP.getDeviceUid());
                        intent.setPackage(getActivity().getPackageName());
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                    }
                    if (!deviceByIP.isDeviceOpen()) {
                        deviceByIP.openDeviceAsync();
                    }
                    return true;
                }
                editDevice.setDeviceUid(uid);
                editDevice.setDeviceIp(ip);
                editDevice.setDevicePort(port);
                // The result arrives asynchronously through the LiveData observer, not as a return
                // value.
                loginDeviceUseCase.login(editDevice, IP_LOGIN_TYPE);
                break;
            case UID_LOGIN_TYPE: {
                if (!mEditUid.filterEditText()) {
                    return false;
                }
                // Upper-casing with Locale.ROOT makes the lookup independent of the phone's
                // language, e.g. "ab12cd" becomes "AB12CD" on every locale.
                uid = mEditUid.getText().toUpperCase(Locale.ROOT);
                // An existing device found by UID is handled the same way as the IP case above.
                Device exitDevice = DeviceManager.getInstance().getDeviceWithHubByUid(uid);
                if (exitDevice != null) {
                    BCToast.showToast(getContext(), R.string.device_edit_page_device_exist);
                    if (getActivity() != null) {
                        Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                        intent.putExtra("DEVICE_EXIST_UID", exitDevice.getDeviceUid());
                        intent.setPackage(getActivity().getPackageName());
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                    }
                    if (!exitDevice.isDeviceOpen()) {
                        exitDevice.openDeviceAsync();
                    }
                    return true;
                }
                editDevice.setDeviceUid(uid);
                // A new UID continues asynchronously; this method returns true before any query
                // finishes.
                handleQueryDeviceUidType(editDevice);
                break;
            }
            case LINK_LOGIN_TYPE:
                String link=mEditLink.getText();
                if(link.isEmpty()){
                    mEditLink.setErrorText(Utility.getResString(R.string.common_view_string_cannot_be_blank));
                }else if(!link.contains("bralerex://")){
                    mEditLink.setErrorText(Utility.getResString(R.string.commom_add_please_input_correct_link));
                }else {
                    // The callbacks return null because they are Kotlin Unit-returning functions
                    // called from Java. A found existing device is broadcast like the other modes;
                    // otherwise the host is simply finished.
                    ShareUserAnalysisUtil.INSTANCE.analysisTextFromCapture(this, link, (uidByLink, isDeviceExist) -> {
                        if (isDeviceExist) {
                            BCToast.showToast(getContext(), R.string.device_edit_page_device_exist);
                            if (getActivity() != null) {
                                Intent intent = new Intent("DEVICE_EXIST_ACTION_MAIN");
                                intent.putExtra("DEVICE_EXIST_UID", uidByLink);
                                intent.setPackage(getActivity().getPackageName());
                                getActivity().sendBroadcast(intent);
                                getActivity().finish();
                            }
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                        return null;
                    }, () -> {
                        mEditLink.setErrorText(Utility.getResString(R.string.commom_add_please_input_correct_link));
                        return null;
                    });
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Creates the dialog once and shows it only if hidden, so repeated Connecting events do not
     * stack dialogs.
     */
    private void showConnecting() {
        if (connectingDialog == null) {
            connectingDialog = new ConnectingDialog(requireContext());
        }
        if (!connectingDialog.isShowing()) {
            connectingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created.
     */
    private void dismissConnecting() {
        if (connectingDialog != null) {
            connectingDialog.dismiss();
        }
    }

    /**
     * Devices that are not SongP2P skip the profile query with type UNKNOWN; SongP2P devices first
     * fetch their profile, queued through device.post, to decide whether they are already
     * cloud-bound.
     */
    private void handleQueryDeviceUidType(Device device) {
        showConnecting();
        if (!device.getIsSongP2PDevice()) {
            device.setSongP2PType(BC_SONG_P2P_TYPE_E.UNKNOWN);
            onAddUIDDevice(device);
            return;
        }
        device.post(() -> new GetProfileDeviceInfoRequest(device,
                new GetProfileDeviceInfoRequest.GetDeviceInfoRequestDelegate() {
            @Override
            public void onConfirm(ProfileDeviceInfoBean profileDeviceInfoBean) {
                BCLog.d(TAG, "handleQueryDeviceUidType onConfirm");
                // cloud is checked for null before reading bound; a cloud-bound device opens
                // DeviceAddedFragment with an empty argument Bundle instead of the add flow.
                if (profileDeviceInfoBean.cloud != null && profileDeviceInfoBean.cloud.bound) {
                    GlobalAppManager.getInstance().setEditDevice(device);
                    DeviceAddedFragment fragment = new DeviceAddedFragment();
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    dismissConnecting();
                    goToSubFragment(fragment);
                    return;
                }
                onAddUIDDevice(device);
            }

            @Override
            public void onReject(int errorCode, String errorString) {
                int descriptionStringId;
                // Error code 2 shows the network-unavailable text; every other code is reported as
                // an invalid UID.
                if (2 == errorCode) {
                    descriptionStringId = R.string.phone_netwrok_unavailable_description;
                } else {
                    descriptionStringId = R.string.add_device_uid_invalid_check_description;
                }
                dismissConnecting();
                // The dialog is built on mUIHandler so it is created on the handler's thread
                // rather than the request callback's.
                mUIHandler.post(() -> {
                    new BCDialogBuilder(mActivity)
                            .setTitle(R.string.common_Error)
                            .setMessage(descriptionStringId)
                            .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                            })
                            .show();
                });
            }
        }).sendRequestAsync());
    }

    /**
     * Sets the default password, then on mUIHandler picks the setup route by checking categories
     * in a fixed order: doorbell, fisheye, QR, Bluetooth LE, plug, light, home base, repeater,
     * flood light v2. The first match wins, so a doorbell that also supports QR takes the doorbell
     * route. Each route dismisses the dialog and stores the device as the edit device before
     * launching.
     */
    private void onAddUIDDevice(Device device1) {
        BCLog.d(TAG, "onAddUIDDevice");
        device1.setPassword(device1.getDefaultPassword());
        mUIHandler.post(() -> {
            // mLoginType is read when the runnable runs, not when this method was called.
            if (mLoginType == UID_LOGIN_TYPE) {
                device1.setDeviceIp("");
                device1.setDevicePort("9000");
            }
            // Doorbells: battery first, then QR-capable as Wi-Fi, otherwise PoE.
            if (device1.isDoorbellDevice()) {
                BCLog.d(TAG, "onAddUIDDevice: isDoorbellDevice");
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                if (device1.isBatteryDevice()) {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.BATTERY_DOORBELL);
                } else if (device1.isSupportQRCode()) {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_DOORBELL);
                } else {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.POE_DOORBELL);
                }
            } else if (device1.isFishEyeDevice()) {
                BCLog.d(TAG, "onAddUIDDevice: isFishEyeDevice");
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                if (device1.isSupportQRCode()) {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_FISH);
                } else {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.POE_FISH);
                }
            } else if (device1.isSupportQRCode()) {
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                // QR cameras that also support wire plus scan get the cable flow; the rest get the
                // plain Wi-Fi camera flow.
                if (device1.isSupportWireAndScanQr()) {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CABLE_CAMERA);
                } else {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CAMERA);
                }
            } else if (device1.getDBInfo().getIsSupportBluetoothLow()) {
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                if (device1.getDBInfo().getIsSupportWire()) {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CABLE_CAMERA);
                } else {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_CAMERA);
                }
            } else if (device1.isPlugDevice()) {
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                // With no host activity nothing is launched, though the dialog is already
                // dismissed.
                Activity activity = getActivity();
                if (activity != null) {
                    InitPlugActivity.openAdd(activity);
                    activity.finish();
                }
            } else if (device1.isLightDevice()) {
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                ProfileDeviceInfoBean profile = device1.getProfileDeviceInfo();
                // A light with no profile stops here after logging, with the dialog gone and no
                // screen opened.
                if (profile == null) {
                    BCLog.e(TAG, "onAddUIDDevice: profile is null");
                    return;
                }
                // F3 lights and other lights each pick PoE when the profile's Wi-Fi type is
                // WIFI_TYPE_NOT_SUPPORT, otherwise the Wi-Fi flow.
                if (device1.isF3Device()) {
                    if (profile.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT) {
                        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.F3_POE_LIGHT);
                    } else {
                        AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.F3_WIFI_LIGHT);
                    }
                } else if (profile.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_NOT_SUPPORT) {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.POE_LIGHT);
                } else {
                    AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.WIFI_LIGHT);
                }
            } else if (device1.getIsHomeBaseDevice()) {
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                HomeBaseConnectHelpActivity.launch(getContext(), device1.getDeviceUUid());
            } else if (device1.isRepeaterDevice()) {
                BCLog.d(TAG, "onAddUIDDevice: is repeater device.");
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                RepeaterConnectActivity.launch(getContext(), device1.getDeviceUUid());
            } else if (device1.isSupportFloodFlight_V2()) {
                BCLog.d(TAG, "onAddDevice: is duo flood flight v2 device.");
                dismissConnecting();
                GlobalAppManager.getInstance().setEditDevice(device1);
                AddOrResetDeviceActivity.openAdd(getContext(), AddOrResetDeviceType.DUO_FLOOD_FLIGHT_V2);
            } else {
                // No category matched: fall back to a direct login with the literal 3; the outcome
                // reaches the observer below.
                loginDeviceUseCase.login(device1, 3);
            }
        });
    }

    private void initLoginDeviceObserver() {
        // A Connecting event shows the dialog only while attached to a context; every other event,
        // including a Connecting one without context, dismisses it.
        loginDeviceUseCase.getEventLiveData().observe(getViewLifecycleOwner(), event -> {
            BCLog.d(TAG, "login result " + event);
            if (event instanceof LoginEvent.Connecting && getContext() != null) {
                showConnecting();
            } else {
                dismissConnecting();
                if (event instanceof  LoginEvent.LoginResult) {
                    LoginEvent.LoginResult result1 = (LoginEvent.LoginResult) event;

                    // On success the device is stored as the edit device and the init screen
                    // opens, flagged by whether the device is new.
                    if (result1.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                        GlobalAppManager.getInstance().setEditDevice(result1.getDevice());
                        RouterLaunch.gotoInitDevice(requireContext(),
                                result1.getDevice().getDeviceUUid(),
                                true,
                                result1.isNewDevice());
                    } else if (result1.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                        GlobalAppManager.getInstance().setEditDevice(result1.getDevice());
                        // Arguments are isNewDevice, its negation, isNewDevice again, true, and
                        // the negation of ipInited as it stands when the event arrives.
                        ReLoginActivity.open(requireContext(),
                                result1.getDevice().getDeviceUUid(),
                                result1.isNewDevice(),
                                !result1.isNewDevice(),
                                result1.isNewDevice(),
                                true,
                                !ipInited);
                    } else {
                        // Other failures offer retry; SongP2P devices get a two-option dialog,
                        // others a three-option one that also allows entering a password.
                        if (result1.getDevice().getIsSongP2PDevice()) {
                            LoginDeviceUseCaseKt.showTwoOptionLoginRetryDialog(this, null, () -> {
                                BCLog.d(TAG, "two option dialog: click retry");
                                // Retry logs in again with the literal 1, whatever mode started
                                // the first attempt.
                                loginDeviceUseCase.login(result1.getDevice(), 1);
                                return null;
                            });
                        } else {
                            LoginDeviceUseCaseKt.showThreeOptionLoginRetryDialog(this, null, () -> {
                                BCLog.d(TAG, "three option dialog: click retry");
                                loginDeviceUseCase.login(result1.getDevice(), 1);
                                return null;
                            }, () -> {
                                BCLog.d(TAG, "three option dialog: click enter password");
                                GlobalAppManager.getInstance().setEditDevice(result1.getDevice());
                                ReLoginActivity.open(requireContext(),
                                        result1.getDevice().getDeviceUUid(),
                                        result1.isNewDevice(),
                                        !result1.isNewDevice(),
                                        result1.isNewDevice(),
                                        true,
                                        !ipInited);
                                return null;
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports whether the current mode's input is valid, not whether it differs from earlier
     * values; link mode and unknown modes return false.
     */
    public boolean isDeviceInfoChange() {
        if (mLoginType == IP_LOGIN_TYPE) {
            boolean ipFlag = mEditIp.filterEditText();
            boolean portFlag = mEditPort.filterEditText();
            if (ipFlag && portFlag) {
                return true;
            } else {
                BCLog.d(TAG, "not valid ip");
                // Error texts raised by the failed filter are hidden so a back press leaves no
                // error showing on the screen.
                mEditIp.setErrorTextVisible(false);
                mEditPort.setErrorTextVisible(false);
            }
        } else if (mLoginType == UID_LOGIN_TYPE) {
            if (!mEditUid.filterEditText()) {
                BCLog.d(TAG, "not valid uid");
                mEditUid.setErrorTextVisible(false);
            } else {
                return true;
            }

        }
        return false;
    }
}
