/*
 * Two-tab header that switches between a percent view and a minute view. init inflates the tab
 * layout, finds the two buttons and the divider views, draws the percent tab as selected and wires
 * the clicks. A click first redraws the dividers through showMode and then reports to the
 * TabClickListener if one is set; with none, the click is only logged. The selected tab is drawn
 * but kept in no field.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.bc.R;

public class BatteryTabClickView extends RelativeLayout
{
    private static final String TAG = "BatteryTabClickView";

    private Context mContext;
    private View mDividerLine;
    private Button mPercentTab;
    private Button mMinuteTab;
    private TabClickListener mTabClickListener;
    private View mPercentTabDivider;
    private View mMinTabDivider;

    /**
     * Mode values for showMode; any other value changes nothing.
     */
    public static final int PERCENT_SELECT_MODE = 1;
    public static final int MIN_SELECT_MODE = 2;

    public BatteryTabClickView(Context context)
    {
        super(context);
        init(context);
    }

    public BatteryTabClickView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public BatteryTabClickView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        mContext = context;

        RelativeLayout titleView = (RelativeLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.battery_calendar_tab_layout, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(titleView, params);

        mPercentTab = titleView.findViewById(R.id.percent_tab);
        mMinuteTab = titleView.findViewById(R.id.minute_tab);
        mPercentTabDivider = titleView.findViewById(R.id.percent_tab_divider);
        mMinTabDivider = titleView.findViewById(R.id.min_tab_divider);
        mDividerLine = titleView.findViewById(R.id.divider_line);

        // The percent tab starts selected; no listener call is made for this initial state.
        showMode(PERCENT_SELECT_MODE);
        setListener();
    }

    /**
     * Each handler redraws its tab as selected before the callback, so the look changes even when
     * no listener is registered.
     */
    private void setListener()
    {
        mPercentTab.setOnClickListener(view ->
        {
            showMode(PERCENT_SELECT_MODE);
            if (mTabClickListener == null)
            {
                Log.e(TAG, "(showMode) ---mTabClickListener  is null");
            }
            else
            {
                mTabClickListener.percentTabClick(view);
            }
        });

        mMinuteTab.setOnClickListener(v ->
        {
            showMode(MIN_SELECT_MODE);
            if (mTabClickListener == null)
            {
                Log.e(TAG, "(showMode) --- mTabClickListener is null");
            }
            else
            {
                mTabClickListener.minuteTabClick(v);
            }
        });
    }

    /**
     * The percent mode gives the shared divider line the selected color and hides the percent
     * tab's own divider, while the minute mode uses the unselected color and hides the minute
     * divider instead.
     */
    private void showMode(int mode)
    {
        switch (mode)
        {
            case PERCENT_SELECT_MODE:
                mDividerLine.setBackgroundColor(getResources().getColor(R.color.battery_tab_select));
                mPercentTabDivider.setVisibility(INVISIBLE);
                mMinTabDivider.setVisibility(VISIBLE);
                break;
            case MIN_SELECT_MODE:
                mDividerLine.setBackgroundColor(getResources().getColor(R.color.battery_tab_not_select));
                mPercentTabDivider.setVisibility(VISIBLE);
                mMinTabDivider.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * May be set at any time; clicks made before it are logged and dropped.
     */
    public void setTabClickListener(TabClickListener tabClickListener)
    {
        mTabClickListener = tabClickListener;
    }

    /**
     * Click callbacks, each given the button that was clicked.
     */
    public interface TabClickListener
    {
        void percentTabClick(View view);

        void minuteTabClick(View view);
    }
}
