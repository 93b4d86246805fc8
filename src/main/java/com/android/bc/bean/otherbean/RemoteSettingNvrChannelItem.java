/*
 * Represents one channel row in a recorder's channel settings list, holding its name, an int state
 * and a click callback. The state is meant to be one of the three constants declared here and can
 * be replaced in place through setChannelState. obtainViewHolder builds a
 * RemoteSettingNvrChannelItemViewHolder from the remote_setting_channel_item layout.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteSettingNvrChannelItemViewHolder;

public class RemoteSettingNvrChannelItem implements Viewable {

    /**
     * Values for mChannelState. Neither the constructor nor setChannelState checks an int against
     * them, so any value is stored as given.
     */
    public static final int UNSELECTED_STATE = 0;
    public static final int SELECTED_STATE = 1;

    public static final int VIDEO_LOSS_STATE = 2;

    private String mChannelName;
    private int mChannelState;

    private ItemEventListener mListener;

    private int mIndex;

    public interface ItemClickListener {
        void onItemClicked(int index);
    }

    /**
     * onItemClick carries no arguments, so a listener that needs to know which channel was tapped
     * must capture that itself, for example by being created per item.
     */
    public interface ItemEventListener {
        void onItemClick();
    }

    public RemoteSettingNvrChannelItem(String channelName, int channelState, int index, ItemEventListener listener) {
        mChannelName = channelName;
        mChannelState = channelState;
        mListener = listener;
        mIndex = index;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_setting_channel_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (rootView == null) return null;
        return new RemoteSettingNvrChannelItemViewHolder(rootView);
    }

    public String getChannelName() {
        return mChannelName;
    }

    public int getChannelState() {
        return mChannelState;
    }

    public ItemEventListener getListener() {
        return mListener;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public void setChannelState(int channelState) {
        mChannelState = channelState;
    }

    public void setListener(ItemEventListener listener) {
        mListener = listener;
    }
}
