/*
 * Shows a focusable popup holding an inflated layout that a touch outside dismisses. It is drawn
 * on a rounded Material shape with a small outward triangle on its top edge. Layout and window
 * flags are set once at construction. Each show call rebuilds the background shape and drops the
 * popup below the given anchor view, offset so that the triangle lines up with the anchor.
 */
package com.android.bc.deviceconfig.homebase.dialog

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.android.bc.databinding.PopupWifiTipHelpBinding
import com.bc.library.R
import com.bc.library.extension.dp
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment

class WifiTipHelpPopupWindow(private val context: Context) : PopupWindow() {

    private lateinit var mBinding: PopupWifiTipHelpBinding

    init {
        isFocusable = true
        // With clipping off, the popup may be placed partly beyond the screen edge, as the
        // negative x offset in show can require.
        isClippingEnabled = false
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        mBinding = PopupWifiTipHelpBinding.inflate(LayoutInflater.from(context))
        contentView = mBinding.root
        elevation = 5F.dp()
    }

    fun show(anchor: View) {
        val cornerRadius: Float = context.resources.getDimension(R.dimen.dp_32)
        val triangleEdgeSize = context.resources.getDimension(R.dimen.dp_8)
        val popTriangleOffset: Float = context.resources.getDimension(R.dimen.dp_8)
        val builder: ShapeAppearanceModel.Builder = ShapeAppearanceModel.builder()
        builder.setAllCorners(RoundedCornerTreatment())
        // Corners use the 8dp offset dimension, not cornerRadius; the 32dp cornerRadius only
        // positions the triangle and the popup's x offset.
        builder.setAllCornerSizes(popTriangleOffset)
        builder.setTopEdge(object : TriangleEdgeTreatment(triangleEdgeSize, false) {
            // Passing cornerRadius as the center puts the triangle 32dp from the start of the top
            // edge.
            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {
                // Place the triangle at a fixed offset instead of the edge center
                super.getEdgePath(length, cornerRadius, interpolation, shapePath)
            }
        })

        val shapeAppearanceModel = builder.build()
        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        materialShapeDrawable.setTint(context.getColor(com.mcu.bralerex.R.color.bg_02))
        materialShapeDrawable.setPaintStyle(Paint.Style.FILL)
        this.setBackgroundDrawable(materialShapeDrawable)
        // Shifting left by cornerRadius (32dp) places the triangle's center at the anchor's left
        // x. The y offset lowers the popup by the triangle size, the height the outward triangle
        // rises above the body.
        this.showAsDropDown(
            anchor,
            -cornerRadius.toInt(),
            triangleEdgeSize.toInt()
        )
    }


}
