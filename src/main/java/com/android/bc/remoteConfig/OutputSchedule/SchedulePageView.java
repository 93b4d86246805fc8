/*
 * Builds one vertical page entirely in code in the constructor: tip text, a time scale, three
 * day-line rows and four legend rows. Every row is created once, hidden, and kept in parallel
 * lists by index. The style setters make a row visible and give it an icon or color. The info
 * setter hands hourly states to that row's ScheduleDayLine, and both day-line setters redraw the
 * line. A tap on a day-line row is turned by its index into one of three listener calls.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.component.RemoteScheduleComponents.ScheduleDayLine;
import com.android.bc.component.RemoteScheduleComponents.ScheduleDayTimeBar;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * One day page of a legacy schedule pager: a tip, an hour scale, up to three day lines (one per
 * alarm type, 24 hourly cells each) and up to four legend lines. A line or legend stays hidden
 * until its style is set, so a page shows only the types the device supports. Tapping a day line
 * asks the page owner to edit that line's hours.
 */
public class SchedulePageView extends LinearLayout {
    private static final String TAG = "SchedulePageView";

    /**
     * Fixed row counts; every setter checks its index against lists of these sizes.
     */
    private static final int DAY_LINE_COUNT = 3;
    private static final int TIP_LINE_COUNT = 4;

    /**
     * Converted once when the class loads and shared by all pages.
     */
    private static final int LINE_HEIGHT = (int) Utility.dip2px(40f);
    private static final int ICON_SIZE = (int) Utility.dip2px(24f);
    private static final int TIP_COLOR_SIZE = (int) Utility.dip2px(10f);
    private static final int MARGIN = (int) Utility.dip2px(10f);

    /**
     * Each method matches one day-line index: One for 0, Two for 1, Three for 2.
     */
    public interface OnEditAlarmClickListener {
        void onEditScheduleOneClick();

        void onEditScheduleTwoClick();

        void onEditScheduleThreeClick();
    }

    private TextView mTipTextView;
    /**
     * The three day-line lists are filled together in init, so index i in each belongs to the same
     * row; the three tip lists work the same way.
     */
    private final List<LinearLayout> mDayLineLayouts = new ArrayList<>();
    private final List<ImageView> mDayLineIcons = new ArrayList<>();
    private final List<ScheduleDayLine> mDayLines = new ArrayList<>();
    private final List<LinearLayout> mTipLineLayouts = new ArrayList<>();
    private final List<View> mTipLineColorViews = new ArrayList<>();
    private final List<TextView> mTipLineTextViews = new ArrayList<>();

    private OnEditAlarmClickListener mOnEditAlarmClickListener;

    public SchedulePageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setPadding(MARGIN, MARGIN, MARGIN, MARGIN);

        mTipTextView = new TextView(context);
        addView(mTipTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScheduleDayTimeBar timeBar = new ScheduleDayTimeBar(context);
        // The scale is twice ScheduleDayTimeBar.GRADUATION_LINE_HEIGHT tall.
        LayoutParams timeBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScheduleDayTimeBar.GRADUATION_LINE_HEIGHT * 2);
        timeBarParams.topMargin = MARGIN;
        // Offset by the icon width plus the icon's right margin, so the scale starts where the
        // day-line cells start below it.
        timeBarParams.leftMargin = ICON_SIZE + MARGIN;
        addView(timeBar, timeBarParams);

        for (int i = 0; i < DAY_LINE_COUNT; i++) {
            LinearLayout lineLayout = new LinearLayout(context);
            lineLayout.setOrientation(HORIZONTAL);
            lineLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Hidden until setScheduleDayLineStyle is called for this index.
            lineLayout.setVisibility(GONE);

            ImageView icon = new ImageView(context);
            LayoutParams iconParams = new LayoutParams(ICON_SIZE, ICON_SIZE);
            iconParams.rightMargin = MARGIN;
            lineLayout.addView(icon, iconParams);

            ScheduleDayLine dayLine = new ScheduleDayLine(context);
            // Weight 1 with zero width gives the line all the width left after the icon.
            lineLayout.addView(dayLine, new LayoutParams(0, LINE_HEIGHT, 1f));

            // A final copy made in each iteration, so each row's lambda keeps its own index.
            final int lineIndex = i;
            // The listener sits on the whole row, so a tap on the icon also opens editing.
            lineLayout.setOnClickListener(v -> onDayLineClick(lineIndex));

            addView(lineLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mDayLineLayouts.add(lineLayout);
            mDayLineIcons.add(icon);
            mDayLines.add(dayLine);
        }

        for (int i = 0; i < TIP_LINE_COUNT; i++) {
            LinearLayout tipLayout = new LinearLayout(context);
            tipLayout.setOrientation(HORIZONTAL);
            tipLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Hidden until setTipLineStyle is called for this index.
            tipLayout.setVisibility(GONE);

            View colorView = new View(context);
            LayoutParams colorParams = new LayoutParams(TIP_COLOR_SIZE, TIP_COLOR_SIZE);
            colorParams.rightMargin = MARGIN;
            tipLayout.addView(colorView, colorParams);

            TextView tipText = new TextView(context);
            tipLayout.addView(tipText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

            LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tipParams.topMargin = MARGIN;
            addView(tipLayout, tipParams);
            mTipLineLayouts.add(tipLayout);
            mTipLineColorViews.add(colorView);
            mTipLineTextViews.add(tipText);
        }
    }

    private void onDayLineClick(int lineIndex) {
        if (mOnEditAlarmClickListener == null) {
            // Without a listener the tap is only logged.
            Log.e(TAG, "(onDayLineClick) --- mOnEditAlarmClickListener is null");
            return;
        }
        // Only indexes 0 to 2 are ever created, so the last branch serves index 2.
        if (lineIndex == 0) {
            mOnEditAlarmClickListener.onEditScheduleOneClick();
        } else if (lineIndex == 1) {
            mOnEditAlarmClickListener.onEditScheduleTwoClick();
        } else {
            mOnEditAlarmClickListener.onEditScheduleThreeClick();
        }
    }

    public void setTipText(String tipText) {
        mTipTextView.setText(tipText);
    }

    /**
     * Shows day line lineIndex (0 to 2) with the given enabled-hour color and type icon.
     */
    public void setScheduleDayLineStyle(int lineIndex, int colorRes, int drawableRes) {
        // An out-of-range index is logged and ignored instead of throwing.
        if (!Utility.isInList(lineIndex, mDayLines.size())) {
            Log.e(TAG, "(setScheduleDayLineStyle) --- illegal lineIndex " + lineIndex);
            return;
        }
        mDayLineLayouts.get(lineIndex).setVisibility(VISIBLE);
        mDayLineIcons.get(lineIndex).setImageResource(drawableRes);
        // The color resource is turned into a color value before it reaches the line.
        mDayLines.get(lineIndex).setEnableZoneColor(Utility.getResColor(colorRes));
        // Redraws so the new color shows at once.
        mDayLines.get(lineIndex).invalidate();
    }

    /**
     * Sets the 24 hourly states of day line lineIndex. A line whose style was never set stays
     * hidden, but keeps the data.
     */
    public void setScheduleDayLineInfo(int lineIndex, List<Boolean> hoursOfDayEnableList) {
        if (!Utility.isInList(lineIndex, mDayLines.size())) {
            Log.e(TAG, "(setScheduleDayLineInfo) --- illegal lineIndex " + lineIndex);
            return;
        }
        mDayLines.get(lineIndex).setHoursOfDayEnableList(hoursOfDayEnableList);
        // Redraws the line so the new hours show.
        mDayLines.get(lineIndex).invalidate();
    }

    /**
     * Shows legend line tipIndex (0 to 3) with a color mark and its description.
     */
    public void setTipLineStyle(int tipIndex, int colorRes, String tipText) {
        if (!Utility.isInList(tipIndex, mTipLineLayouts.size())) {
            Log.e(TAG, "(setTipLineStyle) --- illegal tipIndex " + tipIndex);
            return;
        }
        // Legend rows do not depend on day lines; index 3 can be shown while only two day lines
        // are visible.
        mTipLineLayouts.get(tipIndex).setVisibility(VISIBLE);
        mTipLineColorViews.get(tipIndex).setBackgroundColor(Utility.getResColor(colorRes));
        mTipLineTextViews.get(tipIndex).setText(tipText);
    }

    public void setOnEditAlarmClickListener(OnEditAlarmClickListener listener) {
        mOnEditAlarmClickListener = listener;
    }
}
