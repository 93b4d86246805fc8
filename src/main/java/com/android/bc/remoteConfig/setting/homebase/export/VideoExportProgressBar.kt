/*
 * Draws a pill-shaped progress bar. The view is clipped to a rounded rectangle and filled with the
 * background colour. A rounded bar is then drawn over it, with a width equal to the progress
 * fraction of the view width. Setting progress triggers a redraw.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip

import com.bc.library.extension.dp
import com.mcu.bralerex.R

/**
 * 导出录像进度条
 *
 */
class VideoExportProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.fill_primary)
    }
    private val progressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.b_6)
    }
    private val path = Path()

    /**
     * Meant as a fraction from 0 to 1; values outside that range are stored as given but clamped
     * when drawn.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: on a 400 px wide view, progress 0.25 fills 100 px, and progress 1.5 fills the
        // full 400 px.
        val progressValue = progress.coerceIn(0f, 1f)
        path.reset()
        path.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            128f.dp,
            128f.dp,
            Path.Direction.CCW
        )
        canvas.withClip(path) {
            // 绘制背景
            drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

            // 绘制进度条
            drawRoundRect(
                0f,
                0f,
                width * progressValue,
                height.toFloat(),
                128f.dp,
                128f.dp,
                progressPaint
            )
        }
    }
}
