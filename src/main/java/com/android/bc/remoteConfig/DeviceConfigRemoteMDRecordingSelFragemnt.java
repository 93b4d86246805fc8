/*
 * Lets the user pick which channels a motion-detection alarm records on, for the current global
 * channel. The list layout calls listViewItemClick, which flips entries of the motion detector's
 * record-channel byte array in place. A clone of that array is taken when the activity is created
 * so that back can restore it. Save sends the whole motion configuration, including the edited
 * array, to the device asynchronously and leaves only once the device answers OK. Back restores
 * the clone and leaves at once.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

public class DeviceConfigRemoteMDRecordingSelFragemnt extends BCFragment implements MDRecordSelPageLayout.MDRecordSelPageDelegate {

    private static final String TAG = "DeviceConfigRemoteMDChannelSelFragemnt";
    protected TextView mTitle;
    /**
     * Snapshot of the record-channel array; it must be a separate copy because item clicks change
     * the detector's array in place.
     */
    private byte[] recordChannelsBackup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_md_recording_sel_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();

        // The snapshot is taken after findViews has already refreshed the layout; onBackPressed
        // restores this clone.
        recordChannelsBackup = GlobalAppManager
                .getInstance()
                .getCurrentGlobalChannel()
                .getChannelRemoteManager()
                .getMDDetector()
                .getRecordChannels().clone();
    }

    private MDRecordSelPageLayout mMDRecordSelPageLayout;
    private BCNavigationBar mNav;

    public void findViews() {
        mMDRecordSelPageLayout = (MDRecordSelPageLayout) getView().findViewById(R.id.remote_config_md_record_page);
        mMDRecordSelPageLayout.setMDRecordSelPageDelegate(this);

        mNav = mMDRecordSelPageLayout.getNavigationBar();
        setNav();
        mMDRecordSelPageLayout.refreshView();
    }

    /**
     * Edit mode gives the bar two buttons: the first discards changes through onBackPressed, and
     * the second sends them with onSaveClick.
     */
    private void setNav(){
        mNav.setTitle(R.string.motion_config_page_triggered_recording_item);
        mNav.showEditMode(view -> {
            onBackPressed();
        }, view ->{
            onSaveClick();
        });
    }

    private CMDSubscriptionCenter.OnCMDCallBack mSetMotionCallback;

    private void onSaveClick() {
        final Channel globalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        // Any response code other than OK keeps the user on the page with a failure toast. On OK
        // the edited array stays in the detector and the page closes.
        mSetMotionCallback = (refer, rspCode, response) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                mNav.stopProgress();
                Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
                return;
            }
            backToLastFragment();
        };

        globalChannel.postAsync(
                new Device.DeviceCommand() {
                    @Override
                    public int sendCommand() {
                        MDetector mdDetector = globalChannel.getChannelRemoteManager().getMDDetector();

                        // Each schedule array has four slots; slots past the number of sensitivity
                        // entries stay at 0.
                        int[] startHours = new int[4];
                        int[] startMins = new int[4];
                        int[] endHours = new int[4];
                        int[] endMins = new int[4];
                        int[] sensitivities = new int[4];
                        for (int i = 0; i < mdDetector.getSensitivities().size(); i++) {
                            startHours[i] = ((Sensitivity) mdDetector.getSensitivities().get(i)).getStartHour();
                            startMins[i] = ((Sensitivity) mdDetector.getSensitivities().get(i)).getStartMin();
                            endHours[i] = ((Sensitivity) mdDetector.getSensitivities().get(i)).getEndHour();
                            endMins[i] = ((Sensitivity) mdDetector.getSensitivities().get(i)).getEndMin();
                            sensitivities[i] = ((Sensitivity) mdDetector.getSensitivities().get(i)).getSensitivity();
                        }

                        // The record channels sent here are the same array the item clicks
                        // changed, so the device receives the current selection.
                        return globalChannel.remoteSetMotionJni(
                                mdDetector.getIsEnable(),
                                startHours, startMins, endHours, endMins, sensitivities, mdDetector.getTimeTable(),
                                mdDetector.getRecordChannels(),mdDetector.getIsSendEmail(),
                                mdDetector.getIsAudioWarning(), mdDetector.getIsSendPush(),
                                mdDetector.getUsePIR()
                        );
                    }

                    @Override
                    public void onFail(BC_DEVICE_STATE_E deviceState, int errCode) {
                        mNav.stopProgress();
                        Utility.showToast(Utility.getResString(R.string.common_setting_info_failed));
                    }
                },
                BC_CMD_E.E_BC_CMD_SET_MOTION,
                mSetMotionCallback
        );
    }


    public Channel getEditChannel() {
        return GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public boolean onBackPressed() {
        // Restoring the snapshot first undoes every toggle made on this page, since each toggle
        // was already applied to the shared detector.
        GlobalAppManager
                .getInstance()
                .getCurrentGlobalChannel()
                .getChannelRemoteManager()
                .getMDDetector()
                .setRecordChannels(recordChannelsBackup);
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Toggles one channel's recording flag for the adapter's channel and redraws the list. A null
     * channel, detector or array ends the click with no change.
     */
    @Override
    public void listViewItemClick(int position) {
        final Channel channel = mMDRecordSelPageLayout.getRemoteMDRecordingAdapter().getChannel();

        // 如果根本不存在channel不给操作
        if (channel == null) {
            return;
        }
        // 如果根本不存在mdDetector不给操作
        if (channel.getChannelRemoteManager().getMDDetector() == null) {
            Utility.showErrorTag();
            return;
        }
        MDetector mdDetector = channel.getChannelRemoteManager().getMDDetector();
        // 根本不存在RecordChannels不给操作
        if (mdDetector.getRecordChannels() == null) {
            Utility.showErrorTag();
            return;
        }

        byte[] RecordChannels = mdDetector.getRecordChannels();
        // the list skips the channel itself, so positions from it on are shifted by one
        if (position >= channel.getChannelId()) {
            // Example: for channel id 2, list positions 0 and 1 map to indices 0 and 1, while
            // position 2 maps to index 3.
            position += 1;
        }
        // Positions that map past the end of the array are ignored.
        if (position >= RecordChannels.length) {
            return;
        }
        // Any value other than 1 becomes 1, and 1 becomes 0, so each click flips the flag between
        // those two states.
        if (1 != RecordChannels[position]) {
            RecordChannels[position] = (byte) 1;
        } else {
            RecordChannels[position] = (byte) 0;
        }
        mMDRecordSelPageLayout.refreshView();
    }
}
