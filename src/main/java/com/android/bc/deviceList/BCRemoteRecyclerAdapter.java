/*
 * Drives a RecyclerView of Viewable items whose holders are RemoteViewHolders, using each item's
 * layoutID() as its view type. Holder creation and view typing work as in BCRecyclerAdapter. On
 * each bind, the adapter attaches the item-event and focus listeners before handing the item to
 * the holder. Edits made through addItem, setItem and removeItem update the list and send the
 * matching change notification.
 */
package com.android.bc.deviceList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

import java.util.List;

public class BCRemoteRecyclerAdapter extends RecyclerView.Adapter<RemoteViewHolder> {

    private List<Viewable> mData;

    private OnItemEventListener mListener;
    private OnFocusChangeListener mFocusChangeListener;

    public BCRemoteRecyclerAdapter(List<Viewable> data) {
        mData = data;
    }

    public List<Viewable> getData() {
        return mData;
    }


    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Viewable viewable = null;
        for (Viewable presenter : mData) {
            if (presenter.layoutID() == viewType) {
                viewable = (Viewable) presenter;
                break;
            }
        }

        // No item carries the requested layout ID, so no holder can be built and null is returned.
        if (viewable == null) return null;

        return (RemoteViewHolder) viewable.obtainViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int position) {

        // Listeners are reattached on every bind, so setting one later reaches each holder the
        // next time it binds.
        if (mListener != null) {
            holder.setOnItemEventListener(mListener);
        }
        if (mFocusChangeListener != null) {
            holder.setOnFocusChangeListener(mFocusChangeListener);
        }

        holder.bindViewData(mData.get(position));
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        mListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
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
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void addItem(int position, Viewable item) {
        // A position at or past the end appends, so addItem(9, x) on a 4-item list puts x at index
        // 4; otherwise later items shift down by one.
        if (position >= mData.size()) {
            addItem(item);
        } else {
            mData.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void setItem(int position, Viewable item) {
        if (mData == null) return;
        if (position >= mData.size()) {
            addItem(item);
        } else {
            mData.set(position, item);
            // Replacing a single item still redraws every row here, not only the changed position.
            notifyDataSetChanged();
        }
    }

    public void loadData(List data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setData(List<Viewable> data) {
        mData = data;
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

    public void removeItem(int position) {
        // Positions at or past the end are ignored, so removing index 5 from a 5-item list does
        // nothing.
        if (position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
    }

}
