/*
 * Shows a list of integer values as a single-choice RecyclerView list. The row at the selected
 * index is highlighted, and values in the disable list are greyed out and ignore taps. Selection
 * is kept as an index into the model list, and each selection or disable change rebinds every row
 * through notifyDataSetChanged. A tap on an enabled row updates the index first, then reports the
 * position, the value and whether the selection moved to the listener.
 */
package com.android.bc.CloudStorage;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class DateSpinnerAdapter extends RecyclerView.Adapter<DateSpinnerAdapter.ViewHolder>{
    /**
     * Sentinel stored in the model list for the "all" entry; onBindViewHolder labels it with a
     * string resource instead of the number.
     */
    public static final int ALL = Integer.MAX_VALUE;
    public static final int ALL_INDEX = 0;

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    private List<Integer> mList = new ArrayList<>();
    private List<Integer> mDisableValueList = new ArrayList<>();

    /**
     * Index into mList, not a value; -1 means nothing is selected.
     */
    private int mSelectedIndex = -1;
    private LayoutInflater inf;

    public void setSelectedPosition(int position) {
        mSelectedIndex = position;
        notifyDataSetChanged();
    };

    public boolean getIsHasSelectedPosition() {
        return mSelectedIndex >= 0;
    }

    /**
     * Stores the list by reference, so enableAll later clears the caller's own list. Its entries
     * are compared against model values, not positions.
     */
    public void setDisableValueList(List<Integer> disableValueList) {
        this.mDisableValueList = disableValueList;
        notifyDataSetChanged();
    }

    public void enableAll() {
        if (mDisableValueList != null) {
            mDisableValueList.clear();
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int selectedValue, boolean isChanged);
    }

    public DateSpinnerAdapter(Context context) {
        inf = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.video_date_spinner_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (null == holder) {
            return;
        }
        int value = mList.get(position);
        holder.itemView.setBackgroundResource(R.drawable.video_drawer_item_selector);
        // A disabled value takes precedence over selection: it is greyed even when mSelectedIndex
        // points at it. Its click listener is removed because a recycled holder may still carry
        // one from an earlier enabled binding.
        if (mDisableValueList != null && mDisableValueList.contains(value)) {
            // 禁用掉的就是灰色的
            holder.itemView.setOnClickListener(null);
            holder.itemName.setTextColor(Utility.getIsNightMode() ? 0xff424242 : 0xffe1e1e1);
        } else {
            itemOnClick(holder);
            Log.d(getClass().getName(), "test (onBindViewHolder) --- mSelectedIndex = " + mSelectedIndex);
            if (mSelectedIndex == position) {
                holder.itemName.setTextColor(Utility.getResColor(R.color.common_blue_text));
            } else {
                holder.itemName.setTextColor(Utility.getIsNightMode() ? 0xff999999 : 0xff777777);
            }
        }
        if (value == ALL) {
            holder.itemName.setText(R.string.common_view_all_button);
        } else {
            holder.itemName.setText("" + String.valueOf(mList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            // Reads the layout position at tap time so the index matches the list as it is then.
            // isItemChanged is computed before setSelectedPosition overwrites the index, so
            // tapping the already selected row reports false.
            int position = holder.getLayoutPosition();
            Log.d(getClass().getName(), "test (onClick) ---position = "  + position);
            boolean isItemChanged = position != mSelectedIndex;
            setSelectedPosition(position);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(((RecyclerView.ViewHolder) holder).itemView, position, mList.get(position), isItemChanged);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the list by reference without notifying; rows refresh on the next call that does
     * notify. mSelectedIndex is kept and may now point at another value.
     */
    public void setModel(List<Integer> model) {
        this.mList = model;
    }

    public int getSelectedValue() {
        // Range-checked, so a stale index returns -1 instead of throwing; for example, index 3 on
        // a 2-item list gives -1.
        if (mSelectedIndex >= 0 && mSelectedIndex < mList.size()) {
            return mList.get(mSelectedIndex);
        } else {
            return -1;
        }
    }

    public void selectNone() {
        mSelectedIndex = -1;
        notifyDataSetChanged();
    }

    public boolean isSelectNone() {
        return mSelectedIndex < 0;
    }

    public List<Integer> getList(){
        return mList;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }
}
