/*
 * Shows SortedItem rows kept in a SortedList that orders them by sortIndex. Because the list's
 * callback is bound to this adapter, each add or remove inside a batch turns into RecyclerView
 * notifications without any manual notify calls. To create a holder, the adapter asks any current
 * item whose layoutID matches the view type to build one. Callers address rows by sortIndex, and
 * getRealIndex maps that to a position.
 */
package com.android.bc.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

public class ItemSortedAdapter extends RecyclerView.Adapter<RemoteViewHolder> {
    /**
     * Every reading method reads this field. Replacing it through setSortedList changes what the
     * adapter reports but sends no notification by itself.
     */
    SortedList<SortedItem> mData;
    private OnItemEventListener mListener;

    public ItemSortedAdapter() {
        super();
        // Passing this adapter into the callback is what makes SortedList changes show up here.
        mData = new SortedList<>(SortedItem.class, new ItemSortedListAdapterCallback(this));
    }

    @NonNull
    @Override
    public RemoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is built by the first item of the requested layoutID. That works because
        // RecyclerView asks only for view types that getItemViewType reported for items in the
        // list.
        SortedItem sortedItem = null;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).layoutID() == viewType) {
                sortedItem = mData.get(i);
                break;
            }
        }
        if (sortedItem == null) return null;
        return (RemoteViewHolder) sortedItem.obtainViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteViewHolder holder, int position) {
        // The listener is set again on every bind, so a recycled holder picks up the current
        // listener.
        if (mListener != null)
            holder.setOnItemEventListener(mListener);
        holder.bindViewData(mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position).layoutID();
        }
        return -1;
    }

    /**
     * The id is the sortIndex, the same key that compare and areItemsTheSame use.
     */
    @Override
    public long getItemId(int position) {
        return mData.get(position).getSortIndex();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The batch gathers the notifications from the removal and sends them at endBatchedUpdates. An
     * unknown sortIndex leaves the list unchanged.
     */
    public void removeItem(int sortIndex) {
        this.mData.beginBatchedUpdates();
        int realIndex = getRealIndex(sortIndex);
        if (realIndex != -1) {
            mData.removeItemAt(realIndex);
        }
        this.mData.endBatchedUpdates();
    }

    /**
     * SortedList puts the item at its sorted position. If an item with the same sortIndex is
     * found, it is replaced in place rather than added twice.
     */
    public void addItem(SortedItem sortedItem) {
        this.mData.beginBatchedUpdates();
        mData.add(sortedItem);
        this.mData.endBatchedUpdates();
    }
    
    public int getRealIndex(int sortIndex) {
        for (int i = 0; i < this.mData.size(); i++) {
            if (this.mData.get(i).getSortIndex() == sortIndex)
                return i;
        }
        return -1;
    }

    public SortedList<SortedItem> getSortedList() {
        return mData;
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        mListener = listener;
    }

    /**
     * The callback of the new list decides which adapter is notified of its changes.
     */
    public void setSortedList(SortedList<SortedItem> data) {
        mData = data;
    }
}
