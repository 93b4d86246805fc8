/*
 * Shows a time period as start and end times, and reports taps on either side through mListener.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.PeriodItem;

import java.util.Locale;

public class PeriodHolder extends RemoteViewHolder<PeriodItem> {

    /**
     * This is the fixed tag sent for every tap. The boolean tells the start side from the end
     * side.
     */
    public static final String PERIOD_HOLDER_TAG = "PeriodHolder";
    private LinearLayout llLeft;
    private TextView tvPeriodFrom;
    private ImageView rightImageButton;
    private LinearLayout llRight;
    private TextView tvPeriodTo;

    public PeriodHolder(View itemView) {
        super(itemView);
        llLeft = itemView.findViewById(R.id.ll_left);
        tvPeriodFrom = itemView.findViewById(R.id.tv_period_from);
        rightImageButton = itemView.findViewById(R.id.right_image_button);
        llRight = itemView.findViewById(R.id.ll_right);
        tvPeriodTo = itemView.findViewById(R.id.tv_period_to);
    }

    @Override
    public void bindViewData(PeriodItem data) {
        // Locale.US keeps ASCII digits whatever the device language. Both fields are padded to two
        // digits, so hour 7 and minute 5 give "07:05".
        tvPeriodFrom.setText(String.format(Locale.US,"%02d:%02d",
                data.getDuration().start().iHour, data.getDuration().start().iMinute));
        tvPeriodTo.setText(String.format(Locale.US,"%02d:%02d",
                data.getDuration().end().iHour, data.getDuration().end().iMinute));
        if (mListener != null) {
            // A tap on the left side sends true and a tap on the right side sends false. Both use
            // the same tag.
            llLeft.setOnClickListener(v -> mListener.onItemEvent(PERIOD_HOLDER_TAG, true, null));
            llRight.setOnClickListener(v -> mListener.onItemEvent(PERIOD_HOLDER_TAG, false, null));
        }
    }

}
