/*
 * Draws a horizontal pan control made of two halves with pixel widths taken from XML and a
 * draggable knob over them, each sending left, right or stop to a direction delegate. A half's
 * pressed look comes from swapping its background drawable on touch down and restoring it on
 * release. The knob uses a dead zone around its centre to pick a direction and snaps back to the
 * middle on release, but it does not change either half's look. Touches send nothing until
 * setIPTZDirectionDelegate has supplied a delegate.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.android.bc.component.PTZDirectionControlView
import com.android.bc.realplay.PTZ_ACTION
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class PanControlViewLandscape @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val TAG = "PanControlView"
    private var mIPTZDirectionDelegate: PTZDirectionControlView.IPTZDirectionDelegate? = null
    /**
     * Written just before every call to the delegate, so it always holds the last action sent.
     */
    private var mPtzDirAction: PTZ_ACTION? = null // 记录用户操作的类型,移动/停止移动
    private val leftButton = ImageView(context).apply {
        id = generateViewId()
    }

    private val rightButton = ImageView(context).apply {
        id = generateViewId()
    }

    private val mPTZDirCenterButton = ImageButton(context)
    /**
     * Scratch value for the knob's latest drag step, read only inside the ACTION_MOVE branch.
     */
    private var moveX = 0
    init {
        // layout_width is expected to reference a dimension resource
        var viewWidth = 0f
        // layout_width is looked up in the Android XML namespace and resolved to pixels; for
        // example, 200 dp at 3x density gives 600 px, so each half is 300 px wide. When attrs is
        // null, viewWidth stays 0, which ConstraintLayout treats as MATCH_CONSTRAINT.
        if (attrs != null) {
            viewWidth = context.resources.getDimension(
                    attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout_width", 0))
        }

        leftButton.setBackgroundResource(R.drawable.rocker_bottom_full_2_1_android_left)
        rightButton.setBackgroundResource(R.drawable.rocker_bottom_full_2_1_android_right)

        // -1 is MATCH_PARENT for the height. The halves are not constrained to each other; each is
        // pinned only to its own parent edge.
        val lLeft = LayoutParams((viewWidth/2).toInt(), -1).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
        }

        val lRight = LayoutParams((viewWidth/2).toInt(), -1).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            endToEnd = PARENT_ID
        }
        addView(rightButton, lRight)
        addView(leftButton, lLeft)

        mPTZDirCenterButton.apply {
            setBackgroundResource(R.drawable.rocker)
        }
        // The knob is a 33 dp square centred by tying all four edges to the parent.
        val lCenter = LayoutParams(dp(33), dp(33)).apply {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            startToStart = PARENT_ID
            bottomToBottom = PARENT_ID
        }
        // Added last, so it is drawn above both halves.
        addView(mPTZDirCenterButton, lCenter)

        // Returning true for every event keeps this half receiving the whole gesture. ACTION_MOVE
        // does nothing, so the direction is sent once per press.
        leftButton.setOnTouchListener(OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    leftButton.setBackgroundResource(R.drawable.rocker_bottom_full_2_1_left_android_click)
                    mPtzDirAction = PTZ_ACTION.DIR_LEFT
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mPtzDirAction = PTZ_ACTION.STOP
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    mIPTZDirectionDelegate?.touchUp()
                    // The normal background is restored only after STOP and touchUp have been
                    // sent.
                    leftButton.setBackgroundResource(R.drawable.rocker_bottom_full_2_1_android_left)
                }
                else -> {
                }
            }
            return@OnTouchListener true
        })

        // Mirrors the left half, using DIR_RIGHT and the right-side drawables.
        rightButton.setOnTouchListener(OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    rightButton.setBackgroundResource(R.drawable.rocker_bottom_full_2_1_right_android_click)
                    mPtzDirAction = PTZ_ACTION.DIR_RIGHT
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mPtzDirAction = PTZ_ACTION.STOP
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    mIPTZDirectionDelegate?.touchUp()
                    rightButton.setBackgroundResource(R.drawable.rocker_bottom_full_2_1_android_right)
                }
                else -> {
                }
            }
            return@OnTouchListener true
        })

        mPTZDirCenterButton.setOnTouchListener(OnTouchListener { view, motionEvent ->
            if (motionEvent == null) {
                return@OnTouchListener true
            }
            when (motionEvent.action) {
                // Nothing is sent on press; a direction goes out only once a drag leaves the dead
                // zone.
                MotionEvent.ACTION_DOWN -> {

                }
                MotionEvent.ACTION_MOVE -> {
                    // moveX is the touch's offset from the knob's centre, since motionEvent.x is
                    // relative to the knob. Strictly inside the track the step is applied
                    // unclamped; at an edge, only inward steps are applied, otherwise the knob is
                    // pinned to that edge.
                    moveX = motionEvent.x.toInt() - view.width / 2
                    if (view.x > 0 && view.x < this.width - view.width){
                        view.x += moveX
                    }else if (view.x <= 0 ){
                        if (moveX > 0){
                            view.x += moveX
                        }else{
                            view.x = 0f
                        }
                    }else {
                        if (moveX < 0){
                            view.x  += moveX
                        }else{
                            view.x = (this.width - view.width).toFloat()
                        }
                    }
                    // Beyond 10 dp either side of the knob's centre a direction is sent again on
                    // every move event. Inside that band nothing is sent and the previous action
                    // stands.
                    if (motionEvent.x > view.width / 2 + dp(10)) {
                        mPtzDirAction = PTZ_ACTION.DIR_RIGHT
                        mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    } else if (motionEvent.x < view.width / 2 - dp(10)) {
                        mPtzDirAction = PTZ_ACTION.DIR_LEFT
                        mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Recentres the knob, then calls touchUp before sending STOP.
                    view.x = (this.width / 2 - view.width / 2).toFloat()
                    mIPTZDirectionDelegate?.touchUp()
                    mPtzDirAction = PTZ_ACTION.STOP
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                }
                else -> {
                }
            }
            return@OnTouchListener true
        })
    }

    fun setIPTZDirectionDelegate(delegate: PTZDirectionControlView.IPTZDirectionDelegate) {
        mIPTZDirectionDelegate = delegate
    }
}
