/*
 * Edits one weekday's hour-by-hour schedule. A ScheduleDayLineEdit holds a per-hour type code: 0
 * is disabled and 1, 2, 3 and 4 are the trigger types. Selecting hours reveals a bubble showing
 * the chosen time range and the type buttons, and pressing a button writes that code into the
 * selected hours. Subclasses supply the hour list, the initial selection, the day index, the tip
 * text and timing support, and implement saveData. They read results back through
 * getEditDayEnableList and getCopyToDayList. setOnAbilityProvider must be called before the views
 * are found, because getSupportedAlarmTypes calls the provider directly.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.component.ScheduleDayLineEdit;
import com.android.bc.component.ScheduleLineMaskTipsView;
import com.android.bc.remoteConfig.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BaseEditScheduleFragment extends BaseRemoteLoadFragment {
    /**
     * Zero-pads to two digits, so 7 formats as "07".
     */
    public DecimalFormat df = new DecimalFormat("00");
    /**
     * Day being edited, where 0 is Sunday and 6 is Saturday, as mapped by getTitleByDay.
     */
    protected int mEditDayIndex;
    protected BaseScheduleFragment.OnAbilityProvider mOnAbilityProvider;
    /**
     * Created by the delayed tips task in findContainerChildViews, so it stays null until that
     * task runs.
     */
    protected ScheduleLineMaskTipsView scheduleLineMaskTipsView;
    private View mDescriptionLayout, mSelectTypeView, mMdBtn, mPirBtn, mTimingBtn, mRfBtn, mNotTriggerBtn;
    private LinearLayout mMdLl, mRfLl, mPirLl, mTimingLl, mNotTriggerLl;
    private ScheduleDayLineEdit mScheduleDayLineEdit;
    private BubbleLayout2 mBubble;
    private TextView mSelTimeTv, mMDTv, mDisableTv, mSelectTip, mTitleTip;
    private CopyToAdapter mCopyToAdapter;
    private RecyclerView mCopyToList;
    private View mCardView;
    private TextView mFirstAlarmTypeTv, mSecondAlarmTypeTv, mThirdTypeTv;
    private View mFirstAlarmTypeView, mSecondAlarmTypeView, mSecondAlarmTypeLayout;

    @Override
    protected int getTitleTextRes() {
        return getTitleByDay();
    }

    /**
     * Maps mEditDayIndex 0..6 to a weekday string resource; any other value returns 0.
     */
    private int getTitleByDay(){
        int titleRes = 0;
        switch (mEditDayIndex){
            case 0:
                titleRes = R.string.common_week_sunday;
                break;
            case 1:
                titleRes = R.string.common_week_monday;
                break;
            case 2:
                titleRes = R.string.common_week_tuesday;
                break;
            case 3:
                titleRes = R.string.common_week_wednesday;
                break;
            case 4:
                titleRes = R.string.common_week_thursday;
                break;
            case 5:
                titleRes = R.string.common_week_friday;
                break;
            case 6:
                titleRes = R.string.common_week_saturday;
                break;
        }
        return titleRes;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.base_edit_schedule_layout;
    }

    @Override
    protected void findContainerChildViews() {
        // The enable list is given to the day line before setSelList and before updateTriggerBtns,
        // because updateTriggerBtns reads the type codes back from the widget.
        View rootV = getView();
        mScheduleDayLineEdit = (ScheduleDayLineEdit) rootV.findViewById(R.id.day_line);
        mCardView = (View) rootV.findViewById(R.id.base_edit_schedule_card_layout);
        mSelTimeTv = (TextView) rootV.findViewById(R.id.sel_time_tv);
        mMdBtn = rootV.findViewById(R.id.trigger_md_btn);
        mRfBtn = rootV.findViewById(R.id.rf_btn);
        mPirBtn = rootV.findViewById(R.id.pir_btn);
        mTimingBtn = rootV.findViewById(R.id.timing_btn);
        mNotTriggerBtn = rootV.findViewById(R.id.trigger_disable_btn);
        mDescriptionLayout = rootV.findViewById(R.id.description_view);
        mSelectTypeView = rootV.findViewById(R.id.enable_disable_ll);
        mMdLl = (LinearLayout) rootV.findViewById(R.id.md_ll);
        mRfLl = (LinearLayout) rootV.findViewById(R.id.rf_ll);
        mPirLl = (LinearLayout) rootV.findViewById(R.id.pir_ll);
        mTimingLl = (LinearLayout) rootV.findViewById(R.id.timing_ll);
        mNotTriggerLl = (LinearLayout) rootV.findViewById(R.id.disable_ll);
        mSelectTip = (TextView) rootV.findViewById(R.id.select_tip);
        mTitleTip = (TextView) rootV.findViewById(R.id.time_sel_tip);
        mFirstAlarmTypeView = getView().findViewById(R.id.first_type_img);
        mFirstAlarmTypeTv = (TextView) getView().findViewById(R.id.first_type_tv);
        mSecondAlarmTypeLayout = getView().findViewById(R.id.second_type_layout);
        mSecondAlarmTypeView = getView().findViewById(R.id.second_type_img);
        mSecondAlarmTypeTv = (TextView) getView().findViewById(R.id.second_type_tv);
        mThirdTypeTv = (TextView) getView().findViewById(R.id.third_type_tv);

        // Without a provider, every type row keeps the visibility set in its layout.
        if (mOnAbilityProvider != null){
            mMdLl.setVisibility(mOnAbilityProvider.getIsSupportMd() ? View.VISIBLE : View.GONE);
            mRfLl.setVisibility(mOnAbilityProvider.getIsSupportRf() ? View.VISIBLE : View.GONE);
            mPirLl.setVisibility(mOnAbilityProvider.getIsSupportPir() ? View.VISIBLE : View.GONE);
            mTimingLl.setVisibility(mOnAbilityProvider.getIsSupportTiming() ? View.VISIBLE : View.GONE);
        }

        // The widget takes long values; getEditDayEnableList converts them back to ints for
        // saving.
        mScheduleDayLineEdit.setHoursOfDayEnableList(BaseScheduleFragment.toLongList(getHourEnableList()));

        mBubble = (BubbleLayout2) rootV.findViewById(R.id.bubble);

        mScheduleDayLineEdit.setSelList(getSelectHourList());
        // Waits until both views are measured, since the arrow offset depends on their tops. The
        // listener removes itself after the first success so later layouts do not reposition the
        // arrow.
        mBubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mScheduleDayLineEdit.getMeasuredHeight()>0 && mBubble.getMeasuredHeight()>0){
                    setBubbleArrowHeight(mScheduleDayLineEdit.getSelCenter());
                    mBubble.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // The bubble and type selector stay hidden until the first selection change in setListener
        // reveals them.
        mBubble.setVisibility(View.GONE);
        mSelectTypeView.setVisibility(View.GONE);

        mMDTv = (TextView) rootV.findViewById(R.id.trigger_md_tv);
        mDisableTv = (TextView) rootV.findViewById(R.id.trigger_disable_tv);

        mCopyToList = (RecyclerView)rootV.findViewById(R.id.repeat_list);
        // The list order must match the 0..6 day indices that getCurrentDayIndex returns to the
        // copy-to adapter.
        List<String> dayList = new ArrayList<>();
        // index 0 represents sunday
        dayList.add(Utility.getResString(R.string.common_week_sunday));
        dayList.add(Utility.getResString(R.string.common_week_monday));
        dayList.add(Utility.getResString(R.string.common_week_tuesday));
        dayList.add(Utility.getResString(R.string.common_week_wednesday));
        dayList.add(Utility.getResString(R.string.common_week_thursday));
        dayList.add(Utility.getResString(R.string.common_week_friday));
        dayList.add(Utility.getResString(R.string.common_week_saturday));

        mCopyToAdapter = new CopyToAdapter(getContext(),dayList,getCurrentDayIndex());
        // Four columns, so the seven days lay out as rows of 4 and 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        mCopyToList.setLayoutManager(gridLayoutManager);
        mCopyToList.setAdapter(mCopyToAdapter);
        updateSelHourRange(getSelectHourList());
        updateTriggerBtns(getSelectHourList());

        // With timing support the rows act as a type choice and the disable button reads as none;
        // otherwise they act as enable/disable.
        if (getIsSupportTiming()){
            mSelectTip.setText(R.string.common_type);
            mDisableTv.setText(R.string.common_view_none);
        } else {
            mSelectTip.setText(R.string.common_status);
            mMDTv.setText(R.string.common_enable);
            mDisableTv.setText(R.string.common_disable);
        }
        mTitleTip.setText(getTitleTip());

        //init alarm type tip
        initAlarmTypeTip();

        // The tip animation is shown once. The flag is stored in the shared file after showing, so
        // later openings skip it.
        boolean isHaveShown = (boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", false);
        if (!isHaveShown){
            // The 500 ms delay lets the day line lay out before its hour height and location are
            // read. The activity check skips the task if the fragment has detached in the
            // meantime.
            rootV.postDelayed(() -> {
                if (getActivity() == null){
                    return;
                }
                scheduleLineMaskTipsView = new ScheduleLineMaskTipsView(getActivity(),mScheduleDayLineEdit.getOneHourHeight());
                int[] lineLocation = mScheduleDayLineEdit.getLineLocation();
                scheduleLineMaskTipsView.show(getActivity(),lineLocation);
                Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", true);
            }, 500);
        }
    }

    /**
     * Does nothing if the delayed tips task has not yet created the overlay.
     */
    protected void hideTipsAnimationView(){
        if (scheduleLineMaskTipsView != null){
            scheduleLineMaskTipsView.removeView();
        }
    }

    @Override
    protected void callGetDataOnEnterPage(){

    }

    /**
     * Fills the colour legend from the first two supported types, and the third entry labels the
     * off state. Example: supported [1,3] gives entry one the detection text in the alarm colour,
     * entry two the regular text in the timing colour, and the third entry none.
     */
    private void initAlarmTypeTip(){
        List<Integer> supportedTypes = getSupportedAlarmTypes();
        // True whenever code 3 is in the list; this flag switches the wording between
        // detection/none and enabled/disabled.
        boolean isSupportPir = supportedTypes.contains(3);
        if (supportedTypes != null){
            int alarmTypesSize = supportedTypes.size();
            // At most two legend slots exist, so any types past the second are not shown.
            for (int i = 0; i < 2 && i < alarmTypesSize; i++){
                int type = supportedTypes.get(i);
                String str = "";
                int color = BaseScheduleFragment.ALARM_ZONE_COLOR;
                switch (type){
                    // Codes 1, 2 and 4 share one label and the alarm colour.
                    case 1:
                    case 2:
                    case 4:
                        str = Utility.getResString(isSupportPir ?
                                R.string.common_schedule_time_page_detection_tab :
                                R.string.common_enabled);
                        break;
                    case 3:
                        str = Utility.getResString(R.string.common_schedule_time_page_regular_tab);
                        color = BaseScheduleFragment.TIMING_ZONE_COLOR;
                        break;
                    default:
                        break;
                }
                if (i == 0){
                    mFirstAlarmTypeTv.setText(str);
                    mFirstAlarmTypeView.setBackgroundColor(color);
                } else {
                    mSecondAlarmTypeTv.setText(str);
                    mSecondAlarmTypeView.setBackgroundColor(color);
                    mSecondAlarmTypeLayout.setVisibility(View.VISIBLE);
                    mSecondAlarmTypeTv.setVisibility(View.VISIBLE);
                    mSecondAlarmTypeView.setVisibility(View.VISIBLE);
                }
            }
            mThirdTypeTv.setText(isSupportPir ? R.string.common_view_none : R.string.common_disabled);
        }
    }

    /**
     * Codes are added in the order md 1, rf 2, pir 4, timing 3, so timing always comes last. With
     * md, rf and timing, the list is [1,2,3], and the legend shows only 1 and 2.
     */
    protected List<Integer> getSupportedAlarmTypes(){
        List<Integer> supportList = new ArrayList<>();
        if (mOnAbilityProvider.getIsSupportMd()){
            supportList.add(1);
        }
        if (mOnAbilityProvider.getIsSupportRf()){
            supportList.add(2);
        }
        if (mOnAbilityProvider.getIsSupportPir()){
            supportList.add(4);
        }
        if (mOnAbilityProvider.getIsSupportTiming()){
            supportList.add(3);
        }
        return supportList;
    }

    /**
     * Subclass hooks: the day's per-hour type codes, the initially selected hours, the edited
     * day's index, the tip string resource, and whether timing is offered.
     */
    abstract protected List<Integer> getHourEnableList();
    abstract protected List<Integer> getSelectHourList();
    abstract protected int getCurrentDayIndex();
    abstract protected int getTitleTip();
    abstract protected boolean getIsSupportTiming();
    @Override
    protected boolean onFragmentHiddenChanged(boolean isHidden) {
        return false;
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Each selection change refreshes the time text, the button states and the arrow position.
        // The first change also swaps the description for the bubble and type selector.
        mScheduleDayLineEdit.setOnSelHourChangeListener(new ScheduleDayLineEdit.OnSelHourChangeListener() {
            @Override
            public void onSelHourChange(List<Integer> selList, int selCenter) {
                updateSelHourRange(selList);
                updateTriggerBtns(selList);
                setBubbleArrowHeight(selCenter);
                if (mBubble.getVisibility() != View.VISIBLE) {
                    // show bubble layout and select type
                    mBubble.setVisibility(View.VISIBLE);
                    mSelectTypeView.setVisibility(View.VISIBLE);
                    mDescriptionLayout.setVisibility(View.GONE);
                }
            }
        });

        // Each type button writes its code into the selected hours, then refreshes the buttons so
        // the chosen one shows as selected.
        mMdBtn.setOnClickListener(view -> {
            mScheduleDayLineEdit.enableSelectedHours(1);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mRfBtn.setOnClickListener(view -> {
            mScheduleDayLineEdit.enableSelectedHours(2);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mPirBtn.setOnClickListener(view -> {
            mScheduleDayLineEdit.enableSelectedHours(4);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mTimingBtn.setOnClickListener(view -> {
            mScheduleDayLineEdit.enableSelectedHours(3);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mNotTriggerBtn.setOnClickListener(view -> {
            mScheduleDayLineEdit.disableSelectedHours();
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        // Copy-to choices are read only at save time through getCopyToDayList, so the change
        // listener does nothing.
        mCopyToAdapter.setOnCopyToChangeListener(selList -> {
        });

        // Edit mode: the left action goes back, and the right action saves with exit set to true.
        mBCNavigationBar.showEditMode(view -> onBackPressed(), view -> {
            saveData(true);
        });
    }

    /**
     * The argument tells the subclass whether to leave the page after saving.
     */
    abstract protected void saveData(boolean exit);

    /**
     * Converts the selection centre from day-line coordinates to bubble coordinates. Example:
     * centre 120, line top 40, bubble top 20 and padding 8 give an offset of 148.
     */
    private void setBubbleArrowHeight(int selCenter) {
        // setTriangleOffset : global location of daylineeidt - the top location of bubblelayout + bubble top padding
        mBubble.setTriangleOffset(selCenter + mScheduleDayLineEdit.getTop() - mBubble.getTop() + mBubble.getPaddingTop());
    }

    /**
     * Marks a button only when every in-range selected hour has the same code as the first
     * selected hour. Example: codes hour2=1 and hour3=1 with selection [2,3] select the md button.
     * If hour3 is 0 instead, all buttons are cleared.
     */
    private void updateTriggerBtns(List<Integer> selList) {
        List<Integer> enableList = BaseScheduleFragment.toIntList(mScheduleDayLineEdit.getHoursOfDayEnableList());
        if (enableList == null){
            return;
        }
        int enableListSize = enableList.size();
        boolean isTheSameAlarmType = false;
        int alarmType = 0;
        if (enableListSize == 0 || selList == null || selList.size() == 0){
            isTheSameAlarmType = false;
        } else {
            // The reference type is the first selected hour's code. The comparison below unboxes
            // the Integer, so values are compared numerically.
            alarmType = enableList.get(selList.get(0));
            for (Integer selHour : selList){
                // Hours outside the list are skipped. If every selected hour is skipped, the flag
                // stays false and all buttons clear.
                if (selHour >= 0 && selHour < enableList.size()) {
                    Log.d(getClass().getName(), "fortest (updateTriggerBtns) --- hoursOfDayEnableList.get(selHour) = " + enableList.get(selHour) + "; alarmType = "+alarmType);
                    if (enableList.get(selHour) != alarmType){
                        isTheSameAlarmType = false;
                        break;
                    } else {
                        isTheSameAlarmType = true;
                    }
                }
            }
        }
        Log.d(getClass().getName(), "fortest (updateTriggerBtns) --- isTheSameAlarmType = " + isTheSameAlarmType);
        if (isTheSameAlarmType) {
            enableTheTypeAndDisableOthers(alarmType);
        } else {
            disableAllSelectBtns();
        }
    }

    /**
     * Clears everything first so only one button is selected. A code outside 0..4 leaves all
     * buttons cleared.
     */
    private void enableTheTypeAndDisableOthers(int type){
        disableAllSelectBtns();
        switch (type){
            case 1:
                mMdBtn.setSelected(true);
                break;
            case 2:
                mRfBtn.setSelected(true);
                break;
            case 4:
                mPirBtn.setSelected(true);
                break;
            case 3:
                mTimingBtn.setSelected(true);
                break;
            case 0:
                mNotTriggerBtn.setSelected(true);
                break;
        }
    }

    private void disableAllSelectBtns(){
        mMdBtn.setSelected(false);
        mRfBtn.setSelected(false);
        mPirBtn.setSelected(false);
        mTimingBtn.setSelected(false);
        mNotTriggerBtn.setSelected(false);
    }

    /**
     * Uses the first and last entries as the range, which assumes the selection is in ascending
     * order. An empty list clears the text.
     */
    private void updateSelHourRange(List<Integer> selList) {
        if (selList.size() == 0){
            mSelTimeTv.setText("");
        } else {
            int startIndex = selList.get(0);
            int endIndex = selList.get(selList.size()-1);
            DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT);
            Calendar startTime = java.util.Calendar.getInstance();
            Calendar endTime = java.util.Calendar.getInstance();
            // The fixed date only carries the hour into the formatter. The end uses endIndex + 1,
            // so selection [8,9,10] shows 8:00–11:00. An end of 23 sets hour 24, which the lenient
            // Calendar rolls to midnight of the next day.
            startTime.set(2020, 4, 30, startIndex , 0);
            endTime.set(2020, 4, 30, endIndex + 1, 0);
            // The check runs after the Calendar setup; an invalid range returns early and leaves
            // the previous text on screen.
            if (startIndex<0 || endIndex >= 24 || endIndex < startIndex){
                return;
            }
            String timeStr = tf.format(startTime.getTime());
            timeStr += "- "+tf.format(endTime.getTime());
            mSelTimeTv.setText(timeStr);
        }
    }

    /**
     * Per-hour codes after editing, in the same int form the subclass supplied through
     * getHourEnableList.
     */
    protected List<Integer> getEditDayEnableList(){
        return BaseScheduleFragment.toIntList(mScheduleDayLineEdit.getHoursOfDayEnableList());
    }

    /**
     * Day indices ticked in the copy-to grid, with 0 as Sunday.
     */
    protected List<Integer> getCopyToDayList(){
        return mCopyToAdapter.getCopytoDayList();
    }

    @Override
    protected void refreshDataAndItems() {
    }

    /**
     * Must be called before the container views are found, since both the row visibility and the
     * legend read from this provider.
     */
    public void setOnAbilityProvider(BaseScheduleFragment.OnAbilityProvider mOnAbilityProvider){
        this.mOnAbilityProvider = mOnAbilityProvider;
    }
}
