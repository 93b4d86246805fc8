/*
 * Draws a circular pan-and-tilt pad with a draggable center knob and turns touches into direction
 * commands for a delegate. A drag on the knob, or a tap on the pad, becomes an offset from the pad
 * center, which sendAction converts to a clockwise angle from straight up and then to one of four
 * or eight PTZ_ACTION values. directionAction stores that action in mPtzDirAction, tells the
 * delegate only when it changes, and invalidates so onDraw highlights the matching wedge. Release
 * sends STOP and returns the knob to the center; the delegate must be set before touches arrive or
 * its calls are skipped.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout

import com.android.bc.component.PTZDirectionControlView
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import kotlin.math.atan
import kotlin.math.sqrt

class PanAndTiltControlViewLandscape @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : RelativeLayout(context, attrs, defStyleAttr){

    val TAG = "PanAndTiltControlView"

    /**
     * Fills the full oval drawn over the base circle; mPaintArc paints only the highlighted
     * direction wedge and mPaintB the base circle underneath.
     */
    private val mPaint = Paint()
    private val mPaintArc = Paint()
    private val mPaintB = Paint()
    /**
     * Switches sendAction between four 90° sectors and eight 45° sectors, and sets the width of
     * the wedge onDraw highlights.
     */
    private var mIsOnly4Directions : Boolean = false

    private var rectF = RectF()

    lateinit private var mPTZDirCenterButton : ImageButton

    /**
     * Last action chosen; directionAction compares against it to skip repeat notifications, and
     * onDraw reads it to pick the wedge.
     */
    private var mPtzDirAction: PTZ_ACTION? = null
    private var mIPTZDirectionDelegate: PTZDirectionControlView.IPTZDirectionDelegate? = null

    private var isLandscape = true


    private var hasBottomView = false

    /**
     * Fixed arrow decorations; each is a dp_10 square pinned to one edge with a 10dp margin and
     * takes no part in touch handling.
     */
    private val mRockerLeftImageView = ImageView(context)
    private val mRockerRightImageView = ImageView(context)
    private val mRockerTopImageView = ImageView(context)
    private val mRockerBottomImageView = ImageView(context)


    init {
        mPaint.setColor(context.getResources().getColor(R.color.black_8));

        mPaintArc.setColor(context.getResources().getColor(R.color.gray_10));

        mPaintB.setColor(context.getResources().getColor(R.color.gray_5));

        setBackgroundColor(Color.TRANSPARENT)

        mRockerLeftImageView.setImageResource(R.drawable.rocker_arrow_left)
        mRockerRightImageView.setImageResource(R.drawable.rocker_arrow_right)
        mRockerTopImageView.setImageResource(R.drawable.rocker_arrow_top)
        mRockerBottomImageView.setImageResource(R.drawable.rocker_arrow_down)

        val leftParam = LayoutParams(Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(),Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt())
        leftParam.addRule(RelativeLayout.CENTER_VERTICAL, TRUE)
        leftParam.addRule(RelativeLayout.ALIGN_PARENT_START,TRUE)
        leftParam.marginStart = 10.dp()
        addView(mRockerLeftImageView,leftParam)
        val rightParam = LayoutParams(Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(),Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt())
        rightParam.addRule(RelativeLayout.CENTER_VERTICAL, TRUE)
        rightParam.addRule(RelativeLayout.ALIGN_PARENT_END,TRUE)
        rightParam.marginEnd = 10.dp()
        addView(mRockerRightImageView,rightParam)
        val topParam = LayoutParams(Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(),Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt())
        topParam.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE)
        topParam.addRule(RelativeLayout.ALIGN_PARENT_TOP,TRUE)
        topParam.topMargin = 10.dp()
        addView(mRockerTopImageView,topParam)
        val bottomParam = LayoutParams(Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt(),Utility.getResDimention(com.bc.library.R.dimen.dp_10).toInt())
        // The one-argument addRule sets the same rule as passing TRUE, so the bottom arrow centers
        // like the top one.
        bottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,TRUE)
        bottomParam.bottomMargin = 10.dp()
        mRockerBottomImageView.layoutParams
        addView(mRockerBottomImageView,bottomParam)

        // Used as both width and height, so the knob is square and centered in the pad.
        val centerBtnSize = Utility.getResDimention(com.bc.library.R.dimen.ptz_direction_control_view_radius)

        mPTZDirCenterButton = ImageButton(context)
        mPTZDirCenterButton.run {
            setImageResource(R.drawable.rocker)
            setBackgroundColor(Color.TRANSPARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER

            val btnParam = LayoutParams(centerBtnSize.toInt(), centerBtnSize.toInt())
            btnParam.addRule(CENTER_IN_PARENT)
            layoutParams = btnParam
        }
        addView( mPTZDirCenterButton )
        // Event coordinates here are relative to the knob, so view.x plus event.x gives the finger
        // position in this layout's coordinates.
        mPTZDirCenterButton.setOnTouchListener { view, event ->

            val width = getWidth()
            val height = getHeight()

            val centerX = width / 2
            val centerY = height / 2

            when (event.action) {
                // Touching down only notifies the delegate; no direction is sent until the finger
                // moves far enough.
                MotionEvent.ACTION_DOWN -> {
                    mIPTZDirectionDelegate?.touchDown()
                }
                // Recenters the knob and sends STOP straight to the delegate. Setting
                // mPtzDirAction to STOP first makes directionAction see no change, so it does not
                // send STOP a second time, but it still resets translation and redraws.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.x = (centerX - view.width / 2).toFloat()
                    view.y = (centerY - view.height / 2).toFloat()
                    mIPTZDirectionDelegate?.ptzDirAction( PTZ_ACTION.STOP )
                    mPtzDirAction = PTZ_ACTION.STOP
                    directionAction( mPtzDirAction?: PTZ_ACTION.NONE )
                    mIPTZDirectionDelegate?.touchUp()
                }
                MotionEvent.ACTION_MOVE -> {

                        val pngX = event.x.toInt()
                        val pngY = event.y.toInt()

                        // Extra 10dp of travel past the radius the knob center can reach inside
                        // the pad. Example: pad 200 px, knob 60 px, density 3 gives a limit of 70
                        // + 30 = 100 px from center.
                        val rudiusUnit = Utility.dip2px(10f)
                        val rudius = centerX.toFloat() - (view.width / 2)
                        val lastX = view.x + pngX
                        val lastY = view.y + pngY

                        var lastDistant = getDistant(lastX, lastY, centerX.toFloat(), centerY.toFloat())

                        // keep the knob inside the pad: follow the finger, or clamp to the edge along the same direction
                        if (lastDistant <= rudiusUnit+rudius ){
                            // Centers the knob under the finger; the y offset subtracts half the
                            // width, which equals half the height for the square knob.
                            view.x = lastX.toInt().toFloat() - (view.width / 2)
                            view.y = lastY.toInt().toFloat() - (view.width / 2)
                        } else {
                            // Scales the finger's offset back to the limit along the same line.
                            // Example: finger 200 px right of center with limit 100 puts the knob
                            // center 100 px right of center.
                            view.x = ((view.x + pngX - centerX) * (rudiusUnit+rudius) / lastDistant) + centerX  - (view.width / 2)
                            view.y = ((view.y + pngY - centerY) * (rudiusUnit+rudius) / lastDistant) + centerY  - (view.width / 2)
                        }

                        // Dead zone of 0.75 knob widths (45 px for a 60 px knob); within it no new
                        // direction is sent, so the last one stays in effect.
                        if ( lastDistant < (view.width / 2).toFloat() * 3 / 2 ) return@setOnTouchListener true

                            // The offset is measured from the finger position, not the clamped
                            // knob, so dragging beyond the pad still picks a direction.
                            sendAction(lastY - centerY , lastX - centerX )
                    }

            }
            // Consuming every event keeps move and up events coming to the knob.
            true
        }


    }

    /**
     * Handles touches on the pad outside the knob. A down sends the direction toward the touch
     * point at once; moves are ignored, so that direction holds until up or cancel sends STOP.
     * touchDown and touchUp are not called on this path.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        val width = getWidth()
        val height = getHeight()

        val centerX = width / 2
        val centerY = height / 2

        when(event.action) {

            MotionEvent.ACTION_DOWN -> {

                val tempX = (event.x).toInt()
                val tempY = (event.y).toInt()

                val offsetX = tempX - centerX
                val offsetY = tempY - centerY

                sendAction(offsetY.toFloat(), offsetX.toFloat())

            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                directionAction( PTZ_ACTION.STOP )
            }

        }

        // Returning true for the down is what lets the matching up or cancel arrive here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Inset by half a pixel so the oval's edge stays inside the view bounds.
        rectF = RectF(0.5f,0.5f,measuredWidth - 0.5f , measuredHeight-0.5f)

        canvas.run {

            drawCircle( measuredWidth / 2f,measuredHeight / 2f, (measuredWidth / 2f), mPaintB)
            drawArc(rectF, 0f, 360f, true, mPaint)


            // Canvas angles start at 3 o'clock and grow clockwise, so 270° is straight up.
            // Example: DIR_UP in 8-direction mode sweeps 247.5° to 292.5°, centered on 270°.
            when (mPtzDirAction) {

                PTZ_ACTION.DIR_UP -> {
                    if (mIsOnly4Directions) {
                        drawArc(rectF, 225f, 90f, true, mPaintArc)
                    } else {
                        drawArc(rectF, 247.5f, 45f, true, mPaintArc)
                    }
                }
                PTZ_ACTION.DIR_DOWN -> {
                    if (mIsOnly4Directions) {
                        drawArc(rectF, 45f, 90f, true, mPaintArc);
                    } else {
                        drawArc(rectF, 67.5f, 45f, true, mPaintArc);
                    }
                }
                PTZ_ACTION.DIR_LEFT -> {
                    if (mIsOnly4Directions) {
                        drawArc(rectF, 135f, 90f, true, mPaintArc);
                    } else {
                        drawArc(rectF, 157.5f, 45f, true, mPaintArc);
                    }
                }
                PTZ_ACTION.DIR_RIGHT -> {
                    if (mIsOnly4Directions) {
                        drawArc(rectF, -45f, 90f, true, mPaintArc);
                    } else {
                        drawArc(rectF, 337.5f, 45f, true, mPaintArc);
                    }
                }

                // The diagonal cases are only reached in 8-direction mode, since sendAction
                // produces diagonals only then.
                PTZ_ACTION.DIR_UP_RIGHT -> {
                    drawArc(rectF, 292.5f, 45f, true, mPaintArc);
                }
                PTZ_ACTION.DIR_DOWN_RIGHT -> {
                    drawArc(rectF, 22.5f, 45f, true, mPaintArc);
                }
                PTZ_ACTION.DIR_DOWN_LEFT -> {
                    drawArc(rectF, 112.5f, 45f, true, mPaintArc);
                }
                PTZ_ACTION.DIR_UP_LEFT -> {
                    drawArc(rectF, 202.5f, 45f, true, mPaintArc);
                }
                else -> {}
            }

        }

    }

    /**
     * Produces a compass angle, measured clockwise from straight up with screen y growing
     * downward. Example: offsetX 10, offsetY -10 gives atan(1) = 45°, and the first branch gives
     * 90 - 45 = 45°, which is DIR_UP with four directions and DIR_UP_RIGHT with eight.
     */
    private fun sendAction( offsetY: Float, offsetX: Float ) {

        var tanAngle = 0.0

        if ( offsetX != 0f ) {
            tanAngle = atan(kotlin.math.abs(offsetY / offsetX).toDouble())

            // Quadrants map to up-right 0–90, down-right 90–180, down-left 180–270, up-left
            // 270–360. An offsetY of exactly 0 counts with the lower half, giving 90 or 270.
            when {
                offsetY < 0 && offsetX > 0 -> {
                    tanAngle = (90.0 - Math.toDegrees(tanAngle)).toFloat().toDouble()
                }
                offsetY >= 0 && offsetX > 0 -> {
                    tanAngle = (90.0 - Math.toDegrees(-tanAngle)).toFloat().toDouble()
                }
                offsetY >= 0 && offsetX < 0 -> {
                    tanAngle = ((90.0 - Math.toDegrees(tanAngle)).toFloat() + 180f).toDouble()
                }
                offsetY < 0 && offsetX < 0 -> {
                    tanAngle = ((90.0 - Math.toDegrees(-tanAngle)).toFloat() + 180f).toDouble()
                }
            }

        } else {
            // Straight down gives 180 and straight up gives 360. A zero offset on both axes leaves
            // the angle at 0, which falls in no range below, so nothing is sent.
            when {
                offsetY > 0 -> {
                    tanAngle = 180.0
                }
                offsetY < 0 -> {
                    tanAngle = 360.0
                }
            }
        }

        // Every range excludes its low end and includes its high end; the up sector wraps,
        // covering both (0, 45] and (315, 360].
        if (mIsOnly4Directions) {
            when {
                tanAngle > 0 && tanAngle <= 45 -> directionAction(PTZ_ACTION.DIR_UP)
                tanAngle > 315 && tanAngle <= 360 -> directionAction(PTZ_ACTION.DIR_UP)
                tanAngle > 45 && tanAngle <= 135 -> directionAction(PTZ_ACTION.DIR_RIGHT)
                tanAngle > 135 && tanAngle <= 225 -> directionAction(PTZ_ACTION.DIR_DOWN)
                tanAngle > 225 && tanAngle <= 315 -> directionAction(PTZ_ACTION.DIR_LEFT)
            }

        } else {
            when {
                tanAngle > 0 && tanAngle <= 22.5 -> directionAction(PTZ_ACTION.DIR_UP)
                tanAngle > 22.5 && tanAngle <= 67.5 -> directionAction(PTZ_ACTION.DIR_UP_RIGHT)
                tanAngle > 67.5 && tanAngle <= 112.5 -> directionAction(PTZ_ACTION.DIR_RIGHT)
                tanAngle > 112.5 && tanAngle <= 157.5 -> directionAction(PTZ_ACTION.DIR_DOWN_RIGHT)
                tanAngle > 157.5 && tanAngle <= 202.5 -> directionAction(PTZ_ACTION.DIR_DOWN)
                tanAngle > 202.5 && tanAngle <= 247.5 -> directionAction(PTZ_ACTION.DIR_DOWN_LEFT)
                tanAngle > 247.5 && tanAngle <= 292.5 -> directionAction(PTZ_ACTION.DIR_LEFT)
                tanAngle > 292.5 && tanAngle <= 337.5 -> directionAction(PTZ_ACTION.DIR_UP_LEFT)

                // Second half of the up sector, after the wrap past 337.5°.
                tanAngle > 337.5 && tanAngle <= 360 -> directionAction(PTZ_ACTION.DIR_UP)


            }
        }
    }

    /**
     * Straight-line distance between two points in pixels.
     */
    private fun getDistant(fromx : Float,fromy : Float,tox : Float,toy : Float ) : Float = sqrt((fromx - tox)*(fromx - tox) + (fromy - toy)*(fromy - toy))

    /**
     * Notifies the delegate only when the action changes, so repeated move events within one
     * sector do not resend it. Setting view.x or view.y in the knob listener changes its
     * translation, so clearing translation on NONE or STOP returns the knob to its laid-out center
     * on both touch paths. The view always invalidates so the wedge matches the current action.
     */
    private fun directionAction(ptzAction: PTZ_ACTION) {
        if (mPtzDirAction != ptzAction) {
            mPtzDirAction = ptzAction
            if (mIPTZDirectionDelegate != null) {
                mIPTZDirectionDelegate!!.ptzDirAction(ptzAction)
            }
        }
        if (mPtzDirAction == PTZ_ACTION.NONE || mPtzDirAction == PTZ_ACTION.STOP) {
            mPTZDirCenterButton.translationX = 0f
            mPTZDirCenterButton.translationY = 0f
        }
        invalidate()
    }

    fun initView(hasBottomView : Boolean) {
        this.hasBottomView = hasBottomView
    }

    /**
     * Read on the next sendAction and the next draw; nothing is redrawn here.
     */
    fun setIsOnly4Directions(isOnly4Directions: Boolean) {
        this.mIsOnly4Directions = isOnly4Directions
    }

    /**
     * Until this is set, direction changes are stored and drawn but no one is notified.
     */
    fun setIPTZDirectionDelegate(IPTZDirectionDelegate: PTZDirectionControlView.IPTZDirectionDelegate) {
        this.mIPTZDirectionDelegate = IPTZDirectionDelegate
    }
}
