/*
 * Concrete diff adapter for SortedItem rows. Identity is the sortIndex and content is the toString
 * text. Each item creates its own holder, and an extra bind step passes change payloads to
 * edit-text holders. The helpers look items up by sortIndex, hand out clones for editing, and set
 * each item's bottomLineFill flag according to what follows it. Callers run these helpers on the
 * list and then call notifyDiff to redraw.
 */
package com.android.bc.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.GroupTitleItem;
import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.common.listener.OnItemClickListener;
import com.android.bc.deviceList.viewholder.EditItemHolder;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

import java.util.List;

public class MyDiffAdapter extends BaseDiffAdapter {

    /**
     * Given to each holder as it is bound; while it is null, holders keep whatever listener they
     * already had.
     */
    private OnItemClickListener mListener;

    public MyDiffAdapter(List<SortedItem> datas) {
        super(datas);
    }

    @Override
    protected boolean areItemsTheSame(SortedItem oldItem, SortedItem newItem) {
        return oldItem.getSortIndex() == newItem.getSortIndex();
    }

    @Override
    protected boolean areContentsTheSame(SortedItem oldItem, SortedItem newItem) {
        return oldItem.toString().equals(newItem.toString());
    }

    @NonNull
    @Override
    public RemoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first item with a matching layoutID builds the holder. Items that share a layoutID
        // therefore have to share a holder type.
        SortedItem sortedItem = null;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).layoutID() == viewType) {
                sortedItem = datas.get(i);
                break;
            }
        }
        if (sortedItem == null) return null;
        return (RemoteViewHolder) sortedItem.obtainViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteViewHolder holder, int position) {
        if (mListener != null)
            holder.setOnItemListener(mListener);
        holder.bindViewData(datas.get(position));
    }

    /**
     * RecyclerView calls this overload for every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RemoteViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, so a full bind always
        // happens before any payload is handled.
        super.onBindViewHolder(holder, position, payloads);
        // Payloads are present only when the change notification carried one. The DiffUtil
        // callback in notifyDiff supplies none.
        if (payloads.isEmpty()) return;
        if (holder instanceof EditItemHolder) {
            ((EditItemHolder) holder).filterEditText(payloads);
        }
    }

    public int getRealIndex(int sortIndex) {
        return getRealIndex(datas, sortIndex);
    }

    /**
     * Takes any list, so positions can be found in a list other than datas. The search is linear
     * and returns the first match or -1.
     */
    public int getRealIndex(List<SortedItem> list, int sortIndex) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortIndex() == sortIndex)
                return i;
        }
        return -1;
    }


    /**
     * Returns null when no item has the sortIndex, and also when clone throws, in which case the
     * error is only logged.
     */
    public SortedItem getRealItemClone(int sortIndex) {
        int realIndex = getRealIndex(sortIndex);
        if (realIndex == -1) return null;

        SortedItem result = null;
        try {
            result = (SortedItem) datas.get(realIndex).clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setBottomLineFill(List<SortedItem> list) {
        if (list == null || list.size() == 0) return;
        // Walks from the last position down to position 1, so each item directly before a blank or
        // group title is marked.
        setBottomLineFill(list, list.size() - 1, 0);
    }

    /**
     * Sets the flag for one item, chosen by sortIndex. Unlike the range version, it can also clear
     * the flag.
     */
    public void setBottomLineFill(List<SortedItem> list, int sortIndex) {
        if (list == null || list.size() == 0) return;

        int pos = getRealIndex(list, sortIndex);
        // A missing sortIndex (-1) returns here, and so does the item at position 0.
        if (pos <= 0) return;

        // The flag is set when the item is last or is followed by a BlankItem or GroupTitleItem.
        // For [A, B, Blank], B is set to true and A to false.
        if (list.size() == pos + 1 || list.get(pos + 1) instanceof BlankItem || list.get(pos + 1) instanceof GroupTitleItem) {
            list.get(pos).setBottomLineFill(true);
        } else {
            list.get(pos).setBottomLineFill(false);
        }
    }

    /**
     * Flags are only ever set to true here, never cleared. Example: [A, B, Blank, C, Title, D]
     * with start 5 and end 0 marks C at i=4 and B at i=2.
     */
    public void setBottomLineFill(List<SortedItem> edittableConfigItemList, int startIndex, int endIndex) {
        if (edittableConfigItemList == null || edittableConfigItemList.size() == 0) return;
        // endIndex is exclusive. Because i stays above endIndex, i - 1 never goes below endIndex.
        for (int i = startIndex; i > endIndex; i--) {
            if (edittableConfigItemList.get(i) instanceof BlankItem || edittableConfigItemList.get(i) instanceof GroupTitleItem) {
                edittableConfigItemList.get(i - 1).setBottomLineFill(true);
            }
        }
    }

    public void setOnItemListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
