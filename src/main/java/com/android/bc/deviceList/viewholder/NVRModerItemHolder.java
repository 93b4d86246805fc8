/*
 * Shows a product name and loads the product image from a remote path built from that name, using
 * Universal Image Loader.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.bean.otherbean.NVRModelItem;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class NVRModerItemHolder extends AbsViewHolder<NVRModelItem> {
    /**
     * These options are shared by all holders. The same drawable is shown for empty, failed and
     * in-progress loads. Images are cached in memory and on disk, and decoded in RGB_565 at 2
     * bytes per pixel. Because the view is not reset before loading, a recycled row shows its old
     * image until the new one arrives.
     */
    public static DisplayImageOptions DISPLAY_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(com.mcu.bralerex.R.drawable.nvr_product)
            .showImageOnFail(com.mcu.bralerex.R.drawable.nvr_product)
            .showImageOnLoading(com.mcu.bralerex.R.drawable.nvr_product).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private ImageView im;
    private TextView tv;


    public NVRModerItemHolder(View itemView) {
        super(itemView);
        im = (ImageView) itemView.findViewById(com.android.bc.R.id.im);
        tv = (TextView) itemView.findViewById(com.android.bc.R.id.tv);
    }

    @Override
    public void bindViewData(NVRModelItem data) {
        tv.setText(data.getProduct());
        // The product name is put into the path as it is, so each product maps to its own folder.
        String url = String.format("%s/app/nvr-product-images/%s/product.png", "https://home-cdn.example/wp-content/assets", data.getProduct());
        ImageLoader.getInstance().displayImage(url, im, DISPLAY_IMAGE_OPTION, null);
    }
}
