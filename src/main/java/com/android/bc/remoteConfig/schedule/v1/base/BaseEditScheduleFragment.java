package com.android.bc.remoteConfig.schedule.v1.base;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.IAlarmOutTask;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.component.ScheduleDayLineEdit;
import com.android.bc.component.ScheduleLineMaskTipsView;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Base fragment for timing plan editing of all alarm types
 */

public abstract class BaseEditScheduleFragment extends BaseRemoteLoadFragment {

    /**
     * This is the day being edited, 0 for Sunday through 6 for Saturday. It also selects the day's
     * block of 24 entries in the timetable.
     */
    protected int mEditDayIndex;
    private ScheduleDayLineEdit mScheduleDayLineEdit;

    private TextView mSelectTip;

    private TextView mTitleTip;

    protected BaseScheduleFragment.OnAbilityProvider mOnAbilityProvider;

    private TextView mSelTimeTv;                //Time range selected
    private View mCardView;
    private TextView mMDTv;                     //Motion detection text
    private TextView mDisableTv;                //disabled text

    //Selected status button
    private LinearLayout mMdLl;
    private LinearLayout mRfLl;
    private LinearLayout mPirLl;
    private LinearLayout mTimingLl;
    private LinearLayout mNotTriggerLl;

    private View mMdBtn;
    private View mRfBtn;
    private View mPirBtn;
    private View mTimingBtn;
    private View mNotTriggerBtn;
    private View mDescriptionLayout;
    private View mSelectTypeView;

    private BubbleLayout2 mBubble;
    private RecyclerView mCopyToList;
    private CopyToAdapter mCopyToAdapter;


    private TextView mFirstAlarmTypeTv;
    private TextView mSecondAlarmTypeTv;
    private TextView mThirdTypeTv;

    private View mFirstAlarmTypeView;
    private View mSecondAlarmTypeView;

    private View mSecondAlarmTypeLayout;


    protected ScheduleLineMaskTipsView scheduleLineMaskTipsView;

    /**
     * Pads to two digits; for example, 5 becomes "05".
     */
    public DecimalFormat df = new DecimalFormat("00");

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.base_edit_schedule_layout;
    }

    protected int getCurrentDayIndex() {
        return mEditDayIndex;
    }

    protected abstract IAlarmOutTask getCurrentTask();

    protected abstract boolean getIsSupportTiming();

    /**
     * Get selected time
     * @return Selected time
     */
    protected abstract List<Integer> getSelectHourList();

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    /**
     * Get tip title
     *
     * @return Tip title
     */
    protected abstract @StringRes
    int getTitleTip();

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void findContainerChildViews() {
        View rootView = getView();
        mScheduleDayLineEdit = rootView.findViewById(R.id.day_line);
        mCardView = rootView.findViewById(R.id.base_edit_schedule_card_layout);
        mSelTimeTv = rootView.findViewById(R.id.sel_time_tv);
        mMdBtn = rootView.findViewById(R.id.trigger_md_btn);
        mRfBtn = rootView.findViewById(R.id.rf_btn);
        mPirBtn = rootView.findViewById(R.id.pir_btn);
        mTimingBtn = rootView.findViewById(R.id.timing_btn);
        mNotTriggerBtn = rootView.findViewById(R.id.trigger_disable_btn);
        mDescriptionLayout = rootView.findViewById(R.id.description_view);
        mSelectTypeView = rootView.findViewById(R.id.enable_disable_ll);
        mMdLl = rootView.findViewById(R.id.md_ll);
        mRfLl = rootView.findViewById(R.id.rf_ll);
        mPirLl = rootView.findViewById(R.id.pir_ll);
        mTimingLl = rootView.findViewById(R.id.timing_ll);
        mNotTriggerLl = rootView.findViewById(R.id.disable_ll);
        mSelectTip = rootView.findViewById(R.id.select_tip);
        mTitleTip = rootView.findViewById(R.id.time_sel_tip);

        mFirstAlarmTypeView = getView().findViewById(R.id.first_type_img);
        mFirstAlarmTypeTv = getView().findViewById(R.id.first_type_tv);
        mSecondAlarmTypeLayout = getView().findViewById(R.id.second_type_layout);
        mSecondAlarmTypeView = getView().findViewById(R.id.second_type_img);
        mSecondAlarmTypeTv = getView().findViewById(R.id.second_type_tv);
        mThirdTypeTv = getView().findViewById(R.id.third_type_tv);



        // Each type's button row is hidden when the device lacks that ability. Without a provider,
        // the rows keep their layout visibility.
        if (mOnAbilityProvider != null) {
            mMdLl.setVisibility(mOnAbilityProvider.getIsSupportMd() ? View.VISIBLE : View.GONE);
            mRfLl.setVisibility(mOnAbilityProvider.getIsSupportRf() ? View.VISIBLE : View.GONE);
            mPirLl.setVisibility(mOnAbilityProvider.getIsSupportPir() ? View.VISIBLE : View.GONE);
            mTimingLl.setVisibility(mOnAbilityProvider.getIsSupportTiming() ? View.VISIBLE : View.GONE);
        }

        //Initialize the selection box
        mScheduleDayLineEdit.setHoursOfDayEnableList(getHourEnableList());
        //Initialize the bubble box
        mBubble = rootView.findViewById(R.id.bubble);
        // init selected hour
        mScheduleDayLineEdit.setSelList(getSelectHourList());


        // The arrow offset needs real positions, so this waits until both views have a height. It
        // then unregisters so later layouts do not reset the arrow set by selection changes.
        mBubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mScheduleDayLineEdit.getMeasuredHeight() > 0 && mBubble.getMeasuredHeight() > 0) {
                    setBubbleArrowHeight(mScheduleDayLineEdit.getSelCenter());
                    mBubble.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


        //Hidden until hours are selected
        mBubble.setVisibility(View.GONE);

        mSelectTypeView.setVisibility(View.GONE);

        mMDTv = rootView.findViewById(R.id.trigger_md_tv);
        mDisableTv = rootView.findViewById(R.id.trigger_disable_tv);
        mCopyToList = rootView.findViewById(R.id.repeat_list);
        // Sunday comes first so list positions match the day indices 0 to 6 used by
        // getTitleTextRes.
        List<String> weekList = new ArrayList<>();
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_sunday));
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_monday));
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_tuesday));
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_wednesday));
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_thursday));
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_friday));
        weekList.add(Utility.getResString(com.mcu.bralerex.R.string.common_week_saturday));
        mCopyToAdapter = new CopyToAdapter(getContext(), weekList, getCurrentDayIndex());
        // With four columns, the seven days fill two rows.
        GridLayoutManager copyToGridLayoutManager = new GridLayoutManager(getContext(), 4);
        mCopyToList.setLayoutManager(copyToGridLayoutManager);
        mCopyToList.setAdapter(mCopyToAdapter);

        // refresh the ui when the selected hour has been inited
        updateSelHourRange(getSelectHourList());
        updateTriggerBtns(getSelectHourList());

        // Set different alarm mode hint texts for different devices
        if (getIsSupportTiming()) {
            mSelectTip.setText(com.mcu.bralerex.R.string.common_type);
            mDisableTv.setText(com.mcu.bralerex.R.string.common_view_none);
        } else {
            mSelectTip.setText(com.mcu.bralerex.R.string.common_status);
            mMDTv.setText(com.mcu.bralerex.R.string.common_enable);
            mDisableTv.setText(com.mcu.bralerex.R.string.common_disable);
        }

        mTitleTip.setText(getTitleTip());

        initAlarmTypeTip();

        boolean isHaveShownTipAnimation = (boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", false);
        // The tip is shown once per install, and only the run that actually shows it sets the
        // flag. If the activity is gone after the 500 ms delay, it will be shown on a later visit.
        if (!isHaveShownTipAnimation) {
            // The delay lets the day line finish layout before its hour height and location are
            // read.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != getActivity()) {
                        scheduleLineMaskTipsView = new ScheduleLineMaskTipsView(getActivity(), mScheduleDayLineEdit.getOneHourHeight());
                        int[] lineLocation = mScheduleDayLineEdit.getLineLocation();
                        scheduleLineMaskTipsView.show(getActivity(), lineLocation);
                        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", true);
                    }
                }
            }, 500);
        }

    }

    protected void hideTipsAnimationView() {
        // This is null when the tip was never shown in this fragment.
        if (scheduleLineMaskTipsView != null) {
            scheduleLineMaskTipsView.removeView();
        }
    }

    /**
     * Initialize alarm types
     */
    private void initAlarmTypeTip() {
        List<Long> alarmTypeList = getSupportedAlarmTypes();
        boolean isSupportTiming = alarmTypeList.contains(3L);

        // At most two types are shown
        for (int i = 0; i < alarmTypeList.size(); i++) {
            if (i >= 2) {
                break;
            }
            long alarmType = alarmTypeList.get(i);
            String alarmTypeTip;
            int color;
            if (alarmType == 3L) {
                color = BaseScheduleFragment.TIMING_ZONE_COLOR;
                alarmTypeTip = Utility.getResString(com.mcu.bralerex.R.string.common_schedule_time_page_regular_tab);
            } else {
                color = BaseScheduleFragment.ALARM_ZONE_COLOR;
                // Detection types are labelled as detection when timing exists, otherwise as a
                // plain enabled state. Any other type gets an empty label.
                if (alarmType == 1L || alarmType == 2L || alarmType == 4L) {
                    alarmTypeTip = Utility.getResString(isSupportTiming ? com.mcu.bralerex.R.string.common_schedule_time_page_detection_tab : com.mcu.bralerex.R.string.common_enabled);
                } else {
                    alarmTypeTip = "";
                }
            }

            if (i == 0) {
                mFirstAlarmTypeTv.setText(alarmTypeTip);
                mFirstAlarmTypeView.setBackgroundColor(color);
            } else {
                mSecondAlarmTypeTv.setText(alarmTypeTip);
                mSecondAlarmTypeView.setBackgroundColor(color);
                mSecondAlarmTypeLayout.setVisibility(View.VISIBLE);
                mSecondAlarmTypeTv.setVisibility(View.VISIBLE);
                mSecondAlarmTypeView.setVisibility(View.VISIBLE);
            }

        }

        // The third legend entry describes hours with no type, matching the wording of the disable
        // button.
        mThirdTypeTv.setText(isSupportTiming ? com.mcu.bralerex.R.string.common_view_none : com.mcu.bralerex.R.string.common_disabled);
    }

    /**
     * Get supported alarm types on different ipc
     *
     * @return Supported alarm types
     */
    protected List<Long> getSupportedAlarmTypes() {
        // The order of adds fixes the legend order in initAlarmTypeTip. This needs
        // mOnAbilityProvider to be set, because it is used without a null check here.
        List<Long> alarmTypeList = new ArrayList<>();
        if (mOnAbilityProvider.getIsSupportMd())
            alarmTypeList.add(1L);
        if (mOnAbilityProvider.getIsSupportRf())
            alarmTypeList.add(2L);
        if (mOnAbilityProvider.getIsSupportPir())
            alarmTypeList.add(4L);
        if (mOnAbilityProvider.getIsSupportTiming())
            alarmTypeList.add(3L);
        return alarmTypeList;
    }

    /**
     * Build the alarm type of each hour of the edited day from the current task
     *
     * @return Alarm type per hour
     */
    protected List<Long> getHourEnableList() {
        List<Long> list = new ArrayList<>();
        IAlarmOutTask task = getCurrentTask();
        if (task == null) {
            return list;
        }
        // Timetables of the edited day per alarm-in type
        List<Long> totalAlarmList = task.getDayTimetableByAlarmInType(65536L, mEditDayIndex);
        List<Long> mdAlarmList = task.getDayTimetableByAlarmInType(1L, mEditDayIndex);
        List<Long> rfAlarmList = task.getDayTimetableByAlarmInType(33024L, mEditDayIndex);
        for (int i = 0; i < 24; i++) {
            // Without a provider nothing is added and the list stays empty, which
            // convertOutputScheduleData and convertInputScheduleData then refuse to save.
            if (mOnAbilityProvider != null) {
                if (mOnAbilityProvider.getIsSupportTiming() && totalAlarmList.get(i) != 0) {
                    list.add(3L);
                } else if (mOnAbilityProvider.getIsSupportMd() && mdAlarmList.get(i) != 0) {
                    list.add(1L);
                } else if (mOnAbilityProvider.getIsSupportRf() && rfAlarmList.get(i) != 0) {
                    list.add(2L);
                } else {
                    list.add(0L);
                }
            }
        }
        return list;
    }

    /**
     * The value to be saved after modifying the data by the interface selection
     */
    protected void convertOutputScheduleData() {
        // Alarm type of each hour of the edited day
        List<Long> out = getEditDayEnableList();
        IAlarmOutTask task = getCurrentTask();
        // Nothing is written unless exactly 24 hour types exist. An empty list, as
        // getHourEnableList returns without a task or provider, leaves the task untouched.
        if (out == null || out.size() != 24 || task == null) {
            return;
        }
        // First set a value to the interface editing date and save it
        for (int i = 0; i < 24; i++) {
            // dispose of the same dayIndex as selected date
            long oldTypeValue = task.getTimeTable()[mEditDayIndex * 24 + i];
            if (mOnAbilityProvider.getIsSupportMd()) {
                // If it is md mode, set the new time schedule md and compare it to perform a mask and operation.
                if (out.get(i) == 1L) {
                    oldTypeValue |= 1L;
                } else {
                    oldTypeValue &= ~1L;
                }
            }
            if (mOnAbilityProvider.getIsSupportRf()) {
                // If it is rf mode, set the new time schedule rf and compare it to perform a mask and operation.
                if (out.get(i) == 2L) {
                    // The RF mask 0x8100 is set and cleared as a whole, and it equals 33024, the
                    // type getHourEnableList reads for RF.
                    oldTypeValue |= 0x8100L;
                } else {
                    oldTypeValue &= ~0x8100L;
                }
            }
            // Timing is handled last on purpose. With xml ver 0 its plain assignment wipes any MD
            // or RF bits set above in this same pass, leaving only 0x10000 (65536, the type read
            // back as timing).
            if (mOnAbilityProvider.getIsSupportTiming()) {
                if (out.get(i) == 3L) {
                    // xml ver 0 keeps only the timing bit, newer versions add it to the other bits
                    if(task.getXmlVer() == 0){
                        oldTypeValue = 0x10000L;
                    }else{
                        oldTypeValue |= 0x10000L;
                    }
                } else {//Switch to non-timing mode to remove the corresponding timing mark
                    oldTypeValue &= ~0x10000L;
                }
            }

            // set timing value
            task.setTimeTable(oldTypeValue, mEditDayIndex * 24 + i);
        }
        // Synchronize the task time-bar according to the interface date selection and save status.
        List<Integer> selectDayIndexList = getCopyToDayList();
        if (selectDayIndexList == null || selectDayIndexList.size() <= 0) {
            return;
        }
        // Traversing to find the date of selected synchronization is not the date of current editing.
        for (int i = 0;i < selectDayIndexList.size();i++) {
            int selectDayIndex = selectDayIndexList.get(i);
            BCLog.d(getClass().getName(),"convertOutputScheduleData --- selectDayIndex = " + selectDayIndex);
            // Check if the index value is not the current edit index value.
            if (selectDayIndex != mEditDayIndex) {
                // copying time task
                task.copyTimeTable(mEditDayIndex, selectDayIndex);
            }
        }

    }

    /**
     * Convert the recording type value selected by the user into the recording task required by the underlying layer.
     * Synchronize the default time bar when synchronizing the edit object.
     */
    protected void convertInputScheduleData() {
        IAlarmOutTask task = getCurrentTask();
        List<Long> out = getEditDayEnableList();
        if (out == null || out.size() != 24 || task == null) {
            return;
        }
        // Convert to respective record task values
        for (int i = 0; i < 24; i++) {
            // dispose of the same dayIndex as selected date
            if (out.get(i) == 0) {//Hours without a type are marked invalid
                task.setTimeTable(task.getInvalid(), mEditDayIndex * 24 + i);
            } else {
                if (task.getTimeTable()[mEditDayIndex * 24 + i] == task.getInvalid()) {// An enabled hour must not stay invalid
                    task.setTimeTable(1L, mEditDayIndex * 24 + i);
                }
            }
        }

        // Synchronize the task time-bar according to the interface date selection and save status.
        List<Integer> selectDayIndexList = getCopyToDayList();
        if(selectDayIndexList==null||selectDayIndexList.isEmpty()){
            return;
        }
        // Traversing to find the date of selected synchronization is not the date of current editing.
        for (int i = 0;i < selectDayIndexList.size();i++) {
            int selectDayIndex = selectDayIndexList.get(i);
            BCLog.d(getClass().getName(),"convertInputScheduleData --- selectDayIndex = " + selectDayIndex);
            // Check if the index value is not the current edit index value.
            if (selectDayIndex != mEditDayIndex) {
                // copying time task
                task.copyTimeTable(mEditDayIndex, selectDayIndex);
            }
        }

    }

    /**
     * Set the monitoring time bar
     */
    @Override
    protected void setListener() {
        super.setListener();
        mScheduleDayLineEdit.setOnSelHourChangeListener((selHourList, selLineCenter) -> {
            // 1. Update the display value of selected number of hours
            updateSelHourRange(selHourList);
            // 2. Update the type buttons
            updateTriggerBtns(selHourList);
            // 3. Refresh the display of custom views to keep the button aligned with the center of the hour that is pressed.
            setBubbleArrowHeight(selLineCenter);

            // The type panel appears on the first selection change and replaces the description,
            // and it stays shown afterwards.
            if (mBubble.getVisibility() != View.VISIBLE) {
                mBubble.setVisibility(View.VISIBLE);
                mSelectTypeView.setVisibility(View.VISIBLE);
                mDescriptionLayout.setVisibility(View.GONE);
            }
        });

        mMdBtn.setOnClickListener(v -> {
            // After assigning a type to the selected hours, the buttons are refreshed so the
            // chosen one shows as selected.
            mScheduleDayLineEdit.enableSelectedHours(1L);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mRfBtn.setOnClickListener(v -> {
            mScheduleDayLineEdit.enableSelectedHours(2L);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mPirBtn.setOnClickListener(v -> {
            mScheduleDayLineEdit.enableSelectedHours(4L);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mTimingBtn.setOnClickListener(v -> {
            mScheduleDayLineEdit.enableSelectedHours(3L);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mNotTriggerBtn.setOnClickListener(v -> {
            mScheduleDayLineEdit.disableSelectedHours();
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mCopyToAdapter.setOnCopyToChangeListener(selectedDayIndex -> {
            // Synchronizing to other days is selected
        });

        // Save passes true, so the page finishes after saving.
        mBCNavigationBar.showEditMode(v -> {
            onBackPressed();
        }, v -> {
            saveData(true);
        });
    }

    @Override
    protected void callGetDataOnEnterPage() {
        //nothing
    }

    /**
     * Show arrows on the left side of the method card
     *
     * @param selLineCenter Line center
     */
    private void setBubbleArrowHeight(int selLineCenter) {
        // This converts the selected hour's center from day-line coordinates to the bubble's own.
        // For example, a center of 120, a line top of 40, a bubble top of 100 and a padding of 8
        // give an offset of 68.
        mBubble.setTriangleOffset(selLineCenter + mScheduleDayLineEdit.getTop() - mBubble.getTop() + mBubble.getPaddingTop());
    }

    /**
     * Checksum the selected hour list to verify whether it is in the same recording type
     *
     * @param selHourList selected hour list
     */
    private void updateTriggerBtns(List<Integer> selHourList) {
        List<Long> hourRecordList = mScheduleDayLineEdit.getHoursOfDayEnableList();
        if (hourRecordList == null) {
            return;
        }
        long alarmType = 0;
        boolean isTheSameAlarmType = false;
        if (hourRecordList.size() != 0 && selHourList != null && selHourList.size() != 0) {
            // The first selected hour's type is the reference, and every other in-range hour must
            // match it. An empty selection leaves all buttons unselected.
            alarmType = hourRecordList.get(selHourList.get(0));
            for (Integer selHour : selHourList) {
                // Hours out of range are skipped
                if (selHour < 0 || selHour >= hourRecordList.size()) {
                    continue;
                }
                Log.d(getClass().getName(), "test (updateTriggerBtns) --- hoursOfDayEnableList.get(selHour) = " + hourRecordList.get(selHour) + "; alarmType = " + alarmType);
                if (hourRecordList.get(selHour) == alarmType) {
                    isTheSameAlarmType = true;
                } else {
                    isTheSameAlarmType = false;
                    break;
                }
            }
        }

        Log.d(getClass().getName(), "test (updateTriggerBtns) --- isTheSameAlarmType = " + isTheSameAlarmType);
        if (isTheSameAlarmType) {
            enableTheTypeAndDisableOthers(alarmType);
        } else {
            disableAllSelectBtns();
        }
    }

    /**
     * Enable the represent button and disable others
     *
     * @param alarmType alarm type that need to be enabled
     */
    private void enableTheTypeAndDisableOthers(long alarmType) {
        // Clearing first keeps at most one button selected. Type 0 maps to the none button, and an
        // unknown type leaves all cleared.
        disableAllSelectBtns();
        if (alarmType == 0) {
            mNotTriggerBtn.setSelected(true);
        } else if (alarmType == 1L) {
            mMdBtn.setSelected(true);
        } else if (alarmType == 2L) {
            mRfBtn.setSelected(true);
        } else if (alarmType == 3L) {
            mTimingBtn.setSelected(true);
        } else if (alarmType == 4L) {
            mPirBtn.setSelected(true);
        }
    }

    /**
     * Disable all selected buttons
     */
    private void disableAllSelectBtns() {
        mMdBtn.setSelected(false);
        mRfBtn.setSelected(false);
        mPirBtn.setSelected(false);
        mTimingBtn.setSelected(false);
        mNotTriggerBtn.setSelected(false);
    }

    @Override
    protected void onTitleRightButtonClick() {
        //nothing
    }

    @Override
    protected void refreshDataAndItems() {
        //nothing
    }

    /**
     * Set the start time and end time of the hour selection
     *
     * @param selHourList Selected hour list
     */
    private void updateSelHourRange(List<Integer> selHourList) {
        if (selHourList.size() == 0) {
            mSelTimeTv.setText("");
        } else {
            int startHour = selHourList.get(0);
            int endHour = selHourList.get(selHourList.size() - 1);
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            //Init calendar object
            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            // The fixed date only carries the hour for locale formatting. The end shows endHour +
            // 1 because the last hour is covered entirely; hours 8 to 10 display as 8:00 to 11:00.
            // Hour 23 rolls to midnight of the next day.
            startTime.set(2020, Calendar.MAY, 30, startHour, 0);
            endTime.set(2020, Calendar.MAY, 30, endHour + 1, 0);
            // If input data is correct
            if (startHour >= 0 && endHour < 24 && endHour >= startHour) {
                String selHourRange = timeFormat.format(startTime.getTime()) + "- " + timeFormat.format(endTime.getTime());
                mSelTimeTv.setText(selHourRange);
            }
        }

    }

    /**
     * Alarm type of each hour of the edited day
     *
     * @return Alarm type per hour
     */
    protected List<Long> getEditDayEnableList() {
        return mScheduleDayLineEdit.getHoursOfDayEnableList();
    }

    /**
     * Synchronize to other date objects.
     *
     * @return Selected date number.
     */
    protected List<Integer> getCopyToDayList() {
        return mCopyToAdapter.getCopytoDayList();
    }

    protected abstract void saveData(boolean finish);

    @Override
    protected int getTitleTextRes() {
        // An index outside 0 to 6 returns 0 as the resource id.
        int textRes = 0;
        switch (mEditDayIndex) {
            //日期
            case 0:
                textRes = com.mcu.bralerex.R.string.common_week_sunday;
                break;
            case 1:
                textRes = com.mcu.bralerex.R.string.common_week_monday;
                break;
            case 2:
                textRes = com.mcu.bralerex.R.string.common_week_tuesday;
                break;
            case 3:
                textRes = com.mcu.bralerex.R.string.common_week_wednesday;
                break;
            case 4:
                textRes = com.mcu.bralerex.R.string.common_week_thursday;
                break;
            case 5:
                textRes = com.mcu.bralerex.R.string.common_week_friday;
                break;
            case 6:
                textRes = com.mcu.bralerex.R.string.common_week_saturday;
                break;
            default:
                break;
        }
        return textRes;
    }

    public void setOnAbilityProvider(BaseScheduleFragment.OnAbilityProvider onAbilityProvider) {
        mOnAbilityProvider = onAbilityProvider;
    }
}
