/*
 * Optional callbacks for display size and transform changes; both default to doing nothing.
 */
package com.android.bc.bcplayer;

import com.android.bc.bcsurface.TransformInfo;

public interface IBCPlayerDisplayDelegate {

    default void onDisplaySizeChange(float displayWidth, float displayHeight) {
    }

    default void onTransformChange(TransformInfo transformInfo) {
    }

}
