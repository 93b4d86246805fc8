/*
 * Reuses the choose screen to pick the FTP upload interval. Rows are indexes into the config's
 * intervals array. When iStreamType is 3, one extra last row stands for a custom interval, stored
 * as -1. mLastIndex tracks the checked row between taps. onItemEvent unchecks that row through the
 * adapter's data, and refreshValue stores the interval and checks the new row.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;

import com.android.bc.R;
import com.android.bc.deviceList.bean.RemoteNormalItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class ChooseIntervalFragment extends ChooseFileTypeFragment {
    /**
     * Row index currently checked: intervals.length for custom, -1 when the saved interval is not
     * in the array.
     */
    private Integer mLastIndex;

    @Override
    protected String getTitle() {
        // Stream type 3 gets the interval title; every other type gets the postpone title.
        int resId=mDevice.getFtpConfigBean().iStreamType!=3?R.string.ftp_upload_settings_page_upload_postpone:R.string.ftp_upload_settings_page_upload_interval;
        return Utility.getResString(resId);
    }

    @Override
    protected List<Viewable> getListItems() {
        FTPConifgBean mConifgBean=mDevice.getFtpConfigBean();
        int arrayLength;
        // Example: five intervals with stream type 3 give six rows, and row 5 is the custom
        // choice.
        if(mConifgBean.iStreamType==3){
            arrayLength=mConifgBean.intervals.length+1;
        }else{
            arrayLength=mConifgBean.intervals.length;
        }

        ArrayList<Viewable> list = new ArrayList<>();
        for(int i=0;i<arrayLength;i++){
            // True only when the custom row exists; its text and checked state come from iInterval
            // being -1 instead of the array.
            if(mConifgBean.intervals.length<arrayLength){
                String text =( i==arrayLength-1)?Utility.getResString(R.string.common_view_custom):FTPSettingFragment.getIntervalText(mConifgBean.intervals[i]);
                boolean checked;
                if(i==arrayLength-1){
                    checked=mDevice.getFtpConfigBean().iInterval==-1?true:false;
                }else{
                    checked=mConifgBean.intervals[i]==mDevice.getFtpConfigBean().iInterval?true:false;
                }
                // The row tag is the index i, not the interval value.
                Viewable mItem=new RemoteNormalItem(text,i==arrayLength-1?true:false,checked,i);
                list.add(mItem);
            }else{
                Viewable mItem=new RemoteNormalItem(FTPSettingFragment.getIntervalText(mConifgBean.intervals[i]),i==arrayLength-1?true:false,mConifgBean.intervals[i]==mDevice.getFtpConfigBean().iInterval,i);
                list.add(mItem);
            }
        }
        // Example: iInterval -1 gives intervals.length, and an interval of 30 missing from the
        // array gives -1.
        mLastIndex=mConifgBean.iInterval==-1?mConifgBean.intervals.length:indexOf(mConifgBean.intervals,mConifgBean.iInterval);

        return list;
    }

    /**
     * Linear search that returns the first matching index, or -1 when none matches.
     */
    int indexOf(int[] a, int objectToFind) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == objectToFind) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemEvent(String tag, boolean isSwitchOn, Bundle extraBundle) {
        // The tag is a row index.
        int newIndex=Integer.valueOf(tag);
        if(newIndex==mLastIndex){
            return ;
        }
        // With no data the tap stores nothing. A remembered row outside the list has nothing to
        // uncheck, for example mLastIndex -1 after an unmatched interval.
        if(mRecyclerAdapter.getData()==null){
            Utility.showErrorTag();
            return ;
        }else if(mLastIndex>=0&&mLastIndex<mRecyclerAdapter.getData().size()){
            try {
                RemoteNormalItem mOldRemoteNormalItem=(RemoteNormalItem)mRecyclerAdapter.getData().get(mLastIndex);
                mOldRemoteNormalItem.setChecked(false);
                mRecyclerAdapter.setItem(mLastIndex,mOldRemoteNormalItem);
            }catch (IndexOutOfBoundsException e){
                Utility.showErrorTag();
            }
        }
        refreshValue(Integer.valueOf(tag));
        // Remembers the new row so the next tap can uncheck it.
        mLastIndex=Integer.valueOf(tag);
    }

    @Override
    protected void refreshValue(Integer newValue) {
        // An index equal to the array length is the custom row and stores -1. Example: with
        // intervals {10, 30, 60}, index 3 stores -1 and index 1 stores 30.
        mDevice.getFtpConfigBean().iInterval=(newValue==mDevice.getFtpConfigBean().intervals.length)? -1:mDevice.getFtpConfigBean().intervals[newValue];
        RemoteNormalItem mNewRemoteNormalItem=(RemoteNormalItem)mRecyclerAdapter.getData().get(newValue);
        mNewRemoteNormalItem.setChecked(true);
        mRecyclerAdapter.setItem(newValue,mNewRemoteNormalItem);
    }
}
