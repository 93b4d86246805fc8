/*
 * Provides what an image loader needs to show a device's SD card slot picture. The URL comes from
 * ServerImageUtil, and the options show a bundled slot image when the URL is empty or loading
 * fails.
 */
package com.android.bc.player;

import android.graphics.Bitmap;

import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class GetSdCardSlotImageUrl {

    public static String getImageUrl(Device device){
        return ServerImageUtil.INSTANCE.getSDCardSlotImageUrl(device);
    }

    /**
     * Builds a new options object on each call: a product image while loading, caching in memory
     * and on disk, RGB_565 decoding and power-of-two downsampling.
     */
    public static DisplayImageOptions getImageOption(){
        return new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ipc_sd_card_slot)
            .showImageOnFail(R.drawable.ipc_sd_card_slot)
            .showImageOnLoading(R.drawable.ipc_product)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    }
}
