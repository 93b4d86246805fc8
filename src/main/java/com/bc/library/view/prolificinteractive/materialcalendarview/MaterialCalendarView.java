package com.bc.library.view.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's month calendar: the served MaterialCalendarView inside, plus highlighted dates. Days in
 * the highlight list use the highlight text colour, all other days the normal text colour (the
 * selected day keeps the library's own colours), and setIsUnhighlightDatesClickable(false) leaves
 * only highlighted days clickable. Takes the same mcv_* XML attributes as the library view.
 */
public class MaterialCalendarView extends FrameLayout {

    private final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar;

    private final Set<com.prolificinteractive.materialcalendarview.CalendarDay> highLightDates = new HashSet<>();
    @Nullable
    private Integer normalTextColor;
    @Nullable
    private Integer highLightTextColor;
    private boolean isClickAble = true;
    private boolean isUnhighlightDatesClickable = true;

    @Nullable
    private OnDateSelectedListener dateSelectedListener;
    @Nullable
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new com.prolificinteractive.materialcalendarview.MaterialCalendarView(context, attrs);
        // The XML id, padding and background belong to this view, not to the inner one.
        calendar.setId(View.NO_ID);
        calendar.setPadding(0, 0, 0, 0);
        calendar.setBackground(null);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        calendar.addDecorator(new TextColorDecorator(true));
        calendar.addDecorator(new TextColorDecorator(false));
        calendar.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(com.prolificinteractive.materialcalendarview.CalendarDay day) {
                return !isClickAble || (!isUnhighlightDatesClickable && !highLightDates.contains(day));
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setDaysDisabled(true);
            }
        });
        calendar.setOnDateChangedListener((widget, date, selected) -> {
            // The selected day drops its text colour span, the previous one gets it back.
            calendar.invalidateDecorators();
            if (dateSelectedListener != null) {
                dateSelectedListener.onDateSelected(this, new CalendarDay(date), selected);
            }
        });
        calendar.setOnMonthChangedListener((widget, date) -> {
            if (monthChangedListener != null) {
                monthChangedListener.onMonthChanged(this, new CalendarDay(date));
            }
        });
    }

    /**
     * Text colour of the highlighted (enabled) or of the other days, while a colour is set.
     */
    private class TextColorDecorator implements DayViewDecorator {
        private final boolean highLight;

        TextColorDecorator(boolean highLight) {
            this.highLight = highLight;
        }

        @Override
        public boolean shouldDecorate(com.prolificinteractive.materialcalendarview.CalendarDay day) {
            Integer color = highLight ? highLightTextColor : normalTextColor;
            return color != null
                    && highLightDates.contains(day) == highLight
                    && !calendar.getSelectedDates().contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            Integer color = highLight ? highLightTextColor : normalTextColor;
            if (color != null) {
                view.addSpan(new ForegroundColorSpan(color));
            }
        }
    }

    public void setHighLightDate(List<CalendarDay> dates) {
        highLightDates.clear();
        if (dates != null) {
            for (CalendarDay date : dates) {
                highLightDates.add(date.toLibraryDay());
            }
        }
        calendar.invalidateDecorators();
    }

    public void setHighLightTextColor(@ColorInt int color) {
        highLightTextColor = color;
        calendar.invalidateDecorators();
    }

    public void setNormalTextColor(@ColorInt int color) {
        normalTextColor = color;
        calendar.invalidateDecorators();
    }

    /**
     * false leaves only the highlighted days clickable.
     */
    public void setIsUnhighlightDatesClickable(boolean clickable) {
        isUnhighlightDatesClickable = clickable;
        calendar.invalidateDecorators();
    }

    /**
     * false makes every day unclickable.
     */
    public void setIsClickAble(boolean clickable) {
        isClickAble = clickable;
        calendar.invalidateDecorators();
    }

    /**
     * Colour of the month title.
     */
    public void setTitleColor(@ColorInt int color) {
        TextView title = findTitle(calendar);
        if (title != null) {
            title.setTextColor(color);
        }
    }

    /**
     * The library puts its top bar (arrows and title) first; the title is its only TextView.
     */
    @Nullable
    private static TextView findTitle(ViewGroup calendar) {
        View topBar = calendar.getChildCount() > 0 ? calendar.getChildAt(0) : null;
        if (topBar instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) topBar;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    return (TextView) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    public void setOnDateChangedListener(@Nullable OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(@Nullable OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public int getSelectionColor() {
        return calendar.getSelectionColor();
    }

    public void setSelectionColor(@ColorInt int color) {
        calendar.setSelectionColor(color);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        calendar.setPagingEnabled(pagingEnabled);
    }

    public void setDynamicHeightEnabled(boolean useDynamicHeight) {
        calendar.setDynamicHeightEnabled(useDynamicHeight);
    }

    public void setWeekDayTextAppearance(@StyleRes int resourceId) {
        calendar.setWeekDayTextAppearance(resourceId);
    }

    public void setShowOtherDates(int showOtherDates) {
        calendar.setShowOtherDates(showOtherDates);
    }

    public void setTileWidth(int width) {
        calendar.setTileWidth(width);
    }

    public void setTileHeight(int height) {
        calendar.setTileHeight(height);
    }

    public void goToPrevious() {
        calendar.goToPrevious();
    }

    public void goToNext() {
        calendar.goToNext();
    }

    /**
     * Null when no day is selected.
     */
    @Nullable
    public CalendarDay getSelectedDate() {
        com.prolificinteractive.materialcalendarview.CalendarDay day = calendar.getSelectedDate();
        return day == null ? null : new CalendarDay(day);
    }

    /**
     * Selects the day of the calendar without calling the date listener; null clears the
     * selection.
     */
    public void setSelectedDate(@Nullable Calendar date) {
        calendar.setSelectedDate(date);
        calendar.invalidateDecorators();
    }

    /**
     * Shows the month of date.
     */
    public void setCurrentDate(@Nullable Calendar date) {
        calendar.setCurrentDate(date);
    }

    public void setCurrentDate(@Nullable CalendarDay day, boolean useSmoothScroll) {
        calendar.setCurrentDate(day == null ? null : day.toLibraryDay(), useSmoothScroll);
    }
}
