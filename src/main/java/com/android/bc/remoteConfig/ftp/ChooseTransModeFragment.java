/*
 * Lets the user pick one of three transmission modes on the shared choice page and reports it to a
 * listener when going back. Rows are built in mode order 0 to 2, so list position equals mode
 * value. setTransportMode and setTransModeChangeListener must be called before the view is created
 * and before leaving.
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
 * Description : Set transmission scheme in the "FTP Upload Settings - Transmission Type" page
 */
public class ChooseTransModeFragment extends ChooseFileTypeFragment {
    private static final String TAG = "<ChooseTransModeFragment>";
    private int                 eTransportMode;
    private int mLastIndex;

    protected ITransModeChangeListener mListener;

    public interface ITransModeChangeListener {
        void onTransModeChange(int    transMode);
    }

    public void setTransModeChangeListener(ITransModeChangeListener listener) {
        this.mListener = listener;
    }

    public void setTransportMode(int transMode) {
        this.eTransportMode = transMode;
    }

    @Override
    protected String getTitle() {
        return Utility.getResString(R.string.ftp_upload_settings_page_transmission_type);
    }

    @Override
    protected List<Viewable> getListItems(){
        List<Viewable> data  =new ArrayList<>();
        RemoteNormalItem item;
        for (int i = 0; i < 3; i++) {
            // Row i shows mode i, is checked when it equals eTransportMode, and the last row (i ==
            // 2) gets the flag the other pages give their final row.
            item = new RemoteNormalItem(FTPSettingFragment.getTransModeText(i), i==2, eTransportMode == i, i);
            data.add(item);
        }

        return data;
    }

    @Override
    public void onItemEvent(String position, boolean isChecked, Bundle param) {
        // The previous row is taken from eTransportMode on every tap, so it always matches the
        // stored mode.
        mLastIndex = eTransportMode;
        int index = Integer.parseInt(position);
        Log.d(TAG, "mLastIndex=" + mLastIndex);
        Log.d(TAG, "index=" + index);
        Log.d(TAG, "mLastIndex == index=" + (mLastIndex == index));
        if (mLastIndex == index) {
            return;
        }
        try {
            // change old item status.
            RemoteNormalItem oldItem = (RemoteNormalItem) mRecyclerAdapter.getData().get(mLastIndex);
            oldItem.setChecked(false);

            // change new item status.
            RemoteNormalItem newItem = (RemoteNormalItem) mRecyclerAdapter.getData().get(index);
            newItem.setChecked(true);
            // Writing both changed items back lets the adapter redraw the old and new rows.
            mRecyclerAdapter.setItem(mLastIndex, oldItem);
            mRecyclerAdapter.setItem(index, newItem);
        } catch (IndexOutOfBoundsException e) {
            Utility.showErrorTag();
        }
        refreshValue(Integer.valueOf(index));
        mLastIndex = Integer.valueOf(index);
    }

    @Override
    protected void refreshValue(Integer newValue) {
         // The mode value is the row position itself, because rows are built in mode order.
         eTransportMode = newValue;
    }

    @Override
    public boolean onBackPressed() {
        // Reports the mode even when it is unchanged, through this class's own listener field.
        this.mListener.onTransModeChange(eTransportMode);
        backToLastFragment();
        return true;
    }
}
