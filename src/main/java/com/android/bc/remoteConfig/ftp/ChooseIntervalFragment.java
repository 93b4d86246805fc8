/*
 * Reuses the choice page to pick an upload interval or postpone time from an array supplied by the
 * caller. Rows follow array order, so list position equals array index. When iStreamType is 3, an
 * extra custom row is appended at index intervals.length, and choosing it sets the interval to -1.
 * setIntervals, setInterval and setStreamType must be called before the view is created.
 */
package com.android.bc.remoteConfig.ftp;

import android.os.Bundle;
import android.util.Log;

import com.android.bc.R;
import com.android.bc.deviceList.bean.RemoteNormalItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : Set upload interval in the "FTP Upload Settings - Upload content" page
 */
public class ChooseIntervalFragment extends ChooseFileTypeFragment {
    private static final String TAG = "ChooseIntervalFragment";

    private int[] intervals;
    private int   iInterval;
    /**
     * Holds the interval listener used by this class's onBackPressed, separate from the parent's
     * stream listener.
     */
    private IIntervalChangeListener mListener;
    /**
     * Either the index of iInterval in intervals or intervals.length when the value is not in the
     * array. It is set only by getListItems and onItemEvent.
     */
    private Integer                 mLastIndex;

    public interface IIntervalChangeListener {
        void onIntervalChange(int newInterval);
    }


    public void setIntervalChangeListener(IIntervalChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected String getTitle() {
        // Type 3 is titled as an interval; every other type is titled as a postpone time.
        return Utility.getResString(iStreamType == 3 ? R.string.common_Interval : R.string.ftp_upload_settings_page_upload_postpone);
    }

    @Override
    protected List<Viewable> getListItems(){
        RemoteNormalItem item;
        List<Viewable> data  = new ArrayList<>();
        for (int i = 0; i < intervals.length; i++) {
            item = new RemoteNormalItem(FTPSettingFragment.getIntervalText(intervals[i]), i == intervals.length - 1, intervals[i] == iInterval, i);
            data.add(item);
        }

        boolean custom = isCustom(this.iInterval, this.intervals);
        Log.d(TAG, "iStreamType: " + iStreamType);
        if (iStreamType == 3) {
            ((RemoteNormalItem)data.get(data.size() - 1)).setBottomLineFill(false);
            item = new RemoteNormalItem(Utility.getResString(R.string.common_view_custom), true, custom, intervals.length);
            data.add(item);
        }

        Log.d(TAG, "iInterval: " + iInterval);
        // Example: intervals {60, 300, 600} with iInterval 120 is custom, so mLastIndex is 3, the
        // custom row's index. With iInterval 300 it is 1.
        mLastIndex = custom ? intervals.length:indexOf(this.intervals, this.iInterval);

        return data;
    }

    /**
     * Returns true when value matches no entry, including for an empty array.
     */
    public static boolean isCustom(int value, int[] values) {
        for (int value1 : values) {
            if (value == value1) {
                return false;
            }
        }
        return true;

    }


    int indexOf(int[] array, int e) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == e) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onItemEvent(String position, boolean isChecked, Bundle param) {
        int index = Integer.valueOf(position);
        // Unboxing needs getListItems to have run first, or mLastIndex is still null.
        int oldIndex = mLastIndex;
        if (index == oldIndex) {
            return;
        }

        if (mRecyclerAdapter.getData() == null) {
            Utility.showErrorTag();
            return;
        }
        try {
            // Positions are list indexes here, so the custom row at intervals.length is reachable
            // only when it was added.
            RemoteNormalItem newItem = (RemoteNormalItem) mRecyclerAdapter.getData().get(Integer.valueOf(position));
            newItem.setChecked(true);
            // A custom interval without a custom row leaves the old index past the list end, with
            // no old row to clear.
            if (oldIndex < mRecyclerAdapter.getData().size()) {
                RemoteNormalItem oldItem = (RemoteNormalItem) mRecyclerAdapter.getData().get(oldIndex);
                oldItem.setChecked(false);
                mRecyclerAdapter.setItem(oldIndex,oldItem);
            }
        } catch (IndexOutOfBoundsException e) {
            Utility.showErrorTag();
        }

        refreshValue(Integer.valueOf(index));
       mLastIndex = Integer.valueOf(index);
    }

    @Override
    protected void refreshValue(Integer newValue) {
        int value = newValue.intValue();
        // Position intervals.length means the custom row and stores -1; any other position stores
        // that array entry, e.g. position 1 of {60, 300, 600} gives 300.
        iInterval = value == intervals.length ? -1 : intervals[value];

    }

    public void setIntervals(int[] intervals) {
        this.intervals = intervals;
    }

    public void setInterval(int iInterval) {
        this.iInterval = iInterval;
    }

    @Override
    public boolean onBackPressed() {
        this.mListener.onIntervalChange(iInterval);
        backToLastFragment();
        return true;
    }
}
