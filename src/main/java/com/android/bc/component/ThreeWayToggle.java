/*
 * Inflates three RfItem buttons for sleep, out and home alarm modes, numbered 1, 2 and 3.
 * setSelectedIndex marks one of them as selected and clears the others. A click reports the
 * button's number to the listener, puts that button into status 2 and deselects the other two.
 * Clicks are ignored while any button reports that it is in progress.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class ThreeWayToggle extends FrameLayout implements View.OnClickListener {

    private RfItem sleepButton;
    private RfItem outButton;
    private RfItem homeButton;
    private ToggleListener listener;

    public ThreeWayToggle(Context context) {
        super(context);
        init(context);
    }

    public ThreeWayToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThreeWayToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.toggle_three_layout, this);
        sleepButton = view.findViewById(R.id.toggle_first);
        outButton = view.findViewById(R.id.toggle_second);
        homeButton = view.findViewById(R.id.toggle_third);
        sleepButton.setItem(R.drawable.rf_close, Utility.getResString(R.string.devices_push_config_alarm_sleep_alarm));
        outButton.setItem(R.drawable.rf_out, Utility.getResString(R.string.devices_push_config_alarm_out));
        homeButton.setItem(R.drawable.rf_home, Utility.getResString(R.string.devices_push_config_alarm_home));
        sleepButton.setOnClickListener(this);
        outButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    /**
     * Any value other than 1, 2 or 3, such as 0, leaves all three deselected.
     */
    public void setSelectedIndex(int which) {
        sleepButton.setSelected(which == 1);
        outButton.setSelected(which == 2);
        homeButton.setSelected(which == 3);
    }

    @Override
    public void onClick(View view) {
        // The whole click is dropped, including the listener call, while any item is in progress.
        if (!respond()) return;
        switch (view.getId()) {
            case R.id.toggle_first:
                // The listener is told before the visual state changes; a null listener only skips
                // the notification.
                if (listener != null) listener.onToggle(1);
                sleepButton.setStatus(2);
                outButton.setSelected(false);
                homeButton.setSelected(false);
                break;

            case R.id.toggle_second:
                if (listener != null) listener.onToggle(2);
                sleepButton.setSelected(false);
                outButton.setStatus(2);
                homeButton.setSelected(false);
                break;

            case R.id.toggle_third:
                if (listener != null) listener.onToggle(3);
                sleepButton.setSelected(false);
                outButton.setSelected(false);
                homeButton.setStatus(2);
                break;

            default:
                break;
        }

    }

    /**
     * True only when none of the three items is in progress.
     */
    private boolean respond() {
        return !sleepButton.isOnProgress()
                && !outButton.isOnProgress()
                && !homeButton.isOnProgress();

    }

    /**
     * which is 1 for sleep, 2 for out and 3 for home, matching the numbering used by
     * setSelectedIndex.
     */
    public interface ToggleListener {
        void onToggle(int which);
    }
}
