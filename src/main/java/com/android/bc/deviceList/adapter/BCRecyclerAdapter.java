/*
 * Displays a list of Viewable items in a RecyclerView, using each item's layoutID as its view
 * type. onCreateViewHolder asks the first item carrying that layout ID to build the holder.
 * Binding then hands the item at the position to the holder, either fully or, when a Payload
 * accompanies the change, partially. The data list is kept by reference, so setItem and addItem
 * change the caller's list. loadData swaps the list and refreshes everything, while setData swaps
 * it without notifying.
 */
package com.android.bc.deviceList.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

import java.util.List;

public class BCRecyclerAdapter extends RecyclerView.Adapter<AbsViewHolder> {

    private static final String TAG = "BCRecyclerAdapter";

    protected List<Viewable> mData;

    private BCRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    private AbsViewHolder.StartDragListener mListener;

    @SuppressWarnings("unchecked")
    public BCRecyclerAdapter(List data) {
        mData = data;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Viewable item = null;
        // Any item with the same layoutID can create the holder, because the holder receives its
        // own item later at bind time.
        for (Viewable viewable : mData) {
            if (viewable.layoutID() == viewType) {
                item = viewable;
                break;
            }
        }

        //avoid 'not found viewHolder' exception.
        if (item == null)
            return null;

        return (AbsViewHolder) item.obtainViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int pos) {
        if (null != mOnItemClickListener)
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, holder.getLayoutPosition()));

        if (null != mListener)
            holder.setListener(mListener);

        holder.onBindViewHolder(mData.get(pos));
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int pos, List<Object> payloads) {
        // RecyclerView passes an empty payload list when the change carried no payload, which
        // falls back to a full bind.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, pos);
        } else {
            // Only the first payload is used, and it must be a Payload; a change posted with any
            // other payload type fails this cast.
            Payload payload = (Payload) payloads.get(0);
            holder.onBindViewHolder(mData.get(pos), payload);
        }
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(@NonNull AbsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @CallSuper
    @Override
    public void onViewDetachedFromWindow(@NonNull AbsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list or an out-of-range position yields -1 instead of throwing.
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position).layoutID();
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void addItem(Viewable item) {
        if (null != mData) {
            mData.add(item);
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void setItem(int i, Viewable item) {
        if (null == mData)
            return;

        // An index at or past the end appends instead; with three items, setItem(5, x) adds x at
        // index 3.
        if (i >= mData.size()) {
            addItem(item);
            return;
        }

        mData.set(i, item);
        notifyItemChanged(i);
    }

    public void setItem(int i, Viewable item, Object payload) {
        if (i >= mData.size()) {
            addItem(item);
            return;
        }

        mData.set(i, item);
        notifyItemChanged(i, payload);
    }

    public void loadData(List data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<Viewable> getData() {
        return mData;
    }

    public void setData(List<Viewable> data) {
        mData = data;
    }

    public void setOnItemClickListener(BCRecyclerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public AbsViewHolder.StartDragListener getTouchListener() {
        return mListener;
    }

    public void setStartDragListener(AbsViewHolder.StartDragListener listener) {
        mListener = listener;
    }
}
