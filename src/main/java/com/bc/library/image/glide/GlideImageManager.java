/*
 * Loads images with Glide into the given view. Every overload starts from Glide.with(imageView),
 * so the request follows that view's lifecycle. The overloads differ only in their caching,
 * placeholder and error options.
 */
package com.bc.library.image.glide;

import android.widget.ImageView;

import com.bc.library.image.BaseImageManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideImageManager extends BaseImageManager {
    @Override
    public void load(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }


    @Override
    public void load(File file, ImageView imageView) {

        // The disk cache is skipped for local files, so each load decodes the file as it is now
        // rather than a disk-cached copy.
        Glide.with(imageView).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    @Override
    public void load(String imageName, ImageView imageView) {
        Glide.with(imageView).load(imageName).into(imageView);
    }


    @Override
    public void load(String imageName, ImageView imageView, int defaultRes) {
        Glide.with(imageView)
                .load(imageName)
                .placeholder(defaultRes)
                .into(imageView);
    }

    @Override
    public void load(String imageName, ImageView imageView, int defaultRes, int errorRes) {
        // dontAnimate drops the transition, so the image replaces the placeholder at once.
        // errorRes is shown if the load fails.
        Glide.with(imageView)
                .load(imageName)
                .placeholder(defaultRes)
                .dontAnimate()
                .error(errorRes)
                .into(imageView);
    }

    @Override
    public void load(String imageName, ImageView imageView, int defaultRes, int errorRes, Boolean isHeaderIcon) {
        // Both caches are bypassed, so every call fetches from the source again. isHeaderIcon is
        // never read.
        Glide.with(imageView)
                .load(imageName)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                .skipMemoryCache(true) //跳过内存缓存
                .placeholder(defaultRes)
                .dontAnimate()
                .error(errorRes)
                .into(imageView);
    }

}
