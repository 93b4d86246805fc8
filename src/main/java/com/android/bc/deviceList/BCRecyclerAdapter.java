/*
 * Backs a RecyclerView with a list of Viewable items, where each item's layoutID() also serves as
 * its view type. To create a holder, the adapter scans the list for an item with the requested
 * layout ID and asks that item to build its own AbsViewHolder. Binding hands the item at the
 * position to the holder, after attaching the optional click and drag listeners. The list is kept
 * by reference, so callers that change it directly must notify the adapter themselves.
 */
package com.android.bc.deviceList;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

import java.util.List;

public class BCRecyclerAdapter extends RecyclerView.Adapter<AbsViewHolder> {
    private static final String TAG = "BCRecyclerAdapter";
    protected List<Viewable> mData;
    private OnItemClickListener mOnItemClickListener;
    private AbsViewHolder.StartDragListener mListener;

    public AbsViewHolder.StartDragListener getTouchListener() {
        return mListener;
    }

    public void setStartDragListener(AbsViewHolder.StartDragListener listener) {
        mListener = listener;
    }

    public BCRecyclerAdapter(List data) {
        mData = data;
    }

    public List<Viewable> getData() {
        return mData;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first item whose layoutID() equals viewType acts as the factory for the holder; if
        // no item matches, null is returned.
        Viewable viewable = null;
        for (Viewable presenter : mData) {
            if (presenter.layoutID() == viewType) {
                viewable = (Viewable) presenter;
                break;
            }
        }

        if (viewable == null) return null;

        return (AbsViewHolder) viewable.obtainViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // The listener is given getLayoutPosition() when the click happens, not the position
            // at bind time, so the reported index follows later moves without a rebind.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getLayoutPosition()));
        }

        if (mListener != null) {
            holder.setListener(mListener);
        }

        holder.onBindViewHolder(mData.get(position));
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload is used, and
        // it must be a Payload or the cast throws ClassCastException.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            holder.onBindViewHolder(mData.get(position), (Payload) payloads.get(0));
        }
    }

    @Override
    public void onViewAttachedToWindow(AbsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(AbsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position yields -1 instead of throwing.
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position).layoutID();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public void addItem(Viewable item) {
        if (mData != null) {
            mData.add(item);
            // The new item is last, so its index is size() - 1, e.g. 5 after the list grows to 6
            // items.
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void setItem(int position, Viewable item) {
        if (mData == null) return;
        // A position at or past the end appends instead of replacing, so setItem(10, x) on a
        // 3-item list places x at index 3.
        if (position >= mData.size()) {
            addItem(item);
        } else {
            mData.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * Requires a non-null list, because size() is called before any check.
     */
    public void setItem(int position, Viewable item, Object changePayload) {
        if (position >= mData.size()) {
            addItem(item);
        } else {
            mData.set(position, item);
            notifyItemChanged(position, changePayload);
        }
    }

    public void loadData(List data) {
        mData = data;
        // Replaces the whole list and redraws every row, unlike setData, which swaps the list
        // without notifying.
        notifyDataSetChanged();
    }

    public void setData(List<Viewable> data) {
        mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
