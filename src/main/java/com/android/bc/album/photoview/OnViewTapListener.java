/*
 * Declares one callback receiving the tapped View and the tap's x and y.
 */
package com.android.bc.album.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
