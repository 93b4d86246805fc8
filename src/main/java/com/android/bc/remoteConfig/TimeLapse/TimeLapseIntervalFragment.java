/*
 * Lets the user pick the time-lapse capture interval, in seconds, from a wheel. The list of
 * choices depends on whether the device runs on battery and which stream is used. The wheel starts
 * at the configured interval, and the chosen value is written back only when the user navigates
 * back. Fixed example intervals for common scenes are shown beside the wheel.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Locale;

public class TimeLapseIntervalFragment extends BCFragment
{
    /**
     * Interval choices in seconds, from 2 s up to 21600 s (six hours), in ascending order.
     */
    private static final int[] OPTIONS = new int[]{2,3,4,5,6,8,10,20,30,40,50,60,120,180,240,300,
                                            600,1200,1800,2400,3000,3600,
                                            7200,10800,14400,18000,21600};

    /**
     * Battery devices start at 10 seconds.
     */
    private static final int[] OPTIONS_BATTERY = new int[]{10,20,30,40,50,60,120,180,240,300,
            600,1200,1800,2400,3000,3600,
            7200,10800,14400,18000,21600};

    /**
     * Sub-stream capture starts at 4 seconds.
     */
    private static final int[] OPTIONS_SUB_STREAM = new int[]{4,5,6,8,10,20,30,40,50,60,
            120,180,240,300,600,1200,
            1800,2400,3000,3600,
            7200,10800,14400,18000,21600};

    private int[] mOptions;

    private BCNavigationBar nav;
    private WheelView whSec;
    private TextView tvTime1,tvTime2,tvTime3,tvTime4,tvTime5;
    private BC_TIMELAPSE_CFG_BEAN timeLapse;

    public static BCFragment newInstance(BC_TIMELAPSE_CFG_BEAN timeLapse)
    {
        TimeLapseIntervalFragment fragment = new TimeLapseIntervalFragment();
        fragment.timeLapse = timeLapse;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.time_l_interval_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The battery check takes priority; a stream type of 1 selects the sub-stream list only on
        // devices without a battery.
        mOptions = GlobalAppManager.getInstance().getEditDevice().isBatteryDevice()
                    ? OPTIONS_BATTERY : timeLapse.eStreamType() == 1
                    ? OPTIONS_SUB_STREAM : OPTIONS;

        nav = (BCNavigationBar)view.findViewById(R.id.nav);
        nav.setTitle(com.mcu.bralerex.R.string.common_Interval);
        nav.setLeftClickListener(v-> onBackPressed());
        whSec = (WheelView)view.findViewById(R.id.wh_sec);
        Utility.adaptNightMode(whSec);
        tvTime1 = (TextView)view.findViewById(R.id.tv_time1);
        tvTime2 = (TextView)view.findViewById(R.id.tv_time2);
        tvTime3 = (TextView)view.findViewById(R.id.tv_time3);
        tvTime4 = (TextView)view.findViewById(R.id.tv_time4);
        tvTime5 = (TextView)view.findViewById(R.id.tv_time5);

        TextView tvSunRise = (TextView)view.findViewById(R.id.tv_sunrise);
        tvSunRise.setText(String.format("%s/%s"
            ,Utility.getResString(com.mcu.bralerex.R.string.timelapse_sunrise_scene)
            ,Utility.getResString(com.mcu.bralerex.R.string.timelapse_sunset_scene)));

        whSec.setAdapter(new WheelAdapter<String>()
        {
            @Override
            public int getItemsCount()
            {
                return mOptions.length;
            }

            @Override
            public String getItem(int index)
            {
                // Labels come from the seconds value, and indexOf matches by the same label,
                // falling back to the first item when no label matches.
                return Utility.getTimeStrFromSecond(mOptions[index],false);
            }

            @Override
            public int indexOf(String o)
            {
                for (int i = 0; i< mOptions.length; i++)
                {
                    String sec = Utility.getTimeStrFromSecond(mOptions[i],false);
                    if (o.equals(sec))
                    {
                        return i;
                    }
                }
                return 0;
            }
        });

        // If the current interval is not in the chosen list, for example 2 seconds on a battery
        // device, no item is set here.
        for (int i = 0; i < mOptions.length; i++)
        {
            if (timeLapse.iInterval() == mOptions[i])
            {
                whSec.setCurrentItem(i);
                break;
            }
        }

        // The 2-second example rows are hidden on battery devices, whose shortest choice is 10
        // seconds.
        boolean isBattery = GlobalAppManager.getInstance().getEditDevice().isBatteryDevice();
        tvTime1.setVisibility(isBattery ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_hide_2).setVisibility(isBattery ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_hide_2_d).setVisibility(isBattery ? View.GONE : View.VISIBLE);
        tvTime1.setVisibility(isBattery ? View.GONE : View.VISIBLE);
        // Example values are fixed numbers and do not depend on the selected list.
        tvTime1.setText(String.format(Locale.US,"%d %s",2, Utility.getResString(com.mcu.bralerex.R.string.common_seconds)));
        tvTime2.setText(String.format(Locale.US,"%d %s",10, Utility.getResString(com.mcu.bralerex.R.string.common_seconds)));
        tvTime3.setText(String.format(Locale.US,"%d %s",10, Utility.getResString(com.mcu.bralerex.R.string.common_seconds)));
        tvTime4.setText(String.format(Locale.US,"%d %s",5, Utility.getResString(com.mcu.bralerex.R.string.common_minutes)));
        tvTime5.setText(String.format(Locale.US,"%d %s",50, Utility.getResString(com.mcu.bralerex.R.string.common_minutes)));
    }

    @Override
    public boolean onBackPressed()
    {
        // The wheel index is mapped back through the same options array, so the value stored is
        // seconds, not a position.
        int index = mOptions[whSec.getCurrentItem()];

        timeLapse.iInterval(index);
        backToLastFragment();
        return super.onBackPressed();
    }
}
