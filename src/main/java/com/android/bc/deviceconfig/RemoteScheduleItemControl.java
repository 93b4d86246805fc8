package com.android.bc.deviceconfig;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.util.Utility;

import java.util.ArrayList;

/**
 * One weekday row of a schedule list (motion or RF): a header with the day name, a whole-day button
 * and a copy button, and below it the day's 24 hour cells. The control builds the row's views
 * inside the given layout, replacing what a recycled layout held before. Hour, whole-day and copy
 * clicks are reported to the ScheduleItemControlListener with this row's index.
 */
public class RemoteScheduleItemControl {
    private static final int HOUR_COUNT = 24;

    public interface ScheduleItemControlListener {
        /**
         * The copy button of row layoutIndex was clicked.
         */
        void rightButtonClick(int layoutIndex);

        /**
         * Hour hourPosition of row parentPosition was switched to isSel.
         */
        void hourItemClick(int parentPosition, int hourPosition, Boolean isSel);

        /**
         * The whole-day button of row layoutIndex set all 24 hours to isSel.
         */
        void centerButtonClick(int layoutIndex, Boolean isSel);
    }

    private final int mLayoutIndex;
    private final RelativeLayout mItemContentLayout;
    private final TextView mLeftTextView;
    private final TextView mCenterButton;
    private final TextView mRightButton;
    private final ArrayList<View> mHourViews = new ArrayList<>();

    /**
     * Holds 24 entries from the start, all false, so callers can set() each hour.
     */
    private final ArrayList<Boolean> mTimeSelList = new ArrayList<>();

    private Boolean mIsLeftSel = false;
    private ScheduleItemControlListener mScheduleItemControlListener;

    public RemoteScheduleItemControl(LinearLayout itemLayout, int layoutIndex) {
        mLayoutIndex = layoutIndex;
        Context context = itemLayout.getContext();
        itemLayout.removeAllViews();
        itemLayout.setOrientation(LinearLayout.VERTICAL);

        int padding = (int) Utility.dip2px(15f);

        mItemContentLayout = new RelativeLayout(context);
        mItemContentLayout.setPadding(padding, padding / 2, padding, padding / 2);

        mLeftTextView = new TextView(context);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mItemContentLayout.addView(mLeftTextView, leftParams);

        mCenterButton = new TextView(context);
        mCenterButton.setText(com.mcu.bralerex.R.string.motion_schedule_copyto_page_all);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mItemContentLayout.addView(mCenterButton, centerParams);

        mRightButton = new TextView(context);
        mRightButton.setText(com.mcu.bralerex.R.string.motion_schedule_copyto_page_title);
        mRightButton.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mItemContentLayout.addView(mRightButton, rightParams);

        itemLayout.addView(mItemContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout hourLayout = new LinearLayout(context);
        hourLayout.setOrientation(LinearLayout.HORIZONTAL);
        hourLayout.setPadding(padding, 0, padding, padding / 2);
        int hourHeight = (int) Utility.dip2px(24f);
        int hourMargin = (int) Utility.dip2px(1f);
        for (int i = 0; i < HOUR_COUNT; i++) {
            mTimeSelList.add(false);
            View hourView = new View(context);
            LinearLayout.LayoutParams hourParams = new LinearLayout.LayoutParams(0, hourHeight, 1f);
            hourParams.setMargins(hourMargin, 0, hourMargin, 0);
            hourLayout.addView(hourView, hourParams);
            final int hourPosition = i;
            hourView.setOnClickListener(v -> {
                boolean isSel = !mTimeSelList.get(hourPosition);
                mTimeSelList.set(hourPosition, isSel);
                refreshViews();
                if (mScheduleItemControlListener != null) {
                    mScheduleItemControlListener.hourItemClick(mLayoutIndex, hourPosition, isSel);
                }
            });
            mHourViews.add(hourView);
        }
        itemLayout.addView(hourLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLeftTextView.setGravity(Gravity.CENTER_VERTICAL);

        // The whole-day button clears the day when every hour is already on, otherwise it sets
        // every hour.
        mCenterButton.setOnClickListener(v -> {
            boolean isSel = !isWholeDaySelected();
            for (int i = 0; i < HOUR_COUNT; i++) {
                mTimeSelList.set(i, isSel);
            }
            refreshViews();
            if (mScheduleItemControlListener != null) {
                mScheduleItemControlListener.centerButtonClick(mLayoutIndex, isSel);
            }
        });

        mRightButton.setOnClickListener(v -> {
            if (mScheduleItemControlListener != null) {
                mScheduleItemControlListener.rightButtonClick(mLayoutIndex);
            }
        });

        refreshViews();
    }

    private boolean isWholeDaySelected() {
        for (Boolean isSel : mTimeSelList) {
            if (!isSel) {
                return false;
            }
        }
        return true;
    }

    /**
     * Redraws the row from the selected day state and the 24 hour values. Only the selected day
     * shows its copy button.
     */
    public void refreshViews() {
        int selColor = Utility.getResColor(com.mcu.bralerex.R.color.b_6);
        int notSelColor = Utility.getResColor(com.mcu.bralerex.R.color.schedule_hour_view_not_select_color);
        for (int i = 0; i < HOUR_COUNT; i++) {
            mHourViews.get(i).setBackgroundColor(mTimeSelList.get(i) ? selColor : notSelColor);
        }
        mCenterButton.setSelected(isWholeDaySelected());
        mCenterButton.setTextColor(isWholeDaySelected() ? selColor : notSelColor);
        mItemContentLayout.setSelected(mIsLeftSel);
        mLeftTextView.setSelected(mIsLeftSel);
        mLeftTextView.setTextColor(mIsLeftSel ? selColor : Utility.getResColor(com.mcu.bralerex.R.color.font_primary));
        mRightButton.setVisibility(mIsLeftSel ? View.VISIBLE : View.INVISIBLE);
    }

    public RelativeLayout getItemContentLayout() {
        return mItemContentLayout;
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    public Boolean getIsLeftSel() {
        return mIsLeftSel;
    }

    public void setIsLeftSel(Boolean isLeftSel) {
        mIsLeftSel = isLeftSel;
    }

    public ArrayList<Boolean> getTimeSelList() {
        return mTimeSelList;
    }

    public void setScheduleItemControlListener(ScheduleItemControlListener listener) {
        mScheduleItemControlListener = listener;
    }
}
