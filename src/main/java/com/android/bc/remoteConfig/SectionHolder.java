/*
 * Binds one SectionItem to a list row. The row shows either a time range or a fixed label for the
 * catch-all period, plus a sensitivity description. The description's text colour depends on
 * whether the item is enabled and on night mode. The static getStringByValue turns a stored
 * sensitivity into the displayed level word, the title and the number.
 */
package com.android.bc.remoteConfig;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.util.Utility;

import java.util.Locale;

class SectionHolder extends AbsViewHolder<SectionItem> {
    private TextView tvTime;
    private TextView tvValue;


    public SectionHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvValue = (TextView) itemView.findViewById(R.id.tv_value);
    }

    @Override
    public void bindViewData(SectionItem data) {
        // A negative start hour marks the catch-all entry, which shows a fixed label instead of a
        // time range.
        if (data.getStartHour() < 0) {
            tvTime.setText(R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_other_periods);
        } else {
            // Locale.US keeps the digits ASCII. For example, 8, 0, 17 and 30 give "08:00-17:30".
            String time = String.format(Locale.US, "%02d:%02d-%02d:%02d", data.getStartHour(),
                    data.getStartMin(), data.getEndHour(), data.getEndMin());
            tvTime.setText(time);
        }
        tvValue.setText(getStringByValue(data.getSensitivity()));
        // Disabled rows get a dimmer grey, picked separately for night mode and day mode.
        if (!data.isEnable()) {
            tvValue.setTextColor(Utility.getIsNightMode() ? 0xff424242 : 0xff7f7f7f);
        } else {
            tvValue.setTextColor(Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333);
        }
    }

    /**
     * Payload-based rebinds leave the row as it is, so only the full bindViewData refreshes the
     * text.
     */
    @Override
    public void bindViewData(SectionItem data, Payload payloads) {

    }

    @Override
    public void onViewDetachedFromWindow(SectionItem data) {

    }

    public static String getStringByValue(int value) {
        // Stored values are inverted for display: a stored 1 shows as 50 and a stored 50 shows as
        // 1.
        value = 51 - value;
        String description = "";
        String mid = Utility.getResString(R.string.alarm_settings_page_sensitivity_mid);
        String high = Utility.getResString(R.string.alarm_settings_page_sensitivity_high);
        String low = Utility.getResString(R.string.alarm_settings_page_sensitivity_low);
        // For example, a stored 10 becomes 41, which is above 34, so the result is the high label,
        // a space, the title, then "(41)".
        if (value < 17) {
            description = low;
        } else if (value > 34) {
            description = high;
        } else {
            description = mid;
        }

        description = description + " ";

        String titile = Utility.getResString(R.string.motion_sensitivity_page_titile);

        description = description + titile;
        description = description + "(" + value + ")";

        return description;
    }
}
