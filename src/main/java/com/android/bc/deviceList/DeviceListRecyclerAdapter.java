/*
 * Extends BCRecyclerAdapter so that item updates refresh the adapter row one below the data index,
 * e.g. replacing data index 2 notifies row 3. Appends still go through the base addItem, which
 * notifies the unshifted last index.
 */
package com.android.bc.deviceList;

import com.android.bc.deviceList.bean.Viewable;

import java.util.List;

public class DeviceListRecyclerAdapter extends BCRecyclerAdapter {

    //For group item +1
    public DeviceListRecyclerAdapter(List data) {
        super(data);
    }

    public void setItem(int position, Viewable item) {
        if (mData == null) return;
        if (position >= mData.size()) {
            addItem(item);
        } else {
            mData.set(position, item);
            notifyItemChanged(position + 1);
        }
    }

    public void setItem(int position, Viewable item, Object changePayload) {
        if (position >= mData.size()) {
            addItem(item);
        } else {
            mData.set(position, item);
            // A null payload falls back to a full rebind of the shifted row, and any other payload
            // triggers a partial rebind.
            if (changePayload == null) {
                notifyItemChanged(position + 1);
            } else {
                notifyItemChanged(position + 1, changePayload);
            }
        }
    }
}
