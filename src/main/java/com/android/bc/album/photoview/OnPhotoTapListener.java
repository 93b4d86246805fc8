/*
 * Declares one callback receiving the tapped ImageView and the tap's x and y.
 */
package com.android.bc.album.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
