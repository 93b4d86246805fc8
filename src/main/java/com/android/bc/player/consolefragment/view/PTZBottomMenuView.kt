/*
 * Builds a pan-tilt-zoom bottom panel from code: four icon buttons (focus, zoom, speed, auto),
 * each with a label under it, and a PTZFocusOrZoomTopView placed above them. The init block
 * creates every child and picks one of two constraint layouts a single time, then initListen wires
 * the clicks. Focus, zoom and speed act as a radio group through selectMenu. Selecting one paints
 * a rounded panel background, switches the top view's mode and reports true to the listener set by
 * setOnSeekBarVisible. Deselecting goes through clickSelectView, which resets all of it and
 * reports false, while auto only forwards to mPTZMenuInterface.
 */
package com.android.bc.player.consolefragment.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalApplication
import com.android.bc.player.consolefragment.ptzInterface.PTZMenuInterface
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.extension.setVisibility
import com.bc.library.extension.topRoundDrawable
import com.bc.library.util.ScreenUtils

/**
 * The panel owns every child it shows; mPTZFocusOrZoomTopView is the one child outside code can
 * reach, and its mode follows whichever icon is currently selected.
 */
class PTZBottomMenuView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val TAG = "PTZBottomMenuView"

    /**
     * Assigned in init before anything else is added, so it is the first child and sits beneath
     * later children where they overlap.
     */
    var mPTZFocusOrZoomTopView: PTZFocusOrZoomTopView
    private val mFocusPopupImageView: ImageView
    private val mZoomPopupImageView: ImageView
    private val mSpeedImageView:ImageView
    private val mAutoImageView:ImageView

    private val mFocusPopupTextView: TextView
    private val mZoomPopupTextView: TextView
    private val mSpeedTextView:TextView
    private val mAutoTextView:TextView

    /**
     * Optional callback; if it is null, tapping the auto icon does nothing.
     */
    var mPTZMenuInterface: PTZMenuInterface? = null
    lateinit var mChannel: Channel

    /**
     * Receives true when focus, zoom or speed becomes selected and false when the selection is
     * cleared; it is set through setOnSeekBarVisible.
     */
    private var mListener: ((Boolean) -> Unit)? = null

    /**
     * The enum values are passed to mPTZFocusOrZoomTopView.setMode; DEFAULT is used once no icon
     * is selected.
     */
    object Mode {
        enum class ZOOM_FOUCUS_SPEED{
            DEFAULT,
            ZOOM,
            FOCUS,
            SPEED
        }
    }


    init {
        // The top view is stretched across the width between 15-unit side margins and held 35
        // units below the panel's top, so its space does not depend on which icon layout is
        // chosen.
        mPTZFocusOrZoomTopView = PTZFocusOrZoomTopView(context)
        mPTZFocusOrZoomTopView.id = generateViewId()
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.topMargin = dp(35)
        layoutParams.marginStart = dp(15)
        layoutParams.marginEnd = dp(15)
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.endToEnd = LayoutParams.PARENT_ID
        addView(mPTZFocusOrZoomTopView, layoutParams)

        // Clipping children to the outline lets the top-rounded background set in selectMenu also
        // round the corners of whatever is drawn inside it.
        this.clipToOutline = true

        // Every child needs an id from generateViewId before the layout methods run, because their
        // constraints point at one another by id.
        mFocusPopupImageView = ImageView(context)
        mFocusPopupImageView.id = generateViewId()
        mFocusPopupImageView.setImageResource(R.drawable.selector_ptz_menu_focus)
        mFocusPopupImageView.setPaddingRelative(dp(5),dp(5),dp(5),dp(5))
        mZoomPopupImageView = ImageView(context)
        mZoomPopupImageView.id = generateViewId()
        mZoomPopupImageView.setImageResource(R.drawable.selector_ptz_menu_zoom)
        mZoomPopupImageView.setPaddingRelative(dp(5) ,dp(5),dp(5),dp(5))
        mSpeedImageView = ImageView(context)
        mSpeedImageView.id = generateViewId()
        mSpeedImageView.setImageResource(R.drawable.selector_ptz_menu_speed)
        mSpeedImageView.setPaddingRelative(dp(5),dp(5),dp(5),dp(5))
        mAutoImageView = ImageView(context)
        mAutoImageView.id = generateViewId()
        mAutoImageView.setImageResource(R.drawable.selector_ptz_menu_auto)
        mAutoImageView.setPaddingRelative(dp(5),dp(5),dp(5),dp(5))


        mFocusPopupTextView = TextView(context)
        mFocusPopupTextView.id = generateViewId()
        mFocusPopupTextView.textSize = 11f
        mFocusPopupTextView.setText(com.mcu.bralerex.R.string.common_Focus)
        mFocusPopupTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary))

        mZoomPopupTextView = TextView(context)
        mZoomPopupTextView.id = generateViewId()
        mZoomPopupTextView.textSize = 11f
        mZoomPopupTextView.setText(com.mcu.bralerex.R.string.common_Zoom)
        mZoomPopupTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary))

        mSpeedTextView = TextView(context)
        mSpeedTextView.id = generateViewId()
        mSpeedTextView.textSize = 11f
        mSpeedTextView.setText(com.mcu.bralerex.R.string.common_Speed)
        mSpeedTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary))

        mAutoTextView = TextView(context)
        mAutoTextView.id = generateViewId()
        mAutoTextView.textSize = 11f
        mAutoTextView.setText(com.mcu.bralerex.R.string.common_view_auto)
        mAutoTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary))
        // The layout is chosen once here. onConfigurationChanged does not call either method
        // again, so a change in width after construction keeps the original arrangement.
        if (ScreenUtils.getIsSelectScreenWidth580(this)) {
            initFoldViewLayout()
        } else {
            initViewLayout()
        }
        // Listeners are attached after the views exist; the layout methods only add and constrain
        // the views.
        initListen()
    }

    private fun initViewLayout() {
        //底部按钮图标
        val focusLayoutParams = LayoutParams(dp(30), dp(30))
        focusLayoutParams.bottomToBottom =  LayoutParams.PARENT_ID
        focusLayoutParams.startToStart =  LayoutParams.PARENT_ID
        // These params go to the zoom image. The start/end links form a horizontal chain from left
        // to right: zoom, focus, speed, auto, with the two outer ends anchored to the parent.
        focusLayoutParams.endToStart = mFocusPopupImageView.id
        focusLayoutParams.bottomMargin = dp(40)
        focusLayoutParams.verticalWeight = 1f

        val zoomLayoutParams = LayoutParams(dp(30), dp(30))
        zoomLayoutParams.bottomToBottom =  LayoutParams.PARENT_ID
        zoomLayoutParams.startToEnd = mZoomPopupImageView.id
        zoomLayoutParams.endToStart = mSpeedImageView.id
        zoomLayoutParams.bottomMargin = dp(40)
        zoomLayoutParams.verticalWeight = 1f

        val speedLayoutParams = LayoutParams(dp(30), dp(30))
        speedLayoutParams.bottomToBottom =  LayoutParams.PARENT_ID
        speedLayoutParams.startToEnd = mFocusPopupImageView.id
        speedLayoutParams.endToStart = mAutoImageView.id
        speedLayoutParams.bottomMargin = dp(40)
        speedLayoutParams.verticalWeight = 1f

        val autoLayoutParams = LayoutParams(dp(30), dp(30))
        autoLayoutParams.bottomToBottom =  LayoutParams.PARENT_ID
        autoLayoutParams.startToEnd = mSpeedImageView.id
        autoLayoutParams.endToEnd = LayoutParams.PARENT_ID
        autoLayoutParams.bottomMargin = dp(40)
        autoLayoutParams.verticalWeight = 1f

        // The focus image takes zoomLayoutParams and the zoom image takes focusLayoutParams. That
        // matches the chain links, so zoom is leftmost and focus is second.
        addView(mFocusPopupImageView, zoomLayoutParams)
        addView(mZoomPopupImageView, focusLayoutParams)
        addView(mSpeedImageView, speedLayoutParams)
        addView(mAutoImageView, autoLayoutParams)

        //底部按钮文字
        val autoTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Each label hangs directly below its icon and is centred on it by tying its start and end
        // to the icon's start and end.
        autoTextParams.topToBottom = mAutoImageView.id
        autoTextParams.startToStart = mAutoImageView.id
        autoTextParams.endToEnd = mAutoImageView.id
        addView(mAutoTextView, autoTextParams)

        val speedTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        speedTextParams.topToBottom = mSpeedImageView.id
        speedTextParams.startToStart = mSpeedImageView.id
        speedTextParams.endToEnd = mSpeedImageView.id
        addView(mSpeedTextView, speedTextParams)

        val zoomTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        zoomTextParams.topToBottom = mZoomPopupImageView.id
        zoomTextParams.startToStart = mZoomPopupImageView.id
        zoomTextParams.endToEnd = mZoomPopupImageView.id
        addView(mZoomPopupTextView, zoomTextParams)


        val focusTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        focusTextParams.topToBottom = mFocusPopupImageView.id
        focusTextParams.startToStart = mFocusPopupImageView.id
        focusTextParams.endToEnd = mFocusPopupImageView.id
        addView(mFocusPopupTextView, focusTextParams)

    }

    /**
     * 折叠状态下显示布局
     */
    private fun initFoldViewLayout() {
        //底部按钮图标
        val focusLayoutParams = LayoutParams(dp(30), dp(30))
        // In this arrangement each icon sits on top of its own label and the labels are pinned to
        // the panel bottom. This icon is the zoom image, so it rests on the zoom label.
        focusLayoutParams.bottomToTop =  mZoomPopupTextView.id
        focusLayoutParams.startToStart =  LayoutParams.PARENT_ID
        focusLayoutParams.endToStart = mFocusPopupImageView.id
        focusLayoutParams.verticalWeight = 1f

        val zoomLayoutParams = LayoutParams(dp(30), dp(30))
        // This icon is the focus image, so it rests on the focus label.
        zoomLayoutParams.bottomToTop =  mFocusPopupTextView.id
        zoomLayoutParams.startToEnd = mZoomPopupImageView.id
        zoomLayoutParams.endToStart = mSpeedImageView.id
        zoomLayoutParams.verticalWeight = 1f

        val speedLayoutParams = LayoutParams(dp(30), dp(30))
        speedLayoutParams.bottomToTop =  mSpeedTextView.id
        speedLayoutParams.startToEnd = mFocusPopupImageView.id
        speedLayoutParams.endToStart = mAutoImageView.id
        speedLayoutParams.verticalWeight = 1f

        val autoLayoutParams = LayoutParams(dp(30), dp(30))
        autoLayoutParams.bottomToTop =  mAutoTextView.id
        autoLayoutParams.startToEnd = mSpeedImageView.id
        autoLayoutParams.endToEnd = LayoutParams.PARENT_ID
        autoLayoutParams.verticalWeight = 1f

        // The params are swapped here in the same way as in initViewLayout, which gives the same
        // left-to-right order: zoom, focus, speed, auto.
        addView(mFocusPopupImageView,zoomLayoutParams)
        addView(mZoomPopupImageView,focusLayoutParams)
        addView(mSpeedImageView,speedLayoutParams)
        addView(mAutoImageView,autoLayoutParams)

        //底部按钮文字
        val autoTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Labels are referenced by the icon params above before they are added. ConstraintLayout
        // resolves ids at layout time, so the order in which views are added does not matter.
        autoTextParams.bottomToBottom = LayoutParams.PARENT_ID
        autoTextParams.startToStart = mAutoImageView.id
        autoTextParams.endToEnd = mAutoImageView.id
        addView(mAutoTextView, autoTextParams)

        val speedTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        speedTextParams.bottomToBottom = LayoutParams.PARENT_ID
        speedTextParams.startToStart = mSpeedImageView.id
        speedTextParams.endToEnd = mSpeedImageView.id
        addView(mSpeedTextView, speedTextParams)

        val zoomTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        zoomTextParams.bottomToBottom = LayoutParams.PARENT_ID
        zoomTextParams.startToStart = mZoomPopupImageView.id
        zoomTextParams.endToEnd = mZoomPopupImageView.id
        addView(mZoomPopupTextView, zoomTextParams)


        val focusTextParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        focusTextParams.bottomToBottom = LayoutParams.PARENT_ID
        focusTextParams.startToStart = mFocusPopupImageView.id
        focusTextParams.endToEnd = mFocusPopupImageView.id
        addView(mFocusPopupTextView, focusTextParams)

    }

    constructor(context: Context):this(context = context, attrs = null)


    /**
     * The icon and its label are shown or hidden together through the same flag. This call does
     * not change the current selection or the top view's mode.
     */
    fun setSupport(hasFocus: Boolean, hasZoom: Boolean, hasSpeed: Boolean, hasAuto: Boolean) {
        mFocusPopupImageView.setVisibility(hasFocus)
        mFocusPopupTextView.setVisibility(hasFocus)

        mZoomPopupImageView.setVisibility(hasZoom)
        mZoomPopupTextView.setVisibility(hasZoom)

        mSpeedImageView.setVisibility(hasSpeed)
        mSpeedTextView.setVisibility(hasSpeed)

        mAutoImageView.setVisibility(hasAuto)
        mAutoTextView.setVisibility(hasAuto)
    }

    private fun initListen() {

        // Auto never enters selectMenu, so it never takes part in the selection state or changes
        // the panel background.
        mAutoImageView.setOnClickListener {
            mPTZMenuInterface?.autoPTZ()
        }
        mSpeedImageView.setOnClickListener {
            selectMenu(it)
        }
        mZoomPopupImageView.setOnClickListener {
            selectMenu(it)
        }
        mFocusPopupImageView.setOnClickListener {
            selectMenu(it)
        }
    }

    /**
     * Toggles the tapped icon. Example: tap zoom, and zoom becomes selected, the top view switches
     * to ZOOM and the listener gets true. Then tap speed, and zoom is cleared and the mode becomes
     * SPEED. Tap speed again, and its selection flips off, so the else branch calls
     * clickSelectView.
     */
    private fun selectMenu(view: View) {
        view.isSelected = !view.isSelected
        // While something is selected the panel is clickable, so taps on its own empty area are
        // consumed by it instead of reaching views behind it.
        isClickable = view.isSelected
        if (view.isSelected) {
            val drawable : Drawable
            val globalApplication = GlobalApplication.getInstance()
            val currentActivity = globalApplication.getCurrentActivity()
            // The panel colour depends on the current activity. PlayerV2Activity gets brandgray_10
            // and any other activity gets bg_02.
            if(currentActivity is PlayerV2Activity){
                setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.brandgray_10))
                drawable = topRoundDrawable(
                    dp(33f),
                    dp(33f), context.getColor(com.mcu.bralerex.R.color.brandgray_10)
                )
            }else{
                setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.bg_02))
                drawable = topRoundDrawable(
                    dp(33f),
                    dp(33f), context.getColor(com.mcu.bralerex.R.color.bg_02)
                )
            }
            // This replaces the plain colour set just above, so the visible background is the
            // drawable with rounded top corners.
            background = drawable
            when (view) {
                mFocusPopupImageView -> {
                    mPTZFocusOrZoomTopView.setMode(Mode.ZOOM_FOUCUS_SPEED.FOCUS)

                    // Clearing the other three icons keeps at most one selected at a time.
                    mAutoImageView.isSelected = false
                    mSpeedImageView.isSelected = false
                    mZoomPopupImageView.isSelected = false
                }
                mZoomPopupImageView -> {
                    mPTZFocusOrZoomTopView.setMode(Mode.ZOOM_FOUCUS_SPEED.ZOOM)
                    mAutoImageView.isSelected = false
                    mSpeedImageView.isSelected = false
                    mFocusPopupImageView.isSelected = false
                }
                mSpeedImageView -> {
                    mPTZFocusOrZoomTopView.setMode(Mode.ZOOM_FOUCUS_SPEED.SPEED)
                    mAutoImageView.isSelected = false
                    mFocusPopupImageView.isSelected = false
                    mZoomPopupImageView.isSelected = false
                }
            }
            // Only focus, zoom and speed reach selectMenu, so this passes true on every call from
            // this class.
            mListener?.invoke((view != mAutoImageView))
        }else{
            clickSelectView()
        }
    }

    /**
     * Public reset that can also be called from outside. It notifies the listener first, then
     * clears every icon, drops the background and clickability, and sends the top view back to
     * DEFAULT. Calling it while nothing is selected still sends false.
     */
    fun clickSelectView() {
        mListener?.invoke(false)
        setBackgroundColor(Color.TRANSPARENT)

        mAutoImageView.isSelected = false
        mFocusPopupImageView.isSelected = false
        mZoomPopupImageView.isSelected = false
        mSpeedImageView.isSelected = false
        isClickable = false
        mPTZFocusOrZoomTopView.setMode(Mode.ZOOM_FOUCUS_SPEED.DEFAULT)
    }

    /**
     * Only defers to the superclass; the layout picked in init is not rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Stores one listener. A later call replaces the earlier one instead of adding to it.
     */
    fun setOnSeekBarVisible(listener: (Boolean) -> Unit) {
        mListener = listener
    }
}
