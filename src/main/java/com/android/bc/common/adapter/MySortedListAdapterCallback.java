/*
 * Orders SortedItem entries for a RecyclerView SortedList by ascending sort index. It checks
 * whether a row's contents changed by comparing the items' toString output.
 */
package com.android.bc.common.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.android.bc.bean.otherbean.SortedItem;

public class MySortedListAdapterCallback extends SortedListAdapterCallback<SortedItem> {

    public MySortedListAdapterCallback(RecyclerView.Adapter adapter) {
        super(adapter);

    }

    @Override
    public int compare(SortedItem o1, SortedItem o2) {
        return o1.getSortIndex() - o2.getSortIndex();
    }

    @Override
    public boolean areContentsTheSame(SortedItem oldItem,
                                      SortedItem newItem) {

        return oldItem.toString().equals(newItem.toString());
    }

    @Override
    public boolean areItemsTheSame(SortedItem item1, SortedItem item2) {
        // Items are matched by sort index alone, so two items sharing an index count as the same
        // item.
        return item1.getSortIndex() == item2.getSortIndex() ;
    }
}
