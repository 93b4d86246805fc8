/*
 * Shows a cloud file's snapshot image, its time text and its selected state. A full bind loads the
 * image through Glide and sends the customer-key headers when a key exists. The Payload overload
 * runs a full bind, while the Object payload overload calls the base method and then refreshes
 * only the selected state.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.CloudFileItem;
import com.android.bc.component.CloudSnapImageView;
import com.android.bc.deviceList.Payload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class CloudItemHolder extends AbsViewHolder<CloudFileItem> {


    private CloudSnapImageView mIm;
    private TextView mTv;

    public CloudItemHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        mIm = (CloudSnapImageView) getView(R.id.im_snap);
        mTv = (TextView) getView(R.id.tv_time);
    }

    @Override
    public void bindViewData(CloudFileItem data) {
        // Every full bind starts a new image load, and the time and selection are set alongside
        // it.
        loadCoverImage(mIm, data.getImgUrl(), data.getCustomerKey(), data.getCustomerKeyMD5());
        mTv.setText(data.getTime());
        mIm.setSelected(data.isSelected());
    }

    @Override
    public void bindViewData(CloudFileItem data, Payload payload) {
        bindViewData(data);
    }

    @Override
    public void bindViewData(CloudFileItem data, Object payload) {
        super.bindViewData(data, payload);
        // Only the selection is refreshed here, so a change of selection does not load the image
        // again.
        mIm.setSelected(data.isSelected());
    }

    /**
     * The header-carrying GlideUrl is built every time, but it is used only when the key is
     * non-empty; a null or empty key loads the plain URL with no headers.
     */
    private void loadCoverImage(ImageView imageView, String imageUrl, String key, String keyMd5) {
        // 有客户密钥时带上服务端加密请求头
        GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("X-Amz-Server-Side-Encryption-Customer-Key", key)
                .addHeader("X-Amz-Server-Side-Encryption-Customer-Key-Md5", keyMd5).build());
        // The placeholder drawable shows until the load finishes, and Glide is tied to the image
        // view's context.
        Glide.with(imageView.getContext())
                .load(key == null || key.isEmpty() ? imageUrl : glideUrl)
                .placeholder(com.mcu.bralerex.R.drawable.rewind_file_icon)
                .into(imageView);
    }


}
