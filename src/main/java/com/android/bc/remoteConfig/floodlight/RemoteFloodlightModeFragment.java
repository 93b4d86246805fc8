/*
 * Lets the user pick the night mode of the floodlight on the channel being edited, and set the
 * daily schedule times for that mode. onViewCreated takes the edit channel, binds the views and
 * calls getData, which reads the floodlight task from the device in the background. On success it
 * keeps the task bean and builds one option row for each mode the channel supports. Tapping a row
 * runs saveNightMode, and tapping a time opens an hour/minute picker that feeds savePickData; both
 * change the shared task and push all of it back. floodlightTaskBean must have loaded before any
 * save can run.
 */
package com.android.bc.remoteConfig.floodlight;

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
import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_FLOODLIGHT_TASK;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.common.RemoteDialog.DialogAdapter;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the start and end time texts in the daily schedule card.
 */
public class RemoteFloodlightModeFragment extends BCFragment implements View.OnClickListener {

    private final static String TAG = "RemoteFloodlightModeFragment";

    private BCNavigationBar mNavigationBar;
    private LoadDataView mLoadDataView;
    private Channel mChannel;
    private Context mContext;

    private RecyclerView mRecyclerView;

    private ArrayList<DialogAdapter.DialogModel> mList;
    private DialogAdapter mAdapter;

    /**
     * Null until the first successful read in getData; both save paths return early while it is
     * null.
     */
    private BC_FLOODLIGHT_TASK_BEAN floodlightTaskBean;

    private CardView mDailyScheduleCard;
    private TextView mStartTime, mEndTime;

    /**
     * A new picker is built on every time tap; the field lets the back press and the finish button
     * reach the one now showing.
     */
    private OptionsPickerView<Integer> mPickerView;

    /**
     * Filled lazily in clickPickerView with 0..23, and the value at each index equals the index.
     */
    private ArrayList<Integer> mHours;
    /**
     * Holds one 0..59 list per hour (24 lists), because the linked picker needs a second-column
     * list for every first-column entry.
     */
    private ArrayList<List<Integer>> mMinutes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.floodlight_night_mode_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mContext = getContext();
        // Returning here skips initView, the listeners and the load, so the page stays as the
        // layout inflated it.
        if (mContext == null){
            BCLog.e(TAG, "context is null");
            return;
        }
        initView(view);
        initListener();
        // Get data from device / sdk.
        getData();
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses an open time picker before leaving, so it does not outlive the page.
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

        // With no channel the views are bound but the label is not changed; getData then also
        // returns, so no loading state is shown.
        if(mChannel == null){
            return;
        }
        TextView mDailyScheduleText = view.findViewById(R.id.daily_schedule_text);
        // Light type 1 uses the floodlight wording; any other type keeps the spotlight strings
        // from the layout.
        if(mChannel.getDBInfo().getLightType() == 1){
            mDailyScheduleText.setText(R.string.remote_settings_floodlight_page_timing_always_on_period_title);
        }

    }

    private void initListener() {
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);

        mNavigationBar.setLeftClickListener(view -> backToLastFragment());

        // Retry repeats the whole read, and a later success rebuilds the list from scratch.
        mLoadDataView.setRetryListener(v -> getData());
    }

    private void getData(){
        if (mChannel == null){
            return;
        }
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        // A non-zero errorCode means the read failed; on success the task is read back from the
        // channel's bean, not from result.
        mChannel.postAsync(() -> mChannel.remoteGetFloodlightTask(), 2232,(result, errorCode, bundle) -> {
            if (errorCode != 0) {
                Log.d(TAG, "getData failCallback");
                mLoadDataView.setLoadFailedState(R.string.common_load_failed);
            } else {
                Log.d(TAG, "getData successCallback");
                floodlightTaskBean = mChannel.getChannelBean().getFloodlightTask();
                initRecyclerData();
            }
        });
    }

    private void initRecyclerData() {
        if (mChannel == null){
            return;
        }
        // The list is rebuilt on each load. The close row (index 0) is always added, and the auto
        // (1), always-on (2) and timing (3) rows only when the channel supports them. A row is
        // preselected when the light mode equals its index, not its position: with mode 2 and no
        // auto support, the list is close then always-on, and the second row is selected.
        mList = new ArrayList<>();
        String closeDes = Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_off_description);
        // Light type 1 swaps in the floodlight description, as it does for each row below.
        if (mChannel.getDBInfo().getLightType() == 1) {
            closeDes = Utility.getResString(R.string.remote_settings_floodlight_page_night_vision_off_description);
        }
        DialogAdapter.DialogModel closeModel = new DialogAdapter.DialogModel(Utility.getResString(R.string.common_view_close),
                closeDes, floodlightTaskBean.getLightMode() == 0, 0,
                v -> saveNightMode(0));
        mList.add(closeModel);

        if (mChannel.getIsSupportFloodlightIntelligenceMode()) {
            String autoDes = Utility.getResString(R.string.remote_settings_spotlight_page_smart_night_vision_description);
            if (mChannel.getDBInfo().getLightType() == 1){
                autoDes = Utility.getResString(R.string.remote_settings_floodlight_page_smart_night_vision_description);
            }
            DialogAdapter.DialogModel autoModel = new DialogAdapter.DialogModel(Utility.getResString(R.string.common_view_auto),
                    autoDes, floodlightTaskBean.getLightMode() == 1, 1,
                    v -> saveNightMode(1));
            mList.add(autoModel);
        }

        if (mChannel.getIsSupportFloodlightAlwaysOnAtNight()) {
            String alwaysOnDes = Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_always_on_description);
            if (mChannel.getDBInfo().getLightType() == 1){
                alwaysOnDes = Utility.getResString(R.string.remote_settings_floodlight_page_night_vision_always_on_description);
            }
            DialogAdapter.DialogModel alwaysOnModel = new DialogAdapter.DialogModel(Utility.getResString(R.string.remote_settings_spotlight_page_night_vision_always_on_title),
                    alwaysOnDes, floodlightTaskBean.getLightMode() == 2, 2,
                    v -> saveNightMode(2));
            mList.add(alwaysOnModel);
        }

        if (mChannel.getIsSupportFloodlightSchedule()) {
            String timingDes = Utility.getResString(R.string.remote_settings_spotlight_page_timing_always_on_description);
            if (mChannel.getDBInfo().getLightType() == 1){
                timingDes = Utility.getResString(R.string.remote_settings_floodlight_page_timing_always_on_description);
            }
            DialogAdapter.DialogModel timingModel = new DialogAdapter.DialogModel(Utility.getResString(R.string.remote_settings_spotlight_page_timing_always_on_title),
                    timingDes, floodlightTaskBean.getLightMode() == 3, 3,
                    v -> saveNightMode(3));
            mList.add(timingModel);
            // The card is only set up when scheduling is supported; otherwise it keeps whatever
            // visibility the layout gives it.
            refreshScheduleCard();
        }

        mAdapter = new DialogAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // The loading view is hidden only once the adapter holds the rows.
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        if (v == mStartTime) {
            Log.d(TAG, "onClick mStartTime");
            // A text such as "07:30" splits into 7 and 30, which become the picker's starting hour
            // and minute indexes. A text without exactly one colon makes the tap do nothing.
            String time = mStartTime.getText().toString();
            String[] splitTime = time.split(":");
            if (splitTime.length == 2) {
                clickPickerView(true, Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1]));
            }
        }

        if (v == mEndTime) {
            Log.d(TAG, "onClick mEndTime");
            String time = mEndTime.getText().toString();
            String[] splitTime = time.split(":");
            if (splitTime.length == 2) {
                clickPickerView(false, Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1]));
            }
        }
    }

    /**
     * Needs the task loaded first. The new mode is written into iBvalid on the background thread,
     * just before the whole task is sent.
     */
    private void saveNightMode(int type) {
        if(mChannel == null || floodlightTaskBean == null) {
            return;
        }
        mChannel.postAsync(() -> {
            ((BC_FLOODLIGHT_TASK) floodlightTaskBean.origin).iBvalid = type;
            return mChannel.remoteSetFloodlightTask(floodlightTaskBean);
        }, 2233, (result, errorCode, bundle) -> {
            // On failure only a toast is shown; the rows and the card keep their last state.
            if (errorCode != 0) {
                Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                Log.d(TAG, "saveNightMode failCallback");
            } else {
                Log.d(TAG, "saveNightMode successCallback");
                // Both refreshes run only after the device accepted the task, so the selection
                // shows the saved mode.
                refreshRecycler();
                refreshScheduleCard();
            }
        });
    }

    /**
     * Clears any selected row, then selects the row whose mode index equals the task's current
     * light mode, and redraws the list.
     */
    private void refreshRecycler() {
        if (mList == null) {
            return;
        }

        for (int i = 0; i < mList.size(); i++){
            DialogAdapter.DialogModel model = mList.get(i);
            if (model.getIsIsSelected()){
                model.setIsSelected(false);
            }
            if (model.getModeIndex() == floodlightTaskBean.getLightMode()){
                model.setIsSelected(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode 3 (timing) shows the card with both times as zero-padded hour:minute, so hour 7 and
     * minute 5 give "07:05"; any other mode hides the card. Callers only run it after the task has
     * loaded.
     */
    private void refreshScheduleCard() {
        if (floodlightTaskBean.getLightMode() == 3){
            mDailyScheduleCard.setVisibility(View.VISIBLE);
            if (floodlightTaskBean != null) {
                BC_FLOODLIGHT_TASK task = (BC_FLOODLIGHT_TASK) floodlightTaskBean.origin;
                String start = String.format(Locale.getDefault(), "%02d:%02d", task.iStartHour, task.iStartMin);
                String end = String.format(Locale.getDefault(), "%02d:%02d", task.iEndHour, task.iEndMin);
                mStartTime.setText(start);
                mEndTime.setText(end);
            }
        }else {
            mDailyScheduleCard.setVisibility(View.GONE);
        }
    }

    /**
     * The second and third arguments are the starting hour and minute indexes, taken from the
     * tapped text.
     */
    private void clickPickerView(final boolean isStartTime, int startTimeSelectOptions, int endTimeSelectOptions) {
        // options1 and option2 are indexes, but because each list holds its own index as value
        // they can be passed on as the hour and minute.
        OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
            Log.d(TAG, "clickPickerView onOptionsSelect");
            savePickData(isStartTime, options1, option2);
        };

        // The custom layout's finish button calls returnData, which hands the current selection to
        // the listener above; the colours follow the app's night mode.
        mPickerView = new OptionsPickerBuilder(mContext, listener)
                .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(startTimeSelectOptions, endTimeSelectOptions)
                .setLayoutRes(R.layout.time_picker_view, v -> v.findViewById(R.id.tv_finish).setOnClickListener(v1 -> {
                    Log.d(TAG, "clickPickerView tvSubmit OnClickListener");
                    mPickerView.returnData();
                    mPickerView.dismiss();
                }))
                .setBgColor(Utility.getIsNightMode() ? 0xFF2A2A2B : 0x00FFFFFF)
                .setTextColorOut(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777)
                .setTextColorCenter(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333)
                .build();
        // Both lists are built together, so checking mHours alone is enough, and later taps reuse
        // them.
        if (mHours == null) {
            mHours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                mHours.add(i);
            }

            mMinutes = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                List<Integer> minutes = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    minutes.add(j);
                }
                mMinutes.add(minutes);
            }
        }
        // The title can only be set after build, because the picker's view exists only then.
        TextView pickerTitle = (TextView) mPickerView.findViewById(R.id.tv_picker_title);
        pickerTitle.setText(isStartTime ? R.string.playbackDownload_downloadArea_startTime : R.string.date_and_time_settings_dst_settings_page_end_time_tip);
        mPickerView.setPicker(mHours, mMinutes);
        mPickerView.show();
    }

    /**
     * The old time is kept before the async call, because the background step writes the new
     * values straight into the shared task. If a change of the start from 07:30 to 22:15 fails,
     * the task gets 7 and 30 back, and the text, which is only updated on success, still reads
     * "07:30".
     */
    private void savePickData(final boolean isStartTimePicker, int hour, int minute) {
        if(mChannel == null || floodlightTaskBean == null) {
            return;
        }
        final BC_FLOODLIGHT_TASK task = (BC_FLOODLIGHT_TASK) floodlightTaskBean.origin;
        final int oldHour = isStartTimePicker ? task.iStartHour : task.iEndHour;
        final int oldMinute = isStartTimePicker ? task.iStartMin : task.iEndMin;
        // Only the picked half of the schedule changes, but the whole task is sent, including the
        // current mode.
        mChannel.postAsync(() -> {
            if(isStartTimePicker) {
                ((BC_FLOODLIGHT_TASK) floodlightTaskBean.origin).iStartHour = hour;
                ((BC_FLOODLIGHT_TASK) floodlightTaskBean.origin).iStartMin = minute;
                return mChannel.remoteSetFloodlightTask(floodlightTaskBean);
            } else {
                ((BC_FLOODLIGHT_TASK) floodlightTaskBean.origin).iEndHour = hour;
                ((BC_FLOODLIGHT_TASK) floodlightTaskBean.origin).iEndMin = minute;
                return mChannel.remoteSetFloodlightTask(floodlightTaskBean);
            }
        }, 2233, (result, errorCode, bundle) -> {
            // On failure the task gets the old hour and minute back, so a later save does not send
            // the rejected time.
            if (errorCode != 0) {
                Utility.showToast(Utility.getResString(R.string.common_operate_failed));
                Log.d(TAG, "savePickData failCallback");
                if (isStartTimePicker) {
                    task.iStartHour = oldHour;
                    task.iStartMin = oldMinute;
                } else {
                    task.iEndHour = oldHour;
                    task.iEndMin = oldMinute;
                }
            } else {
                Log.d(TAG, "savePickData successCallback");
                // On success only the picked field's text is updated, in the same "%02d:%02d" form
                // that onClick parses.
                if (isStartTimePicker) {
                    mStartTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                } else {
                    mEndTime.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                }
            }
        });
    }
}
