/*
 * Adds drag and scale callbacks, a drag acceptance check and a gesture-finished notice to
 * double-tap handling.
 */
package com.android.bc.bcsurface;

import android.view.GestureDetector;

public interface IBCTextureViewGestureListener extends GestureDetector.OnDoubleTapListener {
    boolean acceptDrag();

    void onDrag(float x, float y, float dx, float dy);

    void onScaleChange(float focusX, float focusY, float detectScale, float totalScale, float deltaScale);

    void onGestureFinished();
}
