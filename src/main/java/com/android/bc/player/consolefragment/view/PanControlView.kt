/*
 * Provides a horizontal pan control for a PTZ camera: a left half, a right half and a small
 * draggable knob centred over them, each reporting left, right or stop actions to a direction
 * delegate. Pressing a half sends its direction on touch down, then STOP followed by touchUp on
 * release. Dragging the knob sends a direction once the finger passes a dead zone around the
 * knob's centre, and releasing it snaps the knob back to the middle. The halves' selected state
 * follows the current direction. Touches send nothing until setIPTZDirectionDelegate has supplied
 * a delegate, because every send uses a safe call on the nullable field.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.android.bc.R
import com.android.bc.component.PTZDirectionControlView
import com.android.bc.global.GlobalApplication
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.realplay.PTZ_ACTION
import com.bc.library.extension.dp

class PanControlView @JvmOverloads constructor(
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
        // The drawable pair is chosen once, at construction, from whichever activity is current at
        // that moment; nothing later changes it.
        if(GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
            leftButton.setBackgroundResource(R.drawable.selector_rocker_bottom_horizontal_left_full)
            rightButton.setBackgroundResource(R.drawable.selector_rocker_bottom_horizontal_right_full)
        }else{
            leftButton.setBackgroundResource(R.drawable.selector_rocker_bottom_horizontal_left)
            rightButton.setBackgroundResource(R.drawable.selector_rocker_bottom_horizontal_right)
        }

        // The left and right halves constrain to each other, so they split the width between them.
        val lLeft = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_PARENT).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToStart = rightButton.id
        }

        val lRight = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_PARENT).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            endToEnd = PARENT_ID
            startToEnd = leftButton.id
        }
        addView(rightButton, lRight)
        addView(leftButton, lLeft)

        mPTZDirCenterButton.apply {
            setBackgroundResource(com.mcu.bralerex.R.drawable.rocker)
        }
        // The knob is a fixed 33 dp square, and tying all four edges to the parent starts it
        // centred.
        val lCenter = LayoutParams(dp(33), dp(33)).apply {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            startToStart = PARENT_ID
            bottomToBottom = PARENT_ID
        }
        // Added last, so it is drawn above both halves.
        addView(mPTZDirCenterButton, lCenter)

        // Returning true for every event, including ACTION_DOWN, keeps this half receiving the
        // rest of the gesture. Since ACTION_MOVE does nothing, holding a half sends its direction
        // once rather than repeatedly.
        leftButton.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Toggles the view's selected state, which its selector background reads.
                    view.isSelected = true
                    mPtzDirAction = PTZ_ACTION.DIR_LEFT
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                }
                MotionEvent.ACTION_MOVE -> {
                }
                // Release and cancel are handled alike, so a gesture taken over by a parent still
                // ends with STOP and touchUp.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isSelected = false
                    mPtzDirAction = PTZ_ACTION.STOP
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    mIPTZDirectionDelegate?.touchUp()
                }
                else -> {
                }
            }
            return@OnTouchListener true
        })

        rightButton.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.isSelected = true
                    mPtzDirAction = PTZ_ACTION.DIR_RIGHT
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.isSelected = false
                    mPtzDirAction = PTZ_ACTION.STOP
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    mIPTZDirectionDelegate?.touchUp()
                }
                else -> {
                }
            }
            return@OnTouchListener true
        })

        // ACTION_DOWN does nothing on the knob, so no direction is sent until a drag leaves the
        // dead zone.
        mPTZDirCenterButton.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent == null) {
                return@OnTouchListener true
            }
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {

                }
                MotionEvent.ACTION_MOVE -> {
                    // motionEvent.x is relative to the knob, so moveX is the finger's offset from
                    // the knob's centre. For example, with a 99 px knob (half is 49) and a touch
                    // at x = 70, moveX is 21 and the knob shifts 21 px right.
                    moveX = motionEvent.x.toInt() - view.width / 2
                    // Strictly inside the track the step is applied without clamping. At or past
                    // an edge, only a step back inward is applied; otherwise the knob is pinned to
                    // 0 or to the parent width minus the knob width.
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
                    // This is a 10 dp dead zone on each side of the knob's centre. At 3x density
                    // (knob 99 px, dp(10) = 30), x above 79 means right and x below 19 means left.
                    // In between, nothing is sent and the previous action stands. Each qualifying
                    // move event sends the direction again.
                    if (motionEvent.x > view.width / 2 + dp(10)) {
                        rightButton.isSelected = true
                        leftButton.isSelected = false
                        mPtzDirAction = PTZ_ACTION.DIR_RIGHT
                        mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    } else if (motionEvent.x < view.width / 2 - dp(10)) {
                        leftButton.isSelected = true
                        rightButton.isSelected = false
                        mPtzDirAction = PTZ_ACTION.DIR_LEFT
                        mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    rightButton.isSelected = false
                    leftButton.isSelected = false
                    // Recentres the knob from the parent's width, then sends STOP before touchUp.
                    view.x = (this.width / 2 - view.width / 2).toFloat()
                    mPtzDirAction = PTZ_ACTION.STOP
                    mIPTZDirectionDelegate?.ptzDirAction(mPtzDirAction)
                    mIPTZDirectionDelegate?.touchUp()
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
