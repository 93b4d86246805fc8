/*
 * Accepts Y and UV plane buffers with size and rotation, a background bitmap, and renders.
 */
package com.android.bc.bcsurface;

import android.graphics.Bitmap;

import java.nio.Buffer;

public interface IGLYuvRenderer {
    void update(int width, int height, Buffer yBuffer, Buffer uvBuffer, int rotation);

    void setBackgroundBitmap(Bitmap bitmap);

    void render();
}
