package com.android.bc.bcsurface;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the keys of {@link TransformInfo}: a transform is saved per display mode of
 * {@link BCTextureView}, so the key is one of its expand modes.
 */
public final class GLBitmap {
    private GLBitmap() {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BCTextureView.COMMON, BCTextureView.FISH_ORIGIN_LIFTING, BCTextureView.FISH_ORIGIN_HANGING,
            BCTextureView.FISH_ORIGIN_STANDING, BCTextureView.FISH_CYLINDER, BCTextureView.FISH_QUAD,
            BCTextureView.FISH_DUAL_LIFTING, BCTextureView.FISH_DUAL_STANDING, BCTextureView.FISH_EXPAND,
            BCTextureView.FISH_HEMISPHERIC})
    public @interface TransformType {
    }
}
