/*
 * Lets the user rename the channel being edited and writes the new name into the channel's OSD
 * config on the device. The typed text is checked against a character pattern first. A
 * device-queued task then opens the device and requests the OSD config (command 2001). The read
 * callback calls setName, which writes the name into the config and sends it back (command 2002).
 * Every outcome reaches ResultHandler as a SUCCESS or FAIL message, which stops the progress
 * indicator and either leaves the page or shows a failure toast.
 */
package com.android.bc.remoteConfig.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class EditCameraNameFragment extends BCFragment {

    private static final String TAG = "EditCameraNameFragment";

    /**
     * Message.what codes that the device callbacks send to ResultHandler; any other code is
     * ignored there.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * callbacks arriving on device threads hand results to it instead of touching views
     * themselves.
     */
    private Handler handler = new ResultHandler();

    private CustomEditText edtName;
    private BCNavigationBar nav;

    private Channel channel;
    private ICallbackDelegate mSaveCallback;
    /**
     * Text most recently written into the OSD bean by setName.
     */
    private String lastSetName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_name_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        channel = GlobalAppManager.getInstance().getEditChannel();

        // Returning here leaves edtName and nav unset, so neither navigation button gets a
        // listener.
        if (channel == null) {
            BCLog.e(TAG, "edit channel is null");
            return;
        }

        edtName = getView().findViewById(R.id.edt_camera_name);
        edtName.setText(channel.getName());
        // The pattern needs at least one character, and every character must be an ASCII letter, a
        // digit, one of [ ] { } - + =, or whitespace; "Front Door-2" matches, while "Door#1" and
        // the empty string do not.
        edtName.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$");
        edtName.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        // The tip's placeholders are filled in order with the localized words for letters, numbers
        // and spaces, then the literal symbol list that the pattern allows.
        String errorString = String.format(
                Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips4),
                Utility.getResString(com.mcu.bralerex.R.string.common_letter),
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers),
                Utility.getResString(com.mcu.bralerex.R.string.common_spaces),
                "[]{}-=+");
        edtName.setRegexErrorTip(errorString);
        edtName.setIsAllowTrimSpace(false);
        edtName.setIsAllowNoBreakSpace(false);

        nav = getView().findViewById(R.id.nav);
        nav.setLeftClickListener(v -> onBackPressed());
        nav.setRightClickListener(v -> SetOsdName());
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        backToLastFragment();
        return true;
    }

    /**
     * Returns before any progress is shown when the text fails the pattern; the open, state check
     * and read run as a task queued on the edit device rather than on the calling thread.
     */
    private void SetOsdName() {

        //do last filter for grammar
        if (!edtName.filterEditText()) {
            return;
        }

        Device device = GlobalAppManager.getInstance().getEditDevice();

        if (nav != null) {
            nav.showProgress();
        }

        //taskqueue for asynchronous
        device.post(() -> {
            //1. open the device and check its state
            device.openDevice();
            // Any state other than open-succeeded counts as failure, and no read is attempted.
            if (!device.getDeviceState().equals(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)) {
                handler.sendEmptyMessage(FAIL);
                return;
            }

            //2. get the latest data from device, result comes by callback
            // setName runs only after command 2001 (the OSD read) reports code 0, so the name is
            // written into the config just read back from the device. The subscription is made
            // before the read is sent, so a quick reply is not missed.
            ICallbackDelegate readCallback = (sender, code, data) -> {
                if (code != 0) {
                    handler.sendEmptyMessage(FAIL);
                    return;
                }
                setName();
            };
            CmdSubscriptionCenter.subscribe(2001, channel, readCallback);
            // If the read cannot be sent, the subscription is removed before FAIL is reported, so
            // the read callback cannot fire later.
            if (BC_RSP_CODE.FAILED(channel.remoteGetOSDConfig())) {
                CmdSubscriptionCenter.unsubscribe(channel, readCallback);
                handler.sendEmptyMessage(FAIL);
                return;
            }
        });

    }

    /**
     * Runs on the thread that delivers the 2001 reply; it edits the channel's own OSD bean in
     * place and sends that same bean.
     */
    private void setName() {

        Device device = GlobalAppManager.getInstance().getEditDevice();

        //3. modify device config
        BC_OSD_CFG_BEAN osdConfig = channel.getChannelBean().getOsdConfig();
        lastSetName = edtName.getText();
        osdConfig.byChannelName(lastSetName);

        //4.subscribe set device status, before the set is sent so a quick reply is not missed
        if (mSaveCallback == null) {
            mSaveCallback = (sender, code, data) -> {
                //5.check the result
                if (code != 0) {
                    handler.sendEmptyMessage(FAIL);
                    return;
                }

                //6.update Local list device
                GlobalAppManager.getInstance().updateDeviceInDB(device);

                handler.sendEmptyMessage(SUCCESS);
            };
        }

        CmdSubscriptionCenter.subscribe(2002, channel, mSaveCallback);
        // Same pattern as the read: unsubscribe, then report FAIL, when the set cannot be sent.
        if (BC_RSP_CODE.FAILED(channel.remoteSetOSDConfig(osdConfig))) {
            CmdSubscriptionCenter.unsubscribe(channel, mSaveCallback);
            handler.sendEmptyMessage(FAIL);
            return;
        }
    }

    /**
     * Both outcomes stop the progress indicator; SUCCESS goes through onBackPressed, which also
     * hides the soft keyboard before returning to the previous page.
     */
    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    if (nav != null) {
                        nav.stopProgress();
                    }
                    onBackPressed();
                    break;

                case FAIL:
                    if (nav != null) {
                        nav.stopProgress();
                    }

                    Utility.showToast(com.mcu.bralerex.R.string.sidebar_cloud_video_edit_page_edit_failed);
                    break;

                default:
                    break;
            }
        }
    }
}
