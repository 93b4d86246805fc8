/*
 * Builds the live-view PTZ control tab: it reads the current channel's capabilities, picks between
 * the full pan/tilt menu and a zoom-and-focus-only layout, and forwards user input to the PTZ
 * action handler. getDataOnEnter fills the capability flags that initView and initListeners then
 * read, so it runs first in onActivityCreated. Zoom and focus positions arrive through
 * getZoomAndFocusData into mZoomFocusInfo, which seeds the sliders. remoteZoomOrFocusInfo reads
 * the old position from that snapshot so a failed set can roll the slider back. A successful zoom
 * set schedules a delayed refetch.
 */
package com.android.bc.player.consolefragment

import android.annotation.SuppressLint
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
import com.android.bc.databinding.FragmentPtzLayoutBinding
import com.android.bc.global.ICallbacks
import com.android.bc.player.consolefragment.ptzInterface.PTZMenuInterface
import com.android.bc.player.consolefragment.ptzInterface.PTZPopupWindowInterface
import com.android.bc.player.consolefragment.ptzInterface.ResetCallback
import com.android.bc.player.consolefragment.ptzInterface.RunDelayFocusIngCallback
import com.android.bc.player.consolefragment.view.PTZAddAndSubtractSeekBar
import com.android.bc.realplay.PTZActionHandler
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.util.Utility
import com.bc.library.extension.dp2Float
import com.bc.library.extension.isNotNull
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.bc.library.util.subscriptionCenter.UIHandler
import com.mcu.bralerex.R

/**
 * PTZ Specific Function:
 *    1.Pan/Tilt + Zoom + Focus
 *    2.Auto Mode
 *    3.PTZ Direction Control View/Zoom Or Focus View
 */
class PtzTabPTFragmentX : ConsoleFragment() {
    /**
     * Returns 0 because the view is built from the binding in onCreateView instead.
     */
    override fun getLayoutID(): Int = 0

    private val TAG = "PtzTabPTFragmentX"

    /**
     * Assigned in onCreateView; every listener and callback below touches it, so none of them may
     * run before the view exists.
     */
    private lateinit var mViewBing : FragmentPtzLayoutBinding

    /**
     * Taken from playerStateProvider in onActivityCreated; every call goes through ?., so with no
     * handler all PTZ commands are silently dropped.
     */
    private var mActionHandler : PTZActionHandler? = null

    /**
     * Latest zoom/focus snapshot from the device; replaced only on a successful fetch, so after a
     * failed fetch the views are fed the previous value or null.
     */
    private var mZoomFocusInfo : BC_ZOOM_FOCUS_INFO_BEAN? = null
    /**
     * Raw direction value from the channel; any value above 0 enables pan/tilt, and initView
     * compares exact values to choose the direction view.
     */
    private var ptDirection = 0
    /**
     * Capability flags; all stay false when there is no current channel, which makes initView show
     * the zoom/focus-only layout.
     */
    private var hasPT = false
    private var hasAuto = false
    private var hasSpeed = false
    private var hasZoom = false
    private var hasFocus = false
    /**
     * Chooses seekbars over +/- buttons in the no-PT layout and is also passed to the top
     * zoom/focus view.
     */
    private var mIsSupportZoomAndFocusSlider = false

    /**
     * Created once on the first fetch and reused for every later fetch, so a repeated request does
     * not build a new listener.
     */
    private var boolCallback: ICallbacks.BoolCallback? = null

    /**
     * On a message with WHAT_STOP_ACTION it sends the stop command; any other message is consumed
     * without action.
     */
    private val stopActionHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == WHAT_STOP_ACTION) {
            mActionHandler?.onStopAction()
        }
        true
    }

    companion object {
        private const val WHAT_STOP_ACTION = 1
        /**
         * Delay in milliseconds.
         */
        private const val TIME_STOP_DELAY = 250L
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Refetches zoom/focus positions so the views are reseeded after a configuration change.
        getZoomAndFocusData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages so no stop command fires after the fragment is destroyed.
        stopActionHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBing = FragmentPtzLayoutBinding.inflate(inflater, container, false)
        return mViewBing.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The handler must be set before the listeners are installed, since their lambdas call it.
        mActionHandler = playerStateProvider?.getPTZActionHandler()
        // Fills the capability flags before initView and initListeners read them.
        getDataOnEnter()
        initView()
        initListeners()
    }

    /**
     * Shows either the bottom PTZ menu (hasPT) or the zoom/focus-only layout, never both.
     */
    private fun initView() {
        mViewBing.mPTZBottomMenuView.setVisibility(hasPT)
        mViewBing.zoomFocusOnlyLayout.setVisibility(!hasPT)
        mViewBing.mPanAndTiltControlView.initView(hasPT)
        if (!hasPT) {
            mViewBing.zoomOnlyLayout.setRoundRect(12.dp2Float())
            mViewBing.focusOnlyLayout.setRoundRect(12.dp2Float())
            // In the no-PT layout the buttons and the seekbar are mutually exclusive: the slider
            // flag shows the seekbars and hides both +/- icons.
            mViewBing.zoomOnlyLayoutAddIv.setVisibility(!mIsSupportZoomAndFocusSlider)
            mViewBing.zoomOnlyLayoutSubtractIv.setVisibility(!mIsSupportZoomAndFocusSlider)
            mViewBing.zoomOnlyLayoutSeekbar.setVisibility(mIsSupportZoomAndFocusSlider)
            mViewBing.focusOnlyLayoutAddIv.setVisibility(!mIsSupportZoomAndFocusSlider)
            mViewBing.focusOnlyLayoutSubtractIv.setVisibility(!mIsSupportZoomAndFocusSlider)
            mViewBing.focusOnlyLayoutSeekbar.setVisibility(mIsSupportZoomAndFocusSlider)
        }
        // direction mode of the device: 192 pans only, 201 and above also tilt
        val isSupportTedPtLeftAndRightDirection = ptDirection == 192
        val isOnly4Directions = ptDirection == 201
        // Example: 201 shows the pan-and-tilt view in four-direction mode, 205 shows it without
        // that mode, 192 shows only the pan view, and 0 shows neither.
        mViewBing.mPanAndTiltControlView.setVisibility(hasPT && ptDirection >= 201)
        mViewBing.mPanControlView.setVisibility(hasPT && isSupportTedPtLeftAndRightDirection)
        mViewBing.mPanAndTiltControlView.setIsOnly4Directions(isOnly4Directions)
        mViewBing.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setIsSupportZoomAndFocusSlider(mIsSupportZoomAndFocusSlider)
    }

    private fun getDataOnEnter() {
        // Without a channel the flags keep their defaults and no data is requested.
        val channel = playerChannelProvider?.getCurrentChannel() ?: return
        if (channel.isHasCamera) {
            mIsSupportZoomAndFocusSlider = channel.isSupportZoomAndFocusSliderDb
            if (mIsSupportZoomAndFocusSlider) {
                // Shows the loading overlay first; the fetch callback hides it on success or
                // switches it to a failed state.
                mViewBing.getDataLayout.visibility = View.VISIBLE
                mViewBing.liveMenuLoadDataView.setLoading(R.string.live_page_toolbar_access_ptz_info)
                getZoomAndFocusData()
            }
            mViewBing.mPTZBottomMenuView.mChannel = channel

            ptDirection = channel.isSupportTedPtDirection
            hasPT = ptDirection > 0
            // Auto scan is offered only when pan/tilt exists.
            hasAuto = hasPT && channel.isSupportAutoScan
            hasSpeed = channel.isSupportPtzSpeed
            hasZoom = channel.isSupportZoomAndFocus || channel.isSupportDigitalZoomDb
            hasFocus = channel.isSupportZoomAndFocus
            if (channel.isSupportMultiStreamGroup()) {
                val streamList = this.playerChannelProvider!!.getCurrentStream()
                // For multi-stream-group channels this replaces the earlier result: zoom is
                // offered only when the current stream list has a SUB stream.
                hasZoom = streamList.firstOrNull { it.type == StreamGroup.Type.SUB }.isNotNull()
            }
            mViewBing.mPTZBottomMenuView.setSupport(hasFocus, hasZoom, hasSpeed, hasAuto)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Tapping the root or the mask both go to clickSelectView on the bottom menu.
        mViewBing.root.setOnClickListener {
            mViewBing.mPTZBottomMenuView.clickSelectView()
        }

        mViewBing.viewPtzMenuMask.setOnClickListener {
            mViewBing.mPTZBottomMenuView.clickSelectView()
        }

        // The mask is shown while the menu reports a visible seekbar, so a tap outside it reaches
        // the mask listener.
        mViewBing.mPTZBottomMenuView.setOnSeekBarVisible { showMaskView ->
            mViewBing.viewPtzMenuMask.visible(showMaskView)
        }

        // Shared by both direction views: an action starts movement, releasing sends stop, and a
        // press alone does nothing.
        val mPTZDirectionControlViewCallback = object : PTZDirectionControlView.IPTZDirectionDelegate {
            override fun ptzDirAction(ptzAction: PTZ_ACTION?) {
                mActionHandler?.OnDirectionAction(ptzAction)
            }

            override fun touchUp() {
                //stop ptz to stop action
                mActionHandler?.onStopAction()
            }

            override fun touchDown() {
            }
        }
        mViewBing.mPanAndTiltControlView.setIPTZDirectionDelegate(mPTZDirectionControlViewCallback)
        mViewBing.mPanControlView.setIPTZDirectionDelegate(mPTZDirectionControlViewCallback)

        mViewBing.mPTZBottomMenuView.mPTZMenuInterface = object : PTZMenuInterface {
            override fun autoPTZ() {
                mActionHandler?.onAutoAction()
            }
        }

        // The top view either sets absolute positions (setZoom/setFocus) or drives continuous
        // motion through PTZFocusOrZoomCallBack.
        mViewBing.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setPTZFocusOrZoomCallBack(object : PTZPopupWindowInterface {
            override fun setZoom(value: Int, boolCallback: ResetCallback?) {
                remoteZoomOrFocusInfo(true, value, boolCallback)
            }

            override fun setFocus(value: Int, boolCallback: ResetCallback?) {
                remoteZoomOrFocusInfo(false, value, boolCallback)
            }

            // Press-and-hold: isDown starts zoom in/out or focus add/reduce by isZoom and isAdd,
            // and any release sends one stop command.
            override fun PTZFocusOrZoomCallBack(isZoom: Boolean, isDown: Boolean, isAdd: Boolean) {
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
        } )

        mViewBing.liveMenuLoadDataView.setRetryListener {
            // Reruns the flag setup and fetch, but initView and initListeners are not rerun, so
            // the chosen layout and listeners stay as they were.
            getDataOnEnter()
        }

        // Listeners are set only for the no-PT layout; the slider flag decides whether the
        // seekbars or the press-and-hold buttons get them.
        if (!hasPT) {
            if (mIsSupportZoomAndFocusSlider) {
                mViewBing.zoomOnlyLayoutSeekbar.setAddAndSubtractSeekbarListener(object: PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener{
                    override fun progressChange(value: Float) {
                        // The float progress is truncated to an Int position; on failure the reset
                        // callback moves the seekbar back on the UI thread.
                        remoteZoomOrFocusInfo(true, value.toInt(), object: ResetCallback {
                            override fun reset(oldValue: Int) {
                                if(!isFragmentVisible()) return
                                UIHandler.post {
                                    mViewBing.zoomOnlyLayoutSeekbar.setProgress(oldValue)
                                }
                            }
                        })
                    }
                })
                mViewBing.focusOnlyLayoutSeekbar.setAddAndSubtractSeekbarListener(object: PTZAddAndSubtractSeekBar.AddAndSubtractSeekbarListener{
                    override fun progressChange(value: Float) {
                        remoteZoomOrFocusInfo(false, value.toInt(), object: ResetCallback {
                            override fun reset(oldValue: Int) {
                                UIHandler.post {
                                    mViewBing.focusOnlyLayoutSeekbar.setProgress(oldValue)
                                }
                            }
                        })
                    }
                })
            } else {
                // Returning true consumes the gesture so the later UP or CANCEL reaches this
                // listener; CANCEL also stops, so motion does not continue after an interrupted
                // touch.
                mViewBing.focusOnlyLayoutSubtractIv.setOnTouchListener { v, event ->
                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mActionHandler?.onFocusReduceAction()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mActionHandler?.onStopAction()
                        }
                    }
                    true
                }

                mViewBing.focusOnlyLayoutAddIv.setOnTouchListener { v, event ->
                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mActionHandler?.onFocusAddAction()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mActionHandler?.onStopAction()
                        }
                    }
                    true
                }

                mViewBing.zoomOnlyLayoutSubtractIv.setOnTouchListener { v, event ->
                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mActionHandler?.onZoomOutAction()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mActionHandler?.onStopAction()
                        }
                    }
                    true
                }

                mViewBing.zoomOnlyLayoutAddIv.setOnTouchListener { v, event ->
                    when(event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            mActionHandler?.onZoomInAction()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            mActionHandler?.onStopAction()
                        }
                    }
                    true
                }
            }
        }
    }

    /**
     * Requests zoom/focus positions from the device; the result arrives later through
     * boolCallback.
     */
    fun getZoomAndFocusData() {
        if (playerChannelProvider?.getCurrentChannel() == null) return
        if (boolCallback == null) {
            boolCallback = ICallbacks.BoolCallback{ isSuccess ->
                if(!isFragmentVisible()) return@BoolCallback
                runOnUiThread(Runnable task@ {
                    if (isSuccess) {
                        // On success the snapshot is read back from the channel bean rather than
                        // from the callback.
                        mZoomFocusInfo = playerChannelProvider?.getCurrentChannel()?.getChannelBean()?.zoomFocusInfo
                        mViewBing.liveMenuLoadDataView.loadSuccess()
                        mViewBing.getDataLayout.visibility = View.GONE
                    } else {
                        mViewBing.liveMenuLoadDataView.setLoadFailedState(R.string.common_load_failed)
                    }
                    // With pan/tilt the top view gets the snapshot even after a failed fetch;
                    // without it only the slider layout is reseeded.
                    if (hasPT) {
                        mViewBing.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setZoomFocusInfo(mZoomFocusInfo)
                    } else {
                        if (mIsSupportZoomAndFocusSlider) {
                            // Each ?: return@task ends the task when the snapshot or its origin is
                            // null, leaving the seekbars untouched; for example min 0, max 100,
                            // current 40 sets the zoom seekbar range and places its thumb at 40.
                            mViewBing.zoomOnlyLayoutSeekbar.setInitView(mZoomFocusInfo?.origin?.iZoomMinPos ?: return@task, mZoomFocusInfo?.origin?.iZoomMaxPos ?: return@task, mZoomFocusInfo?.origin?.iZoomCurPos ?: return@task, 1)
                            mViewBing.focusOnlyLayoutSeekbar.setInitView(mZoomFocusInfo?.origin?.iFocusMinPos ?: return@task, mZoomFocusInfo?.origin?.iFocusMaxPos ?: return@task, mZoomFocusInfo?.origin?.iFocusCurPos ?: return@task, 5)
                        }
                    }
                })
            }
        }
        // The same callback instance is passed on every request.
        mActionHandler?.getZoomAndFocusInfoAction(boolCallback)
    }

    /**
     * Sends an absolute zoom or focus position; callback lets the caller undo its slider on
     * failure.
     */
    private fun remoteZoomOrFocusInfo(isZoom: Boolean, currentValue: Int, callback: ResetCallback?) {
        // Int.MAX_VALUE marks that no old position is known, as when no snapshot has been fetched
        // yet.
        var oldValue =  Int.MAX_VALUE
        mZoomFocusInfo?.origin?.also {
            // Taken before the request, so the rollback uses the position from the last fetch, not
            // the value just sent.
            oldValue = if (isZoom) it.iZoomCurPos else it.iFocusCurPos
        }
        mActionHandler?.setZoomOrFocusInfo(isZoom, currentValue) { _, result, networkStatusCode ->
            if(result != 0) {
                Utility.showToast(R.string.common_operate_failed)
                if (oldValue != Int.MAX_VALUE) {
                    callback?.reset(oldValue)
                }
            } else {
                //set zoom need to do update
                if (!isZoom) {
                    return@setZoomOrFocusInfo
                }
                // After the delay the positions are refetched on the UI thread, provided the
                // fragment is still visible.
                FocusRunnable.runDelayToFocusRunnable( object : RunDelayFocusIngCallback{
                    override fun update() {
                        if (!this@PtzTabPTFragmentX.isFragmentVisible()) return
                        UIHandler.post {
                            getZoomAndFocusData()
                        }
                    }
                })
                // In the no-PT slider layout the focus seekbar is marked as focusing while the
                // refresh is pending.
                if (!hasPT && mIsSupportZoomAndFocusSlider) {
                    mViewBing.focusOnlyLayoutSeekbar.setFocusIng(true)
                }
            }
        }
    }
}
