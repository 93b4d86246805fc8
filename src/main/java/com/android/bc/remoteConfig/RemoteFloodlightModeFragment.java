/*
 * Shows the floodlight night-vision mode choices for the current global channel as a selectable
 * list, plus a daily start/end time card that is visible only while mode 3 is selected. When the
 * view is created it fetches the floodlight task from the device asynchronously, builds list
 * entries for mode 0 and for each mode the channel reports support for, and hides the loading
 * view. Choosing an entry or picking a time sends a set-floodlight-task command that repeats every
 * other field from the cached FloodlightInfo. The cache and the screen change only after a success
 * response, and all device calls go through Channel.postAsync with a command, a failure hook and a
 * response callback.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.Floodlight.FloodlightInfo;
import com.android.bc.util.Utility;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RemoteFloodlightModeFragment extends BCFragment implements View.OnClickListener{
    private final static String TAG = "RemoteFloodlightModeFragment";
    private Context mContext;

    private BCNavigationBar mNavigationBar;
    private LoadDataView mLoadDataView;
    private RecyclerView mRecyclerView;
    private RemoteDisplayDialog.DialogAdapter mAdapter;
    private CardView mDailyScheduleCard;
    private ArrayList<RemoteDisplayDialog.DialogAdapter.DialogModel> mList;
    private TextView mStartTime;
    private TextView mEndTime;
    private Channel mChannel;
    /**
     * Selected mode index, 0 to 3, copied from the device's FloodlightInfo; it decides which list
     * entry is checked and whether the schedule card shows.
     */
    private int mNightVisionMode;
    /**
     * Picker data built on first use and then reused: 24 hours, and for each hour a list of
     * minutes 0 to 59, because the picker's second column needs one list per first-column row.
     */
    private ArrayList<Integer> mHours;
    private ArrayList<List<Integer>> mMinutes;
    /**
     * Kept as a field so the back handler can close an open picker and the custom finish button
     * can reach it.
     */
    private OptionsPickerView<Integer> mPickerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.floodlight_night_mode_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mContext = getContext();
        // If getContext returns null the method stops before any view lookup or loading, so the
        // page shows no data.
        if (mContext == null) {
            return;
        }

        // Views must be found before listeners are attached, and getData then uses the loading
        // view and, on success, the recycler.
        initView(view);
        initListener();
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // Closes a time picker that is still open before leaving the page.
        if (mPickerView != null && mPickerView.isShowing()) {
            mPickerView.dismiss();
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view) {
        mNavigationBar = view.findViewById(R.id.night_mode_nav);
        mNavigationBar.setTitle(Utility.getResString(R.string.remote_settings_spotlight_page_night_mode_title));
        mNavigationBar.hideRightButton();
        mLoadDataView = view.findViewById(R.id.load_data_view);
        mRecyclerView = view.findViewById(R.id.night_mode_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDailyScheduleCard = view.findViewById(R.id.daily_schedule_card);
        mStartTime = view.findViewById(R.id.daily_schedule_start);
        mEndTime = view.findViewById(R.id.daily_schedule_end);
    }

    private void initListener() {
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        mNavigationBar.setLeftClickListener(v -> backToLastFragment());
        // Retry reruns the whole fetch, and a successful fetch rebuilds the list from scratch.
        mLoadDataView.setRetryListener(v -> getData());
    }

    private void getData() {
        // With no current channel nothing is requested and the loading view is left unchanged.
        if (mChannel == null) {
            return;
        }

        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mChannel.remoteGetFloodlightTaskJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E failCode, int errorCode) {
                Log.d(TAG, "getData onFail: open device fail");
                // onFail covers a device that could not be reached, and the non-OK branch below
                // covers a device that answered with an error; both show the failed state, where
                // retry is possible.
                mLoadDataView.setLoadFailedState(R.string.common_load_failed);
            }
        }, BC_CMD_E.E_BC_CMD_GET_FLOODLIGHT_TASK, (arg, code, bundle) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                Log.d(TAG, "getData failCallback");
                mLoadDataView.setLoadFailedState(R.string.common_load_failed);
                return;
            }

            Log.d(TAG, "getData successCallback");
            // On success the data is read from the channel's remote manager cache, not from the
            // callback arguments.
            FloodlightInfo info = mChannel.getChannelRemoteManager().getFloodlightInfo();
            // With no cached info the method returns before initRecyclerData, so no list is built
            // and loading is not stopped.
            if (info == null) {
                Log.d(TAG, "getData FloodlightInfo is null");
                return;
            }
            mNightVisionMode = info.getNightVisionMode();
            initRecyclerData();
        });
    }

    private void initRecyclerData() {
        if (mChannel == null) {
            return;
        }

        // The list is rebuilt on each successful load. Entry 0 (off) is always added, and entries
        // 1, 2 and 3 only when the channel reports support, so a row's position need not equal its
        // mode index: without auto support, the always-on entry is at position 1 but carries mode
        // 2.
        mList = new ArrayList<>();
        mList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel
                (Utility.getResString(R.string.common_view_close), Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_off_description),
                        mNightVisionMode == 0, 0, false, view -> {
            saveNightMode(0);
        }));

        if (mChannel.getIsSupportFloodlightIntelligenceModeFromSDK()) {
            mList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel(
                    Utility.getResString(R.string.common_view_auto), Utility.getResString(R.string.remote_settings_spotlight_page_smart_night_vision_description),
                    mNightVisionMode == 1, 1, false, view -> {
                saveNightMode(1);
            }));
        }

        if (mChannel.getIsSupportFloodlightAlwaysOnAtNight()) {
            mList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel
                    (Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_always_on_title), Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_always_on_description),
                            mNightVisionMode == 2, 2, false, view -> {
                saveNightMode(2);
            }));
        }

        if (mChannel.getIsSupportFloodlightSchedule()) {
            mList.add(new RemoteDisplayDialog.DialogAdapter.DialogModel
                    (Utility.getResString(R.string.remote_settings_spotlight_page_timing_always_on_title), Utility.getResString(R.string.remote_settings_spotlight_page_timing_always_on_description),
                            mNightVisionMode == 3, 3, false, view -> {
                saveNightMode(3);
            }));

            // The card is refreshed only when schedule mode is supported, showing it if mode 3 is
            // current; when scheduling is unsupported, its visibility is not changed here.
            refreshScheduleCard();
        }

        // A new adapter is created on each load and replaces any earlier one.
        mAdapter = new RemoteDisplayDialog.DialogAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        if (v == mStartTime) {
            Log.d(TAG, "onClick mStartTime");
            // The label holds HH:mm text written by refreshScheduleCard or savePickData, split
            // back into hour and minute to preselect the picker, e.g. "07:30" gives 7 and 30; text
            // without exactly one colon opens no picker.
            String[] timeString = mStartTime.getText().toString().split(":");
            if (timeString.length == 2) {
                clickPickerView(true, Integer.parseInt(timeString[0]), Integer.parseInt(timeString[1]));
            }
        }

        if (v == mEndTime) {
            Log.d(TAG, "onClick mEndTime");
            String[] timeString = mEndTime.getText().toString().split(":");
            if (timeString.length == 2) {
                clickPickerView(false, Integer.parseInt(timeString[0]), Integer.parseInt(timeString[1]));
            }
        }
    }

    private void saveNightMode(int nightMode) {
        // Each set command sends the full task, so every field except the mode is copied from the
        // cached info to keep the device's other settings unchanged.
        FloodlightInfo info = mChannel.getChannelRemoteManager().getFloodlightInfo();
        if (mChannel != null && info != null) {
            mChannel.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    return mChannel.remoteSetFloodlightTaskJni
                            (
                                    nightMode,
                                    info.getAutoByPreview(),
                                    info.getDuration(),
                                    info.getAutoBright(),
                                    info.getBright().getCur(),
                                    info.getBright().getMin(),
                                    info.getBright().getMax(),
                                    info.getStartHour(),
                                    info.getStartMin(),
                                    info.getEndHour(),
                                    info.getEndMin()
                            );
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E failCode, int errorCode) {
                    Log.d(TAG, "saveNightMode onFail: open device fail");
                    // Only an unreachable device shows a toast; a non-OK response is only logged,
                    // and in both cases the cache and the list keep the old mode.
                    Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                }
            }, BC_CMD_E.E_BC_CMD_SET_FLOODLIGHT_TASK, (arg, code, bundle) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                    Log.d(TAG, "saveNightMode failCallback");
                    return;
                }

                Log.d(TAG, "saveNightMode successCallback");
                // The cache and field are updated only after the device confirms, so the checked
                // entry matches the mode the device accepted.
                info.setNightVisionMode(nightMode);
                mNightVisionMode = nightMode;
                refreshRecycler();
                // Moving to or away from mode 3 shows or hides the schedule card.
                refreshScheduleCard();
            });
        }
    }

    private void refreshRecycler() {
        if (mList == null) {
            return;
        }

        // Clears each checked entry and checks the one whose mode index equals the new mode; a
        // mode with no entry leaves nothing checked.
        for (int i = 0; i < mList.size(); i++) {
            RemoteDisplayDialog.DialogAdapter.DialogModel model = mList.get(i);
            if (model.getIsIsSelected()) {
                model.setIsSelected(false);
            }

            if (model.getModeIndex() == mNightVisionMode) {
                model.setIsSelected(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void refreshScheduleCard() {
        // Times are written as zero-padded HH:mm, e.g. hour 7 and minute 5 become "07:05", the
        // format onClick parses back.
        if (mNightVisionMode == 3) {
            mDailyScheduleCard.setVisibility(View.VISIBLE);
            FloodlightInfo info = mChannel.getChannelRemoteManager().getFloodlightInfo();
            if (info != null) {
                mStartTime.setText(String.format(Locale.getDefault(), "%02d:%02d", info.getStartHour(), info.getStartMin()));
                mEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d", info.getEndHour(), info.getEndMin()));
            }
        } else {
            mDailyScheduleCard.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new two-column picker on each call, preselected at the current hour and minute; the
     * selection reaches savePickData as row indexes, and because both columns start at 0, each
     * index equals its hour or minute value.
     */
    private void clickPickerView(boolean isSelectStart, int hour, int minute) {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                Log.d(TAG, "clickPickerView onOptionsSelect");
                savePickData(isSelectStart, options1, option2);
            }
        };

        mPickerView = new OptionsPickerBuilder(mContext, listener)
                .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(hour, minute)
                .setLayoutRes(R.layout.time_picker_view, v -> {
                    // The custom layout's finish button passes the selected rows to the listener
                    // and then closes the picker.
                    TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    tvSubmit.setOnClickListener(v1 -> {
                        Log.d(TAG, "clickPickerView tvSubmit OnClickListener");
                        mPickerView.returnData();
                        mPickerView.dismiss();
                    });
                })
                .setBgColor(Utility.getIsNightMode() ? 0xFF2A2A2B : 0x00FFFFFF)
                .setTextColorOut(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777)
                .setTextColorCenter(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333)
                .build();

        // Built only once because the ranges never change: hours 0 to 23, and 24 identical minute
        // lists of 0 to 59, one per hour row.
        if (mHours == null) {
            mHours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                mHours.add(i);
            }

            mMinutes = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                ArrayList<Integer> minutes = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    minutes.add(j);
                }
                mMinutes.add(minutes);
            }
        }

        ((TextView) mPickerView.findViewById(R.id.tv_picker_title)).setText(
                isSelectStart ? R.string.playbackDownload_downloadArea_startTime : R.string.date_and_time_settings_dst_settings_page_end_time_tip);
        // Data is set after the title and before show; the builder's setSelectOptions picks the
        // rows highlighted at first.
        mPickerView.setPicker(mHours, mMinutes);
        mPickerView.show();
    }

    private void savePickData(boolean isSelectStart, int hour, int minute) {
        // Same full-task write as saveNightMode, with only the start pair or the end pair replaced
        // by the picked values, e.g. picking 22:15 as the start sends start 22:15 with the cached
        // end unchanged.
        FloodlightInfo info = mChannel.getChannelRemoteManager().getFloodlightInfo();
        if (mChannel != null && info != null) {
            mChannel.postAsync(new Device.DeviceCommand() {
                @Override
                public int sendCommand() {
                    if (isSelectStart) {
                        return mChannel.remoteSetFloodlightTaskJni
                                (
                                        info.getNightVisionMode(),
                                        info.getAutoByPreview(),
                                        info.getDuration(),
                                        info.getAutoBright(),
                                        info.getBright().getCur(),
                                        info.getBright().getMin(),
                                        info.getBright().getMax(),
                                        hour,
                                        minute,
                                        info.getEndHour(),
                                        info.getEndMin()
                                );
                    } else {
                        return mChannel.remoteSetFloodlightTaskJni
                                (
                                        info.getNightVisionMode(),
                                        info.getAutoByPreview(),
                                        info.getDuration(),
                                        info.getAutoBright(),
                                        info.getBright().getCur(),
                                        info.getBright().getMin(),
                                        info.getBright().getMax(),
                                        info.getStartHour(),
                                        info.getStartMin(),
                                        hour,
                                        minute
                                );
                    }
                }

                @Override
                public void onFail(BC_DEVICE_STATE_E failCode, int errorCode) {
                    Log.d(TAG, "savePickData onFail: open device fail");
                    Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                }
            }, BC_CMD_E.E_BC_CMD_SET_FLOODLIGHT_TASK, (arg, code, bundle) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                    Log.d(TAG, "savePickData failCallback");
                    return;
                }

                Log.d(TAG, "savePickData successCallback");
                // On success the label and the cache change together, so a later write sends the
                // new time; on failure both keep the old time.
                if (isSelectStart) {
                    mStartTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                    info.setStartHour(hour);
                    info.setStartMin(minute);
                } else {
                    mEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                    info.setEndHour(hour);
                    info.setEndMin(minute);
                }
            });
        }
    }
}
