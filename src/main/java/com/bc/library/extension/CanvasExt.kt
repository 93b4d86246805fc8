/*
 * Wraps Canvas drawing blocks in a save/restore pair so transforms or offscreen layers made inside
 * them do not carry over to later drawing.
 */
package com.bc.library.extension

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * 保存位置状态 执行 [translate] 后恢复状态
 */
inline fun Canvas.saveAndRestore(translate: (Canvas) -> Unit) {
    this.save()
    translate(this)
    // restore runs only if translate returns normally; an exception skips it.
    this.restore()
}

inline fun Canvas.withSaveLayer(
    left: Float, top: Float, right: Float, bottom: Float, paint: Paint, block: Canvas.() -> Unit
) {
    val saveLayerCount = this.saveLayer(left, top, right, bottom, paint)

    block.invoke(this)

    // Restoring to the saved count also pops any saves left unbalanced inside block.
    this.restoreToCount(saveLayerCount)
}

inline fun Canvas.withSaveLayer(
    rectF: RectF, paint: Paint, block: Canvas.() -> Unit
) {
    val saveLayerCount = this.saveLayer(rectF, paint)

    block.invoke(this)

    this.restoreToCount(saveLayerCount)
}
