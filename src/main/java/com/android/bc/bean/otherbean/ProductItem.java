/*
 * Describes a selectable product row and relays selection changes. Each ProductHolder it creates
 * gets this item as its select listener. onSelectedChanged then passes the event on to the
 * listener set by setOnSelectListener, if there is one. Beside the constructor data, the item
 * carries extras that are set later: a JSON product array, an id and an NVR model string.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.ProductHolder;

import org.json.JSONArray;

public class ProductItem implements Viewable, ProductHolder.SelectListener {

    /**
     * isUnderQuotaOrder is stored in isInOtherOrder and read back through isInOtherOrder(). isNVR
     * is a boxed Boolean, so null is accepted here.
     */
    public ProductItem(String imDevice, String name, boolean isUnderQuotaOrder, String model, String uid,
                       boolean isSelect, Boolean isNVR, int productHolderType) {
        this.imDevice = imDevice;
        this.name = name;
        this.isInOtherOrder = isUnderQuotaOrder;
        this.model = model;
        this.uid = uid;
        this.isSelect = isSelect;
        this.isNVR = isNVR;
        this.productHolder = productHolderType;
    }

    private String imDevice;

    private String name;

    private boolean isInOtherOrder;

    private String model;

    private String uid;

    private boolean isSelect;

    private int productHolder;

    private ProductHolder.SelectListener selectListener;

    private JSONArray products;

    private String ID;

    /**
     * Boxed, so it can hold null.
     */
    private Boolean isNVR;

    private String NVRModel;

    @Override
    public int layoutID() {
        return R.layout.product_item;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        AbsViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            // The cast is needed because holder is typed AbsViewHolder. Registering this item lets
            // the holder's selection changes reach onSelectedChanged below.
            holder = new ProductHolder(itemView);
            ((ProductHolder) holder).setOnSelectListener(this);
        }
        return holder;
    }

    /**
     * Unboxes isNVR, so it throws NullPointerException if the constructor was given null.
     */
    public boolean getNVR() {
        return isNVR;
    }

    public String getNVRModel() {
        return NVRModel;
    }

    public void setNVRModel(String NVRModel) {
        this.NVRModel = NVRModel;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns forwarding
     * off.
     */
    public void setOnSelectListener(ProductHolder.SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Called by the holder. It does nothing until setOnSelectListener has supplied a listener.
     */
    @Override
    public void onSelectedChanged() {
        if (selectListener != null)
            selectListener.onSelectedChanged();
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public JSONArray getProducts() {
        return products;
    }

    public void setProducts(JSONArray products) {
        this.products = products;
    }

    public int getProductHolder() {
        return productHolder;
    }

    public void setProductHolder(int productHolderType) {
        this.productHolder = productHolderType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
