/*
 * Builds shape backgrounds in code. Each shape comes from createDrawable, which runs a
 * configuration block on a new GradientDrawable. The rounded and oval builders return the plain
 * shape when no selected colour is given. Otherwise they wrap a normal copy and a selected copy in
 * a StateListDrawable. The extension overloads forward to these builders with fewer options.
 */
package com.bc.library.extension

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * 圆角矩形背景，radius 单位 px
 *
 * @param selectedColor 不为 null 时，选中（state_selected）状态使用此颜色
 * @param strokeColor   不为 null 时，加 1dp 描边
 */
fun roundDrawable(radius: Float, color: Int, selectedColor: Int? = null, strokeColor: Int? = null): Drawable {
    val normal = createDrawable {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(color)
        // The stroke is 1.dp() wide and uses the same colour in both states, so only the fill
        // changes on selection.
        strokeColor?.let { setStroke(1.dp(), it) }
    }
    if (selectedColor == null) {
        return normal
    }
    val selected = createDrawable {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(selectedColor)
        strokeColor?.let { setStroke(1.dp(), it) }
    }
    return StateListDrawable().apply {
        // StateListDrawable uses the first entry whose states match. The empty array matches every
        // state, so it must be added last or the selected shape would never appear.
        addState(intArrayOf(android.R.attr.state_selected), selected)
        addState(intArrayOf(), normal)
    }
}

/**
 * 以当前值为圆角半径（px）的圆角矩形背景
 */
fun Float.roundDrawable(color: Int): Drawable = roundDrawable(this, color)

/**
 * The Int radius is widened to Float pixels; for example, 8 becomes 8f.
 */
fun Int.roundDrawable(color: Int): Drawable = roundDrawable(this.toFloat(), color)

/**
 * 圆形背景
 *
 * @param selectedColor        不为 null 时，选中（state_selected）状态使用此颜色
 * @param backgroundSrokeColor 不为 null 时，加 1dp 描边
 */
fun ovalDrawable(normalColor: Int, selectedColor: Int? = null, backgroundSrokeColor: Int? = null): Drawable {
    val normal = createDrawable {
        shape = GradientDrawable.OVAL
        setColor(normalColor)
        backgroundSrokeColor?.let { setStroke(1.dp(), it) }
    }
    if (selectedColor == null) {
        return normal
    }
    val selected = createDrawable {
        shape = GradientDrawable.OVAL
        setColor(selectedColor)
        backgroundSrokeColor?.let { setStroke(1.dp(), it) }
    }
    return StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_selected), selected)
        addState(intArrayOf(), normal)
    }
}

/**
 * 以当前颜色值填充的圆形背景
 */
fun Int.ovalDrawable(strokeColor: Int? = null): Drawable =
    ovalDrawable(this, backgroundSrokeColor = strokeColor)

/**
 * 只有上方两个角为圆角
 */
fun topRoundDrawable(topLeftRadius: Float, topRightRadius: Float, color: Int): Drawable = createDrawable {
    // Each corner takes an x and a y radius, and repeating the same value gives a circular corner.
    shape = GradientDrawable.RECTANGLE
    // Pairs run top-left, top-right, bottom-right, bottom-left.
    cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, 0f, 0f, 0f, 0f)
    setColor(color)
}

/**
 * 只有下方两个角为圆角
 */
fun bottomRoundDrawable(bottomLeftRadius: Float, bottomRightRadius: Float, color: Int): Drawable = createDrawable {
    shape = GradientDrawable.RECTANGLE
    // In this order bottom-right comes before bottom-left; for example, bottomRoundDrawable(4f,
    // 8f, c) yields 0,0,0,0,8,8,4,4.
    cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
    setColor(color)
}

inline fun createDrawable(block: GradientDrawable.() -> Unit): GradientDrawable {
    // apply runs the block with the new drawable as its receiver, then returns that drawable.
    return GradientDrawable().apply(block)
}
