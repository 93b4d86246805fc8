/*
 * Turns touches on a see-through overlay into 3D-location PTZ commands for the channel of the
 * attached stream owner. onTouchEvent feeds every event to two detectors: a GestureDetector, whose
 * double-tap listener handles single and double taps, and a ScaleGestureDetector, whose listener
 * tracks pinch direction in scale and acts when the pinch ends. Each handler builds a
 * BC_PTZ_3DLOCATION box in normalized preview coordinates and posts it through channel.postAsync,
 * ignoring the result. setStreamOwner must be called first; until then every tap returns false and
 * pinches send nothing.
 */
package com.android.bc.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.android.bc.bean.channel.BC_PTZ_3D_LOCATION_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.global.GlobalApplication
import com.android.bc.jna.BC_PTZ_3DLOCATION
import com.bc.library.BCLog
import com.bc.library.util.ScreenUtils

class TransparentTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "TransparentTouchView"
    }

    /**
     * Both are null until setStreamOwner runs. channel is the owner's channel as read at that
     * call, not re-read later.
     */
    private var streamOwner: ChannelStreamOwner? = null
    private var channel: Channel? = null

    /**
     * Built with a do-nothing listener. Only the double-tap listener set in init does work, so
     * scrolls and flings have no effect.
     */
    private var mGesture: GestureDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())

    private val mScaleDragDetector: ScaleGestureDetector

    /**
     * Holds the last non-unit per-event scale factor of the current pinch. It is reset to 1 in
     * onScaleBegin, and onScaleEnd only checks which side of 1 it is on.
     */
    private var scale = 1f

    init {
        mGesture.setOnDoubleTapListener(getOnDoubleTapListener())
        mScaleDragDetector = ScaleGestureDetector(context, getOnScaleGestureListener())
    }

    fun setStreamOwner(streamOwner: ChannelStreamOwner) {
        this.streamOwner = streamOwner
        channel = streamOwner.channel
    }

    /**
     * Returns true for every non-null event so the view keeps getting the rest of the gesture.
     * Both detectors see each event, so taps and pinches come from one event stream.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        BCLog.d("TransparentTouchView", "onTouchEvent !")
        if (event == null) {
            return false
        }
        mGesture.onTouchEvent(event)
        mScaleDragDetector.onTouchEvent(event)
        return true
    }

    private fun getOnDoubleTapListener(): GestureDetector.OnDoubleTapListener {
        return object : GestureDetector.OnDoubleTapListener {
            /**
             * Because a double-tap listener is set, GestureDetector calls this only once the tap
             * is known not to start a double tap. It sends a zero-size box at the tap point.
             */
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val previewFrame = streamOwner?.previewFrame
                if (previewFrame == null || previewFrame.width == 0 || previewFrame.height == 0) return false

                // Horizontal space not covered by the preview when it is scaled to the screen height
                val actualWidth =
                    ScreenUtils.getScreenWidth() - ScreenUtils.getScreenHeight() / (previewFrame.height.toFloat() / previewFrame.width)

                // The preview is taken to fill the screen height, so screenHeight * width / height
                // is its drawn width. For example, a 2400x1080 screen and a 1920x1080 frame give
                // 1080 * 1920 / 1080 = 1920, so actualWidth = 480 and extraWidth = 240 on each
                // side.
                val extraWidth = actualWidth / 2f
                // Taps in the side bands outside the preview are not consumed.
                if (e.x < extraWidth || e.x > ScreenUtils.getRealScreenWidth() - extraWidth) {
                    return false
                }

                // Tap position relative to the preview area, in the range 0..1
                val normalizedX = (e.x - extraWidth) / (ScreenUtils.getRealScreenWidth() - extraWidth * 2f)
                // Continuing the example, a tap at x = 1200 gives (1200 - 240) / 1920 = 0.5. Y is
                // divided by the full screen height, with no vertical band removed.
                val normalizedY = e.y / ScreenUtils.getScreenHeight()
                // Nothing is sent while no channel is set. The completion callback ignores all
                // three of its arguments.
                channel?.postAsync({
                    channel!!.remoteSet3DLocationConfig(
                        BC_PTZ_3D_LOCATION_BEAN(
                            BC_PTZ_3DLOCATION(
                                normalizedX,
                                normalizedY,
                                0f,
                                0f,
                                streamOwner!!.previewStreamType,
                                GlobalApplication.getInstance().ptzSpeed
                            )
                        )
                    )
                }, 2374) { _, _, _ -> }
                return true
            }

            /**
             * Sends a 0.3 x 0.3 box of the preview around the tap, after the same side-band check
             * as a single tap.
             */
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (streamOwner == null) {
                    return false
                }
                val previewFrame = streamOwner?.previewFrame
                if (previewFrame == null || previewFrame.width == 0 || previewFrame.height == 0) return false

                val actualWidth =
                    ScreenUtils.getScreenWidth() - ScreenUtils.getScreenHeight() / (previewFrame.height.toFloat() / previewFrame.width)

                val extraWidth = actualWidth / 2f
                if (e.x < extraWidth || e.x > ScreenUtils.getRealScreenWidth() - extraWidth) {
                    return false
                }
                // Top-left corner of a 0.3 x 0.3 zoom box centered on the tap
                var normalizedX =
                    (e.x - extraWidth - (ScreenUtils.getRealScreenWidth() - extraWidth * 2f) * 0.3f / 2) / (ScreenUtils.getRealScreenWidth() - extraWidth * 2f)
                // X is the tap's preview fraction minus 0.15, and y is e.y over the real screen
                // height minus 0.15. A tap at the preview center gives 0.35, so the box spans 0.35
                // to 0.65.
                var normalizedY = (e.y - ScreenUtils.getRealScreenHeight() * 0.3f / 2) / (ScreenUtils.getRealScreenHeight())
                // Only negative starts are clamped. A tap within 0.15 of the left or top edge
                // starts the box at 0, which shifts it off center.
                if (normalizedX < 0) normalizedX = 0f
                if (normalizedY < 0) normalizedY = 0f
                channel?.postAsync({
                    channel!!.remoteSet3DLocationConfig(
                        BC_PTZ_3D_LOCATION_BEAN(
                            BC_PTZ_3DLOCATION(
                                normalizedX,
                                normalizedY,
                                0.3f,
                                0.3f,
                                streamOwner!!.previewStreamType,
                                GlobalApplication.getInstance().ptzSpeed
                            )
                        )
                    )
                }, 2374) { _, _, _ -> }
                return true
            }

            /**
             * Consumes every event of the double-tap sequence.
             */
            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }
        }
    }

    private fun getOnScaleGestureListener(): ScaleGestureDetector.OnScaleGestureListener {
        return object : ScaleGestureDetector.OnScaleGestureListener {
            /**
             * scaleFactor is the ratio to the previous scale event. So scale ends up holding the
             * direction of the last step, not the total of the pinch.
             */
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val nowScale = detector.scaleFactor
                if (nowScale != 1f) {
                    scale = nowScale
                }
                return true
            }

            /**
             * Clears the previous pinch so a pinch with no change leaves scale at exactly 1.
             */
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                scale = 1f
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                val nowScale = detector.scaleFactor
                // A NaN or infinite final factor cancels the command.
                if (nowScale.isNaN() || nowScale.isInfinite()) {
                    return
                }
                // Both boxes are centered on the preview (0.1 + 0.8 / 2 = 0.5 and 0.25 + 0.5 / 2 =
                // 0.5). A last step below 1 sends the larger 0.8 box and one above 1 sends the 0.5
                // box. A pinch with no non-unit step sends nothing.
                if (scale < 1f) {
                    channel?.postAsync({
                        channel!!.remoteSet3DLocationConfig(
                            BC_PTZ_3D_LOCATION_BEAN(
                                BC_PTZ_3DLOCATION(
                                    0.1f,
                                    0.1f,
                                    0.8f,
                                    0.8f,
                                    streamOwner!!.previewStreamType,
                                    GlobalApplication.getInstance().ptzSpeed
                                )
                            )
                        )
                    }, 2374) { _, _, _ -> }
                } else if (scale > 1f) {
                    channel?.postAsync({
                        channel!!.remoteSet3DLocationConfig(
                            BC_PTZ_3D_LOCATION_BEAN(
                                BC_PTZ_3DLOCATION(
                                    0.25f,
                                    0.25f,
                                    0.5f,
                                    0.5f,
                                    streamOwner!!.previewStreamType,
                                    GlobalApplication.getInstance().ptzSpeed
                                )
                            )
                        )
                    }, 2374) { _, _, _ -> }
                }
            }
        }
    }
}
