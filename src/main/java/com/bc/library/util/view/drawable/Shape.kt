/*
 * Builds a GradientDrawable from a shape type plus optional corner, solid and gradient settings
 * that callers assign to the mutable fields before calling build. build applies the type, then the
 * corners, then the fill. Each build makes a new drawable, so later changes to the fields affect
 * only later builds.
 */
package com.bc.library.util.view.drawable

import android.graphics.drawable.GradientDrawable

/**
 * GradientDrawable 的构建器：形状、圆角、纯色填充或渐变填充
 */
class Shape(private val type: Type) {

    /**
     * value is the GradientDrawable shape constant written to drawable.shape.
     */
    enum class Type(val value: Int) {
        RECTANGLE(GradientDrawable.RECTANGLE),
        OVAL(GradientDrawable.OVAL)
    }

    var corner: Corners? = null

    var solid: Solid? = null

    var gradient: Gradient? = null

    /**
     * 圆角，单位 px。radius 为四个角共同的半径；设置了 topLeft 或 topRight 时按各角分别设置
     */
    class Corners {
        var radius: Float = 0f
        var topLeft: Float = 0f
        var topRight: Float = 0f
    }

    class Solid {
        var color: Int = 0
    }

    /**
     * 从左到右的线性渐变
     */
    class Gradient {
        val colors = GradientColor()

        fun color(block: GradientColor.() -> Unit) {
            colors.block()
        }
    }

    class GradientColor {
        var start: Int = 0
        var end: Int = 0
    }

    fun build(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = type.value
        corner?.let {
            // Example: topLeft 8, topRight 0, radius 4 gives radii 8,8,0,0,4,4,4,4.
            if (it.topLeft != 0f || it.topRight != 0f) {
                // Pairs run top-left, top-right, bottom-right, bottom-left; the bottom corners
                // take the common radius.
                drawable.cornerRadii = floatArrayOf(
                    it.topLeft, it.topLeft, it.topRight, it.topRight,
                    it.radius, it.radius, it.radius, it.radius
                )
            } else {
                // With both top values 0, one radius rounds all four corners, and radius 0 leaves
                // them square.
                drawable.cornerRadius = it.radius
            }
        }
        // A gradient wins over a solid color when both are set.
        val gradientFill = gradient
        if (gradientFill != null) {
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // Start maps to the left edge and end to the right; unset colours stay 0, which is
            // fully transparent.
            drawable.colors = intArrayOf(gradientFill.colors.start, gradientFill.colors.end)
        } else {
            solid?.let { drawable.setColor(it.color) }
        }
        return drawable
    }
}
