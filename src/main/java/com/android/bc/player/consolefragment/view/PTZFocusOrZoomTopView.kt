/*
 * Shows the PTZ controls for zoom, focus or speed, depending on the selected mode. The init block
 * builds every child view hidden and wires its listeners. setMode then decides which children are
 * visible and what range the seekbar uses, and setZoomFocusInfo stores device positions and
 * re-applies the current mode. In zoom and focus mode, seekbar changes and add/subtract
 * press-and-hold events go to the PTZPopupWindowInterface callback, which can roll the slider
 * back. Speed changes are written straight to GlobalApplication. Visibility is only recomputed in
 * setMode, so the slider-support flag must be set before setMode is called.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.bean.channel.BC_ZOOM_FOCUS_INFO_BEAN
import com.android.bc.global.GlobalApplication
import com.android.bc.player.consolefragment.FocusRunnable
import com.android.bc.player.consolefragment.ptzInterface.PTZPopupWindowInterface
import com.android.bc.player.consolefragment.ptzInterface.ResetCallback
import com.android.bc.player.consolefragment.view.PTZBottomMenuView.Mode
import com.android.bc.player.playerv2.PlayerV2Activity
import com.bc.library.extension.dp
import com.bc.library.extension.setVisibility
import com.mcu.bralerex.R

class PTZFocusOrZoomTopView(context: Context): ConstraintLayout(context) {
    /**
     * Bounds of the speed seekbar in SPEED mode, passed to setInitView as min and max.
     */
    val APP_PTZ_MIN_SPEED = 1
    val APP_PTZ_MAX_SPEED = 64
    private val addImageView: ImageView
    private val subtractImageView: ImageView
    private val lineView: View
    private val mSeekbar: PTZAddAndSubtractSeekBar
    private val mSpeedValueTextView: TextView
    private var addAndSubtractSeekbarListener: PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener? = null

    /**
     * Last info passed to setZoomFocusInfo; its origin supplies the zoom and focus min/max used
     * when setMode sets up the seekbar.
     */
    private var mZoomFocusInfo: BC_ZOOM_FOCUS_INFO_BEAN? = null
    /**
     * Derived in setMode and sent as the first argument of PTZFocusOrZoomCallBack, so button
     * presses act on zoom when true and on focus otherwise.
     */
    private var isZoom: Boolean = false
    private var mPTZMenuInterface: PTZPopupWindowInterface? = null

    /**
     * True selects the seekbar for zoom and focus, false the add/subtract buttons; only setMode
     * reads it, so a change shows up on the next setMode.
     */
    var mIsSupportZoomAndFocusSlider: Boolean = true
    // 当前 变焦 / 对焦 值
    private var iZoomCurPos = -1
    /**
     * Both start at -1 until set from device info, the seekbar or a reset callback; keeping them
     * apart lets each mode restore its own slider position.
     */
    private var iFocusCurPos = -1

    /**
     * setMode only ever assigns non-null values; setZoomFocusInfo re-applies this mode only when
     * it is non-null.
     */
    var selectMode: Mode.ZOOM_FOUCUS_SPEED? = Mode.ZOOM_FOUCUS_SPEED.DEFAULT

    init {
        addImageView = ImageView(context).apply {
            id = ConstraintLayout.generateViewId()
            setImageResource(R.drawable.ptz_seekbar_add)
            visibility = View.GONE
        }
        subtractImageView = ImageView(context).apply {
            id = ConstraintLayout.generateViewId()
            setImageResource(R.drawable.ptz_seekbar_reduce)
            visibility = View.GONE
        }
        lineView = View(context).apply {
            id = ConstraintLayout.generateViewId()
            // The divider colour depends on whether the current activity is a PlayerV2Activity,
            // checked once at construction.
            if (GlobalApplication.getInstance().getCurrentActivity() is PlayerV2Activity){
                setBackgroundColor( context.resources.getColor(R.color.brandgray_8))
            }else{
                setBackgroundColor( context.resources.getColor(R.color.line))
            }
            visibility = View.GONE
        }
        mSeekbar = PTZAddAndSubtractSeekBar(context).apply {
            id = ConstraintLayout.generateViewId()
            visibility = View.GONE
        }

        mSpeedValueTextView = TextView(context).apply {
            id = ConstraintLayout.generateViewId()
            // The label starts from the global PTZ speed and is updated whenever the speed seekbar
            // moves.
            text = GlobalApplication.getInstance().getPtzSpeed().toString()
            setTextColor(context.resources.getColor(R.color.font_secondary))
            textSize = 13f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            visibility = View.GONE
        }
        // The seekbar spans the full width at the top; the speed label below hangs from it through
        // topToBottom. A constraint target of 0 is the parent.
        var params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = 0
            startToStart = 0
            endToEnd = 0
        }
        addView(mSeekbar, params)

        // The add button sits at the end and the subtract button at the start, each 44dp square
        // and inset 43dp; the divider params refer to their generated ids.
        params = ConstraintLayout.LayoutParams(dp(44), dp(44)).apply {
            topToTop = 0
            endToEnd = 0
            marginEnd = dp(43)
            bottomToBottom = 0
        }
        val params2 = ConstraintLayout.LayoutParams(dp(44), dp(44)).apply {
            topToTop = 0
            startToStart = 0
            marginStart = dp(43)
            bottomToBottom = 0
        }
        val params3 =
            ConstraintLayout.LayoutParams(dp(.5f).toInt(), dp(22)).apply {
                startToEnd = subtractImageView.id
                endToStart = addImageView.id
                topToTop = 0
                bottomToBottom = 0
            }
        addView(addImageView, params)
        addView(subtractImageView, params2)
        addView(lineView, params3)


        val params4 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = mSeekbar.id
            topMargin = dp(2)
            startToStart = 0
            endToEnd = 0
        }
        addView(mSpeedValueTextView, params4)

        // Press and hold: ACTION_DOWN starts the movement and UP or CANCEL stops it; the third
        // argument true marks the add direction. Returning true consumes the DOWN so the UP still
        // arrives.
        addImageView.setOnTouchListener { _, event ->

            when(event.action) {
                MotionEvent.ACTION_DOWN ->{
                    mPTZMenuInterface?.PTZFocusOrZoomCallBack(isZoom,true,true)
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->{
                    mPTZMenuInterface?.PTZFocusOrZoomCallBack(isZoom,false,true)
                }
            }
            true
        }

        // Same as the add button, with false as the direction.
        subtractImageView.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mPTZMenuInterface?.PTZFocusOrZoomCallBack(isZoom,true,false)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    mPTZMenuInterface?.PTZFocusOrZoomCallBack(isZoom,false,false)
                }
            }
            true
        }

        mSeekbar.setAddAndSubtractSeekbarListener(object: PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener{
            override fun progressChange(value: Float) {
                // Progress is routed by the mode current at the moment of the change.
                when(selectMode) {// selectMode是TopView当前模式

                    Mode.ZOOM_FOUCUS_SPEED.FOCUS -> {
                        iFocusCurPos = value.toInt()
                        // setFocus may answer through reset with the previous value. The mode
                        // check stops a late reset from moving the slider after the user has
                        // switched to another mode.
                        mPTZMenuInterface?.setFocus(iFocusCurPos, object: ResetCallback {
                            override fun reset(oldValue: Int) {
                                if (selectMode == Mode.ZOOM_FOUCUS_SPEED.FOCUS){
                                    mSeekbar.setProgress(oldValue)
                                    iFocusCurPos = oldValue
                                }
                            }
                        })
                    }
                    // Mirrors the focus branch: the value is sent through setZoom, and a reset is
                    // applied only while ZOOM is still selected.
                    Mode.ZOOM_FOUCUS_SPEED.ZOOM -> {
                        iZoomCurPos = value.toInt()
                        mPTZMenuInterface?.setZoom(iZoomCurPos,object : ResetCallback{
                            override fun reset(oldValue: Int) {
                                if (selectMode == Mode.ZOOM_FOUCUS_SPEED.ZOOM){
                                    mSeekbar.setProgress(oldValue)
                                    iZoomCurPos = oldValue
                                }
                            }
                        })
                    }
                    // Speed stays local: the seekbar and label are updated and the value is stored
                    // globally, where the SPEED branch of setMode reads it back.
                    Mode.ZOOM_FOUCUS_SPEED.SPEED -> {
                        val ptzSpeed = value.toInt()
                        mSeekbar.setProgress(ptzSpeed)
                        mSpeedValueTextView.text = ptzSpeed.toString()
                        GlobalApplication.getInstance().setPtzSpeed(ptzSpeed)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Copies the current positions from origin; if origin is null the old positions stay. setMode
     * then runs again, so in ZOOM mode, for example, the seekbar is set to
     * iZoomMinPos..iZoomMaxPos at the new iZoomCurPos.
     */
    fun setZoomFocusInfo(zoomFocusInfo: BC_ZOOM_FOCUS_INFO_BEAN?) {
        mZoomFocusInfo = zoomFocusInfo
        zoomFocusInfo?.let {
            if (it.origin != null) {
                iFocusCurPos = it.origin!!.iFocusCurPos
                iZoomCurPos = it.origin!!.iZoomCurPos
            }
        }

        selectMode?.let {
            setMode(it)
        }
    }

    fun setMode(seekMode: Mode.ZOOM_FOUCUS_SPEED) {
        selectMode = seekMode
        isZoom = seekMode == Mode.ZOOM_FOUCUS_SPEED.ZOOM

        // First pass: the buttons and divider show only in FOCUS or ZOOM without slider support;
        // the branches below set the same result for those modes.
        setVisibility(addImageView, seekMode != Mode.ZOOM_FOUCUS_SPEED.DEFAULT && seekMode != Mode.ZOOM_FOUCUS_SPEED.SPEED && !mIsSupportZoomAndFocusSlider)
        setVisibility(subtractImageView, seekMode != Mode.ZOOM_FOUCUS_SPEED.DEFAULT && seekMode != Mode.ZOOM_FOUCUS_SPEED.SPEED && !mIsSupportZoomAndFocusSlider)
        setVisibility(lineView, seekMode != Mode.ZOOM_FOUCUS_SPEED.DEFAULT && seekMode != Mode.ZOOM_FOUCUS_SPEED.SPEED && !mIsSupportZoomAndFocusSlider)

        when (seekMode) {
            Mode.ZOOM_FOUCUS_SPEED.FOCUS -> {
                mSpeedValueTextView.visibility = View.GONE

                // The seekbar and the buttons are mutually exclusive, chosen by slider support.
                setVisibility(mSeekbar, mIsSupportZoomAndFocusSlider)
                setVisibility(addImageView, !mIsSupportZoomAndFocusSlider)
                setVisibility(subtractImageView, !mIsSupportZoomAndFocusSlider)
                setVisibility(lineView, !mIsSupportZoomAndFocusSlider)



                // Without info the seekbar keeps its previous range. Focus passes 5 as the last
                // argument, while zoom and speed pass 1.
                if (mZoomFocusInfo != null) {
                    mZoomFocusInfo?.origin?.let {
                        mSeekbar.setInitView(it.iFocusMinPos, it.iFocusMaxPos, iFocusCurPos, 5)
                    }
                }
                if (mIsSupportZoomAndFocusSlider){//滑动进度条，mDelayCount大于0表示对焦进行中
                    // The FOCUS branch only ever sets this flag; it is cleared when ZOOM or SPEED
                    // is entered.
                    if (FocusRunnable.mDelayCount.get() > 0){
                        mSeekbar.setFocusIng(true)
                    }
                }
            }
            Mode.ZOOM_FOUCUS_SPEED.ZOOM -> {
                mSpeedValueTextView.visibility = View.GONE

                setVisibility(mSeekbar, mIsSupportZoomAndFocusSlider)
                setVisibility(addImageView, !mIsSupportZoomAndFocusSlider)
                setVisibility(subtractImageView, !mIsSupportZoomAndFocusSlider)
                setVisibility(lineView, !mIsSupportZoomAndFocusSlider)

                if (mZoomFocusInfo != null) {
                    mZoomFocusInfo?.origin?.let {
                        mSeekbar.setInitView(it.iZoomMinPos, it.iZoomMaxPos, iZoomCurPos, 1)
                    }
                }
                mSeekbar.setFocusIng(false)

            }
            // SPEED shows the seekbar and label whatever the slider support, with range 1..64
            // starting from the saved global speed.
            Mode.ZOOM_FOUCUS_SPEED.SPEED -> {
                mSeekbar.visibility = View.VISIBLE
                mSpeedValueTextView.visibility = View.VISIBLE
                setVisibility(addImageView, false)
                setVisibility(subtractImageView, false)
                setVisibility(lineView, false)
                mSeekbar.setInitView(APP_PTZ_MIN_SPEED, APP_PTZ_MAX_SPEED, GlobalApplication.getInstance().getPtzSpeed(), 1)
                mSeekbar.setFocusIng(false)

            }
            else -> {
                // DEFAULT and any other mode hide the seekbar and label; the buttons and divider
                // were already hidden by the first pass.
                setVisibility(mSeekbar, false)
                mSpeedValueTextView.visibility = View.GONE
            }
        }
    }

    fun setAddAndSubtractSeekbarListener(addAndSubtractSeekbarListener: PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener) {
        this.addAndSubtractSeekbarListener = addAndSubtractSeekbarListener
    }
    /**
     * Only stores the flag; call setMode afterwards to update which controls are shown.
     */
    fun setIsSupportZoomAndFocusSlider(isSupport:Boolean) {
        mIsSupportZoomAndFocusSlider = isSupport
    }

    /**
     * Until this is set, button presses and zoom/focus seekbar changes are dropped through the
     * null-safe calls.
     */
    fun setPTZFocusOrZoomCallBack(callBack : PTZPopupWindowInterface){
        this.mPTZMenuInterface = callBack
    }


}
