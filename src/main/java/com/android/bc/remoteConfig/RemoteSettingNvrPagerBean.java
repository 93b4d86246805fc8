/*
 * Holds the state of one pager page: its display mode, its list of Viewable items, and the two
 * listeners that the pager adapter attaches to whichever view renders it.
 */
package com.android.bc.remoteConfig;

import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.Viewable;

import java.util.ArrayList;

public class RemoteSettingNvrPagerBean {


    /**
     * Modes read by RemoteSettingNvrMainItemView.notifyView; only their distinctness matters.
     */
    public static final int CLEAN_MODE = 3;
    public static final int RETRY_MODE = 1;
    public static final int LOADING_MODE = 0;
    public static final int LOAD_SUCCESSFULLY_MODE = 2;
    private ArrayList<Viewable> mItemList;
    /**
     * Starts at 0, which is LOADING_MODE, so a new page renders as loading until its mode is
     * changed.
     */
    private int mMode = 0;



    private OnItemEventListener mEventListener;
    private RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate mRetryButtonListener;


    public ArrayList<Viewable> getItemList() {
        return mItemList;
    }

    public void setItemList(ArrayList<Viewable> itemList) {
        mItemList = itemList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }



    public OnItemEventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(OnItemEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate getRetryButtonListener() {
        return mRetryButtonListener;
    }

    public void setRetryButtonListener(RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate mRetryButtonListener) {
        this.mRetryButtonListener = mRetryButtonListener;
    }
}
