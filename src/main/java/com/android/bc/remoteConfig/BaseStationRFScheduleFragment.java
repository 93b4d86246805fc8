/*
 * Hosts the alarm schedule screen for the RF detector of the channel being edited, a grid of days
 * by hours drawn by RFScheduleAdapter. The adapter reads and writes the schedule only through the
 * delegate set in setListener. On every call that delegate looks up the edit channel from
 * GlobalAppManager and works directly on that channel's BaseChannelRFDetector time table. Copying
 * one day's hours to other days goes through DeviceConfigRemoteScheduleCopyToFragment, and when
 * this fragment is shown again the list is redrawn from the detector.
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
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.RF.BaseChannelRFDetector;

import java.util.List;

public class BaseStationRFScheduleFragment extends BCFragment {
    private static final String TAG = "BaseStationRFScheduleFragment";
    protected ListView mListView;
    private RFScheduleAdapter mRFScheduleAdapter;
    private BCNavigationBar mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_rf_schedule_fragment, container, false);
    }

    /**
     * findViews must run before setListener, because setListener attaches handlers to the title
     * bar and the adapter that findViews creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment comes back into view, for example after the copy-to page, the list is
        // redrawn 50 ms later so the rows reflect time table changes made while it was hidden.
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

    @SuppressWarnings("ConstantConditions")
    public void findViews() {

        mTitleBar = (BCNavigationBar)getView().findViewById(R.id.rf_schedule_title_bar);
        mTitleBar.setTitle(R.string.alarm_schedule_page_title);
        mTitleBar.getRightButton().setVisibility(View.GONE);

        mListView = (ListView)getView().findViewById(R.id.rf_schedule_listview);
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
            public void hourItemClick(int selDayIndex, int hourIndex, Boolean isSel) {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                if (channel != null) {
                    // -- Fetch detector and modify
                    BaseChannelRFDetector rfDetector = channel.getChannelRemoteManager().getBaseChannelRFDetector();
                    int hourSelValue;
                    if (isSel) {
                        hourSelValue = 1;
                    } else {
                        hourSelValue = rfDetector.getInvalid();
                    }
                    rfDetector.setTimeTableItem(selDayIndex, hourIndex, hourSelValue);
                }
            }

            @Override
            public void wholeDayButtonClick(int selDayIndex, Boolean isSel) {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                if (channel != null) {
                    // -- Fetch detector and modify
                    BaseChannelRFDetector rfDetector = channel.getChannelRemoteManager().getBaseChannelRFDetector();
                    int hourSelvalue;
                    if (isSel) {
                        hourSelvalue = 1;
                    } else {
                        hourSelvalue = rfDetector.getInvalid();
                    }
                    // Writes the same value to all 24 hours of the chosen day; for example,
                    // clearing day 3 sets hours 0 to 23 of day 3 to the invalid value.
                    for (int i = 0; i < 24; i++) {
                        rfDetector.setTimeTableItem(selDayIndex, i, hourSelvalue);
                    }

                }
            }

            // Turns the whole time table into one flag per entry, true where the entry differs
            // from the invalid value; returns null when there is no edit channel.
            @Override
            public boolean[] getHourSelectStateList7_24() {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                boolean[] sels = null;
                if (channel != null) {
                    // -- Fetch detector and read its time table
                    BaseChannelRFDetector rfDetector = channel.getChannelRemoteManager().getBaseChannelRFDetector();
                    int[] itemList = rfDetector.getTimeTable();
                    sels = new boolean[itemList.length];
                    for (int i = 0; i < itemList.length; i++) {
                        int item = itemList[i];
                        sels[i] = item != rfDetector.getInvalid();
                    }
                }
                return sels;
            }
        });
    }

    /**
     * Opens the copy-to page with the source day under the key "DayIndex" and registers a listener
     * that copies the source day's hours onto each chosen day.
     */
    public void gotoCopyToFragment(int selDayIndex) {
        DeviceConfigRemoteScheduleCopyToFragment channelFragment = new DeviceConfigRemoteScheduleCopyToFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DayIndex", selDayIndex);
        channelFragment.setArguments(bundle);
        goToSubFragment(channelFragment, DeviceConfigRemoteScheduleCopyToFragment.class.getName());
        channelFragment.setCopyToDaysListener(new DeviceConfigRemoteScheduleCopyToFragment.ICopyToDaysListener() {
            @Override
            public void copyToDays(List<Integer> copyToDaysIndexList) {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                if (channel != null) {
                    // -- Fetch detector and modify
                    BaseChannelRFDetector rfDetector = channel.getChannelRemoteManager().getBaseChannelRFDetector();

                    for (int i = 0; i < copyToDaysIndexList.size(); i++) {
                        Integer copyToDayIndex = copyToDaysIndexList.get(i);
                        // The source day is skipped if it appears in the list; for example, source
                        // 2 with chosen days [0, 2, 5] copies day 2 into days 0 and 5 only.
                        if (selDayIndex != copyToDayIndex) {
                            rfDetector.copyTimeTable(selDayIndex, copyToDayIndex);
                        }
                    }
                }

            }
        });
    }



    /**
     * Returns to the previous fragment before the base class handles the back press; the title
     * bar's left button also routes here.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

}
