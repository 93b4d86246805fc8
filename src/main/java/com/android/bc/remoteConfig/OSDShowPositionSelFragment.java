/*
 * Lets the user pick where the edit channel's OSD name or date appears, from position indexes 0 to
 * 5 shown as text. iniData reads the mode and an optional excluded index from the arguments. It
 * fills mStringList with the remaining position strings and marks the current one. A click maps
 * the chosen string back to its index, stores it in the channel's OSDData and leaves the page.
 */
package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.util.Utility;

/**
 * This page is used for setting osd position
 *
 */
public class OSDShowPositionSelFragment extends RemotePositionSelBaseFragment
    implements RemotePositionSelPage.IPositionPageDelegate {
    //从0开始的位置的排除选项
    public static final String EXCLUDE_POSITON = "EXCLUDE_POSITON";

    private static final String TAG = "OSDShowPositionSelFragment";

    /**
     * Index left out of the list; the default 6 lies outside 0 to 5, so nothing is excluded.
     */
    private int mExludePostion = 6;

    public static final int SHOW_NAME_MODE = 0;
    public static final int SHOW_DATE_MODE = 1;

    //Override==================================
    @Override
    public void initViews() {
        super.initViews();
        mPage.setDelegate(this);
    }

    @Override
    public void iniData() {
        // Missing arguments make getArguments() return null and throw; the mode then falls back to
        // the name, and the excluded index keeps 6.
        try {
            mPositionMode = getArguments().getInt("KEY_POSITION_MODE");
            mExludePostion = getArguments().getInt(EXCLUDE_POSITON, 6);
        } catch (Exception e) {
            mPositionMode = SHOW_NAME_MODE;
            e.printStackTrace();
        }

        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        mSelectChannel = channel;
        if (mSelectChannel == null) {
            Log.e(TAG, "(iniData) --- mSelChannel is null");
            return;
        }

        if (mStringList == null) {
            Log.e(TAG, "(iniData) --- is null");
            return;
        }

        mStringList.clear();
        // Example: with position 2 excluded the list holds positions 0, 1, 3, 4, 5, so list and
        // position indexes differ from there on; clicks are mapped back by string.
        for (int iCount = 0; iCount < 6; iCount++) {
            if (iCount != mExludePostion) {
                String posString = ChannelRemoteManager.getPositionString(iCount);
                mStringList.add(posString);
            }
        }
        updateViewByMode(mPositionMode);
    }

    //Override================================================
    @Override
    public void leftClick() {
        backToFormalFragment(false);
    }

    //private methods============================
    private void updateViewByMode(int mode) {
        if (mSelectChannel.getChannelRemoteManager().getOSDData() == null) {
            Utility.showErrorTag();
            return;
        }
        // An unknown mode leaves title 0 and position 0.
        int titleId = 0, tempPosition = 0;
        switch (mode) {
            case SHOW_NAME_MODE:
                tempPosition = mSelectChannel.getChannelRemoteManager().getOSDData().getNamePos();
                titleId = R.string.osd_name_position_page_titile;
                break;
            case SHOW_DATE_MODE:
                tempPosition = mSelectChannel.getChannelRemoteManager().getOSDData().getDatePosition();
                titleId = R.string.osd_date_position_page_titile;
                break;
            default:
                Log.e(TAG, "(updateViewByMode) --- error mode");
                break;
        }
        // The title is set even for an unknown mode; below, indexOf gives -1 when the current
        // position is the excluded one.
        mPage.getNavigationBar().setTitle(titleId);

        //refresh
        mPage.refreshListData(mStringList,
                mStringList.indexOf(ChannelRemoteManager.getPositionString(tempPosition)));
    }

    @Override
    public void listItemClick(View clickView, int position) {
        // Writes go to the edit channel fetched again from GlobalAppManager, not to
        // mSelectChannel.
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (null == channel) {
            Log.e(TAG, "(listItemClick)  --- glEditChannel is null");
            return;
        }
        OSDData osdData = channel.getChannelRemoteManager().getOSDData();
        if(null == osdData){
            Log.e(TAG, "(listItemClick) --- osdData is null");
            return;
        }
        // The mode picks which OSDData field changes; the list position is turned back into the
        // SDK index through its string.
        if (mPositionMode == SHOW_NAME_MODE) {
            osdData.setNamePosition(getIndexByName(mStringList.get(position)));
        } else if (SHOW_DATE_MODE == mPositionMode) {
            osdData.setDatePosition(getIndexByName(mStringList.get(position)));
        } else {
            Log.e(TAG, "(listItemClick) --- error mode");
        }
        // Marks the chosen row, then leaves through backToFormalFragment(false).
        mPage.refreshSel(position);
        leftClick();
    }

    /**
     * 根据位置描述的字符串，查找SDK对应值
     *
     * @param name 位置描述的字符串
     * @return SDK中对应值
     */
    private int getIndexByName(String name) {
        // Searches all six indexes; if no string matches, 0 is returned.
        for (int iCount = 0; iCount < 6; iCount++) {
            if (ChannelRemoteManager.getPositionString(iCount).equals(name)) {
                return iCount;
            }
        }
        return 0;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
