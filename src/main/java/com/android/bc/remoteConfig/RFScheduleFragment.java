/*
 * Hosts the weekly RF detector schedule screen: a title bar whose left button goes back, and a
 * list driven by RFScheduleAdapter. The fragment is the adapter's delegate and reads and writes
 * the time table of the global edit device's RFDetector. In that table, the detector's
 * getInvalid() value marks an hour as off and 1 marks it as on. A copy request opens
 * DeviceConfigRemoteScheduleCopyToFragment, then copies the chosen day's hours onto each day it
 * returns. onActivityCreated looks up the views first and then installs the listeners, including
 * the adapter's delegate.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;

import java.util.List;

public class RFScheduleFragment extends BCFragment {

    private final static String TAG = "RFScheduleFragment";

    private BCNavigationBar mTitleBar;

    protected ListView mListView;

    private RFScheduleAdapter mRFScheduleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remote_rf_schedule_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();

        setListener();
    }

    /**
     * When the screen is shown again, for example after returning from the copy screen, the rows
     * are rebound after a 50 ms delay. Rebinding makes them reread the detector's table, so copied
     * days appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mUIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRFScheduleAdapter != null) {
                        mRFScheduleAdapter.notifyDataSetChanged();
                    }
                }
            }, 50);

        }
    }

    /**
     * Uses getView(), so it can only run after onCreateView has returned the root view.
     */
    public void findViews() {
        mTitleBar = (BCNavigationBar) getView().findViewById(R.id.rf_schedule_title_bar);
        mTitleBar.setTitle(R.string.alarm_schedule_page_title);
        mTitleBar.getRightButton().setVisibility(View.GONE);

        mListView = (ListView) getView().findViewById(R.id.rf_schedule_listview);
        mRFScheduleAdapter = new RFScheduleAdapter(getContext());
        mListView.setAdapter(mRFScheduleAdapter);
        mListView.setDivider(null);
    }

    private void setListener() {
        mTitleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRFScheduleAdapter.setRfScheduleAdapterDelegate(new RFScheduleAdapter.IRfScheduleAdapterDelegate() {
            @Override
            public void copyButtonClick(int selDayIndex) {
                gotoCopyToFragment(selDayIndex);
            }

            @Override
            public void hourItemClick(int dayIndex, int hourIndex, Boolean ifSel) {
                Device editDevice = GlobalAppManager.getInstance().getEditDevice();
                if (editDevice != null) {
                    RFDetector rfDetector = editDevice.getRFDetector();
                    // An hour that is switched off is stored as the detector's invalid value,
                    // which is the value getHourSelectStateList7_24 treats as off when reading.
                    int isSel = ifSel ? 1 : rfDetector.getInvalid();
                    rfDetector.setTimeTableItem(dayIndex, hourIndex, isSel);
                }
            }

            @Override
            public void wholeDayButtonClick(int index, Boolean ifSel) {
                Device editDevice = GlobalAppManager.getInstance().getEditDevice();
                if (editDevice != null) {
                    RFDetector rfDetector = editDevice.getRFDetector();
                    int isSel = ifSel ? 1 : rfDetector.getInvalid();
                    // Switching a whole day on or off writes all 24 hours of that day.
                    for (int i = 0; i < 24; i++) {
                        rfDetector.setTimeTableItem(index, i, isSel);
                    }
                }
            }

            // Returns one flag per table entry, so the table must hold exactly 7 × 24 = 168
            // entries, or the adapter refreshes no rows.
            @Override
            public boolean[] getHourSelectStateList7_24() {
                Device editDevice = GlobalAppManager.getInstance().getEditDevice();
                RFDetector rfDetector = editDevice.getRFDetector();
                int[] modeNetIpcTimeTable = rfDetector.getTimeTable();
                boolean[] retHourState = new boolean[modeNetIpcTimeTable.length];
                for (int i = 0; i < modeNetIpcTimeTable.length; i++) {
                    retHourState[i] = modeNetIpcTimeTable[i] != rfDetector.getInvalid();
                }
                return retHourState;
            }
        });
    }

    /**
     * The day index is passed to the copy screen under the "DayIndex" key. Its listener copies the
     * selected day's hours onto each returned day and skips the source day itself.
     */
    public void gotoCopyToFragment(final int selDayIndex) {
        DeviceConfigRemoteScheduleCopyToFragment channelFragment
                = new DeviceConfigRemoteScheduleCopyToFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DayIndex", selDayIndex);
        channelFragment.setArguments(bundle);
        goToSubFragment(channelFragment, DeviceConfigRemoteScheduleCopyToFragment.class.getName());
        channelFragment.setCopyToDaysListener(new DeviceConfigRemoteScheduleCopyToFragment.ICopyToDaysListener() {
            @Override
            public void copyToDays(List<Integer> copyToDaysIndexList) {
                Device editDevice = GlobalAppManager.getInstance().getEditDevice();
                if (editDevice != null) {
                    RFDetector rfDetector = editDevice.getRFDetector();

                    for (int i = 0; i < copyToDaysIndexList.size(); i++) {
                        Integer copyToDayIndex = copyToDaysIndexList.get(i);
                        // copyToDayIndex is unboxed here, so the days are compared by value and
                        // not by reference.
                        if (selDayIndex != copyToDayIndex) {
                            rfDetector.copyTimeTable(selDayIndex, copyToDayIndex);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns to the previous fragment first, then lets the base class report the result.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
