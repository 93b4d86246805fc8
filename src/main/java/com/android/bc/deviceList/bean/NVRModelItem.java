/*
 * Model for a row showing one NVR product string, inflated from nvr_model_item into an
 * NVRModerItemHolder. The product is fixed at construction and read back through getProduct.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.NVRModerItemHolder;

public class NVRModelItem implements Viewable {

    private String product;


    public NVRModelItem(String product) {
        this.product = product;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        // If inflation gives no view, null is returned instead of a holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if(view == null){
            return null;
        }
        return new NVRModerItemHolder(view);
    }

    public String getProduct() {
        return product;
    }

    @Override
    public int layoutID() {
        return R.layout.nvr_model_item;
    }
}
