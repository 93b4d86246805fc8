/*
 * Declares ways to show an image in an ImageView from a resource ID, a file or a string,
 * optionally with placeholder and error resources and a header-icon flag.
 */
package com.bc.library.image;

import android.widget.ImageView;

import java.io.File;

public interface ImageManager {
    void load(int resId, ImageView imageView);


    void load(File file, ImageView imageView);

    void load(String imageName, ImageView imageView);

    void load(String imageName, ImageView imageView, int defaultRes);

    void load(String imageName, ImageView imageView, int defaultRes, int errorRes);

    void load(String imageName, ImageView imageView, int defaultRes, int errorRes, Boolean isHeaderIcon);

}
