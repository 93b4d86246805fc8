/*
 * Receives a rectangle each time the watched matrix changes.
 */
package com.android.bc.album.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
