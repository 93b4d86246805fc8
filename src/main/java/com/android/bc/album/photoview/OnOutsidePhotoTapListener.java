/*
 * Declares one callback taking the ImageView involved in an outside-photo tap.
 */
package com.android.bc.album.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
