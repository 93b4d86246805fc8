/*
 * Image-parameter callback that sets the image box to the given size and draws a filled rectangle
 * with rounded corners behind it.
 */
package com.android.bc.deviceconfig.doorbell

import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

class RectangleBackgroundParams(
    private val width : Int,
    private val height : Int,
    private val fragment : RemoteExistsChimeConnectionFragment,
) : (Image.Params) -> Unit {
    override fun invoke(params : Image.Params) {
        params.width = width
        params.height = height

        val shape = Shape(Shape.Type.RECTANGLE)
        shape.corner = Shape.Corners().apply {
            radius = dp(12f)
        }
        shape.solid = Shape.Solid().apply {
            // The colour comes from the font_tertiary resource and is read through
            // requireContext(), so the fragment must be attached.
            color = fragment.requireContext().getColor(R.color.font_tertiary)
        }
        // The scale type is left unchanged here.
        params.background = shape.build()
    }
}
