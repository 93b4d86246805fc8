/*
 * Wraps an inflated date-and-info layout that fills this view, and exposes its two text views.
 * Each constructor calls findViews once. The setters only swap the stored references and do not
 * change which views are on screen.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class BatteryCalendarDateView extends RelativeLayout {

    private LayoutInflater mLayoutInflater;

    private TextView mDateText;
    private TextView mInfoText;

    public BatteryCalendarDateView(Context context) {
        super(context);
        findViews();
    }

    public BatteryCalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public BatteryCalendarDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews();
    }

    public void findViews() {
        mLayoutInflater = LayoutInflater.from(getContext());
        // The layout is inflated without a parent and then added with explicit MATCH_PARENT
        // params, because inflating with a null root discards the XML root's layout params. The
        // root must be a RelativeLayout for the cast to work.
        RelativeLayout rootView = (RelativeLayout) mLayoutInflater.inflate(R.layout.battery_calendar_date_view, null, false);
        this.addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDateText = (TextView) rootView.findViewById(R.id.date_text);
        mInfoText = (TextView) rootView.findViewById(R.id.info_text);
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    /**
     * Only replaces the stored inflater; the layout was already inflated with the earlier one.
     */
    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.mLayoutInflater = layoutInflater;
    }

    public TextView getDateText() {
        return mDateText;
    }

    public void setDateText(TextView dateText) {
        this.mDateText = dateText;
    }

    public TextView getInfoText() {
        return mInfoText;
    }

    public void setInfoText(TextView infoText) {
        this.mInfoText = infoText;
    }
}
