/*
 * Draws a read-only 24-hour strip, one full-width block per hour stacked top to bottom and colored
 * by each hour's value, and maps a y position back to an hour. When an IColorProvider is set, it
 * decides every color; without one, 0 gets fill_primary (gray_8 in night mode) and any other value
 * gets b_disable. getOneHourHeight and getHourIndex need a non-empty list set first, since they
 * divide by its size.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bc.library.util.LogUtils;
import com.bc.library.util.ViewUtils;
import com.mcu.bralerex.R;

import java.util.List;

/**
 * 日程列表条带 one 查看，用于显示一天24小时的日程
 */
public class ScheduleDayLineShow extends View {
    private List<Long> mHoursOfDayEnableList;
    private Paint mPaint;
    private IColorProvider mColorProvider;

    public ScheduleDayLineShow(Context context) {
        super(context);
        initView();
    }

    public ScheduleDayLineShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScheduleDayLineShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mHoursOfDayEnableList || 24 != mHoursOfDayEnableList.size()) {
            LogUtils.showErrorTag();
            return;
        }

        int singleHourHeight = getOneHourHeight();

        for (int hourOfDay = 0; hourOfDay < mHoursOfDayEnableList.size(); hourOfDay++) {
            if (null != mColorProvider) {
                mPaint.setColor(mColorProvider.getColor(mHoursOfDayEnableList.get(hourOfDay)));
            } else if (mHoursOfDayEnableList.get(hourOfDay) == 0) {
                mPaint.setColor(ViewUtils.getIsNightMode() ? ViewUtils.getResColor(R.color.gray_8, getContext()) : ViewUtils.getResColor(R.color.fill_primary, getContext()));
            } else {
                mPaint.setColor(ViewUtils.getResColor(R.color.b_disable, getContext()));
            }
            // Integer division in getOneHourHeight can leave a few pixels below hour 23 unpainted;
            // on a 500 px view each hour gets 20 px and 20 px are left over.
            canvas.drawRect(0, hourOfDay * singleHourHeight, getMeasuredWidth(), (hourOfDay * singleHourHeight + singleHourHeight), mPaint);
        }
    }

    /**
     * 获取单个小时在当前条带上的高度
     *
     * @return 单个小时的高度
     */
    public int getOneHourHeight() {
        return getMeasuredHeight() / mHoursOfDayEnableList.size();
    }

    /**
     * 通过在当前条带上的Y轴，获取此Y轴相应在一天24小时的哪一个小时
     *
     * @param y 在条带上的位置
     * @return 时的值，限制在 0 到 23 之间
     */
    public int getHourIndex(float y) {
        // With 20 px hours, y = 95 gives 4, y = -3 truncates toward zero to 0, and y = 600 gives
        // 30, which is clamped to 23.
        int index = (int) (y / getOneHourHeight());
        index = index < 0 ? 0 : index;
        index = index > 23 ? 23 : index;
        return index;
    }

    /**
     * 设置数据
     *
     * @param hoursOfDayEnableList 24个小时的数据
     */
    public void setHoursOfDayEnableList(List<Long> hoursOfDayEnableList) {
        mHoursOfDayEnableList = hoursOfDayEnableList;
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public List<Long> getHoursOfDayEnableList() {
        return mHoursOfDayEnableList;
    }

    public void setColorProvider(IColorProvider colorProvider) {
        // The new provider takes effect at the next draw; no redraw is requested here.
        mColorProvider = colorProvider;
    }

    public interface IColorProvider {
        int getColor(long videoType);
    }
}
