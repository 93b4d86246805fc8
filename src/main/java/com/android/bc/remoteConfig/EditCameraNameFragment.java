/*
 * Lets the user rename the channel being edited. The text field starts with the channel's current
 * name, and saving runs a two-step exchange on the device's own thread. SetOsdName opens the
 * device and requests the channel's OSD config, and only a successful reply makes setName write
 * the typed name into the OSD bean and send it back. Both steps report through ResultHandler with
 * SUCCESS or FAIL messages, which stop the navigation bar's progress and then either return to the
 * previous page or show a failure toast. The edited device and channel are read from
 * GlobalAppManager at each step, so they must stay set while a save is in flight.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

/**
 * Modify camera name
 */
@SuppressWarnings("rawtypes")
public class EditCameraNameFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "EditCameraNameFragment";

    /**
     * SUCCESS is both the zero error code the callbacks expect and the handler message that closes
     * the page; FAIL is the only other message ResultHandler acts on.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    private RemoteEditLayout edtName;
    /**
     * Bound to the looper of the thread that builds the fragment; device callbacks send SUCCESS or
     * FAIL here instead of touching views themselves.
     */
    private Handler handler = new ResultHandler();

    /**
     * Holds the name as read when saving starts; setName reads the field again and stores it
     * before writing it into the bean.
     */
    private String lastSetName;

    // Created once and reused for every save subscription.
    @SuppressWarnings("FieldCanBeLocal")
    private BaseSaveCallback mSaveCallback;
    private BCNavigationBar nav;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.edit_camera_name_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field is filled with the edited channel's current name, and onBackPressed compares
        // against that same name to detect unsaved changes.
        edtName = getView().findViewById(R.id.edt_camera_name);
        edtName.setData("",
                (GlobalAppManager.getInstance().getEditChannel()).getName(),
                Utility.getResString(R.string.common_view_name_placeholder), 31, 1);
        edtName.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        nav = getView().findViewById(R.id.nav);
        nav.showEditPageBarMode();
        nav.setTitle(R.string.device_edit_name_page_title);
        nav.getLeftTv().setOnClickListener(this);
        nav.getRightTextView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left text acts as back and the right text saves, sharing the paths used by the
        // system back key and the dialog's yes button.
        if (v == nav.getLeftTv()) {
            onBackPressed();
        } else if (v == nav.getRightTextView()) {
            SetOsdName();
        }
    }

    @Override
    public boolean onBackPressed() {

        // Any difference from the stored channel name, even in whitespace, counts as an unsaved
        // edit and brings up the save prompt; otherwise the page closes at once. Returning true
        // keeps the host from handling back itself.
        if (!edtName.getContent().equals((GlobalAppManager.getInstance().getEditChannel().getName()))) {

            showDialog();
        } else {
            hideSoftInput();
            backToLastFragment();
        }
        return true;
    }

    private void showDialog() {
        new BCDialogBuilder(getActivity())
                .setTitle(R.string.device_edit_name_page_title)
                .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                .setPositiveButton(
                        R.string.common_dialog_yes_button,
                        (dialog, which) -> {
                            // Yes saves instead of leaving; the page closes only when the save
                            // reports SUCCESS, so a failed save keeps the user here with a toast.
                            SetOsdName();
                        })
                .setNegativeButton(
                        R.string.common_dialog_no_button,
                        (dialog, which) -> {
                            hideSoftInput();
                            backToLastFragment();
                        })
                .show();

    }

    private void SetOsdName() {
        lastSetName = edtName.getContent();

        Device device = GlobalAppManager.getInstance().getEditDevice();
        final Channel channel = GlobalAppManager.getInstance().getEditChannel();

        if (nav != null) {
            // Progress is stopped only by ResultHandler, so every exit path of the posted work
            // must end in a SUCCESS or FAIL message.
            nav.showProgress();
        }

        device.post(() -> {
            // Open the device before sending commands.
            device.openDevice();
            // A device state other than open-succeeded aborts before anything is subscribed, so no
            // callback is left registered.
            if (!device.getDeviceState().equals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)) {
                handler.sendEmptyMessage(FAIL);
                return;
            }

            // Wait ResultCmd, subscribed before the command is sent so a quick reply is not missed.
            ICallbackDelegate readCallback = (successObj, errorCode, value) -> {
                if (errorCode != SUCCESS) {
                    handler.sendEmptyMessage(FAIL);
                    return;
                }

                // Success to get OSDName, start set the new one.
                setName();
            };
            CmdSubscriptionCenter.subscribe(2001, channel, readCallback);

            // Send the getOSDName command.
            if (BC_RSP_CODE.FAILED(channel.remoteGetOSDConfig())) {
                CmdSubscriptionCenter.unsubscribe(channel, readCallback);
                handler.sendEmptyMessage(FAIL);
                return;
            }
        });
    }

    private void setName() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();

        BC_OSD_CFG_BEAN bean = channel.getChannelBean().getOsdConfig();
        // Only the channel name is changed on the channel's OSD bean; its other fields are sent
        // back as the bean holds them.
        bean.byChannelName(lastSetName = edtName.getContent());

        // Wait ResultCmd, subscribed before the command is sent so a quick reply is not missed.
        if (mSaveCallback == null) {
            mSaveCallback = new BaseSaveCallback() {
                @Override
                public void resultCallback(Object successObj, int errorCode, Bundle value) {
                    if (errorCode != SUCCESS) {
                        handler.sendEmptyMessage(FAIL);
                        return;
                    }

                    // The device record is written to the local database only after the device
                    // confirms the change.
                    GlobalAppManager.getInstance().updateDeviceInDB(device);
                    handler.sendEmptyMessage(SUCCESS);
                }
            };
        }
        // Reusing one callback object means repeated saves subscribe the same instance, and the
        // unsubscribe below removes exactly that one.
        CmdSubscriptionCenter.subscribe(2002, channel, mSaveCallback);

        // Start the setOSDName cmd.
        if (BC_RSP_CODE.FAILED(channel.remoteSetOSDConfig(bean))) {
            CmdSubscriptionCenter.unsubscribe(channel, mSaveCallback);
            handler.sendEmptyMessage(FAIL);
            return;
        }
    }

    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both outcomes stop the progress first; only SUCCESS leaves the page, while FAIL
            // keeps the typed name so the user can retry.
            switch (msg.what) {
                case SUCCESS:
                    if (nav != null) {
                        nav.stopProgress();
                    }
                    backToLastFragment();
                    break;
                case FAIL:
                    if (nav != null) {
                        nav.stopProgress();
                    }
                    Utility.showToast(R.string.sidebar_cloud_video_edit_page_edit_failed);
                    break;
                default:
                    break;
            }
        }
    }
}
