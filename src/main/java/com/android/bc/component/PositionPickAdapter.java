/*
 * Binds a list of names into rows, each with a name and an icon that shows either a selection
 * state or a loading spinner. setModel swaps in the names, the selected index and the loading
 * indices without notifying the view, so the caller must refresh afterwards; setSelectedPosition
 * refreshes by itself. Row indices are matched directly against the selected index and the loading
 * list. A click listener, if set, is attached during binding and reports the row's current layout
 * position.
 */
package com.android.bc.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.bc.library.component.LoadingImage;

import java.util.ArrayList;
import java.util.List;

public class PositionPickAdapter extends RecyclerView.Adapter<PositionPickAdapter.ViewHolder> {

    /**
     * 预置点名称列表
     */
    private List<String> mPositionNameList = new ArrayList<>();
    /**
     * Row indices whose icon is replaced by a spinner; setModel may make this null, which counts
     * as none.
     */
    private List<Integer> mLoadingPositions = new ArrayList<>();
    /**
     * -1 means no row is selected; getIsHasSelectedPosition treats any negative value that way.
     */
    private int mSelectedIndex = -1;
    /**
     * Icon drawable for every row; setItemImgRes changes it without a refresh, so it applies to
     * rows bound afterwards.
     */
    private int mItemImgRes = R.drawable.ptz_preset_selector;
    private LayoutInflater inf;
    private Context mContext;

    public PositionPickAdapter(Context context) {
        inf = LayoutInflater.from(context);
    }

    @Override
    public PositionPickAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inf.inflate(R.layout.preset_position_item, viewGroup, false);
        PositionPickAdapter.ViewHolder holder = new PositionPickAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PositionPickAdapter.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }

        // The listener is attached only at bind time, so rows bound before setOnItemClickListener
        // stay unclickable until rebound.
        if (mOnItemClickListener != null) {
            itemOnClick(viewHolder);
        }
        viewHolder.positionName.setText(mPositionNameList.get(position));

        // The int position is boxed, so contains compares by value; for example a loading list of
        // [2] shows the spinner only on the third row.
        if (mLoadingPositions != null && mLoadingPositions.size() > 0
                && mLoadingPositions.contains(position)) {
            viewHolder.positionImg.setVisibility(View.GONE);
            viewHolder.loadingImg.setVisibility(View.VISIBLE);
            viewHolder.loadingImg.startAnimation();
        } else {
            // Needed because holders are reused: a row that last showed a spinner must hide it
            // here.
            if (viewHolder.loadingImg.getVisibility() == View.VISIBLE) {
                viewHolder.loadingImg.setVisibility(View.GONE);
            }
            viewHolder.positionImg.setVisibility(View.VISIBLE);
            viewHolder.positionImg.setImageResource(mItemImgRes);
            // Marks the icon selected only for the row equal to mSelectedIndex, which drives the
            // selector drawable's state.
            viewHolder.positionImg.setSelected(position == mSelectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return mPositionNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 预置点名称
         */
        TextView positionName;

        /**
         * 预置点图标
         */
        ImageView positionImg;

        /*预置点加载样式*/
        LoadingImage loadingImg;

        public ViewHolder(View view) {
            super(view);
            positionName = (TextView) view.findViewById(R.id.position_txt);
            positionImg = (ImageView) view.findViewById(R.id.position_img);
            loadingImg = (LoadingImage) view.findViewById(R.id.loading_img);
        }
    }

    public void setSelectedPosition(int index) {
        mSelectedIndex = index;
        // Rebinds every row so the old and new selected rows both update.
        this.notifyDataSetChanged();
    }

    public void setItemImgRes(int res) {
        mItemImgRes = res;
    }

    public boolean getIsHasSelectedPosition() {
        if (mSelectedIndex >= 0) {
            return true;
        }
        return false;
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {

        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so it reflects moves since the row was bound.
            int pos = holder.getLayoutPosition();
            mOnItemClickListener.onItemClickListener(holder.itemView, pos);
        });
    }

    //define interface
    public static interface OnItemClickListener {
        public void onItemClickListener(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's lists by reference without refreshing, so the caller's later changes
     * show up on the next bind. selectedId is compared with row positions, so it is a row index.
     */
    public void setModel(@NonNull List<String> positionNames, int selectedId, List<Integer> loadingPositions) {
        mSelectedIndex = selectedId;
        mPositionNameList = positionNames;
        mLoadingPositions = loadingPositions;
    }
}
