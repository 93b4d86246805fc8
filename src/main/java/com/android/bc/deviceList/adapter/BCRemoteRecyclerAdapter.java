/*
 * Adapter for remote-style lists of Viewable items, where each item's layoutID is its view type
 * and the first item with a matching layout ID builds the holder. When the round-shape flag is on,
 * RemoteSubItem items are switched to a round shape before they build their holder. Each bind
 * hands the item event listener to the holder and then binds the item's data. The insert, replace
 * and remove helpers edit the shared list and send the matching change notice.
 */
package com.android.bc.deviceList.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

import java.util.List;

public class BCRemoteRecyclerAdapter extends RecyclerView.Adapter<RemoteViewHolder> {

    /**
     * Data set container
     */
    private List<Viewable> mData;

    /**
     * Item event listener
     */
    private OnItemEventListener mListener;

    private boolean roundShape = false;

    public BCRemoteRecyclerAdapter(List<Viewable> data) {
        mData = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // we are looking for the viewable, which corresponding to the specified view type
        Viewable item = null;
        for (Viewable viewable : mData) {
            if (viewable.layoutID() == viewType) {
                item = viewable;
                break;
            }
        }
        //avoid viewHolder not found Exception
        if (item == null)
            return null;
        // Only holders created after setRoundShape(true) are affected; the flag is written into
        // the item itself and stays set on it.
        if (roundShape && item instanceof RemoteSubItem) {
            ((RemoteSubItem) item).setRoundShape(true);
        }
        return (RemoteViewHolder) item.obtainViewHolder(parent, false);
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int pos) {
        // set listener
        if (mListener != null)
            holder.setOnItemEventListener(mListener);

        // bind data
        holder.bindViewData(mData.get(pos));
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && position >= 0 && position < mData.size())
            return mData.get(position).layoutID();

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
        if (null == mData) {
            return;
        }
        if (i >= mData.size()) {
            addItem(item);
            return;
        }
        mData.set(i, item);
        // Unlike the payload overload, replacing an item here refreshes the whole list rather than
        // one position.
        notifyDataSetChanged();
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

    public void removeItem(int index){
        // Indexes at or past the end are ignored; with two items, removeItem(2) does nothing.
        if(index >= mData.size()){
            return;
        }
        mData.remove(index);
        notifyItemRemoved(index);
    }

    public void addItem(int index, Viewable item){
        // An index at or past the end appends instead; with two items, addItem(5, x) adds x at
        // index 2 and notifies position 2.
        if(index >= mData.size()){
            addItem(item);
            return;
        }
        int insertPos = index;
        mData.add(insertPos, item);
        notifyItemInserted(insertPos);
    }

    public List<Viewable> getData() {
        return mData;
    }

    public void setData(List<Viewable> data){
        mData = data;
    }

    /**
     * Set item on event listener, to receive the event passed from the item view
     */
    public void setOnItemEventListener(OnItemEventListener l){
        mListener = l;
    }

    /**
     * Set whether remote sub items are created with a round shape
     */
    public void setRoundShape(boolean roundShape) {
        // Set this before the list creates its holders, since the flag is only read in
        // onCreateViewHolder.
        this.roundShape = roundShape;
    }
}
