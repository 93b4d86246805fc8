/*
 * Shows a seven-row weekly motion schedule, Sunday first, where each row wraps its layout in a
 * RemoteScheduleItemControl holding 24 hour flags. getView builds a fresh control on each call,
 * records it in mScheduleItems under its day index, and loads its hour flags from the motion
 * detector of getTempChannel(). Hour and whole-day toggles write straight back to that detector's
 * time table. A tap on a day label moves the selection among the recorded controls, and the copy
 * button saves the selected day into mSelPosition before handing the row index to the page
 * delegate.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.deviceconfig.RemoteScheduleItemControl;
import com.android.bc.devicemanager.Channel;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;

import java.util.ArrayList;

public class MDScheduleAdapter extends RemoteBaseAdapter
{
    private static final String TAG = "MDScheduleAdapter";

    /**
     * Receives copy button taps. It is null until set, and while it is null those taps are only
     * logged.
     */
    private MDSchedulePageLayout.MDSchedulePageDelegate mMDSchedulePageDelegate;

    /**
     * Controls indexed by day. An entry is null for a day not drawn yet or for a day whose view
     * was recycled for another day. Label taps and the copy button both walk this list.
     */
    private ArrayList<RemoteScheduleItemControl> mScheduleItems = new ArrayList<RemoteScheduleItemControl>();

    /**
     * The day marked selected when rows are built. It starts at Sunday (0) and changes only when a
     * copy button is tapped.
     */
    private int mSelPosition;

    public MDScheduleAdapter(Context context)
    {
        super(context);
        // One row per weekday.
        this.mTotalItemCount = 7;
        mSelPosition = 0;
    }

    /**
     * get the view type number
     * 
     * @return the view type number
     *
     * @see android.widget.Adapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount()
    {
        // Every row uses the same inflated layout, so a recycled view always carries a
        // ScheduleHolder tag.
        return 1;
    }

    @Override
    public boolean isEnabled(final int position)
    {
        // Every row reports enabled, so the list treats each day as clickable.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#areAllItemsEnabled()
     */
    @Override
    public boolean areAllItemsEnabled()
    {
        return true;
    }

    /**
     * get the view with position
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ScheduleHolder holder = null;
        if (null == convertView)
        {
            // The holder keeps the cast root layout, so later calls only read the tag.
            holder = new ScheduleHolder();
            convertView = mLayoutInflater.inflate(R.layout.remote_config_schedule_item, null);
            holder.itemLayout = (LinearLayout)convertView;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ScheduleHolder)convertView.getTag();
        }
        // A new control wraps the layout on every call; mScheduleItems is what ties it to its day.
        RemoteScheduleItemControl remoteScheduleItemControl = new RemoteScheduleItemControl(holder.itemLayout, position);
        remoteScheduleItemControl.getLeftTextView().setText(getDayWithPosition(position));
        if (position == mSelPosition)
        {
            remoteScheduleItemControl.setIsLeftSel(true);
        }
        Log.d(TAG, "(getView) ---mSelPosition " + mSelPosition);

        // mScheduleItems is kept indexed by position. A recycled view is still referenced by the
        // control of its previous row; that entry is released so it no longer matches this view.
        for (int i = 0; i < mScheduleItems.size(); i++)
        {
            RemoteScheduleItemControl oldControl = mScheduleItems.get(i);
            if (i != position && null != oldControl
                    && oldControl.getItemContentLayout().equals(remoteScheduleItemControl.getItemContentLayout()))
            {
                mScheduleItems.set(i, null);
            }
        }
        // Pads with nulls so that position becomes a valid index. Example: drawing day 3 into an
        // empty list adds three nulls and stores the control at index 3, giving size 4.
        while (mScheduleItems.size() < position)
        {
            mScheduleItems.add(null);
        }
        // Any older control for this day is replaced rather than shifted, so each index still
        // equals its day.
        if (mScheduleItems.size() > position)
        {
            mScheduleItems.remove(position);
        }
        mScheduleItems.add(position, remoteScheduleItemControl);

        // Hour flags are reloaded from the detector each time the row is bound.
        refreshViews(remoteScheduleItemControl, position);
        setListener(remoteScheduleItemControl);
        return convertView;
    }

    private void setListener(RemoteScheduleItemControl remoteScheduleItemControl)
    {
        if (null == remoteScheduleItemControl)
        {
            Log.e(TAG, "(setListener) --- remoteScheduleItemControl is null");
            return;
        }
        RelativeLayout leftRelativeLayout = remoteScheduleItemControl.getItemContentLayout();
        // A label tap is matched against each recorded control's content layout, which is why
        // every list entry must point at the view currently showing its day.
        leftRelativeLayout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Selects the clicked day and clears every other selected day. Only rows whose
                // state changed are redrawn, and rows without a bound view are skipped.
                for (int i = 0; i < mScheduleItems.size(); i++)
                {
                    RemoteScheduleItemControl item = mScheduleItems.get(i);
                    if (null == item)
                    {
                        Log.e(TAG, "(onClick) --- item is null");
                        continue;
                    }
                    Boolean isSel = item.getIsLeftSel();
                    if (v.equals(item.getItemContentLayout()))
                    {
                        if (!isSel)
                        {
                            item.setIsLeftSel(true);
                        }
                    }
                    else
                    {
                        if (isSel)
                        {
                            item.setIsLeftSel(false);
                        }
                        else
                        {
                            continue;
                        }
                    }
                    item.refreshViews();
                }
            }
        });

        remoteScheduleItemControl.setScheduleItemControlListener(new RemoteScheduleItemControl.ScheduleItemControlListener()
        {

            @Override
            public void rightButtonClick(int layoutIndex)
            {
                if (null == mMDSchedulePageDelegate)
                {
                    Log.e(TAG, "(rightButtonClick) mMDSchedulePageDelegate --- is null");
                    return;
                }
                // If more than one day is marked, the last one in list order wins. A null delegate
                // returns before mSelPosition changes.
                for (int i = 0; i < mScheduleItems.size(); i++)
                {
                    if (null == mScheduleItems.get(i))
                    {
                        Log.e(TAG, "(rightButtonClick) mScheduleItems.get(i) --- is null");
                        continue;
                    }
                    if (mScheduleItems.get(i).getIsLeftSel())
                    {
                        mSelPosition = i;
                    }
                }
                // mSelPosition is updated before the delegate runs, so any redraw the delegate
                // triggers marks that day in getView.
                mMDSchedulePageDelegate.copyButtonClick(layoutIndex);
            }

            @Override
            public void hourItemClick(int parentPosition, int hourPosition, Boolean isSel)
            {
                Channel tempChannel = getTempChannel();
                // When the channel is missing, the hour tap is dropped without a log line.
                if (null != tempChannel)
                {
                    if (null == tempChannel.getChannelRemoteManager())
                    {
                        Log.e(TAG, "(hourItemClick) --- channel.getChannelRemoteManager() is null");
                        return;
                    }
                    MDetector detector = tempChannel.getChannelRemoteManager().getMDDetector();
                    if (null == detector)
                    {
                        Log.e(TAG, "(hourItemClick) --- detector is null");
                        return;
                    }

                    // A selected hour is stored as 1 and an unselected hour as the detector's
                    // invalid value. refreshViews treats anything other than 1 as unselected, so
                    // both read back consistently.
                    detector.setTimeTableItem(parentPosition, hourPosition, isSel ? 1 : detector.getInvalid());
                }
            }

            @Override
            public void centerButtonClick(int layoutIndex, Boolean isSel)
            {
                Channel channel = getTempChannel();
                if (null == channel)
                {
                    Log.e(TAG, "(centerButtonClick) --- channel is null");
                    return;
                }
                else
                {
                    if (null == channel.getChannelRemoteManager())
                    {
                        Log.e(TAG, "(centerButtonClick) --- channel.getChannelRemoteManager() is null");
                        return;
                    }
                    MDetector detector = channel.getChannelRemoteManager().getMDDetector();
                    if (null == detector)
                    {
                        Log.e(TAG, "(centerButtonClick) --- detector is null");
                        return;
                    }
                    int selValue = isSel ? 1 : detector.getInvalid();
                    // All hours of day layoutIndex, 0 to 23, get the same value.
                    for (int j = 0; j < 24; j++)
                    {
                        detector.setTimeTableItem(layoutIndex, j, selValue);
                    }
                }
            }
        });

    }

    private String getDayWithPosition(int position)
    {
        String day = "";
        // Positions 0 to 6 map Sunday to Saturday; any other position is logged and gets an empty
        // label.
        switch (position)
        {
            case 0:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_sun);
                break;
            case 1:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_mon);
                break;
            case 2:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_tues);
                break;
            case 3:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_wed);
                break;
            case 4:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_thur);
                break;
            case 5:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_fri);
                break;
            case 6:
                day = mContext.getResources().getString(R.string.motion_schedule_page_item_sat);
                break;
            default:
                Log.e(TAG, "(getDayWithPosition) --- illegal position");
        }
        return day;
    }

    private void refreshViews(RemoteScheduleItemControl remoteScheduleItemControl, int position)
    {
        if (null == remoteScheduleItemControl)
        {
            Log.e(TAG, "(refreshViews) --- remoteScheduleItemControl is null");
            return;
        }
        else
        {
            for (int i = 0; i < 24; i++)
            {
                // The channel chain is checked for every hour. If any part is missing, the method
                // returns before the control's refreshViews runs.
                if (null == getTempChannel() || null == getTempChannel().getChannelRemoteManager()
                        || null == getTempChannel().getChannelRemoteManager().getMDDetector())
                {
                    Log.e(TAG, "null == getTempChannel() or null == " + "getTempChannel().getChannelRemoteManager().getMDDetector() "
                            + "or null == getTempChannel().getChannelRemoteManager().getMDDetector()");
                    return;
                }
                else
                {
                    int tmpHourSel = getTempChannel().getChannelRemoteManager().getMDDetector().getTimeTableItem(position, i);
                    // Writes into the control's list by index, so getTimeSelList must already hold
                    // 24 entries.
                    ArrayList<Boolean> hourItems = remoteScheduleItemControl.getTimeSelList();
                    // Only a stored value of 1 counts as selected.
                    Boolean hourSel = (tmpHourSel == 1) ? true : false;
                    hourItems.set(i, hourSel);
                }
            }
            // Redraws the row from the flags just loaded.
            remoteScheduleItemControl.refreshViews();
        }
    }

    /**
     * get the mMDSchedulePageDelegate
     * 
     * @return MDSchedulePageDelegate
     */
    public MDSchedulePageLayout.MDSchedulePageDelegate getMDSchedulePageDelegate()
    {
        return mMDSchedulePageDelegate;
    }

    /**
     * set the mMDSchedulePageDelegate
     * 
     * @param scheduleModePageDelegate
     *            the delegate
     */
    public void setMDSchedulePageDelegate(MDSchedulePageLayout.MDSchedulePageDelegate scheduleModePageDelegate)
    {
        this.mMDSchedulePageDelegate = scheduleModePageDelegate;
    }

    // define help class
    class ScheduleHolder
    {
        /**
         * Root of the inflated row, cast once and reused when the view is recycled.
         */
        LinearLayout itemLayout;
    }
}
