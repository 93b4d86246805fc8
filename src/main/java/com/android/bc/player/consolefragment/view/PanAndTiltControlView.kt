/*
 * Draws a round pan-and-tilt joystick: a filled disc with four edge arrows and a draggable centre
 * knob, and turns a touch position into one of four or eight PTZ directions. Dragging the knob
 * (through its own touch listener) and tapping the disc (through onTouchEvent) both pass an offset
 * from the disc centre to sendAction. sendAction converts that offset into a clockwise bearing
 * from straight up and picks a sector. directionAction stores the chosen action in mPtzDirAction,
 * tells the delegate only when it changes, and triggers onDraw to shade the matching sector.
 * initView sizes the disc from the screen and takes effect only once the view has ConstraintLayout
 * parameters; configuration changes rerun it.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.component.PTZDirectionControlView
import com.android.bc.global.GlobalApplication
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

/**
 * 虚拟摇杆
 */

class PanAndTiltControlView : RelativeLayout {
    val TAG = "PanAndTiltControlView"

    /**
     * Fills the whole disc; mPaintArc shades the sector for the current direction on top of it.
     */
    private val mPaint = Paint()
    private val mPaintArc = Paint()
    private var rectF = RectF()

    private var isLandscape = false
    /**
     * Kept so onConfigurationChanged can rerun initView with the same choice.
     */
    private var hasBottomView = false

    /**
     * 云台方向的朝向
     */
    private var mPtzDirAction: PTZ_ACTION? = null

    // 云台方向摇杆的箭头
    private val mRockerLeftImageView: ImageView
    private val mRockerRightImageView: ImageView
    private val mRockerTopImageView: ImageView
    private val mRockerBottomImageView: ImageView

    // PTZ 的方向摇杆
    private var mPTZDirCenterButton: ImageButton

    /**
     * Receives touchDown/touchUp from the knob and each change of direction; while null, actions
     * only update the drawing.
     */
    private var mIPTZDirectionDelegate: PTZDirectionControlView.IPTZDirectionDelegate? = null

    /**
     * Chooses four 90° sectors instead of eight 45° ones, both when mapping a bearing and when
     * shading the disc.
     */
    private var mIsOnly4Directions = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        if (isLandscape) {
            mPaint.color = context.resources.getColor(R.color.black_8)
            mPaintArc.color = context.resources.getColor(R.color.gray_10)
        } else if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
            // The disc colours depend on whether the current activity is PlayerV2Activity at
            // construction time; nothing here changes them later.
            mPaint.color = context.resources.getColor(R.color.brandgray_9)
            mPaintArc.color = context.resources.getColor(R.color.gray_10)
        } else {
            mPaint.color = context.resources.getColor(R.color.bg_03)
            mPaintArc.color = context.resources.getColor(R.color.bg_03_c)
        }
        // Besides keeping the layout see-through, giving this RelativeLayout a background drawable
        // clears its skip-draw flag, so onDraw below actually runs.
        setBackgroundColor(Color.TRANSPARENT)

        mRockerLeftImageView = ImageView(context)
        mRockerLeftImageView.setImageResource(R.drawable.rocker_arrow_left)
        mRockerRightImageView = ImageView(context)
        mRockerRightImageView.setImageResource(R.drawable.rocker_arrow_right)
        mRockerTopImageView = ImageView(context)
        mRockerTopImageView.setImageResource(R.drawable.rocker_arrow_top)
        mRockerBottomImageView = ImageView(context)
        mRockerBottomImageView.setImageResource(R.drawable.rocker_arrow_down)

        // Each arrow is a fixed square sized by the dp_10 dimension, pinned to the middle of one
        // edge with a 10dp inset.
        val leftRocker = LayoutParams(
            Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(), Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt()
        )
        leftRocker.addRule(CENTER_VERTICAL)
        leftRocker.addRule(ALIGN_PARENT_START)
        leftRocker.marginStart = dp(10)
        addView(mRockerLeftImageView, leftRocker)

        val rightRocker = LayoutParams(
            Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(), Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt()
        )
        rightRocker.addRule(CENTER_VERTICAL)
        rightRocker.addRule(ALIGN_PARENT_END)
        rightRocker.marginEnd = dp(10)
        addView(mRockerRightImageView, rightRocker)

        val topRocker = LayoutParams(
            Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(), Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt()
        )
        topRocker.addRule(CENTER_HORIZONTAL)
        topRocker.addRule(ALIGN_PARENT_TOP)
        topRocker.topMargin = dp(10)
        addView(mRockerTopImageView, topRocker)

        val bottomRocker = LayoutParams(
            Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(), Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt()
        )
        bottomRocker.addRule(CENTER_HORIZONTAL)
        bottomRocker.addRule(ALIGN_PARENT_BOTTOM)
        bottomRocker.bottomMargin = dp(10)
        mRockerBottomImageView.layoutParams
        addView(mRockerBottomImageView, bottomRocker)

        // PTZ 的方向摇杆
        val centerButtonWidth = Utility.getResDimention(com.bc.library.R.dimen.ptz_direction_control_view_radius).toInt()
        val centerButtonHeight = Utility.getResDimention(com.bc.library.R.dimen.ptz_direction_control_view_radius).toInt()

        mPTZDirCenterButton = ImageButton(context)
        mPTZDirCenterButton.setImageResource(R.drawable.rocker)
        mPTZDirCenterButton.setBackgroundColor(Color.TRANSPARENT)
        mPTZDirCenterButton.scaleType = ImageView.ScaleType.FIT_CENTER

        var buttonLayoutParams = LayoutParams(centerButtonWidth, centerButtonHeight)
        // On screens matching getIsSelectScreenWidth580, the knob is a fixed 50dp square instead
        // of the dimension-based size.
        if (ScreenUtils.getIsSelectScreenWidth580(mPTZDirCenterButton)) {
            buttonLayoutParams = LayoutParams(
                dp(50), dp(50)
            )
        }

        // Centring the knob makes its resting position the disc centre, which the drag and release
        // code below relies on.
        buttonLayoutParams.addRule(CENTER_IN_PARENT)
        mPTZDirCenterButton.layoutParams = buttonLayoutParams
        addView(mPTZDirCenterButton)

        // 拖动摇杆：限制在圆盘内移动，并发送对应的方向
        mPTZDirCenterButton.setOnTouchListener { v, event ->

            val viewWidth = width
            val viewHeight = height
            // width and height here are the disc's, not the knob's, because the lambda reads the
            // enclosing view's properties.
            val centerX = viewWidth / 2
            val centerY = viewHeight / 2

            when (event.action) {
                // Returning true below for every action keeps this listener receiving the rest of
                // the gesture, so touches that start on the knob never reach onTouchEvent.
                MotionEvent.ACTION_DOWN -> {
                    mIPTZDirectionDelegate?.touchDown()
                }

                MotionEvent.ACTION_MOVE -> {

                    // event.x/y are relative to the knob, so adding v.x/v.y gives the finger
                    // position in disc coordinates; the knob is then re-centred under the finger.
                    val moveX = event.x.toInt()
                    val moveY = event.y.toInt()
                    val offset = Utility.dip2px(10f)
                    val halfButton = (v.width / 2).toFloat()
                    val buttonLeft = (v.x + moveX).toInt()
                    val buttonTop = (v.y + moveY).toInt()
                    val ptzLeft = v.x + moveX
                    val ptzTop = v.y + moveY
                    val distant =
                        getDistant(ptzLeft, ptzTop, centerX.toFloat(), centerY.toFloat())
                    // Allowed travel for the knob centre is half the disc, minus half the knob,
                    // plus 10dp, so the knob may overhang the rim slightly. Example: a 300px disc,
                    // a 100px knob and 10dp = 30px give 150 - 50 + 30 = 130px.
                    val radius = offset + centerX - halfButton
                    when {
                        distant <= radius -> {
                            v.x = buttonLeft - halfButton
                            v.y = buttonTop - halfButton
                        }
                        else -> {
                            // Outside the limit, the finger offset is scaled by radius/distant
                            // onto the circle. With the numbers above and a finger 260px right of
                            // centre, the knob centre lands at 150 + 260*130/260 = 280, so v.x
                            // becomes 230.
                            val abscissa =
                                (v.x + moveX - centerX) * radius / distant + centerX
                            val ordinate =
                                radius * (v.y + moveY - centerY) / distant + centerY
                            v.x = abscissa - halfButton
                            v.y = ordinate - halfButton
                        }
                    }

                    // Dead zone: within 1.5 knob half-widths of the centre (75px for a 100px
                    // knob), the knob still moves but no direction is sent and the previous action
                    // stays.
                    if (distant < halfButton * 3 / 2) {
                        return@setOnTouchListener true
                    }

                    // Screen y grows downward, so a finger above centre gives a negative first
                    // argument, which sendAction reads as up.
                    sendAction(
                        ptzTop - centerY,
                        ptzLeft - centerX
                    )

                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Puts the knob back at the disc centre, however far it was dragged.
                    v.x = centerX.toFloat() - v.width / 2
                    v.y = centerY.toFloat() - v.height / 2
                    mIPTZDirectionDelegate?.ptzDirAction(PTZ_ACTION.STOP)
                    // mPtzDirAction is set to STOP before directionAction, so that call finds no
                    // change and does not notify the delegate a second time; it still resets the
                    // translation and redraws.
                    mPtzDirAction = PTZ_ACTION.STOP
                    directionAction(mPtzDirAction!!)
                    mIPTZDirectionDelegate?.touchUp()
                }
            }
            true
        }
    }

    /**
     * Sizes the square disc to a third of the gap between real screen height and width, with a
     * floor. Example: a 2400x1080 screen gives 440px, which is kept if 125dp is 375px. A landscape
     * or near-square screen gives a value at or under the floor and falls back to 125dp, or to
     * 110dp on getIsSelectScreenWidth580 screens.
     */
    fun initView(hasBottomView: Boolean) {
        this.hasBottomView = hasBottomView
        val normalDistanceLinePx = dp(125)

        var size = (ScreenUtils.getRealScreenHeight() - ScreenUtils.getRealScreenWidth()) / 3

        if (size <= normalDistanceLinePx) {
            if (ScreenUtils.getIsSelectScreenWidth580(this)) {
                size = dp(110)
            } else {
                size = normalDistanceLinePx
            }
        }
        Log.d(TAG, "initView: ${size == normalDistanceLinePx}")
        // Nothing is resized unless the parent is a ConstraintLayout, which also excludes the case
        // where layoutParams is still null.
        if (this.layoutParams is ConstraintLayout.LayoutParams) {

            (layoutParams as ConstraintLayout.LayoutParams).let {
                it.height = size
                it.width = size

                if (hasBottomView) {
                    // Only the exact 125dp fallback gets a 30dp bottom margin; a screen-derived
                    // size or the 110dp fallback gets a vertical bias of 0.4 instead.
                    if (size == normalDistanceLinePx) {
                        it.bottomMargin = dp(30)
                    } else {
                        it.verticalBias = 0.4f
                    }
                }
                layoutParams = it
            }
            requestLayout()
        }
    }

    /**
     * Handles taps on the disc outside the knob: a press sends the direction of the tap from
     * centre with no dead zone, and release or cancel sends STOP. Moves are ignored, so sliding a
     * finger across the disc does not change direction; returning true keeps the gesture coming
     * here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        val width = width
        val height = height
        val width2 = width / 2
        val height2 = height / 2

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                sendAction((y - height2).toFloat(), (x - width2).toFloat())
            }

            MotionEvent.ACTION_UP -> directionAction(PTZ_ACTION.STOP)
            MotionEvent.ACTION_CANCEL -> directionAction(PTZ_ACTION.STOP)
        }

        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // The disc fills the measured bounds, so a non-square size would draw an oval.
        rectF = RectF(0f, 0f, width, height)

        // drawArc angles start at three o'clock and run clockwise on screen, so 270° is straight
        // up. Each shaded sector is centred on its direction; for example, DIR_UP covers 247.5° to
        // 292.5°, or 225° to 315° in four-direction mode.
        canvas.drawArc(rectF, 0f, 360f, true, mPaint)

        // 灰色扇形显示刻度盘触摸位置
        if (mPtzDirAction != null && mPtzDirAction != PTZ_ACTION.NONE) {
            when (mPtzDirAction) {
                PTZ_ACTION.DIR_UP ->
                    if (mIsOnly4Directions)
                        canvas.drawArc(rectF, 225f, 90f, true, mPaintArc)
                    else
                        canvas.drawArc(rectF, 247.5f, 45f, true, mPaintArc)
                PTZ_ACTION.DIR_DOWN ->
                    if (mIsOnly4Directions)
                        canvas.drawArc(rectF, 45f, 90f, true, mPaintArc)
                    else
                        canvas.drawArc(rectF, 67.5f, 45f, true, mPaintArc)
                PTZ_ACTION.DIR_LEFT ->
                    if (mIsOnly4Directions)
                        canvas.drawArc(rectF, 135f, 90f, true, mPaintArc)
                    else
                        canvas.drawArc(rectF, 157.5f, 45f, true, mPaintArc)
                PTZ_ACTION.DIR_RIGHT ->
                    if (mIsOnly4Directions)
                        canvas.drawArc(rectF, -45f, 90f, true, mPaintArc)
                    else
                        canvas.drawArc(rectF, 337.5f, 45f, true, mPaintArc)

                // Diagonal sectors are always 45° wide; sendAction produces diagonals only in
                // eight-direction mode.
                PTZ_ACTION.DIR_UP_RIGHT -> canvas.drawArc(rectF, 292.5f, 45f, true, mPaintArc)
                PTZ_ACTION.DIR_DOWN_RIGHT -> canvas.drawArc(rectF, 22.5f, 45f, true, mPaintArc)
                PTZ_ACTION.DIR_DOWN_LEFT -> canvas.drawArc(rectF, 112.5f, 45f, true, mPaintArc)
                PTZ_ACTION.DIR_UP_LEFT -> canvas.drawArc(rectF, 202.5f, 45f, true, mPaintArc)

                else -> {

                }
            }
        }
    }

    /**
     * Converts an offset from the disc centre (y positive downward) into a bearing d in degrees
     * clockwise from straight up: right is 90, down 180, left 270 and up 360, with 0 left for the
     * exact centre.
     */
    private fun sendAction(y: Float, x: Float) {

        val d: Double = if (x != 0f) {
            val at = atan(abs(y / x).toDouble()) // 反正切值

            // Example: x = 100, y = -100 gives at = 45°, so d = 90 - 45 = 45. Eight-direction mode
            // maps this to DIR_UP_RIGHT, and four-direction mode, whose upper bounds are
            // inclusive, maps it to DIR_UP. x = -100, y = 100 gives 270 - 45 = 225, which is
            // DIR_DOWN_LEFT or DIR_DOWN.
            when {
                y < 0f && x > 0f -> (90 - Math.toDegrees(at)).toFloat().toDouble()
                y >= 0f && x > 0f -> (90 - Math.toDegrees(-at)).toFloat().toDouble()
                y >= 0f && x < 0f -> ((90 - Math.toDegrees(at)).toFloat() + 180).toDouble()
                y < 0f && x < 0f -> ((90 - Math.toDegrees(-at)).toFloat() + 180).toDouble()
                else -> 0.0
            }
        } else {
            // A vertical offset cannot use the arctangent; straight up is given as 360 rather than
            // 0, so it still falls in the up sector.
            when {
                y < 0f -> 360.0
                y > 0f -> 180.0
                else -> 0.0
            }
        }

        // Four 90° sectors centred on up, right, down and left; d = 0 matches none of them, so
        // nothing is sent.
        if (mIsOnly4Directions) {
            when {
                d > 0 && d <= 45 || d > 315 && d <= 360 -> directionAction(PTZ_ACTION.DIR_UP)
                d > 45 && d <= 135 -> directionAction(PTZ_ACTION.DIR_RIGHT)
                d > 135 && d <= 225 -> directionAction(PTZ_ACTION.DIR_DOWN)
                d > 225 && d <= 315 -> directionAction(PTZ_ACTION.DIR_LEFT)
            }
        } else {
            // Eight 45° sectors centred on each direction, each open at the lower bound and closed
            // at the upper. A bearing of exactly 0, at the centre itself, matches no sector, so no
            // action is sent.
            when {
                d > 0 && d <= 22.5 || d > 337.5 && d <= 360 -> directionAction(PTZ_ACTION.DIR_UP)

                d > 22.5 && d <= 67.5 -> directionAction(PTZ_ACTION.DIR_UP_RIGHT)
                d > 67.5 && d <= 112.5 -> directionAction(PTZ_ACTION.DIR_RIGHT)
                d > 112.5 && d <= 157.5 -> directionAction(PTZ_ACTION.DIR_DOWN_RIGHT)
                d > 157.5 && d <= 202.5 -> directionAction(PTZ_ACTION.DIR_DOWN)
                d > 202.5 && d <= 247.5 -> directionAction(PTZ_ACTION.DIR_DOWN_LEFT)
                d > 247.5 && d <= 292.5 -> directionAction(PTZ_ACTION.DIR_LEFT)
                d > 292.5 && d <= 337.5 -> directionAction(PTZ_ACTION.DIR_UP_LEFT)
            }
        }
    }

    /**
     * Plain Euclidean distance between the two points, used to compare the finger position with
     * the knob travel limit.
     */
    private fun getDistant(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val x = x1 - x2
        val y = y1 - y2

        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * PTZ 方向动作
     */
    private fun directionAction(ptzAction: PTZ_ACTION) {
        // The delegate hears only changes, so repeated move events in the same sector do not
        // resend the command.
        if (mPtzDirAction != ptzAction) {
            mPtzDirAction = ptzAction
            mIPTZDirectionDelegate?.ptzDirAction(ptzAction)
        }
        if (mPtzDirAction == PTZ_ACTION.NONE || mPtzDirAction == PTZ_ACTION.STOP) {
            // 恢复PTZ摇杆的位置

            mPTZDirCenterButton.translationX = 0f
            mPTZDirCenterButton.translationY = 0f
        }
        // Redraws on every call, so the shaded sector follows mPtzDirAction even when the delegate
        // is not notified.
        invalidate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the disc size after rotation or other configuration changes, since initView
        // depends on the current screen dimensions.
        initView(hasBottomView)
    }

    /**
     * PTZDirection 代理
     */
    fun setIPTZDirectionDelegate(iPTZDirectionDelegate: PTZDirectionControlView.IPTZDirectionDelegate) {
        mIPTZDirectionDelegate = iPTZDirectionDelegate
    }

    fun setIsOnly4Directions(isDirection: Boolean) {
        // Takes effect on the next direction sent; a sector already shaded is redrawn at the new
        // width only on the next invalidate.
        mIsOnly4Directions = isDirection
    }
}
