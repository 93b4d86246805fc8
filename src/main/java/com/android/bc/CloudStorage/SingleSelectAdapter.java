/*
 * Shows a list of strings as a single-choice RecyclerView list, colouring the row at the selected
 * index blue and the other rows grey. Each tap stores the new index and rebinds every row, then
 * tells the listener the position and whether it differs from the previous selection.
 */
package com.android.bc.CloudStorage;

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

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ViewHolder>{
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<String> mList = new ArrayList<>();
    /**
     * -1 means no row is selected; setModel sets it together with the list.
     */
    private int mSelectedIndex = -1;

    private LayoutInflater inf;

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, boolean isChanged);
    }

    public SingleSelectAdapter(Context context) {
        inf = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.single_select_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (null == holder) {
            return;
        }
        // Rows bound before a listener is set get no click handler until they are bound again, for
        // example after setModel or a selection change.
        if (mOnItemClickListener != null) {
            itemOnClick(holder);
        }

        holder.itemName.setText(mList.get(position));
        if (mSelectedIndex == position) {
            holder.itemName.setTextColor(Utility.getResColor(R.color.common_blue_text));
        } else {
            holder.itemName.setTextColor(Utility.getIsNightMode() ? 0xff999999 : 0xff777777);
        }
        holder.itemView.setBackgroundResource(R.drawable.video_drawer_item_selector);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    public void setSelectedPosition(int position) {
        mSelectedIndex = position;
        notifyDataSetChanged();
    };

    public boolean getIsHasSelectedPosition() {
        return mSelectedIndex >= 0;
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and compared with the old index before
            // setSelectedPosition replaces it, so tapping the selected row reports false.
            int position = holder.getLayoutPosition();
            boolean isItemChanged = position != mSelectedIndex;
            setSelectedPosition(position);
            mOnItemClickListener.onItemClickListener(((RecyclerView.ViewHolder) holder).itemView, position, isItemChanged);
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The index is applied with the new list and is not range-checked here; an index past the end
     * highlights no row.
     */
    public void setModel(List<String> model, int selectedIndex) {
        mSelectedIndex = selectedIndex;
        this.mList = model;
        notifyDataSetChanged();
    }
}
