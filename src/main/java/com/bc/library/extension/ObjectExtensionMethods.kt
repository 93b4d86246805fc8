package com.bc.library.extension

import android.content.res.Resources
import com.bc.library.util.ContextUtils
import kotlin.math.roundToInt

/**
 * 确认此类型扩展方法均为一次性的操作，无需保留东西
 */

/**
 * int primitive dp转px
 */
fun Int.dp(): Int = (Resources.getSystem().displayMetrics.density * this).roundToInt()


/**
 * int primitive dp转px－－float
 */
fun Int.dp2Float(): Float = Resources.getSystem().displayMetrics.density * this

/**
 * int primitive 资源id转对应的像素大小
 */
fun Int.dimens(): Float = ContextUtils.get().resources.getDimension(this)

/**
 * float primitive dp转px
 */
fun Float.dp(): Float = Resources.getSystem().displayMetrics.density * this

/**
 * int primitive sp转px－－int
 */
fun Int.sp(): Int = spf().roundToInt()

/**
 * int primitive sp转px－－float
 */
fun Int.spf(): Float = Resources.getSystem().displayMetrics.scaledDensity * this

/**
 * float primitive 角度转弧度（乘以 π/180）
 */
fun Float.angle2Radian(): Float = this * 0.017453292f

/**
 * float primitive 弧度转角度（乘以 180/π）
 */
fun Float.radian2Angle(): Float = this * 57.29578f
