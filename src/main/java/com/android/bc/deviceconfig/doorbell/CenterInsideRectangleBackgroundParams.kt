/*
 * Image-parameter callback that fixes the image box to the given width and height, puts a filled
 * rectangle with 12 dp rounded corners behind it, and fits the picture inside that box.
 */
package com.android.bc.deviceconfig.doorbell

import android.widget.ImageView
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

/**
 * The same as RectangleBackgroundParams, but it also sets the scale type.
 */
class CenterInsideRectangleBackgroundParams(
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
            // The colour is read through requireContext(), so this must only run while the
            // fragment is attached to a context.
            color = fragment.requireContext().getColor(R.color.font_tertiary)
        }
        params.background = shape.build()
        params.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
