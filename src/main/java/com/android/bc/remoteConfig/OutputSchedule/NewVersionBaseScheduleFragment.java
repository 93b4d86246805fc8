/*
 * Shows and edits one device schedule, picked from six kinds (push, email, record, FTP, audio,
 * buzzer) by an int argument. initData builds a presenter around the model for that kind, and
 * every later step goes through that presenter. The presenter fills two weekly overviews: a
 * detection schedule and a timer schedule. The user switches between them with two tab buttons. It
 * also sends back the available alarm-type bits, which become toggle chips. Tapping a day opens an
 * edit sub-fragment, the right bar button saves, and going back asks first when the presenter
 * reports unsaved changes.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.AlarmOverviewView;
import com.android.bc.component.AutoLinefeedLayout;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.ALARM_DEF;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.player.PlaybackFileMotionTypeSelectView;
import com.android.bc.remoteConfig.BaseLoadingFragment;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionScheduleContract;
import com.android.bc.remoteConfig.Model.RemoteBuzzerScheduleModel;
import com.android.bc.remoteConfig.Model.RemoteNewVersionAudioScheduleModel;
import com.android.bc.remoteConfig.Model.RemoteNewVersionFtpScheduleModel;
import com.android.bc.remoteConfig.Model.RemoteNewVersionPushScheduleModel;
import com.android.bc.remoteConfig.Model.RemoteNewVersionRecordScheduleModel;
import com.android.bc.remoteConfig.Presenter.RemoteNewVersionSchedulePresenterImpl;
import com.android.bc.remoteConfig.email.RemoteNewVersionEmailScheduleModel;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of the schedule contract. The presenter calls its update and save
 * callbacks, and this fragment forwards user actions to the presenter.
 */
public class NewVersionBaseScheduleFragment extends BaseLoadingFragment implements RemoteNewVersionScheduleContract.View {
    public static final String TITLE_STRING = "TITLE_STRING";
    public static final String SCHEDULE_TYPE = "SCHEDULE_TYPE";
    /**
     * A compile-time switch that gates the debug logging in the alarm-type and timing callbacks.
     */
    public static final boolean LOG_D = true;

    /**
     * Values stored under SCHEDULE_TYPE. initData turns one into a model and presenter, and
     * onHourZoneClick passes the same value on to the edit fragment.
     */
    public static final int PUSH_SCHEDULE = 0;
    public static final int EMAIL_SCHEDULE = 1;
    public static final int RECORD_SCHEDULE = 2;
    public static final int FTP_SCHEDULE = 3;
    public static final int AUDIO_SCHEDULE = 4;
    public static final int BUZZER_SCHEDULE = 5;

    private static final String TAG = "NewVersionBaseScheduleFragment";

    private RemoteNewVersionScheduleContract.Presenter mPresenter;
    private AlarmOverviewView mAlarmOverviewView;
    private View mAlarmSelectLayout;
    private AutoLinefeedLayout mAlarmSelectContainer;
    /**
     * Mirrors the chip children of mAlarmSelectContainer. updateMotionSelectTypeView rebuilds it
     * on each call, and checkSelectViewUsable counts selected chips through it.
     */
    private ArrayList<PlaybackFileMotionTypeSelectView> mPlaybackFileMotionTypeSelectViewList;

    private View mChooseMdOrTimerLayout;
    private View mMdSelectButton;
    private View mTimerSelectButton;
    private TextView mMdScheduleSelectedTv;
    private TextView mTimerScheduleSelectedTv;
    /**
     * The visibility of mMdScheduleSelectedView is the only record of which tab is active;
     * isAlarmType reads it back.
     */
    private View mMdScheduleSelectedView;
    private View mTimerScheduleSelectedView;
    private AlarmOverviewView mTimerOverviewView;
    private TextView mExplainTv;
    /**
     * Both explain strings are filled in initData and shown by chooseAlarmOrTimerType when the
     * matching tab is picked.
     */
    private String mdExplainString = "";
    private String mTimeExplainString = "";
    private TextView mDetectTypeTitleView;

    /**
     * Packs the title and schedule type into the arguments bundle; initData and onHourZoneClick
     * read them back by the same keys.
     */
    public static NewVersionBaseScheduleFragment newInstance(String title, int type) {
        NewVersionBaseScheduleFragment pushScheduleFragment = new NewVersionBaseScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_STRING, title);
        bundle.putInt(SCHEDULE_TYPE, type);
        pushScheduleFragment.setArguments(bundle);
        return pushScheduleFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.remote_new_version_base_schedule_fragment_layout;
    }

    @Override
    public void initView(View root) {
        mAlarmOverviewView = (AlarmOverviewView) root.findViewById(R.id.new_version_schedule_alarm_overview_view);
        mAlarmSelectLayout = root.findViewById(R.id.new_version_schedule_alarm_type_select_view);
        mAlarmSelectContainer = (AutoLinefeedLayout) root.findViewById(R.id.new_version_schedule_alarm_type_select_item_container);
        mChooseMdOrTimerLayout = root.findViewById(R.id.choose_md_timer_layout);
        mDetectTypeTitleView = (TextView) root.findViewById(R.id.detect_type_title);
        mTimerOverviewView = (AlarmOverviewView) root.findViewById(R.id.new_version_schedule_timer_overview_view);
        mMdScheduleSelectedTv = (TextView) root.findViewById(R.id.md_table_selected_tv);
        mTimerScheduleSelectedTv = (TextView) root.findViewById(R.id.timer_table_selected_tv);

        mMdScheduleSelectedView = root.findViewById(R.id.md_table_selected_view);
        mTimerScheduleSelectedView = root.findViewById(R.id.timer_table_selected_view);

        mTimerSelectButton = root.findViewById(R.id.timer_table_selected_button);
        mMdSelectButton = root.findViewById(R.id.md_selected_layout);
        mExplainTv = (TextView) root.findViewById(R.id.explain_tv);

        // Both overviews are set up alike: the new-version tips are shown and the top tips are
        // hidden.
        mAlarmOverviewView.setNewVersionTipsLayoutVisible(true);
        mAlarmOverviewView.setTopTipsLayoutVisible(false);
        mTimerOverviewView.setNewVersionTipsLayoutVisible(true);
        mTimerOverviewView.setTopTipsLayoutVisible(false);

        // The list must exist before the presenter's first updateMotionSelectTypeView callback
        // clears and refills it.
        mPlaybackFileMotionTypeSelectViewList = new ArrayList<>();
        mLoadDataView.setVisibility(View.GONE);
        mNavigationBar.setDividerVisible(false);
        mNavigationBar.showEditPageBarMode();
        // The loading state started here is ended in onFragmentVisible.
        startLoading();
    }

    @Override
    public void initListener() {
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setRightTextViewListener(v -> saveData());
        // Only the day matters to onHourZoneClick, so hour and zone are passed as zeros from both
        // overviews.
        mAlarmOverviewView.setOnDayClickListener(day -> {
            onHourZoneClick(day, 0, 0, 0);
        });
        mTimerOverviewView.setOnDayClickListener(day -> {
            onHourZoneClick(day, 0, 0, 0);
        });
        mMdSelectButton.setOnClickListener(v -> {
            chooseAlarmOrTimerType(true);
        });
        mTimerSelectButton.setOnClickListener(v -> {
            chooseAlarmOrTimerType(false);
        });
        // The retry action re-requests data through the presenter.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // With no bundle, mPresenter is not assigned and both explain strings keep their initial
        // values.
        if (bundle == null) {
            return;
        }

        mNavigationBar.setTitle(bundle.getString(TITLE_STRING));
        int type = bundle.getInt(SCHEDULE_TYPE);
        switch (type) {
            case PUSH_SCHEDULE:
                mPresenter = new RemoteNewVersionSchedulePresenterImpl(this, new RemoteNewVersionPushScheduleModel());
                // The detection-tab text depends on isSupportAi, queried right after the presenter
                // is built. The timer-tab text here is the same as the non-AI detection text.
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(R.string.push_schedule_page_describe) : Utility.getResString(R.string.common_schedule_page_select_time_tip_push);
                mTimeExplainString = Utility.getResString(R.string.common_schedule_page_select_time_tip_push);
                break;
            case EMAIL_SCHEDULE:
                mPresenter = new RemoteNewVersionSchedulePresenterImpl(this, new RemoteNewVersionEmailScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(R.string.email_schedule_page_detection_tab_describe) : Utility.getResString(R.string.common_schedule_page_select_time_tip_email);
                mTimeExplainString = Utility.getResString(R.string.email_schedule_page_regular_tab_describe);
                break;
            case RECORD_SCHEDULE:
                mPresenter = new RemoteNewVersionSchedulePresenterImpl(this, new RemoteNewVersionRecordScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(R.string.record_schedule_page_detection_tab_describe) : Utility.getResString(R.string.common_schedule_page_select_time_tip_record);
                mTimeExplainString = Utility.getResString(R.string.record_schedule_page_regular_record_tab_describe);
                break;
            case FTP_SCHEDULE:
                mPresenter = new RemoteNewVersionSchedulePresenterImpl(this, new RemoteNewVersionFtpScheduleModel());
                // FTP uses one description for both tabs, whatever AI support is reported.
                mdExplainString = Utility.getResString(R.string.schedule_description_ftp);
                mTimeExplainString = Utility.getResString(R.string.schedule_description_ftp);
                break;
            // Audio and buzzer never set mTimeExplainString, so the timer tab keeps its initial
            // text for these kinds.
            case AUDIO_SCHEDULE:
                mPresenter = new RemoteNewVersionSchedulePresenterImpl(this, new RemoteNewVersionAudioScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(R.string.siren_schedule_page_describe) : Utility.getResString(R.string.common_schedule_page_select_time_tip_sound);
                break;
            case BUZZER_SCHEDULE:
                mPresenter = new RemoteNewVersionSchedulePresenterImpl(this, new RemoteBuzzerScheduleModel());
                mdExplainString = mPresenter.isSupportAi() ? Utility.getResString(R.string.siren_schedule_page_describe) : Utility.getResString(R.string.common_schedule_page_select_time_tip_sound);
                break;
            // An unknown type only reports an error, and mPresenter stays unassigned.
            default:
                Utility.showErrorTag();
                break;
        }
        // Starts on the detection tab, which also sets the indicator visibility that isAlarmType
        // depends on.
        chooseAlarmOrTimerType(true);
    }

    private void saveData() {
        // The progress indicator stays on until saveDataSuccess or saveDataFailed stops it.
        mNavigationBar.showProgress();
        mPresenter.saveData();
    }

    private void onHourZoneClick(int day, int hour, int startZone, int endZone) {
        if (getArguments() == null) {
            return;
        }
        // The edit fragment gets the tapped day, the presenter's current alarm-type selection, the
        // schedule kind and the active tab. It therefore edits whichever of the two schedules is
        // showing.
        goToSubFragment(NewVersionBaseEditScheduleFragment.newInstance(day, mPresenter.getSelectMotionInfo(), getArguments().getInt(SCHEDULE_TYPE), isAlarmType()));
    }

    @Override
    public void removeAllCallback() {
        mPresenter.removeAllCallback();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Data is requested every time the fragment becomes visible. The loading indicator is
        // stopped right after the request is sent, not when the data arrives.
        mPresenter.getData();
        stopLoading();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Once the fragment has been hidden, later visits no longer count as the first.
        mPresenter.setIsFirstTimeComing(false);
    }

    @Override
    public boolean onBackPressed() {
        if (mPresenter.checkDataHaveChanged()) {
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.common_view_schedule)
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, (dialog, which) -> saveData())
                    .setNegativeButton(R.string.common_dialog_no_button, (dialog, which) -> {
                        mPresenter.restoreData();
                        backToLastFragment();
                    }).show();
        } else {
            backToLastFragment();
        }
        return super.onBackPressed();
    }

    @Override
    public void updateScheduleView(List<Integer> motionTableSteps, List<Integer> timerAlarmSteps) {
        // The presenter supplies step lists as Integer; the overview views take longs, so each
        // list is converted first.
        mAlarmOverviewView.setData(BaseScheduleFragment.toLongList(motionTableSteps));
        mTimerOverviewView.setData(BaseScheduleFragment.toLongList(timerAlarmSteps));
    }

    @Override
    public void updateMotionSelectTypeView(int allAlarmType, int selectMotionType) {
        // Each call rebuilds all chips from scratch, so repeated callbacks never duplicate them.
        mAlarmSelectContainer.removeAllViews();
        mPlaybackFileMotionTypeSelectViewList.clear();
        if (mPresenter.isSupportAi()) {
            // Show the alarm type selection only when there are at least 2 alarm types
            if (isAlarmType()) {
                // The timing alarm type is not shown in the list.
                int alarmTypesCount = 0;
                // Counts set bits across all 32 bits of allAlarmType, skipping the timing bit. For
                // example, motion plus people plus timing counts 2 and shows the chips; motion
                // plus timing counts 1 and hides them.
                for (int i = 0; i < 32; i++) {
                    // At i = 31 the shift gives the sign bit, which the & test still checks
                    // correctly.
                    int type = 1 << i;
                    if (type != ALARM_DEF.BC_ALARM_IN_TIMING) {
                        if ((allAlarmType & type) != 0) {
                            alarmTypesCount++;
                        }
                    }
                }
                if (LOG_D) {
                    Log.d(TAG, "alarmTypesCount: " + alarmTypesCount);
                }
                mAlarmSelectLayout.setVisibility(alarmTypesCount >= 2 ? View.VISIBLE : View.GONE);
            } else {
                mAlarmSelectLayout.setVisibility(View.GONE);
            }
        } else {
            mAlarmSelectLayout.setVisibility(View.GONE);
        }
        // Each alarm type present in allAlarmType adds one chip, checked when the same bit is set
        // in selectMotionType. A chip's callback returns false to refuse the toggle. Otherwise it
        // sets or clears that chip's bit in the presenter's current selection and has the
        // presenter convert its data again.
        if ((allAlarmType & ALARM_DEF.BC_ALARM_IN_MD) != 0) {
            boolean selected = ((selectMotionType & ALARM_DEF.BC_ALARM_IN_MD) != 0);
            mPlaybackFileMotionTypeSelectViewList.add(new PlaybackFileMotionTypeSelectView(getContext(), Utility.getResString(R.string.common_ai_any_motion_option), selected, false, isChecked -> {
                boolean usable = checkSelectViewUsable(isChecked);
                if (usable) {
                    SelectedTypeModel selectedTypeModel = mPresenter.getSelectMotionInfo();
                    // Example: with motion plus people selected, unchecking motion leaves only the
                    // people bit; checking it again ORs the bit back in.
                    int typeValue = (int) (isChecked ? selectedTypeModel.getValue() | ALARM_DEF.BC_ALARM_IN_MD : selectedTypeModel.getValue() & (~ALARM_DEF.BC_ALARM_IN_MD));
                    mPresenter.selectMotionType(typeValue);
                    mPresenter.convertData();
                }
                return usable;
            }));
        }
        if ((allAlarmType & ALARM_DEF.BC_ALARM_IN_PIR) != 0) {
            boolean selected = ((selectMotionType & ALARM_DEF.BC_ALARM_IN_PIR) != 0);
            mPlaybackFileMotionTypeSelectViewList.add(new PlaybackFileMotionTypeSelectView(getContext(), "PIR", selected, false, isChecked -> {
                boolean usable = checkSelectViewUsable(isChecked);
                if (usable) {
                    SelectedTypeModel selectedTypeModel = mPresenter.getSelectMotionInfo();
                    int typeValue = (int) (isChecked ? selectedTypeModel.getValue() | ALARM_DEF.BC_ALARM_IN_PIR : selectedTypeModel.getValue() & (~ALARM_DEF.BC_ALARM_IN_PIR));
                    mPresenter.selectMotionType(typeValue);
                    mPresenter.convertData();
                }
                return usable;
            }));
        }
        if ((allAlarmType & ALARM_DEF.BC_ALARM_IN_PEOPLE) != 0) {
            boolean selected = ((selectMotionType & ALARM_DEF.BC_ALARM_IN_PEOPLE) != 0);
            mPlaybackFileMotionTypeSelectViewList.add(new PlaybackFileMotionTypeSelectView(getContext(), Utility.getResString(R.string.common_ai_human_option), selected, false, isChecked -> {
                boolean usable = checkSelectViewUsable(isChecked);
                if (usable) {
                    SelectedTypeModel selectedTypeModel = mPresenter.getSelectMotionInfo();
                    int typeValue = (int) (isChecked ? selectedTypeModel.getValue() | ALARM_DEF.BC_ALARM_IN_PEOPLE : selectedTypeModel.getValue() & (~ALARM_DEF.BC_ALARM_IN_PEOPLE));
                    mPresenter.selectMotionType(typeValue);
                    mPresenter.convertData();
                }
                return usable;
            }));
        }
        if ((allAlarmType & ALARM_DEF.BC_ALARM_IN_VEHICLE) != 0) {
            boolean selected = ((selectMotionType & ALARM_DEF.BC_ALARM_IN_VEHICLE) != 0);
            mPlaybackFileMotionTypeSelectViewList.add(new PlaybackFileMotionTypeSelectView(getContext(), Utility.getResString(R.string.common_ai_vehicle_option), selected, false, isChecked -> {
                boolean usable = checkSelectViewUsable(isChecked);
                if (usable) {
                    SelectedTypeModel selectedTypeModel = mPresenter.getSelectMotionInfo();
                    int typeValue = (int) (isChecked ? selectedTypeModel.getValue() | ALARM_DEF.BC_ALARM_IN_VEHICLE : selectedTypeModel.getValue() & (~ALARM_DEF.BC_ALARM_IN_VEHICLE));
                    mPresenter.selectMotionType(typeValue);
                    mPresenter.convertData();
                }
                return usable;
            }));
        }
        // The pet chip appears only when the presenter allows the dog/cat type. It is also the
        // only chip built with true as its fourth argument.
        if (mPresenter.canUseAiDogCat()) {
            if ((allAlarmType & ALARM_DEF.BC_ALARM_IN_DOG_CAT) != 0) {
                boolean selected = ((selectMotionType & ALARM_DEF.BC_ALARM_IN_DOG_CAT) != 0);
                mPlaybackFileMotionTypeSelectViewList.add(new PlaybackFileMotionTypeSelectView(getContext(), Utility.getResString(R.string.common_ai_pet_option), selected, true, isChecked -> {
                    boolean usable = checkSelectViewUsable(isChecked);
                    if (usable) {
                        SelectedTypeModel selectedTypeModel = mPresenter.getSelectMotionInfo();
                        int typeValue = (int) (isChecked ? selectedTypeModel.getValue() | ALARM_DEF.BC_ALARM_IN_DOG_CAT : selectedTypeModel.getValue() & (~ALARM_DEF.BC_ALARM_IN_DOG_CAT));
                        mPresenter.selectMotionType(typeValue);
                        mPresenter.convertData();
                    }
                    return usable;
                }));
            }
        }
        if ((allAlarmType & ALARM_DEF.BC_ALARM_IN_AI_OTHER) != 0) {
            boolean selected = ((selectMotionType & ALARM_DEF.BC_ALARM_IN_AI_OTHER) != 0);
            mPlaybackFileMotionTypeSelectViewList.add(new PlaybackFileMotionTypeSelectView(getContext(), Utility.getResString(R.string.common_other), selected, false, isChecked -> {
                boolean usable = checkSelectViewUsable(isChecked);
                if (usable) {
                    SelectedTypeModel selectedTypeModel = mPresenter.getSelectMotionInfo();
                    int typeValue = (int) (isChecked ? selectedTypeModel.getValue() | ALARM_DEF.BC_ALARM_IN_AI_OTHER : selectedTypeModel.getValue() & (~ALARM_DEF.BC_ALARM_IN_AI_OTHER));
                    mPresenter.selectMotionType(typeValue);
                    mPresenter.convertData();
                }
                return usable;
            }));
        }
        // Chips are added in a fixed order: motion, PIR, people, vehicle, pet, other.
        for (PlaybackFileMotionTypeSelectView playbackFileMotionTypeSelectView : mPlaybackFileMotionTypeSelectViewList) {
            mAlarmSelectContainer.addView(playbackFileMotionTypeSelectView);
        }
        // Timing never counts as a detection choice, and the pet bit is ignored when the pet chip
        // can't be shown. If nothing remains, every chip is marked selected and the presenter's
        // selection becomes the full allAlarmType. For example, a selection of timing alone gives
        // 0 and so selects everything.
        int typeWithoutTiming = selectMotionType & (~ALARM_DEF.BC_ALARM_IN_TIMING);
        int realTypeWithoutTiming = mPresenter.canUseAiDogCat() ? typeWithoutTiming : typeWithoutTiming & (~ALARM_DEF.BC_ALARM_IN_DOG_CAT);
        if (realTypeWithoutTiming == 0) {
            for (PlaybackFileMotionTypeSelectView playbackFileMotionTypeSelectView : mPlaybackFileMotionTypeSelectViewList) {
                playbackFileMotionTypeSelectView.setSelected(true);
            }
            mPresenter.selectMotionType(allAlarmType);
            mPresenter.convertData();
        }
    }

    @Override
    public void updateSupportTimingView(boolean supportTiming) {
        if (LOG_D) {
            Log.d(TAG, "supportTimingAlarm: " + supportTiming);
        }
        // The two-tab row appears only when the presenter reports timer support. Otherwise the
        // page stays on the detection tab set by initData.
        if (supportTiming) {
            mChooseMdOrTimerLayout.setVisibility(View.VISIBLE);
        } else {
            mChooseMdOrTimerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveDataSuccess() {
        // Save results may arrive off the main thread, so view changes are posted to the UI
        // thread.
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            backToLastFragment();
        });
    }

    @Override
    public void saveDataFailed() {
        runOnUiThread(() -> {
            mNavigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    // A type may only be unchecked while more than one type is selected
    private boolean checkSelectViewUsable(boolean isSelected) {
        // Checking a chip is always allowed. For an uncheck, the loop counts chips whose
        // isSelected is currently true and stops at the second one. An empty list also allows it.
        // Example: two selected chips allow the uncheck; one shows the toast and returns false.
        boolean usable = true;
        if (!isSelected) {
            int count = 0;
            usable = mPlaybackFileMotionTypeSelectViewList.isEmpty();
            for (PlaybackFileMotionTypeSelectView playbackFileMotionTypeSelectView : mPlaybackFileMotionTypeSelectViewList) {
                boolean selected = playbackFileMotionTypeSelectView.isSelected();
                if (selected) {
                    count++;
                }
                if (1 < count) {
                    usable = true;
                    break;
                }
            }
        }
        if (!usable) {
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_schedule_page_detection_tab_at_least_one_type));
        }
        return usable;
    }

    private void chooseAlarmOrTimerType(boolean isAlarmType) {
        // On the detection tab the chip area's visibility comes from
        // isSupportToShowAiSelectedView, while updateMotionSelectTypeView sets it from its own bit
        // count. Whichever runs last decides.
        if (isAlarmType) {
            mMdScheduleSelectedTv.setTextColor(Utility.getResColor(R.color.common_blue_text));
            mMdScheduleSelectedView.setVisibility(View.VISIBLE);
            mTimerScheduleSelectedTv.setTextColor(Utility.getResColor(R.color.text_hint2));
            mTimerScheduleSelectedView.setVisibility(View.GONE);
            mAlarmOverviewView.setVisibility(View.VISIBLE);
            mTimerOverviewView.setVisibility(View.GONE);
            mAlarmSelectLayout.setVisibility(mPresenter.isSupportToShowAiSelectedView() ? View.VISIBLE : View.GONE);
            mExplainTv.setText(mdExplainString);
        } else {
            mMdScheduleSelectedTv.setTextColor(Utility.getResColor(R.color.text_hint2));
            mMdScheduleSelectedView.setVisibility(View.GONE);
            mTimerScheduleSelectedTv.setTextColor(Utility.getResColor(R.color.common_blue_text));
            mTimerScheduleSelectedView.setVisibility(View.VISIBLE);
            mAlarmOverviewView.setVisibility(View.GONE);
            mTimerOverviewView.setVisibility(View.VISIBLE);
            mAlarmSelectLayout.setVisibility(View.GONE);
            mExplainTv.setText(mTimeExplainString);
        }
    }

    /**
     * Valid only while chooseAlarmOrTimerType is the sole code that changes this indicator's
     * visibility.
     */
    private boolean isAlarmType() {
        return mMdScheduleSelectedView.getVisibility() == View.VISIBLE;
    }
}
