/*
 * Builds the Image.Params setup for the digital chime picture, applying the given width and height
 * and a rectangle background with rounded corners filled with the activity's font_tertiary color.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

@Suppress("FunctionName")
internal fun ChimeNavDigitalGlideParams(
    width: Int,
    height: Int,
    activity: BatteryDoorbellChimeConnectionActivity
): Image.Params.() -> Unit = {
    this.width = width
    this.height = height
    background = Shape(Shape.Type.RECTANGLE).apply {
        // The corner radius is fixed at 12 regardless of the image size.
        corner = Shape.Corners().apply {
            radius = 12f.dp()
        }
        solid = Shape.Solid().apply {
            // The color is looked up through the activity each time the params block runs, not
            // captured once.
            color = activity.getColor(R.color.font_tertiary)
        }
    }.build()
}
