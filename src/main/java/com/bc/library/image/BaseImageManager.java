/*
 * Gives every ImageManager overload except the five-argument one an empty body, so a subclass
 * overrides only what it needs. Any overload left as it is here does nothing to the view.
 */
package com.bc.library.image;

import android.widget.ImageView;

import java.io.File;

public abstract class BaseImageManager implements ImageManager {

    @Override
    public void load(int resId, ImageView imageView) {
    }

    @Override
    public void load(File file, ImageView imageView) {

    }

    @Override
    public void load(String imageName, ImageView imageView) {

    }

    @Override
    public void load(String imageName, ImageView imageView, int defaultRes) {

    }

    @Override
    public void load(String imageName, ImageView imageView, int defaultRes, int errorRes) {

    }
}
