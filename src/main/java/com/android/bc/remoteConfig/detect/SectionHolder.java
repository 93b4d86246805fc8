/*
 * Binds one SectionItem row: the time range or an other-periods label, plus a sensitivity text
 * that is dimmed when the item is disabled.
 */
package com.android.bc.remoteConfig.detect;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.util.Utility;

import java.util.Locale;

class SectionHolder extends AbsViewHolder<SectionItem> {
    private TextView tvTime;
    private TextView tvValue;

    public SectionHolder(View itemView) {
        super(itemView);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvValue = itemView.findViewById(R.id.tv_value);
    }

    @Override
    public void bindViewData(SectionItem item) {
        // A negative start hour marks the default row, which the fragment builds with -1 times.
        if(item.getStartHour()<0){
            tvTime.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_other_periods);
        }else {
            // Locale.US keeps the digits ASCII; 8:05 to 17:30 shows as 08:05-17:30.
            String time = String.format(Locale.US,"%02d:%02d-%02d:%02d", item.getStartHour(), item.getStartMin(),
                    item.getEndHour(), item.getEndMin());
            tvTime.setText(time);
        }
        tvValue.setText(getStringByValue(item.getSensitivity()));
        // Night mode has its own pair of colours; disabled rows use the dimmer one.
        if(!item.isEnable()){
            tvValue.setTextColor(Utility.getIsNightMode() ? 0xFF424242 : 0xFF7F7F7F);
        }else {
            tvValue.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
        }
    }

    /**
     * Uses the same 51 - value gain and 17/34 bands as the fragment, but builds the text by
     * concatenation: value 30 gives gain 21, shown as the mid label, the sensitivity word and
     * (21).
     */
    public static String getStringByValue(int value){
        int finalGain = 51 - value;
        String remover = finalGain < 17 ? Utility.getResString(com.mcu.bralerex.R.string.common_Low) :
                finalGain > 34 ? Utility.getResString(com.mcu.bralerex.R.string.common_High) : Utility.getResString(com.mcu.bralerex.R.string.alarm_settings_page_sensitivity_mid);
        return remover + " " + Utility.getResString(com.mcu.bralerex.R.string.common_Sensitivity) + "(" + finalGain + ")";
    }
}
