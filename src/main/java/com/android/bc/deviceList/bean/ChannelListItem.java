/*
 * Models one row of a channel list: channel id and name, video-loss and doorbell flags, whether
 * the setting button and the row itself are visible, and a visible count. The six-argument
 * constructor delegates to the seven-argument one with the doorbell flag false. An
 * ItemTouchListener set on the item receives the row's eye, adjust, setting and edit-name events.
 * Because Cloneable is declared, Object.clone, if called, gives a shallow copy that shares the
 * listener.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.ChannelListItemHolder;

public class ChannelListItem implements Viewable, Cloneable
{
    /**
     * channelId, channelName, isVideoLoss and isShowSetting have no setters and stay as
     * constructed; only visibility, visible count, the doorbell flag and the listener can change
     * later.
     */
    private int channelId;
    private String channelName;
    private boolean isVideoLoss;
    private boolean isShowSetting;
    private boolean isVisible;
    // 是否是门铃设备且没掉线
    private boolean isDoorbellAndNotLoss;
    private ItemTouchListener listener;

    /**
     * Stored without checks; setVisibleCount replaces it, and zero or negative values are kept as
     * given.
     */
    private int visibleCount;

    public ChannelListItem(int channelId,
                           String channelName,
                           boolean isVideoLoss,
                           boolean isDoorbellAndNotLoss,
                           boolean isShowSetting,
                           boolean isVisible,
                           int visibleCount)
    {
        this.channelId = channelId;
        this.channelName = channelName;
        this.isVideoLoss = isVideoLoss;
        this.isDoorbellAndNotLoss = isDoorbellAndNotLoss;
        this.isShowSetting = isShowSetting;
        this.isVisible = isVisible;
        this.visibleCount = visibleCount;
    }

    /**
     * The older channel list form: no doorbell flag; isShowSetting shows the row's set-up button.
     */
    public ChannelListItem(int channelId, String channelName, boolean isVideoLoss, boolean isShowSetting,
                           boolean isVisible, int visibleCount)
    {
        // All assignment happens in one place; e.g. (3, name, false, true, true, 2) becomes (3,
        // name, false, false, true, true, 2).
        this(channelId, channelName, isVideoLoss, false, isShowSetting, isVisible, visibleCount);
    }

    @Override
    public int layoutID()
    {
        return R.layout.channel_list_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot)
    {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // attachToRoot is ignored; the row is inflated unattached.
        View itemView = li.inflate(layoutID(), parent, false);
        if (itemView == null)
        {
            return null;
        }
        else
        {
            return new ChannelListItemHolder(itemView);
        }
    }

    public int getChannelId()
    {
        return channelId;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public boolean isVideoLoss()
    {
        return isVideoLoss;
    }

    public boolean isShowSetting()
    {
        return isShowSetting;
    }

    public void setVisible(boolean visible)
    {
        isVisible = visible;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    public void setVisibleCount(int visibleCount)
    {
        this.visibleCount = visibleCount;
    }

    public int getVisibleCount()
    {
        return visibleCount;
    }

    public ItemTouchListener getListener()
    {
        return listener;
    }

    public void setListener(ItemTouchListener listener)
    {
        this.listener = listener;
    }

    public boolean isDoorbellAndNotLoss()
    {
        return isDoorbellAndNotLoss;
    }

    public void setDoorbellAndNotLoss(boolean doorbellAndNotLoss)
    {
        isDoorbellAndNotLoss = doorbellAndNotLoss;
    }

    /**
     * onEyeButtonClick passes a position and a pressed flag, onAdjustButtonTouchEvent hands over
     * the holder itself, and onEditNameButtonClick takes the channel id rather than a position.
     */
    public interface ItemTouchListener
    {
        void onEyeButtonClick(int position, boolean isDown);
        void onAdjustButtonTouchEvent(int visibleCount, RecyclerView.ViewHolder holder);
        void onSettingButtonClick();
        void onEditNameButtonClick(int channelId);
    }
}
