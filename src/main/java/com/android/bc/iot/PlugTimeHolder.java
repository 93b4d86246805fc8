/*
 * Row of the schedule list. It shows whether the entry turns the plug on or off, the time in the
 * system's 12- or 24-hour style, the repeat days, and a validity switch. The adapter calls
 * initData for a full bind or setDataWithPayload to refresh only the switch, then setValidListener
 * to pass the listener and the row position. Both clicks go through onClick, which flips the
 * switch at once and reports the new value along with the stored index.
 */
package com.android.bc.iot;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_ITEM_BEAN;
import com.android.bc.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlugTimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private LinearLayout itemLayout;
    private TextView enableState;
    private TextView time;
    private TextView day;
    private ImageView switchButton;

    /**
     * Adapter position given at the last bind and reported back in callbacks.
     */
    private int dataIndex;

    private TimeValidListener listener;

    public PlugTimeHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View view) {
        itemLayout = view.findViewById(R.id.plug_time_item);
        enableState = view.findViewById(R.id.enable_state);
        time = view.findViewById(R.id.time_title);
        day = view.findViewById(R.id.day_content);
        switchButton = view.findViewById(R.id.time_switch_button);
        switchButton.setOnClickListener(this);
    }

    private void initListener() {
        itemLayout.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }

    public void initData(BC_SMART_PLUG_SCHEDULE_ITEM_BEAN bean) {
        if (bean == null) {
            return;
        }
        // The switch shows the valid flag, which is separate from the on/off action shown by the
        // state text.
        switchButton.setSelected(bean.iValid());
        setEnableState(bean.iEnable());
        setTime(bean.getTimeBean().getCalendar());
        setDay(bean);
    }

    private void setEnableState(boolean enable) {
        // On is shown in green and off in orange.
        if (enable) {
            enableState.setText(com.mcu.bralerex.R.string.common_view_on_button);
            enableState.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.green_4));
        } else {
            enableState.setText(com.mcu.bralerex.R.string.common_view_off_full);
            enableState.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.orange_5));
        }
    }

    private void setTime(Calendar calendar) {
        String pattern;
        // Follows the system 24-hour setting, so 19:05 shows as "19:05" or, in the 12-hour
        // pattern, as 07:05 with the locale's PM marker.
        if (DateFormat.is24HourFormat(time.getContext())) {
            pattern = "HH:mm";
        } else {
            pattern = "hh:mm aaa";
        }
        // modify time text by calendar
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        time.setText(format.format(date));
    }

    private void setDay(BC_SMART_PLUG_SCHEDULE_ITEM_BEAN bean) {
        int dayMap = bean.getDayMap();
        // A day map of 0 shows the "only once" text instead of day names.
        if (dayMap == 0) {
            day.setText(com.mcu.bralerex.R.string.common_only_once);
            return;
        }
        // Days are joined by two spaces and Saturday adds none, so 3 (Sunday and Monday) ends with
        // trailing spaces.
        StringBuilder builder = new StringBuilder();
        if ((dayMap & (1)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_sunday)).append("  ");
        }
        if ((dayMap & (1 << 1)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_monday)).append("  ");
        }
        if ((dayMap & (1 << 2)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_tuesday)).append("  ");
        }
        if ((dayMap & (1 << 3)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_wednesday)).append("  ");
        }
        if ((dayMap & (1 << 4)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_thursday)).append("  ");
        }
        if ((dayMap & (1 << 5)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_friday)).append("  ");
        }
        if ((dayMap & (1 << 6)) != 0) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_week_saturday));
        }
        day.setText(builder);
    }

    public void setDataWithPayload(BC_SMART_PLUG_SCHEDULE_ITEM_BEAN bean, String payload) {
        if (bean == null) {
            return;
        }
        // Only this payload key updates the switch; any other payload leaves the row unchanged.
        if ("IOT_TIME_VALID_STATE".equals(payload)) {
            switchButton.setSelected(bean.iValid());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            boolean selected = switchButton.isSelected();
            // Toggled locally before the listener runs, so the row shows the requested state
            // immediately.
            switchButton.setSelected(!selected);
            listener.onClickTimeValid(!selected, dataIndex);
        }
        // The two checks are independent; each view calls only its own callback.
        if (v == itemLayout) {
            listener.onClickItem(dataIndex);
        }
    }

    public void setValidListener(TimeValidListener listener, int dataIndex) {
        this.listener = listener;
        this.dataIndex = dataIndex;
    }

    public interface TimeValidListener {
        void onClickTimeValid(boolean valid, int dataIndex);
        void onClickItem(int dataIndex);
    }
}
