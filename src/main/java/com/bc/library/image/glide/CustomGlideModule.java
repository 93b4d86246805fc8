/*
 * Configures Glide for the app with a memory cache and a disk cache of the same size. The disk
 * cache goes in external storage when it is mounted and in internal storage otherwise.
 */
package com.bc.library.image.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {
    //设置缓存目录
    private final String imgSrc = "HYManagerImages";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 100 is 104,857,600 bytes (100 MiB), and the same byte limit is used for
        // the memory cache and the disk cache.
        long diskCacheSize = (long) (1024 * 1024 * 100);

        //设置glide加载图片的缓存内存大小
        builder.setMemoryCache(new LruResourceCache(diskCacheSize));

        if (isSDCardEnable()){
            //指定图片缓存内存卡文件夹
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context,imgSrc,diskCacheSize));
        }else {
            //指定内部存储文件夹
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context,imgSrc,diskCacheSize));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false means Glide does not look for modules declared in the manifest.
        return false;
    }

    /**判断手机是否装有SD卡
     *
     */

    public static boolean isSDCardEnable(){
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only or absent selects the
        // internal cache.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
