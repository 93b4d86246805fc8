/*
 * Picks the FTP transmission mode from three fixed modes. Each row's index equals its mode value,
 * so eTransportMode addresses the adapter data directly. A tap unchecks the current mode's row,
 * stores the new mode and checks its row.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;

import com.android.bc.R;
import com.android.bc.deviceList.bean.RemoteNormalItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class ChooseTransModeFragment extends ChooseFileTypeFragment {
    @Override
    protected String getTitle() {
        return Utility.getResString(R.string.ftp_upload_settings_page_transmission_type);
    }

    @Override
    protected List<Viewable> getListItems() {
        ArrayList<Viewable> list = new ArrayList<>();
        //The only three trans mode
        for(int i=0;i<3;i++){
            // The row tag is the mode value, and the row starts checked when it equals the saved
            // eTransportMode.
            Viewable item=new RemoteNormalItem(FTPSettingFragment.getTransModeText(i), i==2,
               mDevice.getFtpConfigBean().eTransportMode==i, i);
            list.add(item);
        }
        return list;
    }

    @Override
    public void onItemEvent(String tag, boolean isSwitchOn, Bundle extraBundle) {
        int sel=mDevice.getFtpConfigBean().eTransportMode;
        int newSel=Integer.valueOf(tag);
        if(newSel==sel){
            return;
        }
        try {
            // A saved mode outside 0 to 2 has no row; the resulting IndexOutOfBoundsException only
            // shows the error tag, and the new choice is still applied.
            RemoteNormalItem mOldRemoteNormalItem=(RemoteNormalItem)mRecyclerAdapter.getData().get(sel);
            mOldRemoteNormalItem.setChecked(false);
            mRecyclerAdapter.setItem(sel,mOldRemoteNormalItem);
        }catch (IndexOutOfBoundsException e){
            Utility.showErrorTag();
        }
        refreshValue(newSel);
    }

    @Override
    protected void refreshValue(Integer newValue) {
        // The mode is stored first, then its row is looked up by that same value as a position.
        mDevice.getFtpConfigBean().eTransportMode=newValue;
        RemoteNormalItem mNewRemoteNormalItem=(RemoteNormalItem)mRecyclerAdapter.getData().get(newValue);
        mNewRemoteNormalItem.setChecked(true);
        mRecyclerAdapter.setItem(newValue,mNewRemoteNormalItem);
    }

}
