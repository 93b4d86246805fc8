/*
 * Builds a selectable chip that inflates one text label and keeps its selected state on that label
 * rather than on the container. Tapping the label flips its selected flag, swaps its text color
 * between the selected and default colors, and passes the new state to the listener given at
 * construction. The selection getter and setter both go to the label, so the state lives in one
 * place.
 */
package com.android.bc.iot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class TimeScheduleItemView extends LinearLayout {
    private ScheduleItemClickListener listener;
    private TextView dayText;


    public TimeScheduleItemView(Context context) {
        this(context, null);
    }

    public TimeScheduleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScheduleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimeScheduleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Inflates the row and styles the label from isSelect before the listener is stored; the
     * listener is read only when a click arrives.
     */
    public TimeScheduleItemView(Context context, String text, boolean isSelect, ScheduleItemClickListener listener) {
        super(context);
        initView(context, text, isSelect);
        this.listener = listener;
    }


    private void initView(Context context, String text, boolean isSelect) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.plug_time_schedule_item, this, true);
        dayText = view.findViewById(R.id.time_schedule_text);
        dayText.setText(text);
        dayText.setSelected(isSelect);
        dayText.setTextColor(Utility.getResColor(isSelect ? com.mcu.bralerex.R.color.b_6 : com.mcu.bralerex.R.color.font_primary));
        dayText.setOnClickListener(v -> {
            // The current state is read from the label, so a setSelected call from outside is
            // honored by the next tap; example: selected label, tap gives unselected, font_primary
            // color and onItemClick(false).
            boolean isSelected = dayText.isSelected();
            dayText.setSelected(!isSelected);
            dayText.setTextColor(Utility.getResColor(!isSelected ? com.mcu.bralerex.R.color.b_6 : com.mcu.bralerex.R.color.font_primary));
            listener.onItemClick(!isSelected);
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Changes only the label's selected flag; its text color is set only at inflation and on
        // tap.
        dayText.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return dayText.isSelected();
    }


    public interface ScheduleItemClickListener {
        void onItemClick(boolean isSelect);
    }
}
