/*
 * Image.Params builder that sets fixed width and height and a rounded, solid rectangle background,
 * with no caller callback afterwards.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.graphics.drawable.Drawable
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

class GlideImageSizeAndBackground constructor(
    private val width: Int,
    private val height: Int,
    val activity: BatteryDoorbellChimeConnectionActivity
) : (Image.Params) -> Unit {

    override fun invoke(params: Image.Params) {
        params.width = width
        params.height = height
        // Radius is 12 dp converted by dp(), and the fill is font_tertiary resolved through the
        // activity on each invoke.
        params.background = Shape(Shape.Type.RECTANGLE).apply {
            corner = Shape.Corners().apply {
                radius = 12f.dp()
            }
            solid = Shape.Solid().apply {
                color = activity.getColor(R.color.font_tertiary)
            }
        }.build() as Drawable
    }
}
