/*
 * A custom horizontal slider. Attributes are read once in init and set the sizes, colors and value
 * range. onDraw paints the bar segments (disabled part, sought part, remaining part, tap points),
 * inside a rounded clip when enabled, and then draws the thumb on top. onTouchEvent turns
 * horizontal drags on the thumb into progress changes. Progress, min, max and disable are shared
 * by the drawing and touch code. The thumb center comes from progress through seekWidth, which
 * leaves out thumbOffset so the thumb stays inside the view at both ends. Points added with
 * addPoint are found on ACTION_DOWN and reported through pointClickListener on release, while
 * drags send onChange on each move and changed on release.
 */
package com.android.bc.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.android.bc.R
import com.bc.library.extension.dp
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 针对BC全局设计实现的拖动条
 *
 * 针对只有shadow内阴影绘制，绘制在canvas的边界外才会被切，外阴影因为本来就是外的，不会被切
 */
class CommonSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {
    /**
     * Sizes marked dp go through dp() before use; the two padding constants are zero and serve
     * directly as pixel defaults.
     */
    companion object {
        private const val DEFAULT_BAR_HEIGHT = 4f      // dp单位
        private const val DEFAULT_MAX = 100f
        private const val DEFAULT_MIN = 0f
        private const val DEFAULT_THUMB_SIZE = 28f       // dp单位
        private const val THUMB_PRESS_PADDING = 0f
        private const val THUMB_SHADER_SIZE = 2f    // 阴影大小
        private const val DEFAULT_POINT_SIZE = 2f  // 间隔高度
        private const val DEFAULT_POINT_PADDING = 0f    //间隔点点击屏幕不那么难
    }

    private var pointSize = dp(DEFAULT_POINT_SIZE)  //间隔高度
    private var pointColor = Color.WHITE    //间隔点颜色
    private var pointPressPadding = DEFAULT_POINT_PADDING //间隔点padding

    private var thumbShaderSize = dp(THUMB_SHADER_SIZE)    // 阴影大小// dp单位
    private var thumbShaderColor = Color.GRAY    // 阴影颜色
    private var thumbSize = dp(DEFAULT_THUMB_SIZE)    // thumb大小 // dp单位
    private var thumbDrawable: Drawable? = null

    private var disableColor = Color.GRAY
    private var barColor = Color.WHITE
    private var seekColor = Color.BLUE
    private var barHeight = dp(DEFAULT_BAR_HEIGHT)    // // dp单位，为了适配各类屏幕的高度保持一致，需要转化成对应的px
    private var max = DEFAULT_MAX


    private var min = DEFAULT_MIN
    /**
     * Dragging keeps this between disable and max; seekTo writes it without clamping.
     */
    private var progress = min  // 不能大于max
    /**
     * Values from min up to this are painted in disableColor, and dragging cannot go below it;
     * when it equals min there is no disabled zone.
     */
    private var disable = min   // disable区域的值
    private var thumbPressPadding = THUMB_PRESS_PADDING
    private var isRoundBar = false


    private var listener: ProgressListener? = null
    private var pointClickListener: ((Float) -> Unit)? = null

    /**
     * Set on ACTION_DOWN and cleared on release; only while it is true does ACTION_MOVE change
     * progress.
     */
    private var isPressedThumb = false   //是否按中thumb
    /**
     * The point value hit on ACTION_DOWN, kept until release so it can be reported then.
     */
    private var pressedPoint: Float? = null   //当前按中的点
    /**
     * Each move uses the distance from this x rather than the absolute touch position.
     */
    private var lastX = 0f
    private var showThumbShader = false

    /**
     * initParams runs before pointSet and mPaint, which are declared below, are initialized, so it
     * must not use them.
     */
    init {
        initParams(attrs)
    }
    // 当前点的位置是相对用户感受来说左边界点  => |..减去边界算比例.......不减边界取offset/2.........|

    private val seekWidth get() = width - thumbOffset

    /**
     * 实际进度条的进度点位置
     */
    private val seekX get() = percent * (seekWidth) + thumbOffset / 2

    /**
     * Example: range 0..100, disable 20, width 300, thumbSize 28, shadow 2 gives seekWidth 268 and
     * disableX = 0.2 * 268 + 2 = 55.6.
     */
    private val disableTotal get() = disable - min
    private val disableX    //相对于用户感受来说的点位置
        get() = (disableTotal / total) * seekWidth + if (showThumbShader) thumbShaderSize else 0f

    private val ableTotal get() = max - disable

    /**
     * 实际的seek进度
     */
    private val seekTotal get() = progress - min
    /**
     * The bar is barHeight tall and vertically centered; topBar and bottomBar bound every segment
     * rectangle.
     */
    private val topBar get() = height.toFloat() / 2 - barHeight / 2
    private val bottomBar get() = height.toFloat() / 2 + barHeight / 2
    /**
     * Built on each access from the current size and bar height.
     */
    private val roundPath: Path get() = run {
        // A corner radius of half the bar height makes both ends semicircular; this path is used
        // only as the clip in drawBar.
        Path().apply {
            addRoundRect(
                    0f,
                    topBar,
                    width.toFloat(),
                    bottomBar,
                    barHeight / 2,
                    barHeight / 2,
                    Path.Direction.CW
            )
        }
    }

    /**
     * The thumb plus its shadow on both sides; seekX adds half of it, so the thumb center runs
     * from offset/2 to width - offset/2. Example: thumbSize 28, shadow 2, width 300 gives offset
     * 32, and progress 50 of 0..100 gives seekX = 0.5 * 268 + 16 = 150.
     */
    private val thumbOffset get() = thumbSize + if (showThumbShader) thumbShaderSize * 2 else 0f // todo 已加shader，待优化
    private val thumbRadius get() = thumbSize / 2
    //是否支援disable绘制
    private val unSupportDisable get() = disable == min

    private val total get() = max - min
    /**
     * Example: progress 30 in the range 10..110 gives 20 / 100 = 0.2.
     */
    private val percent get() = seekTotal / total
    /**
     * Insertion-ordered and without duplicates, so adding a value twice draws one point and
     * isInPoint tests points in the order added.
     */
    private val pointSet = linkedSetOf<Float>()

    /**
     * One Paint is shared by every draw step; resetPaint clears it between uses.
     */
    private val mPaint = Paint()

    /**
     * Width keeps the default measurement. For wrap_content or unspecified height, the height
     * becomes the larger of the thumb footprint plus press padding on both sides and the bar
     * height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            val imitateHeight = Math.max(thumbOffset + thumbPressPadding * 2, barHeight)
            setMeasuredDimension(measuredWidth, imitateHeight.toInt())
        }

    }

    /**
     * The segments run inside drawBar so the rounded clip applies to them. The thumb is drawn
     * after the restore, so it is not clipped and sits on top. resetPaint first removes the shadow
     * layer left on the paint by the previous drawThumb.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        resetPaint()
        drawBar(canvas) {
            drawDisable(canvas)
            drawSeek(canvas)
            drawUnSeek(canvas)
            drawPoint(canvas)
        }
        drawThumb(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Runs on every event so an enclosing scrolling parent does not take over the gesture.
        this.parent.requestDisallowInterceptTouchEvent(true);
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Points take priority over the thumb when both are under the finger.
                pressedPoint = isInPoint(event.x, event.y)
                if (pressedPoint != null) {
                    return true
                }
                isPressedThumb = isInThumb(event.x, event.y)
                lastX = event.x
                // Returning false when the thumb is missed means this view gets no further events
                // for the gesture.
                return isPressedThumb
            }
            MotionEvent.ACTION_MOVE -> {
                if (isPressedThumb) {
                    val last = progress
                    // Each pixel moved changes progress by range / seekWidth; with range 100 and
                    // seekWidth 268, a 26.8 px move to the right adds 10.
                    progress += abs(max - min) * (event.x - lastX) / seekWidth
                    // Clamped to [disable, max]; lastX still advances, so moving past a bound and
                    // back does not lag.
                    progress = progress.coerceAtLeast(disable).coerceAtMost(max)
                    lastX = event.x
                    // At a bound the value does not change, so no onChange and no redraw happen.
                    if (last != progress) {
                        listener?.onChange(progress)
                        invalidate()
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pressedPoint != null) {
                    // The point found on ACTION_DOWN is reported on ACTION_UP or ACTION_CANCEL
                    // without checking where the finger left.
                    pointClickListener?.invoke(pressedPoint!!)
                    pressedPoint = null
                    return true
                }
                // Reached after a thumb press, so changed reports the final progress even when the
                // thumb did not move.
                isPressedThumb = false
                listener?.changed(progress)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun initParams(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonSeekBar)
        thumbDrawable =
                ta.getDrawable(R.styleable.CommonSeekBar_thumb_drawable) ?: ColorDrawable(context.resources.getColor(com.mcu.bralerex.R.color.white))
        thumbSize = ta.getDimension(R.styleable.CommonSeekBar_thumb_size, dp(DEFAULT_THUMB_SIZE))
        showThumbShader = ta.getBoolean(R.styleable.CommonSeekBar_thumb_shadowShow, true)
        thumbShaderColor = ta.getColor(R.styleable.CommonSeekBar_thumb_shadowColor, context.resources.getColor(com.mcu.bralerex.R.color.black_2))
        thumbPressPadding = ta.getDimension(R.styleable.CommonSeekBar_thumb_pressPadding, THUMB_PRESS_PADDING)
        thumbShaderSize = ta.getDimension(R.styleable.CommonSeekBar_thumb_shadowSize, dp(THUMB_SHADER_SIZE))

        isRoundBar = ta.getBoolean(R.styleable.CommonSeekBar_bar_isRoundBar, false)
        barHeight = ta.getDimension(R.styleable.CommonSeekBar_bar_height, dp(DEFAULT_BAR_HEIGHT))
        barColor = ta.getColor(R.styleable.CommonSeekBar_bar_backColor, context.resources.getColor(com.mcu.bralerex.R.color.fill_primary))
        disableColor = ta.getColor(R.styleable.CommonSeekBar_bar_disableColor, context.resources.getColor(com.mcu.bralerex.R.color.font_secondary))
        seekColor = ta.getColor(R.styleable.CommonSeekBar_bar_seekColor, context.resources.getColor(com.mcu.bralerex.R.color.b_6))
        max = ta.getFloat(R.styleable.CommonSeekBar_bar_max, DEFAULT_MAX)
        min = ta.getFloat(R.styleable.CommonSeekBar_bar_min, DEFAULT_MIN)
        // The order matters: min is read before disable so it can serve as disable's default, and
        // disable before progress for the same reason.
        disable = ta.getFloat(R.styleable.CommonSeekBar_bar_disableValue, min)
        progress = ta.getFloat(R.styleable.CommonSeekBar_bar_value, disable)

        pointSize = ta.getDimension(R.styleable.CommonSeekBar_bar_pointSize, dp(DEFAULT_POINT_SIZE))
        pointColor = ta.getColor(R.styleable.CommonSeekBar_bar_pointColor, Color.WHITE)
        pointPressPadding = ta.getDimension(R.styleable.CommonSeekBar_bar_pointPressPadding, DEFAULT_POINT_PADDING)

        ta.recycle()
        // The shadow only works for ColorDrawable thumbs, because only that branch draws with
        // mPaint, which carries the shadow layer.
        showThumbShader = showThumbShader && thumbDrawable is ColorDrawable
        if (showThumbShader) {
            // A software layer lets the paint's shadow layer render around the drawn circle.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    private fun drawPoint(canvas: Canvas) {
        if (pointSet.isEmpty()) return
        mPaint.color = pointColor
        pointSet.forEach {
            // Points span the full width rather than seekWidth. Example: width 300, pointSize 2,
            // value 50 of 0..100 gives a center of 298 * 0.5 + 1 = 150.
            val pointX = (width - pointSize) * ((it - min) / total) + pointSize / 2
            val y = height / 2f
            // Points are 1dp shorter than the bar so they sit inside it; the large corner radius
            // rounds their ends.
            val h = barHeight - dp(1)
            canvas.drawRoundRect(pointX - pointSize / 2, y - h / 2, pointX + pointSize / 2, y + h / 2, dp(175f), dp(175f), mPaint)
        }
    }

    /**
     * bar绘制，需要满足圆角间隙的匹配
     */
    private fun drawBar(canvas: Canvas, block: () -> Unit) {
        if (isRoundBar) {
            // saveLayer limits the layer to the bar strip, and clipPath trims the square segment
            // ends to the rounded shape; one restore undoes both.
            canvas.saveLayer(0f, topBar, width.toFloat(), bottomBar, mPaint)
            canvas.clipPath(roundPath)
        }
        block.invoke()
        if (isRoundBar) {
            canvas.restore()
        }
    }

    //绘制disable对应区域
    private fun drawDisable(canvas: Canvas) {
        if (unSupportDisable) return
        mPaint.color = disableColor
        // Runs from the left edge to the disable boundary.
        canvas.drawRect(0f, topBar, disableX, bottomBar, mPaint)
    }

    //绘制已经seek对应区域
    private fun drawSeek(canvas: Canvas) {
        // Nothing has been sought when progress is at or below min.
        if (progress <= min) return //进度没有变化过
        mPaint.color = seekColor
        // Starts at the disable boundary, or at 0 when there is none, and ends at the thumb
        // center.
        canvas.drawRect(if (unSupportDisable) 0f else disableX, topBar, seekX, bottomBar, mPaint)
    }

    //绘制未seek对应区域
    private fun drawUnSeek(canvas: Canvas) {
        // Runs from the thumb center to the right edge; skipped at max, where the sought segment
        // reaches the thumb.
        if (progress >= max) return
        mPaint.color = barColor
        canvas.drawRect(seekX, topBar, width.toFloat(), bottomBar, mPaint)
    }

    private fun drawThumb(canvas: Canvas) {
        resetPaint()
        if (showThumbShader) {
            // The shadow has no offset, so it surrounds the circle evenly.
            mPaint.setShadowLayer(thumbShaderSize, 0f, 0f, thumbShaderColor)
        }

        val thumbCenterX = seekX
        val thumbCenterY = height.toFloat() / 2
        // 拖动条thumb左上，右下坐标
        val thumbTop = height / 2f - thumbRadius
        val thumbBottom = height / 2f + thumbRadius
        val thumbLeft = thumbCenterX - thumbRadius
        val thumbRight = thumbCenterX + thumbRadius

        when (thumbDrawable) {
            is ColorDrawable -> {
                mPaint.color = (thumbDrawable as ColorDrawable).color
                canvas.drawCircle(thumbCenterX, thumbCenterY, thumbRadius, mPaint)
            }
            else -> {
                // Non-color drawables are scaled into a thumbSize square around the thumb center;
                // the bounds are truncated to whole pixels.
                thumbDrawable?.setBounds(thumbLeft.toInt(), thumbTop.toInt(), thumbRight.toInt(), thumbBottom.toInt())
                thumbDrawable?.draw(canvas)
            }
        }
    }

    private fun resetPaint() {
        mPaint.reset()
        mPaint.isAntiAlias = true
    }

    //满足按下多宽松都能拖动
    private fun isInThumb(x: Float, y: Float): Boolean {
        // The hit area is a circle of radius thumbRadius + thumbPressPadding around the thumb
        // center, so with zero padding only touches on the thumb itself count.
        val seekX = seekX
        val seekY = height.toFloat() / 2
        //最大宽松判断
        val maxDist = thumbRadius + thumbPressPadding
        //计算中心点线段距离（绝对值是距离）
        val dist = sqrt(abs(seekX - x).toDouble().pow(2.0).toFloat() + abs(seekY - y).toDouble().pow(2.0).toFloat())
        return maxDist >= dist
    }

    private fun isInPoint(x: Float, y: Float): Float? {
        pointSet.forEach {
            // Returns the first point in insertion order whose center is within pointSize +
            // pointPressPadding of the touch.
            val pointX = (width - pointSize) * ((it - min) / total)
            val pointY = height.toFloat() / 2
            val dist = sqrt(abs(pointX - x).toDouble().pow(2.0).toFloat() + abs(pointY - y).toDouble().pow(2.0).toFloat())
            if (pointSize + pointPressPadding >= dist) {
                //TODO 考虑多挤压在同一个位置重合的问题
                return it
            }
        }
        return null
    }

    /**
     * target 进度值
     */
    fun seekTo(target: Float) {
        // No clamping and no listener call; only a redraw.
        this.progress = target
        invalidate()
    }

    /**
     * Unless supportDisable is true, the disabled zone is removed by moving disable to the new
     * min; progress is left as it was.
     */
    fun setMinAndMax(min: Float, max: Float, supportDisable: Boolean = false) {
        this.min = min
        this.max = max
        if (!supportDisable) {
            this.disable = this.min
        }
        invalidate()
    }

    fun setDisableValue(disable: Float) {
        this.disable = disable
        // The thumb is moved to the new boundary so that progress is never below disable.
        this.progress = disable
        invalidate()
    }

    /**
     * Only redraws; the measured height is not recomputed.
     */
    fun setBarHeight(height: Float) {
        this.barHeight = height
        invalidate()
    }

    /**
     * Only redraws; the measured height is not recomputed, though thumbOffset and seekX change.
     */
    fun setThumbSize(size: Float) {
        this.thumbSize = size
        invalidate()
    }

    fun setIsRoundBar(flag: Boolean) {
        this.isRoundBar = flag
        invalidate()
    }

    fun setBarColor(color: Int) {
        this.barColor = color
        invalidate()
    }

    fun getMax() = max
    fun getMin() = min
    fun getProgress() = progress
    fun isInPressed() = isPressedThumb

    fun setProgressListener(listener: ProgressListener) {
        this.listener = listener
    }

    /**
     * The value is in progress units, the same scale as min and max.
     */
    fun addPoint(progress: Float) {
        pointSet.add(progress)
        invalidate()
    }

    fun setPointClickListener(listener: (progress: Float) -> Unit) {
        pointClickListener = listener
        invalidate()
    }

    /**
     * onChange fires on each changing drag step and has an empty default; changed fires once on
     * release and must be implemented.
     */
    interface ProgressListener {
        fun onChange(progress: Float) {}
        fun changed(progress: Float)
    }
}
