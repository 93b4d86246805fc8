/*
 * Receives drag deltas and reports through acceptFishDrag whether it takes a drag.
 */
package com.android.bc.album.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);

    boolean acceptFishDrag();
}
