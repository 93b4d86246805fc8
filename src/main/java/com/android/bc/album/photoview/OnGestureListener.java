/*
 * Receives drag deltas, fling start points and velocities, and scale changes around a focus point.
 */
package com.android.bc.album.photoview;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
