package com.android.bc.remoteConfig.OutputSchedule;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.R;
import com.android.bc.component.RemoteScheduleComponents.ScheduleDaysOfWeekTabView;
import com.android.bc.remoteConfig.BaseRemoteLoadFragment;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.util.Utility;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base of the legacy weekly schedule pages (audio, email, push, record). It holds a weekday tab
 * bar over a pager of seven SchedulePageView pages (0 is Sunday), a repeat item that copies the
 * shown day to other days, and the hour picker dialog. Subclasses load and save their own task
 * info and fill mPageFragmentList in refreshDataAndItems.
 */
public abstract class ScheduleBaseFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "ScheduleBaseFragment";

    protected ViewPager mViewPager;

    /**
     * One page per weekday, 0 (Sunday) to 6 (Saturday).
     */
    protected List<SchedulePageView> mPageFragmentList = new ArrayList<>();

    /**
     * Index of the page shown, which is the source day of the repeat copy.
     */
    protected int mCurrentPosition;

    private ScheduleDaysOfWeekTabView mDaysOfWeekTabView;

    private RemoteItemLayout mRepeatItem;

    private RepeatModeSelectListener mRepeatModeSelectListener;

    private ScheduleHourPickerFragment mScheduleHourPickerFragment;

    protected abstract void onGetData();

    protected abstract void onSaveDataButtonClick();

    protected abstract void onRemoveUIHandlerCallbackOnDestroy();

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.schedule_base_fragment_content;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.common_schedule_page_title;
    }

    @Override
    protected void findContainerChildViews() {
        if (getView() == null) {
            Log.e(TAG, "(findContainerChildViews) --- getView() is null");
            return;
        }
        mDaysOfWeekTabView = (ScheduleDaysOfWeekTabView) getView().findViewById(R.id.schedule_days_of_week_tab_view);
        mViewPager = (ViewPager) getView().findViewById(R.id.schedule_view_pager);
        mRepeatItem = (RemoteItemLayout) getView().findViewById(R.id.schedule_repeat_item);

        mDaysOfWeekTabView.setSelectViewColor(Utility.getResColor(R.color.schedule_motion_line_color));
        mRepeatItem.setHasSubModeWithParams(Utility.getResString(R.string.common_schedule_page_repeat_item_label),
                Utility.getResString(R.string.common_schedule_page_repeat_item_description));
    }

    @Override
    protected void setListener() {
        super.setListener();

        mDaysOfWeekTabView.setDayOfWeekOnClickListener(dayIndex -> {
            if (mViewPager != null && mViewPager.getAdapter() != null) {
                mViewPager.setCurrentItem(dayIndex);
            }
        });

        mRepeatItem.setOnClickListener(v -> showRepeatDialog());
    }

    /**
     * Lists the weekdays (today's page is pre-checked) and reports the checked ones to the
     * subclass, which copies the shown day onto them.
     */
    private void showRepeatDialog() {
        // DateFormatSymbols weekdays run from index 1 (Sunday) to 7 (Saturday).
        String[] weekdays = new DateFormatSymbols().getWeekdays();
        final String[] dayNames = new String[7];
        final boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            dayNames[i] = weekdays[Calendar.SUNDAY + i];
            checked[i] = i == mCurrentPosition;
        }

        mSafeInfoDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.common_schedule_page_repeat_item_label)
                .setMultiChoiceItems(dayNames, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                    if (mRepeatModeSelectListener == null) {
                        Log.e(TAG, "(showRepeatDialog) --- mRepeatModeSelectListener is null");
                        return;
                    }
                    ArrayList<Integer> selectedDayIndexList = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            selectedDayIndexList.add(i);
                        }
                    }
                    mRepeatModeSelectListener.onDaysSelect(selectedDayIndexList);
                })
                .setNegativeButton(R.string.common_dialog_no_button, null)
                .create();
        mSafeInfoDialog.show();
    }

    protected void setRepeatModeSelectListener(RepeatModeSelectListener listener) {
        mRepeatModeSelectListener = listener;
    }

    /**
     * One picker is kept and reused for every line; its settings are replaced before each show.
     */
    protected ScheduleHourPickerFragment getScheduleHourPickerFragment() {
        if (mScheduleHourPickerFragment == null) {
            mScheduleHourPickerFragment = new ScheduleHourPickerFragment();
        }
        return mScheduleHourPickerFragment;
    }

    protected void hideCalendarFragment() {
        if (mScheduleHourPickerFragment != null && mScheduleHourPickerFragment.isAdded()) {
            mScheduleHourPickerFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void refreshDataAndItems() {
        // Pages rebuilt by the subclass go into a fresh adapter, so the old pager pages are
        // dropped first.
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        onGetData();
    }

    @Override
    protected void onTitleRightButtonClick() {
        onSaveDataButtonClick();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        onRemoveUIHandlerCallbackOnDestroy();
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    /**
     * Shows the day pages and keeps the weekday tabs and mCurrentPosition in step with the page
     * shown.
     */
    protected class ScheduleViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private final List<SchedulePageView> mPageViews;

        public ScheduleViewPagerAdapter(List<SchedulePageView> pageViews) {
            mPageViews = pageViews;
        }

        @Override
        public int getCount() {
            return mPageViews == null ? 0 : mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SchedulePageView pageView = mPageViews.get(position);
            // A page still attached from an earlier adapter is moved, not added twice.
            if (pageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) pageView.getParent()).removeView(pageView);
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            refreshTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        public void refreshTab(int position) {
            mCurrentPosition = position;
            if (mDaysOfWeekTabView != null) {
                mDaysOfWeekTabView.refreshSelectedTextAndViews(position);
            }
        }
    }
}
