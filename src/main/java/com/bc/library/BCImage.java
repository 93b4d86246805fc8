package com.bc.library;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bc.library.image.ImageManager;
import com.bc.library.image.glide.GlideImageManager;

import java.io.File;

/**
 * Step 1, load image with url [String] or resource id [Int].
 * BCImage.load(url [String], imageView [ImageView]);
 * <p>
 * Step 2, load with image placeholder
 * BCImage.load(url [String], imageView [ImageView], placeHolder [DrawableRes])
 * <p>
 * Step 3, load with error placeholder
 * BCImage.load(url [String], imageView [ImageView], placeHolder [DrawableRes], errorPlaceholder [DrawableRes])
 * <p>
 * Step4, load with file
 * load(file [File], imageView [ImageView]);
 */
public class BCImage {

    void init() {
    }

    /**
     * Every overload forwards to the single shared delegate.
     */
    public static void load(String url, ImageView imageView) {
        Holder.delegate.load(url, imageView);
    }

    // set placeholder
    public static void load(String url, ImageView imageView, @DrawableRes int placeHolder) {
        Holder.delegate.load(url, imageView, placeHolder);
    }


    // load with error placeholder
    public static void load(String url,
                            ImageView imageView,
                            @DrawableRes int placeHolder,
                            @DrawableRes int errorPlaceholder) {
        Holder.delegate.load(url, imageView, placeHolder, errorPlaceholder);
    }

    /**
     * fitCenter is a boxed Boolean and is passed to the delegate as is.
     */
    public static void load(String url,
                            ImageView imageView,
                            @DrawableRes int placeholder,
                            @DrawableRes int errPlaceholder,
                            Boolean fitCenter) {
        Holder.delegate.load(url, imageView, placeholder, errPlaceholder, fitCenter);
    }

    public static void load(int resId, ImageView imageView) {
        Holder.delegate.load(resId, imageView);
    }

    public static void load(File file, ImageView targetImg) {
        Holder.delegate.load(file, targetImg);
    }

    /**
     * Holder idiom: the Glide manager is built on the first load call, and class initialization
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static final ImageManager delegate = new GlideImageManager();
    }
}
