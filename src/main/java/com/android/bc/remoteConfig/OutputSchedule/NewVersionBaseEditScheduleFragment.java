/*
 * Lets the user edit one weekday's hourly schedule and hands the result to a presenter when
 * leaving. Selecting hours on the day timeline updates a time-range label, moves a bubble's arrow
 * to the changed hour and shows two trigger buttons. Those buttons write the value 5 or 0 into
 * every selected hour. A weekday grid collects extra days to copy to. initView reads the day
 * index, initData builds the presenter from FRAGMENT_TYPE and seeds the timeline, and
 * onBackPressed passes the per-hour values and copy-to days to that presenter.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.component.ScheduleDayLineEdit;
import com.android.bc.component.ScheduleLineMaskTipsView;
import com.android.bc.playback.SelectedTypeModel;
import com.android.bc.remoteConfig.BaseLoadingFragment;
import com.android.bc.remoteConfig.Contract.RemoteNewVersionEditScheduleContract;
import com.android.bc.remoteConfig.Presenter.RemoteEditBuzzerSchedulePresenterImpl;
import com.android.bc.remoteConfig.Presenter.RemoteNewVersionEditAudioSchedulePresenterImpl;
import com.android.bc.remoteConfig.Presenter.RemoteNewVersionEditPushSchedulePresenterImpl;
import com.android.bc.remoteConfig.Presenter.RemoteNewVersionEditRecordSchedulePresenterImpl;
import com.android.bc.remoteConfig.Presenter.RemoteNewVersionFtpSchedulePresenterImpl;
import com.android.bc.remoteConfig.email.RemoteNewVersionEditEmailSchedulePresenterImpl;
import com.android.bc.util.Utility;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the View side of the edit-schedule contract; the chosen presenter supplies the initial
 * hour values and title tip and receives the edited data.
 */
public class NewVersionBaseEditScheduleFragment extends BaseLoadingFragment implements RemoteNewVersionEditScheduleContract.View {

    /**
     * Bundle keys written by newInstance and read back in initView and initData.
     */
    public static final String DAY_INDEX_KEY = "DAY_INDEX_KEY";
    public static final String SCHEDULE_TYPE = "SCHEDULE_TYPE";
    public static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";
    public static final String IS_MD_TYPE = "IS_MD_TYPE";
    /**
     * Day being edited, 0 for Sunday through 6 for Saturday, matching getTitleByDay and the order
     * of the copy-to labels; stays 0 when there are no arguments.
     */
    protected int mEditDayIndex;

    /**
     * Created only on the first run, after the shared-file flag check, and removed in
     * onBackPressed.
     */
    protected ScheduleLineMaskTipsView scheduleLineMaskTipsView;

    private ScheduleDayLineEdit mScheduleDayLineEdit;
    private View mCardView, mSelectTypeView, mEnableBtn, mEnableLl, mNotTriggerBtn, mNotTriggerLl, mSecondAlarmTypeLayout;
    private CopyToAdapter mCopyToAdapter;
    private RecyclerView mCopyToList;
    private TextView mSelTimeTv, mSelectTip, mTitleTip,mEnableTv, mDisableTv;
    private BubbleLayout2 mBubble;

    /**
     * Assigned in initData according to FRAGMENT_TYPE; onBackPressed uses it to hand back the
     * edited values.
     */
    private RemoteNewVersionEditScheduleContract.Presenter mPresenter;

    protected BaseScheduleFragment.OnAbilityProvider mOnAbilityProvider;

    private View mDescriptionLayout, mFirstAlarmTypeView, mSecondAlarmTypeView;
    private TextView mFirstAlarmTypeTv, mSecondAlarmTypeTv;

    /**
     * fragmentType selects the presenter class in initData: 0 push, 1 email, 2 record, 3 FTP, 4
     * audio, 5 buzzer. isMdType and the selected type model are passed to that presenter
     * unchanged.
     */
    public static NewVersionBaseEditScheduleFragment newInstance(int dayIndex, SelectedTypeModel selectedTypeModel, int fragmentType, boolean isMdType) {
        NewVersionBaseEditScheduleFragment fragment = new NewVersionBaseEditScheduleFragment();
        Bundle args = new Bundle();
        args.putInt(DAY_INDEX_KEY, dayIndex);
        args.putSerializable(SCHEDULE_TYPE, selectedTypeModel);
        args.putInt(FRAGMENT_TYPE, fragmentType);
        args.putBoolean(IS_MD_TYPE, isMdType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View contentView) {
        // Editing works on data already held by the presenter, so the loading view is hidden from
        // the start.
        mLoadDataView.setVisibility(View.GONE);

        mScheduleDayLineEdit = contentView.findViewById(R.id.day_line);
        mCardView = contentView.findViewById(R.id.base_edit_schedule_card_layout);
        mSelTimeTv = contentView.findViewById(R.id.sel_time_tv);
        mEnableBtn = contentView.findViewById(R.id.trigger_md_btn);
        mNotTriggerBtn = contentView.findViewById(R.id.trigger_disable_btn);
        mDescriptionLayout = contentView.findViewById(R.id.description_view);
        mSelectTypeView = contentView.findViewById(R.id.enable_disable_ll);
        mEnableLl = contentView.findViewById(R.id.md_ll);
        mNotTriggerLl = contentView.findViewById(R.id.disable_ll);
        mSelectTip = contentView.findViewById(R.id.select_tip);
        mTitleTip = contentView.findViewById(R.id.time_sel_tip);

        mFirstAlarmTypeView = contentView.findViewById(R.id.first_type_img);
        mFirstAlarmTypeTv = contentView.findViewById(R.id.first_type_tv);
        mSecondAlarmTypeLayout = contentView.findViewById(R.id.second_type_layout);
        mSecondAlarmTypeView = contentView.findViewById(R.id.second_type_img);
        mSecondAlarmTypeTv = contentView.findViewById(R.id.second_type_tv);

        mBubble = contentView.findViewById(R.id.bubble);
        // The bubble and the trigger-button panel stay hidden until the first hour selection,
        // which the listener in initListener reveals.
        mBubble.setVisibility(View.GONE);
        mSelectTypeView.setVisibility(View.GONE);

        mEnableTv = contentView.findViewById(R.id.trigger_md_tv);
        mDisableTv = contentView.findViewById(R.id.trigger_disable_tv);

        //设置右上角按钮不可见
        mNavigationBar.hideRightButton();

        // Positions the arrow only once both views have a non-zero measured height, because their
        // tops and the selection centre are meaningless before layout. The listener then removes
        // itself so later layout passes do not pull the arrow back to the initial centre.
        mBubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mScheduleDayLineEdit.getMeasuredHeight() > 0 && mBubble.getMeasuredHeight() > 0) {
                    setBubbleArrowHeight(mScheduleDayLineEdit.getSelCenter());
                    mBubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mCopyToList = contentView.findViewById(R.id.repeat_list);
        // Labels are added Sunday first, so each adapter position equals a day index.
        List<String> copyto_list = new ArrayList<>();
        copyto_list.add(Utility.getResString(R.string.common_week_sunday));
        copyto_list.add(Utility.getResString(R.string.common_week_monday));
        copyto_list.add(Utility.getResString(R.string.common_week_tuesday));
        copyto_list.add(Utility.getResString(R.string.common_week_wednesday));
        copyto_list.add(Utility.getResString(R.string.common_week_thursday));
        copyto_list.add(Utility.getResString(R.string.common_week_friday));
        copyto_list.add(Utility.getResString(R.string.common_week_saturday));

        if (getArguments() != null) {
            mEditDayIndex = getArguments().getInt(DAY_INDEX_KEY);
        }
        // The adapter receives the day being edited, so the index has to be read from the
        // arguments before this point.
        mCopyToAdapter = new CopyToAdapter(getContext(), copyto_list, mEditDayIndex);

        // Four columns split the seven days into rows of four and three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mCopyToList.setLayoutManager(gridLayoutManager);
        mCopyToList.setAdapter(mCopyToAdapter);

        // The timeline hint is shown once per install, 500 ms after layout, sized from the line's
        // one-hour height. The flag is set only when the activity is still attached, so a hint
        // skipped by detaching shows again next time.
        boolean isHave = (Boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", false);
        if (!isHave) {
            contentView.postDelayed(() -> {
                if (getActivity() != null) {
                    scheduleLineMaskTipsView = new ScheduleLineMaskTipsView(getActivity(), mScheduleDayLineEdit.getOneHourHeight());
                    int[] tips = mScheduleDayLineEdit.getLineLocation();
                    scheduleLineMaskTipsView.show(getActivity(), tips);
                    Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS", true);
                }
            }, 500);
        }
    }

    @Override
    public void initListener() {
        // On every selection change the range label, buttons and arrow are refreshed. The first
        // change also swaps the description for the bubble and type panel, and they stay shown
        // afterwards.
        mScheduleDayLineEdit.setOnSelHourChangeListener((selList, changeHour) -> {
            updateSelHourRange(selList);
            updateTriggerBtns(selList);
            setBubbleArrowHeight(changeHour);
            if (mBubble.getVisibility()!= View.VISIBLE) {
                mBubble.setVisibility(View.VISIBLE);
                mSelectTypeView.setVisibility(View.VISIBLE);
                mDescriptionLayout.setVisibility(View.GONE);
            }

        });

        mEnableLl.setOnClickListener(view -> {
            // Writes 5 into the selected hours, the value enableTheTypeAndDisableOthers maps to
            // mEnableBtn. The buttons are then refreshed so they reflect the new values.
            mScheduleDayLineEdit.enableSelectedHours(5);
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        mNotTriggerLl.setOnClickListener(view -> {
            // Clears the selected hours to 0, the value mapped to mNotTriggerBtn.
            mScheduleDayLineEdit.disableSelectedHours();
            updateTriggerBtns(mScheduleDayLineEdit.getSelList());
        });

        // The copy-to days are read from the adapter in onBackPressed instead of being tracked
        // here.
        mCopyToAdapter.setOnCopyToChangeListener(copyToDays -> {

        });

        // The toolbar back arrow goes through onBackPressed, so the data is handed over the same
        // way as for a system back.
        mNavigationBar.setLeftClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments no presenter is built and the timeline is left unseeded.
        if(getArguments() == null){
            return;
        }


        switch (getArguments().getInt(FRAGMENT_TYPE)){
            case 4:
                mPresenter = new RemoteNewVersionEditAudioSchedulePresenterImpl(this, mEditDayIndex, (SelectedTypeModel) getArguments().getSerializable(SCHEDULE_TYPE), getArguments().getBoolean(IS_MD_TYPE));
                break;
            case 1:
                mPresenter = new RemoteNewVersionEditEmailSchedulePresenterImpl(this, mEditDayIndex, (SelectedTypeModel) getArguments().getSerializable(SCHEDULE_TYPE), getArguments().getBoolean(IS_MD_TYPE));
                break;
            case 3:
                mPresenter = new RemoteNewVersionFtpSchedulePresenterImpl(this, mEditDayIndex, (SelectedTypeModel) getArguments().getSerializable(SCHEDULE_TYPE), getArguments().getBoolean(IS_MD_TYPE));
                break;
            case 0:
                mPresenter = new RemoteNewVersionEditPushSchedulePresenterImpl(this, mEditDayIndex, (SelectedTypeModel) getArguments().getSerializable(SCHEDULE_TYPE), getArguments().getBoolean(IS_MD_TYPE));
                break;
            case 2:
                mPresenter = new RemoteNewVersionEditRecordSchedulePresenterImpl(this, mEditDayIndex, (SelectedTypeModel) getArguments().getSerializable(SCHEDULE_TYPE), getArguments().getBoolean(IS_MD_TYPE));
                break;
            case 5:
                mPresenter = new RemoteEditBuzzerSchedulePresenterImpl(this, mEditDayIndex, (SelectedTypeModel) getArguments().getSerializable(SCHEDULE_TYPE), getArguments().getBoolean(IS_MD_TYPE));
                break;
        }
        mNavigationBar.setTitle(getTitleByDay());
        // Seeds the timeline with the presenter's per-hour values and starts with an empty
        // selection. As a result the range label is blank and both trigger buttons are unselected.
        mScheduleDayLineEdit.setHoursOfDayEnableList(BaseScheduleFragment.toLongList(mPresenter.getHourEnableList()));
        mTitleTip.setText(mPresenter.getTitleTip());
        mScheduleDayLineEdit.setSelList(new ArrayList<>());
        updateSelHourRange(mScheduleDayLineEdit.getSelList());
        updateTriggerBtns(mScheduleDayLineEdit.getSelList());
    }



    /**
     * 使气泡箭头对准时间轴上的指定位置
     */
    private void setBubbleArrowHeight(int selHour) {
        // Adding the day line's top turns the selection position into parent coordinates;
        // subtracting the bubble's top turns it into an offset inside the bubble. For example,
        // selection 250, line top 100, bubble top 300 and padding 10 give a triangle offset of 60.
        int offset = selHour + mScheduleDayLineEdit.getTop();
        mBubble.setTriangleOffset(offset - mBubble.getTop() + mBubble.getPaddingTop());
    }

    /**
     * 更新当前选中的时间段
     * @param selList   当前所选时间数组
     */
    private void updateSelHourRange(List<Integer> selList) {

        // An empty selection blanks the label.
        if(selList.size() == 0){
            mSelTimeTv.setText("");
            return;
        }

        // The first and last entries are taken as the range bounds, so the list is treated as
        // ordered.
        int startHour = selList.get(0);
        int endHour = selList.get(selList.size() - 1);

        DateFormat timeFormat = DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The fixed date only supplies a calendar day for formatting; only the hours matter. The
        // end is one hour past the last selected hour, so hours 8 to 10 show as 8:00 AM- 11:00 AM
        // in a US locale, and a last hour of 23 rolls over to midnight.
        startDate.set(2020, 5 - 1, 30, startHour, 0);   // 日历设置开始时间
        endDate.set(2020, 5 - 1, 30, endHour + 1, 0);  // 日历设置结束时间为，当前时间的下一个整点

        // Out-of-range or reversed bounds leave the previous label text in place.
        if (0 <= startHour && startHour < 24 && 0 <= endHour && endHour < 24 && endHour >= startHour) {
            String ret = timeFormat.format(startDate.getTime()) + "- " + timeFormat.format(endDate.getTime());
            //更新显示的时间段
            mSelTimeTv.setText(ret);

        }
    }

    /**
     * 根据所选时间内的状态，设置按钮状态
     * @param selList   当前所选时间数组
     */
    private void updateTriggerBtns(List<Integer> selList) {
        // Reads the timeline's current per-hour values back as ints, indexed by hour.
        List<Integer> hoursOfDayEnableList = BaseScheduleFragment.toIntList(mScheduleDayLineEdit.getHoursOfDayEnableList());
        if (hoursOfDayEnableList == null)
            return;

        int type = 0;
        boolean isTheSameAlarmType = false;
        // A button is marked only when every in-range selected hour holds the same value as the
        // first selected hour. For example, values 5 and 5 select mEnableBtn, while 5 and 0 clear
        // both buttons.
        if (hoursOfDayEnableList.size() != 0 && selList != null && selList.size() != 0) {
            type = hoursOfDayEnableList.get(selList.get(0));
            for(Integer selHour : selList){
                if (selHour >= 0 && selHour < hoursOfDayEnableList.size()) {
                    Log.d(this.getClass().getName(), "fortest (updateTriggerBtns) --- hoursOfDayEnableList.get(selHour) = " + hoursOfDayEnableList.get(selHour) + "; alarmType = " + type);
                    if (hoursOfDayEnableList.get(selHour) != type){
                        isTheSameAlarmType = false;
                        break;
                    } else {
                        isTheSameAlarmType = true;
                    }
                }
            }

        }
        Log.d(this.getClass().getName(), "fortest (updateTriggerBtns) --- isTheSameAlarmType = " + isTheSameAlarmType);

        if (isTheSameAlarmType) {
            enableTheTypeAndDisableOthers(type);
        } else {
            disableAllSelectBtns();
        }
    }

    /**
     * Only 0 and 5 have a button; any other value leaves both buttons unselected.
     */
    private void enableTheTypeAndDisableOthers(int type) {
        disableAllSelectBtns();

        switch (type) {
            case 0:
                mNotTriggerBtn.setSelected(true);
                break;
            case 5:
                mEnableBtn.setSelected(true);
                break;
        }
    }

    private void disableAllSelectBtns() {
        mEnableBtn.setSelected(false);
        mNotTriggerBtn.setSelected(false);
    }


    /**
     * Maps the day index to a string resource id and returns 0 for an index outside 0 to 6.
     */
    private int getTitleByDay(){
        int title = 0;
        switch (mEditDayIndex){
            case 0:
                title = R.string.common_week_sunday;
                break;
            case 1:
                title = R.string.common_week_monday;
                break;
            case 2:
                title = R.string.common_week_tuesday;
                break;
            case 3:
                title = R.string.common_week_wednesday;
                break;
            case 4:
                title = R.string.common_week_thursday;
                break;
            case 5:
                title = R.string.common_week_friday;
                break;
            case 6:
                title = R.string.common_week_saturday;
                break;
        }
        return title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_new_edit_schedule_layout;
    }


    @Override
    public boolean onBackPressed() {
        // Hands the final per-hour values and the copy-to days to the presenter before the
        // fragment is left.
        mPresenter.convertData(BaseScheduleFragment.toIntList(mScheduleDayLineEdit.getHoursOfDayEnableList()), mCopyToAdapter.getCopytoDayList());

        // The hint overlay is shown on the activity, so it is removed here to keep it from
        // outliving this screen.
        if(null != scheduleLineMaskTipsView){
            scheduleLineMaskTipsView.removeView();
        }

        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void removeAllCallback() {

    }
}
