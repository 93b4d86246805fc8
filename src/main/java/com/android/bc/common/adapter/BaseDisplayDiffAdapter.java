/*
 * Diff-driven RecyclerView adapter for RemoteListAbstractModel rows, following the same snapshot
 * scheme as BaseDiffAdapter. The caller edits the list it passed in and then calls notifyDiff.
 * That compares the list with the copy taken last time, using subclass hooks, dispatches inserts,
 * removes, moves and changes, and retakes the copy. The view type of each row is the model's own
 * holder type.
 */
package com.android.bc.common.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteListAbstractHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDisplayDiffAdapter extends RecyclerView.Adapter<RemoteListAbstractHolder> {

    /**
     * Shared with the caller, not copied; edits made through this reference are what the next
     * notifyDiff detects.
     */
    protected final List<RemoteListAbstractModel> datas;
    /**
     * Independent copy that holds the last state dispatched to the view.
     */
    protected final List<RemoteListAbstractModel> temp;

    public BaseDisplayDiffAdapter(List<RemoteListAbstractModel> datas) {
        this.datas = datas;
        this.temp = new ArrayList<>(datas);
    }

    protected abstract boolean areItemsTheSame(RemoteListAbstractModel oldModel, RemoteListAbstractModel newModel);

    protected abstract boolean areContentsTheSame(RemoteListAbstractModel oldModel, RemoteListAbstractModel newModel);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions give -1, a type that no subclass branch is shown handling.
        if (position >= 0 && position < datas.size()) {
            return datas.get(position).getHolderType();
        }
        return -1;
    }

    /**
     * Call this after changing datas. Without it the RecyclerView still shows the old rows, while
     * getItemCount already reports the new size.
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
                return BaseDisplayDiffAdapter.this.areItemsTheSame(temp.get(oldItemPosition), datas.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return BaseDisplayDiffAdapter.this.areContentsTheSame(temp.get(oldItemPosition), datas.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
        // The copy must be retaken after dispatch; if it is kept, the next call reports the same
        // changes again.
        temp.clear();
        temp.addAll(datas);
    }
}
