/*
 * Shows day labels as toggles for choosing which days to copy to. The current day is greyed out
 * and cannot be tapped. Tapping any other day adds or removes its position in a selection list.
 * Each tap hands the live list to the listener and rebinds every item so the selected border
 * follows.
 */
package com.android.bc.remoteConfig.schedule.v1.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CopyToAdapter extends RecyclerView.Adapter<CopyToAdapter.ViewHolder> {
    private Context mContext;
    private List<String> data;
    /**
     * Positions of the selected days, in tap order. The same list object is returned and passed to
     * the listener, so holders of it see later taps.
     */
    private List<Integer> mCopytoDayList = new ArrayList<>();
    private OnCopyToChangeListener mOnCopyToChangeListener;
    private LayoutInflater inflater;
    private int mCurrentDayIndex;

    public CopyToAdapter(Context context, List<String> data, int currentday) {
        this.mContext = context;
        this.data = data;
        this.mCurrentDayIndex = currentday;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public CopyToAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int view_type) {
        View view = inflater.inflate(R.layout.copyto_item_layout, parent, false);
        CopyToAdapter.ViewHolder ho = new CopyToAdapter.ViewHolder(view);
        return ho;
    }

    @Override
    public void onBindViewHolder(CopyToAdapter.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        boolean forbid = false;
        // The item at the current day index is forbidden. It gets no click handler and uses the
        // disabled text color and border, even if its position is in the selection list.
        if (position == mCurrentDayIndex) {
            forbid = true;
        }
        // A click handler is attached only if a listener exists at bind time. Set the listener
        // before items bind, or rebind them afterwards.
        if (mOnCopyToChangeListener != null && forbid == false) {
            itemOnClick(holder);
        } else {
            // Holders are recycled, so the handler is cleared to stop a reused holder keeping a
            // clickable day's handler.
            holder.itemView.setOnClickListener(null);
        }
        boolean isSelected = mCopytoDayList.contains(position);
        holder.copytoTv.setText(data.get(position));
        boolean isNightMode = Utility.getIsNightMode();
        int normalColor = 0xFF333333;
        int normalBackground = R.drawable.tv_border_rect;
        int disableColor = 0xFFCCCCCC;
        int disableBackground = R.drawable.tv_border_disable;
        int selectBackground = R.drawable.tv_border_rect_sel;
        // Night mode only swaps the two text colors; the three border drawables stay the same.
        if (isNightMode) {
            normalColor = 0xFFE1E1E1;
            disableColor = 0xFF424242;
        }
        holder.copytoTv.setTextColor(forbid ? disableColor : normalColor);
        holder.copytoTv.setBackgroundResource(forbid ? disableBackground : isSelected ? selectBackground : normalBackground);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView copytoTv;

        public ViewHolder(View view) {
            super(view);
            copytoTv = (TextView) view.findViewById(R.id.tv);
        }
    }

    private void itemOnClick(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // Position is read at tap time rather than at bind time, so a recycled holder toggles
            // the day it currently shows.
            int position = holder.getLayoutPosition();
            if (mCopytoDayList.contains(position)) {
                // indexOf followed by removal by index deletes the entry whose value equals the
                // position. For example, with [4, 1] and a tap on 1, indexOf gives 1, leaving [4].
                mCopytoDayList.remove(mCopytoDayList.indexOf(position));
            } else {
                mCopytoDayList.add(position);
            }
            mOnCopyToChangeListener.onCopyToChange(mCopytoDayList);
            notifyDataSetChanged();
        });
    }

    public List<Integer> getCopytoDayList() {
        return mCopytoDayList;
    }

    /**
     * Replaces the labels and the current day without refreshing the views or clearing the
     * selected positions.
     */
    public void setData(List<String> data, int currentDay) {
        this.data = data;
        this.mCurrentDayIndex = currentDay;
    }

    public void setOnCopyToChangeListener(OnCopyToChangeListener onCopyToChangeListener) {
        this.mOnCopyToChangeListener = onCopyToChangeListener;
    }

    public interface OnCopyToChangeListener {
        void onCopyToChange(List<Integer> list);
    }

}
