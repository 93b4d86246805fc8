/*
 * Lets a host veto scaling and, optionally, observe the scale factor and focus point.
 */
package com.android.bc.bcplayer;

public interface IBCPlayerScaleDelegate {

    boolean acceptScale();

    default void onScaleChange(float scaleFactor, float focusX, float focusY) {

    }
}
