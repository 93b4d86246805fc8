/*
 * Backs a fixed nine-row RecyclerView that alternates time labels and motion-detection sensitivity
 * values for four time segments. Even positions 0, 2, 4 and 6 show a segment's start time, and
 * position 8 shows the last segment's end time. Odd positions 1, 3, 5 and 7 show the sensitivity
 * of segment position/2. Only the inner time rows 2, 4 and 6 are clickable and report an index to
 * the delegate, while each sensitivity row reports its segment index. The constructor also builds
 * 24 hours with 60 minutes each, exposed through getters.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class MdSensitivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 禁用时间这项
    private final static int disabledTimeItem = 0;
    // 启用的时间这几项
    private final static int enableTimeItem = 1;
    // 灵敏度这几项
    private final static int valueItem = 2;

    /**
     * Fixed row count. mSensitivities must hold at least four entries, because rows index it up to
     * 7/2 = 3.
     */
    private final static int itemsCount = 9;

    /**
     * Caller's segment list, stored by reference and read on every bind.
     */
    private ArrayList<Sensitivity> mSensitivities;

    /**
     * The hours list
     */
    private ArrayList<Integer> mHours;

    /**
     * The minutes list of each hour in Hours
     * The index of the first dimension is related to the index of hours list
     */
    private ArrayList<List<Integer>> mMinutes;

    /**
     * mHours is always null at this point, so every adapter builds hours 0 to 23 and, for each
     * hour, a list of minutes 0 to 59.
     */
    MdSensitivityAdapter( ArrayList<Sensitivity> mSensitivities) {
        this.mSensitivities = mSensitivities;

        if (mHours == null) {
            mHours = new ArrayList<Integer>();
            for (int i = 0; i < 24; i++) {
                mHours.add(i);
            }

            mMinutes = new ArrayList<List<Integer>>();

            for (int h = 0; h < mHours.size(); h++) {
                ArrayList<Integer> minuteList = new ArrayList<Integer>();
                for (int m = 0; m < 60; m++) {
                    minuteList.add(Integer.valueOf(m));
                }
                mMinutes.add(minuteList);
            }
        }
    }

    public ArrayList<Integer> getHours() {
        return mHours;
    }

    /**
     * The same hours as text, "0" through "23", in a new list on each call.
     */
    public ArrayList<String> getHoursStringList() {
        ArrayList<String> hourStringList = new ArrayList<String>();
        for (Integer i : mHours) {
            hourStringList.add(i.toString());
        }
        return hourStringList;
    }

    public ArrayList<List<Integer>> getMinutes() {
        return mMinutes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the layout by view type
        if (viewType == valueItem) {
            // Odd positions get the value layout. All time rows share one layout and keep their
            // view type, so binding can tell enabled rows from disabled ones.
            View itemView = inflater.inflate(R.layout.sensityvity_value_item, parent, false);
            return new sensitivityViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.sensitivity_time_item, parent, false);
            return new TimeViewHolder(itemView, viewType);
        }

    }

    /**
     * Above 34 gives the high label, 17 or less the low label, and 18 to 34 the middle one; for
     * example, 20 gives the middle text with "20" filled in.
     */
    private String getSensitivityText(int sensitivity){
        String sensitivityText;

        if ( sensitivity > 34){
            sensitivityText = String.format(
                    Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_high_sensi),
                    "" + sensitivity);
        }else if ( sensitivity <= 17){
            sensitivityText = String.format(
                    Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_low_sensi),
                    "" + sensitivity);
        }else {
            sensitivityText = String.format(
                    Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_mid_sensi),
                    "" + sensitivity);
        }
        return sensitivityText;
    }

    /**
     * Enabled time rows turn blue and report clicks. A time row at position p below 8 shows the
     * start of segment p/2, and position 8 shows the end of segment 8/2 - 1 = 3.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeViewHolder) {
            final TimeViewHolder tmpHolder = (TimeViewHolder) holder;
            if ( tmpHolder.viewType == enableTimeItem){
                ((TimeViewHolder) holder).timeTv.setTextColor(Utility.getResColor(R.color.common_blue_text));
                ((TimeViewHolder) holder).timeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mdSensitivityAdapterDelegate != null){
                            // Uses the row's position at click time: rows 2, 4 and 6 report 0, 1
                            // and 2. For example, row 2 shows the start of segment 1 and reports
                            // 0.
                            mdSensitivityAdapterDelegate.onTimeClicked(holder.getAdapterPosition() / 2 - 1);
                        }
                    }
                });
            }


            if (position < getItemCount() - 1) {
                ((TimeViewHolder) holder).timeTv.
                        setText(String.format("%02d:%02d",
                        mSensitivities.get(position / 2).getStartHour(),
                        mSensitivities.get(position / 2).getStartMin()));
            }

            if ( position == getItemCount() - 1){
                ((TimeViewHolder) holder).timeTv.
                        setText(String.
                        format("%02d:%02d",
                                mSensitivities.get(position / 2 - 1).getEndHour(),
                                mSensitivities.get(position / 2 - 1).getEndMin()));
            }

        } else if (holder instanceof sensitivityViewHolder) {
            final sensitivityViewHolder tmpHolder = (sensitivityViewHolder) holder;
            // 绑定灵敏度数值：大于34为高，小于等于17为低，其余为中
            tmpHolder.valueTv.setText(getSensitivityText(51 - mSensitivities.get(position / 2).getSensitivity()));
            ((sensitivityViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mdSensitivityAdapterDelegate != null){
                        // Rows 1, 3, 5 and 7 report segments 0, 1, 2 and 3.
                        mdSensitivityAdapterDelegate.onItemClicked(holder.getAdapterPosition()/2);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Odd rows are values. Among the even rows, the first and last are disabled times and the
        // rest are enabled.
        if (position % 2 == 1) {
            return valueItem;
        } else if ( position == 0 || position == getItemCount() - 1) {
            return disabledTimeItem;
        } else {
            return enableTimeItem;
        }
    }

    /**
     * Optional receiver of clicks; while it is null, clicks are ignored.
     */
    private MdSensitivityAdapterDelegate mdSensitivityAdapterDelegate;

    public void setMdSensitivityAdapterDelegate(MdSensitivityAdapterDelegate mdSensitivityAdapterDelegate) {
        this.mdSensitivityAdapterDelegate = mdSensitivityAdapterDelegate;
    }

    @Override
    public int getItemCount() {
        return itemsCount;
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv;
        int viewType;

        TimeViewHolder(View v, int viewType) {
            super(v);
            timeTv = v.findViewById(R.id.sensitivity_tv);
            this.viewType = viewType;
        }
    }

    class sensitivityViewHolder extends RecyclerView.ViewHolder {

        TextView valueTv;
        CardView cardView;

        sensitivityViewHolder(View v) {
            super(v);
            valueTv = v.findViewById(R.id.sensitivity_value_tv);
            cardView = v.findViewById(R.id.sensitivity_value_card_view);
        }
    }

    /**
     * Callbacks to the owner. onTimeClicked gets 0 to 2 from time rows 2, 4 and 6, and
     * onItemClicked gets the segment index 0 to 3.
     */
    interface MdSensitivityAdapterDelegate {

        /**
         * When time item clicked
         *
         * @param position
         */
        void onTimeClicked(int position);

        /**
         * When sensitivity item clicked
         *
         * @param postion
         */
        void onItemClicked(int postion);
    }
}
