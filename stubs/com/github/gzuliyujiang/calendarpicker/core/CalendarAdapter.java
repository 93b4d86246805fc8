/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.core.CalendarAdapter (CalendarPicker, not
 * served): one item per month from the first to the last month of the range; each month is drawn as a title and a
 * grid of days (weeks start on Sunday). A tap on a day goes to the OnDayClickListener, which decides the selection.
 */
package com.github.gzuliyujiang.calendarpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> {

    public interface OnDayClickListener {
        void onDayClick(Date date);
    }

    private final List<Long> months = new ArrayList<>();
    private ColorScheme colorScheme = new ColorScheme();
    private long selectStart;
    private long selectEnd;
    private Long validMin;
    private Long validMax;
    private final Set<Long> stressDays = new HashSet<>();
    private boolean canClickInvalidDate;
    private boolean showMonthTitle = true;
    private OnDayClickListener onDayClickListener;

    /** Shows the months from the month of min to the month of max. */
    public void setRange(Date min, Date max) {
        months.clear();
        Calendar month = DateUtils.monthStart(min.getTime());
        long last = DateUtils.monthStart(max.getTime()).getTimeInMillis();
        while (month.getTimeInMillis() <= last) {
            months.add(month.getTimeInMillis());
            month.add(Calendar.MONTH, 1);
        }
        notifyDataSetChanged();
    }

    /** The position of the month that holds the date, -1 if the range has no such month. */
    public int getDatePosition(Date date) {
        return months.indexOf(DateUtils.monthStart(date.getTime()).getTimeInMillis());
    }

    /** The first day of the month at the position. */
    public Date getMonth(int position) {
        return new Date(months.get(position));
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
        notifyDataSetChanged();
    }

    /** The selected days, 0 for none. */
    public void setSelected(long start, long end) {
        selectStart = start == 0 ? 0 : DateUtils.dayStart(start);
        selectEnd = end == 0 ? selectStart : DateUtils.dayStart(end);
        notifyDataSetChanged();
    }

    /** Days outside [min, max] are invalid; null leaves that side open. */
    public void setValid(Date min, Date max) {
        validMin = min == null ? null : DateUtils.dayStart(min.getTime());
        validMax = max == null ? null : DateUtils.dayStart(max.getTime());
        notifyDataSetChanged();
    }

    public void setStressDays(List<Date> days) {
        stressDays.clear();
        for (Date day : days) {
            stressDays.add(DateUtils.dayStart(day.getTime()));
        }
        notifyDataSetChanged();
    }

    public void setCanClickInvalidDate(boolean canClickInvalidDate) {
        this.canClickInvalidDate = canClickInvalidDate;
    }

    /** Shows or hides the title line above each month. */
    public void setShowMonthTitle(boolean showMonthTitle) {
        this.showMonthTitle = showMonthTitle;
        notifyDataSetChanged();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    boolean isValid(long day) {
        return (validMin == null || day >= validMin) && (validMax == null || day <= validMax);
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MonthView view = new MonthView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        ((MonthView) holder.itemView).setMonth(months.get(position));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(View itemView) {
            super(itemView);
        }
    }

    /** One month: its title and its days in rows of seven. */
    private class MonthView extends View {
        private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private long month;

        MonthView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            titlePaint.setTextSize(16 * density);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            dayPaint.setTextSize(15 * density);
            dayPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setMonth(long month) {
            this.month = month;
            requestLayout();
            invalidate();
        }

        private int firstColumn() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(month);
            return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        private int dayCount() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(month);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        private float titleHeight() {
            return showMonthTitle ? 44 * density : 0;
        }

        private float rowHeight() {
            return 48 * density;
        }

        private int rows() {
            return (firstColumn() + dayCount() + 6) / 7;
        }

        private long dayAt(int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            return calendar.getTimeInMillis();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) (titleHeight() + rows() * rowHeight());
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            titlePaint.setColor(colorScheme.monthTitleTextColor());
            String title = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(month));
            if (showMonthTitle) canvas.drawText(title, getWidth() / 2f, titleHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f, titlePaint);
            int column = firstColumn();
            int count = dayCount();
            float radius = Math.min(cellWidth, rowHeight()) / 2f - 2 * density;
            for (int d = 1; d <= count; d++) {
                int cell = column + d - 1;
                float cx = (cell % 7) * cellWidth + cellWidth / 2f;
                float cy = titleHeight() + (cell / 7) * rowHeight() + rowHeight() / 2f;
                long day = dayAt(d);
                boolean selected = selectStart != 0 && day >= selectStart && day <= selectEnd;
                boolean stress = stressDays.contains(day);
                int textColor;
                if (selected) {
                    selectPaint.setColor(stress ? colorScheme.daySelectStressBackgroundColor() : colorScheme.daySelectBackgroundColor());
                    canvas.drawCircle(cx, cy, radius, selectPaint);
                    textColor = stress ? colorScheme.daySelectStressTextColor() : colorScheme.daySelectTextColor();
                } else if (!isValid(day)) {
                    textColor = colorScheme.dayInvalidTextColor();
                } else if (stress) {
                    textColor = colorScheme.dayStressTextColor();
                } else {
                    textColor = colorScheme.dayNormalTextColor();
                }
                dayPaint.setColor(textColor);
                canvas.drawText(String.valueOf(d), cx, cy - (dayPaint.descent() + dayPaint.ascent()) / 2f, dayPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_UP || event.getY() < titleHeight()) {
                return super.onTouchEvent(event);
            }
            int columnIndex = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) ((event.getY() - titleHeight()) / rowHeight());
            int dayOfMonth = row * 7 + columnIndex - firstColumn() + 1;
            if (dayOfMonth < 1 || dayOfMonth > dayCount()) {
                return true;
            }
            long day = dayAt(dayOfMonth);
            if ((isValid(day) || canClickInvalidDate) && onDayClickListener != null) {
                onDayClickListener.onDayClick(new Date(day));
            }
            return true;
        }
    }
}
