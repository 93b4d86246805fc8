/*
 * Shows the time-lapse entry screen for the current global channel and decides which time-lapse
 * screen comes next. onViewCreated wires the navigation bar and buttons, then calls getData.
 * getData checks the device's SD card state first, and if there is a card problem it only shows
 * the error panel and sends nothing. Otherwise it fetches the time-lapse config and, if that
 * succeeds, searches past tasks. The search result chooses the active-task screen, the
 * history-only screen, or staying here with the settings and album controls revealed. Both
 * requests report failure through loadDataView, whose retry runs getData again.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseAlbumFragment;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseOnlyHistoryTaskFragment;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseSettingsFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.Calendar;

public class TimeLapseGuideFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "TimeLapseGuideFragment";

    private BCNavigationBar mNav;
    private LoadDataView loadDataView;

    private LinearLayout llError;
    private TextView tvError;

    private TextView tvClickInfo;
    private LinearLayout llUse;
    private BCLoadButton btnUse;

    private Channel mChannel;
    private Device mSelGlobalDevice;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.advanced_settings_guide_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The channel and device are read once here and are not re-read later; getData and both
        // response callbacks work on these same references.
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();

        llError = view.findViewById(R.id.ll_error);
        tvError = view.findViewById(R.id.tv_error);
        tvClickInfo = view.findViewById(R.id.tv_click_info);
        llUse = view.findViewById(R.id.ll_use);
        btnUse = view.findViewById(R.id.btn_use);
        mSelGlobalDevice = GlobalAppManager.getInstance().getCurrentGlDevice();

        mNav = view.findViewById(R.id.nav);
        mNav.setTitle(Utility.getResString(R.string.timelapse_name));
        mNav.getLeftButton().setOnClickListener(this);
        // The channel-select view acts as the album entry. It is only shown once loadData calls
        // showChannelSelView.
        mNav.setChannelSelectClickListener(v -> goToAlbum());
        mNav.setRightIcon(R.drawable.timelapse_setting_selector);
        mNav.getRightButton().setOnClickListener(v -> goToTimeLapseSettings());
        // The settings button stays hidden until searchPastTask finds neither a running task nor
        // any past task and calls loadData.
        mNav.getRightButton().setVisibility(View.INVISIBLE);

        tvClickInfo.setOnClickListener(this);
        btnUse.setOnClickListener(this);
        btnUse.setText(Utility.getResString(R.string.common_try_now));
        loadDataView = view.findViewById(R.id.load_data_view);
        // Retry restarts the whole chain, including the SD card check, so inserting or formatting
        // a card can clear the error without reopening the screen.
        loadDataView.setRetryListener(v -> getData());
        getData();
    }


    private void getData() {
        // isSDCardProblem also toggles the error and use panels as a side effect, so it must run
        // before the loading state is shown. On a card problem the loading view is hidden and the
        // error panel is left as the only content.
        if (isSDCardProblem()) {
            loadDataView.setVisibility(View.GONE);
            return;
        }
        loadDataView.setLoading();
        // postAsync pairs a sender with two failure paths. onFail covers a command that could not
        // be sent, while the lambda handles the device's answer to E_BC_CMD_GET_TIMELAPSE_CFG.
        mChannel.postAsync(new Device.DeviceCommand() {

            @Override
            public int sendCommand() {
                return mChannel.getTimeLapseConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E device_state_e, int channel) {
                //If sendCommand fail, do failCallBack here.
                Log.e(TAG, "getData onFail");
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG, (msgContent, rspCode, bundle) -> {
            // Only an OK answer moves on to the task search. The config is not read here;
            // searchPastTask reads mChannel.mTimeLapse after the second request.
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                Log.e(TAG, "getData failCallback");
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                return;
            }
            searchPastTask();
        });
    }

    /**
     * Returns true for playback HDD state 1 or 2. The error panel is shown and the use panel
     * hidden exactly when it returns true, and any other state reverses both, so the two panels
     * never show together.
     */
    private boolean isSDCardProblem() {
        // playback HDD state: 1 = no SD card, 2 = SD card needs formatting
        boolean noSd = 1 == mSelGlobalDevice.getPlaybackHddState();
        boolean unFormatted = 2 == mSelGlobalDevice.getPlaybackHddState();

        llError.setVisibility(noSd || unFormatted ? View.VISIBLE : View.GONE);
        llUse.setVisibility(noSd || unFormatted ? View.GONE : View.VISIBLE);
        if (noSd) {
            tvError.setText(R.string.common_no_sdcard_no_function);
        } else if (unFormatted) {
            tvError.setText(R.string.common_sdcard_unformat_no_function);
        }

        return noSd || unFormatted;
    }

    private void searchPastTask() {
        mChannel.postAsync(new Device.DeviceCommand() {

            @Override
            public int sendCommand() {
                return mChannel.remoteTimelapseTaskSearch();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E device_state_e, int channel) {
                //If sendCommand fail, do failCallBack here.
                Log.e(TAG, "searchPastTask onFail");
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_TIMELAPSE_TASK_SEARCH, (msgContent, rspCode, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                Log.e(TAG, "searchPastTask failCallback");
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                return;
            }
            TimeLapse timeLapse = mChannel.mTimeLapse;
            // A task counts as running only if it is enabled and is either never-ending or ends
            // after now. Example: enabled, not never-ending, with an end time one hour ago gives
            // false, so the history or fresh-start branch is taken.
            boolean hasDoingTask = timeLapse.isEnable && (timeLapse.isNeverEnd || timeLapse.to.after(Calendar.getInstance()));
            if (!hasDoingTask) {
                // With no running task, any stored past task leads to the history-only screen. An
                // empty list keeps this guide screen, hides the loading view and reveals the
                // settings and album controls.
                if (mChannel.getTimeLapseData().getTimeLapseTaskDataList().size() > 0) {
                    goToSubFragment(new TimeLapseOnlyHistoryTaskFragment());
                } else {
                    loadDataView.setVisibility(View.GONE);
                    loadData();
                }
            } else {
                // A running task opens the task screen, built from the same TimeLapse object the
                // search just filled.
                goToSubFragment(TimeLapseTaskFragment.newInstance(timeLapse, false));
            }
        });
    }

    private void loadData() {
        // Only nav controls change here; the guide content and use button were already made
        // visible by isSDCardProblem.
        mNav.getRightButton().setVisibility(View.VISIBLE);
        mNav.showChannelSelView(R.drawable.timelapse_album_selector);
    }

    private void goToTimeLapseSettings() {
        goToSubFragment(new TimeLapseSettingsFragment());
    }

    private void goToAlbum() {
        goToSubFragment(new TimeLapseAlbumFragment());
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the bottom fragment before the base back handling runs.
        backToBottomFragment();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == mNav.getLeftButton()) {
            onBackPressed();
        } else if (v == btnUse) {
            goToSubFragment(new TimeLapseSceneFragment());
        }
    }
}
