/*
 * Describes a previously registered product row and creates an OldProductHolder from the
 * old_product_item layout. It holds the imDevice string, name, model and uid from the constructor,
 * plus an NVR flag and a holder-type int. Only the NVR flag and the holder type can change after
 * construction.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.OldProductHolder;

public class OldProductItem implements Viewable {

    public OldProductItem(String imDevice, String name, String model, String uid, int productHolderType) {
        this.imDevice = imDevice;
        this.name = name;
        this.model = model;
        this.uid = uid;
        this.productHolder = productHolderType;
    }

    private String imDevice;

    private String name;

    private String model;

    private String uid;

    /**
     * Not set by the constructor, so it stays false until setNvr is called.
     */
    private boolean isNvr;

    /**
     * Holds the productHolderType constructor argument; setProductHolder replaces it.
     */
    private int productHolder;

    @Override
    public int layoutID() {
        return R.layout.old_product_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        AbsViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new OldProductHolder(itemView);
        }
        return holder;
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

    public int getProductHolder() {
        return productHolder;
    }

    public void setProductHolder(int productHolderType) {
        this.productHolder = productHolderType;
    }
}
