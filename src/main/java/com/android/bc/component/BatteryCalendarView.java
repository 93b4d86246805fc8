/*
 * Lays out a month-style grid of battery readings: a title row with the current year, month and a
 * minute tip, then square day cells, seven per row, each row starting on Sunday. Callers set the
 * day list with setBatteryDayInfoList, call initUI to build the title and cells, and may later
 * pass a list of equal length to refreshUI, which updates the existing cells in place.
 * getLineNumber and getFirstVisibleDateIndex turn the first and last dates into the row count and
 * the number of blank leading cells. onSizeChanged supplies the width that initUI divides into
 * cells.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BatteryCalendarView extends RelativeLayout
{
    private static final String TAG = "BatteryCalendarView";

    /**
     * Day data in display order; getLineNumber and getFirstVisibleDateIndex treat the first entry
     * as the earliest date and the last as the latest.
     */
    private ArrayList<BatteryDayInfo> mBatteryDayInfoList;
    /**
     * Cells in the order initUI created them; refreshUI pairs cell i with data entry i, which
     * lines up only when initUI skipped no entries.
     */
    private List<BatteryCalendarDateView> mCalendarDateViewList;
    private Context mContext;

    private LayoutInflater mLayoutInflater;
    private TextView mTitleYear;
    private TextView mTitleMonth;
    private TextView mMinuteTip;

    /**
     * Laid-out size from onSizeChanged, zero until the view is measured; initUI then estimates the
     * width from the screen and always overwrites mHeight with the grid height.
     */
    private int mWidth;
    private int mHeight;

    private int mHighLightBackgroundAndTextColor;
    private int mHighLightTextColor;

    /**
     * Cells per week row, Sunday to Saturday; initUI splits the width into this many squares.
     */
    public static final int ROW_NUMBER = 7;

    public BatteryCalendarView(Context context)
    {
        super(context);
        init(context);
    }

    public BatteryCalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BatteryCalendarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors; both lists start empty so getLineNumber and refreshUI can
     * read their sizes before any data is set.
     */
    private void init(Context context)
    {
        mContext = context;

        mBatteryDayInfoList = new ArrayList<>();
        mCalendarDateViewList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(this.getContext());
    }

    public void setHighLightBackgroundAndTextColor(int color)
    {
        mHighLightBackgroundAndTextColor = color;
    }

    public void setHighLightTextColor(int color)
    {
        mHighLightTextColor = color;
    }

    /**
     * Builds the title and the cell grid from mBatteryDayInfoList, so setBatteryDayInfoList must
     * come first. Cells are placed by margins below the title rather than in nested rows. Only
     * mCalendarDateViewList is cleared here; views already added to this layout stay. Any
     * exception is printed and the view is left as far as it got.
     */
    public void initUI()
    {
        try
        {
            // The do/while (false) lets the checks below leave early with break.
            do
            {
                RelativeLayout.LayoutParams layoutParams;
                int dateTextSize = 0;
                int infoTextSize = 0;
                mCalendarDateViewList.clear();
                // Number of week rows despite the name; zero means there is no data.
                final int column = getLineNumber();
                // Blank cells before the first date in the top row, 0 for a Sunday up to 6 for a
                // Saturday.
                final int dates = getFirstVisibleDateIndex();
                int row = 0;
                int dateIndex = 0;
                if (column == 0)
                {
                    break;
                }
                if (mWidth == 0 || mHeight == 0)
                {
                    Log.e(TAG, "(init) --- 0 == mWidth || 0 == mHeight");
                    // Screen width minus the margin on both sides, matching the margins given to
                    // the title and the cells.
                    mWidth = (int) (GlobalApplication.getInstance().getScreenWidth() - getResources().getDimension(R.dimen.battery_calendar_margin) * 2);
                }
                // Example: a width of 700 px gives 100 px squares, and with 5 rows the grid height
                // becomes 500 px; integer division drops any remainder.
                final int gridWidth = mWidth / ROW_NUMBER;
                mHeight = gridWidth * column;

                if (gridWidth != 0 && mHeight != 0)
                {
                    int margin = (int) getResources().getDimension(R.dimen.battery_calendar_margin);

                    RelativeLayout titleView = (RelativeLayout) mLayoutInflater.inflate(R.layout.battery_calendar_title_layout, null, false);
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin, 0, margin, 0);
                    addView(titleView, params);
                    // The fixed id lets each cell be placed with RelativeLayout.BELOW against the
                    // title.
                    titleView.setId(1);

                    mTitleYear = titleView.findViewById(R.id.year_text);
                    mTitleMonth = titleView.findViewById(R.id.month_text);

                    mTitleYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
                    String monthString = getCurrentMonthString();
                    mTitleMonth.setText(monthString);

                    mMinuteTip = titleView.findViewById(R.id.battery_min_tip);
                    mMinuteTip.setText("(" + Utility.getResString(R.string.battery_page_stat_minute_tip) + ")");
                    // Date text is a quarter of the cell width converted to sp; info text is three
                    // quarters of that with integer division, so 12 becomes 9.
                    dateTextSize = Utility.px2sp((float) gridWidth / 4);
                    Log.d(TAG, "(init) --- dateTextSize = " + dateTextSize);
                    infoTextSize = (dateTextSize * 3) / 4;

                    for (int i = 0; i < column; i++)
                    {
                        for (int j = 0; j < ROW_NUMBER; j++)
                        {
                            // Subtracts the leading blanks to map a grid position to a data index.
                            // Example: with 3 blanks, row 0 column 3 gives index 0 and row 1
                            // column 0 gives index 4; negative indexes are the empty cells before
                            // the first date.
                            dateIndex = i * ROW_NUMBER + j - dates;
                            if (dateIndex >= 0)
                            {
                                // Past the last entry; break ends only this row, but every later
                                // row also runs past the list, so nothing more is added.
                                if (dateIndex >= mBatteryDayInfoList.size())
                                {
                                    break;
                                }
                                final BatteryDayInfo batteryDayInfo = mBatteryDayInfoList.get(dateIndex);
                                // An entry with no object or no date gets no cell, which leaves
                                // mCalendarDateViewList shorter than the data list and makes
                                // refreshUI reject a list of the full length.
                                if (batteryDayInfo == null)
                                {
                                    Log.e(TAG, "(refreshUI) --- batteryDayInfo is null");
                                    continue;
                                }

                                if (batteryDayInfo.getDate() == null)
                                {
                                    Log.e(TAG, "(refreshUI) --- batteryDayInfo.getDate() is null");
                                    continue;
                                }

                                BatteryCalendarDateView dateView = new BatteryCalendarDateView(mContext);

                                if (batteryDayInfo.isBackgroundHighLight())
                                {
                                    dateView.setBackgroundResource(R.drawable.battery_date_select_bacground);
                                }

                                Log.d(TAG, "(refreshUI) --- line = " + i + "; row = " + j + "; BatteryPercent" + batteryDayInfo.getInfo());
                                TextView dataText = dateView.getDateText();
                                dataText.setText(batteryDayInfo.getDate().get(Calendar.DAY_OF_MONTH) + "");
                                dataText.setTextSize(dateTextSize);
                                // Dates in a month before the current one are grayed. Months are
                                // compared as year*12+month so a year boundary works: December of
                                // year Y gives 12Y+11, below January of Y+1 at 12Y+12.
                                boolean invalid = batteryDayInfo.getDate().get(Calendar.YEAR) * 12 + batteryDayInfo.getDate().get(Calendar.MONTH) < Calendar.getInstance().get(Calendar.YEAR) * 12 + Calendar.getInstance().get(Calendar.MONTH);
                                if (invalid)
                                {
                                    dataText.setTextColor(getResources().getColor(R.color.gray));
                                }
                                else
                                {
                                    dataText.setTextColor(getResources().getColor(R.color.black));
                                }

                                TextView infoText = dateView.getInfoText();
                                infoText.setText(batteryDayInfo.getInfo());
                                infoText.setTextSize(infoTextSize);
                                // Info color precedence: text highlight first, then gray for a
                                // past month, then black.
                                if (batteryDayInfo.isTextHighLight())
                                {
                                    infoText.setTextColor(getResources().getColor(R.color.battery_date_select_text));
                                }
                                else if (invalid)
                                {
                                    infoText.setTextColor(getResources().getColor(R.color.gray));
                                }
                                else
                                {
                                    infoText.setTextColor(getResources().getColor(R.color.black));
                                }

                                // row holds the left offset and index the top offset, despite
                                // their names; the left offset adds the outer margin so cells line
                                // up with the title.
                                row = gridWidth * j + margin;
                                int index = gridWidth * i;
                                layoutParams = new LayoutParams(gridWidth, gridWidth);
                                layoutParams.setMargins(row, index, 0, 0);
                                Log.d(TAG, "(initUI) --- titleView.getId() = " + titleView.getId());
                                layoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
                                addView(dateView, layoutParams);
                                mCalendarDateViewList.add(dateView);
                                Log.d(TAG, "(refreshUI) --- i = " + i + ";  j = " + j);
                            }
                        }
                    }
                }
            }
            while (false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calendar.MONTH is 0-based, hence the +1 to reach the 1 to 12 cases; the default branch
     * returns an empty string.
     */
    private String getCurrentMonthString()
    {
        String month = "";
        int intMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        switch (intMonth)
        {
            case 1:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_1_month_tip);
                break;
            case 2:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_2_month_tip);
                break;
            case 3:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_3_month_tip);
                break;
            case 4:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_4_month_tip);
                break;
            case 5:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_5_month_tip);
                break;
            case 6:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_6_month_tip);
                break;
            case 7:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_7_month_tip);
                break;
            case 8:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_8_month_tip);
                break;
            case 9:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_9_month_tip);
                break;
            case 10:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_10_month_tip);
                break;
            case 11:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_11_month_tip);
                break;
            case 12:
                month = getResources().getString(R.string.date_and_time_settings_dst_settings_page_12_month_tip);
                break;
            default:
                Log.e(TAG, "(getCurrentMonthString) --- illegal month");
                break;
        }
        return month;
    }

    /**
     * Updates the cells in place; a null list or one whose length differs from the cell list is
     * logged and ignored, and nothing is stored. Each entry is compared with the previous entry at
     * the same index, and only the day text, the info text and, when the text highlight flag
     * changed, the info color are rewritten. Date color and cell background keep what initUI set.
     */
    public void refreshUI(ArrayList<BatteryDayInfo> batteryDayInfoList)
    {
        do
        {
            if (batteryDayInfoList == null)
            {
                Log.e(TAG, "(refreshUI) --- batteryDayInfoList is null");
                break;
            }

            if (batteryDayInfoList.size() != mCalendarDateViewList.size())
            {
                Log.e(TAG, "(refreshUI) --- batteryDayInfoList.size() != mCalendarDateViewList.size()");
                break;
            }

            for (int i = 0; i < batteryDayInfoList.size(); i++)
            {
                BatteryDayInfo batteryDayInfo = batteryDayInfoList.get(i);
                // Same past-month test as in initUI; used only when the highlight flag turned off,
                // to choose between gray and black.
                boolean invalid = batteryDayInfo.getDate().get(Calendar.YEAR) * 12 + batteryDayInfo.getDate().get(Calendar.MONTH) < Calendar.getInstance().get(Calendar.YEAR) * 12 + Calendar.getInstance().get(Calendar.MONTH);
                if (batteryDayInfoList.get(i).getDate().get(Calendar.DAY_OF_MONTH) != mBatteryDayInfoList.get(i).getDate().get(Calendar.DAY_OF_MONTH))
                {
                    mCalendarDateViewList.get(i).getDateText().setText(batteryDayInfoList.get(i).getDate().get(Calendar.DAY_OF_MONTH) + "");
                }

                // A null new info leaves the old text on screen.
                if (batteryDayInfoList.get(i).getInfo() != null && !batteryDayInfoList.get(i).getInfo().equals(mBatteryDayInfoList.get(i).getInfo()))
                {
                    mCalendarDateViewList.get(i).getInfoText().setText(batteryDayInfoList.get(i).getInfo());
                }

                if (batteryDayInfoList.get(i).isTextHighLight() != mBatteryDayInfoList.get(i).isTextHighLight())
                {
                    if (batteryDayInfoList.get(i).isTextHighLight())
                    {
                        mCalendarDateViewList.get(i).getInfoText().setTextColor(getResources().getColor(R.color.battery_date_select_text));
                    }
                    else if (invalid)
                    {
                        mCalendarDateViewList.get(i).getInfoText().setTextColor(getResources().getColor(R.color.gray));
                    }
                    else
                    {
                        mCalendarDateViewList.get(i).getInfoText().setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
            // Stored after the full pass so the next call compares against this list; the caller's
            // list object itself is kept.
            mBatteryDayInfoList = batteryDayInfoList;
        }
        while (false);
    }

    /**
     * Counts the days from the Sunday on or before the first entry's date up to that date, which
     * is the number of blank leading cells; a Wednesday gives 3. The clone keeps the entry's own
     * date unmoved. The millisecond gap is rounded half up so a 23- or 25-hour day across a
     * daylight-saving change still counts as one day; if rounding throws, the value is truncated
     * instead. Calls get(0), so the list must not be empty.
     */
    private int getFirstVisibleDateIndex()
    {
        BatteryDayInfo batteryDayInfo = mBatteryDayInfoList.get(0);
        Calendar date4 = batteryDayInfo.getDate();
        Calendar date3 = (Calendar) date4.clone();
        while (date3.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
        {
            date3.add(Calendar.DAY_OF_MONTH, -1);
        }

        float numbers = (float) (date4.getTimeInMillis() - date3.getTimeInMillis()) / (1000 * 3600 * 24);

        try
        {
            BigDecimal bd1 = new BigDecimal(Double.valueOf(numbers).toString());
            bd1 = bd1.setScale(0, BigDecimal.ROUND_HALF_UP);
            numbers = (float) bd1.doubleValue();
            Log.d(TAG, "(getFirstVisibleDateIndex) --- dates = " + numbers);
        }
        catch (Exception e)
        {
            ;
        }
        return (int) numbers;
    }

    /**
     * Records the laid-out size for initUI, ignoring a zero width or height so the screen-based
     * estimate still applies.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int ow, final int oh)
    {
        super.onSizeChanged(w, h, ow, oh);
        int width = this.getWidth();
        int height = this.getHeight();
        if (width != 0 && height != 0)
        {
            mWidth = width;
            mHeight = height;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);
    }

    /**
     * Counts week rows: the first date moves back to Sunday, the last forward to Saturday, and the
     * inclusive day count is divided by 7. Example: 30 entries from a Wednesday to a Thursday
     * extend 3 days back and 2 forward, 35 days in all, so 5 rows. Rounding half up absorbs
     * daylight-saving hours; clones keep the entries' own dates unchanged.
     */
    private int getLineNumber()
    {
        if (mBatteryDayInfoList.size() <= 0)
        {
            return 0;
        }
        Calendar dateOfFirstDay = (Calendar) mBatteryDayInfoList.get(0).getDate().clone();
        while (dateOfFirstDay.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
        {
            dateOfFirstDay.add(Calendar.DAY_OF_MONTH, -1);
        }

        Calendar dateOfLastDay = (Calendar) mBatteryDayInfoList.get(mBatteryDayInfoList.size() - 1).getDate().clone();
        while (dateOfLastDay.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY)
        {
            dateOfLastDay.add(Calendar.DAY_OF_MONTH, 1);
        }

        float columnNumber = ((float) (dateOfLastDay.getTimeInMillis() - dateOfFirstDay.getTimeInMillis()) / (1000 * 3600 * 24) + 1) / 7;

        try
        {
            BigDecimal bd1 = new BigDecimal(Double.valueOf(columnNumber).toString());
            bd1 = bd1.setScale(0, BigDecimal.ROUND_HALF_UP);
            columnNumber = (float) bd1.doubleValue();
            Log.d(TAG, "(getLineNumber) --- columnNumber = " + columnNumber);
        }
        catch (Exception e)
        {
            ;
        }
        return (int) columnNumber;
    }

    public ArrayList<BatteryDayInfo> getBatteryDayInfoList()
    {
        return mBatteryDayInfoList;
    }

    /**
     * Must come before initUI, which reads this list; the list object itself is kept.
     */
    public void setBatteryDayInfoList(ArrayList<BatteryDayInfo> batteryDayInfoList)
    {
        mBatteryDayInfoList = batteryDayInfoList;
    }

    /**
     * One cell's data: the date places the cell and gives its day number, info is the text under
     * it, the background flag is read only by initUI and the text flag by both initUI and
     * refreshUI.
     */
    public static class BatteryDayInfo
    {
        private Calendar mDate;
        private String mInfo;
        private boolean mIsBackgroundHighLight;
        private boolean mIsTextHighLight;

        public BatteryDayInfo(final Calendar date, final String info, boolean isBackgroundHighLight, boolean isTextHighLight)
        {
            mDate = date;
            mInfo = info;
            mIsBackgroundHighLight = isBackgroundHighLight;
            mIsTextHighLight = isTextHighLight;
        }

        public Calendar getDate()
        {
            return mDate;
        }

        public void setDate(final Calendar date)
        {
            mDate = date;
        }

        public String getInfo()
        {
            return mInfo;
        }

        public void setInfo(final String info)
        {
            mInfo = info;
        }

        public boolean isBackgroundHighLight()
        {
            return mIsBackgroundHighLight;
        }

        public void setIsBackgroundHighLight(boolean isBackgroundHighLight)
        {
            this.mIsBackgroundHighLight = isBackgroundHighLight;
        }

        public boolean isTextHighLight()
        {
            return mIsTextHighLight;
        }

        public void setIsTextHighLight(boolean isTextHighLight)
        {
            this.mIsTextHighLight = isTextHighLight;
        }
    }
}
