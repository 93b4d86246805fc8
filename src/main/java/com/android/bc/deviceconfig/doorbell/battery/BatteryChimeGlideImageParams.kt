/*
 * Wraps an Image.Params callback: fixed dimensions and a rounded, solid-colored rectangle
 * background are written first, and the wrapped callback runs last.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.graphics.drawable.Drawable
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

// Sizes the image, gives it a rounded background, then applies the caller's params.
class BatteryChimeGlideImageParams constructor(
    private val width: Int,
    private val height: Int,
    private val imageParams: (Image.Params) -> Unit,
    val activity: BatteryDoorbellChimeConnectionActivity,
) : (Image.Params) -> Unit {

    override fun invoke(params: Image.Params) {
        params.width = width
        params.height = height
        // A new background drawable is built on every invoke: 12 dp corners converted through
        // dp(), filled with font_tertiary resolved from the activity.
        params.background = Shape(Shape.Type.RECTANGLE).apply {
            corner = Shape.Corners().apply {
                radius = 12f.dp()
            }
            solid = Shape.Solid().apply {
                color = activity.getColor(R.color.font_tertiary)
            }
        }.build() as Drawable
        // Because this runs last, any width, height or background the caller sets replaces the
        // defaults above.
        imageParams(params)
    }
}
