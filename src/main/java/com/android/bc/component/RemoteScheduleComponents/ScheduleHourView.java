/*
 * Inflates the schedule_hour_view layout to fill this view and keeps its current_hour label, whose
 * text and color the two setters change directly.
 */
package com.android.bc.component.RemoteScheduleComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

/**
 *
 * 时间轴上显示小时示意的组件
 */

public class ScheduleHourView extends RelativeLayout{

    TextView mHourText;

    public ScheduleHourView(Context context) {
        super(context);
        init();
    }

    public ScheduleHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScheduleHourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so mHourText is set before either setter can be called; the
     * layout is inflated without a parent and then added with match-parent params.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.schedule_hour_view, null, false);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHourText = rootView.findViewById(R.id.current_hour);
    }

    public void setTextContent(String ContentStr){
        mHourText.setText(ContentStr);
    }

    public void setTextColor(int nowColor){
        mHourText.setTextColor(nowColor);
    }
}
