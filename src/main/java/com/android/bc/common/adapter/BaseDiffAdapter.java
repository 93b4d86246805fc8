/*
 * Keeps a RecyclerView in step with a caller-owned list of SortedItem by diffing it against a
 * private snapshot. The caller changes datas in place and then calls notifyDiff. notifyDiff
 * compares the snapshot with the current list through the subclass's two equality hooks, sends the
 * resulting change events to this adapter, and then re-copies the list.
 */
package com.android.bc.common.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDiffAdapter extends RecyclerView.Adapter<RemoteViewHolder> {
    /**
     * The same list object passed to the constructor, so any change the caller makes to it is seen
     * here at once.
     */
    protected final List<SortedItem> datas;
    /**
     * Copy of datas as it stood after the last notifyDiff (or at construction); it serves as the
     * "old" side of the next diff.
     */
    protected final List<SortedItem> temp;


    public BaseDiffAdapter(List<SortedItem> datas) {
        this.datas = datas;
        this.temp = new ArrayList<>(datas);
    }

    protected abstract boolean areItemsTheSame(SortedItem oldItem, SortedItem newItem);

    protected abstract boolean areContentsTheSame(SortedItem oldItem, SortedItem newItem);


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list give -1 instead of throwing.
        if (datas != null && position >= 0 && position < datas.size()) {
            return datas.get(position).layoutID();
        }
        return -1;
    }


    /**
     * The diff runs on the calling thread and costs more as the list grows, so call it after a
     * batch of edits rather than after each one.
     */
    public void notifyDiff() {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return temp.size();
            }

            @Override
            public int getNewListSize() {
                return datas.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return BaseDiffAdapter.this.areItemsTheSame(temp.get(oldItemPosition), datas.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return BaseDiffAdapter.this.areContentsTheSame(temp.get(oldItemPosition), datas.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
        // The snapshot is refreshed only after the diff has read it. Refreshing first would make
        // old and new identical, and no change would be dispatched.
        temp.clear();
        temp.addAll(datas);
    }
}
