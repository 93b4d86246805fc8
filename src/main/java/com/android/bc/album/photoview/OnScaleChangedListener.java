/*
 * Declares one callback receiving a scale factor and the focus point coordinates.
 */
package com.android.bc.album.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
