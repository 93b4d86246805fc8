/*
 * Carries the data for one product row: the imDevice value, name, model, uid, selection and NVR
 * flags, plus an ID, an NVR model and a JSON array of products that are set later. It inflates
 * product_item into a ProductHolder for a RecyclerView list.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.ProductHolder;

import org.json.JSONArray;

public class ProductItem implements Viewable {


    private String imDevice;
    private String name;
    private boolean isInOtherOrder;
    private String model;
    private String uid;
    private boolean isSelect;
    /**
     * ID, NVRModel and products are not taken by the constructor, so they stay null until their
     * setters run.
     */
    private String ID;
    /**
     * This is a boxed Boolean, while getNVR returns a primitive. If null is passed to the
     * constructor, getNVR throws NullPointerException when it unboxes the value.
     */
    private Boolean isNVR;
    private String NVRModel;
    private JSONArray products;

    public ProductItem(String imDevice,String name, boolean isInOtherOrder, String model, String uid, boolean isSelect, Boolean isNVR) {
        this.imDevice = imDevice;
        this.name = name;
        this.isInOtherOrder = isInOtherOrder;
        this.model = model;
        this.uid = uid;
        this.isSelect = isSelect;
        this.isNVR = isNVR;
    }

    @Override
    public int layoutID() {
        return R.layout.product_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup root, boolean fromAttachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Inflated without attaching, so the RecyclerView adds the view to the parent itself. A
        // null view gives a null holder.
        View view = inflater.inflate(layoutID(), root, false);
        if (view == null) {
            return null;
        }
        return new ProductHolder(view);
    }

    public String getImDevice() {
        return imDevice;
    }

    public String getName() {
        return name;
    }

    public boolean isInOtherOrder() {
        return isInOtherOrder;
    }

    public String getModel() {
        return model;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean getNVR(){
        return isNVR;
    }

    /**
     * Among the values the constructor takes, only the selection flag can change afterwards, which
     * lets a list toggle a row in place without rebuilding it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setNVRModel(String NVRModel) {
        this.NVRModel = NVRModel;
    }

    public String getNVRModel() {
        return NVRModel;
    }

    public JSONArray getProducts() {
        return products;
    }

    public void setProducts(JSONArray products) {
        this.products = products;
    }
}
