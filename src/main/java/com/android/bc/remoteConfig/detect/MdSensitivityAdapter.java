/*
 * RecyclerView adapter that lays out four sensitivity entries as a fixed nine-row timeline. Even
 * rows are times and odd rows are values: time, value 0, time, value 1, and so on up to value 3,
 * ending with entry 3's end time. The first and last time rows are inert, while inner time rows
 * and all value rows report clicks to an optional delegate as entry indices. Binding reads indices
 * 0 to 3, so the list must hold at least four entries. The adapter also builds hour and minute
 * option lists for a two-column picker and exposes them through getters.
 */
package com.android.bc.remoteConfig.detect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to respond to time/sensitivity detections config change
 * */
public class MdSensitivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View types: time rows at the two ends are disabled, inner time rows are clickable, and odd
     * rows show values.
     */
    private static final int disabledTimeItem = 0;
    private static final int enableTimeItem = 1;
    private static final int valueItem = 2;
    /**
     * Five time rows plus four value rows, whatever the list size.
     */
    private static final int itemsCount = 9;
    /**
     * Held by reference; changes to the caller's list show on the next bind.
     */
    private List<ISensitivity> mSensitivities;
    private ArrayList<Integer> mHours;
    private ArrayList<List<Integer>> mMinutes;
    private MdSensitivityAdapterDelegate mdSensitivityAdapterDelegate;

    interface MdSensitivityAdapterDelegate
    {
        void onTimeClicked(int position);
        void onItemClicked(int position);
    }

    MdSensitivityAdapter(List<ISensitivity> sensitivities)
    {
        super();
        mSensitivities = sensitivities;
        if (mHours != null)
        {
            return;
        }
        //选项1
        mHours = new ArrayList<>();
        // Hours 0–23, where each index equals its value.
        for (int i = 0; i < 24; i++)
        {
            mHours.add(i);
        }

        //选项2
        mMinutes = new ArrayList<>();
        // One list of minutes 0–59 per hour, the shape a two-column linked picker expects.
        for (int i = 0; i < 24; i++)
        { //遍历小时
            ArrayList<Integer> options2Items_old = new ArrayList<>();
            for (int j = 0; j < 60; j++)
            {
                //遍历分钟
                options2Items_old.add(j);
            }
            mMinutes.add(options2Items_old);
        }
    }

    /**
     * Unpadded text, "0" through "23".
     */
    public ArrayList<String> getHoursStringList()
    {
        ArrayList<String> hoursStringList = new ArrayList<>();
        for (Integer hour: mHours)
        {
            hoursStringList.add(hour.toString());
        }
        return hoursStringList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        // Both time view types share one layout; the type is kept in the holder so binding knows
        // whether to make the row clickable.
        View view;
        if (viewType == valueItem)
        {
            view = LayoutInflater.from(context).inflate(R.layout.sensityvity_value_item, parent, false);
            return new sensitivityViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(context).inflate(R.layout.sensitivity_time_item, parent, false);
            return new TimeViewHolder(view, viewType);
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder
    {
        int viewType;

        TextView timeTv;
        TimeViewHolder(View parent, int viewType)
        {
            super(parent);
            timeTv = parent.findViewById(R.id.sensitivity_tv);
            this.viewType = viewType;
        }
    }

    class sensitivityViewHolder extends RecyclerView.ViewHolder
    {
        TextView valueTv;
        CardView cardView;
        sensitivityViewHolder(View parent)
        {
            super(parent);
            this.valueTv = parent.findViewById(R.id.sensitivity_value_tv);
            this.cardView = parent.findViewById(R.id.sensitivity_value_card_view);
        }
    }

    /**
     * Bands: 1–17 low, 18–34 mid, 35–50 high, with the number in parentheses, so 40 gives the high
     * label followed by "(40)".
     */
    private String getSensitivityText(int sensitivity)
    {
        if (sensitivity > 34)
        {
            return Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_high_sensi) + "(" + sensitivity + ")";
        }
        else if (sensitivity <= 17)
        {
            return Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_low_sensi) + "(" + sensitivity + ")";
        }
        else
        {
            return Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_mid_sensi) + "(" + sensitivity + ")";
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof TimeViewHolder)
        {
            TimeViewHolder timeViewHolder = (TimeViewHolder)holder;
            // Only inner time rows get the highlight color and a click listener.
            if (timeViewHolder.viewType == enableTimeItem)
            {
                timeViewHolder.timeTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                timeViewHolder.timeTv.setOnClickListener(view -> {
                    if (mdSensitivityAdapterDelegate != null)
                    {
                        // Reports position / 2 - 1 at click time: positions 2, 4 and 6 give 0, 1
                        // and 2. Without a delegate the click does nothing.
                        mdSensitivityAdapterDelegate.onTimeClicked(((TimeViewHolder) holder).getAdapterPosition() / 2 - 1);
                    }
                });
            }
            // Positions 0, 2, 4 and 6 show the start time of entry 0, 1, 2 and 3.
            if (position < getItemCount() - 1)
            {
                timeViewHolder.timeTv.setText(String.format("%02d:%02d", mSensitivities.get(position / 2).getStartHour(), mSensitivities.get(position / 2).getStartMin()));
            }
            // The last row, position 8, shows the end time of entry 3.
            if (position == getItemCount() - 1)
            {
                timeViewHolder.timeTv.setText(String.format("%02d:%02d", mSensitivities.get(position / 2 - 1).getEndHour(), mSensitivities.get(position / 2 - 1).getEndMin()));
            }
        }
        else if (holder instanceof sensitivityViewHolder)
        {
            sensitivityViewHolder sensiHolder = (sensitivityViewHolder)holder;
            // Positions 1, 3, 5 and 7 map to entries 0–3, and each shows 51 minus the stored
            // value, so a stored 11 displays as high (40).
            sensiHolder.valueTv.setText(getSensitivityText(51 - mSensitivities.get(position / 2).getSensitivity()));
            sensiHolder.cardView.setOnClickListener(view -> {
                if (mdSensitivityAdapterDelegate != null)
                {
                    mdSensitivityAdapterDelegate.onItemClicked(((sensitivityViewHolder)holder).getAdapterPosition() / 2);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Odd positions are values; among the even ones, only 0 and 8 are disabled.
        if (position % 2 == 1)
        {
            return valueItem;
        }
        if (position == 0 || position == getItemCount() - 1)
        {
            return disabledTimeItem;
        }
        return enableTimeItem;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<Integer> getHours() {
        return mHours;
    }

    @Override
    public int getItemCount()
    {
        return itemsCount;
    }

    public ArrayList<List<Integer>> getMinutes() {
        return mMinutes;
    }

    /**
     * May stay null; click handlers check for it before calling.
     */
    public void setMdSensitivityAdapterDelegate(MdSensitivityAdapterDelegate mdSensitivityAdapterDelegate) {
        this.mdSensitivityAdapterDelegate = mdSensitivityAdapterDelegate;
    }
}
