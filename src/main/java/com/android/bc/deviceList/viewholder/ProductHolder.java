/*
 * Binds one product row: its name, model or NVR model, uid, selection mark and device image, which
 * Glide loads. bindViewData stores the item, and onClick reads that stored item, so a bind must
 * come before any click. Tapping the row toggles the item's select flag and tells the
 * SelectListener. The exception is an NVR item that has sub-products but no model chosen yet,
 * which opens NVRModelDialog instead. The dialog callback writes the chosen name and id into the
 * item, marks it selected, updates the row, reloads the image and also tells the listener.
 */
package com.android.bc.deviceList.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.ProductItem;
import com.android.bc.component.NVRModelDialog;
import com.bumptech.glide.Glide;

public class ProductHolder extends AbsViewHolder<ProductItem> implements View.OnClickListener {
    private ImageView imDevice;
    private TextView tvName;
    private TextView tvInOtherOrder;
    private TextView tvModel;
    private TextView tvUid;
    private ImageView imSelect;
    private final View imSubModel;
    /**
     * Set by bindViewData and read by every click handler and the dialog callback.
     */
    private ProductItem data;
    private SelectListener selectListener;

    public ProductHolder(View itemView) {
        super(itemView);
        imDevice = itemView.findViewById(R.id.im_device);
        tvName = itemView.findViewById(R.id.tv_name);
        tvInOtherOrder = itemView.findViewById(R.id.tv_in_other_order);
        tvModel = itemView.findViewById(R.id.tv_model);
        tvUid = itemView.findViewById(R.id.tv_uid);
        imSelect = itemView.findViewById(R.id.im_select);
        imSubModel = itemView.findViewById(R.id.im_sub_model);
        imSubModel.setOnClickListener(this);
        tvModel.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindViewData(ProductItem data) {
        this.data = data;

        tvName.setText(data.getName());
        tvInOtherOrder.setVisibility(data.isInOtherOrder() ? View.VISIBLE : View.GONE);
        // An NVR item with a model shows that model. A non-NVR item shows its plain model. An NVR
        // item with no model chosen hides the model text.
        if (data.getNVR() && !TextUtils.isEmpty(data.getNVRModel())) {
            tvModel.setVisibility(View.VISIBLE);
            tvModel.setText(data.getNVRModel());
        } else if (!data.getNVR()){
            tvModel.setVisibility(View.VISIBLE);
            tvModel.setText(data.getModel());
        } else {
            tvModel.setVisibility(View.GONE);
        }

        tvUid.setText(data.getUid());
        imSelect.setSelected(data.isSelect());
        // The sub-model icon shows only for an NVR item that has a product list and an already
        // chosen model. onClick uses this visibility to decide whether a tap on the model text
        // opens the dialog.
        imSubModel.setVisibility(data.getNVR() && data.getProducts() != null && !TextUtils.isEmpty(data.getNVRModel()) ? View.VISIBLE : View.GONE);

        Glide.with(imDevice).load(data.getImDevice()).placeholder(data.getProductHolder()).into(imDevice);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // An NVR row with products but no model cannot be toggled directly. The first tap
            // opens the model dialog, and a pick there selects the row.
            if (data.getNVR() && TextUtils.isEmpty(data.getNVRModel()) && data.getProducts() != null) {
                goToSelectNvrModelPage(v);
            } else {
                imSelect.setSelected(!imSelect.isSelected());
                data.setSelect(imSelect.isSelected());
                if (selectListener != null) {
                    selectListener.onSelectedChanged();
                }
            }
        } else if (v == imSubModel) {
            goToSelectNvrModelPage(v);
        } else if (v.getId() == R.id.tv_model && imSubModel.getVisibility() == View.VISIBLE) {
            goToSelectNvrModelPage(v);
        }
    }

    private void goToSelectNvrModelPage(View v) {
        new NVRModelDialog(v.getContext(), data.getProducts(), (name, modelId) -> {
            data.setNVRModel(name);
            data.setID(modelId);
            data.setSelect(true);
            // An empty name from the dialog hides both the icon and the model text, yet the item
            // is still marked selected.
            imSubModel.setVisibility(!TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
            tvModel.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            imSelect.setSelected(data.isSelect());
            tvModel.setText(name);
            // The image path is built by putting the chosen model name into a fixed template. The
            // item's placeholder shows while it loads or if it fails.
            String url = String.format("%s/app/nvr-product-images/%s/product.png", "https://home-cdn.vendor.example/wp-content/assets", name);
            Glide.with(imDevice).load(url).placeholder(data.getProductHolder()).into(imDevice);
            if (selectListener != null) {
                selectListener.onSelectedChanged();
            }
        }).show();
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelectedChanged();
    }
}
