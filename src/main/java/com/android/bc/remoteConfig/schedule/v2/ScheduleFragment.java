/*
 * Shows and edits one weekly schedule for a camera feature (push, email, record, FTP and others),
 * chosen by an integer type passed in the fragment arguments. initData builds a
 * SchedulePresenterImpl around the matching schedule model and picks the explanation text for the
 * detection (alarm) tab and the timer tab. The presenter then calls back into the update methods
 * to fill both overview views, the detection-type icons, the timer-tab switch and the smart
 * battery row. Tapping a day opens EditScheduleFragment with a type mask in which bit 16 (1L <<
 * 16) stands for the timer table and every other bit for a detection type. Which tab is active is
 * held only in the visibility of the detection tab's underline view, and isAlarmType and onDestroy
 * read it back from the views.
 */
package com.android.bc.remoteConfig.schedule.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.android.bc.R;
import com.android.bc.bean.device.BC_POWER_MODE_BEAN;
import com.android.bc.component.AlarmOverviewView;
import com.android.bc.deviceconfig.BatteryInfo.GoBatteryInfoFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.schedule.v2.detectionType.DetectionType;
import com.android.bc.remoteConfig.schedule.v2.detectionType.ScheduleDetectionTypeFragment;
import com.android.bc.remoteConfig.schedule.v2.model.AudioScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.BuzzerScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.CloudScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.EmailScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.FtpScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.PtzCruiseScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.PushScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.RecordPhotoScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.RecordScheduleModel;
import com.android.bc.remoteConfig.schedule.v2.model.TrackScheduleModel;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view half of ScheduleContract. Every presenter call is guarded by a null check
 * because mPresenter stays null until initData runs, and it also stays null when the schedule type
 * matches no case.
 */
public class ScheduleFragment extends BaseLoadingFragment implements ScheduleContract.View {

    private static final String TAG = "ScheduleFragment";

    /**
     * Argument keys shared by both newInstance factories and initData.
     */
    public static final String TITLE_STRING = "TITLE_STRING";
    public static final String SCHEDULE_TYPE = "SCHEDULE_TYPE";
    public static final String SCHEDULE_CHANNEL_ID = "SCHEDULE_CHANNEL_ID";
    /**
     * Schedule type codes read from SCHEDULE_TYPE. LINK_SCHEDULE has no branch in initData, so it
     * reaches the default case and no presenter is created.
     */
    public static final int PUSH_SCHEDULE = 0;
    public static final int EMAIL_SCHEDULE = 1;
    public static final int RECORD_SCHEDULE = 2;
    public static final int FTP_SCHEDULE = 3;
    public static final int AUDIO_SCHEDULE = 4;
    public static final int BUZZER_SCHEDULE = 5;
    public static final int LINK_SCHEDULE = 6;
    public static final int CLOUD_SCHEDULE = 7;
    public static final int TRACK_SCHEDULE = 8;
    public static final int RECORD_PHOTO_SCHEDULE = 9;
    public static final int RECORD_TIME_SCHEDULE = 10;
    public static final int PTZ_CRUISE_SCHEDULE = 11;

    private AlarmOverviewView mAlarmOverviewView;
    private View mChooseMdOrTimerLayout;
    private AlarmOverviewView mTimerOverviewView;
    private TextView mExplainTv;
    private TextView mMdScheduleSelectedTv;
    private TextView mTimerScheduleSelectedTv;
    private View mMdScheduleSelectedView;
    private View mTimerScheduleSelectedView;
    private View mTimerSelectButton;
    private View mMdSelectButton;
    private ScheduleContract.Presenter mPresenter;

    private ConstraintLayout clSmartBattery;
    private TextView tvStatus;
    /**
     * The detection-tab and timer-tab explanations stay empty for types whose initData branch does
     * not set them: AUDIO, BUZZER, TRACK and PTZ cruise leave the timer text empty, and TRACK, PTZ
     * cruise and RECORD_TIME leave the detection text empty.
     */
    private String mdExplainString = "";
    private String mTimeExplainString = "";

    private View clDetectionItem;
    private LinearLayout llDetectionType;
    private TextView lowBatteryHint;

    /**
     * Replaced in initData by the SCHEDULE_TYPE argument, which getInt reads as 0 (PUSH_SCHEDULE)
     * when it is absent.
     */
    private int mScheduleType = PUSH_SCHEDULE;

    /**
     * Omits the channel id, so initData keeps the current mCmdChannelId because that value is the
     * default for the missing key.
     */
    public static ScheduleFragment newInstance(String title, int scheduleType) {

        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_STRING, title);
        args.putInt(SCHEDULE_TYPE, scheduleType);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The channel id is passed on to RecordScheduleModel for the record types and to the battery
     * pages opened from the smart battery row.
     */
    public static ScheduleFragment newInstance(String title, int scheduleType, int channelId) {

        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_STRING, title);
        args.putInt(SCHEDULE_TYPE, scheduleType);
        args.putInt(SCHEDULE_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {

        return R.layout.remote_base_schedule_fragment_layout_v2;
    }

    @Override
    public boolean checkBottomPage() {

        return true;
    }

    @Override
    public String getTitleText() {

        // Returns null because initData sets the navigation bar title from the TITLE_STRING
        // argument.
        return null;
    }

    @Override
    public void initView(View rootView) {

        clSmartBattery = rootView.findViewById(R.id.cl_smart_battery);
        tvStatus = rootView.findViewById(R.id.tv_status);

        clDetectionItem = rootView.findViewById(R.id.clDetectionItem);
        llDetectionType = rootView.findViewById(R.id.llDetection);

        mAlarmOverviewView = rootView.findViewById(R.id.new_version_schedule_alarm_overview_view);
        mChooseMdOrTimerLayout = rootView.findViewById(R.id.choose_md_timer_layout);
        mTimerOverviewView = rootView.findViewById(R.id.new_version_schedule_timer_overview_view);
        mMdScheduleSelectedTv = rootView.findViewById(R.id.md_table_selected_tv);
        mTimerScheduleSelectedTv = rootView.findViewById(R.id.timer_table_selected_tv);
        mMdScheduleSelectedView = rootView.findViewById(R.id.md_table_selected_view);
        mTimerScheduleSelectedView = rootView.findViewById(R.id.timer_table_selected_view);
        mTimerSelectButton = rootView.findViewById(R.id.timer_table_selected_button);
        mMdSelectButton = rootView.findViewById(R.id.md_selected_layout);
        mExplainTv = rootView.findViewById(R.id.explain_tv);
        lowBatteryHint = rootView.findViewById(R.id.tv_low_abttery_hint);

        // Both overview views hide their top tips by default. Only the TRACK and PTZ cruise
        // branches in initData turn them back on, for the alarm view.
        mAlarmOverviewView.setNewVersionTipsLayoutVisible(true);
        mAlarmOverviewView.setTopTipsLayoutVisible(false);
        mTimerOverviewView.setNewVersionTipsLayoutVisible(true);
        mTimerOverviewView.setTopTipsLayoutVisible(false);
        mLoadDataView.setVisibility(View.GONE);

        mNavigationBar.setDividerVisible(false);
        mNavigationBar.showEditPageBarMode();

        // The loading state stays on until onFragmentVisible calls stopLoading.
        startLoading();
    }

    @Override
    public void initListener() {

        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // The right text button of the edit-mode bar triggers saving.
        mNavigationBar.setRightTextViewListener(v -> saveData());

        // The same handler serves both tables. The flag tells onHourZoneClick which type mask to
        // build.
        mAlarmOverviewView.setOnDayClickListener(index -> onHourZoneClick(true, index));
        mTimerOverviewView.setOnDayClickListener(index -> onHourZoneClick(false, index));

        mMdSelectButton.setOnClickListener(v -> chooseAlarmOrTimerType(true));
        mTimerSelectButton.setOnClickListener(v -> chooseAlarmOrTimerType(false));

        // Retrying only fetches data again. It does nothing while no presenter exists.
        setRetryListener(v -> {
            if (mPresenter != null) {
                mPresenter.getData();
            }
        });

        // Without a fragment manager the result listener is never registered, so detection-type
        // choices made on the sub page are not applied here.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The listener is bound to the view lifecycle, so it is dropped when the view is
        // destroyed. The sender must use "request_key" and put the mask under
        // "result_selected_types". getLong returns 0 if that entry is missing.
        fragmentManager.setFragmentResultListener("request_key", getViewLifecycleOwner(), (requestKey, result) -> {
            long selectedTypes = result.getLong("result_selected_types");
            BCLog.d(TAG, "onFragmentResult: selected types = " + Long.toBinaryString(selectedTypes));
            if (mPresenter != null) {
                // The selection is set before convertData so the converted schedule reflects the
                // new types. The icons are redrawn even when no presenter exists.
                mPresenter.selectMotionType(selectedTypes);
                mPresenter.convertData();
            }
            updateDetectionTypeView(selectedTypes);
        });
    }

    @Override
    public void initData(Bundle bundle) {

        // With no arguments, nothing is set up: no title, no presenter and no tab choice.
        if (bundle == null) {
            return;
        }
        mNavigationBar.setTitle(bundle.getString(TITLE_STRING));
        mScheduleType = bundle.getInt(SCHEDULE_TYPE);
        // Keeps the inherited channel id when the argument is absent, as in the two-argument
        // newInstance.
        mCmdChannelId = bundle.getInt(SCHEDULE_CHANNEL_ID, mCmdChannelId);
        switch (mScheduleType){
            case PUSH_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new PushScheduleModel());
                // Devices with AI support get the detection-specific description. Others get the
                // generic push time tip, which the timer tab also uses.
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(com.mcu.bralerex.R.string.push_schedule_page_describe) :
                        Utility.getResString(com.mcu.bralerex.R.string.common_schedule_page_select_time_tip_push);
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.common_schedule_page_select_time_tip_push);
                break;
            case EMAIL_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new EmailScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(com.mcu.bralerex.R.string.email_schedule_page_detection_tab_describe) :
                        Utility.getResString(com.mcu.bralerex.R.string.common_schedule_page_select_time_tip_email);
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.email_schedule_page_regular_tab_describe);
                break;
            case RECORD_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new RecordScheduleModel(mCmdChannelId));
                mdExplainString = "";
                // Three outcomes: without AI support the generic record tip; with AI and timing
                // support the pre-incident recording description; with AI but no timing support
                // the detection tab description.
                if (!mPresenter.isSupportAi()) {
                    mdExplainString = Utility.getResString(com.mcu.bralerex.R.string.common_schedule_page_select_time_tip_record);
                } else if  (mPresenter.isSupportTime()) {
                    mdExplainString = Utility.getResString(com.mcu.bralerex.R.string.common_pre_incident_recording_plan_print_description);
                } else {
                    mdExplainString = Utility.getResString(com.mcu.bralerex.R.string.record_schedule_page_detection_tab_describe);
                }
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.record_schedule_page_regular_record_tab_describe);
                break;
            case FTP_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new FtpScheduleModel());
                mdExplainString = Utility.getResString(com.mcu.bralerex.R.string.schedule_description_ftp);
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.schedule_description_ftp);
                break;
            case AUDIO_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new AudioScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(com.mcu.bralerex.R.string.siren_schedule_page_describe) :
                        Utility.getResString(com.mcu.bralerex.R.string.common_schedule_page_select_time_tip_sound);
                break;
            case BUZZER_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new BuzzerScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_schedule_lable_tip) :
                        Utility.getResString(com.mcu.bralerex.R.string.common_schedule_page_select_time_tip_sound);
                break;
            case CLOUD_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new CloudScheduleModel());
                mdExplainString = Utility.getResString(com.mcu.bralerex.R.string.cloud_plan_schedule_description);
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.cloud_plan_schedule_description);
                break;
            case TRACK_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new TrackScheduleModel());
                // TRACK and PTZ cruise show a note on the alarm overview instead of setting
                // explanation text. Both explanation strings stay empty.
                mAlarmOverviewView.setNote(com.mcu.bralerex.R.string.link_action_schedule_tip);
                mAlarmOverviewView.setTopTipsLayoutVisible(true);
                break;
            case RECORD_PHOTO_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new RecordPhotoScheduleModel());
                mdExplainString = Utility.getResString(com.mcu.bralerex.R.string.device_settings_camera_photo_schedule_des1);
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.record_schedule_page_regular_record_tab_describe);
                break;
            // Shares RecordScheduleModel with RECORD_SCHEDULE. The difference is that the page
            // opens on the timer tab below.
            case RECORD_TIME_SCHEDULE:
                mTimeExplainString = Utility.getResString(com.mcu.bralerex.R.string.record_schedule_page_regular_record_tab_describe);
                mPresenter = new SchedulePresenterImpl(this, new RecordScheduleModel(mCmdChannelId));
                break;
            case PTZ_CRUISE_SCHEDULE:
                mPresenter = new SchedulePresenterImpl(this, new PtzCruiseScheduleModel());
                mAlarmOverviewView.setNote(com.mcu.bralerex.R.string.link_action_schedule_tip);
                mAlarmOverviewView.setTopTipsLayoutVisible(true);
                break;
            default:
                // The presenter stays null here, so chooseAlarmOrTimerType below returns at once
                // and every later presenter call is skipped.
                Utility.showErrorTag();
                break;
        }
        // Only RECORD_TIME_SCHEDULE opens on the timer tab. Every other type opens on the
        // detection tab.
        if (mScheduleType == RECORD_TIME_SCHEDULE) {
            chooseAlarmOrTimerType(false);
        } else {
            chooseAlarmOrTimerType(true);
        }

        if (mPresenter != null) {
            // chooseAlarmOrTimerType has already refreshed the battery row for the chosen tab.
            // This call requests it again with the alarm flag set.
            mPresenter.refreshSmartBatteryView(true);
        }

    }

    private void saveData() {
        // The progress indicator is stopped only by saveDataSuccess or saveDataFailed.
        mNavigationBar.showProgress();
        if (mPresenter != null) {
            mPresenter.saveData();
        }
    }

    /**
     * Builds the type mask handed to the editor. For the detection table it keeps every selected
     * bit except bit 16. For the timer table it is always 1L << 16 = 65536. Example: selected
     * types 65541 (65536 + 5) give 5 for the detection table and 65536 for the timer table.
     */
    private void onHourZoneClick(boolean isAlarm, int selectMdIndex) {
        if (mPresenter != null) {
            long selectedTypes = mPresenter.getSelectMotionInfo().getValue();
            long type = isAlarm? (selectedTypes & ~(1L << 16)) : 1L << 16;
            // The editor receives the presenter's schedule data, the tapped day index and the
            // schedule type, so it edits the same data that onFragmentVisible reloads.
            goToSubFragment(EditScheduleFragment.newInstance(mPresenter.getScheduleData(), selectMdIndex, type, mScheduleType));
        }
    }

    @Override
    public void removeAllCallback() {
        if (mPresenter != null) {
            mPresenter.removeAllCallback();
        }
    }

    /**
     * Runs again each time the page becomes visible, including after returning from a sub page, so
     * the tables and the battery row for the tab now shown are fetched again.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (mPresenter != null) {
            mPresenter.getData();
            mPresenter.refreshSmartBatteryView(isAlarmType());
        }
        stopLoading();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        if (mPresenter != null) {
            // Once the page has been hidden a single time, the presenter is told later visits are
            // not the first.
            mPresenter.setIsFirstTimeComing(false);
        }
    }

    /**
     * Always returns true, so the caller treats back as handled even while the dialog is open.
     */
    @Override
    public boolean onBackPressed() {

        // Back to save dialog.
        if (mPresenter != null && mPresenter.checkDataHaveChanged()) {
            // Choosing yes saves and leaves only through saveDataSuccess. On failure the page
            // stays and shows a toast.
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.common_view_schedule)
                    .setMessage(com.mcu.bralerex.R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> saveData())
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, (dialog, which) -> {
                        // Unsaved edits are rolled back before leaving, so they do not remain in
                        // the presenter's data.
                        mPresenter.restoreData();
                        backToLastFragment();
                    })
                    .show();
        } else {
            backToLastFragment();
        }

        return true;
    }

    @Override
    public void updateScheduleView(List<Long> alarmList, List<Long> timerList) {

        // Each list is handed unchanged to its overview view. The alarm list fills the detection
        // tab and the timer list fills the timer tab.
        mAlarmOverviewView.setData(alarmList);
        mTimerOverviewView.setData(timerList);
    }

    @Override
    public void updateMotionSelectTypeView(long supportAlarmInTypes, long selectedAlarmInTypes) {
        BCLog.d(TAG, "updateMotionSelectTypeView() called with: supportAlarmInTypes = [" + Long.toBinaryString(supportAlarmInTypes) + "], selectedAlarmInTypes = [" + Long.toBinaryString(selectedAlarmInTypes) + "]");

        // The click listener is replaced on every call and captures this call's masks, so the
        // detection-type page always opens with the latest supported and selected sets. It does
        // nothing while no device or channel is being edited.
        clDetectionItem.setOnClickListener(v -> {
            Device editDevice = GlobalAppManager.getInstance().getEditDevice();
            Channel editChannel = GlobalAppManager.getInstance().getEditChannel();
            if (editDevice == null || editChannel == null) {
                return;
            }
            goToSubFragment(ScheduleDetectionTypeFragment.newInstance(editDevice.getDeviceUUid(), editChannel.getChannelId(), supportAlarmInTypes, selectedAlarmInTypes));
        });
        updateDetectionTypeView(selectedAlarmInTypes);

        // Bit 16 belongs to the timer table, so it is masked off first. Example: a selection of
        // 65536 leaves 0, and then every supported type is selected and the data converted again.
        // A selection of 65541 leaves 5 and is kept.
        if (0L == (selectedAlarmInTypes & ~(1L << 16))) {
            // 不存在已勾选项
            if (mPresenter != null) {
                mPresenter.selectMotionType(supportAlarmInTypes);
                mPresenter.convertData();
            }
        }
    }

    /**
     * Decides whether the detection/timer tab switch is shown.
     */
    @Override
    public void updateSupportTimingView(boolean supportTimingAlarm) {
        if(mPresenter == null){
            return;
        }
        BCLog.d(TAG,"supportTimingAlarm: "+supportTimingAlarm);
        BCLog.d(TAG,"supportTimingAlarm is ipc: "+mPresenter.isIPCDevice());
        BCLog.d(TAG,"supportTimingAlarm is hub ipc: "+mPresenter.isHubIpcDevice());
        BCLog.d(TAG,"supportTimingAlarm mScheduleType: "+mScheduleType);
        // Record schedules on IPC or hub IPC devices hide the switch even when timing is
        // supported. Every other case shows it only when timing is supported. For example, PUSH
        // with support shows it, and any type without support hides it.
        if ((mScheduleType == RECORD_SCHEDULE || mScheduleType == RECORD_TIME_SCHEDULE)
                && (mPresenter.isIPCDevice() || mPresenter.isHubIpcDevice())
                && supportTimingAlarm) {
            mChooseMdOrTimerLayout.setVisibility(View.GONE);
        } else {
            if (supportTimingAlarm) {
                mChooseMdOrTimerLayout.setVisibility(View.VISIBLE);
            } else {
                mChooseMdOrTimerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新智能省电状态显示
     * @param powerBean null为没有省电按钮
     * @param isAlarm true时显示禁用并跳转电池信息页，false时按省电模式显示开关状态
     */
    @Override
    public void updateSmartBatteryView(BC_POWER_MODE_BEAN powerBean, boolean isAlarm) {
        if (powerBean == null) {
            clSmartBattery.setVisibility(View.GONE);
        } else {
            if (isAlarm) {
                tvStatus.setText(com.mcu.bralerex.R.string.common_disable);
                clSmartBattery.setOnClickListener(v -> {
                    GoBatteryInfoFragment goBatteryFragment = new GoBatteryInfoFragment();
                    Bundle bundle = new Bundle();
                    // The battery info page reads the channel under KEY_PAIR_CHANNEL_ID, while the
                    // smart battery mode page below uses KEY_CMD_CHANNEL_ID.
                    bundle.putInt("KEY_PAIR_CHANNEL_ID", mCmdChannelId);
                    goBatteryFragment.setArguments(bundle);
                    goToSubFragment(goBatteryFragment);
                });
            } else {
                // Mode 1 shows the on label. Any other mode value shows the off label.
                tvStatus.setText(powerBean.getMode() == 1 ? com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full);
                clSmartBattery.setOnClickListener(v -> {
                    SmartBatteryModeFragment smartBatteryFg = new SmartBatteryModeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_CMD_CHANNEL_ID", mCmdChannelId);
                    smartBatteryFg.setArguments(bundle);
                    goToSubFragment(smartBatteryFg);
                });
            }

            // The row is made visible only after its text and click target have been set for the
            // current tab.
            clSmartBattery.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void saveDataSuccess() {
        // Posted to the UI thread so the presenter may report the result from any thread. On
        // success the page leaves at once.
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            backToLastFragment();
        });
    }

    @Override
    public void saveDataFailed() {
        // On failure the page stays open with its edits kept, so the user can retry the save.
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
        });
    }

    /**
     * Redraws the row of icons for the selected detection types. It shows at most five icons, and
     * the last becomes a "more" icon when further types are enabled.
     */
    private void updateDetectionTypeView(long selectedTypes) {
        BCLog.d(TAG, "updateDetectionTypeView() called with: selectedTypes = [" + Long.toBinaryString(selectedTypes) + "]");

        if (llDetectionType == null) {
            return;
        }
        // Clearing first keeps repeated calls, from the presenter and from the result listener,
        // from stacking icons.
        llDetectionType.removeAllViews();

        final int imageSize = getResources().getDimensionPixelSize(com.bc.library.R.dimen.dp_20);
        final int MAX_COUNT = 5;

        // 首先将所有类型放进列表中
        List<DetectionType> types = new ArrayList<>();
        // Icons follow the declaration order of DetectionType unless the steps below reorder or
        // remove entries.
        Collections.addAll(types, DetectionType.values());

        // 狩猎设备将宠物检测类型放到列表头，超过5个时优先显示
        if (mPresenter != null && mPresenter.isHuntDevice()) {
            // Moving pet detection to the front makes it one of the first icons shown when more
            // than five types are enabled.
            int petDetectionIndex = types.indexOf(DetectionType.DogCat);
            if (petDetectionIndex != -1) {
                types.add(0, types.remove(petDetectionIndex));
            }
        }
        // 过滤通道不支持的检测类型
        Channel editChannel = GlobalAppManager.getInstance().getEditChannel();
        // Without an edited channel nothing is filtered, so every enabled type is eligible for
        // display.
        if(editChannel != null){
            if(!editChannel.getIsSupportCrossLineDetect()){
                types.remove(DetectionType.CrossLine);
            }
            if(!editChannel.getIsSupportIntrusionDetect()){
                types.remove(DetectionType.Intrusion);
            }
            if(!editChannel.getIsSupportIoiteringDetect()){
                types.remove(DetectionType.Loitering);
            }
            if(!editChannel.getIsSupportLegacyDetect()){
                types.remove(DetectionType.Legacy);
            }
            if(!editChannel.getIsSupportLossDetect()){
                types.remove(DetectionType.Loss);
            }
        }
        // Example with seven enabled types: the first five add icons and count reaches 5. The
        // sixth finds count == 5, removes the fifth icon at index 4 and adds the more icon. count
        // then becomes 6 and the loop stops, leaving four type icons and one more icon. With
        // exactly five enabled types all five are shown and no more icon appears.
        int count = 0;
        for (DetectionType type : types) {
            if (type.isEnable(selectedTypes)) {
                ImageView imageView = new ImageView(getContext());
                if (count == MAX_COUNT) {
                    llDetectionType.removeViewAt(MAX_COUNT - 1);
                    imageView.setImageResource(com.mcu.bralerex.R.drawable.co_more);
                } else {
                    imageView.setImageResource(type.getDrawableRes());
                }
                llDetectionType.addView(imageView, imageSize, imageSize);
                if (++count > MAX_COUNT) {
                    break;
                }
            }
        }
    }

    /**
     * Switches the tab styling, the visible overview, the detection row, the explanation text, the
     * low-battery hint and the battery row. Without a presenter nothing changes, not even the tab
     * highlight.
     */
    private void chooseAlarmOrTimerType(boolean isAlarm) {
        if (mPresenter == null) {
            return;
        }
        if (isAlarm) {
            mMdScheduleSelectedTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
            mMdScheduleSelectedView.setVisibility(View.VISIBLE);
            mTimerScheduleSelectedTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary));
            mTimerScheduleSelectedView.setVisibility(View.INVISIBLE);
            mAlarmOverviewView.setVisibility(View.VISIBLE);
            mTimerOverviewView.setVisibility(View.GONE);
            // The detection-type row appears only on the detection tab, and only when the
            // presenter allows it.
            clDetectionItem.setVisibility(mPresenter.isSupportToShowAiSelectedView() ? View.VISIBLE : View.GONE);
            mExplainTv.setText(mdExplainString);
        } else {
            mMdScheduleSelectedTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary));
            mMdScheduleSelectedView.setVisibility(View.INVISIBLE);
            mTimerScheduleSelectedTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
            mTimerScheduleSelectedView.setVisibility(View.VISIBLE);
            mAlarmOverviewView.setVisibility(View.GONE);
            mTimerOverviewView.setVisibility(View.VISIBLE);
            clDetectionItem.setVisibility(View.GONE);
            mExplainTv.setText(mTimeExplainString);
        }

        // 仅定时计划显示低电量提示
        refreshLowBatteryHint(!isAlarm);

        // Asks the presenter for the battery row of the tab just chosen. It answers through
        // updateSmartBatteryView with the same flag.
        mPresenter.refreshSmartBatteryView(isAlarm);
    }

    /**
     * The active tab is derived from the detection underline's visibility. Changing that view's
     * visibility anywhere else also changes what this reports.
     */
    private boolean isAlarmType() {
        return mMdScheduleSelectedView.getVisibility() == View.VISIBLE;
    }

    /**
     * The hint is shown only on the timer tab, for a battery device or battery camera. With no
     * edited channel it is hidden.
     */
    private void refreshLowBatteryHint(boolean mTimeType) {
        // 电池相机
        Channel ch = GlobalAppManager.getInstance().getEditChannel();
        if (ch != null && (ch.getDevice().isBatteryDevice() || ch.isBatteryCamera()) && mTimeType) {
            BCLog.d(TAG, "refreshLowBatteryHint, low battery tip");
            lowBatteryHint.setVisibility(View.VISIBLE);
        } else {
            lowBatteryHint.setVisibility(View.GONE);
        }
    }

    /**
     * When the page is destroyed, records an analytics state event saying whether the table on the
     * visible tab is empty (2) or has any entry (1). If neither overview is visible, nothing is
     * recorded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            HashMap<String,Object> hashMap = new HashMap<>();
            try{
                if(mAlarmOverviewView.getVisibility() == View.VISIBLE){
                    // ~(1L << 16) selects every detection bit. allMatch returns true for an empty
                    // list, so an empty timetable also counts as empty.
                    boolean noneData = mPresenter.getScheduleData().getTimetableByAlarmInType(~(1L << 16)).stream().allMatch(week->week == 0);
                    hashMap.put(EventListManager.AppEventParameter.current_alarm_plan_status.name(), noneData ? 2 : 1);
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(), EventListManager.AppEventID.set_alarm_plan.name(), "01_03_0007",hashMap);
                } else if (mTimerOverviewView.getVisibility() == View.VISIBLE){
                    boolean noneData = mPresenter.getScheduleData().getTimetableByAlarmInType(1L << 16).stream().allMatch(week->week == 0);
                    hashMap.put(EventListManager.AppEventParameter.current_tinning_plan_status.name(), noneData ? 2 : 1);
                    BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(), EventListManager.AppEventID.set_tinning_plan.name(), "01_03_0008",hashMap);
                }
            }catch (Exception exception){
                BCLog.e(TAG,"EVENT SAVE ERROR!!!!");
            }
        }
    }
}
