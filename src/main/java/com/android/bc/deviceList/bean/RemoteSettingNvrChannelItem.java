/*
 * Represents one NVR channel row with a display name, a numeric state, an index and a click
 * callback, and inflates remote_setting_channel_item into a RemoteSettingNvrChannelItemViewHolder.
 * The name, state and listener can be replaced after construction.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteSettingNvrChannelItemViewHolder;

public class RemoteSettingNvrChannelItem implements Viewable {
    /**
     * State codes for mChannelState: 0 unselected, 1 selected, 2 video loss. setChannelState and
     * the constructor accept any int without checking it against these codes.
     */
    public static final int UNSELECTED_STATE = 0;
    public static final int SELECTED_STATE = 1;

    public static final int VIDEO_LOSS_STATE = 2;

    private String mChannelName;
    private int mChannelState;

    //listener
    private ItemEventListener mListener;
    private int mIndex;

    public RemoteSettingNvrChannelItem(String mChannelName, int mChannelState, int mIndex,ItemEventListener mListener) {
        this.mChannelName = mChannelName;
        this.mChannelState = mChannelState;
        // The listener is stored exactly as passed, including null.
        this.mListener = mListener;
        this.mIndex = mIndex;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        this.mChannelName = channelName;
    }

    public int getChannelState() {
        return mChannelState;
    }

    public void setChannelState(int channelState) {
        this.mChannelState = channelState;
    }


    public ItemEventListener getListener() {
        return mListener;
    }

    public void setListener(ItemEventListener listener) {
        this.mListener = listener;
    }

    @Override
    public int layoutID() {
        return R.layout.remote_setting_channel_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated without attaching to the parent; null view means null holder.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new RemoteSettingNvrChannelItemViewHolder(view);
    }

    /**
     * A callback with no arguments, so the receiver learns nothing about which row fired.
     * ItemClickListener below passes the row index instead.
     */
    public interface ItemEventListener {
        public void onItemClick();
    }

    public interface ItemClickListener {
        public void onItemClicked(int index);
    }
}
