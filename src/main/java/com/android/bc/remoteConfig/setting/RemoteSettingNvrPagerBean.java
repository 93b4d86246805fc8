/*
 * Per-page state for the NVR pager: a mode, the items to list, and the two listeners that the
 * pager adapter hands to the page view on each bind. The four int constants match the cases in
 * RemoteSettingNvrMainItemView.notifyView.
 */
package com.android.bc.remoteConfig.setting;

import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.OnItemEventListener;

import java.util.ArrayList;

public class RemoteSettingNvrPagerBean {
    private ArrayList<Viewable> mItemList;

    private OnItemEventListener mEventListener;

    public final static int LOADING_MODE = 0;

    public final static int RETRY_MODE = 1;

    public final static int LOAD_SUCCESSFULLY_MODE = 2;

    public final static int CLEAN_MODE = 3;

    /**
     * Defaults to loading, so a new bean's page shows the progress view until its mode changes.
     * setMode accepts any int, and values outside 0 to 3 make notifyView skip the page.
     */
    private int mMode = LOADING_MODE;

    private RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate mRetryButtonListener;

    public OnItemEventListener getEventListener() {
        return mEventListener;
    }

    public ArrayList<Viewable> getItemList() {
        return mItemList;
    }

    public int getMode() {
        return mMode;
    }

    public RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate getRetryButtonListener() {
        return mRetryButtonListener;
    }

    public void setEventListener(OnItemEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public void setItemList(ArrayList<Viewable> itemList) {
        mItemList = itemList;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setRetryButtonListener(RemoteSettingNvrMainItemView.RemoteSettingNvrMainItemViewDelegate retryButtonListener) {
        mRetryButtonListener = retryButtonListener;
    }
}
