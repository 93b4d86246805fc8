/*
 * Wraps one timelapse duration bean as a RecyclerView row and creates a PeriodHolder from the
 * period_item layout. The constructor stores the bean reference itself, so changes made to that
 * bean elsewhere show through getDuration.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_DURATION_BEAN;
import com.android.bc.deviceList.viewholder.PeriodHolder;

public class PeriodItem implements Viewable {
    public PeriodItem(BC_TIMELAPSE_DURATION_BEAN aBean) {
        duration = aBean;
    }

    public BC_TIMELAPSE_DURATION_BEAN getDuration() {
        return duration;
    }

    private BC_TIMELAPSE_DURATION_BEAN duration;

    @Override
    public int layoutID() {
        return R.layout.period_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new PeriodHolder(itemView);
        }
        return holder;
    }
}
