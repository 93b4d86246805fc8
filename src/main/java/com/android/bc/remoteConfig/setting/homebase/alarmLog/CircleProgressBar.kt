/*
 * Custom View that draws a circular progress ring: a full background circle, a progress arc
 * sweeping clockwise from twelve o'clock, and a line of text centred inside. Size, colours,
 * limits, text and an optional gradient are read from the CircleProgressBar styleable attributes
 * in the constructor, and setters can change them later. setProgress stores a clamped value and
 * redraws at once. setProgressFromStart runs a one-second ValueAnimator from 0 that writes
 * mCurrentAngle on each frame, and the isAnimation flag tells onDraw to keep that animated angle
 * instead of recomputing it from the progress.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.android.bc.R

class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // 进度条动画开始的角度
    private var mStartAngle = 0
    // 进度条动画结束的角度
    private val mEndAngle = 360
    // 最终动画的总长度
    private val mDuration: Long = 1000
    // 当前进度条总览的角度
    private var mCurrentAngle = 0f
    // 用于定义的圆弧的形状和大小的界限
    private val circleRect = RectF()
    // 画圆弧的画笔
    private val bgPaint = Paint()
    // 画进度的画笔
    private val progressPaint = Paint()
    // 圆弧半径
    private var mRadius: Int = 0
    // 圆弧宽度
    private var mStrokeWidth: Int = 0
    // 进度条背景色
    private var mProgressbarBgColor: Int = 0
    // 进度条前景色
    private var mProgressColor: Int = 0
    // 最大进度
    private var mMaxProgress: Float = 0f
    // 当前进度
    private var mCurrentProgress: Float = 0f

    // 圆环内文本部分
    private var mText: String? = ""
    // 圆环内文本颜色
    private var mTextColor: Int = 0
    // 圆环内文本大小
    private var mTextSize: Float = 0f

    // 是否开启渐变
    private var isGradient: Boolean = false
    // 渐变颜色数组
    private var colorArray: IntArray? = null

    /**
     * Once setAnimator sets it, it stays true, so from then on onDraw draws mCurrentAngle as the
     * setters or the animator left it.
     */
    private var isAnimation: Boolean = false

    init {
        // Every attribute has a fallback: radius 80px, stroke 8px, max 100, progress 0, empty
        // text, and a 14sp text size converted to pixels with the display metrics.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        // 圆弧半径
        mRadius = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_radius, 80)
        // 圆弧宽度
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_strokeWidth, 8)
        // 进度条背景色
        mProgressbarBgColor = typedArray.getColor(R.styleable.CircleProgressBar_progressbarBgColor, ContextCompat.getColor(context, com.mcu.bralerex.R.color.fill_primary))
        // 进度条前景色
        mProgressColor = typedArray.getColor(R.styleable.CircleProgressBar_progressColor, ContextCompat.getColor(context, com.mcu.bralerex.R.color.b_6))
        // 最大进度值
        val maxProgress = typedArray.getInt(R.styleable.CircleProgressBar_maxProgress, 100)
        mMaxProgress = maxProgress.toFloat()
        // 当前进度值
        val currentProgress = typedArray.getInt(R.styleable.CircleProgressBar_currentProgress, 0)
        mCurrentProgress = currentProgress.toFloat()
        // 圆环内的显示字符
        mText = typedArray.getString(R.styleable.CircleProgressBar_centerText) ?: ""
        // 字符颜色
        mTextColor = typedArray.getColor(R.styleable.CircleProgressBar_centerTextColor, ContextCompat.getColor(context, com.mcu.bralerex.R.color.black))
        // 字符大小
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_centerTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, typedArray.resources.displayMetrics).toInt()).toFloat()
        // 是否是渐变
        isGradient = typedArray.getBoolean(R.styleable.CircleProgressBar_isGradient, false)
        // Each colorArray item is read as text and parsed with Color.parseColor, so entries must
        // be colour strings such as "#FF0000". The array is built only when the attribute is
        // present.
        val array = typedArray.getTextArray(R.styleable.CircleProgressBar_colorArray)
        if (array != null) {
            // 渐变颜色数组
            colorArray = IntArray(array.size)
            for (i in array.indices) {
                colorArray!![i] = Color.parseColor(array[i] as String)
            }
        }
        // Returns the TypedArray for reuse. It must not be read after this.
        typedArray.recycle()

    }

    /**
     * 宽度为 wrap_content 或未指定时取圆的直径，高度与宽度保持一致
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // setMeasuredDimension below replaces what super.onMeasure set. Height always follows
        // width, so the view is square whatever its height spec says. With wrap_content and the
        // default 80px radius it measures 160x160.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = 0
        when (widthSpecMode) {
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.AT_MOST -> widthSpecSize = mRadius * 2
            View.MeasureSpec.EXACTLY -> widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)
        }
        setMeasuredDimension(widthSpecSize, widthSpecSize)
    }

    /**
     * Draw order matters: the background ring first, the progress arc over it, and the text last.
     */
    override fun onDraw(canvas: Canvas) {
        //【^.^|||】:获取到View控件视图的中心点位置
        val miadlePos = width / 2

        //【^.^|||】:开始设置要画布的坐标
        circleRect.left = mStrokeWidth.toFloat()
        // Insetting the bounds by the full stroke width on each side keeps the centred stroke
        // inside the view: width 160 and stroke 8 give bounds from 8 to 152. Only width is used,
        // which relies on the square measure.
        circleRect.top = mStrokeWidth.toFloat()
        circleRect.right = (miadlePos * 2 - mStrokeWidth).toFloat()
        circleRect.bottom = (miadlePos * 2 - mStrokeWidth).toFloat()

        // 绘制进度条的背景
        drawProgressbarBg(canvas, circleRect)
        // 绘制进度条
        drawProgress(canvas, circleRect)
        // 绘制中间文本
        drawCenterText(canvas, miadlePos)
    }

    //【^.^|||】:绘制进度条的背景
    private fun drawProgressbarBg(canvas: Canvas, rectF: RectF) {
        // Paint settings are reapplied on every draw so that colour changes take effect. A 360°
        // sweep from angle 0 draws the whole background ring.
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = mStrokeWidth.toFloat()
        bgPaint.isAntiAlias = true
        bgPaint.color = mProgressbarBgColor
        bgPaint.strokeCap = Paint.Cap.ROUND

        //【^.^|||】:画图并且创建一个弧
        //      画布 绘制圆弧画笔
        canvas.drawArc(rectF, mStartAngle.toFloat(), mEndAngle.toFloat(), false, bgPaint)
    }

    //【^.^|||】:画笔过程
    private fun drawProgress(canvas: Canvas, rectF: RectF) {
        // 将画板旋转90度
        val sc = canvas.save()

        // Rotating -90° about the centre moves the arc's 0° start from three o'clock to twelve
        // o'clock. restoreToCount in the finally block undoes it, so the centre text is drawn
        // unrotated.
        canvas.rotate(-90f, width / 2f, width / 2f)

        try {
            progressPaint.style = Paint.Style.STROKE
            progressPaint.strokeWidth = mStrokeWidth.toFloat()
            progressPaint.color = mProgressColor
            // 渐变
            val colors = colorArray
            // The gradient is used only when isGradient is on and colours exist. Otherwise the
            // shader is cleared, because the reused paint would still carry an earlier gradient
            // over mProgressColor.
            if (isGradient && colors != null) {
                // 渐变效果
                val shader = LinearGradient(0f, 0f, rectF.right, rectF.top, colors, null, Shader.TileMode.MIRROR)
                progressPaint.shader = shader
            } else {
                progressPaint.shader = null
            }

            //【^.^|||】:是否抗锯齿
            progressPaint.isAntiAlias = true
            progressPaint.strokeCap = Paint.Cap.ROUND

            // Outside an animation the sweep is recomputed from progress: 25 of 100 gives 90°, a
            // quarter ring.
            if (!isAnimation) {
                mCurrentAngle = (mCurrentProgress / mMaxProgress * 360).toFloat()
            }

            //画这个圆弧
            canvas.drawArc(rectF, mStartAngle.toFloat(), mCurrentAngle, false, progressPaint)

        } finally {
            canvas.restoreToCount(sc)
        }
    }

    /**
     * 绘制中间文本
     *
     * @param canvas
     * @param miadlePos
     */
    private fun drawCenterText(canvas: Canvas, miadlePos: Int) {
        //创建画笔
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = mTextColor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = mTextSize
        val rect = Rect()
        // The text bounds give the glyph height. Placing the baseline at height/2 plus half of it
        // roughly centres the text vertically: height 160 and bounds height 20 put the baseline at
        // 90.
        paint.getTextBounds(mText!!, 0, mText!!.length, rect) //文本长度
        //绘制文本
        canvas.drawText(mText!!, miadlePos.toFloat(), (height / 2 + rect.height() / 2).toFloat(), paint)
    }

    /**
     * 从0开始以动画方式设置进度
     * @param progress
     */
    fun setProgressFromStart(progress: Float) {
        // Values above mMaxProgress are clamped, so 150 with a max of 100 animates a full 360°
        // ring, and negative values throw. The target angle is computed first, then the animator
        // sweeps from 0 to it.
        if (progress >= 0) {
            mCurrentProgress = progress.coerceAtMost(mMaxProgress)
            mCurrentAngle = (mCurrentProgress / mMaxProgress * 360).toFloat()
            setAnimator(0f, mCurrentAngle)
        } else {
            throw IllegalArgumentException("Progress value can not be less than 0")
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    fun setProgress(progress: Float) {
        // Same clamp and negative check as setProgressFromStart, but the angle is set directly and
        // a single redraw is requested.
        if (progress >= 0) {
            mCurrentProgress = progress.coerceAtMost(mMaxProgress)
            mCurrentAngle = (mCurrentProgress / mMaxProgress * 360).toFloat()
            invalidate()
        } else {
            throw IllegalArgumentException("Progress value can not be less than 0")
        }
    }

    fun setTextColor(color: Int) {
        // A colour of 0 (fully transparent) is rejected. The new colour, like a new text size, is
        // used on the next redraw, since neither setter invalidates.
        if (color != 0) {
            mTextColor = color
        } else {
            throw IllegalArgumentException("Color value can not be 0")
        }
    }

    fun setTextSize(textSize: Float) {
        if (textSize > 0) {
            mTextSize = textSize
        } else {
            throw IllegalArgumentException("textSize can not be less than 0")
        }
    }

    /***
     * 添加动画
     */
    private fun setAnimator(start: Float, current: Float) {
        // The flag stops drawProgress from overwriting the animated angle with the final one. Each
        // update writes the animated value into mCurrentAngle and redraws, over mDuration (1000
        // ms).
        isAnimation = true
        val valueAnimator = ValueAnimator.ofFloat(start, current)
        valueAnimator.duration = mDuration

        valueAnimator.setTarget(mCurrentAngle)
        valueAnimator.addUpdateListener { animation ->
            mCurrentAngle = animation.animatedValue as Float
            invalidate()
        }
        valueAnimator.start()
    }

    /**
     * 设置渐变颜色
     *
     * @param colorArr
     */
    fun setColorArray(colorArr: IntArray?) {
        // A null array is ignored, keeping any colours from the attributes or an earlier call.
        if(colorArr == null) return
        // 渐变颜色数组
        colorArray = colorArr
    }

    fun setGradient(gradient: Boolean) {
        // 是否是渐变
        isGradient = gradient
    }

    /***
     * 设置文本内容
     * text
     */
    fun setText(text: String?) {
        // Stored for drawCenterText, which reads it on the next draw.
        mText = text
    }

}
