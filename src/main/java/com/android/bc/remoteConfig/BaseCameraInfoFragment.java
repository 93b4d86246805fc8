/*
 * Shows settings for a camera channel bound to a base device, with rows for the camera name,
 * battery and help, an unbind button and a connection tip bar. Each time the fragment becomes
 * visible it opens the base device through baseDevice.post, requests OSD data for the current
 * channel, and on a reply stores the channel name and saves the device. Unbinding follows the same
 * path: a confirm dialog, a device open, then a delete request to the base. Background steps
 * report only integer codes to ResultHandler, which updates the views on its own looper. The
 * current device and channel are read from GlobalAppManager at each step rather than kept in
 * fields.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.bc.library.api.JniAPI;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.ProgressDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

public class BaseCameraInfoFragment extends BCFragment implements View.OnClickListener{
    private static final String TAG = "BaseCameraInfoFragment";
    private RemoteItemLayout itemBattery, itemInfo, itemHelp;
    private View btnUnbind;
    private BCNavigationBar nav;
    private ProgressDialog progressDialog;

    private TextView mTvTip;
    private ImageView mTipImg;
    private View mTipContainer, mRetryBtn;
    /**
     * These five codes are the only msg.what values ResultHandler acts on; any other value falls
     * through to its default branch and is ignored.
     */
    private final static int SUCCESS_DELETE = 0;
    private final static int FAIL_DELETE = 1;
    private final static int FAIL_CONNECT = 2;
    private final static int SUCCESS_CONNECT = 3;
    private final static int CONNECT_PASSWORD_ERROR = 4;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment, so results posted from background callbacks are handled there.
     */
    private Handler resultHandler = new ResultHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_camera_info_layout, container, false);
        return root;
    }

    /**
     * findViews must run first, because initViewData and setListener dereference the view fields
     * it assigns.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initViewData();
        setListener();
    }


    private void setListener() {
        itemBattery.setOnClickListener(this);
        itemInfo.setOnClickListener(this);
        itemHelp.setOnClickListener(this);
        nav.getLeftButton().setOnClickListener(this);
        btnUnbind.setOnClickListener(this);
        mRetryBtn.setOnClickListener(this);
    }

    /**
     * The name row starts as a non-clickable info row showing the cached name from getEditChannel.
     * The battery and help rows are shown only when the current global channel is a battery
     * camera.
     */
    private void initViewData() {
        itemInfo.setSysInfoModeWithParams(R.drawable.basic_device_ipc, Utility.getResString(R.string.device_camera_settings_page_camera_name_item_label), GlobalAppManager.getInstance().getEditChannel().getName());
        itemBattery.setHasSubModeWithParams(R.drawable.basic_device_battery, Utility.getResString(R.string.common_Battery), null, null);
        itemHelp.setHasSubModeWithParams(R.drawable.basic_device_help, Utility.getResString(R.string.common_view_help), null, null);

        boolean haveBattery = GlobalAppManager.getInstance().getCurrentGlobalChannel().isBatteryCamera();
        itemBattery.setVisibility(haveBattery ? View.VISIBLE : View.GONE);
        itemHelp.setVisibility(haveBattery ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs each time the fragment becomes visible, and again from the retry button, so every run
     * opens the device and asks for OSD data again.
     */
    @Override
    public void onFragmentVisible() {
        // get osd
        startConnect();
    }

    /**
     * Resets the tip bar to its connecting state with a spinning icon. The name row stays
     * unclickable until SUCCESS_CONNECT arrives.
     */
    private void startConnect() {
        final Device baseDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        final Channel baseChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

        itemInfo.setClickable(false);
        mRetryBtn.setVisibility(View.GONE);
        mTipContainer.setBackgroundColor(Utility.getResColor(R.color.gray_silvery));
        mTipImg.setImageResource(R.drawable.progress_1);
        mTvTip.setText(R.string.common_Connecting);
        startAnimation(mTipImg);
        baseDevice.post(() -> {
            baseDevice.openDevice();
            // Only BC_DEVICE_STATE_OPEN_SUCCEED goes on to the OSD request; every other state
            // after openDevice ends in one of the failure codes below.
            BC_DEVICE_STATE_E openResult = baseDevice.getDeviceState();
            if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED.equals(openResult)) {
                // A nonzero return means the request was not issued, so the code reports a failure
                // at once and never subscribes to a reply.
                if(baseChannel.remoteGetOSDJni() != 0) {
                    resultHandler.sendEmptyMessage(FAIL_CONNECT);
                    return;
                }

                CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_OSD, baseChannel, (channel, code, data) -> {
                    // The reply is matched to baseChannel by reference, and replies for any other
                    // channel are ignored.
                    if (channel != baseChannel) {
                        return;
                    }
                    if (BC_RSP_CODE.E_BC_RSP_OK == code) {
                        // The channel name from the OSD reply is copied into the base binding
                        // name, and the device is saved to the database before success is
                        // reported, so the stored name is current when the UI updates.
                        baseChannel.setBaseBindingChannelName(baseChannel.getChannelRemoteManager().getOSDData().getChannelName());
                        GlobalAppManager.getInstance().updateDeviceInDB(baseDevice);
                        resultHandler.sendEmptyMessage(SUCCESS_CONNECT);
                    } else {
                        resultHandler.sendEmptyMessage(FAIL_CONNECT);
                    }
                });

            } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.equals(openResult)) {
                // A wrong password gets its own code so the tip bar can show a credentials message
                // instead of a network one.
                resultHandler.sendEmptyMessage(CONNECT_PASSWORD_ERROR);
            } else {
                resultHandler.sendEmptyMessage(FAIL_CONNECT);
            }
        });
    }

    /**
     * getView() is non-null only after onCreateView has returned the root, which is why this runs
     * from onViewCreated. The unbind button is shown only when the current device has admin
     * permission.
     */
    private void findViews() {
        nav = getView().findViewById(R.id.nav);
        nav.getRightButton().setVisibility(View.GONE);
        nav.setTitle(Utility.getResString(R.string.common_view_settings));

        itemBattery = getView().findViewById(R.id.item_battery);
        itemInfo = getView().findViewById(R.id.item_camera_info);
        itemHelp = getView().findViewById(R.id.item_help);
        btnUnbind = getView().findViewById(R.id.btn_unbind);

        mTipContainer = getView().findViewById(R.id.container_tip);
        mTvTip = getView().findViewById(R.id.tv_tip);
        mTipImg = getView().findViewById(R.id.img_mode);
        mRetryBtn = getView().findViewById(R.id.retry_btn);

        final Device baseDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if(baseDevice.getHasAdminPermission()) {
            btnUnbind.setVisibility(View.VISIBLE);
        } else {
            btnUnbind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_left_button:
                backToBottomFragment();
                break;
            case R.id.btn_unbind:
                showBindDialog();
                break;
            case R.id.item_camera_info:
                // Permission is checked again at click time on the channel's device. Without admin
                // rights the click shows a toast and does not open the rename screen.
                if(GlobalAppManager.getInstance().getCurrentGlobalChannel().getDevice().getHasAdminPermission()) {
                    // Rename the camera
                    goToSubFragment(new EditCameraNameFragment());
                } else {
                    // Warning
                    Utility.showToast(R.string.common_no_admin_permission_message);
                }
                break;
            // Retry reruns the whole connect sequence, including the open and the OSD
            // subscription.
            case R.id.retry_btn:
                onFragmentVisible();
                break;
            default:
                break;
        }
    }

    /**
     * The message string takes two format arguments, the channel name and then the device name.
     * Cancel has no listener and only closes the dialog; OK starts doRebind.
     */
    private void showBindDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle(R.string.remote_config_page_basic_info_delete_button);
        String resDialogMessage = Utility.getResString(R.string.device_camera_settings_page_unbind_dialog_message);
        Channel baseChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        Device baseDevice = baseChannel.getDevice();
        dialog.setMessage(String.format(resDialogMessage, baseChannel.getName(), baseDevice.getName()));

        dialog.setNegativeButton(Utility.getResString(R.string.common_dialog_cancel_button), null);
        dialog.setPositiveButton(Utility.getResString(R.string.common_dialog_ok_button), (dialog1, which) -> doRebind());
        dialog.show();
    }

    /**
     * Back is always consumed and returns to the last fragment, while the navigation bar's left
     * button calls backToBottomFragment instead.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * The progress dialog is stored in a field so ResultHandler can dismiss it when a delete or
     * connect result arrives.
     */
    private void doRebind() {
        Channel baseChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        final Device baseDevice = baseChannel.getDevice();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
        progressDialog.setText(Utility.getResString(R.string.device_camera_settings_page_unbinding));
        baseDevice.post(() -> {
            baseDevice.openDevice();
            BC_DEVICE_STATE_E baseOpenResult = baseDevice.getDeviceState();
            if (baseOpenResult == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // The delete call uses the device handle, the channel id and the base binding UID.
                // A nonzero return reports FAIL_DELETE without subscribing to a reply.
                if (JniAPI.nativeDeleteChannelOfBase(baseDevice, baseDevice.getDeviceHandle(),
                        baseChannel.getChannelId(), baseChannel.getBaseBindingChannelUID()) != 0) {
                    resultHandler.sendEmptyMessage(FAIL_DELETE);
                    return;
                }
                // This subscription is keyed on the device, not the channel. Any reply with
                // E_BC_RSP_OK counts as success, and every other code counts as failure.
                CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_BASE_DELETE_ONLINE_DEVICE, baseDevice,
                        (device, code, data) -> {
                    if(BC_RSP_CODE.E_BC_RSP_OK == code) {
                        resultHandler.sendEmptyMessage(SUCCESS_DELETE);
                    } else {
                        resultHandler.sendEmptyMessage(FAIL_DELETE);
                    }
                });
            } else if (baseOpenResult == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                // Unlike the connect path, a password error is not told apart here, so both
                // non-success open states show the same unbind-failed toast.
                resultHandler.sendEmptyMessage(FAIL_DELETE);
            } else {
                resultHandler.sendEmptyMessage(FAIL_DELETE);
            }
        });
    }


    /**
     * The icon spins about its centre, one full turn per 1000 ms with linear speed. A repeat count
     * of -1 repeats without end, so the animation runs until a connect result calls
     * clearAnimation.
     */
    private void startAnimation(View mTipImg) {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(-1);
        mTipImg.startAnimation(animation);
    }

    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS_DELETE:
                    if(progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // After a successful delete the dialog is closed and the screen returns to the
                    // previous fragment.
                    backToLastFragment();
                    break;
                case FAIL_DELETE:
                    if(progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Utility.showToast(Utility.getResString(R.string.device_camera_settings_page_unbind_failed));
                    break;
                // Turns the tip bar to the no-network colour, shows retry and stops the spinner.
                // It also closes an unbind progress dialog if one exists.
                case FAIL_CONNECT:
                    mTipContainer.setBackgroundColor(Utility.getResColor(R.color.no_network_color));
                    mRetryBtn.setVisibility(View.VISIBLE);
                    mTipImg.clearAnimation();
                    if(progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // When the SDK does not report video loss, the text suggests a network
                    // problem; otherwise it says the info could not be fetched.
                    if(!GlobalAppManager.getInstance().getCurrentGlobalChannel().getIsVideoLostFromSDK()) {
                        mTvTip.setText(R.string.device_list_login_page_connection_failed_no_wifi);
                    } else {
                        mTvTip.setText(R.string.common_failed_to_get_info);
                    }
                    mTipImg.setImageResource(R.drawable.warning_image);

                    // The name row goes back to a non-clickable info row with the cached name,
                    // because no fresh OSD name was received.
                    itemInfo.setSysInfoModeWithParams(R.drawable.basic_device_ipc, Utility.getResString(R.string.device_camera_settings_page_camera_name_item_label), GlobalAppManager.getInstance().getEditChannel().getName());
                    itemInfo.setClickable(false);
                    break;
                case SUCCESS_CONNECT:
                    // On success the whole tip bar is hidden. Only admins get the sub-mode row
                    // with clickable set to true, which leads to the rename screen in onClick.
                    mTipContainer.setVisibility(View.GONE);
                    mTipImg.clearAnimation();
                    itemInfo.setVisibility(View.VISIBLE);
                    if (GlobalAppManager.getInstance().getCurrentGlDevice().getHasAdminPermission()) {
                        itemInfo.setHasSubModeWithParams(R.drawable.basic_device_ipc, Utility.getResString(R.string.device_camera_settings_page_camera_name_item_label), null, GlobalAppManager.getInstance().getEditChannel().getName());
                        itemInfo.setClickable(true);
                    } else {
                        itemInfo.setSysInfoModeWithParams(R.drawable.basic_device_ipc, Utility.getResString(R.string.device_camera_settings_page_camera_name_item_label), GlobalAppManager.getInstance().getEditChannel().getName());
                        itemInfo.setClickable(false);
                    }
                    break;
                case CONNECT_PASSWORD_ERROR:
                    // The handling matches FAIL_CONNECT except that the text always reports a
                    // password or username error.
                    mTipContainer.setBackgroundColor(Utility.getResColor(R.color.no_network_color));
                    mRetryBtn.setVisibility(View.VISIBLE);
                    mTipImg.clearAnimation();
                    if(progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    mTvTip.setText(R.string.common_login_passowrd_or_usernam_error);
                    mTipImg.setImageResource(R.drawable.warning_image);

                    itemInfo.setSysInfoModeWithParams(R.drawable.basic_device_ipc, Utility.getResString(R.string.device_camera_settings_page_camera_name_item_label), GlobalAppManager.getInstance().getEditChannel().getName());
                    itemInfo.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    }
}
