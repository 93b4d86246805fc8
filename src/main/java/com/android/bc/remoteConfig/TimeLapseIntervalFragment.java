package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Locale;

public class TimeLapseIntervalFragment extends BCFragment {

    private WheelView whSec;
    private TimeLapse timeLapse;
    private BCNavigationBar nav;

    private int[] mOptions;

    /**
     * Intervals are in seconds and are shown through getTimeStrFromSecond. This list runs from 10
     * s up to 6 * 3600 = 21600 s and has no entries below 10.
     */
    private static final int[] OPTIONS_BATTERY = new int[]{
            10, 20, 30, 40, 50, 60,
            120, 180, 240, 300, 600, 1200, 1800, 2400, 3000, 3600, 2 * 3600, 3 * 3600, 4 * 3600, 5 * 3600, 6 * 3600
    };
    /**
     * This is the widest list, from 2 s up to 21600 s.
     */
    private static final int[] OPTIONS = new int [] {
            2, 3, 4, 5, 6, 8, 10, 20, 30, 40, 50, 60, 2 * 60, 3 * 60, 4 * 60, 5 * 60, 10 * 60, 20 * 60, 30 * 60,
            40 * 60, 50 * 60, 60 * 60, 2 * 3600, 3 * 3600, 4 * 3600, 5 * 3600, 6 * 3600
    };
    /**
     * This is the same as OPTIONS without the 2 s and 3 s entries, so its shortest interval is 4
     * s.
     */
    private static final int[] OPTIONS_SUB_STREAM = new int [] {
            4, 5, 6, 8, 10, 20, 30, 40, 50, 60, 2 * 60, 3 * 60, 4 * 60, 5 * 60, 10 * 60, 20 * 60, 30 * 60,
            40 * 60, 50 * 60, 60 * 60, 2 * 3600, 3 * 3600, 4 * 3600, 5 * 3600, 6 * 3600
    };

    private TextView tvTime1;
    private TextView tvTime2;
    private TextView tvTime3;
    private TextView tvTime4;
    private TextView tvTime5;

    /**
     * The TimeLapse goes into a field, not the arguments Bundle, so instances must come from here.
     * onBackPressed always dereferences it, and onViewCreated does too unless the device is a
     * battery device.
     */
    public static BCFragment newInstance(TimeLapse timeLapse) {

        TimeLapseIntervalFragment intervalFragment = new TimeLapseIntervalFragment();
        intervalFragment.timeLapse = timeLapse;
        return intervalFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_l_interval_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The battery check comes first. For example, a battery device with streamType 1 still
        // gets OPTIONS_BATTERY.
        mOptions = GlobalAppManager.getInstance().getCurrentGlDevice().isBatteryDevice()
                ? OPTIONS_BATTERY : (timeLapse.streamType == 1) ? OPTIONS_SUB_STREAM : OPTIONS;

        nav = view.findViewById(R.id.nav);
        nav.getRightButton().setVisibility(View.GONE);
        nav.setTitle(R.string.common_Interval);
        nav.getLeftButton().setOnClickListener(v -> onBackPressed());

        whSec = view.findViewById(R.id.wh_sec);
        Utility.adaptNightMode(whSec);

        tvTime1 = view.findViewById(R.id.tv_time1);
        tvTime2 = view.findViewById(R.id.tv_time2);
        tvTime3 = view.findViewById(R.id.tv_time3);
        tvTime4 = view.findViewById(R.id.tv_time4);
        tvTime5 = view.findViewById(R.id.tv_time5);

        TextView tvSunrise = view.findViewById(R.id.tv_sunrise);
        tvSunrise.setText(String.format("%s/%s", Utility.getResString(R.string.timelapse_sunrise_scene),
                Utility.getResString(R.string.timelapse_sunset_scene)));

        whSec.setAdapter(new WheelAdapter<String>() {

            @Override
            public int getItemsCount() {
                return mOptions.length;
            }

            @Override
            public String getItem(int i) {
                return Utility.getTimeStrFromSecond(mOptions[i], false);
            }

            @Override
            public int indexOf(String s) {

                for (int i = 0; i < mOptions.length; i++) {
                    String item = Utility.getTimeStrFromSecond(mOptions[i], false);
                    if (s.equals(item)) {
                        return i;
                    }
                }
                return 0;
            }
        });

        // If the stored interval is not in the chosen list (for example 2 s on a battery device),
        // setCurrentItem is never called and the wheel keeps whatever position it already has.
        for (int i = 0; i < mOptions.length; i++) {
            if (timeLapse.interval == mOptions[i]) {
                whSec.setCurrentItem(i);
                break;
            }
        }

        // Battery devices hide tvTime1 and the two related views. tvTime1 shows 2 seconds, which
        // is not in OPTIONS_BATTERY.
        boolean needHide = GlobalAppManager.getInstance().getCurrentGlDevice().isBatteryDevice();
        tvTime1.setVisibility(needHide ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_hide_2).setVisibility(needHide ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_hide_2_d).setVisibility(needHide ? View.GONE : View.VISIBLE);
        tvTime1.setVisibility(needHide ? View.GONE : View.VISIBLE);
        // These hint labels use fixed numbers formatted with Locale.US, so the digits do not
        // change with the device language; only the unit words come from resources.
        tvTime1.setText(String.format(Locale.US, "%d %s", 2, Utility.getResString(R.string.common_seconds)));
        tvTime2.setText(String.format(Locale.US, "%d %s", 10, Utility.getResString(R.string.common_seconds)));
        tvTime3.setText(String.format(Locale.US, "%d %s", 10, Utility.getResString(R.string.common_seconds)));
        tvTime4.setText(String.format(Locale.US, "%d %s", 5, Utility.getResString(R.string.common_minutes)));
        tvTime5.setText(String.format(Locale.US, "%d %s", 50, Utility.getResString(R.string.common_minutes)));
    }

    @Override
    public boolean onBackPressed() {
        // Back always saves the current wheel item, even if the user did not move the wheel. The
        // index is valid because the adapter's item count is mOptions.length.
        int i = whSec.getCurrentItem();
        timeLapse.interval = mOptions[i];
        backToLastFragment();
        return super.onBackPressed();
    }

}
