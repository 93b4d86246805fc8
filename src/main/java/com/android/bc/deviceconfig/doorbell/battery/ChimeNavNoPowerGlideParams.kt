/*
 * Builds the Image.Params setup for the no-power picture: the given size, the same rounded
 * font_tertiary background as the chime-type images, and CENTER_INSIDE scaling, so the whole image
 * stays within the bounds and is only ever scaled down.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.widget.ImageView
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

@Suppress("FunctionName")
internal fun ChimeNavNoPowerGlideParams(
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
    scaleType = ImageView.ScaleType.CENTER_INSIDE
}
