/*
 * Model for a row describing an older product by its imDevice, name, model and uid strings,
 * inflated from old_product_item into an OldProductHolder. Every value is fixed by the constructor
 * except the NVR flag.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.OldProductHolder;

public class OldProductItem implements Viewable {

    private String imDevice;
    private String name;
    private String model;
    private String uid;

    /**
     * The constructor doesn't set this, so it stays false until setNvr is called.
     */
    private boolean isNvr;

    public OldProductItem(String imDevice, String name, String model, String uid) {
        this.imDevice = imDevice;
        this.name = name;
        this.model = model;
        this.uid = uid;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        // If inflation gives no view, null is returned instead of a holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }
        return new OldProductHolder(view);
    }

    public String getImDevice() {
        return imDevice;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getUid() {
        return uid;
    }

    public boolean isNvr() {
        return isNvr;
    }

    public void setNvr(boolean nvr) {
        isNvr = nvr;
    }

    @Override
    public int layoutID() {
        return R.layout.old_product_item;
    }

}
