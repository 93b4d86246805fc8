/*
 * Binds one cloud plan record to a recycled list row. The constructor looks up the row's text
 * views once and saves the storage label's original colors. initData then fills in the plan title,
 * device usage as used/total, storage in gigabytes, the end date with days remaining, and video
 * retention in days. Storage turns red above 90% use, and the days-remaining part of the deadline
 * turns red below ten days. Both branches set the text every time, so a reused row never keeps a
 * color or span from its previous plan.
 */
package com.android.bc.account.cloud;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.bean.CloudPlanBean;
import com.android.bc.util.Utility;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CloudPlanHolder extends RecyclerView.ViewHolder
{
    private TextView planName;
    private TextView deviceNumber;
    private TextView deviceStorage;
    private TextView deadLine;
    private TextView videoHistory;
    /**
     * Captured before any red color is applied, so setDeviceStorage can restore it when a reused
     * row shows a plan under the limit.
     */
    private ColorStateList deviceStorageDefaultColors;

    public CloudPlanHolder(View itemView)
    {
        super(itemView);

        initView(itemView);
    }

    private void initView(View view)
    {
        planName = view.findViewById(R.id.plan_name);
        deviceNumber = view.findViewById(R.id.device_number);
        deviceStorage = view.findViewById(R.id.device_storage);
        deviceStorageDefaultColors = deviceStorage.getTextColors();
        deadLine = view.findViewById(R.id.deadline);
        videoHistory = view.findViewById(R.id.video_history);
    }

    public void initData(CloudPlanBean data)
    {
        // A null record returns early and leaves whatever the row showed for its previous binding.
        if (data == null)
        {
            return;
        }

        //plan name
        planName.setText(data.getPlanTitle());

        //device number
        StringBuilder deviceNumberStr = new StringBuilder();
        deviceNumberStr.append(data.getDeviceUsage()).append("/").append(data.getDeviceCount());
        deviceNumber.setText(deviceNumberStr);

        //device storage
        setDeviceStorage(data);

        //dead line
        setDeadLine(data);

        //video history
        StringBuilder videoHistoryString = new StringBuilder();
        videoHistoryString.append(data.getVideoLifeTime())
                .append(" ")
                .append(Utility.getResString(R.string.common_time_one_day));
        videoHistory.setText(videoHistoryString);
    }

    private void setDeviceStorage(CloudPlanBean data)
    {
        StringBuilder storageString = new StringBuilder();
        DecimalFormat storageDecimalFormat = new DecimalFormat("0.0");
        // Bytes are converted to gigabytes by dividing by 1024 three times; 1610612736 bytes gives
        // 1.5, and the 0.0 pattern prints one decimal with the default locale's separator.
        float usedSpaceInGb = (float) data.getUsedSpace() / 1024 / 1024 / 1024;
        float spaceCapacityInGb = (float) data.getSpaceCapacity() / 1024 / 1024 / 1024;
        storageString.append(storageDecimalFormat.format(usedSpaceInGb))
                .append("/")
                .append(storageDecimalFormat.format(spaceCapacityInGb))
                .append("GB");

        // Red only when more than 90% is used: with a capacity of 10 GB, 9.5 GB used is red but
        // exactly 9 GB is not. Zero capacity with any use is also red.
        if (data.getSpaceCapacity() * 0.9 < data.getUsedSpace())
        {
            deviceStorage.setTextColor(Utility.getResColor(R.color.common_red_text));
        }
        else
        {
            deviceStorage.setTextColor(deviceStorageDefaultColors);
        }

        deviceStorage.setText(storageString);
    }

    private void setDeadLine(CloudPlanBean data)
    {
        StringBuilder deadLineString = new StringBuilder();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String deadLineDate = dateFormat.format(new Date(data.getEndingTime()));
        long nowTimeStamp = Calendar.getInstance().getTimeInMillis();
        // Integer division truncates toward zero, so 36 hours left gives 1 and a plan that ended
        // 12 hours ago gives 0. End times in the past give zero or negative counts, and all of
        // these fall under the red threshold below.
        long remainingDaysLong = (data.getEndingTime() - nowTimeStamp) / 1000 / 60 / 60 / 24;
        String remainingDays = String.format(Utility.getResString(R.string.common_days_title), remainingDaysLong);
        deadLineString.append(deadLineDate);
        deadLineString.append("(");
        deadLineString.append(remainingDays);
        deadLineString.append(")");

        if (remainingDaysLong < 10)
        {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utility.getResColor(R.color.common_red_text));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(deadLineString);
            // The span starts after the date and its opening parenthesis and stops before the
            // closing one, so only the remaining-days text is colored; the yyyy/MM/dd date is 10
            // characters, so the span starts at index 11.
            spannableString.setSpan(colorSpan,
                    deadLineDate.length() + 1,
                    deadLineDate.length() + remainingDays.length() + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            deadLine.setText(spannableString);
        }
        else
        {
            deadLine.setText(deadLineString);
        }
    }
}
