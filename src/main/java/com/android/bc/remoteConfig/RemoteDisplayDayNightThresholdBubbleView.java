/*
 * Shows a small bubble with two text buttons for the day/night threshold: one to adjust it and one
 * to restore the default. The constructor inflates the layout and wires both buttons to the
 * delegate, which gets 1 for adjust and 0 for default. The owner sets the delegate with
 * setDelegate and can disable the adjust button with setIsCanClickAdjustButton.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class RemoteDisplayDayNightThresholdBubbleView extends LinearLayout {
    private TextView mAdjustButton;
    private TextView mDefaultButton;
    /**
     * Private and set only through setDelegate; until then both buttons do nothing.
     */
    private RemoteDisplayDayNightThresholdBubbleViewDelegate mDelegate;

    interface RemoteDisplayDayNightThresholdBubbleViewDelegate {
        void setDayNightThreshold(int value);
    }

    public RemoteDisplayDayNightThresholdBubbleView(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.remote_display_fragment_day_night_threshold_layout, this, true);
        initView(v);
    }

    private void initView(View v) {
        mAdjustButton = v.findViewById(R.id.remote_display_day_night_threshold_adjust_tv);
        mDefaultButton = v.findViewById(R.id.remote_display_day_night_threshold_default_tv);

        mAdjustButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    // 1 means adjust; the default button below sends 0.
                    mDelegate.setDayNightThreshold(1);
                }
            }
        });

        mDefaultButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.setDayNightThreshold(0);
                }
            }
        });
    }

    public void setDelegate(RemoteDisplayDayNightThresholdBubbleViewDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * setClickable(false) stops taps on the adjust button and the text color shows the state; this
     * must follow initView, because setOnClickListener marks a view clickable again.
     */
    public void setIsCanClickAdjustButton(boolean isCanClick) {
        mAdjustButton.setClickable(isCanClick);

        if (isCanClick) {
            mAdjustButton.setTextColor(Utility.getResColor(R.color.mode_normal_color));
        } else {
            mAdjustButton.setTextColor(Utility.getResColor(R.color.not_clickable_color_in_black_bg));
        }
    }
}
