/*
 * Feeds a RecyclerView list of integer values, such as dates, with single selection and per-value
 * disabling. onBindViewHolder colours each row as disabled, selected or normal, and attaches a
 * click handler only to enabled rows. A click stores the new position, refreshes the list and
 * reports the position, value and whether the selection moved to the listener. The list, disabled
 * values and selected index are set from outside, and the list must be set with setModel before
 * binding.
 */
package com.android.bc.account.cloud.cloudService;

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

public class DateSpinnerAdapter extends RecyclerView.Adapter<DateSpinnerAdapter.ViewHolder> {
    /**
     * Values shown by row position; replaced wholesale by setModel.
     */
    private List<Integer> mList = new ArrayList();
    private Context mContext;
    private LayoutInflater inf;
    /**
     * Values whose rows are shown greyed and do not respond to clicks; matched by value, not
     * position.
     */
    private List<Integer> mDisableValueList = new ArrayList<>();
    /**
     * Position of the highlighted row; NO_POSITION (-1) means nothing is selected.
     */
    private int mSelectedIndex = RecyclerView.NO_POSITION;
    private OnItemClickListener mOnItemClickListener;

    static final public int ALL_INDEX = 0;
    /**
     * Sentinel value: a row holding Integer.MAX_VALUE shows the "view all" text instead of a
     * number.
     */
    static final public int ALL = Integer.MAX_VALUE;

    public DateSpinnerAdapter(Context context) {
        inf = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View semaphoreView = inf.inflate(R.layout.video_date_spinner_item, parent, false);

        return new ViewHolder(semaphoreView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (holder == null) {
            return;
        }
        int value = mList.get(position);
        holder.itemView.setBackgroundResource(R.drawable.video_drawer_item_selector);
        // A disabled row loses its click handler and never gets the selected colour, even if its
        // position equals mSelectedIndex.
        if (mDisableValueList != null && mDisableValueList.contains(value)) {
            // for Disabled case
            holder.itemView.setOnClickListener(null);
            holder.itemName.setTextColor(Utility.getIsNightMode() ? 0xFF424242 : 0xFFE1E1E1);
        } else {
            itemOnClick(holder);
            Log.d(this.getClass().getName(), "test (onBindViewHolder) --- mSelectedIndex = " + mSelectedIndex);
            if (mSelectedIndex  == position) {    // 设置选中的item样式。
                holder.itemName.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            } else {
                holder.itemName.setTextColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
            }
        }
        // Example: value 15 shows "15", while value ALL shows the localised "view all" string.
        if (value == ALL){
            holder.itemName.setText(com.mcu.bralerex.R.string.common_view_all_button);
        } else {
            holder.itemName.setText("" + String.valueOf(mList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setSelectedPosition(int position) {
        mSelectedIndex = position;
        notifyDataSetChanged();
    }

    public void setDisableValueList(List<Integer> disableValueList) {
        // Keeps the caller's list itself, so later changes the caller makes to it affect which
        // rows are disabled.
        mDisableValueList = disableValueList;
        notifyDataSetChanged();
    }

    public void enableAll() {
        if (null != mDisableValueList) {
            // Clears in place, so a list passed to setDisableValueList is emptied for the caller
            // too.
            mDisableValueList.clear();
            notifyDataSetChanged();
        }
    }

    public void setModel(List<Integer> list) {
        // Does not notify the adapter; callers must refresh it themselves after swapping the list.
        this.mList = list;
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time from the holder, so it stays correct after
                // rows are rebound or moved.
                int mPosition = holder.getLayoutPosition();
                Log.d(DateSpinnerAdapter.this.getClass().getName(), "test (onClick) ---position = " +  mPosition);
                // isSame is true when the tapped position differs from the previous selection, and
                // it is passed on as isSelectChange.
                boolean isSame = !(mPosition == mSelectedIndex);
                setSelectedPosition(mPosition);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(holder.itemView, mPosition, mList.get(mPosition), isSame);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.text);
        }
    }

    public int getSelectedValue() {
        // Returns -1 for no selection or an index outside the list; a selected "all" row returns
        // ALL.
        if (mSelectedIndex == RecyclerView.NO_POSITION) {
            return -1;
        }
        if (mSelectedIndex >= mList.size()) {
            return -1;
        } else if (mSelectedIndex < 0) {
            return  -1;
        }
        return mList.get(mSelectedIndex);
    }

    public void selectNone() {
        mSelectedIndex = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public boolean getIsHasSelectedPosition() {
        // Any negative index, not just NO_POSITION, counts as no selection here and in
        // isSelectNone.
        return mSelectedIndex >= 0;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, int value, boolean isSelectChange);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<Integer> getList() {
        return mList;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public boolean isSelectNone() {
        return mSelectedIndex < 0;
    }
}
