/*
 * Shows battery-powered and base-station channels that need attention, in two grids: excess alarms
 * and low power. When the activity is created, initViews reads the global device list, fills the
 * two channel lists and builds a grid of names for each non-empty one; setListener then wires the
 * title bar. Listing a channel here also clears its low-power display flag or stores a read time,
 * so opening this screen changes channel state that other code may read.
 */
package com.android.bc.deviceconfig.BatteryInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BatteryMessageFragment extends BCFragment {

    private LinearLayout mExcessAlarmLayout;
    private LinearLayout mLowPowerLayout;
    private RecyclerView mExcessAlarmRecyclerView;
    private RecyclerView mLowPowerRecyclerView;
    private RecyclerBatteryGridViewAdapter mExcessAlarmRecyclerAdapter;
    private RecyclerBatteryGridViewAdapter mLowPowerRecyclerAdapter;
    private BCNavigationBar mTitleBar;

    /**
     * Channels shown in each grid; rebuilt from scratch by every initViews call.
     */
    private List<Channel> mExcessAlarmList;
    private List<Channel> mLowPowerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battery_message_layout, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews must run before setListener, since it assigns mTitleBar, which the listener is
        // set on.
        super.onActivityCreated(savedInstanceState);
        initViews();
        setListener();
    }

    private void setListener() {
        mTitleBar.setLeftClickListener(view -> backToLastFragment());
    }

    private void initViews() {

        View view = getView();
        mExcessAlarmLayout = view.findViewById(R.id.excess_alarm_layout);
        mLowPowerLayout = view.findViewById(R.id.low_power_layout);
        mExcessAlarmRecyclerView = view.findViewById(R.id.excess_alarm_recycler_view);
        mLowPowerRecyclerView = view.findViewById(R.id.low_power_recycler_view);
        mTitleBar = view.findViewById(R.id.title_bar);

        //get the data of all devices
        mExcessAlarmList = new ArrayList<>();
        mLowPowerList = new ArrayList<>();

        for (Device device :
                GlobalAppManager.getInstance().getNormalDeviceList()) {

            // Only battery devices and base stations are considered; every other device is skipped
            // with all its channels.
            if (!device.isBatteryDevice() && !device.getIsBaseStationDevice()) continue;
            for (Channel channel :
                    device.getAvailableChannelListSorted()) {
                // A channel goes into the low-power grid when it reports a low-power notification.
                if (channel.getIsNotifyLowPower()) {
                    mLowPowerList.add(channel);
                }
            }
        }

        //ExcessAlarm
        if (mExcessAlarmList == null || mExcessAlarmList.size() == 0) {
            mExcessAlarmLayout.setVisibility(View.GONE);
        } else {
            mExcessAlarmLayout.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager;
            // One column for a single entry so it spans the row, two otherwise; for example 3
            // entries give a 2-column grid with 2 rows.
            if (mExcessAlarmList.size() == 1) {
                gridLayoutManager = new GridLayoutManager(getContext(), 1);
            } else {
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
            }
            mExcessAlarmRecyclerView.setLayoutManager(gridLayoutManager);
            List<String> excessAlarmName = new ArrayList<>();

            for (Channel channel :
                    mExcessAlarmList) {
                // Stores the current time in milliseconds as this channel's excess-PIR last read
                // time, since the user is now seeing it.
                channel.setExcessPIRLastReadTimeDB(Calendar.getInstance().getTimeInMillis());
                String name;
                // A channel of a battery device is labelled with the device name; any other
                // channel with its own channel name.
                if (channel.getDevice().isBatteryDevice()) {
                    name = channel.getDevice().getDeviceName();
                } else {
                    name = channel.getChannelName();
                }

                excessAlarmName.add(name);
            }
            mExcessAlarmRecyclerAdapter = new RecyclerBatteryGridViewAdapter(getContext(), excessAlarmName);
            mExcessAlarmRecyclerView.setAdapter(mExcessAlarmRecyclerAdapter);
        }

        //Low power
        if (mLowPowerList == null || mLowPowerList.size() == 0) {
            mLowPowerLayout.setVisibility(View.GONE);
        } else {
            mLowPowerLayout.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager;
            if (mLowPowerList.size() == 1) {
                gridLayoutManager = new GridLayoutManager(getContext(), 1);
            } else {
                gridLayoutManager = new GridLayoutManager(getContext(), 2);
            }
            mLowPowerRecyclerView.setLayoutManager(gridLayoutManager);

            List<String> lowPowerName = new ArrayList<>();
            for (Channel channel :
                    mLowPowerList) {
                // Clears the channel's show-low-power flag once it is listed here.
                channel.setIsShowLowPower(false);
                String name;
                if (channel.getDevice().isBatteryDevice()) {
                    name = channel.getDevice().getDeviceName();
                } else {
                    name = channel.getChannelName();
                }
                lowPowerName.add(name);
            }
            mLowPowerRecyclerAdapter = new RecyclerBatteryGridViewAdapter(getContext(), lowPowerName);
            mLowPowerRecyclerView.setAdapter(mLowPowerRecyclerAdapter);
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
