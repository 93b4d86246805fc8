/*
 * ViewHolder for one floodlight schedule row. initData fills the valid switch, the on/off label,
 * the formatted time and the repeat-day text from an item, while setDataWithPayload refreshes only
 * the switch. A click on the switch flips its selected state and reports the new value with
 * dataIndex, and a click on the row reports dataIndex alone. The adapter sets listener and
 * dataIndex on each bind through setValidListener, so both must be set before a click arrives.
 */
package com.android.bc.iot.light;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN;
import com.android.bc.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display different data according to {@link BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN}
 */
public class LightScheduleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout itemLayout;
    private TextView enableState;
    private TextView time;
    private TextView day;
    private ImageView switchButton;
    private TimeValidListener listener;
    /**
     * Adapter position of the bound item, sent with every click callback.
     */
    private int dataIndex;

    public LightScheduleHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(@NonNull View itemView) {
        itemLayout = itemView.findViewById(R.id.plug_time_item);
        enableState = itemView.findViewById(R.id.enable_state);
        time = itemView.findViewById(R.id.time_title);
        day = itemView.findViewById(R.id.day_content);
        switchButton = itemView.findViewById(R.id.time_switch_button);
        switchButton.setOnClickListener(this);
    }

    private void initListener() {
        itemLayout.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }

    public void initData(BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN data) {
        // A null item leaves the row showing whatever was bound to it before.
        if (data == null) {
            return;
        }
        // The switch shows the item's valid flag, which is separate from the action that drives
        // the on/off label.
        switchButton.setSelected(data.iValid());
        setEnableState(data.getAction() == 1);
        setTime(data.getTimeBean().getCalendar());
        setDay(data);
    }

    private void setEnableState(boolean enable) {
        // Action 1 shows the on label in green; anything else shows the off label in orange.
        if (enable) {
            enableState.setText(com.mcu.bralerex.R.string.common_view_on_button);
            enableState.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.green_4));
        }
        else {
            enableState.setText(com.mcu.bralerex.R.string.common_view_off_full);
            enableState.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.orange_5));
        }
    }

    private void setTime(Calendar calendar) {
        Context context = time.getContext();
        String format;
        // Follows the device's 12- or 24-hour setting; for example, 13:05 shows as 13:05, or as
        // 01:05 PM in a 12-hour English locale.
        if (DateFormat.is24HourFormat(context)) {
            format = "HH:mm";
        }
        else {
            format = "hh:mm aaa";
        }
        // Only the hour and minute reach the text, and the calendar's date is ignored.
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format,
                Locale.getDefault());
        time.setText(simpleDateFormat.format(date));
    }

    private void setDay(BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN data) {
        int dayMap = data.getDayMap();
        // Mask 0 shows the only-once text. Otherwise each set bit appends its day name from Sunday
        // to Saturday, each followed by two spaces except Saturday; for example, 0x22 gives the
        // Monday and Friday names.
        if (dayMap == 0) {
            day.setText(com.mcu.bralerex.R.string.common_only_once);
        }
        else {
            StringBuilder builder = new StringBuilder();
            if ((dayMap & 0x01) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_sunday)).append("  ");
            }
            if ((dayMap & 0x02) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_monday)).append("  ");
            }
            if ((dayMap & 0x04) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_tuesday)).append("  ");
            }
            if ((dayMap & 0x08) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_wednesday)).append("  ");
            }
            if ((dayMap & 0x10) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_thursday)).append("  ");
            }
            if ((dayMap & 0x20) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_friday)).append("  ");
            }
            if ((dayMap & 0x40) != 0) {
                builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_saturday));
            }
            day.setText(builder);
        }
    }

    public void setDataWithPayload(BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN item, String payload) {
        if (item == null) {
            return;
        }
        // Any payload other than this key is ignored.
        if ("IOT_TIME_VALID_STATE".equals(payload)) {
            switchButton.setSelected(item.iValid());
        }
    }

    @Override
    public void onClick(View view) {
        // The switch flips locally before the listener hears the new value, so the row shows the
        // change without a rebind.
        if (view == switchButton) {
            boolean isSelect = switchButton.isSelected();
            switchButton.setSelected(!isSelect);
            listener.onClickTimeValid(!isSelect, dataIndex);
        }
        // A row click only reports the position and does not change the row itself.
        if (view == itemLayout) {
            listener.onClickItem(dataIndex);
        }
    }

    public void setValidListener(TimeValidListener listener, int position) {
        this.listener = listener;
        this.dataIndex = position;
    }

    /**
     * Callbacks for one row: a switch toggle with its new valid value and position, and a plain
     * row tap with its position.
     */
    public interface TimeValidListener {

        void onClickTimeValid(boolean isValid, int position);

        void onClickItem(int position);
    }
}
