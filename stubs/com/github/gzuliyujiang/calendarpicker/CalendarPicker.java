/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.CalendarPicker (CalendarPicker, not served): a
 * dialog with a header, a line, a calendar of months and a footer; subclasses give the header and footer views. A tap
 * on a day selects it: in single mode (an OnSingleDatePickListener is set) that day; otherwise the first tap starts a
 * range and the second ends it (a day before the start restarts it). Every selection change goes to onRangeSelected.
 * onOk() hands the selection to the listener. setRangeDate(min, max) sets the months shown, setValidDate the days that
 * can be picked, setRangeDate(list) the days that are marked (drawn in the "stress" colours). setSelectedDate shows
 * the month of the selection's start.
 */
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.calendarpicker.core.CalendarView;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPicker extends Dialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    protected final Activity activity;
    protected final LinearLayout contentView;
    protected View headerView;
    protected View topLineView;
    protected CalendarView calendarView;
    protected View footerView;

    private OnRangeDatePickListener onRangeDatePickListener;
    private OnSingleDatePickListener onSingleDatePickListener;
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private long selectStart;
    private long selectEnd;
    /** True between the first and the second tap of a range. */
    private boolean rangePending;
    private int lastMonthPosition = -1;

    public CalendarPicker(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        headerView = createHeaderView();
        if (headerView != null) {
            contentView.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        topLineView = createTopLineView();
        if (topLineView != null) {
            contentView.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) activity.getResources().getDisplayMetrics().density)));
        }
        calendarView = new CalendarView(activity);
        contentView.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = createFooterView();
        if (footerView != null) {
            contentView.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f));
            window.setGravity(Gravity.BOTTOM);
        }
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
        calendarView.getAdapter().setOnDayClickListener(this::onDayClick);
        calendarView.getBodyView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                notifyMonthChanged();
            }
        });
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        setRangeDate(now, calendar.getTime());
        initView();
    }

    /** Called once the views exist, before the subclass's own initialisation. */
    protected void initView() {
    }

    @Nullable
    protected View createHeaderView() {
        return null;
    }

    @Nullable
    protected View createTopLineView() {
        View line = new View(activity);
        line.setBackgroundColor(0xFFDDDDDD);
        return line;
    }

    @Nullable
    protected View createFooterView() {
        return null;
    }

    public void setHeight(int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        contentView.setBackground(drawable);
    }

    /** Shows or hides the line between the header and the calendar. */
    public void setHasLine(boolean hasLine) {
        if (topLineView != null) {
            topLineView.setVisibility(hasLine ? View.VISIBLE : View.GONE);
        }
    }

    /** Scrolling stops on whole months. */
    public void enablePagerSnap() {
        new PagerSnapHelper().attachToRecyclerView(calendarView.getBodyView());
    }

    /** Shows or hides the title line above each month. */
    public void showMonthTitle(boolean show) {
        calendarView.getAdapter().setShowMonthTitle(show);
    }

    /** Scrolls to the month before the first one shown. */
    public void leftMonth() {
        scrollToMonth(calendarView.getLayoutManager().findFirstVisibleItemPosition() - 1);
    }

    /** Scrolls to the month after the first one shown. */
    public void rightMonth() {
        scrollToMonth(calendarView.getLayoutManager().findFirstVisibleItemPosition() + 1);
    }

    private void scrollToMonth(int position) {
        if (position < 0 || position >= calendarView.getAdapter().getItemCount()) {
            return;
        }
        calendarView.getLayoutManager().scrollToPositionWithOffset(position, 0);
        calendarView.getBodyView().post(this::notifyMonthChanged);
    }

    public void setColorScheme(ColorScheme colorScheme) {
        calendarView.setColorScheme(colorScheme == null ? new ColorScheme() : colorScheme);
    }

    /** The months shown run from the month of minDate to the month of maxDate. */
    public void setRangeDate(Date minDate, Date maxDate) {
        calendarView.getAdapter().setRange(minDate, maxDate);
    }

    /** Marks these days (drawn in the colour scheme's stress colours). */
    public void setRangeDate(List<Date> dates) {
        calendarView.getAdapter().setStressDays(dates);
    }

    /** Only days in [minDate, maxDate] can be picked; null leaves that side open. */
    public void setValidDate(@Nullable Date minDate, @Nullable Date maxDate) {
        calendarView.getAdapter().setValid(minDate, maxDate);
    }

    public void setCanClickInvalidDate(boolean canClickInvalidDate) {
        calendarView.getAdapter().setCanClickInvalidDate(canClickInvalidDate);
    }

    /** Selects one day; 0 clears the selection. */
    public void setSelectedDate(long timeInMillis) {
        setSelectedDate(timeInMillis, timeInMillis);
    }

    /** Selects a range of days and, once laid out, shows the month of its start; 0 clears the selection. */
    public void setSelectedDate(long startTimeInMillis, long endTimeInMillis) {
        selectStart = startTimeInMillis;
        selectEnd = startTimeInMillis == 0 ? 0 : Math.max(startTimeInMillis, endTimeInMillis);
        rangePending = false;
        calendarView.getAdapter().setSelected(selectStart, selectEnd);
        onRangeSelected(new Date(selectStart), new Date(selectEnd));
        if (selectStart != 0) {
            calendarView.getBodyView().post(() -> scrollToMonth(calendarView.getAdapter().getDatePosition(new Date(startTimeInMillis))));
        }
    }

    /** Clears the selection. */
    public void resetSelectedDate() {
        setSelectedDate(0, 0);
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.onRangeDatePickListener = listener;
    }

    public void setOnSingleDatePickListener(OnSingleDatePickListener listener) {
        this.onSingleDatePickListener = listener;
    }

    private void onDayClick(Date date) {
        long day = date.getTime();
        if (onSingleDatePickListener != null) {
            selectStart = day;
            selectEnd = day;
        } else if (!rangePending || day < selectStart) {
            selectStart = day;
            selectEnd = day;
            rangePending = true;
        } else {
            selectEnd = day;
            rangePending = false;
        }
        calendarView.getAdapter().setSelected(selectStart, selectEnd);
        onRangeSelected(new Date(selectStart), new Date(selectEnd));
    }

    /** The selection changed; start and end are the same day for one day, epoch 0 when cleared. */
    protected void onRangeSelected(Date start, Date end) {
    }

    private void notifyMonthChanged() {
        int position = calendarView.getLayoutManager().findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || position == lastMonthPosition) {
            return;
        }
        lastMonthPosition = position;
        if (onSingleDatePickListener != null) {
            onSingleDatePickListener.onMonthChanged(calendarView.getAdapter().getMonth(position));
        }
    }

    /** Hands the selection to the listener; nothing when no day is selected. */
    public void onOk() {
        if (selectStart == 0) {
            return;
        }
        if (onSingleDatePickListener != null) {
            onSingleDatePickListener.onSingleDatePicked(new Date(selectStart));
        } else if (onRangeDatePickListener != null) {
            onRangeDatePickListener.onRangeDatePicked(new Date(selectStart), new Date(selectEnd));
        }
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
