/*
 * Runs the PTZ console tab, reading the channel's capabilities and showing one of two layouts: a
 * pan/tilt layout with a bottom menu, or a zoom/focus-only layout. Button, direction and seekbar
 * input goes to the PTZ action handler taken from the view model. getDataOnEnter must run before
 * initView and initListeners, because the flags it sets decide which views are shown and which
 * listeners are attached. With slider support, getZoomAndFocusData fetches the current positions,
 * and one shared callback fills either the bottom menu's top view or the two seekbars. Slider
 * changes go through remoteZoomOrFocusInfo, which restores the old position on failure and
 * schedules a focus reload after a zoom succeeds.
 */
package com.android.bc.player.playerv2.console.ptz

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.android.bc.bean.channel.BC_ZOOM_FOCUS_INFO_BEAN
import com.android.bc.component.PTZDirectionControlView
import com.android.bc.databinding.FragmentPtzFullPlayerLayoutBinding
import com.android.bc.global.ICallbacks
import com.android.bc.player.consolefragment.FocusRunnable
import com.android.bc.player.consolefragment.ptzInterface.PTZMenuInterface
import com.android.bc.player.consolefragment.ptzInterface.PTZPopupWindowInterface
import com.android.bc.player.consolefragment.ptzInterface.ResetCallback
import com.android.bc.player.consolefragment.view.PTZAddAndSubtractSeekBar
import com.android.bc.player.playerv2.console.ConsoleFragment
import com.android.bc.realplay.PTZActionHandler
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class PtzV2TabPTFragmentX : ConsoleFragment() {

    private val TAG = "PtzTabPTFragmentX"
    /**
     * Bound in onCreateView and also read by the reset callbacks in this package; since it is
     * lateinit, reading it before binding throws.
     */
    internal lateinit var mViewBing: FragmentPtzFullPlayerLayoutBinding
    /**
     * Last zoom/focus positions fetched from the device; it stays null until the first successful
     * load, and remoteZoomOrFocusInfo takes its current positions as the values to restore.
     */
    private var mZoomFocusInfo: BC_ZOOM_FOCUS_INFO_BEAN? = null
    private var mActionHandler: PTZActionHandler? = null
    /**
     * Capability flags set by getDataOnEnter; while the channel is missing or has no camera they
     * keep their defaults, which sends initView to the zoom/focus-only layout.
     */
    private var hasPT: Boolean = false
    /**
     * Raw direction value from the channel: any positive value counts as pan/tilt, and initView
     * compares it with 201 and 192.
     */
    private var ptDirection = 0
    private var hasAuto = false
    private var hasSpeed = false
    private var hasZoom = false
    private var hasFocus = false
    private var boolCallback: ICallbacks.BoolCallback? = null


    companion object {
        private const val TIME_STOP_DELAY = 250L      //延时停止ptz动作
        /**
         * The only message code stopActionHandler acts on; other messages are consumed and
         * ignored.
         */
        private const val WHAT_STOP_ACTION = 1
    }

    /**
     * The view is inflated through the binding in onCreateView, not from a layout ID.
     */
    override fun getLayoutID(): Int = 0

    // if device supports zoom and focus slider: show data loading view and
    // use seekbars instead of add/subtract buttons.
    private var mIsSupportZoomAndFocusSlider = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // reload zoom and focus data after a configuration change.
        getZoomAndFocusData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending stop message, so onStopAction is not sent after the fragment is gone.
        stopActionHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The callback returns true for every message, so none of them falls through to handleMessage.
     */
    private val stopActionHandler = Handler(Looper.getMainLooper()) {
        if (it.what == WHAT_STOP_ACTION) {
            mActionHandler?.onStopAction()
        }
        true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The container is passed for layout params only; the returned root is attached by the
        // fragment machinery.
        mViewBing = FragmentPtzFullPlayerLayoutBinding.inflate(inflater, container, false)

        return mViewBing.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null controller gives a null handler, and every later call uses ?., so PTZ input then
        // does nothing; a controller of another type throws here.
        mActionHandler = viewModel.mPreviewV2Controller.mPTZV2Controller as PTZActionHandler?

        getDataOnEnter()
        initView()
        initListeners()
    }

    private fun initView() {
        //支持ptz的视频
        setVisibility(mViewBing.mPTZBottomMenuView, hasPT)
        // Exactly one of the bottom menu and the zoom/focus-only layout is visible, chosen by
        // hasPT.
        setVisibility(mViewBing.zoomFocusOnlyLayout, !hasPT)

        //初始化 pt控制view
        mViewBing.mPanAndTiltControlView.initView(hasPT)

        //不支持pt
        if (!hasPT) {
            setRoundRect(mViewBing.zoomOnlyLayout, dp2Float(12))
            setRoundRect(mViewBing.focusOnlyLayout, dp2Float(12))
            //zoom add or subtract
            setVisibility(mViewBing.zoomOnlyLayoutAddIv, !mIsSupportZoomAndFocusSlider)
            setVisibility(mViewBing.zoomOnlyLayoutSubtractIv, !mIsSupportZoomAndFocusSlider)
            //zoom seekbar
            setVisibility(mViewBing.zoomOnlyLayoutSeekbar, mIsSupportZoomAndFocusSlider)
            //focus add or subtract
            setVisibility(mViewBing.focusOnlyLayoutAddIv, !mIsSupportZoomAndFocusSlider)
            setVisibility(mViewBing.focusOnlyLayoutSubtractIv, !mIsSupportZoomAndFocusSlider)
            //focus seekbar
            setVisibility(mViewBing.focusOnlyLayoutSeekbar, mIsSupportZoomAndFocusSlider)
        }
        //判断是否只支持上下左右4个方向
        val only4PtzDirection = ptDirection == 201
        val only3PtzDirection = ptDirection == 192
        // Example: 201 shows the pan/tilt view limited to four directions; 192 hides it and shows
        // the pan-only view; above 201 shows the full pan/tilt view; other positive values show
        // neither.
        setVisibility(mViewBing.mPanAndTiltControlView, hasPT && ptDirection >= 201)
        setVisibility(mViewBing.mPanControlView, hasPT && only3PtzDirection)
        mViewBing.mPanAndTiltControlView.setIsOnly4Directions(only4PtzDirection)
        //是否支持zoom focus slider
        mViewBing.mPTZBottomMenuView.mPTZFocusOrZoomTopView
                .setIsSupportZoomAndFocusSlider(mIsSupportZoomAndFocusSlider)
    }

    private fun getDataOnEnter() {
        // Nothing is set without a camera channel, so the flags keep their previous values.
        val playBack = viewModel.channel
        if (playBack != null && playBack.isHasCamera) {
            mIsSupportZoomAndFocusSlider = playBack.isSupportZoomAndFocusSliderDb
            // Shows the loading overlay and starts the fetch; the callback in getZoomAndFocusData
            // then hides it on success or shows the failed state with retry.
            if (mIsSupportZoomAndFocusSlider) {
                mViewBing.getDataLayout.visibility = View.VISIBLE
                mViewBing.liveMenuLoadDataView.setLoading(R.string.live_page_toolbar_access_ptz_info)
                getZoomAndFocusData()
            }
            mViewBing.mPTZBottomMenuView.mChannel = playBack
            ptDirection = playBack.isSupportTedPtDirection
            // Auto scan also needs pan/tilt.
            hasPT = ptDirection > 0
            hasAuto = hasPT && playBack.isSupportAutoScan
            hasSpeed = playBack.isSupportPtzSpeed
            // Digital zoom alone turns on zoom but not focus.
            hasZoom = (playBack.isSupportZoomAndFocus || playBack.isSupportDigitalZoomDb)
            hasFocus = playBack.isSupportZoomAndFocus
            // channels in a multi-stream group always get zoom
            if (playBack.isSupportMultiStreamGroup) {
                hasZoom = true
            }
            mViewBing.mPTZBottomMenuView.setSupport(hasFocus, hasZoom, hasSpeed, hasAuto)
        }
    }

    private fun initListeners() {
        mViewBing.root.setOnClickListener { mViewBing.mPTZBottomMenuView.clickSelectView() }
        mViewBing.viewPtzMenuMask.setOnClickListener {
            mViewBing.mPTZBottomMenuView.clickSelectView()
        }
        // The mask's visibility follows the bottom menu's seekbar-visibility callback.
        mViewBing.mPTZBottomMenuView.setOnSeekBarVisible { isVisible ->
            visible(mViewBing.viewPtzMenuMask, isVisible)
        }
        //PT,Tilt
        val delegate = object : PTZDirectionControlView.IPTZDirectionDelegate {
            override fun ptzDirAction(PTZAction: PTZ_ACTION) {
                mActionHandler?.OnDirectionAction(PTZAction)
            }

            override fun touchUp() {
                mActionHandler?.onStopAction()
            }

            override fun touchDown() {}
        }
        //Pan
        mViewBing.mPanAndTiltControlView.setIPTZDirectionDelegate(delegate)
        mViewBing.mPanControlView.setIPTZDirectionDelegate(delegate)

        //ptz menu click listener
        mViewBing.mPTZBottomMenuView.mPTZMenuInterface = object : PTZMenuInterface {
            override fun autoPTZ() {
                mActionHandler?.onAutoAction()
            }
        }

        //zoom and focus callback
        mViewBing.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setPTZFocusOrZoomCallBack(object : PTZPopupWindowInterface {
            // Slider values from the bottom menu's top view take the same remote path as the
            // standalone seekbars, using the reset callback the view supplies.
            override fun setZoom(value: Int, boolCallback: ResetCallback?) {
                BCLog.d(TAG, "setZoom  value $value")
                remoteZoomOrFocusInfo(true, value, boolCallback)
            }

            override fun setFocus(value: Int, boolCallback: ResetCallback?) {
                remoteZoomOrFocusInfo(false, value, boolCallback)
            }

            // Example: isZoom=false, isDown=true, isAdd=false calls onFocusReduceAction; any
            // release (isDown=false) sends one stop, whatever the button.
            override fun PTZFocusOrZoomCallBack(isZoom: Boolean, isDown: Boolean, isAdd: Boolean) {
                BCLog.d(TAG, "PTZFocusOrZoomCallBack  isZoom$isZoom   isDown$isDown   isAdd$isAdd")
                if (isDown) {
                    if (isZoom) {
                        if (isAdd) {
                            mActionHandler?.onZoomInAction()
                        } else {
                            mActionHandler?.onZoomOutAction()
                        }
                    } else {
                        if (isAdd) {
                            mActionHandler?.onFocusAddAction()
                        } else {
                            mActionHandler?.onFocusReduceAction()
                        }
                    }
                } else {
                    mActionHandler?.onStopAction()
                }
            }
        })
        // retry click listener
        mViewBing.liveMenuLoadDataView.setRetryListener(View.OnClickListener { getDataOnEnter() })

        // no pt and has zoom focus function, use seekbar.
        if (!hasPT) {
            if (mIsSupportZoomAndFocusSlider) {
                // Each progress change makes a new reset callback, so a failure moves this seekbar
                // back to the position last loaded from the device.
                mViewBing.zoomOnlyLayoutSeekbar.setAddAndSubtractSeekbarListener(object : PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener {
                    override fun progressChange(value: Float) {
                        remoteZoomOrFocusInfo(true, value.toInt(), ZoomSeekbarResetCallback(this@PtzV2TabPTFragmentX))
                    }
                })

                mViewBing.focusOnlyLayoutSeekbar.setAddAndSubtractSeekbarListener(object : PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener {
                    override fun progressChange(value: Float) {
                        remoteZoomOrFocusInfo(false, value.toInt(), FocusSeekbarResetCallback(this@PtzV2TabPTFragmentX))
                    }
                })
            } else {
                // Returning true consumes the whole gesture, so UP or CANCEL still arrives and
                // sends the stop action.
                mViewBing.focusOnlyLayoutSubtractIv.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> mActionHandler?.onFocusReduceAction()
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mActionHandler?.onStopAction()
                    }
                    true
                }
                mViewBing.focusOnlyLayoutAddIv.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> mActionHandler?.onFocusAddAction()
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mActionHandler?.onStopAction()
                    }
                    true
                }
                mViewBing.zoomOnlyLayoutSubtractIv.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> mActionHandler?.onZoomOutAction()
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mActionHandler?.onStopAction()
                    }
                    true
                }
                mViewBing.zoomOnlyLayoutAddIv.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> mActionHandler?.onZoomInAction()
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mActionHandler?.onStopAction()
                    }
                    true
                }
            }
        }
    }

    /**
     * get zoom and focus data, if failed, UI will show prompt box.
     */
    internal fun getZoomAndFocusData() {
        // Without a channel no request is made and the loading view keeps its current state.
        if (viewModel.channel == null) return
        // Built once and reused for later requests, so it reads the current channel each time.
        if (boolCallback == null) {
            boolCallback = ICallbacks.BoolCallback { result ->
                if (!isFragmentVisible()) return@BoolCallback
                runOnUiThread {
                    if (result) {
                        // On success the info is read again from the channel bean; on failure
                        // mZoomFocusInfo keeps its last value, and that value is still pushed to
                        // the views below.
                        mZoomFocusInfo = viewModel.channel?.channelBean?.zoomFocusInfo
                        mViewBing.liveMenuLoadDataView.loadSuccess()
                        mViewBing.getDataLayout.visibility = View.GONE
                    } else {
                        mViewBing.liveMenuLoadDataView
                                .setLoadFailedState(R.string.common_load_failed)
                    }
                    // The pan/tilt layout gets the info object even when it is null; the slider
                    // layout updates only when origin data exists.
                    if (hasPT) {
                        mViewBing.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setZoomFocusInfo(mZoomFocusInfo)
                    } else if (mIsSupportZoomAndFocusSlider) {
                        mZoomFocusInfo?.origin?.let {
                            mViewBing.zoomOnlyLayoutSeekbar.setInitView(it.iZoomMinPos,
                                    it.iZoomMaxPos, it.iZoomCurPos, 1)
                            mViewBing.focusOnlyLayoutSeekbar.setInitView(it.iFocusMinPos,
                                    it.iFocusMaxPos, it.iFocusCurPos, 5)
                        }
                    }
                }
            }
        }
        // Each call sends a new request with the same callback; with no handler nothing is sent
        // and the loading view stays as it is.
        mActionHandler?.getZoomAndFocusInfoAction(boolCallback)
    }

    /** 远程设置Zoom或focus  isZoom true is zoom, false is focus
     */
    private fun remoteZoomOrFocusInfo(isZoom: Boolean, value: Int,
                                      boolCallback: ResetCallback?) {
        // Int.MAX_VALUE means no known old value: if no info has loaded yet, a failure shows the
        // toast but restores nothing.
        var oldValue = Int.MAX_VALUE
        mZoomFocusInfo?.origin?.run { oldValue = if (isZoom) iZoomCurPos else iFocusCurPos }
        // Only result is checked, and any non-zero value counts as failure.
        mActionHandler?.setZoomOrFocusInfo(isZoom, value) { bcCmd, result, rspCode ->
            if (result != 0) {
                Utility.showToast(R.string.common_operate_failed)
                // The seekbar is restored only when both an old value and a reset callback exist.
                if (oldValue != Int.MAX_VALUE && boolCallback != null) {
                    boolCallback.reset(oldValue)
                }
            } else if (isZoom) {
                //设置focus需要一段时间
                FocusRunnable.runDelayToFocusRunnable(RunDelayFocusCallback(this))
                // Marks only the standalone focus seekbar as busy; RunDelayFocusCallback reloads
                // the data later.
                if (!hasPT && mIsSupportZoomAndFocusSlider) {
                    mViewBing.focusOnlyLayoutSeekbar.setFocusIng(true)
                }
            }
        }
    }
}
