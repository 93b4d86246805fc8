/*
 * Builds the Image.Params setup for the mechanical chime picture, applying the given width and
 * height and a rectangle background with 12 dp corners filled with the activity's font_tertiary
 * color.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

@Suppress("FunctionName")
internal fun ChimeNavMechanicalGlideParams(
    width: Int,
    height: Int,
    activity: BatteryDoorbellChimeConnectionActivity
): Image.Params.() -> Unit = {
    this.width = width
    this.height = height
    background = Shape(Shape.Type.RECTANGLE).apply {
        corner = Shape.Corners().apply {
            radius = 12f.dp()
        }
        solid = Shape.Solid().apply {
            color = activity.getColor(R.color.font_tertiary)
        }
    }.build()
}
