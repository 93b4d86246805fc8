/*
 * Fills one plan row with the plan's title, device usage, storage usage, end date with days left,
 * and video lifetime. initData writes the plain fields and passes storage and deadline to helpers
 * that also choose warning colors. Each helper sets the color in both the warning and the normal
 * case, because RecyclerView reuses a holder for other plans.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
     * The storage view's text colors from the layout, captured once in initView so that a reused
     * holder can drop the red warning.
     */
    private ColorStateList defaultStorageColor;
    public CloudPlanHolder(@NonNull View itemView)
    {
        super(itemView);
        initView(itemView);

    }

    private void initView(View view)
    {
        planName = view.findViewById(R.id.plan_name);
        deviceNumber = view.findViewById(R.id.device_number);
        deviceStorage = view.findViewById(R.id.device_storage);
        defaultStorageColor = deviceStorage.getTextColors();
        deadLine = view.findViewById(R.id.deadline);
        videoHistory = view.findViewById(R.id.video_history);
    }

    public void initData(CloudPlanBean cloudPlanBean)
    {
        // A null bean leaves the row showing whatever the previous bind wrote.
        if(cloudPlanBean == null)
        {
            return;
        }
        planName.setText(cloudPlanBean.getPlanTitle());

        StringBuilder stringBuilder = new StringBuilder();
        // Shown as usage/count, for example 3/5.
        stringBuilder.append(cloudPlanBean.getDeviceUsage())
                .append("/")
                .append(cloudPlanBean.getDeviceCount());
        deviceNumber.setText(stringBuilder);

        setDeviceStorage(cloudPlanBean);
        setDeadLine(cloudPlanBean);
        // video Lifetime
        StringBuilder videoBuilder = new StringBuilder();
        String  day = Utility.getResString(com.mcu.bralerex.R.string.common_time_one_day);
        videoBuilder.append(cloudPlanBean.getVideoLifeTime()).append(" ").append(day);
        videoHistory.setText(videoBuilder);

    }

    private void setDeviceStorage(CloudPlanBean cloudPlanBean)
    {
        // Device Storage
        StringBuilder storageBuilder = new StringBuilder();
        DecimalFormat decFormat = new DecimalFormat("0.0");
        // Byte counts are divided by 2^30 and shown with one decimal; 1610612736 used of
        // 10737418240 reads 1.5/10.0GB.
        float uses_gibi = cloudPlanBean.getUsedSpace()/(1024*1024*1024F);
        float total_gibi = cloudPlanBean.getSpaceCapacity()/(1024*1024*1024F);
        storageBuilder.append(decFormat.format(uses_gibi)).append("/")
                .append(decFormat.format(total_gibi)).append("GB");
        // If the used space is more than 90%, highlight it as a warning
        double  capacity = cloudPlanBean.getSpaceCapacity()*0.9;
        // Only strictly more than 90% turns red: with 10 GiB capacity the threshold is 9 GiB, so
        // exactly 9 GiB used keeps the default color.
        if(capacity < cloudPlanBean.getUsedSpace())
        {
            deviceStorage.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        }
        else
        {
            deviceStorage.setTextColor(defaultStorageColor);
        }
        deviceStorage.setText(storageBuilder);
    }

    private void setDeadLine(CloudPlanBean cloudPlanBean)
    {
        // Deadline
        StringBuilder endBuilder = new StringBuilder();
        // Locale.US fixes the digits and separators, so for four-digit years the date part is ten
        // characters, which the span offsets below rely on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String endTime = simpleDateFormat.format(new Date(cloudPlanBean.getEndingTime()));
        // Both times are epoch milliseconds, and integer division cuts the difference toward zero:
        // 36 hours ahead gives 1 day, and a plan that ended 12 hours ago gives 0, both below 10.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Calculate the days difference
        long days = (cloudPlanBean.getEndingTime() - currentTime)/1000/60/60/24;

        String getRemainDay =  String.format(Utility.getResString(com.mcu.bralerex.R.string.common_days_title), days);
        // Remaining days turn red if they are less than 10 days
        endBuilder.append(endTime).append("(").append(getRemainDay).append(")");
        if(days < 10)
        {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(endBuilder);
            // The span starts just after the opening parenthesis and covers only the
            // remaining-days text: with a ten-character date and a seven-character days text it
            // colors offsets 11 to 18, leaving the date and both parentheses uncolored.
            spannableStringBuilder.setSpan(redSpan, endTime.length() + 1, endTime.length()+ getRemainDay.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            deadLine.setText(spannableStringBuilder);
        }
        else
        {
            deadLine.setText(endBuilder);
        }

    }
}
