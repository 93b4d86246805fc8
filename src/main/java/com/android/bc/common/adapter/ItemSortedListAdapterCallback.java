/*
 * Callback that makes the SortedList order items by ascending sortIndex and treat equal sortIndex
 * as the same item. Content equality compares toString text, and the callback forwards change
 * notifications to the adapter it was built with.
 */
package com.android.bc.common.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.android.bc.bean.otherbean.SortedItem;

public class ItemSortedListAdapterCallback extends SortedListAdapterCallback<SortedItem> {
    public ItemSortedListAdapterCallback(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public int compare(SortedItem o1, SortedItem o2) {
        // Ascending by sortIndex: 3 compared with 7 gives -4, so the item with 3 comes first.
        return o1.getSortIndex() - o2.getSortIndex();
    }

    @Override
    public boolean areContentsTheSame(SortedItem oldItem, SortedItem newItem) {
        return oldItem.toString().equals(newItem.toString());
    }

    @Override
    public boolean areItemsTheSame(SortedItem item1, SortedItem item2) {
        return item1.getSortIndex() == item2.getSortIndex();
    }
}
