/*
 * Offers five fixed email interval values and stores the tapped one as the device's EmailInfo
 * interval. mItemTypes holds the raw values 3, 6, 30, 60 and 180, and DeviceRemoteManager turns
 * each one into its row text, so row i stands for mItemTypes[i].
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class EmailIntervalFragment extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {

    private final static String TAG = "EmailIntervalFragment";
    private Device editDevice;
    private ArrayList<Integer> mItemTypes;

    @Override
    public void initViews() {
        super.initViews();
        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        this.editDevice = getEditDevice();
        if (editDevice == null) {
            Log.e(TAG, "(findViews) --- editDevice is null");
            return;
        }
        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mPage.getNavigationBar().setTitle(R.string.email_interval_page_title);
        mStringList.clear();
        mItemTypes = new ArrayList<>();
        mItemTypes.add(0, 3);
        mItemTypes.add(1, 6);
        mItemTypes.add(2, 30);
        mItemTypes.add(3, 60);
        mItemTypes.add(4, 180);
        EmailInfo emailInfoData = editDevice.getDeviceRemoteManager().getEmailInfo();
        // Returns before any rows are added, leaving the cleared list unrefreshed.
        if (emailInfoData == null) {
            Utility.showErrorTag();
            return;
        }
        // The first row is preselected when the stored interval equals none of the five values.
        int selIndex = 0;
        for (int i = 0; i< mItemTypes.size();i++){
            mStringList.add(i,DeviceRemoteManager.getEmailIntervalString(mItemTypes.get(i)));
            if (editDevice.getDeviceRemoteManager().getEmailInfo().getInterval() == mItemTypes.get(i)){
                selIndex = i;
            }
        }
        this.mSelIndex = selIndex;
        mPage.refreshListData(mStringList, mSelIndex);
    }


    @Override
    public void leftClick() {
        onBackPressed();
    }


    @Override
    public boolean onBackPressed() {
        backToLastFragment( );
        return super.onBackPressed();
    }
    @Override
    public void listItemClick(View view, int position) {
        mPage.refreshSel(position);
        // The value is written straight into the device's EmailInfo, and the page then closes
        // through leftClick.
        editDevice.getDeviceRemoteManager().getEmailInfo().setInterval(mItemTypes.get(position));
        leftClick();
    }
}
