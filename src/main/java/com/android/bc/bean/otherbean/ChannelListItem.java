/*
 * Row model for one channel, inflated from channel_list_item_layout and bound by
 * ChannelListItemHolder. It carries the channel ID and name, video-loss and doorbell flags,
 * whether settings are shown, an edit flag, a visible flag and a count of displayable channels. It
 * also holds an ItemTouchListener through which the row reports its button clicks and touch
 * events. The ID, name, loss, settings and edit values are fixed at construction. Visibility, the
 * count and the doorbell flag can change through setters.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.ChannelListItemHolder;

public class ChannelListItem
        implements Viewable, Cloneable
{
    private int channelId;
    private String channelName;
    private boolean isVideoLoss;
    private boolean isDoorbellAndNotLoss;
    private boolean isShowSetting;
    /**
     * Count of displayable channels as given at construction; only setVisibleCount changes it, and
     * setVisible leaves it alone.
     */
    private int visibleCount;
    private boolean isEdit;
    private boolean isVisible;
    /**
     * Null until setListener is called; the holder can read it through getListener.
     */
    private ItemTouchListener listener;

    /**
     * @param channelId             channel ID
     * @param channelName           channel name
     * @param isVideoLoss           channel loss state
     * @param isVisible             channel hide state
     * @param visibleCount          Displayable channel count
     */
    public ChannelListItem(int channelId, String channelName, boolean isVideoLoss,
                           boolean isDoorbellAndNotLoss, boolean isShowSetting,
                           boolean isVisible, int visibleCount, boolean isEdit)
    {
        this.channelId = channelId;
        this.channelName = channelName;
        this.isVideoLoss = isVideoLoss;
        this.isDoorbellAndNotLoss = isDoorbellAndNotLoss;
        this.isShowSetting = isShowSetting;
        this.isVisible = isVisible;
        this.visibleCount = visibleCount;
        this.isEdit = isEdit;
    }


    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean declaringAvailableSpace)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutID(), parent, false);
        if (view == null)
        {
            return null;
        }
        ChannelListItemHolder holder = new ChannelListItemHolder(view);
        return holder;
    }

    @Override
    public int layoutID()
    {
        return R.layout.channel_list_item_layout;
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

    public int getVisibleCount()
    {
        return visibleCount;
    }

    /**
     * Callbacks for the row's controls. onAdjustButtonTouchEvent passes a touch event code
     * together with the row's ViewHolder. The eye and edit callbacks pass an index plus the new
     * visible or edit state.
     */
    public interface ItemTouchListener
    {
        void onSettingButtonClick();

        void onEditNameButtonClick(int currChannelNumberIndex);

        void onAdjustButtonTouchEvent(int touchEventCode, RecyclerView.ViewHolder holder);

        void onEyeButtonClick(int currChannelNumberIndex, boolean isVisible);

        void onEditClick(int currentIndex, boolean isEdit);
    }

    public void setListener(ItemTouchListener listener)
    {
        this.listener = listener;
    }

    public ItemTouchListener getListener()
    {
        return listener;
    }

    public boolean isDoorbellAndNotLoss()
    {
        return isDoorbellAndNotLoss;
    }

    public int getChannelId()
    {
        return channelId;
    }

    /**
     * Changes only this item's flag; visibleCount is not recalculated here.
     */
    public void setVisible(boolean visible)
    {
        this.isVisible = visible;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    public void setVisibleCount(int visibleCount)
    {
        this.visibleCount = visibleCount;
    }

    public void setDoorbellAndNotLoss(boolean doorbellAndNotLoss)
    {
        this.isDoorbellAndNotLoss = doorbellAndNotLoss;
    }

    public boolean getIsEdit()
    {
        return isEdit;
    }
}
