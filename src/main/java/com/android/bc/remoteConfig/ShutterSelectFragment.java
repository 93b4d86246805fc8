/*
 * Lets the user choose the channel's shutter adjustment from a list of 19 labels, where a row's
 * position is the stored value. iniData fills the list from the channel's CameraISPData and marks
 * the current value. A click stores the position in that same object's eShutterAjust and leaves
 * the page; this class itself sends no request.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;

public class ShutterSelectFragment  extends RemotePositionSelBaseFragment implements RemotePositionSelPage.IPositionPageDelegate {
    private static final String TAG = "ShutterSelectFragment";

    @Override
    public void initViews() {
        super.initViews();
        // Routes list clicks and the back button to this fragment.
        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        final Channel editChannel = getEditChannel();

        if (editChannel == null) {
            Log.e(TAG, "(findViews) --- editChannel is null");
            return;
        }

        CameraISPData cameraISPData = editChannel.getChannelRemoteManager().getCameraISPData();
        if(cameraISPData == null) {
            Log.e(TAG, "(iniData) --- cameraISPData is null");
            return;
        }

        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mPage.getNavigationBar().setTitle(R.string.display_advanced_page_exposure_item_shutter_label);

        mStringList.clear();
        // Labels for values 0 to 18, so a row's list position and its eShutterAjust value are the
        // same number.
        for(int i = 0; i < 19; i++) {
            mStringList.add(CameraISPData.getShutterAdjustString(i));
        }
        mSelIndex = cameraISPData.eShutterAjust;
        mPage.refreshListData(mStringList, mSelIndex);
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // Leaves the page first, then returns whatever the base class reports.
        this.backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void listItemClick(View v, int position) {

        // The row is marked before the checks, so the highlight changes even when no channel or
        // ISP data is available.
        mPage.refreshSel(position);

        final Channel editChannel = getEditChannel();

        if (editChannel == null) {
            Log.e(TAG, "(findViews) --- editChannel is null");
            return;
        }

        CameraISPData cameraISPData = editChannel.getChannelRemoteManager().getCameraISPData();
        if(cameraISPData == null) {
            Log.e(TAG, "(iniData) --- cameraISPData is null");
            return;
        }

        // Stored only in the in-memory CameraISPData; leaving right afterwards is the whole
        // confirm step.
        cameraISPData.eShutterAjust = position;
        leftClick();
    }
}
