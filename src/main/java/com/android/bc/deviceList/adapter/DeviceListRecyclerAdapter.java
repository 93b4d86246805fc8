/*
 * Keeps the list behaviour of its parent, except that replacing an item reports the change one
 * position after its data index; replacing index 2 refreshes adapter position 3.
 */
package com.android.bc.deviceList.adapter;

import com.android.bc.bean.otherbean.Viewable;

import java.util.List;

public class DeviceListRecyclerAdapter extends BCRecyclerAdapter {
    public DeviceListRecyclerAdapter(List data) {
        super(data);
    }

    @Override
    public void setItem(int i, Viewable item) {
        if (mData == null) {
            return;
        }
        if (i >= mData.size()) {
            addItem(item);
            return;
        }
        mData.set(i, item);
        notifyItemChanged(i + 1);
    }

    @Override
    public void setItem(int i, Viewable item, Object payload) {
        if (i >= mData.size()) {
            addItem(item);
            return;
        }
        mData.set(i, item);
        // Without a payload the change triggers a full rebind of that position; with one, a
        // partial bind.
        if (payload == null)
            notifyItemChanged(i + 1);
        else
            notifyItemChanged(i + 1, payload);
    }
}
