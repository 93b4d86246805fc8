/*
 * Edits one weekday's hourly schedule for one alarm-in type. initView builds the views and a
 * seven-day copy-to grid, and initData loads the day's hour values from an
 * EditSchedulePresenterImpl into the ScheduleDayLineEdit. Selecting hours shows a bubble whose
 * arrow follows the selection, a formatted time range, and two buttons whose state shows whether
 * the selected hours are all on or all off. The enable and disable panels change only the day
 * line, and onBackPressed writes its values and the copy-to days back through the presenter.
 */
package com.android.bc.remoteConfig.schedule.v2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.component.ScheduleDayLineEdit;
import com.android.bc.component.ScheduleLineMaskTipsView;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.schedule.v1.base.CopyToAdapter;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditScheduleFragment extends BaseLoadingFragment implements EditScheduleContract.View {
    private static final String DAY_INDEX_KEY = "DAY_INDEX_KEY";
    private static final String ALARM_TASK_KEY = "ALARM_TASK_KEY";
    private static final String ALARM_IN_TYPE = "ALARM_IN_TYPE";
    private static final String SCHEDULE_TYPE = "SCHEDULE_TYPE";
    /**
     * Day being edited, 0 for Sunday through 6 for Saturday, matching getTitleText and the copy-to
     * list order; read in initView and handed to the adapter and the presenter.
     */
    protected int mEditDayIndex;

    /**
     * Passed to enableSelectedHours by the enable panel; stays 0 until initData reads it from the
     * arguments.
     */
    private long mAlarmInType;
    private CopyToAdapter mCopyToAdapter;
    private TextView mSelTimeTv;
    private View mEnableBtn;
    private View mNotTriggerBtn;
    private ScheduleDayLineEdit mScheduleDayLineEdit;
    private View mEnableLl;
    private View mNotTriggerLl;
    private BubbleLayout2 mBubble;
    private EditScheduleContract.Presenter mPresenter;
    private View mDescriptionLayout;
    private View mSelectTypeView;
    private TextView mTitleTip;
    private int mScheduleType;
    protected ScheduleLineMaskTipsView scheduleLineMaskTipsView;

    /**
     * All four values go into the argument Bundle so the fragment can read them back after
     * re-creation; the task must be Serializable for putSerializable.
     */
    public static EditScheduleFragment newInstance(IAlarmOutTask task, int dayIndex, long alarmInType, int scheduleType) {
        EditScheduleFragment fragment = new EditScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ALARM_TASK_KEY, task);
        bundle.putInt(DAY_INDEX_KEY, dayIndex);
        bundle.putLong(ALARM_IN_TYPE, alarmInType);
        bundle.putInt(SCHEDULE_TYPE, scheduleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitleText() {
        int resId = 0;
        switch (mEditDayIndex) {
            case 0:
                resId = R.string.common_week_sunday;
                break;
            case 1:
                resId = R.string.common_week_monday;
                break;
            case 2:
                resId = R.string.common_week_tuesday;
                break;
            case 3:
                resId = R.string.common_week_wednesday;
                break;
            case 4:
                resId = R.string.common_week_thursday;
                break;
            case 5:
                resId = R.string.common_week_friday;
                break;
            case 6:
                resId = R.string.common_week_saturday;
                break;
            default:
                break;
        }
        return Utility.getResString(resId);
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.remote_base_schedule_edit_layout_v2;
    }

    @Override
    public void initView(View rootView) {
        mLoadDataView.setVisibility(View.GONE);
        mScheduleDayLineEdit = (ScheduleDayLineEdit) rootView.findViewById(com.android.bc.R.id.day_line);

        mSelTimeTv = (TextView) rootView.findViewById(com.android.bc.R.id.sel_time_tv);
        mEnableBtn = rootView.findViewById(com.android.bc.R.id.trigger_md_btn);
        mNotTriggerBtn = rootView.findViewById(com.android.bc.R.id.trigger_disable_btn);
        mDescriptionLayout = rootView.findViewById(com.android.bc.R.id.description_view);
        mSelectTypeView = rootView.findViewById(com.android.bc.R.id.enable_disable_ll);
        mEnableLl = rootView.findViewById(com.android.bc.R.id.md_ll);
        mNotTriggerLl = rootView.findViewById(com.android.bc.R.id.disable_ll);

        mTitleTip = (TextView) rootView.findViewById(com.android.bc.R.id.time_sel_tip);

        mBubble = (BubbleLayout2) rootView.findViewById(com.android.bc.R.id.bubble);
        // The bubble and the type panel stay hidden until the first hour selection in initListener
        // reveals them.
        mBubble.setVisibility(View.GONE);
        mSelectTypeView.setVisibility(View.GONE);

        // The arrow offset needs both views measured, so this waits for a layout pass in which
        // both heights are non-zero, places the arrow once and then removes itself.
        mBubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mScheduleDayLineEdit.getMeasuredHeight() > 0 && mBubble.getMeasuredHeight() > 0) {
                    setBubbleArrowHeight(mScheduleDayLineEdit.getSelCenter());
                    mBubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        RecyclerView repeatList = (RecyclerView) rootView.findViewById(com.android.bc.R.id.repeat_list);

        // Names are added in day-index order, so a grid position equals a day index.
        List<String> copyToList = new ArrayList<>();
        copyToList.add(Utility.getResString(R.string.common_week_sunday));
        copyToList.add(Utility.getResString(R.string.common_week_monday));
        copyToList.add(Utility.getResString(R.string.common_week_tuesday));
        copyToList.add(Utility.getResString(R.string.common_week_wednesday));
        copyToList.add(Utility.getResString(R.string.common_week_thursday));
        copyToList.add(Utility.getResString(R.string.common_week_friday));
        copyToList.add(Utility.getResString(R.string.common_week_saturday));
        // The day index is read here, before the adapter is built; initData later passes the same
        // value to the presenter, so it relies on this having run.
        if (getArguments() != null) {
            mEditDayIndex = getArguments().getInt(DAY_INDEX_KEY);
        }
        mCopyToAdapter = new CopyToAdapter(getContext(), copyToList, mEditDayIndex);
        // Four columns put the seven days in a row of four and a row of three.
        repeatList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        repeatList.setAdapter(mCopyToAdapter);
        // The hint shows only while the shared-preference flag is false. It is posted 500 ms later
        // so the day line is laid out before its hour height and location are read, and it is
        // skipped if no activity is attached by then. The flag is set only after a show, so a
        // skipped hint is tried again on a later visit.
        if (!(boolean)Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", false)) {
            rootView.postDelayed(() -> {
                if (getActivity() != null) {
                    scheduleLineMaskTipsView = new ScheduleLineMaskTipsView(getActivity(), mScheduleDayLineEdit.getOneHourHeight());
                    int[] locations = mScheduleDayLineEdit.getLineLocation();
                    scheduleLineMaskTipsView.show(getActivity(), locations);
                    Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", true);
                }
            }, 500);
        }
    }

    @Override public void initListener() {
        // Each selection change refreshes the range text, the buttons and the arrow; the first one
        // also swaps the description for the bubble and the type panel, which then stay visible.
        mScheduleDayLineEdit.setOnSelHourChangeListener((selHourList, centerLocation) -> {
            updateSelHourRange(selHourList);
            updateTriggerBtns(selHourList);
            setBubbleArrowHeight(centerLocation);
            if (mBubble.getVisibility() != View.VISIBLE) {
                mBubble.setVisibility(View.VISIBLE);
                mSelectTypeView.setVisibility(View.VISIBLE);
                mDescriptionLayout.setVisibility(View.GONE);
            }
        });

        // The panels change only the day line's values and then refresh the buttons from them;
        // nothing reaches the task until onBackPressed.
        mEnableLl.setOnClickListener(view -> {
            mScheduleDayLineEdit.enableSelectedHours(mAlarmInType);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mNotTriggerLl.setOnClickListener(view -> {
            mScheduleDayLineEdit.disableSelectedHours();
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mCopyToAdapter.setOnCopyToChangeListener(newCheckedCopyToList -> {

        });

        // The back arrow goes through onBackPressed, so leaving this way also writes the edits
        // back.
        mNavigationBar.setLeftClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments no presenter is created and the day line is not loaded.
        if (getArguments() == null) {
            return;
        }
        IAlarmOutTask task = (IAlarmOutTask) getArguments().getSerializable(ALARM_TASK_KEY);
        mAlarmInType = getArguments().getLong(ALARM_IN_TYPE);
        mScheduleType = getArguments().getInt(SCHEDULE_TYPE);
        mPresenter = new EditSchedulePresenterImpl(this, task, mEditDayIndex, mAlarmInType);
        mScheduleDayLineEdit.setHoursOfDayEnableList(mPresenter.getHourEnableList());
        setTitleTip();
        // Starting with an empty selection leaves the range text empty and both buttons
        // unselected.
        mScheduleDayLineEdit.setSelList(new ArrayList<>());
        updateSelHourRange(mScheduleDayLineEdit.getSelList());
        updateTriggerBtns(mScheduleDayLineEdit.getSelList());
    }

    private void setTitleTip() {
        // The presenter's default tip is set first, and the schedule types listed below replace
        // it; any other type keeps the default. Type 2 picks between two tips according to the
        // alarm-in type.
        mTitleTip.setText(mPresenter.getTitleTip());
        switch (mScheduleType) {
            case 2:
                // 65536 is the regular (timed) record alarm-in type
                if (mAlarmInType == 65536L) {
                    mTitleTip.setText(R.string.record_schedule_page_regular_record_edit_tip);
                } else {
                    mTitleTip.setText(R.string.common_schedule_time_page_record_tip);
                }
                break;
            case 0:
                mTitleTip.setText(R.string.common_schedule_time_page_push_tip);
                break;
            case 3:
                mTitleTip.setText("FTP");
                break;
            case 1:
                mTitleTip.setText(R.string.common_schedule_time_page_email_tip);
                break;
            case 6:
            case 7:
                mTitleTip.setText(R.string.common_schedule_time_page_iot_action_tip);
                break;
            case 9:
                mTitleTip.setText(R.string.device_settings_camera_photo_schedule_des2);
                break;
            case 4:
                mTitleTip.setText(R.string.common_schedule_time_page_sound_tip);
                break;
            case 11:
                mTitleTip.setText(R.string.live_page_toolbar_ptz_cruise);
                break;
        }
    }

    private void setBubbleArrowHeight(int centerLocation) {
        // Converts the selection centre, measured from the day line's top, into an offset inside
        // the bubble: a day line top of 100, a centre of 240, a bubble top of 80 and a padding of
        // 10 give 100 + 240 - 80 + 10 = 270.
        mBubble.setTriangleOffset(mScheduleDayLineEdit.getTop()
                + centerLocation
                - mBubble.getTop()
                + mBubble.getPaddingTop());
    }

    private void updateSelHourRange(List<Integer> selList) {
        if (selList.size() == 0) {
            mSelTimeTv.setText("");
            return;
        }
        // The first and last entries are taken as the start and end hours, and the end is shown
        // one hour later because the last selected hour runs to its end: [9, 10, 11] formats as
        // 9:00 to 12:00 in the locale's short time style. The calendar date only carries the hour.
        // For an end of 23, hour 24 rolls over to midnight of the next day, because Calendar is
        // lenient by default.
        int start = selList.get(0);
        int end = selList.get(selList.size() - 1);
        DateFormat sdf = DateFormat.getTimeInstance(DateFormat.SHORT);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.set(2020, 4, 30, start, 0);
        endCalendar.set(2020, 4, 30, end + 1, 0);
        // A start below 0, an end past 23 or an end before the start returns before any text is
        // set.
        if (start < 0 || end >= 24 || end < start) {
            return;
        }

        String displayText = sdf.format(startCalendar.getTime()) + "- " + sdf.format(endCalendar.getTime());
        mSelTimeTv.setText(displayText);
    }

    private void updateTriggerBtns(List<Integer> selList) {
        List<Long> hourList = mScheduleDayLineEdit.getHoursOfDayEnableList();
        if (hourList == null) {
            return;
        }

        boolean showCorrectTypeTag = false;
        long selType = 0;
        // A button is selected only when every in-range selected hour holds the same value as the
        // first selected hour; an empty selection or mixed values clear both buttons. For example,
        // values 0, 0 select the not-trigger button, while 4, 0 select neither.
        if (hourList.size() != 0 && selList != null && selList.size() != 0) {
            showCorrectTypeTag = true;
            selType = hourList.get(selList.get(0));
            for (Integer index : selList) {
                if (index < 0 || index >= hourList.size()) {
                    continue;
                }
                if (hourList.get(index) != selType) {
                    showCorrectTypeTag = false;
                    break;
                }
            }
        }
        if (showCorrectTypeTag) {
            enableTheTypeAndDisableOthers(selType);
        } else {
            disableAllSelectBtns();
        }
    }

    /**
     * Zero means the hours are off, so it selects the not-trigger button, and any other value
     * selects the enable button; clearing both first keeps at most one selected.
     */
    private void enableTheTypeAndDisableOthers(long param) {
        disableAllSelectBtns();
        if (0 == param) {
            mNotTriggerBtn.setSelected(true);
        } else {
            mEnableBtn.setSelected(true);
        }
    }

    @Override public void removeAllCallback() {

    }

    @Override
    public boolean onBackPressed() {
        // When the list holds 24 values, the model sets or clears the alarm-in type in each of the
        // day's timetable slots and copies the day to every other checked day. The hint overlay is
        // then removed, and returning true marks the back press as handled.
        mPresenter.convertData(mScheduleDayLineEdit.getHoursOfDayEnableList(), mCopyToAdapter.getCopytoDayList());
        if (scheduleLineMaskTipsView != null) {
            scheduleLineMaskTipsView.removeView();
        }
        backToLastFragment();
        return true;

    }

    private void disableAllSelectBtns() {
        mEnableBtn.setSelected(false);
        mNotTriggerBtn.setSelected(false);
    }
}
